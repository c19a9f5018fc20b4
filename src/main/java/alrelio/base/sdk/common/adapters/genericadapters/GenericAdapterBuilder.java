/*
 * Collects the adapter's settings through chained setters, each returning this, and
 * buildRecyclerViewAdapter passes them all to a new GenericRecyclerViewAdapter. The context and
 * GetViewHolder are fixed at construction. Items, clickable and the click listener are optional
 * and default to null, false and null.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;

/**
 * Builds a GenericRecyclerViewAdapter over ItemEncapsulators; the GetViewHolder makes the rows.
 */
public class GenericAdapterBuilder<T extends ItemEncapsulator> {

    /** Makes the binding and the holder of a row type (the row layout's id). */
    public interface GetViewHolder {
        ViewDataBinding getView(ViewGroup parent, int itemViewType);

        AbstractBetterViewHolder getViewHolder(ViewDataBinding itemBinding, int itemViewType);
    }

    private final Context context;
    private final GetViewHolder viewHolderProvider;
    /**
     * Held as given; the adapter copies it when built, so later changes to this list do not reach
     * the adapter.
     */
    private List<? extends T> items;
    private boolean clickable;
    private OnItemClicked onItemClicked;

    public GenericAdapterBuilder(Context context, GetViewHolder viewHolderProvider) {
        this.context = context;
        this.viewHolderProvider = viewHolderProvider;
    }

    public GenericAdapterBuilder<T> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    public GenericAdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public GenericAdapterBuilder<T> setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
        return this;
    }

    /**
     * May be called more than once; each adapter gets its own copy of the items.
     */
    public GenericRecyclerViewAdapter<T> buildRecyclerViewAdapter() {
        return new GenericRecyclerViewAdapter<>(context, viewHolderProvider, items, clickable, onItemClicked);
    }
}
