/*
 * Concrete binding for the content layout: it maps the view tree into eight slots, wires the
 * included toolbar as a child binding, and tracks pending work in a dirty mask guarded by the
 * object lock. Toolbar notifications and full invalidation set bits; executeBindings clears the
 * mask and then flushes the toolbar's own pending bindings, as this layout binds no expressions
 * itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import resources.BR;
import app.resources.LayoutIds;
import resources.ViewIds;

public class ContentLayoutBindingImpl extends ContentLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the footer layout, holds one include whose binding goes to slot 2; slots 3 to 7
        // are views found by id and slot 0 is the root.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"serv_partial_toolbar"},
                new int[]{2},
                new int[]{LayoutIds.partial_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_layout, 3);
        sViewsWithIds.put(ViewIds.content_icon, 4);
        sViewsWithIds.put(ViewIds.content_title, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.frame_container, 7);
    }
    private final RelativeLayout rootLayout;
    private final RelativeLayout footerLayout;

    public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (PartialToolbarBinding) bindings[2]
                , (TextView) bindings[5]
                , (View) bindings[6]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[1];
        this.footerLayout.setTag(null);
        // The toolbar becomes a contained child first, and invalidateAll comes last so all fields
        // are assigned before the first rebind is requested.
        setContainedBinding(this.partialToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending toolbar bit is dropped; the toolbar is
                // invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        partialToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so the layout reports dirty until both bindings
        // are clean.
        if (partialToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partialToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included toolbar, the single observed field declared by the
            // count of 1 passed to super.
            case 0 :
                return onToolbarChanged((PartialToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(PartialToolbarBinding Toolbar, int fieldId) {
        // Only a notification for all fields marks bit 0 and returns true; any specific field id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar is the only part with bindings to run, and executeBindingsOn runs them now
        // rather than waiting.
        ViewDataBinding.executeBindingsOn(partialToolbar);
    }

    // bit 0: the included toolbar changed, bit 1: the whole layout is invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
