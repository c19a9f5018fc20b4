/*
 * Binds the blank screen layout, whose one mapped child is rootRow. The public constructor
 * collects two views with mapBindings, and the private one passes rootRow to
 * DiagnoseBlankScreenBinding and tags the root. The no-variable overrides keep no dirty state, so
 * rebinding has no effect on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.alrelio.kaspersky.welratia.R;

import static app.binding.ViewsOnlyBinding.viewsWithIds;

/**
 * Data binding class for the blank screen test (layout serv_diagnose_blank_screen).
 */
public class ToolbarBinding extends DiagnoseBlankScreenBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.rootRow);

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root in slot 0 and rootRow in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // rootRow must be a RelativeLayout in the inflated layout, or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No flag is recorded, so this only schedules a rebind, and executeBindings below does
        // nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing is tracked as dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
