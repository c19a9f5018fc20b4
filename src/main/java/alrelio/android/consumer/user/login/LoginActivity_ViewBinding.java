/*
 * Wires a LoginActivity's layout into its fields and callbacks using ButterKnife's Utils helpers.
 * The constructor looks up each view by resource id under a root view and stores it in the
 * activity's field. For views that trigger behaviour, it also attaches a listener that forwards to
 * an activity method. A missing id, or a view of the wrong class, makes the lookup throw, so the
 * activity's layout must contain every id bound here. Both country rows lead to the same
 * country-picker method, so the phone and email forms share one selection flow.
 */
package alrelio.android.consumer.user.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled here; every listener below calls back into it.
   */
  private LoginActivity target;

  /**
   * Each of these View fields holds a view that also gets a listener in the constructor. The
   * activity's own field points to the same view.
   */
  private View rlCountryDataView;

  private View etMobileNumberView;

  private View btnLoginView;

  private View cbTnCView;

  private View llLanguageSelectView;

  private View rlCountryDataEmailView;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole view
   * hierarchy.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first and fills the fields declared by the base activity before this
    // class binds its own.
    super(target, source);

    this.target = target;

    target.rlMobileNumber = Utils.findRequiredViewAsType(source, R.id.rlMobileNumber, "field 'rlMobileNumber'", RelativeLayout.class);
    View view;
    // Views that take a listener are found as a plain View, cast separately, and then the same
    // object gets the listener. The description string names both the field and the method, for
    // the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.rlCountryData, "field 'rlCountryData' and method 'navigateToSelectCountryActivity'");
    target.rlCountryData = Utils.castView(view, R.id.rlCountryData, "field 'rlCountryData'", RelativeLayout.class);
    rlCountryDataView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSelectCountryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.etMobileNumber, "field 'etMobileNumber' and method 'onActionSearch'");
    target.etMobileNumber = Utils.castView(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    etMobileNumberView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the editor action id is forwarded. The boolean the activity returns is passed back
        // to the text view as whether the action was consumed.
        return target.onActionSearch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.loginTitle, "field 'loginTitle'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    target.tvOTPInstruction = Utils.findRequiredViewAsType(source, R.id.tvOTPInstruction, "field 'tvOTPInstruction'", TextView.class);
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    target.svLogin = Utils.findRequiredViewAsType(source, R.id.svLogin, "field 'svLogin'", ScrollView.class);
    target.tvTnCAgreement = Utils.findRequiredViewAsType(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'activateButton'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    cbTnCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateButton();
      }
    });
    target.tvConsent = Utils.findRequiredViewAsType(source, R.id.tvConsent, "field 'tvConsent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLanguageSelect, "field 'llLanguageSelect' and method 'selectLanguage'");
    target.llLanguageSelect = Utils.castView(view, R.id.llLanguageSelect, "field 'llLanguageSelect'", LinearLayout.class);
    llLanguageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLanguage();
      }
    });
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    target.rlEmailContainer = Utils.findRequiredViewAsType(source, R.id.rlEmailContainer, "field 'rlEmailContainer'", RelativeLayout.class);
    // A second entry point to the same country picker, on the email form's country row.
    view = Utils.findRequiredView(source, R.id.rlCountryData_email, "field 'rlCountryDataEmail' and method 'navigateToSelectCountryActivity'");
    target.rlCountryDataEmail = Utils.castView(view, R.id.rlCountryData_email, "field 'rlCountryDataEmail'", RelativeLayout.class);
    rlCountryDataEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSelectCountryActivity();
      }
    });
    target.ivCountryFlagEmail = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag_email, "field 'ivCountryFlagEmail'", ImageView.class);
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailID, "field 'etEmailID'", AutoCompleteTextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.ivDropDown_email = Utils.findRequiredViewAsType(source, R.id.ivDropDown_email, "field 'ivDropDown_email'", ImageView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.ivEmailVerticalLine = Utils.findRequiredView(source, R.id.ivEmailVerticalLine, "field 'ivEmailVerticalLine'");
  }
}
