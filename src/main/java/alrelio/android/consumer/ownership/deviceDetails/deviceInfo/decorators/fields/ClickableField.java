/*
 * Form field shown as a single clickable label. It sends no values, always has a value and always
 * validates; its only behavior is reporting clicks. A click passes the row's root view and the
 * field definition to valueListener.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import app.config.FeatureFlags;

import java.util.HashMap;

import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class ClickableField extends AbstractFormField {

    @BindView(R.id.tvClickableField)
    TextView tvClickableField;

    @BindView(R.id.divider)
    View divider;

    public ClickableField(DeviceDetailField deviceField,
                          FormField fieldAnnotation,
                          Context context,
                          FieldListener listener,
                          boolean userHasDevice,
                          boolean userCanUpdateDevice) {
        super(deviceField,
                fieldAnnotation,
                context,
                R.layout.ser_item_clickable_field,
                listener,
                userHasDevice,
                userCanUpdateDevice);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HashMap<String, Object> applyValues(HashMap<String, Object> values) {
        // Returns the map untouched, so this field never adds anything to the request.
        return values;
    }

    @Override
    protected boolean hasValue() {
        return true;
    }

    @Override
    protected View wrapView(View view) {
        // This is the other fields' divider rule written in negated form: the divider is visible
        // only when the field is not both editable and enabled and the new design flag is off.
        divider.setVisibility((!editable || !enabled) && !FeatureFlags.newDesign ? View.VISIBLE : View.GONE);
        tvClickableField.setText(deviceField.getDisplayText());
        // The lambda captures the row's root view, so the listener receives the whole row, not the
        // label that was tapped.
        tvClickableField.setOnClickListener(v -> notifyClicked(view, v));
        return super.wrapView(view);
    }

    private void notifyClicked(View parent, View view) {
        // When no valueListener is set, the click is dropped.
        if (valueListener != null) {
            valueListener.onViewItemClick(parent, deviceField);
        }
    }

    @Override
    protected boolean validateRequired() {
        return true;
    }

    @Override
    protected boolean validateOptional() {
        return true;
    }

    @Override
    protected void onInvalid() {

    }

}
