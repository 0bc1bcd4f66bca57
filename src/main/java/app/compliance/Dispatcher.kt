/*
 * Coordinates SDK work around app lifecycle events: foreground and background transitions, app
 * updates, logout, push-click dialogs and periodic data flushing. One shared instance is created
 * by the first getInstance call, and later calls ignore their context argument. Every method reads
 * the context stored at creation, so that first call must pass a context. onAppOpen applies
 * opt-out settings, may queue a campaign sync, queues an app-open task and starts the flush timer;
 * onAppClose schedules an upload, notifies listeners, stops that timer, tracks an exit event and
 * saves the screen-name stack.
 */
package app.compliance

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.analytics2.Core_AnalyticsHelper
import app.campaign.SettingsFlag
import app.core.AppConfig
import app.core.ListenerRegistry
import app.core2.AppLog
import app.config.GeofenceConfig
import app.datasync.DataSyncManager
import app.device.DeviceAddManager
import app.rtt.RttManager
import app.clear.ClearDataTask
import app.campaign.SyncCampaignTask
import app.lifecycle.AppOpenTask
import app.queue.PendingEventQueue
import app.task.EventTracker
import app.properties.AttributeMap
import app.util.CopyCodeListener
import app.util.OkListener
import app.payload.PayloadBuilder
import analytics.Event
import analytics.DataPoint
import app.action.ActionRouter
import app.action.InAppHandler
import injection.CoreInjector as ComponentCache
import moengage.cache.FileManager
import moengage.cache.StorageProvider
import support.sdk.DynamicTarget
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.pushamp.PushAmpManager
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class Dispatcher {

    @JvmField
    var pendingEvents = PendingEventQueue()

    /**
     * Filled lazily by getDeviceAddManager; the methods here always go through that accessor
     * instead of reading this field.
     */
    @JvmField
    var deviceAddManager: DeviceAddManager? = null

    lateinit var context: Context

    companion object {
        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        fun getInstance(context: Context?): Dispatcher {
            if (instance == null) {
                synchronized(Dispatcher::class.java) {
                    if (instance == null) {
                        instance = Dispatcher(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Holds the single-thread scheduler made by schedulePeriodicFlush; it stays assigned after
     * shutDownPeriodicFlush stops it, and the next schedule call shuts it down again before
     * replacing it.
     */
    @JvmField
    var flushExecutor: ScheduledExecutorService? = null

    constructor(context: Context?) {
        if (context != null) {
            this.context = context
        } else {
            AppLog.verbose("Core_MoEDispatcher context is null")
        }
    }

    fun getDeviceAddManager(): DeviceAddManager {
        if (deviceAddManager == null) {
            deviceAddManager = DeviceAddManager()
        }
        return deviceAddManager!!
    }

    /**
     * Tracks an "UPDATE" event whose VERSION_FROM is the stored previous version and VERSION_TO
     * the current versionCode from storage, then batches and syncs unless the SDK runs in
     * background-sync-only mode.
     */
    fun handleAppUpdate() {
        try {
            if (!SettingsFlag.getFeatureFlags().isSdkEnabled) {
                return
            }
            val previousAppVersion: Int =
                ComponentCache.getComponent(context, AppConfig.getInstance()).getPreviousVersion()

            val attributes = AttributeMap(9)
            attributes.put("VERSION_FROM", previousAppVersion)
            attributes.put(
                "VERSION_TO",
                StorageProvider.getInstance().getStorage(context).versionCode
            )

            AppLog.verbose("Core_MoEDispatcher handleAppUpdateEvent() : Logging update event.")
            MoEHelper.getInstance(context).trackEvent("UPDATE", attributes)
            if (!MoEngage.isBackgroundSyncOnly) {
                batchAndSyncData()
            }

        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher handleAppUpdateEvent() : ", e)
        }

    }

    fun handleLogout(shouldInitiateSync: Boolean) {
        try {

            AppLog.verbose("Core_MoEDispatcher handleLogout() : Started logout process")

            if (!SettingsFlag.getFeatureFlags().isSdkEnabled) {
                return
            }
            val dynamicTarget =
                (DynamicTarget.loadHandler() as DynamicTarget?)
            dynamicTarget?.clear()

            // The logout event is tracked and the running sync is stopped and rescheduled before
            // stored data is cleared below.
            trackLogoutEvent(shouldInitiateSync)
            DataSyncManager.getInstance().stop(context)
            DataSyncManager.getInstance().scheduleNext(context, AppConfig.getInstance().appId, -1)

            /**
             *  send logout event in-app module
             */
            (ActionRouter.getInstance().inAppHandler as InAppHandler?)?.onLogout(context)
            ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.clearData()

            val fileManager = FileManager(context)
            val file = File(fileManager.getBaseFolderPath())
            if (file.exists() && file.isDirectory) {
                fileManager.deleteRecursively(file)
            }

            // After storage and files are wiped, a fresh session is started and the push token and
            // device are registered again.
            Core_AnalyticsHelper.getInstance(context).createNewSession(context, null)

            PushManager.getInstance().pushBaseHandler?.registerForPushToken(context)

            getDeviceAddManager().registerDevice(context)
            /**
             *  notify the RTT module of the logout
             */
            RttManager.getInstance().rttHandler?.onLogout(context)

            PushAmpManager.getInstance().onLogout(context)

            // Listeners hear of completion only if every step above succeeded; any exception jumps
            // to the catch and skips this call.
            notifyLogoutCompleteListener()

            AppLog.verbose("Core_MoEDispatcher handleLogout() : Logout process complete.")
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher handleLogout() : ", e)
        }

    }

    /**
     * Unlike the other entry points this has no catch, so an exception from any step reaches the
     * caller and skips the later steps.
     */
    fun onAppClose() {
        if (!SettingsFlag.getFeatureFlags().isSdkEnabled) {
            return
        }
        AppLog.verbose("Core_MoEDispatcher onAppClose(): Application going to background.")
        /**
         * initiate Data upload on close
         **/
        DataSyncManager.getInstance().scheduleDataSending(context)

        /**
         * Notify all the clients that App is going in background
         **/
        notifyListenersForAppBackground(context)

        /**
         * try device add if did not happen yet.
         **/
        getDeviceAddManager().retryDeviceRegistrationIfRequired(context)
        /**
         * for periodic flush shutdown the sync on app go background
         */
        shutDownPeriodicFlush()

        /**
         * track app close event
         **/
        MoEHelper.getInstance(context).trackEvent(
            "MOE_APP_EXIT",
            AttributeMap(9)
        )

        /**
         * close session
         **/
        Core_AnalyticsHelper.getInstance(context).onAppClose(context)

        /**
         * send close event in-app module
         **/
        (ActionRouter.getInstance().inAppHandler as InAppHandler?)?.onAppClose()

        /**
         * save screen names in activity Stack
         */
        val screenNames = StorageProvider.getInstance().listeners
        // Persists the in-memory screen-name list; LoadConfigurationTask.loadStoredScreenNames
        // adds the stored names back into that same list.
        ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.storeScreenNameStack(screenNames)
    }

    fun onAppOpen() {
        try {
            // Runs before the SDK status check, so opt-outs and clearing data for a disabled SDK
            // take effect even when the method then returns early.
            updateFeatureConfigForOptOut()

            if (!ComponentCache.getComponent(context, AppConfig.getInstance()).getSdkStatus().isEnabled) {
                AppLog.verbose("Core_MoEDispatcher onAppOpen() : SDK disabled")
                return
            }

            // The stale-sync check uses the stored SDK status, not the feature flag checked next,
            // so it can run while the feature flag reports the SDK disabled.
            scheduleDeviceSyncIfStale()

            if (!SettingsFlag.getFeatureFlags().isSdkEnabled) {
                return
            }

            AppLog.verbose("Core_MoEDispatcher onAppOpen(): Application coming to foreground.")

            EventTracker.getInstance().queueTask(AppOpenTask(context))

            schedulePeriodicFlush()

            // Same logging override as LoadConfigurationTask.configureLogger: when the component
            // reports logging on, logging is forced on at level 5.
            if (ComponentCache.getComponent(context, AppConfig.getInstance()).isLogEnabled()) {
                AppConfig.getInstance().logConfig.isEnabled = true
                AppConfig.getInstance().logConfig.logLevel = 5
            }

            registerPushIfRequired()

        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher onAppOpen() ", e)
        }

    }

    /**
     * Schedules a periodic batch and sync of data when periodic flush is enabled in the remote config.
     */
    fun schedulePeriodicFlush() {
        try {
            AppLog.verbose("Core_MoEDispatcher schedulePeriodicFlushIfRequired() : Will try to schedule periodic flush if enabled.")
            if (SettingsFlag.getFeatureFlags().isMoePeriodicFlushEnabled) {
                val runnable = Runnable {
                    AppLog.verbose("Core_MoEDispatcher schedulePeriodicFlushIfRequired() inside runnable, will sync now")
                    batchAndSyncData()
                }

                var interval =
                    SettingsFlag.getFeatureFlags().moePeriodicFlushTime
                // lower bound for the flush interval
                if (interval < 60L) {
                    interval = 60L
                }

                AppLog.verbose("Core_MoEDispatcher schedulePeriodicFlushIfRequired() scheduling periodic sync")
                // Shutting down any previous scheduler first keeps repeated onAppOpen calls from
                // leaving several flush timers running.
                flushExecutor?.shutdownNow()
                flushExecutor = Executors.newScheduledThreadPool(1)
                // With fixed delay, the first flush runs one interval after scheduling and each
                // later one starts one interval after the previous flush finishes.
                flushExecutor!!.scheduleWithFixedDelay(
                    runnable, interval.toLong(), interval.toLong(),
                    TimeUnit.SECONDS
                )
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher schedulePeriodicFlushIfRequired() ", e)
        }

    }

    fun batchAndSyncData() {

        val dataSyncManager = DataSyncManager.getInstance()
        AppLog.verbose("Core_DataSyncManager batchAndSyncData() : Will batch and sync data")
        // -1 when the SDK syncs only in the background, otherwise 1; this id goes to
        // queueBatchingDataTask together with a null third argument.
        val syncJobId: Int =
            if (MoEngage.isBackgroundSyncOnly) {
                -1
            } else {
                1
            }

        dataSyncManager.queueBatchingDataTask(context, syncJobId,
            null
        )
    }

    fun showDialogAfterPushClick(originalContext: Activity?) {
        if (originalContext == null) {
            return
        }

        try {
            val intent = originalContext.intent
            if (intent != null) {
                val extras = intent.extras
                // Returns unless the push payload asked for a dialog by carrying
                // "gcm_show_dialog".
                if (extras == null || !extras.containsKey("gcm_show_dialog")) {
                    return
                } else {
                    // Intent.getExtras returns a copy, so the keys are still readable from extras
                    // after this removal; removing the flag from the intent stops a later call
                    // with the same intent from showing the dialog again.
                    intent.removeExtra("gcm_show_dialog")
                    // With a coupon code the dialog offers a "Copy Code" button; otherwise it
                    // shows only the alert text with an OK button.
                    if (extras.containsKey("gcm_coupon_code")) {
                        val message = extras.getString("gcm_alert")
                        val couponCode = extras.getString("gcm_coupon_code")
                        val builder = AlertDialog.Builder(originalContext)
                        builder.setMessage(message).setPositiveButton(
                            "Copy Code",
                            CopyCodeListener(originalContext, couponCode)
                        )
                        builder.create().show()
                        intent.removeExtra("gcm_alert")
                        intent.removeExtra("gcm_coupon_code")
                    } else {
                        val message = extras.getString("gcm_alert")
                        val builder = AlertDialog.Builder(originalContext)
                        builder.setMessage(message).setPositiveButton("OK", OkListener())
                        builder.create().show()
                        intent.removeExtra("gcm_alert")
                    }
                }
            } else {
                return
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher showDialogAfterPushClick : ", e)
        }

    }

    fun scheduleDeviceSyncIfStale() {
        // 60 * 60 * 1000 ms is one hour. Example: last sync at 1,000,000 gives 4,600,000, so a
        // call at 5,000,000 submits a SyncCampaignTask and a call at 4,000,000 does nothing.
        val DEFAULT_DEVICE_CACHE_RESET_INTERVAL = 60 * 60 * 1000
        val differenceTime: Long = (ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.getLastSyncTime()
            + DEFAULT_DEVICE_CACHE_RESET_INTERVAL
                )
        if (differenceTime < System.currentTimeMillis()) {
            EventTracker.getInstance().submitTask(SyncCampaignTask(context))
        }
    }

    fun trackLogoutEvent(shouldInitiateLogoutSync: Boolean) {
        try {
            // Checks the stored SDK status rather than the feature flag, so this can return early
            // even when handleLogout passed its flag check.
            if (!ComponentCache.getComponent(context, AppConfig.getInstance()).getSdkStatus().isEnabled) {
                AppLog.verbose("Core_MoEDispatcher trackLogoutEvent() : SDK disabled.")
                return
            }

            val builder = AttributeMap(9)
            // A forced logout adds type "forced"; otherwise the event carries no attributes.
            if (shouldInitiateLogoutSync) {
                builder.put("type", "forced")
            }
            // prepare is called before data is read and cast to PayloadBuilder to build the event
            // details.
            builder.prepare()
            val logoutEvent =
                Event("MOE_LOGOUT", (builder.data as PayloadBuilder).build())
            // Wraps the event's time and details in a DataPoint with id -1 and hands it to the
            // component's trackDataPoint.
            val dataPoint = DataPoint(
                -1,
                logoutEvent.time, logoutEvent.details
            )
            ComponentCache.getComponent(context, AppConfig.getInstance()).trackDataPoint(dataPoint)
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher trackLogoutEvent(): ", e)
        }

    }

    fun updateFeatureConfigForOptOut() {
        val state = ComponentCache.getComponent(context, AppConfig.getInstance()).getOptOutState()
        // An analytics opt-out also sets the push and attribute tracking opt-outs and replaces the
        // geofence config with one built from two false flags.
        if (state.analytics) {
            AppConfig.getInstance().trackingOptOut.analytics = true
            AppConfig.getInstance().trackingOptOut.push = true
            AppConfig.getInstance().geofenceConfig = GeofenceConfig(false, false)
            AppConfig.getInstance().trackingOptOut.attributes = true
        }
        if (state.push) {
            AppLog.verbose("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Push opted out clearing Push Token.")
            ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.clearPushToken()
        }
        // When the stored SDK status is disabled, ClearDataTask runs synchronously on
        // EventTracker, so clearing is finished before this method returns.
        if (!ComponentCache.getComponent(context, AppConfig.getInstance()).getSdkStatus().isEnabled) {
            AppLog.verbose("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Sdk disabled clearing data if any.")
            val task = ClearDataTask()
            val appContext = context
            EventTracker.getInstance().runTaskSynchronously(Runnable { task.execute(appContext) })
        }
    }

    fun registerPushIfRequired() {
        // Asks storage to register for push only when neither an FCM nor a MiPush handler is
        // present.
        if (PushManager.getInstance().fcmHandler == null && PushManager.getInstance().miPushHandler == null) {
            ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.registerPush()
        }
    }

    /**
     * Stops the periodic flush executor when periodic flush is enabled.
     */
    private fun shutDownPeriodicFlush() {
        try {
            // The executor is stopped only while the periodic-flush flag is on.
            if (SettingsFlag.getFeatureFlags().isMoePeriodicFlushEnabled) {
                if (flushExecutor != null) {
                    AppLog.verbose("Core_MoEDispatcher shutDownPeriodicFlush() shutting down periodic flush")
                    flushExecutor!!.shutdownNow()
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithThrowable("Core_MoEDispatcher shutDownPeriodicFlush() ", e)
        }

    }

    private fun notifyLogoutCompleteListener() {
        AppLog.verbose("Core_MoEDispatcher notifyLogoutCompleteListener() : Notifying listeners")
        for (listener in ListenerRegistry.getInstance().observers) {
            // Each listener gets its own try, so one that throws neither stops the others nor
            // aborts logout.
            try {
                listener.logoutComplete()
            } catch (e: Exception) {
                AppLog.errorWithThrowable("Core_MoEDispatcher notifyLogoutCompleteListener() : ", e)
            }
        }
    }

    private fun notifyListenersForAppBackground(context: Context) {
        for (listener in ListenerRegistry.getInstance().listeners) {
            // Same per-listener isolation as the logout notification: a listener that throws is
            // logged and the rest still run.
            try {
                listener.onAppBackground(context)
            } catch (e: Exception) {
                AppLog.errorWithThrowable("Core_MoEDispatcher notifyOnAppBackground() : ", e)
            }
        }
    }
}
