/*
 * Shows a date picker dialog and hands the chosen date to one listener when the next button is
 * tapped. A factory puts the title, and optionally a MinDate flag, in the arguments and keeps the
 * listener in a field. onCreateView inflates and binds the views and records the context.
 * onViewCreated then tints the picker dividers, shows the title, sets the date limits and starts
 * the picker on an initial date. The shared calendar is created in onViewCreated and updated on
 * every picker change, so onNextClicked depends on onViewCreated having run first. Listeners live
 * only in fields, not in the arguments.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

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

import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class SelectDateDialogFragment extends DialogFragment {

    /**
     * Context of the inflated view, set in onCreateView. colorizeNumberPicker reads it to resolve
     * the divider color, so colorizing must happen after onCreateView.
     */
    private Context context;

    /**
     * Created with the current date and time in onViewCreated. Only year, month and day are then
     * overwritten, so the hour, minute and second reported to listeners are those of the moment
     * the view was set up.
     */
    private Calendar calendar;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    /**
     * Set only by newInstance. Besides receiving the result, it supplies the initial date and the
     * min and max limits in onViewCreated.
     */
    private SelectDateFragment.DateConstraints fragmentListener;
    /**
     * Set by the two activity factories. onNextClicked checks it first, so it wins if both
     * listeners are somehow set.
     */
    private SelectDateFragment.DateCallback activityListener;

    public SelectDateDialogFragment() {
    }

    /**
     * Delivers the calendar to exactly one receiver, in this order: the activity listener, the
     * fragment listener, then the host activity if it implements DateCallback, otherwise
     * DateConstraints. If none matches, nothing is delivered, but the dialog is still dismissed.
     */
    private void onNextClicked(View view) {
        if (activityListener != null) {
            // calendar holds the date shown in the picker, including the initial date passed
            // to init.
            activityListener.onDateSelected(calendar);
        } else if (fragmentListener != null) {
            fragmentListener.onDateSelected(calendar);
        } else if (getActivity() != null) {
            if (getActivity() instanceof SelectDateFragment.DateCallback) {
                SelectDateFragment.DateCallback listener = (SelectDateFragment.DateCallback) getActivity();
                if (listener != null)
                    listener.onDateSelected(calendar);
            } else if (getActivity() instanceof SelectDateFragment.DateConstraints) {
                SelectDateFragment.DateConstraints listener = (SelectDateFragment.DateConstraints) getActivity();
                if (listener != null)
                    listener.onDateSelected(calendar);
            }
        }
        // Runs on every branch, including when no receiver was found.
        dismiss();
    }

    /**
     * Stores no MinDate flag. A non-null listener takes the fragmentListener branch in
     * onViewCreated, which ignores that flag anyway. A null listener falls to the else branch
     * there, which reads the flag as false and disables future dates.
     */
    public static SelectDateDialogFragment newInstance(SelectDateFragment.DateConstraints listener,
                                                       String title) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        fragment.setFragmentListener(listener);
        return fragment;
    }


    /**
     * Stores no MinDate flag, so onViewCreated reads false and caps the picker at the current
     * time.
     */
    public static SelectDateDialogFragment newInstanceForActivity(SelectDateFragment.DateCallback
                                                                          activityListener,
                                                                  String title) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        fragment.setActivityListener(activityListener);
        return fragment;
    }


    /**
     * minDate true sets a lower bound near now, disabling past dates. false behaves exactly like
     * newInstanceForActivity.
     */
    public static SelectDateDialogFragment newInstanceWithMinDate(SelectDateFragment.DateCallback
                                                                          listener,
                                                                  String title, boolean minDate) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("MinDate", minDate);
        fragment.setArguments(bundle);
        fragment.setActivityListener(listener);
        return fragment;
    }

    private void setFragmentListener(SelectDateFragment.DateConstraints listener) {
        this.fragmentListener = listener;
    }

    private void setActivityListener(SelectDateFragment.DateCallback activityListener) {
        this.activityListener = activityListener;
    }

    /**
     * This code is to change the date picker divider to secondary color
     *
     * @param picker - type is <code>DatePicker</code>
     */

    private void colorizeDatePicker(DatePicker picker) {
        // Looks up the framework ids of the day, month and year spinners by name. A spinner that
        // is not found comes back null from findViewById, and colorizeNumberPicker skips it.
        Resources system = Resources.getSystem();
        int dayResourceId = system.getIdentifier("day", "id", "android");
        int monthResourceId = system.getIdentifier("month", "id", "android");
        int yearResourceId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = null;
        NumberPicker monthPicker = null;
        NumberPicker yearPicker = null;

        dayPicker = picker.findViewById(dayResourceId);
        monthPicker = picker.findViewById(monthResourceId);
        yearPicker = picker.findViewById(yearResourceId);

        colorizeNumberPicker(dayPicker);
        colorizeNumberPicker(monthPicker);
        colorizeNumberPicker(yearPicker);
    }

    /**
     * Sets the private mSelectionDivider field through reflection. getDeclaredField searches only
     * the exact runtime class, so a picker of another class throws NoSuchFieldException. That
     * exception is caught and logged, and the default divider stays.
     */
    private void colorizeNumberPicker(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        // With zero children the loop body never runs and the divider keeps its default.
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
     * Copies only year, month and day into calendar; the time fields are left as they were.
     */
    private void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the view itself.
        // ButterKnife.bind fills the @BindView fields, which onViewCreated needs.
        View view = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every factory sets arguments. A fragment built with only the bare constructor has none,
        // and this line would throw NullPointerException.
        String title = getArguments().getString("Title", null);
        //Color for divider
        colorizeDatePicker(datePicker);
        // On tablets the picker is drawn 1.2 times larger in both directions.
        if (ActivityUtilsKt.isOnTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }
        boolean minDate = getArguments().getBoolean("MinDate", false);
        if (!TextUtils.isEmpty(title))
            tvHeading.setText(title);
        // The initial date defaults to now unless the fragment listener supplies one.
        Calendar date = Calendar.getInstance();
        if (fragmentListener != null) {
            if (fragmentListener.getInitialDate() != null) {
                date = fragmentListener.getInitialDate();
            }
            // Each limit applies only when positive, so 0 or a negative value means no limit on
            // that side. For example, getMinDate 1000 gives a picker minimum of 500.
            if (fragmentListener.getMaxDate() > 0) {
                datePicker.setMaxDate(fragmentListener.getMaxDate());
            }
            if (fragmentListener.getMinDate() > 0) {
                // The picker minimum is set 500 milliseconds before the listener's minimum.
                datePicker.setMinDate(fragmentListener.getMinDate() - 500L);
            }
        } else {
            // With no fragment listener, the MinDate flag chooses exactly one bound at the current
            // time and leaves the other side open.
            if (!minDate)
                //Future dates will be disabled
                datePicker.setMaxDate(System.currentTimeMillis());
            else
                //Past dates will be disabled
                datePicker.setMinDate(System.currentTimeMillis() - 5000L);
        }
        // Created before init so that the change callback always has a calendar to write into.
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the form DatePicker.init expects. Calendar.DATE
        // is the day of the month.
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE),
                (view1, year, monthOfYear, dayOfMonth) -> {
                    onDateChanged(view1, year, monthOfYear, dayOfMonth);
                });
        // init does not call the change callback. This call copies what the picker actually shows
        // into calendar, including any adjustment the picker made to fit the limits set above.
        onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth());
        // Attached last, after calendar exists, so a tap can never deliver null.
        btnNext.setOnClickListener(this::onNextClicked);
    }
}
