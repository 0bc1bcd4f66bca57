/*
 * Implements the upload contract by running each call on the IO dispatcher through withContext and
 * passing the work to the network source. The caller suspends until the block finishes and then
 * receives its Response, so the blocking network work runs off the caller's thread.
 */
package upload;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import com.pelvonor.pagarbook.jaldador.components.Response;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import document.UploadDocumentRequest;
import document.UploadDocumentResponse;
import document.UploadMultipleDocumentRequest;
import document.UploadMultipleDocumentResponse;
import java.io.File;
import java.util.Objects;
import kotlin.Unit;

public final class UploadDocumentSourceImpl implements UploadDocumentSource {
    public final UploadDocumentNetworkSource networkSource;

    public UploadDocumentSourceImpl(UploadDocumentNetworkSource networkSource) {
        Intrinsics.checkNotNullParameter(networkSource, "networkSource");
        this.networkSource = networkSource;
    }

    @Override
    public final Object requestBulkUploadUrls(EntityType entityType, UploadMultipleDocumentRequest uploadMultipleDocumentRequest, Continuation<? super Response<UploadMultipleDocumentResponse>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        // The lambda ignores the scope and passes its continuation to a new
        // UploadMultipleDocumentsCall, built for each call from the network source, entity type
        // and request.
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Response<UploadMultipleDocumentResponse>>, Object>) (scope, call) -> new UploadMultipleDocumentsCall(networkSource, entityType, uploadMultipleDocumentRequest).invoke(call), continuation);
    }

    @Override
    public final Object requestUploadUrl(EntityType entityType, UploadDocumentRequest uploadDocumentRequest, Continuation<? super Response<UploadDocumentResponse>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        // Same pattern as the bulk call, using UploadDocumentCall for a single request.
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Response<UploadDocumentResponse>>, Object>) (scope, call) -> new UploadDocumentCall(networkSource, entityType, uploadDocumentRequest).invoke(call), continuation);
    }

    @Override
    public final Object uploadToS3(File file, String contentType, String url, Continuation<? super Response<Unit>> continuation) {
        UploadDocumentNetworkSource networkSource = this.networkSource;
        Objects.requireNonNull(networkSource);
        // Passes a prepared UploadToS3Continuation with a null completion; withContext starts it
        // through create or invoke with the real continuation, so the PUT runs on the IO
        // dispatcher.
        return BuildersKt.withContext(Dispatchers.getIO(), new UploadToS3Continuation(networkSource, url, file, contentType, null), continuation);
    }
}
