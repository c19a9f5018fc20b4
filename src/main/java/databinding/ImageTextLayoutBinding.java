/*
 * Abstract binding holder for image_text_layout exposing its icon and title views, with static
 * helpers that attach a binding to a view already built from that layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Binds the given existing view with the default binding component; no new views are created.
     */
    public static ImageTextLayoutBinding inflate(View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextLayoutBinding bind(View view,
                                                Object bindingComponent) {
        // The result is cast to this type, so the view must come from image_text_layout.
        return (ImageTextLayoutBinding) bind(bindingComponent, view, LayoutIds.image_text_layout);
    }
}
