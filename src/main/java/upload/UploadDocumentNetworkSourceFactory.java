/*
 * Provider that builds a new UploadDocumentNetworkSource on each get() from the current API
 * service and OkHttp builder. Because the network source builds its client lazily, no client is
 * made here.
 */
package upload;

import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class UploadDocumentNetworkSourceFactory implements Provider {
    public final Provider<OkHttpClient.Builder> httpClientBuilderProvider;
    public final Provider<UploadDocumentApi> serviceProvider;

    public UploadDocumentNetworkSourceFactory(Provider<UploadDocumentApi> serviceProvider, Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
        this.serviceProvider = serviceProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
    }

    @Override
    public final Object get() {
        UploadDocumentApi uploadDocumentApi = this.serviceProvider.get();
        OkHttpClient.Builder httpClientBuilder = this.httpClientBuilderProvider.get();
        return new UploadDocumentNetworkSource(uploadDocumentApi, httpClientBuilder);
    }
}
