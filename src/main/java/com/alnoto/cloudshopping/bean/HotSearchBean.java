/*
 * Holds one hot-search keyword response: an integer code plus a list of HotSearchItem rows, set
 * and read through plain accessors, with toString rendering both fields and delegating the rows to
 * the list's own toString.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.HotSearchItem;

import java.util.ArrayList;

/**
 * 商品热搜关键字
 */
public class HotSearchBean {

    private int code;

    /**
     * setRows stores the caller's list itself without copying it, so later changes to that list
     * show through getRows.
     */
    private ArrayList<HotSearchItem> Rows;

    public int getCode() {
        return code;
    }

    public ArrayList<HotSearchItem> getRows() {
        return Rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRows(ArrayList<HotSearchItem> rows) {
        Rows = rows;
    }

    @Override
    public String toString() {
        return "HotSearchBean [code=" + code + ", Rows=" + Rows + "]";
    }

}
