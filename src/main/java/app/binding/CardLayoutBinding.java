package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Data binding class for a card with two images in a relative layout.
 *
 * @see CardImageBinding
 */
public class CardLayoutBinding extends CardImageBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot indexes are card 1, right 2 and left 3. Note that left is passed before right
        // to the superclass, as bindings[3] then bindings[2].
        sViewsWithIds.put(ViewIds.card_view, 1);
        sViewsWithIds.put(ViewIds.right_image, 2);
        sViewsWithIds.put(ViewIds.left_image, 3);
    }

    /**
     * This is the root layout at slot 0. It carries both annotations and is used only to clear its
     * tag.
     */
    @Nullable
    @NonNull
    private final android.widget.RelativeLayout cardLayout;

    /**
     * -1 keeps every bit dirty until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public CardLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 through 3. There are no includes.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                4,
                sIncludedLayouts,
                sViewsWithIds));
    }

    private CardLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count 0 means no fields are observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                );
        this.cardLayout = (android.widget.RelativeLayout) bindings[0];
        this.cardLayout.setTag(null);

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
     * Variables are ignored, but every id is reported as accepted.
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
