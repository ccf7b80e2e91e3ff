/*
 * Hosts a web page given in the "url" extra and lets its JavaScript drive the app through the
 * JsObject bridge and WebHandler. It also keeps a title bar with a cart badge. onCreate records an
 * optional order id, registers the activity with GlobalApplication and wires the WebView. finish
 * returns a payment result to the caller only when an order id was given.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.CustomWebView;
import com.alnoto.cloudshopping.view.TitleBar;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "HandlerLeak"})
public class HdWebActivity extends BaseActivity implements View.OnClickListener
{
  public static final String EXTRA_URL = "url";
  private static final String TAG = "HdWebActivity";

  private static final int MSG_CLOSE = 0;
  private static final int MSG_LOAD_AUTH = 1;
  private static final int MSG_LOGIN = 2;
  private static final int MSG_ACTIVITY = 3;
  private static final int MSG_PAY_OK = 4;
  private static final int MSG_PAY_CANCEL = 5;
  private static final int MSG_PAY_FAIL = 6;
  String orderId;
  // WebHandler sets payResult and paid together for messages 4 to 6; -1 remains when no payment
  // message arrived.
  int payResult = -1;
  boolean paid = false;
  public Handler handler = new WebHandler(this);
  public TitleBar titleBar;
  CustomWebView webView;
  private TitleCallback titleListener = new TitleUpdater(this);

  private void initWebView()
  {
    this.titleBar = ((TitleBar)findViewById(R.id.hd_title));
    this.titleBar.extraLayout.setOnClickListener(this);
    this.titleBar.setLeftIcon(258, this);

    this.webView = ((CustomWebView)findViewById(R.id.hd_web_view));
    // The bridge is added before any page loads, so the first page can already call it as
    // cloudshopping.
    this.webView.addJavascriptInterface(new HdWebActivity$JsObject(this), "cloudshopping");

    String url = getIntent().getStringExtra("url");
    // With no url nothing is loaded, and neither HdWebViewClient nor the title-reporting chrome
    // client is attached.
    if ((url != null) && (!url.equals(""))) {
      this.webView.loadUrl(url);
      this.webView.setWebViewClient(new HdWebViewClient(this));
      this.webView.setWebChromeClient(new HuodongWebChromeClient(this.titleListener));
    }
  }

  final void updateCartBadge()
  {
    // The count text is always written, but it is visible only for a positive count; INVISIBLE
    // keeps its space, so 0 hides it and 3 shows "3".
    int cartCount = ShoppingDao.getInstance().getCartCount();
    this.titleBar.extraText.setText(String.valueOf(cartCount));
    if (cartCount > 0)
      this.titleBar.extraText.setVisibility(View.VISIBLE);
    else
      this.titleBar.extraText.setVisibility(View.INVISIBLE);
  }

  @Override
  public String getLogTag()
  {
    return "HdWebActivity";
  }

  @Override
  public void finish()
  {
    // Without an order id no result is set at all. With one, a payment message gives RESULT_OK
    // plus pay_result, and any other exit gives RESULT_CANCELED.
    if ((this.orderId != null) && (!this.orderId.equals(""))) {
      if (this.paid) {
        Intent intent = new Intent();
        intent.putExtra("pay_result", this.payResult);
        setResult(Activity.RESULT_OK, intent);
      } else {
        setResult(Activity.RESULT_CANCELED);
      }
    }
    overridePendingTransition(R.anim.hold, R.anim.fade_out);
    super.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any RESULT_OK, such as the login started by WebHandler's message 2, makes the handler push
    // the stored VerifyCode to the page; requestCode is not checked.
    if (resultCode == Activity.RESULT_OK)
      this.handler.sendEmptyMessage(MSG_LOAD_AUTH);
  }

  @Override
  public void onBackPressed()
  {
    // Leaving when no MainTabActivity exists starts it first, so the app still has a main screen.
    if (MainTabActivity.getInstance() == null) {
      Intent intent = new Intent(this, MainTabActivity.class);
      startActivity(intent);
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId()) {
      case R.id.left:
        if (MainTabActivity.getInstance() == null) {
          Intent intent = new Intent(this, MainTabActivity.class);
          startActivity(intent);
        }
        finish();
        break;
      case R.id.extra_layout:
        // A running MainTabActivity gets its cart tab selected before
        // GlobalApplication.finishAllActivities runs. Otherwise MainTabActivity is started on the
        // cart tab, and this activity is not finished here.
        if (MainTabActivity.getInstance() != null) {
          MainTabActivity.getInstance().selectTab("cart");
          GlobalApplication.finishAllActivities();
          overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
        } else {
          Intent cartIntent = new Intent(this, MainTabActivity.class);
          cartIntent.putExtra("tab", "cart");
          startActivity(cartIntent);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hd_web);

    Intent intent = getIntent();
    // An empty OrderId counts as none and leaves orderId null.
    if ((intent.getStringExtra("OrderId") != null) && (!intent.getStringExtra("OrderId").equals("")))
      this.orderId = intent.getStringExtra("OrderId");
    GlobalApplication.putActivity("HdWebActivity", this);
    initWebView();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    GlobalApplication.removeActivity("HdWebActivity");
  }

  @Override
  protected void onPause()
  {
    PageTracker.onPageEnd("HdWebActivity");
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    PageTracker.onPageStart("HdWebActivity");
    super.onResume();
  }

}
