/*
 * Sends a config to the remote API and pulls the current config back down. saveSettings serializes
 * the config with networkSource's Gson and posts it on the IO dispatcher. If the server answers
 * with an HTTP error whose body parses to ErrorCode.BAD_REQUEST, it calls updateLiveness(false) to
 * get the latest versionId and posts again with that version. updateLiveness fetches the config
 * and downloads its file when forced or when the remote version is newer than the one in shared
 * preferences. It then syncs the staff list through staffListRepository.
 */
package app.config

import android.content.Context
import app.analytics.CrashReporter
import app.analytics.DownloadFileHelper
import app.analytics.DownloadRequest
import app.analytics.ResponseUtil
import model.ConfigData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelvonor.pagarbook.jaldador.components.ApiError
import com.pelvonor.pagarbook.jaldador.components.ErrorCode
import com.pelvonor.pagarbook.jaldador.components.Response
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import staff.coroutines.StaffListRepository

class ConfigRepository(
    private val networkSource: FaceConfigRepository,
    private val staffListRepository: StaffListRepository,
    private val context: Context
) : NortaTroRemote {

    private var retryCount = 0
    override suspend fun saveSettings(
        config: ConfigData,
        updateLiveness: Boolean
    ): Response<ConfigData> {
        val response = withContext(Dispatchers.IO) {
            ResponseUtil.getResponseSafely {
                val jsonConfig =
                    networkSource.gson.toJson(config) // This is the JSON string
                val body =
                    jsonConfig.toRequestBody("application/json".toMediaType())
                networkSource.api.postFaceConfig(body)
            }
        }
        if (response is Response.Failure) {
            val exception = response.exception
            if (exception is HttpException) {
                // If the error body is absent or is not valid ApiError JSON, error stays null and
                // the failure is returned without a retry.
                val errorBody = exception.response()?.errorBody()?.string()
                val error = errorBody?.let {
                    try {
                        Gson().fromJson(it, ApiError::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                }
                // On a bad request, refetch the config for its current version and retry
                if (error?.code == ErrorCode.BAD_REQUEST) {
                    // retryCount lives on the instance and is reset when a save finishes, so this
                    // limit of three applies to one saveSettings call and its retries.
                    if (retryCount < 3) {
                        retryCount++
                        val livenessResponse = updateLiveness(false)
                        // On success the nested call resets retryCount on its own way out. For
                        // example, four BAD_REQUEST answers in a row push retryCount to 1, 2 and
                        // 3. The fourth call then fails the check, resets to 0 and returns its
                        // failure, so at most four posts are made.
                        return when (livenessResponse) {
                            is Response.Success -> saveSettings(
                                config.copy(versionId = livenessResponse.data?.versionId),
                                updateLiveness
                            )

                            is Response.Failure -> {
                                retryCount = 0
                                Response.Failure(livenessResponse.exception)
                            }
                        }
                    }

                }
            }
        }
        retryCount = 0
        return response
    }


    override suspend fun updateLiveness(force: Boolean): Response<ConfigData> {


        val response = withContext(Dispatchers.IO) {
            ResponseUtil.getResponseSafely {
                val response = networkSource.api.getFaceConfig()
                response
            }
        }
        if (response is Response.Success) {
            val config = response.data
            // The download check below runs only when both the config and its versionId are
            // present. The staff sync further down needs only the config.
            val remoteVersion = response.data?.versionId
            if (remoteVersion != null && config != null) {
                val sharedPref =
                    context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                val version = remoteVersion.toInt()

                // The default of -1 means that, with nothing stored yet, any remote version of 0
                // or more counts as newer.
                val existingVersion = sharedPref.getInt("KEY_VERSION_ID", -1)

                // saveSettings passes force = false, so a retry downloads the file only when the
                // remote version is ahead of the stored one.
                if (force || existingVersion < version) {
                    config.configFile?.let {
                        val url = it.url.orEmpty()
                        val filePath = context.applicationInfo.dataDir + "/Memory70.dat"
                        val response = DownloadFileHelper.downloadAndSaveFile(
                            DownloadRequest(
                                url = url,
                                filePath = filePath
                            )
                        )
                        when (response) {
                            is Response.Success<String> -> {
                                // The version is stored only after the file is saved. A failed
                                // download leaves the old number, so the next call with the same
                                // remote version tries again.
                                sharedPref
                                    .edit()
                                    .putInt("KEY_VERSION_ID", version)
                                    .apply()
                                // The saved file is read back only to log its size and version.
                                // Any exception here is caught and ignored, so it cannot change
                                // the returned response.
                                try {
                                    val file = File(context.applicationInfo.dataDir + "/Memory70.dat")
                                    val fileSize = file.length()
                                    CrashReporter.log(
                                        message = "Downloaded new config file",
                                        custom = mapOf("size" to fileSize, "version" to version),
                                        exception = null
                                    )
                                } catch (e: Exception) {
                                }
                            }

                            is Response.Failure -> {

                            }
                        }
                    }
                }

            }
            // This runs on every successful fetch, whatever the version check decided. Fetched
            // staff are saved first, then all stored staff are read back and passed with the
            // fetched list to purgeMissingStaff.
            config?.staff?.let {
                staffListRepository.saveStaffs(it.toTypedArray())
                var staffResponse = staffListRepository.getAllStaff(false)
                var staffList = if (staffResponse is Response.Success){
                    staffResponse.data!!
                }
                else{
                    // If reading stored staff fails, an empty list is what goes to
                    // purgeMissingStaff.
                    emptyList()
                }
                staffListRepository.purgeMissingStaff(staffList,it)
            }
        }
        // The fetch result is returned whatever the outcome of the download and the staff sync.
        return response
    }
}
