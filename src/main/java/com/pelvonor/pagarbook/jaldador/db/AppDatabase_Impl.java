package com.pelvonor.pagarbook.jaldador.db;

import a1.g_2;
import a1.o_2;
import a1.v;
import a1.z_2;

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
     * These are volatile so that a DAO set inside the synchronized block is seen by the unlocked
     * first check on other threads.
     */
    public volatile StaffDaoImpl staffDao;
    public volatile AttendanceDaoImpl attendanceLogDao;

    public class SchemaDelegate extends z_2.a_2 {
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override
        public final z_2.b_2 g(d1.a_2 db) {
            HashMap<String, c1.d_2.a_2> hashMap = new HashMap<>(7);
            // Only id has a primary-key position (1), and every Staff column is nullable.
            hashMap.put("id", new c1.d_2.a_2("id", "INTEGER", false, 1, null, 1));
            hashMap.put("salaryType", new c1.d_2.a_2("salaryType", "TEXT", false, 0, null, 1));
            hashMap.put("name", new c1.d_2.a_2("name", "TEXT", false, 0, null, 1));
            hashMap.put("face", new c1.d_2.a_2("face", "TEXT", false, 0, null, 1));
            hashMap.put("isFaceBiometricSubscribed", new c1.d_2.a_2("isFaceBiometricSubscribed", "INTEGER", false, 0, null, 1));
            hashMap.put("isDeactivated", new c1.d_2.a_2("isDeactivated", "INTEGER", false, 0, null, 1));
            hashMap.put("lastAttendanceTimestamp", new c1.d_2.a_2("lastAttendanceTimestamp", "INTEGER", false, 0, null, 1));
            c1.d_2 expectedStaff = new c1.d_2("Staff", hashMap, new HashSet<c1.d_2.b_2>(0), new HashSet<c1.d_2.d_3>(0));
            c1.d_2 existingStaff = c1.d_2.a(db, "Staff");
            if (!expectedStaff.equals(existingStaff)) {
                return new z_2.b_2(false, "Staff(com.pelvonor.pagarbook.jaldador.stafflist.model.Staff).\n Expected:\n" + expectedStaff + "\n Found:\n" + existingStaff);
            }
            HashMap<String, c1.d_2.a_2> hashMap2 = new HashMap<>(6);
            hashMap2.put("id", new c1.d_2.a_2("id", "INTEGER", false, 1, null, 1));
            // Every attendance_log column except id and filename is NOT NULL, as in the CREATE
            // statement.
            hashMap2.put("timestamp", new c1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
            hashMap2.put("day", new c1.d_2.a_2("day", "TEXT", true, 0, null, 1));
            hashMap2.put("staffId", new c1.d_2.a_2("staffId", "INTEGER", true, 0, null, 1));
            hashMap2.put("synced", new c1.d_2.a_2("synced", "INTEGER", true, 0, null, 1));
            hashMap2.put("filename", new c1.d_2.a_2("filename", "TEXT", false, 0, null, 1));
            c1.d_2 expectedLog = new c1.d_2("attendance_log", hashMap2, new HashSet<c1.d_2.b_2>(0), new HashSet<c1.d_2.d_3>(0));
            c1.d_2 existingLog = c1.d_2.a(db, "attendance_log");
            if (!expectedLog.equals(existingLog)) {
                return new z_2.b_2(false, "attendance_log(com.pelvonor.pagarbook.jaldador.logs.model.AttendanceLogLocal).\n Expected:\n" + expectedLog + "\n Found:\n" + existingLog);
            }
            return new z_2.b_2(true, null);
        }

        @Override
        public final void a(d1.a_2 db) {
            e1.a_2 database = (e1.a_2) db;
            // The hash written into room_master_table must equal the identity hash passed in f().
            // Changing any table here needs a new hash and version.
            database.r("CREATE TABLE IF NOT EXISTS `Staff` (`id` INTEGER, `salaryType` TEXT, `name` TEXT, `face` TEXT, `isFaceBiometricSubscribed` INTEGER, `isDeactivated` INTEGER, `lastAttendanceTimestamp` INTEGER, PRIMARY KEY(`id`))");
            database.r("CREATE TABLE IF NOT EXISTS `attendance_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `day` TEXT NOT NULL, `staffId` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `filename` TEXT)");
            database.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7c41daa3713b812b830924b41e1d6b8')");
        }

        @Override
        public final void e() {
        }

        @Override
        public final void c() {
            // Entries are only null-checked here, so a null callback throws NullPointerException.
            List<v.b_2> list = AppDatabase_Impl.this.h;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.h.get(i));
                }
            }
        }

        @Override
        public final void b(d1.a_2 db) {
            e1.a_2 database = (e1.a_2) db;
            // Both tables are dropped, so all stored staff and attendance rows are lost.
            database.r("DROP TABLE IF EXISTS `Staff`");
            database.r("DROP TABLE IF EXISTS `attendance_log`");
            List<v.b_2> list = AppDatabase_Impl.this.h;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.h.get(i));
                }
            }
        }

        @Override
        public final void d(d1.a_2 db) {
            // The database reference is stored before k(db) and the callbacks run on it.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.k(db);
            List<v.b_2> list = AppDatabase_Impl.this.h;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.h.get(i).a(db);
                }
            }
        }

        @Override
        public final void f(d1.a_2 db) {
            c1.c_2.a(db);
        }
    }

    @Override
    public final void d() {
        a();
        d1.a_2 db = d.m0();
        try {
            c();
            db.r("DELETE FROM `Staff`");
            db.r("DELETE FROM `attendance_log`");
            n();
        } finally {
            j();
            db.p0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.J()) {
                db.r("VACUUM");
            }
        }
    }

    @Override
    public final o_2 e() {
        // Both table names are listed here, and a new table has to be added as well.
        return new o_2(this, new HashMap(0), new HashMap(0), "Staff", "attendance_log");
    }

    @Override
    public final d1.b_2 f(g_2 config) {
        // Schema version 6 and the first hash must stay in step with the row written in a().
        z_2 openHelper = new z_2(config, new SchemaDelegate(6), "e7c41daa3713b812b830924b41e1d6b8", "6943dfc92ea3eb59a6b1b1caedf729b7");
        Context context = config.b;
        String str = config.c;
        // A null context throws instead of building the open helper.
        if (context != null) {
            return config.a.a(new d1.b_2.b_3(context, str, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> g() {
        HashMap hashMap = new HashMap();
        hashMap.put(StaffDao.class, Collections.emptyList());
        hashMap.put(AttendanceDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AttendanceDao getAttendanceLogDao() {
        // Fast path without locking; the recheck inside the lock ensures only one instance is ever
        // created.
        AttendanceDaoImpl dao;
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
