/*
 * Adds, edits or shows one saved address on a single screen. Intent extras seed consumerAddress
 * and its location parts. initView gets address fields and states from AddressFormPresenter and,
 * once both are cached, builds a dynamic form into llEditFields; it runs again when onResult
 * reports state codes or SearchAreaActivity returns a location. Saving checks the type, landmark,
 * form and state, then copies the form values into consumerAddress. It then hands the address to
 * AddressPresenter to add or update it, or in the plan purchase flow first checks eligible states
 * and asks the presenter to validate it.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import address.AddressFormPresenter;
import address.AddressPresenter;
import address.AddressView;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.EventBus;
import app.config.PlanHelper;
import app.devicedetails.fields.FieldFactory;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;
import app.plan.ActivationListener;

import app.config.FeatureFlags;

import app.di3.ActivityInjector;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.common.CommonActivityResult;

import mvp.BaseView;

public class EditPlaceActivity extends BaseActivity implements AddressView, FieldListener, ActivationListener {
    /**
     * Empty until the intent address or a type button sets it; updatePlace refuses to save while
     * it is empty, and saveAddress writes it onto the address.
     */
    private String addressType = "";
    private ConsumerAddress consumerAddress;
    /**
     * Defaults to true and is recomputed from flow2 only in updateTitleView; it picks add or
     * update in saveAddress and the screen name sent with every tracked click.
     */
    private boolean isEditMode = true;
    /**
     * Taken from the intent address; when true the screen is read-only: fields are not editable,
     * save and delete are hidden, and updatePlace returns at once.
     */
    boolean isUneditable = false;
    /**
     * Chooses the back icon and exit animation: arrow and slide to the right when true, cross and
     * slide down otherwise.
     */
    private boolean isPushed = false;
    private int addressRank;
    private String flow2;
    /**
     * lat, lng, regionCode and landmark are held apart from consumerAddress, filled from the
     * intent address or an area search, and written onto it only in saveAddress.
     */
    private String lat;
    private String lng;
    private String regionCode;
    private String landmark;
    /**
     * Created lazily by validateLocation; it keeps the loaded address fields and states between
     * initView calls and also maps form values onto the address and checks its state.
     */
    private AddressFormPresenter presenter;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * AndroidX result registration requires; its callback is attached in setupActivityResult.
     */
    private final CommonActivityResult<Intent, ActivityResult> activityResultLauncher = CommonActivityResult.registerActivityForResult(this);
    /**
     * State ids allowed in the plan purchase flow; updatePlace stops with an unavailable dialog
     * when the chosen state id is not among them.
     */
    private int[] eligibleStateIds;
    private boolean isPlanPurchaseFlow;
    /**
     * Passed unchanged to presenter.validateAddress in the plan purchase flow.
     */
    private ArrayList<PlanPurchaseConsumerAddressParams> requiredPaymentParams;
    /**
     * Built by loadFields, so it stays null until a form is loaded, which needs consumerAddress to
     * be non-null.
     */
    private FormField fieldForm;


    @BindView(R.id.homeButton) Button homeButton;
    @BindView(R.id.officeButton) Button officeButton;
    @BindView(R.id.othersButton) Button othersButton;
    @BindView(R.id.btnAddPlace) Button btnAddPlace;
    @BindView(R.id.llSearchAddress) LinearLayout llSearchAddress;
    @BindView(R.id.tvAreaName) TextView tvArea;
    @BindView(R.id.tvDeleteAddress) TextView tvDeleteAddress;
    @BindView(R.id.tvTitleAddPlace) TextView tvTitleAddPlace;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.llEditFields) LinearLayout llEditFields;

    /**
     * Used for the add, update and delete calls; this class never assigns it, so it must be set
     * before a save or delete happens.
     */
    AddressPresenter addressService;
    ArrayList<DeviceDetailField> deviceFields;

    /**
     * Presenter callback dispatched on an action name; a null or empty action is ignored.
     * "getStateCodes" runs initView again so the form is built once states exist.
     * "validate_address" ends the plan-purchase save: a failed check shows the address preview
     * with an invalid-address message, otherwise saving goes ahead.
     */
    @Override
    public void onResult(String action, HashMap<String, Object> response) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "getStateCodes":
                initView();
                break;
            case "validate_address":
                hideProgress();
                if (response == null) {
                    return;
                }
                boolean isAddressValidationFailed = (boolean) response.get("address_validation_failed");
                ConsumerAddress address = (ConsumerAddress) response.get("ConsumerAddress");
                if (isAddressValidationFailed) {
                    presenter.showAddressDialog(presenter.getAddressPreview(address), activityContext.getString(R.string.invalid_address));
                    return;
                }
                saveAddress(address);
                break;
        }
    }

    /**
     * Writes the type, consumer id and the separately held location parts onto the consumerAddress
     * field, then adds it in add mode and updates it in edit mode.
     */
    private void saveAddress(ConsumerAddress address) {
        consumerAddress.setAddressType(addressType);
        consumerAddress.setConsumerID(sessionComponent.getConsumerId());
        consumerAddress.setLat(this.lat);
        consumerAddress.setLng(this.lng);
        consumerAddress.setRegionCode(regionCode);
        consumerAddress.setLandmark(this.landmark);
        if (!isEditMode) {
            addressService.addAddress(consumerAddress);
        } else {
            addressService.updateAddress(consumerAddress);
        }
    }

    /**
     * Only in compact style: accent ripple background when the form is complete and editable,
     * unselected border otherwise.
     */
    private void updateAddButtonBackground(boolean formState) {
        if (FeatureFlags.compactStyle) {
            btnAddPlace.setBackground(formState ? ContextCompat.getDrawable(activityContext, R.drawable.accent_button_ripple) : ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_border_unselected));
        }
    }

    @Override
    public void refresh() {
        EventBus.post("updatedPlaces", consumerAddress);
    }

    /**
     * Returns the given address to the caller as the "ConsumerAddress" extra with RESULT_OK, then
     * closes with the exit animation chosen by isPushed.
     */
    @Override
    public void showAddress(ConsumerAddress consumerAddress) {
        Intent intentResult = new Intent();
        intentResult.putExtra("ConsumerAddress", consumerAddress);
        setResult(RESULT_OK, intentResult);
        exitActivity();
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectEditPlaceActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        btnAddPlace.setEnabled(isEnabled);
    }

    @Override
    protected String getScreenName() {
        return isEditMode ? "Edit Address" : "Add Address";
    }

    // Requests address fields (and states when mandatory) if missing; true once everything is loaded
    private boolean validateLocation() {
        // The first call creates the presenter and registers this activity as its listener and
        // view; later calls reuse it and whatever it has already loaded.
        if (presenter == null) {
            presenter = new AddressFormPresenter(this, sessionComponent);
            presenter.setResponseListener(this);
            presenter.setView(this);
        }
        // Missing fields start a country fetch and report not ready, so the form is built only on
        // a later initView call.
        if (presenter.getAddressFields() == null || presenter.getAddressFields().isEmpty()) {
            presenter.fetchCountries(null);
            return false;
        }
        // States are needed only when the presenter marks them mandatory, so a country without
        // mandatory states passes even with an empty state list.
        if (presenter.isStateMandatory()) {
            if (presenter.getStates() == null || presenter.getStates().isEmpty()) {
                presenter.fetchStates(null);
                return false;
            }
        }
        return true;
    }

    private void updateTitleView() {
        // Add mode only when flow equals "AddAddress" ignoring case: "addaddress" gives add, while
        // null or "Edit" gives edit.
        isEditMode = !(flow2 != null && flow2.equalsIgnoreCase("AddAddress"));

        // Read-only wins over both modes: the title becomes plain Address, delete and save are
        // hidden and the area text stops taking clicks.
        if (isUneditable) {
            tvTitleAddPlace.setText(R.string.address);
            tvDeleteAddress.setVisibility(View.GONE);
            btnAddPlace.setVisibility(View.GONE);
            tvArea.setClickable(false);
        } else if (isEditMode) {
            tvTitleAddPlace.setText(R.string.edit_address);
            // Delete is offered in edit mode except during the plan purchase flow.
            tvDeleteAddress.setVisibility(isPlanPurchaseFlow ? View.GONE : View.VISIBLE);
        } else {
            tvTitleAddPlace.setText(R.string.add_address);
            // INVISIBLE rather than GONE keeps the space of the delete label in the layout.
            tvDeleteAddress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns without touching the layout if the presenter has no fields or gives back no field
     * list for this address.
     */
    private void loadFields(ConsumerAddress address) {
        if (presenter.getAddressFields() == null) {
            return;
        }
        deviceFields = presenter.getDeviceDetailFields(activityContext, address, isPlanPurchaseFlow);
        if (deviceFields == null || deviceFields.isEmpty()) {
            return;
        }
        if (isUneditable) {
            for (DeviceDetailField field : deviceFields) {
                field.setEditable(false);
            }
        }
        fieldForm = FieldFactory.createFields(this, deviceFields, this, true, true, !isPlanPurchaseFlow, 2);
        // The "State" field gets the presenter's state names as its choices.
        fieldForm.setOptions("State", presenter.getStateNames());
        // Clearing first matters because initView can run again, for example after an area search,
        // and would otherwise add a second copy of the form.
        llEditFields.removeAllViews();
        fieldForm.addToLayout(llEditFields);
        // Sets the save button's first visibility from the new form's completeness.
        onRefresh();
    }

    /**
     * Nothing is shown until consumerAddress exists; in an add flow without an intent address that
     * happens only after onLocationResult creates one.
     */
    private void populateForm() {
        if (consumerAddress == null) {
            return;
        }
        tvArea.setText(this.landmark);
        loadFields(consumerAddress);
        // These calls pass a null view to the tracking call. An empty or unknown type selects
        // Home, which overwrites addressType; in compact style nothing is selected, so an empty
        // type stays empty and updatePlace asks for one.
        switch (addressType) {
            case "Home":
                onHomeClick(null);
                break;
            case "Office":
                onOfficeClick(null);
                break;
            case "Other":
                onOthersClick(null);
                break;
            default:
                if (!FeatureFlags.compactStyle) {
                    onHomeClick(null);
                }
        }
    }

    /**
     * Missing extras fall back to defaults: rank 0, not pushed, not plan purchase, and null flow,
     * address, state ids and params.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerAddress = intent.getParcelableExtra("ConsumerAddress");
        addressRank = intent.getIntExtra("AddressRank", 0);
        isPushed = intent.getBooleanExtra("isPushed", false);
        flow2 = intent.getStringExtra("flow");
        if (consumerAddress != null) {
            // An address with an empty type keeps the current "" value.
            if (!TextUtils.isEmpty(consumerAddress.getAddressType())) {
                addressType = consumerAddress.getAddressType();
            }
            this.lat = consumerAddress.getLat();
            this.lng = consumerAddress.getLng();
            this.regionCode = consumerAddress.getRegionCode();
            this.landmark = consumerAddress.getLandmark();
            isUneditable = consumerAddress.isUneditable();
        }
        this.eligibleStateIds = intent.getIntArrayExtra("eligible_state_id");
        this.isPlanPurchaseFlow = intent.getBooleanExtra("IsPlanPurchaseFlow", false);
        requiredPaymentParams = intent.getParcelableArrayListExtra("requiredPaymentParamsLIST");
    }

    /**
     * Cancelled results and results without an address are ignored. Otherwise the location parts
     * go to this screen's fields and state, zip, pin and city go onto consumerAddress, which is
     * created if missing; initView then rebuilds the form with them.
     */
    private void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            ConsumerAddress location = data.getParcelableExtra("ConsumerAddress");
            if (location == null) {
                return;
            }
            this.landmark = location.getLandmark();
            this.lat = location.getLat();
            this.lng = location.getLng();
            this.regionCode = location.getRegionCode();
            if (consumerAddress == null) {
                consumerAddress = new ConsumerAddress();
            }
            consumerAddress.setState(location.getState());
            consumerAddress.setStateId(location.getStateId());
            consumerAddress.setZipcode(location.getZipcode());
            consumerAddress.setPincode(location.getPincode());
            consumerAddress.setCity(location.getCity());
            initView();
        }
    }

    private void updateBackIcon() {
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
        }
    }

    @Override
    @OnClick(R.id.ivBack)
    public void exitActivity() {
        // finish comes first, and overridePendingTransition right after it sets the closing
        // animation: slide out to the right when pushed, slide down otherwise.
        finish();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Called from onCreate, onResult and onLocationResult; the form is built only once the
     * presenter's data is ready, and each call attaches the result callback again.
     */
    public void initView() {
        if (validateLocation()) {
            populateForm();
            AppHelper.bindFocusAndClick(tvArea, llSearchAddress);
        }
        setupActivityResult();
    }

    @Override
    public void onRefresh() {
        // Runs from loadFields and as the form's field listener; the save button shows only while
        // the form reports complete and the address is editable.
        boolean formState = fieldForm.isComplete() && !isUneditable;
        btnAddPlace.setVisibility(formState ? View.VISIBLE : View.GONE);
        updateAddButtonBackground(formState);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; exitActivity then applies the exit
        // animation chosen by isPushed.
        super.onBackPressed();
        exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        baseToolbar.setVisibility(View.GONE);
        // Extras must be read first, because initView uses consumerAddress and updateTitleView
        // reads flow2 and isPlanPurchaseFlow.
        readIntentExtras();
        initView();
        updateTitleView();
        updateBackIcon();
    }

    /**
     * The three type buttons act as one choice: each selects itself, clears the other two and sets
     * addressType to its own value.
     */
    @OnClick(R.id.homeButton)
    public void onHomeClick(View view) {
        Analytics.trackClick(view, getScreenName(), flow2);
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @OnClick(R.id.officeButton)
    public void onOfficeClick(View view) {
        Analytics.trackClick(view, getScreenName(), flow2);
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick(R.id.othersButton)
    public void onOthersClick(View view) {
        Analytics.trackClick(view, getScreenName(), flow2);
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    @OnClick(R.id.tvAreaName)
    void searchArea(View view) {
        Analytics.trackClick(view, getScreenName(), flow2);
        // The chosen area comes back through the callback set in setupActivityResult, which calls
        // onLocationResult.
        Intent intent = SearchAreaActivity.createIntent(activityContext, 5, 0, true, false);
        activityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick(R.id.tvDeleteAddress)
    public void setDeleteAddressClick(View view) {
        Analytics.trackClick(view, getScreenName(), flow2);
        String msg = getString(R.string.sure_want_to_delete), yes = getString(R.string.yes), no = getString(R.string.no);
        // Smaller message text in compact style, 18 instead of 24; confirming the sheet runs
        // performDelete.
        float textSize = FeatureFlags.compactStyle ? 18.0f : 24.0f;
        BottomSheetUtils.showBottomSheetWithDescriptionSize(this, "", "", msg, yes, no, true, () -> performDelete(), null, null, true, textSize);
    }

    private void setupActivityResult() {
        activityResultLauncher.setOnActivityResult(result -> onLocationResult(result));
    }

    /**
     * Checks run in order and stop at the first failure: read-only, address type, landmark, form
     * validity, then state; an invalid form returns without a toast here.
     */
    @OnClick(R.id.btnAddPlace)
    void updatePlace(View view) {
        if (isUneditable) {
            return;
        }
        Analytics.trackClick(view, getScreenName(), flow2);
        hideKeyboard();
        if (TextUtils.isEmpty(addressType)) {
            showToastMessage(getString(R.string.address_type_notValid), true);
            return;
        }
        if (TextUtils.isEmpty(this.landmark)) {
            showToastMessage(getString(R.string.landmark_notValid), true);
            return;
        }
        if (!fieldForm.isValid()) {
            return;
        }
        // Form values are copied into consumerAddress before the state check, because
        // validateState is given the address, not the form.
        for (Map.Entry<String, Object> entry : fieldForm.getValues().entrySet()) {
            presenter.setAddressValue(consumerAddress, entry.getKey(), entry.getValue());
        }
        if (!presenter.validateState(consumerAddress)) {
            showToastMessage(activityContext.getString(R.string.state_notValid), true);
            return;
        }
        // Plan purchase never saves here: an ineligible state shows the preview with an
        // unavailable message, and an eligible one goes to validateAddress, which the
        // "validate_address" case in onResult completes.
        if (isPlanPurchaseFlow) {
            if (!PlanHelper.containsInt(eligibleStateIds, consumerAddress.getStateId())) {
                presenter.showAddressDialog(presenter.getAddressPreview(consumerAddress), activityContext.getString(R.string.unavailable_instruction));
                return;
            }
            presenter.validateAddress(consumerAddress, requiredPaymentParams);
            return;
        }
        saveAddress(consumerAddress);
    }

    private void deleteAddress() {
        addressService.deleteAddress(sessionComponent.getConsumerId(), consumerAddress);
    }

    private void performDelete() {
        // The delete goes through the base activity's runNetworkDependentTask, with null as its
        // second argument.
        runNetworkDependentTask(() -> deleteAddress(), null);
    }


}
