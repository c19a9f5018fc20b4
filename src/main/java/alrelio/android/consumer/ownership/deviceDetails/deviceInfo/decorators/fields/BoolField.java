/*
 * Yes/no form field. When editable and enabled, it shows two toggle buttons; otherwise it shows
 * one text line holding the placeholder text. The stored value preselects the buttons. Each click
 * flips the pair and asks the listener to refresh, and applyValues then sends btnYes's selected
 * state as a Boolean. hasValue and isValueValid both return true, so both validations always pass.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import app.config.FeatureFlags;

import java.util.HashMap;

import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class BoolField extends AbstractFormField {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvValue)
    TextView tvValue;

    @BindView(R.id.llValueSelector)
    LinearLayout llValueSelector;

    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.divider)
    View divider;


    public BoolField(DeviceDetailField deviceField,
                     FormField fieldAnnotation,
                     Context context,
                     FieldListener listener,
                     boolean userHasDevice,
                     boolean userCanUpdateDevice) {
        super(deviceField,
                fieldAnnotation,
                context,
                R.layout.ser_item_bool_field,
                listener,
                userHasDevice,
                userCanUpdateDevice);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HashMap<String, Object> applyValues(HashMap<String, Object> values) {
        if (enabled && editable) {
            // The Boolean is written whenever the field is editable and enabled, even if it
            // matches the stored value.
            values.put(deviceField.getField(), btnYes.isSelected());
        }
        return values;
    }

    @Override
    protected boolean hasValue() {
        return true;
    }

    @Override
    protected View wrapView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        // In read-only mode the visible line shows the placeholder text, not the stored value.
        tvValue.setText(deviceField.getPlaceHolderText());
        tvDescription.setText(deviceField.getFieldDescription());
        tvDescription.setVisibility(!TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.VISIBLE : View.GONE);
        divider.setVisibility(editable && enabled || FeatureFlags.newDesign ? View.GONE : View.VISIBLE);
        // Only exact lowercase "true" or "false" selects a button, so a value like "True" leaves
        // both unselected. An empty or null value selects No.
        if (!TextUtils.isEmpty(deviceField.getValue())) {
            btnYes.setSelected(deviceField.getValue().equals("true"));
            btnNo.setSelected(deviceField.getValue().equals("false"));

        } else {
            btnNo.setSelected(true);
            btnYes.setSelected(false);
        }
        if (enabled && editable) {
            tvValue.setVisibility(View.GONE);
            llValueSelector.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            llValueSelector.setVisibility(View.GONE);
        }
        return super.wrapView(view);
    }

    @Override
    protected boolean validateRequired() {
        return hasValue() && isValueValid();
    }

    @Override
    protected boolean validateOptional() {
        return isValueValid();
    }

    /**
     * Always true, which makes validateRequired and validateOptional both pass unconditionally.
     */
    protected boolean isValueValid() {
        return true;
    }

    @Override
    protected void onInvalid() {
        showToast(deviceField.getValidationErrorMsg());
    }

    /**
     * The choice is held only in the buttons' selected state; no other field stores it.
     */
    @OnClick(R.id.btnYes)
    public void yesButtonClicked() {
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        Logger.debug("btnYes selected");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @OnClick(R.id.btnNo)
    public void noButtonClicked() {
        btnYes.setSelected(false);
        btnNo.setSelected(true);
        Logger.debug("btnNo selected");
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
