/*
 * Builds the parameter Bundles for server requests. Each builder first puts a "webTag" key and an
 * "action" key, then adds the fields of that one call. Every value is stored as a string, so
 * numbers go out as decimal text made with +"" or String.valueOf. The result-code, page-type and
 * upload-tag constants are shared values for callers; no method in this class reads them.
 */
package com.alnoto.cloudshopping.util;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.MemberInfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiParams {
	/**
	 * RESULT_NONE is zero, the failure codes are negative and only RESULT_SUCCESS is positive, so
	 * the sign alone separates success from failure.
	 */
	public static final int RESULT_NONE = 0;
	public static final int RESULT_FAILED = -1;
	public static final int RESULT_FAILED_NETWORK = -2;
	public static final int RESULT_FAILED_AUTH = -3;
	public static final int RESULT_SUCCESS = 1;
	public static final int PAGE_TYPE_ONE = 1;
	public static final int PAGE_TYPE_TWO = 2;
	public static final int PAGE_TYPE_THREE = 3;
	public static final int PAGE_TYPE_FOUR = 4;
	public static final String UPLOAD_PHOTO_TAG ="UploadPhoto";
	
	public static Bundle getADListParams(int type){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getADListForPage");
		// The int is sent as its decimal text, e.g. type 5 is stored as "5".
		bundle.putString("sortID", type+"");
		return bundle;
	}
	
	public static Bundle getDefaultADListParams(){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getADListForPage");
		// Same request as getADListParams, with sortID fixed to "13", so it equals
		// getADListParams(13).
		bundle.putString("sortID", "13");
		return bundle;
	}
	
	public static Bundle getStartRaffleGoodsListByTimeParams(String time,int quantity){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getStartRaffleGoodsList");
		bundle.putString("time", time);
		bundle.putString("quantity", String.valueOf(quantity));
		return bundle;
	}
	
	public static Bundle getStartRaffleGoodsListParams(int fIdx){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getStartRaffleGoodsList");
		// The int argument is sent under the "time" key. quantity is Integer.MAX_VALUE
		// ("2147483647"), so this matches
		// getStartRaffleGoodsListByTimeParams(String.valueOf(fIdx), Integer.MAX_VALUE).
		bundle.putString("time", fIdx + "");
		bundle.putString("quantity", Integer.MAX_VALUE + "");
		return bundle;
	}
	
	public static Bundle getHomePageParams(){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getHomePage");
		return bundle;
	}
	
	public static Bundle getSearchListParams(String key,int fIdx,int EIdx,int order,int isCount){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getSearchListAll");
		bundle.putString("key", key);
		// FIdx, EIdx, orderFlag and isCount are passed through as given. Nothing checks that fIdx
		// is below EIdx.
		bundle.putString("FIdx", fIdx + "");
		bundle.putString("EIdx", EIdx + "");
		bundle.putString("orderFlag", order + "");
		bundle.putString("isCount", isCount + "");
		return bundle;
	}
	public static Bundle getHotSearchParams(){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getHotSearch");
		return bundle;
	}
	
	public static Bundle getBarcodeInfoParams(int barcodeID){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "index");
		bundle.putString("action", "getBarcodeRNOInfo");
		// The id goes under the key "codeID" as decimal text.
		bundle.putString("codeID", String.valueOf(barcodeID));
		return bundle;
	}
	
	public static Bundle getMemberCenterParams(){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Member");
		bundle.putString("action", "getMemberCenterUserInfo");
		return bundle;
	}
	
	public static Bundle insertPostHitsParams(int postId){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "post");
		bundle.putString("action", "insertPostHits");
		bundle.putString("postid", postId+"");
		return bundle;
	}
	
	/**
	 * Only set fields are added. A string must be non-null, and every string except name and
	 * signature must also be non-blank after trim. Area ids and sex must be positive, so a value
	 * of 0 is left out of the request.
	 */
	public static Bundle updateUserParams(MemberInfoBean info){
		Bundle params = new Bundle();
		try {
			params.putString("webTag", "Member");
			params.putString("action", "updateUserTo");
			if(info.getUserName()!=null){
				// Name and signature are URL-encoded as UTF-8, e.g. a space becomes "+". The area
				// names, birthday and QQ strings are stored raw.
				params.putString("userName", URLEncoder.encode(info.getUserName(),"UTF-8"));
			}
			if(info.getUserSignature()!=null){
				params.putString("userSign",URLEncoder.encode(info.getUserSignature(),"UTF-8"));
			}
			if(info.getUserBirthArea()>0){
				params.putString("userBirthArea", info.getUserBirthArea()+"");
			}
			if(info.getUserBirthAreaName() != null && !info.getUserBirthAreaName().trim().equals("")){
				params.putString("birthAreaName", info.getUserBirthAreaName());
			}
			if(info.getUserLiveArea() > 0){
				params.putString("userLiveArea", info.getUserLiveArea()+"");
			}
			if(info.getUserLiveAreaName() != null && !info.getUserLiveAreaName().trim().equals("")){
				params.putString("liveAreaName", info.getUserLiveAreaName());
			}
			if(info.getUserBirthDay() != null && !info.getUserBirthDay().trim().equals("")){
				params.putString("userBirthDay", info.getUserBirthDay());
			}
			if(info.getUserQQ() != null && !info.getUserQQ().trim().equals("")){
				params.putString("userQQ", info.getUserQQ());
			}
			if(info.getUserSex() > 0){
				params.putString("userSex", info.getUserSex()+"");
			}
		} catch (UnsupportedEncodingException e) {
			// If encoding throws, the keys added before the failure are still returned.
			e.printStackTrace();
		}
		return params;
	}
	
	public static Bundle getUserInfoParams(String encodeWeb,String auth){
		Bundle params = new Bundle();
		params.putString("webTag", "userPage");
		params.putString("action", "getUserInfo");
		params.putString("auth", auth);
		// encodeWeb is stored under "userWeb" exactly as given; no encoding happens here.
		params.putString("userWeb", encodeWeb);
		return params;
	}
	
	public static Bundle getUserPageBuyRafPostsParams(int type,String userWeb,int FIdx,int EIdx,int isCount){
		Bundle params = new Bundle();
		params.putString("webTag", "userPage");
		params.putString("action", "getUserPageBuyRafPosts");
		params.putString("type", type + "");
		// userWeb is stored raw. type, FIdx, EIdx and isCount are sent as decimal text with no
		// range checks.
		params.putString("userWeb", userWeb);
		params.putString("FIdx", FIdx + "");
		params.putString("EIdx", EIdx + "");
		params.putString("isCount", isCount + "");
		return params;
	}
	
	public static Bundle getUserLoginInfoParams(String auth){
		Bundle params = new Bundle();
		params.putString("webTag", "Member");
		params.putString("action", "getUserLoginInfo");
		// auth is stored as given. A null auth puts a null value under the key.
		params.putString("auth", auth);
		return params;
	}
	
}
