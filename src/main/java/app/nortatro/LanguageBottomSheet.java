/*
 * Bottom sheet that lists languages, marks the saved one and lets the user pick another.
 * onCreateView inflates the layout and builds the binding. onViewCreated relies on that binding
 * and on viewModelFactory; it gets the settings and language view models, registers observers, and
 * wires the list and the save button. populateLanguages rebuilds every row from a list. Each row's
 * LanguageSelectListener stores the new choice and calls populateLanguages again, so the selection
 * lives only in selectedLanguage and is redrawn from scratch.
 */
package app.nortatro;

import androidx.viewbinding.ViewBindings;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import java.util.List;

import com.xwray.groupie.GroupAdapter;
import analytics.BaseBottomSheetFragment;
import app.ui.binding.FlexLayoutBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.language.LanguageItem;
import app.language.LanguageViewModel;
import app.language.LocaleHelperKt;
import app.observer.ResponseObserver;
import settings.SettingsViewModel;
import app.jaldador.ui.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.jaldador.observers.ViewStateObserver;

public final class LanguageBottomSheet extends BaseBottomSheetFragment {
    public static final Companion companion = new Companion();
    /**
     * Must be assigned before onViewCreated runs, because a null value there throws
     * UninitializedPropertyAccessException.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public SettingsViewModel viewModel;
    /**
     * Set in onCreateView and read by onViewCreated, populateLanguages and LanguageSelectListener;
     * each of these throws if it is still null.
     */
    public FlexLayoutBinding binding;
    /**
     * Starts as the saved language and is replaced by each row tap. Rows are marked selected by
     * equals against it, so null marks no row.
     */
    public Language selectedLanguage;
    /**
     * Created on the first getAdapter call and kept for the fragment's lifetime, so
     * populateLanguages clears and refills the same adapter.
     */
    public final Lazy adapter = LazyKt.lazy(LanguageAdapterInitializer.INSTANCE);
    public final Lazy<ViewStateObserver> selectionObserver = LazyKt.lazy(() -> new ViewStateObserver(this, 5));
    public final ResponseObserver languagesObserver = new ResponseObserver(this, 4);
    public LanguageListener listener;

    public interface LanguageListener {
        void onAdminClicked();
    }

    public static final class Companion {}

    public LanguageBottomSheet() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_language, container, false);
        // missingId follows the lookup in progress, so the exception names the first required view
        // that is absent. For example, if btn_save is found but pb_save is not, the message names
        // pb_save.
        int missingId = R.id.btn_save;
        Button saveButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_save);
        if (saveButton != null) {
            missingId = R.id.pb_save;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_save);
            if (progressBar != null) {
                missingId = R.id.rv_language_grid;
                RecyclerView languageGrid = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_language_grid);
                if (languageGrid != null) {
                    LinearLayout root = (LinearLayout) (binding = new FlexLayoutBinding((LinearLayout) view, saveButton, progressBar, languageGrid, 2)).getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setOnShowListener(BottomSheetDialogExpandListener.INSTANCE);
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        ViewModel settingsModel = new ViewModelProvider(getViewModelStore(), factory).get(SettingsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(settingsModel, "ViewModelProvider(this, \u2026ngsViewModel::class.java)");
        SettingsViewModel viewModel = (SettingsViewModel) settingsModel;
        this.viewModel = viewModel;
        // Uses the view lifecycle owner, so this observer is removed when the view is destroyed.
        viewModel.getProfileLiveData().observe(getViewLifecycleOwner(), languagesObserver);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        selectedLanguage = LocaleHelperKt.getSavedLanguage(context);
        // This view model comes from the default provider without the injected factory. Its
        // languages value is observed with the fragment itself as owner, so that observation lasts
        // until the fragment is destroyed, not just its view.
        ViewModel languageModel = new ViewModelProvider(this).get(LanguageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(languageModel, "ViewModelProvider(this).\u2026ageViewModel::class.java)");
        ((LiveData) ((LanguageViewModel) languageModel).languages.getValue()).observe(this, (Observer) this.selectionObserver.getValue());
        FlexLayoutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView languageGrid = (RecyclerView) binding.extra;
        // The result is discarded; the call only throws IllegalStateException if the fragment is
        // not attached to a context.
        requireContext();
        languageGrid.setLayoutManager(new LinearLayoutManager(requireContext()));

        FlexLayoutBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding2.extra).setAdapter(getAdapter());

        FlexLayoutBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding3.container).setOnClickListener(new ClickDispatcher(this, 5));

    }


    public final GroupAdapter getAdapter() {
        return (GroupAdapter) this.adapter.getValue();
    }

    /**
     * Clears the adapter and adds one LanguageItem per language, flagged selected when it equals
     * selectedLanguage. For example, with three languages where the second is saved, the flags are
     * false, true, false, and an empty list leaves the grid empty. Each item gets its own listener
     * holding the whole list so that a tap can rebuild all rows. The adapter is then set on the
     * grid again.
     */
    public static final void populateLanguages(LanguageBottomSheet sheet, List languages) {
        sheet.getAdapter().clear();
        for (Language language : (List<Language>) languages) {
            sheet.getAdapter().add(new LanguageItem(language, Intrinsics.areEqual(sheet.selectedLanguage, language), new LanguageSelectListener(sheet, languages)));
        }
        FlexLayoutBinding flexLayoutBinding = sheet.binding;
        if (flexLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) flexLayoutBinding.extra).setAdapter(sheet.getAdapter());
    }
}
