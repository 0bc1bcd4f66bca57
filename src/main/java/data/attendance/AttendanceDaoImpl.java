/*
 * Room-backed implementation over the attendance_log table. Writes go through the two adapters
 * inside an explicit transaction; queries bind their arguments into a pooled RoomSQLiteQuery, map
 * each cursor row to an AttendanceRecord and release the query in a finally block. Every method
 * but hasAnyRecords runs through CoroutinesRoom.execute, which moves the work off the calling
 * coroutine, and the reads pass a CancellationSignal so a cancelled coroutine can stop its query.
 */
package data.attendance;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import records.AttendanceRecord;

public final class AttendanceDaoImpl implements AttendanceDao
{
    /**
     * Shared by every method; the adapters are built on the same database so their statements run
     * inside its transactions.
     */
    public final RoomDatabase database;
    public final AttendanceInsertAdapter insertAdapter;
    public final AttendanceDeleteAdapter deleteAdapter;
    
    public AttendanceDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AttendanceInsertAdapter(database);
        this.deleteAdapter = new AttendanceDeleteAdapter(database);
    }
    
    @Override
    public final Object delete(final AttendanceRecord attendanceRecord, final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the block on its transaction executor, matching the
        // explicit transaction opened inside.
        return CoroutinesRoom.execute((RoomDatabase)this.database, true, (Callable)new Callable<Object>() {
            @Override
            public final Object call() {
                AttendanceDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the record's id and runs the DELETE; an id that matches no row
                    // deletes nothing and raises no error.
                    AttendanceDaoImpl.this.deleteAdapter.handle(attendanceRecord);
                    // Reached only if handle did not throw; otherwise endTransaction rolls the
                    // delete back.
                    AttendanceDaoImpl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the result Kotlin callers expect from a suspend function
                    // returning Unit.
                    return Unit.INSTANCE;
                }
                finally {
                    AttendanceDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    @Override
    public final Object getUnsynced(final boolean synced, final Continuation<? super List<AttendanceRecord>> continuation) {
        // Rows come oldest first. The argument count 1 must match the number of placeholders; the
        // query object comes from Room's pool and goes back through release() below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM attendance_log WHERE synced = ? ORDER BY timestamp ASC", 1);
        // SQLite has no boolean type, so the flag is stored and matched as 1 or 0.
        statement.bindLong(1, synced ? 1L : 0L);
        return CoroutinesRoom.execute((RoomDatabase)this.database, false, (CancellationSignal)new CancellationSignal(), (Callable)new Callable<List>() {
            @Override
            public final List call() {
                final Cursor cursor = AttendanceDaoImpl.this.database.query(statement);
                try {
                    // Column positions are looked up by name, so column order in the table does
                    // not matter; a missing column throws IllegalArgumentException.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                    final int staffIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
                    final int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    final int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    // Sized to the row count so the list does not grow while filling.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id;
                        // id, day and filename are nullable in the record, so SQL NULL is kept as
                        // null instead of being read as 0 or a string.
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        }
                        else {
                            id = cursor.getLong(idIndex);
                        }
                        // timestamp and staffId are read as primitives with no null check.
                        final long timestamp = cursor.getLong(timestampIndex);
                        String day;
                        if (cursor.isNull(dayIndex)) {
                            day = null;
                        }
                        else {
                            day = cursor.getString(dayIndex);
                        }
                        final int staffId = cursor.getInt(staffIdIndex);
                        // Any nonzero stored value reads as true, the inverse of the 1/0 binding.
                        final boolean isSynced = cursor.getInt(syncedIndex) != 0;
                        String filename;
                        if (cursor.isNull(filenameIndex)) {
                            filename = null;
                        }
                        else {
                            filename = cursor.getString(filenameIndex);
                        }
                        list.add(new AttendanceRecord(id, timestamp, day, staffId, isSynced, filename));
                    }
                    return list;
                }
                finally {
                    // Closing the cursor and releasing the query run even when mapping throws, so
                    // the pooled query is returned either way.
                    cursor.close();
                    statement.release();
                }
            }
        }, (Continuation)continuation);
    }
    
    @Override
    public final Object getUnsyncedByDay(final String day, final boolean synced, final Continuation<? super List<AttendanceRecord>> continuation) {
        // Newest first here, unlike the other two queries.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM attendance_log WHERE day = ? AND synced = ?  ORDER BY timestamp DESC", 2);
        if (day == null) {
            // A null day binds NULL, and since day = NULL is never true in SQL, the result is then
            // an empty list.
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, day);
        }
        statement.bindLong(2, synced ? 1L : 0L);
        return CoroutinesRoom.execute((RoomDatabase)this.database, false, (CancellationSignal)new CancellationSignal(), (Callable)new Callable<List>() {
            @Override
            public final List call() {
                // Runs later on Room's executor with the arguments already bound on the caller's
                // thread; the captured statement is released only at the end of this block.
                final Cursor cursor = AttendanceDaoImpl.this.database.query(statement);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                    final int staffIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
                    final int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    final int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        }
                        else {
                            id = cursor.getLong(idIndex);
                        }
                        final long timestamp = cursor.getLong(timestampIndex);
                        String recordDay;
                        if (cursor.isNull(dayIndex)) {
                            recordDay = null;
                        }
                        else {
                            recordDay = cursor.getString(dayIndex);
                        }
                        final int staffId = cursor.getInt(staffIdIndex);
                        final boolean isSynced = cursor.getInt(syncedIndex) != 0;
                        String filename;
                        if (cursor.isNull(filenameIndex)) {
                            filename = null;
                        }
                        else {
                            filename = cursor.getString(filenameIndex);
                        }
                        list.add(new AttendanceRecord(id, timestamp, recordDay, staffId, isSynced, filename));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, (Continuation)continuation);
    }
    
    @Override
    public final Object getUnsyncedLimited(final boolean synced, final int limit, final Continuation<? super List<AttendanceRecord>> continuation) {
        // Oldest first with a cap: limit 50 with 120 matching rows returns the 50 earliest, limit
        // 0 returns none, and in SQLite a negative limit returns all matching rows.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM attendance_log WHERE synced = ? ORDER BY timestamp ASC LIMIT ?", 2);
        statement.bindLong(1, synced ? 1L : 0L);
        statement.bindLong(2, limit);
        return CoroutinesRoom.execute((RoomDatabase)this.database, false, (CancellationSignal)new CancellationSignal(), (Callable)new Callable<List>() {
            @Override
            public final List call() {
                final Cursor cursor = AttendanceDaoImpl.this.database.query(statement);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                    final int staffIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
                    final int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    final int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        }
                        else {
                            id = cursor.getLong(idIndex);
                        }
                        final long timestamp = cursor.getLong(timestampIndex);
                        String day;
                        if (cursor.isNull(dayIndex)) {
                            day = null;
                        }
                        else {
                            day = cursor.getString(dayIndex);
                        }
                        final int staffId = cursor.getInt(staffIdIndex);
                        final boolean isSynced = cursor.getInt(syncedIndex) != 0;
                        String filename;
                        if (cursor.isNull(filenameIndex)) {
                            filename = null;
                        }
                        else {
                            filename = cursor.getString(filenameIndex);
                        }
                        list.add(new AttendanceRecord(id, timestamp, day, staffId, isSynced, filename));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, (Continuation)continuation);
    }
    
    @Override
    public final boolean hasAnyRecords() {
        // EXISTS yields a single row holding 1 if the table has any row and 0 if it is empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM attendance_log)", 0);
        // This query blocks, so Room's guard throws when it is attempted from a coroutine inside a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(statement);
        try {
            boolean exists = false;
            // Stays false if the cursor has no row.
            if (cursor.moveToFirst()) {
                exists = (cursor.getInt(0) != 0);
            }
            return exists;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }
    
    @Override
    public final Object insertAll(final AttendanceRecord[] records, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((RoomDatabase)this.database, true, (Callable)new Callable<Object>() {
            @Override
            public final Object call() {
                AttendanceDaoImpl.this.database.beginTransaction();
                try {
                    final AttendanceInsertAdapter adapter = AttendanceDaoImpl.this.insertAdapter;
                    final AttendanceRecord[] pending = records;
                    // One statement is acquired and rebound for each record rather than compiled
                    // per row, and the release in the finally returns it to the adapter even if an
                    // insert fails.
                    final SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        // An empty array skips the loop and commits an empty transaction.
                        for (int length = pending.length, i = 0; i < length; ++i) {
                            adapter.bind(statement, pending[i]);
                            statement.executeInsert();
                        }
                    }
                    finally {
                        adapter.release(statement);
                    }
                    // All records commit together: if any insert throws, this is skipped and
                    // endTransaction rolls back every row inserted so far.
                    AttendanceDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    // Always closes the transaction, committing only if it was marked successful
                    // above.
                    AttendanceDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
}
