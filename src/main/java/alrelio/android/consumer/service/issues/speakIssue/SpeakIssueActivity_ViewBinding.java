/*
 * Binds the speak-issue layout to SpeakIssueActivity: the constructor looks up each required view
 * under the source view, assigns it straight into the activity's non-private fields, and wires
 * debounced click listeners on the record, play, stop, clear and submit views to the matching
 * activity methods. The activity must already have its content view set, because a missing id
 * makes the lookup throw. The clickable views are kept in fields beside the target.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SpeakIssueActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The activity being bound; the five View fields hold the views that carry click listeners.
     */
    private SpeakIssueActivity target28;
    private View clearVoiceButton, recordVoiceButton, submitVoiceButton, playVoiceButton,
            stopVoiceButton;

    /**
     * Defaults the search root to the window's decor view, so every id is looked up in the whole
     * window.
     */
    public SpeakIssueActivity_ViewBinding(SpeakIssueActivity target28) {
        this(target28, target28.getWindow().getDecorView());
    }

    /**
     * Lets a caller pass a different root view; super receives the same target and source first.
     */
    public SpeakIssueActivity_ViewBinding(SpeakIssueActivity target28,
            View source) {
        super(target28, source);

        this.target28 = target28;

        // The description strings only appear in the exception thrown when an id is missing or has
        // the wrong type.
        target28.tvMicrophoneRecordTime =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tvMicrophoneRecordTime,
                        "field 'tvMicrophoneRecordTime'",
                        TextView.class);
        target28.ivLoaderStill =
                Utils.findRequiredViewAsType(source, R.id.ivLoaderStill,
                        "field 'ivLoaderStill'",
                        ImageView.class);
        target28.loader = Utils.findRequiredViewAsType(source, R.id.loader,
                "field 'loader'", CircularProgressIndicator.class);

        // Views that also take a click are found once as plain views, cast for the field, and kept
        // for the listener.
        View view =
                Utils.findRequiredView(source, R.id.ivRecordVoice,
                        "field 'ivRecordVoice' and method 'recordVoice'");
        target28.ivRecordVoice =
                Utils.castView(view, R.id.ivRecordVoice, "field 'ivRecordVoice'",
                        ImageView.class);
        recordVoiceButton = view;

        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not call recordVoice twice.
        recordVoiceButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target28.recordVoice();
                    }
                });
        View view1 = Utils.findRequiredView(source, R.id.ivPlayVoice,
                "field 'ivPlayVoice' and method 'playVoice'");
        target28.ivPlayVoice =
                Utils.castView(view1, R.id.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
        playVoiceButton = view1;

        // Play and stop follow the same pattern; playVoice and stopVoice check the activity state
        // themselves.
        playVoiceButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target28.playVoice();
                }
        });
        View view2 = Utils.findRequiredView(source, R.id.ivStopVoice,
                "field 'ivStopVoice' and method 'stopVoice'");
        target28.ivStopVoice =
                Utils.castView(view2, R.id.ivStopVoice, "field 'ivStopVoice'", ImageView.class);
        stopVoiceButton = view2;
        stopVoiceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target28.stopVoice();
            }
        });
        target28.llDoneButtons =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.llDoneButtons,
                        "field 'llDoneButtons'",
                        LinearLayout.class);
        target28.tvStartInstruction =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tvStartInstruction,
                        "field 'tvStartInstruction'",
                        TextView.class);
        // vToolbarDivider is typed as a plain View, so no cast is needed.
        target28.vToolbarDivider = Utils.findRequiredView(
                source,
                R.id.vToolbarDivider,
                "field 'vToolbarDivider'");
        target28.rlRecordVoiceIndicator =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rlRecordVoiceIndicator,
                        "field 'rlRecordVoiceIndicator'",
                        RelativeLayout.class);
        target28.rlMediaButtons =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rlMediaButtons,
                        "field 'rlMediaButtons'",
                        RelativeLayout.class);
        target28.rlRecordVoiceDone =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rlRecordVoiceDone,
                        "field 'rlRecordVoiceDone'",
                        RelativeLayout.class);
        target28.rlActivity =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.activity_speak_issue,
                        "field 'rlActivity'",
                        RelativeLayout.class);
        target28.rlContainer =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rlContainer,
                        "field 'rlContainer'",
                        RelativeLayout.class);
        target28.header =
                Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        // Clear and submit have no field in the activity; only their listeners are bound.
        clearVoiceButton =
                Utils.findRequiredView(source, R.id.btnClearRecordedVoice, "method 'clearRecordedVoice'");
        clearVoiceButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target28.clearRecordedVoice();
                    }
                });
        submitVoiceButton =
                Utils.findRequiredView(source, R.id.btnSubmitRecordedVoice, "method 'submitVoice'");
        submitVoiceButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target28.submitVoice();
                    }
                });
    }
}
