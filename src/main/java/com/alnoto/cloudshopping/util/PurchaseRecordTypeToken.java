/*
 * Captures the PersonalPurchaseRecordBean type for Gson in BeanParser.parsePurchaseRecord.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;

class PurchaseRecordTypeToken extends TypeToken<PersonalPurchaseRecordBean> {
}
