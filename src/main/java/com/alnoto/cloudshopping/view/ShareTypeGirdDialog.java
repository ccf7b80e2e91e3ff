/*
 * Bottom share sheet that shows the share targets as a grid of icons. Either constructor
 * normalizes the punctuation and character width of the share title and content, keeps the image
 * and link as given, and builds one map per icon under the key "icon". onCreate anchors the window
 * to the bottom edge at full width and binds those maps to the grid through a SimpleAdapter. It
 * then passes this dialog to the item-click listener and the close listener.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareTypeGirdDialog extends Dialog implements ListStateConstants {
	
	
	GridView gridView;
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
	
	//类型图标
	private int[] iconResIds = new int[] {R.drawable.ic_login_qq_selector, R.drawable.ic_login_weibo_selector};
	//类别item
	private List<Map<String, Integer>> iconItems = new ArrayList<Map<String, Integer>>();
	
	public ShareTypeGirdDialog(Context context, int shareType, String shareTitle, String shareContent, String shareImage, String shareLink) {
		super(context, R.style.AppBaseTheme_DialogWrapMatch);
		
		this.shareType = shareType;
		this.context = context;
		// normalizePunctuation runs first, then toHalfWidth, the same order RaffleView uses for
		// its title.
		this.shareTitle = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareTitle));
		this.shareContent = StringUtils.toHalfWidth(StringUtils.normalizePunctuation(shareContent));
		this.shareImage = shareImage;
		this.shareLink = shareLink;
		// Tapping outside the sheet or pressing back both dismiss it.
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		
		// Grid position i matches iconResIds[i], so the two icons take positions 0 and 1.
		for (int i = 0; i < iconResIds.length; i++) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("icon", iconResIds[i]);
			iconItems.add(map);
		}	
	}
	
	/**
	 * Same as the first constructor, but also stores titleText.
	 */
	public ShareTypeGirdDialog(Context context,String titleText, int shareType, String shareTitle, String shareContent, String shareImage, String shareLink) {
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
		
		for (int i = 0; i < iconResIds.length; i++) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("icon", iconResIds[i]);
			iconItems.add(map);
		}	
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_by_grid);
		
		this.getWindow().setGravity(Gravity.BOTTOM);
		// Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the sheet span the
		// screen width and sit at the bottom edge.
		this.getWindow().setLayout(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT);
		this.getWindow().setWindowAnimations(R.style.PopupAnimationDown);		
		this.getWindow().setBackgroundDrawableResource(R.drawable.bg_popup);

		GridView shareGrid = (GridView) findViewById(R.id.gv_share_by_grid);
		
		// The "icon" key is bound to the ImageView with id iv in each cell, so each cell shows one
		// icon resource.
		SimpleAdapter adapter = new SimpleAdapter(context, iconItems, R.layout.imageview_base_layout, new String[]{"icon"}, new int[]{R.id.iv});
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(new ShareGridItemClickListener(this));

		Button closeBtn = (Button) findViewById(R.id.btn_close_bottom);
		closeBtn.setOnClickListener(new ShareGridCloseListener(this));
	}
}
