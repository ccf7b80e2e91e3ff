/*
 * Gathers the app's shared constants in one place: key names, fragment and tab tags, JSON field
 * names, image, file, API and share URL prefixes and templates, local storage directories, and
 * broadcast action strings. Nearly every field is static final; FLAG_ENABLED is the only one that
 * can be reassigned, and a write to it is seen by every reader in the process. The four directory
 * paths are built during class initialization by appending fixed subpaths to
 * DiskCache.getStorageRoot(). That call therefore runs once, when the class is initialized, and
 * the paths do not follow later changes to the storage root. getDomain and getAuthKeyName are the
 * only way to read the two private constants.
 */
package com.alnoto.cloudshopping.util;

public class AppConstants {

    public final static String PHOTO_CODE_KEY = "photoCode"; // 传单验证码
    public final static String REGISTER_PASSWORD_KEY = "registerPassword"; // 注册时输入的密码

    // Fragement tag
    public final static String FIND_PASS_FRAGMENT_1 = "FindPassFragment1"; // 找回密码fragment
    /**
     * Every fragment tag in this class is a different string, which keeps a lookup by tag from
     * matching the wrong screen.
     */
    public final static String FIND_PASS_FRAGMENT_2 = "FindPassFragment2"; // 找回密码fragment
    public final static String FIND_PASS_FRAGMENT_3 = "FindPassFragment3"; // 找回密码fragment
    public final static String FIND_PASS_FRAGMENT_3_1 = "FindPassFragment3_1"; // 回复过期密码,fragment
    public final static String FIND_PASS_FRAGMENT_3_2 = "FindPassFragment3_2"; // 回复过期密码,fragment
    public final static String FIND_PASS_WEBVIEW_FRAGMENT = "FindPassFragment_webview"; // 找回密码，webview，fragment

    public final static String SETTING_FRAGMENT = "SettingFragment"; // 设置fragment
    public final static String ABOUT_OUR_FRAGMENT = "AboutOurFragment"; // 关于我们fragment
    public final static String ACCOUNT_FRAGMENT = "AccountFragment"; // 账户fragment
    public final static String LOGIN_FRAGMENT = "LoginFragment"; // 登录fragment
    public final static String MESSAGE_CENTER_FRAGMENT = "MessageCenterFragment";

    // json相关key
    public final static String RESULT_KEY = "result";
    public final static String CODE_KEY = "code"; // 错误代码
    public final static String OBJECT_KEY = "object"; // 返回的json Key
    public final static String MESSAGE_KEY = "message"; // 返回的message

    // 数字常量
    public static final int INT_VALUE_0 = 0;
    /**
     * Named integers whose value always equals their numeric suffix; this group has no 5, and the
     * run picks up again at 10 further down.
     */
    public static final int INT_VALUE_1 = 1;
    public static final int INT_VALUE_2 = 2;
    public static final int INT_VALUE_3 = 3;
    public static final int INT_VALUE_4 = 4;
    public static final int INT_VALUE_6 = 6;
    public static final int INT_VALUE_7 = 7;
    public static final int INT_VALUE_8 = 8;
    public static final int INT_VALUE_9 = 9;

    /**
     * A key name, not a tab value; the tab identifiers such as HOME_TAB are separate constants.
     */
    public final static String MAIN_TAB_KEY = "mainTab";


    // 图片host
    public final static String IMAGE_HOST = "img.shop.example";

    // 产品图片大小
    public final static String GOODS_PIC_SMALL_URL_PREFIX = "http://img.shop.example/GoodsPic/pic-70-70/";

    /**
     * The three product-image prefixes differ only in the size segment of the path (70-70,
     * 200-200, 400-400). Each ends in a slash, so a picture's file name is appended directly, e.g.
     * the medium prefix plus a.jpg.
     */
    public final static String GOODS_PIC_MEDIUM_URL_PREFIX = "http://img.shop.example/GoodsPic/pic-200-200/";

    public final static String GOODS_PIC_LARGE_URL_PREFIX = "http://img.shop.example/GoodsPic/pic-400-400/";

    /**
     * Avatar image prefix; like the others it expects a file name after the trailing slash.
     */
    public final static String USER_FACE_URL_PREFIX = "http://img.shop.example/UserFace/";

    public final static String USER_POST_SMALL_URL_PREFIX = // 小图
    "http://img.shop.example/userpost/small/";

    public final static String USER_POST_220_URL_PREFIX = // 小图
    "http://img.shop.example/userpost/220/";

    public final static String USER_POST_BIG_URL_PREFIX = // 大图
    "http://img.shop.example/userpost/big/";

    /**
     * These three repeat the userpost small, 220 and big paths above but on the files host instead
     * of the image host, so the prefix must match the host that serves the picture.
     */
    public final static String FILE_USER_POST_SMALL_URL_PREFIX = // 小图
    "http://files.shop.example/userpost/small/";

    public final static String FILE_USER_POST_220_URL_PREFIX = // 小图
    "http://files.shop.example/userpost/220/";

    public final static String FILE_USER_POST_BIG_URL_PREFIX = // 大图
    "http://files.shop.example/userpost/big/";

    /**
     * Prefix for uploaded temporary files, on the files host.
     */
    public final static String TEMP_FILE_URL_PREFIX = // 上传文件地址
    "http://files.shop.example/Temp/";

    public final static String POSTER_URL_PREFIX = // 海报文件地址
    "http://img.shop.example/Poster/";

    /**
     * Differs from USER_POST_SMALL_URL_PREFIX only in the letter case of its path; URL paths may
     * be case-sensitive, so the two are not treated as interchangeable.
     */
    public final static String USER_POST_SMALL_CAPS_URL_PREFIX = // 用户晒单小图
    "http://img.shop.example/UserPost/Small/";

    // Receive Action Message
    public static final String RECEIVE_ACTION_MESSAGE_KEY = "receive_action_message";

    /**
     * Companion key to RECEIVE_ACTION_MESSAGE_KEY, for chat messages.
     */
    public static final String RECEIVE_CHAT_MESSAGE_KEY = "receive_chat_message";


    // 接受声音提醒
    public static final String RECEIVE_NOTIFY_SOUND_KEY = "receive_notify_sound";

    // 接受震动提示
    public static final String RECEIVE_NOTIFY_VIBRATE_KEY = "receive_notify_vibrate";

    // 地图无wifi提示
    public static final String MAP_WIFI_TIPS_KEY = "map_wifi_tips";

    // 地图无GPS提示
    public static final String MAP_GPS_TIPS_KEY = "map_gps_tips";

    // 上次限时抽奖的时间
    public static final String LIMIT_LOTTERY_LAST_TIME_KEY = "limit_lottery_lasttime";

    public static final String CURRENT_TIME_MILLIS_KEY = "currentTimeMillis";

    // 保存首页数据
    public static final String HOME_DATA_KEY = "home_data";
    // 保存首页轮播
    public static final String HOME_BANNER_KEY = "home_banner";
    // 保存首页广告大图
    public static final String HOME_AD_BIG_KEY = "home_ad_big";
    // 保存首页广告小图
    public static final String HOME_AD_SMALL_KEY = "home_ad_small";

    // 数字常量
    public static final int INT_VALUE_10 = 10;
    /**
     * Continues the INT_VALUE run from 10 through 29 with no gaps.
     */
    public static final int INT_VALUE_11 = 11;
    public static final int INT_VALUE_12 = 12;
    public static final int INT_VALUE_13 = 13;
    public static final int INT_VALUE_14 = 14;
    public static final int INT_VALUE_15 = 15;
    public static final int INT_VALUE_16 = 16;
    public static final int INT_VALUE_17 = 17;
    public static final int INT_VALUE_18 = 18;
    public static final int INT_VALUE_19 = 19;
    public static final int INT_VALUE_20 = 20;
    public static final int INT_VALUE_21 = 21;
    public static final int INT_VALUE_22 = 22;
    public static final int INT_VALUE_23 = 23;
    public static final int INT_VALUE_24 = 24;
    public static final int INT_VALUE_25 = 25;
    public static final int INT_VALUE_26 = 26;
    public static final int INT_VALUE_27 = 27;
    public static final int INT_VALUE_28 = 28;
    public static final int INT_VALUE_29 = 29;

    // webservice 基础链接
    public static final String JSON_API_BASE_URL = "http://api.shop.example/";

    /**
     * Service endpoint file under the android directory; JSON_API_ANDROID_URL below is that same
     * directory ending in a slash.
     */
    public static final String JSON_API_SERVICE_URL = "http://api.shop.example/android/api.asmx";

    public static final String JSON_API_ANDROID_URL = "http://api.shop.example/android/";

    /**
     * Positional template with the host as argument 1: String.format(ANDROID_URL_TEMPLATE,
     * JSON_API_HOST) yields exactly JSON_API_ANDROID_URL, so a different host can be put in while
     * keeping the same path.
     */
    public static final String ANDROID_URL_TEMPLATE = "http://%1$s/android/";

    public static final String JSON_API_HOST = "api.shop.example";

    /**
     * 20000 ms is 20 seconds.
     */
    public static final int TIMEOUT_MILLIS = 20000;


    public static final String HOME_TAB = "home";
    /**
     * A two-character string rather than a number, so the leading zero is kept.
     */
    public static final String DEFAULT_CODE = "00"; // 默认地区编号

    /**
     * Private; read it through getDomain().
     */
    private final static String DOMAIN_NAME = "shop.example"; // 默认域名

    /**
     * Private; read it through getAuthKeyName().
     */
    private final static String AUTH_KEY_NAME = "app.auth";

    // 上传图片大小
    public final static int MAX_UPLOAD_BYTES = 4 * 1024 * 1024;

    // 产品详细页内容分享地址
    public static final String PRODUCT_SHARE_URL_TEMPLATE = "http://share.shop.example/products/%s.html";

    // 限时抽奖页内容分享地址
    public static final String LOTTERY_SHARE_URL_TEMPLATE = "http://share.shop.example/lottery/detail-%s.html";

    // 晒单页内容分享地址
    public static final String POST_SHARE_URL_TEMPLATE = "http://share.shop.example/post/detail-%s.html";

    // 快速分享URL,依次auth，page，id
    public static final String SHARE_URL_TEMPLATE = "http://share.shop.example/share.ashx?auth=%s&page=%s&relateID=%s";

    /**
     * Returns the fixed default domain; nothing is looked up or overridden here.
     */
    public static String getDomain() {
        return DOMAIN_NAME;
    }

    public static String getAuthKeyName() {

        return AUTH_KEY_NAME;
    }

    // 检查新版本code
    public final static String CHECK_KEY = "check";
    // 更新新版本code
    public final static String UPDATE_KEY = "update";


    /**
     * Same value as INT_VALUE_1; both are 1.
     */
    public final static int INT_VALUE_1_ALT = 1;


    /**
     * Starts false and is not final, so any class may change it and every later read in the
     * process sees the new value.
     */
    public static boolean FLAG_ENABLED = false;

    // 照片存储地址
    public final static String PHOTO_DIR = DiskCache.getStorageRoot() + "/yyg/photo/";

    // 图片发布目录
    public final static String IMAGE_DIR = DiskCache.getStorageRoot() + "/yyg/image/";

    /**
     * 8 * 1024 = 8192 bytes.
     */
    public final static int BUFFER_SIZE = 8 * 1024;

    // APK下载保存目录
    public final static String APK_DIR = DiskCache.getStorageRoot() + "/yyg/apk/";

    // 启动图片目录
    public final static String SPLASH_DIR = DiskCache.getStorageRoot() + "/yyg/splash/";

    /**
     * Action strings are namespaced under the app package, which keeps them distinct from other
     * apps' broadcast actions.
     */
    public static final String CART_ANIMATION_ACTION = "com.alnoto.cloudshopping.action.CART_ANIMATION";

    // 用来判断是否有未读消息
    public static final String GET_NEW_MESSAGE_COUNT_ACTION = "com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT";

    //  用来判断是否有未读系统通知消息
    public static final String GET_NEW_CENTER_MESSAGE_ACTION = "com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_CENTER_MESSAGE";

    //  用来判断是否有未读私信消息
    public static final String GET_NEW_PRI_MESSAGE_ACTION = "com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_PRI_MESSAGE";

    /**
     * These key names are uppercase strings equal to their constant names, unlike the lowercase
     * keys above.
     */
    public static final String WINDOW_COORDINATES_KEY = "WINDOW_COORDINATES";

    public static final String STATUS_BAR_HEIGHT_KEY = "STATUS_BAR_HEIGHT";

    public static final String TAB_CART_X_KEY = "TAB_CART_X";

    public static final String TAB_CART_Y_KEY = "TAB_CART_Y";

    public static final String TAB_CART_W_KEY = "TAB_CART_W";

    public static final String TAB_CART_H_KEY = "TAB_CART_H";

    public static final String CART_GOODS_X_KEY = "CART_GOODS_X";

    public static final String CART_GOODS_Y_KEY = "CART_GOODS_Y";

    public static final String ANIMATION_GOODS_CART_KEY = "ANIMATION_GOODS_CART";


    // 点击分享
    public static final String CLICK_SHARE_KEY = "click_share";

    // 点击搜索朋友
    public static final String CLICK_SEARCH_FRIEND_KEY = "click_search_friend";

    // 点击发私信
    public static final String CLICK_TO_SEND_PRI_MSG_KEY = "click_to_send_pri_msg";

    /**
     * Together with HOME_TAB above, these are the five tab identifier strings.
     */
    public final static String GOODS_TAB = "goods"; // 夺宝tab
    public final static String NEWEST_TAB = "newest"; // 最新tab
    public final static String CART_TAB = "cart"; // 购物车tab
    public final static String ACCOUNT_TAB = "account"; // 我的tab
    public final static String HOME_FRAGMENT = "HomeFragment"; // 返回主页ragment

    public final static String TIME_LIMIT_FRAGMENT = "TimeLimitFragment"; // 限时抽奖ragment

    public final static String NEWEST_FRAGMENT = "NewestFragment"; // 最新fragment

    public final static String CHECK_CALCULATE_FRAGMENT = "CheckCalculateFragment"; // 详情页的选号试算fragment

    public final static String ALL_GOODS_FRAGMENT = "AllGoodsFragment"; // 所有商品fragment

    public final static String GOODS_DETAIL_FRAGMENT = "GoodsDetailFragment"; // 商品详情fragment

    public final static String GOODS_SHAIDAN_FRAGMENT = "GoodsShaidanFragment"; // 商品详情的晒单fragment

    public final static String IMAGE_TEXT_DETAIL_FRAGMENT = "ImageTextDetailFragment"; // 商品详情的图文详情fragment

    public final static String PERSONAL_PAGE_FRAGMENT = "PersonalPageFragment"; // 个人详情,fragment

    public final static String PURCHASE_RECORD_FRAGMENT = "PurchaseRecordFragment"; // 夺宝记录fragment

    public final static String SHAIDAN_FRAGMENT = "ShaidanFragment"; // 晒单fragment

    public final static String SHAIDAN_DETAIL_FRAGMENT = "ShaidanDetailFragment"; // 晒单详情fragment

    public final static String REGISTER_FRAGMENT = "RegisterFragment"; // 注册第一步(输入邮箱)

    public final static String REGISTER_VERIFY_FRAGMENT = "RegisterVerifyFragment"; // 注册第二步(输入验证码)

    public final static String REGISTER_SET_PWD_FRAGMENT = "RegisterSetPwdFragment"; // 注册第三步(设置密码)

    /**
     * These four tags form a second password-recovery set beside FIND_PASS_FRAGMENT_1 to _3 near
     * the top; the strings differ, so the two sets never share a tag.
     */
    public final static String FIND_PWD_FRAGMENT = "FindPwdFragment"; // 找回密码第一步(输入手机或者邮箱)

    public final static String FIND_VERIFY_FRAGMENT = "FindVerifyFragment"; // 第二步(输入验证码)

    public final static String FIND_SET_PWD_FRAGMENT = "FindSetPwdFragment"; // 第三步(设置新密码)

    public final static String FIND_PWD_EMAIL_FRAGMENT = "FindPwdEmailFragment"; // 让收邮箱找回密码

    public final static String FIND_PASS_KEY = "findPass"; // 找回密码


}
