package com.pririrex.dashboard;

/**
 * Class for application constant values referenced in the AndroidManifest.xml file
 */
public final class Manifest {

    // Permissions
    public static final class permission {
        /**
         * Value must match the permission name declared in AndroidManifest.xml exactly, or
         * permission checks fail.
         */
        public static final String GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST
                                    = "com.exampledev.thegridfree.GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST";
    }

}
