package tracking

/** Holds the signed-in user's id for the app's own tracking. */
object UserTracker {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }
}
