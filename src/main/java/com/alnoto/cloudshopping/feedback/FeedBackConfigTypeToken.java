/*
 * Supplies FeedBackConfig's Type to Gson when fetchConfig parses replies.
 */
package com.alnoto.cloudshopping.feedback;

import com.google.gson.reflect.TypeToken;

class FeedBackConfigTypeToken extends TypeToken<FeedBackConfig> {
	
}
