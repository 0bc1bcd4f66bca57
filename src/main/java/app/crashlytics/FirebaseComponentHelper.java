package app.crashlytics;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.pelvonor.pagarbook.jaldador.R;

import i9.f_2;

import q7.j9_2;

import t7.k1_2;
import t7.l1_2;
import t7.n1_2;

import v7.g_2;

/**
 * Holds two shared instances and two attribute-id arrays, and implements three callbacks: one
 * returns a long setting narrowed to int, one logs a failed settings-fetch task under the
 * FirebaseCrashlytics tag, and one delegates component creation to FirebaseMessagingRegistrar.
 */
public final class FirebaseComponentHelper implements v7.a_2, f_2, k1_2 {

    public static final FirebaseComponentHelper sharedInstance;
    public static final FirebaseComponentHelper defaultInstance;
    public static final int[] keylineAttrs;
    public static final int[] anchorLayoutAttrs;

    static {
        sharedInstance = new FirebaseComponentHelper();
        defaultInstance = new FirebaseComponentHelper();
        keylineAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        anchorLayoutAttrs = new int[]{0x10100B3, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    }

    @Override
    public Object a() {
        l1_2<Long> flag = n1_2.b;
        // The int cast keeps only the low 32 bits of the long value.
        return Integer.valueOf(((int) j9_2.r.a().h()));
    }

    @Override
    public Object g(g_2 task) {
        // Only an unsuccessful task is logged, with its exception; a successful one passes
        // silently, and null is returned in both cases.
        if(!task.m()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.h());
        }
        return null;
    }

    @Override
    public Object i(i9.d_2 container) {
        return FirebaseMessagingRegistrar._lambda$getComponents$0$FirebaseMessagingRegistrar(container);
    }
}
