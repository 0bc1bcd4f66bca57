// Stand-in for the Facebook SDK's Graph API request (facebook-core; see FacebookSdk): a request is kept in
// memory instead of being posted to Facebook's host.
package com.facebook;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class GraphRequest {
    /** Requests "sent" so far, as "path body". */
    public static final List<String> sent = new ArrayList<>();

    private final String graphPath;
    private final JSONObject graphObject;

    private GraphRequest(String graphPath, JSONObject graphObject) {
        this.graphPath = graphPath;
        this.graphObject = graphObject;
    }

    public static GraphRequest newPostRequest(Object accessToken, String graphPath, JSONObject graphObject, Object callback) {
        return new GraphRequest(graphPath, graphObject);
    }

    public void executeAsync() {
        synchronized (sent) {
            sent.add(graphPath + " " + graphObject);
        }
    }
}
