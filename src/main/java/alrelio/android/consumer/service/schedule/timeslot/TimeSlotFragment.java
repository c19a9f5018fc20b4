/*
 * Screen for choosing a date and a time slot for a consumer service request, then either sending
 * the choice through the presenter or passing it on to the next screen. readArguments runs once
 * the view exists: it loads the product, the request and the mode flags from the bundle, copies
 * the service type from the request and calls initView. initView picks where dates come from: the
 * drop-off center for types 23 and 17, otherwise a presenter fetch for reschedule or new slots,
 * with dates already held being reused. showScheduleDates builds the date grid and shows the slots
 * of the selected date, and taps on dates and slots refresh the slot grid and the button.
 * schedule() builds one date-time string and branches on the mode flags. The arguments bundle is
 * shared, mutable state: it receives the verified product and the scheduled request before the
 * next fragments are built from it.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DateSelectAdapter;
import adapters.SlotAdapter;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppHelper;
import app.config.DateFormats;
import app.config.EventBus;
import app.config.ListUtilsKt;

import app.di3.ActivityInjector;

import app.config.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import app.localnotification.LocalNotificationUtils;

import logging.Logger;

import mvp.BaseView;

import app.schedule.ScheduleView;

import alrelio.android.consumer.addDevice.gsx.SerialIMEIFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;

public class TimeSlotFragment extends BaseFragment implements ScheduleView {
    /**
     * Used only in schedule() to turn the selected Date into text with milliseconds and a numeric
     * zone offset; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    @BindView(R.id.tvServiceCenterDisclaimer)
    TextView tvServiceCenterDisclaimer;

    @BindView(R.id.rvDateSelect)
    RecyclerView rvDateSelect;

    @BindView(R.id.rvSlotSelect)
    RecyclerView rvSlotSelect;

    @BindView(R.id.btnSchedule)
    Button
            btnSchedule;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    @BindView(R.id.tvSingleTime)
    TextView tvSingleTime;

    @BindView(R.id.tvPreferredTime)
    TextView tvPreferredTime;

    /**
     * Set through injectComponent by the activity injector; onDestroy checks it for null in case
     * injection never happened.
     */
    @Inject
    TimeSlotPresenter presenter;

    private DateSelectAdapter dateAdapter;
    private SlotAdapter slotAdapter;

    /**
     * The very Bundle returned by getArguments(), changed in place and handed to IssuesFragment,
     * ConfirmRequestFragment and the others, so those screens see the product and request as
     * updated here.
     */
    private Bundle arguments;

    /**
     * Dates currently on screen; once this is non-empty, fetchNewSlots and fetchRescheduleSlots
     * show it again instead of asking the presenter.
     */
    private ArrayList<ScheduleDate> scheduleDates;
    /**
     * Read from "dropOffVendorDateTimeSlots" and used only by setupDropOffSlots when no drop-off
     * center was passed.
     */
    private ArrayList<ScheduleDate> fallbackScheduleDates;
    private ServiceCenter dropOffCenter;
    private boolean dropOffLocationAvailable;
    private String dropOffLocationUrl;

    private boolean isReschedulable = false;
    private boolean isSchedulePickup = false;
    private boolean isChangeServiceLocation = false;

    /**
     * Stays 0 unless readArguments copies it from the request; that happens before initView, so
     * the title, slot source, single-time text, disclaimer and navigation all see the real value.
     */
    private int serviceTypeId = 0;

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    private PickupInstructions pickupInstructions;

    @Override
    public void hideLoader() {
        // Runs logServiceRequest on AsyncTask's background executor, so the Gson serialization and
        // notification rescheduling stay off the main thread.
        AsyncTask.execute(this::logServiceRequest);
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_service_timeslot, container, false);
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.injectTimeSlotFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void hideProgress() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Runs when OK is pressed on the message dialog. With isError true in change-location mode, it
     * first opens tracking with CLEAR_TOP and the "screenTag" argument (default "HomeFragment"),
     * then finishes the host activity as a success. With isError false it only dismisses the
     * dialog.
     */
    private void finishOrTrack(boolean isError) {
        if (isError) {
            if (isChangeServiceLocation) {
                startActivity(TrackRequestActivity.newIntent(context, consumerProduct, consumerServiceRequest, arguments.getString("screenTag", "HomeFragment"), Intent.FLAG_ACTIVITY_CLEAR_TOP, source));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
            // The callback can run after the fragment has left its activity; the cast assumes the
            // host is ScheduleActivity.
            if (getActivity() != null)
                ((ScheduleActivity) getActivity()).finishWithSuccess();
        } else {
            messageDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // Messages only appear in reschedule, pickup or change-location mode; in new-request mode
        // nothing is shown. isError is captured now and decides what OK does later.
        if (isReschedulable || isSchedulePickup || isChangeServiceLocation) {
            showMessageDialog(message, false, getString(R.string.ok), () -> finishOrTrack(isError), true);
        }
    }

    @Override
    public void showScheduleDates(ArrayList<ScheduleDate> scheduleDates) {
        // A result arriving after the fragment is detached would otherwise touch a missing context
        // and unbound views.
        if (!isAdded()) return;

        this.scheduleDates = scheduleDates;
        // A null or empty list keeps any earlier adapters; only the disclaimer check below still
        // runs.
        if (this.scheduleDates != null && scheduleDates.size() > 0) {
            Logger.debug("Setting up schedule dates");
            dateAdapter = new DateSelectAdapter(context, this.scheduleDates);
            setDateClickListener();
            // Three dates per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvDateSelect.setLayoutManager(gridLayoutManager);
            rvDateSelect.setAdapter(dateAdapter);
            rvDateSelect.setItemAnimator(new DefaultItemAnimator());
            // Shows the slots of whichever date the new adapter starts with as selected, so slots
            // appear without a tap.
            onSlotsLoaded(dateAdapter.getSelectedDate().getSlots());
        }
        // The disclaimer shows for types 2 and 12 even when no dates arrived.
        if (serviceTypeId == 2 || serviceTypeId == 12)
            tvServiceCenterDisclaimer.setVisibility(View.VISIBLE);
    }

    public void initView() {
        // The title depends on the flags and service type that readArguments set just before.
        updateToolbarTitle();
        registerProductListener();
        btnSchedule.setText(getString(isReschedulable ? R.string.reschedule : R.string.schedule));
        // Types 23 and 17 go through the drop-off center. For all other types, pickup and
        // change-location modes fetch new slots unless the reschedule flag is also set.
        if (serviceTypeId == 23 || serviceTypeId == 17) {
            setupDropOffSlots();
        } else if (isReschedulable)
            fetchRescheduleSlots();
        else fetchNewSlots();
    }

    @Override
    public void onDestroy() {
        // Detaching stops the presenter from calling back into this fragment after it is
        // destroyed.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here because initView writes to bound views, which exist only once
        // the view has been created.
        readArguments();
    }

    public void onSlotsLoaded(ArrayList<TimeSlot> timeSlots) {
        // A null list hides the slot section and the button. An empty list still builds an empty
        // grid, and the button stays hidden because no slot is selected.
        if (timeSlots != null) {
            Logger.debug("setting up time slots");
            setupSlotAdapter(timeSlots);
            // With exactly one slot the grid gives way to a sentence. It runs after
            // setupSlotAdapter, so slotAdapter still holds that slot for schedule() and the button
            // check.
            if (timeSlots.size() == 1) showSingleTime(timeSlots.get(0));
            updateScheduleButton();
        } else {
            tvPreferredTime.setVisibility(View.GONE);
            rvSlotSelect.setVisibility(View.GONE);
            tvSingleTime.setVisibility(View.GONE);
            btnSchedule.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnSchedule)
    public void schedule() {
        // Taps that come before any dates have loaded are ignored.
        if (dateAdapter == null || slotAdapter == null) {
            Logger.debug("dateSelectAdapter && slotAdapter null");
            return;
        }
        Logger.debug("clicked next");
        TimeSlot timeSlot = slotAdapter.getSelectedSlot();
        // With no selected slot, empty strings are passed on as the from and to times.
        String timeSlotStart = timeSlot == null ? "" : timeSlot.getStartTimeVal();
        String timeSlotEnd = timeSlot == null ? "" : timeSlot.getEndTimeVal();

        ScheduleDate scheduleDate = dateAdapter.getSelectedDate();
        String date = dateFormat.format(scheduleDate.getDate());
        // Example: a selected date formatted as "2024-03-05T00:00:00.000+0530" with start
        // "10:00:00" is combined into one date-time string by DateFormats.
        String scheduleDateTime = DateFormats.buildDateTime(String.valueOf(date), timeSlotStart, context, false);

        // The flags are checked in a fixed order: reschedule wins over pickup, and pickup wins
        // over change location. Only the final branch, a new request, stays on the client and
        // navigates.
        if (isReschedulable)
            rescheduleRequest(timeSlotStart, timeSlotEnd, scheduleDateTime);
        else if (isSchedulePickup)
            schedulePickupRequest(timeSlotStart, timeSlotEnd, scheduleDateTime);
        else if (isChangeServiceLocation)
            changeServiceLocation(timeSlotStart, timeSlotEnd, scheduleDateTime);
        else
            scheduleServiceRequest(timeSlotStart, timeSlotEnd, scheduleDateTime);
    }


    private void onDateClicked(View view, int position) {
        Logger.debug("date clicked");
        // Reads the adapter's current selection and not the tapped position, then rebuilds the
        // slot grid and the button for that date.
        onSlotsLoaded(dateAdapter.getSelectedDate().getSlots());
    }

    private void onSlotClicked(View view, int position) {
        updateScheduleButton();
    }

    private void registerProductListener() {
        // Events posted under "productVerified" reach onProductVerified, with this fragment
        // registered as the subscriber.
        EventBus.subscribe("productVerified", this, this::onProductVerified);
    }

    private void setDateClickListener() {
        dateAdapter.setOnItemClickListener(this::onDateClicked);
    }

    private void setSlotClickListener() {
        slotAdapter.setOnItemClickListener(this::onSlotClicked);
    }

    /**
     * Fills the same fields as a reschedule and adds the drop-off center. Without a center, no
     * request is sent and an error toast appears.
     */
    private void changeServiceLocation(String start, String end, String scheduleDateTime) {
        Logger.debug("change service location request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(consumerServiceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduleDateTime);
        rescheduleRequest.setScheduledFromTime(start);
        rescheduleRequest.setScheduledToTime(end);

        if (dropOffCenter != null) {
            rescheduleRequest.setDropOffCenter(dropOffCenter);
            presenter.changeServiceLocations(rescheduleRequest);
        } else {
            showToastMessage(getString(R.string.something_went_wrong), true);
        }
    }

    private void setupDropOffSlots() {
        // With a center: a non-zero partner location id fetches slots from the server. Otherwise
        // the center's own working hours become the dates, and if there are none, nothing is
        // shown. Without a center: the fallback dates are used, else a reschedule fetches, else an
        // error toast appears.
        if (dropOffCenter != null) {
            if (dropOffCenter.getPartnerServiceLocationID() != 0) {
                if (isReschedulable)
                    fetchRescheduleSlots();
                else fetchNewSlots();
            } else if (dropOffCenter.getWorkingHours() != null && !dropOffCenter.getWorkingHours().isEmpty()) {
                // Stored so that a later fetch call reuses these dates instead of going to the
                // server.
                scheduleDates = dropOffCenter.getWorkingHours();
                showScheduleDates(scheduleDates);
            }
        } else {
            if (fallbackScheduleDates != null && !fallbackScheduleDates.isEmpty())
                showScheduleDates(fallbackScheduleDates);
            else if (isReschedulable) fetchRescheduleSlots();
            else showToastMessage(getString(R.string.something_went_wrong), true);
        }
    }

    private void setupSlotAdapter(ArrayList<TimeSlot> slots) {
        Logger.debug("setting up time slot adapter");
        tvPreferredTime.setVisibility(View.VISIBLE);
        rvSlotSelect.setVisibility(View.VISIBLE);
        tvSingleTime.setVisibility(View.GONE);

        slotAdapter = new SlotAdapter(context, slots);
        final int screenWidth = ActivityUtilsKt.getScreenWidth();
        final int padding = getResources().getDimensionPixelSize(R.dimen._16dp);
        // Usable row width in pixels. For example, a 1080 px screen with 16 dp at 3x density (48
        // px) gives 1080 - 96 = 984.
        final int spanWidth = screenWidth - padding * 2;

        for (TimeSlot timeSlot : slots) {
            // Converts the stored time from the pattern HH:mm:ss to hh:mm a, so "10:00:00" and
            // "12:00:00" become the label "10:00 AM - 12:00 PM".
            String startTime = DateFormats.formatTime(timeSlot.getStartTimeVal(), "HH:mm:ss", "hh:mm a", context);
            String endTime = DateFormats.formatTime(timeSlot.getEndTimeVal(), "HH:mm:ss", "hh:mm a", context);
            String displayTime = String.format("%s - %s", startTime, endTime);
            timeSlot.setDisplayTime(displayTime);
            // Each slot's span is worked out from the pixel width of its label, so short labels
            // share a row.
            timeSlot.setSpan(SlotAdapter.calculateSpan(context, displayTime, spanWidth));

        }

        // The listener is attached again on every rebuild because a new adapter is created each
        // time.
        setSlotClickListener();

        // the span count is the usable width in pixels, so each slot spans the width of its text
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanWidth);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // GridLayoutManager rejects a span larger than the span count, so overly wide
                // labels are capped at one full row. With spanWidth 984, two 400 px slots share a
                // row (800 ≤ 984) and a third wraps to the next.
                return Math.min(slotAdapter.getItem(i).getSpan(), spanWidth);
            }
        });
        rvSlotSelect.setLayoutManager(gridLayoutManager);
        rvSlotSelect.setAdapter(slotAdapter);
        // The grid's size is treated as independent of its contents, so adapter changes don't
        // trigger a re-measure of the RecyclerView.
        rvSlotSelect.setHasFixedSize(true);
        rvSlotSelect.setItemAnimator(new DefaultItemAnimator());
    }

    private void updateScheduleButton() {
        // The button shows only when a slot is selected and that slot is active; a missing adapter
        // or selection hides it.
        if (slotAdapter != null
                && slotAdapter.getSelectedSlot() != null
                && slotAdapter.getSelectedSlot().isActive())
            btnSchedule.setVisibility(View.VISIBLE);
        else
            btnSchedule.setVisibility(View.GONE);
    }

    private void updateToolbarTitle() {
        String title = "";
        // Types not listed here leave the title empty.
        switch (serviceTypeId) {
            case 1:
                title = isReschedulable ? getString(R.string.reschedule_pickup) : getString(R.string.schedule_pickup);
                break;
            case 9:
                title = isReschedulable ? getString(R.string.reschedule_pickup) : getString(R.string.schedule_pickup);
                break;
            case 11:
                title = isReschedulable ? getString(R.string.reschedule_pickup) : getString(R.string.schedule_pickup);
                break;
            case 44:
            case 49:
                title = isReschedulable ? getString(R.string.schedule_device_handover) : getString(R.string.reschedule_request);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                title = isReschedulable ? getString(R.string.reschedule_request) : getString(R.string.schedule_request);
                break;
            case 25:
                title = isReschedulable ? getString(R.string.reschedule_request) : getString(R.string.schedule_request);
                break;
            case 2:
                title = isReschedulable ? getString(R.string.reschedule_request) : getString(R.string.set_appointment);
                break;
            case 12:
            case 13:
                title = isReschedulable ? getString(R.string.reschedule_request) : getString(R.string.set_appointment);
                break;

            case 17:
            case 23:
                // For types 17 and 23, the pickup flag is checked before the reschedule flag.
                title = isSchedulePickup ? getString(R.string.schedule_pickup)
                        : isReschedulable
                        ? getString(R.string.reschedule_request) : getString(R.string.set_appointment);
                break;
        }
        setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }


    private void showSingleTime(TimeSlot slot) {
        tvPreferredTime.setVisibility(View.GONE);
        rvSlotSelect.setVisibility(View.GONE);
        tvSingleTime.setVisibility(View.VISIBLE);

        String start = DateFormats.formatTime(slot.getStartTimeVal(), "HH:mm:ss", "hh:mm a", context);
        String end = DateFormats.formatTime(slot.getEndTimeVal(), "HH:mm:ss", "hh:mm a", context);
        String text = "";
        // Types not listed here leave the sentence empty.
        if (serviceTypeId == 1 || serviceTypeId == 11 || serviceTypeId == 9 || serviceTypeId == 44 || serviceTypeId == 49) {
            text = String.format(getString(R.string.logistics_agent_will_arrive_between), start, end);
        } else if (serviceTypeId == 25) {
            text = String.format(getString(R.string.visit_service_center_between), start, end);
            tvSingleTime.setVisibility(View.GONE);
        } else if (serviceTypeId == 2 || serviceTypeId == 12 || serviceTypeId == 13 || serviceTypeId == 23 || serviceTypeId == 17) {
            text = String.format(getString(R.string.visit_service_center_between), start, end);
        } else if (serviceTypeId == 3 || serviceTypeId == 5 || serviceTypeId == 6 || serviceTypeId == 7) {
            text = String.format(getString(R.string.engineer_will_arrive_between), start, end);
        }
        tvSingleTime.setText(text);
    }

    /**
     * Replaces the product with the verified one and also in the arguments, so later screens built
     * from the arguments receive it. Logging reads the old product first, when there is one.
     */
    private void onProductVerified(Object o) {
        // Events carrying anything other than a ConsumerProduct are ignored.
        if (o instanceof ConsumerProduct) {
            if (consumerProduct != null) Logger.info(consumerProduct.getConsumerProductName());
            consumerProduct = (ConsumerProduct) o;
            // The product in the bundle is replaced so that later screens built from the arguments
            // get the verified one.
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", consumerProduct);
        }
    }

    private void onReasonSubmit(EditText etInput, RescheduleRequest request, Dialog dialog, View it) {
        String remark = etInput.getText().toString().trim();
        // The Yes button is enabled on raw text, so input of spaces alone enables it. The trim
        // here then rejects that input with a toast and leaves the dialog open.
        if (TextUtils.isEmpty(remark)) {
            showToastMessage(getString(R.string.please_enter_reason_for_rescheduling), true);
        } else {
            hideKeyboard();
            request.setRemarks(remark);
            // The presenter is called only in reschedule mode, but the dialog closes in every case
            // once a reason is given.
            if (isReschedulable)
                presenter.rescheduleRequest(request);
            dialog.dismiss();
        }
    }

    private void onReasonCancel(Dialog dialog, View it) {
        hideKeyboard();
        dialog.dismiss();
    }

    private void showReasonDialog(final RescheduleRequest request) {
        // FeatureFlags.dialogsEnabled is passed straight through to AppHelper.createDialog.
        final Dialog dialog = AppHelper.createDialog(context, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action, true, true, FeatureFlags.dialogsEnabled);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);

        btnYes.setText(R.string.confirm);
        btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Yes starts disabled because the input starts empty; onTextChanged enables it.
        btnYes.setEnabled(false);

        tvTitle.setText(getString(R.string.reschedule_request));
        etInput.setHint(R.string.enter_reason);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches the enabled state, background and text colour together, so a disabled
                // button always looks disabled.
                if (TextUtils.isEmpty(s)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnYes.setOnClickListener(it -> onReasonSubmit(etInput, request, dialog, it));
        btnNo.setOnClickListener(it -> onReasonCancel(dialog, it));
        // Touches outside the dialog don't close it; only No or a valid Yes does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        etInput.requestFocus();
    }

    private void rescheduleRequest(String start, String end, String scheduleDateTime) {
        Logger.debug("Reschedule request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(consumerServiceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduleDateTime);
        rescheduleRequest.setScheduledFromTime(start);
        rescheduleRequest.setScheduledToTime(end);
        // A reschedule is not sent yet; it waits for the reason dialog, which adds the remark and
        // calls the presenter.
        showReasonDialog(rescheduleRequest);
    }

    private void schedulePickupRequest(String start, String end, String scheduleDateTime) {
        Logger.debug("schedule pickup request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(consumerServiceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduleDateTime);
        rescheduleRequest.setScheduledFromTime(start);
        rescheduleRequest.setScheduledToTime(end);
        // A pickup is sent straight away, with no reason asked for.
        presenter.schedulePickup(rescheduleRequest);
    }

    private void scheduleServiceRequest(String start, String end, String scheduleDateTime) {
        Logger.debug("Schedule request called");

        // "Now" when the selected date falls on today in the device's time zone, otherwise
        // "Later".
        boolean isToday = DateUtils.isToday(dateAdapter.getSelectedDate().getDate().getTime());
        consumerServiceRequest.setServiceRequestType(isToday ? "Now" : "Later");

        consumerServiceRequest.setScheduledDateTime(scheduleDateTime);
        consumerServiceRequest.setScheduledFromTime(start);
        consumerServiceRequest.setScheduledToTime(end);
        // The scheduled request is put back into the bundle before navigating, so the next screen
        // sees the chosen times.
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest", consumerServiceRequest);

        // The logged positions are 1-based: the third date and the first slot log as 3 and 1.
        int selectedDateIndex = dateAdapter.getSelectedPosition() + 1;
        int selectedSlotIndex = slotAdapter.getSelectedIndex() + 1;
        // For example, "10:00:00 - 12:00:00", built from the raw slot times and not the display
        // labels.
        String dateSlot = start + " - " + end;

        // This dereferences consumerProduct, so the new-request path needs a product in the
        // arguments.
        presenter.logScheduleChosen(consumerProduct.getProductSubcategoryName(), scheduleDateTime, dateSlot, selectedDateIndex, selectedSlotIndex);

        navigateAfterSelection();
    }

    private void navigateAfterSelection() {
        Logger.debug("Service Type Id : " + serviceTypeId);
        // Types 2 and 3 open issues with "IsSetResult" set. Types 5, 6, 7 and 12 open
        // confirmation. Types 1, 11, 17, 23, 25, 44 and 49 go through navigateToNextScreen. Type 9
        // and any unlisted type stay on this screen.
        switch (serviceTypeId) {
            case 1:
                navigateToNextScreen();
                break;
            case 2:
            case 3:
                arguments.putBoolean("IsSetResult", true);
                FragmentUtils.replaceFragment(this, IssuesFragment.newInstance(arguments), true);
                break;
            case 5:
            case 6:
            case 7:
                FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 23:
            case 44:
            case 49:
                navigateToNextScreen();
                break;
            case 9:
                break;
            case 11:
                navigateToNextScreen();
                break;
            case 25:
                navigateToNextScreen();
                break;
            case 12:
                FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 17:
                navigateToNextScreen();
                break;
        }
    }

    private void navigateToNextScreen() {
        if (consumerProduct != null) {
            // A product that needs a unique id but lacks a valid one must first go to the
            // serial/IMEI screen, which gets 9 and the shared bundle.
            if (consumerProduct.isUniqueIDRequiredForRepair() && !consumerProduct.hasValidUniqueID())
                FragmentUtils.replaceFragment(this, SerialIMEIFragment.newInstanceFromBundle(9, arguments), true);
            else {
                // The check uses the type held on the request object: types 11 and 23, or any
                // warranty request, go on to instructions or confirmation, and everything else
                // goes to issues.
                if (consumerServiceRequest.getServiceTypeID() == 11
                        || consumerServiceRequest.getServiceTypeID() == 23
                        || ListUtilsKt.isWarrantyRequest(consumerServiceRequest)) {
                    // The instructions screen appears only when valid instructions exist for this
                    // type; otherwise the flow goes straight to confirmation.
                    if (pickupInstructions == null
                            || pickupInstructions.getValidInstructions(consumerServiceRequest.getServiceTypeID()).isEmpty())
                        FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                    else
                        FragmentUtils.replaceFragment(this, PickupInstructionsFragment.newInstance(arguments), true);
                } else {
                    arguments.putBoolean("IsSetResult", true);
                    FragmentUtils.replaceFragment(this, IssuesFragment.newInstance(arguments), true);
                }
            }
        } else Logger.debug("Consumer Product bull");
    }

    private void fetchNewSlots() {
        // A server fetch happens only when no dates are held yet.
        if (scheduleDates == null || scheduleDates.size() == 0)
            presenter.getTimeSlots(consumerServiceRequest, serviceTypeId);
        else
            showScheduleDates(scheduleDates);
    }

    private void fetchRescheduleSlots() {
        // Reschedule slots are requested by the service request id alone.
        if (scheduleDates == null || scheduleDates.size() == 0)
            presenter.getRescheduleTimeSlots(consumerServiceRequest.getConsumerServiceRequestID());
        else
            showScheduleDates(scheduleDates);
    }

    private void readArguments() {
        // Without arguments nothing is initialised and the screen stays empty.
        arguments = getArguments();
        if (arguments != null) {
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            isReschedulable = arguments.getBoolean("isReschedulable", false);
            isSchedulePickup = arguments.getBoolean("isSchedulePickup", false);
            isChangeServiceLocation = arguments.getBoolean("isChangeServiceLocation", false);
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            // A missing key reads as false.
            dropOffLocationAvailable = arguments.getBoolean("isDropOffLocationAvailable");
            dropOffLocationUrl = arguments.getString("dropOffLocationUrl", "");
            fallbackScheduleDates = arguments.getParcelableArrayList("dropOffVendorDateTimeSlots");

            // initView runs only when a request is present, because the service type and later
            // calls come from it.
            if (consumerServiceRequest != null) {
                serviceTypeId = consumerServiceRequest.getServiceTypeID();
                initView();
            }
        }
    }

    private void logServiceRequest() {
        // Serializes the whole request with Gson, only to log it.
        Logger.debug(new com.google.gson.Gson().toJson(consumerServiceRequest));
        // The application context is used, so this call doesn't hold on to the fragment's context.
        LocalNotificationUtils.reScheduleLocalNotification(appContext, consumerServiceRequest);
    }

    /**
     * Writes "flow" into the caller's Bundle, then uses that same object as the fragment's
     * arguments; arguments must be non-null.
     */
    public static TimeSlotFragment newInstance(Bundle arguments, String screenTag) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        arguments.putString("flow", screenTag);
        fragment.setArguments(arguments);
        return fragment;
    }
}
