/*
 * Looks up a goods item's root layout, image and four text views once, in the constructor, from an
 * inflated view. A list adapter can keep this holder as the row tag and rebind without repeating
 * findViewById. Any ID missing from the view leaves its field null.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class GoodsItemHolder {
	public RelativeLayout root;
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	public TextView price;
	public TextView tag;

	GoodsItemHolder(View view) {
		root = (RelativeLayout) view.findViewById(R.id.layout_goods_item);
		image = (ImageView) view.findViewById(R.id.image_goods_item);

		title = (TextView) view.findViewById(R.id.text_goods_title);
		subtitle = (TextView) view.findViewById(R.id.text_sub_title);
		price = (TextView) view.findViewById(R.id.text_goods_price);
		tag = (TextView) view.findViewById(R.id.text_tag);
	}
}
