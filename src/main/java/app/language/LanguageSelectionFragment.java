/*
 * A language picker screen: a two-column grid of LanguageItem cards above a continue button.
 * onViewCreated obtains LanguageViewModel and observes its languages live data with a lazily built
 * DispatchingObserver. populateLanguages clears the shared adapter and rebuilds every card from
 * selectedLanguage. Tapping a card runs LanguageSelectedAction, which updates selectedLanguage and
 * repopulates the grid; the continue button is handled by DispatchingClickListener type 8. binding
 * is set in onCreateView, and every later step throws UninitializedPropertyAccessException if it
 * is still null.
 */
package app.language;

import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import java.util.List;

import com.xwray.groupie.GroupAdapter;
import app.analytics.BaseFragment2;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.binding.ListBinding;
import observers.DispatchingObserver;
import admin.listeners.DispatchingClickListener;

public final class LanguageSelectionFragment extends BaseFragment2 {

    public static final Companion companion = new Companion();

    public static final class Companion {}

    public interface LanguageSelectionListener {
        void onFinished();
    }

    /**
     * Holds the inflated views: group is the continue button and content is the RecyclerView.
     */
    public ListBinding binding;
    /**
     * Null until the first tap. It is compared with each language by equality to decide which card
     * is marked selected.
     */
    public Language selectedLanguage;
    public LanguageSelectionListener listener;
    /**
     * One GroupAdapter is created on first use and reused by every repopulation.
     */
    public final Lazy adapter;
    /**
     * Created once on first access in onViewCreated, so observing again for a new view reuses the
     * same observer instance.
     */
    public final Lazy observer;

    public LanguageSelectionFragment() {
        AdapterInitializer initializer = AdapterInitializer.instance;
        this.adapter = LazyKt.lazy(initializer);
        // Its invoke returns a DispatchingObserver of type 5 bound to this fragment, which becomes
        // the observer of the languages live data.
        final class ViewModelFactory extends Lambda implements Function0 {
            public ViewModelFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LanguageSelectionFragment fragment = LanguageSelectionFragment.this;
                return new DispatchingObserver(fragment, 5);
            }
        }
        ViewModelFactory factory = new ViewModelFactory();
        this.observer = LazyKt.lazy(factory);
    }

    /**
     * Static helper that takes the fragment explicitly and needs binding to be set. Example: with
     * [bn, en] and selectedLanguage equal to en, the adapter gets two items, bn unselected and en
     * selected; with selectedLanguage null, no item is selected.
     */
    public static final void populateLanguages(LanguageSelectionFragment fragment, List languages) {
        // Clearing first keeps repeated calls from appending duplicate cards to the grid.
        fragment.getAdapter().clear();
        for (Language language : (List<Language>) languages) {
            // Each item gets its own LanguageSelectedAction, and all of them hold the same list,
            // so any tap can rebuild the full grid.
            LanguageItem item = new LanguageItem(language, Intrinsics.areEqual(fragment.selectedLanguage, language), new LanguageSelectedAction(fragment, languages));
            fragment.getAdapter().add(item);
        }

        ListBinding listBinding = fragment.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((RecyclerView) listBinding.content).setAdapter(fragment.getAdapter());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_select_language, container, false);
        // id follows the last lookup, so the thrown message names the first missing view among
        // btn_continue, rv_language_grid and tv_subtitle.
        int id = R.id.btn_continue;
        BasicButton button = (BasicButton) ViewBindings.findChildViewById(view, R.id.btn_continue);
        if (button != null) {
            id = R.id.rv_language_grid;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_language_grid);
            if (recyclerView != null) {
                id = R.id.tv_subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
                if (subtitle != null) {
                    ListBinding listBinding = new ListBinding(view, button, recyclerView, subtitle);
                    this.binding = listBinding;
                    View rootLayout = listBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                    return rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ListBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((BasicButton) listBinding.group).getButton().setText(R.string.txt_continue);

        listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) listBinding.content).setLayoutManager(new GridLayoutManager(this.requireContext(), 2));

        listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((BasicButton) listBinding.group).getButton().setOnClickListener(new DispatchingClickListener(this, 8));

        // Scoped to this fragment, so the same LanguageViewModel and its loaded list survive
        // configuration changes for as long as the fragment lives.
        ViewModel viewModel = new ViewModelProvider(this).get(LanguageViewModel.class);

        // The first getValue on languages creates the live data and starts loading. Observing with
        // the view lifecycle owner stops delivery once the view is destroyed.
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026ageViewModel::class.java)");

        ((MutableLiveData) ((LanguageViewModel) viewModel).languages.getValue()).observe(this.getViewLifecycleOwner(), (Observer) this.observer.getValue());
    }

    public final GroupAdapter getAdapter() {
        // Forces the lazy adapter; the first call creates it through AdapterInitializer.
        return (GroupAdapter) this.adapter.getValue();
    }
}
