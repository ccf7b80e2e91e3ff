/*
 * Writes a page title into HdWebActivity's title bar with setRightText. Null or empty titles are
 * ignored, as are calls made before the title bar exists.
 */
package com.alnoto.cloudshopping.ui.huodong;

class TitleUpdater
  implements TitleCallback
{
  final HdWebActivity activity;

  TitleUpdater(HdWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTitleChanged(String title)
  {
    if ((activity.titleBar == null) || (title == null) || ("".equals(title)))
      return;
    activity.titleBar.setRightText(0, title);
  }
}
