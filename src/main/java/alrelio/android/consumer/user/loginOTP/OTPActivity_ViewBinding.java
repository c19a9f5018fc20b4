/*
 * Wires an OTPActivity to its layout: the constructor looks up six OTP entry boxes with their
 * underline views, the timer, mobile-number, hint and heading views and their containers, and
 * writes them into the activity's fields. Four views also get click listeners that call the
 * activity's SMS request, call request, retry-to-login and dismiss methods. The base class binding
 * runs first, so the views it owns are bound before these.
 */
package alrelio.android.consumer.user.loginOTP;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customedittext.CutCopyPasteEditText;

public class OTPActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills and whose methods the click listeners call.
   */
  private OTPActivity target;

  /**
   * Holds the SMS button that carries a click listener; the other view fields below do the same
   * for their buttons.
   */
  private View viewSendSMS;

  private View viewCallMe;

  private View viewTryAgain;

  private View viewBackButton;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity window
   * can be found.
   */
  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if the id is missing from source, so a layout lacking any of
    // these ids fails here instead of leaving a null field; the AsType variants also check the
    // view's class.
    View view;
    target.etOTP1 = Utils.findRequiredViewAsType(source, R.id.etOTP1, "field 'etOTP1'", CutCopyPasteEditText.class);
    target.etOTP2 = Utils.findRequiredViewAsType(source, R.id.etOTP2, "field 'etOTP2'", CutCopyPasteEditText.class);
    target.etOTP3 = Utils.findRequiredViewAsType(source, R.id.etOTP3, "field 'etOTP3'", CutCopyPasteEditText.class);
    target.etOTP4 = Utils.findRequiredViewAsType(source, R.id.etOTP4, "field 'etOTP4'", CutCopyPasteEditText.class);
    target.etOTP5 = Utils.findRequiredViewAsType(source, R.id.etOTP5, "field 'etOTP5'", CutCopyPasteEditText.class);
    target.etOTP6 = Utils.findRequiredViewAsType(source, R.id.etOTP6, "field 'etOTP6'", CutCopyPasteEditText.class);
    target.underLineOTP1 = Utils.findRequiredView(source, R.id.underLineOTP1, "field 'underLineOTP1'");
    target.underLineOTP2 = Utils.findRequiredView(source, R.id.underLineOTP2, "field 'underLineOTP2'");
    target.underLineOTP3 = Utils.findRequiredView(source, R.id.underLineOTP3, "field 'underLineOTP3'");
    target.underLineOTP4 = Utils.findRequiredView(source, R.id.underLineOTP4, "field 'underLineOTP4'");
    target.underLineOTP5 = Utils.findRequiredView(source, R.id.underLineOTP5, "field 'underLineOTP5'");
    target.underLineOTP6 = Utils.findRequiredView(source, R.id.underLineOTP6, "field 'underLineOTP6'");
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // One lookup serves as both field and click target: the view is fetched once, cast to Button
    // for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'requestOTPBySMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'", Button.class);
    viewSendSMS = view;
    // Butterknife's debouncing listener drops further taps on any debounced view until the main
    // thread re-enables them after this one, so a quick double tap triggers only one OTP request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestOTPBySMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallMe, "field 'btnCallMe' and method 'requestOTPByCall'");
    target.btnCallMe = Utils.castView(view, R.id.btnCallMe, "field 'btnCallMe'", Button.class);
    viewCallMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestOTPByCall();
      }
    });
    target.vOTPDivider = Utils.findRequiredView(source, R.id.vOTPDivider, "field 'vOTPDivider'");
    target.llGetOTPCall = Utils.findRequiredViewAsType(source, R.id.llGetOTPCall, "field 'llGetOTPCall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'redirectToLogin'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirectToLogin();
      }
    });
    target.llOtpCode = Utils.findRequiredViewAsType(source, R.id.llOtpCode, "field 'llOtpCode'", LinearLayout.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.llHeading = Utils.findRequiredViewAsType(source, R.id.llHeading, "field 'llHeading'", LinearLayout.class);
    target.resend_data_container = Utils.findRequiredViewAsType(source, R.id.resend_data_container, "field 'resend_data_container'", RelativeLayout.class);
    // The back button is only a click target, not a field, so it is fetched without a type check.
    view = Utils.findRequiredView(source, R.id.ivBackButton, "method 'dismissView'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissView();
      }
    });
  }
}
