/*
 * Runs one file upload as a suspendable block: it PUTs the file to the given URL with the given
 * content type, using the network source's lazily built OkHttp client, and turns the outcome into
 * a Response. A 2xx reply gives Success(Unit). Any other status is reported to CrashReporter and
 * gives Failure(null). An Exception while building or sending is reported and gives Failure
 * carrying that exception.
 */
package upload;

import app.analytics.AppUtils;
import app.analytics.CrashReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.pelvonor.pagarbook.base.network.HttpError;
import com.pelvonor.pagarbook.jaldador.components.Response;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.io.File;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The four fields are captured at construction; create and invoke copy them into a fresh instance
 * bound to the supplied continuation, so one prepared instance can be started more than once.
 */
@DebugMetadata(c = "com.pelvonor.pagarbook.jaldador.uploaddocument.domain.UploadDocumentNetworkSource$uploadToS3$2", f = "UploadDocumentNetworkSource.kt", l = {}, m = "invokeSuspend")
public final class UploadToS3Continuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadDocumentNetworkSource networkSource;
    public final String url;
    public final File file;
    public final String contentType;

    public UploadToS3Continuation(UploadDocumentNetworkSource uploadDocumentNetworkSource, String url, File file, String contentType, Continuation<? super UploadToS3Continuation> continuation) {
        super(2, (Continuation) continuation);
        this.networkSource = uploadDocumentNetworkSource;
        this.url = url;
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UploadToS3Continuation(this.networkSource, this.url, this.file, this.contentType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new UploadToS3Continuation(this.networkSource, this.url, this.file, this.contentType, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value carries a failure, before any network work starts.
        ResultKt.throwOnFailure(result);
        Response response;
        try {
            // The first access builds the client, so an error from the builder surfaces here and
            // the catch below handles it.
            OkHttpClient httpClient = (OkHttpClient) this.networkSource.httpClient.getValue();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.url);
            File file = this.file;
            // A malformed contentType makes MediaType.get throw, which the catch below turns into
            // Failure(e) before any request is sent.
            MediaType mediaType = MediaType.get(this.contentType);
            Intrinsics.checkNotNullParameter(file, "$this$asRequestBody");
            requestBuilder.method("PUT", RequestBody.create(file, mediaType));
            // execute() blocks this thread until the reply arrives; UploadDocumentSourceImpl runs
            // this block on the IO dispatcher.
            okhttp3.Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            // isSuccessful covers codes 200 to 299, so a 403, for example, takes the failure
            // branch.
            if (httpResponse.isSuccessful()) {
                response = new Response.Success(Unit.INSTANCE);
            } else {
                HttpError httpError = new HttpError(httpResponse.code(), httpResponse.message(), httpResponse.request().url().toString());
                AppUtils appUtils = AppUtils.INSTANCE;
                // Reporting must never change the upload result.
                try {
                    CrashReporter crashReporter = CrashReporter.INSTANCE;
                    CrashReporter.recordException("uploadToS3 Failed", MapsKt.emptyMap(), httpError);
                } catch (Exception reportError) {
                }
                // The status is only reported; the Failure itself carries null, so callers cannot
                // read the HTTP code from it.
                response = new Response.Failure(null);
            }
            // Closes the reply to release its connection; the body is never read.
            httpResponse.close();
        } catch (Exception e) {
            AppUtils appUtils = AppUtils.INSTANCE;
            try {
                CrashReporter crashReporter = CrashReporter.INSTANCE;
                CrashReporter.recordException("uploadToS3 Failed", MapsKt.emptyMap(), e);
            } catch (Exception reportError) {
            }
            response = new Response.Failure(e);
        }
        return response;
    }
}
