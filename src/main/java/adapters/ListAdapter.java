/*
 * Keeps its own copy of the items. Rows are created through the AdapterListener for each view type
 * and bound with the item, the view type and the position. Each holder gets one click listener
 * when it is created, which routes through onItemClicked, a method RecyclerAdapter overrides.
 * publishResults and its aliases replace the items, call the onItemsReplaced hook, and then
 * refresh. Builder settings live in package-private fields and are applied when the adapter is
 * attached.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.onboarding.TaggedValue;
import list.holder.BindableViewHolder;

/**
 * A list of items bound to BindableViewHolders. Built by AdapterBuilder, it shows items of several
 * kinds: each item is a TaggedValue whose index is its view type, and the screen (the builder's
 * AdapterListener) inflates the row and makes the holder for each type.
 */
public class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A click on the row of {@code item}, at {@code position}.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected final Context context;
    /**
     * getItems returns this list itself, so a caller that edits it must notify the adapter.
     */
    protected final List<T> items = new ArrayList<>();
    private final AdapterBuilder.AdapterListener adapterListener;

    boolean clickable = true;
    OnItemClickListener<T> onItemClickListener;
    /**
     * Defaults to true. When it is false, publishResults changes the data without redrawing, and
     * the caller must notify.
     */
    boolean notifyOnChange = true;
    boolean hasFixedSize;
    boolean showDivider;

    ListAdapter(Context context, AdapterBuilder.AdapterListener adapterListener, List<? extends T> items) {
        this.context = context;
        this.adapterListener = adapterListener;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public T get(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows these items in place of the ones shown; the rows are redrawn unless notifying on
     * change was turned off.
     */
    public void publishResults(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Runs before the refresh, so a subclass can prune state against the new items;
        // RecyclerAdapter drops selections that are no longer listed.
        onItemsReplaced();
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * Aliases of publishResults.
     */
    public void publishItems(List<? extends T> newItems) {
        publishResults(newItems);
    }

    public void updateItems(List<? extends T> newItems) {
        publishResults(newItems);
    }

    public void setItems(List<? extends T> newItems) {
        publishResults(newItems);
    }

    void onItemsReplaced() {
    }

    /**
     * The index of a TaggedValue item; 0 for any other item.
     */
    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        // For example, a TaggedValue with index 3 gives view type 3, and the listener receives 3
        // in both getView and createViewHolder.
        return item instanceof TaggedValue ? ((TaggedValue) item).getIndex() : 0;
    }

    @Override
    public long getItemId(int position) {
        T item = items.get(position);
        // Items that are equal by hashCode share an id, and null items use their position.
        // RecyclerView reads these ids only when stable ids are turned on.
        return item != null ? item.hashCode() : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = adapterListener.getView(parent, viewType);
        BindableViewHolder<?> holder = adapterListener.createViewHolder(view, viewType);
        // The click listener is attached once per holder here, not on every bind.
        listenForClicks(holder);
        return holder;
    }

    /**
     * Passes the item, the holder's view type and the position to the holder's bind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder<T>) holder).bind(items.get(position), holder.getItemViewType(), position);
    }

    void listenForClicks(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time; NO_POSITION means the row is gone or not laid
            // out, and the click is ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClicked(holder, position);
            }
        });
    }

    void onItemClicked(RecyclerView.ViewHolder holder, int position) {
        // Without clickable or a listener, the click is ignored.
        if (clickable && onItemClickListener != null) {
            onItemClickListener.onItemClick(position, items.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both settings are applied each time the adapter is attached to a RecyclerView.
        if (hasFixedSize) {
            recyclerView.setHasFixedSize(true);
        }
        if (showDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
    }
}
