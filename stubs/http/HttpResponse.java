/*
 * Stand-in for the crash reporter's HTTP response (Firebase Crashlytics is not served here): the
 * status code and body text that app.network2.HttpGetRequest returns.
 */
package http;

public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
