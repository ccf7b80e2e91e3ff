/*
 * Static string helpers used across the app: rounding floats, joining address parts, turning a
 * value into an AES-based token, checking phone numbers, codes, emails, passwords and nicknames,
 * masking personal data and normalizing text. The methods share no state. The check* validators
 * show a toast when they reject input, through a passed Context or the application context, while
 * the is* variants only return a result. encryptAes passes its cipher bytes through bytesToHex
 * before Base64, so its output depends on that lowercase hex form. Resource string arrays drive
 * the name check and the message keyword check.
 */
package com.alnoto.cloudshopping.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Address;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;


public class StringUtils {

	/**
	 * Converts the exact binary value of f, so 2.675f, stored slightly below 2.675, rounds to 2.67
	 * at scale 2. NaN returns 0 because BigDecimal cannot represent it.
	 */
	public static float roundFloat(float f, int scale) {
		BigDecimal bd = null;
		if (!Float.isNaN(f)) {
			bd = new BigDecimal(f);
			return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
		} else {
			return 0;
		}
	}

	/**
	 * Returns null for a null address. Otherwise it joins the non-empty area names, contact
	 * address and zip with single spaces, so a missing middle part leaves no double space: area A
	 * "X" and area C "Y" give "X Y".
	 */
	public static String formatAddress(Address address) {
		String addresstr = null;
		if (address == null) {

		} else {
			StringBuilder stringBuilder = new StringBuilder();
			if (address.getAreaAName() != null
					&& !"".equals(address.getAreaAName())) {
				stringBuilder.append(address.getAreaAName());
			}
			if (address.getAreaBName() != null
					&& !"".equals(address.getAreaBName())) {
				stringBuilder.append(" ").append(address.getAreaBName());
			}
			if (address.getAreaCName() != null
					&& !"".equals(address.getAreaCName())) {
				stringBuilder.append(" ").append(address.getAreaCName());
			}
			if (address.getAreaDName() != null
					&& !"".equals(address.getAreaDName())) {
				stringBuilder.append(" ").append(address.getAreaDName());
			}
			if (address.getContactAddress() != null
					&& !"".equals(address.getContactAddress())) {
				stringBuilder.append(" ").append(address.getContactAddress());
			}
			if (address.getContactZip() != null
					&& !"".equals(address.getContactZip())) {
				stringBuilder.append(" ").append(address.getContactZip());
			}
			addresstr = stringBuilder.toString();
		}
		return addresstr;
	}

	/**
	 * Requires a non-null key of exactly 16 characters, which ASCII turns into a 16-byte AES key.
	 * The cipher bytes become lowercase hex, and that hex text is then Base64-encoded, so each
	 * cipher byte grows to two characters before the Base64 growth.
	 */
	@SuppressLint("TrulyRandom")
	public static String encryptAes(String sSource, String sKey)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String result = null;
		if (sKey == null) {
			throw new IllegalArgumentException("Argument sKey is null.");
		}
		if (sKey.length() != 16) {
			throw new IllegalArgumentException(
					"Argument sKey'length is not 16.");
		}
		byte[] raw = sKey.getBytes("ASCII");
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(sSource.getBytes("UTF-8"));
		// sSource is reused to hold the hex text, since the plaintext is no longer needed after
		// doFinal.
		sSource = bytesToHex(encrypted);
		result = Base64.encodeToString(sSource.getBytes("UTF-8"), Base64.NO_WRAP);
		// make the Base64 output safe for use in URLs
		result = result.replace('/', '.').replace('+', '*');
		return result;
	}

	/**
	 * Masking with 0xff maps negative bytes into 0-255, and single digits get a leading zero, so
	 * byte -1 becomes "ff" and byte 10 becomes "0a".
	 */
	public static String bytesToHex(byte[] data) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			int temp = data[i] & 0xff;
			String tempstr = Integer.toHexString(temp);
			if (tempstr.length() == 1)
				tempstr = "0" + tempstr;
			sb.append(tempstr.toLowerCase(Locale.getDefault()));
		}
		return sb.toString();
	}
	/**
	 * Empty input, and anything that is not 11 characters starting with '1', get a toast. The
	 * final digits-only test returns false with no toast, so "1380013800a" fails silently.
	 */
	public static boolean checkMobileNumber(Context context,String mobileNum) {
		if (mobileNum==null||mobileNum.equals("")) {
			AppUtils.showLongToast(context,"手机号不能为空");
		}else if(mobileNum.length()==11&&mobileNum.startsWith("1")){
			Pattern pattern = Pattern.compile("[0-9]*");
			return pattern.matcher(mobileNum).matches();
		}else {
			AppUtils.showLongToast(context,"请输入正确的手机号");
		}
		return false;
		
	}
	/**
	 * Allows an optional prefix of 0 plus 2-3 digits and a hyphen, then a number beginning with
	 * 2-9, then an optional hyphen and 1-4 digits, so "010-23456789-12" matches. Toasts appear
	 * only when hasToast is true.
	 */
	public static boolean checkPhoneNumber(Context context,String phoneNum,boolean hasToast) {
		if (phoneNum==null||phoneNum.equals("")) {
			if (hasToast) {
				AppUtils.showLongToast(context,"号码不能为空");
			}
		} else {
			Pattern pattern = Pattern
					.compile("^(0[0-9]{2,3}\\-)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?$");
			if (pattern.matcher(phoneNum).matches()) {
				return true;
			} else {
				if (hasToast) {
					AppUtils.showLongToast(context,"请输入正确的电话号码");
				}
			}
		}
		return false;
	}

	/**
	 * Accepts lengths 6 to 8 only. The emptiness test trims, but the length test counts the
	 * untrimmed string, so surrounding spaces count toward the length.
	 */
	public static boolean checkVerifyCode(String verifyCode) {
		if (verifyCode==null||verifyCode.trim().equals("")) {
			AppUtils.showLongToast(GlobalApplication.getAppContext(),"请输入验证码");
		}else if (verifyCode.length() < 9
					&& verifyCode.length() > 5) {
				return true;
			} else {
				AppUtils.showLongToast(GlobalApplication.getAppContext(),"请输入6-8位验证码");
			}
		return false;
	}

	/**
	 * Tests each character against U+4E00-U+9FA5. With count <= 0 the first match returns true.
	 * Otherwise at least count matches are needed, so "ab中文" gives true with count 2 and false
	 * with count 3.
	 */
	public static boolean hasChineseChars(String input, int count) {
		int mark = 0;
		for (int i = 0; i < input.length(); i++) {
			String curChar = input.substring(i, i + 1);
			if (curChar.matches("[\\u4E00-\\u9FA5]")) {
				if (count <= 0) {
					return true;
				}
				mark++;
			}
		}
		if (count > 0 && mark >= count) {
			return true;
		}
		return false;
	}

	// Returns false for a 2-5 character Chinese name that matches no entry of
	// the blocked list (when that list is checked); true otherwise.
	public static boolean isValidChineseName(String name, boolean checkLastChar) {

		// Names of other lengths, or with any character outside U+4E00-U+9FFF, return true without
		// reading the resource list.
		if (name.length() < 2 || name.length() > 5) {
			return true;
		}

		if (!name.matches("^[\u4E00-\u9FFF]+$")) {
			return true;
		}

		// When checkLastChar is false, a 2-5 character CJK name always returns false.
		if (checkLastChar) {
			Resources resources = GlobalApplication.getInstance().getResources();
			String[] skipChars = resources
					.getStringArray(R.array.invalid_name_arrays);

			try {
				boolean hasSkipped = false;
				for (int i = 0; i < skipChars.length; i++) {
					if (skipChars[i] == null || skipChars[i].equals("")) {
						continue;
					}
					// each entry is "mode,text"
					String[] compareArray = skipChars[i].split(",");
					// Entries lacking either a mode or a text after the split are skipped. For
					// example, "1," splits into the single element "1".
					if (compareArray == null || compareArray.length <= 1
							|| compareArray[0] == null
							|| compareArray[0].equals("")
							|| compareArray[1] == null
							|| compareArray[1].equals("")) {
						continue;
					}
					int compareMode = -1;
					try {
						// Non-numeric modes are skipped. Numeric modes other than 0-2 match no
						// case in the switch and change nothing.
						compareMode = Integer.parseInt(compareArray[0]);
					} catch (NumberFormatException nfe) {
						continue;
					}

					// 0: prefix, 1: contains, 2: suffix
					switch (compareMode) {
					case 0:
						if (name.startsWith(compareArray[1])) {
							hasSkipped = true;
						}
						break;
					case 1:
						// lastIndexOf >= 0 acts here as a plain contains test.
						if (name.lastIndexOf(compareArray[1]) >= 0) {
							hasSkipped = true;
						}
						break;
					case 2:
						if (name.endsWith(compareArray[1])) {
							hasSkipped = true;
						}
						break;
					}
					// The first matching entry returns at once, so hasSkipped is only ever true
					// right before this return.
					if (hasSkipped) {
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}
		return false;
	}

	/**
	 * An entry containing commas matches only when every comma-separated part occurs in the body.
	 * Any other entry matches as a single substring. The first matching entry ends the loop, so
	 * entry "a,b" matches "xbya" but not "xa". The result is logged before it is returned.
	 */
	public static boolean needsMessageWarning(Context context,
			String messageBody) {
		boolean noticeNeedWarning = false;

		String[] needWantings = context.getResources().getStringArray(
				R.array.PRIVATE_MSG_KEYWORDS);
		for (int i = 0; i < needWantings.length; i++) {
			if (needWantings[i].indexOf(",") > -1) {
				// every comma-separated keyword must be present
				String[] subMustContainArray = needWantings[i].split(",");
				for (int j = 0; j < subMustContainArray.length; j++) {
					int indexof = messageBody.indexOf(subMustContainArray[j]);
					if (indexof > -1) {
						noticeNeedWarning = true;
					} else {
						noticeNeedWarning = false;
						break;
					}
				}
			} else {
				if (messageBody.indexOf(needWantings[i]) > -1) {
					noticeNeedWarning = true;
				} else {
					noticeNeedWarning = false;
				}
			}
			if (noticeNeedWarning) {
				break;
			}
		}
		AppLog.logWarning("isPriMsgNeedWarning", noticeNeedWarning + "");
		return noticeNeedWarning;
	}
	
	public static boolean isMobileNumber(String mobileNum) {
		// The same test as checkMobileNumber, with no toast: exactly 11 characters, a leading '1',
		// and digits only.
		if (mobileNum!=null&&!(mobileNum.length()!=11||!mobileNum.startsWith("1"))) {
			Pattern pattern = Pattern.compile("[0-9]*");
			return pattern.matcher(mobileNum).matches();
		}
		return false;
	}
	public static boolean isValidEmail(String email) {
		if (email!=null&&email.contains("@")) {
			Pattern pattern = Pattern
					.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
			return pattern.matcher(email).find();
		}
		return false;
	}

	/**
	 * Needs 8-20 characters and at least three of four classes (upper, lower, digit, other), since
	 * each alternative holds three lookaheads. "abcdef12" fails with two classes, and "Abcdef12"
	 * passes.
	 */
	public static boolean isStrongPassword(String password) {
		if (password!=null&&!password.equals("")) {
			Pattern pattern = Pattern
					.compile("^(?:(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])|(?=.*[A-Z])(?=.*[a-z])(?=.*[^A-Za-z0-9])|(?=.*[A-Z])(?=.*[0-9])(?=.*[^A-Za-z0-9])|(?=.*[a-z])(?=.*[0-9])(?=.*[^A-Za-z0-9])).{8,20}$");
			return pattern.matcher(password).find();
		} else {
			return false;
		}
	}
	public static boolean hasPasswordComplexity(String str){
		if (str==null||str.equals("")) {
			return false;
		}else {
		// Rejects 8-20 character strings made only of A-z characters, only of digits, or only of
		// non-word characters and underscores. "abcdefgh" fails and "abcd1234" passes.
		Pattern pattern=Pattern.compile("^(?![A-z]+$)(?!\\d+$)(?![\\W_]+$)^.{8,20}$");
		return pattern.matcher(str).find();
		}		
	}
	public static boolean isDigitsOnly(String str) {
		if (str == null){
			return false;
		}
		// The empty string returns false, because + needs at least one digit.
		return str.matches("[0-9]+");
	}

	public static String removeTabs(String param) {
		String result = "";
		// Null becomes the empty string, so this method never returns null.
		if (param == null) {
			result = "";
		} else {
			result = param;
			if (result.contains("\t")) {
				result = result.replace("\t", "");
			}
		}
		return result;
	}

	public static String toHalfWidth(String src) {
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Character 12288 becomes 32. Any character strictly between 65280 and 65375 is
			// shifted down by 65248, so 65281 becomes 33. Other characters pass through unchanged.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	public static String normalizePunctuation(String src) {
		String ret = "";
		if (src == null) {
			ret = "";
		} else {
			// replaceAll reads its first argument as a regex, which works because none of these
			// characters are regex metacharacters. Null input gives "".
			ret = src.replaceAll("【", "[");
			ret = ret.replaceAll("】", "]");
			ret = ret.replaceAll("（", "(");
			ret = ret.replaceAll("）", ")");
			ret = ret.replaceAll("！", "!");
			ret = ret.replaceAll("：", ":");
			ret = ret.replaceAll("—", " - ");

			ret = Pattern.compile("[『』]").matcher(ret).replaceAll("");
		}
		return ret;
	}

	// wide characters count as two
	public static int getDisplayLength(String src) {
		// Each character in U+0391-U+FFE5 is swapped for two ASCII characters before measuring, so
		// "ab中" has length 4.
		return src.replaceAll("[\u0391-\uffe5]", "zz").length();
	}

	/**
	 * Digests the UTF-8 bytes and writes each byte as two lowercase hex digits, padding values
	 * below 0x10, so the result is always 32 characters. Both checked exceptions are rethrown
	 * unchecked.
	 */
	public static String md5Hex(String string) {
		byte[] encodbytes = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			encodbytes = md.digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hexString = new StringBuilder(encodbytes.length * 2);

		for (byte b : encodbytes) {
			if ((b & 0xff) < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(b & 0xFF));
		}
		return hexString.toString();
	}

	/**
	 * Looks only at the last character. It returns true if that character is a space, or if it
	 * needs more than one byte in the platform default charset, such as a trailing CJK character
	 * under UTF-8.
	 */
	public static boolean endsWithSpecialChar(String s) {

		if (s.toString() != null && !s.toString().equals("")) {
			String subStr = s.toString().substring(
					s.toString().length() - 1,
					s.toString().length());
			if (subStr.toString().endsWith(" ")
					|| subStr.toString().getBytes().length != subStr.toString().length()) {
				return true;
			}
		}
		return false;
	}
	
	 /**
	  * Keeps indices 0-4 and everything from index 9 on, with four asterisks in between, so
	  * "13800138000" becomes "13800****00". The input needs at least 9 characters.
	  */
	 public static String maskPhone(String phone) {
	    	
	        if(phone!=null){
			String  phoneStr=phone.substring(0 ,5 )+"****"+phone.substring(9,phone.length());
			return phoneStr;
	        }else {
				return "";
			}
	    }
	 
		
	    public static String maskEmail(String email) {
	        if(email!=null&&!"".equals(email)){
	        	 int len = email.indexOf("@", 0);
	        	
	 	        if(len==0){
	 	        	
	 	        }else if (len<2) {
	 	        	email=email.substring(0, 1)+"*"+email.substring(len, email.length());
	 			}else {
	 				email=email.substring(0, 2)+"*"+email.substring(len, email.length());
	 			}
	        }else {
	        	email="";
			}
	        return  email;
	    }

	    /**
	     * Only 15- or 18-character values are masked, with indices 10-13 replaced by four
	     * asterisks. Other lengths come back unchanged, and null or empty gives "".
	     */
	    public static String maskIdCard(String id){
	    	if(id!=null&&!"".equals(id)){
	    	if(id.length()==15||id.length()==18) { 
	    		StringBuilder builder = new StringBuilder();
	    		for(int i=0;i<id.length();i++){
	    			if(i>9&&i<14){
	    				builder.append("*");
	    			}else {
	    				builder.append(id.charAt(i));
					}	    					    			
	    		}
	    		id=builder.toString();
	           }	    	       	
	    	}else {
	    		id="";
		}
	    	
	    	return  id;
	    }
	    
		
	    public static String extractInvalidChars(String newNick) {
			// The anchored pattern removes the whole string only when all of it is allowed, so a
			// valid nickname yields "" and an invalid one comes back unchanged.
			return newNick.replaceAll("^[a-zA-Z0-9#() \u4e00-\u9fa5_-]{3,30}$", "");
		}
	    
	    public static boolean isInvalidNickname(String newNick) {
	    	// Returns true unless the whole name is 3-30 letters, digits, '#', '_', '(', ')', '-',
	    	// whitespace or characters in U+4E00-U+9FA5.
	    	Pattern pattern = Pattern.compile("^[a-zA-Z0-9#_\\(\\)\\-\\s\u4e00-\u9fa5]{3,30}$");
			return !pattern.matcher(newNick).find();
		}
}
