/*
 * Part of the stand-in for the Baidu location SDK (not a class of the SDK): the one setting that
 * the stand-in LocationClient and GeoCoder answer from.
 *
 * System property "stub.location" = "latitude,longitude", degrees (bd09ll), e.g.
 * -Dstub.location=31.2304,121.4737. Unset or unreadable, the point is the fallback below (the
 * centre of Beijing). Read on every request, so a test may change it between fixes.
 */
package com.baidu.location;

public final class LocationSetting {

	public static final String PROPERTY = "stub.location";
	public static final double FALLBACK_LATITUDE = 39.915;
	public static final double FALLBACK_LONGITUDE = 116.404;

	public final double latitude;
	public final double longitude;

	private LocationSetting(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static LocationSetting read() {
		String value = System.getProperty(PROPERTY);
		if (value != null) {
			String[] parts = value.split(",");
			if (parts.length == 2) {
				try {
					double lat = Double.parseDouble(parts[0].trim());
					double lng = Double.parseDouble(parts[1].trim());
					if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
						return new LocationSetting(lat, lng);
					}
				} catch (NumberFormatException e) {
					// unreadable: the fallback
				}
			}
		}
		return new LocationSetting(FALLBACK_LATITUDE, FALLBACK_LONGITUDE);
	}
}
