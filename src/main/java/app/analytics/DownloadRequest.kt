package app.analytics

/** A file to fetch from url and write to filePath. */
data class DownloadRequest(val url: String, val filePath: String)
