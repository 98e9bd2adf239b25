/*
 * Inflates the selection list merge layout straight into its parent and takes the RecyclerView
 * from there.
 */
package com.s.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.cots.R;

/** Views of layout selection_list, a merge layout that fills its parent. */
public final class SelectionListBinding {
    public final RecyclerView recyclerView;

    private SelectionListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static SelectionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has to be attached, so inflate returns the parent itself; the recycler
        // view is therefore looked up under parent.
        inflater.inflate(R.layout.selection_list, parent);
        return new SelectionListBinding(parent.findViewById(R.id.recycler_view));
    }
}
