/*
 * Binds the plan details fragment's views and its two click handlers. The constructor looks up
 * each view in the inflated layout, writes it into the fragment's field and keeps the clickable
 * views. btnNext and cbTerms are required lookups that fail with the given description if missing,
 * while the other views may end up null. Clicks go through debouncing listeners to onNextClicked
 * and changeToggle.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

/**
 * Class bind views using butter knife
 * {@link PlanDetailsFragment}
 */

public class PlanDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills.
     */
    private PlanDetailsFragment target;
    /**
     * The clickable views are kept alongside the target so the binding holds both listener owners.
     */
    private View cbTermsView;
    private View btnNextView;

    /**
     * Must run on the inflated layout before the fragment touches any bound field.
     */
    public PlanDetailsFragment_ViewBinding(final PlanDetailsFragment target, View source) {
        this.target = target;
        // Optional lookups leave the field null when the id is absent, which is why setupTermsText
        // checks its text view.
        target.avWebViewloader = Utils.findOptionalViewAsType(source,R.id.avWebViewloader, "field 'avWebViewloader'", CircularProgressIndicator.class);
        target.wvAbout = Utils.findOptionalViewAsType(source,R.id.wvAbout, "field 'wvAbout'", WebView.class);
        target.tvPlanName = Utils.findOptionalViewAsType(source,R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findOptionalViewAsType(source,R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlanImage = Utils.findOptionalViewAsType(source,R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
        // Required because a click handler is attached. The description string names the field and
        // method in the lookup's failure message.
        View view = Utils.findRequiredView(source,R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view,R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops rapid repeat taps, so the Next flow is not started twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onNextClicked(clickedView);
            }
        });
        target.rlNext = Utils.findOptionalViewAsType(source,R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        target.tvPlanTncLink = Utils.findOptionalViewAsType(source,R.id.tvPlanTncLink, "field 'tvPlanTncLink'", TextView.class);
        target.rlTerms = Utils.findOptionalViewAsType(source,R.id.rlTerms, "field 'rlTerms'", RelativeLayout.class);
        target.tvPlanValidity = Utils.findOptionalViewAsType(source,R.id.tvPlanValidity, "field 'tvPlanValidity'", TextView.class);
        // The checkbox is also required. Its click flips the fragment's accepted flag instead of
        // reading the checked state.
        View view2 = Utils.findRequiredView(source,R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
        target.cbTerms = Utils.castView(view2,R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
        cbTermsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeToggle(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
