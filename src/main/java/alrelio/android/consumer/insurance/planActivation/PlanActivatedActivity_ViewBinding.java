/*
 * Binds the PlanActivatedActivity fields to views under a root view and connects the three click
 * handlers, each through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root. Every lookup is a required one, so the layout must contain every id.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivatedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlanActivatedActivity activity;

  /**
   * Keeps the clickable views that received listeners in this binding.
   */
  private View nextView;

  private View retryView;

  private View sendReviewView;

  public PlanActivatedActivity_ViewBinding(PlanActivatedActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PlanActivatedActivity_ViewBinding(final PlanActivatedActivity activity, View source) {
    // The base binding binds the inherited fields first, before this class binds its own.
    super(activity, source);

    this.activity = activity;

    activity.ivProtect = Utils.findRequiredViewAsType(source, R.id.ivProtect, "field 'ivProtect'", ImageView.class);
    activity.ivSecure = Utils.findRequiredViewAsType(source, R.id.ivSecure, "field 'ivSecure'", ImageView.class);
    activity.llProtectConfirmation = Utils.findRequiredViewAsType(source, R.id.llProtectConfirmation, "field 'llProtectConfirmation'", LinearLayout.class);
    activity.tvProtectValidTill = Utils.findRequiredViewAsType(source, R.id.tvProtectValidTill, "field 'tvProtectValidTill'", TextView.class);
    activity.llSecureConfirmation = Utils.findRequiredViewAsType(source, R.id.llSecureConfirmation, "field 'llSecureConfirmation'", LinearLayout.class);
    activity.tvSecureValidTill = Utils.findRequiredViewAsType(source, R.id.tvSecureValidTill, "field 'tvSecureValidTill'", TextView.class);
    activity.tvSecureActivation = Utils.findRequiredViewAsType(source, R.id.tvSecureActivation, "field 'tvSecureActivation'", TextView.class);
    activity.tvProtectActivation = Utils.findRequiredViewAsType(source, R.id.tvProtectActivation, "field 'tvProtectActivation'", TextView.class);
    // Clickable views are found once and then cast, so the same view object gets both the field
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'dismissActivity'");
    activity.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // handled, which keeps dismissActivity from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.dismissActivity(p0);
      }
    });
    activity.tvProtectHeader = Utils.findRequiredViewAsType(source, R.id.tvProtectHeader, "field 'tvProtectHeader'", TextView.class);
    activity.tvSecureHeader = Utils.findRequiredViewAsType(source, R.id.tvSecureHeader, "field 'tvSecureHeader'", TextView.class);
    activity.llBuyBackConfirmation = Utils.findRequiredViewAsType(source, R.id.llBuyBackConfirmation, "field 'llBuyBackConfirmation'", LinearLayout.class);
    activity.tvBuyBackActivation = Utils.findRequiredViewAsType(source, R.id.tvBuyBackActivation, "field 'tvBuyBackActivation'", TextView.class);
    activity.tvBuyBackValidTill = Utils.findRequiredViewAsType(source, R.id.tvBuyBackValidTill, "field 'tvBuyBackValidTill'", TextView.class);
    activity.tvBuyBackHeader = Utils.findRequiredViewAsType(source, R.id.tvBuyBackHeader, "field 'tvBuyBackHeader'", TextView.class);
    activity.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.btnAcceptOrRetry, "field 'btnAcceptOrRetry' and method 'retryDiagnosis'");
    activity.btnAcceptOrRetry = Utils.castView(view, R.id.btnAcceptOrRetry, "field 'btnAcceptOrRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because retryDiagnosis takes no arguments; the same
        // applies to sendForReview.
        activity.retryDiagnosis();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendForReview, "field 'btnSendForReview' and method 'sendForReview'");
    activity.btnSendForReview = Utils.castView(view, R.id.btnSendForReview, "field 'btnSendForReview'", Button.class);
    sendReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.sendForReview();
      }
    });
    // All three lookups are required, so a missing tick view fails here and the list always holds
    // three views.
    activity.ivDoneList = Utils.listFilteringNull(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.ivDone1, "field 'ivDoneList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivDone2, "field 'ivDoneList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivDone3, "field 'ivDoneList'", ImageView.class)});
  }
}
