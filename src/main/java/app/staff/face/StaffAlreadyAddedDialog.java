/*
 * Shows a single "staff already added" notice inside the shared face sheet layout. onCreateView
 * inflates the binding. onViewCreated then hides the photo, close icon, button row and name, sets
 * the notice text, and puts a caution icon at the start of that text with padding. The dialog
 * holds no listener, and its dismiss only defers to the base class.
 */
package app.staff.face;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import app.analytics.AppUtils;
import app.analytics.BaseDialogFragment;
import app.binding.FaceSheetBinding;
import kotlin.jvm.internal.Intrinsics;

public final class StaffAlreadyAddedDialog extends BaseDialogFragment {
   public static final Companion companion = new Companion();
   /**
    * Set in onCreateView. Every use in onViewCreated re-reads it and throws if it is still null,
    * so inflation must come first.
    */
   public FaceSheetBinding binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = FaceSheetBinding.inflate(inflater, group);
      FrameLayout root = this.binding.rootLayout;

      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      FaceSheetBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The photo, close icon, button row and name are all hidden, leaving only typeText.
      current.photoView.setVisibility(View.GONE);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.closeIcon.setVisibility(View.GONE);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.buttonRow.setVisibility(View.GONE);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.nameText.setVisibility(View.GONE);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.typeText.setText(R.string.staff_already_added);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Worked example for the padding below: at densityDpi 480, 480 / 160 * 16 = 48 pixels; at
      // 160 it is 16. The float result is truncated to an int.
      TextView typeText = current.typeText;
      AppUtils appUtils = AppUtils.INSTANCE;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // 16dp converted to pixels
      typeText.setCompoundDrawablePadding((int) ((float) context.getResources().getDisplayMetrics().densityDpi / 160 * 16.0F));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Relative bounds place the caution icon on the start side, so it follows layout direction:
      // left in LTR, right in RTL.
      current.typeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_caution, 0, 0, 0);
   }

   /**
    * Nothing happens here beyond the base class's dismissal.
    */
   @Override
   public final void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
   }

   /**
    * Empty holder with no members.
    */
   public static final class Companion {
   }
}
