/*
 * Shows a goods item's detail page in a web view. onCreate fills the intent's goodsID and codeID
 * into the URL template, then setupViews configures the title bar and web view, and loadPage
 * starts the load. The web view and the empty view both start hidden, and loadPage reveals the web
 * view. Tapping the empty view's container reloads the page through onClick. The activity
 * registers itself under its tag with GlobalApplication on create and removes that entry on
 * destroy.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.ImageTextWebView;
import com.alnoto.cloudshopping.view.TitleBar;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ImageTextDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "ImageTextDetailActivity";
    // The @goodsID and @codeID markers are replaced once in onCreate, and the field then holds the
    // filled-in URL, so a later replacement would find no markers.
    public String detailUrl = "http://m.shop.example/goodsdescapp-@goodsID.html?codeID=@codeID";

    TitleBar titleBar;
    ImageTextWebView webView;
    EmptyView emptyView;

    private void setupViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_layout);
        emptyView.setContainerClickListener(this);
        titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.setRightText(0, "");
        // The close listener is given this activity, so it can act on it when the left icon is
        // tapped.
        titleBar.setLeftIcon(258, new ImageTextDetailCloseListener(this));
        webView = (ImageTextWebView) findViewById(R.id.webView);
        // Both views stay hidden until loadPage runs, so neither shows before the first load is
        // requested.
        webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Together with overview mode below, the wide viewport lays the page out at full width and
        // then scales it to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        // Page loading events go to ImageTextDetailWebViewClient, which holds a reference to this
        // activity.
        webView.setWebViewClient(new ImageTextDetailWebViewClient(this));
    }

    private void loadPage() {
        // The views are switched right after loadUrl is called, before the page finishes loading.
        // The retry tap in onClick also comes through here.
        webView.loadUrl(detailUrl);
        webView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void finish() {
        AppLog.logInfo(TAG, "finish");
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the empty view's container is handled, and it reloads the same detailUrl.
            case R.id.empty_container:
                loadPage();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagetext_detail_layout);
        GlobalApplication.putActivity(TAG, this);
        // fill the goods and code ids into the url template
        detailUrl = detailUrl
                .replaceAll("@goodsID",
                        String.valueOf(getIntent().getIntExtra(
                                "goodsID", 0)))
                .replaceAll(
                        "@codeID",
                        String.valueOf(getIntent().getIntExtra(
                                "codeID", 0)));
        // A missing goodsID or codeID extra becomes 0 in the URL. replaceAll treats the markers as
        // regex patterns, which match literally because they contain no special characters.
        AppLog.logInfo(TAG, detailUrl);
        // setupViews must run before loadPage, because loadPage uses the webView and emptyView
        // fields that setupViews assigns.
        setupViews();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        GlobalApplication.removeActivity(TAG);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.c.a.g.b(TAG);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.c.a.g.a(TAG);
        super.onResume();
    }

}
