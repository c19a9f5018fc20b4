/*
 * Binds a camera layout that has a preview, text views and several cards, using 22 slots passed to
 * the parent binding. Most slots are found through the static id table. Slot 0 is the root, and
 * slot 1 has no id entry, so mapBindings can only fill it from the view's binding tag. There are
 * no variables or observed fields, so a single dirty flag is all the state a rebind touches.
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

import app.resources.ViewIds;
import databinding.VelsaRenCameraXBinding;

public class ActivityCrackdCameraXBinding extends VelsaRenCameraXBinding {

    /**
     * Passed to mapBindings as null, so no slot comes from an included layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so a pending rebind is reported until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots run from 2 to 21 and must match the indexes the private constructor casts. For
        // example, ViewIds.previewView goes to slot 10, which is cast to PreviewView and passed as
        // videoPreview. Slot 1 is deliberately absent, because it is found by tag.
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.controlsLayout, 3);
        sViewsWithIds.put(ViewIds.bottomBar, 4);
        sViewsWithIds.put(ViewIds.labelText, 5);
        sViewsWithIds.put(ViewIds.timeText, 6);

        sViewsWithIds.put(ViewIds.infoIcon, 7);
        sViewsWithIds.put(ViewIds.menuIcon, 8);
        sViewsWithIds.put(ViewIds.resultPanel, 9);

        sViewsWithIds.put(ViewIds.previewView, 10);
        sViewsWithIds.put(ViewIds.thumbnail, 11);
        sViewsWithIds.put(ViewIds.motionLayout, 12);

        sViewsWithIds.put(ViewIds.shareIcon, 13);
        sViewsWithIds.put(ViewIds.flashIcon, 14);
        sViewsWithIds.put(ViewIds.closeIcon, 15);
        sViewsWithIds.put(ViewIds.backIcon, 16);
        sViewsWithIds.put(ViewIds.statusText, 17);
        sViewsWithIds.put(ViewIds.topCard, 18);
        sViewsWithIds.put(ViewIds.hintBar, 19);

        sViewsWithIds.put(ViewIds.progressBar, 20);
        sViewsWithIds.put(ViewIds.hintText, 21);

    }

    /**
     * The 22 is the slot count, 0 to 21. It must exceed every index in the table and every index
     * cast below.
     */
    public ActivityCrackdCameraXBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true for every id and value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0. The lock is shared with invalidateAll and hasPendingBindings.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock, so a concurrent invalidateAll is seen either fully or not
        // at all.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the flag before requestRebind, so the rebind pass, which ends in executeBindings,
        // finds work pending.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The 0 passed to super means no observed fields. The trailing comments give the parent field
     * each slot fills. Several parameters share a type, so a swapped index still compiles.
     */
    private ActivityCrackdCameraXBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (ImageView) bindings[16],           //backIcon
                (ImageView) bindings[13],           //shareIcon
                (ImageView) bindings[15],           //avatar
                (ImageView) bindings[14],          //badge
                (RelativeLayout) bindings[0],       //headerBar
                (ImageView) bindings[8],            //menuIcon
                (ImageView) bindings[11],          //thumbnail
                (ImageView) bindings[7],            //infoIcon
                (LinearLayout) bindings[4],         //detailsPanel
                (LinearLayout) bindings[3],         //actionsPanel
                (MotionLayout) bindings[12],        //motionRoot
                (PreviewView) bindings[10],        //videoPreview
                (ProgressBar) bindings[20],         //loadingBar
                (RelativeLayout) bindings[18],      //topCard
                (RelativeLayout) bindings[1],       //bottomCard
                (RelativeLayout) bindings[19],      //sideCard
                (RelativeLayout) bindings[9],      //footerCard
                (View) bindings[2],                 //divider
                (TextView) bindings[6],             //timeText
                (TextView) bindings[17],            //statusText
                (TextView) bindings[5],             //nameText
                (TextView) bindings[21]              //valueText
        );
        // Clears the tags of the views mapBindings found by tag: the root in slot 0 and the
        // untagged-by-id view in slot 1.
        this.headerBar.setTag(null);
        this.bottomCard.setTag(null);
        // Stores this binding on the root under a keyed tag so it can be looked up from the view,
        // then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every call returns false.
        return false;
    }
}
