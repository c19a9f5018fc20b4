/*
 * Extends the device-detail binding with thirteen more views, which it looks up itself with
 * findViewById after the base constructor has stored the twenty-two views it is given. The lookups
 * search the whole tree under the root, so each of these ids should appear once in the inflated
 * layout, or the first match is taken. An id that is absent from that layout leaves its field
 * null. Subclasses pass every base view straight through, in the order the base constructor
 * expects.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.alrelio.kaspersky.welratia.R;

import app.binding.DeviceDetailBinding;

/**
 * Base data binding class of the mirror test camera screen (layout activity_crackd_camera_x): the
 * DeviceDetailBinding slots, plus the views the screen drives: the camera preview, the capture
 * overlays, status and timer texts and the two motion layouts of the instructions. Those are found
 * under their ids when the binding is made.
 */
public abstract class VelsaRenCameraXBinding extends DeviceDetailBinding {

    public final View captureContent;

    public final View captureInstructions;

    public final ImageView ivFlipAnimation;

    public final ImageView ivInfo;

    public final ImageView ivQrCode;

    /**
     * Typed as View, so code that needs MotionLayout methods on it has to cast it.
     */
    public final View mlCrackAnimation;

    public final View mlMain;

    public final PreviewView previewView;

    public final View progressView;

    public final RelativeLayout rlCaptureDeviceImage;

    public final TextView tvInstruction;

    public final TextView tvStatus;

    public final TextView tvTimer;

    protected VelsaRenCameraXBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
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
        // Arguments are forwarded unchanged and in the same order. A swapped pair of views with
        // the same type, such as two of the five RelativeLayouts, would still compile and would
        // bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount,
                backIcon, shareIcon, avatar, badge, headerBar, menuIcon, thumbnail, infoIcon, detailsPanel,
                actionsPanel, motionRoot, videoPreview, loadingBar, topCard, bottomCard, sideCard, footerCard,
                divider, timeText, statusText, nameText, valueText);
        // The generic findViewById result is checked against each field's type on assignment, so a
        // view of a different class under one of these ids throws ClassCastException in this
        // constructor.
        this.captureContent = _root.findViewById(R.id.captureContent);
        this.captureInstructions = _root.findViewById(R.id.captureInstructions);
        this.ivFlipAnimation = _root.findViewById(R.id.ivFlipAnimation);
        this.ivInfo = _root.findViewById(R.id.ivInfo);
        this.ivQrCode = _root.findViewById(R.id.ivQrCode);
        this.mlCrackAnimation = _root.findViewById(R.id.mlCrackAnimation);
        this.mlMain = _root.findViewById(R.id.mlMain);
        this.previewView = _root.findViewById(R.id.previewView);
        this.progressView = _root.findViewById(R.id.progressView);
        this.rlCaptureDeviceImage = _root.findViewById(R.id.rlCaptureDeviceImage);
        this.tvInstruction = _root.findViewById(R.id.tvInstruction);
        this.tvStatus = _root.findViewById(R.id.tvStatus);
        this.tvTimer = _root.findViewById(R.id.tvTimer);
    }
}
