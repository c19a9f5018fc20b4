/*
 * Binds PlanReviewActivity's annotated views by looking up each id under the source view. Each
 * lookup fails if the view is missing or has another type. The next button is wired to makePayment
 * through a debouncing click listener. The superclass binding runs first for the base activity's
 * views. The button view is kept in a field alongside the target.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanReviewActivity target;
    private View nextButton;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run for the
     * lookups to find the layout's views.
     */
    public PlanReviewActivity_ViewBinding(PlanReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanReviewActivity_ViewBinding(final PlanReviewActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvPlaceTag = Utils.findRequiredViewAsType(source, R.id.tvPlaceTypeText, "field 'tvPlaceTag'", TextView.class);
        target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
        target.btnPlanPurchaseEdit = Utils.findRequiredViewAsType(source, R.id.btnPlanPurchaseEdit, "field 'btnPlanPurchaseEdit'", Button.class);
        target.ivPlusIcon = Utils.findRequiredViewAsType(source, R.id.ivPlusIcon, "field 'ivPlusIcon'", ImageView.class);
        target.tvSubTotalValue = Utils.findRequiredViewAsType(source, R.id.tvSubTotalValue, "field 'tvSubTotalValue'", TextView.class);
        target.tvTaxValue = Utils.findRequiredViewAsType(source, R.id.tvTaxValue, "field 'tvTaxValue'", TextView.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
        target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
        // The description string is used in the error message when the button id is not found.
        View view = Utils.findRequiredView(source, R.id.btnNext, "method 'makePayment'");
        this.nextButton = view;
        // DebouncingOnClickListener drops clicks until it re-enables itself on the next posted
        // frame, so a quick double tap calls makePayment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.makePayment();
            }
        });
    }
}
