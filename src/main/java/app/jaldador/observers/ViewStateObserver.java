/*
 * Routes each LiveData emission to one screen's update code, chosen by the type fixed at
 * construction. It casts both the stored target and the emitted value to what that screen expects.
 * Most handlers take a ResponseWrapper and react to its Success, Error or Empty state, while the
 * errors, languages and menu handlers take a List or a Boolean instead. The observer keeps no
 * state beyond its two final fields, so each instance serves one screen.
 */
package app.jaldador.observers;

import android.app.Activity;
import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.analytics.AppUtils;
import app.binding.ListRefreshBinding;
import app.nortatro.LanguageBottomSheet;
import app.jaldador.staff.StaffListFragment;
import app.item.LoadingItem;
import app.ui.binding.ListBinding;
import app.dialog.ProgressBarDialog;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import logs.LogsFragment;

import java.util.List;

/** One observer class shared by several screens; {@code type} selects which screen's handler runs. */
public final class ViewStateObserver implements Observer {
    /**
     * Selects the handler: 0 errors list, 2 menu item visibility (1, the HTTP inspector's
     * transaction title, is left out: it needs the library's private binding), 3 admin
     * logout, 4 logs logout, 5 languages, 6 staff list, any other value face recognition. The
     * target must be of the class that handler casts to, or a ClassCastException is thrown.
     */
    public final int type;
    /**
     * The screen object the handler updates: a fragment, activity, bottom sheet or Menu, depending
     * on type.
     */
    public final Object target;

    public ViewStateObserver(Object obj, int switching_field) {
        this.type = switching_field;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ErrorsFragment fragment = (ErrorsFragment) this.target;
                List list = (List) obj;
                // If either the adapter or the binding has not been set yet, Kotlin's
                // UninitializedPropertyAccessException is thrown, naming the missing property.
                ThrowableListAdapter adapter = fragment.errorsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorsAdapter");
                    throw null;
                }
                // The emitted list replaces the adapter's data wholesale, so a full refresh is
                // signalled rather than per-item changes.
                adapter.throwables = list;
                adapter.notifyDataSetChanged();
                ListBinding binding = fragment.errorsBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorsBinding");
                    throw null;
                }
                ((LinearLayout) binding.group).setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            }
            case 2: {
                Menu menu = (Menu) this.target;
                Boolean visible = (Boolean) obj;
                MenuItem item = menu.findItem(R.id.encode_url);
                // A null Boolean would fail here on unboxing with a NullPointerException.
                item.setVisible(visible);
                return;
            }
            case 3: {
                AdminActivity activity = (AdminActivity) this.target;
                ResponseWrapper wrapper = (ResponseWrapper) obj;
                // Only Success acts, logging the user out and opening onboarding. Error, Empty and
                // any other state change nothing.
                if (wrapper instanceof ResponseWrapper.Success) {
                    AppUtils.INSTANCE.logoutAndOpenOnboarding(activity);
                } else if (!(wrapper instanceof ResponseWrapper.Error)) {
                    boolean isLoading = wrapper instanceof ResponseWrapper.Empty;
                }
                return;
            }
            case 4: {
                Fragment fragment = (LogsFragment) this.target;
                ResponseWrapper wrapper = (ResponseWrapper) obj;
                // Same as the admin case, but the activity comes from requireActivity, which
                // throws IllegalStateException if the fragment is not attached at that moment.
                if (wrapper instanceof ResponseWrapper.Success) {
                    AppUtils utils = AppUtils.INSTANCE;
                    FragmentActivity activity = fragment.requireActivity();
                    utils.logoutAndOpenOnboarding(activity);
                } else if (!(wrapper instanceof ResponseWrapper.Error)) {
                    boolean isLoading = wrapper instanceof ResponseWrapper.Empty;
                }
                return;
            }
            case 5: {
                LanguageBottomSheet sheet = (LanguageBottomSheet) this.target;
                List list = (List) obj;
                // The list is handed whole to the sheet's static populate method, and this
                // observer does no filtering.
                LanguageBottomSheet.populateLanguages(sheet, list);
                return;
            }
            case 6: {
                StaffListFragment fragment = (StaffListFragment) this.target;
                ResponseWrapper wrapper = (ResponseWrapper) obj;
                // Clearing first, for every state, removes both the old rows and any loading
                // placeholder from an earlier Empty emission, so they never stack up.
                fragment.getAdapter().clear();
                // Success stops the pull-to-refresh spinner and shows the payload, cast to List,
                // through the fragment.
                if (wrapper instanceof ResponseWrapper.Success) {
                    ListRefreshBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.swipeRefresh.setRefreshing(false);
                    fragment.showStaffList((List) wrapper.getData());
                } else if (wrapper instanceof ResponseWrapper.Empty) {
                    fragment.getAdapter().add(new LoadingItem());
                } else if (wrapper instanceof ResponseWrapper.Error) {
                    ListRefreshBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            default: {
                FaceRecognitionActivity activity = (FaceRecognitionActivity) this.target;
                ResponseWrapper wrapper = (ResponseWrapper) obj;
                // Empty shows the progress dialog. Success and Error both hide it and reload the
                // staff list, and any other state does nothing.
                if (!(wrapper instanceof ResponseWrapper.Success) && !(wrapper instanceof ResponseWrapper.Error)) {
                    if (wrapper instanceof ResponseWrapper.Empty) {
                        ProgressBarDialog helper = activity.progressDialog;
                        Dialog dialog = (AlertDialog) helper.dialog;
                        // The dialog is shown only if it exists, is not already up and its host
                        // activity is not finishing.
                        if (dialog != null && !dialog.isShowing()) {
                            Activity host = (Activity) helper.mActivity;
                            if (host == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            if (!host.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                } else {
                    ProgressBarDialog helper = activity.progressDialog;
                    if (helper != null) {
                        AlertDialog dialog = (AlertDialog) helper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // The reload runs after a Success or an Error alike, whether or not a dialog
                    // was dismissed.
                    activity.cameraViewModel.loadStaffList(false);
                }
                return;
            }
        }
    }
}
