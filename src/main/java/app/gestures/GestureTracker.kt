package app.gestures

import android.content.Context
import android.view.Window
import java.lang.ref.WeakReference
import tracking.GestureListener
import tracking.GestureTarget

internal class GestureTracker(
    private val targets: Array<GestureTarget>,
    private val listener: GestureListener
) : WindowInitializer {

    override fun tearDown(window: Window?, context: Context) {
        if (window == null) return

        val currentCallback = window.callback
        // Only this class's own wrapper is removed. Any other callback is left in place.
        if (currentCallback is GestureWindowCallback) {
            // Restore the wrapped callback; the placeholder used for a missing one is replaced by null
            val originalCallback = currentCallback.wrapped
            window.callback = if (originalCallback !is WindowCallbackAdapter) originalCallback else null
        }
    }

    override fun setUp(window: Window?, context: Context) {
        if (window == null) return

        // A window without a callback gets a placeholder adapter, so the wrapper always has a
        // delegate. tearDown turns it back into null.
        val originalCallback = window.callback ?: WindowCallbackAdapter()
        // The window is held weakly, so the resolver does not keep it alive.
        val resolverStore = PushStore(context, GestureTargetResolver(WeakReference(window), targets, listener))
        window.callback = GestureWindowCallback(originalCallback, resolverStore, listener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GestureTracker

        if (!targets.contentEquals(other.targets)) return false
        // Listeners match by class only, so trackers holding different listeners of one class are
        // equal. hashCode uses the class hash to agree.
        if (listener::class.java != other.listener::class.java) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 527 + targets.contentHashCode() + 17
        result = listener::class.java.hashCode() + result * 31 + result
        return result
    }

    override fun toString(): String {
        return "DatadogGesturesTracker(${targets.joinToString(", ")})"
    }
}
