package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jaldador.staff.StaffListFragment;

/** Pull to refresh on the staff list: syncs the face config, whose staff then fill the list. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StaffListFragment fragment;

    public RefreshListener(StaffListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.faceConfigViewModel.getConfig(false);
    }
}
