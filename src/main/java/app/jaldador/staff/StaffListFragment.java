/*
 * Shows a business's staff as a refreshable, searchable list and manages adding, retaking and
 * deleting their face enrollment. onCreateView builds the view binding by hand. onViewCreated
 * obtains the view models from the fragment's own store, attaches the observers, wires the
 * toolbar, search, swipe refresh and threshold button, and then loads the list. showStaffList
 * fills one GroupAdapter with up to three titled groups: face not configured, face configured and
 * deactivated. Each group is split into salary type sections by buildSections. Face capture runs
 * in FaceRecognitionActivity under request code 1000. A retake goes delete face, save staff,
 * reload list, then reopen capture, linked by pendingDeleteFaceStaffId.
 */
package app.jaldador.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChangeThresholdSheetBinding;
import app.binding.ListRefreshBinding;
import app.binding.ToolbarOverlayBinding;
import callbacks.RefreshListener;
import app.observer.ResponseObserver;
import app.jaldador.ui.ClickDispatcher;
import app.config.ConfigViewModel;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtils;
import app.analytics.BaseFragment;
import document.Document;
import document.ImageUrl;
import app.staff.face.FaceDeleter;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import app.item.HeaderItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.xwray.groupie.viewbinding.BindableItem;
import app.logout.LogoutViewModel;
import menu.MenuItemClickListener;
import attendance.Staff;
import app.jaldador.observers.ResultObserver;
import app.jaldador.observers.ViewStateObserver;
import staff.coroutines.StaffListViewModel;
import settings.SettingsViewModel;
import snackbar.SnackbarUtils;
import staffitems.StaffItem;
import staffitems.TitleItem;
import app.staff.subscription.SubscriptionViewModel;
import upload.UploadDocumentViewModel;

public final class StaffListFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Must be assigned before onViewCreated, since every view model lookup goes through
     * getViewModelFactory, which throws while this is null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned in onViewCreated and read directly by SearchTextWatcher, so it must not be used
     * before the view exists.
     */
    public StaffListViewModel staffListViewModel;

    public ConfigViewModel faceConfigViewModel;

    public SubscriptionViewModel subscriptionViewModel;

    public UploadDocumentViewModel uploadDocumentViewModel;

    public LogoutViewModel logoutViewModel;

    public SettingsViewModel settingsViewModel;

    /**
     * Assigned only in onCreateView. Every later use checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public ListRefreshBinding binding;

    /**
     * The staff whose face capture was last requested; onActivityResult uses its name in the
     * success snackbar.
     */
    public Staff addFaceStaff;

    // Staff whose face was deleted for a retake; face capture reopens for them once the refreshed list arrives.
    public Integer pendingDeleteFaceStaffId;

    /**
     * Created on the first getAdapter call and then reused, so clearing and refilling in
     * showStaffList always works on the adapter the RecyclerView holds.
     */
    public final Lazy<GroupAdapter> adapter =
            LazyKt.lazy(AdapterFactory.INSTANCE);

    // The "Viewed Staff List" event is sent only for the first list shown.
    public boolean isFirstLoad = true;

    /**
     * The observers are built once per fragment instance in the constructor. In onViewCreated they
     * are attached to the view lifecycle owner, so they stop receiving updates when the view is
     * destroyed.
     */
    public final StaffObserver faceConfigObserver;

    public final ResultObserver subscriptionObserver;

    public final ViewStateObserver staffListObserver;

    public final ResponseObserver settingsObserver;

    public final StaffObserver logoutObserver;

    public StaffListFragment() {
        int i = 0;
        this.faceConfigObserver = new StaffObserver(this, i);

        int i2 = 6;
        this.subscriptionObserver = new ResultObserver(this, i2);

        this.staffListObserver = new ViewStateObserver(this, i2);

        this.settingsObserver = new ResponseObserver(this, i2);

        int i3 = 1;
        this.logoutObserver = new StaffObserver(this, i3);
    }

    /**
     * Shows a loading sheet with the given text, then deletes the staff's face by its document id.
     * If FaceDeleter reports success, a copy of the staff is saved and the result is handled by
     * FaceConfigUploadObserver, which also receives the sheet. On failure the sheet is dismissed,
     * any pending retake is cancelled and a generic error toast is shown.
     */
    public final void deleteFace(Staff staff, String str) {
        DeletingFaceFragment deletingFaceFragment = new DeletingFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LOADING_TEXT", str);
        deletingFaceFragment.setArguments(bundle);
        deletingFaceFragment.show(getChildFragmentManager(), "DeleteFaceBottomSheetFragment");
        Context requireContext = requireContext();
        Document face = staff.getFace();
        Long faceId = face == null ? null : face.getId();
        // Throws NullPointerException when the staff has no face or the face has no id. The face
        // sheet that leads here is opened only for staff whose face is non-null.
        Intrinsics.checkNotNull(faceId);
        if (FaceDeleter.deleteFace(requireContext, faceId)) {
            StaffListViewModel staffListViewModel = this.staffListViewModel;
            if (staffListViewModel != null) {
                // The save result is observed with the fragment itself as lifecycle owner, not its
                // view lifecycle.
                staffListViewModel.saveStaff(Staff.copy(staff)).observe(this, new FaceConfigUploadObserver(this, staff, deletingFaceFragment));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
            throw null;
        }
        // Clearing the pending id stops the next list refresh from reopening face capture after a
        // failed delete.
        deletingFaceFragment.dismissAllowingStateLoss();
        this.pendingDeleteFaceStaffId = null;
        Toast.makeText(requireContext(), R.string.generic_error, 0).show();
    }

    /**
     * Groups the given staff by salary type, in the order SalaryType.values() returns them. Each
     * type with at least one member becomes a Section headed by its label. Types with no members
     * produce nothing, and staff with a null salary type match no type and are left out. For
     * example, three staff with types A, A and null give one section holding the two A rows. The
     * whole list is scanned once per salary type.
     */
    public final List<Group> buildSections(List<Staff> staffList) {
        ArrayList<Group> arrayList = new ArrayList<>();
        for (SalaryType salaryType : SalaryType.values()) {
            Context requireContext = requireContext();
            String salaryTypeName = SalaryLabels.salaryTypeName(requireContext, salaryType);
            ArrayList<Staff> arrayList2 = new ArrayList<>();
            for (Staff staff : staffList) {
                if (staff.getSalaryType() == salaryType) {
                    arrayList2.add(staff);
                }
            }
            Section staffSection = null;
            if (!arrayList2.isEmpty()) {
                Section selectableSection = new Section();
                selectableSection.setHeader(new HeaderItem(salaryTypeName));
                for (Staff staff : arrayList2) {
                    Document face = staff.getFace();
                    ImageUrl urls;
                    // The row gets no thumbnail when the staff has no face or the face has no
                    // URLs.
                    String thumbnail = face != null && (urls = face.getUrls()) != null ? urls.getThumbnail() : null;
                    BindableItem staffItem = new StaffItem(staff, thumbnail, new StaffItemClickHandler(staff, this));
                    // Attach the item to the section and notify about the inserted row.
                    staffItem.section = selectableSection;
                    // The count is read before the add, so the insert notification starts at the
                    // section's old size.
                    int itemCount = selectableSection.getItemCount();
                    selectableSection.children.add(staffItem);
                    selectableSection.notifyItemRangeInserted(itemCount, 1);
                    selectableSection.notifyChanged();
                }
                staffSection = selectableSection;
            }
            if (staffSection != null) {
                arrayList.add(staffSection);
            }
        }
        return arrayList;
    }

    /**
     * Clears and rebuilds the whole adapter from the latest list. On the first call it also sends
     * the staff counts. An empty list with an empty search leaves the screen for face recognition.
     * Otherwise the staff are placed in groups, and a pending retake is resumed.
     */
    public final void showStaffList(List<Staff> allStaff) {
        getAdapter().clear();
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
            // Counts all staff and those with a face. For example, five staff of whom two have
            // faces send Total 5 and Enrolled 2. A counter that wraps negative throws
            // ArithmeticException.
            int i = allStaff == null ? 0 : allStaff.size();
            int i2 = 0;
            if (!(allStaff == null || allStaff.isEmpty())) {
                int i3 = 0;
                for (Staff staff : allStaff) {
                    if ((staff.getFace() != null) && (i3 = i3 + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                i2 = i3;
            }
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            if (analyticsTracker != null) {
                analyticsTracker.trackEvent("Viewed Staff List", MapsKt.mapOf(new Pair("Total Staff Count", Integer.valueOf(i)), new Pair("Enrolled Staff Count", Integer.valueOf(i2))));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                throw null;
            }
        }
        ListRefreshBinding listRefreshBinding = this.binding;
        if (listRefreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CharSequence text = ((EditText) listRefreshBinding.headerBinding.inputField).getText();
        // This redirect applies only to a non-null empty list with no search text. An empty search
        // result keeps the screen, and a null list goes on to checkNotNull, which throws.
        if ((text == null || text.length() == 0) && (allStaff != null && allStaff.isEmpty())) {
            Context context = requireContext();
            // Face recognition is started without a KEY_STAFF extra and not for a result. The host
            // activity is finished, and no sections are built.
            startActivity(new Intent(context, FaceRecognitionActivity.class));
            requireActivity().finish();
            return;
        }
        Intrinsics.checkNotNull(allStaff);
        ArrayList<Staff> arrayList = new ArrayList<>();
        for (Staff staff2 : allStaff) {
            // isDeactivated is a nullable Boolean, so staff with a null value match neither the
            // FALSE checks of the first two groups nor the TRUE check of the third, and are not
            // shown.
            if (staff2.getFace() == null && Intrinsics.areEqual(staff2.isDeactivated(), Boolean.FALSE)) {
                arrayList.add(staff2);
            }
        }
        if (!arrayList.isEmpty()) {
            Section staffSection = new Section();
            // Each group title is formatted with the size of its group, for example 3 for three
            // active staff without a face.
            String string = getString(R.string.face_not_configured, Integer.valueOf(arrayList.size()));
            staffSection.setHeader(new TitleItem(string));
            staffSection.addAll(buildSections(arrayList));
            getAdapter().add(staffSection);
        }
        ArrayList<Staff> arrayList2 = new ArrayList<>();
        for (Staff staff3 : allStaff) {
            if (staff3.getFace() != null && Intrinsics.areEqual(staff3.isDeactivated(), Boolean.FALSE)) {
                arrayList2.add(staff3);
            }
        }
        if (!arrayList2.isEmpty()) {
            Section staffSection2 = new Section();
            String string2 = getString(R.string.face_configured, Integer.valueOf(arrayList2.size()));
            staffSection2.setHeader(new TitleItem(string2));
            staffSection2.addAll(buildSections(arrayList2));
            getAdapter().add(staffSection2);
        }
        ArrayList<Staff> arrayList3 = new ArrayList<>();
        for (Staff staff5 : allStaff) {
            // Deactivated staff form one group whether or not they have a face.
            if (Intrinsics.areEqual(staff5.isDeactivated(), Boolean.TRUE)) {
                arrayList3.add(staff5);
            }
        }
        if (!arrayList3.isEmpty()) {
            Section staffSection3 = new Section();
            String string3 = getString(R.string.deactivated_staff, Integer.valueOf(arrayList3.size()));
            staffSection3.setHeader(new TitleItem(string3));
            staffSection3.addAll(buildSections(arrayList3));
            getAdapter().add(staffSection3);
        }
        // Resumes a retake once the reloaded list contains the pending staff. If the staff is
        // missing, the id stays pending for the next list.
        Integer num = this.pendingDeleteFaceStaffId;
        if (num == null) {
            return;
        }
        Staff staff4 = null;
        for (Staff candidate : allStaff) {
            if (Intrinsics.areEqual(candidate.getId(), num)) {
                staff4 = candidate;
                break;
            }
        }
        if (staff4 == null) {
            return;
        }
        this.addFaceStaff = staff4;
        if (!startFaceRecognition(staff4)) {
            return;
        }
        // The pending id is cleared only after capture has actually started. If the device was
        // offline, a later list arrival tries again.
        this.pendingDeleteFaceStaffId = null;
    }

    /**
     * Returns false and shows a toast when offline. Otherwise it starts FaceRecognitionActivity
     * for a result with the staff under KEY_STAFF and request code 1000, which onActivityResult
     * checks for.
     */
    public final boolean startFaceRecognition(Staff staff) {
        AppUtils appUtils = AppUtils.INSTANCE;
        Context requireContext = requireContext();
        if (!appUtils.isNetworkConnected(requireContext)) {
            Toast.makeText(requireContext(), getString(R.string.add_face_network_error), 0).show();
            return false;
        }
        Intent intent = new Intent(requireContext(), FaceRecognitionActivity.class);
        intent.putExtra("KEY_STAFF", staff);
        startActivityForResult(intent, 1000);
        return true;
    }

    public final void showMessage(String str) {
        FragmentActivity requireActivity = requireActivity();
        ListRefreshBinding listRefreshBinding = this.binding;
        if (listRefreshBinding != null) {
            // The snackbar is shown against the binding's root layout, so this needs the view to
            // exist.
            SnackbarUtils.showSnackbar(requireActivity, str, this, listRefreshBinding.rootLayout);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Only successful captures started by startFaceRecognition come
        // here, so cancelled captures neither show the message nor reload.
        if (i == 1000 && i2 == -1) {
            Object[] objArr = new Object[1];
            Staff staff = this.addFaceStaff;
            // If no staff was stored, the name argument is null and the message is formatted with
            // it.
            objArr[0] = staff == null ? null : staff.getName();
            String string = getString(R.string.staff_configured, objArr);
            showMessage(string);
            StaffListViewModel staffListViewModel = this.staffListViewModel;
            if (staffListViewModel != null) {
                staffListViewModel.loadStaffList(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Finds each required child by id and builds the binding by hand. i always holds the id
        // being looked up, so a failure can report which view was missing. The search field and
        // header toolbar are looked up inside the toolbar view, not the root.
        View inflate = layoutInflater.inflate(R.layout.fragment_staff_list, viewGroup, false);
        int i = R.id.btn_change_threshold;
        BasicButton basicButton = (BasicButton) ViewBindings.findChildViewById(inflate, R.id.btn_change_threshold);
        if (basicButton != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                i = R.id.swipe_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_layout);
                if (swipeRefreshLayout != null) {
                    i = R.id.toolbar;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (findChildViewById != null) {
                        AppBarLayout appBarLayout = (AppBarLayout) findChildViewById;
                        i = R.id.et_search;
                        EditText editText = (EditText) ViewBindings.findChildViewById(findChildViewById, R.id.et_search);
                        if (editText != null) {
                            i = R.id.header_toolbar;
                            View findChildViewById2 = ViewBindings.findChildViewById(findChildViewById, R.id.header_toolbar);
                            if (findChildViewById2 != null) {
                                MaterialToolbar materialToolbar = (MaterialToolbar) findChildViewById2;
                                ChangeThresholdSheetBinding changeThresholdSheetBinding = new ChangeThresholdSheetBinding(appBarLayout, appBarLayout, editText, new ToolbarOverlayBinding(materialToolbar, materialToolbar, 1), 3);
                                this.binding = new ListRefreshBinding(linearLayout, basicButton, recyclerView, swipeRefreshLayout, changeThresholdSheetBinding);
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any required view is absent, naming it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every view model comes from the fragment's own ViewModelStore through the injected
        // factory, so repeated calls on the same fragment return the same instances.
        StaffListViewModel staffListViewModel = (StaffListViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(StaffListViewModel.class);
        this.staffListViewModel = staffListViewModel;
        staffListViewModel.getStaffListState().observe(getViewLifecycleOwner(), this.staffListObserver);
        ConfigViewModel configViewModel = (ConfigViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(ConfigViewModel.class);
        this.faceConfigViewModel = configViewModel;
        configViewModel.getLiveData().observe(getViewLifecycleOwner(), this.faceConfigObserver);
        SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SubscriptionViewModel.class);
        this.subscriptionViewModel = subscriptionViewModel;
        subscriptionViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this.subscriptionObserver);
        // This view model is only retrieved here; nothing observes it in this fragment.
        this.uploadDocumentViewModel = (UploadDocumentViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(UploadDocumentViewModel.class);
        LogoutViewModel logoutViewModel = (LogoutViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(LogoutViewModel.class);
        this.logoutViewModel = logoutViewModel;
        logoutViewModel.getLogoutState().observe(getViewLifecycleOwner(), this.logoutObserver);
        SettingsViewModel settingsViewModel = (SettingsViewModel) new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SettingsViewModel.class);
        this.settingsViewModel = settingsViewModel;
        settingsViewModel.getNortaTroLiveData().observe(getViewLifecycleOwner(), this.settingsObserver);
        ListRefreshBinding listRefreshBinding = this.binding;
        if (listRefreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialToolbar materialToolbar = (MaterialToolbar) ((ToolbarOverlayBinding) listRefreshBinding.headerBinding.titleView).overlayView;
        Bundle arguments = getArguments();
        // The toolbar title comes from the "REQUEST_CODE_BUSINESS" argument and is null when the
        // fragment has no arguments.
        materialToolbar.setTitle(arguments == null ? null : arguments.getString("REQUEST_CODE_BUSINESS"));
        ListRefreshBinding listRefreshBinding2 = this.binding;
        if (listRefreshBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialToolbar) ((ToolbarOverlayBinding) listRefreshBinding2.headerBinding.titleView).overlayView).setOnMenuItemClickListener(new MenuItemClickListener(this));
        ListRefreshBinding listRefreshBinding3 = this.binding;
        if (listRefreshBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listRefreshBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ListRefreshBinding listRefreshBinding4 = this.binding;
        if (listRefreshBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listRefreshBinding4.recyclerView.setAdapter(getAdapter());
        ListRefreshBinding listRefreshBinding5 = this.binding;
        if (listRefreshBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((EditText) listRefreshBinding5.headerBinding.inputField).addTextChangedListener(new SearchTextWatcher(this));
        ListRefreshBinding listRefreshBinding6 = this.binding;
        if (listRefreshBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listRefreshBinding6.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        StaffListViewModel staffListViewModel2 = this.staffListViewModel;
        if (staffListViewModel2 != null) {
            // The initial load is started only after all observers are attached, so its result
            // reaches staffListObserver.
            staffListViewModel2.loadStaffList(false);
            ListRefreshBinding listRefreshBinding7 = this.binding;
            if (listRefreshBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listRefreshBinding7.actionButton.getButton().setText("Change Threshold");
            ListRefreshBinding listRefreshBinding8 = this.binding;
            if (listRefreshBinding8 != null) {
                listRefreshBinding8.actionButton.getButton().setOnClickListener(new ClickDispatcher(this, 7));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
        throw null;
    }

    /**
     * The first call creates the adapter through AdapterFactory; later calls return the same
     * instance.
     */
    public final GroupAdapter getAdapter() {
        return this.adapter.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when the factory has not been assigned.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    public static final class Companion {

    }
}
