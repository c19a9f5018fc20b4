/*
 * Connects SSOAlrelioAuthorizeActivity's layout to its fields and click handlers using
 * ButterKnife's Utils helpers. Display views are found and cast in one step. The terms checkbox
 * and the sign-in button are found, cast and given debounced click listeners that call
 * onCheckboxClick and onNext. Any id missing from the layout, or a view of the wrong class, makes
 * the binding throw.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SSOAlrelioAuthorizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SSOAlrelioAuthorizeActivity target;

  private View cbTnCView;

  private View btnSignInView;

  public SSOAlrelioAuthorizeActivity_ViewBinding(SSOAlrelioAuthorizeActivity target) {
    // The decor view as root lets the lookups cover the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  public SSOAlrelioAuthorizeActivity_ViewBinding(final SSOAlrelioAuthorizeActivity target,
      View source) {
    // Base activity fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ssoAuthorizeHeading = Utils.findRequiredViewAsType(source, R.id.sso_authorize_heading, "field 'ssoAuthorizeHeading'", TextView.class);
    target.ivMail = Utils.findRequiredViewAsType(source, R.id.ivMail, "field 'ivMail'", ImageView.class);
    target.ssoAuthorizeEmail = Utils.findRequiredViewAsType(source, R.id.sso_authorize_email, "field 'ssoAuthorizeEmail'", TextView.class);
    target.rlemailcontainer = Utils.findRequiredViewAsType(source, R.id.rlemailcontainer, "field 'rlemailcontainer'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onCheckboxClick'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    cbTnCView = view;
    // Debounced, so a rapid second tap is dropped. The listener's view argument is ignored, and
    // the activity reads the checkbox state itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClick();
      }
    });
    target.tvTnCAgreement = Utils.findRequiredViewAsType(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onNext'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }
}
