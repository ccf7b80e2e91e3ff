/*
 * Receives the home screen's data in one call: banner, big ad and small ad lists, then
 * announcements, hot goods and shaidan rows, followed by onFinish. Any list may be null when its
 * request failed or returned a nonzero code.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.object.HotGoods;

import java.util.ArrayList;
import java.util.List;

public interface HomePageListener {

	public void onLoaded(List<Banner> banner, List<Banner> bigAd, List<Banner> smallAd, ArrayList<HomeAnnounce> announce,
			ArrayList<HotGoods> hotGoods, ArrayList<HomeShaidan> shaidan);

	public void onFinish();

}
