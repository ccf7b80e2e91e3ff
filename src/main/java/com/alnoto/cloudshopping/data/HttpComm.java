/*
 * Wraps the app's HTTP API. Each request method takes a Bundle whose "webTag" entry names the
 * endpoint path and whose other entries become parameters, sends it through getRequest or
 * postRequest, and turns the JSON body into a bean with Gson, giving null when sending or parsing
 * fails. getRequest and postRequest build the URL from HttpDns's base URL plus the app version
 * code and call doGet or doPost. When the server answers with code -1111, they pass the response's
 * time value to GlobalApplication and repeat the request once as a GET. A thrown error also
 * triggers one repeat, gated by the application-wide flagU. loginAndSync stores the credentials in
 * default SharedPreferences, then fetches the profile and merges the server cart into the local
 * one, and checkUpdateWithRetry polls the Update endpoint with a bounded number of delayed
 * retries.
 */
package com.alnoto.cloudshopping.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.bean.ActiveResultBean;
import com.alnoto.cloudshopping.bean.AddCartBean;
import com.alnoto.cloudshopping.bean.AddressBean;
import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.bean.AllPostSingleBean;
import com.alnoto.cloudshopping.bean.AllRaffledGoodsBean;
import com.alnoto.cloudshopping.bean.AreaBean;
import com.alnoto.cloudshopping.bean.BanlanceBean;
import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.CartBean;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;
import com.alnoto.cloudshopping.bean.GoodsDetailBean;
import com.alnoto.cloudshopping.bean.GoodsNextInfoBean;
import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;
import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;
import com.alnoto.cloudshopping.bean.HomePageBean;
import com.alnoto.cloudshopping.bean.IdentifyImageBean;
import com.alnoto.cloudshopping.bean.ImageTextBean;
import com.alnoto.cloudshopping.bean.InsertPostHitsBean;
import com.alnoto.cloudshopping.bean.InsertPostReplyBean;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.bean.LoginAuthBean;
import com.alnoto.cloudshopping.bean.LoginUserIDBean;
import com.alnoto.cloudshopping.bean.MapGoodsInfoBean;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;
import com.alnoto.cloudshopping.bean.MapInitCountBean;
import com.alnoto.cloudshopping.bean.MapInitDataBean;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.MyPostStateBean;
import com.alnoto.cloudshopping.bean.MyRecordBean;
import com.alnoto.cloudshopping.bean.MyRecordDetailBean;
import com.alnoto.cloudshopping.bean.NewNotifyCountBean;
import com.alnoto.cloudshopping.bean.OrderIdentifyBean;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.bean.PayResultBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;
import com.alnoto.cloudshopping.bean.PointDetailsBean;
import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.bean.PostSingleDetailBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.RaffleGoodsBean;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;
import com.alnoto.cloudshopping.bean.RechargeCardBean;
import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.bean.RemindBean;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;
import com.alnoto.cloudshopping.bean.SortBean;
import com.alnoto.cloudshopping.bean.SubmitPaymentBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;
import com.alnoto.cloudshopping.bean.UpdateCartBean;
import com.alnoto.cloudshopping.bean.WangyinPayBean;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.AppVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static and the class keeps no state of its own; the shared state it touches is
 * GlobalApplication's flagU and start time, the default SharedPreferences, and the ShoppingDao
 * store.
 */
public class HttpComm {

	private static final String TAG = "HttpComm";
	
	/**
	 * Typical shape of every request method here: the Bundle goes unchanged to getRequest, and
	 * Gson reads the raw body through a type-token object. When getRequest returns null, fromJson
	 * also yields null. Any exception, such as a JSON syntax error, is printed and leaves the
	 * result null. The call blocks for the whole network round trip, and the bean's own code field
	 * is never checked, so callers must test both for null and for the code.
	 */
	public static ADBean requestAd(Bundle data) {
		
		ADBean adBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new ADBeanTypeToken().getType();
			adBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return adBean;
	}
	
	/**
	 * The object returned here becomes checkUpdateWithRetry's result for the "update" action; a
	 * null from this method is what makes that method try again.
	 */
	public static CheckVersionObject requestCheckVersion(Bundle data) {
		
		CheckVersionObject versionObject = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CheckVersionObjectType().getType();
			versionObject = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionObject;
	}
	
	public static CheckPayTypeBean requestCheckPayType(Bundle data) {
		
		CheckPayTypeBean ctBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CheckPayTypeBeanType().getType();
			ctBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ctBean;
	}
	
	public static HomePageBean requestHomePage(Bundle data) {
		
		HomePageBean hpb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new HomePageBeanType().getType();
			hpb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return hpb;
	}
	
	/**
	 * loginAndSync calls this and treats getCode() == 0 as success; this method itself returns a
	 * bean carrying an error code unchanged.
	 */
	public static PersonalInfoBean requestPersonalInfo(Bundle data) {
		
		PersonalInfoBean pib = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PersonalInfoBeanType().getType();
			pib = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pib;
	}
	
	public static PersonalObtainedGoodsBean requestPersonalObtainedGoods(Bundle data) {
		
		PersonalObtainedGoodsBean pogb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PersonalObtainedGoodsBeanType().getType();
			pogb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pogb;
	}
	
	public static PersonalPurchaseRecordBean requestPersonalPurchaseRecord(Bundle data) {
		
		PersonalPurchaseRecordBean pprb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PersonalPurchaseRecordBeanType().getType();
			pprb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pprb;
	}
	
	public static PersonalShaidanBean requestPersonalShaidan(Bundle data) {
		
		PersonalShaidanBean psb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PersonalShaidanBeanType().getType();
			psb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return psb;
	}
	
	public static GoodsNextInfoBean requestGoodsNextInfo(Bundle data) {
		
		GoodsNextInfoBean psb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new GoodsNextInfoBeanType().getType();
			psb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return psb;
	}
	
	public static GoodsPeriodListBean requestGoodsPeriodList(Bundle data) {
		
		GoodsPeriodListBean gplb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new GoodsPeriodListBeanType().getType();
			gplb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return gplb;
	}
	
	public static GoodsDetailBean requestGoodsDetail(Bundle data) {
		
		GoodsDetailBean gdb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new GoodsDetailBeanTypeToken().getType();
			gdb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return gdb;
	}
	
	public static AllGoodsBean requestAllGoods(Bundle data) {
		
		AllGoodsBean agb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AllGoodsBeanTypeToken().getType();
			agb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return agb;
	}
	
	public static AllRaffledGoodsBean requestAllRaffledGoods(Bundle data) {
		
		AllRaffledGoodsBean argb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AllRaffledGoodsBeanTypeToken().getType();
			argb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return argb;
	}
	
	public static GoodsBuyRecordBean requestGoodsBuyRecord(Bundle data) {
		
		GoodsBuyRecordBean ggrb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new GoodsBuyRecordBeanTypeToken().getType();
			ggrb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ggrb;
	}
	
	public static RaffleGoodsBean requestRaffleGoods(Bundle data) {
		
		RaffleGoodsBean rgb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new RaffleGoodsBeanTypeToken().getType();
			rgb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rgb;
	}
	
	public static RaffledGoodsBean requestRaffledGoods(Bundle data) {
		
		RaffledGoodsBean rgb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new RaffledGoodsBeanTypeToken().getType();
			rgb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rgb;
	}
	
	public static SortBean requestSort(Bundle data) {
		
		SortBean sb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new SortBeanTypeToken().getType();
			sb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb;
	}
	
	public static GoodsPostSingleBean requestGoodsPostSingle(Bundle data) {
		
		GoodsPostSingleBean spsb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new GoodsPostSingleBeanTypeToken().getType();
			spsb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return spsb;
	}
	
	public static AllPostSingleBean requestAllPostSingle(Bundle data) {
		
		AllPostSingleBean apsb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AllPostSingleBeanTypeToken().getType();
			apsb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return apsb;
	}
	
	public static PostSingleDetailBean requestPostSingleDetail(Bundle data) {
		
		PostSingleDetailBean psdb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PostSingleDetailBeanTypeToken().getType();
			psdb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return psdb;
	}
	
	public static PostReplyBean requestPostReply(Bundle data) {
		
		PostReplyBean prb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PostReplyBeanTypeToken().getType();
			prb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return prb;
	}
	
	/**
	 * One of the few POST-based methods. The reply parameters travel in the request body rather
	 * than the URL, and a -1111 refusal makes postRequest repeat them as a GET with every entry in
	 * the query string.
	 */
	public static InsertPostReplyBean requestInsertPostReply(Bundle data) {
		
		InsertPostReplyBean ipsb = null;
		try {
			String json = postRequest(data);

			Gson gson = new Gson();
			Type type = new InsertPostReplyBeanType().getType();
			ipsb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ipsb;
	}
	
	/**
	 * Despite the insert, this goes out as a GET, with every parameter in the query string.
	 */
	public static InsertPostHitsBean requestInsertPostHits(Bundle data) {
		
		InsertPostHitsBean iphb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new InsertPostHitsBeanType().getType();
			iphb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return iphb;
	}
	
	public static ImageTextBean requestImageText(Bundle data) {
		
		ImageTextBean itb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new ImageTextBeanTypeToken().getType();
			itb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return itb;
	}
	
	public static TimeRecordBean requestTimeRecord(Bundle data) {
		
		TimeRecordBean trb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new TimeRecordBeanTypeToken().getType();
			trb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return trb;
	}
	
	public static CalculatorResultBean requestCalculatorResult(Bundle data) {
		
		CalculatorResultBean crb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CalculatorResultBeanTypeToken().getType();
			crb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return crb;
	}
	
	/**
	 * Adding to the cart is also a GET; only the parse type differs from the neighbouring methods.
	 */
	public static AddCartBean requestAddCart(Bundle data) {
		
		AddCartBean addCartBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AddCartBeanType().getType();
			addCartBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return addCartBean;
	}
	
	/**
	 * requestCart and requestCartList both return CartBean but parse through different token
	 * classes, CartBeanTypeToken and CartBeanListTypeToken, so the two are not interchangeable for
	 * the same endpoint.
	 */
	public static CartBean requestCart(Bundle data) {
		
		CartBean cartBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CartBeanTypeToken().getType();
			cartBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cartBean;
	}
	
	public static UpdateCartBean requestUpdateCart(Bundle data) {
		
		UpdateCartBean ucBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new UpdateCartBeanTypeToken().getType();
			ucBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ucBean;
	}
	
	/**
	 * loginAndSync uses this variant and reads getRows() from the result as the server-side cart.
	 */
	public static CartBean requestCartList(Bundle data) {
		
		CartBean cartListBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CartBeanListTypeToken().getType();
			cartListBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cartListBean;
	}
	
	public static MyObtainedGoodsBean requestMyObtainedGoods(Bundle data) {
		
		MyObtainedGoodsBean mygbean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MyObtainedGoodsBeanType().getType();
			mygbean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mygbean;
	}
	
	public static MyPostStateBean requestMyPostState(Bundle data) {
		
		MyPostStateBean mypsBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MyPostStateBeanType().getType();
			mypsBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mypsBean;
	}
	
	/**
	 * GET variant parsed with UpLoadPicBeanTypeTwo; requestUploadPicPost returns the same bean
	 * type by POST and parses it with UpLoadPicBeanTypeOne.
	 */
	public static UpLoadPicBean requestUploadPic(Bundle data) {
		
		UpLoadPicBean uploadPicBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new UpLoadPicBeanTypeTwo().getType();
			uploadPicBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return uploadPicBean;
	}
	

	public static UpLoadPicBean requestUploadPicPost(Bundle data) {
		
		UpLoadPicBean uploadPicBean = null;
		try {
			String json = postRequest(data);

			Gson gson = new Gson();
			Type type = new UpLoadPicBeanTypeOne().getType();
			uploadPicBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return uploadPicBean;
	}
	
	public static OrderInfoBean requestOrderInfo(Bundle data) {
		
		OrderInfoBean orderInfoBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new OrderInfoBeanType().getType();
			orderInfoBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderInfoBean;
	}
	
	public static AddressBean requestAddress(Bundle data) {
		
		AddressBean add = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AddressBeanType().getType();
			add = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return add;
	}
	
	public static FriendsBean requestFriends(Bundle data) {
		
		FriendsBean fb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new FriendsBeanType().getType();
			fb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fb;
	}
	
	/**
	 * Parsed with CodeBeanTypeTwo; checkUpdateWithRetry uses it for the "check" action.
	 */
	public static CodeBean requestStatus(Bundle data) {
		
		CodeBean codeBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CodeBeanTypeTwo().getType();
			codeBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return codeBean;
	}
	
	/**
	 * POST counterpart of requestStatus, parsed with CodeBeanTypeThree.
	 */
	public static CodeBean requestStatusPost(Bundle data) {
		
		CodeBean codeBean = null;
		try {
			String json = postRequest(data);

			Gson gson = new Gson();
			Type type = new CodeBeanTypeThree().getType();
			codeBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return codeBean;
	}
	
	public static BanlanceBean requestBalance(Bundle data) {

		BanlanceBean banlanceBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new BanlanceBeanTypeToken().getType();
			banlanceBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return banlanceBean;
	}
	
	public static ConsumeBean requestConsume(Bundle data) {

		ConsumeBean banlanceBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new ConsumeBeanType().getType();
			banlanceBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return banlanceBean;
	}
	
	public static MyRecordBean requestMyRecord(Bundle data) {

		MyRecordBean myRecordBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MyRecordBeanTypeToken().getType();
			myRecordBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return myRecordBean;
	}
	
	public static MyRecordDetailBean requestMyRecordDetail(Bundle data) {

		MyRecordDetailBean myRecordDetailBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MyRecordDetailBeanType().getType();
			myRecordDetailBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return myRecordDetailBean;
	}
	
	public static RegsnBean requestRegsn(Bundle data) {

		RegsnBean regsnBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new RegsnBeanType().getType();
			regsnBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return regsnBean;
	}
	
	/**
	 * Payment submission is a plain GET like the others. A network error and a malformed reply
	 * both come back as null, so a caller cannot tell them apart.
	 */
	public static SubmitPaymentBean requestSubmitPayment(Bundle data) {

		SubmitPaymentBean spb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new SubmitPaymentBeanTypeToken().getType();
			spb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return spb;
	}
	
	public static WangyinPayBean requestWangyinPay(Bundle data) {

		WangyinPayBean wpb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new WangyinPayBeanType().getType();
			wpb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return wpb;
	}
	
	public static PayResultBean requestPayResult(Bundle data) {

		PayResultBean wpb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PayResultBeanType().getType();
			wpb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return wpb;
	}

	public static AreaBean requestArea(Bundle data) {

		AreaBean areaBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new AreaBeanType().getType();
			areaBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return areaBean;
	}
	
	public static RemindBean requestRemind(Bundle data) {

		RemindBean remindBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new RemindBeanType().getType();
			remindBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return remindBean;
	}
	
	public static ActiveResultBean requestActiveResult(Bundle data) {

		ActiveResultBean resultBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new ActiveResultBeanType().getType();
			resultBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultBean;
	}

	public static LoginUserIDBean requestLoginUserId(Bundle data) {

		LoginUserIDBean loginUserIdBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new LoginUserIDBeanTypeToken().getType();
			loginUserIdBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return loginUserIdBean;
	}

	/**
	 * 返回服务器响应的code，失败时返回-1
	 */
	public static int requestCode(Bundle data) {

		int code;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CodeBeanTypeOne().getType();
			// When the body is null or not an object, fromJson gives null and getCode() throws a
			// NullPointerException, which the catch turns into -1. So -1 covers network and parse
			// failures alike, and also matches a server that really answers -1.
			code = ((CodeBean) gson.fromJson(json, type)).getCode();

		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}

		return code;
	}

	public static LoginAuthBean requestLoginAuth(Bundle data) {

		LoginAuthBean loginAuthBean = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new LoginAuthBeanType().getType();
			loginAuthBean = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return loginAuthBean;
	}

	public static PrivateMessageBean requestPrivateMessage(Bundle data) {

		PrivateMessageBean pmb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PrivateMessageBeanType().getType();
			pmb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pmb;
	}

	public static SystemMsgBean requestSystemMsg(Bundle data) {

		SystemMsgBean smb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new SystemMsgBeanType().getType();
			smb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return smb;
	}

	public static NewNotifyCountBean requestNewNotifyCount(Bundle data) {

		NewNotifyCountBean nncb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new NewNotifyCountBeanType().getType();
			nncb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return nncb;
	}

	public static MapInitCountBean requestMapInitCount(Bundle data) {

		MapInitCountBean micb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MapInitCountBeanType().getType();
			micb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return micb;
	}

	public static MapInitDataBean requestMapInitData(Bundle data) {

		MapInitDataBean midb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MapInitDataBeanType().getType();
			midb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return midb;
	}

	public static MapGoodsSearchBean requestMapGoodsSearch(Bundle data) {

		MapGoodsSearchBean mgsb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MapGoodsSearchBeanType().getType();
			mgsb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mgsb;
	}

	public static MapUserSearchBean requestMapUserSearch(Bundle data) {

		MapUserSearchBean musb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MapUserSearchBeanType().getType();
			musb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return musb;
	}

	public static MapGoodsInfoBean requestMapGoodsInfo(Bundle data) {

		MapGoodsInfoBean mgib = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new MapGoodsInfoBeanType().getType();
			mgib = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mgib;
	}

	public static LocationInfoBean requestLocationInfo(Bundle data) {

		LocationInfoBean lib = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new LocationInfoBeanType().getType();
			lib = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lib;
	}

	public static PointDetailsBean requestPointDetails(Bundle data) {

		PointDetailsBean pdb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new PointDetailsBeanType().getType();
			pdb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pdb;
	}

	public static LimitGoodsBean requestLimitGoods(Bundle data) {

		LimitGoodsBean lgb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new LimitGoodsBeanType().getType();
			lgb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lgb;
	}

	public static LimitBuyNewLotteryBean requestLimitBuyNewLottery(Bundle data) {

		LimitBuyNewLotteryBean lbnlb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new LimitBuyNewLotteryBeanType().getType();
			lbnlb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lbnlb;
	}

	public static CheckLimitBuyForUserBean requestCheckLimitBuyForUser(Bundle data) {

		CheckLimitBuyForUserBean clbb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new CheckLimitBuyForUserBeanType().getType();
			clbb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return clbb;
	}

	public static RechargeCardBean requestRechargeCard(Bundle data) {

		RechargeCardBean rcb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new RechargeCardBeanType().getType();
			rcb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rcb;
	}

	public static ShaiDanDraftSQLBean requestShaiDanDraft(Bundle data) {

		ShaiDanDraftSQLBean sddb = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new ShaiDanDraftSQLBeanType().getType();
			sddb = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sddb;
	}

	public static OrderPaperAndAttrBean requestOrderPaperAndAttr(Bundle data) {

		OrderPaperAndAttrBean opab = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new OrderPaperAndAttrBeanType().getType();
			opab = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return opab;
	}

	public static OrderIdentifyBean requestOrderIdentify(Bundle data) {

		OrderIdentifyBean oib = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new OrderIdentifyBeanType().getType();
			oib = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return oib;
	}

	public static IdentifyImageBean requestIdentifyImage(Bundle data) {

		IdentifyImageBean iib = null;
		try {
			String json = getRequest(data);

			Gson gson = new Gson();
			Type type = new IdentifyImageBeanType().getType();
			iib = gson.fromJson(json, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return iib;
	}

	/**
	 * Overload for callers without a code string; it forwards null in its place.
	 */
	public static PersonalInfoBean loginAndSync(Context mContext, CodeBean codeBean) {
		return loginAndSync(mContext, null, codeBean);
	}

	/**
	 * Runs two blocking GET requests in sequence, so callers need a background thread. codeBean
	 * must be non-null, because its getters are called without a check and an exception there is
	 * not caught.
	 */
	public static PersonalInfoBean loginAndSync(Context mContext, String code,
			CodeBean codeBean) {
		// --保存verifycode和keyauth到sharedpreferences
		SharedPreferences.Editor sharedata = PreferenceManager
				.getDefaultSharedPreferences(mContext).edit();
		// VerifyCode is the key that checkUpdateWithRetry later reads back as the auth parameter;
		// keyauth and the save time are stored alongside it.
		sharedata.putString("VerifyCode", codeBean.getVerifyCode());
		sharedata.putString("keyauth", codeBean.getAuthName());
		sharedata.putLong("currentTimeMillis", System.currentTimeMillis());
		// commit() writes synchronously, so code that reads these preferences after this point
		// sees the new credentials.
		sharedata.commit();

		// 获取个人资料数据并更新DB
		Bundle getUserLoginInfo = new Bundle();
		getUserLoginInfo.putString("webTag", "Member");
		getUserLoginInfo.putString("action", "getUserLoginInfo");
		// The verify code is taken from codeBean rather than reread from preferences and is sent
		// as the auth parameter.
		getUserLoginInfo.putString("auth", codeBean.getVerifyCode());
		PersonalInfoBean pib = (PersonalInfoBean) HttpComm
				.requestPersonalInfo(getUserLoginInfo);
		// Only a response with code 0 is stored locally; a null or non-zero result is still
		// returned to the caller unchanged.
		if (pib != null && pib.getCode() == 0) {
			ShoppingDao.getInstance().savePersonalInfo(pib);
		}

		// 同步云端购物车数据移动至本地
		Bundle getCartListByUserID = new Bundle();
		getCartListByUserID.putString("webTag", "shopCart");
		getCartListByUserID.putString("action", "getCartListByUserID");
		getCartListByUserID.putString("auth", codeBean.getVerifyCode());
		CartBean cartListBean = HttpComm
				.requestCartList(getCartListByUserID);
		// A failed or non-zero cart response leaves the local cart exactly as it was.
		if (cartListBean != null) {
			if (cartListBean.getCode() == 0) {
				MainTabActivity mainTabActivity;
				// The local cart is read before clearCart so its items survive the clear and can
				// be merged with the server rows; reversing these steps would drop every item held
				// only locally.
				List<Cart> listone = ShoppingDao.getInstance()
						.getCarts();
				List<Cart> listtwo = cartListBean.getRows();
				ShoppingDao.getInstance().clearCart();
				// The list returned by AppUtils.mergeCarts replaces the whole local cart.
				listone = AppUtils.mergeCarts(listone, listtwo);
				ShoppingDao.getInstance().saveCarts(listone); // 将购物车条目写入数据库

				// The main tab screen is looked up in GlobalApplication's registry and, if
				// present, sent message 12 on its handler. When it is not registered, the database
				// is still updated but no message is sent.
				mainTabActivity = (MainTabActivity) GlobalApplication
						.getTempActivity("MainTabActivity");
				if (mainTabActivity != null) {
					mainTabActivity.handler.sendEmptyMessage(12);
				}


			}
		}

		return pib;
	}

	/**
	 * Attempt ceiling for checkUpdateWithRetry. A call starting from retryTimes 0 makes attempts
	 * that raise the counter to 1, 2, 3, 4 and 5, and stops after the fifth because 5 < 5 is
	 * false.
	 */
	private static final int MAX_RETRIES = 5;
	/**
	 * Pause between attempts, in milliseconds; five attempts include four pauses, or eight seconds
	 * of sleeping.
	 */
	private static final long RETRY_DELAY_MS = 2000;

	/**
	 * 检查版本更新,如果是服务器端异常则隔2秒钟请求一次
	 */
	public static Serializable checkUpdateWithRetry(String action,
			boolean isRetry, int retryTimes) {
		// Returns a CheckVersionObject for "update", a CodeBean for "check", or null. retryTimes
		// counts attempts already made, and each recursive call passes the raised count, so
		// recursion depth is bounded by MAX_RETRIES.
		Serializable result = null;
		int ii = retryTimes;
		Bundle data = new Bundle();
		String auth = "";

		try {
			if (action != null) {
				data.putString("webTag", "Update");
				if ("update".equals(action)) {
					// The login user is refreshed and the stored VerifyCode read only when a
					// verify code exists; otherwise the update request goes out with auth still at
					// its initial value.
					if(GlobalApplication.hasVerifyCode()) {
						AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
						SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
						auth = defaultPreferences.getString("VerifyCode", "");
					}
					data.putString("action", "update");
					data.putString("auth", auth);
					result = HttpComm.requestCheckVersion(data);
				} else if ("check".equals(action)) {
					data.putString("action", "check");
					result = HttpComm.requestStatus(data);
				}
				// The counter advances whether or not the request succeeded. A null or
				// unrecognised action also counts as an attempt, so it is retried with nothing
				// sent until the limit.
				ii++;
			} else {
				ii++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Retries only when the caller asked for it and no result came back; with isRetry false,
		// exactly one attempt is made.
		if (isRetry && result == null && ii < MAX_RETRIES) {

			try {
				// An interrupted sleep is swallowed and the retry still proceeds.
				Thread.sleep(RETRY_DELAY_MS);
			} catch (InterruptedException e) {
			}
			result = checkUpdateWithRetry(action, isRetry, ii);
		}

		return result;

	}

	/**
	 * 发送post请求并处理服务器响应是否有效
	 */
	public static String postRequest(Bundle data) {
		// Default entry point; runFirst true allows one repeat on a refusal or an exception.
		return postRequest(data, true);
	}

	/**
	 * 发送post请求并处理服务器响应是否有效
	 */
	public static String postRequest(Bundle data, boolean runFirst) {
		// runFirst marks the first attempt, and every repeat passes false so it cannot repeat
		// again. Only webTag and action go into the URL here, while doPost sends every other
		// entry, action included, in the body. Example: base B, webTag "Member", action "x" and
		// version code 7 give B + "Member?action=x&appCode=7".
		String responseStr = null;
		String url, host, action;
		try {

			// 获取服务器IP地址

			HttpDns.refreshIps();
			host = HttpDns.getAndroidApiUrl();

			url = host;
			// webTag is appended to the HttpDns base URL with no separator added between them.
			url = url.concat(data.getString("webTag"));
			action = data.getString("action");

			url += "?action=" + action;
			url += "&appCode="
					+ AppVersion.getVersionCode();

			responseStr = doPost(url, action, null, data); // 执行post请求，获取服务器响应

			String errorString = "error: Illegal request.";
			// An empty body fails this test and falls through to return null, the same outcome as
			// a failed request.
			if (responseStr != null && !responseStr.equals("")
					&& responseStr.length() > 0) {
				// 判断服务器响应有效性
				if (responseStr.equals(errorString)) {
					// The literal refusal text is logged but is still returned as the response for
					// the caller to handle.
					AppLog.logError(TAG, "request has refused!!!");
				} else {
					try {
						Gson gson = new Gson();
						Type type = new CodeBeanTypeToken().getType();
						// Every other body is first read as a CodeBean just to check its code. A
						// body that is not a JSON object throws here, is caught below, and the raw
						// text is returned anyway.
						CodeBean cb = gson.fromJson(responseStr, type);
						if (cb.getCode() == -1111) {
							AppLog.logError(TAG, "request has refused!!!code: "
									+ cb.getCode());
							if(cb.getTime() != 0) {
								// The cast applies before the multiplication, so the product is
								// computed in long arithmetic: a time of 1500000000 becomes
								// 1500000000000, which would not fit in an int.
								GlobalApplication.setStartTime(Long.valueOf((long)cb.getTime()*1000));
							}
							if (runFirst) {
								// The repeat is a GET with runFirst false, so its result is
								// returned even if it is refused again, and the POST's response is
								// discarded.
								return getRequest(data, false); // 如果服务器响应无效，则以get请求再次执行
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return responseStr;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// flagU is application-wide and this class only sets it to true. Once any request has
			// used this repeat, later exceptions in either method return null without repeating.
			if (!GlobalApplication.isFlagU()) {
				if (runFirst) {
					GlobalApplication.setFlagU(true);
					return postRequest(data, false); // 此处是添加此处加入重连只一次,避免连续递归请求
				}
			}
		}
		// Reached after an empty body, after an exception on a repeat, or when flagU already
		// blocks the repeat.
		return null;

	}

	/**
	 * get请求
	 *
	 * @param url
	 */
	public static String doGet(String url, String loggingHint) {
		// Delegates with a null third argument for the connection factory.
		return doGet(url, loggingHint, null);
	}

	/**
	 * Sends the bundle as a form-style body to urlString. It returns the response read line by
	 * line with line breaks dropped, or null when no connection can be created, the status is not
	 * 200, or anything throws.
	 */
	public static String doPost(String urlString, String loggingHint,
			String rpcMethodName, Bundle bundle) {

		HttpURLConnection urlConnection = null;
		InputStream is = null;
		String result;
		OutputStream os = null;

		try {

			result = null;
			byte[] data;
			urlConnection = HttpConnectionFactory.createPostConnection(
					urlString, loggingHint, rpcMethodName);
			// A null connection from the factory ends the call before any body is built.
			if (urlConnection == null) {
				return null;
			}
			HttpDns.refreshIps();

			StringBuffer stringBuffer = new StringBuffer();

			// Every entry except webTag becomes key=value, joined by '&', and the pairs follow the
			// Bundle's key iteration order.
			for (Iterator<String> ito = bundle.keySet().iterator(); ito != null
					&& ito.hasNext();) {
				String key = ito.next();
				if ("webTag".equals(key)) {
					continue;
				}
				// Bundle.getString gives null for a non-String value, and StringBuffer appends
				// that as the text "null".
				String value = (String) bundle.getString(key);
				stringBuffer.append(key).append('=').append(value);
				if (ito.hasNext()) {
					stringBuffer.append('&');
				}
			}

			// getBytes() uses the platform default charset, and Content-Length counts bytes, not
			// characters; a value with one two-byte character adds 2 to the length.
			data = stringBuffer.toString().getBytes();
			urlConnection.setRequestProperty("Content-Length",
					String.valueOf(data.length));
			os = urlConnection.getOutputStream();
			os.write(data);

			// Unlike doGet, a non-200 status here yields null rather than an empty string.
			if (urlConnection.getResponseCode() != 200) {
				AppLog.logWarning(TAG, "doPost Fail,ResponseCode: "
						+ urlConnection.getResponseCode());
				return null;
			}

			is = urlConnection.getInputStream();
			BufferedReader r = new BufferedReader(new InputStreamReader(is));

			StringBuilder total = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null) {
				total.append(line);
			}

			result = total.toString();

		} catch (Exception e) {
			// Any failure, including an I/O error during the write, returns null without logging;
			// the finally block still closes the streams and disconnects.
			return null;
		} finally {
			// The streams are closed before disconnect, so the connection is released last.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Thin delegates to HttpConnectionFactory for callers that read the connection themselves.
	 */
	public static HttpURLConnection openConnection(String urlString) {
		return HttpConnectionFactory.createGetConnection(urlString);
	}

	public static HttpURLConnection openConnection(String urlString,
			String call, String afrs) {
		return HttpConnectionFactory.createPostConnection(urlString, call, afrs);
	}

	public static String getRequest(Bundle data) {
		// Default entry point; the first attempt, so one repeat is allowed.
		return getRequest(data, true);
	}

	/**
	 * 发送get请求并处理服务器响应是否有效
	 */
	public static String getRequest(Bundle data, boolean runFirst) {
		// Every entry except webTag, action included, goes into the query string. Each pair is
		// prefixed with "&", and the first "&" is turned into "?" at the end. Example: base B,
		// webTag "Cart", entries action=list and auth=A, and version code 7 give B +
		// "Cart?action=list&auth=A&appCode=7", with pair order following the key set.
		String responseStr = null;

		try {

			HttpDns.refreshIps();
			String webTag = HttpDns.getAndroidApiUrl();

			// Despite its name, this variable holds the whole URL as it is built.
			webTag = webTag.concat(data.getString("webTag"));

			Iterator<String> it = data.keySet().iterator();
			while (it != null && it.hasNext()) {
				String key = it.next();
				if ("webTag".equals(key)) {
					continue;
				}
				String value = (String) data.getString(key);

				webTag = webTag + "&" + key + "=" + value;
			}

			webTag = webTag
					+ "&appCode="
					+ AppVersion.getVersionCode();
			// replaceFirst takes a regular expression, but "&" has no special meaning there, so it
			// matches the first literal ampersand; with no other entries, that is the one before
			// appCode.
			webTag = webTag.replaceFirst("&", "?");
			// action doubles as the logging hint, so the log shows the action name rather than the
			// full URL.
			responseStr = doGet(webTag, data.getString("action"));

			String errorString = "error: Illegal request.";
			// doGet returns an empty string on a non-200 status, so this check turns such a status
			// into a null result.
			if (responseStr != null && !responseStr.equals("")
					&& responseStr.length() > 0) {
				// 判断服务器响应有效性
				if (responseStr.equals(errorString)) {
					AppLog.logError(TAG, "request has refused!!!");
				} else {
					try {
						Gson gson = new Gson();
						Type type = new CodeBeanListTypeToken().getType();
						CodeBean cb = gson.fromJson(responseStr, type);
						// Mirrors the refusal check in postRequest, but the repeat here is again a
						// GET of the same bundle with runFirst false.
						if (cb.getCode() == -1111) {
							AppLog.logError(TAG, "request has refused!!!code: "
									+ cb.getCode());
							if(cb.getTime() != 0) {
								GlobalApplication.setStartTime(Long.valueOf((long)cb.getTime()*1000));
							}
							if (runFirst) {
								return getRequest(data, false); // 如果服务器响应无效，则再次执行此方法
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return responseStr;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Shares flagU with postRequest, so a repeat used up in one method also blocks it in
			// the other.
			if (!GlobalApplication.isFlagU()) {
				if (runFirst) {
					GlobalApplication.setFlagU(true);
					return getRequest(data, false); // 此处是添加此处加入重连只一次,避免连续递归请求
				}
			}
		}
		return null;

	}

	/**
	 * get请求
	 *
	 * @param url
	 * @param loggingHint
	 */
	public static String doGet(String url, String loggingHint, String afrs) {
		// Returns null when no connection could be made or an exception occurs, an empty string on
		// a non-200 status, and otherwise the UTF-8 body with line breaks removed; getRequest
		// relies on the empty-string case to treat a bad status as no response.
		String result = null;

		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			AppLog.logInfo(TAG, "doGet url =  " + url);
			conn = HttpConnectionFactory.createHtmlGetConnection(url, loggingHint, afrs);
			if(conn == null) {
				return result;
			}
			// Set to empty first so the log call below can call equals on it even when the status
			// was not 200.
			result = "";

			int ResponseCode = conn.getResponseCode();
			if (ResponseCode != 200) {
				AppLog.logWarning(TAG, "doGet Fail,ResponseCode: "
						+ conn.getResponseCode());
				is = null;
			} else {
				is = conn.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));

				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}

				result = total.toString();
			}

			// An empty result is logged as "null"; the hint, when given, replaces the URL in the
			// log.
			AppLog.logInfo(TAG,
					(loggingHint != null ? loggingHint : url) + " --> "
							+ (result.equals("") ? "null" : result));

			// Returning inside try still runs the finally block, which closes the stream and
			// disconnects.
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (conn != null)
					conn.disconnect();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * GET of a webTag/action bundle, returning the raw body for the caller to parse (as
	 * getRequest, with its refusal retry).
	 */
	public static String doGet(Bundle data) {
		// Because it goes through getRequest, the flagU-gated repeat after an exception also
		// applies here.
		return getRequest(data);
	}

	public static String doGet(String url) {

		// Passes no logging hint, so the full URL is logged, and passes the string "null" rather
		// than a null reference as the third argument.
		return doGet(url, null, "null");

	}

}
