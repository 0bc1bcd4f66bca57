package app.staff.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvonor.pagarbook.jaldador.R;

import app.analytics.BaseDialogFragment;
import app.binding.FaceSheetBinding;
import app.jaldador.ui.ClickDispatcher;
import attendance.Staff;

/**
 * Sheet opened by the kiosk in add-face mode: names the staff whose face is about to be captured
 * and starts the countdown (ClickDispatcher 2) from its one button. KEY_STAFF carries the staff.
 */
public final class AddFaceBottomSheetFragment extends BaseDialogFragment {
    public static final Companion companion = new Companion();
    public FaceSheetBinding binding;
    /** The kiosk's ActivityRef; the countdown reaches the activity through it. */
    public Listener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.binding = FaceSheetBinding.inflate(inflater, group);
        return this.binding.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Staff staff = requireArguments().getParcelable("KEY_STAFF");
        binding.photoView.setVisibility(View.GONE);
        binding.closeIcon.setVisibility(View.GONE);
        binding.secondaryButton.setVisibility(View.GONE);
        binding.nameText.setText(staff.getName());
        binding.typeText.setText(R.string.add_face_instruction);
        binding.primaryButton.setText(R.string.start);
        binding.primaryButton.setOnClickListener(new ClickDispatcher(this, 2));
    }

    public static final class Companion {
    }

    public interface Listener {
    }
}
