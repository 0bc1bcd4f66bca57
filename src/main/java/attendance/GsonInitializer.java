/*
 * A Kotlin zero-argument function object whose invoke builds a new default Gson on each call, and
 * whose shared INSTANCE serves as a lazy initializer.
 */
package attendance;

import com.google.gson.Gson;

public final class GsonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final GsonInitializer INSTANCE = new GsonInitializer();

    public GsonInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
