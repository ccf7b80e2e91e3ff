/*
 * Builds the rows of the post list in MyPostSingleActivity from MyPostState items. A state with a
 * positive postID is shown as a post, with its picture, title, content, time and a review-status
 * line. Any other state is shown as the goods it belongs to, with its period, lucky code and
 * reveal time. Child views are cached in a MyPostViewHolder stored as the row's tag. Each bind
 * attaches a fresh MyPostItemClickListener to the row and to both share buttons.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyPostState;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

class MyPostAdapter extends BaseAdapter {
	final MyPostSingleActivity activity;
	Context context;
	private List<MyPostState> postStates;
	
	/**
	 * postList is a raw List whose elements getView reads as MyPostState; a null list is replaced
	 * by an empty one, so getCount returns 0.
	 */
	public MyPostAdapter(MyPostSingleActivity activity, Context context, List postList){
		super();
		this.activity = activity;
		this.context = context;
		if(postList != null){
			this.postStates = postList;
		}else{
			this.postStates = new ArrayList<MyPostState>();
		}
	}

	@Override
	public int getCount() {
		return postStates == null ? 0 : postStates.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; each row's data reaches click handling through MyPostItemClickListener
		// instead of getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyPostViewHolder holder = null;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder saved in its tag.
		if(convertView == null){
			holder = new MyPostViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_post, parent, false);
			holder.postImage = (RoundedImageView) convertView.findViewById(R.id.post_image);
			holder.postInfoLayout = (LinearLayout) convertView.findViewById(R.id.post_info_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_text_view);
			holder.contentView = (TextView) convertView.findViewById(R.id.content_text_view);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_text_view);
			holder.statusView = (TextView) convertView.findViewById(R.id.status_text_view);
			holder.reasonView = (TextView) convertView.findViewById(R.id.reason_text_view);
			holder.actionView = (TextView) convertView.findViewById(R.id.action_text_view);
			holder.shareButton = (ImageButton) convertView.findViewById(R.id.share_button);
			holder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.goods_layout);
			holder.goodsTitleView = (TextView) convertView.findViewById(R.id.goods_title_view);
			holder.luckyCodeView = (TextView) convertView.findViewById(R.id.luckycode_view);
			holder.revealTimeView = (TextView) convertView.findViewById(R.id.reveal_time_view);
			holder.extraView = (TextView) convertView.findViewById(R.id.extra_text_view);
			holder.goodsShareButton = (ImageButton) convertView.findViewById(R.id.goods_share_button);
			convertView.setTag(holder);
		}else{
			holder = (MyPostViewHolder) convertView.getTag();
		}
		MyPostState state = postStates.get(position);
		// Both branches set all four of goodsLayout, goodsShareButton, postInfoLayout and
		// shareButton, because a recycled row may still be showing the other form.
		if(state.getPostID() > 0){
			holder.goodsLayout.setVisibility(View.GONE);
			holder.goodsShareButton.setVisibility(View.GONE);
			holder.postInfoLayout.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.VISIBLE);
			// A picture name that does not start with http is prefixed with a fixed image base
			// path.
			if(state.getPostPic().startsWith("http")){
				ImageLoaderHelper.displayImageSampled(holder.postImage, state.getPostPic());
			}else{
				ImageLoaderHelper.displayImageSampled(holder.postImage, "http://file.shop.example/userpost/220/"+ state.getPostPic());
			}
			holder.titleView.setText(state.getPostTitle());
			holder.contentView.setText(state.getPostContent());
			holder.timeView.setText("晒单时间: " + state.getPostTime());
			// This is the default text, used for postState 0. States 1 and any other value replace
			// it and colour from index 3, just after the label and colon, to the end.
			SpannableString s = new SpannableString("状态: 正在审核中");
			// State 0 shows the action text and hides the reason. State 1 shows both, with a
			// rejection reason from getPostStateText. Any other state hides the action and shows a
			// reward label with getPostStateText.
			if(state.getPostState() == 0){
				holder.actionView.setVisibility(View.VISIBLE);
				holder.reasonView.setVisibility(View.GONE);
			}else if(1 == state.getPostState()){
				s = new SpannableString("状态: 审核未通过");
				s.setSpan(new ColorSpan(context.getResources().getColor(R.color.app_orange)), 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.actionView.setVisibility(View.VISIBLE);
				holder.reasonView.setVisibility(View.VISIBLE);
				holder.reasonView.setText("原因：" + state.getPostStateText());
			}else{
				s = new SpannableString("状态: 已通过审核");
				s.setSpan(new ColorSpan(context.getResources().getColor(R.color.app_green)), 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.actionView.setVisibility(View.GONE);
				holder.reasonView.setVisibility(View.VISIBLE);
				holder.reasonView.setText("奖励福分：" + state.getPostStateText());
			}
			holder.statusView.setText(s);
		}else{
			holder.goodsLayout.setVisibility(View.VISIBLE);
			holder.goodsShareButton.setVisibility(View.VISIBLE);
			holder.postInfoLayout.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.GONE);
			// In the goods form the image goes through displayImage with type 2 rather than the
			// sampled loader used for posts.
			ImageLoaderHelper.displayImage(holder.postImage, 2, state.getGoodsPic());
			holder.goodsTitleView.setText("(第" + state.getCodePeriod() + "云)" + state.getGoodsSName());
			holder.luckyCodeView.setText("幸运云购码: " + state.getCodeRNO());
			holder.revealTimeView.setText("揭晓时间: " + state.getCodeRTime());
		}
		// A new listener on every bind ties clicks to this position's state, so a recycled row
		// does not act on its previous item.
		MyPostItemClickListener clickListener = new MyPostItemClickListener(this, state);
		convertView.setOnClickListener(clickListener);
		holder.shareButton.setOnClickListener(clickListener);
		holder.goodsShareButton.setOnClickListener(clickListener);
		convertView.setBackgroundResource(R.drawable.bg_line_item_selector);
		return convertView;
	}

}
