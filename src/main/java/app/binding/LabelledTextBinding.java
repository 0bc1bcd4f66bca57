/*
 * Holds a LinearLayout root with a title text and a value text, supplied together through the
 * constructor; the LinearLayout is what getRoot exposes.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelledTextBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stores the three references as given; nothing is looked up here.
   */
  public LabelledTextBinding(
    @NonNull final LinearLayout rootView,
    @NonNull final TextView titleText,
    @NonNull final TextView valueText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
