/*
 * Shared hook set that the base fragment classes call from their lifecycle callbacks.
 */
package com.alnoto.cloudshopping.ui.base;

/**
 * 对界面的生命周期回调进行约束的接口。
 */
public interface PageLifecycle {

    public String getLogTag();


    public void initViews();

    public void loadData();

    public void initListeners();

    public void initAdapter();

}
