/*
 * Builds one list row for an Address by inflating a layout into this RelativeLayout and filling
 * two text views. The first line holds the contact name and a phone number, and the second joins
 * the four area names and the street address with single spaces. The row background comes from a
 * selector chosen by the row's place in the list, and clicks are taken on the inner container.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Address;

public class AddressItemView extends RelativeLayout {
	Address address;
	LinearLayout container;
	TextView nameText;
	TextView detailText;
	RelativeLayout addressLayout;

	public AddressItemView(Context context) {
		this(context, null);
	}

	public AddressItemView(Context context, Address address) {
		super(context, null);
		this.address = address;
		inflate(getContext(), R.layout.address_item_layout, this);

		container = (LinearLayout) findViewById(R.id.address_container);
		addressLayout = (RelativeLayout) findViewById(R.id.address_layout);

		nameText = (TextView) findViewById(R.id.name_text);
		detailText = (TextView) findViewById(R.id.address_text);

		// A null address leaves both text views as the layout defines them, though the default
		// background is still applied.
		if (address != null) {
			// The mobile number is used unless it is null or empty, in which case the telephone is
			// used; for example, a name, an empty mobile and a telephone give the name, four
			// spaces and the telephone.
			String contactInfo = address.getContactName()
					+ "    "
					+ (address.getContactMobile() != null
							&& !"".equals(address.getContactMobile()) ? address
							.getContactMobile() : address.getContactTel());
			String addressText = address.getAreaAName() + " "
					+ address.getAreaBName() + " " + address.getAreaCName()
					+ " " + address.getAreaDName() + " "
					+ address.getContactAddress();

			nameText.setText(contactInfo);
			detailText.setText(addressText);
		}

		setDefaultBackground();
	}

	public void setDefaultBackground() {
		container.setBackgroundResource(R.drawable.gdt_list_selector);
	}

	/**
	 * The first row gets the mid selector, the last row the plain one and any other row the normal
	 * one; with size 1, position 0 matches the first branch, so a single row uses the mid
	 * selector.
	 */
	public void setPositionBackground(int position, int size) {
		if (position == 0) {
			container.setBackgroundResource(R.drawable.gdt_list_selector_mid);
		} else if (position == size - 1) {
			container.setBackgroundResource(R.drawable.gdt_list_selector);
		} else {
			container
					.setBackgroundResource(R.drawable.gdt_list_selector_normal);
		}
	}
	
	public void setOnItemClickListener(OnClickListener listener){
		container.setOnClickListener(listener);
	}

}
