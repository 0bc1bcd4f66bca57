/*
 * Routes LiveData results to one of several screens. The constructor stores a target object and an
 * integer kind, and each onChanged call casts both the target and the emitted value to the types
 * that kind expects. Kinds 1 and 2 change a menu item's icon or visibility from a Boolean. Kinds 3
 * to 6 and the default branch receive a ResponseWrapper and act only on Success, so Error and
 * Empty change nothing. The default branch does the most work: it builds the FSDK tracker,
 * configures it from preferences and the remote lens config, and attaches the camera views to the
 * activity.
 */
package app.jaldador.observers;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.account.AuthUser;
import app.analytics.CrashReporter;
import app.analytics.AppUtils;
import attendance.Staff;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvonor.pagarbook.jaldador.BuildConfig;
import app.errorpage.ErrorPageFragment;
import app.staff.face.AddFaceBottomSheetFragment;
import app.jaldador.AllBusinessInfo;
import app.jaldador.UserConfig;
import app.jaldador.UserDetails;
import app.facematch.ActivityHolder;
import app.facematch.ActivityRef;
import app.facematch.CameraPreviewView;
import app.facematch.FaceRecognitionCamera;
import app.facematch.LoggingCallable;
import lens.LensConfig;
import app.jaldador.staff.ClickableLink;
import app.jaldador.staff.DismissClickListener;
import app.jaldador.staff.StaffListFragment;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;
import com.belvivex.FSDK;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Several screens share this one Observer. kind picks the branch in onChanged, and target must be
 * the object that branch casts it to. Kinds 1 to 6 have their own cases (kind 0, the HTTP inspector's
 * error detail, is left out: it needs the library's private binding). Any other value falls
 * into the face-recognition branch, so a wrong kind fails with a ClassCastException on target.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * No branch returns a value; each one writes its effect straight into the target's UI or
     * stored state.
     */
    @Override
    public final void onChanged(Object obj) {
        // kind selects which screen this observer belongs to; target is that screen's object
        switch (kind) {
            case 1: {
                // For kind 1 the emitted value is the encode flag: true shows the encoded-URL icon
                // and false shows the decoded one.
                MenuItem menuItem = (MenuItem) target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(bool, "encode");
                menuItem.setIcon(bool.booleanValue() ? R.drawable.chucker_ic_encoded_url_white : R.drawable.chucker_ic_decoded_url_white);
                return;
            }
            case 2: {
                // Kind 2 shows the encode_url item only while the emitted Boolean is true.
                // findItem runs on every change, so the menu must already hold that item when
                // values arrive.
                Menu menu = (Menu) target;
                Intrinsics.checkNotNullParameter(menu, "$menu");
                MenuItem findItem = menu.findItem(R.id.encode_url);
                Intrinsics.checkNotNullExpressionValue(obj, "it");
                findItem.setVisible(((Boolean) obj).booleanValue());
                return;
            }
            case 3: {
                AdminActivity adminActivity = (AdminActivity) target;
                ResponseWrapper responseWrapper = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(adminActivity, "this$0");
                // On Success, any page still attached under the ErrorPageFragment tag is removed
                // first so it does not cover the reloaded screen. The subscription flag is then
                // saved with apply, which writes asynchronously, before reload runs.
                if (responseWrapper instanceof ResponseWrapper.Success) {
                    Fragment fragment = adminActivity.getSupportFragmentManager().findFragmentByTag("ErrorPageFragment");
                    if (fragment != null) {
                        FragmentManager supportFragmentManager = adminActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                    adminActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", true).apply();
                    adminActivity.reload();
                    return;
                } else if (responseWrapper instanceof ResponseWrapper.Error) {
                    return;
                } else {
                    boolean empty = responseWrapper instanceof ResponseWrapper.Empty;
                    return;
                }
            }
            case 4: {
                OnboardingActivity onboardingActivity = (OnboardingActivity) target;
                ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
                OnboardingActivity.LaunchIntentFactory launchIntentFactory = OnboardingActivity.LaunchIntentFactory;
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                if (responseWrapper2 instanceof ResponseWrapper.Success) {
                    // The OTP page opens only for a Success that carries a user with a phone
                    // number; a null user or a null phone leaves the screen unchanged.
                    AuthUser authUser = (AuthUser) responseWrapper2.getData();
                    if (authUser != null) {
                        String phone = authUser.getPhone();
                        if (phone != null) {
                            onboardingActivity.showOtpPage(phone, false);
                        }
                    }
                    return;
                } else if (responseWrapper2 instanceof ResponseWrapper.Empty) {
                    return;
                } else {
                    boolean error = responseWrapper2 instanceof ResponseWrapper.Error;
                    return;
                }
            }
            case 5: {
                SplashActivity splashActivity = (SplashActivity) target;
                ResponseWrapper responseWrapper3 = (ResponseWrapper) obj;
                int initialState = SplashActivity.$stable;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                if (responseWrapper3 instanceof ResponseWrapper.Success) {
                    // For kind 5, a Success logs the user out and opens onboarding; every other
                    // result leaves the splash screen as it is.
                    AppUtils.INSTANCE.logoutAndOpenOnboarding(splashActivity);
                    return;
                } else if (responseWrapper3 instanceof ResponseWrapper.Error) {
                    return;
                } else {
                    boolean empty2 = responseWrapper3 instanceof ResponseWrapper.Empty;
                    return;
                }
            }
            case 6: {
                StaffListFragment staffListFragment = (StaffListFragment) target;
                ResponseWrapper responseWrapper4 = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(staffListFragment, "this$0");
                if (responseWrapper4 instanceof ResponseWrapper.Success) {
                    // The business info sits behind three nullable links. A null at any of them
                    // ends the branch with no dialog.
                    UserConfig userConfig = (UserConfig) responseWrapper4.getData();
                    UserDetails userDetails = userConfig == null ? null : userConfig.getUserDetails();
                    AllBusinessInfo allBusinessInfo = userDetails == null ? null : userDetails.getAllBusinessInfo();
                    if (allBusinessInfo == null) {
                        return;
                    }
                    // getData is read a second time here. Reaching this line means the first read
                    // returned a non-null UserConfig.
                    List<Subscription> subscriptions = ((UserConfig) responseWrapper4.getData()).getSubscriptions();
                    Context requireContext = staffListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Subscription subscription = null;
                    // The loop keeps the first FACE_BIOMETRIC subscription and stops there. With a
                    // null list, or a list that has no such entry, subscription stays null and no
                    // dialog is shown.
                    if (subscriptions != null) {
                        Iterator<Subscription> iterator = subscriptions.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Subscription next = iterator.next();
                            if (next.getType() == Subscription.Type.FACE_BIOMETRIC) {
                                subscription = next;
                                break;
                            }
                        }
                    }
                    int businessCount = allBusinessInfo.getBusinessCount();
                    int totalStaffCount = allBusinessInfo.getTotalStaffCount();
                    // Example: 12 staff across 2 businesses with a staff limit of 10 gives
                    // tv_staff_count the format arguments 12 and 10, and gives tv_business_staff
                    // the arguments 12 and 2.
                    if (subscription != null) {
                        int staffLimit = subscription.getStaffLimit();
                        View inflate = LayoutInflater.from(requireContext).inflate(R.layout.dialog_staff_unsubscribed, null, false);
                        // missingId is set before each lookup, so when a lookup returns null it
                        // names that view. If tv_footer is absent, the exception below reports
                        // tv_footer and no dialog appears.
                        int missingId = R.id.iv_close;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                        if (imageView != null) {
                            missingId = R.id.tv_business_staff;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_business_staff);
                            if (textView2 != null) {
                                missingId = R.id.tv_footer;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_footer);
                                if (textView3 != null) {
                                    missingId = R.id.tv_staff_count;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_staff_count);
                                    if (textView4 != null) {
                                        missingId = R.id.tv_subtitle;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtitle)) != null) {
                                            missingId = R.id.tv_title;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                                                // All six views exist at this point, so the inflated
                                                // root is cast to LinearLayout and used as the
                                                // dialog's content. show() builds and displays the
                                                // dialog before the texts are filled in.
                                                LinearLayout linearLayout = (LinearLayout) inflate;
                                                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext);
                                                builder.setView(linearLayout);
                                                AlertDialog dialog = builder.show();
                                                textView4.setText(requireContext.getString(R.string.staff_count, Integer.valueOf(totalStaffCount), Integer.valueOf(staffLimit)));
                                                textView2.setText(requireContext.getString(R.string.dialog_staff_unsubscribed_business_staff_detail, Integer.valueOf(totalStaffCount), Integer.valueOf(businessCount)));
                                                // The footer text, a space and the support number
                                                // are joined, and only the number carries the
                                                // ClickableLink span. Flag 0 sets no span flags.
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                                spannableStringBuilder.append((CharSequence) requireContext.getString(R.string.dialog_staff_unsubscribed_footer));
                                                spannableStringBuilder.append((CharSequence) " ");
                                                ClickableLink clickableLink = new ClickableLink(requireContext);
                                                AppUtils appUtils = AppUtils.INSTANCE;
                                                spannableStringBuilder.append(AppUtils.supportNumber, clickableLink, 0);
                                                textView3.setText(new SpannedString(spannableStringBuilder));
                                                // The close icon dismisses the dialog that is
                                                // already shown. The movement method set on the
                                                // footer is what lets the span receive taps.
                                                imageView.setOnClickListener(new DismissClickListener(dialog, 1));
                                                textView3.setMovementMethod(LinkMovementMethod.getInstance());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the lookups above returned null; the message
                        // carries the resource name of that view.
                        String resourceName = inflate.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return;
                } else if (responseWrapper4 instanceof ResponseWrapper.Error) {
                    return;
                } else {
                    boolean empty3 = responseWrapper4 instanceof ResponseWrapper.Empty;
                    return;
                }
            }
            default:
                FaceRecognitionActivity faceRecognitionActivity = (FaceRecognitionActivity) target;
                ResponseWrapper responseWrapper5 = (ResponseWrapper) obj;
                float value = FaceRecognitionActivity.density;
                Objects.requireNonNull(faceRecognitionActivity);
                if (responseWrapper5 instanceof ResponseWrapper.Success) {
                    // An empty list on Success means no staff exist. A full-screen error page with
                    // a log-out button is then added over android.R.id.content, and no camera or
                    // tracker is set up.
                    if (((List) responseWrapper5.getData()).isEmpty()) {
                        ErrorPageFragment errorPageFragment = ErrorPageFragment.Companion.newInstance(new ErrorPageFragment.Params(faceRecognitionActivity.getString(R.string.no_staff_added_title), faceRecognitionActivity.getString(R.string.no_staff_added_subtitle), null, faceRecognitionActivity.getString(R.string.log_out), false));
                        errorPageFragment.onSecondaryClick = new LoggingCallable(faceRecognitionActivity, 0);
                        FragmentManager supportFragmentManager2 = faceRecognitionActivity.getSupportFragmentManager();
                        FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                        transaction2.add(android.R.id.content, errorPageFragment, "ErrorPageFragment");
                        transaction2.commit();
                        return;
                    }
                    // This plain view is added first below, so it lies under the camera preview.
                    View view = new View(faceRecognitionActivity);
                    view.setBackgroundColor(-16777216);
                    // frameProcessor must exist before the CameraPreviewView, whose constructor
                    // takes it. The tracker handle is created afterwards and filled from the
                    // memory file in the app's data directory.
                    faceRecognitionActivity.frameProcessor = new FaceRecognitionCamera(faceRecognitionActivity);
                    faceRecognitionActivity.frameProcessor.activityHolder = new ActivityHolder(faceRecognitionActivity);
                    faceRecognitionActivity.cameraPreview = new CameraPreviewView(faceRecognitionActivity, faceRecognitionActivity.frameProcessor);
                    faceRecognitionActivity.frameProcessor.tracker = new FSDK.HTracker();
                    int loadResult = FSDK.LoadTrackerMemoryFromFile(faceRecognitionActivity.frameProcessor.tracker, Intrinsics.stringPlus(faceRecognitionActivity.getApplicationInfo().dataDir, "/Memory70.dat"));
                    // A nonzero load result is logged together with the stored KEY_VERSION_ID, and
                    // any error from logging is swallowed. With no stored version (-1) a new
                    // tracker is created in place; otherwise getConfig(true) is called on the view
                    // model.
                    if (loadResult != 0) {
                        int versionId = faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("KEY_VERSION_ID", -1);
                        AppUtils appUtils2 = AppUtils.INSTANCE;
                        try {
                            HashMap hashMap = new HashMap();
                            hashMap.put("result", Integer.valueOf(loadResult));
                            hashMap.put("versionId", Integer.valueOf(versionId));
                            CrashReporter.log("FaceRecognitionActivity.loadTrackerMemoryFromFile failed", hashMap, null);
                        } catch (Exception ignored) {
                        }
                        if (versionId == -1) {
                            int createResult = FSDK.CreateTracker(faceRecognitionActivity.frameProcessor.tracker);
                            if (createResult != 0) {
                                AppUtils appUtils3 = AppUtils.INSTANCE;
                                try {
                                    float value2 = FaceRecognitionActivity.density;
                                    HashMap hashMap2 = new HashMap();
                                    hashMap2.put("result", Integer.valueOf(createResult));
                                    CrashReporter.log("FaceRecognitionActivity.createTracker failed", hashMap2, null);
                                } catch (Exception ignored2) {
                                }
                                // A failed create only shows an error dialog with the code. Setup
                                // does not stop, and the steps below still run.
                                faceRecognitionActivity.showErrorDialog("Error creating tracker", createResult);
                            }
                        } else {
                            faceRecognitionActivity.recognitionViewModel.getConfig(true);
                        }
                    }
                    // SetTrackerMultipleParameters writes into errorPosition[0]. The array starts
                    // at 0, and any nonzero value is treated as an error position.
                    int[] errorPosition = new int[1];
                    FSDK.HTracker hTracker = faceRecognitionActivity.frameProcessor.tracker;
                    StringBuilder sb = new StringBuilder();
                    // The parameter string is a list of key=value pairs separated by semicolons.
                    // Fixed settings come first, and the per-user values follow Threshold=.
                    sb.append("ContinuousVideoFeed=true;FacialFeatureJitterSuppression=0;RecognitionPrecision=1;Threshold2=0.9995;ThresholdFeed=0.97;MemoryLimit=2000;HandleArbitraryRotations=false;DetermineFaceRotationAngle=false;InternalResizeWidth=70;FaceDetectionThreshold=3;Threshold=");
                    // Cached lens config, or the defaults when it is missing or unparsable
                    LensConfig lensConfig = null;
                    try {
                        String json = FirebaseRemoteConfig.getInstance().getString("lensConfig");
                        if (json.length() > 0) {
                            Object parsed = new Gson().fromJson(json, LensConfig.class);
                            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, LensConfig::class.java)");
                            lensConfig = (LensConfig) parsed;
                        }
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    if (lensConfig == null) {
                        lensConfig = new LensConfig();
                    }
                    List<Integer> userIds = lensConfig.getUserIds();
                    // An unset KEY_USER_ID (-1) is turned into null before userIds is checked, so
                    // -1 is never looked up as an id.
                    Object userId = Integer.valueOf(faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("KEY_USER_ID", -1));
                    if (!(((Number) userId).intValue() != -1)) {
                        userId = null;
                    }
                    // The configured threshold applies only to listed users; everyone else gets
                    // the one set in Change Threshold (0.996 until then).
                    sb.append(userIds.contains(userId) ? lensConfig.getThreshold() : faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getFloat("KEY_FACE_THRESHOLD_VALUE", 0.996f));
                    sb.append(";Learning=");
                    boolean learning;
                    // Learning is forced on while a staff member's face is being added. Otherwise
                    // the lens config is fetched and parsed again, falling back to defaults in the
                    // same way as the threshold lookup.
                    if (faceRecognitionActivity.staff != null) {
                        learning = true;
                    } else {
                        LensConfig learningConfig = null;
                        try {
                            String json = FirebaseRemoteConfig.getInstance().getString("lensConfig");
                            if (json.length() > 0) {
                                Object parsed = new Gson().fromJson(json, LensConfig.class);
                                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, LensConfig::class.java)");
                                learningConfig = (LensConfig) parsed;
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        if (learningConfig == null) {
                            learningConfig = new LensConfig();
                        }
                        learning = learningConfig.getLearning();
                    }
                    sb.append(learning);
                    sb.append(";DetectLiveness=");
                    sb.append(faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false));
                    sb.append(";LivenessFramesCount=");
                    // Only integration builds honour a stored LIVENESS_FRAME_COUNT; every other
                    // build always passes 10.
                    sb.append(BuildConfig.IS_INTEGRATION ? faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("LIVENESS_FRAME_COUNT", 10) : 10);
                    sb.append(";");
                    // Example: with the stored threshold 0.996, no staff, lens learning false,
                    // liveness off and 10 frames, the string ends
                    // Threshold=0.996;Learning=false;DetectLiveness=false;LivenessFramesCount=10;.
                    FSDK.SetTrackerMultipleParameters(hTracker, sb.toString(), errorPosition);
                    // A nonzero position is reported through LoggingCallable, with its exceptions
                    // swallowed, and then shown in an error dialog. Setup still continues.
                    if (errorPosition[0] != 0) {
                        AppUtils appUtils4 = AppUtils.INSTANCE;
                        LoggingCallable loggingCallable = new LoggingCallable(errorPosition, 1);
                        try {
                            loggingCallable.invoke();
                        } catch (Exception ignored3) {
                        }
                        faceRecognitionActivity.showErrorDialog("Error setting tracker parameters, position", errorPosition[0]);
                    }
                    // The window background is replaced with a default ColorDrawable before the
                    // camera views are attached.
                    faceRecognitionActivity.getWindow().setBackgroundDrawable(new ColorDrawable());
                    // When a staff member's face is being added, frame processing is stopped and a
                    // non-cancelable sheet is shown for that staff member. The sheet's listener is
                    // an ActivityRef on this activity.
                    if (faceRecognitionActivity.staff != null) {
                        if (faceRecognitionActivity.cameraPreview != null) {
                            faceRecognitionActivity.stopFrameProcessing();
                        }
                        Staff staff = faceRecognitionActivity.staff;
                        Intrinsics.checkNotNullParameter(staff, "staff");
                        AddFaceBottomSheetFragment addFaceBottomSheetFragment = new AddFaceBottomSheetFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_STAFF", staff);
                        addFaceBottomSheetFragment.setArguments(bundle);
                        addFaceBottomSheetFragment.listener = new ActivityRef(faceRecognitionActivity);
                        addFaceBottomSheetFragment.setCancelable(false);
                        addFaceBottomSheetFragment.show(faceRecognitionActivity.getSupportFragmentManager(), "AddFaceBottomSheetFragment");
                    }
                    // addContentView stacks each view over the ones added before it. The order is
                    // the plain view, then the full-size preview (-1 is MATCH_PARENT), then
                    // frameProcessor sized to its content (-2 is WRAP_CONTENT).
                    faceRecognitionActivity.container.setVisibility(View.VISIBLE);
                    faceRecognitionActivity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
                    faceRecognitionActivity.addContentView(faceRecognitionActivity.cameraPreview, new ViewGroup.LayoutParams(-1, -1));
                    faceRecognitionActivity.addContentView(faceRecognitionActivity.frameProcessor, new ViewGroup.LayoutParams(-2, -2));
                    // Business data is requested only after the tracker is configured and the
                    // camera views are in place.
                    faceRecognitionActivity.faceViewModel.fetchBusiness();
                }
                return;
        }
    }

    /**
     * The target comes first in the argument list and the kind second, the reverse of the field
     * order.
     */
    public ResultObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
