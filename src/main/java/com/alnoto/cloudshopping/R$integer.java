/*
 * Holds the two integer resource IDs: type byte 0x0c, entries 0x0000 and 0x0001.
 */
package com.alnoto.cloudshopping;

public final class R$integer {
    public static final int max_nickname_length=0x7f0c0001;
    public static final int max_signature_length=0x7f0c0000;
}
