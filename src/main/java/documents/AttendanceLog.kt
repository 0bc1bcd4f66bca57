package documents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType
import java.util.Date

/** One attendance mark as sent to the backend, with the name of its photo. */
@Keep
data class AttendanceLog(
    @SerializedName("staffId") val staffId: Int,
    @SerializedName("date") val date: Date,
    @SerializedName("id") val id: Long?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("contentType") val contentType: ContentType?
)
