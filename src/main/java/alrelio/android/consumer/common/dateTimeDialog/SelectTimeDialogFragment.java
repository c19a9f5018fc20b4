/*
 * Shows a time picker dialog and hands the chosen time to a callback when the next button is
 * tapped. newInstance puts the title and a HasCallback flag in the arguments and keeps the
 * listener in a field. onCreateView binds the views and saves the context. onViewCreated tints the
 * dividers, shows the title, creates the calendar and wires the listeners. The calendar starts at
 * the current date and time, and only the hour and minute follow the picker, so an untouched
 * picker reports the moment onViewCreated ran.
 */
package alrelio.android.consumer.common.dateTimeDialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class SelectTimeDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and read by colorizeNumberPicker to resolve the divider color.
     */
    private Context context;

    /**
     * Holds the current date plus the picked hour and minute. It is created in onViewCreated
     * before either listener is attached.
     */
    private Calendar calendar;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;


    @BindView(R.id.tvHeading)
    TextView tvHeading;

    /**
     * Kept only in this field, so it is lost when the fragment is recreated from its arguments.
     */
    private SelectTimeFragment.TimeCallback fragmentListener;

    public SelectTimeDialogFragment() {
    }

    /**
     * Without a fragment listener given to newInstance the host activity is cast directly, so an
     * activity that does not implement TimeCallback throws ClassCastException. A listener lost
     * when the dialog is recreated is not replaced by the activity.
     */
    private void onNextClicked(View view) {
        // The field listener wins. The activity is consulted only when the HasCallback flag is
        // false.
        if (fragmentListener != null) {
            fragmentListener.onTimeSelected(calendar);
        } else if (!getArguments().getBoolean("HasCallback", false)) {
            SelectTimeFragment.TimeCallback listener = (SelectTimeFragment.TimeCallback) getActivity();
            if (listener != null)
                listener.onTimeSelected(calendar);
        }
        // Dismisses even when no callback was reached.
        dismiss();
    }

    public static SelectTimeDialogFragment newInstance(SelectTimeFragment.TimeCallback listener,
                                                       String title) {
        SelectTimeDialogFragment fragment = new SelectTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        // Records in the arguments whether a listener was given. Unlike the field, the arguments
        // bundle is restored when the fragment is recreated.
        bundle.putBoolean("HasCallback", listener != null);
        fragment.setArguments(bundle);
        fragment.setFragmentListener(listener);
        return fragment;
    }

    private void setFragmentListener(SelectTimeFragment.TimeCallback listener) {
        this.fragmentListener = listener;
    }

    /**
     * This code is to change the time picker divider to secondary color
     *
     * @param picker - type is <code>TimePicker</code>
     */

    private void colorizeTimePicker(TimePicker picker) {
        // Finds the hour, minute and AM/PM spinners by framework id name. Any that are not found
        // come back null and are skipped.
        Resources system = Resources.getSystem();
        int hourResourceId = system.getIdentifier("hour", "id", "android");
        int minuteResourceId = system.getIdentifier("minute", "id", "android");
        int amPmResourceID = system.getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = null;
        NumberPicker minutePicker = null;
        NumberPicker amPmPicker = null;

        hourPicker = picker.findViewById(hourResourceId);
        minutePicker = picker.findViewById(minuteResourceId);
        amPmPicker = picker.findViewById(amPmResourceID);

        colorizeNumberPicker(hourPicker);
        colorizeNumberPicker(minutePicker);
        colorizeNumberPicker(amPmPicker);
    }

    /**
     * Same reflection as in the date dialog: it writes mSelectionDivider on the picker's exact
     * class and logs any failure instead of throwing.
     */
    private void colorizeNumberPicker(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field selectorWheelPaintField = picker.getClass()
                        .getDeclaredField("mSelectionDivider");
                selectorWheelPaintField.setAccessible(true);
                selectorWheelPaintField.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor)));
            } catch (Exception e) {
                Logger.error(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Only the hour of day and minute change; the date, seconds and milliseconds keep the values
     * from onViewCreated.
     */
    private void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding fills timePicker, tvHeading and btnNext, which onViewCreated uses.
        View view = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if no arguments were set, which happens only when the bare constructor is used.
        String title = getArguments().getString("Title", null);
        //Color for divider
        colorizeTimePicker(timePicker);
        // On tablets the picker is drawn 1.15 times larger.
        if (ActivityUtilsKt.isOnTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }

        if (!TextUtils.isEmpty(title))
            tvHeading.setText(title);

        // Created before the listeners so neither callback can see a null calendar.
        calendar = Calendar.getInstance();

        // Fires only when the user changes the time, not for the initial display.
        timePicker.setOnTimeChangedListener((view1, hourOfDay, minute) -> {
            onTimeChanged(view1, hourOfDay, minute);
        });
        btnNext.setOnClickListener(this::onNextClicked);
    }


}
