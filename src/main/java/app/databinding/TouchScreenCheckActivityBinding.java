/*
 * Binds a layout with no id-mapped views. mapBindings fills one slot, the root, which becomes
 * LinearBinding's panel. Binding passes only clear the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TouchScreenCheckActivityBinding extends LinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is looked up by id; the root is found by its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public TouchScreenCheckActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TouchScreenCheckActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]);
        // panel is the root here, so this clears the tag mapBindings read before setRootTag marks
        // the root with this binding.
        this.panel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts and ignores any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
