/*
 * Stand-in for an analytics flag supplier (another form of ValueProvider).
 */
package values;

public interface FlagSupplier {
    Object get();
}
