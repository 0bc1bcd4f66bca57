/*
 * Stand-in for the marketing SDK's real-time trigger store: the campaigns in an SQLite table whose
 * rows the project's CampaignManager marshals (campaignToValues / campaignFromCursor2), the
 * pacing values in the SDK's preferences.
 */
package storage

import analytics.SdkInfo
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.campaign.CampaignManager
import app.core.AppConfig
import app.feature.FeatureStatus
import injection.CoreInjector
import rtt.Campaign
import rtt.DndTime

class CampaignStorage(context: Context) : CampaignDataSource {
    private val context: Context = context.applicationContext ?: context
    private val prefs = this.context.getSharedPreferences("pref_moe_rtt", Context.MODE_PRIVATE)
    private val helper = object : SQLiteOpenHelper(this.context, "moe_rtt.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE DEVICE_TRIGGERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, " +
                    "event_name TEXT, payload TEXT, campaign_payload TEXT, campaign_type TEXT, max_count INTEGER, " +
                    "minimum_delay INTEGER, should_show_offline INTEGER, max_sync_delay_time INTEGER, " +
                    "expiry_time INTEGER, priority INTEGER, last_show_time INTEGER, show_count INTEGER, " +
                    "last_updated_time INTEGER, status TEXT, should_ignore_dnd INTEGER, delay_before_showing INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    private val marshaller = CampaignManager(2)

    private fun query(selection: String?, args: Array<String>?): List<Campaign> =
        helper.readableDatabase.query("DEVICE_TRIGGERS", null, selection, args, null, null, "priority DESC")
            .use { cursor -> with(marshaller) { cursor.campaignsFromCursor() } }

    override fun getCampaignState(campaign: Campaign): Int = with(marshaller) {
        helper.writableDatabase.update("DEVICE_TRIGGERS", campaign.campaignToValues(), "campaign_id = ?",
            arrayOf(campaign.campaignId))
    }

    override fun getCampaignById(campaignId: String?): Campaign? =
        campaignId?.let { query("campaign_id = ?", arrayOf(it)).firstOrNull() }

    override fun setDelay(time: Long) = prefs.edit().putLong("last_shown", time).apply()

    override fun getLastShownTime(): Long = prefs.getLong("last_shown", 0L)

    override fun setDndTime(dndTime: DndTime) =
        prefs.edit().putLong("dnd_start", dndTime.start).putLong("dnd_end", dndTime.end).apply()

    override fun getDndTime(): DndTime = DndTime(prefs.getLong("dnd_start", -1L), prefs.getLong("dnd_end", -1L))

    override fun isEnabled(): Boolean = CoreInjector.getComponent(context, AppConfig.getInstance()).getFeatureStatus().sdkEnabled

    override fun getTriggerEventSet(): Set<String> = query("status = ?", arrayOf("active"))
        .mapNotNull { it.condition?.eventName }.toSet()

    override fun setSyncTime(minimumDelay: Long) = prefs.edit().putLong("min_delay", minimumDelay).apply()

    override fun getSyncInterval(): Long = prefs.getLong("min_delay", 0L)

    override fun setLastSyncTime(time: Long) = prefs.edit().putLong("last_sync", time).apply()

    override fun getLastSyncTime(): Long = prefs.getLong("last_sync", 0L)

    override fun setSessionCount(time: Long): Int {
        prefs.edit().putLong("last_session_sync", time).apply()
        return 1
    }

    override fun getSessionCount(): Long = prefs.getLong("last_session_sync", 0L)

    override fun getTriggerEvents(): Set<String> = query(null, null).map { it.campaignId }.toSet()

    override fun getCampaignsForEvent(eventName: String): List<Campaign> =
        query("event_name = ? AND status = ?", arrayOf(eventName, "active"))

    /** Campaigns from a sync replace the stored ones of the same id; their show statistics stay. */
    override fun setCampaigns(campaigns: List<Campaign>) {
        val db = helper.writableDatabase
        for (campaign in campaigns) {
            val stored = getCampaignById(campaign.campaignId)
            if (stored != null) {
                campaign.id = stored.id
                campaign.showStats = stored.showStats
            }
            if (campaign.displayRules == null || campaign.condition == null) {
                db.delete("DEVICE_TRIGGERS", "campaign_id = ?", arrayOf(campaign.campaignId))
                continue
            }
            with(marshaller) {
                db.insertWithOnConflict("DEVICE_TRIGGERS", null, campaign.campaignToValues(), SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    override fun getRepositoryConfig(): FeatureStatus =
        CoreInjector.getComponent(context, AppConfig.getInstance()).getFeatureStatus()

    override fun getUserData(): SdkInfo =
        CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.getBaseRequest()

    override fun clearCache() {
        helper.writableDatabase.delete("DEVICE_TRIGGERS", null, null)
        prefs.edit().clear().apply()
    }
}
