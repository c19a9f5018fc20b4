/*
 * Connects an EnrollmentPlanDetailsFragment to its inflated layout. The constructor looks up each
 * annotated view by id into the fragment's fields and attaches click listeners that call
 * onTotalDevice and onFAQSeeMore; unbind reverses all of it. The two clickable views are also kept
 * here, so unbind can detach their listeners after the fragment's own fields are cleared. A
 * binding object handles one bind and one unbind, and a second unbind throws.
 */
package alrelio.android.consumer.enrollmentplans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class EnrollmentPlanDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private EnrollmentPlanDetailsFragment target;

  /**
   * A separate reference to the cvTotalDevices view, needed because unbind nulls the fragment
   * field before removing listeners.
   */
  private View totalDevicesView;

  private View loadMoreView;

  public EnrollmentPlanDetailsFragment_ViewBinding(final EnrollmentPlanDetailsFragment target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.rvSubscriptionBenefit = Utils.findRequiredViewAsType(source, R.id.rvSubscriptionBenefit, "field 'rvSubscriptionBenefit'", RecyclerView.class);
    target.rvFAQ = Utils.findRequiredViewAsType(source, R.id.rvFAQ, "field 'rvFAQ'", RecyclerView.class);
    // The view is found untyped first, so the same View can be cast for the field and kept for the
    // listener. The message names both the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.cvTotalDevices, "field 'cvTotalDevices' and method 'onTotalDevice'");
    target.cvTotalDevices = Utils.castView(view, R.id.cvTotalDevices, "field 'cvTotalDevices'", CardView.class);
    totalDevicesView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this listener holds the fragment until
        // unbind detaches it.
        target.onTotalDevice(v);
      }
    });
    target.ivPlanImage = Utils.findRequiredViewAsType(source, R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.tvNextBillingDate = Utils.findRequiredViewAsType(source, R.id.tvNextBillingDate, "field 'tvNextBillingDate'", TextView.class);
    target.tvRightHeader = Utils.findRequiredViewAsType(source, R.id.tvRightHeader, "field 'tvRightHeader'", TextView.class);
    target.tvLeftHeader = Utils.findRequiredViewAsType(source, R.id.tvLeftHeader, "field 'tvLeftHeader'", TextView.class);
    target.tvRightHeaderData = Utils.findRequiredViewAsType(source, R.id.tvRightHeaderData, "field 'tvRightHeaderData'", TextView.class);
    target.tvLeftHeaderData = Utils.findRequiredViewAsType(source, R.id.tvLeftHeaderData, "field 'tvLeftHeaderData'", TextView.class);
    target.tvPerClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvPerClaimLimit, "field 'tvPerClaimLimit'", TextView.class);
    target.tvAvailableClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvAvailableClaimLimit, "field 'tvAvailableClaimLimit'", TextView.class);
    target.tvAggeregateClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvAggeregateClaimLimit, "field 'tvAggeregateClaimLimit'", TextView.class);
    target.tvPeriodDays = Utils.findRequiredViewAsType(source, R.id.tvPeriodDays, "field 'tvPeriodDays'", TextView.class);
    target.tvTotalDevice = Utils.findRequiredViewAsType(source, R.id.tvTotalDevice, "field 'tvTotalDevice'", TextView.class);
    target.tvAddSmartphoneDays = Utils.findRequiredViewAsType(source, R.id.tvAddSmartphoneDays, "field 'tvAddSmartphoneDays'", TextView.class);
    target.cvDaysLeftContainer = Utils.findRequiredViewAsType(source, R.id.cvDaysLeftContainer, "field 'cvDaysLeftContainer'", CardView.class);
    target.tvPeriodHeader = Utils.findRequiredViewAsType(source, R.id.tvPeriodHeader, "field 'tvPeriodHeader'", TextView.class);
    target.cvAddSmartphone = Utils.findRequiredViewAsType(source, R.id.cvAddSmartphone, "field 'cvAddSmartphone'", CardView.class);
    target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
    // Same pattern as cvTotalDevices: the FAQ load-more text is both a field and the trigger for
    // onFAQSeeMore.
    view = Utils.findRequiredView(source, R.id.tvLoadMore, "field 'tvLoadMore' and method 'onFAQSeeMore'");
    target.tvLoadMore = Utils.castView(view, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQSeeMore(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnrollmentPlanDetailsFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released while the fragment lives on; any
    // later use of these fields in the fragment sees null.
    target.rvSubscriptionBenefit = null;
    target.rvFAQ = null;
    target.cvTotalDevices = null;
    target.ivPlanImage = null;
    target.tvPlanName = null;
    target.tvDescription = null;
    target.tvPlanPrice = null;
    target.tvNextBillingDate = null;
    target.tvRightHeader = null;
    target.tvLeftHeader = null;
    target.tvRightHeaderData = null;
    target.tvLeftHeaderData = null;
    target.tvPerClaimLimit = null;
    target.tvAvailableClaimLimit = null;
    target.tvAggeregateClaimLimit = null;
    target.tvPeriodDays = null;
    target.tvTotalDevice = null;
    target.tvAddSmartphoneDays = null;
    target.cvDaysLeftContainer = null;
    target.tvPeriodHeader = null;
    target.cvAddSmartphone = null;
    target.tvTermsConditions = null;
    target.tvLoadMore = null;

    // Listeners are removed through the saved views because the fragment fields were just nulled;
    // dropping them ends the listeners' hold on the fragment.
    totalDevicesView.setOnClickListener(null);
    totalDevicesView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
  }
}
