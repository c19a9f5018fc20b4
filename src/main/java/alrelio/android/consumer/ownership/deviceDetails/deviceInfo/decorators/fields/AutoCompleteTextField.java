/*
 * Form field for one DeviceDetailField, made of a title and a text input with a suggestion
 * dropdown. wrapView fills the bound views from the field definition. setOptions can later install
 * a suggestion list for the same field key, and that list then also limits what validation
 * accepts. applyValues writes the trimmed text under the field's key only when the field is
 * editable, enabled and the text differs from the stored value. Every text change asks the
 * listener to refresh.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.ArrayUtils;
import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.base.sdk.util.Optional;

public class AutoCompleteTextField extends AbstractFormField {

    /**
     * Stays null until setOptions receives a non-empty list for this field. Once set, isValueValid
     * requires the typed value to be one of these entries.
     */
    private ArrayList<String> options;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etValue)
    AutoCompleteTextView etValue;

    @BindView(R.id.divider)
    View divider;

    public AutoCompleteTextField(DeviceDetailField deviceField,
                                 FormField fieldAnnotation,
                                 Context context,
                                 FieldListener listener,
                                 boolean userHasDevice,
                                 boolean userCanUpdateDevice) {
        super(deviceField,
                fieldAnnotation,
                context,
                R.layout.ser_item_auto_complete_text_field,
                listener,
                userHasDevice,
                userCanUpdateDevice);
    }

    /**
     * Returns false so the touch is not consumed, and normal cursor and editing handling still
     * runs after the dropdown opens.
     */
    private boolean showDropDownOnTouch(View v, MotionEvent event) {
        etValue.showDropDown();
        return false;
    }


    @Override
    public void setOptions(String field, ArrayList<String> values) {
        super.setOptions(field, values);
        // Options for other field keys, and null or empty lists, are ignored, which leaves any
        // earlier adapter and options in place.
        if (deviceField.getField().equals(field) && values != null && !values.isEmpty()) {
            this.options = values;
            Logger.debug("setting auto complete data");
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1,
                    values);
            etValue.setAdapter(stringArrayAdapter);
            // A threshold of 1 starts filtering suggestions after the first typed character.
            etValue.setThreshold(1);
            etValue.setOnTouchListener((v, event) -> showDropDownOnTouch(v, event));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HashMap<String, Object> applyValues(HashMap<String, Object> values) {
        if (enabled && editable) {
            String value = etValue.getText().toString().trim();
            // A null stored value is compared as empty, so an untouched empty input adds nothing.
            // For example, stored " A10 " and typed "A10" are equal after trimming, so no key is
            // written.
            if (!value.equals(Optional.orElse(deviceField.getValue(), "").get().trim())) {
                values.put(deviceField.getField(), value);
            }
        }
        return values;
    }

    @Override
    protected boolean hasValue() {
        return !TextUtils.isEmpty(etValue.getText().toString().trim());
    }

    @Override
    protected View wrapView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        // The stored text is set before the watcher is attached, so filling it in does not fire
        // onRefresh.
        etValue.setText(deviceField.getValue());
        etValue.setEnabled(editable && enabled);
        etValue.setHint(deviceField.getPlaceHolderText());
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        etValue.addTextChangedListener(textWatcher);
        // The divider appears only when the field is not both editable and enabled, and only when
        // the new design flag is off.
        divider.setVisibility(editable && enabled || FeatureFlags.newDesign ? View.GONE : View.VISIBLE);
        return super.wrapView(view);
    }

    /**
     * Only afterTextChanged acts. It fires on every edit, including text placed by picking a
     * suggestion.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.debug("text value changed");
            if(listener != null){
                listener.onRefresh();
            }
        }
    };

    @Override
    protected boolean validateRequired() {
        return hasValue() && isValueValid();
    }

    @Override
    protected boolean validateOptional() {
        return isValueValid();
    }

    // An empty value passes here; required fields are checked by hasValue()
    protected boolean isValueValid() {
        String value = etValue.getText().toString().trim();
        boolean isValid = true;

        if (!TextUtils.isEmpty(value)) {
            // A validLength list takes priority over maxInputLength. These length checks use the
            // untrimmed input length, while the other checks use the trimmed text. For example,
            // validLength {10, 12} accepts 12 characters but rejects 11.
            if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
                isValid = ArrayUtils.contains(deviceField.getValidLength(), etValue.length());
            } else if (deviceField.getMaxInputLength() > 0) {
                //Check the maximum input length
                isValid = etValue.length() <= deviceField.getMaxInputLength();
            }

            if (deviceField.getBeginsWith() != null && deviceField.getBeginsWith().size() > 0) {
                //The value must start with one of the allowed prefixes
                boolean hasOne = false;

                for (String selector : deviceField.getBeginsWith()) {
                    // Once any prefix matches, hasOne stays true for the remaining passes of the
                    // loop.
                    if (hasOne || value.startsWith(selector)) {
                        hasOne = true;
                    }
                }

                isValid = isValid && hasOne;
            }
            if (deviceField.getType().equals("Number")) {
                // The non-short-circuit & still yields the same result as &&. A value like "12a"
                // fails on a Number field.
                isValid = isValid & TextUtils.isDigitsOnly(value);
            }

            // Matching against the options is exact and case-sensitive on the trimmed text.
            if(options!=null && !options.isEmpty()){
                isValid = isValid& options.contains(value);
            }
        }
        return isValid;
    }


    @Override
    protected void onInvalid() {
        // After the validation toast, focus returns to the input.
        showToast(deviceField.getValidationErrorMsg());
        etValue.requestFocus();
    }
}
