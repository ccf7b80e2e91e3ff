/*
 * Shows the details of one map point. On a zero code it replaces the map's markers with a single
 * shop marker, locks map gestures, shrinks the map to a third of the screen and fills the result
 * list with the point's rows. On a nonzero code it zooms in toward the point until level 16 and
 * only then reports by toast. The loading indicator shown in onStart is hidden when the list's
 * slide-in ends, or at once when no slide-in runs.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alnoto.cloudshopping.adapter.PointDetailsAdapter;
import com.alnoto.cloudshopping.bean.PointDetailsBean;
import com.alnoto.cloudshopping.object.PointDetails;
import com.alnoto.cloudshopping.util.AppUtils;

class PointDetailsHandler implements com.alnoto.cloudshopping.task.PointDetailsCallback {

	final MapNearlyActivity activity;
	
	PointDetailsHandler(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoResult() {
		if(activity.isResumed()) {
			AppUtils.showLongToast(activity, activity.getString(
					2131361859));
			activity.hideLoading();
		}
	}

	@Override
	public void onSuccess(PointDetailsBean bean, final double lat, final double lng) {
		// A result that arrives while the activity is paused is dropped.
		if(!activity.isResumed())
			return;
		
		if(bean != null) {
			if(bean.getCode() == 0) {
				activity.clearAndRedraw();
				LatLng point = new LatLng(lat, lng);  
				MarkerOptions shopOverlay = new MarkerOptions().position(point)  
						.icon(activity.shopIcon).zIndex(7);
				activity.baiduMap.addOverlay(shopOverlay);
				
				activity.setMapGesturesEnabled(false);
				activity.pointDetails = bean.getRows();
				activity.updateArrowButtons();
				
				// Reads the first row's address, so a zero-code bean must carry at least one row.
				activity.showPopupInfo(bean.getCount(), 
						((PointDetails) bean.getRows().get(0)).getUserAddress());
				// Integer arithmetic: a 1920-pixel screen gives a 640-pixel map. The height is
				// then no longer MATCH_PARENT, so LocationSearchCallback stops drawing markers.
				DisplayMetrics dm = AppUtils.getDisplayMetrics2(activity);
				int height = dm.heightPixels;
				// the map keeps a third of the screen height
				activity.mapContainer.getLayoutParams().height = 
						height * 1 / 3;
				activity.maskView.setVisibility(View.VISIBLE);
				activity.popupView.setVisibility(View.VISIBLE);
				activity.locateButton.setVisibility(View.GONE);
				activity.controlLayout.setVisibility(View.GONE);
				
				// The footer shows while fewer rows are loaded than bean.getCount().
				// PointMoreCallback appends later pages to pointDetails.
				if(activity.pointDetails.size() < bean.getCount()) {
					if(activity.searchResultList.getFooterViewsCount() == 0) {
						activity.searchResultList.addFooterView(activity.progressView);
					}
				} else {
					if(activity.searchResultList.getFooterViewsCount() > 0) {
						activity.searchResultList.removeFooterView(activity.progressView);
					}
				}
				activity.pointDetailsAdapter = new PointDetailsAdapter(activity, 
						activity.pointDetails);
				activity.searchResultList.setAdapter(activity.pointDetailsAdapter);
				
				if(activity.statusText.getVisibility() == View.VISIBLE) {
					activity.statusText.setVisibility(View.GONE);
				}
				// The first display slides the list in and hides loading when the animation ends.
				// If the list is already visible, loading is hidden at once.
				if(activity.searchResultList.getVisibility() != View.VISIBLE) {
					Animation mapAnimation = AnimationUtils.loadAnimation(
							activity, 2130968581);
					mapAnimation.setAnimationListener(activity.animationListener);
					activity.searchResultList.startAnimation(mapAnimation);
					activity.searchResultList.setVisibility(View.VISIBLE);
				} else {
					activity.hideLoading();
				}
			} else {
				// Below zoom 16 the map zooms to the point at level 16 instead of reporting. At 16
				// or more, the toast is shown.
				if(activity.baiduMap.getMapStatus().zoom < 16.0F) {
					activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLngZoom(new LatLng(lat, lng), 16.0F));
				} else {
					AppUtils.showLongToast(activity, activity.getString(
							2131362548));
				}
				activity.hideLoading();
			}
		}
	}

	@Override
	public void onStart() {
		if(activity.isResumed()) {
			activity.showLoading();
		}
	}

	@Override
	public void onFinish() {
		// searchDataTask is cleared even while paused.
		activity.searchDataTask = null;
	}
	
}
