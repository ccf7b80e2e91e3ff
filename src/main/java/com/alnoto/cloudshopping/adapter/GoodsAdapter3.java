/*
 * Binds a list of goods to cells that show a tag icon, a picture, a period-prefixed name, the unit
 * price and a sales progress bar, and gives each cell a GoodsClickListener5. The adapter also
 * holds state shared with that listener and LimitBuyCallback3: the cartAnimating flag that blocks
 * new cart drops, the running limit-buy check task, and a snapshot of the last picture added to
 * the cart, which getCachedBitmap hands out.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.ParticipationNum;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GoodsAdapter3 extends BaseAdapter {
	String TAG = "AllGoodsAdapter";
	Context context;
	List<Goods> goods;
	/**
	 * Snapshot of the picture of the goods most recently dropped into the cart; it stays null
	 * until cacheItemImage runs.
	 */
	private Bitmap cachedBitmap;
	/**
	 * The click listener sets this to true once it sends the cart-drop broadcast, and while it is
	 * true, cart button taps are ignored. This adapter only reads it.
	 */
	public boolean cartAnimating = false;
	
	LimitBuyCheckTask limitBuyTask;
	CheckLimitBuyForUserBean limitBuyResult;

	/**
	 * A null list is replaced by an empty one, so getCount and getView never see null.
	 */
	public GoodsAdapter3(Context context, List<Goods> goods) {
		this.context = context;
		if (goods != null) {
			this.goods = goods;
		} else {
			this.goods = new ArrayList<Goods>();
		}
	}

	/**
	 * Copies the drawing cache so the bitmap stays valid after caching is turned off again. If no
	 * cache can be drawn, the launcher circle drawable is decoded instead.
	 */
	final void cacheItemImage(ImageView iconView) {
		iconView.setDrawingCacheEnabled(true);
		Bitmap cache = iconView.getDrawingCache();
		if (cache != null) {
			cachedBitmap = Bitmap.createBitmap(cache);
		} else {
			cachedBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher_circle);
		}
		iconView.setDrawingCacheEnabled(false);
	}
	
	public Bitmap getCachedBitmap() {
		return cachedBitmap;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		if (goods == null || position < 0 || (goods != null && goods.size() < position)) {
			return null;
		}

		GoodsViewHolder5 holder;
		if (convertView == null) {
			holder = new GoodsViewHolder5(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_goods_hot, null);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.goods_cell_root);
			holder.picture = (RoundedImageView) convertView.findViewById(R.id.goods_photo_4_image);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.goods_tag);
			holder.nameText = (TextView) convertView.findViewById(R.id.goods_name_4_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.goods_price_4_text);
			holder.progress = (ParticipationNum) convertView.findViewById(R.id.goods_progress_4);
			holder.cartButton = (ImageView) convertView.findViewById(R.id.goods_addToCart);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder5) convertView.getTag();
		}
		// Always two decimals, so 5 prints as 5.00 and 12.5 as 12.50.
		DecimalFormat df = new DecimalFormat("##0.00");
		Goods good = goods.get(position);
		if (good != null) {

			// Set tag image
			if (10 == good.getGoodsTag()) {
				holder.tagIcon.setImageResource(R.drawable.ic_label_fresh);
				holder.tagIcon.setVisibility(View.VISIBLE);
			} else {
				holder.tagIcon.setVisibility(View.INVISIBLE);
			}
			
			ImageLoaderHelper.displayImage(holder.picture, 2, good.getGoodsPic());

			// Set good name
			try {
				// The name is the period prefix, the period number, the suffix, then the short
				// name. If building or normalizing it throws, the recycled cell keeps its previous
				// text.
				String name = context.getString(R.string.goods_period_prefix) + good.getCodePeriod() +
						context.getString(R.string.goods_period_suffix) + good.getGoodsSName();
				name = StringUtils.normalizePunctuation(name);
				holder.nameText.setText(StringUtils.toHalfWidth(name));
			} catch (Exception e) {
			}

			// Set price
			holder.priceText.setText(context.getResources().getString(
					R.string.goods_each_price)
					+ df.format(good.getCodePrice()));

			// Set left/sum
			holder.progress.setProgress(good.getCodeQuantity(), good.getCodeSales());

			// Open details or add to cart
			GoodsClickListener5 listener = new GoodsClickListener5(this, good, holder.picture);
			// A new listener on each bind ties the click to this position's goods even after the
			// cell view is recycled.
			holder.root.setOnClickListener(listener);
			holder.cartButton.setOnClickListener(listener);
		}

		return convertView;
	}
}
