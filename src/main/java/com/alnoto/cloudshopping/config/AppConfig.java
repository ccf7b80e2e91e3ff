/*
 * Holds the app version number and three keys that are kept encrypted. Each key getter decrypts
 * its key on the first call with HttpDns.desDecrypt, passing AppConstants.getDomain() as the key.
 * It then caches the plain result in a static field, so later calls skip decryption.
 */
package com.alnoto.cloudshopping.config;

import com.alnoto.cloudshopping.data.HttpDns;
import com.alnoto.cloudshopping.util.AppConstants;

public class AppConfig {
	public final static float version = 5.1f;
	
	/**
	 * Stored encrypted; decrypted with the domain on first use.
	 */
	private static final String encryptedPrimaryKey = "23699BA5FB9C72408AAC4F0A833507F726DB670CE073626E";
	private static final String encryptedSecondaryKey = "324A31F14A3C6C966E2CBB71174BF0CE0D6026353FEDF4C6";
	private static final String encryptedTertiaryKey = "6AED7891B915D30226DB670CE073626E";
	private static final int keyIndex = 33;

	private static String primaryKey;
	private static String secondaryKey;
	private static String tertiaryKey;

	public static int getKeyIndex() {
		return keyIndex;
	}

	public static synchronized String getPrimaryKey() {
		// A null or empty cached value triggers decryption again, so a failed or empty result is
		// retried on the next call.
		if (primaryKey == null || primaryKey.equals("")) {
			primaryKey = HttpDns.desDecrypt(encryptedPrimaryKey,
					AppConstants.getDomain());
		}
		return primaryKey;
	}

	public static synchronized String getSecondaryKey() {
		if (secondaryKey == null || secondaryKey.equals("")) {
			secondaryKey = HttpDns.desDecrypt(encryptedSecondaryKey,
					AppConstants.getDomain());
		}
		return secondaryKey;
	}

	public static String getTertiaryKey() {
		if (tertiaryKey == null || tertiaryKey.equals("")) {
			tertiaryKey = HttpDns.desDecrypt(encryptedTertiaryKey,
					AppConstants.getDomain());
		}

		return tertiaryKey;
	}

}
