/*
 * Keeps the document upload API together with an OkHttp client built lazily from an injected
 * builder. The client is created on the first httpClient.getValue(), which UploadToS3Continuation
 * performs, and Kotlin's lazy() builds it only once even when several threads ask at the same
 * time.
 */
package upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class UploadDocumentNetworkSource {

    // Builds the upload client from the injected builder with a five-minute timeout.
    public final class HttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
        public HttpClientFactory() {
            super(0);
        }

        @Override
        public final OkHttpClient invoke() {
            OkHttpClient.Builder builder = UploadDocumentNetworkSource.this.httpClientBuilder;
            // Only the write timeout is set, and it is set on the injected builder object itself;
            // connect and read timeouts keep whatever that builder already had.
            builder.writeTimeout(5L, TimeUnit.MINUTES);
            return builder.build();
        }
    }

    public final OkHttpClient.Builder httpClientBuilder;
    public final Lazy httpClient;
    public final UploadDocumentApi service;

    public UploadDocumentNetworkSource(UploadDocumentApi service, OkHttpClient.Builder httpClientBuilder) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(httpClientBuilder, "httpClientBuilder");
        this.service = service;
        this.httpClientBuilder = httpClientBuilder;
        HttpClientFactory httpClientFactory = new HttpClientFactory();
        this.httpClient = LazyKt.lazy(httpClientFactory);
    }
}
