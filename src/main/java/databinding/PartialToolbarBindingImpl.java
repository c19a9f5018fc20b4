/*
 * Concrete toolbar binding that maps four slots of its view tree, with the Toolbar itself as root,
 * and tracks a one-bit dirty flag under the object lock. It binds no variables or expressions, so
 * invalidateAll only sets the flag and executeBindings only clears it, which is all the content
 * layout's calls on it reach.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class PartialToolbarBindingImpl extends PartialToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the container, 2 the subtitle and 3 the title found by toolbar_title; slot 0
        // is the root.
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.subtitle, 2);
        sViewsWithIds.put(ViewIds.toolbar_title, 3);
    }

    public PartialToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartialToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (Toolbar) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        // The Toolbar is the root view, so it, not a separate root field, has its tag cleared.
        this.toolbar.setTag(null);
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
     * All ones until invalidateAll in the constructor sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
