package app.analytics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the bottom sheets that are not injected. */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
}
