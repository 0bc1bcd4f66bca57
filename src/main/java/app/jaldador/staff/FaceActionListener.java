/*
 * Handles the three actions of the face details sheet for one staff member, on behalf of the
 * StaffListFragment that opened it. Each action first logs the staff with an action name. Delete
 * and retake both stop with a short toast when the device is offline. Delete only opens a
 * confirmation dialog, whose buttons carry their own listeners. Retake marks the staff as pending
 * in the fragment and starts the face deletion at once, so that the fragment can reopen face
 * capture when the refreshed list arrives.
 */
package app.jaldador.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelvonor.pagarbook.jaldador.R;

import logs2.LogActionClickListener;
import app.binding.ConfirmationDialogBinding;
import app.analytics.AppUtils;
import admin.listeners.SettingsClickListener;
import logging.Logger;
import attendance.Staff;

public final class FaceActionListener implements StaffFaceFragment.Listener {

    public final Staff staff;

    public final StaffListFragment staffListFragment;

    public FaceActionListener(Staff staff, StaffListFragment staffListFragment) {
        this.staff = staff;
        this.staffListFragment = staffListFragment;
    }

    @Override // StaffFaceFragment.Listener
    public final void onDeletePhoto() {
        Logger.log(this.staff, "Delete");
        AppUtils appUtils = AppUtils.INSTANCE;
        Context requireContext = this.staffListFragment.requireContext();
        // The offline check runs before any dialog is built, so no confirmation is shown without a
        // network.
        if (!appUtils.isNetworkConnected(requireContext)) {
            Toast.makeText(this.staffListFragment.requireContext(), this.staffListFragment.getString(R.string.delete_face_network_error), 0).show();
            return;
        }
        StaffListFragment.Companion companion = StaffListFragment.Companion;
        // The dialog reuses a generic confirmation layout, so its title, subtitle and button
        // labels are set here. The primary button is labelled cancel and the secondary button
        // delete.
        ConfirmationDialogBinding inflate = ConfirmationDialogBinding.inflate(LayoutInflater.from(this.staffListFragment.requireContext()));
        inflate.titleView.setText(R.string.dialog_delete_photo_title);
        inflate.subtitleView.setText(R.string.dialog_delete_photo_subtitle);
        ((Button) inflate.primaryButton).setText(R.string.cancel);
        ((Button) inflate.secondaryButton).setText(R.string.delete);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.staffListFragment.requireContext());
        builder.setView(inflate.getRootLayout());
        // show() both creates and displays the dialog. The listeners are attached afterwards
        // because each one needs the created dialog instance.
        AlertDialog create = builder.show();
        ((Button) inflate.primaryButton).setOnClickListener(new SettingsClickListener(create, 8));
        ((Button) inflate.secondaryButton).setOnClickListener(new LogActionClickListener(this.staffListFragment, this.staff, create, 1));
        inflate.closeIcon.setOnClickListener(new DismissClickListener(create, 0));
    }

    @Override // StaffFaceFragment.Listener
    public final void onDismiss() {
        Logger.log(this.staff, "Dismiss");
    }

    @Override // StaffFaceFragment.Listener
    public final void onRetakePhoto() {
        Logger.log(this.staff, "Retake");
        AppUtils appUtils = AppUtils.INSTANCE;
        Context requireContext = this.staffListFragment.requireContext();
        if (!appUtils.isNetworkConnected(requireContext)) {
            Toast.makeText(this.staffListFragment.requireContext(), this.staffListFragment.getString(R.string.retake_face_network_error), 0).show();
            return;
        }
        StaffListFragment staffListFragment = this.staffListFragment;
        // The pending id must be set before deleteFace runs. showStaffList later reads it to find
        // this staff in the reloaded list and start capture, and deleteFace clears it again if the
        // delete fails.
        staffListFragment.pendingDeleteFaceStaffId = this.staff.getId();
        StaffListFragment staffListFragment2 = this.staffListFragment;
        Staff staff = this.staff;
        String string = staffListFragment2.getString(R.string.retaking_face);
        // The loading text passed here becomes the label of the deletion bottom sheet.
        staffListFragment2.deleteFace(staff, string);
    }
}
