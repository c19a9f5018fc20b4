package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the image viewer screen (layout serv_activity_view_image).
 */
public class PanelImplBinding extends PanelBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(R.id.rightIcon, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets its flag.
     */
    private long mDirtyFlags = -1;

    public PanelImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private PanelImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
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
