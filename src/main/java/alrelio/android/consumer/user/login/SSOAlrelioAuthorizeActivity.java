/*
 * Shows an externally signed-in user's email or phone number and asks them to accept the terms
 * before continuing to the login screen. onCreate sets the layout, hides the toolbar and asks the
 * presenter for the external user; the outcome arrives through showConsumer or onConsumerMissing.
 * showConsumer fills the contact row, syncs the sign-in button with the terms checkbox and turns
 * the terms sentence into two tappable links. Ticking the checkbox enables the button, and tapping
 * the button replaces this screen with LoginActivity. A missing consumer sends the user to the
 * home screen instead.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppConfigHelper;

import obvenia.ExternalConsumerView;
import logging.Logger;
import mvp.BaseView;
import app.di3.ActivityInjector;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.base.sdk.util.Optional;

public class SSOAlrelioAuthorizeActivity extends BaseActivity implements ExternalConsumerView {
  @BindView(R.id.rlMain) RelativeLayout rlMain;
  @BindView(R.id.sso_authorize_heading) TextView ssoAuthorizeHeading;
  @BindView(R.id.ivMail) ImageView ivMail;
  @BindView(R.id.sso_authorize_email) TextView ssoAuthorizeEmail;
  @BindView(R.id.rlemailcontainer) RelativeLayout rlemailcontainer;

  @BindView(R.id.cbTnC) CheckBox cbTnC;
  @BindView(R.id.tvTnCAgreement) TextView tvTnCAgreement;
  @BindView(R.id.llTnC) LinearLayout llTnC;
  @BindView(R.id.btnSignIn) Button btnSignIn;
  /**
   * Not bound to a view. initView calls it, so it must be assigned before onCreate reaches
   * initView.
   */
  SsoPresenter presenter;

  private void applyTermsLinks() {
    if (tvTnCAgreement != null) {
      String allText = getString(R.string.sso_authorize_terms_cond);

      int tncFromPos = allText.indexOf(activityContext.getString(
              R.string.sso_authorize_login_terms));
      int tncToPosition =
              tncFromPos + activityContext.getString(R.string.sso_authorize_login_terms).length();
      int privacyFromPos = allText.indexOf(activityContext.getString(
              R.string.sso_authorize_login_privacy_policy));
      int privacyToPos =
              privacyFromPos + activityContext.getString(R.string.sso_authorize_login_privacy_policy).length();

      SpannableString spannableString = new SpannableString(allText);

      ClickableSpan tncClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Logger.log("Clicked tnc");
          openTerms();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // Colours the link with the accent colour and removes the default underline. The privacy
          // span repeats the same styling.
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
        }
      };

      ClickableSpan privacyClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Logger.log("Clicked privacy policy");
          openPrivacyPolicy();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
        }
      };

      // The end-bound check keeps setSpan from being given a range past the end of the text.
      if (!(tncFromPos < 0) && !(tncToPosition > allText.length())) {
        spannableString.setSpan(tncClick, tncFromPos, tncToPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if (!(privacyFromPos < 0) && !(privacyToPos > allText.length())) {
        spannableString.setSpan(privacyClick, privacyFromPos, privacyToPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      tvTnCAgreement.setText(spannableString);
      // LinkMovementMethod is required for ClickableSpan onClick to fire. A transparent highlight
      // colour removes the tint on press.
      tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
      tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be in place before initView, whose presenter callbacks write into these
    // views.
    setContentView(R.layout.activity_oneplus_authorize_account);
    baseToolbar.setVisibility(View.GONE);
    initView();
  }

  /**
   * Finishing after starting LoginActivity removes this screen from the back stack, so Back from
   * the login screen does not return here.
   */
  @OnClick(R.id.btnSignIn) public void onNext() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    finish();
  }

  @Override protected void injectDependencies(ActivityInjector activityInjector) {
    activityInjector.injectSSOAlrelioAuthorizeActivity(this);
  }

  @Override protected BaseView getBaseView() {
    return this;
  }

  @Override public void hideProgress() {
    dismissLoadingDialog();
  }

  public void initView() {
    // Starts the lookup whose outcome this view receives through showConsumer or
    // onConsumerMissing.
    presenter.fetchExternalUserInfo();
  }

  /**
   * Opens home with the stay animation on both sides and closes this screen.
   */
  @Override public void onConsumerMissing() {
    Intent intent = HomeActivity.createIntent(activityContext);
    startActivity(intent);
    overridePendingTransition(R.anim.stay, R.anim.stay);
    finish();
  }

  @OnClick(R.id.cbTnC) public void onCheckboxClick() {
    // Reads the state after the click has already toggled the checkbox, so the button mirrors what
    // the user now sees.
    updateButtonState(cbTnC.isChecked());
  }

  @Override public void showConsumer(ExternalConsumer externalConsumer) {
    // The main container is revealed on both outcomes, so the error state is visible as well.
    rlMain.setVisibility(View.VISIBLE);
    // With no consumer, an error toast is shown and the sign-in button is hidden, so the user
    // cannot continue. The terms links are not applied in this case.
    if (externalConsumer == null) {
      showToastMessage(getString(R.string.something_went_wrong), true);
      btnSignIn.setVisibility(View.GONE);
    } else {
      // Email wins over mobile when both are present; with neither, the whole contact row is
      // hidden. The orElse fallback never takes effect here, because the value was already checked
      // as non-empty.
      if (!TextUtils.isEmpty(externalConsumer.getEmail())) {
        ssoAuthorizeEmail.setText(Optional.orElse(externalConsumer.getEmail(), "").get());
      } else if (!TextUtils.isEmpty(externalConsumer.getMobile())) {
        // Swaps the mail icon for a phone icon, so the row matches a mobile number.
        ivMail.setImageResource(R.drawable.ic_call);
        ssoAuthorizeEmail.setText(Optional.orElse(externalConsumer.getMobile(), "").get());
      } else {
        rlemailcontainer.setVisibility(View.GONE);
      }
      // The button follows the checkbox on every showConsumer call, which may already be ticked
      // after a restore.
      updateButtonState(cbTnC.isChecked());
      applyTermsLinks();
    }
  }

  @Override public void showProgress() {
    showLoadingDialog(getString(R.string.processing), false);
  }

  @Override public void showToastMessage(String message, boolean errorMsg) {
    alrelioToast(message, Toast.LENGTH_SHORT, errorMsg);
  }

  /**
   * The enabled state always equals isChecked. When enabled, the button uses the accent drawable;
   * when disabled, a flat disable colour. The text colour is the same in both states.
   */
  public void updateButtonState(boolean isChecked) {
    btnSignIn.setEnabled(isChecked);
    if (isChecked) {
      btnSignIn.setBackground(
              ContextCompat.getDrawable(activityContext, R.drawable.accent_full_button_cornerless));
      btnSignIn.setTextColor(
              ContextCompat.getColor(activityContext, R.color.colorAccentText));
    } else {
      btnSignIn.setBackgroundColor(
              ContextCompat.getColor(activityContext, R.color.disable_color));
      btnSignIn.setTextColor(
          ContextCompat.getColor(activityContext, R.color.colorAccentText));
    }
  }
  /**
   * Opens the configured terms URL in WebViewActivity, titled with the login terms string, sliding
   * it up while this screen stays underneath.
   */
  public void openTerms() {
    activityContext.startActivity(
        WebViewActivity.createIntent(activityContext, AppConfigHelper.getTerms(), "",
            activityContext.getString(R.string.login_terms), true, true, false, false, false));
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Same as openTerms, but for the configured privacy policy URL and title.
   */
  public void openPrivacyPolicy() {
    activityContext.startActivity(
        WebViewActivity.createIntent(activityContext, AppConfigHelper.getPrivacyUrl(), "",
            activityContext.getString(R.string.login_privacy_policy), true, true, false, false,
            false));
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }
}
