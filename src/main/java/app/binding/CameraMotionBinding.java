/*
 * An abstract holder of typed references to a camera screen's views: a CameraX preview, bars,
 * icons, two MotionLayouts and a vertical label. A subclass finds the views, casts them and passes
 * them to the constructor, which stores each one in a public final field. The class adds no rebind
 * or observation logic of its own; that comes from ViewDataBinding and the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import alrelio.base.sdk.common.customViews.VerticalTextView;

public abstract class CameraMotionBinding extends ViewDataBinding {

    /**
     * Every field is public and final. Each is assigned exactly once in the constructor and read
     * directly by callers.
     */
    public final ImageView        backIcon;
    public final ImageView        shareIcon;
    public final ImageView        closeIcon;
    public final ImageView        flashIcon;
    public final RelativeLayout   topBar;

    /**
     * A CameraX PreviewView, the view a camera preview is drawn into.
     */
    public final PreviewView      previewView;
    public final ProgressBar      progressBar;
    public final RelativeLayout   scanFrame;

    public final RelativeLayout   bottomBar;
    public final LinearLayout     controls;
    public final FloatingActionButton fab;

    public final RelativeLayout   hintBar;
    public final TextView         hintText;
    public final ImageView        menuIcon;

    public final RelativeLayout   resultPanel;
    public final TextView         statusText;

    // ─── Motion Layouts ──────────────────────────────────────────────────────
    public final MotionLayout     motionRoot;
    /**
     * Held separately from motionRoot, so the two MotionLayouts can be reached independently.
     */
    public final MotionLayout     motionOverlay;

    public final VerticalTextView verticalLabel;
    public final ImageView        switchIcon;

    /**
     * The parameters arrive in a different order from the field declarations. Many of them share a
     * type, so a subclass must match them by position: a swapped pair of ImageViews or
     * RelativeLayouts still compiles and silently fills the wrong field.
     */
    protected CameraMotionBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backIcon, ImageView shareIcon, ImageView closeIcon,
            ImageView flashIcon, RelativeLayout topBar,
            FloatingActionButton fab, ImageView menuIcon,
            RelativeLayout bottomBar, LinearLayout controls,
            MotionLayout motionRoot, MotionLayout motionOverlay,
            ImageView switchIcon, PreviewView previewView,
            ProgressBar progressBar, RelativeLayout scanFrame,
            RelativeLayout hintBar, RelativeLayout resultPanel,
            TextView statusText, VerticalTextView verticalLabel,
            TextView hintText) {
        // Must come first. ViewDataBinding keeps the component, the root and the local field
        // count, which it uses for rebinds and observation.
        super(_bindingComponent, _root, _localFieldCount);

        // Plain assignment of each argument to its same-named field. No argument is checked for
        // null.
        this.backIcon       = backIcon;
        this.shareIcon      = shareIcon;
        this.closeIcon      = closeIcon;
        this.flashIcon      = flashIcon;
        this.topBar         = topBar;
        this.fab            = fab;
        this.menuIcon       = menuIcon;
        this.bottomBar      = bottomBar;
        this.controls       = controls;
        this.motionRoot     = motionRoot;
        this.motionOverlay  = motionOverlay;
        this.switchIcon     = switchIcon;
        this.previewView    = previewView;
        this.progressBar    = progressBar;
        this.scanFrame      = scanFrame;
        this.hintBar        = hintBar;
        this.resultPanel    = resultPanel;
        this.statusText     = statusText;
        this.verticalLabel  = verticalLabel;
        this.hintText       = hintText;
    }
}
