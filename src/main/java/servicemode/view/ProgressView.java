/*
 * View that can switch its progress indicator on or off.
 */
package servicemode.view;

import mvp.BaseView;

public interface ProgressView extends BaseView
{
	void setProgressVisible(boolean progressVisible);
}
