/*
 * Shows a staff member's name and salary type in the shared face sheet, and attaches listeners to
 * both buttons and the close icon. The staff comes from the "KEY_STAFF" parcelable argument, which
 * onViewCreated requires. On dismissal, if a retakeListener is set, it is cast to
 * UploadCallbackData and a "Retake" event is logged for the activity's staff. If the activity's
 * camera preview exists, both the preview and frame processing then resume.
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

import app.analytics.BaseDialogFragment;
import app.binding.FaceSheetBinding;
import logging.Logger;
import app.facematch.CameraPreviewView;
import app.facematch.UploadCallbackData;
import app.jaldador.staff.SalaryLabels;
import kotlin.jvm.internal.Intrinsics;

import attendance.Staff;

import admin.listeners.DispatchingClickListener;
import admin.listeners.SettingsClickListener;

import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;

public final class StaffInfoDialog extends BaseDialogFragment {
   public static final Companion companion = new Companion();
   public FaceSheetBinding binding;
   /**
    * Optional. When set, it must be an UploadCallbackData, because onDismiss casts it to that
    * type.
    */
   public StaffInfoDialog.RetakeListener retakeListener;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = FaceSheetBinding.inflate(inflater, group);
      FrameLayout root = this.binding.rootLayout;

      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      StaffInfoDialog.RetakeListener listener = this.retakeListener;
      if (listener != null) {
         UploadCallbackData callbackData = (UploadCallbackData) listener;
         Logger.logEvent(callbackData.activityHolder.activity.getApplicationContext(), callbackData.activityHolder.activity.staff, "Retake");
         CameraPreviewView cameraPreview = callbackData.activityHolder.activity.cameraPreview;
         // Frame processing resumes only together with an existing preview; with no preview,
         // neither resumes.
         if (cameraPreview != null) {
            cameraPreview.resumePreview();
            callbackData.activityHolder.activity.resumeFrameProcessing();
         }
      }

      // The base dismissal runs after the retake handling.
      super.onDismiss(dialog);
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

      // This sheet never shows a photo.
      current.photoView.setVisibility(View.GONE);
      // With no arguments or no "KEY_STAFF" entry, staff is null and the checkNotNull below
      // throws.
      Bundle arguments = this.getArguments();
      Staff staff;
      if (arguments == null) {
         staff = null;
      } else {
         staff = (Staff) arguments.getParcelable("KEY_STAFF");
      }

      Intrinsics.checkNotNull(staff);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.nameText.setText(staff.getName());
      SalaryType salaryType = staff.getSalaryType();
      // A null salary type leaves typeText as the layout defines it.
      if (salaryType != null) {
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         TextView typeText = current.typeText;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         typeText.setText(SalaryLabels.salaryTypeName(context, salaryType));
      }

      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The secondary button, primary button and close icon each get a separate listener object
      // built from this dialog and a fixed int argument.
      current.secondaryButton.setOnClickListener(new SettingsClickListener(this, 2));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.primaryButton.setOnClickListener(new DispatchingClickListener(this, 4));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.closeIcon.setOnClickListener(new RetakeClickListener(this, 1));
   }

   public static final class Companion {
   }

   /**
    * Has no methods; onDismiss relies on the concrete UploadCallbackData type instead.
    */
   public interface RetakeListener {
   }
}
