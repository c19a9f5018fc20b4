/*
 * Butter Knife binding for ClaimRaiseFragment. Its constructor looks up each view by id in the
 * inflated source view, casts it to the declared widget type, and assigns it to the fragment's
 * matching field. Clickable rows and buttons also get debounced listeners that call fragment
 * methods: the yes/no answers, next, date and time pickers, write or record a description, and the
 * two clear actions. Binding must happen after inflation, because every lookup is required and
 * fails on a missing id or wrong type.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ClaimRaiseFragment_ViewBinding implements Unbinder {
  private ClaimRaiseFragment target;

  /**
   * Kept references to the views that received click listeners, one for each bound click target,
   * separate from the fragment's own typed fields.
   */
  private View btnYesView;
  private View btnNoView;
  private View btnNextView;
  private View rlDateOfDamageView;
  private View rlTimeOfDamageView;
  private View llWriteTextView;
  private View llRecordVoiceView;
  private View btnVoicePlayView;
  private View btnDescriptionEditView;

  /**
   * Binding order only matters for error reporting: the first id that is missing or of the wrong
   * type throws, and the views after it are left unassigned.
   */
  public ClaimRaiseFragment_ViewBinding(final ClaimRaiseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent, and fails on the cast when the view is of another type.
    target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.tvTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTimeOfDamage, "field 'tvTimeOfDamage'", TextView.class);
    target.rvDamages = Utils.findRequiredViewAsType(source, R.id.rvDamages, "field 'rvDamages'", RecyclerView.class);
    target.etPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.etPlaceOfDamage, "field 'etPlaceOfDamage'", AutoCompleteTextView.class);
    target.tvDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDetailsOfDamage, "field 'tvDetailsOfDamage'", TextView.class);
    target.etLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.etLocationOfDevice, "field 'etLocationOfDevice'", EditText.class);
    // Reused for every view that is both a field and a click target, so it holds only the most
    // recent lookup.
    View view;
    // Looked up untyped first so the same view can be cast for the field and kept as the listener
    // host; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'deviceSwitchingOn'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls deviceSwitchingOn once.
    btnYesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deviceSwitchingOn();
      }
    });
    // The No answer is wired the same way as Yes but calls deviceNotSwitchingOn.
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'deviceNotSwitchingOn'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    btnNoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deviceNotSwitchingOn();
      }
    });
    target.etAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateMobileNumber, "field 'etAlternateMobileNumber'", EditText.class);
    // The Next button calls attemptToRaiseRequest; because of debouncing, quick repeated taps
    // start one attempt, not several.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'attemptToRaiseRequest'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.attemptToRaiseRequest();
      }
    });
    // Loader and form containers are bound as plain layouts with no listener; the fragment decides
    // which of them is visible.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlClaimForm = Utils.findRequiredViewAsType(source, R.id.rlClaimForm, "field 'rlClaimForm'", RelativeLayout.class);
    target.rlDamageType = Utils.findRequiredViewAsType(source, R.id.rlDamageType, "field 'rlDamageType'", RelativeLayout.class);
    // The whole date row is the click target, not only its text or icon, and opens
    // showDatePickerBottomSheet.
    view = Utils.findRequiredView(source, R.id.rlDateOfDamage, "field 'rlDateOfDamage' and method 'showDatePickerBottomSheet'");
    target.rlDateOfDamage = Utils.castView(view, R.id.rlDateOfDamage, "field 'rlDateOfDamage'", RelativeLayout.class);
    rlDateOfDamageView = view;
    rlDateOfDamageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showDatePickerBottomSheet();
      }
    });
    // The time row likewise opens showTimePicketBottomSheet, the name used on the fragment.
    view = Utils.findRequiredView(source, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage' and method 'showTimePicketBottomSheet'");
    target.rlTimeOfDamage = Utils.castView(view, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage'", RelativeLayout.class);
    rlTimeOfDamageView = view;
    rlTimeOfDamageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showTimePicketBottomSheet();
      }
    });
    target.rlPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.rlPlaceOfDamage, "field 'rlPlaceOfDamage'", RelativeLayout.class);
    target.rlDescriptionOfDamage = Utils.findRequiredViewAsType(source, R.id.rlDescriptionOfDamage, "field 'rlDescriptionOfDamage'", RelativeLayout.class);
    target.rlLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.rlLocationOfDevice, "field 'rlLocationOfDevice'", RelativeLayout.class);
    target.rlDeviceSwitchingOn = Utils.findRequiredViewAsType(source, R.id.rlDeviceSwitchingOn, "field 'rlDeviceSwitchingOn'", RelativeLayout.class);
    target.llAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.llAlternateMobileNumber, "field 'llAlternateMobileNumber'", LinearLayout.class);
    target.llDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.llDetailsOfDamage, "field 'llDetailsOfDamage'", LinearLayout.class);
    // Choosing to write the description calls typeText; the icon and label below are bound
    // separately so the fragment can restyle them.
    view = Utils.findRequiredView(source, R.id.llWriteText, "field 'llWriteText' and method 'typeText'");
    target.llWriteText = Utils.castView(view, R.id.llWriteText, "field 'llWriteText'", LinearLayout.class);
    llWriteTextView = view;
    llWriteTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.typeText();
      }
    });
    target.icWriteText = Utils.findRequiredViewAsType(source, R.id.icWriteText, "field 'icWriteText'", ImageView.class);
    target.tvWriteText = Utils.findRequiredViewAsType(source, R.id.tvWriteText, "field 'tvWriteText'", TextView.class);
    // Choosing to record the description calls recordVoice; its icon and label follow as separate
    // fields.
    view = Utils.findRequiredView(source, R.id.llRecordVoice, "field 'llRecordVoice' and method 'recordVoice'");
    target.llRecordVoice = Utils.castView(view, R.id.llRecordVoice, "field 'llRecordVoice'", LinearLayout.class);
    llRecordVoiceView = view;
    llRecordVoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.recordVoice();
      }
    });
    target.icRecordVoice = Utils.findRequiredViewAsType(source, R.id.icRecordVoice, "field 'icRecordVoice'", ImageView.class);
    target.tvRecordVoice = Utils.findRequiredViewAsType(source, R.id.tvRecordVoice, "field 'tvRecordVoice'", TextView.class);
    target.llDamageDate = Utils.findRequiredViewAsType(source, R.id.llDamageDate, "field 'llDamageDate'", LinearLayout.class);
    target.llDamageTime = Utils.findRequiredViewAsType(source, R.id.llDamageTime, "field 'llDamageTime'", LinearLayout.class);
    target.ivDateOfDamage = Utils.findRequiredViewAsType(source, R.id.ivDateOfDamage, "field 'ivDateOfDamage'", ImageView.class);
    target.ivTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.ivTimeOfDamage, "field 'ivTimeOfDamage'", ImageView.class);
    target.llDeviceDamageDetails = Utils.findRequiredViewAsType(source, R.id.llDeviceDamageDetails, "field 'llDeviceDamageDetails'", LinearLayout.class);
    target.rlVoiceDetails = Utils.findRequiredViewAsType(source, R.id.rlVoiceDetails, "field 'rlVoiceDetails'", RelativeLayout.class);
    target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rlDescription, "field 'rlDescription'", RelativeLayout.class);
    // Although the field is named btnVoicePlay, its click calls deleteVoice on the fragment.
    view = Utils.findRequiredView(source, R.id.btnVoicePlay, "field 'btnVoicePlay' and method 'deleteVoice'");
    target.btnVoicePlay = Utils.castView(view, R.id.btnVoicePlay, "field 'btnVoicePlay'", TextView.class);
    btnVoicePlayView = view;
    btnVoicePlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteVoice();
      }
    });
    // Likewise btnDescriptionEdit calls deleteMessage when clicked.
    view = Utils.findRequiredView(source, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit' and method 'deleteMessage'");
    target.btnDescriptionEdit = Utils.castView(view, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit'", TextView.class);
    btnDescriptionEditView = view;
    btnDescriptionEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteMessage();
      }
    });
    // The remaining fields show the entered text, the recorded file name, the alternate number
    // label, the damage details input and its counter, and have no listeners.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.voiceFileName = Utils.findRequiredViewAsType(source, R.id.voiceFileName, "field 'voiceFileName'", TextView.class);
    target.tvAltMobNo = Utils.findRequiredViewAsType(source, R.id.tvAltMobNo, "field 'tvAltMobNo'", TextView.class);
    target.etDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.etDetailsOfDamage, "field 'etDetailsOfDamage'", EditText.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
  }

  /**
   * Clears nothing, unlike the binding for VH_Damage: the target reference, the fragment fields
   * and the click listeners all stay in place after this call.
   */
  @Override
  public void unbind() {
  }
}
