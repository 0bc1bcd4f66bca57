/*
 * Stand-in for an analytics flag value supplier.
 */
package values;

public interface ValueProvider {
    default Object getValue() {
        return null;
    }
}
