/*
 * Exposes a single RelativeLayout, rootRow, which a subclass constructor sets once and callers
 * read through the public final field; there is no binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DiagnoseBlankScreenBinding extends ViewDataBinding {
    public final RelativeLayout rootRow;

    protected DiagnoseBlankScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootRow = rootRow;
    }

}
