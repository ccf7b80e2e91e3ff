/*
 * Serializable holder of an int idIcon, a contentText string and an int num; it has no code field,
 * and each setter simply replaces its value.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class ClassifyItemBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int idIcon;
	String contentText;
	int num;
	
	public String getContentText() {
		return contentText;
	}

	public int getIdIcon() {
		return idIcon;
	}


	public int getNum() {
		return num;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	public void setIdIcon(int idIcon) {
		this.idIcon = idIcon;
	}

	public void setNum(int num) {
		this.num = num;
	}

	
}
