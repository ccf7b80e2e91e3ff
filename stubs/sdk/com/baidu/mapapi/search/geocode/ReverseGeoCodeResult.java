/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address found for a point. The
 * app receives it only through OnGetGeoCoderResultListener and asks for no reverse geocode, so
 * the stand-in GeoCoder never makes one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	private ReverseGeoCodeResult() {
	}
}
