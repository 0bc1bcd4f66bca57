package app.quanonia;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.xwray.groupie.GroupAdapter;

public final class AdapterInitializer extends Lambda implements Function0 {

    public static final AdapterInitializer INSTANCE;

    static {
        INSTANCE = new AdapterInitializer();
    }

    public AdapterInitializer() {
        super(0);
    }

    /**
     * Each call returns a new GroupAdapter; no instance is shared between calls.
     */
    @Override
    public final Object invoke() {
        return new GroupAdapter();
    }
}
