/*
 * RecyclerView asks getItemViewType for a row's type and passes it to onCreateViewHolder, where
 * GetViewHolder builds the binding and then the holder. onBindViewHolder then binds the item and
 * sets up clicks. The list is the adapter's own copy. addItemsToList and removeItemFromList change
 * it without notifying RecyclerView, while publishItems replaces every row and notifies.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;

/**
 * A list of rows of several types: each ItemEncapsulator names its row type, and the screen
 * (GetViewHolder) makes the row's binding and holder for that type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GenericRecyclerViewAdapter<T extends ItemEncapsulator> extends RecyclerView.Adapter<AbstractBetterViewHolder> {

    private final Context context;
    private final GenericAdapterBuilder.GetViewHolder viewHolderProvider;
    private final List<T> items;
    private final boolean clickable;
    private final OnItemClicked onItemClicked;

    GenericRecyclerViewAdapter(Context context, GenericAdapterBuilder.GetViewHolder viewHolderProvider,
                               List<? extends T> items, boolean clickable, OnItemClicked onItemClicked) {
        this.context = context;
        this.viewHolderProvider = viewHolderProvider;
        // Copies the input, so a null list becomes an empty one and the caller's list stays
        // separate from the rows shown.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.clickable = clickable;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = viewHolderProvider.getView(parent, viewType);
        return viewHolderProvider.getViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder holder, int position) {
        // The holder remembers the last position it showed, so bind gets both the old position and
        // the new one.
        int oldPosition = holder.getCurrentPosition();
        holder.setCurrentPosition(position);
        T item = items.get(position);
        holder.bind(item, oldPosition, position);
        // Set on every bind because holders are recycled; clickable is fixed per adapter, so every
        // row gets the same setting.
        holder.itemView.setClickable(clickable);
        if (clickable && onItemClicked != null) {
            // Captures this row's item; setOnClickListener replaces the listener, so a recycled
            // holder always reports the item it currently shows.
            holder.itemView.setOnClickListener(v -> onItemClicked.onItemClicked(item.getType(), item.getItem()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    // Appends in order; null adds nothing, and no change is reported to RecyclerView.
    public void addItemsToList(List<? extends T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    // Removes the first row equal to item by ItemEncapsulator.equals, or nothing if no row
    // matches.
    public void removeItemFromList(T item) {
        items.remove(item);
    }

    /** Shows these rows in place of the current ones. */
    public void publishItems(List<? extends T> newItems) {
        items.clear();
        addItemsToList(newItems);
        notifyDataSetChanged();
    }
}
