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

/**
 * Holds the detection screen's views, plus a nested binding for the included toolbar layout.
 */
public abstract class QuadaRexBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * A child binding, not a view. Subclasses that hold it must forward rebinds, pending checks
     * and the lifecycle owner to it.
     */
    public final DeviceToolbarBinding toolbarInclude;

    public final ImageView    closeIcon;
    public final RelativeLayout topBar;

    public final PreviewView  previewView;
    public final FrameLayout  cameraContainer;

    // Progress
    public final ProgressBar loadingBar;
    public final ProgressBar scanProgress;

    public final ImageView galleryIcon;
    public final LinearLayout controls;
    public final LinearLayout bottomPanel;
    public final ImageView flashIcon;

    public final RelativeLayout hintBar;
    public final RelativeLayout resultPanel;

    // Text
    public final TextView titleText;
    public final TextView countText;
    public final TextView hintText;

    /**
     * The parameter order differs from the field order. In particular the three TextViews arrive
     * as titleText, countText, hintText, and a swap among the ImageViews or RelativeLayouts still
     * compiles.
     */
    protected QuadaRexBinding(
            Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout,
            FrameLayout cameraContainer,
            ImageView closeIcon, ImageView galleryIcon,
            ImageView flashIcon, RelativeLayout topBar,
            LinearLayout controls, ProgressBar loadingBar,
            PreviewView previewView, ProgressBar scanProgress,
            LinearLayout bottomPanel, RelativeLayout hintBar,
            RelativeLayout resultPanel, DeviceToolbarBinding toolbarInclude,
            TextView titleText, TextView countText, TextView hintText) {
        // Pass localFieldCount 1 when the toolbar binding is observed as local field 0.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout      = rootLayout;
        this.cameraContainer = cameraContainer;
        this.closeIcon       = closeIcon;
        this.galleryIcon     = galleryIcon;
        this.topBar          = topBar;
        this.controls        = controls;
        this.loadingBar      = loadingBar;
        this.previewView     = previewView;
        this.scanProgress    = scanProgress;
        this.bottomPanel     = bottomPanel;
        this.hintBar         = hintBar;
        this.resultPanel     = resultPanel;
        this.toolbarInclude  = toolbarInclude;
        this.titleText       = titleText;
        this.hintText        = hintText;
        this.flashIcon       = flashIcon;
        this.countText       = countText;
    }
}
