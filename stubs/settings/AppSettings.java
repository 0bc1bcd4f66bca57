/*
 * Stand-in for the analytics module's flag values: none is set here, so each reads as its default.
 */
package settings;

import java.util.function.Supplier;

public final class AppSettings {
    public static final Supplier<Flags> instance = Flags::new;

    private AppSettings() {
    }

    public static final class Flags {
        public long getLongValue() {
            return 0L;
        }

        public Object getValue() {
            return 0L;
        }
    }
}
