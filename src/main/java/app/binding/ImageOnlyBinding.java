/*
 * An abstract holder for a layout with a single image view. A subclass passes that view in and the
 * constructor stores it as icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public final ImageView icon;

    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {

        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
    }
}
