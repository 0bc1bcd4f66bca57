/*
 * Suspending access to stored attendance records: methods taking a Continuation are Kotlin suspend
 * functions, while hasAnyRecords returns directly. The boolean parameter picks which synced flag
 * value to match, so false selects records not yet synced.
 */
package data.attendance;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import records.AttendanceRecord;

public interface AttendanceDao
{
    Object delete(final AttendanceRecord record, final Continuation<? super Unit> continuation);
    
    Object insertAll(final AttendanceRecord[] records, final Continuation<? super Unit> continuation);
    
    Object getUnsynced(final boolean synced, final Continuation<? super List<AttendanceRecord>> continuation);
    
    Object getUnsyncedLimited(final boolean synced, final int limit, final Continuation<? super List<AttendanceRecord>> continuation);
    
    Object getUnsyncedByDay(final String day, final boolean synced, final Continuation<? super List<AttendanceRecord>> continuation);
    
    boolean hasAnyRecords();
}
