/*
 * Binds a partial diagnosis layout that has 17 id-mapped views. The public constructor has
 * mapBindings fill an 18-slot array, and the private one casts each slot into the base constructor
 * and keeps slot 0 as the root. There are no variables and no watched fields, so a binding pass
 * only clears the dirty flag. Construction ends with invalidateAll, so one empty pass is
 * scheduled.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class AutomatePartialDiagnosisBinding extends AutomatePartialDiagnosisBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerRow, 1);
        sViewsWithIds.put(ViewIds.headerIcon, 2);
        sViewsWithIds.put(ViewIds.headerText, 3);
        sViewsWithIds.put(ViewIds.headerDivider, 4);
        sViewsWithIds.put(ViewIds.infoRow, 5);
        sViewsWithIds.put(ViewIds.infoLabel, 6);
        sViewsWithIds.put(ViewIds.infoValue, 7);
        sViewsWithIds.put(ViewIds.firstSection, 8);
        sViewsWithIds.put(ViewIds.secondSection, 9);
        sViewsWithIds.put(ViewIds.countText, 10);
        sViewsWithIds.put(ViewIds.instructionText, 11);
        sViewsWithIds.put(ViewIds.progressBar, 12);
        sViewsWithIds.put(ViewIds.statusSection, 13);
        sViewsWithIds.put(ViewIds.statusText, 14);
        sViewsWithIds.put(ViewIds.itemList, 15);
        sViewsWithIds.put(ViewIds.statusIcon, 16);
        sViewsWithIds.put(ViewIds.footerText, 17);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public AutomatePartialDiagnosisBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 1 to 17 come from the id map above, and slot 0 is the root layout, which
        // mapBindings finds by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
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

    private AutomatePartialDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the index order: slot 16 is the second
        // image, and slot 4 goes last as a plain View. A wrong index fails only at runtime, either
        // with a ClassCastException or by quietly binding the wrong view.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[16], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[13], (android.widget.ProgressBar) bindings[12], (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[15], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.view.View) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag used to find slot 0; setRootTag then ties the root view to this binding.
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
