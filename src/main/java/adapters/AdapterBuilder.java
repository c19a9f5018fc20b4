/*
 * Collects adapter settings in fields through chainable setters, several of them aliases that
 * forward to one setter, so the last call wins. build copies the collected values into a new
 * ListAdapter, whose constructor copies the items into its own list. Later changes to the list
 * passed in therefore do not reach the adapter.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import list.holder.BindableViewHolder;

/**
 * Builds a ListAdapter whose rows the screen makes itself, one kind of row per view type (see
 * ListAdapter).
 */
public class AdapterBuilder<T> {

    /**
     * The screen's side of a ListAdapter: the row view and its holder for a view type.
     */
    public interface AdapterListener {

        View getView(ViewGroup parent, int type);

        BindableViewHolder createViewHolder(View view, int type);
    }

    private final Context context;
    private final AdapterListener adapterListener;
    private List<? extends T> items;
    /**
     * True by default, but a click still does nothing until a listener is set.
     */
    private boolean clickable = true;
    private ListAdapter.OnItemClickListener<T> onItemClickListener;
    /**
     * Both this flag and showDivider take effect only when the adapter is attached to a
     * RecyclerView.
     */
    private boolean hasFixedSize;
    private boolean showDivider;

    public AdapterBuilder(Context context, AdapterListener adapterListener) {
        this.context = context;
        this.adapterListener = adapterListener;
    }

    public AdapterBuilder<T> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    public AdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Aliases of setClickable; they all write the same field.
     */
    public AdapterBuilder<T> clickable(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder<T> enableClicks(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder<T> setClickEnabled(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder<T> setOnItemClickListener(ListAdapter.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public AdapterBuilder<T> setItemClickListener(ListAdapter.OnItemClickListener<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T> onItemClick(ListAdapter.OnItemClickListener<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T> setFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public AdapterBuilder<T> setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    /**
     * The list holds all its items at once; pages are never loaded on demand, the only way the
     * screens use it.
     */
    public AdapterBuilder<T> setLoadMore(boolean loadMore) {
        return this;
    }

    public AdapterBuilder<T> setLoadMoreEnabled(boolean loadMore) {
        return setLoadMore(loadMore);
    }

    /**
     * The adapter's item type is the one of the variable it goes into (the builder is usually
     * made without items to infer it from).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ListAdapter build() {
        // A null items list gives an empty adapter.
        ListAdapter<T> adapter = new ListAdapter<>(context, adapterListener, items);
        // Set on the package-private fields after construction, because the constructor does not
        // take them; notifyOnChange keeps its default of true.
        adapter.clickable = clickable;
        adapter.onItemClickListener = onItemClickListener;
        adapter.hasFixedSize = hasFixedSize;
        adapter.showDivider = showDivider;
        return adapter;
    }
}
