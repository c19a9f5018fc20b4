/*
 * Connects EditProfileActivity to its layout: each required view is looked up by id in the source
 * view and stored straight into the activity's package-visible fields, and the update button gets
 * a click listener that calls updateProfile. Building the binding is the step that fills those
 * fields, so it must happen before the activity reads any of them. The superclass constructor
 * binds the views that BaseActivity declares first.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.PhoneNumberEditText;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept with the update button so the binding can later reach what it set up.
   */
  private EditProfileActivity target;

  private View updateButton;

  /**
   * The one-argument form binds against the window's decor view, so every view in the activity's
   * content is reachable.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the given field when the id is absent
    // or the view has another type, so a layout change that drops one of these ids breaks at
    // binding time, not later.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumberProfile, "field 'etMobileNumber'", EditText.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateNumberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvEmailID, "field 'tvEmailID'", TextView.class);
    target.rlEmailBasedLoginContainer = Utils.findRequiredViewAsType(source, R.id.rlEmailBasedLoginContainer, "field 'rlEmailBasedLoginContainer'", LinearLayout.class);
    target.rlMobileBasedLoginContainer = Utils.findRequiredViewAsType(source, R.id.rlMobileBasedLoginContainer, "field 'rlMobileBasedLoginContainer'", LinearLayout.class);
    target.etMobileNumber_optional = Utils.findRequiredViewAsType(source, R.id.etMobileNumber_optional, "field 'etMobileNumber_optional'", PhoneNumberEditText.class);
    target.etAlternateNumber_optional = Utils.findRequiredViewAsType(source, R.id.etAlternateNumber_optional, "field 'etAlternateNumber_optional'", PhoneNumberEditText.class);
    target.alternateMobileNumberHeader = Utils.findRequiredViewAsType(source, R.id.alternateMobileNumberHeader, "field 'alternateMobileNumberHeader'", TextView.class);

    // The "method 'updateProfile'" text is only used in the error raised when btnUpdate is absent.
    View view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'updateProfile'");
    updateButton = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps leads to one updateProfile call and one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile(v);
      }
    });
  }
}
