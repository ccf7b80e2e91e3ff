/*
 * Bridge object exposed to the payment page's JavaScript. The WebView calls each
 * @JavascriptInterface method on a background thread, so UI work is posted through
 * activity.runOnUiThread or sent as a message to activity.handler. runOnAction dispatches on an
 * action code and parses the value string as an int where needed. Unknown codes fall back to
 * message 0, the same message runOnAndroidClose sends.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alnoto.cloudshopping.ui.MainTabActivity;

public class WebPayActivity$WebPayJsObject {
	
	private static final int ACTION_CODE_0 = 0;
    private static final int ACTION_CODE_1 = 1;
    private static final int ACTION_CODE_2 = 2;
    private static final int ACTION_CODE_3 = 3;
    private static final int ACTION_CODE_4 = 4;
    private static final int ACTION_CODE_5 = 5;
    private static final int ACTION_CODE_6 = 6;

    final WebPayActivity activity;

    public WebPayActivity$WebPayJsObject(WebPayActivity activity) {
        this.activity = activity;
    }
    
    @JavascriptInterface
    public void runOnAction(int actionCode, String actionCodeValue) {
        // Stays 0 when the value string fails to parse, so actions 1 and 3 then receive 0.
        int value = 0;
        switch(actionCode) {
        case ACTION_CODE_0:
            if(MainTabActivity.getInstance() != null) {
                // 获取到MainTabActivity的实例时，在UI线程中执行跳转
                activity.runOnUiThread(new GoToCartTab(this));
            } else {
                // 获取不到MainTabActivity的实例时，通过Handler发送消息
                activity.handler.obtainMessage(0).sendToTarget();
            }
            break;
        case ACTION_CODE_1:
            try {
                value = Integer.parseInt(actionCodeValue);
            } catch(Exception e) {
            }
            if(MainTabActivity.getInstance() != null) {
                // 获取到MainTabActivity的实例时，在UI线程中执行跳转
                activity.runOnUiThread(new GoToGoodsTab(this, value));
            } else {
                // 获取不到MainTabActivity的实例时，在UI线程中执行另一种跳转
                activity.runOnUiThread(new GoToGoodsTabWithIntent(this, value));
            }
            break;
        case ACTION_CODE_2:
            try {
                // These try blocks catch only exceptions thrown while posting; a failure inside
                // the runnable happens later on the UI thread.
                activity.runOnUiThread(new OpenGoodsDetailById(this, actionCodeValue));
            } catch(Exception e) {
            }
            break;
        case ACTION_CODE_3:
            try {
                value = Integer.parseInt(actionCodeValue);
            }
            catch (NumberFormatException e) {
            }
            
            activity.runOnUiThread(new GoToNewestTab(this, value));
            break;
        case ACTION_CODE_4:
            try {
                activity.runOnUiThread(new OpenGoodsDetailByIds(this, actionCodeValue));
            } catch(NumberFormatException e) {
            }
            break;
        case ACTION_CODE_5:
            activity.runOnUiThread(new AddCartItemTask(this, actionCodeValue));
            break;
        case ACTION_CODE_6:
            try {
                activity.runOnUiThread(new GoToRechargeOrLogin(this));
            } catch(Exception e) {
            }
            break;
        default:
            activity.handler.obtainMessage(0).sendToTarget();
        }
    }
    
    @JavascriptInterface
    public void runOnAndroidClose() {
        // Message 0 is also sent for action 0 when there is no MainTabActivity, and for unknown
        // action codes.
        activity.handler.obtainMessage(0).sendToTarget();
    }
    
    @JavascriptInterface
    public void runOnAndroidGoodsDetail(int codeID) {
    	activity.runOnUiThread(new OpenGoodsDetailTask(this, codeID));
    }
    
    @JavascriptInterface
    public void runOnAndroidJavaScript(int webviewID, int status) {
        // webviewID becomes the message code and status becomes arg1, so the page chooses which
        // handler branch runs.
        Message message = activity.handler.obtainMessage();
        message.what = webviewID;
        message.arg1 = status;
        message.sendToTarget();
    }
}
