/*
 * Two helpers that give a RecyclerView its fixed-size flag and either a grid or a linear layout
 * manager.
 */
package com.priberio.pipcamera.utils.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SetUpRecyclerView {

    public static void forGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount, boolean hasFixedSize) {
        // hasFixedSize true tells RecyclerView that adapter changes do not alter its own size, so
        // it can skip a full relayout.
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    public static void forLinearLayoutManager(Context context, RecyclerView recyclerView, int orientation,
                                              boolean hasFixedSize, boolean reverseLayout) {
        recyclerView.setHasFixedSize(hasFixedSize);
        // reverseLayout true lays items out from the end, for example bottom to top when vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
    }
}
