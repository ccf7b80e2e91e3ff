/*
 * Serializable reply to a picture upload, holding a result code plus fileName and zoomName
 * strings. No checking is done, so either name stays null until set.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 上传图片后返回的Bean
 * 
 */
public class UpLoadPicBean implements Serializable {

	private static final long serialVersionUID = 1L;

	int code;

	String fileName;

	String zoomName;

	public int getCode() {
		return code;
	}

	public String getFileName() {
		return fileName;
	}

	public String getZoomName() {
		return zoomName;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setZoomName(String zoomName) {
		this.zoomName = zoomName;
	}

}
