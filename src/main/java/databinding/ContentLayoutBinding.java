/*
 * Abstract binding holder for the content layout: it exposes final references to five views and to
 * the included toolbar's binding, all assigned once by the subclass constructor from its mapped
 * view array.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;

    public final ImageView icon;

    public final RelativeLayout contentLayout;

    /**
     * A child binding, not a view; the subclass registers it as contained and forwards
     * invalidation, lifecycle owner and pending-binding checks to it.
     */
    public final PartialToolbarBinding partialToolbar;

    public final TextView title;

    public final View divider;

    protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout frameContainer, ImageView icon,
                                     RelativeLayout contentLayout,
                                     PartialToolbarBinding partialToolbar, TextView title,
                                     View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.partialToolbar = partialToolbar;
        this.title = title;
        this.divider = divider;
    }
}
