/*
 * Mutable, serializable pair of ints; first and second can be reached directly within the package
 * as well as through the getters and setters.
 */
package com.alnoto.cloudshopping.view;

import java.io.Serializable;

/**
 * 带有两个整数的键值对
 * 
 */
public class IntPair implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /** 键值 */
    int first;
    
    /** 值 */
    int second;
    
    public IntPair(int key, int value) {
        first = key;
        second = value;
    }
    
    public int getFirst() {
        return first;
    }
    
    public void setFirst(int first) {
        this.first = first;
    }
    
    public int getSecond() {
        return second;
    }
    
    public void setSecond(int second) {
        this.second = second;
    }
    
    /**
     * Lowers second by one with no lower limit, so it can go negative.
     */
    public void decrementSecond() {
        second--;
    }
}
