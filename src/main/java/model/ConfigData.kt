package model

import androidx.annotation.Keep
import attendance.Staff
import com.google.gson.annotations.SerializedName
import document.Document

/**
 * The business's face configuration: its version, the tracker memory file and the staff it covers.
 */
@Keep
data class ConfigData(
    @SerializedName("versionId") val versionId: Int?,
    @SerializedName("configFile") val configFile: Document?,
    @get:JvmName("getStaffList") @SerializedName("staff") val staff: List<Staff>?
)
