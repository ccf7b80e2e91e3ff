/*
 * Resolves the app's API and image hostnames through an HTTP DNS service and hands out URLs built
 * on the resolved IPs. refreshIps encrypts each domain with DES under AppConfig's key and sends it
 * as hex in a GET request. It decrypts the hex reply with the same key, parses it as ip1;ip2,ttl
 * and stores the first IP in a static field. Those fields, together with lastRefreshTime, are
 * shared state read by getJsonIp, getMimgIp, replaceImageHost and the URL builders. These readers
 * fall back to the plain hostnames when nothing is stored or when GlobalApplication asks for the
 * default hosts. Refreshes run at most once every ten minutes unless forced.
 */
package com.alnoto.cloudshopping.data;

import android.annotation.SuppressLint;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.object.IPs;
import com.alnoto.cloudshopping.util.AppLog;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpDns {
	
	public static final String TAG = "HttpDNS";
	
	/**
	 * %1$s receives the hex string that desEncrypt produces for a domain. The id comes from
	 * AppConfig.getKeyIndex(), which is evaluated once when the class loads. The reply is later
	 * decrypted with the same AppConfig.getTertiaryKey().
	 */
	public static final String HTTP_DNS_URL_FORMAT = "http://" + "119.29.29.29" + "/d?dn=%1$s&id=" + AppConfig.getKeyIndex() + "&ttl=1";
	/**
	 * Starting at zero makes isRefreshDue return true on the first call. Only setJsonIp and
	 * setRefreshTime change this value.
	 */
	private static long lastRefreshTime = 0;
	private static String jsonIp;
	private static String mimgIp;
	private static String logIp;
	/**
	 * When true, refreshIps stores fixedIp for every resolved domain instead of the decrypted
	 * reply, and getAshxUrl builds its URL from fixedIp.
	 */
	public static boolean useFixedIp = false;
	public static String fixedIp = "203.0.113.10";
	/**
	 * refreshIps resolves these entries in order. Each entry must match one of its equals checks,
	 * or its reply is fetched and parsed but stored nowhere.
	 */
	public static final String []domains =
		{
			"api.store.example",
			"img.store.example",
		};
	/**
	 * Masking keeps negative bytes correct and the result is always two uppercase characters. For
	 * (byte)0xA3, which is -93, the high nibble is (-93 & 240) >>> 4 = 10, giving A, and the low
	 * nibble is -93 & 15 = 3, giving 3, so the result is A3.
	 */
	public static String byteToHex(byte b) {
		int h = b & 240;
		h = h >>> 4;
		h = h & 15;
		char c1 ;
		if (h > 9) {
			c1 = (char) ((h - 10) + 'A');
		} else {
			c1 = (char) (h + '0');
		}
		h = b;
		h = h & 15;
		char c2 ;
		if (h > 9) {
			c2 = (char) ((h - 10) + 'A');
		} else {
			c2 = (char) (h + '0');
		}
		return c1 + "" + c2;
	}

	/**
	 * When no image IP is stored, getMimgIp returns the hostname itself, so the replacement leaves
	 * the url unchanged. replaceAll treats the hostname as a regex, so each dot in it matches any
	 * character.
	 */
	public static String replaceImageHost(String url) {
		if(!GlobalApplication.useDefaultImageHost() && getMimgIp() != null && !"".equals(getMimgIp()))
		{
			if(url != null && !"".equals(url))
			{
				url = url.replaceAll("img.store.example", getMimgIp());
			}
		}
		return url;
	}
	/* 
     * 加密前的原文 
     * 返回加密后的16进制字符串 
     */ 
    @SuppressLint("TrulyRandom") 
	public static String desEncrypt(String origin, String secretKey) 
    {
        byte[] encrypted = null;
        try 
        { 
            // The key is the UTF-8 bytes of secretKey, and ECB mode uses no IV, so the same domain
            // and key always give the same hex. For example, the 17-byte api.store.example pads to
            // 24 bytes, which is 48 hex characters.
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes("utf-8"), "DES"); 
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding"); 
            cipher.init(Cipher.ENCRYPT_MODE, key); 
            encrypted = cipher.doFinal(origin.getBytes("utf-8")); 
        } 
        catch (Exception e) 
	    { 
	        e.printStackTrace(); 
	    } 
        return bytesToHex(encrypted); 
    } 

    /* 
     * 将byte[]转为16进制字符串 
     * @param bytes byte[] 
     * @return 转换后的字符串 
     */ 
    public static String bytesToHex(byte[] bytes) {
        // The output is always twice the array length in uppercase hex. A null array throws
        // NullPointerException at bytes.length.
        StringBuffer sb = new StringBuffer();
    	for (int i = 0; i < bytes.length; i++)
        {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * Writing 0, or any time more than ten minutes in the past, makes the next unforced refreshIps
     * call fetch again.
     */
    public static  void setRefreshTime(long time)
    {
    	lastRefreshTime = time;
    }
    /**
     * Unforced refresh: it returns at once unless isRefreshDue is true.
     */
    public static void refreshIps()
    {
    	refreshIps(false);
    }
    /**
     * Synchronized on the class, so concurrent refreshes run one after another instead of
     * interleaving their writes. GlobalApplication.sDefaultFlag turns refreshing off entirely,
     * even when force is true.
     */
    public static synchronized void refreshIps(boolean force)
    {
    	if(GlobalApplication.sDefaultFlag)
    		return;
    	try {
    		boolean refresh = isRefreshDue();
    		if(!refresh && !force)
    			return;
			for(int i=0;i<domains.length;i++)
			{
				// A failure for one domain, whether in encryption, the GET, decryption or parsing,
				// is caught here. The loop then moves on to the next domain and keeps the IP
				// stored earlier for the failed one.
				try {
					if(domains[i] != null && !"".equals(domains[i]))
					{
						String url = String.format(Locale.getDefault(),HTTP_DNS_URL_FORMAT,desEncrypt(domains[i], AppConfig.getTertiaryKey()));
						String iplist = HttpComm.doGet(url);
						AppLog.logInfo("refreshIP", domains[i]+": "+iplist);

						// A null or empty reply keeps whatever IP the setter last stored and skips
						// to the next domain.
						if(iplist == null || "".equals(iplist) || iplist.length() <= 0)
						{
							AppLog.logInfo(TAG, "Orgin domain: " + domains[i] + " ,Target API IP: " + getJsonIp());
							continue;
						}

						iplist = desDecrypt(iplist, AppConfig.getTertiaryKey());

						IPs ips;
						if(useFixedIp)
						{
							ips = new IPs();
							ips.setIp(new String[]{fixedIp});
						}
						else
						{
							ips = parseIps(iplist);
						}
						// Only the first IP in the list is kept. For example, a reply that
						// decrypts to a;b,60 stores a.
						if(domains[i].equals("img.store.example"))
						{
							setMimgIp(ips.getIp()[0]);
						}
						else if(domains[i].equals("api.store.example"))
						{
							setJsonIp(ips.getIp()[0]);
						}
						else if(domains[i].equals("stats.store.example"))
						{
							setLogIp(ips.getIp()[0]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    	} catch (Exception e) {
				e.printStackTrace();
    	}
	}
    /**
     * 10*60*1000 is 600000 ms, which is ten minutes. Only setJsonIp stamps the time, so storing an
     * image IP alone does not hold off the next refresh.
     */
    public static boolean isRefreshDue(){
		return (System.currentTimeMillis() - getRefreshTime()) > 10*60*1000;
	}/* 
     * 解密失败返回null 
     */ 
    public static String desDecrypt(String secureCode, String secretKey) 
    { 
    	// Reverses desEncrypt with the same key and mode: hex to bytes, decrypt, then decode as
    	// UTF-8. When hexToBytes returns null for bad hex, doFinal throws, and this method returns
    	// null as well.
    	String decrypted = null;
        try 
        { 
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes("utf-8"), "DES"); 
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding"); 
            cipher.init(Cipher.DECRYPT_MODE, key); 
            decrypted = new String(cipher.doFinal(hexToBytes(secureCode)),"UTF-8"); 
        } 
        catch (Exception e) 
	    { 
	        e.printStackTrace(); 
	    } 
        return decrypted; 
    } 

    public static byte[] hexToBytes(String source) {
        byte[] sourceBytes = null;
        int sourceLen = source.length();
        // Uppercasing first lets lowercase hex pass the A-F checks. For example, "3f" becomes
        // "3F", which gives (3 << 4) + 15 = 63.
        source = source.toUpperCase(Locale.getDefault());
        if (((sourceLen % 2) == 0) && (sourceLen != 0)) { // 长度得是偶数，0的话返回null
            sourceLen = sourceLen / 2;
            sourceBytes = new byte[sourceLen];
            int t;
            int t1;

            char[] sourceArray = source.toCharArray();
            for (int i = 0; i < sourceBytes.length; i++) {
                // 第一位
                t = sourceArray[i * 2];
                if (t >= '0' && t <= '9') {
                    t -= '0';
                } else if (t >= 'A' && t <= 'F') {
                    t -= 'A';
                    t += 10;
                } else {
                    // Any non-hex character abandons the whole conversion and returns null, not a
                    // partial array.
                    return null;
                }

                // 第二位
                // 第一位的值先移动到高4位，第二位值补到低4位
                t1 = sourceArray[i * 2 + 1];
                if (t1 >= '0' && t1 <= '9') { // 0-9
                    t1 -= '0';
                    t = (t << 4) + t1;
                } else if (t1 >= 'A' && t1 <= 'F') {
                    t1 -= 'A';
                    t1 += 10;
                    t = (t << 4) + t1;
                } else {
                    return null;
                }
                // Values above 127 wrap on the cast, so "FF" (255) becomes byte -1.
                sourceBytes[i] = (byte) t;
            }
        }
        return sourceBytes;
    }

	// 格式: ip1;ip2,ttl
	public static IPs parseIps(String xmlStr)
	{
		// Null or empty input returns an IPs with nothing set. For example, "a;b, 300" gives ip
		// {a, b} and ttl 300, because spaces are removed only from the ttl part.
		IPs ips = new IPs();
		if(xmlStr != null && !"".equals(xmlStr))
		{
			String arr[] = xmlStr.split(",");
			if(arr != null && arr.length > 1)
			{
				try {
					// An unparsable ttl is ignored, and the IP list is still set below.
					ips.setTtl(Long.parseLong(arr[1].replaceAll(" ", "")));
				} catch (NumberFormatException e) {
				}
			}
			if(arr != null && arr.length > 0 && arr[0] != null && !"".equals(arr[0]))
			{
				String ipstr = arr[0];
				String iplist[] = ipstr.split(";");
				ips.setIp(iplist);
			}
		}
		return ips;
	}
	
	public static String getAndroidApiUrl()
	{
		// getJsonIp never returns null or empty, so this branch is taken whenever the API default
		// host is off. With no resolved IP it yields the same hostname URL as the fallback.
		if(!GlobalApplication.useDefaultApiHost() && getJsonIp() != null && !"".equals(getJsonIp()))
			return String.format("http://%1$s/android/",getJsonIp());
		return  "http://api.store.example/android/";
	}
	public static String getAshxUrl()
	{
		// The resolved logIp is never used here. The URL is built from fixedIp when useFixedIp is
		// set, and from the stats hostname otherwise.
		if(!GlobalApplication.useDefaultApiHost())
		{
			if(useFixedIp)
			{
				return String.format("http://%1$s/ashx/",fixedIp);
			}
			else
			{
				return String.format("http://%1$s/ashx/","stats.store.example");
			}
		}
		return  "http://stats.store.example/ashx/";
	}
	public static void setJsonIp(String ip) {
		jsonIp = ip;
		// Also restarts the ten-minute window, so a successful API lookup is what holds off the
		// next refresh.
		lastRefreshTime = System.currentTimeMillis();
	}
	public static String getJsonIp() {
		// Falls back to the hostname when the default host is forced or nothing is stored, so
		// callers never see null or empty.
		if(GlobalApplication.useDefaultApiHost() || jsonIp == null || jsonIp.equals(""))
		{
			return "api.store.example";
		}
		return jsonIp;
	}
	public static void setMimgIp(String mimgIp) {
		HttpDns.mimgIp = mimgIp;
	}
	public static String getMimgIp() {
		if(GlobalApplication.useDefaultImageHost() || mimgIp == null || mimgIp.equals(""))
		{
			return "img.store.example";
		}
		return mimgIp;
	}
	public static void setLogIp(String ip)
	{
		HttpDns.logIp = ip;
	}
	public static String getLogIp()
	{
		// Unlike the other getters, this one has no fallback and returns null until setLogIp is
		// called.
		return logIp;
	}

	public static long getRefreshTime() {
		return lastRefreshTime;
	}
}
