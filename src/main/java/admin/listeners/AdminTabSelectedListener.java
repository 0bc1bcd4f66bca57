/*
 * Switches the admin screen's content when a tab is picked. Position 0 reloads the business view
 * through the activity, and position 1 opens the logs list for the same business. Any other
 * position, or a null tab, does nothing. The activity and business are fixed at construction, and
 * ResponseObserver creates one after a business loads.
 */
package admin.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.Business;
import com.google.android.material.tabs.TabLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import logs.LogsFragment;

public final class AdminTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final AdminActivity activity;

    public final Business business;

    public AdminTabSelectedListener(AdminActivity adminActivity, Business business2) {
        this.activity = adminActivity;
        this.business = business2;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab yields null here, so the checks below skip it without a NullPointerException.
        Integer valueOf = tab == null ? null : Integer.valueOf(tab.getPosition());
        if (valueOf != null) {
            if (valueOf.intValue() == 0) {
                AdminActivity adminActivity = (AdminActivity) this.activity;
                Business business2 = this.business;
                adminActivity.loadBusiness(business2);
            } else if (valueOf.intValue() == 1) {
                FragmentActivity fragmentActivity = this.activity;
                Business business3 = this.business;
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                String businessName = business3.getBusinessName();
                Fragment logsFragment = new LogsFragment();
                Bundle bundle = new Bundle();
                // LogsFragment gets the business name under this key; a null name is stored as is.
                bundle.putString("REQUEST_CODE_BUSINESS", businessName);
                logsFragment.setArguments(bundle);
                // add, not replace, puts a new LogsFragment on top of whatever fl_container
                // already holds each time tab 1 is selected.
                fragmentTransaction.add(R.id.fl_container, logsFragment, "LogsFragment");
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Leaving or reselecting a tab changes nothing; only a fresh selection reloads content.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
