package attendance;

import com.google.gson.Gson;

public final class GsonInitializer extends dh.f_2 implements ch.a_2 {
    public static final GsonInitializer INSTANCE = new GsonInitializer();

    public GsonInitializer() {
        super(0);
    }

    /**
     * Each call builds a new default Gson with no custom adapters.
     */
    @Override
    public Object b() {
        return new Gson();
    }
}
