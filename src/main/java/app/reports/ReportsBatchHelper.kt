/*
 * Turns analytics batch inputs into request JSON and decides how real-time campaign notifications
 * are shown. createBatch builds the full body from metaJson, devicePreferencesJson and
 * getIdentifiers, while updateBatchIfRequired later patches stored batches through updateBatchMeta
 * so that each one carries a request id. On the notification side, processOfflineNotification and
 * showNotification either set an alarm through scheduleNotification or show the campaign at once.
 * The offline path first checks the stored do-not-disturb window, and both paths end in
 * recordShownCampaign. The single state field holds a different thing for each constructor, and
 * each method casts it to the type it expects.
 */
package app.reports

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.AppInfo
import analytics.JsonEvent
import analytics.PushPayload
import analytics.Session
import analytics.TrafficSource
import analytics.BatchInput
import analytics.IdentityInfo
import remote.ApiManager
import remote.RemoteRepository
import repository.AnalyticsComponent
import app.properties.AttributeMap
import rtt.Campaign
import app.connector.EventConnector
import app.core.AppConfig
import app.core2.AppLog
import app.events.AppEventLogger
import injection.CoreInjector
import app.push.PushShower
import app.rtt.SdkInstances
import local.LocalRepository
import app.utils.BitmapUtils
import com.moe.pushlibrary.MoEHelper
import com.moengage.rtt.internal.RttReceiver
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * A helper that both logs events through a connector and builds batches, with the meaning of state
 * fixed by whichever constructor built the instance.
 */
class ReportsBatchHelper : AppEventLogger {
    // Según el constructor: lista, conector de eventos, manejador de geocercas, etiqueta de log u objeto de bloqueo
    @JvmField
    var state: Any? = null

    constructor() {
        // The no-argument form stores an empty list in state.
        state = ArrayList<Any?>(emptyList<Any?>())
    }

    /**
     * logEvent casts state to EventConnector, so only instances built here can log events.
     */
    constructor(connector: EventConnector) {
        state = connector
    }

    // 3: objeto de bloqueo, 4: etiqueta de log del procesador de push, otro valor: carga el módulo de geocercas
    constructor(type: Int) {
        when (type) {
            3 -> state = Any()
            4 -> state = "RTT_1.1.00_PushProcessor"
            else -> try {
                // The handler is loaded by reflection. If the class is missing or is not a
                // GeofenceHandler, the exception is logged and state keeps its initial null.
                state = Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl").newInstance() as GeofenceHandler
            } catch (e: Exception) {
                AppLog.verbose("Core_GeoManager loadHandler() : Geofence module not found.")
            }
        }
    }

    /**
     * The body holds the views, their count, the meta object, optional identifiers and a request
     * id. Any exception returns null rather than a partial batch.
     */
    fun createBatch(batch: BatchInput): JSONObject? {
        return try {
            val batchJson = JSONObject()
            val viewsInfo = JSONArray()
            for (view in batch.dataPoints) {
                viewsInfo.put(JSONObject(view.details))
            }
            // viewsCount always equals the number of data points added above. For example, three
            // data points give viewsCount 3.
            batchJson.put("viewsCount", viewsInfo.length()).put("viewsInfo", viewsInfo)
            batchJson.put("meta", metaJson(batch.meta))
            getIdentifiers(batch.identity)?.let {
                batchJson.put("identifiers", it)
            }
            // The request id hashes token, secondary token and unique id joined in that order, the
            // same formula updateBatchMeta uses. Equal inputs therefore give the same id on both
            // paths.
            batchJson.put(
                "MOE-REQUEST-ID",
                BitmapUtils.hash(batch.meta.token + batch.meta.secondaryToken + batch.identity.uniqueId)
            )
            batchJson
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper createBatch() : Exception: ", e)
            null
        }
    }

    // Identificadores de usuario
    fun getIdentifiers(requestInfo: IdentityInfo): JSONObject? {
        val identifiers = JSONObject()
        try {
            requestInfo.userId?.let {
                identifiers.put("moe_user_id", it)
            }
            requestInfo.segmentId?.let {
                identifiers.put("segment_id", it)
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper getIdentifiers() : Exception: ", e)
        }
        return if (identifiers.length() > 0) identifiers else null
    }

    /**
     * Any exception is logged and the object built so far is returned, so callers always get a
     * non-null meta.
     */
    fun metaJson(pushPayload: PushPayload): JSONObject {
        val metaJson = JSONObject()
        try {
            metaJson.put("bid", pushPayload.token).put("request_time", pushPayload.secondaryToken)
            devicePreferencesJson(pushPayload.appInfo)?.let {
                metaJson.put("dev_pref", it)
            }
            // A new payload is flagged with a failure result for device addition.
            if (pushPayload.isNew) {
                metaJson.put("dev_add_res", "failure")
            }
            // The source array is written whenever a session exists, even when it stays empty
            // because the traffic source is missing, empty or invalid.
            pushPayload.session?.let { session ->
                val jsonArray = JSONArray()
                val trafficSource = session.trafficSource
                if (trafficSource != null && !TrafficSource.isEmpty(trafficSource)) {
                    val source = TrafficSource.toJson(session.trafficSource)
                    if (BitmapUtils.isValid(source)) {
                        jsonArray.put(source)
                    }
                }
                metaJson.put("source", jsonArray)
                // The session JSON is trimmed before it is embedded. background_initiated is kept
                // only when its value is 1.
                Session.toJson(session)?.let {
                    if (it.has("source_array")) {
                        it.remove("source_array")
                    }
                    if (it.has("last_interaction_time")) {
                        it.remove("last_interaction_time")
                    }
                    if (it.has("background_initiated") && it.getInt("background_initiated") != 1) {
                        it.remove("background_initiated")
                    }
                    metaJson.put("session", it)
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper metaJson() : Exception: ", e)
        }
        return metaJson
    }

    /**
     * Each preference flag that is true adds its key with the value false. If no flag is set, the
     * result is null and the caller omits dev_pref.
     */
    fun devicePreferencesJson(appInfo: AppInfo?): JSONObject? {
        val prefJson = JSONObject()
        if (appInfo == null) {
            return null
        }
        try {
            if (appInfo.eventTrackingPref) {
                prefJson.put("e_t_p", false)
            }
            if (appInfo.pushPref) {
                prefJson.put("push_p", false)
            }
            if (appInfo.inAppPref) {
                prefJson.put("in_app_p", false)
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper devicePreferencesJson() : Exception: ", e)
        }
        return if (prefJson.length() > 0) prefJson else null
    }

    // Procesar notificación sin conexión: programar o mostrar
    fun processOfflineNotification(context: Context, campaign: Campaign) {
        // A positive delay leads to an alarm marked offline. A delay of zero or less tries to show
        // the notification right now, subject to the do-not-disturb check.
        try {
            if (campaign.delay.delayMillis > 0L) {
                scheduleNotification(context, campaign, true)
            } else {
                showOfflineNotification(context, campaign)
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("${state as String?} processOfflineNotification() : ", e)
        }
    }

    // Programar notificación según el retardo de la campaña
    fun scheduleNotification(context: Context, campaign: Campaign, isOffline: Boolean) {
        try {
            AppLog.verbose("${state as String?} scheduleNotification() : Scheduling Notification $campaign")
            if (campaign.payload == null) {
                return
            }
            val properties = AttributeMap(9).apply {
                put("campaign_id", campaign.campaignId)
                complete()
            }
            MoEHelper.getInstance(context).trackEvent("DT_CAMPAIGN_SCHEDULED", properties)
            val intent = Intent(context, RttReceiver::class.java).apply {
                action = "MOE_ACTION_SHOW_NOTIFICATION"
                putExtra("MOE_CAMPAIGN_ID", campaign.campaignId)
                putExtra("MOE_NOTIFICATION_PAYLOAD", campaign.payload.toString())
                putExtra("isOffline", isOffline)
            }
            // The request code is the current time cut to an Int, so alarms set at different
            // milliseconds get separate PendingIntents and FLAG_UPDATE_CURRENT does not overwrite
            // an earlier one.
            val pendingIntent =
                PendingIntent.getService(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP measures wall-clock time and wakes the device when the alarm fires,
            // delayMillis after this call.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + campaign.delay.delayMillis, pendingIntent)
        } catch (e: Exception) {
            AppLog.errorWithThrowable("${state as String?} scheduleNotification() : ", e)
        }
    }

    // Mostrar notificación y actualizar las estadísticas de la campaña
    fun recordShownCampaign(context: Context, campaign: Campaign) {
        // Nothing happens when the payload cannot be turned into a Bundle. Otherwise the
        // notification is shown before the repository and stats are updated.
        BitmapUtils.jsonToBundle(campaign.payload)?.let {
            PushShower.getInstance().show(context, it)
            val rttRepository = SdkInstances.getRepository(context)
            val currentTimeMillis = System.currentTimeMillis()
            // The time shown is saved in the local source, and the same timestamp is copied into
            // the campaign's show stats.
            rttRepository.localSource.setDelay(currentTimeMillis)
            val showStats = campaign.showStats
            showStats.lastShownTime = currentTimeMillis
            // The count is raised on the in-memory campaign, and that changed campaign is then
            // passed to the local source.
            showStats.shownCount += 1
            rttRepository.localSource.getCampaignState(campaign)
        }
    }

    fun showOfflineNotification(context: Context, campaign: Campaign) {
        AppLog.verbose("${state as String?} showOfflineNotification() : Will try to show notification offline. $campaign")
        if (campaign.payload == null) {
            return
        }
        // The current hour and minute are taken in GMT, so the DND start and end are compared as
        // GMT times.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val dnd = SdkInstances.getRepository(context).localSource.getDndTime()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMin = calendar.get(Calendar.MINUTE)

        var eligible = false
        // An empty payload, or a campaign with offline display turned off, leaves eligible false
        // and nothing is shown.
        if ((campaign.payload?.length() ?: 0) != 0) {
            if (campaign.delay.offlineEnabled) {
                val start = dnd.start
                val end = dnd.end
                // si en blanco o igual
                val dnd1 = if (end == -1L || start == -1L || (start == 0L && end == 0L) || end == start) {
                    false
                // Las horas vienen como hhmm: 2200 --> 22 y 00
                } else {
                    val startHour: Int
                    val startMin: Int
                    if (start != 0L) {
                        // For example, start 2230 gives hour 22 and minute 30. A value of 0 takes
                        // the branch below and gives 00:00.
                        startHour = start.toInt() / 100
                        startMin = start.toInt() % 100
                    } else {
                        startHour = 0
                        startMin = 0
                    }
                    val endHour: Int
                    val endMin: Int
                    if (end != 0L) {
                        endHour = end.toInt() / 100
                        endMin = end.toInt() % 100
                    } else {
                        endHour = 0
                        endMin = 0
                    }
                    // ¿La hora actual (GMT) cae dentro de la ventana de no molestar?
                    when {
                        // Here the window crosses midnight. With start 2200, end 700 and a GMT
                        // time of 23:10, 22 < 23 holds, so the time is inside the window and the
                        // notification is dropped.
                        startHour > endHour -> (startHour < currentHour || endHour > currentHour) || (if (startHour == currentHour) currentMin >= startMin else endHour == currentHour && currentMin <= endMin)
                        // Here the window stays within one day. With start 900, end 1700 and a
                        // time of 12:05, 12 lies strictly between 9 and 17, so the time is inside.
                        // At the edge hours, the minutes decide.
                        startHour < endHour -> currentHour > startHour && currentHour < endHour || (if (startHour == currentHour) currentMin >= startMin else endHour == currentHour && currentMin <= endMin)
                        // When both ends fall in the same hour, only minutes between startMin and
                        // endMin inclusive are inside.
                        startHour == endHour -> currentHour == startHour && currentMin >= startMin && currentMin <= endMin
                        else -> false
                    }
                }
                eligible = !dnd1
            }
        }
        // Solo se muestra fuera de la ventana de no molestar
        if (!eligible) {
            return
        }

        // Se marca como mostrada sin conexión
        campaign.payload?.put("shownOffline", true)
        campaign.payload?.getString("gcm_campaign_id")?.let {
            // The payload id gets a suffix and the current time, while the tracked event reports
            // the id as it was before that change.
            campaign.payload?.put("gcm_campaign_id", "${it}DTSDK${System.currentTimeMillis()}")
            val properties = AttributeMap(9).apply {
                put("gcm_campaign_id", it)
                complete()
            }
            MoEHelper.getInstance(context).trackEvent("NOTIFICATION_OFFLINE_MOE", properties)
            recordShownCampaign(context, campaign)
        }
    }

    // Mostrar notificación almacenada
    fun showStoredNotification(context: Context, campaignId: String?, payload: String?, isOffline: Boolean) {
        // Returns quietly when either the id or the payload is null or empty.
        if (BitmapUtils.isNullOrEmpty(campaignId) || BitmapUtils.isNullOrEmpty(payload)) {
            return
        }
        SdkInstances.getRepository(context).localSource.getCampaignById(campaignId)?.let { campaign ->
            // Expirado
            if (campaign.expiry < System.currentTimeMillis()) {
                return
            }

            // The stored copy's payload is replaced by the given string, so that string must be
            // valid JSON.
            campaign.payload = JSONObject(payload)
            if (isOffline) {
                showOfflineNotification(context, campaign)
            } else {
            recordShownCampaign(context, campaign)
            }
        }
    }

    /**
     * Reads any meta already in the batch, fills in whatever is missing, and then rewrites meta
     * from scratch.
     */
    fun updateBatchMeta(batchJson: JSONObject, requestInfo: IdentityInfo): JSONObject {
        var metaPayload: PushPayload? = null
        try {
            if (batchJson.has("meta")) {
                val metaJson = batchJson.getJSONObject("meta")
                val devPref = if (metaJson.has("dev_pref")) {
                    val prefJson = metaJson.getJSONObject("dev_pref")
                    // The preferences are rebuilt only from which keys are present; the stored
                    // values are ignored.
                    AppInfo(prefJson.has("e_t_p"), prefJson.has("in_app_p"), prefJson.has("push_p"))
                } else {
                    null
                }
                metaPayload = PushPayload(devPref, metaJson.optString("bid", null), metaJson.optString("request_time", null))
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper batchMetaFromJson() : Exception: ", e)
        }

        // When meta is missing or cannot be parsed, a fresh batch id and the current time are
        // used.
        if (metaPayload == null) {
            metaPayload = PushPayload(null, BitmapUtils.generateBatchId(), BitmapUtils.currentTime())
        } else {
            if (BitmapUtils.isNullOrEmpty(metaPayload.token)) {
                metaPayload.token = BitmapUtils.generateBatchId()
            }
            if (BitmapUtils.isNullOrEmpty(metaPayload.secondaryToken)) {
                metaPayload.secondaryToken = BitmapUtils.currentTime()
            }
        }
        // The rebuilt meta holds only bid, request_time and dev_pref. Any source, session or
        // dev_add_res written by metaJson is dropped.
        val metaJson = JSONObject()
        metaJson.put("bid", metaPayload.token).put("request_time", metaPayload.secondaryToken)
        devicePreferencesJson(metaPayload.appInfo)?.let {
            metaJson.put("dev_pref", it)
        }
        batchJson.put("meta", metaJson)
        // The request id uses the same hash formula as createBatch, with the token values chosen
        // above.
        batchJson.put("MOE-REQUEST-ID", BitmapUtils.hash(metaPayload.token + metaPayload.secondaryToken + requestInfo.uniqueId))
        return batchJson
    }

    fun updateBatchIfRequired(context: Context, event: JsonEvent): JsonEvent {
        try {
            val batchJson = event.data
            // A batch that already has a request id is returned as it is, so calling this again
            // does no further work.
            if (batchJson.has("MOE-REQUEST-ID")) {
                AppLog.verbose("Core_ReportsBatchHelper updateBatchIfRequired() : Batch already updated. No update required.")
                return event
            }
            AppLog.verbose("Core_ReportsBatchHelper updateBatchIfRequired() : Batch does not have request id and time will add it now.")
            val appConfig = AppConfig.getInstance()
            // The shared component is created on first use under a lock, and the null check is
            // repeated inside it so that only one instance is ever stored.
            val analyticsComponent = CoreInjector.repository ?: synchronized(CoreInjector::class.java) {
                (CoreInjector.repository
                    ?: AnalyticsComponent(RemoteRepository(ApiManager(0)), LocalRepository(context, appConfig), appConfig))
                    .also { CoreInjector.repository = it }
            }
            updateBatchMeta(batchJson, analyticsComponent.getRequestInfo())
            event.data = batchJson
            // Only events whose timestamp is not -1 are sent on to the event processor after their
            // meta is filled in.
            if (event.timestamp != -1L) {
                analyticsComponent.eventProcessor.process(event)
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_ReportsBatchHelper updateBatchIfRequired() : Exception: ", e)
        }
        return event
    }

    /**
     * Logs the bundle under fixed origin and event names through the connector held in state.
     */
    override fun logEvent(bundle: Bundle) {
        (state as EventConnector).logEvent("clx", "_ae", bundle)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ReportsBatchHelper {
            // Uses double-checked creation. Type 0 takes the constructor's default branch, so the
            // shared instance holds the geofence handler or null.
            return reportsBatchHelper ?: synchronized(ReportsBatchHelper::class.java) {
                reportsBatchHelper ?: ReportsBatchHelper(0).also { reportsBatchHelper = it }
            }
        }

        // Mostrar notificación
        @JvmStatic
        fun showNotification(helper: ReportsBatchHelper, context: Context, campaign: Campaign) {
            // Unlike the offline path, a campaign with no delay is recorded and shown without any
            // DND check, and a delayed one is scheduled with isOffline false.
            AppLog.verbose("${helper.state as String?} showNotification() : $campaign")
            if (campaign.payload == null) {
                AppLog.verbose("${helper.state as String?} showNotification() : Campaign payload is null or empty")
            } else {
                if (campaign.delay.delayMillis > 0L) {
                    helper.scheduleNotification(context, campaign, false)
                } else {
                helper.recordShownCampaign(context, campaign)
                }
            }
        }

        @JvmField
        var reportsBatchHelper: ReportsBatchHelper? = null
    }
}
