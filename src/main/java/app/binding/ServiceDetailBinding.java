package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.CommonIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import databinding.ContentLayoutBinding;
import databinding.PartialToolbarBinding;

/**
 * Data binding class for a layout that includes {@code serv_partial_toolbar}.
 *
 * @see ContentLayoutBinding
 * @see androidx.databinding.ViewDataBinding
 */
public class ServiceDetailBinding extends ContentLayoutBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(8);

    static {
        // Slot 1 is the view that holds the include, and slot 2 receives the included toolbar
        // binding. That slot index must match the cast of bindings[2] to PartialToolbarBinding in the
        // private constructor.
        sIncludedLayouts.setIncludes(
                1,
                new String[]{"serv_partial_toolbar"},
                new int[]{2},
                new int[]{LayoutIds.serv_partial_toolbar});
    }

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot index in the bindings array of length 8. Slots 0 and 1 are the
        // two containers and slot 2 is the toolbar, so these views use 3 through 7, and each must
        // match a cast in the constructor.
        sViewsWithIds.put(ViewIds.header_layout, 3);
        sViewsWithIds.put(ViewIds.header_icon, 4);
        sViewsWithIds.put(ViewIds.header_title, 5);
        sViewsWithIds.put(ViewIds.header_divider, 6);
        sViewsWithIds.put(ViewIds.content_frame, 7);
    }

    // Root view and the view that holds the included toolbar
    @NonNull
    private final RelativeLayout topContainer;
    @NonNull
    private final RelativeLayout bottomContainer;

    /**
     * Starts at -1 so that every bit is dirty until the constructor's invalidateAll sets the dirty
     * state to 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * The 8 here must equal the size given to IncludedLayouts and cover the highest slot index
     * used (7).
     */
    public ServiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                8,
                sIncludedLayouts,
                sViewsWithIds));
    }

    private ServiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included toolbar; onFieldChange relies
        // on that id.
        super(
                bindingComponent,
                root,
                1,
                (FrameLayout) bindings[7],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[3],
                (PartialToolbarBinding) bindings[2],
                (TextView) bindings[5],
                (View) bindings[6]);

        // The root and the include holder have their tags cleared. This stops mapBindings tags
        // from staying on views that are kept as plain fields.
        this.topContainer = (RelativeLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (RelativeLayout) bindings[1];
        this.bottomContainer.setTag(null);

        // Registers the toolbar as a child binding so that its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.partialToolbar);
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
        // Only field id 0, the toolbar, is observed. A change from any other field never
        // invalidates this binding.
        return localFieldId == 0 && onChangeToolbar((PartialToolbarBinding) localFieldObject, sourceFieldId);
    }

    /**
     * Invalidates flag field when the child toolbar changes.
     *
     * @param sourceLayoutBinding the toolbar binding.
     * @param sourceFieldId the source id of the change in the toolbar binding.
     * @return whether this binding needs to be invalidated after this method returns.
     */
    private boolean onChangeToolbar(
            @Nullable PartialToolbarBinding sourceLayoutBinding, int sourceFieldId) {
        // Only a change reported with CommonIds.zero marks bit 0x1 dirty. Other source ids leave
        // the flags untouched and return false.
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
        // The flags are cleared under the lock before the child runs. A change that arrives during
        // the child's execution then sets a fresh bit rather than being lost.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.partialToolbar);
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
        // Checked outside the lock, so a pending toolbar counts as pending here even when this
        // binding's own flags are 0.
        if (this.partialToolbar.hasPendingBindings()) {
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
            // Uses assignment, not OR, so any earlier bits are replaced by 0x2. The toolbar is
            // invalidated before the rebind is requested, so the child is dirty when
            // executeBindings runs.
            this.mDirtyFlags = 0x2L;
        }
        this.partialToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Associate a lifecycle owner to this and to all included bindings.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Associate the lifecycleOwner to all bound child data bindings.
        this.partialToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * This layout has no variables, yet every id is reported as accepted by returning true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
