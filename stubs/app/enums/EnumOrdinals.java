/*
 * Stand-in for the marketing SDK's helper that reads the position of an in-app model kind (track
 * type, user-input type), which its models keep as plain numbers.
 */
package app.enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(int kind) {
        return kind;
    }
}
