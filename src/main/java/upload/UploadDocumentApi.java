/*
 * Retrofit interface that asks the server for document upload URLs, one request at a time or in
 * bulk. Both calls POST the request as the body, and Retrofit puts entityType into the
 * {entityType} path segment, URL-encoded by default.
 */
package upload;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import document.UploadDocumentRequest;
import document.UploadDocumentResponse;
import document.UploadMultipleDocumentRequest;
import document.UploadMultipleDocumentResponse;

public interface UploadDocumentApi {
    @POST("/document/upload-urls/{entityType}")
    Object requestUploadUrl(@Path("entityType") String entityType, @Body UploadDocumentRequest uploadDocumentRequest, Continuation<? super UploadDocumentResponse> continuation);

    @POST("/document/upload-urls/bulk/{entityType}")
    Object requestBulkUploadUrls(@Path("entityType") String entityType, @Body UploadMultipleDocumentRequest uploadMultipleDocumentRequest, Continuation<? super UploadMultipleDocumentResponse> continuation);
}
