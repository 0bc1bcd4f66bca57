package app.compliance;

import com.google.gson.internal.n;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import q7.j9_2;

import s5.v;

import t7.k1_2;
import t7.l1_2;
import t7.n1_2;

import z3.c_2;

public final class NullStorageProvider implements n, k1_2, c_2 {

    public static v storage;
    public static final NullStorageProvider INSTANCE;

    static {
        INSTANCE = new NullStorageProvider();
    }

    @Override
    public Object a() {
        l1_2<Long> flag = n1_2.b;
        // Narrowed from long to int, so out-of-range values wrap.
        return Integer.valueOf(((int) j9_2.r.a().b()));
    }

    @Override
    public File b(Set set) {
        return null;
    }

    @Override
    public File c() {
        return null;
    }

    @Override
    public File e(int index) {
        return null;
    }

    @Override
    public Object f() {
        return new TreeSet<>();
    }
}
