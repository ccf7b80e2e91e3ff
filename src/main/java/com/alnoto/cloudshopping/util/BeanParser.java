/*
 * Turns JSON strings into bean objects, with one static method per bean type. Each method builds a
 * fresh Gson, passes it the matching TypeToken subclass so Gson knows the target type, and returns
 * the result. Any exception thrown while parsing is printed and swallowed, so a malformed string
 * yields null rather than an error. Gson also returns null for a null input string. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.HotSearchBean;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.bean.NewHomePageBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;
import com.alnoto.cloudshopping.bean.RaffleGoodsBean;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;

/**
 * 解析gson.
 * 
 */
public class BeanParser {
	/**
	 * Returns null when parsing fails, so every caller must check the result before using it.
	 */
	public static MemberInfoBean parseMemberInfo(String jsonStr) {
		MemberInfoBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			// getType on the named token subclass returns MemberInfoBean as a Type, which Gson
			// needs in order to know what object to build.
			bean = gson.fromJson(jsonStr, new MemberInfoTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/**
	 * Same contract as parseMemberInfo: a CodeBean on success, null on any exception.
	 */
	public static CodeBean parseCode(String jsonStr) {
		CodeBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new CodeTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/**
	 * Also returns null when the JSON is well formed but its shape does not fit PersonalInfoBean,
	 * since Gson reports that as a JsonParseException subclass.
	 */
	public static PersonalInfoBean parsePersonalInfo(String jsonStr) {
		PersonalInfoBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new PersonalInfoTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static NewHomePageBean parseHomePage(String jsonStr) {
		NewHomePageBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new HomePageTypeToken().getType());
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static RaffleGoodsBean parseRaffleGoods(String jsonStr) {
		RaffleGoodsBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new RaffleGoodsTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/**
	 * Parses into RaffledGoodsBean, a different type from RaffleGoodsBean above; the two token
	 * classes must not be swapped.
	 */
	public static RaffledGoodsBean parseRaffledGoods(String jsonStr) {
		RaffledGoodsBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new RaffledGoodsTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/**
	 * An empty JSON object gives an ADBean with default field values rather than null.
	 */
	public static ADBean parseAd(String jsonStr) {
		ADBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new ADBeanTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static AllGoodsBean parseAllGoods(String jsonStr) {
		AllGoodsBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new AllGoodsTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static HotSearchBean parseHotSearch(String jsonStr) {
		HotSearchBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new HotSearchTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static PersonalPurchaseRecordBean parsePurchaseRecord(String jsonStr) {
		PersonalPurchaseRecordBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new PurchaseRecordTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public static PersonalObtainedGoodsBean parseObtainedGoods(String jsonStr) {
		PersonalObtainedGoodsBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new ObtainedGoodsTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/**
	 * Null on failure, like every parser above.
	 */
	public static PersonalShaidanBean parseShaidan(String jsonStr) {
		PersonalShaidanBean bean = null;
		Gson gson = null;
		
		try {
			gson = new Gson();
			bean = gson.fromJson(jsonStr, new ShaidanTypeToken().getType());
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
}
