/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served by any registry this build can
 * reach): the state of one MapView. It keeps the status (centre and zoom, 3 to 21, starting at
 * the centre of Beijing, zoom 12), the markers, the location layer and the listeners, and calls
 * the listeners back as the SDK does: status changes (from animateMapStatus, a drag, or the view's
 * first layout) reach OnMapStatusChangeListener on the main thread after the call returns, and a
 * tap on a marker reaches OnMarkerClickListener. There are no tiles; MapView draws the markers.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerListener;
	private boolean myLocationEnabled;
	private MyLocationConfiguration myLocationConfiguration;
	private MyLocationData myLocationData;
	private boolean destroyed;

	BaiduMap(MapView view, BaiduMapOptions options) {
		this.view = view;
		if (options != null) {
			uiSettings.setCompassEnabled(options.compassEnabled);
			uiSettings.setOverlookingGesturesEnabled(options.overlookingGesturesEnabled);
		}
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	/** Applies the change at once; the listener hears of it once this call has returned. */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update == null || destroyed) {
			return;
		}
		final MapStatus from = status;
		status = update.applyTo(status, MIN_ZOOM, MAX_ZOOM);
		final MapStatus to = status;
		view.invalidate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusListener;
				if (listener != null && !destroyed) {
					listener.onMapStatusChangeStart(from);
					listener.onMapStatusChange(to);
					listener.onMapStatusChangeFinish(to);
				}
			}
		});
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void clear() {
		markers.clear();
		view.invalidate();
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		view.invalidate();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	/** Markers in drawing order: by z-index, then as added. */
	List<Marker> markersInOrder() {
		List<Marker> ordered = new ArrayList<Marker>(markers);
		Collections.sort(ordered, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
			}
		});
		return ordered;
	}

	/** The position to draw the location layer at, or null when it is off or has no fix. */
	MyLocationData myLocationShown() {
		return myLocationEnabled && myLocationConfiguration != null ? myLocationData : null;
	}

	/** A tap on a marker (the topmost one drawn) reaches the marker listener. */
	void markerTapped(Marker marker) {
		if (markerListener != null && !destroyed) {
			markerListener.onMarkerClick(marker);
		}
	}

	/** The view's first layout: the map is loaded at the current status. */
	void loaded() {
		final MapStatus shown = status;
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusListener;
				if (listener != null && !destroyed) {
					listener.onMapStatusChangeFinish(shown);
				}
			}
		});
	}

	void dragStarted() {
		if (statusListener != null && !destroyed) {
			statusListener.onMapStatusChangeStart(status);
		}
	}

	/** Pans by the drag, in pixels, and reports the new status. */
	void dragged(float dx, float dy) {
		if (destroyed) {
			return;
		}
		Projection projection = getProjection();
		Point centre = new Point(Math.round(view.getWidth() / 2f - dx),
				Math.round(view.getHeight() / 2f - dy));
		status = new MapStatus(projection.fromScreenLocation(centre), status.zoom);
		view.invalidate();
		if (statusListener != null) {
			statusListener.onMapStatusChange(status);
		}
	}

	void dragFinished() {
		if (statusListener != null && !destroyed) {
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	void destroy() {
		destroyed = true;
		markers.clear();
		handler.removeCallbacksAndMessages(null);
	}
}
