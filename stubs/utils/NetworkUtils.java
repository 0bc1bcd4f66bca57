/*
 * Stand-in for the marketing SDK's request helpers. The SDK's host is a setting: the system
 * property "sdk.base.url" or setBaseUrl (the SDK host stand-in of the tests); without one no
 * request leaves the device and every call answers as offline.
 */
package utils;

import android.net.Uri;

import rest.RequestBuilder;

public final class NetworkUtils {
    private static String baseUrl = System.getProperty("sdk.base.url");

    private NetworkUtils() {
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** The host's URL to append paths to (a placeholder when no host is set: RestClient then sends nothing). */
    public static Uri.Builder baseUriBuilder() {
        String url = getBaseUrl();
        if (url == null || url.isEmpty()) {
            return new Uri.Builder().scheme("http").encodedAuthority("sdk-host.invalid");
        }
        return Uri.parse(url).buildUpon();
    }

    public static RequestBuilder requestBuilder(Uri uri, int type, String appId) {
        return new RequestBuilder(uri, type, appId);
    }
}
