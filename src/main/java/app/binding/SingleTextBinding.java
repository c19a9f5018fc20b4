package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Data binding class for a layout with a single text view in a linear layout.
 *
 * @see TitleTextBinding
 */
public class SingleTextBinding extends TitleTextBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the message text, which the constructor casts to TextView. Slot 0 is the root
        // layout.
        sViewsWithIds.put(ViewIds.message_text, 1);
    }

    /**
     * This is the root layout at slot 0, kept only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout singleTextLayout;

    /**
     * -1 marks everything dirty until invalidateAll sets 0x1 at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    public SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 covers slot 0, the root, and slot 1, the text view. There are no
        // includes, so sIncludedLayouts is null.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                2,
                sIncludedLayouts,
                sViewsWithIds));
    }

    private SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count 0 means nothing is observed, which is consistent with onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        this.singleTextLayout = (android.widget.LinearLayout) bindings[0];
        this.singleTextLayout.setTag(null);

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
        // No observed fields exist, so no change ever invalidates this binding.
        return false;
    }

    /**
     * There are no expressions to evaluate, so executing only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Variables are ignored, but every id is still reported as accepted by returning true.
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
        return false;
    }

    /**
     * Flags and marks the data bindings as invalidated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
