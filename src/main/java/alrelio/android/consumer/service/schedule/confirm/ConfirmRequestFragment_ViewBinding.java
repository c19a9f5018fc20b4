/*
 * Connects a ConfirmRequestFragment to a layout view tree. The constructor looks up each widget by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that forward
 * seven views to fragment methods. unbind reverses this by clearing those fields and listeners,
 * and it may succeed only once. The fragment must be bound before it reads any widget field, and
 * after unbind every such field is null again.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Holds only what unbind needs: the fragment, and the seven views that received listeners, because
 * unbind nulls the fragment's fields before it detaches the listeners.
 */
public class ConfirmRequestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind uses null here to detect a
   * repeated call.
   */
  private ConfirmRequestFragment target;

  /**
   * Same view object as target.rlIssueVoice, kept separately so its listener can still be removed
   * after the fragment field is cleared; the other six View fields below follow this pattern.
   */
  private View rlIssueVoiceView;

  private View rlIssueImageView;

  private View rlWriteIssueView;

  private View btnEditProfileView;

  private View btnConfirmRequestView;

  private View btnEditDeliveryAddressView;

  private View rlVideoIssueView;

  /**
   * target is final so the anonymous listeners can capture it, which means each listener refers to
   * the fragment until unbind detaches it. source is the root searched for every id.
   */
  public ConfirmRequestFragment_ViewBinding(final ConfirmRequestFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message containing the quoted field text if the id is missing
    // under source or the view is not of the stated class, so a layout edit that drops or retypes
    // one of these widgets fails here rather than as a later null.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescription, "field 'tvDeviceDescription'", TextView.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
    target.llRequestDate = Utils.findRequiredViewAsType(source, R.id.llRequestDate, "field 'llRequestDate'", LinearLayout.class);
    target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.tvAdminFee, "field 'tvAdminFee'", TextView.class);
    target.llAdminFee = Utils.findRequiredViewAsType(source, R.id.llAdminFee, "field 'llAdminFee'", LinearLayout.class);
    target.tvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTimeTitle, "field 'tvServiceTimeTitle'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.llRequestAddress = Utils.findRequiredViewAsType(source, R.id.llRequestAddress, "field 'llRequestAddress'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvServiceAddressType = Utils.findRequiredViewAsType(source, R.id.tvServiceAddressType, "field 'tvServiceAddressType'", TextView.class);
    target.tvServiceLocationPartner = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationPartner, "field 'tvServiceLocationPartner'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
    target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
    target.tvCustomIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    // Reused for each view that also gets a click handler, because such a view is needed both as a
    // typed field and as a listener target.
    View view;
    // Two steps instead of findRequiredViewAsType: the untyped view is kept for the listener and
    // the saved field, and castView then checks that it is a RelativeLayout; the message names
    // both the field and the method, so a missing id points at the handler too.
    view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'gotoIssueVoice'");
    target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
    rlIssueVoiceView = view;
    // Debounced: after one click is handled, clicks on any debounced view are ignored until the
    // listener re-enables itself by posting to the main thread, so a quick double tap calls
    // gotoIssueVoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the fragment through the captured constructor parameter, not this.target, so
        // clearing this.target in unbind does not stop this call; only removing the listener does.
        target.gotoIssueVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'gotoIssueImages'");
    target.rlIssueImage = Utils.castView(view, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
    rlIssueImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoIssueImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'gotoWriteIssues'");
    target.rlWriteIssue = Utils.castView(view, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
    rlWriteIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWriteIssues();
      }
    });
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    // The layout id and field name differ here (etNameProfile to etName), as they do for etEmail,
    // etAltNo and etMobileNo; renaming either side must keep this pairing.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etName'", EditText.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
    // Bound as AutoCompleteTextView, unlike the other profile inputs, which are EditText; changing
    // this widget to a plain EditText in the layout would fail the type check.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.tvProfileAltNo = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNo, "field 'tvProfileAltNo'", TextView.class);
    target.etAltNo = Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAltNo'", EditText.class);
    // This button and the two after it are checked as Button, and each handler name differs from
    // its field name, here toggleEditMode.
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile' and method 'toggleEditMode'");
    target.btnEditProfile = Utils.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'", Button.class);
    btnEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleEditMode();
      }
    });
    // With the same debouncing as the issue rows, two rapid taps on the confirm button reach
    // submit only once.
    view = Utils.findRequiredView(source, R.id.btnConfirmRequest, "field 'btnConfirmRequest' and method 'submit'");
    target.btnConfirmRequest = Utils.castView(view, R.id.btnConfirmRequest, "field 'btnConfirmRequest'", Button.class);
    btnConfirmRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditDeliveryAddress, "field 'btnEditDeliveryAddress' and method 'changeDeliveryAddress'");
    target.btnEditDeliveryAddress = Utils.castView(view, R.id.btnEditDeliveryAddress, "field 'btnEditDeliveryAddress'", Button.class);
    btnEditDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeDeliveryAddress();
      }
    });
    // Section containers and their text fields below are bound just like the ones above; nothing
    // in this class sets their text or visibility.
    target.llUpgradeData = Utils.findRequiredViewAsType(source, R.id.llUpgradeData, "field 'llUpgradeData'", LinearLayout.class);
    target.llTallaRel = Utils.findRequiredViewAsType(source, R.id.llTallaRel, "field 'llTallaRel'", LinearLayout.class);
    target.tvTallaRel = Utils.findRequiredViewAsType(source, R.id.tvTallaRel, "field 'tvTallaRel'", TextView.class);
    target.tvTallaRelDescription = Utils.findRequiredViewAsType(source, R.id.tvTallaRelDescription, "field 'tvTallaRelDescription'", TextView.class);
    target.llUpgradeDevice = Utils.findRequiredViewAsType(source, R.id.llUpgradeDevice, "field 'llUpgradeDevice'", LinearLayout.class);
    target.tvUpgradedDeviceName = Utils.findRequiredViewAsType(source, R.id.tvUpgradedDeviceName, "field 'tvUpgradedDeviceName'", TextView.class);
    target.llAmountPayable = Utils.findRequiredViewAsType(source, R.id.llAmountPayable, "field 'llAmountPayable'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvImeiOrSerialHeader = Utils.findRequiredViewAsType(source, R.id.tvImeiOrSerialHeader, "field 'tvImeiOrSerialHeader'", TextView.class);
    target.tvImeiOrSerial = Utils.findRequiredViewAsType(source, R.id.tvImeiOrSerial, "field 'tvImeiOrSerial'", TextView.class);
    target.llDevicePrimaryDetails = Utils.findRequiredViewAsType(source, R.id.llDevicePrimaryDetails, "field 'llDevicePrimaryDetails'", LinearLayout.class);
    target.tvRequestTypeHeader = Utils.findRequiredViewAsType(source, R.id.tvRequestTypeHeader, "field 'tvRequestTypeHeader'", TextView.class);
    target.tvRequestType = Utils.findRequiredViewAsType(source, R.id.tvRequestType, "field 'tvRequestType'", TextView.class);
    target.llRequestType = Utils.findRequiredViewAsType(source, R.id.llRequestType, "field 'llRequestType'", LinearLayout.class);
    target.llMobileNo = Utils.findRequiredViewAsType(source, R.id.llMobileNo, "field 'llMobileNo'", LinearLayout.class);
    target.tvProfileMobNo = Utils.findRequiredViewAsType(source, R.id.tvProfileMobNo, "field 'tvProfileMobNo'", TextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNumberProfile, "field 'etMobileNo'", EditText.class);
    target.tvProfileAltNoText = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNoText, "field 'tvProfileAltNoText'", TextView.class);
    // Looked up without a type check, so divider_4 can be any View class in the layout.
    target.divider_4 = Utils.findRequiredView(source, R.id.divider_4, "field 'divider_4'");
    target.tvProfileMobNoText = Utils.findRequiredViewAsType(source, R.id.tvProfileMobNoText, "field 'tvProfileMobNoText'", TextView.class);
    // The last of the seven click-bound views; it follows the same lookup, cast and listener steps
    // as rlIssueVoice.
    view = Utils.findRequiredView(source, R.id.rlVideoIssue, "field 'rlVideoIssue' and method 'gotoIssueVideo'");
    target.rlVideoIssue = Utils.castView(view, R.id.rlVideoIssue, "field 'rlVideoIssue'", RelativeLayout.class);
    rlVideoIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoIssueVideo();
      }
    });
    target.tvIssuesTitle = Utils.findRequiredViewAsType(source, R.id.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
    target.llPayoutMode = Utils.findRequiredViewAsType(source, R.id.llPayoutMode, "field 'llPayoutMode'", LinearLayout.class);
    target.tvPayoutMode = Utils.findRequiredViewAsType(source, R.id.tvPayoutMode, "field 'tvPayoutMode'", TextView.class);
    target.llReimbursementAmount = Utils.findRequiredViewAsType(source, R.id.llReimbursementAmount, "field 'llReimbursementAmount'", LinearLayout.class);
    target.tvReimbursementAmount = Utils.findRequiredViewAsType(source, R.id.tvReimbursementAmount, "field 'tvReimbursementAmount'", TextView.class);
    target.tvChequeName = Utils.findRequiredViewAsType(source, R.id.tvChequeName, "field 'tvChequeName'", TextView.class);
    target.tvEmailIDName = Utils.findRequiredViewAsType(source, R.id.tvEmailIDName, "field 'tvEmailIDName'", TextView.class);
    target.llEmailIDContainer = Utils.findRequiredViewAsType(source, R.id.llEmailIDContainer, "field 'llEmailIDContainer'", LinearLayout.class);
    target.llChequeContainer = Utils.findRequiredViewAsType(source, R.id.llChequeContainer, "field 'llChequeContainer'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: it clears the stored fragment, nulls each widget field the
   * constructor set, and removes the seven click listeners so they no longer refer to the
   * fragment.
   */
  @Override
  public void unbind() {
    ConfirmRequestFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound
    // successfully at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding stops referring to the fragment, while the
    // local copy is still used below.
    this.target = null;

    // This list must match the constructor's assignments one for one; a widget assigned there but
    // not cleared here stays referenced from the fragment after unbind.
    target.tvDeviceName = null;
    target.tvDeviceDescription = null;
    target.ivDeviceImage = null;
    target.tvServiceMode = null;
    target.tvServiceModeRemark = null;
    target.llRequestDate = null;
    target.tvAdminFee = null;
    target.llAdminFee = null;
    target.tvServiceTimeTitle = null;
    target.tvServiceTime = null;
    target.llRequestAddress = null;
    target.tvAddressTitle = null;
    target.tvServiceAddressType = null;
    target.tvServiceLocationPartner = null;
    target.tvServiceAddress = null;
    target.llRequestIssues = null;
    target.tvRequestIssues = null;
    target.tvCustomIssueTitle = null;
    target.llCustomIssues = null;
    target.rlIssueVoice = null;
    target.rlIssueImage = null;
    target.rlWriteIssue = null;
    target.llDeliveryAddress = null;
    target.tvDeliveryAddressType = null;
    target.tvDeliveryAddress = null;
    target.etName = null;
    target.tvProfileName = null;
    target.tvProfileEmail = null;
    target.etEmail = null;
    target.tvProfileAltNo = null;
    target.etAltNo = null;
    target.btnEditProfile = null;
    target.btnConfirmRequest = null;
    target.btnEditDeliveryAddress = null;
    target.llUpgradeData = null;
    target.llTallaRel = null;
    target.tvTallaRel = null;
    target.tvTallaRelDescription = null;
    target.llUpgradeDevice = null;
    target.tvUpgradedDeviceName = null;
    target.llAmountPayable = null;
    target.tvAmount = null;
    target.tvImeiOrSerialHeader = null;
    target.tvImeiOrSerial = null;
    target.llDevicePrimaryDetails = null;
    target.tvRequestTypeHeader = null;
    target.tvRequestType = null;
    target.llRequestType = null;
    target.llMobileNo = null;
    target.tvProfileMobNo = null;
    target.etMobileNo = null;
    target.tvProfileAltNoText = null;
    target.divider_4 = null;
    target.tvProfileMobNoText = null;
    target.rlVideoIssue = null;
    target.tvIssuesTitle = null;
    target.llPayoutMode = null;
    target.tvPayoutMode = null;
    target.llReimbursementAmount = null;
    target.tvReimbursementAmount = null;
    target.tvChequeName = null;
    target.tvEmailIDName = null;
    target.llEmailIDContainer = null;
    target.llChequeContainer = null;

    // Listeners are removed through the saved View fields, because the fragment's fields were
    // nulled above; each anonymous listener captured the fragment, so leaving one attached would
    // keep the fragment reachable from its view.
    rlIssueVoiceView.setOnClickListener(null);
    rlIssueVoiceView = null;
    rlIssueImageView.setOnClickListener(null);
    rlIssueImageView = null;
    rlWriteIssueView.setOnClickListener(null);
    rlWriteIssueView = null;
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    btnConfirmRequestView.setOnClickListener(null);
    btnConfirmRequestView = null;
    btnEditDeliveryAddressView.setOnClickListener(null);
    btnEditDeliveryAddressView = null;
    rlVideoIssueView.setOnClickListener(null);
    rlVideoIssueView = null;
  }
}
