package records

/**
 * One row of the attendance_log table. Logs marked before the new upload format have no
 * newFormatData; it is not stored in the table.
 */
data class AttendanceRecord(
    @JvmField val id: Long?,
    @JvmField val timestamp: Long,
    @JvmField val day: String,
    @JvmField val staffId: Int,
    @JvmField val synced: Boolean,
    @JvmField val filename: String?
) {
    @JvmField var newFormatData: String? = null
}
