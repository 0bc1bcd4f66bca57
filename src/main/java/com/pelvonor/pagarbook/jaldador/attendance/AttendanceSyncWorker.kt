/*
 * Uploads unsynced attendance logs from a background WorkManager job. enqueue queues a one-time
 * run under a unique name, and doWork does the upload. doWork first reads the remote lens config
 * and checks the login flag in shared preferences, then loops while the logs repository reports
 * unsynced logs. Each pass splits the logs by whether newFormatData is set and posts each group
 * through markAttendance. Posted logs are marked synced and their local JPEGs deleted; for the
 * new-format group, images named in the response are also uploaded through signed URLs. A failed
 * read or post ends the loop, and the run still reports success.
 */
package com.pelvonor.pagarbook.jaldador.attendance

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.attendance.AttendanceApi as AttendanceRepository
import app.attendance.model.AttendanceLogRequest as AttendanceRequest
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType
import dagger.android.HasAndroidInjector
import java.io.File
import javax.inject.Inject
import lens.LensConfig
import app.logs.LogsRepository
import logs.LogMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigProvider
import app.analytics.CrashReporter
import app.analytics.AnalyticsTracker as EventTracker
import upload.UploadDocumentSource as UploadDocumentRepository
import document.MultipleDocument as DocumentRequest
import document.UploadMultipleDocumentRequest as SignedUrlRequest

class AttendanceSyncWorker(
    val context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Dependencies are injected here from the application's injector, so the application context
     * must implement HasAndroidInjector or the cast throws ClassCastException.
     */
    init {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    @Inject lateinit var logsRepository: LogsRepository

    @Inject lateinit var attendanceRepository: AttendanceRepository

    @Inject lateinit var uploadDocumentRepository: UploadDocumentRepository

    /**
     * Same type as uploadDocumentRepository, but used for a different step: this one uploads the
     * files, while the other requests the signed URLs.
     */
    @Inject lateinit var repository: UploadDocumentRepository

    override suspend fun doWork(): Result {
        // Recovers the name passed to enqueue from its tag: "name:daily-sync" gives "daily_sync".
        // With no such tag the value is null and the event name becomes "do_work_null".
        val uniqueWorkName = tags.firstOrNull { it.startsWith("name:") }
            ?.split(":")
            ?.getOrNull(1)
            ?.replace("-","_")
        EventTracker.INSTANCE.trackEvent("do_work_${uniqueWorkName}", emptyMap())
        try {
            // Reporting errors are swallowed so that a crash-reporter problem does not stop the
            // sync; the same pattern repeats around every recordException call below.
            CrashReporter.log("do_work_${uniqueWorkName}")
        } catch (e: Exception) {
            
        }
        var failed = false

        // Only JsonParseException is caught. An empty remote string skips parsing and uses a
        // default LensConfig.
        val lensConfig = try {
            val lensConfigString = RemoteConfigProvider.getInstance().getString("lensConfig")
            if (lensConfigString.isNotEmpty()) {
                Gson().fromJson(lensConfigString, LensConfig::class.java)
            } else {
                LensConfig()
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            LensConfig()
        }

        // Read once per run and passed to every getLogsBySynced call in the loop.
        val shouldAppendWorldLocation = lensConfig.shouldAppendWorldLocation

        val pref = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
        val isLoggedIn = pref.getBoolean("KEY_LOGGED_IN", false)
        // This check comes after the event is tracked and the config is read, so those still
        // happen for logged-out users.
        if (!isLoggedIn) return Result.success() // user not logged in, stop this also.


        // Keep syncing while unsynced logs remain and no attendance upload has failed
        while (logsRepository.hasUnsyncedLogs() && !failed) {
            // Each pass asks again for logs with synced false, so logs marked synced in an earlier
            // pass drop out and hasUnsyncedLogs eventually turns false.
            when (val logResponse = logsRepository.getLogsBySynced(false, shouldAppendWorldLocation)) {
                is Response.Success -> {
                    val logs = logResponse.data
                    // If data is null, both groups are null and nothing is posted in that pass.
                    val oldLogs = logs?.filter { log -> log.newFormatData == null }
                    val newLogs = logs?.filter { log -> log.newFormatData != null }

                    // A failed old-format post sets failed, but the new-format group below is
                    // still posted in the same pass, because the flag is only checked by the while
                    // condition.
                    if (!oldLogs.isNullOrEmpty()) {
                        when (val logPayload = attendanceRepository.markAttendance(AttendanceRequest(LogMapper.toUploadItems(oldLogs)))) {
                            is Response.Success -> {
                                // Each log is marked synced before its captured image is deleted.
                                // The photo is the one the kiosk wrote: timestamp 42 maps to <dataDir>/images/log_42.jpg.
                                for (log in oldLogs) {
                                    // Logs are marked synced only after the server accepted the
                                    // whole batch, so a failed post leaves every log in the group
                                    // for a later run.
                                    logsRepository.markSynced(log)
                                    val imageDirectory = context.applicationInfo.dataDir + "/images"
                                    val imageName = "log_${log.timestamp}.jpg"
                                    val imagePath = imageDirectory + "/" + imageName
                                    val image = File(imagePath)
                                    if (image.exists()) image.delete()
                                }
                            }

                            is Response.Failure -> {
                                failed = true
                                try {
                                    CrashReporter.recordException(
                                        "Mark Attendance Failed",
                                        mapOf(Pair("logType", "old")),
                                        logPayload.exception
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    if (!newLogs.isNullOrEmpty()) {
                        when (val result = attendanceRepository.markAttendance(AttendanceRequest(LogMapper.toUploadItems(newLogs)))) {
                            is Response.Success -> {
                                // New-format logs are marked synced before their images are
                                // uploaded, so a later upload failure does not cause the
                                // attendance to be sent again.
                                for (log in newLogs) {
                                    logsRepository.markSynced(log)
                                }
                                // Set only by a failed file upload. A failed signed-URL request
                                // leaves it false.
                                var uploadFailed = false
                                result.data?.images?.let {
                                    // An empty image list skips the signed-URL request entirely.
                                    if (it.isEmpty()) return@let
                                    val documents =
                                        ArrayList<DocumentRequest>(it.size)
                                    // Each image the attendance response listed becomes a JPEG
                                    // document, keyed by its id and fileName.
                                    for (doc in it)
                                        documents.add(
                                            DocumentRequest(
                                                doc.id,
                                                doc.fileName,
                                                ContentType.IMAGE_JPG
                                            )
                                        )
                                    when (val result =
                                        uploadDocumentRepository.requestBulkUploadUrls(
                                            EntityType.FACE_BIOMETRIC_ATTENDANCE_IMAGE,
                                            SignedUrlRequest(documents)
                                        )) {
                                        is Response.Success -> {
                                            result.data?.documents?.let {
                                                for (doc in it) {
                                                    // The file is read from images/<fileName> using the
                                                    // name the server returned. Deletion below uses the
                                                    // log_<timestamp>.jpg name instead.
                                                    val imagePath =
                                                        context.applicationInfo.dataDir + "/images/" + doc?.fileName
                                                    when (val uploadResult = repository.uploadToS3(
                                                        File(imagePath),
                                                        doc?.contentType ?: "",
                                                        doc?.url ?: ""
                                                    )) {
                                                        is Response.Success -> ResponseWrapper.Success(uploadResult.data)
                                                        is Response.Failure -> {
                                                            // One failed upload keeps every image of this group
                                                            // on disk, while the remaining uploads in the list
                                                            // still run.
                                                            uploadFailed = true
                                                            ResponseWrapper.Error(uploadResult.exception)
                                                        }
                                                    }
                                                }
                                            }
                                            ResponseWrapper.Success(result.data)
                                        }

                                        is Response.Failure -> {
                                            try {
                                                CrashReporter.recordException(
                                                    "Get Multiple Signed Url Failed",
                                                    emptyMap(), result.exception
                                                )
                                            } catch (e: Exception) {
                                            }
                                            ResponseWrapper.Error(result.exception)
                                        }
                                    }
                                }

                                // Local images are deleted only after the uploads above have run,
                                // because those uploads read from the same directory, and are kept
                                // when an upload failed. Deletion happens whether the signed-URL
                                // request succeeded or not.
                                if (!uploadFailed) for (log in newLogs) {
                                    val imageDirectory = context.applicationInfo.dataDir + "/images"
                                    val imageName = "log_${log.timestamp}.jpg"
                                    val imagePath = imageDirectory + "/" + imageName
                                    val image = File(imagePath)
                                    if (image.exists()) image.delete()
                                }
                            }

                            is Response.Failure -> {
                                // As with old logs, the group stays unsynced, and the loop ends
                                // once this pass finishes.
                                failed = true
                                try {
                                    CrashReporter.recordException(
                                        "Mark Attendance Failed",
                                        mapOf(Pair("logType", "new")),
                                        result.exception
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }

                is Response.Failure -> {
                    // A failed read ends this run too; the logs stay for the next one.
                    failed = true
                    try {
                        CrashReporter.recordException(
                            "getLogsBySynced Failed",
                            emptyMap(), logResponse.exception
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Success is returned even after a failed read or post, so WorkManager does not retry this
        // run; unsynced logs wait for the next enqueue.
        return Result.success()
    }

    companion object {
        /**
         * Queues one sync run. The unique work name is also put in the "name:" tag that doWork
         * reports; a run already queued under it runs first.
         */
        @JvmStatic
        fun enqueue(context: Context, name: String) {
            // No constraints are set on the request, so WorkManager may start the run without
            // network access.
            val request = OneTimeWorkRequest.Builder(AttendanceSyncWorker::class.java)
                .addTag("name:$name")
                .build()
            // APPEND_OR_REPLACE chains this request after pending work of the same name. If that
            // earlier work has failed or been cancelled, it is replaced instead.
            WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
