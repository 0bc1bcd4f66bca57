/*
 * Stand-in for the crash reporter's default object pool value.
 */
package defaults;

public final class Constants {
    public static final Object DEFAULT_VALUE = new Object();

    private Constants() {
    }
}
