// Stand-in for Groupie's GroupAdapter (com.github.lisawray.groupie, served only by JitPack): a
// RecyclerView adapter over a list of groups; each row's view type is its item's layout.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    private final ArrayList<Group> groups = new ArrayList<>();
    private BindableItem lastItemForViewType;

    public void add(Group group) {
        if (group instanceof Section) {
            ((Section) group).adapter = this;
        }
        groups.add(group);
        // Every add redraws the whole list here, whereas Groupie's GroupAdapter reports only the
        // range of rows inserted.
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) {
            if (group instanceof Section) {
                ((Section) group).adapter = null;
            }
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public BindableItem getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) {
                return group.getItem(position);
            }
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(lastItemForViewType.createViewHolder(view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getItem(position).bind(holder.binding, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
