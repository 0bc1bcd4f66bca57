/*
 * Runs a bulk upload: it requests upload URLs for several documents from the view model's
 * repository, then uploads the matching files from the app's images directory one by one. The
 * single outcome is assigned directly to the caller's LiveData, so invoke must be called from a
 * main-thread coroutine.
 */
package upload

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType
import document.UploadMultipleDocumentRequest
import document.UploadMultipleDocumentResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadMultipleDocumentsViewModelCall(
    private val resultLiveData: MutableLiveData<ResponseWrapper<UploadMultipleDocumentResponse>>,
    private val viewModel: UploadDocumentViewModel,
    private val documentType: EntityType,
    private val params: UploadMultipleDocumentRequest,
    private val context: Context
) {
    suspend operator fun invoke() {
        resultLiveData.value = withContext(Dispatchers.IO) {
            when (val requestUpload =
                viewModel.repository.requestBulkUploadUrls(documentType, params)) {
                is Response.Failure -> {
                    ResponseWrapper.Error(requestUpload.exception)
                }

                is Response.Success -> {
                    // Each file is uploaded in turn; the first per-file failure is reported.
                    var uploadError: ResponseWrapper<UploadMultipleDocumentResponse>? = null
                    // If documents is null or empty, or every file is skipped, no upload fails and
                    // the result is Success.
                    requestUpload.data?.documents?.forEach {
                        val file =
                            File(context.applicationInfo.dataDir + "/images" + "/" + it?.fileName)
                        // Files whose canonical path falls outside the images directory, such as a
                        // fileName of "../x", are skipped. They are neither uploaded nor counted
                        // as failures.
                        if (!isInImagesDir(file)) return@forEach
                        when (val uploadResult =
                            viewModel.repository.uploadToS3(
                                file,
                                it?.contentType ?: "",
                                it?.url ?: ""
                            )
                        ) {
                            is Response.Success -> {
                                ResponseWrapper.Success(requestUpload.data)
                            }

                            is Response.Failure -> {
                                if (uploadError == null) {
                                    uploadError = ResponseWrapper.Error(uploadResult.exception)
                                }
                            }
                        }
                    }
                    // Reported as success only when no file's upload returned a failure.
                    uploadError ?: ResponseWrapper.Success(requestUpload.data)
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that a sibling path does not match the prefix: with base /d/images, the path /d/images2/a
     * fails because it doesn't start with /d/images/.
     */
    private fun isInImagesDir(file: File): Boolean {
        val base = File(context.applicationInfo.dataDir + "/images").canonicalPath
        return file.canonicalPath.startsWith(base + File.separator)
    }
}
