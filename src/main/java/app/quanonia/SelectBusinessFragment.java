/*
 * Screen that lists businesses passed in through its arguments and reports which one the user
 * taps. Factory.createInstance copies the list into the argument bundle; onCreateView inflates the
 * layout and binds the RecyclerView; onViewCreated then reads the list back, attaches a lazily
 * created GroupAdapter and fills it with one row per business. Each row carries a QuanoNiaAction
 * that calls the public listener field, which this class never assigns, so it must be set from
 * outside or taps do nothing.
 */
package app.quanonia;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.Business;
import app.analytics.BaseFragment2;
import app.item.ListItem;
import app.item.ListItemModel;
import app.ui.binding.RowBinding;

import com.pelvonor.pagarbook.jaldador.R;

import java.util.ArrayList;
import java.util.List;

import com.xwray.groupie.GroupAdapter;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class SelectBusinessFragment extends BaseFragment2 {

    public static final class Factory {
        public final SelectBusinessFragment createInstance(List<Business> businesses) {
            SelectBusinessFragment fragment = new SelectBusinessFragment();
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because putParcelableArrayList takes that type; later
            // changes to the caller's list do not reach the fragment.
            ArrayList<Business> arrayList = new ArrayList<>(businesses);
            // This key must match the one onViewCreated reads back.
            bundle.putParcelableArrayList("KEY_BUSINESSES", arrayList);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public interface QuanoNiaListener {
        void onBusinessSelected(Business business);
    }

    /**
     * Built on the first getValue by AdapterInitializer and reused after, so the RecyclerView and
     * the row-filling loop share one adapter for the fragment's lifetime.
     */
    public final Lazy adapter;
    public RowBinding binding;
    public List<Business> businesses;
    public QuanoNiaListener listener;
    public static final Factory FACTORY = new Factory();

    public SelectBusinessFragment() {
        this.adapter = LazyKt.lazy(AdapterInitializer.INSTANCE);
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_select_business, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        // Fails right away with the missing view's resource name when the layout lacks
        // recycler_view, rather than later on a null view.
        if(recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recycler_view));
        }
        RowBinding rowBinding = new RowBinding(view, recyclerView, 1);
        this.binding = rowBinding;
        View root = rowBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ArrayList list;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            list = arguments.getParcelableArrayList("KEY_BUSINESSES");
        }
        else {
            list = null;
        }
        // Throws when the fragment was created without the businesses argument, such as outside
        // Factory.createInstance.
        Intrinsics.checkNotNull(list);
        // Copied into a read-only list, so rows reflect the businesses as they were when the view
        // was created.
        this.businesses = CollectionsKt.toList(list);
        RowBinding rowBinding = this.binding;
        if(rowBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) rowBinding.container).setLayoutManager(new LinearLayoutManager(this.requireContext()));
        RowBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) currentBinding.container).setAdapter((GroupAdapter) this.adapter.getValue());
        List<Business> businessList = this.businesses;
        if(businessList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("businesses");
            throw null;
        }
        ((GroupAdapter) this.adapter.getValue()).clear();
        for(Business business: businessList) {
            GroupAdapter groupAdapter = (GroupAdapter) this.adapter.getValue();
            String name = business.getBusinessName();
            // A business with no name shows as an empty row instead of failing.
            if(name == null) {
                name = "";
            }
            ListItemModel itemModel = new ListItemModel(name);
            // Each row gets its own action capturing this business, so a tap reports exactly that
            // entry.
            groupAdapter.add(new ListItem(itemModel, new QuanoNiaAction(this, business)));
        }
    }
}
