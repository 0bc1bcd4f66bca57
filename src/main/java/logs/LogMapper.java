/*
 * Holds stateless helpers. formatSize turns a byte count into short text, and toUploadItems turns
 * stored attendance records into upload items, one per record and in the same order. The class
 * also acts as a Gson ObjectConstructor that yields a new empty ConcurrentHashMap on each
 * construct call.
 */
package logs;

import com.google.gson.internal.ObjectConstructor;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import documents.AttendanceLog;
import records.AttendanceRecord;
import kotlin.jvm.internal.Intrinsics;

public final class LogMapper implements ObjectConstructor {
    public static final LogMapper INSTANCE = new LogMapper();

    // Formats a byte count with 1000-based units.
    public static final String formatSize(long v) {
        // Counts under 1000, negative ones included, print as plain bytes, so 999 gives 999 B.
        if (v < 1000) {
            return v + " B";
        }
        double size = v;
        double log = Math.log(size);
        double unit = 1000;
        // The exponent is the floor of the base-1000 logarithm. For 1500 it is 1, which picks
        // prefix k and prints 1500/1000 as 1.5 kB. The largest long still gives 6, the last prefix
        // E.
        int exponent = (int) (log / Math.log(unit));
        String prefix = "" + String.valueOf("kMGTPE".charAt(exponent - 1));
        String format = String.format(Locale.US, "%.1f %sB",
                Arrays.copyOf(new Object[]{Double.valueOf(size / Math.pow(unit, exponent)), prefix}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        return format;
    }

    // Maps stored log records to JPEG upload items.
    public static final List<AttendanceLog> toUploadItems(List<AttendanceRecord> logList) {
        Intrinsics.checkNotNullParameter(logList, "logList");
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(logList, 10));
        for (AttendanceRecord attendanceRecord : (List<AttendanceRecord>) logList) {
            // The timestamp serves twice, as the item's Date and inside the file name
            // log_<timestamp>.jpg. The staff id and record id pass through unchanged, and every
            // item is typed as a JPEG.
            String fileName = "log_" + attendanceRecord.timestamp + ".jpg";
            list.add(new AttendanceLog(attendanceRecord.staffId, new Date(attendanceRecord.timestamp), attendanceRecord.id, fileName, ContentType.IMAGE_JPG));
        }
        return list;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty map, so constructed objects never share state.
        return new ConcurrentHashMap<>();
    }
}
