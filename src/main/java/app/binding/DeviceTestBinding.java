/*
 * Builds the two-device intro binding from a 16-slot mapped array. Like the result screen, it
 * hands invalidation, pending checks, the lifecycle owner and execution to the included toolbar
 * binding. It accepts no variables and observes no fields, so only the toolbar's own state takes
 * part in a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.kaspersky.welratia.R;

import static app.binding.ViewsOnlyBinding.viewsWithIds;

/**
 * Data binding class for the two-device test intro (layout activity_two_device_intro), which includes two_device_toolbar.
 */
public class DeviceTestBinding extends DeviceTestBindingBase {

    // Layouts included within this
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(16);

    static {
        // Slot 1 holds the toolbar binding, and the fourteen ids then fill slots 2 to 15.
        sIncludedLayouts.setIncludes(0, new String[]{"two_device_toolbar"}, new int[]{1}, new int[]{R.layout.two_device_toolbar});
    }

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2,
            R.id.saveButton, R.id.backButton, R.id.avatar, R.id.logo, R.id.section, R.id.header,
            R.id.progressBar, R.id.footer, R.id.list, R.id.toggle, R.id.divider, R.id.titleText,
            R.id.descText, R.id.video);

    public DeviceTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots are the root, the toolbar include and the fourteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }

    private DeviceTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base constructor takes the toolbar between toggle and divider, so the slots are not
        // passed in index order. bindings[1] is the eleventh argument, and slots 12 to 15 follow
        // it. Casts, slots and parameter order must stay in step.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (ImageButton) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (ProgressBar) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (SwitchCompat) bindings[11]
                , (DeviceToolbarBinding) bindings[1]
                , (View) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (VideoView) bindings[15]
                );
        ((View) bindings[0]).setTag(null);
        // setContainedBinding and invalidateAll both use toolbarInclude, which the base
        // constructor has just assigned.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbarInclude.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every variable id as unused by this layout, so nothing is
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }
}
