/*
 * Stand-in for a flag loader's source of all its key-value pairs.
 */
package provider;

public interface DataSource {
    Object loadAll();
}
