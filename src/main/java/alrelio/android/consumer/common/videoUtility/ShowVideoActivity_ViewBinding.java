/*
 * Binds the video view field and sends debounced clicks on the cancel image to onBackPressed. Each
 * lookup throws with the quoted name if the view is missing or of the wrong type.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.View;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ShowVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShowVideoActivity target;

    public ShowVideoActivity_ViewBinding(ShowVideoActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ShowVideoActivity_ViewBinding(ShowVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.myVideo = Utils.findRequiredViewAsType(source, R.id.myVideo, "field 'myVideo'",
                VideoView.class);
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onBackPressed'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    private View cancelView;

}
