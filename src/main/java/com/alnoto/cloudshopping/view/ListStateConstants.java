/*
 * Integer codes in two groups, TYPE_ and STATE_, whose values overlap, so a value has meaning only
 * together with its group.
 */
package com.alnoto.cloudshopping.view;

// 两组常量，各自从0开始编号
public interface ListStateConstants {
    
    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    public static final int STATE_FIRST = 0;

    public static final int STATE_SECOND = 1;

    public static final int STATE_THIRD = 2;

    public static final int STATE_FOURTH = 3;

    public static final int STATE_FIFTH = 4;
}
