/*
 * Handles the results of a map search on the nearby screen and routes each result by the
 * activity's listType. Type 0 draws area markers, type 1 fills the goods list and type 2 fills the
 * user list. onStart shows an optional loading dialog and slides away whichever result panel is
 * open. Each result method handles a zero code for its own list type, reports a nonzero code with
 * a toast, and then calls onFinished. onFinished hides the loading indicator while the activity is
 * resumed and clears activity.searchTask, so a later search can start.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alnoto.cloudshopping.adapter.MapGoodsSearchAdapter;
import com.alnoto.cloudshopping.adapter.UserSearchAdapter;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;
import com.alnoto.cloudshopping.task.MapSearchListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.GlobalDialog;

class NearlySearchHandler implements MapSearchListener {
	
	final MapNearlyActivity activity;

	NearlySearchHandler(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onAreaResult(LocationInfoBean bean, boolean isDrag) {
		// A null bean or a paused activity goes straight to onFinished.
		if(bean != null && activity.isResumed()) {
			if(bean.getCode() == 0) {
				switch(activity.listType) {
				// Area results are used only when listType is 0. For any other list type, a
				// zero-code area result is dropped.
				case 0:
					if(bean.getRows() != null && bean.getRows().size() > 0) {
						// A drag-triggered result leaves the hint and the status text as they are.
						if(!isDrag) {
							int length = 0;
							String keywordString = "";
							activity.showResultHint(length, keywordString, length);
							activity.statusText.setVisibility(View.GONE);
						}
						activity.drawMarkers(bean.getRows(), isDrag, false, isDrag);
					}
					break;
				default:
					break;
				}
			} else if(activity.searchEditText.getText() != null && 
					!activity.searchEditText.getText().toString().equals("")) {
				// With a nonzero code and a typed keyword, a non-drag search toasts the keyword
				// between two strings, and the stored locations are cleared. With an empty
				// keyword, nothing changes here.
				if(!isDrag) {
					StringBuilder builder = new StringBuilder(activity
							.getString(2131362542));
					builder.append(activity.searchEditText.getText().toString());
					builder.append(activity.getString(2131362544));
					CharSequence text = builder.toString();
					AppUtils.showLongToast(activity, text);
				}
				activity.locationList.clear();
				activity.clearAndRedraw();
			}
		}
		onFinished();
	}

	@Override
	public void onGoodsResult(MapGoodsSearchBean bean) {
		if(bean != null && activity != null) {
			if(!activity.isResumed())
				return;
			
			if(bean.getCode() == 0) {
				switch(activity.listType) {
				case 1:
					activity.statusText.setVisibility(View.GONE);
					activity.clearAndRedraw();
					// The list is replaced, not appended, because this handler takes the first
					// page. SearchResultHandler appends later pages to goodsSearchList.
					activity.goodsSearchList = bean.getRows();
					// The progress footer stays while fewer rows are loaded than the server count.
					// The footer-count checks keep it from being added twice or removed when
					// absent.
					if(activity.goodsSearchList.size() < bean.getCount()) {
						if(activity.goodsList.getFooterViewsCount() == 0) {
							activity.goodsList.addFooterView(activity.progressView);
						}
					} else {
						if(activity.goodsList.getFooterViewsCount() > 0) {
							activity.goodsList.removeFooterView(activity.progressView);
						}
					}
					// The new adapter gets bean.getRows(), the same list now stored in
					// goodsSearchList, so rows appended there show after notifyDataSetChanged.
					activity.goodsAdapter = new MapGoodsSearchAdapter(activity, 
							bean.getRows());
					activity.goodsList.setAdapter(activity.goodsAdapter);
					
					StringBuilder builder = new StringBuilder(activity
							.getString(2131362534));
					builder.append(bean.getCount())
						.append(activity.getString(2131362535))
						.append(activity.searchEditText.getText().toString())
						.append(activity.getString(2131362536));
					SpannableString text = new SpannableString(builder.toString());
					// highlight the keyword and the result count
					text.setSpan(new ColorSpan(activity.getResources().getColor(
							2131165203)), text.length() - 4 - 
							activity.searchEditText.getText().toString().length(), 
							text.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The count span starts at offset 3 and covers the count's digits, so a count
					// of 125 colors characters 3 to 6. The keyword span ends 4 characters before
					// the text's end. With a 2-character keyword in a 20-character text, it covers
					// 14 to 16.
					text.setSpan(new ColorSpan(activity.getResources().getColor(
							2131165203)), 3, ("" + bean.getCount()).length() + 3, 
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.subTitleText.setText(text);
					// The category panel slides in once the list is bound; onStart slides it away
					// again on the next search.
					Animation nearbyAnimation = AnimationUtils.loadAnimation(
							activity, 2130968581);
					activity.categoryLayout.startAnimation(nearbyAnimation);
					activity.categoryLayout.setVisibility(View.VISIBLE);
					break;
				}
			} else {
				// A nonzero code toasts the typed keyword between two strings, then clears the
				// stored locations and redraws the map.
				StringBuilder builder = new StringBuilder(activity
						.getString(2131362542));
				builder.append(activity.searchEditText.getText().toString());
				builder.append(activity.getString(2131362543));
				CharSequence text = builder.toString();
				AppUtils.showLongToast(activity, text);
				activity.locationList.clear();
				activity.clearAndRedraw();
			}
		}
		onFinished();
	}

	@Override
	public void onUserResult(MapUserSearchBean bean) {
		if(bean != null && activity.isResumed()) {
			if(bean.getCode() == 0) {
				switch(activity.listType) {
				case 2:
					activity.statusText.setVisibility(View.GONE);
					// Replaces userSearchList with the first page; SearchResultHandler appends
					// later pages to it.
					activity.userSearchList = bean.getRows();
					activity.clearAndRedraw();
					// The footer rule matches the goods case: it stays only while fewer users are
					// loaded than bean.getCount().
					if(activity.userSearchList.size() < bean.getCount()) {
						if(activity.userList.getFooterViewsCount() == 0) {
							activity.userList.addFooterView(activity.progressView);
						}
					} else {
						if(activity.userList.getFooterViewsCount() > 0) {
							activity.userList.removeFooterView(activity.progressView);
						}
					}
					activity.userList.setAdapter(new UserSearchAdapter(
							activity, bean.getRows()));
					
					Animation userAnimation = AnimationUtils.loadAnimation(
							activity, 2130968581);
					activity.bottomPanel.startAnimation(userAnimation);
					activity.bottomPanel.setVisibility(View.VISIBLE);
					break;
				}
			} else {
				StringBuilder builder = new StringBuilder(activity
						.getString(2131362545));
				builder.append(activity.searchEditText.getText().toString());
				builder.append(activity.getString(2131362546));
				CharSequence text = builder.toString();
				AppUtils.showLongToast(activity, text);
				activity.locationList.clear();
				activity.clearAndRedraw();
			}
		}
		onFinished();
	}

	@Override
	public void onNoResult(boolean needRedraw) {
		if(activity != null) {
			// Locations are cleared and the map redrawn before the code chooses between the toast
			// and the notice dialog.
			activity.locationList.clear();
			activity.clearAndRedraw();
			if(!needRedraw) {
				AppUtils.showLongToast(activity, activity
						.getString(2131361859));
			} else {
				// The titleVisible flag and the null globalDialog check keep a second dialog from opening.
				// Both button listeners set globalDialog back to null.
				if(activity.titleVisible && activity.globalDialog == null) {
					activity.globalDialog = new GlobalDialog(activity);
					activity.globalDialog.setCanceledOnTouchOutside(false);
					activity.globalDialog.setCancelable(false);
					activity.globalDialog.show();
					activity.globalDialog.setTitleText(activity.getString(
							2131362564));
					activity.globalDialog.setPositiveButton(activity.getString(
							2131362560), 
							new NoticeDismissListener(this));
					activity.globalDialog.setNegativeButton(activity.getString(
							2131362561), 
							new OpenLocationSettingsListener(this));
				}
			}
		}
		onFinished();
	}

	@Override
	public void onFinished() {
		if(activity.isResumed()) {
			activity.hideLoading();
		}
		// Cleared even while paused, unlike the loading indicator, so a new search is never
		// blocked by this request.
		activity.searchTask = null;
	}

	@Override
	public void onStart(boolean needLoading) {
		if(needLoading) {
			activity.showDialog(activity.getString(2131362531), 
					false, true);
		}
		// At most one panel is hidden per call. If both are visible, only the category panel is
		// hidden and the bottom panel stays.
		if(activity.categoryLayout.getVisibility() == View.VISIBLE) {
			Animation nearbyAnimation = AnimationUtils.loadAnimation(
					activity, 2130968584);
			activity.categoryLayout.startAnimation(nearbyAnimation);
			activity.categoryLayout.setVisibility(View.GONE);
		} else if(activity.bottomPanel.getVisibility() == View.VISIBLE) {
			Animation userAnimation = AnimationUtils.loadAnimation(
					activity, 2130968584);
			activity.bottomPanel.startAnimation(userAnimation);
			activity.bottomPanel.setVisibility(View.GONE);
		}
	}

}
