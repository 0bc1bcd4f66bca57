/*
 * Pairs two text views and uses the primary one as the root, so getRoot yields a single TextView
 * rather than a container holding both.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return this.primaryText;
  }

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView primaryText;

  public TextPairBinding(
    @NonNull final TextView primaryText,
    @NonNull final TextView secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
