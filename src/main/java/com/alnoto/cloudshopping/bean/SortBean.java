/*
 * Serializable wrapper around a single list of Sort rows, with only a getter and a setter.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Sort;

import java.io.Serializable;
import java.util.List;

public class SortBean implements Serializable {
	private static final long serialVersionUID = 1L;
	List<Sort> Rows;

	public List<Sort> getRows() {
		return Rows;
	}

	public void setRows(List<Sort> rows) {
		Rows = rows;
	}
	
	
}
