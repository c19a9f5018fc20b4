/*
 * Wires PlanActivationActivity's views in ButterKnife style: it looks up the list, button and
 * instruction views by ID, assigns them to the activity's fields, and routes btnNext clicks to
 * goToPlansActivated through a debouncing listener.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanActivationActivity target;
    private View nextButtonView;

    public PlanActivationActivity_ViewBinding(PlanActivationActivity planActivationActivity) {
        // Uses the window's decor view as the root when searching for the views.
        this(planActivationActivity, planActivationActivity.getWindow().getDecorView());
    }

    public PlanActivationActivity_ViewBinding(PlanActivationActivity planActivationActivity, View view) {
        super(planActivationActivity, view);
        target = planActivationActivity;
        this.target.rvActivationPlans = Utils.findRequiredViewAsType(view, R.id.rvActivationPlans, "field 'rvActivationPlans'", RecyclerView.class);
        // The description text is used only in the error raised when the view is missing, and it
        // names both the field and the click method.
        View findRequiredView = Utils.findRequiredView(view, R.id.btnNext, "field 'btnNext' and method 'goToPlansActivated'");
        planActivationActivity.btnNext = Utils.castView(findRequiredView, R.id.btnNext, "field 'btnNext'", Button.class);
        // Kept as a field so that this binding still holds the button after construction.
        this.nextButtonView = findRequiredView;
        // Debouncing stops rapid repeated taps from opening the activated screen more than once.
        this.nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planActivationActivity.goToPlansActivated(view);
            }
        });
        this.target.llInstructions = Utils.findRequiredViewAsType(view, R.id.llInstructions, "field 'llInstructions'", LinearLayout.class);
        this.target.tvInstructions = Utils.findRequiredViewAsType(view, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    }
}
