/*
 * Binds the recording screen's views to the activity's fields and routes clicks on the record,
 * close, reject and accept buttons to its handlers. Each lookup throws with the quoted field or
 * method name if the view is missing or of the wrong type. Each listener is a
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class RecordVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RecordVideoActivity target;

    public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public RecordVideoActivity_ViewBinding(RecordVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fields are filled here, before any click can reach the activity's handlers that use
        // them.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.CameraView, "field 'cameraView'",
                SurfaceView.class);
        View view;
        // The record button is looked up once and used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btnStartRecording, "field 'btnStartRecording' and method 'onClick'");
        target.btnStartRecording = Utils.castView(view, R.id.btnStartRecording, "field 'btnStartRecording'",
                Button.class);
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to onClick, which starts or stops recording depending on isRecording.
                target.onClick(p0);
            }
        });
        target.rlActionButtons = Utils.findRequiredViewAsType(source, R.id.rlActionButtons, "field 'rlActionButtons'",
                RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'videoView'",
                VideoView.class);
        view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClose'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibReject, "method 'onReject'");
        rejectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReject();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibAccept, "method 'onAccept'");
        acceptButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccept();
            }
        });
    }

    /**
     * Keep the views whose click listeners were set by the constructor.
     */
    private View startButtonView;
    private View closeButtonView;
    private View rejectButtonView;
    private View acceptButtonView;

}
