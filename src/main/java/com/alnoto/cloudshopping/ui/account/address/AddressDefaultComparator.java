/*
 * Orders addresses by their contact-default flag, highest first, so AddressFragment's sort puts
 * the default address at the top of the list.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.object.Address;

import java.util.Comparator;

//默认地址排在前面
class AddressDefaultComparator implements Comparator {
    final AddressFragment fragment;

    AddressDefaultComparator(AddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A flag of 1 against 0 returns -1, which places the 1 first; equal flags return 0 and keep
     * their order under Collections.sort.
     */
    public int compareByDefault(Address first, Address second) {
        if (first.getContactDefault() < second.getContactDefault()) {
            return 1;
        } else if (first.getContactDefault() == second.getContactDefault())
            return 0;
        else {
            return -1;
        }
    }

    public int compare(Object first, Object second) {
        return compareByDefault((Address) first, (Address) second);
    }
}
