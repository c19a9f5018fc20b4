package servicemode.view;

import mvp.BaseView2;

/**
 * A view that can show or hide its progress indicator.
 */
public interface ProgressView extends BaseView2
{
	void setProgressVisible(boolean progressVisible);
}
