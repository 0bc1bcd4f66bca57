/*
 * Stand-in for the marketing SDK's app-status codes as enum positions: 1 INSTALL is 0, 2 UPDATE is 1.
 */
package enums;

public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinal(int appStatus) {
        return appStatus - 1;
    }
}
