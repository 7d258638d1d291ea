/*
 * Holds the push message permission name as a constant.
 */
package com.lanberix.hikam.anime;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lanberix.hikam.anime.permission.C2D_MESSAGE";
    }
}
