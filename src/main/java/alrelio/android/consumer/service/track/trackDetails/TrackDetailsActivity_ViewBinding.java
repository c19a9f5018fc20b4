/*
 * After the base activity's bindings are in place, looks up every view TrackDetailsActivity keeps
 * in a field and stores it there. Each lookup throws if the layout lacks that id or the view there
 * has another type. Taps on btnInvoice, btnCancel, btnReschedule, rlWriteIssue, rlIssueImage and
 * rlIssueVoice all go to the activity's one onclick(View), which tells them apart by the view it
 * receives. The activity's layout must be set before this binding is created.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Looks up the views for TrackDetailsActivity and sends the clicks of the views its onclick(View)
 * handles (cancel, reschedule, issue description, photos, voice, invoice) to it.
 */
public class TrackDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrackDetailsActivity target;

  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target) {
    // Searches from the window's decor view, which covers the content set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field and then given the
    // shared listener.
    View view;
    // One debouncing listener serves all six clickable views; a tap that comes right after another
    // is ignored, so fast repeat taps reach onclick once.
    DebouncingOnClickListener onclick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    };
    // Row containers such as llCreatedDate are bound separately from value texts like this one.
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
    // The invoice button both fills a field and gets the shared listener; the description string
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'onclick'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    view.setOnClickListener(onclick);
    // Only the RecyclerView itself is bound here; setting its adapter and layout manager is left
    // to the activity.
    target.rvRequestDocuments = Utils.findRequiredViewAsType(source, R.id.rvRequestDocuments, "field 'rvRequestDocuments'", RecyclerView.class);
    target.tvLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.tvLogisticsDocuments, "field 'tvLogisticsDocuments'", TextView.class);
    target.llRequestDetails = Utils.findRequiredViewAsType(source, R.id.llRequestDetails, "field 'llRequestDetails'", LinearLayout.class);
    target.llConsumerAddress = Utils.findRequiredViewAsType(source, R.id.llConsumerAddress, "field 'llConsumerAddress'", LinearLayout.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    target.llRequestDocuments = Utils.findRequiredViewAsType(source, R.id.llRequestDocuments, "field 'llRequestDocuments'", LinearLayout.class);
    target.llLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.llLogisticsDocuments, "field 'llLogisticsDocuments'", LinearLayout.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    // Dividers are bound as plain Views, so the type check passes for any view with the id.
    target.vDivider6 = Utils.findRequiredViewAsType(source, R.id.vDivider6, "field 'vDivider6'", View.class);
    target.vDivider7 = Utils.findRequiredViewAsType(source, R.id.vDivider7, "field 'vDivider7'", View.class);
    target.vDivider8 = Utils.findRequiredViewAsType(source, R.id.vDivider8, "field 'vDivider8'", View.class);
    target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    // Cancel and reschedule share onclick, which tells them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onclick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view.setOnClickListener(onclick);
    view = Utils.findRequiredView(source, R.id.btnReschedule, "field 'btnReschedule' and method 'onclick'");
    target.btnReschedule = Utils.castView(view, R.id.btnReschedule, "field 'btnReschedule'", Button.class);
    view.setOnClickListener(onclick);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tvScheduleDate, "field 'tvScheduleDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
    target.tvConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tvConsumerAddress, "field 'tvConsumerAddress'", TextView.class);
    target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tvPlaceTitle, "field 'tvPlaceTitle'", TextView.class);
    target.llWaybillNumber = Utils.findRequiredViewAsType(source, R.id.llWaybillNumber, "field 'llWaybillNumber'", LinearLayout.class);
    // llWaybillNumber, llCreatedDate, llCourierAmount and llCourierPartner are rows; their values
    // are tvWaybillNumber, tvCourierAmount and tvCourierPartner below.
    target.llCreatedDate = Utils.findRequiredViewAsType(source, R.id.llCreatedDate, "field 'llCreatedDate'", LinearLayout.class);
    target.llCourierAmount = Utils.findRequiredViewAsType(source, R.id.llCourierAmount, "field 'llCourierAmount'", LinearLayout.class);
    target.llCourierPartner = Utils.findRequiredViewAsType(source, R.id.llCourierPartner, "field 'llCourierPartner'", LinearLayout.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tvWaybillNumber, "field 'tvWaybillNumber'", TextView.class);
    target.tvCourierAmount = Utils.findRequiredViewAsType(source, R.id.tvCourierAmount, "field 'tvCourierAmount'", TextView.class);
    target.tvCourierPartner = Utils.findRequiredViewAsType(source, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    target.llScheduleDate = Utils.findRequiredViewAsType(source, R.id.llScheduleDate, "field 'llScheduleDate'", LinearLayout.class);
    // The layout must use CircularProgressIndicator or a subclass at this id, or the cast fails
    // when binding.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // The custom issue title and llCustomIssues are bound separately from tvRequestIssues and
    // llRequestIssues further down.
    target.tvCustomIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    // The three issue rows must be RelativeLayouts in the layout; any other container type fails
    // the cast when binding.
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'onclick'");
    target.rlWriteIssue = Utils.castView(view, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
    view.setOnClickListener(onclick);
    view = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'onclick'");
    target.rlIssueImage = Utils.castView(view, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
    view.setOnClickListener(onclick);
    view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'onclick'");
    target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
    view.setOnClickListener(onclick);
    // The damage details come as pairs of a row and its text, for type, place and date; the date
    // also has its own title text.
    target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
    target.llTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.llTypeOfDamage, "field 'llTypeOfDamage'", LinearLayout.class);
    target.llPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.llPlaceOfDamage, "field 'llPlaceOfDamage'", LinearLayout.class);
    target.tvPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.tvPlaceOfDamage, "field 'tvPlaceOfDamage'", TextView.class);
    target.llDateOfDamage = Utils.findRequiredViewAsType(source, R.id.llDateOfDamage, "field 'llDateOfDamage'", LinearLayout.class);
    target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.tvDateOfDamageTitle = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamageTitle, "field 'tvDateOfDamageTitle'", TextView.class);
    target.tvTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTypeOfDamage, "field 'tvTypeOfDamage'", TextView.class);
    // If a required view above is missing, binding stops at that lookup with an exception, and the
    // fields after it stay unset.
    target.tvIssuesTitle = Utils.findRequiredViewAsType(source, R.id.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
  }
}
