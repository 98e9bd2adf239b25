/*
 * A FrameLayout that inflates a RecyclerView selection list and forwards items and the selection
 * callback to its ItemAdapter. The adapter is created and attached in the constructor, so setItems
 * and setOnSelectionCallback can be called at any time afterwards.
 */
package com.s.selection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.databinding.SelectionListBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionListView extends FrameLayout {
    
    private final SelectionListBinding binding;
    
    private final ItemAdapter adapter;
    
    public SelectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SelectionListBinding inflated = SelectionListBinding.inflate(
           LayoutInflater.from(context), this
        );
        binding = inflated;
        adapter = new ItemAdapter();
        RecyclerView recyclerView = binding.recyclerView;
        // Fixed size tells RecyclerView that adapter content changes do not alter the view's own
        // dimensions, sparing a full re-layout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end anchors the items at the bottom when they do not fill the view.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, updates appear without change animations.
        recyclerView.setItemAnimator(null);
    }
    
    public final void setItems(List<? extends SelectionItem> items) {
        adapter.setItems(items);
    }
    
    public final void setOnSelectionCallback(Function1<? super SelectionItem, Unit> onSelection) {
        adapter.setOnSelectionCallback(onSelection);
    }
}
