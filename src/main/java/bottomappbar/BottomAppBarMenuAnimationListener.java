/*
 * Runs when an ActionMenuView animation on a BottomAppBar finishes. Unless the animation was
 * cancelled, it applies any pending value held in the bar's n0 field, then translates the menu
 * through BottomAppBarMenuTranslateTask. After a menu swap the translation is posted to the menu
 * view; otherwise it runs at once.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarMenuAnimationListener extends AnimatorListenerAdapter {
        public final boolean animate;
        public final BottomAppBar bottomAppBar;
        /**
         * Set by onAnimationCancel. Android calls onAnimationEnd after a cancel too, and this flag
         * makes that end call do nothing.
         */
        public boolean cancelled;
        public final ActionMenuView menuView;
        public final int offset;

        public BottomAppBarMenuAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
            this.bottomAppBar = bottomAppBar;
            this.menuView = actionMenuView;
            this.offset = i;
            this.animate = z;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            this.cancelled = true;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            if (!this.cancelled) {
                // Example: with n0 at 5, z becomes true, n0 is reset to 0 so the swap is not
                // repeated, the menu is cleared and 5 is passed to n. With n0 at 0 the menu is
                // left untouched and the task runs directly.
                boolean z = this.bottomAppBar.n0 != 0;
                int i = this.bottomAppBar.n0;
                if (i != 0) {
                    this.bottomAppBar.n0 = 0;
                    this.bottomAppBar.getMenu().clear();
                    this.bottomAppBar.n(i);
                }
                Objects.requireNonNull(this.bottomAppBar);
                BottomAppBarMenuTranslateTask bottomAppBarMenuTranslateTask = new BottomAppBarMenuTranslateTask(this.bottomAppBar, this.menuView, this.offset, this.animate);
                // After a menu swap, wait for the new layout before translating.
                if (z) {
                    this.menuView.post(bottomAppBarMenuTranslateTask);
                } else {
                    bottomAppBarMenuTranslateTask.run();
                }
            }
        }
    }
