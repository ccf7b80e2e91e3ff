/*
 * Holds an update-check reply: integer version codes, a force flag, release text and a download
 * address. Every field has a getter only, and a field the reply omits reads 0 or null, so a
 * missing minVersion reads as 0.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * Update/update reply: the newest version on the server and the lowest one still allowed.
 */
public class CheckVersionObject implements Serializable {

	private static final long serialVersionUID = 1L;

	int    code;
	int    version;         // 最新版本号 (versionCode)
	int    minVersion;      // 最低可用版本号, below it the update is forced
	String versionName;
	String description;     // 更新说明
	int    flag;            // 1 = 强制更新
	String url;             // apk 下载地址

	public int getCode() {
		return code;
	}

	public int getVersion() {
		return version;
	}

	public int getMinVersion() {
		return minVersion;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public int getFlag() {
		return flag;
	}

	public String getUrl() {
		return url;
	}
}
