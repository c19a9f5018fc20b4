/*
 * Forms a singly linked chain of form fields in which each field holds the previously created one
 * in next, and a NullFormField ends the chain. Calls keyed by name (setOptions, setValue,
 * setVisibility) stop at the field whose name matches and pass down the chain otherwise.
 * Whole-chain calls (addToLayout, isValid, isComplete, getValues) recurse into next first and then
 * add this field's part, so calling the head covers every field. Subclasses inflate and bind their
 * layout in initView, and they supply validation, value checks and value export.
 */
package app.devicedetails.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.AppHelper;

import list.holder.ViewItemClickListener;

import logging.Logger;

import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.base.sdk.util.Optional;

public abstract class AbstractFormField implements FormField {
    /**
     * Expected to be non-null; the chain ends in a NullFormField, which ends the recursion.
     */
    protected FormField next;
    protected View view;
    protected Context context;
    protected FieldListener listener;
    protected DeviceDetailField deviceField;
    /**
     * required needs both the mandatory flag and popup; enabled is taken directly from the mfe
     * argument.
     */
    protected boolean required, editable, enabled;
    protected ViewItemClickListener valueListener;


    public AbstractFormField(DeviceDetailField deviceField, FormField next, Context context,
                             int layoutRes, FieldListener listener, boolean mfe, boolean popup) {

        this.deviceField = deviceField;
        this.next = next;
        editable = Optional.orElse(deviceField.isEditable(), false).get();
        // For example, a mandatory field built with popup false is not required, so it is
        // validated with validateOptional and isComplete skips hasValue.
        required = Optional.orElse(deviceField.isMandatory(), false).get() && popup;
        enabled = mfe;
        // Inflating with a null parent means the root's layout parameters are not applied when it
        // is inflated; the view is attached later in addToLayout.
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        this.context = context;
        this.listener = listener;

        // Binding happens before initView so that subclasses can use their bound views in
        // initView.
        ButterKnife.bind(this, view);
        initView();

    }

    @Override
    public void setOptions(String field, ArrayList<String> options) {
        // Empty names or options return at once, so no field in the chain receives them.
        if (TextUtils.isEmpty(field) || options == null || options.isEmpty()) return;
        // A field with a matching name ends the walk; any other name passes down the chain.
        if (!deviceField.getField().equals(field)) {
            next.setOptions(field, options);
        }
    }

    @Override
    public void setValue(String name, ViewItemClickListener valueListener) {
        if (!TextUtils.isEmpty(name) && valueListener != null) {
            if (deviceField.getField().equals(name)) {
                this.valueListener = valueListener;
            } else {
                next.setValue(name, valueListener);
            }
        }
    }

    @Override
    public void addToLayout(ViewGroup layout) {
        // The recursion runs first, so the innermost field is added first. For fields created A,
        // B, C the chain is C→B→A→Null; Null clears the layout, and then A, B and C are added in
        // creation order.
        next.addToLayout(layout);
        layout.addView(wrapView(view));
        // Hidden fields are still added to the layout but set to GONE, so setVisibility can show
        // them later.
        view.setVisibility(deviceField.isHidden() ? View.GONE : View.VISIBLE);
        Logger.debug(String.format("Field : %s  Hidden : %s  Visibility : %s",
                deviceField.getField(), deviceField.isHidden(),
                view.getVisibility() == View.VISIBLE));

    }

    @Override
    public void setVisibility(String name, int visibility) {
        if (!TextUtils.isEmpty(name)) {
            if (deviceField.getField().equals(name)) {
                view.setVisibility(visibility);
            } else {
                next.setVisibility(name, visibility);
            }
        }
    }

    @Override
    public final boolean isValid() {
        // Both checks always run with no short-circuit, so every invalid field in the chain gets
        // its onInvalid call.
        boolean childValidation = next.isValid();
        boolean valid;

        if (required) {
            valid = validateRequired();
        } else {
            valid = validateOptional();
        }


        boolean isValid = childValidation && valid;
        if (!valid) onInvalid();

        Logger.debug(String.format("Field : %s ChildValidation : %s OwnValidation : %s IsValid : %s",
                deviceField.getField(), childValidation, valid, isValid));

        return isValid;
    }

    /**
     * method to add on invalid input by user
     * like showing error or focus on field
     */
    protected abstract void onInvalid();

    /**
     * method to validate field when required
     *
     * @return valid - boolean
     */
    protected abstract boolean validateRequired();

    /**
     * method to validate field when optional
     *
     * @return valid - boolean
     */
    protected abstract boolean validateOptional();

    /**
     * method to show toast message
     *
     * @param message - String
     */
    protected void showToast(String message) {
        // Empty or null messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            AppHelper.showToast(context, message, Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    public boolean isComplete() {
        // Optional fields always count as complete; a required field counts only when hasValue is
        // true and every field further down is complete too.
        return next.isComplete() && (!required || hasValue());
    }

    /**
     * method to check value is present in field or not
     *
     * @return hasValue - boolean
     */
    protected abstract boolean hasValue();

    @Override
    public final HashMap<String, Object> getValues() {
        // applyValues receives the map already filled by the fields further down the chain, so it
        // can add entries to it or overwrite them.
        HashMap<String, Object> values = Optional.orElse(next.getValues(), new HashMap()).get();
        return applyValues(values);
    }


    /**
     * method to apply value to the field
     *
     * @param values - HashMap<String, Object>
     * @return values - HashMap<String, Object>
     */
    protected abstract HashMap<String, Object> applyValues(HashMap<String, Object> values);


    /**
     * method to perform initialization tasks
     */
    protected abstract void initView();

    /**
     * method to wrap view with any other views
     *
     * @param view - view
     * @return decorated view
     */
    protected View wrapView(View view) {
        // The default adds no wrapper; subclasses override this to decorate the view before it is
        // added.
        return view;
    }

}
