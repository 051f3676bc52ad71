/*
 * Declares the JPUSH_MESSAGE permission name as a string constant.
 */
package com.pridenix.eatsaysolidsay;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pridenix.eatsaysolidsay.permission.JPUSH_MESSAGE";
    }
}
