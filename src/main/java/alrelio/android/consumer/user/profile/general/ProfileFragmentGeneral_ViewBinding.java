/*
 * Binds ProfileFragmentGeneral's view fields to an inflated layout and wires its click handlers.
 * The constructor looks up each required id in the source view, casts it and writes it into the
 * fragment's fields; the edit button and alternate-number row forward clicks to openEditActivity,
 * and the update button to updateProfile, all through debouncing listeners. unbind reverses this
 * once, nulling every bound field and removing the three listeners.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentGeneral_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ProfileFragmentGeneral target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View alternateNumberView;

  private View editButtonView;

  private View updateButtonView;

  public ProfileFragmentGeneral_ViewBinding(final ProfileFragmentGeneral target, View source) {
    this.target = target;

    target.tvProfileNoText = Utils.findRequiredViewAsType(source, R.id.tvProfileNoText, "field 'tvProfileNoText'", TextView.class);
    View view;
    // One lookup serves as both the field and the click source; the description string is reported
    // if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvProfileAltNo, "field 'tvAlternateNumber' and method 'openEditActivity'");
    target.tvAlternateNumber = Utils.castView(view, R.id.tvProfileAltNo, "field 'tvAlternateNumber'", TextView.class);
    alternateNumberView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEditActivity(clickedView);
      }
    });
    target.tvProfileEmailText = Utils.findRequiredViewAsType(source, R.id.tvProfileEmailText, "field 'tvProfileEmailText'", TextView.class);
    target.tvProfileNo = Utils.findRequiredViewAsType(source, R.id.tvProfileNo, "field 'tvProfileNo'", TextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvEmailID'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'openEditActivity'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEditActivity(clickedView);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateProfile'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateProfile(clickedView);
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.llprofileDetailsContainer = Utils.findRequiredViewAsType(source, R.id.llprofileDetailsContainer, "field 'llprofileDetailsContainer'", LinearLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    // All three dividers are required; this list is what the fragment toggles in
    // setDividersVisible.
    target.dividers = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.vDivider1, "field 'dividers'"), Utils.findRequiredView(source, R.id.vDivider2, "field 'dividers'"), Utils.findRequiredView(source, R.id.vDivider3, "field 'dividers'"));
  }

  @Override
  public void unbind() {
    ProfileFragmentGeneral target = this.target;
    // A second unbind fails fast instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileNoText = null;
    target.tvAlternateNumber = null;
    target.tvProfileEmailText = null;
    target.tvProfileNo = null;
    target.tvEmailID = null;
    target.tvName = null;
    target.btnEdit = null;
    target.etEmail = null;
    target.etAlternateNumber = null;
    target.etConsumerName = null;
    target.btnUpdate = null;
    target.flLoader = null;
    target.llprofileDetailsContainer = null;
    target.etMobileNumber = null;
    target.dividers = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    alternateNumberView.setOnClickListener(null);
    alternateNumberView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
