/*
 * Pairs an item with an int row type. Value equality lets lists such as
 * GenericRecyclerViewAdapter's remove a row by passing an equal, newly made encapsulator.
 */
package alrelio.base.sdk.common.adapters;

import java.util.Objects;

/**
 * One row of a GenericRecyclerViewAdapter: the item and the type of row that shows it (the row
 * layout's id). Two encapsulators are equal when both type and item are.
 */
public class ItemEncapsulator {

    private final int type;
    private final Object item;

    public ItemEncapsulator(int type, Object item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public Object getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemEncapsulator)) return false;
        ItemEncapsulator that = (ItemEncapsulator) o;
        // Objects.equals allows a null item, so two encapsulators with the same type and null
        // items are equal.
        return type == that.type && Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, item);
    }
}
