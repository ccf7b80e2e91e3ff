package com.alnoto.cloudshopping.view;

import android.view.View;

/**
 * 开关状态改变监听器
 * 
 */
public interface OnSwitchStateListener {
    
    /**
     * 状态切换监听器
     * 
     * @param v     开关所在的View控件
     * @param state 当前按钮的ON和OFF状态
     */
    public void onSwitchChanged(View v, boolean state);
}
