/*
 * Callback that receives the view and position of an item acted on; the interface also defines
 * three mode constants, 0 to 2.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

public interface OnItemActionListener {
    
    public static final int MODE_FIRST = 0x00;

    public static final int MODE_SECOND = 0x01;

    public static final int MODE_THIRD = 0x02;
    
    /**
     * 某个Item被点击后的回调方法
     * @param v
     * @param postion
     */
    public void onAction(View v, int postion);
    
}
