/*
 * Deletes a Staff row by its id alone; StaffDaoImpl runs it for deleteStaff inside a transaction.
 */
package app.staff;

import attendance.Staff;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StaffDeletionAdapter extends EntityDeletionOrUpdateAdapter {
  public StaffDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Staff` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    final Staff entity = (Staff) o;
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getId());
    }
  }
}
