/*
 * Routes clicks from many screens through one listener class. The constructor stores a target
 * object and an action id, and onClick casts the target to the type that id expects and runs that
 * screen's action. Ids 0 to 8 each have their own branch, and every other id falls to the
 * staff-face branch. Some branches write shared preferences in "MyPREFERENCES" (liveness frame
 * count, chosen language), and one hands a captured face to the face tracker and the image store.
 */
package admin.listeners;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import analytics.EnvironmentRadioListener;
import analytics.UrlSaveListener;
import app.binding.ChangeThresholdSheetBinding;
import app.binding.SearchListBinding;
import app.errorpage.ErrorPageFragment;
import app.facematch.Bounds;
import app.facematch.FaceRecognitionCamera;
import app.facematch.UploadCallbackData;
import app.facematch.UploadResultObserver;
import app.item.ListItem;
import app.language.LanguageSelectionFragment;
import app.jaldador.staff.StaffFaceFragment;
import app.staff.face.StaffInfoDialog;
import app.ui.binding.ListBinding;
import app.auth.otp.EnterOtpFragment;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.jvm.functions.Function0;
import config.AppConfig;
import phone.EnterPhoneFragment;
import logs.LogsFragment;
import kotlin.Unit;

import com.google.gson.Gson;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;
import com.belvivex.FSDK;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DispatchingClickListener implements View.OnClickListener {

    // Selects which kind of target this listener acts on.
    public final int actionId;
    /**
     * Must be an instance of the class the actionId branch casts to: 0 AdminActivity, 1
     * ThresholdDialogFragment, 2 ListItem, 3 ErrorPageFragment, 4 StaffInfoDialog, 5 LogsFragment,
     * 6 EnterOtpFragment, 7 EnterPhoneFragment, 8 LanguageSelectionFragment, anything else
     * StaffFaceFragment. A mismatch throws ClassCastException only when the click happens.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case breaks or returns after its own action, so one click runs exactly one branch.
        switch (actionId) {
            case 0:
                // Admin home button: reopens the home view.
                AdminActivity adminActivity = (AdminActivity) target;
                Intrinsics.checkNotNullParameter(adminActivity, "this$0");
                adminActivity.showHome();
                break;
            case 1:
                ThresholdDialogFragment dialogFragment = (ThresholdDialogFragment) target;
                ThresholdDialogFragment.Companion companion2 = ThresholdDialogFragment.companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // requireContext throws if the dialog is no longer attached, so this only works
                // while the sheet is shown.
                Context requireContext = dialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ChangeThresholdSheetBinding changeThresholdSheetBinding = dialogFragment.binding;
                if (changeThresholdSheetBinding != null) {
                    // An empty or non-numeric field is ignored: nothing is saved and the dialog
                    // stays open.
                    int parseInt;
                    try {
                        // parseInt accepts a sign, so "-3" or "0" is stored as typed; no range
                        // check is made here.
                        parseInt = Integer.parseInt(((EditText) changeThresholdSheetBinding.inputField).getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads of LIVENESS_FRAME_COUNT in this process see the
                    // new value.
                    requireContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putInt("LIVENESS_FRAME_COUNT", parseInt).apply();
                    // The sheet closes only after a valid number has been saved.
                    dialogFragment.dismiss();
                    dialogFragment.dismissDelayed();
                    return;
                }
                // Reached when the view binding was never set; it throws instead of saving
                // anything.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                ListItem listItem = (ListItem) target;
                int viewTypeId = ListItem.viewTypeId;
                Intrinsics.checkNotNullParameter(listItem, "this$0");
                // The list row's own callback decides what the click does.
                listItem.onClick.invoke();
                break;
            case 3:
                ErrorPageFragment errorPageFragment = (ErrorPageFragment) target;
                Intrinsics.checkNotNullParameter(errorPageFragment, "this$0");
                Function0<Unit> secondaryClick = errorPageFragment.onSecondaryClick;
                // The secondary action is optional; with none set, the click is ignored.
                if (secondaryClick != null) {
                    secondaryClick.invoke();
                    break;
                }
                break;
            case 4:
                StaffInfoDialog staffInfoDialog = (StaffInfoDialog) target;
                Intrinsics.checkNotNullParameter(staffInfoDialog, "this$0");
                StaffInfoDialog.RetakeListener retakeListener = staffInfoDialog.retakeListener;
                // Without a retake listener, the confirm click does nothing. The listener is cast
                // to UploadCallbackData, which carries the captured image, its view and the
                // timestamp used below.
                if (retakeListener != null) {
                    UploadCallbackData uploadCallbackData = (UploadCallbackData) retakeListener;
                    Logger.logEvent(uploadCallbackData.activityHolder.activity.getApplicationContext(), uploadCallbackData.activityHolder.activity.staff, "Confirm");
                    FaceRecognitionActivity faceRecognitionActivity = uploadCallbackData.activityHolder.activity;
                    FaceRecognitionCamera faceRecognitionCamera = faceRecognitionActivity.frameProcessor;
                    // If the camera processor is gone, only the event is logged and nothing is
                    // named or saved.
                    if (faceRecognitionCamera != null) {
                        String staffId = faceRecognitionActivity.staff.getId().toString();
                        // The five face slots are shared with the camera side. Copying bounds and
                        // ids under resultLock gives a consistent snapshot, so the search below
                        // does not race with frame updates.
                        faceRecognitionCamera.resultLock.lock();
                        Bounds[] boundsCopy = new Bounds[5];
                        long[] faceIdsCopy = new long[5];
                        int index = 0;
                        while (index < 5) {
                            // New Bounds objects are filled field by field, so the snapshot shares
                            // no objects with faceRects.
                            boundsCopy[index] = new Bounds();
                            Bounds bounds = boundsCopy[index];
                            Bounds[] sourceBounds = faceRecognitionCamera.faceRects;
                            bounds.left = sourceBounds[index].left;
                            boundsCopy[index].right = sourceBounds[index].right;
                            boundsCopy[index].top = sourceBounds[index].top;
                            boundsCopy[index].bottom = sourceBounds[index].bottom;
                            faceIdsCopy[index] = faceRecognitionCamera.faceIds[index];
                            index++;
                        }
                        faceRecognitionCamera.resultLock.unlock();
                        // The slot of the face that opened this dialog (its tracker id travels in
                        // the callback's timestamp) is the one that gets named.
                        int faceIndex = 0;
                        while (true) {
                            if (faceIndex >= 5) {
                                break;
                            } else if (faceIdsCopy[faceIndex] == uploadCallbackData.timestamp) {
                                faceRecognitionCamera.lastTimestamp = faceIdsCopy[faceIndex];
                                faceRecognitionCamera.activeFaceIndex = faceIndex;
                                FSDK.LockID(faceRecognitionCamera.tracker, faceRecognitionCamera.lastTimestamp);
                                FSDK.SetName(faceRecognitionCamera.tracker, faceRecognitionCamera.lastTimestamp, staffId);
                                // An empty staff id purges the tracker's entry for that face
                                // instead of keeping it unnamed.
                                if (staffId.length() <= 0) {
                                    FSDK.PurgeID(faceRecognitionCamera.tracker, faceRecognitionCamera.lastTimestamp);
                                }
                                FSDK.UnlockID(faceRecognitionCamera.tracker, faceRecognitionCamera.lastTimestamp);
                                // Reset to -1 so no slot counts as active once naming is done.
                                faceRecognitionCamera.activeFaceIndex = -1;
                                break;
                            } else {
                                faceIndex++;
                            }
                        }
                        // Persists the tracker's memory, now holding the new name, before the
                        // image is stored.
                        uploadCallbackData.activityHolder.activity.frameProcessor.saveTrackerMemory();
                        // Example: staff id 42 gives fileName "staff_42.jpg" and imagePath
                        // "<dataDir>/images/staff_42.jpg".
                        String imagesDir = Intrinsics.stringPlus(faceRecognitionActivity.getApplicationInfo().dataDir, "/images");
                        String baseName = Intrinsics.stringPlus("staff_", faceRecognitionActivity.staff.getId());
                        String fileName = Intrinsics.stringPlus(baseName, ".jpg");
                        String imagePath = imagesDir + "/" + fileName;
                        FaceRecognitionActivity faceRecognitionActivity2 = faceRecognitionActivity;
                        // The saveImage result is observed with the activity as lifecycle owner,
                        // so UploadResultObserver gets results only while the activity is active.
                        // The observer is given the timestamp, file name, path and view.
                        faceRecognitionActivity.cameraViewModel.saveImage(imagesDir, imagePath, uploadCallbackData.image, false).observe(faceRecognitionActivity2, new UploadResultObserver(uploadCallbackData, uploadCallbackData.timestamp, fileName, imagePath, uploadCallbackData.view));
                        break;
                    }
                }
                break;
            case 5:
                LogsFragment logsFragment = (LogsFragment) target;
                Intrinsics.checkNotNullParameter(logsFragment, "this$0");
                // This steps the selected date back one day.
                Calendar instance = Calendar.getInstance();
                // selectedDate must already be set; the step is taken on a Calendar copy so the
                // field changes only if the guard below passes.
                instance.setTime(logsFragment.selectedDate);
                instance.add(Calendar.DATE, -1);
                Date time = instance.getTime();
                // The earlier day is taken only if it lies before the current moment. A
                // selectedDate more than one day in the future therefore does not move.
                if (time.before(new Date())) {
                    logsFragment.selectedDate = time;
                    SearchListBinding searchListBinding = logsFragment.binding;
                    if (searchListBinding != null) {
                        // The pattern shows day, short month, year and weekday in English whatever
                        // the device locale.
                        searchListBinding.titleText.setText(new SimpleDateFormat("d MMM, yyyy | EEE", Locale.ENGLISH).format(logsFragment.selectedDate));
                        // Logs are reloaded for the new day after the title is updated.
                        logsFragment.loadLogsForDate(logsFragment.selectedDate);
                        break;
                    } else {
                        // Thrown when the binding was never set; selectedDate has already been
                        // changed by then.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 6:
                EnterOtpFragment enterOtpFragment = (EnterOtpFragment) target;
                Intrinsics.checkNotNullParameter(enterOtpFragment, "this$0");
                // Back arrow: delegates to the activity's back handling.
                enterOtpFragment.requireActivity().onBackPressed();
                break;
            case 7:
                EnterPhoneFragment enterPhoneFragment = (EnterPhoneFragment) target;
                Intrinsics.checkNotNullParameter(enterPhoneFragment, "this$0");
                Context requireContext2 = enterPhoneFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // The environment picker opens only when AppConfig.debugMode is set; otherwise the
                // click does nothing.
                if (AppConfig.debugMode) {
                    View dialogView = LayoutInflater.from(requireContext2).inflate(R.layout.dialog_select_environment, null, false);
                    // missingViewId always holds the id being looked up, so when a lookup returns
                    // null, the exception below names that view.
                    int missingViewId = R.id.bt_submit;
                    Button submitButton = (Button) ViewBindings.findChildViewById(dialogView, R.id.bt_submit);
                    if (submitButton != null) {
                        missingViewId = R.id.et_custom_url;
                        EditText customUrlText = (EditText) ViewBindings.findChildViewById(dialogView, R.id.et_custom_url);
                        if (customUrlText != null) {
                            missingViewId = R.id.rg_options;
                            RadioGroup optionsGroup = (RadioGroup) ViewBindings.findChildViewById(dialogView, R.id.rg_options);
                            if (optionsGroup != null) {
                                ListBinding inflate = new ListBinding((LinearLayout) dialogView, submitButton, customUrlText, optionsGroup, 1);
                                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext2);
                                builder.setView(inflate.getRoot());
                                AlertDialog create = builder.create();
                                // The previously chosen base address, or null if none was saved.
                                String savedUrl = requireContext2.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_SELECTED_BASE_URL", null);
                                ArrayList arrayList = new ArrayList();
                                arrayList.add("https://api.payroll-app.example");
                                arrayList.add("https://api.payroll-dev.example");
                                arrayList.add("https://qa0-api.payroll-dev.example");
                                arrayList.add("https://qa1-api.payroll-dev.example");
                                arrayList.add("https://qa2-api.payroll-dev.example");
                                arrayList.add("https://qa3-api.payroll-dev.example");
                                arrayList.add("https://qa4-api.payroll-dev.example");
                                arrayList.add("https://qa5-api.payroll-dev.example");
                                arrayList.add("https://qa6-api.payroll-dev.example");
                                // Radio ids are list position plus one, so the nine presets get
                                // ids 1 to 9; id 0 is kept for the custom option added after the
                                // loop.
                                int position = 0;
                                boolean customSelected = true;
                                for (Object item : arrayList) {
                                    int nextPosition = position + 1;
                                    String url = (String) item;
                                    RadioButton radioButton = new RadioButton(requireContext2);
                                    radioButton.setId(nextPosition);
                                    radioButton.setText(url);
                                    // areEqual is null-safe: a null saved value matches no preset,
                                    // so the custom option ends up checked.
                                    if (Intrinsics.areEqual(savedUrl, url)) {
                                        radioButton.setChecked(true);
                                        customSelected = false;
                                    }
                                    ((RadioGroup) inflate.extra).addView(radioButton);
                                    position = nextPosition;
                                }
                                RadioButton radioButton2 = new RadioButton(requireContext2);
                                radioButton2.setId(0);
                                radioButton2.setText("Custom URL(https only)");
                                // Custom is checked exactly when no preset matched the saved
                                // value.
                                radioButton2.setChecked(customSelected);
                                ((RadioGroup) inflate.extra).addView(radioButton2);
                                ((EditText) inflate.content).setText(savedUrl);
                                // The text field is prefilled with the saved value. It is shown
                                // (0, VISIBLE) only when custom is checked, and hidden otherwise
                                // (8, GONE).
                                EditText editText = (EditText) inflate.content;
                                int visibility = 0;
                                if (!customSelected) {
                                    visibility = 8;
                                }
                                editText.setVisibility(visibility);
                                ((RadioGroup) inflate.extra).setOnCheckedChangeListener(new EnvironmentRadioListener(inflate));
                                ((Button) inflate.container).setOnClickListener(new UrlSaveListener(inflate, requireContext2, create));
                                // EnvironmentRadioListener and UrlSaveListener, attached above,
                                // handle switching options and saving; this branch only shows the
                                // dialog and returns.
                                create.show();
                                return;
                            }
                        }
                    }
                    // Reached when any of the three views is absent from the layout.
                    String resourceName = dialogView.getResources().getResourceName(missingViewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                break;
            case 8:
                LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) target;
                Intrinsics.checkNotNullParameter(languageSelectionFragment, "this$0");
                Language language = languageSelectionFragment.selectedLanguage;
                // With no language chosen, the click does nothing; the listener is told only after
                // the choice is saved.
                if (language != null) {
                    Context requireContext3 = languageSelectionFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    // The whole Language object is stored as Gson JSON under
                    // KEY_SHARED_PREF_LANGUAGE.
                    requireContext3.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putString("KEY_SHARED_PREF_LANGUAGE", new Gson().toJson(language)).apply();
                    LanguageSelectionFragment.LanguageSelectionListener languageSelectionListener = languageSelectionFragment.listener;
                    if (languageSelectionListener != null) {
                        languageSelectionListener.onFinished();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Fallback: every id not handled above, including negative ones, lands here.
                StaffFaceFragment staffFaceFragment = (StaffFaceFragment) target;
                int initialValue = StaffFaceFragment.initialValue;
                Intrinsics.checkNotNullParameter(staffFaceFragment, "this$0");
                StaffFaceFragment.Listener listener = staffFaceFragment.listener;
                if (listener != null) {
                    // The listener, if set, is told to delete the photo; the fragment closes
                    // either way.
                    listener.onDeletePhoto();
                }
                staffFaceFragment.dismiss();
                break;
        }
    }
}
