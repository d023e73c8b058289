package com.zaltetia;

/**
 * Custom permission names of the application package.
 */
public final class Manifest {
    /**
     * Values follow the package-prefixed form com.zaltetia.permission.NAME.
     */
    public static final class permission {

        public static final String MAPS_RECEIVE = "com.zaltetia.permission.MAPS_RECEIVE";

        public static final String C2D_MESSAGE = "com.zaltetia.permission.C2D_MESSAGE";
    }


}
