package upload;

import app.util.NullChecks;
import functions.Function0;
import http.HttpClient;
import java.util.concurrent.TimeUnit;
import lambdas.Lambda;
import runtime.LazyValue;

/**
 * Holds the API service for URL requests and a lazily built HTTP client that
 * UploadToS3Continuation uses for file PUTs.
 */
public final class UploadDocumentNetworkSource {

    // Builds the upload client from the injected builder with a five-minute timeout.
    public final class HttpClientFactory extends Lambda implements Function0<HttpClient> {
        public HttpClientFactory() {
            super(0);
        }

        @Override
        public final HttpClient invoke() {
            HttpClient.Builder builder = UploadDocumentNetworkSource.this.httpClientBuilder;
            // Five minutes is set on the injected builder itself, before the client is built from
            // it.
            builder.setTimeout(5L, TimeUnit.MINUTES);
            return new HttpClient(builder);
        }
    }

    public final HttpClient.Builder httpClientBuilder;
    public final LazyValue httpClient;
    public final UploadDocumentApi service;

    public UploadDocumentNetworkSource(UploadDocumentApi service, HttpClient.Builder httpClientBuilder) {
        NullChecks.checkParameterNotNull(service, "service");
        NullChecks.checkParameterNotNull(httpClientBuilder, "httpClientBuilder");
        this.service = service;
        this.httpClientBuilder = httpClientBuilder;
        HttpClientFactory httpClientFactory = new HttpClientFactory();
        // The client is built on the first getValue(), not here in the constructor.
        this.httpClient = new LazyValue<>(httpClientFactory);
    }
}
