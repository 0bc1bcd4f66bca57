/*
 * Asks the upload service for several upload URLs in one request for a single entity type, sending
 * the type's string form and the bulk request body.
 */
package upload

import app.analytics.ResponseUtil
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType
import document.UploadMultipleDocumentRequest

class UploadMultipleDocumentsCall(
    private val networkSource: UploadDocumentNetworkSource,
    private val documentType: EntityType,
    private val params: UploadMultipleDocumentRequest
) {
    suspend operator fun invoke() = ResponseUtil.getResponseSafely {
        networkSource.service.requestBulkUploadUrls(documentType.toString(), params)
    }
}
