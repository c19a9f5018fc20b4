/*
 * A bottom sheet with a time picker under an optional title that reports the chosen hour and
 * minute. newInstance stores the title and whether a callback was given in the arguments and keeps
 * the callback in a field. onViewCreated tints and scales the picker, sets the heading, creates
 * the Calendar and wires the listeners; onTimeChanged then updates hour and minute, and
 * onConfirmClicked delivers the Calendar and dismisses.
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
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.base.sdk.util.ActivityUtilsKt;

public class SelectTimeFragment extends BottomSheetDialogFragment {

    private Context context;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    private TimeCallback callback;

    private Calendar calendar;

    public SelectTimeFragment() {
    }

    /**
     * Looks up the platform ids "hour", "minute" and "amPm" despite the local names. A spinner
     * absent in the current mode gives null, which tintDivider skips.
     */
    private void tintTimePickerDividers(TimePicker datePicker) {
        Resources system = Resources.getSystem();
        int dayId = system.getIdentifier("hour", "id", "android");
        int monthId = system.getIdentifier("minute", "id", "android");
        int yearId = system.getIdentifier("amPm", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(dayId);
        NumberPicker monthPicker = datePicker.findViewById(monthId);
        NumberPicker yearPicker = datePicker.findViewById(yearId);

        tintDivider(dayPicker);
        tintDivider(monthPicker);
        tintDivider(yearPicker);
    }

    private void onTimeChanged(TimePicker view, int hour,
                               int minutes) {

        // Only hour and minute change; the date, seconds and milliseconds stay as they were when
        // the calendar was created.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
    }

    /**
     * The callback wins when set. Otherwise the activity is used only if no callback was ever
     * given, and it must then implement TimeCallback or the cast throws. A sheet built with a
     * callback that has since been lost just closes.
     */
    private void onConfirmClicked(View view) {
        if (callback != null) {
            callback.onTimeSelected(calendar);
        } else if (!getArguments().getBoolean("HasCallback", false)) {
            TimeCallback activity = (TimeCallback) getActivity();
            if (activity != null) {
                activity.onTimeSelected(calendar);
            }
        }
        dismiss();
    }

    public static SelectTimeFragment newInstance(TimeCallback callback, String title) {
        SelectTimeFragment dateFragment = new SelectTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        // Recorded so a rebuilt fragment can tell "no callback was passed" apart from "the
        // callback field was lost".
        bundle.putBoolean("HasCallback", callback != null);
        dateFragment.setArguments(bundle);
        dateFragment.setCallback(callback);
        return dateFragment;
    }

    // Recolours the picker's selection divider through its private field
    private void tintDivider(NumberPicker pickerControl) {
        // The same private-field write is repeated once per child; failures are only logged and
        // leave the default divider.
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
        View view = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("Title", null);
        tintTimePickerDividers(timePicker);
        if (ActivityUtilsKt.isOnTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        // The listener fires only on changes and nothing copies the picker's time here, so
        // confirming without touching the picker sends the time at which this calendar was
        // created.
        calendar = Calendar.getInstance();
        timePicker.setOnTimeChangedListener(this::onTimeChanged);
        btnNext.setOnClickListener(this::onConfirmClicked);
    }

    private void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    public interface TimeCallback {
        void onTimeSelected(Calendar time);
    }
}
