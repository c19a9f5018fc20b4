/*
 * An abstract holder for the detection screen's views plus the included toolbar's binding. The
 * constructor stores seventeen values passed by a subclass and looks up fragmentContainer itself.
 * ActivityQuadaRexDetectionBinding fills it from its slots; for example, slot 13 becomes
 * rootLayout and slot 2 becomes tbDeviceToolbar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuadaRexBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * A child binding for the included toolbar. ActivityQuadaRexDetectionBinding registers it with
     * setContainedBinding and forwards rebinds, pending checks and the lifecycle owner to it.
     */
    public final DeviceToolbarBinding tbDeviceToolbar;

    public final ImageView    ivCrossButton;
    public final RelativeLayout topBar;

    public final PreviewView  previewView;
    public final FrameLayout  cameraContainer;

    /** The holder of the result fragment (@id/fragmentContainer), found in the root. */
    public final FrameLayout  fragmentContainer;

    // Progress
    public final ProgressBar loadingBar;
    /**
     * loadingBar and pbDiagnosis are separate ProgressBars; the subclass fills them from slots 3
     * and 16.
     */
    public final ProgressBar pbDiagnosis;

    public final ImageView ivCapture;
    public final LinearLayout controls;
    public final LinearLayout llQuadaRexDetection;
    public final ImageView viewOverlay;

    public final RelativeLayout llBox;
    public final RelativeLayout resultPanel;

    // Text
    public final TextView tvResultText;
    public final TextView countText;
    public final TextView tvHelp;

    /**
     * The parameter order differs from the field order. In particular the three TextViews arrive
     * as tvResultText, countText, tvHelp, and a swap among the ImageViews or RelativeLayouts still
     * compiles.
     */
    protected QuadaRexBinding(
            Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout,
            FrameLayout cameraContainer,
            ImageView ivCrossButton, ImageView ivCapture,
            ImageView viewOverlay, RelativeLayout topBar,
            LinearLayout controls, ProgressBar loadingBar,
            PreviewView previewView, ProgressBar pbDiagnosis,
            LinearLayout llQuadaRexDetection, RelativeLayout llBox,
            RelativeLayout resultPanel, DeviceToolbarBinding tbDeviceToolbar,
            TextView tvResultText, TextView countText, TextView tvHelp) {
        // Must run before any field is set and before root is searched below.
        super(bindingComponent, root, localFieldCount);

        // Assignments follow neither the field order nor the parameter order. Each field is still
        // set exactly once.
        this.rootLayout      = rootLayout;
        this.cameraContainer = cameraContainer;
        this.ivCrossButton       = ivCrossButton;
        this.ivCapture     = ivCapture;
        this.topBar          = topBar;
        this.controls        = controls;
        this.loadingBar      = loadingBar;
        this.previewView     = previewView;
        this.pbDiagnosis    = pbDiagnosis;
        this.llQuadaRexDetection     = llQuadaRexDetection;
        this.llBox         = llBox;
        this.resultPanel     = resultPanel;
        this.tbDeviceToolbar  = tbDeviceToolbar;
        this.tvResultText       = tvResultText;
        this.tvHelp        = tvHelp;
        this.viewOverlay       = viewOverlay;
        this.countText       = countText;
        // Looked up once, over root and its descendants. The result is null if no view carries
        // that id, and a view that is not a FrameLayout throws ClassCastException on assignment.
        this.fragmentContainer = root.findViewById(com.alrelio.kaspersky.welratia.R.id.fragmentContainer);
    }
}
