/*
 * Bottom share sheet that lists the share targets in a ListView backed by ShareTypeAdapter. Its
 * constructors normalize the share title and content the same way as the grid variant and store
 * the image, the link and optional header text. onCreate anchors the window to the bottom edge at
 * full width and fills the list. It then sets the header if one was given and wires the back
 * button to ShareListCloseListener.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.StringUtils;

/**
 * 分享类型列表显示框
 */
@TargetApi(8)
public class ShareTypeListDialog extends Dialog implements ListStateConstants {
	
	
	ListView listView;
	/**标题文本*/
	TextView titleView;
	
	Bitmap shareBitmap;
	
	/**标题属性*/
	String titleText;
	
	/**分享到的类型*/
	int shareType; 
	
	/**上下文*/
	Context context;
	
	/**分享标题*/
	String shareTitle;
	/**分享内容*/
	String shareContent;
	/**分享图片*/
	String shareImage;
	/**分享链接*/
	String shareLink;

	public ShareTypeListDialog(Context context, int shareType, String shareTitle, String shareContent, String shareImage, String shareLink) {
		super(context, R.style.AppBaseTheme_DialogWrapMatch);
		this.shareType = shareType;
		this.context = context;
		// Punctuation is normalized before the half-width conversion; both steps go through
		// StringUtils.
		this.shareTitle = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareTitle));
		this.shareContent = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareContent));
		this.shareImage = shareImage;
		this.shareLink = shareLink;
		// Tapping outside the sheet or pressing back both cancel it.
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		
	}
	
	public ShareTypeListDialog(Context context,String titleText, int shareType, String shareTitle, String shareContent, String shareImage, String shareLink) {
		super(context, R.style.AppBaseTheme_DialogWrapMatch);
		this.context = context;
		this.shareType = shareType;
		this.titleText = titleText;
		this.shareTitle = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareTitle));
		this.shareContent = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareContent));
		this.shareImage = shareImage;
		this.shareLink = shareLink;
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_by_list);
		
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT);
		this.getWindow().setWindowAnimations(R.style.PopupAnimationDown);		
		this.getWindow().setBackgroundDrawableResource(R.drawable.bg_popup);
		
		listView = (ListView) findViewById(R.id.lv_share_item);
		// The adapter is given the dialog itself rather than a data list.
		listView.setAdapter(new ShareTypeAdapter(this));	
		
		titleView = (TextView) findViewById(R.id.tv_dialog_share_title);
		// Null or empty header text keeps the title defined in the layout.
		if (titleText!=null && !"".equals(titleText)){
			titleView.setText(titleText);
		}
		ImageButton closeBtn = (ImageButton) findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(new ShareListCloseListener(this));
	}
	
}
