/*
 * Binds a layout that has no variables and no observed fields. The dirty flag is the only state:
 * the constructor marks it dirty through invalidateAll, executeBindings clears it, and
 * hasPendingBindings reports it. All access to the flag is guarded by this.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose only bound view is its ConstraintLayout root.
 */
public class MultiTouchCheckActivityBindingImpl extends MultiTouchCheckActivityBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No child is mapped by id, so mapBindings fills index 0 only.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll. executeBindings sets it
     * to 0, and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public MultiTouchCheckActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings and invalidateAll use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind is called outside it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MultiTouchCheckActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is kept here because the base has no view fields.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that has already been read, then tags the root with this binding before
        // the first rebind is requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted, nothing is stored, and the call always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, so every change is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

}
