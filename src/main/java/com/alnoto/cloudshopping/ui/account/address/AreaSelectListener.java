/*
 * Notified with the last area level reached and the updated address.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.object.Address;

public abstract interface AreaSelectListener
{
  public abstract void onAreaSelected(int type, Address address);
}
