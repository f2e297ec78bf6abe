/*
 * Holds the name of the app's custom JPush message permission.
 */
package com.lt.net;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lt.net.permission.JPUSH_MESSAGE";
    }
}
