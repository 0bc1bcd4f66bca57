/*
 * Kotlin single-argument function object that copies a MotionEvent with MotionEvent.obtain, so the
 * copy stays valid after the original event is recycled.
 */
package app.gestures;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns a copy of the given motion event.
 */
public final class MotionEventCopier extends Lambda implements Function1 {
    public static final MotionEventCopier INSTANCE = new MotionEventCopier();

    public MotionEventCopier() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final MotionEvent motionEvent = (MotionEvent) o;
        final MotionEvent obtain = MotionEvent.obtain(motionEvent);
        return obtain;
    }
}
