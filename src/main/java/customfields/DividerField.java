/*
 * Fills a slot in AbstractFormField's field chain with a fixed divider layout and answers every
 * hook with a no-op. The next field is handed to the base, so the chain continues past the
 * divider.
 */
package customfields;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import alrelio.android.consumer.ownership.models.DeviceDetailField;

/**
 * A row that only draws a line between the editable and the read-only fields. It holds no value
 * and always validates.
 */
public class DividerField extends AbstractFormField {

    public DividerField(DeviceDetailField deviceField,
                        FormField next,
                        Context context,
                        FieldListener listener,
                        boolean userHasDevice,
                        boolean userCanUpdateDevice) {
        super(deviceField,
                next,
                context,
                R.layout.ser_item_divider_field,
                listener,
                userHasDevice,
                userCanUpdateDevice);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HashMap<String, Object> applyValues(HashMap<String, Object> values) {
        // Returning the same map untouched means the divider adds no key to the collected values.
        return values;
    }

    @Override
    protected boolean hasValue() {
        // Reporting a value keeps the divider from counting as an empty field in any
        // required-field check.
        return true;
    }

    @Override
    protected boolean validateRequired() {
        return true;
    }

    @Override
    protected boolean validateOptional() {
        return true;
    }

    /**
     * Nothing to highlight, since the validators above never fail.
     */
    @Override
    protected void onInvalid() {

    }
}
