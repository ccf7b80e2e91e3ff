/*
 * Shows up to three shaidan posts on the home screen, each as an image with a title. bindShaidan
 * loads each image from a fixed remote path, sets its title, and attaches a click listener for
 * that post. The title and more links open the full shaidan list activity.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.ui.goods.ShaidanActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.ArrayList;

public class LayoutViewShaidan extends LinearLayout implements View.OnClickListener {
	private TextView titleText, moreText;
	private View itemsContainer;
	private RoundedImageView firstImage, secondImage, thirdImage;
	private TextView firstTitle, secondTitle, thirdTitle;
	
	public LayoutViewShaidan(Context context) {
		this(context, null);
	}
	
	public LayoutViewShaidan(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_home_shaidan, this);
		titleText = (TextView) findViewById(R.id.home_shaidan_title_text);
		moreText = (TextView) findViewById(R.id.home_shaidan_more_text);
		itemsContainer = findViewById(R.id.home_shaidan_items_container);
		firstImage = (RoundedImageView) itemsContainer.findViewById(R.id.first_shaidan_image);
		firstTitle = (TextView) itemsContainer.findViewById(R.id.first_sdanimage_item_title);
		secondImage = (RoundedImageView) itemsContainer.findViewById(R.id.second_shaidan_image);
		secondTitle = (TextView) itemsContainer.findViewById(R.id.second_sdanimage_item_title);
		thirdImage = (RoundedImageView) itemsContainer.findViewById(R.id.third_shaidan_image);
		thirdTitle = (TextView) itemsContainer.findViewById(R.id.third_sdanimage_item_title);
		titleText.setOnClickListener(this);
		moreText.setOnClickListener(this);
	}
	
	public void bindShaidan(ArrayList<HomeShaidan> shaidans) {
		RoundedImageView[] images = new RoundedImageView[]{firstImage, secondImage, thirdImage};
		TextView[] texts = new TextView[]{firstTitle, secondTitle, thirdTitle};
		
		// Binding stops at three posts, and missing ones leave their slots untouched; shaidans
		// must be non-null.
		for(int i = 0; i < shaidans.size() && i < 3; i++) {
			HomeShaidan shaidan = shaidans.get(i);
			// 第一张使用大图，其余使用小图
			if(images[i] == firstImage) {
				// The first slot loads from the base folder and the others from its Small
				// subfolder. Both load a downsampled image, and the file name comes from
				// getRecImg.
				ImageLoaderHelper.displayImageSampled(images[i],"http://img.shop.example/UserPost/RecHome/" + shaidan.getRecImg());
			} else ImageLoaderHelper.displayImageSampled(images[i],"http://img.shop.example/UserPost/RecHome/Small/" + shaidan.getRecImg());
			
			texts[i].setText(shaidan.getPostTitle());
			// Each image gets its own ShaidanClickListener holding the post it shows.
			images[i].setOnClickListener(new ShaidanClickListener(this, shaidan));
		}
	}

	@Override
	public void onClick(View v) {
		// Any other view ID falls through to default and does nothing.
		switch(v.getId()) {
			case R.id.home_shaidan_title_text:
			case R.id.home_shaidan_more_text:
				Intent intent = new Intent(getContext(), ShaidanActivity.class);
				getContext().startActivity(intent);
				break;
			default:
				break;
		}
	}
}
