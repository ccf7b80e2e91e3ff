/*
 * Hands Gson the FriendsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.FriendsBean;

class FriendsBeanType extends TypeToken<FriendsBean>{
	
}
