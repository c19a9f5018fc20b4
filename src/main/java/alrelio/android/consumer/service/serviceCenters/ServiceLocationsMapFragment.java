/*
 * Map screen that shows service centers as pins and a detail card for the chosen one. After
 * onAttach picks up the parent fragment as a ServiceCenterContract listener, each view creation
 * runs loadArguments to rebuild the center list from that listener, then initView to show either
 * the map or an empty-state text. configureMap, the base-class hook, adds one pin per center, sets
 * cameraBounds around them and attaches the click listeners. A marker click selects a center and
 * fills the card, a card tap expands its details, and a map click collapses them. When flowAction
 * is 6 the expanded card offers direction and call buttons; otherwise a tap on the expanded card
 * sends the center to the listener.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigHelper;
import app.config.DateFormats;
import app.config.EventBus;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.base.sdk.util.ActivityUtilsKt;

import app.servicecenter.ServiceCenterContract;

import app.map.BaseLocationMapFragment;

import app.di3.ActivityInjector;

import mvp.BaseView;


public class ServiceLocationsMapFragment extends BaseLocationMapFragment implements View.OnTouchListener {

    @BindView(R.id.mvServiceCenters)
    MapView mvServiceCenters;

    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;

    @BindView(R.id.tvServiceLocationDistance)
    TextView tvServiceLocationDistance;

    @BindView(R.id.tvServiceCenterDetails)
    TextView tvServiceCenterDetails;

    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;

    @BindView(R.id.rlServiceCenter)
    RelativeLayout rlServiceCenter;

    @BindView(R.id.llWorkingDays)
    LinearLayout llWorkingDays;

    @BindView(R.id.tvWorkingTime)
    TextView tvWorkingTime;

    @BindView(R.id.vDivider)
    View vDivider;

    @BindView(R.id.tvMonday)
    TextView tvMonday;

    @BindView(R.id.tvTuesday)
    TextView tvTuesday;

    @BindView(R.id.tvWednesday)
    TextView tvWednesday;

    @BindView(R.id.tvThursday)
    TextView tvThursday;

    @BindView(R.id.tvFriday)
    TextView tvFriday;

    @BindView(R.id.tvSaturday)
    TextView tvSaturday;

    @BindView(R.id.tvSunday)
    TextView tvSunday;

    @BindView(R.id.ivProceedCenter)
    ImageView ivProceedCenter;

    @BindView(R.id.tvNoServiceCenters)
    TextView tvNoServiceCenters;

    @BindView(R.id.rlMapContainer)
    RelativeLayout rlMapContainer;

    @BindView(R.id.llActions)
    LinearLayout llActions;

    @BindView(R.id.tvGetDirection)
    TextView tvGetDirection;

    @BindView(R.id.tvCall)
    TextView tvCall;

    @BindView(R.id.rlServiceCenterCard)
    RelativeLayout rlServiceCenterCard;

    private final String screenName = "Service Center Map";

    /**
     * Union of the listener's full and filtered lists, rebuilt by loadArguments. selectedIndex is
     * a position in this list.
     */
    private ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();

    /**
     * The parent fragment when it implements ServiceCenterContract, otherwise null; every use in
     * this class checks for null first.
     */
    private ServiceCenterContract listener;

    /**
     * Read from the "flowAction" argument and 0 when the key is missing (the Bundle.getInt
     * default). The value 6 switches the card to direction and call actions and stops card taps
     * from reaching the listener.
     */
    private int flowAction;
    /**
     * Kept so storeProduct can write the verified product back into the same Bundle; null when the
     * fragment has no arguments.
     */
    private Bundle arguments;

    /**
     * Pin currently drawn with the selected icon. onMapClicked resets its icon but keeps this
     * reference.
     */
    private Marker selectedMarker = null;

    /**
     * Overwritten for each pin in configureMap, so after that loop it holds the last center's
     * position. It stays null if configureMap has not added any pins.
     */
    private LatLng markerLatLng;

    /**
     * selectedServiceCenter and selectedIndex are set together by onMarkerClicked and stay null
     * and -1 until a marker matches a center. A map click does not clear them.
     */
    private ServiceCenter selectedServiceCenter = null;
    private int selectedIndex = -1;

    /**
     * The original background and text colors of each day view, indexed Monday to Sunday in the
     * same order as dayViews().
     */
    private Drawable[] dayBackgrounds;
    private ColorStateList[] dayColors;

    /**
     * Both listeners are created once in the constructor, so every run of configureMap attaches
     * the same objects.
     */
    private final GoogleMap.OnMarkerClickListener markerClickListener;
    private final GoogleMap.OnMapClickListener mapClickListener;

    public ServiceLocationsMapFragment() {
        markerClickListener = marker -> onMarkerClicked(marker);
        mapClickListener = latLng -> onMapClicked(latLng);
    }

    /**
     * Runs on every view creation and rebuilds the list from the listener, adding a center present
     * in both lists once.
     */
    private void loadArguments() {
        // Without this clear, a second view creation on the same instance would append the centers
        // again.
        serviceCenters.clear();
        arguments = getArguments();
        // With no Bundle the list stays empty and flowAction keeps its earlier value.
        if (arguments != null) {
            Logger.debug("Data found in arguments");
            if (listener != null) {
                if (listener.getServiceCenters() != null && !listener.getServiceCenters().isEmpty()) {
                    serviceCenters.addAll(listener.getServiceCenters());
                }
                if (listener.getFilteredCenters() != null && !listener.getFilteredCenters().isEmpty()) {
                    for (ServiceCenter center : listener.getFilteredCenters()) {
                        // contains uses ServiceCenter.equals, which is identity unless overridden.
                        // For example, lists [A, B] and filtered [B, C] give [A, B, C].
                        if (!serviceCenters.contains(center)) {
                            serviceCenters.add(center);
                        }
                    }
                }
            }

            flowAction = arguments.getInt("flowAction");

        } else {
            Logger.debug("Data not found in arguments");
        }

    }

    /**
     * Does nothing until a marker has selected a center. Otherwise it passes that center's
     * coordinates and name to the inherited setMapsNavigation.
     */
    private void onGetDirectionClicked(View v) {
        if (selectedServiceCenter != null) {
            setMapsNavigation(context, selectedServiceCenter.getLat(), selectedServiceCenter.getLng(), selectedServiceCenter.getServiceLocationName());
        }
    }

    /**
     * Only forwards the selected center to listener.selectServiceCenter and dials nothing here. It
     * needs both a listener and a selection.
     */
    private void onCallClicked(View v) {
        if (listener != null && selectedServiceCenter != null) {
            listener.selectServiceCenter(selectedServiceCenter);
        }
    }

    /**
     * With an empty list no pins are added and cameraBounds is left as it was. The click listeners
     * are attached in both cases.
     */
    @Override
    protected void configureMap(GoogleMap googleMap) {
        if (googleMap != null) {
            if (!serviceCenters.isEmpty()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (ServiceCenter serviceCenter : serviceCenters) {
                    // Create a marker for the service center
                    markerLatLng = new LatLng(serviceCenter.getLat(), serviceCenter.getLng());

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(markerLatLng);
                    markerOptions.title(serviceCenter.getServiceLocationName());
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
                    googleMap.addMarker(markerOptions);
                    builder.include(markerLatLng);
                }

                // With a single center the bounds collapse to that one point.
                cameraBounds = builder.build();
            }

            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // set up marker clicking listener
            googleMap.setOnMarkerClickListener(markerClickListener);
            // set up map clicking listener
            googleMap.setOnMapClickListener(mapClickListener);
        }

    }

    /**
     * Swaps the pin icons, then compares each center's coordinates to the marker position with
     * exact double equality. They match because the pins were built from the same values. The loop
     * does not stop at a match, so if two centers share a spot the later one ends up selected. The
     * card is filled but not expanded.
     */
    private boolean onMarkerClicked(final Marker marker) {
        Logger.debug("Marker clicked");

        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
        }

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_selected));

        selectedMarker = marker;

        for (int i = 0; i < serviceCenters.size(); i++) {
            ServiceCenter serviceCenter = serviceCenters.get(i);
            if (serviceCenter.getLat() == marker.getPosition().latitude &&
                    serviceCenter.getLng() == marker.getPosition().longitude) {
                showServiceCenterCard(serviceCenter);

                selectedIndex = i;
                selectedServiceCenter = serviceCenter;
            }
        }


        // Returning true consumes the click, so Google Maps skips its default camera move and
        // title info window.
        return true;

    }

    /**
     * Collapses the card details and resets the pin icon. The selection fields stay set, so a
     * later card tap still refers to the last center.
     */
    private void onMapClicked(final LatLng latLng) {
        Logger.debug("clicked on map");

        hideInfoWindow();

        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
        }
    }

    /**
     * Event-bus handler. It ignores anything that is not a ConsumerProduct and otherwise replaces
     * the "ConsumerProduct" entry. arguments must be non-null here.
     */
    private void storeProduct(Object object) {
        if (object instanceof ConsumerProduct) {
            ConsumerProduct consumerProduct = (ConsumerProduct) object;
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", consumerProduct);
        }
    }

    /**
     * loadArguments reads "flowAction" from args, and storeProduct later writes into this same
     * Bundle.
     */
    public static ServiceLocationsMapFragment newInstance(Bundle args) {
        ServiceLocationsMapFragment fragment = new ServiceLocationsMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The visibility of tvAddressDetails serves as the expanded flag. A collapsed card expands
     * through showInfoWindow. On an expanded card the tap only logs when flowAction is 6;
     * otherwise it calls listener.updateServiceCenter. If the view is INVISIBLE, neither branch
     * runs.
     */
    private void onServiceCenterClicked(ServiceCenter serviceLocation, int pos) {
        if (tvAddressDetails.getVisibility() == View.VISIBLE) {
            if (flowAction == 6) {
                Logger.debug("Service location clicked");
            } else if (listener != null) {
                listener.updateServiceCenter(serviceLocation, pos);
            }
        } else if (tvAddressDetails.getVisibility() == View.GONE) {
            showInfoWindow();
        }
    }

    /**
     * Uses selectedIndex at tap time, not a position captured together with the center.
     */
    private void onServiceCenterCardClicked(ServiceCenter serviceCenter, View v) {
        onServiceCenterClicked(serviceCenter, selectedIndex);
    }


    private void initView() {
        // Must run before any center restyles the day views, so that restoreDayStyles has the
        // layout's own styling to go back to.
        saveDayStyles();

        // With the flag on, the card gets left and right margins from R.dimen._12dp, and its top
        // and bottom margins are set to zero.
        if (FeatureFlags.enabled) {
            RelativeLayout.LayoutParams customParams = (RelativeLayout.LayoutParams) rlServiceCenterCard.getLayoutParams();

            int margin = context.getResources().getDimensionPixelSize(R.dimen._12dp);
            customParams.setMargins(margin, 0, margin, 0);
            rlServiceCenterCard.setLayoutParams(customParams);
        }

        // The card starts collapsed, which onServiceCenterClicked reads as the state where a tap
        // expands it.
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);

        // setupMapIfNeeded is called only when at least one center exists; otherwise the
        // empty-state text is shown instead.
        if (serviceCenters != null && serviceCenters.size() > 0) {

            rlMapContainer.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);

            setupMapIfNeeded();

        } else {
            rlMapContainer.setVisibility(View.GONE);
            tvNoServiceCenters.setVisibility(View.VISIBLE);
        }

        tvGetDirection.setOnClickListener(this::onGetDirectionClicked);
        tvCall.setOnClickListener(this::onCallClicked);

        // Subscribes again on each view creation.
        registerProductListener();
    }

    /**
     * Hides only the detail rows and the actions. The name, distance and firm rows keep their
     * current state.
     */
    private void hideInfoWindow() {
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    private void showInfoWindow() {
        tvAddressDetails.setVisibility(View.VISIBLE);
        llWorkingDays.setVisibility(View.VISIBLE);
        tvWorkingTime.setVisibility(View.VISIBLE);
        // The proceed icon appears only with the flag off and outside flowAction 6.
        if (!FeatureFlags.enabled)
            ivProceedCenter.setVisibility(flowAction != 6 ? View.VISIBLE : View.GONE);
        // When getLocationServiceType() is 1, the selected icon is applied again, because
        // onMapClicked may have reset it.
        if (getLocationServiceType() == 1) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_selected));
            }

        }
        if (selectedServiceCenter != null) {
            if (flowAction == 6) {

                llActions.setVisibility(View.VISIBLE);
                // Without Google Maps, the direction button stays in the row but is invisible and
                // unclickable. The child at index 0, expected to be tvGetDirection, is moved to
                // the end so the call button shifts into the first slot.
                if (ActivityUtilsKt.isGoogleMapsInstalled(context)) {
                    tvGetDirection.setVisibility(View.VISIBLE);
                    tvGetDirection.setClickable(true);
                } else {
                    tvGetDirection.setVisibility(View.INVISIBLE);
                    tvGetDirection.setClickable(false);
                    llActions.removeViewAt(0);
                    llActions.addView(tvGetDirection);
                }

                // With no contact number the call button becomes INVISIBLE, which still reserves
                // its space in the row.
                if (!TextUtils.isEmpty(selectedServiceCenter.getContactNo())) {
                    tvCall.setClickable(true);
                    tvCall.setVisibility(View.VISIBLE);
                } else {
                    tvCall.setClickable(false);
                    tvCall.setVisibility(View.INVISIBLE);
                }


            } else {
                // Outside flowAction 6 the actions row stays hidden. With no selection this method
                // leaves the row unchanged.
                llActions.setVisibility(View.GONE);
            }
        }

    }

    private void showCenterDetails(ServiceCenter center) {
        double distance = center.getDistance();
        // Rounds to two decimals before the multiplier is applied. For example, 3.14159 becomes
        // round(314.159) = 314, which gives 3.14.
        distance = (double) Math.round(distance * 100) / 100;

        tvServiceCenterName.setText(center.getServiceLocationName());

        tvServiceCenterDetails.setText(center.getNameOfFirm());
        // This overrides the GONE that showServiceCenterCard set just before, so the firm row
        // appears whenever the name is non-empty.
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(center.getNameOfFirm()) ? View.GONE : View.VISIBLE);

        tvAddressDetails.setText(center.getAddress());

        tvServiceLocationDistance.setText(getString(R.string.some_km,
                distance * AppConfigHelper.getDistanceMultiplier(),
                AppConfigHelper.getDistanceUnit()));

    }

    /**
     * Fixed Monday-to-Sunday order that both style arrays rely on for their indexes.
     */
    private TextView[] dayViews() {
        return new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
    }

    private void saveDayStyles() {
        TextView[] views = dayViews();
        dayBackgrounds = new Drawable[views.length];
        dayColors = new ColorStateList[views.length];
        for (int i = 0; i < views.length; i++) {
            // Stores the view's own Drawable and ColorStateList objects, which restoreDayStyles
            // sets back.
            dayBackgrounds[i] = views[i].getBackground();
            dayColors[i] = views[i].getTextColors();
        }
    }

    /**
     * Requires saveDayStyles to have run for this view; otherwise the arrays are null.
     */
    private void restoreDayStyles() {
        TextView[] views = dayViews();
        for (int i = 0; i < views.length; i++) {
            views[i].setBackground(dayBackgrounds[i]);
            views[i].setTextColor(dayColors[i]);
        }
    }

    /**
     * Restyles each listed day with the stroke circle and faded text. A comma-separated string
     * takes priority over the schedule list. All days are first returned to their layout styling,
     * so nothing carries over from a previously shown center.
     */
    private void showWorkingDays(ServiceCenter center) {
        restoreDayStyles();

        if (!TextUtils.isEmpty(center.getWorkingDays())) {
            // Tokens are not trimmed and case is ignored. So "mon,TUE" marks Monday and Tuesday,
            // but "Mon, Tue" marks only Monday, because " Tue" has a leading space.
            String[] days = center.getWorkingDays().split(",");

            for (String day : days) {
                Logger.debug("Day : " + day);

                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat
                            .getColor(context, R.color.faded_text));
                }
            }

        } else if (center.getWorkingHours() != null && !center.getWorkingHours().isEmpty()) {
            // A schedule entry counts only when isAtleastOnSlotActive() is true, and its
            // getDayString() must equal one of the same three-letter names.
            for (ScheduleDate sd : center.getWorkingHours()) {
                if (sd.isAtleastOnSlotActive()) {
                    String day = sd.getDayString();

                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat
                                .getColor(context, R.color.faded_text));
                    }

                }
            }
        } else {
            // This hide lasts only until the next showInfoWindow, which makes the row visible
            // unconditionally.
            llWorkingDays.setVisibility(View.GONE);
        }

    }

    private void showWorkingTime(ServiceCenter center) {
        // Both ends must be non-empty. Each is formatted with DateFormats.formatTime and joined
        // with " to ". As with the days row, the GONE set here is undone by the next
        // showInfoWindow.
        if (!TextUtils.isEmpty(center.getWorkingFrom())
                && !TextUtils.isEmpty(center.getWorkingTo())) {

            String time = DateFormats.formatTime(center.getWorkingFrom(), context)
                    + " to " + DateFormats.formatTime(center.getWorkingTo(), context);

            tvWorkingTime.setText(time);
        } else {
            tvWorkingTime.setVisibility(View.GONE);
        }
    }

    /**
     * A null center is ignored. The card's click listener is replaced on every call, and the name,
     * distance, time and day views are refilled.
     */
    private void showServiceCenterCard(ServiceCenter serviceCenter) {
        if (serviceCenter != null) {
            rlServiceCenter.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);
            tvServiceCenterDetails.setVisibility(View.GONE);
            rlServiceCenter.setOnClickListener(v -> onServiceCenterCardClicked(serviceCenter, v));

            showCenterDetails(serviceCenter);

            showWorkingTime(serviceCenter);

            showWorkingDays(serviceCenter);
        }
    }

    @Override
    protected void onGoogleMapReady(GoogleMap googleMap) {

    }

    @Override
    protected void extendBounds(LatLngBounds.Builder builder) {

    }

    @Override
    protected MapView getMapView() {
        return mvServiceCenters;
    }

    /**
     * Returns the last pin's position from configureMap, not the device location.
     */
    @Override
    protected LatLng getCurrentLatLng() {
        return markerLatLng;
    }

    @Override
    protected void injectInto(ActivityInjector injector) {
        injector.injectServiceLocationsMapFragment(this);
    }

    @Override
    protected void onLocationReceived(Location currentLocation) {

    }

    @Override
    public void onLocationResolved(double latitude, double longitude, List<? extends Address> addresses, String formattedAddress) {

    }

    /**
     * Supplies no presenter, so callers get null.
     */
    @Override
    protected BaseView getPresenter() {
        return null;
    }

    /**
     * Shows the loading dialog only when the dialog object exists and is not already showing, so
     * nothing appears while dialog is null.
     */
    @Override
    public void showProgress(String message) {
        if (dialog != null && !dialog.isShowing())
            showLoadingDialog(message, false);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRequestCompleted() {

    }

    /**
     * Dismisses only a dialog that is showing, so a second call does nothing.
     */
    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing())
            dismissLoadingDialog();
    }

    @Override
    public void onAddressesLoaded(List<ConsumerAddress> addresses) {

    }

    @Override
    public void onAddressSelected(ConsumerAddress consumerAddress) {

    }

    @Override
    public void showToastMessage(String message, boolean isError) {

    }


    /**
     * Looks only at the parent fragment. Without a ServiceCenterContract parent, listener stays
     * null and loadArguments leaves the center list empty.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() instanceof ServiceCenterContract) {
            listener = (ServiceCenterContract) getParentFragment();
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers_map, container, false);
    }

    /**
     * Returning true on ACTION_DOWN keeps later events of the gesture coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                float downX = event.getX();
                float downY = event.getY();

                // Deltas are measured from the view's origin (0,0), so deltaX is -x and deltaY is
                // -y at release. For example, a release at (50, 150) gives deltaY = -150 and hides
                // the details, while a release at (150, 300) is consumed by the horizontal check
                // with no action.
                float deltaX = 0 - downX;
                float deltaY = 0 - downY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > 100) {

                    // left or right
                    if (deltaX < 0) {
                        return true;
                    }
                    if (deltaX > 0) {
                        return true;
                    }

                }
                // vertical swipe detection
                if (Math.abs(deltaY) > 100) {
                    // top or down
                    if (deltaY < 0) {
                        Logger.debug("dragged down info window");
                        hideInfoWindow();
                        return true;
                    }
                    if (deltaY > 0) {
                        Logger.debug("dragged up info window");
                        showInfoWindow();
                        return true;
                    }

                } else {
                    return false; // We don't consume the event
                }
                break;
            case MotionEvent.ACTION_DOWN:
                return true;

        }
        return false;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadArguments must fill serviceCenters before initView chooses between the map and the
        // empty-state text.
        loadArguments();

        initView();

    }

    /**
     * Registers this fragment under "productVerified", with storeProduct as the handler.
     */
    private void registerProductListener() {

        EventBus.subscribe("productVerified", this,
                this::storeProduct);
    }
}
