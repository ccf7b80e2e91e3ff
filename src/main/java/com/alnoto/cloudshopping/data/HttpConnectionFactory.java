/*
 * Builds HttpURLConnection objects that carry the user token as their User-Agent header.
 * createConnection is the shared base for the POST and HTML GET builders: it records the requested
 * URL per key, sets the host header and, when a key is given, adds a reqtoken header signed with
 * an MD5 hash. createGetConnection sets up its GET on its own, without that base. Every builder
 * returns null for a null or empty URL, and exceptions are printed rather than thrown to the
 * caller.
 */
package com.alnoto.cloudshopping.data;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpConnectionFactory {

	/**
	 * Last URL requested under each key, with the request time in milliseconds appended after a
	 * '?'; read back through getRequestUrl.
	 */
	private static Map<String, String> requestUrlCache = new HashMap<String, String>();
	
	public static final String userAgentHeader = "User-Agent";
	public static final String hostHeader = "host";
	public static final String tokenHeader = "reqtoken";

	//获取GET HttpURLConnection，UserAgent使用用户token
	public static HttpURLConnection createGetConnection(String url){
		// Opening the connection does not contact the server yet, so the headers set below take
		// effect when the caller first connects or reads.
		if (url == null || url.equals("")){
			return null;
		}
		else{
			HttpURLConnection conn = null;
			try {  
				URL  postUrl = new  URL(url);
				conn = (HttpURLConnection) postUrl.openConnection(); 
				conn.setConnectTimeout(5000);  
				conn.setRequestMethod("GET");  
				conn.setRequestProperty("Charset", "UTF-8");  
				conn.setRequestProperty ("Content-Encoding", "UTF-8");
				String userToken = GlobalApplication.getInstance().getUserToken();
				conn.setRequestProperty(HttpConnectionFactory.userAgentHeader, userToken);
				// This 20000 ms value replaces the 5000 ms set earlier, since only the last
				// setConnectTimeout call counts.
				conn.setConnectTimeout (20000);
			}
			catch (MalformedURLException e) {  
				e.printStackTrace();  
			} 
			catch (IOException e) {  
				e.printStackTrace();  
			} 
			catch (Exception e) {  
				e.printStackTrace();  
			}
			return conn;
		}
	}
	
	/**
	 * Records the URL under key before opening, so getRequestUrl reports it even if opening later
	 * fails; a null key is stored as well, since HashMap accepts it.
	 */
	public static HttpURLConnection createConnection(String url, String key, String host){
		if (url == null || url.equals("")){
			return null;
		}
		//缓存请求URL
		requestUrlCache.put(key, url + "?" + System.currentTimeMillis());
		
		HttpURLConnection conn = null;
		try {  
			URL  postUrl = new  URL(url);
			conn = (HttpURLConnection) postUrl.openConnection(); 
			String userToken = GlobalApplication.getInstance().getUserToken();
			conn.setRequestProperty(HttpConnectionFactory.userAgentHeader, userToken);
			// A null host falls back to the default host name, while an empty string or the
			// literal text "null" sends no host header at all.
			if(host != null){
				if (!host.equals("") && !host.equals("null")) {	
					conn.setRequestProperty(HttpConnectionFactory.hostHeader, host);
				}
			}
			else {
				//默认的host名称
				conn.setRequestProperty(HttpConnectionFactory.hostHeader, "json.shop.example");
			}
			if (key != null && !key.equals("")) {
				// Time is the current millis plus GlobalApplication.getStartTime(), with the last
				// three digits cut; e.g. 1234567890123 becomes "1234567890". The header reads
				// time,key,md5hex(time + secondary key + key); if hashing throws, the header is
				// left out but the connection is still returned.
				String time = String.valueOf(System.currentTimeMillis()
						+ GlobalApplication.getStartTime());
				time = time.substring(0, time.length() - 3);
				String hash = time + AppConfig.getSecondaryKey() + key;
				String token;
				try {
					token = StringUtils.md5Hex(hash);
					conn.setRequestProperty(HttpConnectionFactory.tokenHeader, time + "," + key + "," + token);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (MalformedURLException e) {  
			e.printStackTrace();  
		} 
		catch (IOException e) {  
			e.printStackTrace();  
		} 
		catch (Exception e) {  
			e.printStackTrace();  
		}
		return conn;
	}
	
	/**
	 * Returns the URL last recorded for this key, including its '?' timestamp suffix, or null if
	 * nothing was recorded.
	 */
	public static String getRequestUrl(String key){
		if(requestUrlCache != null){
			if(requestUrlCache.containsKey(key))
				return requestUrlCache.get(key);
		}
		return null;
	}
	
	public static HttpURLConnection createPostConnection(String url, String key, String host){
		if (url == null || url.equals("")){
			return null;
		}
		else{
			HttpURLConnection conn = null;
			try{
				// If createConnection returns null, the next call throws a NullPointerException
				// that the catch below absorbs, so the method returns null; otherwise it returns a
				// form-encoded POST with 20-second read and connect timeouts.
				conn = createConnection(url, key, host);
				conn.setRequestMethod("POST");  
				conn.setUseCaches(false);  
				conn.setDoInput(true);  
				conn.setDoOutput(true);  
				conn.setRequestProperty("Charset", "UTF-8");  
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty ("Content-Type", "application/x-www-form-urlencoded");
				conn.setReadTimeout (20000);
				conn.setConnectTimeout (20000);
				return conn;
			}
			catch (ProtocolException e) {  
				e.printStackTrace();  
			} 
			catch (Exception e) {  
				e.printStackTrace();  
			}
			return null;
		}
	}
	
	public static HttpURLConnection createHtmlGetConnection(String url, String key, String host){
		if (url == null || url.equals("")){
			return null;
		}
		else{
			HttpURLConnection conn = null;
			try {
				// Null handling matches the POST builder; here output is disabled and the request
				// is a plain GET for HTML with 20-second timeouts.
				conn = createConnection(url, key, host);
				conn.setDoInput(true);
				conn.setDoOutput(false);
				conn.setUseCaches(false);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Content-type", "text/html");
				conn.setRequestProperty("Accept-Charset", "utf-8");
				conn.setRequestProperty("contentType", "utf-8");
				conn.setRequestProperty("Charset", "utf-8");
				conn.setReadTimeout(20000);
				conn.setConnectTimeout (20000);
				return conn;
			} 
			catch (ProtocolException e) {   
				e.printStackTrace();  
			} 
			catch (Exception e) {  
				e.printStackTrace();  
			}
			return null;
		}
	}
}
