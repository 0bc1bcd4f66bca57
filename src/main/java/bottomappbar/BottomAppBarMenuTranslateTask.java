/*
 * Runnable that sets a menu view's horizontal translation to the value BottomAppBar.y returns for
 * that view, offset and animate flag. BottomAppBarMenuAnimationListener builds it and either runs
 * it directly or posts it to the view's queue.
 */
package bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMenuTranslateTask implements Runnable {
        public final boolean animate;
        public final BottomAppBar bottomAppBar;
        public final ActionMenuView menuView;
        public final int offset;

        public BottomAppBarMenuTranslateTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
            this.bottomAppBar = bottomAppBar;
            this.menuView = actionMenuView;
            this.offset = i;
            this.animate = z;
        }

        @Override
        public final void run() {
            this.menuView.setTranslationX(this.bottomAppBar.y(this.menuView, this.offset, this.animate));
        }
    }
