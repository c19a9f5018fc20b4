/*
 * Connects CaptureQRcodeActivity's fields to views in its layout and routes keyboard editor
 * actions from the code field to onActionSearch. The one-argument constructor looks up views in
 * the window's decor view. The base class binds first. The lookups are required ones, and each
 * carries a field description for the error raised when the view is missing.
 */
package alrelio.android.consumer.diagnosis;

import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * This class is used to create view binding for the Captureqrcode activity.
 */
public class CaptureQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CaptureQRcodeActivity target;

    private View editorActionView;

    public CaptureQRcodeActivity_ViewBinding(CaptureQRcodeActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public CaptureQRcodeActivity_ViewBinding(final CaptureQRcodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'surfaceView'", SurfaceView.class);
        // Found as a plain view first, because it serves both the field and the editor action
        // listener.
        View etQrCode = Utils.findRequiredView(source, R.id.etQrCode, "field 'etQrCode' and method 'onActionSearch'");
        target.etQrCode = Utils.castView(etQrCode, R.id.etQrCode, "field 'etQrCode'", EditText.class);
        // The code field is kept so the listener attached to it stays referenced by this binding.
        editorActionView = etQrCode;
        ((TextView) etQrCode).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returns the activity's answer, so only a done action with text is reported as
                // handled.
                return target.onActionSearch(actionId);
            }
        });
        target.img_mask_cam_bottom = Utils.findRequiredViewAsType(source, R.id.img_mask_cam_bottom, "field 'img_mask_cam_bottom'", RelativeLayout.class);
    }

      }
