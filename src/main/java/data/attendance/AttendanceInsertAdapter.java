/*
 * Room insertion adapter that writes every AttendanceRecord field into one attendance_log row,
 * replacing any existing row it conflicts with.
 */
package data.attendance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import records.AttendanceRecord;

public final class AttendanceInsertAdapter extends EntityInsertionAdapter<AttendanceRecord>
{
    public AttendanceInsertAdapter(final RoomDatabase db) {
        super(db);
    }
    
    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final AttendanceRecord attendanceRecord) {
        final AttendanceRecord record = attendanceRecord;
        // Placeholder positions 1 to 6 follow the column list in createQuery, so the two must
        // change together.
        if (record.id == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindLong(1, record.id);
        }
        supportSQLiteStatement.bindLong(2, record.timestamp);
        // Nullable text fields bind NULL rather than a string, and the DAO reads that back as
        // null.
        if (record.day == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, record.day);
        }
        supportSQLiteStatement.bindLong(4, (long)record.staffId);
        // The flag is stored as 1 or 0, matching the 1/0 binding in the DAO's synced queries.
        supportSQLiteStatement.bindLong(5, record.synced ? 1L : 0L);
        if (record.filename == null) {
            supportSQLiteStatement.bindNull(6);
        }
        else {
            supportSQLiteStatement.bindString(6, record.filename);
        }
    }
    
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `attendance_log` (`id`,`timestamp`,`day`,`staffId`,`synced`,`filename`) VALUES (?,?,?,?,?,?)";
    }
}
