/*
 * Looks up each bound view by id in the source view, casts it and assigns it to the matching field
 * on the activity, then wires the click handlers. The warranty label and the dropdown arrow both
 * call showWarrantySheet, and the back icon calls finishActivity. The clicked views are kept in
 * fields here. Each handler is a ButterKnife debouncing listener, which filters rapid repeated
 * clicks. A missing or wrongly typed view makes the lookup throw, naming the field and method
 * described in the message.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceEstimatorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceEstimatorActivity target;

  private View warrantyView;

  private View dropDownView;

  private View backView;

  public ServiceEstimatorActivity_ViewBinding(ServiceEstimatorActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEstimatorActivity_ViewBinding(final ServiceEstimatorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.tvSelectIssues = Utils.findRequiredViewAsType(source, R.id.tvSelectIssues, "field 'tvSelectIssues'", TextView.class);
    target.llPriceEstimate = Utils.findRequiredViewAsType(source, R.id.llPriceEstimate, "field 'llPriceEstimate'", LinearLayout.class);
    target.tvPriceEstimate = Utils.findRequiredViewAsType(source, R.id.tvPriceEstimate, "field 'tvPriceEstimate'", TextView.class);
    // One lookup serves both the tvSpinnerWarranty field and its click handler.
    View view = Utils.findRequiredView(source, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty' and method 'showWarrantySheet'");
    target.tvSpinnerWarranty = Utils.castView(view, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty'", TextView.class);
    this.warrantyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showWarrantySheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDropDown, "field 'ivDropDown' and method 'showWarrantySheet'");
    target.ivDropDown = Utils.castView(view, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    this.dropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showWarrantySheet();
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity();
      }
    });
  }
}
