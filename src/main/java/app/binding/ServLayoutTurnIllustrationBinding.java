/*
 * Binds a layout made of a ConstraintLayout root and one image view. mapBindings fills two slots,
 * and slot 1 becomes ImageOnlyBinding's icon. The only binding state is a dirty flag: it is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ServLayoutTurnIllustrationBinding extends ImageOnlyBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so a rebind is reported pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 1 must match the index cast in the private constructor.
        sViewsWithIds.put(ViewIds.mainImage, 1);
    }

    public ServLayoutTurnIllustrationBinding(DataBindingComponent bindingComponent, View root) {
        // Calls ViewDataBinding's static mapBindings through inheritance. The 2 covers the root in
        // slot 0 and the image in slot 1.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            // Set before requestRebind, so the scheduled pass finds work. executeBindings resets
            // it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ServLayoutTurnIllustrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then stores this binding on
        // it.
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
