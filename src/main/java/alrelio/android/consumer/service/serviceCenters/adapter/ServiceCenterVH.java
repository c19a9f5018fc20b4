/*
 * Fills one service-center row with the name, firm, address, working time, distance in the
 * configured unit, the working days, and the direction and call actions. Recycled holders keep the
 * styling of their previous item. bind therefore restores each day label to its inflated
 * background and text color through resetDays before it marks the days of the new item. Taps on
 * the two actions go to the ServiceCenterClickListener, and a tap on the whole row goes to the
 * ItemClickListener only when hideActions is set. Click handlers are attached again on each bind
 * so they refer to the center and position currently shown.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.config.AppConfigHelper;
import app.config.DateFormats;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;
import list.holder.ItemClickListener;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class ServiceCenterVH extends BindableViewHolder<ServiceCenter> {

    /**
     * May be null, and the action handlers check it before calling.
     */
    private ServiceCenterAdapter.ServiceCenterClickListener clickListener;
    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;
    @BindView(R.id.tvServiceLocationDistance)
    TextView tvServiceLocationDistance;
    @BindView(R.id.tvServiceCenterDetails)
    TextView tvServiceCenterDetails;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.rlServiceCenter)
    RelativeLayout rlServiceCenter;
    @BindView(R.id.llWorkingDays)
    LinearLayout llWorkingDays;
    @BindView(R.id.tvWorkingTime)
    TextView tvWorkingTime;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tvMonday)
    TextView tvMonday;
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;
    @BindView(R.id.tvThursday)
    TextView tvThursday;
    @BindView(R.id.tvFriday)
    TextView tvFriday;
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;
    @BindView(R.id.tvSunday)
    TextView tvSunday;
    @BindView(R.id.ivProceedCenter)
    ImageView ivProceedCenter;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.tvGetDirection)
    TextView tvGetDirection;
    @BindView(R.id.tvCall)
    TextView tvCall;

    private Context context;
    private boolean hideActions;
    private ItemClickListener presenter;
    /**
     * Read once per holder in the constructor, so a later change in AppConfigHelper only reaches
     * holders created afterwards.
     */
    private float distanceFactor;
    private String distanceUnit;
    /**
     * Inflated day styles, indexed Monday to Sunday in the order resetDays lists the views. They
     * stay null until the first resetDays call.
     */
    private Drawable[] dayBackgrounds;
    private ColorStateList[] dayTextColors;

    protected ServiceCenterVH(View itemView, ItemClickListener presenter,
                              boolean hideActions,
                              ServiceCenterAdapter.ServiceCenterClickListener clickListener) {
        super(itemView, presenter);
        this.context = itemView.getContext();
        this.hideActions = hideActions;
        this.presenter = presenter;
        this.clickListener = clickListener;

        distanceFactor = AppConfigHelper.getDistanceMultiplier();
        distanceUnit=AppConfigHelper.getDistanceUnit();
    }

    /**
     * Forwards the center captured at bind time to the listener. The view argument is not passed
     * on.
     */
    private void onGetDirectionClicked(ServiceCenter serviceCenter, View view) {
        if (clickListener != null)
            clickListener.onDirectionClicked(serviceCenter);
    }

    private void onCallClicked(ServiceCenter serviceCenter, View view) {
        if (clickListener != null)
            clickListener.onCallClicked(serviceCenter);
    }

    /**
     * The row click is forwarded only in hideActions mode. In that mode the action bar is gone
     * and, in the default layout, the proceed arrow is shown.
     */
    private void onItemClicked(ServiceCenter serviceCenter, int pos, View view) {
        if (presenter != null && hideActions) presenter.onItemClick(view, serviceCenter, pos);
    }

    /**
     * On the first call the day views still have their inflated styles, so they are only recorded,
     * and every later call copies those recorded styles back. bind calls this before marking days,
     * so a day marked for an earlier item does not stay marked.
     */
    private void resetDays() {
        TextView[] days = {tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
        if (dayBackgrounds == null) {
            dayBackgrounds = new Drawable[days.length];
            dayTextColors = new ColorStateList[days.length];
            for (int i = 0; i < days.length; i++) {
                dayBackgrounds[i] = days[i].getBackground();
                dayTextColors[i] = days[i].getTextColors();
            }
        } else {
            for (int i = 0; i < days.length; i++) {
                days[i].setBackground(dayBackgrounds[i]);
                days[i].setTextColor(dayTextColors[i]);
            }
        }
    }

    /**
     * Left empty, because rows are bound through the three-argument overload that the adapter
     * calls.
     */
    @Override
    public void bind(ServiceCenter serviceCenter, int size) {
    }

    @Override
    public void bind(ServiceCenter serviceCenter, int size, int pos) {
        super.bind(serviceCenter, size, pos);
        // In the alternate layout the divider is always hidden. Otherwise the proceed arrow
        // appears only when row clicks are active, that is, when hideActions is set.
        if (!FeatureFlags.alternateLayout) {
            ivProceedCenter.setVisibility(hideActions ? View.VISIBLE : View.GONE);
        } else {
            vDivider.setVisibility(View.GONE);
        }
        tvServiceCenterName.setText(serviceCenter.getServiceLocationName());
        tvAddressDetails.setText(serviceCenter.getAddress());
        tvServiceCenterDetails.setText(serviceCenter.getNameOfFirm());
        // A null or empty firm name hides its line instead of leaving a blank row.
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(serviceCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
        String workingTime = "";
        // A working time is shown only when both ends are present, as the two formatted times
        // joined by " to ". If either end is missing, the label is hidden.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingFrom()) && !TextUtils.isEmpty(serviceCenter.getWorkingTo())) {
            workingTime = DateFormats.formatTime(serviceCenter.getWorkingFrom(), context) + " to " + DateFormats.formatTime(serviceCenter.getWorkingTo(), context);
        }
        tvWorkingTime.setText(workingTime);
        tvWorkingTime.setVisibility(TextUtils.isEmpty(workingTime) ? View.GONE : View.VISIBLE);
        double distance = serviceCenter.getDistance();
        // The raw distance is rounded to two decimals before the unit factor is applied. For
        // example, 1.2345 becomes round(123.45) = 123, then 1.23, which is then multiplied by
        // distanceFactor and formatted with distanceUnit.
        distance = Math.round(distance * 100.0) / 100.0;
        tvServiceLocationDistance.setText(String.format(context.getString(R.string.some_km), distance * distanceFactor,distanceUnit));
        resetDays();
        llWorkingDays.setVisibility(View.VISIBLE);
        // The comma list of working days takes priority, and working hours are used only when that
        // list is empty. For "Mon,Wed,Fri" those three labels are marked. A token such as " Tue"
        // with a space, or "Monday", matches no day and is skipped.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingDays())) {
            String workingDays = serviceCenter.getWorkingDays();
            String[] splittedDays = workingDays.split(",");
            for (String day : splittedDays) {
                if (day.equalsIgnoreCase("Mon")) {
                    // Each listed day is marked with the stroke background and faded text. The
                    // styles are reset to their inflated state before marking.
                    tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                }
            }
        } else if (serviceCenter.getWorkingHours() != null && !serviceCenter.getWorkingHours().isEmpty()) {
            // Here a day is marked only if its schedule entry reports at least one active slot.
            // Its day string is matched against the same three-letter names, ignoring case.
            ArrayList<ScheduleDate> scheduleDates = serviceCenter.getWorkingHours();
            for (ScheduleDate scheduleDate : scheduleDates) {
                if (scheduleDate.isAtleastOnSlotActive()) {
                    String day = scheduleDate.getDayString();
                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    }
                }
            }
        } else {
            // With no day information the whole row of days is hidden. It is made visible again
            // before the branches on each bind.
            llWorkingDays.setVisibility(View.GONE);
        }
        // With hideActions set, the whole action bar is gone and only the row click remains.
        if (!hideActions) {
            llActions.setVisibility(View.VISIBLE);
            // Clearing the container lets the two action views be added back in an order chosen
            // for each item.
            llActions.removeAllViews();
            // A hidden action is made INVISIBLE rather than GONE, so it keeps its space in the
            // row.
            if (ActivityUtilsKt.isGoogleMapsInstalled(context)) {
                tvGetDirection.setVisibility(View.VISIBLE);
            } else {
                tvGetDirection.setVisibility(View.INVISIBLE);
            }
            // The call action needs a non-empty contact number.
            if (!TextUtils.isEmpty(serviceCenter.getContactNo())) {
                tvCall.setVisibility(View.VISIBLE);
            } else {
                tvCall.setVisibility(View.INVISIBLE);
            }
            // the direction action goes first only when it is shown
            if (tvGetDirection.getVisibility() == View.VISIBLE) {
                llActions.addView(tvGetDirection);
                llActions.addView(tvCall);
            } else {
                llActions.addView(tvCall);
                llActions.addView(tvGetDirection);
            }
        } else {
            llActions.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so the lambdas capture this item's center and
        // position, not those of the item the holder showed before.
        tvGetDirection.setOnClickListener(view -> onGetDirectionClicked(serviceCenter, view));
        tvCall.setOnClickListener(view -> onCallClicked(serviceCenter, view));
        rlServiceCenter.setOnClickListener(view -> onItemClicked(serviceCenter, pos, view));
        // Only the last row hides its divider; with size 5, only pos 4 matches.
        if (pos == size - 1) {
            vDivider.setVisibility(View.GONE);
        }
    }
}
