/*
 * Implements the staff data-access interface on a Room database, storing Staff objects in one
 * table and applying StaffResponse objects as updates to the same rows. Writes go through Room's
 * coroutine executor inside explicit transactions, and reads map each cursor row back to a Staff.
 * The face is stored as Gson JSON text, booleans as 1 or 0, the salary type as the text of its
 * constant name, and absent values as SQL NULL. The insert, update and read paths must agree on
 * these encodings and on the order of columns.
 */
package app.staff;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.gson.Gson;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import document.Document;

import attendance.GsonProvider;
import attendance.Staff;
import attendance.StaffResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Room DAO implementation for the Staff table.
 */
public final class StaffDaoImpl implements StaffDao {
  /**
   * All queries and transactions in this class run against this database.
   */
  public final RoomDatabase database;

  /**
   * Binds a Staff to the seven insert parameters in the order of the column list in its query.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * Its Gson instance serializes the face on writes and parses it back on reads.
   */
  public final GsonProvider gsonProvider = new GsonProvider();

  public final StaffDeletionAdapter deletionAdapter;

  /**
   * Binds a StaffResponse for the update query, which has no timestamp column.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Reused by updateLastAttendanceTimestamp; each acquire must be paired with a release.
   */
  public final StaffTimestampUpdater timestampUpdater;

  public StaffDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose key already exists instead of failing, leaving the stored
        // row unchanged; Room reports -1 as the id for such a row.
        return "INSERT OR IGNORE INTO `Staff` (`id`,`salaryType`,`name`,`face`,`isFaceBiometricSubscribed`,`isDeactivated`,`lastAttendanceTimestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final Staff entity = (Staff) o;
        // Each absent field binds NULL at its own position, so the parameter positions never
        // shift.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSalaryType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, __SalaryType_enumToString(entity.getSalaryType()));
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Gson writes a null face as the text null rather than returning null, so position 4
        // normally receives a string; reading maps that text back to a null Document.
        final String _tmp = ((Gson) gsonProvider.gson.getValue()).toJson(entity.getFace());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isFaceBiometricSubscribed() == null) {
          _tmp_1 = null;
        } else {
          // true binds 1, false binds 0, and null stays NULL.
          _tmp_1 = entity.isFaceBiometricSubscribed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isDeactivated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isDeactivated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getLastAttendanceTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getLastAttendanceTimestamp());
        }
      }
    };
    this.deletionAdapter = new StaffDeletionAdapter(__db);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Sets six columns and matches on id, so lastAttendanceTimestamp keeps its stored value. A
        // StaffResponse whose id matches no row changes nothing without error, while a constraint
        // violation, such as moving to an id already taken, aborts and throws.
        return "UPDATE OR ABORT `Staff` SET `id` = ?,`salaryType` = ?,`name` = ?,`face` = ?,`isFaceBiometricSubscribed` = ?,`isDeactivated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final StaffResponse entity = (StaffResponse) o;
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.salaryType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, __SalaryType_enumToString(entity.salaryType));
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        final String _tmp = ((Gson) gsonProvider.gson.getValue()).toJson(entity.face);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isFaceBiometricSubscribed == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isFaceBiometricSubscribed ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isDeactivated == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isDeactivated ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        // Position 7 is the WHERE id, bound from the same id as position 1; a null id compares
        // with NULL, which matches no row.
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.id);
        }
      }
    };
    this.timestampUpdater = new StaffTimestampUpdater(__db);
  }

  // Runs the interface's default upsert inside a transaction.
  @Override
  public Object upsertStaff(final Staff[] staff,
      Continuation<? super Unit> continuation) {
    // withTransaction wraps the interface's default body, so its writes commit together or all
    // roll back if it throws.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> StaffDao.DefaultImpls.upsertStaff(StaffDaoImpl.this, staff, (Continuation) __cont), continuation);
  }

  /**
   * All rows go through one reused statement. the transaction is marked successful only if every row inserts
   * without throwing, and it is ended on every path.
   */
  public Object insertAndReturnIds(final Staff[] staffs,
      Continuation<? super List<Long>> continuation) {
    // true runs the callable on Room's transaction executor instead of the caller's thread.
    return CoroutinesRoom.execute(database, true, (Callable<List<Long>>)() -> {
      database.beginTransaction();
      List<Long> _result;
      try {
        // An empty array returns an empty list; a null array throws before anything is written.
        // Results keep the input order.
        _result = insertionAdapter.insertAndReturnIdsList(staffs);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
      return _result;
    }, continuation);
  }

  @Override
  public Object updateStaff(final StaffResponse[] staff, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)() -> {
      database.beginTransaction();
      try {
        // Each element is bound and executed in turn; if one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the earlier updates as well.
        updateAdapter.handleMultiple(staff);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object deleteStaff(final Staff staff, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)() -> {
      database.beginTransaction();
      try {
        // Only the id is bound, so the other fields of staff do not affect which row is deleted.
        deletionAdapter.handle(staff);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object updateLastAttendanceTimestamp(final long timestamp, final int staffId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)() -> {
      // The shared statement is bound before the transaction begins, with position 1 the timestamp
      // and 2 the id to match StaffTimestampUpdater's query. Example: timestamp 1234 and staffId 5
      // set row 5's lastAttendanceTimestamp to 1234; an unknown id updates nothing.
      final SupportSQLiteStatement _stmt = timestampUpdater.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timestamp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, staffId);
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        // The statement is released only after the transaction ends, on success or failure.
        timestampUpdater.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object getAllStaff(Continuation<? super List<Staff>> continuation) {
    // LOWER makes the order ignore case, so bob sorts before Carl; SQLite puts NULL names first in
    // ascending order.
    final String _sql = "SELECT * FROM staff ORDER BY LOWER(name) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs without a transaction; the cancellation signal lets a cancelled coroutine abort
    // the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<List<Staff>>)() -> {
      final Cursor _cursor = database.query(_statement);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
        final int _cursorIndexOfIsFaceBiometricSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceBiometricSubscribed");
        final int _cursorIndexOfIsDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeactivated");
        final int _cursorIndexOfLastAttendanceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttendanceTimestamp");
        final List<Staff> _result = new ArrayList<Staff>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final SalaryType _tmpSalaryType;
          // A NULL column gives null, which passes through as a null salary type; any text other
          // than the six handled names throws and fails the whole query.
          _tmpSalaryType = __SalaryType_stringToEnum(_cursor.getString(_cursorIndexOfSalaryType));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final Document _tmpFace;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFace);
          }
          // Gson returns null both for a null string and for the text null, so either stored form
          // gives a null face.
          _tmpFace = ((Gson) gsonProvider.gson.getValue()).fromJson(_tmp, Document.class);
          final Boolean _tmpIsFaceBiometricSubscribed;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsFaceBiometricSubscribed)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceBiometricSubscribed);
          }
          if (_tmp_1 == null) {
            _tmpIsFaceBiometricSubscribed = null;
          } else {
            // Any nonzero value reads as true, not only 1.
            _tmpIsFaceBiometricSubscribed = _tmp_1 != 0;
          }
          final Boolean _tmpIsDeactivated;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsDeactivated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeactivated);
          }
          if (_tmp_2 == null) {
            _tmpIsDeactivated = null;
          } else {
            _tmpIsDeactivated = _tmp_2 != 0;
          }
          final Long _tmpLastAttendanceTimestamp;
          if (_cursor.isNull(_cursorIndexOfLastAttendanceTimestamp)) {
            _tmpLastAttendanceTimestamp = null;
          } else {
            _tmpLastAttendanceTimestamp = _cursor.getLong(_cursorIndexOfLastAttendanceTimestamp);
          }
          final Staff _item = new Staff(_tmpId,_tmpSalaryType,_tmpName,_tmpFace,_tmpIsFaceBiometricSubscribed,_tmpIsDeactivated,_tmpLastAttendanceTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs whether mapping succeeds or throws, so the cursor is closed and the pooled query
        // released every time.
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object searchStaffByName(final String name, Continuation<? super List<Staff>> continuation) {
    // name is used as the LIKE pattern as given, so callers supply any wildcards: %an% matches
    // Anand and Dan, while an alone matches only names equal to it, ignoring ASCII case. Without
    // ORDER BY, which ten rows return when more match is not defined.
    final String _sql = "SELECT * FROM staff WHERE name LIKE ? LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      // A null name binds NULL, and LIKE NULL matches nothing, giving an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<List<Staff>>)() -> {
      // Rows are mapped exactly as in getAllStaff, so a change to the column mapping has to be
      // made in both.
      final Cursor _cursor = database.query(_statement);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
        final int _cursorIndexOfIsFaceBiometricSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceBiometricSubscribed");
        final int _cursorIndexOfIsDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeactivated");
        final int _cursorIndexOfLastAttendanceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttendanceTimestamp");
        final List<Staff> _result = new ArrayList<Staff>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final SalaryType _tmpSalaryType;
          _tmpSalaryType = __SalaryType_stringToEnum(_cursor.getString(_cursorIndexOfSalaryType));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final Document _tmpFace;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFace);
          }
          _tmpFace = ((Gson) gsonProvider.gson.getValue()).fromJson(_tmp, Document.class);
          final Boolean _tmpIsFaceBiometricSubscribed;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsFaceBiometricSubscribed)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceBiometricSubscribed);
          }
          if (_tmp_1 == null) {
            _tmpIsFaceBiometricSubscribed = null;
          } else {
            _tmpIsFaceBiometricSubscribed = _tmp_1 != 0;
          }
          final Boolean _tmpIsDeactivated;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsDeactivated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeactivated);
          }
          if (_tmp_2 == null) {
            _tmpIsDeactivated = null;
          } else {
            _tmpIsDeactivated = _tmp_2 != 0;
          }
          final Long _tmpLastAttendanceTimestamp;
          if (_cursor.isNull(_cursorIndexOfLastAttendanceTimestamp)) {
            _tmpLastAttendanceTimestamp = null;
          } else {
            _tmpLastAttendanceTimestamp = _cursor.getLong(_cursorIndexOfLastAttendanceTimestamp);
          }
          final Staff _item = new Staff(_tmpId,_tmpSalaryType,_tmpName,_tmpFace,_tmpIsFaceBiometricSubscribed,_tmpIsDeactivated,_tmpLastAttendanceTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object getLastAttendanceTimestamp(final int staffId, Continuation<? super Long> continuation) {
    // Gives null both when no row has this id and when the row's timestamp is NULL, so the result
    // cannot tell these apart.
    final String _sql = "SELECT lastAttendanceTimestamp FROM Staff  WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, staffId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<Long>)() -> {
      final Cursor _cursor = database.query(_statement);
      try {
        final Long _result;
        if (_cursor.moveToFirst()) {
          // Index 0 is the only column the query selects.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  /**
   * Writes each constant as its own name, the text __SalaryType_stringToEnum expects back; a
   * constant with no case here throws when a row holding it is inserted or updated.
   */
  private String __SalaryType_enumToString(SalaryType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case MONTHLY_REGULAR: {
          return "MONTHLY_REGULAR";
        }
        case HOURLY: {
          return "HOURLY";
        }
        case DAILY: {
          return "DAILY";
        }
        case MONTHLY: {
          return "MONTHLY";
        }
        case PAY_PER_WORK: {
          return "PAY_PER_WORK";
        }
        case WEEKLY: {
          return "WEEKLY";
        }
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * The reverse of __SalaryType_enumToString; matching is exact and case-sensitive, so a name
   * stored in another case throws.
   */
  private SalaryType __SalaryType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "MONTHLY_REGULAR": {
          return SalaryType.MONTHLY_REGULAR;
        }
        case "HOURLY": {
          return SalaryType.HOURLY;
        }
        case "DAILY": {
          return SalaryType.DAILY;
        }
        case "MONTHLY": {
          return SalaryType.MONTHLY;
        }
        case "PAY_PER_WORK": {
          return SalaryType.PAY_PER_WORK;
        }
        case "WEEKLY": {
          return SalaryType.WEEKLY;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }
}
