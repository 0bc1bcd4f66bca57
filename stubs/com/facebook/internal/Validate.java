// Stand-in for the Facebook SDK's Validate (facebook-core; see com.facebook.FacebookSdk): the check that the
// SDK was set up before a call that needs it.
package com.facebook.internal;

import com.facebook.FacebookSdk;

public final class Validate {
    private Validate() {
    }

    public static void sdkInitialized() {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
    }
}
