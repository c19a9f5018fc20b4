/*
 * Butterknife binding that finds the activity's three required views under a root view and routes
 * update-button clicks to onUpdateClicked. The one-argument constructor binds against the window's
 * decor view.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanCustomizationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanCustomizationActivity target;

    private View btnUpdateView;

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanCustomizationActivity_ViewBinding(final PlanCustomizationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The findRequired lookups throw when the id is absent from the layout, and the field name
        // in the description appears in that error.
        target.llDecorView = Utils.findRequiredViewAsType(source, R.id.ll_decor, "field 'llDecorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        btnUpdateView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a quick double
        // tap cannot advance two steps or continue payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }
}
