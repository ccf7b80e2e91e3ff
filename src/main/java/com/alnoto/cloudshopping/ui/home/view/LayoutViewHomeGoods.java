/*
 * Shows up to five promotional banner images in a fixed layout. For each banner it loads the
 * image, colours the background from the banner's alt text, and opens the banner's URL on tap.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.LinkClickListener;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

public class LayoutViewHomeGoods extends LinearLayout {
	private RoundedImageView firstImage;
	private RoundedImageView secondImage;
	private RoundedImageView thirdImage;
	private RoundedImageView fourthImage;
	private RoundedImageView fifthImage;
	
	public LayoutViewHomeGoods(Context context) {
		this(context, null);
	}
	
	public LayoutViewHomeGoods(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_home_goods, this);
		firstImage = (RoundedImageView) findViewById(R.id.home_goods_first_image);
		secondImage = (RoundedImageView) findViewById(R.id.home_goods_second_image);
		thirdImage = (RoundedImageView) findViewById(R.id.home_goods_third_image);
		fourthImage = (RoundedImageView) findViewById(R.id.home_goods_fourth_image);
		fifthImage = (RoundedImageView) findViewById(R.id.home_goods_fifth_image);
	}
	
	public void bindBanners(List<Banner> top) {
		RoundedImageView[] images = new RoundedImageView[]{firstImage, secondImage, thirdImage, fourthImage, fifthImage};
		// Binding stops at five images even if more banners arrive, and fewer banners leave the
		// remaining views untouched. The top list must be non-null.
		for(int i = 0; i < top.size() && i < 5; i++) {
			ImageLoaderHelper.displayImage(images[i], 0, top.get(i).getSrc());
			// 背景色取自广告的 alt 字段，无效时使用默认颜色
			try{
				String color = top.get(i).getAlt();
				// Blank or whitespace-only alt text uses the default colour.
				if(color==null || color.equals("") || color.trim().equals("")) {
					images[i].setBackgroundColor(getResources().getColor(R.color.home_item_banner_bg_color_black));
				} else images[i].setBackgroundColor(Color.parseColor(color));
			} catch(Exception ex2) {
				// Color.parseColor throws IllegalArgumentException for text it cannot read, such
				// as a plain word. This catch applies the same default colour in that case.
				images[i].setBackgroundColor(getResources().getColor(R.color.home_item_banner_bg_color_black));
			}
			images[i].setOnClickListener(new LinkClickListener(getContext(), top.get(i).getUrl()));
		}
	}
}
