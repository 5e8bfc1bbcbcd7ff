/*
 * A RecyclerView that swaps visibility with a separate empty view, depending on whether its
 * adapter has items. An observer registered in setAdapter re-runs checkIfEmpty when the data
 * changes, or when items are inserted or removed. setAdapter also runs the check once right away.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    /**
     * Only changes that can alter the item count trigger a check; range changes and moves keep the
     * count the same.
     */
    class EmptyStateObserver extends AdapterDataObserver {
        EmptyStateObserver() {
        }

        public void onChanged() {
            RecyclerViewEmptySupport.this.checkIfEmpty();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            RecyclerViewEmptySupport.this.checkIfEmpty();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            RecyclerViewEmptySupport.this.checkIfEmpty();
        }
    }

    private AdapterDataObserver adapterDataObserver = new EmptyStateObserver();

    /**
     * Does nothing until both an adapter and an empty view exist. When the count is 0, the list
     * itself is set GONE and the empty view is shown.
     */
    public void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (adapter != null && this.emptyView != null) {
            if (adapter.getItemCount() == 0) {
                this.emptyView.setVisibility(VISIBLE);
                setVisibility(GONE);
                return;
            }
            this.emptyView.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * setEmptyView does not run a check. An empty view set after the adapter is therefore not
     * updated until the data next changes or checkIfEmpty is called.
     */
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
            this.adapterDataObserver.onChanged();
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
