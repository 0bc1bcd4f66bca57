/*
 * Fetches a file's bytes and then writes them to the request's filePath, each step on the IO
 * dispatcher, and returns Success with that path or Failure.
 */
package app.analytics

import com.pelvonor.pagarbook.jaldador.components.Response

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DownloadFileHelper {

    suspend fun downloadAndSaveFile(request: DownloadRequest): Response<String> {
        val downloadResult = withContext(Dispatchers.IO) {
            FetchFileBytes(request)
        }

        // A failed download returns its exception as a Failure, and the save step never runs.
        if (downloadResult !is Response.Success) {
            return when (downloadResult) {
                is Response.Failure -> Response.Failure(downloadResult.exception)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        return try {
            withContext(Dispatchers.IO) {
                // Null data throws NullPointerException, which the IOException catch below does
                // not handle.
                SaveFileToStorage(request.filePath, downloadResult.data!!)
            }
            Response.Success(request.filePath)
        } catch (e: IOException) {
            CrashReporter.recordException("download file failure", emptyMap(), e)
            Response.Failure(e)
        }
    }
}
