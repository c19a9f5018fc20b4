/*
 * Binds the detection screen, which embeds a toolbar layout whose own binding becomes a child of
 * this one. mapBindings fills 18 slots from the id table and the include table, and slot 2
 * receives the child binding. Changes in the child arrive through onFieldChange and set bit 0 of
 * dirtyFlags, while invalidateAll sets bit 1 and passes the invalidation on to the child.
 * executeBindings, hasPendingBindings and setLifecycleOwner also forward to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.CommonIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ActivityQuadaRexDetectionBinding extends QuadaRexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root view, kept here because QuadaRexBinding's rootLayout is a different view.
     */
    private final RelativeLayout rootLayout3;
    private long dirtyFlags = -1L;

    static {
        // Declares that the view in slot 1 holds a "two_device_toolbar" include, whose binding
        // goes into slot 2 and is inflated from LayoutIds.quadaRexToolbar. The 18 must equal the
        // slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[]{"two_device_toolbar"},
                new int[]{2},
                new int[]{LayoutIds.quadaRexToolbar});

        // Slots 1 and 2 are absent because they are filled by tag and by the include rule. Slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingBar, 3);
        sViewsWithIds.put(ViewIds.bottomPanel, 4);
        sViewsWithIds.put(ViewIds.resultLayout, 5);
        sViewsWithIds.put(ViewIds.previewView, 6);

        sViewsWithIds.put(ViewIds.mainImage, 7);
        sViewsWithIds.put(ViewIds.scanFrame, 8);
        sViewsWithIds.put(ViewIds.countText, 9);
        sViewsWithIds.put(ViewIds.instructionText, 10);

        sViewsWithIds.put(ViewIds.topBar, 11);
        sViewsWithIds.put(ViewIds.statusText, 12);
        sViewsWithIds.put(ViewIds.contentLayout, 13);

        sViewsWithIds.put(ViewIds.galleryIcon, 14);
        sViewsWithIds.put(ViewIds.lightIcon, 15);
        sViewsWithIds.put(ViewIds.progressBar, 16);

        sViewsWithIds.put(ViewIds.cameraContainer, 17);
    }

    public ActivityQuadaRexDetectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 18,
                        sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding registered through setContainedBinding. Any other
        // id returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((DeviceToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(DeviceToolbarBinding toolbarBinding, int fieldId) {
        // Only a change reported with fieldId equal to CommonIds.zero marks this binding dirty.
        // Other field ids from the child are ignored.
        if (fieldId == CommonIds.zero) {
            synchronized (this) {
                // Uses OR rather than assignment so a pending bit 1 from invalidateAll survives: 2
                // | 1 gives 3, which stays non-zero until executeBindings runs.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // After clearing its own flags, it runs the child's pending bindings so both are current
        // after one pass.
        ViewDataBinding.executeBindingsOn(tbDeviceToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Its own flags are checked under the lock and the child's outside it. Pending work in
        // either one reports true.
        return tbDeviceToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full invalidation, distinct from bit 0, which toolbar changes set.
            dirtyFlags = 2L;
        }
        // Invalidates the child as well, so a full rebind also reaches the toolbar's views.
        tbDeviceToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar, so it observes under the same lifecycle
        // as this binding.
        tbDeviceToolbar.setLifecycleOwner(lifecycleOwner);
    }

    private ActivityQuadaRexDetectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 for the toolbar. The casts fix the slots: 13 is rootLayout, 1 is
        // controls, 2 is tbDeviceToolbar, and 12, 9 and 10 are the three TextViews in order.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[13],
                (FrameLayout) bindings[17],
                (ImageView) bindings[7],
                (ImageView) bindings[14],
                (ImageView) bindings[15],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[1],
                (ProgressBar) bindings[3],
                (PreviewView) bindings[6],
                (ProgressBar) bindings[16],
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[5],
                (DeviceToolbarBinding) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        // Clears the tag that let mapBindings find slot 1, which has no id entry.
        this.controls.setTag(null);
        this.rootLayout3 = (RelativeLayout) bindings[0];
        // Slot 0 is the root, so its layout tag is cleared here as well.
        this.rootLayout3.setTag(null);
        // Needs tbDeviceToolbar already assigned by super. It registers the child so the child's
        // changes reach onFieldChange as field 0.
        setContainedBinding(this.tbDeviceToolbar);
        setRootTag(root);
        // Runs last, so tbDeviceToolbar is already assigned when invalidateAll calls into it.
        invalidateAll();
    }
}
