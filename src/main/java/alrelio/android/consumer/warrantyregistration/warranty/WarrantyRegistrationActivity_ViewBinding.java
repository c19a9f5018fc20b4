package alrelio.android.consumer.warrantyregistration.warranty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

import viewutils.ClickListener;
import viewutils.ViewBinder;

/**
 * Binds the views and click handlers of WarrantyRegistrationActivity. The description strings name
 * the field or method, for use in error messages when a view is missing.
 */
public class WarrantyRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarrantyRegistrationActivity target;

  private View viewBtnNext;

  private View viewPrivacyPolicy;

  private View viewTermsConditions;

  private View viewAskMeLater;

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target) {
    // Without a source view, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etFancyName = ViewBinder.findViewAsType(source, R.id.etFancyName, "field 'etFancyName'", EditText.class);
    target.etMobileNumber = ViewBinder.findViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.rlFancyEmail = ViewBinder.findViewAsType(source, R.id.rlFancyEmail, "field 'rlFancyEmail'", RelativeLayout.class);
    target.etFancyEmail = ViewBinder.findViewAsType(source, R.id.etFancyEmail, "field 'etFancyEmail'", EditText.class);
    // btnNext is both a bound field and a click target, so it is found once, then cast and given a
    // listener.
    view = ViewBinder.findView(source, R.id.btnNext, "field 'btnNext' and method 'clickedNext'");
    target.btnNext = ViewBinder.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNext(p0);
      }
    });
    target.tvTermsTitle = ViewBinder.findViewAsType(source, R.id.tvTermsTitle, "field 'tvTermsTitle'", TextView.class);
    target.llTermsAndPrivacyPolicy = ViewBinder.findViewAsType(source, R.id.llTermsAndPrivacyPolicy, "field 'llTermsAndPrivacyPolicy'", LinearLayout.class);
    view = ViewBinder.findView(source, R.id.tvAskMeLater, "field 'tvAskMeLater' and method 'closeApplication'");
    target.tvAskMeLater = ViewBinder.castView(view, R.id.tvAskMeLater, "field 'tvAskMeLater'", TextView.class);
    viewAskMeLater = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeApplication(p0);
      }
    });
    target.llButton = ViewBinder.findViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // The terms and privacy views only get listeners and are not stored on the target.
    view = ViewBinder.findView(source, R.id.tvTermsConditions, "method 'clickedTermsAndConditions'");
    viewTermsConditions = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTermsAndConditions(p0);
      }
    });
    view = ViewBinder.findView(source, R.id.tvPrivacyPolicy, "method 'clickedPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPrivacyPolicy(p0);
      }
    });
  }
}
