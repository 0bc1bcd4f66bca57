package app.analytics

import com.pelvonor.pagarbook.jaldador.components.Response
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

private val downloadClient by lazy { OkHttpClient() }

/** GETs the request's url; a non-2xx answer is a Failure. */
fun FetchFileBytes(request: DownloadRequest): Response<ByteArray> = try {
    downloadClient.newCall(Request.Builder().url(request.url).build()).execute().use { response ->
        if (response.isSuccessful) Response.Success(response.body!!.bytes())
        else Response.Failure(IOException("HTTP ${response.code} for ${request.url}"))
    }
} catch (e: Exception) {
    Response.Failure(e)
}

/** Writes bytes to filePath, replacing what was there. */
fun SaveFileToStorage(filePath: String, bytes: ByteArray) {
    File(filePath).writeBytes(bytes)
}
