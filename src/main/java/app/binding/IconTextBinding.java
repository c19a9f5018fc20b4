/*
 * An abstract holder for a layout with one icon and one label. A subclass passes both views,
 * already cast to their AppCompat types, and the constructor stores them in public final fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
