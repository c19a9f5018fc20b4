/*
 * Like GenericAdapterBuilder, but for a single row type. The item class, layout id and
 * ViewHolderFactory are fixed by the constructor, and the chained setters fill in items, clickable
 * and the click listener. All of these are passed unchanged to a new
 * SimpleGenericRecyclerViewAdapter, and unset values stay null or false.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;

/**
 * Builds a SimpleGenericRecyclerViewAdapter: the item class, the row layout and the factory of
 * the row holders, then the items and whether rows take clicks.
 */
public class SimpleGenericAdapterBuilder<T, C extends ViewDataBinding> {

    /** Makes the holder of a row from the row's binding. */
    public interface ViewHolderFactory<T, C extends ViewDataBinding> {
        /**
         * Receives the binding typed only as ViewDataBinding, though the holder it returns is
         * typed by C.
         */
        AbstractBetterViewHolder<T, C> create(ViewDataBinding binding);
    }

    private final Context context;
    private final Class<T> itemClass;
    @LayoutRes
    private final int layoutId;
    private final ViewHolderFactory<T, C> viewHolderFactory;
    /**
     * Stored by reference until build, so changes made to the list before build change what is
     * passed on.
     */
    private List<? extends T> items;
    private boolean clickable;
    private OnItemClicked onItemClicked;

    public SimpleGenericAdapterBuilder(Context context, Class<T> itemClass, @LayoutRes int layoutId,
                                       ViewHolderFactory<T, C> viewHolderFactory) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.viewHolderFactory = viewHolderFactory;
    }

    public SimpleGenericAdapterBuilder<T, C> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    public SimpleGenericAdapterBuilder<T, C> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public SimpleGenericAdapterBuilder<T, C> setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
        return this;
    }

    /**
     * Each call makes a new adapter from the values set so far.
     */
    public SimpleGenericRecyclerViewAdapter<T, C> buildRecyclerViewAdapter() {
        return new SimpleGenericRecyclerViewAdapter<>(context, itemClass, layoutId, viewHolderFactory, items,
                clickable, onItemClicked);
    }
}
