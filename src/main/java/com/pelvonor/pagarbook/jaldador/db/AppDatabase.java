/*
 * Declares the Room database with two DAO accessors; AppDatabase_Impl supplies their
 * implementations.
 */
package com.pelvonor.pagarbook.jaldador.db;

import androidx.room.RoomDatabase;

import data.attendance.AttendanceDao;

import app.staff.StaffDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AttendanceDao getAttendanceLogDao();

    public abstract StaffDao getStaffDao();
}
