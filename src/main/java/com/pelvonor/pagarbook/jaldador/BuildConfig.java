package com.pelvonor.pagarbook.jaldador;

/**
 * Build constants (what the Android build would generate): a debug build of the India flavor.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.pelvonor.pagarbook.jaldador";
    public static final int VERSION_CODE = 23;
    /** Integration builds show the liveness parameters in the settings sheet and use the stored frame count. */
    public static final boolean IS_INTEGRATION = false;
}
