/*
 * Binds a list of Goods to cells with a picture, badge, title and price. If the goods' isSale
 * value is zero, the cell shows a detail action; otherwise it shows a participation progress view
 * and a cart button. Taps on the cell root and on the cart button both go to a
 * GoodsClickListener4. That listener reads this adapter's context and cartPending flag and calls
 * cacheView. cacheView stores a snapshot of a picture in cachedBitmap, which getCachedBitmap then
 * returns.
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
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.ParticipationNum;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GoodsAdapter2 extends BaseAdapter {

	String tag = "AllGoodsAdapter";
	Context context;
	private List<Goods> goods;
	private Bitmap cachedBitmap;
	/**
	 * GoodsClickListener4 sets this to true when it sends a cart broadcast, and while it is true
	 * further cart taps do nothing. This class never resets it.
	 */
	public boolean cartPending = false;

	public GoodsAdapter2(Context context, List<Goods> goods) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (goods != null) {
			this.goods = goods;
		} else {
			this.goods = new ArrayList<Goods>();
		}
	}

	/**
	 * 获得缓存图片，用于动画
	 */
	final void cacheView(ImageView img) {
		// The drawing cache exposes the view's rendered pixels. The copy made below matters
		// because turning caching off at the end discards that cache bitmap.
		img.setDrawingCacheEnabled(true);
		Bitmap temp = img.getDrawingCache();
		if (temp != null) {
			cachedBitmap = Bitmap.createBitmap(temp);
		} else {
			// If the view yields no cache bitmap, the loading placeholder drawable is used, so
			// getCachedBitmap still returns a bitmap.
			cachedBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.img_loading_pic);
		}
		img.setDrawingCacheEnabled(false);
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
		return this.goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parentView) {
		// A cell is inflated and its views looked up only once; reused cells get their
		// GoodsViewHolder4 back from the tag.
		if (convertView == null) {
			GoodsViewHolder4 holder = new GoodsViewHolder4(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_4, null);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.layout_root);
			holder.picture = (RoundedImageView) convertView.findViewById(R.id.image_pic);
			holder.badge = (ImageView) convertView.findViewById(R.id.image_badge);
			holder.actionText = (TextView) convertView.findViewById(R.id.text_action);
			holder.extraText = (TextView) convertView.findViewById(R.id.text_extra);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.text_price);
			holder.participation = (ParticipationNum) convertView.findViewById(R.id.text_participation);
			holder.cartButton = (ImageView) convertView.findViewById(R.id.image_add_to_cart);
			convertView.setTag(holder);
		}

		GoodsViewHolder4 holder = (GoodsViewHolder4) convertView.getTag();

		// Pattern "##0.00" always gives two decimals and at least one integer digit, so 12.5
		// becomes "12.50" and 0.5 becomes "0.50".
		DecimalFormat priceFormat = new DecimalFormat("##0.00");
		Goods goodsObject = goods.get(position);

		// title
		try {

			// For goods with a nonzero isSale, the period-code hint is put in front of the short
			// name. The combined text then has its punctuation normalised and is converted to
			// half-width. If any step throws, the exception is swallowed and the name text is left
			// as it was.
			StringBuilder titleBuffer = new StringBuilder();
			if (goodsObject.getIsSale() != 0) {
				String hint = parentView.getResources().getString(R.string.format_period_code_hint,
						goodsObject.getCodePeriod());
				titleBuffer.append(hint);
			}
			titleBuffer.append(StringUtils.normalizePunctuation(goodsObject.getGoodsSName()));
			holder.nameText.setText(StringUtils.toHalfWidth(titleBuffer.toString()));
		} catch (Exception e) {
		}
		// price
		holder.priceText.setText(context.getResources().getString(R.string.value_price)
				+ priceFormat.format(goodsObject.getCodePrice()));

		// picture
		if (goodsObject.getIsSale() == 0) {
			// Every view toggled here is toggled the other way in the else branch, so a reused
			// cell never mixes the two layouts.
			holder.actionText.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.green_like_windows));
			holder.actionText.setText(context.getString(R.string.action_view_detail));
			ImageLoaderHelper.displayImageWithOption(holder.picture, 2,
					goodsObject.getGoodsPic(), true);
			holder.participation.setVisibility(View.GONE);
			holder.cartButton.setVisibility(View.GONE);
		} else {
			holder.actionText.setVisibility(View.GONE);
			holder.extraText.setVisibility(View.GONE);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_dark));
			holder.actionText.setText("");
			ImageLoaderHelper.displayImageWithOption(holder.picture, 2,
					goodsObject.getGoodsPic(), false);
			holder.participation.setVisibility(View.VISIBLE);
			holder.cartButton.setVisibility(View.VISIBLE);
			// The progress view gets the total quantity and the number sold.
			holder.participation.setProgress(goodsObject.getCodeQuantity(), goodsObject.getCodeSales());
		}

		// badge
		if (3 == goodsObject.getCodeType() || 10 == goodsObject.getGoodsTag()) {
			// The badge shows for code type 3 or goods tag 10. INVISIBLE rather than GONE keeps
			// the badge's space in the layout.
			holder.badge.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_new_goods));
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.INVISIBLE);
		}

		// 绑定事件
		holder.root.setOnClickListener(new GoodsClickListener4(this, goodsObject, holder.picture));
		holder.cartButton.setOnClickListener(new GoodsClickListener4(this, goodsObject, holder.picture));

		return convertView;
	}

}
