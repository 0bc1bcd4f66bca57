// Stand-in for Groupie's viewbinding BindableItem (com.github.lisawray.groupie, served only by
// JitPack): one list row with its layout, its view binding and how data is bound into it.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Group;
import com.xwray.groupie.Section;

public abstract class BindableItem implements Group {
    /** The section holding this row, if any. */
    public Section section;

    public abstract int getLayoutId();

    public abstract ViewBinding createViewHolder(View view);

    public abstract void bind(ViewBinding viewBinding, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BindableItem getItem(int position) {
        return this;
    }
}
