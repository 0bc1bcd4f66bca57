package com.pelvonor.pagarbook.jaldador.db;

import a1.v;

import data.attendance.AttendanceDao;

import app.staff.StaffDao;

/**
 * Each DAO is built lazily, once per database, by AppDatabase_Impl.
 */
public abstract class AppDatabase extends v {

    public abstract AttendanceDao getAttendanceLogDao();

    public abstract StaffDao getStaffDao();
}
