package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binding of layout/activity_crackd_camera_x: its views are found by their ids (slot i + 1 holds the i-th field);
 * the layout has no variables.
 */
public class VelsaRenCameraXBindingImpl extends VelsaRenCameraXBinding {

    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.captureContent, R.id.captureInstructions, R.id.ivFlipAnimation, R.id.ivInfo, R.id.ivQrCode,
            R.id.mlCrackAnimation, R.id.mlMain, R.id.previewView, R.id.progressView,
            R.id.rlCaptureDeviceImage, R.id.tvInstruction, R.id.tvStatus, R.id.tvTimer);

    public VelsaRenCameraXBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private VelsaRenCameraXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (PreviewView) bindings[8]
                , (View) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]);
        if (bindings[0] != null) ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
