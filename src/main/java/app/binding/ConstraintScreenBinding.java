package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Data binding class for a scrolling screen with a toolbar in a constraint layout.
 *
 * @see ScrollToolbarBinding
 */
public class ConstraintScreenBinding extends ScrollToolbarBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are the slot indexes 1 through 10 in an array of size 11, with slot 0 as the root.
        // Each index must match a cast in the private constructor.
        sViewsWithIds.put(ViewIds.scroll_content, 1);
        sViewsWithIds.put(ViewIds.screen_toolbar, 2);
        sViewsWithIds.put(ViewIds.footer_text, 3);
        sViewsWithIds.put(ViewIds.subtitle_text, 4);
        sViewsWithIds.put(ViewIds.logo_image, 5);
        sViewsWithIds.put(ViewIds.title_text, 6);
        sViewsWithIds.put(ViewIds.back_button, 7);
        sViewsWithIds.put(ViewIds.next_button, 8);
        sViewsWithIds.put(ViewIds.close_button, 9);
        sViewsWithIds.put(ViewIds.content_guideline, 10);
    }

    /**
     * This is the root ConstraintLayout at slot 0, kept only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps every bit dirty until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ConstraintScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers the highest slot index, 10. There are no includes, so
        // sIncludedLayouts is null.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                11,
                sIncludedLayouts,
                sViewsWithIds));
    }

    private ConstraintScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                             Object[] bindings) {
        // Local field count 0 means nothing is observed. The arguments follow the superclass
        // parameter order: back 7, next 8, close 9, guideline 10, logo 5, scroll 1, toolbar 2,
        // title 6, subtitle 4, footer 3.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Guideline) bindings[10]
                , (ImageView) bindings[5]
                , (NestedScrollView) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // With no observed fields, a change never invalidates this binding.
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
     * Variables are ignored, but every id is still accepted.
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
