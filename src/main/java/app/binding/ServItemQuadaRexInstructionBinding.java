/*
 * Binds a list item layout made of a root LinearLayout, an icon and a text. mapBindings fills
 * three slots: slot 0 for the root, slot 1 for the icon and slot 2 for the text. The icon and text
 * are cast to AppCompat types and handed to IconTextBinding. A single dirty flag is the only
 * binding state, since no variables or fields are observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ServItemQuadaRexInstructionBinding extends IconTextBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // These slots must match the indexes cast in the private constructor: slot 1 becomes icon
        // and slot 2 becomes label.
        sViewsWithIds.put(ViewIds.itemIcon, 1);
        sViewsWithIds.put(ViewIds.itemText, 2);
    }

    public ServItemQuadaRexInstructionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3,
                        sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. The same lock guards every access to dirtyFlags.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so the scheduled pass sees pending work.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ServItemQuadaRexInstructionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        // Slot 0 is the root. Its tag is cleared, then setRootTag attaches this binding to it, and
        // invalidateAll runs last, once all fields are set.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every call returns false.
        return false;
    }
}
