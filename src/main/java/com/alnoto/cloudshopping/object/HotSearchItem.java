/*
 * Wraps one hot-search keyword; toString prints it in brackets, so the keyword phone gives
 * HotSearchItem [item=phone].
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 热门搜索关键字 (index/getHotSearch rows).
 */
public class HotSearchItem implements Serializable {

	private static final long serialVersionUID = 1L;

	String item;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return "HotSearchItem [item=" + item + "]";
	}
}
