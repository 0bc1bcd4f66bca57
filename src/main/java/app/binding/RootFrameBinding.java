/*
 * Wraps a single FrameLayout that is both the whole binding and its root, with no child views
 * bound.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class RootFrameBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public final FrameLayout rootLayout;

  public RootFrameBinding(@NonNull final FrameLayout rootView) {
    this.rootLayout = rootView;
  }
}
