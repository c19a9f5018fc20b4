/*
 * Concrete binding for scroll_layout that picks seven slots out of the view tree by id and holds a
 * one-bit dirty flag under the object lock. No variables, observed fields or expressions exist, so
 * invalidateAll sets the flag and asks for a rebind, and executeBindings merely clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ScrollLayoutBindingImpl extends ScrollLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots by id: 1 scroll view, 2 Toolbar, 3 subtitle, 4 icon, 5 title, 6 button; slot 0 is
        // the root, giving the count of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.subtitle, 3);
        sViewsWithIds.put(ViewIds.icon, 4);
        sViewsWithIds.put(ViewIds.title, 5);
        sViewsWithIds.put(ViewIds.button, 6);
    }
    private final ConstraintLayout rootLayout;

    public ScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order, so each cast must match its
        // slot's view type.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ImageView) bindings[4]
                , (NestedScrollView) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for every id, since there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1; hasPendingBindings is true
     * while any bit is set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
