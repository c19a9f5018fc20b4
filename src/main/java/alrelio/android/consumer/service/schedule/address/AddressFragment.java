/*
 * Lets the user review or edit the pickup address of a consumer service request, or its separate
 * delivery address, and then routes to the next screen according to the request's service type.
 * onViewCreated sizes the tag row, reads the arguments and registers the result callbacks.
 * readArguments copies the request's address fields into a ConsumerAddress and calls initView,
 * which waits for AddressFormPresenter to load countries and states before building the dynamic
 * form. Saving validates the form and writes its values into the active address; delivery mode
 * first checks serviceability through the presenter, and a confirmation sheet leads to
 * showAddress. The localExtras bundle is the shared state: every change to the request or the
 * product is written back into it before it is handed to the next fragment or activity.
 */
package alrelio.android.consumer.service.schedule.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.devicedetails.fields.FieldFactory;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.plan.ActivationListener;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.EventBus;

import address.AddressFormPresenter;

import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import video.VideoRecorder;

import service.mode.ServiceModeView;

import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;

/**
 * Acts as its own BaseView, receiving service-mode results from the injected presenter and field
 * changes from the dynamic form.
 */
public class AddressFragment extends BaseFragment implements ServiceModeView, FieldListener, ActivationListener {

    /**
     * Tag row containers; configureTagLayout measures the two inner ones to choose the outer one's
     * orientation.
     */
    @BindView(R.id.llPlaceTag1)
    LinearLayout llPlaceTag1;
    @BindView(R.id.llPlaceTag2)
    LinearLayout llPlaceTag2;
    @BindView(R.id.llPlaceTag)
    LinearLayout llPlaceTag;
    /**
     * Argument keys shared by newInstance and readArguments; the extras bundle is nested under its
     * own key rather than merged into the arguments.
     */
    private static final String KEY_DELIVERY_ADDRESS = "isDeliveryAddress";
    private static final String KEY_CHANGE_DELIVERY_ADDRESS = "isChangeDeliveryAddress";
    private static final String KEY_LOCAL_EXTRAS = "localExtras";
    /**
     * Rebuilt from addressHelper on each loadDynamicFields pass for whichever address is shown.
     */
    ArrayList<DeviceDetailField> deviceFields;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    /**
     * Stays null until a tag is chosen, and saveAddress refuses an empty value; onViewCreated
     * presets "Other" when FeatureFlags.enabled is false.
     */
    private String addressType = null;
    /**
     * Set when navigation in showAddress throws; onResume retries that navigation once and clears
     * the flag.
     */
    private boolean pendingPop = false;
    /**
     * Created lazily in ensureAddressHelper and reused on every later initView pass.
     */
    private AddressFormPresenter addressHelper;
    @BindView(R.id.llEditFields)
    LinearLayout llEditFields;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    /**
     * Null until loadDynamicFields builds it, yet onRefresh and saveAddress dereference it
     * directly.
     */
    private FormField dynamicForm;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;
    private ConsumerProduct consumerProduct;
    /**
     * Built field by field from the request in readArguments, so edits reach the request only
     * through updateServiceRequestAddress.
     */
    private ConsumerAddress serviceAddress;
    /**
     * Comes from the request and may be null; in the pickup flow saveAddress makes it the same
     * object as serviceAddress.
     */
    private ConsumerAddress deliveryAddress;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Injected through inject; it saves locations, fetches service modes and is detached in
     * onDestroy.
     */
    AddressPresenter presenter;

    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;

    private InvoiceForClaimArguments claimArguments;
    private boolean proofOfDamageShown;
    private boolean deliveryAddressMode;
    /**
     * When true, a successful save pops the back stack instead of running proceedToNextStep.
     */
    private boolean changeDeliveryMode;
    /**
     * Toggled by cbClicked; initView copies it onto the checkbox, and showConfirmDialog and
     * updateSaveButtonText read it.
     */
    private boolean deliveryChecked = false;
    /**
     * Read from extras; it gates the delivery checkbox row and decides the save button label.
     */
    private boolean changeDeliveryAllowed;
    /**
     * Shared bundle passed on to every following screen; each changed parcelable is removed and
     * put back so those screens receive the update.
     */
    private Bundle localExtras;
    private String serviceCategory;
    /**
     * Registered when the fragment is constructed; its result handler is attached later in
     * registerResultCallbacks.
     */
    private final CommonActivityResult<Intent, ActivityResult> searchAreaLauncher = CommonActivityResult.registerActivityForResult(this);
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_add_service_address, container, false);
    }
    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectAddressFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean show) {
        // Routes presenter messages into the shared short toast helper.
        alrelioToast(message, Toast.LENGTH_SHORT, show);
    }



    /**
     * Handed to the VideoRecorder for the proof-of-damage step; its result arrives in onVideoResult.
     */
    private final CommonActivityResult<Intent, ActivityResult> videoLauncher = CommonActivityResult.registerActivityForResult(this);
    /**
     * Computed in readArguments; when true, saving skips form validation and confirming reuses the
     * current address without calling saveLocation.
     */
    boolean addressUneditable = false;

    /**
     * Compares the natural widths of the two tags against the screen. For example, with a 1080 px
     * screen, a 400 px first tag and a 168 px end margin, 512 px remain, so a 600 px second tag
     * stacks the row vertically.
     */
    private void configureTagLayout() {
        // measure(0, 0) passes UNSPECIFIED specs, so each layout reports the width its content
        // wants.
        llPlaceTag1.measure(0, 0);
        llPlaceTag2.measure(0, 0);

        int w1 = llPlaceTag1.getMeasuredWidth();
        int w2 = llPlaceTag2.getMeasuredWidth();

        int marginEnd = getResources().getDimensionPixelOffset(R.dimen._64dp);
        int availableWidth = ActivityUtilsKt.getScreenWidth() - w1 - marginEnd;
        int paddingTopBottom = getResources().getDimensionPixelOffset(R.dimen._32dp);
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen._8dp);
        if (w2 > availableWidth) {
            llPlaceTag.setOrientation(LinearLayout.VERTICAL);
        } else {
            llPlaceTag.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (FeatureFlags.enabled){
            llPlaceTag.setPadding(paddingTopBottom, paddingBottom, paddingTopBottom,paddingBottom);
        }

    }
    /**
     * Maps a stored tag onto the three buttons and addressType; any unrecognised tag leaves the
     * selection untouched.
     */
    private void selectAddressType(String addressTag) {
        if (addressTag != null) {
            switch (addressTag) {
                case "Office":
                    onOfficeClick();
                    break;
                case "Home":
                    onHomeClick();
                    break;
                case "Other":
                    onOthersClick();
                    break;
            }
        }else {
            // A missing tag falls back to Other only while the feature flag is off.
            if (!FeatureFlags.enabled)
           onOthersClick();
        }

    }

    /**
     * Opens the area search screen sliding up from the bottom; the picked address comes back
     * through onSearchAreaResult.
     */
    private void openSearchArea() {
        Intent intent = SearchAreaActivity.createIntent(context, 7, 0, true, false);
        searchAreaLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The launchers were created at construction; this binds their results to the handlers that
     * consume them.
     */
    private void registerResultCallbacks() {
        searchAreaLauncher.setOnActivityResult(this::onSearchAreaResult);
        videoLauncher.setOnActivityResult(this::onVideoResult);
    }

    /**
     * Any early return leaves the request fields null and skips initView, so the screen shows only
     * a toast.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;

        deliveryAddressMode = args.getBoolean(KEY_DELIVERY_ADDRESS, false);
        changeDeliveryMode = args.getBoolean(KEY_CHANGE_DELIVERY_ADDRESS, false);
        localExtras = args.getBundle(KEY_LOCAL_EXTRAS);

        if (localExtras == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            Logger.log("Data not received in arguments");
            return;
        }

        changeDeliveryAllowed = localExtras.getBoolean("isChangeDeliveryAddressAllowed", false);
        consumerProduct = localExtras.getParcelable("ConsumerProduct");
        serviceRequest = localExtras.getParcelable("ConsumerServiceRequest");
        // A missing category defaults to "repair", which is forwarded to fetchServiceModes.
        serviceCategory = localExtras.getString("ServiceCategory", "repair");
        claimArguments = localExtras.getParcelable("InvoiceClaimArguments");
        proofOfDamageShown = localExtras.getBoolean("showProofOfDamage", false);

        if (serviceRequest == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            Logger.log("ConsumerServiceRequest not found");
            return;
        }

        deliveryAddress = serviceRequest.getDeliveryAddress();
        serviceAddress = new ConsumerAddress();
        serviceAddress.setAddressType(serviceRequest.getAddressType());
        serviceAddress.setAddress(serviceRequest.getAddress());
        serviceAddress.setLandmark(serviceRequest.getLandmark());
        serviceAddress.setZipcode(serviceRequest.getZipcode());
        serviceAddress.setPincode(serviceRequest.getPostcode());
        // Coordinates are stored as strings through String.valueOf.
        serviceAddress.setLat(String.valueOf(serviceRequest.getLat()));
        serviceAddress.setLng(String.valueOf(serviceRequest.getLng()));
        serviceAddress.setRegionCode(serviceRequest.getRegionCode());
        serviceAddress.setConsumerID(serviceRequest.getConsumerID());
        serviceAddress.setConsumerFavouriteLocationID(serviceRequest.getConsumerFavouriteLocationID());
        serviceAddress.setCity(serviceRequest.getCity());
        serviceAddress.setState(serviceRequest.getState());
        serviceAddress.setUserLandmark(serviceRequest.getUserLandmark());
        serviceAddress.setStateId(serviceRequest.getStateID());
        // Defaults to locked when the extras do not carry the flag.
        serviceAddress.setUneditable(localExtras.getBoolean("un_editable", true));

        // In delivery mode the locked state follows the delivery address, and a null delivery
        // address counts as editable.
        addressUneditable = deliveryAddressMode
                ? deliveryAddress != null && deliveryAddress.isUneditable()
                : serviceAddress.isUneditable();

        // Safe to touch views here because readArguments runs from onViewCreated.
        initView();
        Logger.log("IsDeliveryAddress : " + deliveryAddressMode);
        Logger.log("Consumer Service Request : " +
                new com.google.gson.Gson().toJson(serviceRequest));
    }


    /**
     * Chooses the next screen from the request's service type ID; an ID that no case matches
     * leaves the user on this screen.
     */
    private void proceedToNextStep() {
        boolean brandEnabled = AppConfigHelper.isBrandEnabled(serviceRequest.getBrandID());
        switch (serviceRequest.getServiceTypeID()) {

            case 1:
            case 11:
            case 25:
            case 44:
            case 49:
            {
                // Without delivery mode or a ticked checkbox, the user is sent to pick a delivery
                // address first, which onSearchAreaResult turns into a new AddressFragment in
                // delivery mode.
                if (deliveryAddressMode || cbDeliveryAddress.isChecked())
                    FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
                else openSearchArea();
                break;
            }

            case 2:
            {
                FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
                break;
            }

            case 3:
            {
                if (brandEnabled) {
                    // Sets IsSetResult in the shared extras before they go to IssuesFragment.
                    localExtras.putBoolean("IsSetResult", true);
                    FragmentUtils.replaceFragment(this, IssuesFragment.newInstance(localExtras), true);
                } else
                    FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
                break;
            }

            case 5:
            case 6:
            case 7:
            {
                navigateByRequestType(localExtras, serviceRequest, brandEnabled);
                break;
            }

            case 17:
            case 23:
            {
                if (deliveryAddressMode || cbDeliveryAddress.isChecked()) {
                    localExtras.putBoolean("isAddressVerified", true);
                    // If no drop-off centres were passed, the flow goes straight to time slots;
                    // otherwise the user picks a centre in ServiceLocationsActivity, which
                    // receives the same extras.
                    ArrayList<?> serviceCenters = localExtras.getParcelableArrayList("DropOffCenters");
                    if (serviceCenters == null || serviceCenters.isEmpty())
                        FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
                    else
                    {
                        Intent intent = ServiceLocationsActivity.createIntent(context, localExtras);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

                    }
                } else openSearchArea();
                break;
            }

            case 12:
            {
                FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
                break;
            }

            case 46:
            {
                // With proof of damage required, a video is recorded first, and onVideoResult then
                // goes on to the same screen the else branch opens.
                if (proofOfDamageShown)
                    getPaymentHandler().start((BaseActivity) context);
                else FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(localExtras), true);
                break;
            }

            case 63:
            {
                // Same pattern as the case above, but the follow-up screen is the payout mode
                // picker.
                if (proofOfDamageShown)
                    getPaymentHandler().start((BaseActivity) context);
                else
                    FragmentUtils.replaceFragment(this, SelectPayoutModeFragment.newInstance(localExtras, "Raise a Request"), true);
                break;
            }
        }
    }

    // Ensures form and state helpers are ready. Returns true if ready to populate.
    private boolean ensureAddressHelper() {
        // Readiness needs address fields and, where states are mandatory, a state list; each
        // missing piece triggers a fetch and a false return, and onResult reruns initView only
        // when the reply is named getStateCodes.
        if (addressHelper == null) {
            addressHelper = new AddressFormPresenter(getActivity(), sessionPrefs);
            addressHelper.setResponseListener(this);
            addressHelper.setView(this);
        }
        boolean hasCountries = addressHelper.getAddressFields() != null && !addressHelper.getAddressFields().isEmpty();
        if (!hasCountries) {
            addressHelper.fetchCountries(null);
            return false;
        }
        if (addressHelper.isStateMandatory()
                && (addressHelper.getStates() == null || addressHelper.getStates().isEmpty())) {
            addressHelper.fetchStates(null);
            return false;
        }
        return true;
    }

    // Rebuilds the dynamic form from the address and populates it.
    private void loadDynamicFields(ConsumerAddress address) {
        // Returns silently when the helper has no fields or produces no device fields, leaving any
        // earlier form as it was.
        if (addressHelper.getAddressFields() == null) return;

        deviceFields = addressHelper.getDeviceDetailFields(context, address, true);
        if (getActivity() == null || deviceFields == null || deviceFields.isEmpty()) return;

        // A locked address turns every generated field read-only.
        if (address.isUneditable()) {
            for (DeviceDetailField field : deviceFields)
                field.setEditable(false);
        }

        // This fragment is the form's FieldListener, so field changes reach onRefresh.
        dynamicForm = FieldFactory.createFields(
                (BaseActivity) getActivity(),
                deviceFields,
                this,
                true,
                true,
                true,
                3
        );
        // The State field offers the names the helper loaded in ensureAddressHelper.
        dynamicForm.setOptions("State", addressHelper.getStateNames());
        dynamicForm.addToLayout(llEditFields);
        // Sets the save button's initial visibility and enabled state from the freshly built form.
        onRefresh();
    }

    /**
     * Ignores cancelled results and extras that are not a ConsumerAddress.
     */
    private void onSearchAreaResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return;

        if (!(data.getParcelableExtra("ConsumerAddress") instanceof ConsumerAddress))
            return;

        ConsumerAddress searchedAddress = data.getParcelableExtra("ConsumerAddress");
        if (searchedAddress == null) return;

        // In delivery mode the search replaces the delivery address in place; otherwise it becomes
        // the request's delivery address and a new delivery-mode fragment is pushed under the
        // "Delivery Address" tag.
        if (deliveryAddressMode) {
            deliveryAddress = searchedAddress;
            showDeliveryAddress();
        } else {
            serviceRequest.setDeliveryAddress(searchedAddress);
            localExtras.remove("ConsumerServiceRequest");
            localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);
            FragmentUtils.replaceFragment(this, AddressFragment.newInstance(localExtras, true, false), true, "Delivery Address");
        }
    }

    /**
     * Turns the recorded video into the request's only document, tagged with consumer, request and
     * partner location IDs, then advances for service types 46 and 63 only.
     */
    private void onVideoResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return;

        if (data.getParcelableExtra("video") == null) return;

        AttachFile video = data.getParcelableExtra("video");
        if (video == null) return;

        ArrayList<HashMap<String, Object>> docsList = new ArrayList<>();

        HashMap<String, Object> videoMap = AppHelper.buildAttachmentMap(video);
        videoMap.put("ConsumerID", sessionPrefs.getConsumerId());
        videoMap.put("ConsumerServiceRequestID",
                serviceRequest.getConsumerServiceRequestID());
        videoMap.put("PartnerServiceLocationID",
                serviceRequest.getPartnerServiceLocationID());

        docsList.add(videoMap);

        // Replaces any documents already on the request with the single-entry list.
        serviceRequest.setDocs(docsList);
        localExtras.remove("ConsumerServiceRequest");
        localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);

        switch (serviceRequest.getServiceTypeID()) {
            case 46:
                FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(localExtras), true);
                break;
            case 63:
                FragmentUtils.replaceFragment(this,
                        SelectPayoutModeFragment.newInstance(localExtras, "Raise a Request"), true);
                break;
        }
    }

    /**
     * Receives the productVerified event; the payload is cast without a check, and the extras are
     * updated so later screens see the verified product.
     */
    private void onProductVerified(Object o) {
        consumerProduct = (ConsumerProduct) o;
        localExtras.remove("ConsumerProduct");
        localExtras.putParcelable("ConsumerProduct", consumerProduct);
    }

    /**
     * A locked address skips saving and goes straight to showAddress with the address for the
     * current mode; an editable one is handed to presenter.saveLocation.
     */
    private void onConfirmClick(View v) {
        bottomSheetDialog.dismiss();

        if (addressUneditable) {
            showAddress(deliveryAddressMode ? deliveryAddress : serviceAddress);
            return;
        }

        ConsumerAddress addressToSave = deliveryAddressMode ? this.deliveryAddress : serviceAddress;
        presenter.saveLocation(addressToSave);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * arrives through newInstance arguments.
     */
    public AddressFragment() {

    }

    /**
     * Packs the mode flags and the extras bundle into the arguments that readArguments unpacks.
     */
    public static AddressFragment newInstance(Bundle localExtras, boolean isDeliveryAddress, boolean isChangeDeliveryAddress) {
        AddressFragment addressFragment = new AddressFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_DELIVERY_ADDRESS, isDeliveryAddress);
        args.putBoolean(KEY_CHANGE_DELIVERY_ADDRESS, isChangeDeliveryAddress);
        args.putBundle(KEY_LOCAL_EXTRAS, localExtras);
        addressFragment.setArguments(args);
        return addressFragment;
    }


    /**
     * Brand-enabled requests go to confirmation; all others go to time slot selection.
     */
    private void navigateByRequestType(Bundle args, ConsumerServiceRequest serviceRequest, boolean brandEnabled) {
        if (brandEnabled)
            FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(args), true);
        else
            FragmentUtils.replaceFragment(this, TimeSlotFragment.newInstance(args, "Raise a Request"), true);
    }

    /**
     * Copies only these fields back into the request; its coordinates, region code and consumer ID
     * are left as they were.
     */
    private void updateServiceRequestAddress(ConsumerAddress address) {
        serviceRequest.setAddress(address.getAddress());
        serviceRequest.setZipcode(address.getZipcode());
        serviceRequest.setPinCode(address.getPostcode());
        serviceRequest.setAddressType(address.getAddressType());
        serviceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        serviceRequest.setState(address.getState());
        serviceRequest.setCity(address.getCity());
        serviceRequest.setUserLandmark(address.getUserLandmark());
        serviceRequest.setStateID(address.getStateId());
        serviceRequest.setLandmark(address.getLandmark());
    }

    /**
     * The pickup address row gets no click listener, so its edit link stays hidden and the row
     * cannot reopen the search.
     */
    private void showServiceAddress() {
        loadDynamicFields(serviceAddress);
        tvServiceAddress.setText(serviceAddress.getLandmark());
        tvEditServiceAddress.setVisibility(View.GONE);
        selectAddressType(serviceAddress.getAddressType());
        updateDeliveryVisibility();
    }

    /**
     * With no delivery address yet, the search opens immediately; otherwise the row becomes
     * clickable so the user can search again.
     */
    private void showDeliveryAddress() {
        if (deliveryAddress == null) {
            openSearchArea();
            return;
        }
        loadDynamicFields(deliveryAddress);
        tvServiceAddress.setText(deliveryAddress.getLandmark());
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        rlServiceAddress.setOnClickListener(this::onServiceAddressClick);
        selectAddressType(deliveryAddress.getAddressType());
    }

    /**
     * For example, type 17 with changeDeliveryAllowed true shows the checkbox row, while type 2
     * always hides it.
     */
    private void updateDeliveryVisibility() {
        int type = serviceRequest.getServiceTypeID();
        if ((type == 1
                || type == 11
                || type == 23
                || type == 17
                || type == 25
                || type == 44
                || type == 49)
                && changeDeliveryAllowed) {
            llDeliveryAddress.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bottom sheet that previews the pickup address and, when relevant, the drop-off
     * address, with Confirm leading to onConfirmClick and Edit closing the sheet.
     */
    private void showConfirmDialog() {

        View bottomSheetDialogLayout = LayoutInflater.from(context).inflate(R.layout.bottomsheet_toast_address_message, null, false);

        TextView tvPickUpHeader = bottomSheetDialogLayout.findViewById(R.id.tvPickUpHeader);
        TextView tvPickUpDescription = bottomSheetDialogLayout.findViewById(R.id.tvPickUpDescription);
        View separator = bottomSheetDialogLayout.findViewById(R.id.line_separator);
        TextView tvDropOffHeader = bottomSheetDialogLayout.findViewById(R.id.tvDropOffHeader);
        TextView tvDropOffDescription = bottomSheetDialogLayout.findViewById(R.id.tvDropOffDescription);
        // && binds tighter than ||: drop-off is hidden when neither delivery mode nor the checkbox
        // applies, or whenever no delivery address exists. In the pickup flow with the checkbox
        // ticked and a delivery address set, drop-off is shown.
        if (!deliveryAddressMode && !deliveryChecked || deliveryAddress == null) {
            separator.setVisibility(View.GONE);
            tvDropOffHeader.setVisibility(View.GONE);
            tvDropOffDescription.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
            tvDropOffHeader.setVisibility(View.VISIBLE);
            tvDropOffDescription.setVisibility(View.VISIBLE);
            tvDropOffDescription.setText(addressHelper.getAddressPreview(deliveryAddress));
        }
        if (serviceAddress != null) {
            tvPickUpHeader.setVisibility(View.VISIBLE);
            tvPickUpDescription.setVisibility(View.VISIBLE);
            tvPickUpDescription.setText(addressHelper.getAddressPreview(serviceAddress));
        }

        Button btnPositive = bottomSheetDialogLayout.findViewById(R.id.btnYes);
        Button btnNegative = bottomSheetDialogLayout.findViewById(R.id.btnNo);

        btnPositive.setVisibility(View.VISIBLE);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setText(context.getString(R.string.edit));
        btnPositive.setText(context.getString(R.string.confirm));

        btnPositive.setOnClickListener(this::onConfirmClick);
        btnNegative.setOnClickListener(this::onCancelClick);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(bottomSheetDialogLayout);
        bottomSheetDialog.show();
    }

    /**
     * In delivery mode the pickup address is also replaced only when the favourite location IDs
     * match; in pickup mode the new location ID is carried onto the delivery address. The
     * request's delivery address is then refreshed in the extras.
     */
    private void applySelectedAddress(ConsumerAddress updatedAddress) {
        if (deliveryAddressMode) {
            deliveryAddress = updatedAddress;
            if (serviceRequest.getConsumerFavouriteLocationID() == updatedAddress.getConsumerFavouriteLocationID()) {
                serviceAddress = updatedAddress;
                updateServiceRequestAddress(updatedAddress);
            }
        } else {
            serviceAddress = updatedAddress;
            updateServiceRequestAddress(updatedAddress);
            if (deliveryAddress != null) {
                deliveryAddress.setConsumerFavouriteLocationID(updatedAddress.getConsumerFavouriteLocationID());
            }
        }

        serviceRequest.setDeliveryAddress(deliveryAddress);
        localExtras.remove("ConsumerServiceRequest");
        localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);
    }

    /**
     * Has no effect while the feature flag is off, so the button then keeps its enabled state and
     * background.
     */
    public void setSaveButtonEnabled(boolean enabled) {
      if (FeatureFlags.enabled) {
          if (enabled) {
              btnSaveAddress.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
          } else {
              btnSaveAddress.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.border_rectangle_border_unselected));
          }
          btnSaveAddress.setEnabled(enabled);
      }
    }

    /**
     * Only the getStateCodes reply reruns initView; every other API name is ignored.
     */
    @Override
    public void onResult(String apiName, HashMap<String, Object> response) {
        if (!TextUtils.isEmpty(apiName) && "getStateCodes".equals(apiName)) {
            initView();
        }
    }

    /**
     * Ignored unless the fragment is visible; a failing navigation sets pendingPop so onResume can
     * retry it.
     */
    @Override
    public void showAddress(ConsumerAddress updatedAddress) {
        if (!isVisible()){
            return;
        }
        applySelectedAddress(updatedAddress);

        try {
            if (changeDeliveryMode)
                getParentFragmentManager().popBackStack();
            else
                proceedToNextStep();
        } catch (Exception e) {
            pendingPop = true;
        }
    }

    /**
     * The whole row toggles the flag and the checkbox only mirrors it, yet proceedToNextStep reads
     * the checkbox itself.
     */
    @OnClick(R.id.llDeliveryAddress)
    public void cbClicked() {
        deliveryChecked = !deliveryChecked;
        cbDeliveryAddress.setChecked(deliveryChecked);
        updateSaveButtonText();
    }

    /**
     * Runs from readArguments, onResume and onResult, and stops after the toolbar while helper
     * data is still loading.
     */
    public void initView() {
        setToolbar(getString(deliveryAddressMode ?
                R.string.add_delivery_address : R.string.add_an_address_toolbar), R.color.toolbar_text,
                (R.color.toolbar), R.drawable.ic_back);
        if (addressUneditable) {
            // When data is ready, updateSaveButtonText later in this method sets the label again.
            btnSaveAddress.setText(context.getString(R.string.continue_button));
        }

        if (!ensureAddressHelper()) return;

        if (deliveryAddressMode) {
            showDeliveryAddress();
        } else {
            showServiceAddress();
        }

        // Keeps the checkbox in step with the flag after a rebuild.
        cbDeliveryAddress.setChecked(deliveryChecked);
        updateSaveButtonText();

        registerProductListener();
    }

    /**
     * The button shows when the form is complete or the address is locked; an incomplete editable
     * form hides it.
     */
    @Override
    public void onRefresh() {
        boolean isFormComplete = dynamicForm.isComplete();
        boolean isEditingAllowed = isFormComplete || addressUneditable;

        btnSaveAddress.setVisibility(isEditingAllowed ? View.VISIBLE : View.GONE);
        setSaveButtonEnabled(isEditingAllowed);
    }

    /**
     * Detaches the presenter before teardown so late callbacks no longer reach this view.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The three tag buttons act as a single choice: each handler selects one button, clears the
     * other two and sets addressType.
     */
    @OnClick(R.id.homeButton)
    public void onHomeClick() {
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @BindView(R.id.rlServiceAddress)
    RelativeLayout rlServiceAddress;
    @BindView(R.id.homeButton)
    Button homeButton;
    @BindView(R.id.othersButton)
    Button othersButton;
    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.officeButton)
    Button officeButton;
    @BindView(R.id.cbDeliveryAddress)
    CheckBox cbDeliveryAddress;
    @BindView(R.id.tvEditServiceAddress)
    TextView tvEditServiceAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;

    @OnClick(R.id.officeButton)
    public void onOfficeClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick(R.id.othersButton)
    public void onOthersClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    /**
     * The flag is cleared before the retry, so a second failure is only logged; initView then runs
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (pendingPop) {
            pendingPop = false;
            try {
                if (changeDeliveryMode)
                    getParentFragmentManager().popBackStack();
                else
                    proceedToNextStep();
            } catch (Exception e) {
                Logger.log("Exception in Popping the fragment");
            }
        }

        initView();
    }

    /**
     * The bound views are needed by configureTagLayout; readArguments runs before the result
     * callbacks are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!FeatureFlags.enabled) {
            addressType = "Other";
        }
        configureTagLayout();
        readArguments();
        registerResultCallbacks();
        AppHelper.bindFocusAndClick(tvServiceAddress, llSearchAddress);
    }
    @OnClick(R.id.btnSaveAddress)
    public void saveAddress(View view) {
        analytics.logClick(view, getScreenName(), analyticsParams);
        hideKeyboard();

        // In delivery mode with no delivery address, the tap does nothing.
        if (deliveryAddressMode && deliveryAddress == null) return;

        // A locked address goes straight to confirmation and skips tag and form validation.
        if (addressUneditable) {
            showConfirmDialog();
            return;
        }

        if (TextUtils.isEmpty(addressType)) {
            showToastMessage(getString(R.string.address_type_notValid), true);
            return;
        }

        if (!dynamicForm.isValid()) return;

        Map<String, Object> values = dynamicForm.getValues();
        // Writes each form value into the address for the current mode before the state check
        // reads it.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            addressHelper.setAddressValue(deliveryAddressMode ? deliveryAddress : serviceAddress,
                    entry.getKey(), entry.getValue());
        }

        // Validate State
        if (!addressHelper.validateState(
                deliveryAddressMode ? deliveryAddress : serviceAddress)) {
            showToastMessage(context.getString(R.string.state_notValid), true);
            return;
        }

        // Delivery mode checks serviceability first, passing 0 as plan ID and sum insured when
        // there are no claim arguments; the reply arrives in showServiceModes.
        if (deliveryAddressMode) {
            deliveryAddress.setConsumerID(sessionPrefs.getConsumerId());
            deliveryAddress.setAddressType(addressType);
            presenter.fetchServiceModes(
                    consumerProduct,
                    deliveryAddress,
                    serviceCategory,
                    claimArguments != null ? claimArguments.getSoldPlanID() : 0,
                    claimArguments != null ? claimArguments.getSumInsured() : 0.0
            );
        } else {
            serviceAddress.setAddressType(addressType);
            // Both fields now point at the same object, so later changes to one also show up in
            // the other.
            deliveryAddress = serviceAddress;
            showConfirmDialog();
        }
    }

    /**
     * An empty or missing mode list returns without any message; the address counts as serviceable
     * if any mode of type 1, 44 or 49 is available.
     */
    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse.getModes() == null || serviceModesResponse.getModes().isEmpty()) {
            return;
        }

        boolean isServiceable = false;
        for (ServiceMode mode : serviceModesResponse.getModes()) {
            if ((mode.getServiceTypeID() == 1
                    || mode.getServiceTypeID() == 44
                    || mode.getServiceTypeID() == 49)
                    && mode.isAvailable()) {
                isServiceable = true;
                break;
            }
        }

        if (isServiceable) {
            showConfirmDialog();
        } else {
            showToastMessage(getString(R.string.we_cant_deliver_to_address), true);
        }
    }

    /**
     * For example, with changeDeliveryAllowed true and the box unticked, the label reads "add
     * delivery address"; ticking the box switches it to "save this".
     */
    private void updateSaveButtonText() {
        boolean isDeliveryFlow = changeDeliveryAllowed && !deliveryChecked;
        btnSaveAddress.setText(isDeliveryFlow ? R.string.add_delivery_address : R.string.save_this);
    }

    /**
     * Builds a fresh recorder on each call, bound to the current product and the video launcher.
     */
    private VideoRecorder getPaymentHandler() {
        return new VideoRecorder(consumerProduct, videoLauncher);
    }

    private void onServiceAddressClick(View view) {
        openSearchArea();
    }

    private void onCancelClick(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Subscribes to productVerified; the payload is handled by onProductVerified.
     */
    private void registerProductListener() {
        EventBus.subscribe("productVerified", this, this::onProductVerified);
    }
}
