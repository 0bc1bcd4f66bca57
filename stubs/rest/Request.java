/*
 * Stand-in for the marketing SDK's HTTP request (see RequestBuilder).
 */
package rest;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public final class Request {
    /** "GET" or "POST". */
    public final String method;
    public final Uri uri;
    public final Map<String, String> headers;
    public final JSONObject body;

    public Request(String method, Uri uri, Map<String, String> headers, JSONObject body) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.body = body;
    }
}
