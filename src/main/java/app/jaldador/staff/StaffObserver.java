/*
 * Observer for two staff-list results, chosen by mode. Mode 0 handles a config fetch: Success
 * stops the pull-to-refresh spinner and shows the returned staff list, Error only stops the
 * spinner, and Empty leaves it running. Any other mode handles a request whose Success logs the
 * user out and opens onboarding; its other results do nothing.
 */
package app.jaldador.staff;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import app.analytics.AppUtils;
import app.binding.ListRefreshBinding;
import model.ConfigData;
import kotlin.jvm.internal.Intrinsics;

public final class StaffObserver implements Observer {

    public final int mode;

    public final StaffListFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                StaffListFragment this$0 = this.owner;
                ResponseWrapper wrapper = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (wrapper instanceof ResponseWrapper.Success) {
                    // The binding must be set; a null one throws before the spinner or list is
                    // touched.
                    ListRefreshBinding listRefreshBinding = this$0.binding;
                    if (listRefreshBinding != null) {
                        listRefreshBinding.swipeRefresh.setRefreshing(false);
                        ConfigData configData = (ConfigData) wrapper.getData();
                        // Data without a staff list, or no data at all, passes null to
                        // showStaffList.
                        this$0.showStaffList(configData != null ? configData.getStaffList() : null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (wrapper instanceof ResponseWrapper.Empty) {
                } else if (wrapper instanceof ResponseWrapper.Error) {
                    ListRefreshBinding listRefreshBinding2 = this$0.binding;
                    if (listRefreshBinding2 != null) {
                        listRefreshBinding2.swipeRefresh.setRefreshing(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            default: {
                Fragment this$02 = this.owner;
                ResponseWrapper response = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (response instanceof ResponseWrapper.Success) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    FragmentActivity requireActivity = this$02.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // requireActivity throws if the fragment is no longer attached, so this result
                    // must arrive while it is.
                    appUtils.logoutAndOpenOnboarding(requireActivity);
                } else if (response instanceof ResponseWrapper.Empty) {
                } else if (response instanceof ResponseWrapper.Error) {
                }
            }
        }
    }

    /**
     * Mode 0 selects the config-fetch handling; every other value selects the logout handling.
     */
    public StaffObserver(StaffListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
