/*
 * A contract for items that supply their own View and bind their data onto a view at a given
 * location.
 */
package com.handmark.pulltorefresh.view;

import android.view.View;

public interface ViewBinder {

	/**
	 * 组件对应的View
	 */
	View getView();

	/**
	 * 绑定数据到view上
	 */
	void bindView(View view, int location);

}
