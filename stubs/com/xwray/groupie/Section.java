// Stand-in for Groupie's Section (com.github.lisawray.groupie, served only by JitPack): an optional
// header row followed by its child groups; changes are passed up to the adapter showing it.
package com.xwray.groupie;

import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;
import java.util.Collection;

public class Section implements Group {
    public final ArrayList<Group> children = new ArrayList<>();
    private Group header;
    Section parent;
    GroupAdapter adapter;

    public void setHeader(Group header) {
        this.header = header;
        notifyChanged();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            // Only nested sections are linked back here, whereas Groupie's Section observes every
            // child group.
            if (group instanceof Section) {
                ((Section) group).parent = this;
            }
        }
        children.addAll(groups);
        notifyChanged();
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public BindableItem getItem(int position) {
        if (header != null) {
            if (position < header.getItemCount()) {
                return header.getItem(position);
            }
            position -= header.getItemCount();
        }
        for (Group child : children) {
            if (position < child.getItemCount()) {
                return child.getItem(position);
            }
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * The range is ignored and the whole list is redrawn, whereas Groupie reports just those
     * positions.
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        notifyChanged();
    }

    public void notifyChanged() {
        if (parent != null) {
            parent.notifyChanged();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
