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
 * Data binding class for the two-device result screen (layout quada_rex_result_layout), which includes two_device_toolbar.
 */
public class CrackSeekbarBindingImpl extends CrackSeekbarBinding {

    // Layouts included within this
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(10);

    static {
        sIncludedLayouts.setIncludes(0, new String[]{"two_device_toolbar"}, new int[]{1}, new int[]{R.layout.two_device_toolbar});
    }

    // Views contained within this and their IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.gstScreenCondition, 3);
        sViewsWithIds.put(R.id.tvScreenConditionTitle, 4);
        sViewsWithIds.put(R.id.gstBodyCondition, 5);
        sViewsWithIds.put(R.id.tvBodyConditionTitle, 6);
        sViewsWithIds.put(R.id.valueText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.ivFinalImage, 9);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets its flag.
     */
    private long mDirtyFlags = -1;

    public CrackSeekbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private CrackSeekbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText) bindings[3]
                , (TextView) bindings[4]
                , (alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (DeviceToolbarBinding) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.tbDeviceToolbar);
        setRootTag(root);

        // The invalidate method is called at the end of all constructors for data bindings:
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        tbDeviceToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbDeviceToolbar.hasPendingBindings()) {
            return true;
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
        tbDeviceToolbar.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(tbDeviceToolbar);
    }
}
