/*
 * Holds the custom cloud-messaging permission name as a constant.
 */
package com.sydato.android;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="com.sydato.apps.Boston.android.permission.C2D_MESSAGE";
    }

}
