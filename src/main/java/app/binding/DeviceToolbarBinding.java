package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the two-device test toolbar (layout two_device_toolbar): back controls, the title and the step counter.
 */
public class DeviceToolbarBinding extends ViewDataBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.llToolbar, 3);
        sViewsWithIds.put(R.id.tvAnimation, 4);
        sViewsWithIds.put(R.id.tvStepDesc, 5);
        sViewsWithIds.put(R.id.tvStepName, 6);
        sViewsWithIds.put(R.id.tvStepNumber, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    @NonNull
    public final View backButton;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final TextView tvAnimation;

    @NonNull
    public final TextView tvStepDesc;

    @NonNull
    public final TextView tvStepName;

    @NonNull
    public final TextView tvStepNumber;

    @NonNull
    public final TextView tvTitle;

    /**
     * -1 marks everything dirty until invalidateAll sets its flag.
     */
    private long mDirtyFlags = -1;

    public DeviceToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private DeviceToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.backButton = (View) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.llToolbar = (LinearLayout) bindings[3];
        this.tvAnimation = (TextView) bindings[4];
        this.tvStepDesc = (TextView) bindings[5];
        this.tvStepName = (TextView) bindings[6];
        this.tvStepNumber = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[8];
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
