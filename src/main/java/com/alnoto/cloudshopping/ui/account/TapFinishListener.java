package com.alnoto.cloudshopping.ui.account;

import android.view.View;

class TapFinishListener implements uk.co.senab.photoview.h{
    final PicturePagerAdapter adapter;

    TapFinishListener(PicturePagerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        adapter.activity.finish();

    }

}
