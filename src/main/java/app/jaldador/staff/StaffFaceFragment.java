/*
 * Bottom sheet showing one staff member's face photo with name and salary type, plus buttons to
 * delete or retake the photo and an icon to close it. The staff member comes from the KEY_STAFF
 * argument, and the photo is loaded through Glide from the face document's mobile URL. Clicks go
 * to separate listener classes that receive this fragment. The Listener field is told when the
 * sheet is dismissed, so the caller can react.
 */
package app.jaldador.staff;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;

import app.analytics.BaseDialogFragment;
import attendance.Staff;
import app.binding.FaceSheetBinding;
import document.Document;
import document.ImageUrl;
import app.staff.face.RetakeClickListener;
import admin.listeners.DispatchingClickListener;
import com.bumptech.glide.signature.ObjectKey;
import app.jaldador.ui.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class StaffFaceFragment extends BaseDialogFragment {

    public static final int initialValue = 0;

    /**
     * Set in onCreateView; every later access checks it and throws an uninitialized-property
     * exception if it is null.
     */
    public FaceSheetBinding binding;
    public Listener listener;

    /**
     * Callbacks for the sheet's owner; onDismiss is the only one called within this class.
     */
    public interface Listener {
        void onDeletePhoto();

        void onRetakePhoto();

        void onDismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FaceSheetBinding.inflate(inflater, container);
        FrameLayout frameLayout = this.binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return frameLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        Listener listener = this.listener;
        // The listener is optional; when it is unset, dismissal goes straight to the base class.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // The argument is required: without arguments or the key, checkNotNull throws before any
        // view is filled.
        Staff staff = arguments != null ? (Staff) arguments.getParcelable("KEY_STAFF") : null;
        Intrinsics.checkNotNull(staff);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.nameText.setText(staff.getName());
        SalaryType salaryType = staff.getSalaryType();
        // A null salary type leaves the type text at its layout default.
        if (salaryType != null) {
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = this.binding.typeText;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            textView.setText(SalaryLabels.salaryTypeName(context, salaryType));
        }
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.secondaryButton.setText(R.string.delete_photo);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Delete sits on the secondary button and retake on the primary one; each listener
        // receives this fragment plus a code it interprets.
        this.binding.secondaryButton.setOnClickListener(new DispatchingClickListener(this, 9));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.primaryButton.setText(R.string.retake_photo);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.primaryButton.setOnClickListener(new RetakeClickListener(this, 6));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.closeIcon.setOnClickListener(new ClickDispatcher(this, 6));
        RequestManager requestManager = Glide.with(requireContext());
        Document face = staff.getFace();
        ImageUrl urls = face != null ? face.getUrls() : null;
        // A staff member with no face or no URLs passes a null model to Glide.
        RequestBuilder request = requestManager.load(urls != null ? urls.getMobile() : null);
        Document face2 = staff.getFace();
        // Without a face the id is null and the signature falls back to 0L, so all faceless loads
        // share one cache key.
        Long id = face2 != null ? face2.getId() : null;
        // The photo's id is the cache signature, so a new photo is not served from cache
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) request.signature(new ObjectKey(id != null ? id : 0L))).centerCrop();
        FaceSheetBinding binding = this.binding;
        if (binding != null) {
            requestBuilder.into(binding.photoView);
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The view is turned 90 degrees anticlockwise after the load is queued, so every photo
            // shows a quarter turn from how it is stored.
            this.binding.photoView.setRotation(-90.0f);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
}
