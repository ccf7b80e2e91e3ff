/*
 * Sends feedback requests to the log server and parses the replies. requestQuery puts every Bundle
 * entry except webTag into a GET URL, while requestGet sends those entries as a POST body through
 * doPost. Both refresh HttpDns first. Both retry once through requestQuery when the reply carries
 * code -1111, and once more when the call throws while GlobalApplication's flagU is unset.
 * fetchConfig and fetchConfigByGet store the current time as the last feedback time, then decode
 * the reply into a FeedBackConfig.
 */
package com.alnoto.cloudshopping.feedback;

import android.os.Bundle;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpConnectionFactory;
import com.alnoto.cloudshopping.data.HttpDns;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;

public class FeedBackRequest {

	private static final String TAG = "FeedBack";
	public static String requestGet(Bundle params) {
		return requestGet(params, true);
	}

	/**
	 * The URL is the ashx base plus webTag, with action and appCode in the query string; the other
	 * entries go in the POST body. Returns the raw reply when non-empty, otherwise null.
	 */
	public static String requestGet(Bundle params, boolean first) {
			try {
				HttpDns.refreshIps();
				String webTag = HttpDns.getAshxUrl().concat(params.getString("webTag"));
				String methodName = params.getString("action");
				String url = webTag + "?action=" + methodName;
				url = url + "&appCode=" + AppVersion.getVersionCode();
				String rspStr = doPost(url, methodName,
						ConfigStore.LOG_HOST, params);
				if (rspStr != null && !rspStr.equals("") && rspStr.length() > 0) {
					// This exact text is logged as a refusal but is still returned to the caller.
					if (rspStr.equals("error: Illegal request.")) {
						AppLog.logError(TAG, "request has refused!!!");
					} else {
						try {
							
							// The reply is parsed only to check for code -1111; a parse failure is
							// logged, and the raw reply is still returned.
							CodeBean code = new Gson().fromJson(rspStr, new CodeBeanTypeToken().getType());
							if (code.getCode() == -1111) {
								AppLog.logError(TAG, "request has refused!!!"
										+ "code: " + code.getCode());
								// 尝试获取服务器时间
								if (code.getTime() != 0) {
									// Converts the server time from seconds to milliseconds; for
									// example, 1234 becomes 1234000.
									GlobalApplication.setStartTime(Long.valueOf(code.getTime()*1000));
								}
								
								// The retry passes first as false, so a second -1111 reply is
								// returned as is.
								if (first) {
									return requestQuery(params, false);
								}
								
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return rspStr;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// flagU is global: once set, later exceptions return null without a retry.
				if (!GlobalApplication.isFlagU()) {
					if (first) {
						GlobalApplication.setFlagU(true);
						return requestGet(params, false);
					}
				}
				
			}
			
		return null;
	}



	public static String doGet(String url) {
		return doGet(url, null, ConfigStore.LOG_HOST);
	}

	public static String doGet(String url, String fun) {
		return doGet(url, fun, ConfigStore.LOG_HOST);
	}

	/**
	 * Reads the whole body as UTF-8 with line breaks removed. Returns "" for a non-200 status, and
	 * null when no connection is made or an exception occurs. The finally block releases the
	 * stream and the connection.
	 */
	public static String doGet(String url,String fun,String host) {
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		try {
			AppLog.logInfo(TAG, "doGet url = " + " " + url);
			conn = HttpConnectionFactory.createHtmlGetConnection(url,fun, host);

			if (conn == null) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				return null;
			}

			String line = "";

			// 如果请求失败
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				AppLog.logWarning(TAG, "doGet Fail," + "ResponseCode: " + conn
						.getResponseCode());
			} else {
				inputStream = conn.getInputStream();

				InputStreamReader isr = new InputStreamReader(inputStream,
						"UTF-8");
				BufferedReader br = new BufferedReader(isr);

				StringBuilder sb = new StringBuilder();
				// readLine drops line terminators, so a multi-line body comes back on one line.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				line = sb.toString();
			}

			AppLog.logInfo(TAG, ((fun != null) ? fun : url) + " --> "
					+ (line.equals("") ? "null" : line));

			return line;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;

	}

	/**
	 * Writes the entries as key=value joined by '&' and returns a 200 reply's body. Returns null
	 * for any other status, no connection, or an exception. Values are sent as stored, so
	 * ErrorReportTask URL-encodes them first.
	 */
	public static String doPost(String url,String fun,String host,Bundle params) {
		String response = null;
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream inputStream = null;
		
		try{
			conn = HttpConnectionFactory.createPostConnection(url, fun,"");
			if (conn == null) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				return null;
			}
			StringBuffer bf = new StringBuffer();
			// Bundle keys have no defined order, so field order in the body can vary.
			Iterator<String> it = params.keySet().iterator();
			while (it != null && it.hasNext()) {
				String key = it.next();
				if (!"webTag".equals(key)) {
					String value = params.getString(key);
					bf.append(key).append('=').append(value);
				
					if (it.hasNext()) {
						bf.append('&');
					}
				}
				
			}
			// Content-Length is a byte count, not a character count; for example, 10 characters
			// including one 3-byte character give 12.
			byte[] data = bf.toString().getBytes();
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			
			out = conn.getOutputStream();
			out.write(data);
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
				inputStream = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line = null;
				StringBuilder sb = new StringBuilder();
				while((line=reader.readLine())!=null){
					sb.append(line);
				}
				response = sb.toString();
			}else {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inputStream = null;
				}
				AppLog.logWarning(TAG, "doPost Fail," + "ResponseCode: " + conn
						.getResponseCode());
				
			}
			
		}catch (Exception e) {
			
		}finally{
			if (out != null) {
				try{
					out.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return response;
	}

	public static String requestQuery(Bundle params) {
		return requestQuery(params, true);
	}

	/**
	 * Appends "&key=value" for each entry to the ashx base plus webTag, then turns the first '&'
	 * into '?'. For example, base/LogRecordAPP&action=x&appCode=5 becomes
	 * base/LogRecordAPP?action=x&appCode=5. Values are not encoded here.
	 */
	public static String requestQuery(Bundle params, boolean first) {
			try {
				
				HttpDns.refreshIps();
				String webTag = HttpDns.getAshxUrl().concat(params.getString("webTag"));
				
				Iterator<String> it = params.keySet().iterator();
				while (it != null && it.hasNext()) {
					String key = it.next();
					if(!"webTag".equals(key)){
						webTag = webTag + "&" + key + "=" + params.getString(key);
					}
					
				}
				String url = webTag;
				url += "&appCode=" + AppVersion.getVersionCode();
				String rspStr = doGet(
						url.replaceFirst("&", "?"),
						params.getString("action"));
				if (rspStr != null && !rspStr.equals("") && rspStr.length() > 0) {
					if (rspStr.equals("error: Illegal request.")) {
						AppLog.logError(TAG, "request has refused!!!");
					} else {
						try {
							
							CodeBean code = new Gson().fromJson(rspStr, new CodeBeanTypeToken2().getType());
							if (code.getCode() == -1111) {
								AppLog.logError(TAG, "request has refused!!!"
										+ "code: " + code.getCode());
								// 尝试获取服务器时间
								if (code.getTime() != 0) {
									// The 1000L literal keeps the product in long arithmetic.
									GlobalApplication.setStartTime(code.getTime()*1000L);
								}
								
								if (first) {
									return requestQuery(params, false);
								}
								
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return rspStr;
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (!GlobalApplication.isFlagU()) {
					if (first) {
						GlobalApplication.setFlagU(true);
						return requestQuery(params, false);
					}
				}
				
			}
			return null;
	}

	/**
	 * The time is stored before sending, so it changes even when the request fails. A null reply
	 * makes Gson return null, and bad JSON is caught, so both cases give null.
	 */
	public static FeedBackConfig fetchConfig(Bundle params) {
		ConfigStore.setLastFeedBackTime(System.currentTimeMillis());
		FeedBackConfig result = null;
		try {
			String json = requestQuery(params);
			result = new Gson().fromJson(json, new FeedBackConfigTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same as fetchConfig, but the request goes through requestGet's POST path.
	 */
	public static FeedBackConfig fetchConfigByGet(Bundle params) {
		ConfigStore.setLastFeedBackTime(System.currentTimeMillis());
		FeedBackConfig result = null;
		try {
			String json = requestGet(params);
			result = new Gson().fromJson(json, new FeedBackConfigTypeToken2().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
