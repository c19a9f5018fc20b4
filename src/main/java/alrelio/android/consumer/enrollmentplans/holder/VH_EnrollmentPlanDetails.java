/*
 * Fills a plan card from a TaggedValue holding an EnrollmentPlanDetail. bind first sets the image
 * and name and shows the bottom container. bindStatus then uses the plan's FE status and category
 * to choose the date headers, the price style, the disclaimer line and the covered-devices count.
 * Each helper shows or hides its own views from one value, and several helpers can write the
 * disclaimer in turn, so the last one called wins. The context and country id are captured when
 * the holder is created and used by all formatting.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppHelper;
import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;

import list.holder.BindableViewHolder;

public class VH_EnrollmentPlanDetails extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvLeftHeader)
    TextView tvLeftHeader;
    @BindView(R.id.tvRightHeader)
    TextView tvRightHeader;
    @BindView(R.id.ivPlan)
    ImageView ivPlan;
    @BindView(R.id.tvDevicesCovered)
    TextView tvDevicesCovered;
    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;
    @BindView(R.id.tvRightHeaderData)
    TextView tvRightHeaderData;
    @BindView(R.id.tvLeftHeaderData)
    TextView tvLeftHeaderData;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;
    @BindView(R.id.llBottomContainer)
    LinearLayout llBottomContainer;
    @BindView(R.id.tvPlanDisclaimer)
    TextView tvPlanDisclaimer;

    private final RequestManager requestManager;
    /**
     * Set by the creator. It only matters in setDevicesCovered, and there only for the ENROLLMENT
     * category.
     */
    private final boolean showDevicesCovered;

    /**
     * Taken from the item view. It supplies strings, and it is passed to date and currency
     * formatting.
     */
    private Context context;
    /**
     * Read once when the holder is created, so an existing holder keeps the country id it started
     * with.
     */
    private int countryId = AppConfigHelper.getCountryId();

    public VH_EnrollmentPlanDetails(View view, RequestManager requestManager, boolean showCoveredDevices) {
        super(view);
        this.context = view.getContext();
        this.requestManager = requestManager;
        this.showDevicesCovered = showCoveredDevices;
    }

    /**
     * Here the two-argument overload does the work. The value must be an EnrollmentPlanDetail, or
     * the cast throws.
     */
    @Override
    public void bind(TaggedValue taggedValue, int i) {
        final EnrollmentPlanDetail enrollmentPlanDetails = (EnrollmentPlanDetail) taggedValue.getValue();
        setPlanImage(enrollmentPlanDetails.getPlanImage());
        setPlanName(enrollmentPlanDetails.getPlanName());
        // The container is shown before bindStatus, so only the status branches hide it. If
        // bindStatus returns early, it stays visible.
        llBottomContainer.setVisibility(View.VISIBLE);
        bindStatus(enrollmentPlanDetails);
    }

    private void bindStatus(EnrollmentPlanDetail enrollmentPlanDetail) {
        // Both category and FE status must be non-empty. Otherwise nothing below runs, and the
        // headers, price and disclaimer keep whatever a previous plan left.
        if (enrollmentPlanDetail.getCategory() != null && !TextUtils.isEmpty(enrollmentPlanDetail.getCategory())
                && enrollmentPlanDetail.getFEStatus() != null && !TextUtils.isEmpty(enrollmentPlanDetail.getFEStatus())) {
            // This test ignores case, while the category switch below matches exact uppercase
            // text. So "enrollment" counts as enrollment here but matches no category case.
            boolean isEnrollment = isEnrollment(enrollmentPlanDetail.getCategory());
            switch (enrollmentPlanDetail.getFEStatus()) {
                case "Plan Downgraded":
                    llBottomContainer.setVisibility(View.GONE);
                    // For downgrades and upgrades, units are hidden only for the NORMAL category,
                    // compared case-insensitively. These branches also show the disclaimer.
                    setPlanPrice(enrollmentPlanDetail, enrollmentPlanDetail.getCategory().equalsIgnoreCase("NORMAL"));
                    setDevicesCovered(enrollmentPlanDetail);
                    tvPlanDisclaimer.setText(R.string.plan_downgraded);
                    tvPlanDisclaimer.setVisibility(View.VISIBLE);
                    break;
                case "Plan Upgraded":
                    llBottomContainer.setVisibility(View.GONE);
                    setPlanPrice(enrollmentPlanDetail, enrollmentPlanDetail.getCategory().equalsIgnoreCase("NORMAL"));
                    setDevicesCovered(enrollmentPlanDetail);
                    tvPlanDisclaimer.setText(R.string.plan_upgraded);
                    tvPlanDisclaimer.setVisibility(View.VISIBLE);
                    break;
                // Both statuses share one branch. The disclaimer text is chosen by status, and the
                // price may show units.
                case "Transferred":
                case "Benefit_used":
                    llBottomContainer.setVisibility(View.GONE);
                    tvPlanDisclaimer.setText(enrollmentPlanDetail.getFEStatus().equals("Transferred") ? R.string.plan_transferred : R.string.plan_benefit_used);
                    tvPlanDisclaimer.setVisibility(View.VISIBLE);
                    setPlanPrice(enrollmentPlanDetail, false);
                    setDevicesCovered(enrollmentPlanDetail);
                    break;
                // Every other status, such as Active or Canceled, goes through the
                // category-specific layouts below.
                default:
                    llBottomContainer.setVisibility(View.VISIBLE);
                    // A category other than these four changes nothing beyond the bottom
                    // container.
                    switch (enrollmentPlanDetail.getCategory()) {
                        case "NORMAL":
                            switch (enrollmentPlanDetail.getFEStatus()) {
                                // Expired and Active both show the coverage window. A status with
                                // no case here leaves both headers as they were.
                                case "Expired":
                                case "Active":
                                    setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                                    setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                                    break;
                                case "Canceled":
                                    setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                                    setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                                    break;
                                case "Activation Pending":
                                    setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                                    setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                                    break;
                            }
                            // NORMAL shows the bare amount. The disclaimer then shows the cooling
                            // period, for example 3 days, or is hidden if the count is zero or
                            // missing.
                            setPlanPrice(enrollmentPlanDetail, true);
                            showDaysText(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                            break;
                        case "EMI":
                            // EMI has no Activation Pending case, unlike NORMAL.
                            switch (enrollmentPlanDetail.getFEStatus()) {
                                case "Expired":
                                case "Active":
                                    setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                                    setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                                    break;
                                case "Canceled":
                                    setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                                    setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                                    break;
                            }
                            setPlanPrice(enrollmentPlanDetail, false);
                            showDaysText(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                            break;
                        case "SUBSCRIPTION":
                            // Only Active and Canceled set headers. An Active subscription shows
                            // its next billing date on the right.
                            switch (enrollmentPlanDetail.getFEStatus()) {
                                case "Active":
                                    setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                                    setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.next_billing_date);
                                    break;
                                case "Canceled":
                                    setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                                    setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                                    break;
                            }
                            setPlanPrice(enrollmentPlanDetail, false);
                            showDaysText(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                            break;
                        // ENROLLMENT layouts depend on the group sold plan status rather than the
                        // FE status.
                        case "ENROLLMENT":
                            // A missing group status returns at once, so the price and device
                            // count are not updated for this plan.
                            if (enrollmentPlanDetail.getGroupSoldPlanStatus() == null) return;
                            // Only 1, -5 and -3 set headers. Any other value leaves them as they
                            // were but still updates the price and devices below.
                            switch (enrollmentPlanDetail.getGroupSoldPlanStatus()) {
                                case 1:
                                    setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                                    if (isEnrollment) {
                                        setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.next_billing_details);
                                        showDaysText(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                                    } else {
                                        setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.coverage_end_date);
                                    }
                                    break;
                                case -5:
                                    setLeftHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                                    setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                                    // A positive cancellation countdown takes priority. With
                                    // cancellation days 0 and coverage days 10, the disclaimer
                                    // uses coverage_ends_in_date with "10". If neither is
                                    // positive, the disclaimer is left untouched.
                                    if(enrollmentPlanDetail.getCancellationDaysLeft() != null && enrollmentPlanDetail.getCancellationDaysLeft() > 0) {
                                        showDaysText(enrollmentPlanDetail.getCancellationDaysLeft(), R.string.plan_cancel_in_date);
                                    } else if(enrollmentPlanDetail.getCoverageDaysLeft() != null && enrollmentPlanDetail.getCoverageDaysLeft() > 0) {
                                        showDaysText(enrollmentPlanDetail.getCoverageDaysLeft(), R.string.coverage_ends_in_date);
                                    }
                                    break;
                                case -3:
                                    setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                                    setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                                    tvPlanDisclaimer.setVisibility(View.GONE);
                                    break;
                            }
                            // Only the ENROLLMENT case updates the device count within this
                            // switch. The other categories leave tvDevicesCovered as it was.
                            setPlanPrice(enrollmentPlanDetail, false);
                            setDevicesCovered(enrollmentPlanDetail);
                            break;
                    }
            }
        }
    }

    /**
     * The test ignores case, and a null category gives false rather than throwing.
     */
    private boolean isEnrollment(String category) {
        return "ENROLLMENT".equalsIgnoreCase(category);
    }

    /**
     * Days must be positive to show. The count is passed as a string argument to the resource
     * text, so 5 days fills the format with "5". Zero, negative or null hides the disclaimer.
     */
    private void showDaysText(Integer daysLeft, int disclaimerTextId) {
        if(daysLeft != null && daysLeft > 0) {
            tvPlanDisclaimer.setVisibility(View.VISIBLE);
            tvPlanDisclaimer.setText(String.format(context.getString(disclaimerTextId), daysLeft.toString()));
        } else {
            tvPlanDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * A null device count is treated as 0. The text joins AppHelper.padNumber's result with a
     * label. A count below 1 picks devices_protected, so 0 uses that string and 1 or 2 use
     * devices_s_protected.
     */
    private void setDevicesCovered(EnrollmentPlanDetail enrollmentPlanDetail) {
        int numberOfDevices = 0;
        if (enrollmentPlanDetail.getNoOfDevicesCovered() != null) {
            numberOfDevices = enrollmentPlanDetail.getNoOfDevicesCovered();
        }
        if (showDevicesCovered && isEnrollment(enrollmentPlanDetail.getCategory())) {
            tvDevicesCovered.setVisibility(View.VISIBLE);
            tvDevicesCovered.setText(String.format("%s %s",
                    AppHelper.padNumber(numberOfDevices, context.getString(R.string.no)),
                    context.getString(numberOfDevices < 1 ? R.string.devices_protected : R.string.devices_s_protected)));
        } else {
            tvDevicesCovered.setVisibility(View.GONE);
        }
    }

    /**
     * Input dates must be yyyy-MM-dd and are shown as MM/dd/yyyy, e.g. "2020-01-31" becomes
     * "01/31/2020". An empty date hides both views, and a non-empty date shows them again.
     */
    private void setLeftHeader(final String leftHeader, int textResId) {
        if (!TextUtils.isEmpty(leftHeader)) {
            tvLeftHeader.setVisibility(View.VISIBLE);
            tvLeftHeaderData.setVisibility(View.VISIBLE);
            // getText keeps any styling in the label resource, unlike getString.
            tvLeftHeader.setText(context.getText(textResId));
            tvLeftHeaderData.setText(DateFormats.convertDate(leftHeader, "yyyy-MM-dd", "MM/dd/yyyy", context));
        } else {
            tvLeftHeader.setVisibility(View.GONE);
            tvLeftHeaderData.setVisibility(View.GONE);
        }
    }

    /**
     * The scale type is reset before each load so a recycled view does not keep FIT_CENTER from a
     * previous plan. An empty URL clears any pending load and the previous plan's image.
     */
    private void setPlanImage(String imageUrl) {
        ivPlan.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (!TextUtils.isEmpty(imageUrl)) {
            requestManager
                    .load(imageUrl)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Failures are only logged; returning false leaves failure handling on
                            // the target to Glide.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A successful load switches to FIT_CENTER with 5 px padding, and
                            // returning false still lets Glide set the drawable.
                            ivPlan.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivPlan.setPadding(5, 5, 5, 5);
                            return false;
                        }
                    })
                    .into(ivPlan);
        } else {
            requestManager.clear(ivPlan);
            ivPlan.setImageDrawable(null);
        }
    }

    private void setPlanName(String planName) {
        // An empty name hides the view so a recycled card does not show the previous plan's name.
        if (!TextUtils.isEmpty(planName)) {
            tvPlanName.setVisibility(View.VISIBLE);
            tvPlanName.setText(planName);
        } else {
            tvPlanName.setVisibility(View.GONE);
        }
    }

    /**
     * hideUnits true shows only the formatted amount. False adds the billing frequency when it is
     * available.
     */
    private void setPlanPrice(EnrollmentPlanDetail enrollmentPlanDetail, boolean hideUnits) {
        // An empty amount, or one that parses to zero such as "0.00", hides the price. An amount
        // that is not numeric makes Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(enrollmentPlanDetail.getPlanAmount())
                || (enrollmentPlanDetail.getPlanAmount() != null && Double.parseDouble(enrollmentPlanDetail.getPlanAmount()) == 0)) {
            tvPlanPrice.setVisibility(View.GONE);
        } else {
            tvPlanPrice.setVisibility(View.VISIBLE);
            // The amount is formatted for the country id captured at construction and for the
            // plan's currency code.
            String planAmount = CurrencyFormatKt.formatCurrency(context, countryId, enrollmentPlanDetail.getCurrencyCode(), enrollmentPlanDetail.getPlanAmount());
            if (hideUnits) {
                tvPlanPrice.setText(planAmount);
            } else {
                // Without both a frequency and a frequency unit display, the amount is shown
                // without units.
                if (!TextUtils.isEmpty(enrollmentPlanDetail.getFrequency()) && !TextUtils.isEmpty(enrollmentPlanDetail.getFrequencyUnitDisplay())) {
                    // The check reads the frequency and the unit display, but the text uses
                    // getFrequencyDisplayFormat. A formatted amount A and a format F give "A/F".
                    tvPlanPrice.setText(String.format("%s%s", planAmount, "/" +enrollmentPlanDetail.getFrequencyDisplayFormat()));
                } else {
                    tvPlanPrice.setText(planAmount);
                }
            }
        }
    }

    /**
     * Same date format rule as setLeftHeader. An empty date hides the views, and a non-empty date
     * shows them and updates the text.
     */
    private void setRightHeader(final String rightHeader, int textResId) {
        if (!TextUtils.isEmpty(rightHeader)) {
            tvRightHeader.setVisibility(View.VISIBLE);
            tvRightHeaderData.setVisibility(View.VISIBLE);
            tvRightHeader.setText(context.getText(textResId));
            tvRightHeaderData.setText(DateFormats.convertDate(rightHeader, "yyyy-MM-dd", "MM/dd/yyyy", context));
        } else {
            tvRightHeader.setVisibility(View.GONE);
            tvRightHeaderData.setVisibility(View.GONE);
        }
    }
}
