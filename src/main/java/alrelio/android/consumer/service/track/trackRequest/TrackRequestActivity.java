/*
 * Shows the live status of one consumer service request. The request comes from intent extras,
 * either as ids or as parcelled request and product objects, and the injected presenter is then
 * asked for track details. The presenter answers through the view callbacks below, which store the
 * response in fields and switch the map, the bottom details sheet and the pickup, drop-off,
 * engineer and service-centre panels. showTrackResponse must store the response before
 * showTrackLogs and the card holders read its service type. Buttons on the horizontal track-log
 * cards go through onViewItemClick to other screens, and their results come back through two
 * launchers that refresh the details.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.service.ServiceTrackingView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.AppConfigHelper;
import app.config.DateFormats;
import app.config.EventBus;

import app.di3.ActivityInjector;
import cards.CardItem;
import claim.ClaimRaisePresenter;
import app.config.FeatureFlags;
import list.holder.ViewItemClickListener;
import activities.BaseActivity2;
import mvp.BaseView;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.bottomSheet.BottomSheetBehavior;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.data.models.ReplacementOptionValue;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.EngineerDetails;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackGroups;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackLogs;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.common.customViews.VerticalScrollView;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

public class TrackRequestActivity extends BaseActivity2 implements
        ServiceTrackingView, SwipeRefreshLayout.OnRefreshListener,
        VH_TrackLogs.RequestActionChecker, ViewItemClickListener {

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    private TrackRequestResponse trackRequestResponse;
    /**
     * Zero means no product id was passed; fetchTrackDetails then falls back to looking the
     * product up by request id.
     */
    private int consumerProductId = 0;
    /**
     * Resolved in readIntentExtras from the parcelled request, the int extra or the product, in
     * that order. Zero stops initView from requesting track details. getTrackStatus also returns
     * it.
     */
    private int consumerServiceRequestId = 0;
    /**
     * Taken from the parcelled request when there is one. Otherwise showTrackResponse fills it
     * from the response's service location, and only while it is still 0.
     * openDescriptionDialogAction sends it with the token request.
     */
    private int partnerServiceLocationId = 0;
    private boolean isCancelable;
    /**
     * Starts from the response. It is cleared when the drop-off centre has no partner location id,
     * and reset by updateWorkingHours. It is passed on to the details screen in openTrackDetails.
     */
    private boolean isReschedulable;
    private ServiceLocation serviceLocation;
    private EngineerDetails engineerDetails;
    /**
     * The show* flags are copied from the display info of the current track-log card in
     * showTrackLogs. The engineer, service-centre and drop-off flags also require the matching
     * object from the response.
     */
    private boolean showServiceCentreDetail;
    private boolean showEngineerDetail;
    private boolean showDropOffCenterDetail, showSchedulePickup;
    /**
     * Set by the presenter through setRefreshing. onInvoiceResult skips completing the request
     * while this is true.
     */
    private boolean refreshing = false;
    /**
     * Read from the extras and compared without case in onBackPressed to pick the exit path.
     */
    private String screenTag = "";
    private int serviceTypeId = 0;
    private boolean showRepairOption;
    /**
     * Index of the card that showLogsPage scrolled to. showServiceModes and showPickupDetails
     * scroll back to it after they change the list.
     */
    private int trackLogsPosition = 0;
    /**
     * Derived in updateLatLngs from the response and from the service and drop-off locations. They
     * are never cleared, so a later response without coordinates keeps the earlier ones.
     */
    private LatLng userLatLng, serviceLocationLatLng, dropOffLatLng;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Built only by storeLogisticsPartner and stays null until then. While it is null,
     * startSchedulePickup does nothing and the schedule-pickup label stays hidden.
     */
    private LogisticsPartnerResponse logisticsPartnerResponse;
    private PickupDropLogisticsDetails pickupDropLogisticsDetails;
    /**
     * Copied from the pickup details so that the copy action can put it on the clipboard.
     */
    private String waybillNumber;
    private boolean showDeliveryAddress;
    private boolean showDocuments;
    private ServiceCenter dropOffCenter;
    private boolean showBottomSheet;
    /**
     * Becomes true only in setupTrackBox. It gates the schedule-pickup label, the reschedule
     * button and canSchedulePickup.
     */
    private boolean hasTrackLogs;
    /**
     * Parsed in updateLatLngs from a comma-separated "lat,lng" string. It marks the engineer when
     * the engineer panel is shown.
     */
    private LatLng currentLatLng;

    /**
     * Receives results from the document upload, courier, estimate, rating, details and BER
     * screens. RESULT_OK refreshes the track details.
     */
    private final CommonActivityResult<Intent, ActivityResult> serviceResultLauncher
            = CommonActivityResult.registerActivityForResult(this);
    /**
     * Used only for the final invoice, whose result may complete the request instead of a plain
     * refresh.
     */
    private final CommonActivityResult<Intent, ActivityResult> invoiceResultLauncher
            = CommonActivityResult.registerActivityForResult(this);

    /**
     * Refreshes on any broadcast that matches the filter registered in onResume. It is active only
     * between onResume and onPause.
     */
    private final BroadcastReceiver appOnlineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            refreshTrackDetails();
        }
    };
    /**
     * Kept so that showEmpty can dismiss the email dialog after the documents are mailed.
     */
    private Dialog descriptionDialog;

    /**
     * The item is the clicked Vendor. Its id overwrites the delivery mode, which
     * openScheduleActivity then copies into the request before the schedule screen opens, and the
     * vendor sheet closes afterwards.
     */
    private void selectLogisticsPartner(final int position, final Object item) {
        Vendor vendor = (Vendor) item;
        logisticsPartnerResponse.setDeliveryMode(vendor.getVendorID());
        openScheduleActivity(consumerServiceRequest);
        bottomSheet.dismiss();
    }

    /**
     * An empty or invalid address only shows a toast and leaves the dialog open. A valid one asks
     * the presenter to mail the logistics documents for this request; the dialog is closed later
     * in showEmpty.
     */
    private void submitEmailFromDialog(EditText etEmail, View view) {
        String email = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(email) || !WordUtils.isEmailValid(email)) {
            showToastMessage(getString(R.string.email_notValid), true);
            return;
        }
        hideKeyboard();
        presenter.sendLogisticsDocs(consumerServiceRequest.getConsumerServiceRequestID(), email);
    }

    /**
     * Carries only ids. readIntentExtras then resolves the request and product ids from them. A
     * flags value of 0 adds no intent flags.
     */
    public static Intent newIntentByRequestId(Context context,
                                              int consumerServiceRequestId, int consumerProductId,
                                              String screenTag, int flags, String flow) {
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("ConsumerProductID", consumerProductId);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        return intent;
    }

    /**
     * Carries the parcelled product and request. readIntentExtras reads the request id and partner
     * location id straight from the request.
     */
    public static Intent newIntent(Context context, ConsumerProduct consumerProduct,
                                   ConsumerServiceRequest consumerServiceRequest,
                                   String screenTag, int flags, String flow) {
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        return intent;
    }

    /**
     * The header is the first non-empty value of title, then header text, then the normal-repair
     * string; the body prefers the status text over the description. When canClaim is true the
     * sheet offers Cancel plus a create-token action that runs openDescriptionDialogAction;
     * otherwise it has a single Okay button.
     */
    @Override
    public void showEligibility(CheckEligibility checkEligibility, boolean canClaim) {
        String header;

        if (!TextUtils.isEmpty(checkEligibility.getTitle())) {
            header = checkEligibility.getTitle();
        } else if (!TextUtils.isEmpty(checkEligibility.getHeaderText())) {
            header = checkEligibility.getHeaderText();
        } else {
            header = activityContext.getString(R.string.normal_repair);
        }
        String title = checkEligibility.getSubtitle();
        String content = TextUtils.isEmpty(checkEligibility.getStatusText()) ?
                checkEligibility.getDescription() : checkEligibility.getStatusText();

        String primaryCta = getString(canClaim ? R.string.cancel : R.string.okay);
        String secondaryCta = "";

        if (canClaim) {
            secondaryCta = getString(R.string.create_token);
        }

        BottomSheetUtils.showBottomSheet(this, header, title, content,
                primaryCta, secondaryCta, true, null,
                TrackRequestActivity.this::openDescriptionDialogAction, null, !canClaim);

    }

    /**
     * Requests a token for this request, with the session's consumer id and the resolved partner
     * location id.
     */
    private void openDescriptionDialogAction() {
        presenter.generateToken(consumerServiceRequestId, sessionComponent.getConsumerId(), partnerServiceLocationId);
    }

    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        // Each mode with service type 1 that is available calls setupTrackBox. That sets
        // hasTrackLogs and may store the logistics partner that the visibility check below needs.
        if (serviceModesResponse != null) {
            if (serviceModesResponse.getModes() != null && !serviceModesResponse.getModes().isEmpty()) {
                for (ServiceMode serviceMode : serviceModesResponse.getModes()) {
                    if (serviceMode.getServiceTypeID() == 1 && serviceMode.isAvailable()) {
                        setupTrackBox(serviceModesResponse);
                    }
                }
            }
            int _service_type_id = Optional.orElse(trackRequestResponse.getServiceTypeID(), 0).get();
            // The pickup label appears only when the card allows pickup, the track box was set up,
            // a partner with at least one vendor is stored and the service type is 17 or 23.
            tvSchedulePickUp.setVisibility(showSchedulePickup && hasTrackLogs
                    && logisticsPartnerResponse != null
                    && logisticsPartnerResponse.getVendorList() != null
                    && logisticsPartnerResponse.getVendorList().size() > 0
                    && (_service_type_id == 17
                    || _service_type_id == 23)
                    ? View.VISIBLE : View.GONE);

            if (showDropOffCenterDetail) {
                setupDropOffChangeButton(serviceModesResponse);
            }
            // For service types 23 and 17, the working hours of the matching drop-off centre are
            // refreshed, and this also decides isReschedulable.
            if(_service_type_id == 23 || _service_type_id == 17){
                updateWorkingHours(serviceModesResponse);
            }
        }

        // A pending request loads the pickup/drop logistics for this request id, and
        // showPickupDetails scrolls back to the current card when it finishes. Otherwise the
        // scroll back happens here.
        if (hasPendingRequest()) {
            presenter.getPickupDropLogistics(getTrackStatus());
        } else {
            ((LinearLayoutManager) rvTrackBox.getLayoutManager()).scrollToPositionWithOffset(trackLogsPosition, 0);
        }
    }

    /**
     * Finds the stored drop-off centre among the returned drop-off locations by location code and
     * skips entries without a code. The first match copies its working hours and makes the request
     * reschedulable; no match makes it not reschedulable. With no stored centre or an empty list,
     * isReschedulable is left unchanged.
     */
    private void updateWorkingHours(ServiceModesResponse serviceModesResponse) {
        if(dropOffCenter != null && serviceModesResponse.getDropOffLocations() != null &&
                !serviceModesResponse.getDropOffLocations().isEmpty()){
            for(ServiceCenter serviceCenter : serviceModesResponse.getDropOffLocations()){
                if(!TextUtils.isEmpty(serviceCenter.getServiceLocationCode())) {
                    if (serviceCenter.getServiceLocationCode().equals(dropOffCenter.getServiceLocationCode())) {
                        dropOffCenter.setWorkingHours(serviceCenter.getWorkingHours());
                        isReschedulable = true;
                        return;
                    }
                }
            }
            isReschedulable = false;
        }
    }

    @Override
    public void showPickupDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails) {
        this.pickupDropLogisticsDetails = pickupDropLogisticsDetails;
        // Hides the shipping, tracking-id and live-tracking views first, so nothing from an
        // earlier response stays visible when the new details are null or empty.
        llShippingContainer.setVisibility(View.GONE);
        llTrackingIDContainer.setVisibility(View.GONE);
        btnTrackLiveStatus.setVisibility(View.GONE);

        if (this.pickupDropLogisticsDetails != null) {
            if (this.pickupDropLogisticsDetails.getLogisticsDocs() != null &&
                    !this.pickupDropLogisticsDetails.getLogisticsDocs().isEmpty()) {
                // Shipping documents show only when documents exist, the current card allows
                // documents and the delivery-address mode is off.
                llShippingContainer.setVisibility(showDocuments && !showDeliveryAddress ?
                        View.VISIBLE : View.GONE);
            } else {
                llShippingContainer.setVisibility(View.GONE);
            }
            btnTrackLiveStatus.setVisibility(TextUtils.isEmpty(this.pickupDropLogisticsDetails.getVendorTrackingUrl()) ?
                    View.GONE : View.VISIBLE);
            waybillNumber = this.pickupDropLogisticsDetails.getWaybillNumber();
            if (!TextUtils.isEmpty(waybillNumber)) {
                llTrackingIDContainer.setVisibility(View.VISIBLE);
                txtTrackingID.setVisibility(View.VISIBLE);
                txtTrackingID.setText(waybillNumber);
            } else {
                llTrackingIDContainer.setVisibility(View.GONE);
            }
            int _service_type_id = Optional.orElse(trackRequestResponse.getServiceTypeID(), 0).get();
            // The pickup panel in the bottom sheet is filled only for service types 11 and 1, and
            // only when the card asks for the sheet.
            if ((_service_type_id == 11
                    || _service_type_id == 1) && showBottomSheet) {
                setupPickupDetails(pickupDropLogisticsDetails);
            }
        }
        ((LinearLayoutManager) rvTrackBox.getLayoutManager()).scrollToPositionWithOffset(trackLogsPosition, 0);
    }

    @Override
    public void showTrackLogs(TrackRequestResponse trackRequestResponse,
                              ArrayList<TrackLogs> trackLogs, int itemPosition) {
        // The map stays hidden unless the selected card asks for it.
        boolean isShowMap = false;
        showDeliveryAddress = Optional.orElse(trackRequestResponse.getShowDeliveryAddress(), false).get();

        // The card at itemPosition drives every flag. If the position is outside the list, the
        // flags keep their previous values.
        if (trackLogs.size() > itemPosition) {
            showEngineerDetail = trackLogs.get(itemPosition).getDisplayInfo().isShowEngineerDetail()
                    && engineerDetails != null;
            showServiceCentreDetail = trackLogs.get(itemPosition).getDisplayInfo().isShowServiceCentreDetail()
                    && serviceLocation != null;
            showDropOffCenterDetail = trackLogs.get(itemPosition).getDisplayInfo().isShowDropOffCenterDetail()
                    && dropOffCenter != null;
            showDocuments = trackLogs.get(itemPosition).getDisplayInfo().isShowDocument() ||
                    trackLogs.get(itemPosition).getDisplayInfo().isShowLogisticsInstruction();
            showSchedulePickup = trackLogs.get(itemPosition).getDisplayInfo().isShowSchedulePickup();
            showBottomSheet = trackLogs.get(itemPosition).getDisplayInfo().isShowBottomSheet();
            isShowMap = trackLogs.get(itemPosition).getDisplayInfo().isShowMap()
                    && !FeatureFlags.hideSupportActions;
        }

        // Reads the stored response field, not the parameter, so showTrackResponse must have run
        // first.
        int _service_type_id = Optional.orElse(this.trackRequestResponse.getServiceTypeID(), 0).get();

        // Only one panel is filled, by priority: engineer, then service centre, then the drop-off
        // centre for types 17/23, then pickup details for types 11/1.
        if (showEngineerDetail && engineerDetails != null) {
            showEngineerDetails(engineerDetails);
        } else if (showServiceCentreDetail && serviceLocation != null) {
            showServiceLocation(serviceLocation);
        } else if ((_service_type_id == 17
                || _service_type_id == 23)
                && showBottomSheet) {
            setupDropOffCenterDetails(dropOffCenter);
        } else if ((_service_type_id == 11
                || _service_type_id == 1)
                && showBottomSheet) {
            setupPickupDetails(this.pickupDropLogisticsDetails);
        }
        if (isShowMap) {
            rlMapContainer.setVisibility(View.VISIBLE);
            // The map container takes half the screen height; for example, a 2000 px screen gives
            // a 1000 px map.
            int height = ActivityUtilsKt.getScreenHeight();
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2);
            rlMapContainer.setLayoutParams(layoutParams);
            loadMap();
        } else {
            rlMapContainer.setVisibility(View.GONE);
        }

        // The sheet behaviour is attached to llBottomActions here, so collapseSheet, expandSheet
        // and openScheduleActivity can only act on it after the first track-log callback.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomActions);
        bottomSheetBehavior.addBottomSheetCallback(createBottomSheetCallback());
        // The sheet peeks when any detail panel or pickup action applies. The content gets bottom
        // padding equal to the peek height so that the last rows are not covered. Otherwise the
        // peek height and all padding go to zero.
        if (showEngineerDetail ||
                showServiceCentreDetail || showDropOffCenterDetail || showSchedulePickup
                || hasPendingRequest()) {
            int paddingAll = getResources().getDimensionPixelOffset(R.dimen.peek_padding);
            int height = getResources().getDimensionPixelSize(R.dimen.peek_height);
            llBottomActions.setVisibility(View.VISIBLE);
            llBottomActions.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
            llTrackActivity.setPadding(0, 0, 0, height);

            llBottomActions.setBackgroundColor(ContextCompat
                    .getColor(activityContext, R.color.bottom_sheet_background));

            bottomSheetBehavior.setPeekHeight(height);
        } else {
            llBottomActions.setVisibility(View.GONE);
            llBottomActions.setPadding(0, 0, 0, 0);
            llTrackActivity.setPadding(0, 0, 0, 0);
            bottomSheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * Ties the scrim and the sheet's side margins to the sheet's slide position.
     */
    private com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback() {
        return new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the scrim
                // fades in as the sheet opens and is removed from layout at exactly 0.
                flTouchContainer.setAlpha(slideOffset);
                if(slideOffset == 0) {
                    flTouchContainer.setVisibility(View.GONE);
                }else if(slideOffset <= 1){
                    flTouchContainer.setVisibility(View.VISIBLE);
                }
                // Side margins shrink from 18dp toward 8dp as the sheet opens: margin = 18dp −
                // round(offset × 10dp). At offset 0.5 that is 18dp − 5dp, or 13dp in pixels.
                int margin = getResources().getDimensionPixelSize(R.dimen._18dp) -
                        Math.round(slideOffset * getResources().getDimensionPixelSize(R.dimen._10dp));
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) llBottomActions.getLayoutParams();
                layoutParams.setMargins(margin, 0, margin, 0);
                llBottomActions.setLayoutParams(layoutParams);
            }
        };
    }

    /**
     * The button appears only when the modes response lists drop-off locations. The click handler
     * captures that list for the change screen.
     */
    private void setupDropOffChangeButton(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse.getDropOffLocations() != null &&
                !serviceModesResponse.getDropOffLocations().isEmpty()) {
            ArrayList<ServiceCenter> dropOffCenters = serviceModesResponse.getDropOffLocations();
            btnChangeDropOffCenter.setVisibility(View.VISIBLE);
            btnChangeDropOffCenter.setOnClickListener(
                    view -> openDropOffCenterChange(dropOffCenters, view));
        }
    }

    /**
     * Does nothing without a product. Otherwise opens the location chooser in change mode with the
     * listed drop-off centres, using request code 2325.
     */
    private void openDropOffCenterChange(ArrayList<ServiceCenter> dropOffCenters, View view) {
        if (consumerProduct != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ConsumerProduct", consumerProduct);
            bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
            bundle.putBoolean("isChangeServiceLocation", true);
            bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
            bundle.putBoolean("isPushed", true);
            bundle.putString("screenTag", screenTag);

            Intent intent = ServiceLocationsActivity.createIntent(activityContext, bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 2325);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    public void showLogsPage(List<TrackLogs> trackLogs, int itemPosition) {
        // Stores the position so later callbacks can scroll back to this card.
        this.trackLogsPosition = itemPosition;
        trackLogsAdapter = new RecyclerAdapterBuilder<>(activityContext, TrackLogs.class,
                R.layout.item_track_box, this::createTrackLogsHolder)
                .setItems(trackLogs)
                .build();
        rvTrackBox.setHasFixedSize(false);
        // attachToRecyclerView installs an OnFlingListener and throws if one is already set, so
        // the snap helper is attached only on the first call.
        if (rvTrackBox.getOnFlingListener() == null) {
            new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(rvTrackBox);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.scrollToPositionWithOffset(itemPosition, 0);
        rvTrackBox.setLayoutManager(layoutManager);
        rvTrackBox.setAdapter(trackLogsAdapter);
        rvTrackBox.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the vertical timeline of group details. The list cannot scroll on its own, so the
     * outer scroller moves it.
     */
    @Override
    public void showGroupDetails(List<GroupDetail> groupDetails) {
        RecyclerAdapter<GroupDetail> groupDetailRecyclerAdapter
                = new RecyclerAdapterBuilder<>(activityContext, GroupDetail.class,
                R.layout.item_track_timeline, this::createTrackGroupsHolder)
                .setItems(groupDetails)
                .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvTrackTimeline.setHasFixedSize(false);
        rvTrackTimeline.setLayoutManager(layoutManager);
        rvTrackTimeline.setAdapter(groupDetailRecyclerAdapter);
    }

    /**
     * Tells the card holders whether pickup can be scheduled; this is true only once setupTrackBox
     * has run.
     */
    @Override
    public boolean canSchedulePickup() {
        return hasTrackLogs;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Rebuilds the card list after the service modes arrive. The adapter built in showLogsPage
     * must already exist.
     */
    private void setupTrackBox(ServiceModesResponse serviceModesResponse) {
        storeLogisticsPartner(serviceModesResponse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // hasTrackLogs is set before the rebuild so that newly bound cards see canSchedulePickup
        // as true.
        hasTrackLogs = true;
        // Detaching the adapter and layout manager and clearing the recycled pool forces every
        // card to get a fresh holder and rebind. Without this, cached holders would keep their
        // earlier state.
        rvTrackBox.setAdapter(null);
        rvTrackBox.setLayoutManager(null);
        rvTrackBox.getRecycledViewPool().clear();
        rvTrackBox.swapAdapter(trackLogsAdapter, false);
        rvTrackBox.setLayoutManager(layoutManager);
        trackLogsAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the partner only when the partner id and partner location id are non-zero, the
     * delivery mode is positive and there is at least one vendor. Otherwise the previous value,
     * which may be null, is kept.
     */
    private void storeLogisticsPartner(ServiceModesResponse trackDetailsResult) {
        if (trackDetailsResult.getPartnerID() != 0 &&
                trackDetailsResult.getPartnerServiceLocationID() != 0 &&
                trackDetailsResult.getDeliveryMode() > 0 &&
                trackDetailsResult.getVendorList().size() > 0) {
            logisticsPartnerResponse = new LogisticsPartnerResponse();
            logisticsPartnerResponse.setPartnerID(trackDetailsResult.getPartnerID());
            logisticsPartnerResponse.setDeliveryMode(trackDetailsResult.getDeliveryMode());
            logisticsPartnerResponse.setPartnerServiceLocationID(trackDetailsResult.getPartnerServiceLocationID());
            logisticsPartnerResponse.setDedicatedDialog(trackDetailsResult.isDedicatedDialog());
            logisticsPartnerResponse.setChooseLogisticsPartner(trackDetailsResult.isChooseLogisticsPartner());
            logisticsPartnerResponse.setVendorList(trackDetailsResult.getVendorList());
        }
    }

    /**
     * Does nothing without a response. Each coordinate is updated only when its source is present.
     */
    private void updateLatLngs() {
        if (trackRequestResponse != null) {
            if (!TextUtils.isEmpty(trackRequestResponse.getLat()) &&
                    !TextUtils.isEmpty(trackRequestResponse.getLng())) {
                userLatLng = new LatLng(Double.parseDouble(Optional.orElse(trackRequestResponse.getLat(), "0").get()),
                        Double.parseDouble(Optional.orElse(trackRequestResponse.getLng(), "0").get()));
            }
            if (serviceLocation != null && !TextUtils.isEmpty(serviceLocation.getLat()) &&
                    !TextUtils.isEmpty(serviceLocation.getLng())) {
                serviceLocationLatLng = new LatLng(Double.parseDouble(serviceLocation.getLat()),
                        Double.parseDouble(serviceLocation.getLng()));
            }
            String currentLatLngString = trackRequestResponse.getCurrentLatLng();
            if (!TextUtils.isEmpty(currentLatLngString)) {
                // A value such as "12.97, 77.59" splits into "12.97" and " 77.59", which are
                // trimmed and parsed. A value without a comma leaves currentLatLng as it was.
                String[] latLngStringSplit = currentLatLngString.split(",");
                if (latLngStringSplit.length > 1) {
                    double latitude = Double.parseDouble(latLngStringSplit[0].trim());
                    double longitude = Double.parseDouble(latLngStringSplit[1].trim());
                    currentLatLng = new LatLng(latitude, longitude);
                }
            }

            if(dropOffCenter != null){
                dropOffLatLng = new LatLng(dropOffCenter.getLat(), dropOffCenter.getLng());
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshTrackDetails();
    }

    /**
     * Root content view; showTrackLogs gives it bottom padding equal to the sheet's peek height.
     */
    @BindView(R.id.llTrackActivity)
    LinearLayout llTrackActivity;

    /**
     * Container that acts as the bottom sheet; showTrackLogs attaches the sheet behaviour to it.
     */
    @BindView(R.id.llBottomActions)
    LinearLayout llBottomActions;

    @BindView(R.id.tvReferenceID)
    TextView tvReferenceID;

    @BindView(R.id.srlGetTrackDetails)
    VerticalSwipeRefresh srlGetTrackDetails;

    @BindView(R.id.rvTrackBox)
    RecyclerView rvTrackBox;

    @BindView(R.id.rvTrackTimeline)
    RecyclerView rvTrackTimeline;

    @BindView(R.id.tvReferenceDate)
    TextView tvLastUpdatedDate;

    @BindView(R.id.llEstimatedTime)
    LinearLayout llEstimatedTime;

    @BindView(R.id.mvUserLocation)
    MapView mvLocation;

    @BindView(R.id.ivPopUpMenu)
    ImageView ivPopUpMenu;

    @BindView(R.id.btnTrackLiveStatus)
    Button btnTrackLiveStatus;

    @BindView(R.id.rlEngineerDetails)
    RelativeLayout rlEngineerDetails;

    @BindView(R.id.llCenterDetails)
    LinearLayout llCenterDetails;

    @BindView(R.id.tvSchedulePickUp)
    TextView tvSchedulePickUp;

    @BindView(R.id.tvEstimatedTime)
    TextView tvEstimatedTime;

    @BindView(R.id.btnChangeDropOffCenter)
    Button btnChangeDropOffCenter;

    @BindView(R.id.ivEngineerPic)
    ImageView ivEngineerPic;

    @BindView(R.id.tvEngineerName)
    TextView tvEngineerName;

    @BindView(R.id.tvBottomActionHeader)
    TextView tvBottomActionHeader;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;

    @BindView(R.id.tvDownloadLabel)
    TextView tvDownloadLabel;

    @BindView(R.id.tvServiceCenterAddress)
    TextView tvServiceCenterAddress;

    @BindView(R.id.tvAddressHeader)
    TextView tvAddressHeader;

    @BindView(R.id.tvScheduleTimeHeader)
    TextView tvScheduleTimeHeader;

    @BindView(R.id.dividerCall)
    View dividerCall;

    @BindView(R.id.tvCall)
    TextView tvCall;

    @BindView(R.id.tvMapsTitle)
    TextView tvMapsTitle;

    @BindView(R.id.rlMapContainer)
    RelativeLayout rlMapContainer;

    @BindView(R.id.txtTrackingID)
    TextView txtTrackingID;

    @BindView(R.id.llTrackingIDContainer)
    LinearLayout llTrackingIDContainer;

    @BindView(R.id.tvSendOnMail)
    TextView tvSendOnMail;

    @BindView(R.id.llEmail)
    LinearLayout llEmail;

    @BindView(R.id.tvScheduleTime)
    TextView tvScheduleTime;

    @BindView(R.id.verticalScroller)
    VerticalScrollView verticalScroller;

    /**
     * Scrim over the content while the sheet is open; touching it collapses the sheet.
     */
    @BindView(R.id.flTouchContainer)
    FrameLayout flTouchContainer;

    @BindView(R.id.llShippingContainer)
    LinearLayout llShippingContainer;

    @BindView(R.id.pickupTimeContainer)
    LinearLayout pickupTimeContainer;

    @BindView(R.id.llMapAndCallContainer)
    LinearLayout llMapAndCallContainer;

    RequestManager glideRequests;
    /**
     * Built in showLogsPage and reattached in setupTrackBox.
     */
    private RecyclerAdapter<TrackLogs> trackLogsAdapter;

    /**
     * Injected through injectDependencies and detached in onDestroy.
     */
    @Inject
    TrackRequestPresenter presenter;

    public void showCards(List<CardItem> cards) {

    }

    /**
     * Returns the value updateActionButtons last computed from the product.
     */
    @Override
    public boolean canRaiseRequestAgain() {
        return showRepairOption;
    }

    @OnClick(R.id.tvSchedulePickUp)
    public void schedulePickUp() {
        startSchedulePickup();
    }

    /**
     * Only works when Google Maps is installed. The drop-off centre is used unless the
     * service-centre panel is shown; otherwise the service location is used, and nothing happens
     * without coordinates.
     */
    @OnClick(R.id.tvMapsTitle)
    public void setGoogleMapsNavigation() {
        if (ActivityUtilsKt.isGoogleMapsInstalled(activityContext)) {
            if (!showServiceCentreDetail && dropOffCenter != null && dropOffLatLng != null) {
                openNavigation(dropOffLatLng.latitude, dropOffLatLng.longitude,
                        dropOffCenter.getServiceLocationName());
            } else if (serviceLocationLatLng != null && serviceLocation != null) {
                openNavigation(serviceLocationLatLng.latitude, serviceLocationLatLng.longitude,
                        serviceLocation.getServiceLocationName());
            }
        }
    }

    public void onAddressUpdated(ConsumerAddress consumerAddress) {
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before teardown, so the presenter no longer holds this activity.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectTrackRequestActivity(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    /**
     * The extras must be read before initView, because initView decides from the resolved ids
     * whether to load track details.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        readIntentExtras();
        initView();
        registerActivityResults();
    }

    /**
     * Example: newIntentByRequestId with request id 0 and product id 42 leaves the request id at
     * 0. initView then skips the track refresh and fetchTrackDetails loads product 42.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            screenTag = bundle.getString("screenTag", "");
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            consumerProductId = bundle.getInt("ConsumerProductID", 0);
            consumerServiceRequest = bundle.getParcelable("ConsumerServiceRequest");

            if (consumerServiceRequest != null) {
                consumerServiceRequestId = consumerServiceRequest.getConsumerServiceRequestID();
                partnerServiceLocationId = consumerServiceRequest.getPartnerServiceLocationID();
            } else {
                consumerServiceRequestId = bundle.getInt("ConsumerServiceRequestID", 0);
            }

            // As a last fallback, the request id comes from the product, but only when neither
            // earlier source gave one.
            if (consumerServiceRequestId == 0 &&
                    consumerProduct != null &&
                    consumerProduct.getConsumerServiceRequestID() != 0
            ) {
                consumerServiceRequestId = consumerProduct.getConsumerServiceRequestID();
            }
        }
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, List<? extends Address> addresses,
                                   String placeName) {

    }

    public void showStatusUpdated() {

    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    /**
     * The user's location is always included. The service location is added when its panel is
     * shown; otherwise the engineer's current position is added when that panel is shown.
     */
    @Override
    protected void includeInBounds(LatLngBounds.Builder builder) {
        builder.include(userLatLng);
        if (showServiceCentreDetail && serviceLocationLatLng != null) {
            builder.include(serviceLocationLatLng);
        } else if (showEngineerDetail && currentLatLng != null) {
            builder.include(currentLatLng);
        }
    }

    @Override
    protected MapView getMapView() {
        return mvLocation;
    }

    @Override
    protected void setupMap(GoogleMap googleMap) {

    }

    /**
     * Puts the engineer pin at the drop-off centre, titled with the centre's name, and only when
     * both the user and drop-off coordinates are known.
     */
    private void addEngineerMarker(GoogleMap googleMap) {

        if (dropOffLatLng != null) {
            if (userLatLng != null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(dropOffLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                        .title(dropOffCenter.getServiceLocationName());

                googleMap.addMarker(markerOptions);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(dropOffLatLng));

                // Without stored bounds, the camera zooms to 17 and fits both points. Bounds that
                // contain the user are reused with 50 px padding. Otherwise boundsFitted is reset
                // and both points are fitted again.
                if (mapBounds == null) {
                    updateCamera(CameraUpdateFactory.zoomTo(17));
                    fitMarkers(userLatLng, dropOffLatLng);
                } else {
                    if (mapBounds.contains(userLatLng)) {
                        updateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 50));
                        googleMap.setPadding(80, 80, 80, 80);
                    } else {
                        boundsFitted = false;
                        fitMarkers(userLatLng, dropOffLatLng);
                    }
                }
            }
        }
    }

    /**
     * Returns the request id, which showServiceModes passes on to the logistics lookup.
     */
    @Override
    public int getTrackStatus() {
        return consumerServiceRequestId;
    }

    /**
     * Nothing is drawn without the user's location. After the customer pin, one more marker is
     * added: service centre first, then engineer, then drop-off centre.
     */
    @Override
    protected void addMapMarkers(GoogleMap googleMap) {
        if (userLatLng == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(userLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.customer_pin))
                .title(getString(R.string.your_address));

        googleMap.addMarker(markerOptions);

        if (showServiceCentreDetail) {
            addServiceLocationMarker(googleMap);
        } else if (showEngineerDetail) {
            addEngineerMarkerAtUser(googleMap);
        } else if (showDropOffCenterDetail) {
            addEngineerMarker(googleMap);
        }
    }

    /**
     * Expects userLatLng to be set; it is copied into a new LatLng.
     */
    @Override
    protected LatLng getInitialLatLng() {
        return new LatLng(userLatLng.latitude, userLatLng.longitude);
    }

    /**
     * Same camera handling as addEngineerMarker, aimed at the service location.
     */
    private void addServiceLocationMarker(GoogleMap googleMap) {

        if (serviceLocationLatLng != null) {
            if (userLatLng != null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(serviceLocationLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                        .title(serviceLocation.getServiceLocationName());

                googleMap.addMarker(markerOptions);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(serviceLocationLatLng));

                if (mapBounds == null) {
                    updateCamera(CameraUpdateFactory.zoomTo(17));
                    fitMarkers(userLatLng, serviceLocationLatLng);
                } else {
                    if (mapBounds.contains(userLatLng)) {
                        updateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 50));
                        googleMap.setPadding(80, 80, 80, 80);
                    } else {
                        boundsFitted = false;
                        fitMarkers(userLatLng, serviceLocationLatLng);
                    }
                }
            }
        }
    }

    /**
     * Puts the engineer pin at the engineer's reported position, titled with the service
     * location's name. Camera handling is the same as the other marker methods.
     */
    private void addEngineerMarkerAtUser(GoogleMap googleMap) {

        if (currentLatLng != null) {
            if (userLatLng != null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                        .title(serviceLocation.getServiceLocationName());

                googleMap.addMarker(markerOptions);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));

                if (mapBounds == null) {
                    updateCamera(CameraUpdateFactory.zoomTo(17));
                    fitMarkers(userLatLng, currentLatLng);
                } else {
                    if (mapBounds.contains(userLatLng)) {
                        updateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 50));
                        googleMap.setPadding(80, 80, 80, 80);
                    } else {
                        boundsFitted = false;
                        fitMarkers(userLatLng, currentLatLng);
                    }
                }
            }
        }
    }

    @Override
    protected void onLocationUpdated(Location location) {

    }

    /**
     * The pull-to-refresh spinner is offset by the swipe-refresh height so that it appears below
     * the header.
     */
    public void initView() {
        srlGetTrackDetails.setOnRefreshListener(this);
        srlGetTrackDetails.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetTrackDetails.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        // showTrackResponse writes into consumerServiceRequest, so a bare request holding only the
        // id is created when the intent carried just the id.
        if (consumerServiceRequestId != 0) {
            if (consumerServiceRequest == null) {
                consumerServiceRequest = new ConsumerServiceRequest();
                consumerServiceRequest.setConsumerServiceRequestID(consumerServiceRequestId);
            }
            refreshTrackDetails();
        }
        // A parcelled product is shown at once; otherwise it is fetched by product id or request
        // id.
        if (consumerProduct != null) {
            showProductStatus(consumerProduct, false);
        } else {
            fetchTrackDetails();
        }

        // Initially hide unnecessary controls
        flTouchContainer.setVisibility(View.GONE);
        // These stay hidden until the track callbacks decide what to show; showTrackResponse
        // reveals the menu and the scroller.
        llBottomActions.setVisibility(View.GONE);
        ivPopUpMenu.setVisibility(View.INVISIBLE);
        verticalScroller.setVisibility(View.GONE);
        baseToolbar.setVisibility(View.GONE);
        ActivityUtilsKt.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar), this);
        setupPopUpMenu();
    }

    private void setupPopUpMenu() {
        ivPopUpMenu.setOnClickListener(this::showRequestDetailsMenu);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showNoInternet() {
        // The integration id is preferred over the reference id. A long press copies whichever one
        // is shown.
        String referenceID;
        if (!TextUtils.isEmpty(trackRequestResponse.getIntegrationID())) {
            referenceID = trackRequestResponse.getIntegrationID();
        } else {
            referenceID = trackRequestResponse.getReferenceID();
        }
        tvReferenceID.setText(activityContext.getString(R.string.reference_id) + ": " + referenceID);
        tvReferenceID.setOnLongClickListener(view -> copyTrackingId(referenceID, view));

        if (consumerProduct != null) {
            showProductStatus(consumerProduct, false);
        } else {
            fetchTrackDetails();
        }
    }

    /**
     * Returns true so the long press is consumed.
     */
    private boolean copyTrackingId(String referenceID, View view) {
        AppHelper.copyToClipboard(activityContext, "tracking_id", referenceID);
        showToastMessage(activityContext.getString(R.string.copied), false);
        return true;
    }

    /**
     * The product id wins over the request id. With neither, nothing is fetched. The false flag
     * differs from rebookRepair, which passes true.
     */
    private void fetchTrackDetails() {
        if (consumerProductId != 0) {
            presenter.getProductDetails(consumerProductId, false);
        } else if (consumerServiceRequestId != 0) {
            presenter.getProductFromRequestId(consumerServiceRequestId);
        }
    }

    /**
     * Without a product, the previous showRepairOption is kept.
     */
    private void updateActionButtons() {
        if (consumerProduct != null) {
            showRepairOption = canRepair() || canRaiseClaim();
        }
    }

    /**
     * Fills the sheet with drop-off centre details. The header is set even when the centre is
     * null, but the centre rows are only filled for a real centre.
     */
    private void setupDropOffCenterDetails(ServiceCenter _serviceCenter) {

        Logger.debug("setupDropOffCenterDetails called");

        tvBottomActionHeader.setVisibility(View.VISIBLE);
        tvBottomActionHeader.setText(R.string.drop_off_details);
        if (_serviceCenter != null) {
            llCenterDetails.setVisibility(View.VISIBLE);
            rlEngineerDetails.setVisibility(View.GONE);
            setMapsTitleVisibility(true);
            if (!FeatureFlags.hideSupportActions) {
                llEmail.setVisibility(View.VISIBLE);
            }

            // The call row and its divider appear only when the centre has a contact number.
            if (!TextUtils.isEmpty(_serviceCenter.getContactNo())) {
                tvCall.setVisibility(View.VISIBLE);
                dividerCall.setVisibility(View.VISIBLE);
                setCallNumber(_serviceCenter.getContactNo());
            } else {
                tvCall.setVisibility(View.GONE);
                dividerCall.setVisibility(View.GONE);
            }
            tvAddressHeader.setText(activityContext.getString(R.string.drop_off_address));
            if (!TextUtils.isEmpty(_serviceCenter.getServiceLocationName())) {
                tvServiceCenterName.setVisibility(View.VISIBLE);
                tvServiceCenterName.setText(_serviceCenter.getServiceLocationName());
            } else {
                tvServiceCenterName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(_serviceCenter.getAddress())) {
                tvServiceCenterAddress.setVisibility(View.VISIBLE);
                tvServiceCenterAddress.setText(_serviceCenter.getAddress());
            } else {
                tvServiceCenterAddress.setVisibility(View.GONE);
            }
        }
        tvSchedulePickUp.setVisibility(showSchedulePickup ? View.VISIBLE : View.GONE);
        // Only the label and visibility are set here; the click handler comes from
        // setupDropOffChangeButton.
        if (showDropOffCenterDetail) {
            btnChangeDropOffCenter.setVisibility(View.VISIBLE);
            btnChangeDropOffCenter.setText(
                    activityContext.getString(R.string.btn_another_drop_off_location));
        }else{
            btnChangeDropOffCenter.setVisibility(View.GONE);
        }
    }

    /**
     * In delivery-address mode it shows the drop address and hides the pickup time. Otherwise it
     * shows the pickup address and the scheduled window.
     */
    private void setupPickupDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails) {
        if (pickupDropLogisticsDetails != null) {
            tvServiceCenterName.setVisibility(View.GONE);
            if (showDeliveryAddress) {
                tvBottomActionHeader.setText(activityContext.getString(R.string.pickup_details));
                pickupTimeContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pickupDropLogisticsDetails.getDropAddress())) {
                    tvAddressHeader.setVisibility(View.VISIBLE);
                    tvAddressHeader.setVisibility(View.VISIBLE);
                    tvServiceCenterAddress.setVisibility(View.VISIBLE);
                    tvServiceCenterAddress.setText(pickupDropLogisticsDetails.getDropAddress());
                    tvAddressHeader.setText(activityContext.getString(R.string.delivery_address));
                } else {
                    tvServiceCenterAddress.setVisibility(View.GONE);
                    tvAddressHeader.setVisibility(View.GONE);
                }
            } else {
                tvBottomActionHeader.setText(activityContext.getString(R.string.pickup_details));

                if (!TextUtils.isEmpty(pickupDropLogisticsDetails.getPickUpAddress())) {
                    tvAddressHeader.setVisibility(View.VISIBLE);
                    tvAddressHeader.setVisibility(View.VISIBLE);
                    tvServiceCenterAddress.setVisibility(View.VISIBLE);
                    tvServiceCenterAddress.setText(pickupDropLogisticsDetails.getPickUpAddress());
                    tvAddressHeader.setText(activityContext.getString(R.string.pickup_address));
                } else {
                    tvServiceCenterAddress.setVisibility(View.GONE);
                    tvAddressHeader.setVisibility(View.GONE);
                }

                tvScheduleTimeHeader.setVisibility(View.VISIBLE);
                tvScheduleTime.setVisibility(View.VISIBLE);
                pickupTimeContainer.setVisibility(View.VISIBLE);

                // All three parts are needed. For example, from "14:30:00" and to "17:00:00"
                // become "2:30 PM - 5:00 PM", after the date formatted as weekday, day and month,
                // joined as "date | start - end".
                if (!TextUtils.isEmpty(pickupDropLogisticsDetails.getScheduledFromTime()) &&
                        !TextUtils.isEmpty(pickupDropLogisticsDetails.getScheduledToTime()) &&
                        !TextUtils.isEmpty(pickupDropLogisticsDetails.getScheduledDateTime())) {
                    String scheduleStart = DateFormats.convertDateFormat(pickupDropLogisticsDetails.getScheduledFromTime(),
                            "HH:mm:ss", "h:mm a", activityContext, false);
                    String scheduleEnd = DateFormats.convertDateFormat(pickupDropLogisticsDetails.getScheduledToTime(),
                            "HH:mm:ss", "h:mm a", activityContext, false);
                    String scheduleDate = DateFormats.convertDateFormat(pickupDropLogisticsDetails.getScheduledDateTime(),
                            "yyyy-MM-dd", "E, dd MMM", activityContext, false);

                    tvScheduleTime.setVisibility(View.VISIBLE);
                    tvScheduleTime.setText(String.format("%s | %s - %s", scheduleDate, scheduleStart,
                            scheduleEnd));
                } else {
                    tvScheduleTime.setVisibility(View.GONE);
                }
            }
            // In the pickup layout the schedule label, the map/call row and the email row are
            // hidden, and the tracking-id row is shown.
            tvSchedulePickUp.setVisibility(View.GONE);
            llTrackingIDContainer.setVisibility(View.VISIBLE);
            llCenterDetails.setVisibility(View.VISIBLE);
            llMapAndCallContainer.setVisibility(View.GONE);
            llEmail.setVisibility(View.GONE);
        }else{
            pickupTimeContainer.setVisibility(View.GONE);
        }

        // The same button that changes the drop-off centre is relabelled here as reschedule
        // pickup, and its handler is replaced.
        if (hasTrackLogs && showSchedulePickup) {
            btnChangeDropOffCenter.setVisibility(View.VISIBLE);
            btnChangeDropOffCenter.setText(
                    activityContext.getString(R.string.reschedule_pickup));
            btnChangeDropOffCenter.setOnClickListener(this::onRescheduleClick);
        } else {
            btnChangeDropOffCenter.setVisibility(View.GONE);
        }
    }

    private void onRescheduleClick(View view) {
        startSchedulePickup();
    }

    /**
     * Without a stored partner nothing happens. With vendors and a flag asking for a choice, the
     * vendor sheet opens. In every other case the schedule screen opens directly.
     */
    public void startSchedulePickup() {
        if (logisticsPartnerResponse != null) {
            if (logisticsPartnerResponse.getVendorList() != null &&
                    logisticsPartnerResponse.getVendorList().size() > 0) {
                if (logisticsPartnerResponse.isChooseLogisticsPartner() ||
                        logisticsPartnerResponse.isDedicatedDialog()) {
                    showLogisticsPartnerDialog();
                } else {
                    openScheduleActivity(consumerServiceRequest);
                }
            } else {
                openScheduleActivity(consumerServiceRequest);
            }
        }
    }

    /**
     * Uses the shared bottom sheet. The list is selectable, and a tap goes to
     * selectLogisticsPartner. The title is formatted with the app's brand name.
     */
    public void showLogisticsPartnerDialog() {
        ArrayList<Vendor> vendorList = logisticsPartnerResponse.getVendorList();
        RecyclerAdapter<Vendor> vendorAdapter = new RecyclerAdapterBuilder<>(activityContext, Vendor.class,
                R.layout.item_logistics_partner, VH_LogisticsPartner::new)
                .setItems(vendorList)
                .setSelectable(true)
                .setOnItemClickListener(this::selectLogisticsPartner)
                .build();
        View rootView = LayoutInflater.from(activityContext)
                .inflate(R.layout.bottomsheet_logistics_partner, null, false);
        RecyclerView rvLogisticsPartners = rootView.findViewById(R.id.rvLogisticsPartners);
        ((TextView) rootView.findViewById(R.id.tvLogisticsTitle))
                .setText(String.format(getString(R.string.alrelio_assisted_pick_up),
                        AppConfigHelper.getAppBrandName(activityContext)));
        rvLogisticsPartners.setVisibility(View.VISIBLE);
        rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(activityContext));
        rvLogisticsPartners.setAdapter(vendorAdapter);
        bottomSheet.setContentView(rootView);
        bottomSheet.show();
    }

    private void showServiceLocation(ServiceLocation serviceLocation) {
        // Contact number 1 is used, falling back to number 2 when the first is empty.
        setCallNumber(TextUtils.isEmpty(serviceLocation.getContactNo1()) ?
                serviceLocation.getContactNo2() : serviceLocation.getContactNo1());

        llCenterDetails.setVisibility(View.VISIBLE);
        rlEngineerDetails.setVisibility(View.GONE);
        setMapsTitleVisibility(true);
        if (!FeatureFlags.hideSupportActions) {
            llEmail.setVisibility(View.VISIBLE);
        }
        tvCall.setVisibility(View.VISIBLE);
        dividerCall.setVisibility(View.VISIBLE);

        // Service type 25 gets the courier header; every other type gets the service-centre
        // header.
        tvBottomActionHeader.setText(serviceTypeId == 25 ?
                R.string.courier_details : R.string.service_center);

        tvServiceCenterName.setText(serviceLocation.getServiceLocationName());

        // The address is the landmark followed by ", address" when an address exists; for example,
        // "Near park" and "Main St" give "Near park, Main St".
        tvServiceCenterAddress.setText(serviceLocation.getLandmark());
        tvServiceCenterAddress.append(!TextUtils.isEmpty(serviceLocation.getAddress()) ?
                ", " + serviceLocation.getAddress() : "");
    }

    /**
     * The name comes from the response's support info first, then, in brand or partner builds,
     * from the configured brand name; otherwise it is empty.
     */
    private String getContactName2() {
        String contactName = "";
        if (trackRequestResponse != null &&
                trackRequestResponse.getSupportInfo() != null &&
                !TextUtils.isEmpty(trackRequestResponse.getSupportInfo().getContactName())
        ) {
            contactName = trackRequestResponse.getSupportInfo().getContactName();
        } else if (FeatureFlags.isBrandBuild || FeatureFlags.isPartnerBuild) {
            contactName = AppConfigHelper.getBrandName2();
        }
        return contactName;
    }

    /**
     * Replaces the centre panel with the engineer panel and hides the maps link, email and
     * estimated time.
     */
    private void showEngineerDetails(EngineerDetails engineerDetails) {
        setCallNumber(engineerDetails.getMobileNo());
        llCenterDetails.setVisibility(View.GONE);
        rlEngineerDetails.setVisibility(View.VISIBLE);
        setMapsTitleVisibility(false);
        llEmail.setVisibility(View.GONE);
        tvCall.setVisibility(View.VISIBLE);
        dividerCall.setVisibility(View.VISIBLE);
        llEstimatedTime.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(engineerDetails.getProfileImage())) {
            // The corner radius is half of 50dp, which rounds a 50dp picture into a circle. The
            // listener only logs failures, and returning false lets Glide handle the target
            // itself.
            glideRequests.load(engineerDetails.getProfileImage()).placeholder(R.drawable.loading_animation)
                    .fitCenter()
                    .transform(new RoundedCorners((int) (activityContext.getResources().getDimension(R.dimen._50dp) / 2)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ivEngineerPic);
        }

        tvBottomActionHeader.setText(R.string.service_xpert);
        tvEngineerName.setText(engineerDetails.getName());
    }

    @OnClick(R.id.ivBackButton)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Giving these containers a click handler makes them clickable, so taps on them are consumed
     * here instead of reaching the views behind them.
     */
    @OnClick({R.id.llCenterDetails, R.id.llEstimatedTime})
    public void ignoreClick() {
    }

    @OnClick(R.id.ivRefresh)
    public void refreshTrack() {
        refreshTrackDetails();
    }

    @OnClick(R.id.tvSendOnMail)
    public void showDescriptionBS() {
        // Opens the email dialog. Its submit button goes to submitEmailFromDialog, and the input
        // takes focus.
        descriptionDialog = AppHelper.showEmailDocumentsDialog(this, sessionComponent);
        Button btnSubmit = descriptionDialog.findViewById(R.id.btnYes);
        EditText etEmail = descriptionDialog.findViewById(R.id.etInput);
        btnSubmit.setOnClickListener((view) -> submitEmailFromDialog(etEmail, view));
        descriptionDialog.show();
        etEmail.requestFocus();
    }

    @OnClick(R.id.tvCopy)
    public void copyReferenceID() {
        // Copies the waybill number from the last pickup details, not the request reference.
        AppHelper.copyToClipboard(activityContext, "tracking_id", waybillNumber);
    }

    @OnClick(R.id.tvDownloadLabel)
    public void downloadLabels() {
        // Downloads each logistics document in turn. Without details or documents nothing happens.
        if (pickupDropLogisticsDetails != null && pickupDropLogisticsDetails.getLogisticsDocs() != null
                && pickupDropLogisticsDetails.getLogisticsDocs().size() > 0) {
            for (PickupDocuments pickupDocuments : pickupDropLogisticsDetails.getLogisticsDocs()) {
                downloadDocument(pickupDocuments);
            }
        }
    }

    private void downloadDocument(PickupDocuments pickupDocuments) {
        // Files are named "imageText-referenceID.pdf"; for example, "Label" and "R1" give
        // "Label-R1.pdf". Nothing is downloaded without a reference id.
        if (trackRequestResponse.getReferenceID() != null) {
            String fileName = pickupDocuments.getImageText() + "-" + trackRequestResponse.getReferenceID() + ".pdf";
            AppHelper.downloadFile(this, pickupDocuments.getImageUrl(), fileName);
        }
    }

    /**
     * Replaces the call handler; the number is captured when this runs.
     */
    private void setCallNumber(String phoneNumber) {
        tvCall.setOnClickListener(view -> callNumber(phoneNumber, view));
    }

    private void callNumber(String contactNo, View view) {
        AppHelper.dialPhone(this, contactNo);
    }

    @Override
    public void showTrackResponse(TrackRequestResponse trackRequestResponse) {
        // Stores the response and derives the flags and objects that showTrackLogs and the map
        // methods read later.
        this.trackRequestResponse = trackRequestResponse;
        isCancelable = Optional.orElse(trackRequestResponse.isCancelable(), false).get();
        serviceTypeId = Optional.orElse(trackRequestResponse.getServiceTypeID(), 0).get();
        isReschedulable = Optional.orElse(trackRequestResponse.isReschedulable(), false).get();
        serviceLocation = trackRequestResponse.getServiceLocation();
        engineerDetails = trackRequestResponse.getEngineer();
        dropOffCenter = trackRequestResponse.getDropOffCenter();
        if (partnerServiceLocationId == 0 && trackRequestResponse.getServiceLocation() != null) {
            partnerServiceLocationId = trackRequestResponse.getServiceLocation().getPartnerServiceLocationID();
        }
        // A drop-off centre without a partner location id can never be rescheduled, whatever the
        // response flag says.
        if (dropOffCenter != null) {
            if (dropOffCenter.getPartnerServiceLocationID() == 0) {
                isReschedulable = false;
            }
        }
        // Must run after the objects above are stored, because it reads serviceLocation and
        // dropOffCenter.
        updateLatLngs();
        // Writes into the request object, which initView creates when only an id was passed.
        consumerServiceRequest.setServiceTypeID(serviceTypeId);
        consumerServiceRequest.setConsumerID(sessionComponent.getConsumerId());
        ivPopUpMenu.setVisibility(View.VISIBLE);
        verticalScroller.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductStatus(ConsumerProduct consumerProduct, boolean canCreateTicket) {
        this.consumerProduct = consumerProduct;
        // With canCreateTicket, the claim flow starts through ClaimRaisePresenter and the header
        // is left unchanged. Otherwise the header shows the product's tag name, its name, or the
        // track-repair string when there is no product.
        if (canCreateTicket) {
            new ClaimRaisePresenter(consumerProduct, this, "repair")
                    .beginClaim(canRaiseClaim());
        } else {
            if (consumerProduct != null) {
                if (!TextUtils.isEmpty(consumerProduct.getTagName())) {
                    tvHeader.setText(consumerProduct.getTagName());
                } else {
                    tvHeader.setText(consumerProduct.getConsumerProductName());
                }
            } else {
                tvHeader.setText(R.string.track_repair);
            }
            updateActionButtons();
        }
    }

    /**
     * Repair needs the repair flag, serviceability and a serviceable plan.
     */
    private boolean canRepair() {
        return consumerProduct != null &&
                consumerProduct.isShowRepair() &&
                consumerProduct.isServiceable() &&
                AppHelper.hasServiceablePlan(consumerProduct);
    }

    private boolean canRaiseClaim() {
        return consumerProduct != null &&
                consumerProduct.isShowRaiseClaim() &&
                consumerProduct.isServiceable();
    }

    /**
     * The maps link is shown only when it is requested and Google Maps is installed.
     */
    private void setMapsTitleVisibility(boolean visible) {
        tvMapsTitle.setVisibility(
                visible && ActivityUtilsKt.isGoogleMapsInstalled(activityContext)
                        ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty() {
        // Closes the email dialog if it is still open, then confirms that the documents were
        // mailed. The confirmation uses the request's current service type, which
        // openScheduleActivity may have set to 1.
        if (descriptionDialog != null && descriptionDialog.isShowing()) {
            descriptionDialog.dismiss();
        }

        AppHelper.showDocumentMailedDialog(activityContext, bottomSheet, consumerServiceRequest.getServiceTypeID());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the shared bottom sheet when it is open.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            return;
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            return;
        }

        // After the base handling, an update event is posted for other screens. Entry from the
        // service, action or home screens finishes with a slide-down; every other tag goes to the
        // home screen.
        super.onBackPressed();
        EventBus.post("serviceRequestUpdatedFromTrack", "serviceRequestUpdatedFromTrack");
        if ((screenTag.equalsIgnoreCase("ServiceFragment")
                || screenTag.equalsIgnoreCase("ActionUtils")
                || screenTag.equalsIgnoreCase("HomeFragment"))) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else if (screenTag.equalsIgnoreCase("RequestSubmittedScreen")
                || screenTag.equalsIgnoreCase("TrackNotifications")) {
            showAddressPrompt();
        } else {
            showAddressPrompt();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionDeniedForever() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver is registered exactly while the
        // activity is resumed.
        unregisterReceiver(appOnlineReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the receiver and observes the app-online event with this activity as owner.
        registerReceiver(appOnlineReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"));
        EventBus.observe("appOnline", this, this::onAppOnline);
    }

    /**
     * Refreshes only when AppState decides, from the previous state, that coming back online needs
     * it.
     */
    private void onAppOnline(Object val) {
        if (AppState.shouldRefreshOnAppOnline(previousState)) {
            Logger.info("App Online. Refreshing device details");
            refreshTrackDetails();
        }
    }

    @Override
    public void onViewItemClick(View view, Object item) {
        // The item is the TrackLogs bound to the clicked card. Invoice and payment breakdown share
        // the final invoice; the estimation button opens the pre-estimate.
        switch (view.getId()) {
            case R.id.btnBookRepair:
                openRepairSearchArea(((TrackLogs) item).getDisplayInfo().isIsNormalRequest());
                break;
            case R.id.btnBookRepairAgain:
                rebookRepair();
                break;
            case R.id.btnChooseReplacementOption:
                chooseReplacementOption();
                break;
            case R.id.btnDecisionMatrixOutcome:
                openDecisionMatrixSearch();
                break;
            case R.id.btnInvoice:
            case R.id.btnPaymentBreakdown:
                openInvoice(false);
                break;
            case R.id.btnRateSheet:
                openRateUs();
                break;
            case R.id.btnReachLocation:
                navigateToLocation();
                break;
            case R.id.btnSchedulePickup:
                startSchedulePickup();
                break;
            case R.id.btnShowAccessoriesOptions:
            case R.id.btnShowBEROptions:
                openBerOptions(((TrackLogs) item).getStatus());
                break;
            case R.id.btnShowDropOffDetails:
                openRaiseRequest(true);
                break;
            case R.id.btnShowEstimation:
                openInvoice(true);
                break;
            case R.id.btnShowInstructions:
                openRaiseRequest(false);
                break;
            case R.id.btnUpdateCourierDetails:
                openCourierDetails();
                break;
            case R.id.btnUploadForm:
                openDocumentUpload();
                break;
            default:
                break;
        }
        // Runs after every click, so the repair option follows any product change.
        updateActionButtons();
    }

    /**
     * Needs a product, request and response. It also needs at least one replacement option or a
     * positive buyout amount; otherwise it shows an error toast.
     */
    private void chooseReplacementOption() {
        if (consumerProduct != null && consumerServiceRequest != null && trackRequestResponse != null) {
            if (trackRequestResponse.getReplacementOption() != null && trackRequestResponse.getReplacementOption().size() > 0
                    ||
                    trackRequestResponse.getBuyoutAmount() > 0) {
                ArrayList<ReplacementOptionResponse> replacementOptionResponseArrayList = trackRequestResponse.getReplacementOption();
                // A reimbursement entry is added at the end of the option list, creating the list
                // if the response had none; for example, two options become three, with
                // reimbursement last.
                ReplacementOptionResponse replacementItem = new ReplacementOptionResponse();
                ReplacementOptionValue replacementOptionValue = new ReplacementOptionValue();
                replacementOptionValue.setBrandName(activityContext.getString(R.string.get_reimbursed_instead));
                replacementOptionValue.setReimbursmentText(activityContext.getString(R.string.get_reimbursed_instead_description));
                replacementItem.setOptionValues(replacementOptionValue);

                if(replacementOptionResponseArrayList == null){
                    replacementOptionResponseArrayList = new ArrayList<>();
                }
                replacementOptionResponseArrayList.add(replacementItem);

                Intent intent = ReplacementActivity.createIntent(activityContext,
                        trackRequestResponse, replacementOptionResponseArrayList);
                startActivityForResult(intent, 10021);
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                showToastMessage(activityContext.getString(R.string.something_went_wrong), true);
            }
        }
    }

    private void openDocumentUpload() {
        // The help form is shown only when the response requires proof of damage; without a
        // product the brand id is 0.
        boolean showHelpForm = trackRequestResponse != null && trackRequestResponse.isRequireProofOfDamage();
        Intent intent = DocumentUploadActivity.createIntent(activityContext, consumerServiceRequestId,
                serviceTypeId, consumerProduct != null ? consumerProduct.getBrandId() : 0,
                showHelpForm, consumerProduct);
        serviceResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void openCourierDetails() {
        Intent intent = CourierDetailActivity.getStartIntent(activityContext, consumerProduct,
                consumerServiceRequestId);
        serviceResultLauncher.launch(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Missing coverage, plan and sold-plan ids become 0. The stored response must exist.
     */
    private ClaimApprovedArguments buildClaimArguments() {
        ClaimApprovedArguments arguments = new ClaimApprovedArguments();
        arguments.setSoldPlanCoverageID(
                trackRequestResponse.getSoldPlanCoverageID() != null ?
                        trackRequestResponse.getSoldPlanCoverageID().intValue() : 0);
        arguments.setSoldPlanID(
                trackRequestResponse.getSoldPlanID() != null ?
                        trackRequestResponse.getSoldPlanID().intValue() : 0);
        arguments.setPlanCoverageID(
                trackRequestResponse.getPlanCoverageID() != null ?
                        trackRequestResponse.getPlanCoverageID().intValue() : 0);
        return arguments;
    }

    private void openRepairSearchArea(boolean isNormalRequest) {
        if (consumerProduct != null) {
            // Copies the request id onto the product so the search screen receives it along with
            // the product.
            consumerProduct.setConsumerServiceRequestID(consumerServiceRequest.getConsumerServiceRequestID());
            Intent intent = SearchAreaActivity.createIntentWithProduct(activityContext, consumerProduct, "repair", 4, false, isNormalRequest, null, buildClaimArguments(), false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Needs a product and a stored logistics partner. It collapses the sheet first so the sheet is
     * closed on return.
     */
    private void openScheduleActivity(ConsumerServiceRequest consumerServiceRequest) {
        if (consumerProduct != null) {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
            }
            // The shared request object is changed in place: partner, location and delivery mode
            // come from the stored partner, and the service type is forced to 1 until the next
            // response resets it.
            consumerServiceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
            consumerServiceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
            consumerServiceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());
            consumerServiceRequest.setServiceTypeID(1);
            Intent intent = new Intent(activityContext, ScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle searchAreaBundle = new Bundle();
            searchAreaBundle.putParcelable("ConsumerProduct", consumerProduct);
            searchAreaBundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);

            searchAreaBundle.putBoolean("isSchedulePickup", true);
            searchAreaBundle.putParcelable("DropOffCenter", dropOffCenter);
            searchAreaBundle.putBoolean("isPushed", true);

            intent.putExtras(searchAreaBundle);
            startActivityForResult(intent,
                    2325);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Passes the response's reference id and the flow. showDropOffDetails chooses between the
     * drop-off and instruction buttons.
     */
    private void openRaiseRequest(boolean showDropOffDetails) {
        Intent intent = RaiseRequestResponseActivity.newServiceRequestIntentWithDropOff(activityContext, consumerProduct,
                consumerServiceRequest, trackRequestResponse.getReferenceID(),
                7, flow, showDropOffDetails);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openInvoice(boolean isPreEstimate) {
        if (consumerProduct != null) {
            // The pre-estimate result goes through serviceResultLauncher, which does a plain
            // refresh. The final invoice goes through invoiceResultLauncher.
            if (isPreEstimate) {
                Intent intent = InvoiceActivity.createEstimationIntent(activityContext,
                        consumerProduct,
                        consumerServiceRequestId,
                        serviceTypeId,
                        true,
                        false);
                serviceResultLauncher.launch(intent);
            } else {
                Intent intent = InvoiceActivity.createEstimationIntent(activityContext,
                        consumerProduct,
                        consumerServiceRequestId,
                        serviceTypeId,
                        false,
                        false);
                invoiceResultLauncher.launch(intent);
            }
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void openRateUs() {
        // The warranty flag is false when there is no request.
        if (consumerProduct != null) {
            Intent intent = RateUsActivity.createIntent(activityContext, consumerServiceRequestId,
                    consumerProduct.getBrandID(), consumerProduct.getProductSubcategoryName(),
                    consumerProduct.getBrandName(), consumerProduct.getProductName(), "", serviceTypeId,
                    consumerServiceRequest != null && consumerServiceRequest.IsWarrantyApplicable(), true);
            serviceResultLauncher.launch(intent);
        }
    }

    private void openTrackDetails() {
        // Passes the cancel and reschedule flags from the latest response, plus the drop-off
        // centre.
        if (consumerProduct != null && consumerServiceRequest != null) {
            Intent intent = TrackDetailsActivity.createIntent(activityContext,
                    consumerProduct,
                    consumerServiceRequest,
                    isCancelable, isReschedulable, true, dropOffCenter);
            serviceResultLauncher.launch(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * The status code of the clicked card is passed to the BER screen.
     */
    private void openBerOptions(String trackStatusCode) {
        if (consumerProduct != null) {
            Intent intent = BERActivity.createIntent(activityContext, consumerServiceRequestId, serviceTypeId,
                    trackStatusCode, consumerProduct);
            serviceResultLauncher.launch(intent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void rebookRepair() {
        if (consumerProduct != null) {
            // Reloads the product with the flag set, unlike fetchTrackDetails, which passes false.
            presenter.getProductDetails(consumerProduct.getConsumerProductID(), true);
        }
    }

    /**
     * Same search as openRepairSearchArea, but not a normal request. Decision-matrix modes are
     * added only when the response has some.
     */
    private void openDecisionMatrixSearch() {
        if (consumerProduct != null) {
            ClaimApprovedArguments claimApprovedArguments = buildClaimArguments();

            if(trackRequestResponse != null &&
                    trackRequestResponse.getDecisionMatrixModes() != null &&
                    !trackRequestResponse.getDecisionMatrixModes().isEmpty()) {
                claimApprovedArguments.setDecisionMatrixModes(trackRequestResponse.getDecisionMatrixModes());
            }

            consumerProduct.setConsumerServiceRequestID(consumerServiceRequest.getConsumerServiceRequestID());
            Intent searchIntent = SearchAreaActivity.createIntentWithProduct(activityContext,
                    consumerProduct, "repair",
                    4, false,
                    false,
                    null, claimApprovedArguments,
                    false);
            startActivity(searchIntent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Shows the details/escalate menu in the shared bottom sheet; escalate is hidden when support
     * actions are disabled.
     */
    private void showRequestDetailsMenu(View view) {
        View menuView = LayoutInflater.from(activityContext).
                inflate(R.layout.bottomsheet_request_details, null, false);
        TextView tvRequestDetails = menuView.findViewById(R.id.tvRequestDetails);
        TextView tvEscalate = menuView.findViewById(R.id.tvEscalate);
        if (FeatureFlags.hideSupportActions) {
            tvEscalate.setVisibility(View.GONE);
        }
        View.OnClickListener menuListener = this::onRequestDetailsMenuClick;

        tvRequestDetails.setOnClickListener(menuListener);
        tvEscalate.setOnClickListener(menuListener);

        bottomSheet.setContentView(menuView);
        bottomSheet.show();
    }

    /**
     * Each option closes the sheet before acting, because the next screen or the email chooser
     * takes over.
     */
    private void onRequestDetailsMenuClick(View menuItemView) {
        int menuItemId = menuItemView.getId();
        switch (menuItemId) {
            case R.id.tvRequestDetails:
                bottomSheet.dismiss();
                openTrackDetails();
                break;
            case R.id.tvEscalate:
                bottomSheet.dismiss();
                escalateToAlrelio();
                break;
        }
    }

    @OnClick(R.id.llEmail)
    void escalateToAlrelio() {
        // getSupportEmails always returns at least one entry. Several entries open a chooser
        // titled with the contact name, and a single entry is mailed directly.
        String[] emails = getSupportEmails();

        if (emails.length > 1) {
            showEmailChooser(getString(R.string.email_brand, getContactName2()), emails);
        } else if (emails.length > 0) {
            //single email ID is available, open it directly
            String emailId = emails[0];
            sendSupportEmail(emailId, emails);
        }
    }

    /**
     * The response's support emails replace everything. Otherwise, brand and partner builds use
     * the first brand-connect email, falling back to the configured support address.
     */
    private String[] getSupportEmails() {
        String[] emails = new String[]{AppConfigHelper.getSupportEmailAddress()};
        if (FeatureFlags.isBrandBuild || FeatureFlags.isPartnerBuild) {
            Config config = (Config) AppPrefs.getObject("appConfig");
            if (config != null && config.getBrandConnect() != null
                    && config.getBrandConnect().getEmail() != null
                    && config.getBrandConnect().getEmail().length > 0) {
                emails[0] = config.getBrandConnect().getEmail()[0];
            }
        }
        if (trackRequestResponse != null &&
                trackRequestResponse.getSupportInfo() != null &&
                Optional.orElse(trackRequestResponse.getSupportInfo().getEmail(),
                        new String[]{}).get().length > 0) {
            emails = trackRequestResponse.getSupportInfo().getEmail();
        }
        return emails;
    }

    /**
     * Lists the addresses in the shared bottom sheet; a tap mails the chosen one.
     */
    private void showEmailChooser(String title, String[] emails) {
        View rootView = LayoutInflater.from(activityContext)
                .inflate(R.layout.bottomsheet_with_list, null, false);
        TextView tvTitle = rootView.findViewById(R.id.tvBottomSheetTitle);
        ListView listView = rootView.findViewById(R.id.bottomSheetList);
        tvTitle.setText(title);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activityContext,
                R.layout.item_bottom_sheet_with_list, emails);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            onEmailChosen(emails, adapterView, view, position, id);
        });
        bottomSheet.setContentView(rootView);
        bottomSheet.show();
    }

    private void onEmailChosen(String[] emails, AdapterView adapterView, View view, int position, long id) {
        // The position indexes the same array the adapter shows.
        String emailId = emails[position];
        sendSupportEmail(emailId, emails);
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    private void sendSupportEmail(String emailId , String[] emailIds) {
        String consumerRequestRef = "";

        // The subject uses the integration id with the app name, else the reference id with the
        // service label, else it stays empty. The response must exist.
        if (!TextUtils.isEmpty(trackRequestResponse.getIntegrationID())) {
            consumerRequestRef = getString(R.string.service_refrence_id,
                    getString(R.string.app_name), trackRequestResponse.getIntegrationID());
        } else if(!TextUtils.isEmpty(trackRequestResponse.getReferenceID())){
            consumerRequestRef = getString(R.string.service_refrence_id,
                    getString(R.string.service), trackRequestResponse.getReferenceID());
        }

        String additionalDetails = "";
        // Profile details are added only when enabled, with missing values as empty strings.
        if (FeatureFlags.attachProfileDetails) {
            String consumerName = sessionComponent.getString("ConsumerName");
            String consumerPhone = sessionComponent.getMobileNumber();
            String consumerEmail = sessionComponent.getString("ConsumerEmail");
            additionalDetails = getString(R.string.profile_details,
                    TextUtils.isEmpty(consumerName) ? "" : consumerName,
                    TextUtils.isEmpty(consumerPhone) ? "" : consumerPhone,
                    TextUtils.isEmpty(consumerEmail) ? "" : consumerEmail);
        }

        String emailContent = getString(R.string.support_mail_content, additionalDetails);

        // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto", emailId, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, consumerRequestRef);
        intent.putExtra(Intent.EXTRA_TEXT, emailContent);
        startActivity(Intent.createChooser(intent, getContactChooserTitle()));
    }

    /**
     * A non-empty contact name switches the chooser title to the brand-specific text.
     */
    private String getContactChooserTitle() {
        String contactChooserTitle = getString(R.string.contact_us);
        if (!TextUtils.isEmpty(getContactName2())) {
            contactChooserTitle = String.format(getString(R.string.contact_brand),
                    getContactName2());
        }
        return contactChooserTitle;
    }

    /**
     * Connects both launchers to their handlers.
     */
    private void registerActivityResults() {
        serviceResultLauncher.setOnActivityResult(result -> {
            onTrackDetailsResult(result);
        });
        invoiceResultLauncher.setOnActivityResult(result -> {
            onInvoiceResult(result);
        });
    }

    private void onTrackDetailsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            refreshTrackDetails();
        }
    }

    private void onInvoiceResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            //refresh the request status
            if (serviceTypeId == 15
                    && !refreshing) {
                presenter.completeBer(consumerServiceRequestId);
            } else {
                refreshTrackDetails();
            }
        }
    }

    private void refreshTrackDetails() {
        // Stops a user-started spinner before the presenter request is sent.
        if (srlGetTrackDetails.isRefreshing()) {
            srlGetTrackDetails.setRefreshing(false);
        }
        presenter.getTrackRequestDetails(consumerServiceRequestId);
        rvTrackBox.requestFocus();
        // Hidden until a new modes response or drop-off panel shows it again, so the button never
        // keeps a handler from stale data.
        btnChangeDropOffCenter.setVisibility(View.GONE);
    }

    /**
     * Returns true in every case, so touches on the scrim never reach the content below it.
     */
    @OnTouch(R.id.flTouchContainer)
    public boolean collapseSheet() {
        if (bottomSheetBehavior.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
            llBottomActions.setBackgroundColor(ContextCompat
                    .getColor(activityContext, R.color.bottom_sheet_background));
            flTouchContainer.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Toggles between collapsed and expanded; other sheet states are ignored.
     */
    @OnClick(R.id.tvBottomActionHeader)
    public void expandSheet() {
        if (bottomSheetBehavior.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED) {
            llBottomActions.setBackgroundColor(ContextCompat
                    .getColor(activityContext, R.color.bottom_sheet_background));
            bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        } else if (bottomSheetBehavior.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED) {
            llBottomActions.setBackgroundColor(ContextCompat
                    .getColor(activityContext, R.color.bottom_sheet_background));
            bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * This activity is passed twice, since it implements both VH_TrackLogs.RequestActionChecker
     * and ViewItemClickListener. The stored response must exist when holders are created.
     */
    private VH_TrackLogs createTrackLogsHolder(View view) {
        return new VH_TrackLogs(view, this, this,
                glideRequests, trackRequestResponse.getServiceTypeID());
    }

    private VH_TrackGroups createTrackGroupsHolder(View view) {
        return new VH_TrackGroups(view, glideRequests);
    }

    @OnClick(R.id.btnTrackLiveStatus)
    public void openLiveTrackStatus() {
        // Needs pickup details. The button is visible only when a tracking URL exists.
        if (!TextUtils.isEmpty(pickupDropLogisticsDetails.getVendorTrackingUrl())) {
            Intent intent = WebViewActivity.createIntent(activityContext,
                    pickupDropLogisticsDetails.getVendorTrackingUrl(),
                    "", "", false, false, false, false, false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The message is ignored; the standard processing dialog is shown instead.
     */
    @Override
    public void showLoading(String s) {
        showProgress();
    }

    /**
     * Starts the swipe spinner; hideSwipeRefresh stops it.
     */
    @Override
    public void showSwipeRefresh() {
        srlGetTrackDetails.setRefreshing(true);
    }

    /**
     * Retrying simply repeats the track-details request.
     */
    @Override
    public void showRetry() {
        refreshTrackDetails();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void hideSwipeRefresh() {
        this.srlGetTrackDetails.setRefreshing(false);
    }

    @Override
    public void showAddress(ConsumerAddress address) {
        // With both a product and an address, asks for repair service modes at that address for
        // this request.
        if (consumerProduct != null && address != null) {
            presenter.getServiceModesWithLocation(consumerProduct, address, "repair", consumerServiceRequestId);
        }
    }

    /**
     * Clears the task and starts the home screen.
     */
    @Override
    public void showAddressPrompt() {
        Intent intentHome = new Intent(activityContext, HomeActivity.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentHome);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
    }

    /**
     * True only when the card asks for the sheet and either documents apply or the service type is
     * 1, 11, 17 or 23. For example, type 11 with the sheet gives true, and type 17 without it
     * gives false.
     */
    @Override
    public boolean hasPendingRequest() {
        return (showDocuments || serviceTypeId == 1 ||
                serviceTypeId == 11 ||
                serviceTypeId == 17 ||
                serviceTypeId == 23) && showBottomSheet;
    }

    /**
     * Always uses the short duration and passes the toast-or-other flag on.
     */
    @Override
    public void showToastMessage(String message, boolean showAsToast) {
        alrelioToast(message, Toast.LENGTH_SHORT, showAsToast);
    }

    public void showSuccess() {
    }

    public void showCompleted() {
    }
}
