/*
 * Exposes one LinearLayout, panel, set once through the constructor;
 * TouchScreenCheckActivityBinding passes its root layout as that panel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
    public final LinearLayout panel;

    protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout panel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panel = panel;
    }

}
