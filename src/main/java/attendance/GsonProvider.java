package attendance;

import sg.h;

public final class GsonProvider {

    // Lazily created Gson instance.
    public final h gson;

    /**
     * Every provider wraps the shared GsonInitializer.INSTANCE.
     */
    public GsonProvider() {
        this.gson = new h<>(GsonInitializer.INSTANCE);
    }
}
