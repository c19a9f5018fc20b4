/*
 * Builds on ListAdapter, but creates every row from one layout and a ViewHolderFactory, so the
 * AdapterListener passed to the superclass is null and never used. The selection is a list of
 * items compared with equals, not positions. publishResults prunes it through onItemsReplaced,
 * clicks in SELECT_ON_CLICK mode change it through toggleSelection, and binding shows it through
 * setSelected and the SelectionBinder. The selection settings are package-private fields set after
 * construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import list.holder.BindableViewHolder;

/**
 * A list of items of one kind, each inflated from one layout and bound to the holder the screen's
 * factory makes. Rows can be selectable, one or several at a time: the adapter keeps the selected
 * items, shows each row's state through the selection binder and reports every change.
 * Built by RecyclerAdapterBuilder.
 */
public class RecyclerAdapter<T> extends ListAdapter<T> {

    /**
     * Makes the holder of a row from its inflated view.
     */
    public interface ViewHolderFactory<T> {
        BindableViewHolder<? super T> create(View view);
    }

    /**
     * Shows whether the row of a holder is selected.
     */
    public interface SelectionBinder<T> {
        void bind(BindableViewHolder<T> holder, boolean selected);
    }

    /**
     * The row at {@code position} was selected ({@code selected} true) or unselected.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item, boolean selected);
    }

    /**
     * The row at {@code position} was bound to {@code item}.
     */
    public interface OnItemBoundListener<T> {
        void onItemBound(int position, T item);
    }

    /**
     * Selection mode in which a click on a row selects it (or, when toggleable, unselects it).
     */
    public static final int SELECT_ON_CLICK = 2;

    private final Class<T> itemClass;
    private final int layoutRes;
    private final ViewHolderFactory<T> viewHolderFactory;
    /**
     * Matched with equals, so two equal items in the list share one selected state.
     */
    private final List<T> selected = new ArrayList<>();

    boolean selectable;
    int selectionMode;
    boolean singleSelection;
    boolean toggleable;
    boolean highlightSelection;
    SelectionBinder<T> selectionBinder;
    OnItemSelectedListener<T> onItemSelectedListener;
    OnItemBoundListener<T> onItemBoundListener;

    RecyclerAdapter(Context context, Class<T> itemClass, int layoutRes, ViewHolderFactory<T> viewHolderFactory,
                    List<? extends T> items) {
        // The null listener is never used, because onCreateViewHolder is overridden.
        super(context, null, items);
        this.itemClass = itemClass;
        this.layoutRes = layoutRes;
        this.viewHolderFactory = viewHolderFactory;
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    public List<T> getSelected() {
        // A copy, so callers cannot change the selection through it.
        return new ArrayList<>(selected);
    }

    /**
     * Makes exactly these items the selected ones; no listener is told.
     */
    public void setSelected(List<? extends T> items) {
        selected.clear();
        if (items != null) {
            // These items need not be in the list; they count as selected until the next
            // publishResults prunes them.
            selected.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addToSelectedItems(T item) {
        // In single selection the item replaces the current selection. An item already selected is
        // not added twice, and no listener is told.
        if (singleSelection) {
            selected.clear();
        }
        if (!selected.contains(item)) {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Nothing selected any more; no listener is told.
     */
    public void reset() {
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelected(T item) {
        return selected.contains(item);
    }

    @Override
    void onItemsReplaced() {
        // Keeps only items equal to one in the new list: selected [A, B] with new items [B, C]
        // leaves [B].
        selected.retainAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        // With a single layout, its id doubles as the view type, so every row can be recycled for
        // any other.
        return layoutRes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        BindableViewHolder<? super T> holder = viewHolderFactory.create(view);
        // Wired to clicks the same way as ListAdapter rows.
        listenForClicks(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        BindableViewHolder<T> bindable = (BindableViewHolder<T>) holder;
        // The three-argument bind also tells the holder how many rows there are (holders such as
        // VH_LogisticsPartner and VH_BEROption fill their views there); by default it calls
        // bind(item, position).
        bindable.bind(item, items.size(), position);
        // Called after the holder is bound and before the selection is shown.
        if (onItemBoundListener != null) {
            onItemBoundListener.onItemBound(position, item);
        }
        if (selectable) {
            boolean isSelected = selected.contains(item);
            // With highlightSelection, the row's selected state drives its state drawables, and a
            // SelectionBinder can add more.
            if (highlightSelection) {
                holder.itemView.setSelected(isSelected);
            }
            if (selectionBinder != null) {
                selectionBinder.bind(bindable, isSelected);
            }
        }
    }

    @Override
    void onItemClicked(RecyclerView.ViewHolder holder, int position) {
        // The selection changes before the click listener runs, so that listener already sees it
        // through getSelected and isSelected.
        if (selectable && selectionMode == SELECT_ON_CLICK) {
            toggleSelection(position);
        }
        super.onItemClicked(holder, position);
    }

    /**
     * A click on an unselected row selects it (unselecting the others when one at a time); on a
     * selected row it unselects it when toggleable or several may be selected.
     */
    private void toggleSelection(int position) {
        T item = items.get(position);
        if (selected.contains(item)) {
            // In single selection without toggleable, clicking the selected row changes nothing;
            // with several allowed, the click always unselects it.
            if (toggleable || !singleSelection) {
                selected.remove(item);
                notifyItemChanged(position);
                notifySelection(position, item, false);
            }
            return;
        }
        if (singleSelection) {
            // Loops over a copy because removing from the list being iterated would throw
            // ConcurrentModificationException. For example, with A at 0 selected and B at 2
            // clicked: row 0 is redrawn, the listener gets (0, A, false), and then (2, B, true).
            for (T previous : new ArrayList<>(selected)) {
                selected.remove(previous);
                // indexOf finds the first equal item. A selected item no longer listed gives -1
                // and is dropped without a redraw or a listener call.
                int previousPosition = items.indexOf(previous);
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                    notifySelection(previousPosition, previous, false);
                }
            }
        }
        selected.add(item);
        notifyItemChanged(position);
        notifySelection(position, item, true);
    }

    private void notifySelection(int position, T item, boolean isSelected) {
        // Without a listener, the selection changes silently.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, item, isSelected);
        }
    }
}
