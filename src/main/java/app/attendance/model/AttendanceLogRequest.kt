package app.attendance.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import documents.AttendanceLog

/** Body of POST /ams/face-biometric/attendance. */
@Keep
data class AttendanceLogRequest(@SerializedName("logs") val logs: List<AttendanceLog>)
