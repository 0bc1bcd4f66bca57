/*
 * Contract for the upload flow: fetch one or several upload URLs for an EntityType, then send a
 * file to a URL with a given content type. Each method is a Kotlin suspend function whose trailing
 * Continuation receives a Response, and the returned Object is that result or a suspension marker.
 */
package upload;

import com.pelvonor.pagarbook.jaldador.components.Response;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import kotlin.coroutines.Continuation;
import document.UploadDocumentRequest;
import document.UploadDocumentResponse;
import document.UploadMultipleDocumentRequest;
import document.UploadMultipleDocumentResponse;
import java.io.File;
import kotlin.Unit;

public interface UploadDocumentSource {
    Object requestBulkUploadUrls(EntityType entityType, UploadMultipleDocumentRequest uploadMultipleDocumentRequest, Continuation<? super Response<UploadMultipleDocumentResponse>> continuation);

    Object requestUploadUrl(EntityType entityType, UploadDocumentRequest uploadDocumentRequest, Continuation<? super Response<UploadDocumentResponse>> continuation);

    Object uploadToS3(File file, String contentType, String url, Continuation<? super Response<Unit>> continuation);
}
