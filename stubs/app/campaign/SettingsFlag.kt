/*
 * Stand-in for the marketing SDK's holder of the remote configuration in force (flags) and of
 * the stored SDK status (state). loadRemoteConfig reads the config the last SyncCampaignTask
 * stored and parses it through the project's CampaignManager; without one the parser's
 * defaults apply.
 */
package app.campaign

import android.content.Context
import app.core.AppConfig
import app.feature.FeatureStatus
import injection.CoreInjector
import org.json.JSONObject

object SettingsFlag {
    @JvmField
    var flags: FeatureFlags = fromJson(JSONObject())

    @JvmField
    var state: FeatureStatus = FeatureStatus(true)

    @JvmStatic
    fun getFeatureFlags(): FeatureFlags = flags

    @JvmStatic
    fun loadRemoteConfig(context: Context) {
        val repository = CoreInjector.getComponent(context, AppConfig.getInstance())
        val stored = repository.localRepository.getRemoteConfig()
        flags = fromJson(if (stored.isNullOrEmpty()) JSONObject() else JSONObject(stored))
        state = repository.getSdkStatus()
    }

    fun fromJson(config: JSONObject): FeatureFlags =
        with(CampaignManager()) { parseConfig(config).toSdkConfig() }
}
