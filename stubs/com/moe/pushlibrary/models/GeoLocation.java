// Stand-in for MoEngage's GeoLocation attribute value (com.moengage:moe-android-sdk, not served here).
package com.moe.pushlibrary.models;

public class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
