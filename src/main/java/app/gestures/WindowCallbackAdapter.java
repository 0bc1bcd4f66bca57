/*
 * Implements Window.Callback with fixed no-op answers: each dispatch, menu and search method
 * returns false, each factory method returns null, and every void hook has an empty body. Because
 * it keeps no state and wraps no other callback, any event passed to it goes nowhere.
 */
package app.gestures;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * Window callback that consumes nothing and ignores every window event.
 */
public final class WindowCallbackAdapter implements Window.Callback {
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // False tells the caller the touch event was not consumed; the dispatch methods for keys,
        // shortcuts, trackball, generic motion and accessibility give the same answer.
        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(final KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean dispatchTrackballEvent(final MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(final MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        return false;
    }

    @Override
    public final void onActionModeFinished(final ActionMode actionMode) {
    }

    @Override
    public final void onActionModeStarted(final ActionMode actionMode) {
    }

    @Override
    public final View onCreatePanelView(final int n) {
        // Null means no custom view is supplied, so the panel falls back to its default menu-based
        // view.
        return null;
    }

    @Override
    public final boolean onCreatePanelMenu(final int n, final Menu menu) {
        // False means the panel menu was not created, so the panel is not shown.
        return false;
    }

    @Override
    public final boolean onPreparePanel(final int n, final View view, final Menu menu) {
        // Returning false from preparation also keeps the panel from being displayed.
        return false;
    }

    @Override
    public final boolean onMenuItemSelected(final int n, final MenuItem menuItem) {
        return false;
    }

    @Override
    public final boolean onMenuOpened(final int n, final Menu menu) {
        return false;
    }

    @Override
    public final void onPanelClosed(final int n, final Menu menu) {
    }

    @Override
    public final boolean onSearchRequested() {
        // False signals that no search was started.
        return false;
    }

    @Override
    public final boolean onSearchRequested(final SearchEvent searchEvent) {
        return false;
    }

    @Override
    public final void onWindowAttributesChanged(final WindowManager.LayoutParams layoutParams) {
    }

    @Override
    public final void onContentChanged() {
    }

    @Override
    public final void onWindowFocusChanged(final boolean b) {
    }

    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback) {
        // Null asks the system to create and show the action mode itself instead of this callback.
        return null;
    }

    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback, final int n) {
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
    }

    @Override
    public final void onDetachedFromWindow() {
    }
}
