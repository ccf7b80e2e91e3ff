/*
 * Runs one of three map queries chosen by searchType: area counts inside a bounding box at a zoom
 * level, or goods or users matched by keyword with paging. The first constructor sets up an area
 * search from two corner coordinates; the other two set up keyword searches and URL-encode the
 * keyword once, at construction. doInBackground sends the matching ServerMap request and stores
 * the reply in the result field for that type. onPostExecute reads that same field to call the
 * matching listener method or onNoResult, then onFinished.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p><b>描述：</b>地图搜索task</p>
 */
public class MapSearchTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * These searchType values select both the request built in doInBackground and the callback
	 * used in onPostExecute. Any other value sends no request, and the listener only gets onStart
	 * and onFinished.
	 */
	public static final int USER_SEARCH = 2;
	public static final int AREA_SEARCH = 0;
	public static final int GOODS_SEARCH = 1;
	
	private int searchType;
	private Context context;
	
	private MapGoodsSearchBean goodsResult;
	private MapUserSearchBean userResult;
	private LocationInfoBean areaResult;
	
	private int zoomLevel;
	private double lng1;
	private double lat1;
	private double lng2;
	private double lat2;
	
	/**
	 * showProgress is handed to listener.onStart; showEmpty is handed to onNoResult and
	 * onAreaResult.
	 */
	private boolean showProgress;
	private boolean showEmpty;
	
	private MapSearchListener listener;
	
	private String keyWord;
	private int startIndex;
	private int endIndex;

	/**
	 * 
	 * @param context
	 * @param zoomLevel
	 * @param lng1
	 * @param lat1
	 * @param lng2
	 * @param lat2
	 */
	public MapSearchTask(Context context,MapSearchListener listener,int searchType, int zoomLevel, double lng1, double lat1,
			double lng2, double lat2,boolean showProgress,boolean showEmpty){
		this.context = context;
		this.listener = listener;
		this.searchType = searchType;
		
		this.zoomLevel = zoomLevel;
		this.lng1 = lng1;
		this.lat1 = lat1;
		this.lng2 = lng2;
		this.lat2 = lat2;
		
		this.showProgress = showProgress;
		this.showEmpty = showEmpty;
	}
	
	/**
	 * Keyword search with defaults FIdx 1, EIdx 10 and showProgress true; showEmpty stays false.
	 */
	public MapSearchTask(MapSearchListener listener, int searchType, String keyWord){
		this.listener = listener;
		this.searchType = searchType;
		try {
			// If encoding fails, the raw keyword is kept, so the request still goes out unencoded.
			this.keyWord = URLEncoder.encode(keyWord, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			this.keyWord = keyWord;
			e.printStackTrace();
		}
		this.startIndex = 1;
		this.endIndex = 10;
		this.showProgress = true;
	}
	
	/**
	 * Unlike the three-argument form, this one leaves both showProgress and showEmpty false.
	 */
	public MapSearchTask(MapSearchListener listener, int searchType, String keyWord, int startIndex, int endIndex){
		this.listener = listener;
		this.searchType = searchType;
		try {
			this.keyWord = URLEncoder.encode(keyWord, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			this.keyWord = keyWord;
			e.printStackTrace();
		}
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	protected Void doInBackground(Void... params) {
		switch (searchType) {
		case AREA_SEARCH:
			Bundle area_bundle = new Bundle();
			area_bundle.putString("webTag", "ServerMap");
			area_bundle.putString("action", "getAreaStatByLevel");
			area_bundle.putString("level", String.valueOf(zoomLevel));
			area_bundle.putString("lng1", String.valueOf(lng1));
			area_bundle.putString("lat1", String.valueOf(lat1));
			area_bundle.putString("lng2", String.valueOf(lng2));
			area_bundle.putString("lat2", String.valueOf(lat2));
			areaResult = HttpComm.requestLocationInfo(area_bundle);
			
			// Markers are only drawn for a successful (code 0), non-empty reply; otherwise the
			// rows are passed on untouched.
			if(areaResult!=null&&
					areaResult.getCode()==0&&
					areaResult.getRows()!=null&&
					areaResult.getRows().size()>0){
				// 渲染区域集中数量标识
				for(int i=0;i<areaResult.getRows().size();i++){
					LocationInfo info = areaResult.getRows().get(i);
					// Only areas holding more than one item get a text marker showing the count.
					// For example, an areaStat of 5 gets a bitmap reading "5", while an areaStat
					// of 1 gets no bitmap from this loop.
					if(info.getAreaStat()>1){
						info.setBitmap(BitmapUtils.createTextMarker(context, String.valueOf(info.getAreaStat())));
					}
				}
			}
			break;
		case GOODS_SEARCH:
			Bundle goods_bundle = new Bundle();
			goods_bundle.putString("webTag", "ServerMap");
			goods_bundle.putString("action", "getGoodsByKeyWord");
			goods_bundle.putString("keyWord", keyWord);
			goods_bundle.putString("isCount", String.valueOf(1));
			goods_bundle.putString("FIdx", String.valueOf(startIndex));
			goods_bundle.putString("EIdx", String.valueOf(endIndex));
			goodsResult = HttpComm.requestMapGoodsSearch(goods_bundle);
			break;
		case USER_SEARCH: // 用户查询
			Bundle user_bundle = new Bundle();
			user_bundle.putString("webTag", "ServerMap");
			user_bundle.putString("action", "getUserByKeywords");
			user_bundle.putString("keyWord", keyWord);
			user_bundle.putString("isCount", String.valueOf(1));
			user_bundle.putString("FIdx", String.valueOf(startIndex));
			user_bundle.putString("EIdx", String.valueOf(endIndex));
			userResult = HttpComm.requestMapUserSearch(user_bundle);
			break;
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if(listener!=null){
			listener.onStart(showProgress);
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if(listener!=null){
			switch (searchType) {
			case AREA_SEARCH:
				// For area searches only a null reply counts as empty. A reply with a nonzero code
				// or no rows still goes to onAreaResult for the listener to inspect.
				if(areaResult!=null){
					listener.onAreaResult(areaResult, showEmpty);
				}else{
					listener.onNoResult(showEmpty);
				}
				break;
			case GOODS_SEARCH:
				if(goodsResult!=null){
					listener.onGoodsResult(goodsResult);
				}else{
					listener.onNoResult(showEmpty);
				}
				break;
			case USER_SEARCH:
				if(userResult!=null){
					listener.onUserResult(userResult);
				}else{
					listener.onNoResult(showEmpty);
				}
			}
			listener.onFinished();
		}
		super.onPostExecute(result);
	}

	
	
}
