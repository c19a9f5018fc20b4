/*
 * Wraps any object as a generic-adapter row of the single default type, so a list of one kind of
 * item needs no type mapping.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

import alrelio.base.sdk.common.adapters.ItemEncapsulator;

/**
 * Items of a single-type list, as rows of the generic adapters.
 */
public final class SimpleGenericListAdapter {

    /** The row type of a single-type list. */
    public static final int DEFAULT_ITEM_TYPE = 0;

    private SimpleGenericListAdapter() {
    }

    public static ItemEncapsulator getItemEncapsulatorFromObject(Object item) {
        // Every item gets type 0, whatever its class, so a list built this way has one view type.
        return new ItemEncapsulator(DEFAULT_ITEM_TYPE, item);
    }
}
