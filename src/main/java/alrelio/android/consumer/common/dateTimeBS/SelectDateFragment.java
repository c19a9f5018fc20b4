/*
 * A bottom sheet that shows a date picker under an optional title and hands the chosen date to a
 * caller when the confirm button is pressed. A static factory stores the title (and optionally a
 * min-date flag) in the arguments and keeps a DateCallback or DateConstraints object in a field.
 * onViewCreated then sets the limits and starting date and wires the listeners, onDateChanged
 * keeps a Calendar in step with the picker, and onConfirmClicked sends it on and dismisses. A
 * fragment rebuilt through its no-argument constructor has neither callback and falls back to the
 * hosting activity.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.base.sdk.util.ActivityUtilsKt;

public class SelectDateFragment extends BottomSheetDialogFragment {

    private Context context;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    private DateCallback dateCallback;
    private DateConstraints dateConstraints;

    /**
     * Created in onViewCreated, so onDateChanged and onConfirmClicked depend on the view having
     * been created first.
     */
    private Calendar calendar;

    public SelectDateFragment() {
    }

    /**
     * Looks up the platform ids "day", "month" and "year" in system resources and tints the
     * matching spinners. A picker without those spinners yields null from findViewById, which
     * tintDivider skips.
     */
    private void tintDatePickerDividers(DatePicker datePicker) {
        Resources system = Resources.getSystem();
        int dayId = system.getIdentifier("day", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(dayId);
        NumberPicker monthPicker = datePicker.findViewById(monthId);
        NumberPicker yearPicker = datePicker.findViewById(yearId);

        tintDivider(dayPicker);
        tintDivider(monthPicker);
        tintDivider(yearPicker);
    }

    private void onDateChanged(DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {

        // Only the date fields change; the time of day from when the calendar was created is kept.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * Delivery order is the explicit DateCallback, then DateConstraints, then the activity if it
     * implements either interface. With none of them the date is dropped, but the sheet still
     * closes.
     */
    private void onConfirmClicked(View view) {
        if (dateCallback != null) {
            dateCallback.onDateSelected(calendar);
        } else if (dateConstraints != null) {
            dateConstraints.onDateSelected(calendar);
        } else if (getActivity() != null) {
            if (getActivity() instanceof DateCallback) {
                DateCallback callback = (DateCallback) getActivity();
                if (callback != null) {
                    callback.onDateSelected(calendar);
                }
            } else if (getActivity() instanceof DateConstraints) {
                DateConstraints callback = (DateConstraints) getActivity();
                if (callback != null) {
                    callback.onDateSelected(calendar);
                }
            }
        }
        dismiss();
    }

    /**
     * The callback is kept in a field rather than the bundle, so only the title survives in the
     * arguments.
     */
    public static SelectDateFragment newInstanceWithConstraints(DateConstraints callback, String title) {
        SelectDateFragment dateFragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        dateFragment.setArguments(bundle);
        dateFragment.setConstraints(callback);
        return dateFragment;
    }

    public static SelectDateFragment newInstance(DateCallback callback, String title) {
        SelectDateFragment dateFragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        dateFragment.setArguments(bundle);
        dateFragment.setCallback(callback);
        return dateFragment;

    }

    /**
     * Passing true makes the current moment the earliest selectable date instead of the latest;
     * see onViewCreated.
     */
    public static SelectDateFragment newInstanceWithMinDate(DateCallback callback, String title, boolean minDate) {
        SelectDateFragment dateFragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("MinDate", minDate);
        dateFragment.setArguments(bundle);
        dateFragment.setCallback(callback);
        return dateFragment;
    }

    // Recolours the picker's selection divider through its private field
    private void tintDivider(NumberPicker pickerControl) {
        // The same private-field write is repeated once per child of the picker. Each failure is
        // only logged, so the picker keeps its default divider.
        if (pickerControl == null) return;
        final int count = pickerControl.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field selectionDivider = pickerControl.getClass()
                        .getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(pickerControl,
                        new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor)));
            } catch (Exception e) {
                Logger.error(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        // Binding fills the @BindView fields, and the context taken from the inflated view is what
        // tintDivider uses to resolve the colour.
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments bundle that every factory sets; the title stays unset in the
        // heading when it is null or empty.
        String title = getArguments().getString("Title", null);
        tintDatePickerDividers(datePicker);
        if (ActivityUtilsKt.isOnTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }
        boolean minDate = getArguments().getBoolean("MinDate", false);
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        Calendar selectedCal = Calendar.getInstance();
        // With constraints, each limit applies only when it is positive, so 0 means no limit, and
        // the minimum is set 500 ms before the given value. A null initial date leaves the picker
        // on today.
        if (dateConstraints != null) {
            if (dateConstraints.getInitialDate() != null) {
                selectedCal = dateConstraints.getInitialDate();
            }
            if (dateConstraints.getMaxDate() > 0) {
                datePicker.setMaxDate(dateConstraints.getMaxDate());
            }
            if (dateConstraints.getMinDate() > 0) {
                datePicker.setMinDate(dateConstraints.getMinDate() - 500);
            }

        } else {
            // Without constraints, dates run up to now, or with the MinDate flag from now minus
            // 5000 ms onward.
            if (!minDate) {
                datePicker.setMaxDate(System.currentTimeMillis());
            } else {
                datePicker.setMinDate(System.currentTimeMillis() - 5000);
            }
        }

        // The result calendar starts at the current time with the date shown by the picker, and
        // is then changed through onDateChanged.
        calendar = Calendar.getInstance();
        datePicker.init(selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH),
                selectedCal.get(Calendar.DAY_OF_MONTH), this::onDateChanged);
        // init does not call the listener, so without this copy an immediate confirm would send
        // today's date even when getInitialDate chose another. Copying from the picker also picks
        // up the date as the picker settled it within its limits.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        btnNext.setOnClickListener(this::onConfirmClicked);
    }

    private void setConstraints(DateConstraints callback) {
        this.dateConstraints = callback;
    }

    private void setCallback(DateCallback callback) {
        this.dateCallback = callback;
    }

    public interface DateCallback {
        void onDateSelected(Calendar date);
    }

    public interface DateConstraints {
        void onDateSelected(Calendar date);

        /**
         * Both limits are epoch milliseconds passed to DatePicker; a value of 0 or less leaves
         * that side open.
         */
        long getMaxDate();

        Calendar getInitialDate();

        long getMinDate();
    }
}
