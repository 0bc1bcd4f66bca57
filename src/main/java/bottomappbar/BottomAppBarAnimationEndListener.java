/*
 * Animator listener tied to one BottomAppBar that sets the bar's i0 field back to null when the
 * animation ends; the start callback only checks that the bar reference is non-null.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarAnimationEndListener extends AnimatorListenerAdapter {
        public final BottomAppBar bottomAppBar;

        public BottomAppBarAnimationEndListener(BottomAppBar bottomAppBar) {
            this.bottomAppBar = bottomAppBar;
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            Objects.requireNonNull(this.bottomAppBar);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            Objects.requireNonNull(this.bottomAppBar);
            // Android also calls onAnimationEnd after onAnimationCancel, so the field is cleared
            // after a cancel as well.
            this.bottomAppBar.i0 = null;
        }
    }
