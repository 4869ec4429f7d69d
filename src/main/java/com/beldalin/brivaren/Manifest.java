/*
 * Exposes the custom JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.beldalin.brivaren;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.beldalin.brivaren.permission.JPUSH_MESSAGE";
    }
}
