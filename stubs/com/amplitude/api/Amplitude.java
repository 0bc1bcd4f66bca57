// Stand-in for Amplitude's Android SDK (com.amplitude:android-sdk, not served here): hands out one
// default client.
package com.amplitude.api;

public final class Amplitude {
    private static AmplitudeClient instance;

    private Amplitude() {
    }

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) {
            instance = new AmplitudeClient();
        }
        return instance;
    }
}
