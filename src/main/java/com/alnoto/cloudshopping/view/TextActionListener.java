/*
 * Callbacks that hand over the entered text on cancel or confirm.
 */
package com.alnoto.cloudshopping.view;

public interface TextActionListener {
    
    public void onCancel(String text);
    
    public void onConfirm(String text);
}
