// Stand-in for Amplitude's Android SDK (com.amplitude:android-sdk, not served here): its clients by
// instance name; the app uses the default one.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Map;

public final class Amplitude {
    /** Clients by normalised instance name; guarded by Amplitude.class. */
    public static final Map<String, AmplitudeClient> instances = new HashMap<>();

    private Amplitude() {
    }

    /** The default client, created on first use. */
    public static synchronized AmplitudeClient getInstance() {
        String name = Utils.normalizeInstanceName(null);
        AmplitudeClient client = instances.get(name);
        if (client == null) {
            client = new AmplitudeClient(name);
            instances.put(name, client);
        }
        return client;
    }
}
