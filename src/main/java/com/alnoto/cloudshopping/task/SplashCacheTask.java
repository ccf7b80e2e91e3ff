/*
 * Caches the splash banner for later launches. In the background it downloads the banner image
 * into the splash directory when the image's file name differs from the one recorded in the
 * yyg.ini preferences. It then rewrites the banner's alt text into the form
 * text,startMillis,endMillis and stores that alt and the banner URL in the same preferences.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 缓存启动界面 Banner
 */
public class SplashCacheTask extends BackgroundTask<Void, Void, Void> {
	Banner banner;
	MainTabActivity activity;

	public SplashCacheTask(Banner banner, MainTabActivity activity) {
		this.banner = banner;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity != null) {
			final SharedPreferences sp = activity.getSharedPreferences(
					"yyg.ini", Context.MODE_PRIVATE);
			// The file name is everything after the last slash, so a source ending in /img/a.jpg
			// gives a.jpg; an unchanged name skips the download.
			String fileName = banner.getSrc().substring(
					banner.getSrc().lastIndexOf("/") + 1);
			if (!fileName.equals(sp.getString("splashSrc", ""))) {
				HttpURLConnection httpUrlConn = null;
				InputStream inputStream = null;
				FileOutputStream fos = null;
				byte[] buf = new byte[8192];
				try {
					httpUrlConn = HttpComm.openConnection(banner.getSrc());
					int code = httpUrlConn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						httpUrlConn.connect();
						inputStream = httpUrlConn.getInputStream();
						if (inputStream != null) {
							File file = new File(AppConstants.SPLASH_DIR);
							if (!file.exists()) {
								file.mkdirs();
							}
							file = new File(AppConstants.SPLASH_DIR + fileName);
							fos = new FileOutputStream(file);
							int len = 0;
							while ((len = inputStream.read(buf, 0, 8192)) != -1) {
								fos.write(buf, 0, len);
								// Pausing 10 ms after each 8 KB chunk spreads the download out
								// over time.
								Thread.currentThread().sleep(10);
							}
						}
					}
					// Recorded only when no exception occurred; an exception keeps the old name,
					// so the next run tries again.
					sp.edit()
							.putString(
									"splashSrc",
									banner.getSrc().substring(
											banner.getSrc().lastIndexOf("/") + 1))
							.commit();
				} catch (Exception e) {
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
						if (fos != null) {
							fos.close();
						}
						if (httpUrlConn != null) {
							httpUrlConn.disconnect();
						}
					} catch (IOException e) {
					}
				}
			}
			// With both times set, they become epoch millis that replace everything after the
			// first alt field. With start 1000 and end 2000, both "Sale" and "Sale,a,b" become
			// "Sale,1000,2000", and a null or empty alt becomes ",1000,2000". "Sale," splits to
			// one part and stays unchanged.
			if (banner.getStartTime() != null
					&& !banner.getStartTime().equals("")
					&& banner.getEndTime() != null
					&& !banner.getEndTime().equals("")) {
				long startTime = TimeUtils.parseDateTime(
						banner.getStartTime()).getTime();
				long endTime = TimeUtils.parseDateTime(banner.getEndTime())
						.getTime();
				if (banner.getAlt() != null && !banner.getAlt().equals("")) {
					if (banner.getAlt().indexOf(",") >= 0) {
						String[] temp = banner.getAlt().split(",");
						if (temp.length > 1) {
							banner.setAlt(temp[0] + "," + startTime + ","
									+ endTime);
						}
					} else {
						banner.setAlt(banner.getAlt() + "," + startTime + ","
								+ endTime);
					}
				} else {
					banner.setAlt(","+startTime + "," + endTime);
				}
			} else if (banner.getAlt() != null && !banner.getAlt().equals("")) {
				if (banner.getAlt().indexOf(",") >= 0) {
					String[] temp = banner.getAlt().split(",");
					if (temp.length > 2) {
						long startTime = TimeUtils.parseDate(temp[1],
								"yyyy-MM-dd").getTime();
						long endTime = TimeUtils.parseDate(temp[2],
								"yyyy-MM-dd").getTime();
						banner.setAlt(temp[0] + "," + startTime + "," + endTime);
					}
				}
			}
			sp.edit().putString("splashAlt", banner.getAlt()).commit();
			sp.edit().putString("splashUrl", banner.getUrl()).commit();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

}
