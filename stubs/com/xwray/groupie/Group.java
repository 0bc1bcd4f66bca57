// Stand-in for Groupie's Group (com.github.lisawray.groupie, served only by JitPack): a run of
// list rows, either one item or a section of them.
package com.xwray.groupie;

import com.xwray.groupie.viewbinding.BindableItem;

public interface Group {
    int getItemCount();

    BindableItem getItem(int position);
}
