/*
 * Shows the app's version name and, when qrContent holds text, a QR code image of that text, on a
 * page whose title-bar back icon closes it. onCreate inflates the layout, registers the activity
 * with GlobalApplication under TAG, finds the views, then draws the code. The views must be found
 * before showQrCode runs, because it writes into qrCodeImage. onDestroy removes the registration,
 * and onResume and onPause bracket the visible time for PageTracker.
 */
package com.alnoto.cloudshopping.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.Hashtable;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener
{
	static final String TAG = "AboutActivity";
	TitleBar titleBar;
	TextView versionText;
	RoundedImageView qrCodeImage;
	
	String qrContent = "";
	/**
	 * Pixel size of the generated code in both directions; the pixel array and the bitmap are
	 * sized from these, so a 512 by 512 code needs 262144 ints.
	 */
	int qrWidth = 512;
	int qrHeight = 512;
	
	public Handler handler = new Handler(new AboutHandlerCallback(this));
	
	/**
	 * 初始化views
	 */
	private void initPageViews()
	{
		titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setRightText(0, "");		
		// This activity is passed as the listener, so the icon's clicks reach onClick, which
		// finishes the page for R.id.left.
		titleBar.setLeftIcon(258, this);
		
		qrCodeImage = (RoundedImageView)findViewById(R.id.about_img);
		
		versionText = (TextView)findViewById(R.id.about_txt_version);
		versionText.setText( AppVersion.getVersionName() + "" );
		
	}
	
	/**
	 * 显示二维码
	 */
	final void showQrCode()
	{
		try 
		{			 
			if ( qrContent != null && !"".equals(qrContent) && qrContent.length() >= 1 ) 
			{
				// The UTF-8 hint lets non-ASCII text be encoded; a WriterException from encode
				// skips the bitmap steps and leaves the image as it was.
				Hashtable hints = new Hashtable();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");				
				BitMatrix matrix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);

				int[] pixels = new int[qrWidth * qrHeight];
				
				for (int y = 0; y < qrHeight; y++) 
				{
					for (int x = 0; x < qrWidth; x++) 
					{
						if (matrix.get(x, y)) 
						{
							// Row-major index: the module at x=3, y=2 lands at 2*512+3 = 1027; set
							// modules become opaque black and the rest opaque white.
							pixels[y * qrWidth + x] = 0xff000000;
						} 
						else 
						{
							pixels[y * qrWidth + x] = 0xffffffff;
						}
					}
				}
				
				Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
				qrCodeImage.setImageBitmap(bitmap);
			}
		} 
		catch (WriterException e) {
		}		
	}

	/**
	 * 事件响应
	 */	
	@Override
	public void onClick(View v) 
	{
		switch ( v.getId() ) 
		{		
			case R.id.left:
				finish();
				break;			
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_account_about);
		
		GlobalApplication.putActivity(TAG, this);
		
		initPageViews();
		
		showQrCode();
	}
	
	
	@Override
	protected void onDestroy() 
	{
		GlobalApplication.removeActivity(TAG);
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() 
	{
		PageTracker.endPage(TAG);
		super.onPause();
	}
	@Override
	protected void onResume() 
	{
		PageTracker.startPage(TAG);
		super.onResume();
	}

	@Override
	public String getLogTag() 
	{
		return TAG;
	}
}
