/*
 * Stand-in for the Baidu location SDK's LocationClientOption. The stand-in LocationClient uses
 * the scan span (a fix every scanSpan ms while started; below 1000, one fix per start or request);
 * the other options are kept but change nothing, as every fix comes from LocationSetting.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean needAddress;
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
