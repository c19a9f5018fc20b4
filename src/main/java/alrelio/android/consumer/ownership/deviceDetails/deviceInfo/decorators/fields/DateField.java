/*
 * Date form field that shows its value in the app's default display pattern and opens a date
 * picker when its row is tapped. The constructor turns the stored value into displayedValue and a
 * Calendar, and the picker callback replaces both. applyValues sends the Calendar in server
 * format. The pattern string itself serves as the placeholder meaning "no date", and hasValue and
 * applyValues both test against it. FeatureFlags.newDesign decides which picker opens.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.DateFormats;
import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import app.config.FeatureFlags;

import java.util.Calendar;
import java.util.HashMap;

import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class DateField extends AbstractFormField
        implements SelectDateFragment.DateCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvValue)
    TextView tvValue;

    @BindView(R.id.ivCalender)
    ImageView ivCalender;

    @BindView(R.id.rlDateField)
    RelativeLayout rlDateField;

    @BindView(R.id.divider)
    View divider;

    private String displayedValue;
    /**
     * Falls back to a fixed pattern when DateFormats returns an empty one.
     */
    private String dateFormat = !TextUtils.isEmpty(DateFormats.defaultDateFormat()) ? DateFormats.defaultDateFormat() : "dd MMM, yyyy";
    /**
     * Starts at the current time, but is only sent once a stored date has been parsed into it or a
     * date has been picked.
     */
    private Calendar calendar = Calendar.getInstance();
    private final FragmentManager fragmentManager;


    public DateField(DeviceDetailField deviceField,
                     FormField fieldAnnotation,
                     Context context,
                     FieldListener listener,
                     boolean userHasDevice,
                     boolean userCanUpdateDevice,
                     FragmentManager fragmentManager) {
        super(deviceField,
                fieldAnnotation,
                context,
                R.layout.ser_item_date_field,
                listener,
                userHasDevice,
                userCanUpdateDevice);
        // With no stored value, the pattern text itself, such as "dd MMM, yyyy", is shown as the
        // placeholder.
        displayedValue = !TextUtils.isEmpty(deviceField.getValue()) ? DateFormats.formatForDisplay(deviceField.getValue(), dateFormat, context) : dateFormat;

        // Dates around the epoch mean no real value was set
        if (TextUtils.isEmpty(displayedValue) || displayedValue.endsWith("1970") || displayedValue.endsWith("1971") || displayedValue.endsWith("1969")) {
            displayedValue = dateFormat;
        }
        // Only a real date is parsed back into the calendar, using the same pattern it was
        // formatted with.
        if (!displayedValue.equals(dateFormat)) {
            calendar.setTime(DateFormats.parseDate(displayedValue, dateFormat, context));
        }

        this.fragmentManager = fragmentManager;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected HashMap<String, Object> applyValues(HashMap<String, Object> values) {
        if (enabled && editable) {
            // Nothing is sent while the placeholder shows, so an unset date never sends the
            // current time held in calendar.
            if (!displayedValue.equals(dateFormat)) {
                values.put(deviceField.getField(),
                        DateFormats.formatForServer(calendar,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                context,
                                false));
            }
        }
        return values;
    }

    @Override
    protected boolean hasValue() {
        // The displayed text is compared with the pattern, ignoring case, so a visible placeholder
        // counts as empty.
        return !tvValue.getText().toString().equalsIgnoreCase(dateFormat);
    }

    @Override
    protected View wrapView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        tvValue.setText(displayedValue);
        tvDescription.setText(deviceField.getFieldDescription());
        // The description depends on editable alone, while the calendar icon below also requires
        // enabled.
        tvDescription.setVisibility(editable && !TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.VISIBLE : View.GONE);
        ivCalender.setVisibility(editable && enabled ? View.VISIBLE : View.GONE);
        divider.setVisibility(editable && enabled || FeatureFlags.newDesign ? View.GONE : View.VISIBLE);
        return super.wrapView(view);
    }

    @OnClick(R.id.rlDateField)
    public void selecteDate() {
        // Taps are ignored unless the field is editable and enabled. Both pickers get this field
        // as the callback and the field's future-date flag.
        if (editable && enabled) {
            if (FeatureFlags.newDesign) {
                SelectDateDialogFragment.newInstanceWithMinDate(this, "Select Date", deviceField.isFutureDateAllowed()).show(fragmentManager, "Select Date");
            } else
                SelectDateFragment.newInstanceWithMinDate(DateField.this, "Select Date", deviceField.isFutureDateAllowed()).show(fragmentManager, "Select Date");
        }
    }

    protected boolean isValueValid() {
        return true;
    }

    @Override
    protected boolean validateRequired() {
        return hasValue() && isValueValid();
    }

    @Override
    protected boolean validateOptional() {
        return isValueValid();
    }


    @Override
    protected void onInvalid() {
        showToast(deviceField.getValidationErrorMsg());
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The picker's Calendar replaces the field's own, so a later applyValues sends exactly the
        // picked moment.
        this.calendar = calendar;
        displayedValue = DateFormats.formatDate(calendar, dateFormat, context);
        tvValue.setText(displayedValue);
        Logger.debug("Date value changed");
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
