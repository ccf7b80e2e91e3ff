/*
 * Owns the app's SQLite database file through one shared SQLiteOpenHelper. getInstance builds the
 * helper lazily from GlobalApplication's context. SQLiteOpenHelper then calls onCreate when the
 * file is missing, or onUpgrade when the stored version is below DB_VERSION. onCreate builds every
 * table at the current layout in one pass. onUpgrade brings an older file forward by letting
 * switch cases fall through from the stored version. The static SQL constants are shared by both
 * paths, so a table made by either path comes from the same statement.
 */
package com.alnoto.cloudshopping.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnoto.cloudshopping.GlobalApplication;

public class CloudShoppingDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "CloudShopping.db";
	/**
	 * Raising this number is what makes SQLiteOpenHelper call onUpgrade with the stored number as
	 * oldVersion. Any new schema change needs a case in that switch, and it also has to appear in
	 * onCreate for fresh installs.
	 */
	private static final int DB_VERSION = 7;
	/**
	 * The one shared helper, assigned only inside getInstance. Both constructors are private, so
	 * no other instance can be built.
	 */
	private static CloudShoppingDbHelper instance;
	/**
	 * Table statements are kept as constants, unlike the ones local to onCreate, because onUpgrade
	 * also executes them when it adds these tables to an older database.
	 */
	private static final String CREATE_SEARCH_HISTORY = "CREATE TABLE SearchHistroy (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, content VARCHAR(256));";
	/**
	 * Each ALTER adds a single column to an existing table, because SQLite's ADD COLUMN takes one
	 * column per statement. These run only from onUpgrade, since onCreate already declares every
	 * one of these columns.
	 */
	private static final String ALTER_CART_CODE_TYPE = "alter table cart add column codeType Integer";
	private static final String ALTER_CART_CODE_LIMIT_BUY = "alter table cart add column codeLimitBuy Integer";
	private static final String ALTER_CART_BUY_NUM = "alter table cart add column buyNum Integer";
	private static final String ALTER_CART_IS_UPDATE = "alter table cart add column isUpdate Integer";
	private static final String ALTER_GOODS_INFO_GOODS_PIC = "alter table goodsInfo add column goodsPic Integer";
	private static final String ALTER_GOODS_INFO_GOODS_TYPE = "alter table goodsInfo add column goodsType Integer";
	private static final String ALTER_GOODS_INFO_BARA_TTACH_NAME = "alter table goodsInfo add column baraTtachName VARCHAR(256)";

	private static final String CREATE_PERSONAL = "create table personal(id Integer not null primary key autoincrement,"
            +"userID Integer,"
            +"userWeb varchar(24),"
            +"userPhoto varchar(128),"
            +"userName varchar(48),"
            +"descName varchar(128),"
            +"userExperience Integer,"
            +"grade Integer,"
            +"gradeName varchar(48),"
            +"addr varchar(256),"
            +"sign varchar(256),"
            +"userBirthAreaName varchar(128),"
            +"points Long,"
            +"balance Double,"
            +"userLiveAreaName varchar(128)"
            +");";

	private static final String CREATE_GOODS_DETAIL = "create table goodsDetail(id Integer not null primary key autoincrement,"
            +"code Integer,"
            +"codeID Integer,"
            +"raffMillTime varchar(48),"
            +"raffState varchar(48)"
            +");";
	   
	private static final String CREATE_GOODS_INFO = "create table goodsInfo(id Integer not null primary key autoincrement,"
            +"codeID Integer,"
            +"goodsName varchar(512),"
            +"goodsPic varchar(128),"
            +"codePrice Double,"
            +"codeQuantity Integer,"
            +"codeSales Integer,"
            +"codeState Integer,"
            +"codeGoodsID Integer,"
            +"codePeriod Integer,"
            +"codeType Integer,"
            +"codeAutoRTime varchar(256),"
            +"seconds Integer,"
            +"codeRNO Integer,"
            +"codeRTime varchar(256),"
            +"codeRBuyTime varchar(256),"
            +"codeRIpAddr varchar(256),"
            +"userName varchar(256),"
            +"userWeb varchar(256),"
            +"userPhoto varchar(512),"
            +"codeRUserBuyCount Integer,"
            +"goodsAltName varchar(512),"
            +"goodsState Integer,"
            +"goodsTag Integer,"
            +"codeLimitBuy Integer,"
            +"goodsType Integer,"
            +"baraTtachName varchar(256)"
            +");";
            
	private static final String CREATE_GOODS_PIC = "create table goodsPic(id Integer not null primary key autoincrement,"
            +"codeID Integer,"
            +"picName varchar(512),"
            +"picRemark varchar(512)"
            +");";
            
	private static final String CREATE_USER_BUY_GOODS_CODE_INFO = "create table userBuyGoodsCodeInfo(id Integer not null primary key autoincrement,"
            +"codeID Integer,"
            +"buyTime varchar(48),"
            +"rnoNum varchar(1024)"
            +");";

	private static final String CREATE_LOGIN_USER = "create table loginUser(id Integer not null primary key autoincrement,"
			+"account varchar(48),"
			+"password varchar(128)"
			+");";
	private static final String CREATE_SHAIDAN_DRAFT = "create table shaidandraft(id Integer not null primary key autoincrement,"
			+"codeid Integer,"
			+"code Integer,"
			+"title varchar(512),"
			+"content varchar(512),"
			+"pic varchar(512)"
			+");";
	/**
	 * Passing a null CursorFactory makes SQLiteOpenHelper use its default cursors.
	 */
	private CloudShoppingDbHelper(Context context) {
		this(context, null);
	}

	private CloudShoppingDbHelper(Context context,
			SQLiteDatabase.CursorFactory factory) {
		super(context, DB_NAME, factory, DB_VERSION);
	}

	/**
	 * Builds the helper on the first call from GlobalApplication's context, and later calls return
	 * that same object. The method is synchronized, so two first callers cannot both construct
	 * one.
	 */
	public static synchronized CloudShoppingDbHelper getInstance() {
		if (instance == null) {
			synchronized (CloudShoppingDbHelper.class) {
				if (instance == null)
					instance = new CloudShoppingDbHelper(GlobalApplication.getAppContext());
			}
		}
		return instance;
	}

	/**
	 * Runs only for a brand-new database file and never together with onUpgrade. For that reason
	 * every column the ALTER steps add must already be listed here, as codeType through isUpdate
	 * are for cart.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String cartSql = "create table cart(" +
				"id Integer not null primary key autoincrement," +
				"codeID Integer," +
				"codePeriod Integer," +
				"goodsPic varchar(100),"+
				"goodsName varchar(100),"+
				"shopNum Integer,"+
				"goodsID Integer,"+
				"codeType Integer,"+
				"codeLimitBuy Integer," +
				"buyNum Integer," +
				"isUpdate Integer," +
				"surplus Integer" +
				");";
		String adSql = "create table ad(" +
				"id Integer not null primary key autoincrement," +
				"type Integer," +
				"src varchar(100)," +
				"url varchar(100)," +
				"alt varchar(100)," +
				"width Integer," +
				"height Integer" +
				");";
		String timeGoodsSql = "create table timeGoods(" +
				"id Integer not null primary key autoincrement," +
				"goodsName varchar(100)," +
				"codeGoodsPic varchar(100)," +
				"codeAutoRTime varchar(100)," +
				"codeRHour varchar(100)," +
				"codeRTime varchar(100)," +
				"userName varchar(100)," +
				"userPhoto varchar(100)," +
				"userWeb varchar(100)," +
				"codePrice double," +
				"codeID Integer," +
				"codeState Integer," +
				"seconds Integer," +
				"codePeriod Integer," +
				"codeSales Integer," +
				"codeQuantity Integer," +
				"codeUserSum Integer," +
				"codeRNO Integer" +
				");";
		String hotGoodsSql = "create table hotGoods(" +
				"id Integer not null primary key autoincrement," +
				"goodsID Integer," +
				"goodsSName varchar(100),"+
				"goodsPic varchar(100),"+
				"codePrice double,"+
				"codeQuantity Integer,"+
				"codeSales Integer" +
				");";
		String envy = "create table envy(" +
				"id Integer not null primary key autoincrement," +
				"date Integer," +
				"postID Integer"+
				");";
		String sort = "create table sort(" +
				"id Integer not null primary key autoincrement," +
				"sortID Integer," +
				"sortPic Integer," +
				"sortName varchar(100)" +
				");";
		// onUpgrade never creates cart, ad, timeGoods, hotGoods, envy or sort. An upgraded
		// database therefore has these tables only from its original onCreate.
		db.execSQL(cartSql);
		db.execSQL(adSql);
		db.execSQL(timeGoodsSql);
		db.execSQL(hotGoodsSql);
		db.execSQL(envy);
		db.execSQL(sort);
		db.execSQL(CREATE_SEARCH_HISTORY);
		db.execSQL(CREATE_PERSONAL);
		db.execSQL(CREATE_GOODS_DETAIL);
		db.execSQL(CREATE_GOODS_INFO);
		db.execSQL(CREATE_GOODS_PIC);
		db.execSQL(CREATE_USER_BUY_GOODS_CODE_INFO);
		db.execSQL(CREATE_LOGIN_USER);
		db.execSQL(CREATE_SHAIDAN_DRAFT);
	}

	/**
	 * Cases have no break between them, so a database runs the step for its oldVersion and every
	 * later step until it reaches a break. From version 2 it adds cart's codeType, codeLimitBuy
	 * and buyNum, then runs all of case 3 and stops. From version 5 it adds goodsType and
	 * baraTtachName to goodsInfo, then creates shaidandraft. newVersion is never read.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 1:
			db.execSQL(CREATE_SEARCH_HISTORY);
		case 2:
			db.execSQL(ALTER_CART_CODE_TYPE);
			db.execSQL(ALTER_CART_CODE_LIMIT_BUY);
			db.execSQL(ALTER_CART_BUY_NUM);
		case 3:
			db.execSQL(CREATE_PERSONAL);
	        db.execSQL(CREATE_GOODS_DETAIL);
	        db.execSQL(CREATE_GOODS_INFO);
	        db.execSQL(CREATE_GOODS_PIC);
	        db.execSQL(CREATE_USER_BUY_GOODS_CODE_INFO);
	        db.execSQL(CREATE_LOGIN_USER);
	        db.execSQL(ALTER_CART_IS_UPDATE);
	        db.execSQL(CREATE_SHAIDAN_DRAFT);
	        // Case 3 stops here because its CREATE statements already build goodsInfo with
	        // goodsType and baraTtachName and already create shaidandraft. Without the break,
	        // cases 5 and 6 would try to add those again.
	        break;
		case 4:
			db.execSQL(CREATE_LOGIN_USER);
			db.execSQL(ALTER_GOODS_INFO_GOODS_PIC);
			db.execSQL(ALTER_CART_IS_UPDATE);
		case 5:
			db.execSQL(ALTER_GOODS_INFO_GOODS_TYPE);
			db.execSQL(ALTER_GOODS_INFO_BARA_TTACH_NAME);
		case 6:
			db.execSQL(CREATE_SHAIDAN_DRAFT);
			break;
		// Any other oldVersion runs no statements and leaves the schema as it is.
		default:
			break;
		}
	}

}
