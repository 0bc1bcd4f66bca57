/*
 * Reads the staff and the mark time from its arguments in onViewCreated. It hides the photo, the
 * close icon and the button row, then shows the name and the time on a 12-hour clock. Callers must
 * put both keys in the arguments before showing it. They must also set listener if they want the
 * dismissal reported, since onDismiss skips the call when listener is null.
 */
package face;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvonor.pagarbook.jaldador.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.BaseDialogFragment;
import app.binding.FaceSheetBinding;
import attendance.Staff;

/**
 * Success sheet of the kiosk: the recognised staff (KEY_STAFF) and the time of the mark
 * (KEY_TIMESTAMP). The listener is told when the sheet goes away, so detection can resume.
 */
public final class FaceMatchBottomSheetFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    public FaceSheetBinding binding;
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
        // A missing KEY_TIMESTAMP reads as 0, which formats as the epoch instant in the device
        // time zone.
        long timestamp = requireArguments().getLong("KEY_TIMESTAMP");
        binding.photoView.setVisibility(View.GONE);
        binding.closeIcon.setVisibility(View.GONE);
        binding.buttonRow.setVisibility(View.GONE);
        // getParcelable returns null when KEY_STAFF is absent, and getName then throws.
        binding.nameText.setText(staff.getName());
        // With "hh:mm a" and Locale.ENGLISH, a mark at 14:05 shows as 02:05 PM whatever the device
        // language. The time zone is still the device's own.
        binding.typeText.setText(getString(R.string.attendance_marked_at,
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(timestamp))));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public static final class Companion {
    }

    public interface Listener {
        void onDismissed();
    }
}
