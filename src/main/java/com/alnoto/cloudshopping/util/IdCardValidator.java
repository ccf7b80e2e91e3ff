/*
 * Checks an 18-character identity number in two ways. The eight characters from index 6 must parse
 * as a date, and a weighted sum of the first 17 digits, taken modulo 11, must select from
 * CHECK_CODES the value held in the 18th position. Input passes through normalize first, and any
 * other length is rejected.
 */
package com.alnoto.cloudshopping.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证工具类
 */
public class IdCardValidator {

    /**
     * 检测身份证是否合法
     */
    public static boolean isValid(String text) {
        // A null text throws NullPointerException inside normalize.
        text = normalize(text);
        int length = text.length();
        
        if (length == 18) {
            // 检查18位身份证是否合法
            return isValidBirthDate(text) && checkCheckDigit(text);
        }
        return false;
    }

	/**
	 * 检查校验位
	 */
	public static boolean checkCheckDigit(String id) {
		try {
			int[] bs = new int[id.length()];
			for (int i = 0; i < id.length(); i++) {
				if (i==17&&String.valueOf(id.charAt(i)).equalsIgnoreCase("")) {
					bs[i]=10;
				}else{
					bs[i] = Integer.parseInt(String.valueOf(id.charAt(i)));
				}
				
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += WEIGHTS[i] * bs[i];
			}
			// 计算模
			int mod = sum % 11;
			// Example: a weighted sum of 24 gives mod 2, so the last position must hold
			// CHECK_CODES[2], which is 10.
			if (CHECK_CODES[mod] == bs[17]) {
				return true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 检测生日是否正确
	 */
	public static boolean isValidBirthDate(String id) {
		// This runs before the try, so an id shorter than 14 characters throws instead of
		// returning false.
		String birthday = id.substring(6, 14);

		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("",
					Locale.getDefault());
			simpleDateFormat.setLenient(false); // 设置该SimpleDateFormat是不是宽松模式
			date = simpleDateFormat.parse(birthday);
		} catch (Exception e) {
		}

		return date != null;
	}

	/**
	 * 检测15位身份证的生日是否正确
	 */
	public static boolean isValidShortBirthDate(String id) {
		String birthday = id.substring(6, 12);

		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("",
					Locale.getDefault());
			simpleDateFormat.setLenient(false); // 设置该SimpleDateFormat是不是宽松模式
			date = simpleDateFormat.parse("19" + birthday);
		} catch (Exception e) {
		}

		return date != null;
	}
	
	public static String normalize(String idcard) {
		return idcard.replaceAll("", "");
	}
	
	/** 加权因子 */
	public static int[] WEIGHTS = {};
	/** 校验码 */
	public static int[] CHECK_CODES = { 1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2 };

}
