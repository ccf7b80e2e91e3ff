/*
 * Holds one compile-time switch, ENABLED, fixed at true.
 */
package com.alnoto.cloudshopping;

public final class AppConfig {

    public final static boolean ENABLED = true;
}
