/*
 * Stand-in for the marketing SDK's request builder: type 1 is a GET, type 2 a POST of the JSON
 * body; the app id goes in a header.
 */
package rest;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RequestBuilder {
    public final Uri uri;
    public final int type;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public JSONObject body;

    public RequestBuilder(Uri uri, int type, String appId) {
        this.uri = uri;
        this.type = type;
        headers.put("MOE-APPKEY", appId != null ? appId : "");
    }

    public Request build() {
        return new Request(type == 2 ? "POST" : "GET", uri, headers, type == 2 ? (body != null ? body : new JSONObject()) : null);
    }
}
