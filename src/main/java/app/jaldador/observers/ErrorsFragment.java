/*
 * The page runs the inspector library's throwable list inside the app's own fragment. onCreateView
 * inflates the library layout, wraps its views in a ListBinding and attaches the adapter, with
 * this fragment as the row-click listener. onViewCreated then starts observing the throwables for
 * the view's lifetime. The clear menu item runs its action only after the user confirms in a
 * dialog.
 */
package app.jaldador.observers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ListBinding;

import com.chuckerteam.chucker.databinding.ChuckerFragmentThrowableListBinding;
import com.chuckerteam.chucker.internal.ui.MainViewModel;
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableActivity;
import com.pelvonor.pagarbook.jaldador.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The HTTP inspector's errors page: the throwables the inspector library recorded, listed by
 * ThrowableListAdapter and kept current by ViewStateObserver 0. A row opens the library's
 * throwable screen; the menu's clear asks first, then runs SessionLaunchAction.
 */
public final class ErrorsFragment extends Fragment implements ThrowableListAdapter.OnThrowableClickListener {
    /**
     * Created on first getValue. It is scoped to this fragment through ViewModelProvider(this), so
     * it survives configuration changes but not the fragment.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(MainViewModel.class));
    /**
     * Null until onCreateView runs; a new adapter is made for each new view.
     */
    public ThrowableListAdapter errorsAdapter;
    public ListBinding errorsBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and the clear item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChuckerFragmentThrowableListBinding views = ChuckerFragmentThrowableListBinding.inflate(inflater, container, false);
        // The library's list, tutorial link and tutorial view are repackaged into the app's
        // ListBinding, and its root becomes this fragment's view.
        errorsBinding = new ListBinding(views.getRoot(), views.errorsRecyclerView, views.tutorialLink, views.tutorialView);
        errorsAdapter = new ThrowableListAdapter(this);
        // The fragment is the adapter's listener, so a tap ends in onThrowableClick.
        views.errorsRecyclerView.setAdapter(errorsAdapter);
        return errorsBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After super, the throwables are observed with the view's lifecycle owner, so updates
        // stop when the view is destroyed and a fresh observer attaches to each new view.
        super.onViewCreated(view, savedInstanceState);
        ((MainViewModel) viewModel.getValue()).getThrowables().observe(getViewLifecycleOwner(), new ViewStateObserver(this, 0));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.chucker_throwables_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item goes to the default handling, and its result is returned.
        if (item.getItemId() != R.id.clear) {
            return super.onOptionsItemSelected(item);
        }
        // Clearing happens only on the positive button; the negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.chucker_clear)
                .setMessage(R.string.chucker_clear_throwable_confirmation)
                .setPositiveButton(R.string.chucker_clear, (dialog, which) -> new SessionLaunchAction(this).invoke())
                .setNegativeButton(R.string.chucker_cancel, null)
                .show();
        // Returns true at once, which marks the item as handled before the user answers.
        return true;
    }

    @Override
    public void onThrowableClick(long id) {
        // The row's id goes to the library's throwable screen, started from the host activity.
        ThrowableActivity.Companion.start(requireActivity(), id);
    }
}
