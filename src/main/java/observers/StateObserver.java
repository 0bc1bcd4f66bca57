package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import java.util.List;

import app.item.LoadingItem;
import attendance.AttendanceLogResponse;
import attendance.AttendanceLogResponseItem;
import kotlin.collections.CollectionsKt;
import logs.LogsFragment;

/**
 * Shows one day's logs on the logs screen: a loading row while they load, then a card per staff
 * member (kept in allLogs for the search), or the error text when the day has none.
 */
public final class StateObserver implements Observer<ResponseWrapper<AttendanceLogResponse>> {
    public final LogsFragment fragment;
    public final int kind;

    public StateObserver(LogsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ResponseWrapper<AttendanceLogResponse> response) {
        fragment.getAdapter().clear();
        fragment.binding.subtitleText.setVisibility(response instanceof ResponseWrapper.Error ? View.VISIBLE : View.GONE);
        if (response instanceof ResponseWrapper.Empty) {
            fragment.getAdapter().add(new LoadingItem());
        } else if (response instanceof ResponseWrapper.Success) {
            List<AttendanceLogResponseItem> staff = response.getData() == null ? null : response.getData().getStaff();
            fragment.allLogs = staff == null ? CollectionsKt.emptyList() : staff;
            fragment.populateAdapter(fragment.allLogs);
        } else {
            fragment.allLogs = CollectionsKt.emptyList();
        }
    }
}
