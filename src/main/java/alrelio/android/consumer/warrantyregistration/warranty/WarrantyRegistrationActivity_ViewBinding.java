/*
 * ButterKnife binding that looks up the activity's views under a root view, assigns them to its
 * fields and wires four click targets to the activity's handler methods. Optional lookups leave a
 * field null when the id is absent, but required lookups throw. So btnNext, tvAskMeLater,
 * tvTermsConditions and tvPrivacyPolicy must exist in the layout. Every click goes through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WarrantyRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarrantyRegistrationActivity target;

  private View viewBtnNext;

  private View viewPrivacyPolicy;

  private View viewTermsConditions;

  private View viewAskMeLater;

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups give null when the id is absent, yet initView uses rlFancyEmail,
    // tvTermsTitle and llButton without checks, so the layout must supply them.
    target.etFancyName = Utils.findOptionalViewAsType(source, R.id.etFancyName, "field 'etFancyName'", EditText.class);
    target.etMobileNumber = Utils.findOptionalViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.rlFancyEmail = Utils.findOptionalViewAsType(source, R.id.rlFancyEmail, "field 'rlFancyEmail'", RelativeLayout.class);
    target.etFancyEmail = Utils.findOptionalViewAsType(source, R.id.etFancyEmail, "field 'etFancyEmail'", EditText.class);
    // The description string only appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickedNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNext(p0);
      }
    });
    target.tvTermsTitle = Utils.findOptionalViewAsType(source, R.id.tvTermsTitle, "field 'tvTermsTitle'", TextView.class);
    target.llTermsAndPrivacyPolicy = Utils.findOptionalViewAsType(source, R.id.llTermsAndPrivacyPolicy, "field 'llTermsAndPrivacyPolicy'", LinearLayout.class);
    // tvAskMeLater is required here even though the activity shows it only under termsEnabled, so
    // the layout must contain it whatever the feature flags are.
    view = Utils.findRequiredView(source, R.id.tvAskMeLater, "field 'tvAskMeLater' and method 'closeApplication'");
    target.tvAskMeLater = Utils.castView(view, R.id.tvAskMeLater, "field 'tvAskMeLater'", TextView.class);
    viewAskMeLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeApplication(p0);
      }
    });
    target.llButton = Utils.findOptionalViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // These two links bind no field; only their clicks reach the activity.
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "method 'clickedTermsAndConditions'");
    viewTermsConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTermsAndConditions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'clickedPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPrivacyPolicy(p0);
      }
    });
  }
}
