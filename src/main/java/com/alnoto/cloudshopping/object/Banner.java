/*
 * Holds one advertising slide: picture, click target, caption, size and a display window. It is
 * Serializable with a fixed serialVersionUID of 1, so stored instances still load after fields are
 * added, and the new fields take their default values.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 广告条目 (index/getADListForPage rows), also kept in the SQLite table ad.
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1L;

	int    type;
	String src;         // 图片地址
	String url;         // 点击链接
	String alt;         // 标题
	int    width;
	int    height;
	/**
	 * The start and end times have getters only, unlike the other fields, so code outside the
	 * package cannot change them.
	 */
	String startTime;   // 展示开始时间, "yyyy-MM-dd HH:mm:ss"
	String endTime;     // 展示结束时间

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
