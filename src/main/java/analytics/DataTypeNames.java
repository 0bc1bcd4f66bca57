/*
 * Maps numeric type codes to type names, checking 1 STRING, 2 DOUBLE, 3 INTEGER, 4 LONG, 5 BOOLEAN
 * and 6 FLOAT in that order.
 */
package analytics;

public final class DataTypeNames {
    // Codes outside 1..6 throw a NullPointerException.
    public static String typeName(int dataType) {
        if (dataType == 1) {
            return "STRING";
        }
        if (dataType == 2) {
            return "DOUBLE";
        }
        if (dataType == 3) {
            return "INTEGER";
        }
        if (dataType == 4) {
            return "LONG";
        }
        if (dataType == 5) {
            return "BOOLEAN";
        }
        if (dataType == 6) {
            return "FLOAT";
        }
        throw null;
    }
}
