/*
 * Shows the delivery details of one obtained item. A list shows the logistics entries from
 * orderInfo.getSpanList, and a header above it holds the goods image and a coloured status text.
 * goods and orderInfo arrive as serialized arguments and are read in onCreate. The header and
 * adapter are built in onViewCreated. Tapping the goods opens GoodsDetailActivity with its codeID,
 * and the back area goes through the activity's back handling.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.LogisticsAdapter;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.object.Expressage;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.TitleBar;

import java.io.Serializable;

public class ExpressDetailsFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "ExpressDetailsFragment";

	TitleBar titleBar;
	ListView listView;
	View headerView;
	TextView statusText;

	RelativeLayout goodsLayout;
	RoundedImageView goodsImage;

	LogisticsAdapter spanListAdapter;

	MyObtainedGoods goods;
	OrderInfoBean orderInfo;

	public static ExpressDetailsFragment newInstance(MyObtainedGoods goods, OrderInfoBean orderInfo) {
		ExpressDetailsFragment fragment = new ExpressDetailsFragment();

		Bundle args = new Bundle();

		args.putSerializable("goods", goods);
		args.putSerializable("orderInfo", orderInfo);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_layout:
			Intent intent = new Intent();
			intent.setClass(v.getContext(), GoodsDetailActivity.class);
			intent.putExtra("codeID", goods.getCodeID());
			startActivity(intent);
			break;
		case R.id.item_arrow_back_layout:
			getActivity().onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Each value is cast only when present, so a missing key leaves its field null.
			Serializable s = getArguments().getSerializable("goods");
			if(s != null){
				goods = (MyObtainedGoods) s;
			}
			s = getArguments().getSerializable("orderInfo");
			if(s != null){
				orderInfo = (OrderInfoBean) s;
			}
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_express_detail, container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleBar = (TitleBar) view.findViewById(R.id.title_bar);
		titleBar.setRightText(0, getResources().getString(R.string.order_call));
		titleBar.setLeftIcon(258, this);

		listView = (ListView) view.findViewById(R.id.express_detail_list);

		// The header is disabled so it does not respond as a clickable list row. It is added
		// before setAdapter, which older Android versions require for header views.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.obtain_info_xpandable_header, null, false);
		goodsLayout = (RelativeLayout) headerView.findViewById(R.id.goods_layout);
		goodsImage = (RoundedImageView) headerView.findViewById(R.id.goods_img);
		statusText = (TextView) headerView.findViewById(R.id.status_text);
		headerView.setEnabled(false);
		listView.addHeaderView(headerView);

		goodsLayout.setOnClickListener(this);
		
		// Without a span list no adapter is set.
		if(orderInfo != null && orderInfo.getSpanList() != null){
			spanListAdapter = new LogisticsAdapter(orderInfo.getSpanList());
			listView.setAdapter(spanListAdapter);
		}

		if (goods != null && goods.getGoodsPic() != null) {
			ImageLoaderHelper.displayImage(goodsImage, 2, goods.getGoodsPic());
		}

		// Above state 2 the text has three lines, for courier, tracking number and courier phone,
		// each taken from the first delivery record.
		if (goods.getOrderState() > 2) {
			SpannableStringBuilder builder = new SpannableStringBuilder();

			Expressage expressage;
			// When there is no delivery record a new Expressage is used, so the three label lines
			// are still built.
			if(orderInfo != null && orderInfo.getRows2() != null && orderInfo.getRows2().getOrderDelivery() != null && orderInfo.getRows2().getOrderDelivery().size() > 0){
				expressage = orderInfo.getRows2().getOrderDelivery().get(0);
			}else{
				expressage = new Expressage();
			}
			int start = 0;
			int end = 0;
			String name = expressage.getTypeName();
			builder.append(getResources().getString(R.string.express_way));
			end = builder.length();
			// The span covers only the label. With INCLUSIVE_EXCLUSIVE, text appended at its end
			// is not coloured, so the value after it stays plain. For example, with a 5-character
			// label the span is 0..5 and the name starts uncoloured at 5.
			builder.setSpan(new ColorSpan(getResources().getColor(R.color.dark_green)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// An empty courier name shows the no-record text, while an empty number or phone
			// leaves its label with nothing after it.
			if (name != null && !"".equals(name)) {
				builder.append(name);
			} else {
				builder.append(getResources().getString(R.string.no_record));
			}
			builder.append("\n");

			String sn = expressage.getDyNO();
			// Each later label starts where the text ends, after the previous newline, so each
			// span covers only its own label.
			start = builder.length();
			builder.append(getResources().getString(R.string.express_sn));
			end = builder.length();
			builder.setSpan(new ColorSpan(getResources().getColor(R.color.dark_green)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (sn != null && !"".equals(sn)) {
				builder.append(sn);
			}
			builder.append("\n");

			String phone = expressage.getDeliveryMobile();
			start = builder.length();
			builder.append(getResources().getString(R.string.deliveryman_phone));
			end = builder.length();
			builder.setSpan(new ColorSpan(getResources().getColor(R.color.dark_green)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (phone != null && !"".equals(phone)) {
				builder.append(phone);
			}

			statusText.setText(builder);
		} else {
			// At state 2 or below, the status label is coloured and state 2 adds its status text
			// after it; other values leave only the label.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(getResources().getString(R.string.current_status));
			builder.setSpan(new ColorSpan(getResources().getColor(R.color.dark_green)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			switch (goods.getOrderState()) {
			case 2:
				builder.append(getString(R.string.order_info_status_code_2));
				break;
			case 3:
				builder.append(getString(R.string.order_info_status_code_3));
				break;
			case 4:
			case 10:
				builder.append(getString(R.string.order_info_status_code_4));
				break;
			}

			statusText.setText(builder);
		}

		super.onViewCreated(view, savedInstanceState);
	}
}
