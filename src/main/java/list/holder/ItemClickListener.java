/*
 * Callback for a list item click, given the clicked view, the item and its position.
 */
package list.holder;

import android.view.View;

public interface ItemClickListener
{
	void onItemClick(View sharedView, Object item, int position);
}
