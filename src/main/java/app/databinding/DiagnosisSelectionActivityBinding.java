/*
 * Binds a selection screen whose only id-mapped view is a fragment container. mapBindings fills a
 * 2-slot array; slot 1 goes to the base class as a FrameLayout, and slot 0 is kept as the root
 * RelativeLayout. With no variables, a binding pass just clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class DiagnosisSelectionActivityBinding extends DiagnosisSelectionActivityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.fragmentContainer, 1);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DiagnosisSelectionActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        // Schedules executeBindings; it is called outside the lock, which guards only the flag
        // write.
        requestRebind();
    }

    private DiagnosisSelectionActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id map has one entry, so slot 1 is the fragmentContainer view; it must be a
        // FrameLayout or this cast throws.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty: no fields are observed, so nothing here triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

}
