package actions;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A dialog whose confirm button runs onConfirm (SettingsClickListener's default branch). */
public class ActionDialog extends DialogFragment {
    public Function0<Unit> onConfirm;
}
