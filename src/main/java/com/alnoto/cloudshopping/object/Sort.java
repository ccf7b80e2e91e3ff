/*
 * Serializable holder for a sort's id, name and int picture value, with plain accessors.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class Sort implements Serializable {
	private static final long serialVersionUID = 1L;

	private int sortID;
	private String sortName;
	private int sortPic;

	public int getSortID() {
		return sortID;
	}

	public void setSortID(int sortID) {
		this.sortID = sortID;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public int getSortPic() {
		return sortPic;
	}

	public void setSortPic(int sortPic) {
		this.sortPic = sortPic;
	}

	/**
	 * Prints the fields in the order id, picture, name, which differs from the declaration order.
	 */
	@Override
	public String toString() {
		return "Sort [sortID=" + sortID + ", sortPic=" + sortPic + ", sortName="
				+ sortName + "]";
	}

}
