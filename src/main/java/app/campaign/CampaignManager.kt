/*
 * Converts between storage and model forms for in-app campaigns, and parses a JSON config into a
 * `ConfigPayload` and then into an `SdkConfig`. It also routes push notification clicks and in-app
 * requests. Campaign rows travel from a `Cursor` through
 * `campaignFromCursor2`/`campaignsFromCursor` into `Campaign` objects, and back through
 * `campaignToValues` into `ContentValues`. Config goes through `parseConfig`, then `toSdkConfig`,
 * which uses `isAllowed` to turn status strings into booleans. Apart from the log `tag`, the class
 * holds no state, so the methods can be called in any order.
 */
package app.campaign

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import rtt.Campaign
import rtt.DisplayRules
import rtt.EventCondition
import rtt.ShowStats
import org.json.JSONObject
import analytics.ConfigPayload
import app.core2.AppLog
import app.core2.LogLevels
import app.prefs.PayloadParser
import app.push.PushNotificationUtils
import app.compliance.Dispatcher
import cache.CacheUtils
import common.parseSet
import java.util.HashSet
import app.action.ActionRouter
import app.action.InAppHandler
import pushcore.PushSingleton
import app.task.EventTracker
import tasks2.AppCloseSelfHandledTask
import parsing.ActionParser
import app.campaign.FeatureFlags as SdkConfig

internal class CampaignManager(classIndex:Int =0) {

    /**
     * The constructor argument only chooses the prefix used in log messages. Any value other than
     * 1 or 2, including the default 0, gives the last prefix.
     */
    private val tag = when(classIndex) {
        1 -> "PushBase_5.2.00_ClickHandler"
        2 -> "RTT_1.1.00_MarshallingHelper"
        else -> "Core_ConfigParser"
    }

    /* _Database Conversions */

    // Cursor from query → Campaign data class object
    internal fun Cursor.campaignFromCursor2() = try {
        // The column indices are fixed positions, so the query's column order must match them. Any
        // exception while reading the row is logged, and the row becomes null instead of failing
        // the whole read.
        val campaignId = getString(1)
        val status = getString(15)
        val campaignPayload = JSONObject(getString(4))
        Campaign(
            campaignId, status, campaignPayload
        ).apply {
            id = getLong(0)
            campaignType = getString(5)

            val eventName = getString(2)
            // The nested "condition" value is read back as a string and parsed again. A payload
            // without that key gets an empty condition object.
            val eventCondition = if (campaignPayload.has("condition"))
                JSONObject(campaignPayload.getString("condition"))
            else
                JSONObject()
            this.eventCondition = EventCondition(eventName, eventCondition)

            val maxCount = getLong(6)
            val delayBeforeShowing = getLong(17)
            val minDelay = getLong(7)
            // Boolean flags are stored as integers, and only 1 counts as true, which matches the
            // 1/0 written by `campaignToValues`.
            val showOffline = getLong(8) == 1L
            val maxSyncDelayTime = getLong(9)
            val priority = getLong(11)
            val ignoreDnd = getLong(16) == 1L
            displayRules = DisplayRules(
                maxCount, delayBeforeShowing, minDelay, showOffline, maxSyncDelayTime, priority, ignoreDnd
            )

            lastUpdatedTime = getLong(14)
            val lastShowTime = getLong(12)
            val showCount = getLong(13)
            showStats = ShowStats(lastShowTime, showCount)

            expiryTime = getLong(10)

            // The payload column may be null, and then it falls back to an empty JSON object
            // rather than null.
            payload = getString(3)?.let { JSONObject(it) } ?: JSONObject()
        }
    } catch (e: Exception) {
        AppLog.errorWithThrowable("$tag campaignFromCursor() : ", e)
        null
    }

    // Cursor from query → List<Campaign> data class objects
    internal fun Cursor.campaignsFromCursor(): List<Campaign> {
        // An empty cursor returns an empty list without reading any row.
        if (!moveToFirst()) return emptyList()
        val campaigns = ArrayList<Campaign>(count)
        do {
            val campaign = campaignFromCursor2()
            // Rows that failed to convert are skipped, so the list can be shorter than `count`.
            // For example, a 5-row cursor with one bad row yields 4 campaigns.
            if (campaign != null) campaigns.add(campaign)
        } while (moveToNext())
        return campaigns
    }

    /* _Config Conversions */

    internal fun parseConfig(configObject: JSONObject): ConfigPayload {
        // Enable/disable status
        val appEnabled = configObject.optString("a_s", "allowed")
        // Each status is kept as a raw string, and its default fills in when the key is missing.
        // These strings must be exactly "allowed" or "blocked", because `toSdkConfig` passes them
        // to `isAllowed`, which throws on anything else.
        val inAppEnabled = configObject.optString("i_s", "allowed")
        val geofenceEnabled = configObject.optString("g_s", "allowed")
        val selfHandledEnabled = configObject.optString("in_s", "blocked")
        val rttEnabled = configObject.optString("d_t", "blocked")
        val xiamoEnabled = configObject.optString("mi_p_s", "blocked")
        val periodicFlushEnabled = configObject.optString("p_f_s", "allowed")
        val serverLogsEnabled = configObject.optString("s_log", "blocked")

        // Integer configuration
        val dataSyncRetryInterval = configObject.optLong("d_s_r_i", 30 * 60L)
        // Missing numeric keys fall back to the given defaults. The token expiry default is 28 *
        // 24 * 60 * 60 * 1000 = 2,419,200,000, already multiplied by 1000 here, while the interval
        // defaults such as 30 * 60 = 1800 are not.
        val batchFlushInterval = configObject.optLong("p_f_t",60L)
        val counterLimit = configObject.optInt("e_b_c",30)
        val tokenExpiryTime = configObject.optLong("cid_ex", 28 * 24 * 60 * 60 * 1000L)
        val dataTrackingSyncInterval = configObject.optLong("m_s_t", 3 * 60 * 60L)

        // Filters
        val blackListEvents = configObject.optJSONArray("b_e").parseSet()
        // Each optional array is turned into a set with `parseSet`, so duplicate entries collapse
        // to one.
        val blackListAttributes = configObject.optJSONArray("b_ua").parseSet()
        val flushEvents = configObject.optJSONArray("f_e").parseSet()
        val userAttributeCacheTime = configObject.optLong("u_a_c_t", 30 * 60L)
        val gdprEvents = configObject.optJSONArray("d_t_w_e").parseSet()
        val blockUniqueIdRegex = configObject.optJSONArray("b_uid_r").parseSet()
        val rttSyncInterval = configObject.optLong("dt_s_t", 3 * 60 * 60L)
        val sessionExpiryInterval = configObject.optLong("s_i_d", 30 * 60L)

        // Text configuration
        val sourceIdentifiers = configObject.optJSONArray("src_ext").parseSet()
        // When the key is absent, the key value comes from `Constants.defaultEncryptionKey`.
        val encryptionSecretKey = configObject.optString("d_e_k", Constants.defaultEncryptionKey)
        val logLevel = configObject.optString("log_level","no_log")

        val cardEnabled = configObject.optString("c_s","blocked")

        // The arguments are positional, so their order must match the `ConfigPayload` constructor.
        // Note that `blackListAttributes` comes near the end, not beside `blackListEvents`.
        return ConfigPayload(
            appEnabled, inAppEnabled, geofenceEnabled, selfHandledEnabled,
            rttEnabled, xiamoEnabled, periodicFlushEnabled,
            serverLogsEnabled, dataSyncRetryInterval, batchFlushInterval,
            counterLimit, tokenExpiryTime, dataTrackingSyncInterval,
            blackListEvents, flushEvents, userAttributeCacheTime,
            gdprEvents, blockUniqueIdRegex, rttSyncInterval, sessionExpiryInterval,
            sourceIdentifiers, encryptionSecretKey, logLevel, blackListAttributes,cardEnabled
        )
    }

    /* _IAM Extensions */

    // Campaign data class object → ContentValues object
    internal fun Campaign.campaignToValues() = ContentValues().apply {
        // An id of -1 means the row has no id yet, so `_id` is left out and the database assigns
        // one on insert.
        if(id != -1L) put("_id",id)
        put("campaign_id",campaignId)
        put("campaign_type",campaignType)
        put("event_name",eventCondition.eventName)
        // A null payload is left out of the values entirely, and the matching column is then read
        // back as an empty object.
        payload?.let { put("payload", it.toString()) }
        put("campaign_payload",campaignPayload.toString())
        put("max_count",displayRules.maxCount)
        put("minimum_delay",displayRules.minimumDelay)
        // Booleans are written as 1 or 0 so that the `== 1L` checks in `campaignFromCursor2` read
        // them back correctly.
        put("should_show_offline",if(displayRules.shouldShowOffline) 1 else 0)
        put("max_sync_delay_time",displayRules.maxSyncDelayTime)
        put("expiry_time",expiryTime)
        put("priority",displayRules.priority)
        put("should_ignore_dnd",if(displayRules.shouldIgnoreDnd) 1 else 0)
        put("delay_before_showing",displayRules.delayBeforeShowing)
        put("status",status)
        put("last_updated_time",lastUpdatedTime)
        put("show_count",showStats.showCount)
        put("last_show_time",showStats.lastShowTime)
    }


    /* _Config Extensions */

    internal fun ConfigPayload.toSdkConfig(): SdkConfig {
        // The final flush and GDPR event sets are the built-in defaults plus the configured ones.
        // For example, defaults {a, b} with configured {b, c} give {a, b, c}.
        val completeEventList = HashSet<String>(Constants.defaultFlushEvents).apply { addAll(flushEvents) }
        val completeGdprEventList = HashSet<String>(Constants.defaultGdprEvents).apply { addAll(gdprEvents) }
        // `isAllowed` throws `IllegalStateException` for any status other than "allowed" or
        // "blocked", so one bad status makes the whole conversion fail. Some intervals are
        // multiplied by 1000 here; for instance, the RTT sync default of 10,800 becomes
        // 10,800,000. An unknown log level name maps to 0.
        return SdkConfig(
            isAllowed(appState), isAllowed(inAppState),
            isAllowed(geofenceState), isAllowed(pushAmpState),
            isAllowed(rttState), isAllowed(miPushState),
            isAllowed(periodicFlushState), isAllowed(remoteLoggingState),
            dataSyncRetryInterval, periodicFlushTime,
            eventBatchCount, pushAmpExpiryTime,
            pushAmpSyncDelay * 1000, blackListedEvents, completeEventList, userAttributeCacheTime * 1000,
            completeGdprEventList, blockUniqueIdRegex, rttSyncTime * 1000, sessionInActiveDuration * 1000,
            sourceIdentifiers, encryptionKey, LogLevels.levelsByName[logLevel] ?: 0, blackListedUserAttributes, isAllowed(cardState)

        )
    }

    /**
     * Will parse the click event
     *
     * @param context the context of the activity
     * @param payload clicked payload
     */
    internal fun handleClick(context: Activity, payload: Bundle) {
        AppLog.verbose("$tag onClick() : ")
        // When actions are present they run one by one in array order. Otherwise the payload is
        // marked as the default action and handed to the push listener for redirection.
        if (payload.containsKey("moe_action")) {
            val actionsPayload = CacheUtils.actionsFromPayload(payload)
            val actionRouter = ActionRouter(4)
            val parser = ActionParser(1)
            for (index in 0 until actionsPayload.length()) {
                // An action that fails to parse is skipped, and the loop moves on to the next
                // index.
                val action = parser.parse(actionsPayload.getJSONObject(index)) ?: continue
                // Each action has its own try block, so an exception in one handler is logged and
                // the remaining actions still run.
                try {
                    // An action with an empty or missing type is skipped before the dispatch
                    // below.
                    if (CacheUtils.isNullOrEmpty(action.type)) continue
                    AppLog.verbose("${actionRouter.value} onActionPerformed() : Action: $action")
                    // Handlers that work with the UI, such as snooze, call, share and navigate,
                    // receive the activity itself. The copy, track and dismiss handlers receive
                    // only the application context.
                    when(action.type) {
                        "custom" -> actionRouter.handleCustom(action) // App's custom action performed
                        "snooze" -> actionRouter.handleSnooze(context, action) // Action to snooze notification
                        "remindLater" -> actionRouter.handleRemindLater(context, action) // Action to remind later
                        "call" -> actionRouter.handleCall(context, action) // Action to make call
                        "copy" -> actionRouter.handleCopy(context.applicationContext, action) // Action to copy text
                        "share" -> actionRouter.handleShare(context, action) // Action to share
                        "track" -> actionRouter.handleTrack(context.applicationContext, action) // Action to track event
                        "dismiss" -> actionRouter.handleDismiss(context.applicationContext, action) // Action to dismiss Notification
                        "navigate" -> actionRouter.handleNavigate(context, action) // Action to navigate
                        else -> AppLog.error("${actionRouter.value} onActionPerformed() : Did not find a suitable action.")
                    }
                } catch (e: Exception) {
                    AppLog.errorWithThrowable("${actionRouter.value} onActionPerformed() : ", e)
                }
            }
        } else {
            // The flag is written into the caller's bundle before it is passed on, so the listener
            // can tell a default click apart from an action click.
            payload.putBoolean("moe_isDefaultAction", true)
            PushSingleton.getInstance().listener.onHandleRedirection(context, payload)
        }
    }

    /**
     * This will handle the click of the notification into an activity.
     * Responsible for dismissing the notification and tracking clicks
     *
     * @param context the activity context to check for associated notification click
     */
    internal fun handleNotificationClick(context: Activity) {
        // With no intent or no extras there is nothing to dismiss or track, so the method returns
        // quietly.
        val intent = context.intent ?: return
        val bundle = intent.extras ?: return
        val listener = PushSingleton.getInstance().listener
        val applicationContext = context.applicationContext
        AppLog.verbose("${listener.tag} dismissNotificationAfterClick() : Will attempt to dismiss notification.")
        // -1 marks a missing notification id, and that alone blocks the cancel below.
        val notificationId = bundle.getInt("MOE_NOTIFICATION_ID", -1)
        val pushPayload = PayloadParser().parse(bundle)
        AppLog.verbose("${listener.tag} dismissNotificationAfterClick() : Should dismiss notification: ${pushPayload.shouldDismissOnClick} Notification id: $notificationId")
        // The notification is cancelled only when all three hold: it is not persistent, it has a
        // real id, and its payload asks to be dismissed on click.
        if (!pushPayload.isPersistent && notificationId != -1 && pushPayload.shouldDismissOnClick) {
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
        AppLog.verbose("${listener.tag} logNotificationClicked() : Will track notification click.")
        // The click is tracked by queuing a task on `EventTracker`, and that task receives the
        // full activity intent. Images tied to the notification are then removed if required.
        EventTracker.getInstance().execute(AppCloseSelfHandledTask(context.applicationContext, context.intent))
        PushNotificationUtils.deleteImagesIfRequired(context.applicationContext, bundle)
    }

    /**
     * Will show the in-app only if `moe_inapp` or `moe_inapp_cid` is present in the received payload
     *
     * @param context the context of the activity
     * @param payload the push payload
     */
    internal fun showInAppFromPush(context: Context, payload: Bundle) {
        // Without either key the method does nothing, not even fetch the dispatcher.
        if (payload.containsKey("moe_inapp") || payload.containsKey("moe_inapp_cid"))
            with(Dispatcher.getInstance(context)) {
                try {
                    val actionRouter = ActionRouter.getInstance()
                    // Both the check and the show call use the dispatcher's own context rather
                    // than the caller's. A failed cast of `actionRouter.value` to `InAppHandler`
                    // is caught by the same block and logged.
                    if (actionRouter.canShowInApp(this.context))
                        (actionRouter.value as InAppHandler).showInApp(this.context, payload)
                } catch (e: Exception) {
                    AppLog.errorWithThrowable("Core_MoEDispatcher showInAppFromPush() : ", e)
                }
            }
    }

    /**
     * This is a strict two-way mapping. Any other string, including an empty one or one with
     * different case, throws rather than falling back to a default.
     */
    internal fun isAllowed(status:String) = when(status) {
        "allowed" -> true
        "blocked" -> false
        else -> throw IllegalStateException("Invalid State")
    }
}
