/*
 * Sends the language number, wrapped in LanguageChange, to updateProfile through
 * ResponseUtil.getResponseSafely.
 */
package settings

import app.analytics.ResponseUtil
import settings2.LanguageChange

class LanguageSettingsJob(
    private val source: SettingsNetworkSource,
    private val language: Int
) {
    suspend fun run() = ResponseUtil.getResponseSafely {
        source.service.updateProfile(LanguageChange(language))
    }

}
