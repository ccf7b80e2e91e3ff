/*
 * Receives page titles from HuodongWebChromeClient; TitleUpdater applies them to HdWebActivity's
 * title bar.
 */
package com.alnoto.cloudshopping.ui.huodong;

public abstract interface TitleCallback
{
  public abstract void onTitleChanged(String title);
}
