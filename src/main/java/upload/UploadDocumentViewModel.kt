/*
 * Uploads a single document in two steps: it asks the repository for an upload URL, then sends the
 * local file to that URL with uploadToS3. Each call returns its own LiveData, which starts as
 * Empty and is then set once to Success or to an Error from whichever step failed first.
 */
package upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType
import document.UploadDocumentRequest
import document.UploadDocumentResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadDocumentViewModel(val repository: UploadDocumentSource) : ViewModel() {

    fun uploadDocument(
        filePath: String,
        entityType: EntityType,
        params: UploadDocumentRequest?
    ): LiveData<ResponseWrapper<UploadDocumentResponse>> {
        val resultLiveData = MutableLiveData<ResponseWrapper<UploadDocumentResponse>>()
        // Set synchronously, so observers see Empty before the coroutine assigns the result.
        resultLiveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            // The repository calls run on the IO dispatcher, and the assignment happens back in
            // viewModelScope's main-thread context, so setting value directly is allowed.
            resultLiveData.value = withContext(Dispatchers.IO) {
                when (val requestUploadUrl = repository.requestUploadUrl(entityType, params)) {
                    is Response.Failure -> {
                        ResponseWrapper.Error(requestUploadUrl.exception)
                    }

                    is Response.Success -> {
                        val file = File(filePath)
                        // Only the first returned document is used. If it or its fields are null,
                        // empty strings are passed as the content type and URL.
                        when (val uploadResult = repository.uploadToS3(
                            file,
                            requestUploadUrl.data?.documents?.firstOrNull()?.contentType
                                ?: "",
                            requestUploadUrl.data?.documents?.firstOrNull()?.url ?: ""
                        )) {
                            is Response.Success -> {
                                // Success carries the URL-request response, not the upload result.
                                ResponseWrapper.Success(requestUploadUrl.data)
                            }

                            is Response.Failure -> {
                                ResponseWrapper.Error(uploadResult.exception)
                            }
                        }
                    }
                }
            }
        }
        return resultLiveData
    }
}
