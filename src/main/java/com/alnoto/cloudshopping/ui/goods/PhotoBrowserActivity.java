/*
 * Full-screen pager over the goods photos named by the EXTRA_GOODSNAME_LIST extra, with one dot
 * indicator per entry and a position counter. loadData supplies the list, and an absent extra
 * becomes empty. initAdapter builds one dot per entry, sets a PhotoPagerAdapter and starts the
 * pager at the list size times 300. Page changes go to PhotoBrowserPageChangeListener and back
 * taps go to PhotoBrowserCloseListener, and both are given this activity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.PhotoViewPager;

import java.util.ArrayList;

public class PhotoBrowserActivity extends BaseFragmentActivity {

    /**
     * With 5 names the pager starts at page 1500, which is an exact multiple of the list size.
     */
    private static final int LOOP_MULTIPLIER = 300;

    private static final String TAG = "PhotoBrowserActivity";

    private ImageButton backButton;

    TextView counterView;

    RadioGroup indicatorGroup;

    private PhotoPagerAdapter pagerAdapter;

    ArrayList<String> goodsNames;

    PhotoViewPager viewPager;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initViews() {
        this.backButton = (ImageButton) findViewById(R.id.btn_back);
        this.viewPager = (PhotoViewPager) findViewById(R.id.photoViewPager);
        this.counterView = (TextView) findViewById(R.id.tv_position);
        this.indicatorGroup = (RadioGroup) findViewById(R.id.rg_indicator);
        // The 8dp gap between pages is scaled by screen density, so a density of 2.0 gives 16
        // pixels.
        this.viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 8.0f));
    }

    @Override
    public void loadData() {
        this.goodsNames = getIntent().getStringArrayListExtra("EXTRA_GOODSNAME_LIST");
        if (this.goodsNames == null) {
            this.goodsNames = new ArrayList<>();
        }
    }

    @Override
    public void initListeners() {
        this.backButton.setOnClickListener(new PhotoBrowserCloseListener(this));
        this.viewPager.setOnPageChangeListener(new PhotoBrowserPageChangeListener(this));
    }

    @Override
    public void initAdapter() {
        // Each dot is 8dp square, with 4dp margins on its left and right.
        int marginPixel = AppUtils.dpToPx(this, 4.0f);
        int sizePixel = AppUtils.dpToPx(this, 8.0f);
        for (int i = 0; i < this.goodsNames.size(); i++) {
            RadioButton radioBtn = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(sizePixel, sizePixel);
            params.setMargins(marginPixel, 0, marginPixel, 0);
            radioBtn.setLayoutParams(params);
            radioBtn.setButtonDrawable(R.drawable.pic_indicator_bg);
            radioBtn.setBackgroundResource(android.R.color.transparent);
            // Each button's id equals its index, so the dot for position i can be addressed by id
            // i.
            radioBtn.setId(i);
            // The dots are not clickable, so they only show the current position and never change
            // it.
            radioBtn.setClickable(false);
            this.indicatorGroup.addView(radioBtn);
        }
        this.pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // With an empty list, the pager starts at page 0.
        this.viewPager.setCurrentItem(this.goodsNames.size() * LOOP_MULTIPLIER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_browser_layout);
    }

    @Override
    protected void onDestroy() {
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

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity instead of calling the base onBackPressed.
        finish();
    }
}
