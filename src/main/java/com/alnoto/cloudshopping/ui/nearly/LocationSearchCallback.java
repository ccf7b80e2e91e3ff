/*
 * Reacts to a location search for the map screen. It shows and hides the activity's loading
 * indicator around the request, draws the returned points as markers, and reports failures with
 * toasts. Each callback does its UI work only while the activity is resumed. The silent flag
 * suppresses both the zoom and the failure toast.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.task.LocationSearchCallback2;
import com.alnoto.cloudshopping.util.AppUtils;

class LocationSearchCallback implements LocationSearchCallback2 {
	
	final MapNearlyActivity activity;

	LocationSearchCallback(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoResult() {
		if(activity.isResumed()) {
			AppUtils.showLongToast(activity, activity
					.getString(2131361859));
		}
	}

	@Override
	public void onSuccess(LocationInfoBean bean, boolean silent) {
		if(!activity.isResumed())
			return;
		
		if(bean != null && bean.getCode() == 0) {
			activity.hideAllPanels();
			if(bean.getRows() != null && bean.getRows().size() > 0) {
				// Markers are drawn only while the map fills its container. PointDetailsHandler
				// shrinks the container to a third of the screen height, and then this drawing is
				// skipped.
				if(activity.mapContainer.getLayoutParams().height == 
						ViewGroup.LayoutParams.MATCH_PARENT) {
					activity.drawMarkers(bean.getRows(), true, true, true);
				}
				if(!silent) {
					MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(5.0F);
					activity.baiduMap.animateMapStatus(mapStatus);
				}
			} else {
				if(!silent) {
					AppUtils.showLongToast(activity, activity
							.getString(2131362549));
				}
			}
		} else {
			// A null bean or a nonzero code is reported the same way as an empty row list.
			if(!silent) {
				AppUtils.showLongToast(activity, activity
						.getString(2131362549));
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
	public void onCancel() {

	}

	@Override
	public void onFinish() {
		if(activity.isResumed()) {
			activity.hideLoading();
		}
	}

}
