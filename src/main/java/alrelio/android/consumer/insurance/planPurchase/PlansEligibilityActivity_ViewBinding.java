/*
 * Binds the plan-eligibility screen's views and handlers to a PlansEligibilityActivity using
 * ButterKnife's runtime helpers. Each view is looked up by id in the source view and written into
 * the activity's package-visible fields. Three views are also wired to activity methods: two click
 * listeners and one text watcher. Binding happens entirely in the constructor, so the activity's
 * fields are usable as soon as it returns.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlansEligibilityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlansEligibilityActivity target;

  /**
   * Holds the purchase-date row that got the click listener, alongside the typed field set on the
   * activity.
   */
  private View viewRlDevicePurchaseDate;

  private View viewBtnNext;

  private View viewEtDeviceInvoice;

  /**
   * Kept in a field so the same watcher instance stays reachable after it is added to the invoice
   * field.
   */
  private TextWatcher etDeviceInvoiceTextWatcher;

  public PlansEligibilityActivity_ViewBinding(PlansEligibilityActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // inflated content; call it only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public PlansEligibilityActivity_ViewBinding(final PlansEligibilityActivity target, View source) {
    // The superclass binds the shared base-activity views first, before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent, and castView throws if the view is not a RelativeLayout, so a layout change fails
    // fast at bind time.
    view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
    target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
    viewRlDevicePurchaseDate = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens the date picker flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDateOfPurchase(v);
      }
    });
    target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
    // Same pattern as the date row: btnNext is both stored on the activity and routed to onNext.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext(v);
      }
    });
    target.avPlansLoader = Utils.findRequiredViewAsType(source, R.id.avPlansLoader, "field 'avPlansLoader'", CircularProgressIndicator.class);
    target.tvUserMessage = Utils.findRequiredViewAsType(source, R.id.tvUserMessage, "field 'tvUserMessage'", TextView.class);
    target.rlUserMsg = Utils.findRequiredViewAsType(source, R.id.rlUserMsg, "field 'rlUserMsg'", RelativeLayout.class);
    target.llEligibilityText = Utils.findRequiredViewAsType(source, R.id.llEligibilityText, "field 'llEligibilityText'", LinearLayout.class);
    target.tvEligibilityText = Utils.findRequiredViewAsType(source, R.id.tvEligibilityText, "field 'tvEligibilityText'", TextView.class);
    target.tvSelectedPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvSelectedPlanName'", TextView.class);
    target.tvSelectedPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvSelectedPlanDescription'", TextView.class);
    target.tvSelectedPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvSelectedPlanDuration'", TextView.class);
    target.ivSelectedPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivSelectedPlan'", ImageView.class);
    target.tvSelectedPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvSelectedPlanPrice'", TextView.class);
    target.llPreSelectedPlanGroup = Utils.findRequiredViewAsType(source, R.id.llPreSelectedPlanGroup, "field 'llPreSelectedPlanGroup'", LinearLayout.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
    // The invoice field is both bound as an EditText and watched for edits, hence the combined
    // description in the failure message.
    view = Utils.findRequiredView(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice' and method 'onTextChangedInSearch'");
    target.etDeviceInvoice = Utils.castView(view, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
    viewEtDeviceInvoice = view;
    // Only afterTextChanged does work; the other two callbacks are empty because the activity
    // needs the final text after each edit, not the pending change.
    etDeviceInvoiceTextWatcher = new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      public void afterTextChanged(Editable s) {
        // Fires once per edit, including programmatic setText calls, passing the whole current
        // Editable rather than the changed range.
        target.onTextChangedInSearch(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceInvoiceTextWatcher);
    target.tvPlanDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvPlanDisclaimer, "field 'tvPlanDisclaimer'", TextView.class);
  }
}
