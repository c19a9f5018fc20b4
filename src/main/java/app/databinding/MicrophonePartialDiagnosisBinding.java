/*
 * Binds a microphone check layout into DiagnosisFeatureBinding. mapBindings fills a 21-slot array
 * from 20 id-mapped views plus the root. The private constructor reorders the slots to match the
 * base constructor's parameters and keeps slot 0 as the root LinearLayout. There are no variables
 * or observed fields, so a binding pass only clears the dirty flag, and the constructor's final
 * invalidateAll schedules one such pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class MicrophonePartialDiagnosisBinding extends DiagnosisFeatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.containerRow, 1);
        sViewsWithIds.put(ViewIds.headerRow, 2);
        sViewsWithIds.put(ViewIds.headerIcon, 3);
        sViewsWithIds.put(ViewIds.headerText, 4);
        sViewsWithIds.put(ViewIds.infoRow, 5);
        sViewsWithIds.put(ViewIds.infoLabel, 6);
        sViewsWithIds.put(ViewIds.infoValue, 7);
        sViewsWithIds.put(ViewIds.firstSection, 8);
        sViewsWithIds.put(ViewIds.statusSection, 9);
        sViewsWithIds.put(ViewIds.instructionText, 10);
        sViewsWithIds.put(ViewIds.detailText, 11);
        sViewsWithIds.put(ViewIds.controlRow, 12);
        sViewsWithIds.put(ViewIds.controlIcon, 13);
        sViewsWithIds.put(ViewIds.controlText, 14);
        sViewsWithIds.put(ViewIds.actionButton, 15);
        sViewsWithIds.put(ViewIds.resultSection, 16);
        sViewsWithIds.put(ViewIds.seekRow, 17);
        sViewsWithIds.put(ViewIds.seekBar, 18);
        sViewsWithIds.put(ViewIds.seekValueText, 19);
        sViewsWithIds.put(ViewIds.footerText, 20);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MicrophonePartialDiagnosisBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots, indices 0 to 20; slot 0 has no id entry and is the root, found by its binding
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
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

    private MicrophonePartialDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout arguments show how far index order and field order differ. Slot 1
        // (containerRow) becomes topRow, slot 12 (controlRow) becomes hintRow, slot 2 (headerRow)
        // becomes seekRow, slot 5 (infoRow) becomes playRow, and slot 17 (seekRow) becomes
        // volumeGroup, placed after the seek bar from slot 18. Changing the layout ids means
        // rechecking every index here.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[15], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[13], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[16], (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[5], (androidx.appcompat.widget.AppCompatSeekBar) bindings[18], (android.widget.RelativeLayout) bindings[17], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[10]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used for slot 0 before setRootTag marks the root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No layout variables exist; every id is accepted and ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
