/*
 * Collects a RecyclerAdapter's settings in fields, and build() turns them into a new adapter.
 * build() passes the four constructor values and the items to the adapter's constructor, then
 * writes every other setting straight into the adapter's fields. Each alias setter forwards to one
 * main setter, so settings given under different names share one field and the last call wins.
 * Setters check nothing and change nothing outside the builder; values reach the adapter only when
 * build() runs.
 */
package adapters;

import android.content.Context;

import java.util.List;

/**
 * Builds a RecyclerAdapter: the item class, the row layout and the holder factory, then the items,
 * clicks and selection. The screens name the same settings in several ways; each group below is
 * one setting.
 */
public class RecyclerAdapterBuilder<T> {

    /**
     * These four final fields are fixed when the builder is made and are passed unchanged to the
     * RecyclerAdapter constructor in build(); the builder never checks them for null.
     */
    private final Context context;
    private final Class<T> itemClass;
    private final int layoutRes;
    private final RecyclerAdapter.ViewHolderFactory<T> viewHolderFactory;
    /**
     * Stays null until an item setter runs, and build passes whatever is held; the builder keeps
     * and passes the same list reference and makes no copy of its own.
     */
    private List<? extends T> items;
    /**
     * clickable and notifyOnChange start true, every other flag starts false, selectionMode starts
     * at 0 and the listeners start null; these defaults reach the adapter whenever a setter is
     * never called.
     */
    private boolean clickable = true;
    private ListAdapter.OnItemClickListener<T> onItemClickListener;
    private boolean notifyOnChange = true;
    private boolean hasFixedSize;
    private boolean hasStableIds;
    private boolean selectable;
    /**
     * Written by setSelectionMode and its aliases and by setClickToSelect(true); it is a plain
     * int, so any value passes through unchecked.
     */
    private int selectionMode;
    /**
     * Shared by setSingleSelection and setMultiSelectEnabled, which write opposite meanings into
     * it.
     */
    private boolean singleSelection;
    private boolean toggleable;
    private boolean highlightSelection;
    private RecyclerAdapter.SelectionBinder<T> selectionBinder;
    private RecyclerAdapter.OnItemSelectedListener<T> onItemSelectedListener;
    private RecyclerAdapter.OnItemBoundListener<T> onItemBoundListener;

    public RecyclerAdapterBuilder(Context context, Class<T> itemClass, int layoutRes,
                                  RecyclerAdapter.ViewHolderFactory<T> viewHolderFactory) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutRes = layoutRes;
        this.viewHolderFactory = viewHolderFactory;
    }

    /**
     * The items shown.
     */
    public RecyclerAdapterBuilder<T> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    /**
     * The three aliases below forward to setItems, so whichever of them runs last decides the
     * list.
     */
    public RecyclerAdapterBuilder<T> items(List<? extends T> items) {
        return setItems(items);
    }

    public RecyclerAdapterBuilder<T> setData(List<? extends T> items) {
        return setItems(items);
    }

    public RecyclerAdapterBuilder<T> withItems(List<? extends T> items) {
        return setItems(items);
    }

    /**
     * Whether a click on a row reaches the item click listener (on unless turned off).
     */
    public RecyclerAdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public RecyclerAdapterBuilder<T> clickable(boolean clickable) {
        return setClickable(clickable);
    }

    public RecyclerAdapterBuilder<T> enableClicks(boolean clickable) {
        return setClickable(clickable);
    }

    public RecyclerAdapterBuilder<T> setItemClickEnabled(boolean clickable) {
        return setClickable(clickable);
    }

    /**
     * Rows that are clicked and selected by the click (option chips).
     */
    public RecyclerAdapterBuilder<T> setInteractive(boolean clickable) {
        // Writes the same value into both selectable and clickable; a later setSelectable or
        // setClickable call overrides only its own half.
        setSelectable(clickable);
        return setClickable(clickable);
    }

    /**
     * Told of a click on a row.
     */
    public RecyclerAdapterBuilder<T> setOnItemClickListener(ListAdapter.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public RecyclerAdapterBuilder<T> onItemClick(ListAdapter.OnItemClickListener<T> listener) {
        return setOnItemClickListener(listener);
    }

    /**
     * Whether rows can be selected.
     */
    public RecyclerAdapterBuilder<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public RecyclerAdapterBuilder<T> selectable(boolean selectable) {
        return setSelectable(selectable);
    }

    public RecyclerAdapterBuilder<T> setSelectionEnabled(boolean selectable) {
        return setSelectable(selectable);
    }

    public RecyclerAdapterBuilder<T> withSelectable(boolean selectable) {
        return setSelectable(selectable);
    }

    public RecyclerAdapterBuilder<T> setCheckable(boolean selectable) {
        return setSelectable(selectable);
    }

    /**
     * How rows get selected; RecyclerAdapter.SELECT_ON_CLICK: by a click on the row.
     */
    public RecyclerAdapterBuilder<T> setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * These four aliases all write selectionMode through setSelectionMode, so a later call to any
     * of them replaces a mode set by another.
     */
    public RecyclerAdapterBuilder<T> setSelectionType(int selectionMode) {
        return setSelectionMode(selectionMode);
    }

    public RecyclerAdapterBuilder<T> withPageSize(int selectionMode) {
        return setSelectionMode(selectionMode);
    }

    public RecyclerAdapterBuilder<T> setColumns(int selectionMode) {
        return setSelectionMode(selectionMode);
    }

    public RecyclerAdapterBuilder<T> columns(int selectionMode) {
        return setSelectionMode(selectionMode);
    }

    /**
     * A click on a row selects it.
     */
    public RecyclerAdapterBuilder<T> setClickToSelect(boolean clickToSelect) {
        // Only true writes the field, so setClickToSelect(false) keeps the earlier mode:
        // setSelectionMode(m).setClickToSelect(false) still builds with m.
        if (clickToSelect) {
            this.selectionMode = RecyclerAdapter.SELECT_ON_CLICK;
        }
        return this;
    }

    /**
     * One row selected at a time.
     */
    public RecyclerAdapterBuilder<T> setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
        return this;
    }

    public RecyclerAdapterBuilder<T> setSingleChoice(boolean singleSelection) {
        return setSingleSelection(singleSelection);
    }

    public RecyclerAdapterBuilder<T> singleSelect(boolean singleSelection) {
        return setSingleSelection(singleSelection);
    }

    /**
     * Several rows may be selected at a time.
     */
    public RecyclerAdapterBuilder<T> setMultiSelectEnabled(boolean multiSelect) {
        // The value is inverted into singleSelection, so order matters:
        // setSingleSelection(true).withMultiSelect(true) ends with singleSelection false, and the
        // reverse order ends with it true.
        this.singleSelection = !multiSelect;
        return this;
    }

    public RecyclerAdapterBuilder<T> withMultiSelect(boolean multiSelect) {
        return setMultiSelectEnabled(multiSelect);
    }

    /**
     * A click on the selected row unselects it.
     */
    public RecyclerAdapterBuilder<T> setToggleable(boolean toggleable) {
        this.toggleable = toggleable;
        return this;
    }

    /**
     * Selected rows are drawn in their selected state (View.setSelected).
     */
    public RecyclerAdapterBuilder<T> setHighlightSelection(boolean highlightSelection) {
        this.highlightSelection = highlightSelection;
        return this;
    }

    /**
     * Shows whether a row is selected, each time it is bound or changes.
     */
    public RecyclerAdapterBuilder<T> setCheckedBinder(RecyclerAdapter.SelectionBinder<T> binder) {
        // The five aliases below share this field, so the last binder passed under any of the six
        // names is the one that gets built.
        this.selectionBinder = binder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setCheckedStateBinder(RecyclerAdapter.SelectionBinder<T> binder) {
        return setCheckedBinder(binder);
    }

    public RecyclerAdapterBuilder<T> setSelectionBinder(RecyclerAdapter.SelectionBinder<T> binder) {
        return setCheckedBinder(binder);
    }

    public RecyclerAdapterBuilder<T> setOnViewStateChanged(RecyclerAdapter.SelectionBinder<T> binder) {
        return setCheckedBinder(binder);
    }

    public RecyclerAdapterBuilder<T> withBinder(RecyclerAdapter.SelectionBinder<T> binder) {
        return setCheckedBinder(binder);
    }

    public RecyclerAdapterBuilder<T> bindHolder(RecyclerAdapter.SelectionBinder<T> binder) {
        return setCheckedBinder(binder);
    }

    /**
     * Told when a row is selected or unselected.
     */
    public RecyclerAdapterBuilder<T> setSelectionListener(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        this.onItemSelectedListener = listener;
        return this;
    }

    public RecyclerAdapterBuilder<T> setOnSelectionListener(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    public RecyclerAdapterBuilder<T> setOnItemSelected(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    public RecyclerAdapterBuilder<T> setOnItemSelectedListener(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    public RecyclerAdapterBuilder<T> setOnItemCheckedListener(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    public RecyclerAdapterBuilder<T> onItemToggled(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    /**
     * It takes the selection-listener type, so it sets onItemSelectedListener like the aliases
     * above and never the click listener.
     */
    public RecyclerAdapterBuilder<T> withClickListener(RecyclerAdapter.OnItemSelectedListener<T> listener) {
        return setSelectionListener(listener);
    }

    /**
     * The item binder, which the screens use for click handling: told of a click on a row.
     */
    public RecyclerAdapterBuilder<T> setBinder(ListAdapter.OnItemClickListener<T> listener) {
        // Shares its field with setOnItemClickListener and onItemClick, so whichever of the three
        // is called last wins.
        return setOnItemClickListener(listener);
    }

    /**
     * Whether publishing new items redraws the list at once (on unless turned off).
     */
    public RecyclerAdapterBuilder<T> setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
        return this;
    }

    /**
     * The RecyclerView's size doesn't change with its items.
     */
    public RecyclerAdapterBuilder<T> setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    /**
     * Each item keeps its row id (its hash code) across changes.
     */
    public RecyclerAdapterBuilder<T> setHasStableIds(boolean hasStableIds) {
        this.hasStableIds = hasStableIds;
        return this;
    }

    public RecyclerAdapterBuilder<T> withHasStableIds(boolean hasStableIds) {
        return setHasStableIds(hasStableIds);
    }

    /**
     * The list holds all its items at once; pages are never loaded on demand, the only way the screens use it.
     */
    public RecyclerAdapterBuilder<T> setPaginated(boolean paginated) {
        return this;
    }

    public RecyclerAdapter<T> build() {
        // Each build makes a new adapter from the builder's current fields, so one builder can
        // build several adapters, all sharing the same items list and listener objects.
        RecyclerAdapter<T> adapter = new RecyclerAdapter<>(context, itemClass, layoutRes, viewHolderFactory, items);
        // The other settings are written into the adapter's fields right after construction, so
        // they are in place before the adapter is returned and attached.
        adapter.clickable = clickable;
        adapter.onItemClickListener = onItemClickListener;
        adapter.notifyOnChange = notifyOnChange;
        adapter.hasFixedSize = hasFixedSize;
        // This goes through RecyclerView.Adapter.setHasStableIds, which throws
        // IllegalStateException once observers are registered; the adapter was just made, so it
        // has none yet.
        adapter.setHasStableIds(hasStableIds);
        adapter.selectable = selectable;
        adapter.selectionMode = selectionMode;
        adapter.singleSelection = singleSelection;
        adapter.toggleable = toggleable;
        adapter.highlightSelection = highlightSelection;
        adapter.selectionBinder = selectionBinder;
        adapter.onItemSelectedListener = onItemSelectedListener;
        adapter.onItemBoundListener = onItemBoundListener;
        return adapter;
    }
}
