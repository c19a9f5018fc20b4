/*
 * Declares no views or logic; it only passes the component, root and local field count up to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MultiTouchCheckActivityBinding extends ViewDataBinding {
    protected MultiTouchCheckActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
