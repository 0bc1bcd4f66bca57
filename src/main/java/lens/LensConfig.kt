package lens

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Face-tracker settings from the remote config key "lensConfig": a threshold for the listed
 * users, tracker learning, and whether marks go out in the new upload format.
 */
@Keep
data class LensConfig(
    @SerializedName("userIds") val userIds: List<Int> = emptyList(),
    @SerializedName("threshold") val threshold: Float = 0.996f,
    @SerializedName("learning") val learning: Boolean = false,
    @SerializedName("shouldAppendWorldLocation") val shouldAppendWorldLocation: Boolean = false
)
