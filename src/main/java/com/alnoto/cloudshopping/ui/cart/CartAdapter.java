/*
 * Binds CartActivity's carts list to rows of the cart screen, reading the list live on every call,
 * so the activity owns its contents. While drawing a row, getView also corrects the item's shop
 * count against stock and purchase limits, saves the change through ShoppingDao and asks the
 * activity to recompute its total. Each bind attaches a new CartItemClickListener for that
 * position, which opens the detail, edit or delete actions.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;

class CartAdapter extends BaseAdapter {

	final CartActivity activity;
	Context context;

	public CartAdapter(CartActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Called after an item is edited: redraws the rows, recomputes the total, then saves the item.
	 */
	public void refreshItem(Cart item) {
		this.notifyDataSetChanged();
		activity.updateTotal();

		ShoppingDao dao = ShoppingDao.getInstance();
		dao.updateCart(item);
	}

	@Override
	public int getCount() {
		return activity.carts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return activity.carts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is simply the position, so ids shift when items are removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		CartItemHolder holder = null;
		// Views are inflated and looked up once per recycled row and cached in a CartItemHolder
		// tag; later binds reuse them.
		if (convertView == null) {
			holder = new CartItemHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cart, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_cart_name);

			holder.pictureView = (RoundedImageView) convertView
					.findViewById(R.id.cart_item_picture);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.item_cart_name_is_new);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.cart_item_price);
			holder.quantityView = (TextView) convertView
					.findViewById(R.id.cart_item_quantity);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.item_cart_buy_price);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.item_cart_quantity);
			holder.stockView = (TextView) convertView
					.findViewById(R.id.cart_item_stock);

			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.cart_item_action);
			holder.unitView = (TextView) convertView
					.findViewById(R.id.item_cart_limit);

			holder.summaryView = (TextView) convertView
					.findViewById(R.id.cave_item_summary);
			convertView.setTag(holder);
		} else {
			holder = (CartItemHolder) convertView.getTag();
		}

		Cart item = activity.carts.get(position);

		// nameView is shown only for shop counts above 100.
		if (item.getShopNum() > 100) {
			holder.nameView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		// Code type 3 rows show the check_good badge; other rows hide it as INVISIBLE, which keeps
		// its space in the layout.
		if (3 == item.getCodeType()) {
			holder.checkView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.check_good));
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}
		ImageLoaderHelper.displayImage(holder.pictureView,
				2, item.getGoodsPic());

		String num = "";
		// Updated items, and items with no positive period, show the summary line with the period
		// and get no period tag before the name; otherwise num becomes the tag-wrapped period and
		// is put in front of the name.
		if (item.isUpdate() || item.getCodePeriod() <= 0) {
			holder.summaryView.setVisibility(View.VISIBLE);
			holder.summaryView.setText(context.getString(
					R.string.cart_item_summary_text, item.getCodePeriod()));
		} else {
			num = context.getResources().getString(R.string.cart_item_tag_s)
					+ item.getCodePeriod()
					+ context.getResources().getString(R.string.cart_item_tag_e);
			holder.summaryView.setVisibility(View.GONE);
		}

		holder.priceView.setText(num
				+ StringUtils.normalizePunctuation(item.getGoodsName()));
		// The shop count is clamped first to the remaining stock and then, for code type 3, to the
		// purchase limit; each clamp is saved and the total refreshed. Example: a count of 10 with
		// surplus 6 and limit 5 becomes 6, then 5.
		if (item.getShopNum() > item.getSurplus()) {
			item.setShopNum(item.getSurplus());
			ShoppingDao dao = ShoppingDao.getInstance();
			dao.updateCart(item);
			activity.updateTotal();
		}

		if (3 == item.getCodeType()
				&& item.getShopNum() > item.getCodeLimitBuy()) {
			item.setShopNum(item.getCodeLimitBuy());
			ShoppingDao dao = ShoppingDao.getInstance();
			dao.updateCart(item);
			activity.updateTotal();
		}

		// A zero count with stock left is raised to 1 when some of the limit remains (limit 5,
		// bought 3) or when no verify code is held; otherwise it stays 0. The item is saved either
		// way.
		if (item.getShopNum() == 0 && item.getSurplus() != 0) {
			if (item.getCodeLimitBuy() != 0
					&& item.getCodeLimitBuy() - item.getBuyNum() > 0) {
				item.setShopNum(1);
			} else {
				if (!GlobalApplication.hasVerifyCode()) {
					item.setShopNum(1);
				}
			}
			ShoppingDao dao = ShoppingDao.getInstance();
			dao.updateCart(item);
			activity.updateTotal();
		}

		// State -5 or no stock shows the sold-out tip and hides every quantity control.
		if (-5 == item.getCodeState() || item.getSurplus() == 0) {
			holder.quantityView.setText(context.getResources().getString(
					R.string.cart_item_over_tip));
			holder.unitView.setVisibility(View.GONE);
			holder.originalPriceView.setVisibility(View.GONE);
			holder.stockView.setVisibility(View.GONE);
			holder.totalView.setVisibility(View.GONE);
		} else {
			String left = context.getResources().getString(
					R.string.cart_item_left_s)
					+ item.getSurplus()
					+ context.getResources().getString(R.string.cart_item_left_e);
			String limit = context
					.getResources()
					.getString(R.string.cart_item_limit)
					.replace("@limit", item.getCodeLimitBuy() + "");
			if (3 == item.getCodeType()) {
				// State -6, or a limit already reached, shows only the stock and the bought/limit
				// text with @limit and @buynum replaced, and hides the editing views.
				if (-6 == item.getCodeState()
						|| item.getBuyNum() == item.getCodeLimitBuy()) {
					holder.quantityView.setText(context.getResources()
							.getString(R.string.cart_item_left_s)
							+ item.getSurplus()
							+ context.getResources().getString(
									R.string.cart_item_left_e));

					holder.unitView.setText(context
							.getResources()
							.getString(R.string.cart_item_bought)
							.replace("@limit", item.getCodeLimitBuy() + "")
							.replace("@buynum", item.getBuyNum() + ""));
					holder.unitView.setVisibility(View.VISIBLE);
					holder.originalPriceView.setVisibility(View.GONE);
					holder.stockView.setVisibility(View.GONE);
					holder.totalView.setVisibility(View.GONE);
				} else {
					String shopNum = String.valueOf(item.getShopNum());
					SpannableString spanStr = new SpannableString(left + limit);
					holder.quantityView.setText(spanStr);

					String shopNumStr = String.valueOf(item.getShopNum());
					SpannableString originPriceSpan = new SpannableString(activity.priceFormat
							.format(item.getShopNum()) + context.getResources()
							.getString(R.string.bid_yuan));
					// The red span covers as many leading characters as the raw count has digits;
					// a count of 12 colors the first two.
					originPriceSpan.setSpan(new ColorSpan(context
							.getResources().getColor(R.color.red)), 0,
							shopNumStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.originalPriceView.setText(originPriceSpan);
					holder.unitView.setVisibility(View.GONE);

					holder.stockView.setText(shopNum);

					holder.originalPriceView.setVisibility(View.VISIBLE);
					holder.stockView.setVisibility(View.VISIBLE);
					holder.totalView.setVisibility(View.VISIBLE);
				}
			} else {
				// Rows that are not code type 3 show the stock and the editable count, with no
				// limit text.
				holder.quantityView.setText(left);

				String shopNum = String.valueOf(item.getShopNum());
				SpannableString spanStr = new SpannableString(
						activity.priceFormat.format(item.getShopNum())
								+ context.getResources().getString(
										R.string.bid_yuan));
				spanStr.setSpan(new ColorSpan(context.getResources().getColor(
						R.color.red)), 0, shopNum.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.originalPriceView.setText(spanStr);
				holder.unitView.setVisibility(View.GONE);
				holder.stockView.setText(shopNum);

				holder.originalPriceView.setVisibility(View.VISIBLE);
				holder.stockView.setVisibility(View.VISIBLE);
				holder.totalView.setVisibility(View.VISIBLE);
			}
		}

		// The listener looks up the Cart at this position now, so its clicks act on the item drawn
		// here even if the list changes later.
		View.OnClickListener listener = new CartItemClickListener(this, position);
		holder.pictureView.setOnClickListener(listener);
		holder.originalPriceView.setOnClickListener(listener);
		holder.totalView.setOnClickListener(listener);
		holder.stockView.setOnClickListener(listener);
		holder.deleteButton.setOnClickListener(listener);
		return convertView;
	}

}
