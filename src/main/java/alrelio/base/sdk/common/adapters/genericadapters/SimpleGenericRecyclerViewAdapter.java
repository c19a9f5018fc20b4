/*
 * Shows a list of items of one class in a RecyclerView: every row is inflated from the same layout
 * with data binding and turned into a holder by the factory it was given. The adapter owns its own
 * copy of the items, and publishItems replaces that copy and redraws every row. When clickable,
 * each bound row passes its layout ID and item to the one click callback.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;

/**
 * A list of items of one class, each shown in a row of one layout by the holder the factory
 * makes for it.
 */
public class SimpleGenericRecyclerViewAdapter<T, C extends ViewDataBinding> extends RecyclerView.Adapter<AbstractBetterViewHolder<T, C>> {

    private final Context context;
    private final Class<T> itemClass;
    @LayoutRes
    private final int layoutId;
    private final SimpleGenericAdapterBuilder.ViewHolderFactory<T, C> viewHolderFactory;
    private final List<T> items;
    private final boolean clickable;
    private final OnItemClicked onItemClicked;

    SimpleGenericRecyclerViewAdapter(Context context, Class<T> itemClass, @LayoutRes int layoutId,
                                     SimpleGenericAdapterBuilder.ViewHolderFactory<T, C> viewHolderFactory,
                                     List<? extends T> items, boolean clickable, OnItemClicked onItemClicked) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.viewHolderFactory = viewHolderFactory;
        // The list is copied, so later changes to the caller's list don't show until publishItems;
        // a null list gives an empty adapter rather than a crash in getItemCount.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.clickable = clickable;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder<T, C> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent is used only for layout parameters and the
        // RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return viewHolderFactory.create(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder<T, C> holder, int position) {
        // The holder's previous position is read before it is overwritten, so bind can tell a
        // recycled holder's old row (for example 3) from the new one (for example 10).
        int oldPosition = holder.getCurrentPosition();
        holder.setCurrentPosition(position);
        T item = items.get(position);
        holder.bind(item, oldPosition, position);
        // Clickability is set on every bind, because a recycled holder may come from another
        // adapter state.
        holder.itemView.setClickable(clickable);
        if (clickable && onItemClicked != null) {
            // The listener captures this row's item at bind time; the layout ID tells the callback
            // which list the click came from.
            holder.itemView.setOnClickListener(v -> onItemClicked.onItemClicked(layoutId, item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The live internal list is returned, so changing it without publishItems leaves the rows
     * stale.
     */
    public List<T> getItems() {
        return items;
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    public Context getContext() {
        return context;
    }

    /** Shows these items in place of the current ones. */
    public void publishItems(List<? extends T> newItems) {
        // The old items are cleared even for null input, so null empties the list.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // A full refresh is used because no diff is computed between the old and new lists.
        notifyDataSetChanged();
    }
}
