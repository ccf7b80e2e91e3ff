/*
 * Callback that receives whether a switch is now on after it is toggled.
 */
package com.alnoto.cloudshopping.view;

public interface OnSwitchListener {
    
    /**
     * 开启或关闭后的回调方法
     * @param isChecked
     *    开关是否开启，true是开启，false是关闭
     */
    public void onSwitched(boolean isChecked);

}
