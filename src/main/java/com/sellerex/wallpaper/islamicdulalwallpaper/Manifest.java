/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.sellerex.wallpaper.islamicdulalwallpaper.permission.C2D_MESSAGE";
    }
}
