package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;

import androidx.annotation.NonNull;
import app.binding.ViewsOnlyBinding;

/**
 * Screen of the mirror test camera (layout activity_crackd_camera_x): the camera preview, the
 * capture overlays, status and timer texts and the two motion layouts of the instructions.
 */
public abstract class VelsaRenCameraXBinding extends ViewsOnlyBinding {
    @NonNull
    public final View captureContent;

    @NonNull
    public final View captureInstructions;

    @NonNull
    public final ImageView ivFlipAnimation;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final View mlCrackAnimation;

    @NonNull
    public final View mlMain;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final View progressView;

    @NonNull
    public final android.widget.RelativeLayout rlCaptureDeviceImage;

    @NonNull
    public final TextView tvInstruction;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTimer;

    protected VelsaRenCameraXBinding(Object _bindingComponent, View _root, int _localFieldCount, View captureContent, View captureInstructions, ImageView ivFlipAnimation, ImageView ivInfo, ImageView ivQrCode, View mlCrackAnimation, View mlMain, PreviewView previewView, View progressView, android.widget.RelativeLayout rlCaptureDeviceImage, TextView tvInstruction, TextView tvStatus, TextView tvTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureContent = captureContent;
        this.captureInstructions = captureInstructions;
        this.ivFlipAnimation = ivFlipAnimation;
        this.ivInfo = ivInfo;
        this.ivQrCode = ivQrCode;
        this.mlCrackAnimation = mlCrackAnimation;
        this.mlMain = mlMain;
        this.previewView = previewView;
        this.progressView = progressView;
        this.rlCaptureDeviceImage = rlCaptureDeviceImage;
        this.tvInstruction = tvInstruction;
        this.tvStatus = tvStatus;
        this.tvTimer = tvTimer;
    }
}
