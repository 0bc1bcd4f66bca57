/*
 * Shows the face bottom sheet in a busy state. It inflates the shared face-sheet layout and takes
 * its loading text from the KEY_LOADING_TEXT argument, falling back to the deleting-face string.
 * The loading layout then replaces the normal content.
 */
package app.jaldador.staff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.analytics.BaseDialogFragment;
import app.binding.FaceSheetBinding;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.R;

public final class DeletingFaceFragment extends BaseDialogFragment {

    public FaceSheetBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be set here before onViewCreated reads it; otherwise each check there
        // throws the Kotlin uninitialized-property exception.
        this.binding = FaceSheetBinding.inflate(inflater, container);
        FrameLayout frameLayout = this.binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return frameLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = this.binding.loadingText;
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both give null, which selects the default text.
        String string = arguments != null ? arguments.getString("KEY_LOADING_TEXT") : null;
        if (string == null) {
            string = getString(R.string.deleting_face);
        }
        textView.setText(string);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.loadingLayout.setVisibility(View.VISIBLE);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // INVISIBLE rather than GONE keeps the content's space, so the sheet keeps its full height
        // while only the loading view shows.
        this.binding.containerLayout.setVisibility(View.INVISIBLE);
    }
}
