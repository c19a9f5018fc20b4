/*
 * Adapter callback contract for item count, the item list and click reporting by position.
 */
package alrelio.base.sdk.base.adapter;

import java.util.List;

public interface BaseAdapterListener<T, C> {
    int getItemCount();
    void onItemClicked(int position, T model);

    List<T> getItems();
}
