/*
 * Dispatches clicks from several screens through one View.OnClickListener. The int type picks a
 * branch in onClick, and the Object target is cast to the class that branch expects. Types 0 and 7
 * read a number from a ChangeThresholdSheetBinding input and save it to the MyPREFERENCES store.
 * Type 3 splits the logs fragment's synced records into up to two attendance uploads, and the
 * remaining types dismiss a dialog, go back, or run a callback. The type and target must match: a
 * target of the wrong class fails with ClassCastException only at click time.
 */
package admin.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import actions.ActionDialog;
import app.attendance.AttendanceViewModel;
import app.analytics.AppUtils;
import kotlin.Unit;
import app.binding.ChangeThresholdSheetBinding;
import androidx.appcompat.app.AlertDialog;
import app.errorpage.ErrorPageFragment;
import app.nortatro.SettingsBottomSheet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logs.FaceEnrollObserver;
import logs.LogDeleteObserver;
import logs.LogMapper;
import logs.LogsFragment;
import app.auth.otp.EnterOtpFragment;
import phone.EnterPhoneFragment;
import records.AttendanceRecord;
import app.attendance.model.AttendanceLogRequest;
import app.jaldador.staff.FaceThresholdFragment;
import app.jaldador.staff.StaffListFragment;
import app.staff.face.StaffInfoDialog;
import app.logs.LogsViewModel;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 8 each have their own case, and every other value
     * goes to the default ActionDialog branch.
     */
    public final int type;
    /**
     * Kept as Object and cast only when clicked, so nothing checks at construction that it fits
     * type.
     */
    public final Object target;

    public SettingsClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                ThresholdDialogFragment f = (ThresholdDialogFragment) target;
                // Throws if the target is null, before any of its fields are read.
                Intrinsics.checkNotNullParameter(f, "this$0");
                Context context = f.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // binding is set in ThresholdDialogFragment.onCreateView, so a click before that
                // throws UninitializedPropertyAccessException; the following throw null is never
                // reached.
                ChangeThresholdSheetBinding binding = f.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Case 0 stores the text exactly as typed, with no range check. Empty or
                // non-numeric text, which the camera could not parse, is ignored and not saved.
                String text = ((EditText) binding.inputField).getText().toString();
                Intrinsics.checkNotNullParameter(text, "thresholdValue");
                try {
                    // The parse only validates and its result is discarded. Text such as "0.95"
                    // passes and is stored as that same string, while "abc" throws and the break
                    // leaves the dialog open.
                    Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    break;
                }
                // This is the same store and key that ThresholdDialogFragment reads with a "0.96"
                // default, so the dialog shows this string the next time it opens.
                SharedPreferences pref = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                pref.edit()
                        .putString("LIVENESS_THRESHOLD", text)
                        .apply();

                // dismiss closes the dialog at once, and dismissDelayed then posts a
                // DispatchingRunnable to the main looper one second later.
                f.dismiss();
                f.dismissDelayed();
                break;
            }
            case 1: {
                ErrorPageFragment self = (ErrorPageFragment) target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // onPrimaryClick may be unset; when it is null the click does nothing.
                Function0<Unit> callback = self.onPrimaryClick;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 2: {
                StaffInfoDialog fragment = (StaffInfoDialog) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only closes the dialog; nothing is read or saved.
                fragment.dismiss();
                break;
            }
            case 3: {
                LogsFragment logsFragment = (LogsFragment) target;
                Intrinsics.checkNotNullParameter(logsFragment, "this$0");
                // Throws UninitializedPropertyAccessException if the fragment has not assigned
                // logsViewModel yet.
                LogsViewModel logsViewModel = logsFragment.logsViewModel;
                if (logsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
                    throw null;
                }
                // Reads the current value of the synced-logs result without observing it, so a
                // click before any result has been posted finds null and uploads nothing.
                ResponseWrapper<List<AttendanceRecord>> responseWrapper =
                        (ResponseWrapper) logsViewModel.getSyncedLogsResult().getValue();

                // A null wrapper and null data both leave allLogs null, which keeps both lists
                // below null and skips both uploads.
                List<AttendanceRecord> allLogs = responseWrapper == null ? null : responseWrapper.getData();

                // Records with no newFormatData (old upload format) go here and all others go to syncedLogs, so each record
                // lands in exactly one of the two requests.
                List<AttendanceRecord> offlineLogs = null;
                if (allLogs != null) {
                    offlineLogs = new ArrayList<>();
                    for (AttendanceRecord record : allLogs) {
                        if (record.newFormatData == null) {
                            offlineLogs.add(record);
                        }
                    }
                }

                // Example: records A (newFormatData null), B and C (both set) give offlineLogs [A]
                // and syncedLogs [B, C], so two requests are sent.
                List<AttendanceRecord> syncedLogs = null;
                if (allLogs != null) {
                    syncedLogs = new ArrayList<>();
                    for (AttendanceRecord record : allLogs) {
                        if (record.newFormatData != null) {
                            syncedLogs.add(record);
                        }
                    }
                }

                // Empty lists are skipped, so a batch holding only one kind of record sends a
                // single request rather than an empty one.
                if (offlineLogs != null && !offlineLogs.isEmpty()) {
                    // LogMapper converts the records into the item list that AttendanceLogRequest
                    // wraps.
                    List requestItems = LogMapper.toUploadItems(offlineLogs);
                    AttendanceViewModel attendanceViewModel = logsFragment.attendanceViewModel;
                    if (attendanceViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attendanceViewModel");
                        throw null;
                    }
                    // The result is observed with the view lifecycle owner, so LogDeleteObserver
                    // stops receiving once the fragment's view is destroyed. It is given the same
                    // offlineLogs list that was sent.
                    attendanceViewModel.markAttendance(new AttendanceLogRequest(requestItems))
                            .observe(logsFragment.getViewLifecycleOwner(), new LogDeleteObserver(offlineLogs, logsFragment, 0));
                }

                if (syncedLogs != null && !syncedLogs.isEmpty()) {
                    List requestItems = LogMapper.toUploadItems(syncedLogs);
                    AttendanceViewModel attendanceViewModel = logsFragment.attendanceViewModel;
                    if (attendanceViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attendanceViewModel");
                        throw null;
                    }
                    // Issued right after the first request without waiting for its result.
                    // FaceEnrollObserver receives syncedLogs and the fragment.
                    attendanceViewModel.markAttendance(new AttendanceLogRequest(requestItems))
                            .observe(logsFragment.getViewLifecycleOwner(), new FaceEnrollObserver(syncedLogs, logsFragment, 0));
                }

                break;
            }
            case 4: {
                Fragment otpFragment = (EnterOtpFragment) target;
                Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                // Hands off to the hosting activity's back handling, so the result depends on that
                // activity's back stack.
                otpFragment.requireActivity().onBackPressed();
                break;
            }
            case 5: {
                Fragment phoneFragment = (EnterPhoneFragment) target;
                Intrinsics.checkNotNullParameter(phoneFragment, "this$0");
                // Only region code 2 acts; for any other code this click does nothing.
                int regionCode = AppUtils.INSTANCE.getRegionCode();
                if (regionCode == 2) {
                    Context context1 = phoneFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                    SharedPreferences sharedPreferences = context1.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                    // Removing KEY_SHARED_PREF_LANGUAGE drops the JSON that
                    // LocaleHelperKt.saveLanguage wrote, so getSavedLanguage reads null for it
                    // until something writes it again.
                    sharedPreferences.edit()
                            .remove("KEY_SHARED_PREF_LANGUAGE")
                            .apply();

                    OnboardingActivity.LaunchIntentFactory succ = OnboardingActivity.LaunchIntentFactory;

                    Context context2 = phoneFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                    // Onboarding is started before the current screen is popped, so the new
                    // activity is already launched when back is pressed.
                    phoneFragment.startActivity(succ.createIntent(context2));

                    // getActivity returns null when the fragment is detached; in that case only
                    // the onboarding activity is started.
                    ComponentActivity activity = phoneFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 6: {
                SettingsBottomSheet lang = (SettingsBottomSheet) target;
                Intrinsics.checkNotNullParameter(lang, "this$0");
                lang.dismiss();
                break;
            }
            case 7: {
                FaceThresholdFragment newThreshold = (FaceThresholdFragment) target;
                Intrinsics.checkNotNullParameter(newThreshold, "this$0");
                Context context3 = newThreshold.requireContext();
                Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                ChangeThresholdSheetBinding binding = newThreshold.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Unlike case 0, the value is parsed as a float. Empty or non-numeric text is
                // ignored, and nothing is saved or restarted.
                float threshold;
                try {
                    // Float.parseFloat trims surrounding whitespace, so " 0.7 " saves 0.7f.
                    threshold = Float.parseFloat(((EditText) binding.inputField).getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                // Stored as a float under KEY_FACE_THRESHOLD_VALUE, which is a different key and
                // type from the LIVENESS_THRESHOLD string of case 0.
                SharedPreferences sharedPreferences3 = context3.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                sharedPreferences3.edit()
                        .putFloat("KEY_FACE_THRESHOLD_VALUE", threshold)
                        .apply();

                // Restart the app process, landing on the splash screen
                Context context4 = newThreshold.getContext();
                // ProcessPhoenix starts these intents in the new process; here the only one is
                // SplashActivity.
                Intent[] extraIntents = new Intent[]{new Intent(newThreshold.getContext(), SplashActivity.class)};
                Intent restartIntent = new Intent(context4, ProcessPhoenix.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context4 need not be an Activity.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This is the extra name ProcessPhoenix reads its restart intents from.
                restartIntent.putParcelableArrayListExtra("phoenix_restart_intents",
                        new ArrayList<>(Arrays.asList(extraIntents)));
                context4.startActivity(restartIntent);
                // Finishes the current activity before the process is ended.
                if (context4 instanceof Activity) {
                    ((Activity) context4).finish();
                }
                // Ends the current process; the restart depends on the ProcessPhoenix activity
                // started above.
                Runtime.getRuntime().exit(0);
                newThreshold.dismiss();
                break;
            }
            case 8: {
                // The target is cast and dismissed directly, with no null check.
                AlertDialog instance = (AlertDialog) target;
                instance.dismiss();
                break;
            }
            default: {
                // Reached for every type outside 0 to 8. onConfirm is invoked with no null check
                // of its own.
                ActionDialog f = (ActionDialog) target;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.onConfirm.invoke();
                break;
            }
        }

    }

}
