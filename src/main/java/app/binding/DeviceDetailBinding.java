/*
 * An abstract holder of typed references to a detail screen's views: icons, text views, several
 * cards, a CameraX preview, a MotionLayout, a divider and a progress bar. A subclass casts each
 * view and passes it to the constructor, which stores it in a public final field. The class has no
 * binding logic of its own beyond what ViewDataBinding provides.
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

public abstract class DeviceDetailBinding extends ViewDataBinding {

    /**
     * Public final fields, each set once in the constructor and read directly by callers.
     */
    public final ImageView  backIcon;
    public final ImageView  shareIcon;
    public final ImageView  thumbnail;

    public final ImageView  badge;
    public final TextView   nameText;
    public final TextView   statusText;
    public final ImageView  avatar;

    public final LinearLayout detailsPanel;
    public final LinearLayout actionsPanel;
    public final RelativeLayout headerBar;
    public final RelativeLayout bottomCard;
    public final RelativeLayout footerCard;
    public final RelativeLayout topCard;
    public final RelativeLayout sideCard;

    public final ImageView  infoIcon;
    public final TextView   valueText;
    public final TextView   timeText;

    public final ImageView  menuIcon;

    /**
     * A CameraX PreviewView, the view a camera preview is drawn into.
     */
    public final PreviewView videoPreview;
    public final MotionLayout motionRoot;
    /**
     * Typed only as View, so any view type fits this slot.
     */
    public final View       divider;
    public final ProgressBar loadingBar;

    /**
     * Parameter order differs from field order, for example nameText comes near the end of the
     * list. Several parameters share a type, so subclasses must pass them by position, and a swap
     * among them still compiles.
     */
    protected DeviceDetailBinding(
            Object bindingComponent, View root, int localFieldCount,
            ImageView backIcon, ImageView shareIcon, ImageView avatar,
            ImageView badge, RelativeLayout headerBar,
            ImageView menuIcon, ImageView thumbnail,
            ImageView infoIcon, LinearLayout detailsPanel,
            LinearLayout actionsPanel, MotionLayout motionRoot,
            PreviewView videoPreview, ProgressBar loadingBar,
            RelativeLayout topCard, RelativeLayout bottomCard,
            RelativeLayout sideCard, RelativeLayout footerCard,
            View divider, TextView timeText, TextView statusText,
            TextView nameText, TextView valueText) {
        // Must run first so ViewDataBinding holds the component, root and local field count before
        // any field is set.
        super(bindingComponent, root, localFieldCount);

        // Each argument goes unchecked into its same-named field.
        this.backIcon      = backIcon;
        this.shareIcon     = shareIcon;
        this.thumbnail     = thumbnail;
        this.badge         = badge;
        this.nameText      = nameText;
        this.statusText    = statusText;
        this.avatar        = avatar;
        this.detailsPanel  = detailsPanel;
        this.actionsPanel  = actionsPanel;
        this.headerBar     = headerBar;
        this.bottomCard    = bottomCard;
        this.footerCard    = footerCard;
        this.topCard       = topCard;
        this.sideCard      = sideCard;
        this.infoIcon      = infoIcon;
        this.valueText     = valueText;
        this.timeText      = timeText;
        this.menuIcon      = menuIcon;
        this.videoPreview  = videoPreview;
        this.motionRoot    = motionRoot;
        this.divider       = divider;
        this.loadingBar    = loadingBar;
    }
}
