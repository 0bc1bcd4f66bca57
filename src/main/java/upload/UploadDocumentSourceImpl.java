package upload;

import app.util.NullChecks;
import async.CoroutineLauncher;
import com.pelvonor.pagarbook.jaldador.components.Response;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import concurrent.TaskDispatchers;
import coroutines.Continuation;
import document.UploadDocumentRequest;
import document.UploadDocumentResponse;
import document.UploadMultipleDocumentRequest;
import document.UploadMultipleDocumentResponse;
import java.io.File;
import java.util.Objects;
import runtime.Unit;

/**
 * Runs every network call on the BACKGROUND dispatcher through withContext, so blocking request
 * and upload work stays off the caller's thread.
 */
public final class UploadDocumentSourceImpl implements UploadDocumentSource {
    public final UploadDocumentNetworkSource networkSource;

    public UploadDocumentSourceImpl(UploadDocumentNetworkSource networkSource) {
        NullChecks.checkParameterNotNull(networkSource, "networkSource");
        this.networkSource = networkSource;
    }

    @Override
    public final Object requestBulkUploadUrls(EntityType entityType, UploadMultipleDocumentRequest uploadMultipleDocumentRequest, Continuation<? super Response<UploadMultipleDocumentResponse>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        // The null continuation makes this a template. withContext creates the running copy bound
        // to the caller's continuation.
        return CoroutineLauncher.withContext(TaskDispatchers.BACKGROUND, new RequestBulkUploadUrlsContinuation(networkSource, entityType, uploadMultipleDocumentRequest, null), continuation);
    }

    @Override
    public final Object requestUploadUrl(EntityType entityType, UploadDocumentRequest uploadDocumentRequest, Continuation<? super Response<UploadDocumentResponse>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        return CoroutineLauncher.withContext(TaskDispatchers.BACKGROUND, new RequestUploadUrlContinuation(networkSource, entityType, uploadDocumentRequest, null), continuation);
    }

    @Override
    public final Object uploadToS3(File file, String contentType, String url, Continuation<? super Response<Unit>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        // The coroutine takes url, file, contentType, while this method takes file, contentType,
        // url. Keep the positions aligned when editing either one.
        return CoroutineLauncher.withContext(TaskDispatchers.BACKGROUND, new UploadToS3Continuation(networkSource, url, file, contentType, null), continuation);
    }
}
