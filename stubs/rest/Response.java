/*
 * Stand-in for the marketing SDK's HTTP response: status code and the body of a success or of an
 * error.
 */
package rest;

public final class Response {
    public final int statusCode;
    public final String body;
    public final String errorBody;

    public Response(int statusCode, String body, String errorBody) {
        this.statusCode = statusCode;
        this.body = body;
        this.errorBody = errorBody;
    }
}
