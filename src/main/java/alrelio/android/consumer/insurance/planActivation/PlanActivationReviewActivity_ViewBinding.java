/*
 * Connects the review screen's detail text fields, loading container and confirm button to their
 * views, and forwards confirm taps to proceedNext. The base binding runs first, so the screen
 * views it covers are bound before these.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public final class PlanActivationReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlanActivationReviewActivity target;

  /**
   * Holds the confirm button as a plain View, the same object that received the click handler
   * below.
   */
  private View viewBtnConfirmRequest;

  public PlanActivationReviewActivity_ViewBinding(PlanActivationReviewActivity target) {
    // When no root view is given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivationReviewActivity_ViewBinding(final PlanActivationReviewActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvPlanName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvImeiOrSerial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvImeiOrSerial, "field 'tvImeiOrSerial'", TextView.class);
    target.tvCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvBrand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvDeviceModel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDeviceModel, "field 'tvDeviceModel'", TextView.class);
    target.tvVariantHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVariantHeader, "field 'tvVariantHeader'", TextView.class);
    target.tvVariant = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVariant, "field 'tvVariant'", TextView.class);
    target.llLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // The button is looked up once so the same view can be cast to Button for the field and also
    // receive the click handler. The description names both uses if the id is missing.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.btnConfirmRequest, "field 'btnConfirmRequest' and method 'proceedNext'");
    target.btnConfirmRequest = butterknife.internal.Utils.castView(view, R.id.btnConfirmRequest, "field 'btnConfirmRequest'", Button.class);
    viewBtnConfirmRequest = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after one it just
    // handled, so a quick double tap calls proceedNext once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedNext();
      }
    });
  }
}
