/*
 * Shared statement that sets one staff row's lastAttendanceTimestamp, with the timestamp as
 * parameter 1 and the id as parameter 2.
 */
package app.staff;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StaffTimestampUpdater extends SharedSQLiteStatement {
  public StaffTimestampUpdater(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE staff SET lastAttendanceTimestamp= ?  WHERE id= ?";
    return query;
  }
}
