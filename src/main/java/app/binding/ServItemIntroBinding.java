/*
 * Binds a list item layout made of a root LinearLayout and one text view. mapBindings fills two
 * slots: slot 0 for the root and slot 1 for the item text, which becomes TextOnlyBinding's title.
 * There are no variables or observed fields, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ServItemIntroBinding extends TextOnlyBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so a rebind is reported pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 1 must agree with the index cast in the private constructor.
        sViewsWithIds.put(ViewIds.itemText, 1);
    }

    public ServItemIntroBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count, covering the root in slot 0 and itemText in slot 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2,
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
            // Set before requestRebind, so the scheduled pass finds work. executeBindings then
            // resets it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ServItemIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read to find the root. setRootTag then attaches this binding
        // to the root.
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
