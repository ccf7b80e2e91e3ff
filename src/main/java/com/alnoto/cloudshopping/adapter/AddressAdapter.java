/*
 * Lists delivery addresses, binding each Address to a recycled row holder. Each row shows the
 * name, mobile number and formatted address, a default tag, and a background that marks the
 * selected contact. A null list shows as empty. The edit icon on each row gets a fresh
 * AddressEditClickListener for that row's address.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.util.StringUtils;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    List<Address> addresses;
    /**
     * Contact ID to highlight; any negative value highlights nothing.
     */
    int selectedId;

    public AddressAdapter(List<Address> addresses, int selectedId) {
        this.addresses = addresses;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return addresses != null ? addresses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row keeps its layout
            // params; the holder is kept as the tag for reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(2130903159, parent, false);
            holder = new GoodsItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsItemHolder) convertView.getTag();
        }

        Address address = (Address) getItem(position);
        if (address != null && holder != null) {

            if (address.getContactName() != null)
                holder.title.setText(address.getContactName());

            if (address.getContactMobile() != null)
                holder.subtitle.setText(address.getContactMobile());

            holder.price.setText(StringUtils.formatAddress(address));

            // Only a contactDefault of exactly 1 shows the tag; any other value hides it, which
            // also resets a recycled row.
            if (1 == address.getContactDefault()) {
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }

            // Both branches set a background, so a recycled row never keeps a previous highlight;
            // for example, selectedId 7 highlights only the address whose contact ID is 7.
            if (selectedId >= 0 && selectedId == address.getContactID()) {
                holder.root.setBackgroundResource(2130837564);
            } else {
                holder.root.setBackgroundResource(2130837566);
            }

            // Padding is reapplied after the background because setting a background can replace
            // the view's padding with the drawable's.
            final int padding = parent.getResources().getDimensionPixelSize(2131230839);
            holder.root.setPadding(0, padding, 0, padding);

            holder.image.setOnClickListener(new AddressEditClickListener(address));
        }

        return convertView;
    }

}
