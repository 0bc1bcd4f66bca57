/*
 * Animator listener tied to one BottomAppBar that sets the bar's j0_3 field to null when the
 * animation ends; the start callback only null-checks the bar.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarAnimationEndResetListener extends AnimatorListenerAdapter {
        public final BottomAppBar bottomAppBar;

        public BottomAppBarAnimationEndResetListener(BottomAppBar bottomAppBar) {
            this.bottomAppBar = bottomAppBar;
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            Objects.requireNonNull(this.bottomAppBar);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            Objects.requireNonNull(this.bottomAppBar);
            Objects.requireNonNull(this.bottomAppBar);
            // Android calls onAnimationEnd after a cancel too, so the field is cleared however the
            // animation stopped.
            this.bottomAppBar.j0_3 = null;
        }
    }
