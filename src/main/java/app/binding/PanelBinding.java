/*
 * Holds views handed in by a subclass rather than finding them, and keeps them in final fields
 * that are set once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base data binding class of the image viewer screen: the two side icons and the title.
 */
public abstract class PanelBinding extends ViewsOnlyBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView tvTitle;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView tvTitle) {
        // The two icons share a type, so swapping them in the call compiles but binds the wrong
        // side.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tvTitle = tvTitle;
    }
}
