/*
 * Loads remote configuration from disk as a synchronous task, then uses those feature flags to
 * configure logging and restores saved screen names into the shared in-memory list. Remote config
 * loads first because configureLogger reads the flags it produces.
 */
package app.compliance

import android.content.Context
import app.campaign.SettingsFlag
import app.core.AppConfig
import app.core2.AppLog
import app.core2.LogManager
import app.task.Task
import app.task.TaskResult
import injection.CoreInjector as ComponentCache
import moengage.cache.StorageProvider

class LoadConfigurationTask(context: Context) : Task(context) {

    val tag = "Core_LoadConfigurationFromDisk"

    override val taskName: String
        get() = "LOAD_CONFIGURATION_FROM_DISK"

    override val isSynchronous: Boolean
        get() = true

    override fun execute(): TaskResult {
        try {
            AppLog.verbose(tag + " execute() : " + "Executing Task.")
            // Exceptions from any step are logged, and the remaining steps are skipped.
            loadRemoteConfig()
            configureLogger()
            loadStoredScreenNames()
            AppLog.verbose(tag + " execute() : " + "Completed Execution.")
        } catch (e: Exception) {
            AppLog.errorWithThrowable(tag + " execute() : ", e)
        }
        // The inherited taskResult is returned whether or not a step threw.
        return taskResult
    }

    fun loadRemoteConfig() {
        SettingsFlag.loadRemoteConfig(context)
        AppLog.verbose(tag + " loadRemoteConfig() : " + SettingsFlag.getFeatureFlags())
    }

    fun loadStoredScreenNames() {
        // A null stored list leaves the in-memory screen names unchanged; otherwise the stored
        // names are appended to it.
        ComponentCache.getComponent(context, AppConfig.getInstance()).storageHelper.storedScreenNames?.let {
            StorageProvider.getInstance().listeners.addAll(it)
        }
    }

    fun configureLogger() {
        val flags = SettingsFlag.getFeatureFlags()

        // A file logging session is created only when the flags allow it.
        if (flags.isFileLoggingEnabled) {
            LogManager.getInstance().createSession(context, flags)
        }
        if (ComponentCache.getComponent(context, AppConfig.getInstance()).isLogEnabled()) {
            AppConfig.getInstance().logConfig.isEnabled = true
            AppConfig.getInstance().logConfig.logLevel = 5
        }
    }
}
