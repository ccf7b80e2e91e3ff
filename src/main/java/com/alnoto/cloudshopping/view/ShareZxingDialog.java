/*
 * Shows a QR code for a fixed download URL with a small logo painted over its center, plus two
 * share icons and a share area. onCreate must call bindViews before setupWindow. setupWindow sizes
 * the window, then setupListeners attaches click handlers to the bound views and loads the logo
 * and its size. Only after that does generateQrCode encode the URL and draw the result into
 * qrImage.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;

import java.util.Hashtable;

public class ShareZxingDialog extends Dialog {

	public static String TAG = "ShareZxingDdialog"; 
	
	Context context;
	
	private RoundedImageView qrImage;
	
	private ImageView shareIconA;
	private ImageView shareIconB;
	
	private LinearLayout shareContainer;
	
	String shareUrl = "http://app.download.example/getapk.do";

	/**
	 * Half the side of the logo square, in pixels: the logo is scaled to 2×logoSize and covers the
	 * pixels lying strictly within logoSize of the center.
	 */
	private int logoSize;
	
	Bitmap logoBitmap;
	
	private int foregroundColor = Color.BLACK;
	private int backgroundColor = Color.WHITE;
	
	public Handler handler = new Handler(new ZxingMessageHandler(this));
	
	public ShareZxingDialog(Context context) {
		super(context, R.style.AppBaseTheme_DialogWrapMatch);
		this.context = context;
	}

	public ShareZxingDialog(Context context, int theme) {
		super(context);
		this.context = context;
	}

	protected ShareZxingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	
	/**
	 * 缩放图片，宽高均为2倍dDesity
	 * @param src 目标Bitmap
	 * @param dDesity  缩放密度
	 */
	public static Bitmap scaleBitmap(Bitmap src,int dDesity) {
		Matrix matrix = new Matrix();
		// Separate x and y factors make the result a square of side 2×dDesity whatever the source
		// shape; a 100 by 80 source with dDesity 30 becomes 60 by 60.
		matrix.setScale(dDesity * 2.0f / src.getWidth(), dDesity * 2.0f / src.getHeight());
		Bitmap desBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
		return desBitmap;
	}
	
	private void setupWindow(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		int width = prefs.getInt("widthPixels", 0);
		getWindow().getAttributes().width = width * 5 / 6;
		getWindow().setBackgroundDrawableResource(R.drawable.dialog_fullbackground_drawable);
		
		// Must run before generateQrCode, which uses the logo bitmap and logoSize loaded there.
		setupListeners();
		try {
			generateQrCode(shareUrl,logoBitmap);
		} catch (WriterException e) {
			// On failure the stack trace is printed and no QR bitmap is set on qrImage.
			e.printStackTrace();
		}
	}
	
	private void bindViews(){
		qrImage = (RoundedImageView) findViewById(R.id.qr_image);
		shareIconA = (ImageView) findViewById(R.id.share_icon_a);
		shareIconB = (ImageView) findViewById(R.id.share_icon_b);
		shareContainer = (LinearLayout) findViewById(R.id.share_container);
	}
	
	private void setupListeners(){
		shareIconA.setOnClickListener(new ShareZxingClickListener(this));
		shareIconB.setOnClickListener(new ShareZxingClickListener(this));
		shareContainer.setOnClickListener(new ShareZxingClickListener(this));
		
		logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_small_circle);
		logoSize = (int) context.getResources().getDimension(R.dimen.margin_15dp);
	}

	public void generateQrCode(String url,Bitmap logoBitmap) throws WriterException{
		
		// Only the parameter is replaced by the scaled copy; the field keeps the unscaled logo.
		logoBitmap = scaleBitmap(logoBitmap, logoSize);
		
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// The highest error-correction level keeps the code readable while its center is covered
		// by the logo.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// A margin of 1 leaves a one-module quiet zone around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		
		
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		// The requested size comes from dimension resources; the loop below uses the size of the
		// returned matrix.
		BitMatrix bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, (int) context.getResources().getDimension(R.dimen.margin_120dp), (int) context.getResources().getDimension(R.dimen.qr_code_height), hints);

		int pxWidth = bitMatrix.getWidth();//二维码图像宽度
		int pxHeight = bitMatrix.getHeight();//二维码图像高度
		int centerX = pxWidth/2;
		int centerY = pxHeight/2;
		
		// Row-major ARGB buffer, where index i*pxWidth+j is row i, column j.
		int[] pixels = new int[pxWidth*pxHeight];
		for (int i = 0; i < pxHeight; i++){
			for (int j = 0; j < pxWidth; j++){
				//获取图片中间区域矩阵位置
				if ((j>(centerX- logoSize) && j<(centerX+ logoSize)) && (i>(centerY- logoSize) && i<(centerY+ logoSize)))
					pixels[i * pxWidth + j] = logoBitmap.getPixel(j - centerX +  logoSize, i - centerY +  logoSize);//该像素取logo图片的像素
				else{
					if (bitMatrix.get(j, i))
						pixels[i * pxWidth + j] = foregroundColor;
					else
						pixels[i * pxWidth + j] = backgroundColor;
				}
			}
		}
		
		Bitmap bitmap = Bitmap.createBitmap(pxWidth, pxHeight, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, pxWidth, 0, 0, pxWidth, pxHeight);
		qrImage.setImageBitmap(bitmap);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_share_zxing);
		bindViews();
		setupWindow();
		
	}

}
