/*
 * Butter Knife binding for VideoVerificationActivity. After the base binding runs, it finds the
 * activity's text, list, layout, button and video views by id and assigns them to its fields. It
 * also wires the yes and no buttons to onNext and onRecordAgain. Each required lookup fails at
 * bind time if the id is missing or the view has a different type.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class VideoVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoVerificationActivity target;

    private View viewBtnYes;

    private View viewBtnNo;

    public VideoVerificationActivity_ViewBinding(VideoVerificationActivity target) {
        // Binding against the window's decor view lets ids anywhere in the activity's layout be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public VideoVerificationActivity_ViewBinding(final VideoVerificationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvInstructionTitle = Utils.findRequiredViewAsType(source,
                R.id.tvInstructionTitle, "field 'tvInstructionTitle'", TextView.class);
        target.rvPickupInstructions = Utils.findRequiredViewAsType(source,
                R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
        View view;
        // One lookup serves both the btnYes field and its click handler, and the view is cast to
        // Button only after it is found.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onNext'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
        viewBtnYes = view;
        // The debouncing listener collapses rapid repeated taps, so a quick burst of clicks does
        // not run onNext more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onRecordAgain'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordAgain();
            }
        });
        target.llVideoView = Utils.findRequiredViewAsType(source,
                R.id.llVideoView, "field 'llVideoView'", LinearLayout.class);
        target.vwExample = Utils.findRequiredViewAsType(source,
                R.id.vwExample, "field 'vwExample'", VideoView.class);
        target.tvInstruction = Utils.findRequiredViewAsType(source,
                R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    }
}
