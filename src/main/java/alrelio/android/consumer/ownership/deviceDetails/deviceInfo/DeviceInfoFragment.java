/*
 * Shows and edits one consumer product's details: tag name, model number, IMEI and serial
 * identifiers, and warranty status with its end date. initView finds the details listener and the
 * product, first from fragment arguments and then from the hosting activity. It then calls
 * resetView to rebuild every widget in read-only form, and asks the presenter for model numbers,
 * which return through setModelNames. The edit control and the warranty controls move the screen
 * into edit mode. submitDevice checks the entered identifiers and sends the presenter either a
 * full update or a tag-only update. The result comes back in showProduct, which stores the new
 * product, notifies the listener and resets the view.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.config.FeatureFlags;
import logging.Logger;
import app.di3.ActivityInjector;
import devicedetails.DeviceDetailsListener;
import deviceinfo.DeviceInfoView;
import app.config.AppHelper;
import app.config.DateFormats;
import app.config.EventBus;
import mvp.BaseView;
import app.map.BaseFragment;
import com.google.gson.Gson;

import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;

/**
 * Implements DeviceInfoView so the presenter can call back with progress, messages, model names
 * and the updated product, and DateCallback so the date pickers can deliver the chosen warranty
 * date to onDateSelected.
 */
public class DeviceInfoFragment extends BaseFragment implements DeviceInfoView, SelectDateFragment.DateCallback {

    @BindView(R.id.ivCalender)
    ImageView ivCalender;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tvInWaranty)
    TextView tvInWaranty;
    @BindView(R.id.tvWarrantyTillDate)
    TextView tvWarrantyTillDate;
    @BindView(R.id.tvAddSerial)
    TextView tvAddSerial;
    @BindView(R.id.tvInWarantyDisclaimer)
    TextView tvInWarantyDisclaimer;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.etProductTag)
    TextView etProductTag;
    @BindView(R.id.llWarrantySelector)
    LinearLayout llWarrantySelector;
    @BindView(R.id.llEditDeviceDetails)
    LinearLayout llEditDeviceDetails;
    @BindView(R.id.llModelNo)
    LinearLayout llModelNo;
    @BindView(R.id.llIMEI1)
    LinearLayout llIMEI1;
    @BindView(R.id.llIMEI2)
    LinearLayout llIMEI2;
    @BindView(R.id.tagDivider)
    View tagDivider;
    @BindView(R.id.dividerTagUnderWarranty)
    View dividerTagUnderWarranty;
    @BindView(R.id.etModelNumber)
    AutoCompleteTextView etModelNumber;
    @BindView(R.id.etProductUniqueId)
    EditText etProductUniqueId;
    @BindView(R.id.etProductAlternateKey)
    EditText etProductAlternateKey;
    @BindView(R.id.etProductSerial)
    EditText etProductSerial;
    @BindView(R.id.rlWarrantyDate)
    RelativeLayout rlWarrantyDate;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnUpdateTag)
    Button btnUpdateTag;
    /**
     * Not assigned in this class. It is used to load model numbers, check for duplicate
     * identifiers and send updates, and it is destroyed in onDestroy when non-null.
     */
    DeviceInfoPresenter deviceInfoPresenter;
    /**
     * Set to the current time when a picker opens, replaced by the picked date, and cleared by
     * resetView.
     */
    private Calendar selectedWarrantyDate;
    private ConsumerProduct consumerProduct;
    /**
     * warrantyTillIso is the date string sent to the presenter; warrantyTillText is the display
     * string, and "DDMMYY" stands for no date.
     */
    private String warrantyTillIso, warrantyTillText;
    /**
     * Gates setDateWarrantyTill. It becomes true only in the full edit branch of enterEditMode or
     * after Yes is chosen in setWarrantyStatus.
     */
    private boolean warrantyEditable = false;
    private DeviceDetailsListener detailsListener;
    /**
     * Read only in onResume. When true, the next resume clears it and rebuilds the view.
     */
    private boolean pendingReload = false;
    /**
     * Loaded from the arguments or the activity. handlePendingEditMode uses it once at the end of
     * resetView.
     */
    private boolean editMode = false;

    /**
     * Enables the tag field on its own, so the tag can be edited while setInputsEnabled(false)
     * leaves the identifier fields locked.
     */
    private void focusTagField() {
        etProductTag.setEnabled(true);
        etProductTag.requestFocus();
        showKeyboard(etProductTag);
    }

    /**
     * Skips the request when the product ID is 0. Any model list arrives later through
     * setModelNames.
     */
    private void loadDeviceDetails() {
        if (consumerProduct.getProductID() != 0) {
            deviceInfoPresenter.fetchModelNumbers(consumerProduct.getProductID());
        }
    }

    /**
     * Order matters. clearInputs wipes every field before the populate steps refill them from the
     * product, and later steps can show again the dividers hidden here. handlePendingEditMode runs
     * last, so a pending edit mode starts from a fully reset view.
     */
    private void resetView() {
        Logger.log(new Gson().toJson(consumerProduct));
        setupAddSerialPrompt();
        // Caps both IMEI fields at the product's maximum valid IMEI length. setFilters replaces
        // any filters set earlier, so repeated resets do not stack them.
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        setInputsEnabled(false);
        tagDivider.setVisibility(View.GONE);
        dividerTagUnderWarranty.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnUpdateTag.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        llWarrantySelector.setVisibility(View.GONE);
        ivCalender.setVisibility(View.GONE);
        tvInWaranty.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.VISIBLE);
        warrantyEditable = false;
        selectedWarrantyDate = null;
        warrantyTillText = "DDMMYY";
        clearInputs();
        updateWarrantyDisplay();
        populateSerial();
        populateIdentifiers();
        setupModelNumber();
        setupTagHint();
        updateEditVisibility();
        handlePendingEditMode();
    }

    /**
     * The given animation is used for the entering screen while the current one uses R.anim.stay.
     * The product and its allowed values go into the intent.
     */
    private void openSerialImeiScreen(int animation) {
        startActivity(SerialIMEIActivity.createIntentWithAllowedValues(context,
                consumerProduct, 8,
                consumerProduct.getAllowedValues()));
        overridePendingTransition(animation, R.anim.stay);
    }

    /**
     * True only when the warranty check is not valid, the product is not verified, it is not
     * engineer-verified (value not 1) and it was not app-downloaded. submitDevice uses it to
     * choose between a full update and a tag-only update.
     */
    private boolean isNewDevice() {
        return !consumerProduct.isWarrantyCheckValid() && !consumerProduct.IsVerified()
                && consumerProduct.getVerifiedByEngineer() != 1 && !consumerProduct.IsAppDownlodedDevice();
    }

    private void setAddSerialText() {
        String addUniqueNumberText = String.format(getString(R.string.add_unique_id_number),
                AppHelper.getUniqueIdLabel(consumerProduct.getProductSubCategoryID(), context));
        tvAddSerial.setText(addUniqueNumberText);
    }

    /**
     * The first matching case decides the disclaimer: an open service request, then verified, then
     * app-downloaded, then out of warranty. The final block can override this. For example, a
     * product with a non-zero service request ID that is not editable but is tag-editable first
     * has the edit icon hidden, then shown again.
     */
    private void updateEditVisibility() {
        if (consumerProduct.getConsumerServiceRequestID() != 0) {
            ivEdit.setVisibility(View.GONE);
            tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (consumerProduct.IsVerified() || consumerProduct.getVerifiedByEngineer() == 1) {
            tagDivider.setVisibility(View.VISIBLE);
            tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (consumerProduct.IsAppDownlodedDevice()) {
            dividerTagUnderWarranty.setVisibility(View.VISIBLE);
            if (!consumerProduct.IsUnderWarranty()) {
                tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
            }
        } else if (!consumerProduct.IsUnderWarranty()) {
            tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
        }

        // Tag-only products get the edit icon and the upper divider, and the under-warranty
        // divider is hidden.
        if (!consumerProduct.isEditable() && consumerProduct.isTagEditable()) {
            ivEdit.setVisibility(View.VISIBLE);
            tagDivider.setVisibility(View.VISIBLE);
            dividerTagUnderWarranty.setVisibility(View.GONE);
        }
    }

    /**
     * Only products with subcategory ID 12 keep the IMEI rows. For those, a saved product
     * (non-zero ConsumerProductID) with brand ID 4 keeps only the first IMEI row.
     */
    private void populateIdentifiers() {
        if (!TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            etProductUniqueId.setText(consumerProduct.getProductUniqueID());
        }
        if (!TextUtils.isEmpty(consumerProduct.getAlternateUniqueKey())) {
            etProductAlternateKey.setText(consumerProduct.getAlternateUniqueKey());
        }

        if (consumerProduct.getProductSubCategoryID() != 12) {
            etProductUniqueId.setVisibility(View.GONE);
            etProductAlternateKey.setVisibility(View.GONE);
            llIMEI1.setVisibility(View.GONE);
            llIMEI2.setVisibility(View.GONE);
        } else if (consumerProduct.getConsumerProductID() != 0
                && consumerProduct.getBrandID() == 4) {
            etProductAlternateKey.setVisibility(View.GONE);
            llIMEI2.setVisibility(View.GONE);
        }
    }

    private void clearInputs() {
        etProductTag.setText("");
        etModelNumber.setText("");
        etProductUniqueId.setText("");
        etProductAlternateKey.setText("");
        etProductSerial.setText("");
        // The warranty date text goes back to the DD_MM_YY resource; updateWarrantyDisplay may
        // replace it afterwards.
        tvWarrantyTillDate.setText(getString(R.string.DD_MM_YY));
    }

    /**
     * When the model row is hidden, the keyboard action of the second identifier field is set to
     * Done.
     */
    private void setupModelNumber() {
        if (consumerProduct.isShowModelNumber()) {
            llModelNo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(consumerProduct.getModelNo())) {
                etModelNumber.setText(consumerProduct.getModelNo());
            }
        } else {
            etProductAlternateKey.setImeOptions(EditorInfo.IME_ACTION_DONE);
            llModelNo.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses where the serial comes from. A saved brand-4 product uses the alternate unique key;
     * any other product uses the downloaded-device key. If subcategory is not 12 and the field is
     * still empty, the product unique ID fills it. For example, a non-12 product with no
     * downloaded key shows its unique ID here.
     */
    private void populateSerial() {
        if (consumerProduct.isWarrantyCheckValid()) {
            tagDivider.setVisibility(View.VISIBLE);
        }
        if (consumerProduct.getConsumerProductID() != 0
                && consumerProduct.getBrandID() == 4) {
            if (!TextUtils.isEmpty(consumerProduct.getAlternateUniqueKey())) {
                etProductSerial.setText(consumerProduct.getAlternateUniqueKey());
            }
        } else {
            if (!TextUtils.isEmpty(consumerProduct.getDownloadedDeviceUniqueKey())) {
                etProductSerial.setText(consumerProduct.getDownloadedDeviceUniqueKey());
            }
        }
        if (consumerProduct.getProductSubCategoryID() != 12
                && TextUtils.isEmpty(etProductSerial.getText().toString())) {
            etProductSerial.setText(consumerProduct.getProductUniqueID());
        }
    }

    /**
     * Falls back to "Phone" when the subcategory or its name is null, so the hint always has a
     * noun.
     */
    private void setupTagHint() {
        String tagHint = consumerProduct.getProductSubCategory() != null
                && consumerProduct.getProductSubCategory().getProductSubCategory() != null
                ? consumerProduct.getProductSubCategory().getProductSubCategory()
                : "Phone";
        etProductTag.setHint(getString(R.string.eg_my_phone, tagHint));
        if (!TextUtils.isEmpty(consumerProduct.getTagName())) {
            etProductTag.setText(consumerProduct.getTagName());
        }
    }

    /**
     * Clears the flag before acting, so later resets do not enter edit mode again. Unsaved
     * products, or those without a valid warranty check, edit inline. Otherwise the listener is
     * told edit mode is off and the serial/IMEI screen opens with no enter animation.
     */
    private void handlePendingEditMode() {
        if (editMode) {
            editMode = false;
            if (consumerProduct.getConsumerProductID() == 0
                    || !consumerProduct.isWarrantyCheckValid()) {
                enterEditMode();
            } else {
                if (detailsListener != null) {
                    detailsListener.setEditMode(false);
                }
                openSerialImeiScreen(R.anim.stay);
            }
        }
    }

    /**
     * Focus moves to the tag field only when enabling; disabling leaves focus where it is.
     */
    private void setInputsEnabled(boolean enabled) {
        etProductUniqueId.setEnabled(enabled);
        etProductAlternateKey.setEnabled(enabled);
        etProductSerial.setEnabled(enabled);
        etModelNumber.setEnabled(enabled);
        etProductTag.setEnabled(enabled);
        if (enabled) {
            etProductTag.requestFocus();
        }
    }

    /**
     * The label shows the warranty type, or the generic in-warranty text when the type is empty,
     * or out-of-warranty. Both date strings are recomputed only when the product is under warranty
     * and has a warranty-till value; otherwise warrantyTillIso keeps its earlier value.
     */
    private void updateWarrantyDisplay() {
        tvInWarantyDisclaimer.setVisibility(consumerProduct.IsUnderWarranty() ? View.GONE : View.VISIBLE);
        tvInWaranty.setText(consumerProduct.IsUnderWarranty()
                ? (!TextUtils.isEmpty(consumerProduct.getWarrantyType())
                ? consumerProduct.getWarrantyType()
                : getString(R.string.in_warranty))
                : getString(R.string.out_of_warranty));
        rlWarrantyDate.setVisibility(View.GONE);
        if (consumerProduct.IsUnderWarranty()
                && !TextUtils.isEmpty(consumerProduct.getWarrantyTill())) {
            warrantyTillIso = DateFormats.formatDateString(consumerProduct.getWarrantyTill(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            warrantyTillText = DateFormats.formatDateString(consumerProduct.getWarrantyTill(),
                    "dd MMM yyyy", context);
            // A date around the epoch means no real warranty date was set
            if (warrantyTillText.contains("1970")
                    || warrantyTillText.contains("1969")
                    || warrantyTillText.contains("1971")) {
                warrantyTillText = "DDMMYY";
                tvWarrantyTillDate.setText("DDMMYY");
            } else {
                tvWarrantyTillDate.setText(warrantyTillText);
                rlWarrantyDate.setVisibility(View.VISIBLE);
                // A saved brand-4 product without an active plan hides the date row, even when the
                // date is valid.
                if (consumerProduct.getConsumerProductID() != 0
                        && consumerProduct.getBrandID() == 4
                        && !consumerProduct.hasActivePlan()) {
                    rlWarrantyDate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Mirrors the Yes/No choice in the selector, date row, disclaimer and label. Choosing No
     * resets warrantyTillText to the placeholder, so choosing Yes afterwards shows "DDMMYY" until
     * a new date is picked. warrantyTillIso is left as it is, and submitDevice ignores it unless
     * Yes is selected.
     */
    private void setWarrantyStatus(boolean underWarranty) {
        btnYes.setSelected(underWarranty);
        btnNo.setSelected(!underWarranty);
        rlWarrantyDate.setVisibility(underWarranty ? View.VISIBLE : View.GONE);
        tvInWarantyDisclaimer.setVisibility(underWarranty ? View.GONE : View.VISIBLE);
        warrantyEditable = underWarranty;
        tvInWaranty.setText(underWarranty
                ? (!TextUtils.isEmpty(consumerProduct.getWarrantyType())
                ? consumerProduct.getWarrantyType()
                : getString(R.string.in_warranty))
                : getString(R.string.out_of_warranty));
        if (underWarranty) {
            tvWarrantyTillDate.setText(warrantyTillText);
        } else {
            warrantyTillText = "DDMMYY";
        }
    }

    /**
     * Acts only on saved products with a valid warranty check. Verified products show the
     * edit-details row and an unclickable prompt. Others show the add-identifier prompt, which
     * opens the serial/IMEI screen sliding in from the right.
     */
    private void setupAddSerialPrompt() {
        tvAddSerial.setVisibility(View.GONE);
        tagDivider.setVisibility(View.GONE);
        if (consumerProduct.getConsumerProductID() != 0
                && consumerProduct.isWarrantyCheckValid()) {
            tagDivider.setVisibility(View.VISIBLE);
            llModelNo.setVisibility(View.GONE);
            if (consumerProduct.IsVerified()
                    || consumerProduct.getVerifiedByEngineer() == 1) {
                llEditDeviceDetails.setVisibility(View.VISIBLE);
                tvAddSerial.setClickable(false);
            } else {
                llEditDeviceDetails.setVisibility(View.GONE);
                tvAddSerial.setVisibility(View.VISIBLE);
                setAddSerialText();
                tvAddSerial.setClickable(true);
                tvAddSerial.setOnClickListener(this::onAddSerialClicked);
            }
        }
    }

    /**
     * Checks run in a fixed order: same IMEIs, IMEI 1, IMEI 2, serial, then duplicates for IMEI 1,
     * IMEI 2 and serial. The first failure shows an error toast, focuses its field, and sends
     * nothing. Duplicate checks are skipped when AppHelper.isCurrentProduct returns true for this
     * product ID.
     */
    private void submitDevice() {
        hideKeyboard();
        if (isNewDevice()) {
            String imei1 = etProductUniqueId.getText().toString().trim();
            String serialNumber = etProductSerial.getText().toString().trim();
            String imei2 = etProductAlternateKey.getText().toString().trim();
            // Equal IMEIs are rejected only when both are non-empty.
            if (!TextUtils.isEmpty(imei1)
                    && !TextUtils.isEmpty(imei2)
                    && imei1.equals(imei2)) {
                showToastMessage(getString(R.string.both_imei_same_error), true);
                etProductUniqueId.requestFocus();
            } else if (!consumerProduct.isValidIMEI(imei1, false)) {
                String message = String.format(getString(R.string.imei_notValid),
                        getString(R.string.imei_1));
                showToastMessage(message, true);
                etProductUniqueId.requestFocus();
            } else if (!consumerProduct.isValidIMEI(imei2, false)) {
                String message = String.format(getString(R.string.imei_notValid),
                        getString(R.string.imei_2));
                showToastMessage(message, true);
                etProductAlternateKey.requestFocus();
            } else if (!TextUtils.isEmpty(serialNumber)
                    && !consumerProduct.isValidSerial(serialNumber)) {
                showToastMessage(getString(R.string.serial_notValid), true);
                etProductSerial.requestFocus();
            } else if (!AppHelper.isCurrentProduct(consumerProduct.getConsumerProductID())
                    && deviceInfoPresenter.isIdentifierInUse(consumerProduct, imei1)) {
                String message = String.format(getString(R.string.device_already_exists),
                        getString(R.string.imei_1));
                showToastMessage(message, true);
                etProductUniqueId.requestFocus();
            } else if (!AppHelper.isCurrentProduct(consumerProduct.getConsumerProductID())
                    && deviceInfoPresenter.isIdentifierInUse(consumerProduct, imei2)) {
                String message = String.format(getString(R.string.device_already_exists),
                        getString(R.string.imei_2));
                showToastMessage(message, true);
                etProductAlternateKey.requestFocus();
            } else if (!AppHelper.isCurrentProduct(consumerProduct.getConsumerProductID())
                    && deviceInfoPresenter.isIdentifierInUse(consumerProduct, serialNumber)) {
                String message = String.format(getString(R.string.device_already_exists),
                        getString(R.string.serial_number));
                showToastMessage(message, true);
                etProductSerial.requestFocus();
            } else {
                // The date argument is warrantyTillIso only when Yes is selected and the value is
                // non-null and non-empty. For example, choosing Yes without ever getting a date
                // sends DateFormats.getDefaultDateString instead.
                deviceInfoPresenter.updateDeviceDetails(consumerProduct,
                        etProductUniqueId.getText().toString().trim(),
                        etProductAlternateKey.getText().toString().trim(),
                        etModelNumber.getText().toString().trim(),
                        etProductSerial.getText().toString().trim(),
                        etProductTag.getText().toString().trim(),
                        needsTagEntry(),
                        btnYes.isSelected(),
                        btnYes.isSelected() && warrantyTillIso != null
                                && !warrantyTillIso.equals("")
                                ? warrantyTillIso
                                : DateFormats.getDefaultDateString(context));
            }
        } else {
            // Devices that are not new only update their tag and warranty, and they pass an empty
            // map.
            deviceInfoPresenter.updateDeviceTag(consumerProduct,
                    etProductTag.getText().toString().trim(),
                    needsTagEntry(),
                    btnYes.isSelected(),
                    btnYes.isSelected() && warrantyTillIso != null
                            && !warrantyTillIso.equals("")
                            ? warrantyTillIso
                            : DateFormats.getDefaultDateString(context),
                    new HashMap<>());
        }
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectDeviceInfoFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_details, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initView();
    }

    @OnClick
    public void onEditClicked(View v) {
        analytics.trackClick(v, getScreenName(), analyticsSource);
        runNetworkDependentTask(this::enterEditMode, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingReload) {
            pendingReload = false;
            resetView();
        }
    }

    /**
     * warrantyEditable is reset first, so the three tag-only cases cannot open the date picker.
     * Only the last case unlocks the warranty selector and date row, enables the identifier fields
     * unless the device was app-downloaded, and shows the full update button.
     */
    public void enterEditMode() {
        ivClose.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        warrantyEditable = false;
        if (!consumerProduct.isEditable() && consumerProduct.isTagEditable()) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
            tvInWaranty.setVisibility(View.VISIBLE);
        } else if (consumerProduct.getConsumerProductID() != 0
                && consumerProduct.isWarrantyCheckValid()) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
        } else if (consumerProduct.IsVerified()
                || consumerProduct.getVerifiedByEngineer() == 1) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
        } else {
            focusTagField();
            ivCalender.setVisibility(View.VISIBLE);
            btnYes.setSelected(consumerProduct.IsUnderWarranty());
            btnNo.setSelected(!consumerProduct.IsUnderWarranty());
            llWarrantySelector.setVisibility(View.VISIBLE);
            tvInWaranty.setVisibility(View.GONE);
            warrantyEditable = true;
            rlWarrantyDate.setVisibility(consumerProduct.IsUnderWarranty()
                    ? View.VISIBLE : View.GONE);
            if (!consumerProduct.IsAppDownlodedDevice()) {
                setInputsEnabled(true);
            }
            btnUpdate.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void hideEditDetails() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                analytics.trackClick(view, getScreenName(), analyticsSource);
                view.clearFocus();
            }
            if (detailsListener != null) {
                detailsListener.setEditMode(false);
            }
        }
        hideKeyboard();
        resetView();
    }

    @OnClick
    public void onUpdateClicked(View v) {
        analytics.trackClick(v, getScreenName(), analyticsSource);
        runNetworkDependentTask(this::submitDevice, null);
    }

    @OnClick
    public void setWarrantyStatusYes(View v) {
        analytics.trackClick(v, getScreenName(), analyticsSource);
        setWarrantyStatus(true);
    }

    @OnClick
    public void setWarrantyStatusNo(View v) {
        analytics.trackClick(v, getScreenName(), analyticsSource);
        setWarrantyStatus(false);
    }

    @OnClick
    public void setDateWarrantyTill() {
        if (warrantyEditable && getActivity() != null) {
            hideKeyboard();
            selectedWarrantyDate = Calendar.getInstance();
            if (FeatureFlags.useDateDialog) {
                SelectDateDialogFragment.newInstanceWithMinDate(this,
                                getString(R.string.device_in_warranty_till), true)
                        .show(getActivity().getSupportFragmentManager(), "selectDate");
            } else {
                SelectDateFragment.newInstanceWithMinDate(this,
                                getString(R.string.device_in_warranty_till), true)
                        .show(getActivity().getSupportFragmentManager(), "selectDate");
            }
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        selectedWarrantyDate = calendar;
        String dateText = DateFormats.formatCalendar(selectedWarrantyDate,
                "dd MMM yyyy", context);
        tvWarrantyTillDate.setText(dateText);
        warrantyTillIso = DateFormats.formatCalendar(selectedWarrantyDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT, isErrorMessage);
    }

    @Override
    public void showProduct(ConsumerProduct product) {
        if (product != null && consumerProduct != null) {
            product.setDeviceState(consumerProduct.getDeviceState());
            product.setProductConfig(consumerProduct.getProductConfig());
            product.setBrand(consumerProduct.getBrand());
            product.setProductSubCategory(consumerProduct.getProductSubCategory());
            product.setProduct(consumerProduct.getProduct());
            product.setProductDetails(consumerProduct.getProductDetails());
            this.consumerProduct = product;
            EventBus.post("deviceUpdatedWithDetails", this.consumerProduct);
            editMode = false;
            if (detailsListener != null) {
                detailsListener.onProductChanged(consumerProduct);
                detailsListener.setEditMode(false);
            }
        }
        hideEditDetails();
    }

    /**
     * The parent fragment is preferred over the activity as the listener. Arguments are read
     * first; when they give no product, the product and edit flag come from DeviceDetailsActivity.
     * If there is still no product, an error toast is shown and the view is not built.
     */
    public void initView() {
        if (getParentFragment() instanceof DeviceDetailsListener) {
            detailsListener = (DeviceDetailsListener) getParentFragment();
        } else if (getActivity() instanceof DeviceDetailsListener) {
            detailsListener = (DeviceDetailsListener) getActivity();
        }
        Bundle args = getArguments();
        if (args != null) {
            editMode = args.getBoolean("IsEditMode", false);
            consumerProduct = args.getParcelable("ConsumerProduct");
        }
        if (consumerProduct == null && getActivity() != null) {
            consumerProduct = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
            editMode = ((DeviceDetailsActivity) getActivity()).isEditMode();
        }
        if (consumerProduct == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
        } else {
            resetView();
            loadDeviceDetails();
        }
    }

    /**
     * True for products that are unsaved or lack a valid warranty check, and are neither verified
     * nor engineer-verified. The result is passed to both presenter update calls.
     */
    private boolean needsTagEntry() {
        return (consumerProduct.getConsumerProductID() == 0
                || !consumerProduct.isWarrantyCheckValid())
                && !consumerProduct.IsVerified()
                && consumerProduct.getVerifiedByEngineer() != 1;
    }

    @Override
    public void setModelNames(ArrayList<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1,
                list);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.setOnTouchListener(this::showModelDropdown);
    }

    /**
     * Returns false so the touch still reaches the field's normal handling, such as placing the
     * cursor.
     */
    private boolean showModelDropdown(View view, MotionEvent event) {
        etModelNumber.showDropDown();
        return false;
    }

    private void onAddSerialClicked(View ignoredView) {
        openSerialImeiScreen(R.anim.enter_from_right);
    }

    @Override
    public void onDestroy() {
        if (deviceInfoPresenter != null) {
            deviceInfoPresenter.destroy();
        }
        super.onDestroy();
    }
}
