/*
 * Binds BERActivity's views for ButterKnife. After the base binding, it finds the panel and the
 * options list by id in the source view and assigns them to the activity's fields, then makes the
 * root view call exitActivity. Each lookup is required, so a missing id fails at bind time.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class BERActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BERActivity target;

    private View activityView;

    public BERActivity_ViewBinding(BERActivity target) {
        // The window's decor view is the search root, so any id in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public BERActivity_ViewBinding(final BERActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.rvBEROptions = Utils.findRequiredViewAsType(source, R.id.rvBEROptions, "field 'rvBEROptions'", RecyclerView.class);
        View activityView_ = Utils.findRequiredView(
                source,
                R.id.activity_ber,
                "method 'exitActivity'");
        this.activityView = activityView_;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on
        // the background trigger exitActivity once.
        activityView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitActivity();
            }
        });
    }
}
