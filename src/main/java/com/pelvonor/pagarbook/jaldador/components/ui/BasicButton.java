/*
 * A FrameLayout that holds a button, a progress bar and an error label, all inflated from one
 * layout. setLoadingState swaps the button label for the spinner and back, saving the label so it
 * can be restored. showError shows or hides the error text. The two methods call each other, but
 * with arguments that stop the recursion: turning loading on hides the error, and showing an error
 * turns loading off.
 */
package com.pelvonor.pagarbook.jaldador.components.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import app.binding.ChangeThresholdSheetBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BasicButton extends FrameLayout {

    public final ChangeThresholdSheetBinding binding;

    public CharSequence savedButtonText;

    public BasicButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToRoot false so that addView below adds the root exactly once.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_basic_button, this, false);
        int viewId = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            viewId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
            if (progressBar != null) {
                viewId = R.id.tv_error;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (textView != null) {
                    this.binding = new ChangeThresholdSheetBinding((LinearLayout) rootView, button, progressBar, textView, 2);
                    addView(this.binding.getRootLayout());
                    return;
                }
            }
        }
        // viewId holds the first ID that was not found, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void showError(boolean shouldShowError, String str) {
        if (shouldShowError) {
            // This runs before the visibility line below because setLoadingState hides the label.
            // Setting visibility last keeps the error shown.
            setLoadingState(false);
        }
        // A null message keeps the label's current text.
        if (str != null) {
            ((TextView) this.binding.titleView).setText(str);
        }
        ((TextView) this.binding.titleView).setVisibility(shouldShowError ? View.VISIBLE : View.GONE);
    }

    public final void setLoadingState(boolean shouldLoadingState) {
        if (shouldLoadingState) {
            showError(false, null);
            // This is the only place the label is saved, so turning loading off before ever
            // turning it on keeps the current text.
            this.savedButtonText = ((Button) this.binding.saveButton).getText();
            ((Button) this.binding.saveButton).setClickable(false);
            ((Button) this.binding.saveButton).setText(null);
            ((ProgressBar) this.binding.inputField).setVisibility(View.VISIBLE);
        } else {
            ((Button) this.binding.saveButton).setClickable(true);
            // This is null when loading was never turned on, and then the button text is left as
            // it is.
            if (this.savedButtonText != null) {
                ((Button) this.binding.saveButton).setText(this.savedButtonText);
            }
            ((ProgressBar) this.binding.inputField).setVisibility(View.GONE);
        }
        ((TextView) this.binding.titleView).setVisibility(View.GONE);
    }

    public final Button getButton() {
        Button button = (Button) this.binding.saveButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.button");
        return button;
    }
}
