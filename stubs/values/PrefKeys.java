/*
 * Stand-in for the analytics flags that the merged classes name.
 */
package values;

public final class PrefKeys {
    public static final PrefKey<Long> defaultKey = new PrefKey<>("measurement.default", 0L);
    public static final PrefKey<Long> valueKey = new PrefKey<>("measurement.value", 0L);

    private PrefKeys() {
    }
}
