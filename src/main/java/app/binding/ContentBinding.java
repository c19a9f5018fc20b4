package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.CommonIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Data binding class for a device list layout that includes {@code two_device_toolbar}.
 *
 * @see DeviceListBinding
 */
public class ContentBinding extends DeviceListBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(10);

    static {
        // Slot 0, the root, holds the include, and slot 1 receives the toolbar binding. The
        // toolbar binding is then cast to DeviceToolbarBinding.
        sIncludedLayouts.setIncludes(
                0,
                new String[]{"two_device_toolbar"},
                new int[]{1},
                new int[]{LayoutIds.two_device_toolbar});
    }

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views take slots 2 through 9, and each index must match a cast in the private
        // constructor. For example, first_button is at 9 and is passed first to the superclass.
        sViewsWithIds.put(ViewIds.list_divider, 2);
        sViewsWithIds.put(ViewIds.device_list, 3);
        sViewsWithIds.put(ViewIds.second_panel, 4);
        sViewsWithIds.put(ViewIds.list_title, 5);
        sViewsWithIds.put(ViewIds.list_subtitle, 6);
        sViewsWithIds.put(ViewIds.first_panel, 7);
        sViewsWithIds.put(ViewIds.second_button, 8);
        sViewsWithIds.put(ViewIds.first_button, 9);
    }

    // Root view, which also holds the included toolbar
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * -1 marks everything dirty until invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 covers the highest slot index used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts,
                sViewsWithIds));
    }

    private ContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count 1 reserves field id 0 for the toolbar. The arguments must follow the
        // order of the superclass parameters, not the slot order.
        super(bindingComponent, root, 1
                , (Button) bindings[9]
                , (Button) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
                , (DeviceToolbarBinding) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
        // This is the root, which also contains the include. Its tag is cleared after mapping.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registers the toolbar as a child binding so that its changes arrive as field id 0.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);

        // The invalidate method is called at the end of all constructors for data bindings:
        invalidateAll();
    }

    /**
     * Invalidates flag field when the given field id changes while binding.
     *
     * @param localFieldId the local field id to check.
     * @param localFieldObject the current object bound to the local field id.
     * @param sourceFieldId the source id of the object that was given as the local field object.
     * @return true to invalidate this binding; false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int sourceFieldId) {
        // Only field id 0, the toolbar, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarInclude((DeviceToolbarBinding) localFieldObject, sourceFieldId);
    }

    /**
     * Invalidates flag field when the included toolbar changes.
     *
     * @param sourceLayoutBinding the toolbar binding.
     * @param sourceFieldId the source id of the change in the toolbar binding.
     * @return whether this binding needs to be invalidated after this method returns.
     */
    private boolean onChangeToolbarInclude(
            @Nullable DeviceToolbarBinding sourceLayoutBinding, int sourceFieldId) {
        // Only the CommonIds.zero source id sets dirty bit 0x1 and asks for an invalidation.
        if (sourceFieldId == CommonIds.zero) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes all bindings, including those of the included toolbar.
     */
    @Override
    protected void executeBindings() {
        // The flags are cleared before the child runs, so a change raised during the child's
        // execution stays recorded.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // The only work this binding does is to push execution down to the included toolbar.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    /**
     * This binding has no variables, yet returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Determines if the data binding class has pending changes still being processed.
     *
     * @return true if pending; false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock. A pending toolbar makes this binding report as pending.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Flags and marks the data bindings and its included bindings as invalidated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any earlier bits with 0x2. The child is invalidated before the
            // rebind request.
            this.mDirtyFlags = 0x2L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Associate a lifecycle owner to this and to all included bindings.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Associate the lifecycleOwner to all bound child data bindings.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
