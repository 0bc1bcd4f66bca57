/*
 * Stand-in for an analytics flag key (its name and default value).
 */
package values;

public final class PrefKey<T> {
    public final String name;
    public final T defaultValue;

    public PrefKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
