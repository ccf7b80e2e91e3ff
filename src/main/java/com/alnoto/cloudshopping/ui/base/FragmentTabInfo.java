/*
 * Record for one tab: its tag, the fragment class to create and its arguments, plus a mutable slot
 * for the fragment instance once it exists.
 */
package com.alnoto.cloudshopping.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentTabInfo {
    final String tag;
    final Class<?> fragmentClass;
    final Bundle args;
    /**
     * The only non-final field; the constructor leaves it null.
     */
    Fragment fragment;
    
    FragmentTabInfo(String tag, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
    
    public Bundle getArgs() {
    	return args;
    }
    
    public String getTag() {
    	return tag;
    }
}
