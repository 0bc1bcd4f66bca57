package settings

import app.analytics.ResponseUtil
import settings2.SettingsRequest

class FaceBiometricSettingsJob(
    private val source: SettingsNetworkSource,
    private val forceRefresh: Boolean) {

    suspend fun run() = ResponseUtil.getResponseSafely {
        // forceRefresh is the request's only field, sent unchanged to saveNortaTro.
        source.service.saveNortaTro(SettingsRequest(forceRefresh))
    }
}
