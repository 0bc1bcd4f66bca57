package app.compare;

/**
 * Gives callers access to a wrapped value in its comparable form.
 */
public interface ValueHolder<T> {
   T getValue();
}
