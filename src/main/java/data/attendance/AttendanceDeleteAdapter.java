/*
 * Room deletion adapter that removes the attendance_log row matched by a record's id.
 */
package data.attendance;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import records.AttendanceRecord;

public final class AttendanceDeleteAdapter extends EntityDeletionOrUpdateAdapter<AttendanceRecord>
{
    public AttendanceDeleteAdapter(final RoomDatabase db) {
        super(db);
    }
    
    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final AttendanceRecord attendanceRecord) {
        final AttendanceRecord record = attendanceRecord;
        // Only the id is bound, so the other fields play no part in the match; a null id binds
        // NULL, and id = NULL matches no row, so nothing is deleted.
        if (record.id == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindLong(1, record.id);
        }
    }
    
    @Override
    public final String createQuery() {
        return "DELETE FROM `attendance_log` WHERE `id` = ?";
    }
}
