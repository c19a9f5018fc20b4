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

import c5.b_2;
import c5.d_2;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the claim form's views into the fragment and wires each clickable view to one fragment
 * method; the view ids and field names here must match the layout and the fragment's fields.
 */
public class ClaimRaiseFragment_ViewBinding implements Unbinder {
  private ClaimRaiseFragment target;

  /**
   * Clickable views are held here as well as on the target, since they carry the listeners set
   * below.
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

  public ClaimRaiseFragment_ViewBinding(final ClaimRaiseFragment target, View source) {
    this.target = target;

    target.tvDateOfDamage = d_2.d(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.tvTimeOfDamage = d_2.d(source, R.id.tvTimeOfDamage, "field 'tvTimeOfDamage'", TextView.class);
    target.rvDamages = d_2.d(source, R.id.rvDamages, "field 'rvDamages'", RecyclerView.class);
    target.etPlaceOfDamage = d_2.d(source, R.id.etPlaceOfDamage, "field 'etPlaceOfDamage'", AutoCompleteTextView.class);
    target.tvDetailsOfDamage = d_2.d(source, R.id.tvDetailsOfDamage, "field 'tvDetailsOfDamage'", TextView.class);
    target.etLocationOfDevice = d_2.d(source, R.id.etLocationOfDevice, "field 'etLocationOfDevice'", EditText.class);
    View view;
    // For clickable views, the view is looked up once and then cast to its field type; the same
    // view object then takes the click listener.
    view = d_2.c(source, R.id.btnYes, "field 'btnYes' and method 'deviceSwitchingOn'");
    target.btnYes = d_2.b(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // Tapping "yes" calls deviceSwitchingOn on the fragment.
    btnYesView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.deviceSwitchingOn();
      }
    });
    view = d_2.c(source, R.id.btnNo, "field 'btnNo' and method 'deviceNotSwitchingOn'");
    target.btnNo = d_2.b(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    // Tapping "no" calls deviceNotSwitchingOn on the fragment.
    btnNoView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.deviceNotSwitchingOn();
      }
    });
    target.etAlternateMobileNumber = d_2.d(source, R.id.etAlternateMobileNumber, "field 'etAlternateMobileNumber'", EditText.class);
    view = d_2.c(source, R.id.btnNext, "field 'btnNext' and method 'attemptToRaiseRequest'");
    target.btnNext = d_2.b(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The next button is the step that calls attemptToRaiseRequest.
    btnNextView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.attemptToRaiseRequest();
      }
    });
    target.rlLoader = d_2.d(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlClaimForm = d_2.d(source, R.id.rlClaimForm, "field 'rlClaimForm'", RelativeLayout.class);
    target.rlDamageType = d_2.d(source, R.id.rlDamageType, "field 'rlDamageType'", RelativeLayout.class);
    view = d_2.c(source, R.id.rlDateOfDamage, "field 'rlDateOfDamage' and method 'showDatePickerBottomSheet'");
    target.rlDateOfDamage = d_2.b(view, R.id.rlDateOfDamage, "field 'rlDateOfDamage'", RelativeLayout.class);
    rlDateOfDamageView = view;
    // Tapping the date row opens the date picker sheet through showDatePickerBottomSheet.
    rlDateOfDamageView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.showDatePickerBottomSheet();
      }
    });
    view = d_2.c(source, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage' and method 'showTimePicketBottomSheet'");
    target.rlTimeOfDamage = d_2.b(view, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage'", RelativeLayout.class);
    rlTimeOfDamageView = view;
    // Tapping the time row calls showTimePicketBottomSheet; the method name is spelled this way on
    // the fragment and must stay matched.
    rlTimeOfDamageView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.showTimePicketBottomSheet();
      }
    });
    target.rlPlaceOfDamage = d_2.d(source, R.id.rlPlaceOfDamage, "field 'rlPlaceOfDamage'", RelativeLayout.class);
    target.rlDescriptionOfDamage = d_2.d(source, R.id.rlDescriptionOfDamage, "field 'rlDescriptionOfDamage'", RelativeLayout.class);
    target.rlLocationOfDevice = d_2.d(source, R.id.rlLocationOfDevice, "field 'rlLocationOfDevice'", RelativeLayout.class);
    target.rlDeviceSwitchingOn = d_2.d(source, R.id.rlDeviceSwitchingOn, "field 'rlDeviceSwitchingOn'", RelativeLayout.class);
    target.llAlternateMobileNumber = d_2.d(source, R.id.llAlternateMobileNumber, "field 'llAlternateMobileNumber'", LinearLayout.class);
    target.llDetailsOfDamage = d_2.d(source, R.id.llDetailsOfDamage, "field 'llDetailsOfDamage'", LinearLayout.class);
    view = d_2.c(source, R.id.llWriteText, "field 'llWriteText' and method 'typeText'");
    target.llWriteText = d_2.b(view, R.id.llWriteText, "field 'llWriteText'", LinearLayout.class);
    llWriteTextView = view;
    // Choosing to write text calls typeText; recording voice below calls recordVoice.
    llWriteTextView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.typeText();
      }
    });
    target.icWriteText = d_2.d(source, R.id.icWriteText, "field 'icWriteText'", ImageView.class);
    target.tvWriteText = d_2.d(source, R.id.tvWriteText, "field 'tvWriteText'", TextView.class);
    view = d_2.c(source, R.id.llRecordVoice, "field 'llRecordVoice' and method 'recordVoice'");
    target.llRecordVoice = d_2.b(view, R.id.llRecordVoice, "field 'llRecordVoice'", LinearLayout.class);
    llRecordVoiceView = view;
    llRecordVoiceView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.recordVoice();
      }
    });
    target.icRecordVoice = d_2.d(source, R.id.icRecordVoice, "field 'icRecordVoice'", ImageView.class);
    target.tvRecordVoice = d_2.d(source, R.id.tvRecordVoice, "field 'tvRecordVoice'", TextView.class);
    target.llDamageDate = d_2.d(source, R.id.llDamageDate, "field 'llDamageDate'", LinearLayout.class);
    target.llDamageTime = d_2.d(source, R.id.llDamageTime, "field 'llDamageTime'", LinearLayout.class);
    target.ivDateOfDamage = d_2.d(source, R.id.ivDateOfDamage, "field 'ivDateOfDamage'", ImageView.class);
    target.ivTimeOfDamage = d_2.d(source, R.id.ivTimeOfDamage, "field 'ivTimeOfDamage'", ImageView.class);
    target.llDeviceDamageDetails = d_2.d(source, R.id.llDeviceDamageDetails, "field 'llDeviceDamageDetails'", LinearLayout.class);
    target.rlVoiceDetails = d_2.d(source, R.id.rlVoiceDetails, "field 'rlVoiceDetails'", RelativeLayout.class);
    target.rlDescription = d_2.d(source, R.id.rlDescription, "field 'rlDescription'", RelativeLayout.class);
    // Despite the field name btnVoicePlay, the click handler bound here is deleteVoice.
    view = d_2.c(source, R.id.btnVoicePlay, "field 'btnVoicePlay' and method 'deleteVoice'");
    target.btnVoicePlay = d_2.b(view, R.id.btnVoicePlay, "field 'btnVoicePlay'", TextView.class);
    btnVoicePlayView = view;
    btnVoicePlayView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.deleteVoice();
      }
    });
    // Despite the field name btnDescriptionEdit, the click handler bound here is deleteMessage.
    view = d_2.c(source, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit' and method 'deleteMessage'");
    target.btnDescriptionEdit = d_2.b(view, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit'", TextView.class);
    btnDescriptionEditView = view;
    btnDescriptionEditView.setOnClickListener(new b_2() {
      @Override public void b(View view) {
        target.deleteMessage();
      }
    });
    target.tvDescription = d_2.d(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.voiceFileName = d_2.d(source, R.id.voiceFileName, "field 'voiceFileName'", TextView.class);
    target.tvAltMobNo = d_2.d(source, R.id.tvAltMobNo, "field 'tvAltMobNo'", TextView.class);
    target.etDetailsOfDamage = d_2.d(source, R.id.etDetailsOfDamage, "field 'etDetailsOfDamage'", EditText.class);
    target.tvCounter = d_2.d(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
  }

  /**
   * Clears nothing: the target's fields, and the listeners on the views, stay in place after
   * unbind, and a second call does not throw.
   */
  @Override
  public void unbind() {
  }
}
