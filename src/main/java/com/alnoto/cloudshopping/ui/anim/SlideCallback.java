package com.alnoto.cloudshopping.ui.anim;

/**
 * 动画执行回调监听
 *
 */
public interface SlideCallback {
    /**
     * 动画开始回调
     */
    void onSlideStart();

    /**
     * 动画结束时回调
     */
    void onSlideEnd();
}
