/*
 * Stand-in for the Baidu map SDK's Projection: turns points of the MapView (pixels from its top
 * left) into coordinates and back, for the current status. Web Mercator: at zoom z the world is
 * 256 * 2^z pixels wide, and the status target sits at the centre of the view.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

	private static final double MAX_SIN = 0.9999;

	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	public LatLng fromScreenLocation(Point point) {
		double world = worldSize(status.zoom);
		double x = worldX(status.target.longitude, world) + (point.x - width / 2.0);
		double y = worldY(status.target.latitude, world) + (point.y - height / 2.0);
		y = Math.max(0, Math.min(world, y));
		double longitude = x / world * 360.0 - 180.0;
		longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
		double n = Math.PI - 2.0 * Math.PI * y / world;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
		return new LatLng(latitude, longitude);
	}

	public Point toScreenLocation(LatLng latLng) {
		double world = worldSize(status.zoom);
		double dx = worldX(latLng.longitude, world) - worldX(status.target.longitude, world);
		double dy = worldY(latLng.latitude, world) - worldY(status.target.latitude, world);
		return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
	}

	private static double worldSize(float zoom) {
		return 256.0 * Math.pow(2.0, zoom);
	}

	private static double worldX(double longitude, double world) {
		return (longitude + 180.0) / 360.0 * world;
	}

	private static double worldY(double latitude, double world) {
		double sin = Math.sin(Math.toRadians(latitude));
		sin = Math.max(-MAX_SIN, Math.min(MAX_SIN, sin));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
	}
}
