package list.holder;

import android.view.View;

/**
 * Callback for a click on an item view
 */
public interface ViewItemClickListener
{
	/**
	 * Receives the clicked view and the item bound to it.
	 */
	void onViewItemClick(View view, Object item);
}
