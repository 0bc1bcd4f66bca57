package com.pelvonor.pagarbook.base.network;

/** An HTTP call answered with a non-2xx status. */
public class HttpError extends Exception {
    public final int code;
    public final String url;

    public HttpError(int code, String message, String url) {
        super(code + " " + message + " " + url);
        this.code = code;
        this.url = url;
    }
}
