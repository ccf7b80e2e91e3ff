/*
 * Holds a group header's display name and count for GroupedGoodsAdapter; a count of zero or less
 * hides the count text.
 */
package com.alnoto.cloudshopping.adapter;

public class GroupInfo {
	public String name;
	public int count;
}
