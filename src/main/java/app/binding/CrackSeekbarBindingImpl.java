/*
 * Maps the result layout into an index array once and casts each slot into the base fields. Every
 * rebind, pending check and lifecycle change then goes through the included toolbar binding, which
 * holds all of this screen's bindable state.
 */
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
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(10);

    static {
        // Slot 0, the root, includes two_device_toolbar, and that binding lands in slot 1. This is
        // why the constructor reads bindings[1] as a DeviceToolbarBinding.
        sIncludedLayouts.setIncludes(0, new String[]{"two_device_toolbar"}, new int[]{1}, new int[]{R.layout.two_device_toolbar});
    }

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2,
            R.id.actionButton, R.id.gstScreenCondition, R.id.tvScreenConditionTitle, R.id.gstBodyCondition,
            R.id.tvBodyConditionTitle, R.id.valueText, R.id.subtitleText, R.id.ivFinalImage);

    public CrackSeekbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 10 slots: the root, the toolbar include and the eight ids listed above. The ids are
        // given in the order the private constructor reads bindings[2] to bindings[9], so the list
        // and the casts must change together.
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
        // This runs after super, so tbDeviceToolbar is already assigned. invalidateAll comes last
        // because it calls into that field.
        setContainedBinding(this.tbDeviceToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        tbDeviceToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can report pending work, since executeBindings binds nothing else on
        // this screen.
        return tbDeviceToolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbDeviceToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(tbDeviceToolbar);
    }
}
