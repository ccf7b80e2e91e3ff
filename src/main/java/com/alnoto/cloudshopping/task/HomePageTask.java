/*
 * Loads the home page with four GET requests in turn (home data, default banners, and ad lists 21
 * and 22). Each raw JSON response is cached in default SharedPreferences under its own key. A
 * parsed bean contributes rows only if its code is 0, so a failed section leaves its list null
 * while the others still load. onPostExecute passes all six lists to the listener at once and then
 * calls onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.bean.NewHomePageBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.object.HotGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;

import java.util.ArrayList;
import java.util.List;

public class HomePageTask extends BackgroundTask<Void, Void, Void> {

	private HomePageListener listener;
	private ADBean banner;
	private ADBean bigAd, smallAd;
	private NewHomePageBean homePage;

	private List<Banner> bannerRows = null;
	private List<Banner> bigAdRows = null;
	private List<Banner> smallAdRows = null;
	private ArrayList<HomeAnnounce> announceRows = null;
	private ArrayList<HotGoods> hotGoodsRows = null;
	private ArrayList<HomeShaidan> shaidanRows = null;

	public HomePageTask(HomePageListener listener) {
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());

		String jsonHome = HttpComm.doGet(ApiParams.getHomePageParams());
		// Only a non-empty response is parsed and cached, so a failed request leaves the
		// previously cached home_data in place.
		if(jsonHome != null && !"".equals(jsonHome)){
			homePage = BeanParser.parseHomePage(jsonHome);
			// commit() writes synchronously before the next request starts.
			sharedPreferences.edit().putString("home_data", jsonHome).commit();
		}
		String jsonBanner = HttpComm.doGet(ApiParams.getDefaultADListParams());
		if(jsonBanner != null && !"".equals(jsonBanner)){
			banner = BeanParser.parseAd(jsonBanner);
			sharedPreferences.edit().putString("home_banner", jsonBanner).commit();
		}

		// 大广告
		String jsonBigAd = HttpComm.doGet(ApiParams.getADListParams(21));
		if(jsonBigAd != null && !"".equals(jsonBigAd)){
			bigAd = BeanParser.parseAd(jsonBigAd);
			sharedPreferences.edit().putString("home_ad_big", jsonBigAd).commit();
		}
		String jsonSmallAd = HttpComm.doGet(ApiParams.getADListParams(22));
		if(jsonSmallAd != null && !"".equals(jsonSmallAd)){
			smallAd = BeanParser.parseAd(jsonSmallAd);
			sharedPreferences.edit().putString("home_ad_small", jsonSmallAd).commit();
		}
		// Each single-case switch copies rows only for code 0. Any other code leaves that list
		// null.
		if (banner != null) {
			switch (banner.getCode()) {
				case 0:
					bannerRows = banner.getRows();
					break;
			}
		}
		if (bigAd != null) {
			switch (bigAd.getCode()) {
				case 0:
					bigAdRows = bigAd.getRows();
					break;
			}
		}
		if (smallAd != null) {
			switch (smallAd.getCode()) {
				case 0:
					smallAdRows = smallAd.getRows();
					break;
			}
		}
		if (homePage != null) {
			switch (homePage.getCode()) {
				case 0:
					// getRows1, getRows2 and getRows3 map, in that order, to announcements, hot
					// goods and shaidan rows, matching the argument order of onLoaded.
					announceRows = homePage.getRows1();
					hotGoodsRows = homePage.getRows2();
					shaidanRows = homePage.getRows3();
					break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (listener != null) {
			// All six lists go out together even when some are null, so the listener must handle
			// null for each section.
			listener.onLoaded(bannerRows, bigAdRows, smallAdRows, announceRows, hotGoodsRows, shaidanRows);
			listener.onFinish();
		}
	}
}
