/*
 * Asks the upload service for an upload URL for one document, sending the entity type's string
 * form and the optional request body.
 */
package upload

import app.analytics.ResponseUtil
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType
import document.UploadDocumentRequest

class UploadDocumentCall(
    private val networkSource: UploadDocumentNetworkSource,
    private val documentType: EntityType,
    private val params: UploadDocumentRequest?
) {
    suspend operator fun invoke() = ResponseUtil.getResponseSafely {
        networkSource.service.requestUploadUrl(documentType.toString(), params)
    }
}
