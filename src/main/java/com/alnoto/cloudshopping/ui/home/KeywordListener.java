/*
 * Callback through which the search screens report the keyword the user picked.
 */
package com.alnoto.cloudshopping.ui.home;

/**
 * 搜索关键字的回调
 */
public interface KeywordListener {
	public void onKeywordSelected(String keyword);
}
