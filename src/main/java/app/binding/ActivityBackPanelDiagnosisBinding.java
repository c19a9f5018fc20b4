/*
 * Binds the diagnosis screen's camera layout by finding twenty views, casting them and handing
 * them to the parent binding's typed fields. The static id table tells mapBindings which slot each
 * view with an id goes into, and slot 0 holds the root. The private constructor then casts each
 * slot to its view type. A single dirty flag tracks rebinds, and because there are no variables or
 * observed fields, a rebind only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import alrelio.base.sdk.common.customViews.VerticalTextView;

import app.resources.ViewIds;

public class ActivityBackPanelDiagnosisBinding extends BackPanelDiagnosisBinding {

    /**
     * Passed to mapBindings as null, so no slot is filled from an included layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true before the first
     * executeBindings. executeBindings resets it to 0 and invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Every slot here must stay below the 20 given to mapBindings and must match the index the
        // private constructor casts. For example, motionRoot goes to slot 9 and is cast to
        // MotionLayout. If only one side changes, a cast fails or a field gets the wrong view.
        sViewsWithIds.put(ViewIds.controlsLayout, 1);
        sViewsWithIds.put(ViewIds.bottomBar, 2);

        sViewsWithIds.put(ViewIds.labelText, 3);
        sViewsWithIds.put(ViewIds.menuIcon, 4);
        sViewsWithIds.put(ViewIds.resultPanel, 5);

        sViewsWithIds.put(ViewIds.previewView, 6);
        sViewsWithIds.put(ViewIds.scanFrame, 7);
        sViewsWithIds.put(ViewIds.statusText, 8);

        sViewsWithIds.put(ViewIds.motionRoot, 9);
        sViewsWithIds.put(ViewIds.switchIcon, 10);
        sViewsWithIds.put(ViewIds.motionLayout, 11);

        sViewsWithIds.put(ViewIds.shareIcon, 12);
        sViewsWithIds.put(ViewIds.flashIcon, 13);
        sViewsWithIds.put(ViewIds.closeIcon, 14);
        sViewsWithIds.put(ViewIds.backIcon, 15);
        sViewsWithIds.put(ViewIds.fabButton, 16);
        sViewsWithIds.put(ViewIds.hintBar, 17);

        sViewsWithIds.put(ViewIds.progressBar, 18);
        sViewsWithIds.put(ViewIds.hintText, 19);
    }

    /**
     * Collects the views into a 20-entry array covering slots 0 to 19, then delegates to the
     * private constructor.
     */
    public ActivityBackPanelDiagnosisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20,
                sIncludes, sViewsWithIds));
    }

    /**
     * Stores nothing and returns true for any id and any value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Pushes nothing to the views. It only clears the flag, under the same lock that invalidateAll
     * and hasPendingBindings use.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Sets the flag before requestRebind, so the scheduled pass sees pending work. That pass ends
     * in executeBindings, which clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The 0 is the count of observed local fields, which is why onFieldChange never has work to
     * do. Each index must agree with the static table.
     */
    private ActivityBackPanelDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[15],      //backIcon
                (ImageView) bindings[12],      //shareIcon
                (ImageView) bindings[14],      //closeIcon
                (ImageView) bindings[13],      //flashIcon
                (RelativeLayout) bindings[0],  //topBar
                (FloatingActionButton) bindings[16], //fab
                (ImageView) bindings[4],       //menuIcon
                (RelativeLayout) bindings[2],  //bottomBar
                (LinearLayout) bindings[1],    //controls
                (MotionLayout) bindings[9],    //motionRoot
                (MotionLayout) bindings[11],   //motionOverlay
                (ImageView) bindings[10],      //switchIcon
                (PreviewView) bindings[6],    //previewView
                (ProgressBar) bindings[18],    //progressBar
                (RelativeLayout) bindings[7],  //scanFrame
                (RelativeLayout) bindings[17], //hintBar
                (RelativeLayout) bindings[5],  //resultPanel
                (TextView) bindings[8],        //statusText
                (VerticalTextView) bindings[3], //verticalLabel
                (TextView) bindings[19]        //hintText
        );
        // Clears the plain tag that let mapBindings find the slot-0 root. setRootTag then stores
        // this binding on the root under a keyed tag, so the binding can be looked up from the
        // view.
        this.topBar.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind pass sees a complete binding.
        invalidateAll();
    }

    /**
     * With zero local fields nothing is observed, so this reports no change for any call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
