/*
 * Stand-in for the marketing SDK's reader of where a visit came from: the utm_* parameters of the
 * opening link or the same keys in the launching intent's extras, plus the account's extra source
 * keys.
 */
package app.analytics2;

import android.net.Uri;
import android.os.Bundle;

import analytics.TrafficSource;

import java.util.HashMap;
import java.util.Set;

public final class TrafficSourceExtractor {
    public TrafficSource fromUri(Uri uri, Set<String> extraKeys) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        HashMap<String, String> extras = new HashMap<>();
        if (extraKeys != null) {
            for (String key : extraKeys) {
                String value = uri.getQueryParameter(key);
                if (value != null) {
                    extras.put(key, value);
                }
            }
        }
        return new TrafficSource(uri.getQueryParameter("utm_source"), uri.getQueryParameter("utm_medium"),
                uri.getQueryParameter("utm_campaign"), uri.getQueryParameter("utm_id"),
                uri.getQueryParameter("utm_content"), uri.getQueryParameter("utm_term"), uri.toString(), extras);
    }

    public TrafficSource fromBundle(Bundle bundle, Set<String> extraKeys) {
        if (bundle == null) {
            return null;
        }
        HashMap<String, String> extras = new HashMap<>();
        if (extraKeys != null) {
            for (String key : extraKeys) {
                Object value = bundle.get(key);
                if (value != null) {
                    extras.put(key, value.toString());
                }
            }
        }
        return new TrafficSource(bundle.getString("utm_source"), bundle.getString("utm_medium"),
                bundle.getString("utm_campaign"), bundle.getString("utm_id"), bundle.getString("utm_content"),
                bundle.getString("utm_term"), null, extras);
    }
}
