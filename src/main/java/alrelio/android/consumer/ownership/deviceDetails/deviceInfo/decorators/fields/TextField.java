/*
 * Builds one editable text row of a device-details form from a DeviceDetailField, then reads,
 * validates and reports its value. wrapView binds the field's data into the inflated views and
 * sets up input filters, the text watcher and focus handling. Each edit runs afterTextChanged,
 * which refreshes the character counter and tells the listener to refresh. Validation goes through
 * isInputValid, and applyValues adds the trimmed text to the outgoing map only when it differs
 * from the stored value. The maxCharLength field is shared by the length filters and the counter,
 * so wrapView sets it before using either.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.ArrayUtils;
import app.devicedetails.fields.AbstractFormField;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.HashMap;

import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.base.sdk.util.Optional;

public class TextField extends AbstractFormField {


	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.tvDescription)
	TextView tvDescription;

	@BindView(R.id.etValue)
	EditText etValue;
	
	@BindView(R.id.divider)
	View divider;

	@BindView(R.id.tvMinCharacter)
    TextView tvMinCharacter;

    @BindView(R.id.tvSerialNoWarning)
    TextView tvSerialNoWarning;

	/**
	 * Holds 50 until wrapView replaces it with getMaxValidLength(); both the LengthFilter and the
	 * "n/max" counter read it.
	 */
	int maxCharLength = 50;

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		    Logger.log("text value changed");
			// The counter update and refresh happen only when a listener was supplied.
			if (listener != null) {
			    updateCharCount(s.length());
				listener.onRefresh();
			}
		}
	};

	/**
	 * Takes the largest entry of the valid-length list, otherwise a positive max input length,
	 * otherwise 50; for valid lengths {10, 12, 15} it returns 15.
	 */
	private int getMaxValidLength() {

        if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
            int maxLength = 0;
            for (int length : deviceField.getValidLength()) {
                if (length > maxLength) {
                    maxLength = length;
                }
            }
            return maxLength;
        }else if(deviceField.getMaxInputLength()>0){
            return deviceField.getMaxInputLength();
        }
        return 50;
    }

	/**
	 * Only registered when the field asks for a character count, so the counter shows while
	 * focused and hides on blur.
	 */
	private void onFocusChanged(View view, boolean focused) {
        if (focused) {
            updateCharCount(etValue.getText().length());
        } else {
            tvMinCharacter.setVisibility(View.GONE);
        }
    }

	private void updateCharCount(int length) {
	    // Visibility is re-evaluated on every update; for example, typing 7 characters with a
	    // maximum of 15 shows "7/15".
	    tvMinCharacter.setVisibility(deviceField.isDisplayCharLength() ? View.VISIBLE : View.GONE);
        tvMinCharacter.setText(String.format("%d/%d", length, maxCharLength));
    }

	public TextField(DeviceDetailField deviceDetailField, FormField response, Context context, FieldListener listener, boolean isEnabled, boolean isEditable) {
		super(deviceDetailField, response, context, R.layout.ser_item_text_field, listener, isEnabled, isEditable);
	}

	@Override
	protected void initView()
	{

	}

	@Override
	protected HashMap<String,Object> applyValues(HashMap<String,Object> values) {
		if (enabled) {
		    if(editable) {
                String value = etValue.getText().toString().trim();
                // A null stored value counts as "", so both sides are compared after trimming.
                String oldValue = Optional.orElse(deviceField.getValue(), "").get().trim();
                // Only changed values are written; a stored " AB1 " and typed "AB1" add no entry.
                if(!value.equals(oldValue)) {
                    values.put(deviceField.getField(),value);
                }

            }
		}
		return values;
	}

	@Override
	protected View wrapView(View view) {
        // Must run before the filters and counter below, which read maxCharLength.
        maxCharLength = getMaxValidLength();
		tvTitle.setText(deviceField.getDisplayText());
		// The value is set before the watcher is attached, so the initial value does not trigger
		// onRefresh.
		etValue.setText(deviceField.getValue());
		tvDescription.setText(deviceField.getFieldDescription());
		tvDescription.setVisibility(!TextUtils.isEmpty(deviceField.getFieldDescription())?View.VISIBLE:View.GONE);
		etValue.setEnabled(editable&&enabled);
        // The divider is hidden for editable, enabled rows and in the minimal list style.
        divider.setVisibility((editable&&enabled) || FeatureFlags.minimalListStyle ? View.GONE:View.VISIBLE);
		etValue.setHint(deviceField.getPlaceHolderText());
		etValue.addTextChangedListener(textWatcher);
		etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharLength) {
		}});

		if (deviceField.getType().equals("Text")) {
			etValue.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (deviceField.getType().equals("AlphaNumeric")) {
            // setFilters replaces the earlier array, so the length limit is added again next to
            // the letter-or-digit filter.
            etValue.setFilters(new InputFilter[]{AppHelper.letterOrDigitFilter, new InputFilter.LengthFilter(maxCharLength) {
            }});
		} else if (deviceField.getType().equals("Number")) {
			etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (deviceField.getType().equals("Regex")) {
            // Also replaces all filters, so the length filter is repeated here.
            etValue.setFilters(new InputFilter[]{AppHelper.regexFilter("[^<>]*$"), new InputFilter.LengthFilter(maxCharLength){}});
        }

        // The warning needs the feature flag, a case-insensitive match on the field name, and an
        // editable, enabled row.
        if(FeatureFlags.showSerialNumberWarning && deviceField.getField().equalsIgnoreCase("DownloadedDeviceUniqueKey") && editable && enabled) {
            tvSerialNoWarning.setVisibility(View.VISIBLE);
            tvSerialNoWarning.setText(context.getString(R.string.serial_number_warning));
        } else {
            tvSerialNoWarning.setVisibility(View.GONE);
        }

        if(deviceField.isDisplayCharLength()){
            etValue.setOnFocusChangeListener((view1, hasFocus) -> onFocusChanged(view1, hasFocus));
        }else {
            tvMinCharacter.setVisibility(View.GONE);
        }

		return super.wrapView(view);
	}

    @Override
    protected void onInvalid() {
        // Shows the field's own error message and moves focus back to the input.
        showToast(deviceField.getValidationErrorMsg());
        etValue.requestFocus();
    }

	@Override
	protected boolean validateRequired() {
		// A required field needs non-blank text that also passes isInputValid.
		return hasValue() && isInputValid();
	}

	@Override
	protected boolean validateOptional() {
		// An optional field may be blank, because isInputValid accepts empty text.
		return isInputValid();
	}

	@Override
	protected boolean hasValue() {
		return !TextUtils.isEmpty(etValue.getText().toString().trim());
	}

	/**
	 * Starts from true and ANDs in each rule; read-only fields and blank text always pass.
	 */
	protected boolean isInputValid() {
		boolean flag = true;

		if(editable) {
			String value = etValue.getText().toString().trim();

			if (!TextUtils.isEmpty(value)) {
				// The length checks count the raw EditText length, spaces included, while the
				// later checks use the trimmed value.
				if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
					// A valid-length list must contain the exact length; with {10, 12}, 11
					// characters fail.
					flag = ArrayUtils.contains(deviceField.getValidLength(), etValue.length());
				} else if (deviceField.getMaxInputLength() > 0 && etValue.length() > deviceField.getMaxInputLength()) {
                    flag = false;
                }

				if(deviceField.getBeginsWith()!=null && deviceField.getBeginsWith().size()>0) {

					// valid when the value starts with any of the allowed prefixes
					boolean begins = false;

					for (String str: deviceField.getBeginsWith()) {
						begins = begins || value.startsWith(str);
					}

					flag = flag && begins;
				}

				// Number fields must contain digits only after trimming.
				if (deviceField.getType().equals("Number")) {
					flag &= TextUtils.isDigitsOnly(value);
				}

				// A PinCode field is matched against the substring regex when one is configured,
				// otherwise against the full pincode regex, and is not checked if neither exists.
				if ("PinCode".equalsIgnoreCase(deviceField.getField())) {
					String pinCodeSubstringRegex = AppConfigHelper.getPincodeSubstringRegex();
					if (!TextUtils.isEmpty(pinCodeSubstringRegex)) {
						flag &= value.matches(pinCodeSubstringRegex);
					} else {
						String pinCodeRegex = AppConfigHelper.getPincodeRegex();
						if (!TextUtils.isEmpty(pinCodeRegex)) {
							flag &= value.matches(pinCodeRegex);
						}
					}
				}
			}
		}

		return flag;
	}
}
