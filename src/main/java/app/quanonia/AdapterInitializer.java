package app.quanonia;

import ch.a_2;

import dh.f_2;

import kg.d_2;

public final class AdapterInitializer extends f_2 implements a_2 {

    public static final AdapterInitializer INSTANCE;

    static {
        INSTANCE = new AdapterInitializer();
    }

    public AdapterInitializer() {
        super(0);
    }

    /**
     * Each call returns a new d_2; no instance is shared between calls.
     */
    @Override
    public final Object b() {
        return new d_2();
    }
}
