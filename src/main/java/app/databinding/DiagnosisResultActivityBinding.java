/*
 * Binds a result screen made of a title, a list, a card and a button bar. mapBindings fills a
 * 9-slot array, and the private constructor casts the slots into ButtonsListBinding's constructor.
 * There are no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class DiagnosisResultActivityBinding extends ButtonsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.resultTitle, 1);
        sViewsWithIds.put(ViewIds.resultList, 2);
        sViewsWithIds.put(ViewIds.resultCard, 3);
        sViewsWithIds.put(ViewIds.buttonBar, 4);
        sViewsWithIds.put(ViewIds.buttonPanel, 5);
        sViewsWithIds.put(ViewIds.firstButton, 6);
        sViewsWithIds.put(ViewIds.secondButton, 7);
        sViewsWithIds.put(ViewIds.actionButton, 8);
    }

    private long mDirtyFlags = -1L;

    public DiagnosisResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 1 to 8 come from the id map, and slot 0 is the root RelativeLayout, found by
        // its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            // Any nonzero value counts as pending, so both the initial -1 and the 1 set by
            // invalidateAll report true.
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

    private DiagnosisResultActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the sibling bindings, this one passes the root to the base constructor as the
        // first view. The three buttons follow in slot order 8, 6, 7, so actionButton comes before
        // firstButton.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0], (android.widget.Button) bindings[8], (android.widget.Button) bindings[6], (android.widget.Button) bindings[7], (androidx.cardview.widget.CardView) bindings[3], (android.widget.LinearLayout) bindings[5], (android.widget.RelativeLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]);
        // rootLayout is not declared in this class, so it comes from ButtonsListBinding.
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
        switch (localFieldId) {
        }
        return false;
    }

}
