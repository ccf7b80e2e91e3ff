/*
 * Stand-in for the Baidu map SDK's MapView (the SDK is not served by any registry this build can
 * reach). A plain view with no tiles: a background, the markers (their icon where it decodes to
 * a bitmap, else a dot) and the user's position as a blue dot. A drag pans the map while scroll
 * gestures are on; a tap on a marker reaches the map's OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {

	private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);

	private final BaiduMap map;
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dotRadius;
	private final float tapRadius;
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(this, options);
		float density = context.getResources().getDisplayMetrics().density;
		dotRadius = 6 * density;
		tapRadius = 24 * density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		markerPaint.setColor(Color.rgb(0xF0, 0x5A, 0x28));
		locationPaint.setColor(Color.rgb(0x33, 0x7A, 0xF0));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		invalidate();
	}

	/**
	 * This is an empty body in this stub, unlike the SDK's MapView, which pauses its map rendering
	 * in onPause.
	 */
	public void onPause() {
	}

	public void onDestroy() {
		map.destroy();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw == 0 && oldh == 0 && w > 0 && h > 0) {
			map.loaded();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		Projection projection = map.getProjection();
		for (Marker marker : map.markersInOrder()) {
			if (marker.position == null) {
				continue;
			}
			Point point = projection.toScreenLocation(marker.position);
			Bitmap icon = marker.icon == null ? null : marker.icon.load(getResources());
			if (icon != null) {
				// the icon stands on its point, as the SDK anchors it (centre, bottom)
				canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
			} else {
				canvas.drawCircle(point.x, point.y, dotRadius, markerPaint);
			}
		}
		MyLocationData location = map.myLocationShown();
		if (location != null) {
			Point point = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
			canvas.drawCircle(point.x, point.y, dotRadius, locationPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!map.getUiSettings().scrollGesturesEnabled) {
				return true;
			}
			if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				dragging = true;
				map.dragStarted();
			}
			if (dragging) {
				map.dragged(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				map.dragFinished();
			} else {
				Marker marker = markerAt(event.getX(), event.getY());
				if (marker != null) {
					map.markerTapped(marker);
				}
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				map.dragFinished();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** The topmost marker under (x, y): its icon, or a tap radius round its point. */
	private Marker markerAt(float x, float y) {
		Projection projection = map.getProjection();
		List<Marker> markers = map.markersInOrder();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (marker.position == null) {
				continue;
			}
			Point point = projection.toScreenLocation(marker.position);
			Bitmap icon = marker.icon == null ? null : marker.icon.load(getResources());
			if (icon != null) {
				RectF bounds = new RectF(point.x - icon.getWidth() / 2f, point.y - icon.getHeight(),
						point.x + icon.getWidth() / 2f, point.y);
				if (bounds.contains(x, y)) {
					return marker;
				}
			} else if (Math.hypot(x - point.x, y - point.y) <= tapRadius) {
				return marker;
			}
		}
		return null;
	}
}
