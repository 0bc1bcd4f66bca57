/*
 * Performs a blocking HTTPS GET and returns the status code with the body read as text. Callers
 * give a base URL and query parameters, may chain addHeader calls to collect headers in a map,
 * then call execute. execute calls buildUrl to append the encoded parameters, opens the
 * connection, sends the collected headers and reads the whole body before closing everything.
 */
package app.network2;

import android.net.Uri;
import android.util.Log;

import http.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sent through Internet with "GET" method.
 */
public final class HttpGetRequest {

  public final String url;
  public final Map<String, String> params;
  public final HashMap headers;

  public HttpGetRequest(String url, Map<String, String> params) {
    this.url = url;
    this.params = params;
    this.headers = new HashMap();
  }

  /**
   * Headers are keyed by name, so adding the same name again replaces the earlier value; returning
   * this lets calls be chained.
   */
  public final HttpGetRequest addHeader(String header, String value) {
    headers.put(header, value);
    return this;
  }

  public final HttpResponse execute() throws IOException {
    HttpsURLConnection connection = null;
    InputStream inputStream = null;
    try {
      // Execute request.
      String urlInStr = buildUrl(url, params);

      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

      URL url = new URL(urlInStr);
      // The cast requires an https URL: an http URL yields a plain HttpURLConnection and the cast
      // throws ClassCastException.
      connection = (HttpsURLConnection) url.openConnection();
      // Both limits are 10000 ms, so a stalled connect or read fails with an IOException after ten
      // seconds.
      connection.setReadTimeout(10000);
      connection.setConnectTimeout(10000);
      connection.setRequestMethod("GET");

      // Add headers
      for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) headers
          .entrySet()) {
        connection.addRequestProperty(header.getKey(), header.getValue());
      }

      connection.connect();

      int statusCode = connection.getResponseCode();

      // For error status codes (400 and up) getInputStream throws an IOException instead of
      // returning a stream, so such responses leave execute by exception rather than as an
      // HttpResponse.
      inputStream = connection.getInputStream();
      if (inputStream != null) {
        // Read the whole body as UTF-8 text.
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        int read;
        while ((read = reader.read(buffer)) != -1) {
          builder.append(buffer, 0, read);
        }
        String response = builder.toString();
        return new HttpResponse(statusCode, response);
      }
      return new HttpResponse(statusCode, null);
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }

      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * Put all the params into the request url and return it.
   */
  public final String buildUrl(String baseUrl, Map<String, String> params) {
    // Values are encoded with Uri.encode and a null value becomes empty, while keys are appended
    // as given. Example: base host/p with a=x y and b=null gives host/p?a=x%20y&b=. params must
    // not be null, since entrySet is called on it.
    StringBuilder encodedParams = new StringBuilder();
    Iterator<Map.Entry<String, String>> i = params.entrySet().iterator();
    if (i.hasNext()) {
      Map.Entry<String, String> p = i.next();
      encodedParams.append(p.getKey() + "=" + (p.getValue() != null ? Uri.encode(p.getValue()) : ""));
      while (i.hasNext()) {
        p = i.next();
        encodedParams.append("&" + p.getKey() + "=" + (p.getValue() != null ? Uri.encode(p.getValue()) : ""));
      }
    }

    if (encodedParams.toString().isEmpty()) {
      return baseUrl;
    }
    // With a query already present the pairs are joined with &, unless the base already ends with
    // &: host/p?x=1 and host/p?x=1& both become host/p?x=1&a=2.
    if (baseUrl.contains("?")) {
      if (baseUrl.endsWith("&")) {
        return baseUrl + encodedParams.toString();
      } else {
        return baseUrl + "&" + encodedParams.toString();
      }
    } else {
      return baseUrl + "?" + encodedParams.toString();
    }
  }
}
