/*
 * Room database implementation for two SQLite tables, Staff and attendance_log, at schema version
 * 6. createOpenHelper wires a SchemaDelegate into a RoomOpenHelper, which uses it to create the
 * tables, check the on-disk schema against the expected columns and run the open hooks. onOpen
 * stores the open database and starts the invalidation tracker, which watches both tables. Each
 * DAO is created lazily, once, under a lock on this database. clearAllTables empties both tables
 * in one transaction.
 */
package com.pelvonor.pagarbook.jaldador.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import data.attendance.AttendanceDao;
import data.attendance.AttendanceDaoImpl;
import app.staff.StaffDao;
import app.staff.StaffDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first read in each getter sees a DAO fully built by another
     * thread.
     */
    public volatile StaffDaoImpl staffDao;
    public volatile AttendanceDaoImpl attendanceLogDao;

    public class SchemaDelegate extends RoomOpenHelper.Delegate {
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives the name, the SQL type, a not-null flag, the primary key position
            // (1 for id, 0 otherwise), a default value and a source flag. Every Staff column may
            // be null.
            HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            hashMap.put("salaryType", new TableInfo.Column("salaryType", "TEXT", false, 0, null, 1));
            hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            hashMap.put("face", new TableInfo.Column("face", "TEXT", false, 0, null, 1));
            hashMap.put("isFaceBiometricSubscribed", new TableInfo.Column("isFaceBiometricSubscribed", "INTEGER", false, 0, null, 1));
            hashMap.put("isDeactivated", new TableInfo.Column("isDeactivated", "INTEGER", false, 0, null, 1));
            hashMap.put("lastAttendanceTimestamp", new TableInfo.Column("lastAttendanceTimestamp", "INTEGER", false, 0, null, 1));
            TableInfo expectedStaff = new TableInfo("Staff", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // Reads the actual table from the database. Any difference in columns, keys or indices
            // fails validation, and the message shows both the expected and the found form.
            TableInfo existingStaff = TableInfo.read(db, "Staff");
            if (!expectedStaff.equals(existingStaff)) {
                return new RoomOpenHelper.ValidationResult(false, "Staff(com.pelvonor.pagarbook.jaldador.stafflist.model.Staff).\n Expected:\n" + expectedStaff + "\n Found:\n" + existingStaff);
            }
            HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(6);
            hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            // Unlike Staff, this table requires timestamp, day, staffId and synced to be non-null,
            // matching the NOT NULL clauses in createAllTables.
            hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            hashMap2.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, 1));
            hashMap2.put("staffId", new TableInfo.Column("staffId", "INTEGER", true, 0, null, 1));
            hashMap2.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
            hashMap2.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
            TableInfo expectedLog = new TableInfo("attendance_log", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existingLog = TableInfo.read(db, "attendance_log");
            if (!expectedLog.equals(existingLog)) {
                return new RoomOpenHelper.ValidationResult(false, "attendance_log(com.pelvonor.pagarbook.jaldador.logs.model.AttendanceLogLocal).\n Expected:\n" + expectedLog + "\n Found:\n" + existingLog);
            }
            // Reached only when both tables match.
            return new RoomOpenHelper.ValidationResult(true, null);
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            // These statements must stay in step with the columns checked in onValidateSchema, or
            // a freshly created database would fail its own validation.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Staff` (`id` INTEGER, `salaryType` TEXT, `name` TEXT, `face` TEXT, `isFaceBiometricSubscribed` INTEGER, `isDeactivated` INTEGER, `lastAttendanceTimestamp` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `attendance_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `day` TEXT NOT NULL, `staffId` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `filename` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash string is the same one passed to RoomOpenHelper in createOpenHelper, which
            // compares it with the stored row on open. The two must change together.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7c41daa3713b812b830924b41e1d6b8')");
        }

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            List<? extends Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            database.execSQL("DROP TABLE IF EXISTS `Staff`");
            database.execSQL("DROP TABLE IF EXISTS `attendance_log`");
            List<? extends Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            // Set before the tracker and callbacks run, so they work against this open connection.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Drops Room's full-text-search sync triggers before any migration runs.
            DBUtil.dropFtsSyncTriggers(db);
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, since the deletes, the checkpoint and VACUUM block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `Staff`");
            db.execSQL("DELETE FROM `attendance_log`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run in finally, so they run even if a delete fails. The
            // checkpoint moves write-ahead log pages into the main file first.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only the two named tables are tracked
        // for change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Staff", "attendance_log");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 6, and the first hash is checked against the row
        // that createAllTables writes.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new SchemaDelegate(6), "e7c41daa3713b812b830924b41e1d6b8", "6943dfc92ea3eb59a6b1b1caedf729b7");
        Context context = config.context;
        String str = config.name;
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false));
        }
        // A null context is rejected because the open helper configuration needs one.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Neither DAO needs a type converter.
        hashMap.put(StaffDao.class, Collections.emptyList());
        hashMap.put(AttendanceDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AttendanceDao getAttendanceLogDao() {
        AttendanceDaoImpl dao;
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside the lock stops two threads from each building a DAO.
        if (this.attendanceLogDao != null) {
            return this.attendanceLogDao;
        }
        synchronized (this) {
            if (this.attendanceLogDao == null) {
                this.attendanceLogDao = new AttendanceDaoImpl(this);
            }
            dao = this.attendanceLogDao;
        }
        return dao;
    }

    @Override
    public final StaffDao getStaffDao() {
        StaffDaoImpl dao;
        // Uses the same lazy, single-instance pattern as getAttendanceLogDao, guarded by the same
        // lock.
        if (this.staffDao != null) {
            return this.staffDao;
        }
        synchronized (this) {
            if (this.staffDao == null) {
                this.staffDao = new StaffDaoImpl(this);
            }
            dao = this.staffDao;
        }
        return dao;
    }
}
