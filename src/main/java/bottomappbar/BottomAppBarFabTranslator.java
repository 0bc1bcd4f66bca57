/*
 * Callback handed to a FloatingActionButton. It moves the button horizontally to the position
 * BottomAppBar.z computes from the stored offset, then passes the button a second callback whose
 * body only null-checks the bar.
 */
package bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class BottomAppBarFabTranslator extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int translationOffset;

    public BottomAppBarFabTranslator(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        // Kept for the life of this callback, so every call of a passes the same offset to z.
        this.translationOffset = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bottomAppBar.z(this.translationOffset));
        floatingActionButton.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bottomAppBar = BottomAppBarFabTranslator.this.bottomAppBar;
                int i = BottomAppBar.q0;
                Objects.requireNonNull(bottomAppBar);
            }
        }, true);
    }
}
