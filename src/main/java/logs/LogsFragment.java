/*
 * Shows one day's attendance logs in a searchable list. onCreateView inflates the layout and
 * builds the binding, and onViewCreated then gets the view models, attaches observers to their
 * results, wires the toolbar, list, date label, buttons and search field, and finally requests
 * unsynced logs and the staff list. loadLogsForDate asks for one day's logs, populateAdapter
 * appends rows for entries that have logs, and SearchTextWatcher filters allLogs back into the
 * same adapter. The binding, view models and viewModelFactory start unset, and every access to
 * them throws until onCreateView and onViewCreated have assigned them.
 */
package logs;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import com.xwray.groupie.GroupAdapter;
import app.attendance.AttendanceViewModel;
import attendance.AttendanceLogResponseItem;
import app.analytics.BaseFragment;
import admin.listeners.DispatchingClickListener;
import admin.listeners.SettingsClickListener;
import kotlin.collections.CollectionsKt;
import app.binding.AppBarBinding;
import app.binding.SearchListBinding;
import app.binding.ToolbarOverlayBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import logs2.LogListAdapter;
import app.logout.LogoutViewModel;
import app.logs.LogsViewModel;
import app.observer.ResponseObserver;
import observers.StateObserver;
import app.staff.face.RetakeClickListener;
import settings.SettingsViewModel;
import snackbar.SnackbarUtils;
import staff.coroutines.StaffListViewModel;
import toolbar.MenuClickListener;
import upload.UploadDocumentViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.jaldador.observers.ViewStateObserver;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogsFragment extends BaseFragment {
    /**
     * Companion has no members.
     */
    public static final Companion Companion = new Companion();
    public LogoutViewModel exportViewModel;
    public SettingsViewModel settingsViewModel;
    public SearchListBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public LogsViewModel logsViewModel;
    public AttendanceViewModel attendanceViewModel;
    public StaffListViewModel staffListViewModel;
    public UploadDocumentViewModel uploadViewModel;
    /**
     * The adapter is created on first use and then kept on the fragment, so it outlives view
     * recreation and keeps its rows unless someone clears it.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * Starts at the moment the fragment is constructed. It is formatted into the date label and
     * reloaded by the search watcher when the query is cleared.
     */
    public Date selectedDate = new Date();
    /**
     * The search watcher filters this list, so while it is still empty any non-empty query shows
     * no rows.
     */
    public List<AttendanceLogResponseItem> allLogs = CollectionsKt.emptyList();
    /**
     * The observers are held as fields so that the same instances are registered in onViewCreated
     * each time the view is created.
     */
    public final SettingsResponseObserver staffObserver = new SettingsResponseObserver(this, 0);
    public final ViewStateObserver exportObserver = new ViewStateObserver(this, 4);
    public final StateObserver staffListObserver = new StateObserver(this, 2);
    public final ResponseObserver logsObserver = new ResponseObserver(this, 2);
    public final SettingsResponseObserver errorObserver = new SettingsResponseObserver(this, 1);

    /**
     * This throws if onViewCreated has not yet assigned logsViewModel. It also needs an attached
     * context, because requireContext throws otherwise.
     */
    public final void loadLogsForDate(Date date) {
        LogsViewModel logsViewModel = this.logsViewModel;
        if (logsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
            throw null;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(date, "<this>");
        // The pattern gives a four-digit year and zero-padded month and day. Locale.ENGLISH keeps
        // the text independent of the device language. SimpleDateFormat uses the default time
        // zone, so the day is the device's local day.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        Intrinsics.checkNotNullExpressionValue(day, "SimpleDateFormat(DATE_FO\u2026ale.ENGLISH).format(this)");
        // The result is reset to Empty before the request so observers see a cleared state first,
        // and any value the request posts is not overwritten afterwards.
        logsViewModel.getDayLogsResult().setValue(new ResponseWrapper.Empty<>());
        logsViewModel.getLogsByDay(requireContext, day);
    }

    // Only entries that carry at least one log are shown.
    public final void populateAdapter(List<AttendanceLogResponseItem> logsList) {
        // Rows are only appended, never cleared, so a caller that wants a fresh list must clear
        // the adapter first. For three entries with null, empty and two-item log lists, exactly
        // one row is added.
        for (AttendanceLogResponseItem attendanceLogResponseItem : logsList) {
            Collection logs = attendanceLogResponseItem.getLogs();
            if (!(logs == null || logs.isEmpty())) {
                getAdapter().add(new LogListAdapter(attendanceLogResponseItem));
            }
        }
    }

    /**
     * Needs both an attached activity and the binding; the snackbar is anchored on the root
     * layout.
     */
    public final void showPopup(String msg) {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout root = searchListBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        SnackbarUtils.showSnackbar(activity, msg, this, root);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_logs, container, false);
        int i = R.id.btn_sync;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_sync);
        if (button != null) {
            i = R.id.et_search;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_search);
            if (editText != null) {
                i = R.id.iv_next;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_next);
                if (imageView != null) {
                    i = R.id.iv_prev;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_prev);
                    if (imageView2 != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                        if (recyclerView != null) {
                            i = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbarView != null) {
                                // The toolbar id refers to an included layout whose root is an
                                // AppBarLayout, so the cast relies on that layout.
                                AppBarLayout appBarLayout = (AppBarLayout) toolbarView;
                                View headerView = ViewBindings.findChildViewById(toolbarView, R.id.header_toolbar);
                                if (headerView == null) {
                                    String resourceName = toolbarView.getResources().getResourceName(R.id.header_toolbar);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                MaterialToolbar materialToolbar = (MaterialToolbar) headerView;
                                // The single material toolbar fills both view slots of the overlay
                                // binding.
                                ToolbarOverlayBinding wrap = new ToolbarOverlayBinding(materialToolbar, materialToolbar, 1);
                                AppBarBinding wrap2 = new AppBarBinding(appBarLayout, wrap);
                                i = R.id.tv_date;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_date);
                                if (textView != null) {
                                    i = R.id.tv_error;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_error);
                                    if (textView2 != null) {
                                        LinearLayout root = (LinearLayout) inflate;
                                        // From here on binding is set, and every method that reads
                                        // it stops throwing.
                                        this.binding = new SearchListBinding(root, button, editText, imageView, imageView2, recyclerView, wrap2, textView, textView2);
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory viewModelFactory = getViewModelFactory();
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModel viewModel = new ViewModelProvider(viewModelStore, viewModelFactory).get(LogsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ogsViewModel::class.java)");
        (this.logsViewModel = (LogsViewModel) viewModel).getDayLogsResult().observe(getViewLifecycleOwner(), this.staffListObserver);
        LogsViewModel logsViewModel = this.logsViewModel;
        if (logsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
            throw null;
        }
        // The synced-logs result goes to errorObserver. It is reset and requested at the end of
        // this method.
        logsViewModel.getSyncedLogsResult().observe(getViewLifecycleOwner(), this.errorObserver);
        ViewModelProvider.Factory viewModelFactory2 = getViewModelFactory();
        ViewModelStore viewModelStore2 = getViewModelStore();
        ViewModel viewModel2 = new ViewModelProvider(viewModelStore2, viewModelFactory2).get(StaffListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this, \u2026istViewModel::class.java)");
        (this.staffListViewModel = (StaffListViewModel) viewModel2).getStaffListState().observe(getViewLifecycleOwner(), this.logsObserver);
        ViewModelProvider.Factory viewModelFactory3 = getViewModelFactory();
        ViewModelStore viewModelStore3 = getViewModelStore();
        ViewModel viewModel3 = new ViewModelProvider(viewModelStore3, viewModelFactory3).get(UploadDocumentViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel3, "ViewModelProvider(this, \u2026entViewModel::class.java)");
        // The upload and attendance view models are stored without observers.
        this.uploadViewModel = (UploadDocumentViewModel) viewModel3;
        ViewModelProvider.Factory viewModelFactory4 = getViewModelFactory();
        ViewModelStore viewModelStore4 = getViewModelStore();
        ViewModel viewModel4 = new ViewModelProvider(viewModelStore4, viewModelFactory4).get(AttendanceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel4, "ViewModelProvider(this, \u2026nceViewModel::class.java)");
        this.attendanceViewModel = (AttendanceViewModel) viewModel4;
        ViewModelProvider.Factory viewModelFactory5 = getViewModelFactory();
        ViewModelStore viewModelStore5 = getViewModelStore();
        ViewModel viewModel5 = new ViewModelProvider(viewModelStore5, viewModelFactory5).get(LogoutViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel5, "ViewModelProvider(this, \u2026outViewModel::class.java)");
        (this.exportViewModel = (LogoutViewModel) viewModel5).getLogoutState().observe(getViewLifecycleOwner(), this.exportObserver);
        ViewModelProvider.Factory viewModelFactory6 = getViewModelFactory();
        ViewModelStore viewModelStore6 = getViewModelStore();
        ViewModel viewModel6 = new ViewModelProvider(viewModelStore6, viewModelFactory6).get(SettingsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel6, "ViewModelProvider(this, \u2026ngsViewModel::class.java)");
        (this.settingsViewModel = (SettingsViewModel) viewModel6).getNortaTroLiveData().observe(getViewLifecycleOwner(), this.staffObserver);
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = (MaterialToolbar) searchListBinding.appBarBinding.toolbarBinding.overlayView;
        Bundle arguments = getArguments();
        // The title comes from the REQUEST_CODE_BUSINESS argument. With no arguments bundle the
        // title is set to null.
        toolbar.setTitle(arguments == null ? null : arguments.getString("REQUEST_CODE_BUSINESS"));
        SearchListBinding searchListBinding2 = this.binding;
        if (searchListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialToolbar) searchListBinding2.appBarBinding.toolbarBinding.overlayView).setOnMenuItemClickListener(new MenuClickListener(this));
        SearchListBinding searchListBinding3 = this.binding;
        if (searchListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = searchListBinding3.recyclerView;
        requireContext();
        // The list scrolls top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        SearchListBinding searchListBinding4 = this.binding;
        if (searchListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchListBinding4.recyclerView.setAdapter(getAdapter());
        SearchListBinding searchListBinding5 = this.binding;
        if (searchListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The label shows the unpadded day, short month name, four-digit year and short weekday,
        // formatted in English and the default time zone.
        searchListBinding5.titleText.setText(new SimpleDateFormat("d MMM, yyyy | EEE", Locale.ENGLISH).format(this.selectedDate));
        SearchListBinding searchListBinding6 = this.binding;
        if (searchListBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The sync button's click handler is a SettingsClickListener built with this fragment and
        // the argument 3.
        searchListBinding6.submitButton.setOnClickListener(new SettingsClickListener(this, 3));
        SearchListBinding searchListBinding7 = this.binding;
        if (searchListBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = searchListBinding7.searchField;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.etSearch");
        // Every edit of the search field runs SearchTextWatcher.afterTextChanged, which either
        // reloads the selected day or refilters allLogs.
        textView.addTextChangedListener(new SearchTextWatcher(this));
        SearchListBinding searchListBinding8 = this.binding;
        if (searchListBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The two image controls get listeners built with this fragment and the arguments 5 and 2.
        searchListBinding8.clearIcon.setOnClickListener(new DispatchingClickListener(this, 5));
        SearchListBinding searchListBinding9 = this.binding;
        if (searchListBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchListBinding9.closeIcon.setOnClickListener(new RetakeClickListener(this, 2));
        LogsViewModel logsViewModel2 = this.logsViewModel;
        if (logsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
            throw null;
        }
        // As with the day logs, the result is reset to Empty before the request so a posted value
        // is not overwritten. The false argument asks for logs that are not synced.
        logsViewModel2.getSyncedLogsResult().setValue(new ResponseWrapper.Empty<>());
        logsViewModel2.getLogsBySynced(false);
        StaffListViewModel staffListViewModel2 = this.staffListViewModel;
        if (staffListViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
            throw null;
        }
        // The staff list is loaded last, after every observer has been attached, so its state
        // reaches logsObserver.
        staffListViewModel2.loadStaffList(false);
    }

    /**
     * The first call runs AdapterFactory.invoke, and later calls return that same adapter.
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * adapter.
     */
    public final GroupAdapter getAdapter() {
        return (GroupAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Throws unless viewModelFactory was assigned before onViewCreated runs, since that method
     * calls this six times.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        return factory;
    }

    public final void setSyncVisible(boolean visible) {
        // Throws if called before onCreateView has set the binding.
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE also frees the button's layout space.
        searchListBinding.submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds no members or state.
     */
    public static final class Companion {
    }
}
