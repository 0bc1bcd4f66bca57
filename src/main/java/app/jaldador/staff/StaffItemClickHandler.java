/*
 * Runs when a staff row is tapped and chooses what to do from the staff's state. A subscribed
 * staff member with a face opens the face details sheet. One without a face starts face capture.
 * An unsubscribed, active staff member triggers a user config request on the subscription view
 * model. A deactivated one gets a toast. Whatever the branch, a "Clicked Staff" analytics event is
 * then sent and Unit is returned.
 */
package app.jaldador.staff;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;

import app.analytics.AnalyticsTracker;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import attendance.Staff;
import app.staff.subscription.SubscriptionViewModel;

public final class StaffItemClickHandler extends Lambda implements Function0 {

    public final Staff staff;

    public final StaffListFragment staffListFragment;

    public StaffItemClickHandler(Staff staff, StaffListFragment staffListFragment) {
        super(0);
        this.staff = staff;
        this.staffListFragment = staffListFragment;
    }


    @Override
    public final Object invoke() {
        // isFaceBiometricSubscribed is a nullable Boolean, so a null value counts as not
        // subscribed and falls through to the later checks.
        if (Intrinsics.areEqual(this.staff.isFaceBiometricSubscribed(), Boolean.TRUE)) {
            if (this.staff.getFace() != null) {
                StaffListFragment staffListFragment = this.staffListFragment;
                Staff staff = this.staff;
                StaffListFragment.Companion companion = StaffListFragment.Companion;
                staffListFragment.getClass();
                // The listener carries the staff and this fragment, so delete and retake actions
                // in the sheet act on this exact row.
                StaffFaceFragment.Listener listener = new FaceActionListener(staff, staffListFragment);
                StaffFaceFragment staffFaceFragment = new StaffFaceFragment();
                Bundle bundle = new Bundle();
                // The staff is passed as a Parcelable argument under KEY_STAFF. The listener is
                // set as a field, so it is not kept in the arguments bundle.
                bundle.putParcelable("KEY_STAFF", staff);
                staffFaceFragment.setArguments(bundle);
                staffFaceFragment.listener = listener;
                staffFaceFragment.show(staffListFragment.getChildFragmentManager(), "FaceDetailsBottomSheetFragment");
            } else {
                StaffListFragment staffListFragment2 = this.staffListFragment;
                // Storing the staff before starting capture lets onActivityResult name them in the
                // success message. It is stored even if startFaceRecognition then refuses because
                // the device is offline.
                staffListFragment2.addFaceStaff = this.staff;
                staffListFragment2.startFaceRecognition(this.staff);
            }
        } else if (!Intrinsics.areEqual(this.staff.isDeactivated(), Boolean.TRUE)) {
            SubscriptionViewModel subscriptionViewModel = this.staffListFragment.subscriptionViewModel;
            if (subscriptionViewModel != null) {
                subscriptionViewModel.getUserConfig(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
                throw null;
            }
        } else {
            Context context = this.staffListFragment.getContext();
            Fragment fragment = this.staffListFragment;
            Toast.makeText(context, fragment.getString(R.string.staff_deactivated_toast, fragment.getString(R.string.pagarbook)), 0).show();
        }
        Staff staff2 = this.staff;
        // The enrollment flag is read after the branch; none of the branches above changes the
        // face.
        boolean z = staff2.getFace() != null;
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        if (analyticsTracker != null) {
            SalaryType salaryType = staff2.getSalaryType();
            String salaryTypeName = salaryType == null ? null : salaryType.toString();
            // Null fields are replaced so the map has no null values: a missing id becomes 0, and
            // a missing name or salary type becomes an empty string. For example, a staff with id
            // 12, no name and no salary type is sent as 12, "", "" and the enrollment flag.
            analyticsTracker.trackEvent("Clicked Staff", MapsKt.mapOf(new Pair("Staff ID", staff2.getId() == null ? 0 : staff2.getId()), new Pair("Staff Name", staff2.getName() == null ? "" : staff2.getName()), new Pair("Salary Type", salaryTypeName == null ? "" : salaryTypeName), new Pair("Enrollment Status", Boolean.valueOf(z))));
            return Unit.INSTANCE;
        }
        // Reached only when the shared tracker instance is null; the click actions above have
        // already run by then.
        Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
        throw null;
    }
}
