/*
 * Filters the logs list as the user types. An empty query asks the fragment to reload the selected
 * day, while any other query rebuilds the adapter from the fragment's allLogs, keeping entries
 * whose name contains the query regardless of case.
 */
package logs;

import android.text.Editable;
import android.text.TextWatcher;

import attendance.AttendanceLogResponseItem;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final LogsFragment fragment;

    public SearchTextWatcher(LogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CharSequence charSequence;
        // Null or empty text does not clear the adapter here. It relies on loadLogsForDate, which
        // resets the day result and requests that day's logs again.
        if (s == null) {
            charSequence = null;
        } else {
            charSequence = s.toString();
        }
        if (charSequence == null || charSequence.length() == 0) {
            LogsFragment logsFragment = this.fragment;
            logsFragment.loadLogsForDate(logsFragment.selectedDate);
            return;
        }
        LogsFragment logsFragment = this.fragment;
        // Clearing first is needed because populateAdapter only appends; without it the old rows
        // would stay under the filtered ones.
        logsFragment.getAdapter().clear();
        LogsFragment logsFragment2 = this.fragment;
        Iterable allLogs = logsFragment2.allLogs;
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : allLogs) {
            String name = ((AttendanceLogResponseItem) obj).getName();
            boolean bool;
            if (name == null) {
                bool = false;
            } else {
                // Both sides are lowercased with Locale.ROOT so matching does not depend on the
                // device language; the query rA matches a name containing Ra.
                String lowerCase = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
                String valueOf = String.valueOf(s);
                String lowerCase2 = valueOf.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.String).toLowerCase(Locale.ROOT)");
                bool = StringsKt.contains(lowerCase, lowerCase2, false);
            }
            // An entry in allLogs with a null name leaves bool false, so it is not matched.
            if (bool) {
                arrayList.add(obj);
            }
        }
        // Matching entries that carry no logs are still dropped by populateAdapter.
        logsFragment2.populateAdapter(arrayList);
    }
}
