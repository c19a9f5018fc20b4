/*
 * Binds the diagnosis step layout with a button. The public constructor collects thirteen views
 * with mapBindings, and the private one hands twelve of them to the base class and tags the root.
 * The layout has no variables or observed fields, so the rebind request only schedules an
 * executeBindings that does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.alrelio.kaspersky.welratia.R;

import static app.binding.ViewsOnlyBinding.viewsWithIds;

/**
 * Data binding class for a diagnosis step with a button (layout serv_partial_diagnosis_with_button).
 */
public class OrderDetailsBinding extends OrderDetailsBaseBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.confirmButton, R.id.previewImage, R.id.contentPanel, R.id.actionPanel, R.id.leftRow,
            R.id.rightRow, R.id.headingText, R.id.bodyText, R.id.noteText, R.id.linkText, R.id.labelText,
            R.id.separator);

    public OrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are one for the root in slot 0 plus one for each of the twelve ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private OrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 1 to 12 follow the order of sViewsWithIds: bindings[1] is confirmButton and
        // bindings[12] is separator. Adding an id means appending it to that list, raising 13 to
        // 14, and passing bindings[13] at the matching base parameter.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (View) bindings[12]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Because invalidateAll is overridden below to call only requestRebind, no dirty state is
        // recorded here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No flag is kept, so invalidating only schedules a rebind, and that rebind changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no state is tracked that could be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base gets 0 local fields), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
