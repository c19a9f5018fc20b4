/*
 * Extends the camera screen's binding with the back-panel check's own controls. The parent
 * receives the camera views already resolved. This class looks up its extra views itself, under
 * the root, once the parent constructor has returned. Every field is final, so each view is
 * resolved exactly once per binding and never looked up again.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalTextView;

/**
 * Base data binding class of the back-panel check screen: the camera screen's views, plus the
 * motion panels, the start and instruction buttons, the progress layers and the four distance
 * indicators the screen drives. Those are found under their ids when the binding is made.
 */
public abstract class BackPanelDiagnosisBinding extends CameraMotionBinding {

    public final MotionLayout topMotionLayout;

    public final MotionLayout bottomMotionLayout;

    public final View startButton;

    public final View instructionButton;

    public final View progressLayout;

    public final View progressOverlay;

    public final ImageView distanceIndicatorA;

    public final ImageView distanceIndicatorB;

    public final ImageView distanceIndicatorC;

    public final ImageView distanceIndicatorD;

    public final TextView instructionTextView;

    protected BackPanelDiagnosisBinding(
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
        // Java requires the parent constructor to run first. It takes the camera views in the
        // order its own parameters declare, so swapping two arguments of the same type compiles
        // but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount,
                backIcon, shareIcon, closeIcon, flashIcon, topBar, fab, menuIcon, bottomBar, controls,
                motionRoot, motionOverlay, switchIcon, previewView, progressBar, scanFrame, hintBar,
                resultPanel, statusText, verticalLabel, hintText);
        // findViewById searches _root and all its descendants. A missing id yields null, and that
        // null then stays in the final field for the binding's whole life. The result is cast to
        // the field's type, so a view of another class under this id throws ClassCastException
        // here.
        this.topMotionLayout = _root.findViewById(R.id.topMotionLayout);
        this.bottomMotionLayout = _root.findViewById(R.id.bottomMotionLayout);
        this.startButton = _root.findViewById(R.id.startButton);
        this.instructionButton = _root.findViewById(R.id.instructionButton);
        this.progressLayout = _root.findViewById(R.id.progressLayout);
        this.progressOverlay = _root.findViewById(R.id.progressOverlay);
        // The four indicators are looked up independently, so each one absent from the layout is
        // null on its own while the others still resolve.
        this.distanceIndicatorA = _root.findViewById(R.id.distanceIndicatorA);
        this.distanceIndicatorB = _root.findViewById(R.id.distanceIndicatorB);
        this.distanceIndicatorC = _root.findViewById(R.id.distanceIndicatorC);
        this.distanceIndicatorD = _root.findViewById(R.id.distanceIndicatorD);
        this.instructionTextView = _root.findViewById(R.id.instructionTextView);
    }
}
