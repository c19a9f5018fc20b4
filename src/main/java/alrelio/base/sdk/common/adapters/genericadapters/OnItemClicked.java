/*
 * data is the row's item typed as Object, so a listener chooses its cast by itemType.
 */
package alrelio.base.sdk.common.adapters.genericadapters;

/**
 * Told of a click on a row of a generic adapter: the row's type and its item.
 */
public interface OnItemClicked {
    void onItemClicked(int itemType, Object data);
}
