/*
 * Holds one custom permission name constant, scoped under this app's package.
 */
package com.zallemex.zz.zhbjz21;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.zallemex.zz.zhbjz21.permission.JPUSH_MESSAGE";
    }
}
