/*
 * Lists the service modes available for one consumer product at one address and turns the user's
 * choice into a ConsumerServiceRequest for the next screen. The activity reads the product,
 * address and claim arguments from its launching intent and asks the presenter for modes. The
 * result comes back through showServiceModes, which stores locations, vendors, instructions and
 * support contacts in fields. A tap on a mode routes by service type ID to one start method, and
 * each builds the request from those fields and hands it to startNextActivity, so they must be
 * filled before any mode is chosen. When the area is not serviceable, a dialog offers to call the
 * brand or change the location, and a new address can trigger a fresh fetch.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ActivityInjector;

import address.AddressFormPresenter;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import servicemode.presenter.ServiceModePresenter;
import servicemode.presenter.ServiceModeView;

import mvp.BaseView;

import com.google.gson.Gson;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.instruction.Instruction;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.BuyoutDetails;
import alrelio.android.consumer.service.models.serviceMode.ReplacementDetails;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.servicemodes.holders.VH_ServiceModes;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

/**
 * Implements ServiceModeView, so the presenter reports progress, toasts, modes, service centers
 * and logistics partners back to it. Almost all state lives in mutable fields that the callbacks
 * fill and the start methods read.
 */
public class ServiceModesActivity extends BaseActivity implements ServiceModeView {

    //views
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    /**
     * Made visible by updateBrandContactViews when the support info holds at least one email
     * address, and hidden when there is no support info at all.
     */
    @BindView(R.id.rlEmailBrand)
    RelativeLayout rlEmailBrand;
    /**
     * Made visible by updateBrandContactViews when the support info holds at least one contact
     * number, and hidden when there is no support info.
     */
    @BindView(R.id.rlCallBrand)
    RelativeLayout rlCallBrand;

    //texts views
    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.tvEditServiceAddress)
    TextView tvEditServiceAddress;
    @BindView(R.id.tvCallBrand)
    TextView tvCallBrand;
    @BindView(R.id.tvEmailBrand)
    TextView tvEmailBrand;
    @BindView(R.id.rvServiceModes)
    RecyclerView rvServiceModes;
    /**
     * Used by loadServiceModes to fetch modes and by startCarryInRequest to pick the carry-in
     * mode. onDestroy detaches it only when it is non-null.
     */
    ServiceModePresenter presenter;
    /**
     * Created lazily in initView and used only by updateServiceAddress to render the address
     * preview.
     */
    AddressFormPresenter addressFormatter;

    private ConsumerProduct consumerProduct;
    private String serviceCategory;
    private ConsumerAddress consumerAddress;
    /**
     * Replaced on each non-null response in showServiceModes. A null or empty list hides the
     * recycler view.
     */
    private ArrayList<ServiceMode> serviceModes;
    /**
     * Written both by showServiceCenters and by showServiceModes, so whichever callback runs last
     * wins. startCarryInRequest needs it to be non-empty.
     */
    private ArrayList<ServiceCenter> serviceCenters;
    /**
     * Only the first entry is used, as the partner for the self-courier request.
     */
    private ArrayList<ServiceLocation> selfCourierServiceLocations;
    /**
     * The mode the user last tapped. It is set before any start method runs, and startNextActivity
     * reads its type for every screen it opens.
     */
    private ServiceMode serviceMode;
    private ArrayList<ConsumerAddress> consumerAddresses;
    /**
     * Defaults to true when the extra is missing. When it is false, the carry-in, drop-off and
     * pickup paths build the request through buildServiceRequest with fixed type IDs and request
     * types.
     */
    private boolean isNormalRequest;
    /**
     * Starts as true so that no "no service" dialog can appear before the first response sets the
     * real value.
     */
    private boolean isServiceable = true;
    private HashMap<String, Object> upgradeData;
    private String noServiceMessage;
    private SupportInfo supportInfo;
    /**
     * The "no service" dialog. It is replaced each time showNoServiceDialog runs and closed by
     * dismissNoServiceDialog.
     */
    private Dialog dialog;
    /**
     * True after a vendor is chosen from the partner sheet, and false when the sheet is skipped.
     * It is forwarded to the schedule screen by startPickUpRequest.
     */
    private boolean isLogisticsPrompt = false;

    private Brand brand;
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ClaimApprovedArguments claimApprovedArguments;

    /**
     * Field initializers register the launchers during construction, before onCreate, which
     * activity-result registration requires.
     */
    private final CommonActivityResult<Intent, ActivityResult> instructionsLauncher = CommonActivityResult
            .registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> searchAreaLauncher = CommonActivityResult
            .registerActivityForResult(this);
    private ArrayList<ServiceCenter> dropOffCenters;
    private PickupInstructions pickupInstructions;
    private ReplacementDetails replacementDetails;
    private BuyoutDetails buyoutDetails;
    /**
     * Built fresh from each response by populateLogisticsPartner and replaced by
     * showLogisticsPartners. selectVendor changes its delivery mode to the chosen vendor's ID.
     */
    private LogisticsPartnerResponse logisticsPartnerResponse;
    private DropOffInstructions dropOffInstructions;
    /**
     * Taken from the response and forwarded unchanged to the schedule screen by
     * startDropOffRequest.
     */
    private boolean isDropOffLocationAvailable;
    private String dropOffLocationUrl;
    /**
     * Filled from the first drop-off vendor's available slots, when that vendor has any.
     */
    private ArrayList<ScheduleDate> dropOffVendorTimeSlots;

    @OnClick(R.id.ivBack)
    public void back() {
        // Goes through onBackPressed so that the exit animation in exitActivity also runs for the
        // toolbar back icon.
        onBackPressed();
    }

    /**
     * The extra keys here must match the ones readIntentExtras reads back. The upgrade map goes in
     * as a Serializable and the addresses as a parcelable list.
     */
    public static Intent newIntent(Context context,
                                   ConsumerProduct consumerProduct,
                                   ConsumerAddress consumerAddress,
                                   ArrayList<ConsumerAddress> consumerAddresses,
                                   String serviceCategory,
                                   boolean isNormalRequest,
                                   InvoiceForClaimArguments arguments,
                                   ClaimApprovedArguments claimApprovedArguments,
                                   HashMap<String, Object> upgradeData) {
        Intent intent = new Intent(context, ServiceModesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putParcelable("ConsumerAddress", consumerAddress);
        bundle.putBoolean("IsNormalRequest", isNormalRequest);
        bundle.putParcelable("InvoiceClaimArguments", arguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putParcelableArrayList("consumerAddresses", consumerAddresses);
        bundle.putSerializable("UpgradeData", upgradeData);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Restores the launch arguments. A missing bundle, or a product that is null or has ID 0, only
     * shows an error toast and skips initView, so no modes are ever fetched.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory");
            consumerAddress = bundle.getParcelable("ConsumerAddress");
            consumerAddresses = bundle.getParcelableArrayList("consumerAddresses");
            // A missing flag counts as a normal request.
            isNormalRequest = bundle.getBoolean("IsNormalRequest", true);
            invoiceClaimArguments = bundle.getParcelable("InvoiceClaimArguments");
            claimApprovedArguments = bundle.getParcelable("ClaimApprovedArguments");
            // Unchecked cast: it relies on newIntent having stored a HashMap under this key.
            upgradeData = (HashMap<String, Object>) bundle.getSerializable("UpgradeData");
            if (consumerProduct == null || consumerProduct.getConsumerProductID() == 0) {
                showToastMessage(getString(R.string.something_went_wrong), true);
                Logger.debug("Invalid Consumer Product");
            } else initView();
        } else {
            showToastMessage(getString(R.string.something_went_wrong), true);
            Logger.debug("Consumer product not received");
        }
    }

    /**
     * Prepares the screen and starts the first fetch. It renders the address and requests modes
     * only when an address was passed. The productVerified listener is registered either way.
     */
    public void initView() {
        baseToolbar.setVisibility(View.GONE);
        ActivityUtilsKt.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar), this);
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        // Each time the shared bottom sheet closes, onDialogDismiss runs and brings back the "no
        // service" dialog if the area is unserviceable.
        bottomSheet.setOnDismissListener(this::onDialogDismiss);
        if (addressFormatter == null) {
            addressFormatter = new AddressFormPresenter(activityContext, sessionComponent);
        }
        if (consumerAddress != null) {
            Logger.debug("Consumer Address : " + new Gson().toJson(consumerAddress));
            updateServiceAddress();
            loadServiceModes();
        } else showToastMessage(getString(R.string.something_went_wrong), true);
        registerProductVerifiedListener();
    }

    @Override
    public void onBackPressed() {
        // exitActivity adds the slide-out animation after the default back handling.
        super.onBackPressed();
        exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_modes);
        // Called after setContentView because initView touches views from this layout.
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown so that later presenter callbacks do not
        // reach this view.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    protected BaseView createNetworkComponent() {
        // The activity itself serves as the BaseView for network handling.
        return this;
    }

    @Override
    public void hideProgress() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // Only stores the list. Any mode list built earlier keeps the center count that was
        // captured when its adapter was made.
        this.serviceCenters = serviceCenters;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectServiceModesActivity(this);
    }

    /**
     * Asks the presenter to choose the carry-in mode from the whole list instead of using the
     * tapped mode. It returns without navigating if that mode, the product or the address is
     * missing, or if there are no service centers. The centers and claim arguments go to
     * ServiceLocationsActivity rather than to the schedule screen.
     */
    public void startCarryInRequest() {
        Logger.debug("creating carry in request");
        ServiceMode mode = presenter.selectServiceMode(serviceModes);
        if (mode == null || consumerProduct == null || consumerAddress == null || (serviceCenters == null || serviceCenters.isEmpty())) {
            Logger.debug("Can't find carry in mode");
            return;
        }
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest;
        // In a claim flow, buildServiceRequest first sets the tapped mode's type ID, and that is
        // then replaced by the fixed ID and request type.
        if (!isNormalRequest) {
            serviceRequest = buildServiceRequest();
            serviceRequest.setServiceTypeID(12);
            serviceRequest.setRequestType("Carryin");
        } else {
            // In a normal flow the request is filled from the address and product, then given the
            // product's existing request ID and the chosen mode's type ID.
            serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
            serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(mode.getServiceTypeID());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ServiceCenters", serviceCenters);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        startNextActivity(ServiceLocationsActivity.class, serviceRequest, bundle);
    }

    /**
     * Reached only through showLogisticsPartners, for type IDs 17 and 23. It builds the request,
     * attaches the drop-off service partner from the stored logistics response, and opens
     * ScheduleActivity with the drop-off centers, instructions, location link and vendor time
     * slots.
     */
    public void startDropOffRequest() {
        Logger.debug("creating drop off request");
        ServiceMode mode = serviceMode;
        if (mode == null || consumerProduct == null || consumerAddress == null) {
            Logger.debug("Can't find pickup mode");
            return;
        }
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest;
        if (!isNormalRequest) {
            serviceRequest = buildServiceRequest();
            serviceRequest.setServiceTypeID(23);
            serviceRequest.setRequestType("DropOff");
        } else {
            serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
            serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(mode.getServiceTypeID());
        }
        // The partner, location and delivery mode come from the drop-off service partner in both
        // branches, overriding anything fillServiceRequest set.
        serviceRequest.setPartnerID(logisticsPartnerResponse.getDropOffServicePartner().getPartnerID());
        serviceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getDropOffServicePartner().getPartnerServiceLocationID());
        serviceRequest.setDeliveryMode(logisticsPartnerResponse.getDropOffServicePartner().getDeliveryMode());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
        bundle.putParcelable("DropOffInstructions", dropOffInstructions);
        bundle.putBoolean("isChangeDeliveryAddressAllowed", serviceMode.isDeliveryAddressChangeable());
        bundle.putParcelable("PickUpInstructions", pickupInstructions);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putBoolean("isDropOffLocationAvailable", isDropOffLocationAvailable);
        bundle.putString("dropOffLocationUrl", dropOffLocationUrl);
        bundle.putParcelableArrayList("dropOffVendorDateTimeSlots", dropOffVendorTimeSlots);
        startNextActivity(ScheduleActivity.class, serviceRequest, bundle);

    }

    /**
     * Unlike the pickup and drop-off paths, it sets neither a delivery mode nor the existing
     * request ID. It opens ScheduleActivity directly, without the drop-off location link or time
     * slots.
     */
    private void startSelfCourierRequest() {
        // Self-courier uses the first returned location as the partner; a null or empty list does nothing,
        // and this path always fills the request as a normal request, even in claim flows.
        if (selfCourierServiceLocations == null || selfCourierServiceLocations.isEmpty()) return;
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
        serviceRequest.setServiceTypeID(serviceMode.getServiceTypeID());
        serviceRequest.setPartnerID(selfCourierServiceLocations.get(0).getPartnerID());
        serviceRequest.setPartnerServiceLocationID(selfCourierServiceLocations.get(0).getPartnerServiceLocationID());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
        bundle.putParcelable("DropOffInstructions", dropOffInstructions);
        bundle.putBoolean("isChangeDeliveryAddressAllowed", serviceMode.isDeliveryAddressChangeable());
        bundle.putParcelable("PickUpInstructions", pickupInstructions);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        startNextActivity(ScheduleActivity.class, serviceRequest, bundle);
    }

    /**
     * Works in two passes. With showInstructions true, a matched vendor that has instructions
     * diverts to InstructionsActivity, and a RESULT_OK from there calls this method again with
     * false. Only that second pass, or a first pass that finds no instructions, builds the request
     * and opens ScheduleActivity.
     */
    public void startPickUpRequest(boolean showInstructions) {
        Logger.debug("creating pick up drop request");
        ServiceMode mode = serviceMode;
        if (mode == null || consumerProduct == null || consumerAddress == null) {
            Logger.debug("Can't find pickup mode");
            return;
        }
        Vendor vendor = null;
        // Optional.orElse supplies an empty list as the fallback for the vendor list. Each vendor
        // is compared with the current delivery mode, which selectVendor may have set.
        for (Vendor vendor1 : (ArrayList<Vendor>) Optional.orElse(logisticsPartnerResponse.getVendorList(), new ArrayList<>()).get()) {
            // There is no break, so the last vendor with a matching ID wins. For example, with
            // delivery mode 5 and vendor IDs [3, 5, 5], the second 5 is chosen.
            if (vendor1.getVendorID() == logisticsPartnerResponse.getDeliveryMode()) {
                vendor = vendor1;
            }
        }
        Logger.debug("Vendor : " + new Gson().toJson(vendor));
        // Instructions are shown only on the first pass, and only when the matched vendor has a
        // non-empty instruction list.
        if (showInstructions && vendor != null && vendor.getVendorInstructions() != null && !((ArrayList<ClaimIntroduction>) Optional.orElse(vendor.getVendorInstructions().getInstructions(), new ArrayList<>()).get()).isEmpty()) {
            ArrayList<Instruction> instructions = new ArrayList<>();
            for (ClaimIntroduction vendorClaimIntro : vendor.getVendorInstructions().getInstructions()) {
                Instruction intro = new Instruction(vendorClaimIntro.getImage(), vendorClaimIntro.getText());
                instructions.add(intro);
            }
            // Each instruction's image and text are copied into the generic Instruction type, and
            // the vendor's instruction title becomes the screen title.
            instructionsLauncher.launch(InstructionsActivity.newIntentWithTitle(activityContext, instructions, vendor.getVendorInstructions().getInstructionTitle()), this::onInstructionsResult);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            // Returns before any request is built; the request is built only after the user
            // accepts the instructions.
            return;
        }

        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest;
        if (!isNormalRequest) {
            serviceRequest = buildServiceRequest();
            serviceRequest.setServiceTypeID(11);
            serviceRequest.setRequestType("Pickup");
        } else {
            serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
            serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(mode.getServiceTypeID());
        }
        // Pickup uses the top-level partner from the logistics response. The delivery mode here is
        // the vendor ID when a vendor was chosen from the sheet.
        serviceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
        serviceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
        serviceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());
        // This check runs after the request is built. A null vendor list ends the flow with a
        // toast and no navigation.
        if (logisticsPartnerResponse.getVendorList() == null) {
            showToastMessage(getString(R.string.sorry_something_went_wrong_try_again_after_sometime), true);
            return;
        }
        Bundle bundle = new Bundle();
        // The vendor goes to the schedule screen only when one matched the delivery mode.
        if (vendor != null) bundle.putParcelable("Vendor", vendor);
        // Tells the schedule screen whether the vendor came from the partner sheet through
        // selectVendor.
        bundle.putBoolean("IsLogisticsPromt", isLogisticsPrompt);
        bundle.putBoolean("isChangeDeliveryAddressAllowed", serviceMode.isDeliveryAddressChangeable());
        bundle.putParcelable("PickUpInstructions", pickupInstructions);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        // Of the start methods, only the pickup path forwards the upgrade data.
        bundle.putSerializable("UpgradeData", upgradeData);
        startNextActivity(ScheduleActivity.class, serviceRequest, bundle);

    }

    /**
     * A plain flow: the request is filled from the address and product with the mode's type ID,
     * without the existing request ID or any claim data. It returns without navigating if the
     * mode, product or address is missing.
     */
    public void startOnSiteRequest() {
        Logger.debug("creating on site request");
        ServiceMode mode = serviceMode;
        if (mode == null || consumerProduct == null || consumerAddress == null) {
            Logger.debug("Can't find on site mode");
            return;
        }
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
        serviceRequest.setServiceTypeID(mode.getServiceTypeID());
        // With a null bundle, startNextActivity sends only the common extras.
        startNextActivity(ScheduleActivity.class, serviceRequest, null);
    }

    /**
     * Always uses the claim-style request from buildServiceRequest, whatever isNormalRequest says.
     * Partner IDs come from the replacement details, and the schedule screen is told whether proof
     * of damage is needed.
     */
    private void startReplacementRequest() {
        Logger.debug("creating on site request");
        ServiceMode mode = serviceMode;
        if (mode == null || consumerProduct == null || consumerAddress == null) {
            Logger.debug("Can't find on site mode");
            return;
        }
        ConsumerServiceRequest serviceRequest = buildServiceRequest();
        serviceRequest.setRequestType("Replacement");
        if (replacementDetails != null) {
            // The partner IDs are boxed values; a null becomes 0 instead of failing when unboxed.
            serviceRequest.setPartnerID(replacementDetails.getPartnerID() != null ? replacementDetails.getPartnerID() : 0);
            serviceRequest.setPartnerServiceLocationID(replacementDetails.getPartnerServiceLocationID() != null ? replacementDetails.getPartnerServiceLocationID() : 0);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putBoolean("showProofOfDamage", mode.isShowProofOfDamage());
        bundle.putBoolean("isChangeDeliveryAddressAllowed", serviceMode.isDeliveryAddressChangeable());
        startNextActivity(ScheduleActivity.class, serviceRequest, bundle);
    }

    /**
     * Returns silently, without logging, when the mode, product or address is missing. Otherwise
     * it builds the claim-style request, takes the partner from the buyout details, and passes the
     * buyout amount to the schedule screen.
     */
    private void startReimbursementRequest() {
        ServiceMode mode = serviceMode;
        if (mode == null || consumerProduct == null || consumerAddress == null)
            return;
        ConsumerServiceRequest serviceRequest = buildServiceRequest();
        serviceRequest.setRequestType("Reimbursement");
        if (buyoutDetails != null) {
            serviceRequest.setPartnerID(buyoutDetails.getPartnerID() != null ? buyoutDetails.getPartnerID() : 0);
            serviceRequest.setPartnerServiceLocationID(buyoutDetails.getPartnerServiceLocationID() != null ? buyoutDetails.getPartnerServiceLocationID() : 0);
        }
        if (invoiceClaimArguments != null) {
            // reimbursement requests are passed on without the advance admin fee flag
            invoiceClaimArguments.setAdvanceAdminFeeApplicable(false);
        }
        // The field objects themselves are changed, so the cleared flag also applies to any other
        // mode chosen later on this screen, until showServiceModes sets it again.
        if (claimApprovedArguments != null) {
            claimApprovedArguments.setAdvanceAdminFeeApplicable(false);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putBoolean("showProofOfDamage", mode.isShowProofOfDamage());
        bundle.putBoolean("isChangeDeliveryAddressAllowed", serviceMode.isDeliveryAddressChangeable());
        // Falls back to 0.0 when the details or their amount are missing. For example, a null
        // buyoutAmount sends buyout_amount = 0.0.
        double buyOutAmount = buyoutDetails != null && buyoutDetails.getBuyoutAmount() != null ? buyoutDetails.getBuyoutAmount() : 0.0;
        bundle.putDouble("buyout_amount", buyOutAmount);
        startNextActivity(ScheduleActivity.class, serviceRequest, bundle);
    }

    /**
     * Reached for type IDs 5, 6 and 7. It fills a plain request with the tapped mode's type ID and
     * opens ScheduleActivity with only the common extras.
     */
    public void startServiceRequest() {
        Logger.debug("creating service request");

        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
        serviceRequest.setServiceTypeID(serviceMode.getServiceTypeID());
        startNextActivity(ScheduleActivity.class, serviceRequest, null);

    }

    /**
     * The shared base for claim-flow requests. It fills the request from the address and product,
     * sets the tapped mode's type ID and the existing request ID, and copies coverage and plan IDs
     * from the approved arguments and the damage description from the invoice arguments when those
     * are present. Callers may then override the type ID and request type.
     */
    private ConsumerServiceRequest buildServiceRequest() {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        ConsumerServiceRequest serviceRequest = AppHelper.fillServiceRequest(consumerAddress, consumerProduct, request);
        serviceRequest.setServiceTypeID(serviceMode.getServiceTypeID());
        serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
        if (claimApprovedArguments != null) {
            serviceRequest.setSoldPlanCoverageID(claimApprovedArguments.getSoldPlanCoverageID());
            serviceRequest.setPlanCoverageID(claimApprovedArguments.getPlanCoverageID());
            serviceRequest.setSoldPlanID(claimApprovedArguments.getSoldPlanID());
        }
        if (invoiceClaimArguments != null) {
            serviceRequest.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
        }
        return serviceRequest;
    }

    /**
     * Every path that leaves this screen through a mode goes through here. The product, request,
     * mode type, category and address flag are packed into the extras, and the caller's bundle is
     * merged on top. It needs serviceMode and consumerAddress to be set.
     */
    private void startNextActivity(Class<?> className, ConsumerServiceRequest serviceRequest, Bundle bundle) {
        Bundle intent = new Bundle();
        intent.putParcelable("ConsumerProduct", consumerProduct);
        intent.putParcelable("ConsumerServiceRequest", serviceRequest);
        intent.putString("ServiceModeType", serviceMode.getType());
        intent.putString("ServiceCategory", serviceCategory);
        intent.putBoolean("isPushed", true);
        intent.putBoolean("un_editable", consumerAddress.isUneditable());
        // putAll runs last, so a key in the caller's bundle overwrites a common key of the same
        // name.
        if (bundle != null) intent.putAll(bundle);
        Intent intentNext = new Intent(activityContext, className);
        intentNext.putExtras(intent);
        startActivity(intentNext);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

    }

    /**
     * Copies the partner, delivery mode, dialog flags and vendor lists from the response into a
     * fresh object. This discards any delivery mode that selectVendor set from an earlier
     * response.
     */
    private void populateLogisticsPartner(ServiceModesResponse serviceModesResponse) {
        logisticsPartnerResponse = new LogisticsPartnerResponse();
        logisticsPartnerResponse.setPartnerID(serviceModesResponse.getPartnerID());
        logisticsPartnerResponse.setPartnerServiceLocationID(serviceModesResponse.getPartnerServiceLocationID());
        logisticsPartnerResponse.setDeliveryMode(serviceModesResponse.getDeliveryMode());
        logisticsPartnerResponse.setDedicatedDialog(serviceModesResponse.isDedicatedDialog());
        logisticsPartnerResponse.setChooseLogisticsPartner(serviceModesResponse.isChooseLogisticsPartner());
        logisticsPartnerResponse.setVendorList(serviceModesResponse.getVendorList());
        logisticsPartnerResponse.setDropOffVendorList(serviceModesResponse.getDropOffVendorList());
        logisticsPartnerResponse.setDropOffServicePartner(serviceModesResponse.getDropOffServicePartner());
    }

    /**
     * Puts the address type, when present, in bold before the formatted preview. For example, a
     * type of "Home" produces "<b>Home</b> - " followed by the preview, which is then rendered
     * through fromHtml.
     */
    public void updateServiceAddress() {
        if (consumerAddress != null) {

            String addressType = consumerAddress.getAddressType() != null ?
                    ("<b>" + consumerAddress.getAddressType() + "</b>" + " - ") : "";
            String serviceAddress = addressType +
                    addressFormatter.getAddressPreview(consumerAddress);
            tvServiceAddress.setText(WordUtils.fromHtml(serviceAddress));
        }
    }

    /**
     * Builds a new adapter for each call. A null or empty mode list hides the list instead of
     * clearing it.
     */
    public void displayServiceModes() {
        if (serviceModes != null && serviceModes.size() > 0) {
            // The counts are captured by the holder factory, so the rows show the numbers of
            // service centers and drop-off centers as they were when this adapter was built.
            int centerCnt = serviceCenters != null ? serviceCenters.size() : 0;
            int dropOffCentersCnt = dropOffCenters != null ? dropOffCenters.size() : 0;
            RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext, ServiceMode.class,
                    R.layout.item_service_mode, view -> new VH_ServiceModes(view, centerCnt, dropOffCentersCnt))
                    .setItems(serviceModes)
                    .setSelectable(true)
                    .setOnItemClickListener((position, item) -> onServiceModeClick(position, item)).build();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvServiceModes.setLayoutManager(layoutManager);
            rvServiceModes.setNestedScrollingEnabled(false);
            rvServiceModes.setAdapter(adapter);
            rvServiceModes.setVisibility(View.VISIBLE);
        } else
            rvServiceModes.setVisibility(View.GONE);
    }

    private void onServiceModeClick(int position, Object item) {
        onServiceModeSelected((ServiceMode) item, position);
    }

    /**
     * Modes that are not available ignore taps. serviceMode is stored before the dispatch because
     * every start method reads it. A type ID not listed here only records the selection.
     */
    private void onServiceModeSelected(ServiceMode item, int position) {
        if (!item.isAvailable()) return;
        serviceMode = item;
        switch (item.getServiceTypeID()) {
            case 3:
                startOnSiteRequest();
                break;
            case 23:
            case 17:
                // Drop-off modes go through showLogisticsPartners with the stored response, which
                // sends IDs 17 and 23 on to startDropOffRequest.
                showLogisticsPartners(logisticsPartnerResponse);
                break;
            case 25:
                startSelfCourierRequest();
                break;
            case 2:
                startCarryInRequest();
                break;
            case 1:
            case 44:
            case 49:
                // For these pickup modes, showLogisticsPartners decides whether to show the
                // partner sheet or start the pickup directly.
                showLogisticsPartners(logisticsPartnerResponse);
                break;
            case 46:
                startReplacementRequest();
                break;
            case 63:
                startReimbursementRequest();
                break;
            case 5:
            case 6:
            case 7:
                startServiceRequest();
                break;
        }
    }

    /**
     * Only RESULT_OK moves on to the request pass of startPickUpRequest. Any other result leaves
     * the user on this screen.
     */
    private void onInstructionsResult(ActivityResult result) {
        Logger.debug("activityLauncherInstructionsActivity: " + result.getResultCode());
        if (result.getResultCode() == RESULT_OK) {
            startPickUpRequest(false);
        }
    }

    /**
     * Used by the Next button, which appears only when exactly one vendor is listed, so it always
     * picks that vendor.
     */
    private void onVendorNextClick(ArrayList<Vendor> finalVendors, View view) {
        selectVendor(finalVendors.get(0));
        // Closing the sheet triggers onDialogDismiss, which brings back the "no service" dialog
        // when the area is unserviceable.
        bottomSheet.dismiss();
    }

    private void onVendorItemClick(int position, Object item) {
        selectVendor((Vendor) item);
        bottomSheet.dismiss();
    }

    /**
     * Setting the delivery mode to the vendor ID makes the lookup loop in startPickUpRequest find
     * this vendor. For example, choosing vendor 7 sets the delivery mode to 7, and the loop
     * matches the vendor with ID 7.
     */
    private void selectVendor(Vendor vendor) {
        logisticsPartnerResponse.setDeliveryMode(vendor.getVendorID());
        isLogisticsPrompt = true;
        startPickUpRequest(true);
    }

    /**
     * Dailog Handling
     */

    public void showLogisticsPartnerSheet() {
        // Shows the pickup vendors in the shared bottom sheet. The vendor list must be non-null,
        // which showLogisticsPartners checks before calling this.
        ArrayList<Vendor> vendors = logisticsPartnerResponse.getVendorList();
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext, Vendor.class, R.layout.item_logistics_partner,
                VH_LogisticsPartner::new)
                .setItems(vendors)
                .setSelectable(!FeatureFlags.logisticsPartnerEnabled || vendors.size() > 1)
                .setOnItemClickListener((position, item) -> onVendorItemClick(position, item)).build();
        View view = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_logistics_partner,
                null, false);
        RecyclerView rvLogisticsPartners = view.findViewById(R.id.rvLogisticsPartners);
        TextView tvLogisticsTitle = view.findViewById(R.id.tvLogisticsTitle);
        // The Next button is shown only in that single-vendor case, and only when that vendor is
        // non-null.
        if (FeatureFlags.logisticsPartnerEnabled && vendors.size() == 1 && vendors.get(0) != null) {
            Button btnNext = view.findViewById(R.id.btnNext);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(view1 -> onVendorNextClick(vendors, view1));
        }
        String appName = AppConfigHelper.getAppName(activityContext);
        // The title string is a format that receives the configured app name.
        tvLogisticsTitle.setText(String.format(getString(R.string.alrelio_assisted_pick_up), appName));
        rvLogisticsPartners.setVisibility(View.VISIBLE);
        rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(activityContext));
        rvLogisticsPartners.setAdapter(adapter);
        // The sheet can be cancelled, and cancelling it still fires the dismiss listener set in
        // initView.
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }


    /**
     * Back on the dialog closes it and finishes the activity. Returning true for every key also
     * consumes every other key event while the dialog is showing.
     */
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissNoServiceDialog();
            finish();
        }
        return true;
    }

    /**
     * Both dialog buttons share this listener, which dispatches on the view ID.
     */
    private View.OnClickListener createButtonClickListener() {
        return this::onContactButtonClick;
    }

    /**
     * "No" opens address search to change the location, and "Yes" starts the call-brand flow.
     */
    private void onContactButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNo) {
            chooseServiceLocation();
        } else if (id == R.id.btnYes) {
            callBrand();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void dismissNoServiceDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The exit animation must follow finish() to replace the default transition.
     */
    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    /**
     * Registered under the "productVerified" key with this activity as the owner, so a verified
     * product can replace the one in use.
     */
    private void registerProductVerifiedListener() {
        EventBus.register("productVerified", this, object -> onProductVerified(object));
    }

    /**
     * Only a ConsumerProduct payload replaces the current product; any other object is ignored.
     */
    private void onProductVerified(Object object) {
        if (object instanceof ConsumerProduct) {
            Logger.info(consumerProduct.getConsumerProductName());
            consumerProduct = (ConsumerProduct) object;
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled search leaves the address and modes as they were.
     */
    private void onSearchAreaResult(ActivityResult result) {
        Logger.debug("activityLauncherSearchAreaActivity " + result.getResultCode());
        if (result.getResultCode() == RESULT_OK) {
            handleAddressResult(result.getData());
        }
    }

    /**
     * Does nothing when there is no support info or no number. One number is dialled directly.
     * Several numbers close the "no service" dialog and open a list sheet.
     */
    @OnClick(R.id.rlCallBrand)
    public void callBrand() {
        if (supportInfo != null && Optional.orElse(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            String[] numbers = supportInfo.getContactNumber();
            if (numbers.length == 1) {
                AppHelper.dialPhone(this, numbers[0]);
            } else if (numbers.length > 1) {
                dismissNoServiceDialog();
                Logger.info("opening noServiceDialog for call brand");
                // The sheet title uses the brand name when there is one, and a generic "call us"
                // label otherwise.
                AppHelper.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ?
                                getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName())
                        , new ArrayList<>(Arrays.asList(numbers)), "phone");
            }
        }
    }

    /**
     * Mirrors callBrand for email: one address opens the email action directly, and several open a
     * list sheet after closing the "no service" dialog.
     */
    @OnClick(R.id.rlEmailBrand)
    public void emailBrand() {
        if (supportInfo != null && Optional.orElse(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            String[] emails = supportInfo.getEmailID();
            if (emails.length == 1) {
                AppHelper.sendEmail(this, emails[0]);
            } else if (emails.length > 1) {
                dismissNoServiceDialog();
                Logger.info("opening noServiceDialog for call brand");
                AppHelper.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ?
                                getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName())
                        , new ArrayList<>(Arrays.asList(emails)), "email");
            }
        }
    }

    /**
     * Opens address search with the saved addresses. The picked address comes back through
     * onSearchAreaResult.
     */
    @OnClick(R.id.rlServiceAddress)
    public void chooseServiceLocation() {
        searchAreaLauncher.launch(SearchAreaActivity.newIntent(activityContext, consumerAddresses, 4, true, false)
                , this::onSearchAreaResult);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Works out the claim parameters for the fetch. The plan and coverage IDs come from the
     * invoice arguments if present, then from the approved arguments, and otherwise default to 0.
     * Damage ID and sum insured come only from the invoice arguments. For example, with no invoice
     * arguments and approved arguments holding plan 88, soldPlanID is 88 and damageID is 0.
     */
    private void loadServiceModes() {
        int soldPlanID;
        soldPlanID = invoiceClaimArguments == null ? claimApprovedArguments == null ? 0 : claimApprovedArguments.getSoldPlanID() : invoiceClaimArguments.getSoldPlanID();
        int damageID = invoiceClaimArguments == null ? 0 : invoiceClaimArguments.getDamageId();
        int coverageID = invoiceClaimArguments == null ? claimApprovedArguments == null ? 0 : claimApprovedArguments.getSoldPlanCoverageID() : invoiceClaimArguments.getSoldPlanCoverageID();
        if (consumerProduct != null && consumerAddress != null) {
            presenter.fetchServiceModes(consumerProduct, consumerAddress, serviceCategory, soldPlanID, damageID, isNormalRequest, upgradeData, claimApprovedArguments == null ? null : claimApprovedArguments.getDecisionMatrixModes(),
                    coverageID, invoiceClaimArguments == null ? 0 : invoiceClaimArguments.getSumInsured());
        }
        // Closes any open "no service" dialog. If the area is still unserviceable,
        // showServiceModes shows it again once the new result arrives.
        dismissNoServiceDialog();
    }

    /**
     * Handles the result of address search. A changed address whose service availability also
     * changed is stored and triggers a refetch. Any other change only updates the address and its
     * preview. With no address in the result, the screen finishes if nothing has loaded yet, and
     * otherwise refetches with the current address.
     */
    private void handleAddressResult(Intent data) {
        if (data != null && data.getParcelableExtra("ConsumerAddress") != null) {
            ConsumerAddress address = data.getParcelableExtra("ConsumerAddress");
            // If the current address is null, the returned address is ignored.
            if (consumerAddress != null && consumerAddress.hasChanged(address)) {
                if (consumerAddress.hasServiceAvailabilityChanged(address)) {
                    consumerAddress = address;
                    loadServiceModes();
                } else consumerAddress = address;
                updateServiceAddress();
            }
        } else if (consumerAddress == null || serviceModes == null) {
            finish();
        } else loadServiceModes();
    }

    /**
     * A null response skips storing the data but still redraws the list, contacts and dialog from
     * the earlier values.
     */
    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse != null) {
            serviceModes = serviceModesResponse.getModes();
            serviceCenters = serviceModesResponse.getServiceLocations();
            selfCourierServiceLocations = serviceModesResponse.getSelfCourierServiceLocations();
            dropOffCenters = serviceModesResponse.getDropOffLocations();
            brand = serviceModesResponse.getBrand();
            isDropOffLocationAvailable = serviceModesResponse.isDropOffLocationAvailable();
            dropOffLocationUrl = serviceModesResponse.getDropOffLocationsURL();
            replacementDetails = serviceModesResponse.getReplacementDetails();
            buyoutDetails = serviceModesResponse.getBuyoutDetails();
            // The advance admin fee flag is set only when the response value is exactly 1; any
            // other value clears it.
            if (invoiceClaimArguments != null)
                invoiceClaimArguments.setAdvanceAdminFeeApplicable(serviceModesResponse.getIsAdvanceChargeApplicable() == 1);
            if (claimApprovedArguments != null)
                claimApprovedArguments.setAdvanceAdminFeeApplicable(serviceModesResponse.getIsAdvanceChargeApplicable() == 1);
            pickupInstructions = serviceModesResponse.getPickupInstructions();
            // The first drop-off vendor's instructions take priority. Neither dropOffInstructions
            // nor dropOffVendorTimeSlots is reset here, so a later response without them keeps the
            // earlier values.
            if (!((ArrayList<Vendor>) Optional.orElse(serviceModesResponse.getDropOffVendorList(), new ArrayList<>()).get()).isEmpty()) {
                if (serviceModesResponse.getDropOffVendorList().get(0).getVendorInstructions() != null)
                    dropOffInstructions = serviceModesResponse.getDropOffVendorList().get(0).getVendorInstructions();
            }
            if (!((ArrayList<Vendor>) Optional.orElse(serviceModesResponse.getDropOffVendorList(), new ArrayList<>()).get()).isEmpty()) {
                if (serviceModesResponse.getDropOffVendorList().get(0).getVendorAvailableSlots() != null)
                    dropOffVendorTimeSlots = serviceModesResponse.getDropOffVendorList().get(0).getVendorAvailableSlots();
            }
            // Falls back to the top-level drop-off instructions only when no vendor instructions
            // have been stored.
            if (dropOffInstructions == null)
                dropOffInstructions = serviceModesResponse.getDropOffInstructions();
            isServiceable = serviceModesResponse.isServiceable();
            noServiceMessage = serviceModesResponse.getNoServiceMessage();
            supportInfo = serviceModesResponse.getContactDetails();
            // Rebuilt from this response, so any vendor delivery mode chosen earlier is discarded.
            populateLogisticsPartner(serviceModesResponse);
        }
        // The list and contacts are refreshed before the dialog is shown, so the dialog's call
        // button uses the support info from this response.
        displayServiceModes();
        updateBrandContactViews();
        showNoServiceDialog();
    }

    /**
     * Stores the response, then routes by the tapped mode. For 1, 44 and 49, a non-empty vendor
     * list combined with either the choose-partner flag or the dedicated-dialog flag shows the
     * sheet; otherwise the pickup starts directly. IDs 17 and 23 start the drop-off. Any other ID
     * only stores the response.
     */
    @Override
    public void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse) {
        if (logisticsPartnerResponse == null || serviceMode == null)
            return;

        this.logisticsPartnerResponse = logisticsPartnerResponse;

        switch (serviceMode.getServiceTypeID()) {
            case 1:
            case 44:
            case 49:
                if (logisticsPartnerResponse.getVendorList() != null && logisticsPartnerResponse.getVendorList().size() > 0
                        && (logisticsPartnerResponse.isChooseLogisticsPartner() || logisticsPartnerResponse.isDedicatedDialog()))
                    showLogisticsPartnerSheet();
                else {
                    isLogisticsPrompt = false;
                    startPickUpRequest(true);
                }
                break;
            case 17:
            case 23:
                startDropOffRequest();
                break;
        }
    }

    /**
     * Shows a contact row only when the matching list has entries, labelled with the brand name or
     * a generic label. A row already visible stays visible if a later response has no entries of
     * that kind.
     */
    private void updateBrandContactViews() {
        if (supportInfo == null) {
            rlCallBrand.setVisibility(View.GONE);
            rlEmailBrand.setVisibility(View.GONE);
        } else {
            if (Optional.orElse(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
                rlCallBrand.setVisibility(View.VISIBLE);
                tvCallBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()));
            }
            if (Optional.orElse(supportInfo.getEmailID(), new String[0]).get().length > 0) {
                rlEmailBrand.setVisibility(View.VISIBLE);
                tvEmailBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName()));
            }
        }
    }

    /**
     * Returns at once while the area is serviceable. Otherwise it replaces any open dialog with a
     * new one. The input field is hidden, the message is shown only when non-empty, "Yes" offers
     * to call the brand and "No" offers to change the location.
     */
    private void showNoServiceDialog() {
        if (isServiceable) {
            return;
        }
        dismissNoServiceDialog();
        dialog = AppHelper.createDialog(activityContext, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false, false);
        dialog.findViewById(R.id.etInput).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(getString(R.string.oops));
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        if (TextUtils.isEmpty(noServiceMessage))
            tvDescription.setVisibility(View.GONE);
        else {
            tvDescription.setText(noServiceMessage);
            tvDescription.setVisibility(View.VISIBLE);
        }
        Button yes = dialog.findViewById(R.id.btnYes);
        yes.setText(supportInfo == null || TextUtils.isEmpty(supportInfo.getName()) ?
                getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()));
        yes.setOnClickListener(createButtonClickListener());
        Button no = dialog.findViewById(R.id.btnNo);
        no.setText(R.string.change_location);
        no.setOnClickListener(createButtonClickListener());
        // The key handler makes Back close the whole screen instead of only the dialog.
        dialog.setOnKeyListener(this::onDialogKey);
        dialog.show();
    }

    /**
     * Runs whenever the shared bottom sheet closes, including after a vendor or contact list
     * sheet, so an unserviceable area shows its dialog again.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        showNoServiceDialog();
    }

}
