/*
 * Binds a two-field code entry layout into CodeInputFeatureBinding. mapBindings fills a 22-slot
 * array from 21 id-mapped views plus the root. The private constructor reorders the slots to match
 * the base parameters and keeps slot 0 as the root LinearLayout. There are no variables or
 * observed fields, so a binding pass only clears the dirty flag; the constructor's closing
 * invalidateAll schedules the first one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.tests.ViewIds;

public class UserInputPartialDiagnosisBinding extends CodeInputFeatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerRow, 1);
        sViewsWithIds.put(ViewIds.headerIcon, 2);
        sViewsWithIds.put(ViewIds.headerText, 3);
        sViewsWithIds.put(ViewIds.infoRow, 4);
        sViewsWithIds.put(ViewIds.infoLabel, 5);
        sViewsWithIds.put(ViewIds.infoValue, 6);
        sViewsWithIds.put(ViewIds.firstSection, 7);
        sViewsWithIds.put(ViewIds.instructionText, 8);
        sViewsWithIds.put(ViewIds.statusSection, 9);
        sViewsWithIds.put(ViewIds.seekRow, 10);
        sViewsWithIds.put(ViewIds.seekBar, 11);
        sViewsWithIds.put(ViewIds.seekValueText, 12);
        sViewsWithIds.put(ViewIds.actionButton, 13);
        sViewsWithIds.put(ViewIds.inputSection, 14);
        sViewsWithIds.put(ViewIds.firstInputRow, 15);
        sViewsWithIds.put(ViewIds.firstInput, 16);
        sViewsWithIds.put(ViewIds.firstInputLine, 17);
        sViewsWithIds.put(ViewIds.secondInputRow, 18);
        sViewsWithIds.put(ViewIds.secondInput, 19);
        sViewsWithIds.put(ViewIds.secondInputLine, 20);
        sViewsWithIds.put(ViewIds.footerText, 21);
    }

    private final LinearLayout rootLayout;

    /**
     * All bits are set at first, so a pass is already pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public UserInputPartialDiagnosisBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots, indices 0 to 21; slot 0 is the root, placed by its binding tag rather than by
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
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

    private UserInputPartialDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the base parameters. Slots 16 and 19 are the two
        // inputs, and 14 (inputSection) becomes codeEntryGroup. Slot 4 (infoRow) becomes
        // footerRow, and 10 (seekRow) becomes volumeGroup, after the seek bar at 11. Slots 17 and
        // 20, the lines under each input, become the two dividers, and slot 21, footerText, is
        // passed as skipButton.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[13], (android.widget.EditText) bindings[16], (android.widget.EditText) bindings[19], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[15], (android.widget.LinearLayout) bindings[18], (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[4], (androidx.appcompat.widget.AppCompatSeekBar) bindings[11], (android.widget.RelativeLayout) bindings[10], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.view.View) bindings[17], (android.view.View) bindings[20]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that located slot 0, so that setRootTag can then attach this binding to
        // the root view.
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
        // Always false: the local field count is 0, so no field change is ever reported.
        return false;
    }

}
