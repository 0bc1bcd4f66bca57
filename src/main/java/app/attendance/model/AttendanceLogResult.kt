package app.attendance.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import documents.AttendanceLog

/** Answer of POST /ams/face-biometric/attendance: the stored logs and the photos to upload. */
@Keep
data class AttendanceLogResult(
    @SerializedName("logs") val logs: List<AttendanceLog>?,
    @SerializedName("images") val images: List<ImageItem>?
)

/** A photo the backend wants uploaded: the log id and the photo's file name. */
@Keep
data class ImageItem(
    @SerializedName("id") val id: Long,
    @SerializedName("fileName") val fileName: String?
)
