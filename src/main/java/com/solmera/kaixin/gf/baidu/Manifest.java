/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.solmera.kaixin.gf.baidu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.solmera.kaixin.gf.baidu.permission.JPUSH_MESSAGE";
    }
}
