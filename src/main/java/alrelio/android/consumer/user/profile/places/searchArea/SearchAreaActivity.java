/*
 * Lets the user pick an address in one of three ways: filtering saved addresses, typing to get
 * place suggestions, or detecting the current location. It then either returns the address to the
 * caller or opens the next screen. readIntentExtras sets the flow action and flags. initView waits
 * for the address form presenter's country and state data before it wires the lists and loads
 * saved addresses. Each way of picking fills shared fields (pincode, landmark, coordinates, state,
 * city), builds or sets selectedAddress, and ends in proceedWithAddress. That method may first ask
 * for a state through SelectLocationFragment, whose callback runs it again.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.AppHelper;
import app.config.EventBus;
import app.config.ListUtilsKt;
import app.di3.ActivityInjector;
import app.plan.ActivationListener;

import address.AddressFormPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

import connectivity.ConnectionListener;

import places.PlaceSuggestion;

import search.SearchAreaView;
import search.SearchPresenter;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.WordUtils;

import locationbase.BaseLocationActivity;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Implements SearchAreaView, so presenter and place results arrive through showSavedAddresses,
 * showSuggestions, onAddressSelected and onLocationDetected, and SelectLocationFragment reports a
 * picked state through onLocationSelected.
 */
public class SearchAreaActivity extends BaseLocationActivity implements SearchAreaView, SelectLocationFragment.LocationSelectionListener, ActivationListener {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvPlaceInstruction)
    TextView tvPlaceInstruction;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvSavedAddressesTitle)
    TextView tvSavedAddressesTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvSearchResultsTitle)
    TextView tvSearchResultsTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rvPlaceSuggestions)
    RecyclerView rvSuggestions;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.loader)
    CircularProgressIndicator loader;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvTitleArea)
    TextView tvTitleArea;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvTitleAreaDescription)
    TextView tvTitleAreaDescription;
    private ClaimApprovedArguments claimApprovedArguments;
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ConsumerProduct consumerProduct;
    /**
     * Forwarded to EditPlaceActivity. It is -1 when the extras carry no "AddressRank".
     */
    private int addressRank;
    private String serviceCategory;
    /**
     * Defaults to true when extras exist but lack the key. While true, proceedWithAddress returns
     * the address as a result instead of routing by flowAction.
     */
    private boolean isReturnResult;
    private boolean isNormalRequest;
    private HashMap<String, Object> upgradeData;
    private boolean isPlanPurchaseFlow;
    /**
     * Passed through unchanged to EditPlaceActivity.
     */
    ArrayList<PlanPurchaseConsumerAddressParams> requiredPaymentParams;
    SearchPresenter searchPresenter;
    ConsumerSchedulerProvider schedulerProvider;
    private ArrayList<ConsumerAddress> savedAddresses;
    /**
     * Cleared on every edit of the search text. onAddressSelected uses the picked address's own
     * pincode only when this is still empty.
     */
    private String pincode = "";
    private ArrayList<ConsumerAddress> filteredAddresses;
    /**
     * Handed to the state picker and, only when non-empty, to EditPlaceActivity.
     */
    private int[] eligibleStateIds;
    private String landmark;
    /**
     * Both coordinates are zeroed on each text change, so a stale pick cannot leak into the next
     * built address.
     */
    private double latitude;
    private double longitude;
    private RecyclerAdapter<ConsumerAddress> savedAddressAdapter;
    private RecyclerAdapter<PlaceSuggestion> suggestionAdapter;
    private List<PlaceSuggestion> suggestions = new ArrayList<>();

    /**
     * Set by each way of picking; auto-detect sets 0.
     */
    private int selectedPosition = -1;
    private String selectionSource = "";
    private String regionCode;
    /**
     * Chooses both the back icon in setupSearchInput and the exit animation in exitActivity.
     */
    private boolean isPushed = false;
    private ConsumerAddress selectedAddress;
    /**
     * The text of the last suggestion lookup. isValidSearch compares the trimmed new text against
     * it, ignoring case, to skip repeats.
     */
    private String lastSearchText;
    /**
     * The pending debounced lookup. Each scheduleSearch replaces it after removing the old one
     * from the handler.
     */
    private Runnable searchRunnable;
    /**
     * Filled by the pick paths and by the coordinate-lookup callback, then copied into the address
     * by buildSelectedAddress.
     */
    private String state = "";
    private String city = "";


    private static final String ACTION_KEY = "flowAction";
    /**
     * Picks the routing in proceedWithAddress: 4 or 7 open service modes, 5 opens address editing,
     * 6 opens service locations. Any other value does nothing there.
     */
    private int flowAction;


    /**
     * Builds an intent carrying only the rank, flags and flow action. With no saved addresses
     * passed, initView fetches them for flows 4, 6 and 7.
     */
    public
    static Intent createIntentForRank(Context context, int flowAction, int addressRank, boolean isReturnResult, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra(ACTION_KEY, flowAction);
        intent.putExtra("flow", getFlowName(flowAction));
        return intent;
    }

    /**
     * Passing the addresses means initView shows them directly instead of fetching them.
     */
    public static Intent createIntentWithAddresses(Context context, ArrayList<ConsumerAddress> savedAddresses, int flowAction, boolean isReturnResult, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("consumerAddresses", savedAddresses);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra(ACTION_KEY, flowAction);
        intent.putExtra("flow", getFlowName(flowAction));
        return intent;
    }
    /**
     * Puts the values in a Bundle. "flow" is added after the bundle, so it sits beside the
     * bundle's keys in the same extras.
     */
    public static Intent createIntentWithProduct(Context context, final ConsumerProduct product, final String serviceCategory, final int purpose, final boolean isReturnResult, final boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, final ClaimApprovedArguments claimApprovedArguments, boolean isPushed) {
        final Intent intent = new Intent(context, SearchAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("IsReturnResult", isReturnResult);
        bundle.putInt(ACTION_KEY, purpose);
        bundle.putBoolean("IsNormalRequest", isNormalRequest);
        bundle.putParcelable("InvoiceClaimArguments", invoiceForClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        intent.putExtra("flow", getFlowName(purpose));
        return intent;
    }

    public static Intent createIntentWithUpgradeData(Context context, final ConsumerProduct product, final String serviceCategory, final int purpose, final boolean isReturnResult, final boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, boolean isPushed, HashMap<String, Object> upgradeData) {
        // Reuses the product factory with no claim-approved arguments, then adds the upgrade map
        // that readIntentExtras reads back with getSerializableCompact.
        Intent intent = createIntentWithProduct(context, product, serviceCategory, purpose, isReturnResult, isNormalRequest, invoiceForClaimArguments, null, isPushed);
        intent.putExtra("UpgradeData", upgradeData);
        return intent;
    }

    // The callers reach the factories above under the names createIntent and newIntent.

    public static Intent createIntent(Context context, int flowAction, int addressRank, boolean isReturnResult, boolean isPushed) {
        return createIntentForRank(context, flowAction, addressRank, isReturnResult, isPushed);
    }

    public static Intent createIntent(Context context, ArrayList<ConsumerAddress> savedAddresses, int flowAction, boolean isReturnResult, boolean isPushed) {
        return createIntentWithAddresses(context, savedAddresses, flowAction, isReturnResult, isPushed);
    }

    public static Intent createIntent(Context context, ConsumerProduct product, String serviceCategory, int purpose, boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, ClaimApprovedArguments claimApprovedArguments, boolean isPushed) {
        return createIntentWithProduct(context, product, serviceCategory, purpose, isReturnResult, isNormalRequest, invoiceForClaimArguments, claimApprovedArguments, isPushed);
    }

    public static Intent createIntent(Context context, ConsumerProduct product, String serviceCategory, int purpose, boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, boolean isPushed, HashMap<String, Object> upgradeData) {
        return createIntentWithUpgradeData(context, product, serviceCategory, purpose, isReturnResult, isNormalRequest, invoiceForClaimArguments, isPushed, upgradeData);
    }

    public static Intent newIntent(Context context, int flowAction, int addressRank, boolean isReturnResult, boolean isPushed) {
        return createIntentForRank(context, flowAction, addressRank, isReturnResult, isPushed);
    }

    public static Intent newIntent(Context context, ArrayList<ConsumerAddress> savedAddresses, int flowAction, boolean isReturnResult, boolean isPushed) {
        return createIntentWithAddresses(context, savedAddresses, flowAction, isReturnResult, isPushed);
    }

    public static Intent newIntent(Context context, ConsumerProduct product, String serviceCategory, int purpose, boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, ClaimApprovedArguments claimApprovedArguments, boolean isPushed) {
        return createIntentWithProduct(context, product, serviceCategory, purpose, isReturnResult, isNormalRequest, invoiceForClaimArguments, claimApprovedArguments, isPushed);
    }

    /**
     * Clears the current suggestions first. For empty text it returns without a lookup, so only
     * the clearing happens.
     */
    private void searchSuggestions(CharSequence text) {
        suggestions = new ArrayList<PlaceSuggestion>();
        if (TextUtils.isEmpty(text)) return;
        placeService.searchPlaces(text);
    }

    private void fetchAddresses() {
        // The loader stays visible until showSavedAddresses hides it.
        loader.show();
        searchPresenter.loadAddresses(appState.getConsumerId());
    }

    private void readIntentExtras() {
        Logger.log("getting data from intent");
        // Read before the null check on extras, so it is looked up even when no bundle exists.
        upgradeData = GeneralUtilsKt.getSerializableCompact(getIntent(), "UpgradeData", HashMap.class);
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its default: isReturnResult false, flowAction 0,
        // addressRank 0.
        if (extras == null) return;
        isReturnResult = extras.getBoolean("IsReturnResult", true);
        isNormalRequest = extras.getBoolean("IsNormalRequest", true);
         invoiceClaimArguments = extras.getParcelable("InvoiceClaimArguments");
         claimApprovedArguments = extras.getParcelable("ClaimApprovedArguments");
        isPushed = extras.getBoolean("isPushed",false);
        flowAction = extras.getInt(ACTION_KEY);
        savedAddresses = extras.getParcelableArrayList("consumerAddresses");
        consumerProduct = extras.getParcelable("ConsumerProduct");
        serviceCategory = extras.getString("ServiceCategory");
        addressRank = extras.getInt("AddressRank", -1);
        eligibleStateIds = extras.getIntArray("eligible_state_id");
        isPlanPurchaseFlow = extras.getBoolean("IsPlanPurchaseFlow");
        requiredPaymentParams = extras.getParcelableArrayList("requiredPaymentParamsLIST");
        tvTitleAreaDescription.setVisibility(View.GONE);
        // The plan-purchase title wins over flows 4 and 6, but flow 7's title below overrides it.
        // The description shows only for 4 or 6 outside plan purchase.
        if (isPlanPurchaseFlow) {
            tvTitleArea.setText(R.string.add_address);
        } else if (flowAction == 4 || flowAction == 6) {
            tvTitleArea.setText(R.string.find_authorised_service);
            tvTitleAreaDescription.setVisibility(View.VISIBLE);
        }
        if(flowAction == 7) {
            tvTitleArea.setText(R.string.area_name);
        }
    }

    /**
     * The pincode is taken from the suggestion text before the place is resolved.
     * onAddressSelected keeps it and only falls back to the resolved address's pincode when this
     * came back empty.
     */
    private void selectSuggestion(PlaceSuggestion placeSuggestion, int position) {
        showProgress();
        pincode = WordUtils.extractPincodeFromString(placeSuggestion.getDescription(), appState);
        landmark = placeSuggestion.getDescription();
        selectedPosition = position;
        selectionSource = "Search String";
        // The progress shown above is hidden in onAddressSelected, including on its early return.
        placeService.selectPlace(placeSuggestion);
    }

    private void openAddAddress(ConsumerAddress address) {
        Intent intent = new Intent(activityContext, EditPlaceActivity.class);
        intent.putExtra("ConsumerAddress", address);
        if(eligibleStateIds != null && eligibleStateIds.length > 0) {
            intent.putExtra("eligible_state_id", eligibleStateIds);
        }
        intent.putParcelableArrayListExtra("requiredPaymentParamsLIST", requiredPaymentParams);
        intent.putExtra("IsPlanPurchaseFlow", isPlanPurchaseFlow);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("flow", "AddAddress");
        intent.putExtra("isPushed", true);
        // Request code 42 is matched in onActivityResult, which passes an OK result back to this
        // screen's caller and closes.
        startActivityForResult(intent, 42);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openServiceLocations(ConsumerAddress address) {
        // Passes the fixed flow value 6, the same action that routes here from proceedWithAddress.
        startActivity(ServiceLocationsActivity.createIntentWithProduct(activityContext, consumerProduct, address, flow, 6));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openServiceModes(ConsumerAddress address) {
        // Forwards the saved list and the claim and upgrade data read from the intent, along with
        // the chosen address.
        startActivity(ServiceModesActivity.newIntent(activityContext, consumerProduct, address, savedAddresses, serviceCategory, isNormalRequest, invoiceClaimArguments, claimApprovedArguments, upgradeData));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void setupSearchInput() {
        etSearchView.addTextChangedListener(searchTextWatcher);
        // Input is limited to letters, digits, spaces and the listed punctuation, and to 50
        // characters.
        etSearchView.setFilters(new InputFilter[]{
                
                AppHelper.regexFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"),
                new InputFilter.LengthFilter(50)});

        // A pushed screen shows a back arrow; otherwise a cross is shown, matching the two exit
        // animations in exitActivity.
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_cross));
        }
    }

    /**
     * Needs at least 3 non-blank characters and a change from the last lookup. For example "ab "
     * trims to 2 and fails, and "Main" after a lookup of "main" fails because the case is ignored.
     */
    private boolean isValidSearch(String text, String lastSearchText) {
        return !TextUtils.isEmpty(text) && (text.trim()).length() >= 3 && !text.trim().equalsIgnoreCase(lastSearchText);
    }

    private boolean matchesAddress(ConsumerAddress consumerAddress, String searchText) {
        // The caller passes the lowercased search text; the address, landmark, type, state, city
        // and postcode are the fields matched.
        return AppHelper.anyContains(searchText, consumerAddress.getAddress(), consumerAddress.getLandmark(), consumerAddress.getAddressType()
                , consumerAddress.getState(), consumerAddress.getCity(), consumerAddress.getPostcode());
    }

    private void handleProductUpdate(Object o) {
        // Events carrying anything other than a ConsumerProduct leave the current product as it
        // is.
        if (o instanceof ConsumerProduct) consumerProduct = (ConsumerProduct) o;
    }

    private void exitActivity() {
        finish();
        // The exit animation mirrors how the screen came in: slide right when pushed, slide down
        // otherwise.
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    private void updateLocationFromAddress() {
        // Runs as the callback of the coordinate lookup and copies the resolved state and city
        // into the shared fields.
        state = selectedAddress.getState();
        city = selectedAddress.getCity();
    }

    /**
     * A null item is ignored. Otherwise the tapped saved address itself becomes the selection,
     * with no new address built.
     */
    private void onSavedAddressClicked(int pos, Object item) {
        Logger.log("savedAddressesItem clicked");
        if (item == null) return;
        selectedAddress = (ConsumerAddress) item;
        selectedPosition = pos;
        selectionSource = "Existing address";
        // State resolution only runs when the saved state is blank, and updates the state and city
        // fields through a callback. The next line reads the state of the tapped address itself.
        if (TextUtils.isEmpty(selectedAddress.getState())) placeService.fillAddressFromCoordinates(selectedAddress, addressFormPresenter, this::updateLocationFromAddress);
        // The state id is looked up from the state name, which the next step's validateState then
        // checks.
        selectedAddress.setStateId(addressFormPresenter.getStateId(selectedAddress.getState()));
        proceedWithAddress();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation(View v) {
        // Tracks the click under this screen's name and flow before starting detection.
        Analytics.trackClick(v, getScreenName(), flow);
        searchRunnableCancelled();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.ivBack)
    public void exit() {
        // Routed through onBackPressed so the back icon and the system back share the same exit
        // animation.
        onBackPressed();
    }

    /**
     * Drops a pending debounced search, then detects the current location; the result comes back
     * through onLocationDetected.
     */
    private void searchRunnableCancelled() {
        // Cancelling first stops a queued suggestion lookup from firing while location detection
        // runs.
        searchHandler.removeCallbacks(searchRunnable);
        placeService.requestPermissionInActivity(LocationServices.getFusedLocationProviderClient(this), this);
    }

    private void searchFor(String s) {
        // Recorded before the lookup, so isValidSearch rejects the same text until it changes.
        lastSearchText = s;
        searchSuggestions(s);
    }

    private void proceedWithAddress() {
        // A failed state check opens a state picker with auto-detect hidden. onLocationSelected
        // fills the state and runs this method again.
        if (!addressFormPresenter.validateState(selectedAddress)) {
            SelectLocationFragment f = new SelectLocationFragment();
            RequiredPaymentParams params = new RequiredPaymentParams();
            params.setRequiredParameter("StateCode");
            params.setEligibleStateIds(eligibleStateIds);
            params.setStates(addressFormPresenter.getStates());
            f.setPaymentParams(params);
            f.setHideAutoDetect(true);
            f.show(getSupportFragmentManager(), "select location");
        } else if (isReturnResult) {
            Intent i = new Intent();
            i.putExtra("ConsumerAddress", selectedAddress);
            setResult(RESULT_OK, i);
            exitActivity();
        } else if (flowAction == 4 || flowAction == 7) {
            openServiceModes(selectedAddress);
        } else if (flowAction == 5) {
            openAddAddress(selectedAddress);
        } else if (flowAction == 6) {
            openServiceLocations(selectedAddress);
        }
    }

    private void buildSelectedAddress() {
        // Creates a fresh address from the shared fields. The same pincode goes into both pincode
        // and zipcode, and the coordinates are stored as text, so 0 becomes "0.0".
        selectedAddress = new ConsumerAddress();
        selectedAddress.setLandmark(landmark);
        selectedAddress.setLng(String.valueOf(longitude));
        selectedAddress.setLat(String.valueOf(latitude));
        selectedAddress.setRegionCode(regionCode);
        selectedAddress.setPincode(pincode);
        selectedAddress.setZipcode(pincode);
        selectedAddress.setState(state);
        selectedAddress.setCity(city);
        // The id is derived from the state name, so an empty state gives whatever id the presenter
        // returns for it.
        selectedAddress.setStateId(addressFormPresenter.getStateId(state));
    }

    private void ensureSavedAddressAdapter() {
        // Built once with the list held at that moment; later lists reach it through
        // publishResults in updateSavedAddresses.
        if (savedAddressAdapter == null) {
            savedAddressAdapter = new RecyclerAdapterBuilder<>(activityContext, ConsumerAddress.class, R.layout.item_saved_addresses, VH_SavedPlace::new)
                    .setItems(savedAddresses)
                    .setNotifyOnChange(true)
                    .setOnItemClickListener(this::onSavedAddressClicked)
                    .build();
            rvSavedAddresses.setLayoutManager(new LinearLayoutManager(activityContext));
            rvSavedAddresses.setAdapter(savedAddressAdapter);
            rvSavedAddresses.setHasFixedSize(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etSearchView)
    EditText etSearchView;

    /**
     * Watches the search box to filter saved addresses at once and to debounce the remote
     * suggestion lookup.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pincode = "";
            longitude = 0;
            latitude = 0;
            // The lowercased copy is used only for filtering saved addresses; the lookup below
            // uses the raw text.
            String search = etSearchView.getText().toString().toLowerCase();

            // Clearing the box restores the full saved list, as happens when onResume empties it.
            if (TextUtils.isEmpty(search)) {
                updateSavedAddresses(savedAddresses);
            } else if (savedAddresses != null && savedAddresses.size() > 0) {
                // Flowable.fromIterable with forEach and no scheduler runs on this thread, so the
                // list is complete before it is logged and shown.
                filteredAddresses = new ArrayList<>();
                Flowable.fromIterable(savedAddresses)
                        .filter(address -> matches(search, address))
                        .forEach(address -> addFilteredAddress(address));
                Logger.log("search result in saved addresses : " + filteredAddresses.size());
                updateSavedAddresses(filteredAddresses);
            }
            // Only text that passes isValidSearch schedules a lookup. Shorter or repeated text
            // leaves the last suggestions in place.
            if (isValidSearch(etSearchView.getText().toString(), lastSearchText)) scheduleSearch(etSearchView.getText().toString());
        }

        private boolean matches(String search, ConsumerAddress address) {
            return matchesAddress(address, search);
        }

        private void addFilteredAddress(ConsumerAddress address) {
            filteredAddresses.add(address);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };
    /**
     * Created in a field initializer, so it posts to the thread that builds the activity.
     */
    private Handler searchHandler = new Handler();
    private int searchPage = 1;

    // Debounces suggestion lookups while the user is typing
    public void scheduleSearch(String search) {
        // Each keystroke resets the 300 ms wait. For example, typing "mai" and then "main" within
        // 300 ms looks up only "main".
        searchHandler.removeCallbacks(searchRunnable);
        createSearchRunnable(search);
        searchHandler.postDelayed(searchRunnable, 300);
    }

    /**
     * Called from onInitialize, onResume and onResult, so the steps before the data checks run
     * again on each call.
     */
    public void initView() {
        setupSearchInput();
        // The presenter is created only once; later calls just re-attach the listener and view.
        if (addressFormPresenter == null) addressFormPresenter = new AddressFormPresenter(this, appState);
        addressFormPresenter.setResponseListener(this);
        addressFormPresenter.setView(this);
        placeService.setReverseGeocodeAllowed(!isPlanPurchaseFlow);
        // Setup stops here until country fields are loaded. When the presenter posts
        // "getStateCodes", onResult calls initView again and setup carries on from this point.
        if (addressFormPresenter.getAddressFields() == null || addressFormPresenter.getAddressFields().isEmpty()) {
            // Fetching countries uses no argument, and setup returns until a result arrives.
            addressFormPresenter.fetchCountries(null);
            return;
        }
        // When the state is mandatory but no states are loaded yet, states are fetched and setup
        // returns.
        if (addressFormPresenter.isStateMandatory() && (addressFormPresenter.getStates() == null || addressFormPresenter.getStates().isEmpty())) {
            addressFormPresenter.fetchStates(null);
            return;
        }
        // The suggestion adapter is rebuilt each time setup reaches this point. showSuggestions
        // drops results while it is still null.
        setupSuggestionList();
        // Saved addresses are shown only for flows 4, 6 and 7. They are fetched only when none
        // came in the intent or from an earlier load.
        if (flowAction == 4 || flowAction == 7 || flowAction == 6) {
            if (savedAddresses == null) fetchAddresses();
            else updateSavedAddresses(savedAddresses);
        }
        // Keeps consumerProduct current when a "productVerified" event carries a product.
        EventBus.subscribe("productVerified", this, o -> handleProductUpdate(o));
        AppHelper.bindFocusAndClick(etSearchView, llSearchAddress);
        tvPlaceInstruction.setVisibility(isPlanPurchaseFlow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> predictions) {
        // Stored even before the adapter exists. The list and its title hide when no suggestions
        // arrive.
        suggestions = predictions;
        if (suggestionAdapter == null) return;
        suggestionAdapter.publishResults(ListUtilsKt.toItems(suggestions));
        if (suggestions.size() > 0) {
            rvSuggestions.setVisibility(View.VISIBLE);
            tvSearchResultsTitle.setVisibility(View.VISIBLE);
        } else {
            rvSuggestions.setVisibility(View.GONE);
            tvSearchResultsTitle.setVisibility(View.GONE);
        }
    }

    private void onSuggestionClicked(int pos, Object item) {
        // The tapped row's position is recorded as the selected position.
        selectSuggestion((PlaceSuggestion) item, pos);
    }

    private void setupSuggestionList() {
        suggestionAdapter = new RecyclerAdapterBuilder<>(activityContext, PlaceSuggestion.class, R.layout.item_place_search_suggestion, VH_SearchedPlace::new)
                .setNotifyOnChange(true)
                .setOnItemClickListener(this::onSuggestionClicked)
                .build();
        // Suggestion rows use their own layout and holder, separate from the saved-address list.
        rvSuggestions.setLayoutManager(new LinearLayoutManager(activityContext));
        rvSuggestions.setAdapter(suggestionAdapter);
    }

    private void createSearchRunnable(String search) {
        // Captures the text at scheduling time, so a later edit does not change what this runnable
        // searches.
        searchRunnable = () -> searchFor(search);
    }

    private void updateSavedAddresses(ArrayList<ConsumerAddress> addresses) {
        Logger.log("updating saved addresses");
        // Each address gets its preview text from the presenter before publishing. A null or empty
        // list hides the section and its title instead.
        if (addresses != null && addresses.size() > 0) {
            for (ConsumerAddress address : addresses) {
                address.setDescription(addressFormPresenter.getAddressPreview(address));
            }
            ensureSavedAddressAdapter();
            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            savedAddressAdapter.publishResults(ListUtilsKt.toItems(addresses));
        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from address editing is forwarded to the caller before closing.
        // Anything else is just passed to the base class.
        if (resultCode == RESULT_OK && requestCode == 42) {
            setResult(RESULT_OK, data);
            exitActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddressSelected(final ConsumerAddress address) {
        // The resolved coordinates replace the values zeroed by the text watcher.
        latitude = Double.parseDouble(address.getLat());
        longitude = Double.parseDouble(address.getLng());
        if (TextUtils.isEmpty(pincode)) {
            pincode = address.getPincode();
            // Outside plan purchase, a missing pincode stops the pick when the presenter requires
            // a pin or zip; the progress is hidden first.
            if (!isPlanPurchaseFlow && addressFormPresenter.hasPinOrZipMandatory() && TextUtils.isEmpty(pincode)) {
                hideProgress();
                showToastMessage(activityContext.getString(R.string.could_nt_detect_your_loc), true);
                return;
            }
        }
        landmark = address.getLandmark();
        // The resolved state is mapped to a name through the presenter before buildSelectedAddress
        // derives the id from it.
        state = addressFormPresenter.getStateName(address.getState());
        city = address.getCity();
        buildSelectedAddress();
        proceedWithAddress();
        // Progress is hidden only after routing has started.
        hideProgress();
    }

    @Override
    public void onLocationDetected(double latitude, double longitude, List<? extends Address> addresses, String pincode) {
        if (addresses != null && !addresses.isEmpty()) {
            this.pincode = pincode;
            hideProgress();
            selectionSource = "Auto Detect";
            selectedPosition = 0;
            this.latitude = latitude;
            this.longitude = longitude;
            landmark = placeService.formatAddressLines(addresses.get(0));
            state = addressFormPresenter.getStateFromAddress(addresses.get(0));
            city = addressFormPresenter.getCityFromAddress(addresses.get(0));
            buildSelectedAddress();
            proceedWithAddress();
            return;
        }
        // With no address found, the user gets a message and the progress is hidden, and no
        // address is chosen.
        Toast.makeText(activityContext, "Unable to locate your position", Toast.LENGTH_LONG).show();
        hideProgress();
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        etSearchView.setText("");
        rvSuggestions.setVisibility(View.GONE);
        tvSearchResultsTitle.setVisibility(View.GONE);
    }

    @Override
    public void onInitialize(Bundle savedInstance) {
        baseToolbar.setVisibility(View.GONE);
        ActivityUtilsKt.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar), this);
        loader.hide();
        readIntentExtras();
        initView();
    }

    @Override
    public void showSavedAddresses(ArrayList<ConsumerAddress> addresses) {
        loader.hide();
        savedAddresses = addresses;
        updateSavedAddresses(addresses);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_area;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectSearchAreaActivity(this);
    }

    @Override
    protected String getScreenName() {
        // This name is also sent with the auto-detect click tracking.
        return "Select Location";
    }

    @Override
    public void showToastMessage(String msg, boolean showAsError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, showAsError);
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
    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    @Override
    protected void onLocationChanged(Location location) {
    }

    @Override
    public void onResult(String action, HashMap<String, Object> hashMap) {
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "getStateCodes":
                    initView();
                    break;
            }
        }
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onPermissionDeniedForever() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setConnectionListener(ConnectionListener connectionListener) {

    }

    @Override
    protected void setDisconnectionListener(ConnectionListener disconnectionListener) {

    }

    private
    static String getFlowName(int i) {
        switch (i) {
            
            case 4:
                return "Raise a Request";
            case 5:
                return "Device Info";
            case 6:
                return "Locate Service Center";
            default:
                return "";
        }
    }

    @Override
    protected MapView getMapView() {
        return null;
    }

    @Override
    protected void setMapBounds(LatLngBounds.Builder builder) {

    }

    @Override
    protected LatLng getMapCenter() {
        return null;
    }

    @Override
    public void onLocationSelected(State state, String landMark) {
        if (state != null && state.getStateID() != -1) {
            selectedAddress.setState(state.getState());
            selectedAddress.setStateId(state.getStateID());
            proceedWithAddress();
        }

    }
}
