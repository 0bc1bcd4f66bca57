/*
 * Static helpers shared by the admin tests. seedOwner writes one business user and its business to
 * the BackendServer. openAdmin signs in through TestUtil and waits until the admin screen settles
 * on either its first tab or its subscription error page. tab, staffList and rows read what the
 * screen shows, and rows flattens a Groupie adapter into strings so a test can compare a whole
 * list in one assertEquals.
 */
package com.pelvonor.pagarbook.jaldador.admin;

import androidx.fragment.app.Fragment;

import app.item.HeaderItem;
import app.item.LoadingItem;
import app.jaldador.staff.StaffListFragment;
import app.nortatro.SettingsItem;
import attendance.AttendanceLog;
import backend.BackendServer;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.viewbinding.BindableItem;
import java.util.ArrayList;
import java.util.List;
import logs2.LogListAdapter;
import staffitems.StaffItem;
import staffitems.TitleItem;

/** Shared steps of the admin-side tests: the business owner the stand-in knows, signing in, reading lists. */
public final class AdminScreens {
    /**
     * Tests pass this same value to grantSubscription so that the subscription applies to the
     * owner who signs in.
     */
    public static final String PHONE = "9876543210";

    private AdminScreens() {}

    /** The owner of "Demo Business" (role business); the test adds staff and grants the subscription. */
    public static void seedOwner(BackendServer backend) {
        backend.addUser(PHONE, "Demo Owner", "business");
        backend.addBusiness(PHONE, "Demo Business");
    }

    /** Signs in through onboarding, which opens the admin screen; waits for its home or a subscription page. */
    public static AdminActivity openAdmin(BackendServer backend) throws Exception {
        // The cast throws ClassCastException if sign-in ends on any activity other than
        // AdminActivity.
        AdminActivity admin = (AdminActivity) TestUtil.signIn(backend, PHONE);
        // Either outcome ends the wait: a resumed fragment in fl_container for the home, or the
        // ErrorPageFragment; the isResumed check keeps it from returning while the tab is still
        // attaching.
        TestUtil.waitUntil(() -> (tab(admin) != null && tab(admin).isResumed()) || admin.getSupportFragmentManager().findFragmentByTag("ErrorPageFragment") != null);
        TestUtil.settle();
        return admin;
    }

    public static Fragment tab(AdminActivity admin) {
        return admin.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public static StaffListFragment staffList(AdminActivity admin) {
        // Casting null gives null, which tests read as the list not being shown; if LogsFragment
        // is in the container, this cast throws instead.
        return (StaffListFragment) tab(admin);
    }

    /** The rows of a list as text: titles, headers, staff names, settings rows, log cards. */
    public static List<String> rows(GroupAdapter adapter) {
        List<String> rows = new ArrayList<>();
        // Items are matched by type in order, and any unknown type falls back to its simple class
        // name, so an unexpected row still shows up in a failed assertion.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BindableItem item = adapter.getItem(i);
            if (item instanceof TitleItem) {
                rows.add(((TitleItem) item).title);
            } else if (item instanceof HeaderItem) {
                rows.add(((HeaderItem) item).text);
            } else if (item instanceof StaffItem) {
                rows.add(((StaffItem) item).staff.getName());
            } else if (item instanceof SettingsItem) {
                // A settings row becomes "title: subtitle".
                rows.add(((SettingsItem) item).title + ": " + ((SettingsItem) item).subtitle);
            } else if (item instanceof LoadingItem) {
                rows.add("loading");
            } else if (item instanceof LogListAdapter) {
                // A log card becomes its group name (String.valueOf turns a null name into "null")
                // followed by each log's description; for example, a group with two logs gives
                // "name | first | second".
                StringBuilder card = new StringBuilder(String.valueOf(((LogListAdapter) item).logGroup.getName()));
                for (AttendanceLog log : ((LogListAdapter) item).logGroup.getLogs()) {
                    card.append(" | ").append(log.getDescription());
                }
                rows.add(card.toString());
            } else {
                rows.add(item.getClass().getSimpleName());
            }
        }
        return rows;
    }

    public static StaffItem staffRow(GroupAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof StaffItem && name.equals(((StaffItem) adapter.getItem(i)).staff.getName())) {
                return (StaffItem) adapter.getItem(i);
            }
        }
        // The message lists every row, so a missing name shows what the list held instead.
        throw new AssertionError("no row for " + name + " in " + rows(adapter));
    }
}
