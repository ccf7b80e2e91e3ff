/*
 * Supplies FeedBackConfig's Type to Gson when fetchConfigByGet parses replies.
 */
package com.alnoto.cloudshopping.feedback;

import com.google.gson.reflect.TypeToken;

class FeedBackConfigTypeToken2 extends TypeToken<FeedBackConfig> {
	
}
