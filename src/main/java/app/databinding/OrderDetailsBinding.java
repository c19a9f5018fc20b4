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
import androidx.lifecycle.LifecycleOwner;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for a diagnosis step with a button (layout serv_partial_diagnosis_with_button).
 */
public class OrderDetailsBinding extends OrderDetailsBaseBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.previewImage, 2);
        sViewsWithIds.put(R.id.contentPanel, 3);
        sViewsWithIds.put(R.id.actionPanel, 4);
        sViewsWithIds.put(R.id.leftRow, 5);
        sViewsWithIds.put(R.id.rightRow, 6);
        sViewsWithIds.put(R.id.headingText, 7);
        sViewsWithIds.put(R.id.bodyText, 8);
        sViewsWithIds.put(R.id.noteText, 9);
        sViewsWithIds.put(R.id.linkText, 10);
        sViewsWithIds.put(R.id.labelText, 11);
        sViewsWithIds.put(R.id.separator, 12);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets its flag.
     */
    private long mDirtyFlags = -1;

    public OrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }

    private OrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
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

        // The invalidate method is called at the end of all constructors for data bindings:
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed changes the views; included bindings rebind themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
