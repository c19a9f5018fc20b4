/*
 * Collects a full postal address for a plan purchase and then starts plan submission with it. The
 * address can come from a picked saved address, a resolved device location, a picked landmark
 * suggestion or typing. Each path writes into the shared selectedAddress and refreshes the form
 * through populateFormFromAddress and selectStateByName. Saving runs local checks, copies the form
 * into selectedAddress and asks AddressPresenter to validate the zip. onPincodeValidated saves the
 * location, onAddressConfirmed submits the plan, and onResult adds the address and state to the
 * payment parameters.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.ListUtilsKt;
import app.di3.ActivityInjector;
import app.plan.ActivationListener;
import app.plan.PlanPurchasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.google.android.gms.location.LocationRequest;
import com.alrelio.kaspersky.welratia.R;

import analytics.AnalyticsManager;

import eligibility.EligibilityView;

import logging.Logger;

import com.google.android.gms.location.FusedLocationProviderClient;

import list.holder.BindableViewHolder;

import places.PlaceSuggestion;
import location.LocationHelper;

import address.AddressFormPresenter;

import preferences.ServifyPreferences;

import mvp.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.user.profile.places.searchArea.VH_SavedPlace;
import alrelio.base.sdk.util.GeneralUtilsKt;

public class AddFullAddressDetailsActivity extends BaseActivity implements EligibilityView, LocationHelper.LocationView, ActivationListener {

    @BindView(R.id.etAddressLineOne)
    EditText etAddressLineOne;

    @BindView(R.id.etLandMarkAddLineTwo)
    AutoCompleteTextView etLandMarkAddLineTwo;

    @BindView(R.id.etZipCode)
    EditText etZipCode;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView(R.id.etState)
    EditText etState;

    @BindView(R.id.llLocationInfo)
    LinearLayout llLocationInfo;

    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;

    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;

    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;

    @BindView(R.id.tvSavedAddressesTitle)
    TextView tvSavedAddressesTitle;

  @BindView(R.id.tvStateLabel)
  TextView tvStateLabel;


  /**
   * Loads states and saved addresses, validates the zip code and saves the location; it is
   * detached in onDestroy.
   */
  AddressPresenter addressPresenter;
    /**
     * Stays null until onStatesLoaded receives a non-empty list; while it is null or empty, the
     * state picker and selectStateByName do nothing.
     */
    private ArrayList<State> states;
    private PlanPurchasePresenter purchaseController;
    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private ConsumerProduct consumerProduct;

    private RequiredPaymentParams paymentParams;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    protected LocationHelper locationHelper;

    private ArrayList<ConsumerAddress> savedAddresses;
    private RecyclerAdapter<ConsumerAddress> savedAddressAdapter;
    /**
     * The field is replaced rather than mutated on each new search and each batch of predictions;
     * the adapter is not pointed at the new list, so refreshLandmarkSuggestions copies its entries
     * in.
     */
    private List<PlaceSuggestion> landmarkSuggestions=new ArrayList<>();
    ArrayAdapter<PlaceSuggestion> landmarkAdapter;
  /**
   * Holds the last query that was actually searched, lowercased; a new query equal to it after
   * trimming, ignoring case, is not searched again.
   */
  private String lastLandmarkQuery;

  /**
   * searchRunnable holds the single pending delayed search, so rescheduling can cancel it through
   * this handler.
   */
  private Handler searchHandler=new Handler();
  private Runnable searchRunnable;


    @BindView(R.id.homeButton)
    Button homeButton;

    @BindView(R.id.officeButton)
    Button officeButton;

    @BindView(R.id.othersButton)
    Button othersButton;

    /**
     * The address being edited. It starts empty in readIntentExtras and is replaced when a saved
     * address is picked or deselected, or when a location is resolved.
     */
    private ConsumerAddress selectedAddress;
    /**
     * Must be non-null with a state id of at least 1 before saving, because fillAddressFromForm
     * and onResult dereference it.
     */
    private State selectedState;
    /**
     * Set to "Home", "Office" or "Other" by the type buttons; a null or empty value blocks saving.
     */
    private String addressType;
    private AddressFormPresenter addressDescriber;
    /**
     * Every partial zip entry must match this regex. When it is empty, both the keystroke trimming
     * and the pattern check at save time are off.
     */
    private String zipCodePattern = "";
    private String zipCodeHint = "";

    private String productPurchaseCost;
    private String mirrorTestReferenceId;
    private String diagnosisUuid;
  private String dateOfPurchase;


  /**
   * Packs the purchase context into extras whose keys must match those read in readIntentExtras; a
   * key renamed on one side only leaves the matching field null.
   */
  public static Intent createIntent(Context context, RequiredPaymentParams requiredPaymentParams,
      PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, String productPurchaseCost, String mirrorTestReferenceId, String diagnosisUuid, String dateOfPurchase) {

        Intent intent = new Intent(context, AddFullAddressDetailsActivity.class);
        intent.putExtra("requiredPaymentParams", requiredPaymentParams);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("planGroup",planGroup);
        intent.putExtra("ConsumerProduct",consumerProduct);
        intent.putExtra("ProductPurchaseCost",productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID",mirrorTestReferenceId);
        intent.putExtra("DiagnosisUUID",diagnosisUuid);
        intent.putExtra("DateOfPurchase",dateOfPurchase);
        return intent;
    }

    @Override
    public AddressFormPresenter getAddressLookup() {
        return addressDescriber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_address_details);
        // Extras are read first because initView passes consumerProduct, planGroup, planDetail and
        // the purchase strings to PlanPurchasePresenter, and reads paymentParams for the zip
        // length.
        readIntentExtras();
        initView();
    }

    public void initView() {
        setupToolbar();
        // Created once, so a repeated initView keeps the same describer.
        if (addressDescriber == null) {
            addressDescriber = new AddressFormPresenter(activityContext, sessionComponent);
        }
        setupInputFilters();
        setupLandmarkAdapter();
        // Saved addresses are fetched only when none have been received yet.
        if (savedAddresses == null) {
            requestSavedAddresses();
        }
        addressPresenter.loadStates();
        // The values handed to the purchase presenter here all come from the intent extras.
        purchaseController = new PlanPurchasePresenter(consumerProduct,this, this, planGroup, planDetail);
      purchaseController.setPurchaseDate(dateOfPurchase);
      purchaseController.setProductPurchaseCost(productPurchaseCost);
      purchaseController.setMirrorTestReferenceId(mirrorTestReferenceId);
      purchaseController.setDiagnosisUuid(diagnosisUuid);

    }

    private void requestSavedAddresses() {
        addressPresenter.loadSavedAddresses(sessionComponent.getConsumerId());
    }


    /**
     * The adapter starts on the current landmarkSuggestions list object, and a picked row goes to
     * onLandmarkItemClick.
     */
    private void setupLandmarkAdapter(){
        landmarkAdapter=new ArrayAdapter<PlaceSuggestion>(
                activityContext,
                android.R.layout.simple_list_item_1,
                landmarkSuggestions
        );
        etLandMarkAddLineTwo.setAdapter(landmarkAdapter);
      etLandMarkAddLineTwo.setOnItemClickListener(this::onLandmarkItemClick);
    }

  private void refreshLandmarkSuggestions(){
        if (landmarkAdapter != null) {
          // Copies the current suggestions into the adapter, then refilters with the field's text.
          // The field is passed as the filter listener, so the filtered results reach its
          // dropdown.
          landmarkAdapter.clear();
          landmarkAdapter.addAll(landmarkSuggestions);
          landmarkAdapter.notifyDataSetChanged();

          String currentText = etLandMarkAddLineTwo.getText().toString();
          landmarkAdapter.getFilter().filter(currentText, etLandMarkAddLineTwo);

            }
        }


  /**
   * Before display, each address gets a description built by addressDescriber. A null or empty
   * list hides both the list and its title instead of showing an empty section.
   */
  private void updateSavedAddresses(ArrayList<ConsumerAddress> addresses) {
    Logger.log("updating saved addresses");
    if (addresses != null && addresses.size() > 0) {
      for (ConsumerAddress address : addresses) {
        address.setDescription(addressDescriber.getAddressPreview(address));
      }

      // The adapter is created only for the first non-empty list; later lists are published into
      // it.
      setupSavedAddressList();
      rvSavedAddresses.setVisibility(View.VISIBLE);
      tvSavedAddressesTitle.setVisibility(View.VISIBLE);
      savedAddressAdapter.publishResults(ListUtilsKt.toItems(addresses));
    } else {
      rvSavedAddresses.setVisibility(View.GONE);
      tvSavedAddressesTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Overwrites the edited address with the current field values, putting the same zip text into
   * both pincode and zipcode. selectedState must be non-null here, which btnSaveAddress checks
   * before calling.
   */
  private void fillAddressFromForm() {
    selectedAddress.setAddress(etAddressLineOne.getText().toString());
    selectedAddress.setLandmark(etLandMarkAddLineTwo.getText().toString());
    selectedAddress.setPincode(etZipCode.getText().toString());
    selectedAddress.setZipcode(etZipCode.getText().toString());
    selectedAddress.setCity(etCity.getText().toString());
    selectedAddress.setState(selectedState.getState());
    selectedAddress.setStateId(selectedState.getStateID());
    selectedAddress.setAddressType(addressType);
    selectedAddress.setConsumerID(sessionComponent.getConsumerId());
  }

  /**
   * Stores the type and mirrors it on the three buttons through their click handlers. A null or
   * unknown value is stored as is and leaves the buttons' selected state unchanged.
   */
  private void selectAddressType(String addressType) {
    this.addressType = addressType;
    if (addressType != null) switch (addressType) {
      case "Home":
        onHomeClick();
        break;
      case "Office":
        onOfficeClick();
        break;
      case "Other":
        onOthersClick();
        break;
    }
  }

  /**
   * Matches ignoring case; with no match the state field and selectedState are both cleared.
   * With no states loaded nothing changes.
   */
  private void selectStateByName(String stateName) {
    if (states != null && !states.isEmpty()) {
      for (State state : states) {
        // A state with an empty name is skipped, so passing "" or null always clears the
        // selection; onStatesLoaded relies on this to start with no state.
        if (!TextUtils.isEmpty(state.getState()) && state.getState().equalsIgnoreCase(stateName)) {
          selectedState = state;
          etState.setText(state.getState());
          return;
        }
      }
      selectedState = null;
      etState.setText("");
    }
  }

  private void setupInputFilters() {
    // A non-empty pattern switches the field to capitalised text so letters can be typed;
    // otherwise a phone keypad is used.
    zipCodePattern = AppConfigHelper.getPincodeSubstringRegex();
    zipCodeHint = AppConfigHelper.getPincodeRegex();
    if (TextUtils.isEmpty(zipCodePattern))
      etZipCode.setInputType(InputType.TYPE_CLASS_PHONE);
    else etZipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

    int maxLenght = AppConfigHelper.getPinCodeLength();
    // The longest allowed length from the payment params overrides the configured length; for
    // example, allowed lengths 5 and 6 let the field accept 6 characters.
    if (paymentParams != null && paymentParams.getAllowedLength() != null && !paymentParams.getAllowedLength().isEmpty())
      maxLenght = Collections.max(paymentParams.getAllowedLength());
    etZipCode.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLenght)});

    etZipCode.addTextChangedListener(zipCodeWatcher);

    // The address line, landmark and city all get the same character filter, but only the address
    // line is capped at 50 characters.
    etAddressLineOne.setFilters(new InputFilter[]{AppHelper.regexFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"),new InputFilter.LengthFilter(50) {
    }});
    etLandMarkAddLineTwo.addTextChangedListener( landmarkWatcher);
    etLandMarkAddLineTwo.setFilters(new InputFilter[]{AppHelper.regexFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")});
    etCity.setFilters(new InputFilter[]{AppHelper.regexFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")});

  }
  private final TextWatcher landmarkWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The query is read from the field rather than from s, and is lowercased before the checks.
      String query = etLandMarkAddLineTwo.getText().toString().toLowerCase();
      if (!isValidLandmarkQuery(query, lastLandmarkQuery)) return;
      scheduleLandmarkSearch(query);
    }
    @Override public void afterTextChanged(Editable s) { }
  };

  private boolean isValidLandmarkQuery(String query, String lastQuery) {
    // Requires at least three non-blank characters and a change from the last searched query. For
    // example, "pa" is ignored and "par" is searched, but typing "par" again once it has been
    // searched is ignored.
    return !TextUtils.isEmpty(query) && query.trim().length() >= 3 && !query.trim().equalsIgnoreCase(lastQuery);
  }
  public void scheduleLandmarkSearch(String query) {
    // Cancels any search still waiting, so only the text present 300 ms after the last qualifying
    // keystroke is searched.
    searchHandler.removeCallbacks(searchRunnable);
    createSearchRunnable(query);
    searchHandler.postDelayed(searchRunnable, 300);
  }

  private void createSearchRunnable(String query) {
    searchRunnable = () -> searchLandmark(query);
  }

  private void searchLandmark(String query) {
    // The query is recorded when the search runs, not when it is scheduled, so a cancelled query
    // can be typed again and still be searched.
    lastLandmarkQuery = query;
    requestLandmarkSuggestions(query);
  }
  private void requestLandmarkSuggestions(CharSequence query){
      // Clears the old list before results arrive via showPredictions.
      this.landmarkSuggestions =new ArrayList<>();
      if(!TextUtils.isEmpty(query)){
          // The helper is created on first need, either here or in autoDetectLocation.
          if (locationHelper==null){
              initLocationHelper();
          }
          locationHelper.searchPlaces(query);
      }
  }




  private void initLocationHelper() {
    // The session value decides which helper the factory builds. Only when it is 1 are a fused
    // location client and a location request created; otherwise locationClient stays null and
    // getLocationRequest returns null.
    int initMethod = AppHelper.initSession();
    locationHelper = LocationHelper.LocationHelperFactory.create(initMethod, this);
    if (initMethod == 1) {
      locationClient = new FusedLocationProviderClient(activityContext);
      setupLocationRequest();
    }
  }

  private static BindableViewHolder createSavedAddressViewHolder(View view) {
    return new VH_SavedPlace(view, true);
  }

  private void setupSavedAddressList() {
    if (savedAddressAdapter == null) {
      // Built once, with single selection and selectable rows. Clicks go to
      // onSavedAddressSelected, and the binder marks the row's address layout as selected.
      savedAddressAdapter = new RecyclerAdapterBuilder<>(activityContext, ConsumerAddress.class, R.layout.item_saved_addresses, view ->  createSavedAddressViewHolder(view))
              .withItems(savedAddresses)
              .withMultiSelect(false)
              .withSelectable(true)
              .withPageSize(2)
              .withHasStableIds(true)
              .withBinder((holder, isSelected) -> setSavedPlaceSelected(holder, isSelected))
              .withClickListener(this::onSavedAddressSelected).build();
      rvSavedAddresses.setLayoutManager(new LinearLayoutManager(activityContext));
      rvSavedAddresses.setAdapter(savedAddressAdapter);
      rvSavedAddresses.setHasFixedSize(true);
    }
  }

  /**
   * The cast holds because the factory above creates only VH_SavedPlace holders.
   */
  private static void setSavedPlaceSelected(BindableViewHolder holder, boolean selected) {
    ((VH_SavedPlace) holder).llAddress.setSelected(selected);
  }

  private void onSavedAddressSelected(int position, Object item, boolean isSelected) {
    if (isSelected) {
      // The list item itself becomes the edited address, so fillAddressFromForm later writes into
      // that same object.
      selectedAddress = (ConsumerAddress) item;
      populateFormFromAddress();
      // An address without a state clears the state selection rather than keeping the previous
      // one.
      if (!TextUtils.isEmpty(selectedAddress.getState())) selectStateByName(selectedAddress.getState());
      else selectStateByName("");
    } else {
      // Deselecting starts a blank address, which empties every form field and the state.
      selectedAddress = new ConsumerAddress();
      populateFormFromAddress();
      selectStateByName("");
    }
  }

  private void onLandmarkItemClick(AdapterView<?> parent, View view, int position, long id) {
      Object selectedItem = parent.getItemAtPosition(position);
      // Items that are not PlaceSuggestion are ignored.
      if (!(selectedItem instanceof PlaceSuggestion)) return;
      onLandmarkSuggestionPicked((PlaceSuggestion) selectedItem, position);
  }

  private void onLandmarkSuggestionPicked(PlaceSuggestion suggestion, int position) {
      showProgress();
      // The landmark is stored before the helper resolves the suggestion; saveAddress then
      // fills the rest.
      if (selectedAddress == null) selectedAddress = new ConsumerAddress();
      selectedAddress.setLandmark(suggestion.getDescription());
      locationHelper.selectPlace(suggestion);
  }
    @Override
    public void onResult(String type, HashMap<String, Object> planParamsMap) {
    // Only "getPayableAmountForPlan" is handled; any other type, or an empty one, does nothing.
    if (TextUtils.isEmpty(type)) return;
    switch (type) {
      case "getPayableAmountForPlan":
        purchaseController.trackPlanReviewed(GeneralUtilsKt.getSerializableCompact(getIntent(),"deeplinkData", HashMap.class),selectedAddress.getState());
        if (planParamsMap != null) {
          // Adds a payment description, for example "Plan Purchase - <product name>, <planName>",
          // then the zip, city, state, state code and favourite location id. It needs both
          // selectedAddress and selectedState to be non-null.
          planParamsMap.put("PaymentDescription","Plan Purchase - "+ consumerProduct.getConsumerProductName()+", "+planParamsMap.get("planName"));
          planParamsMap.put("StateCode",selectedState.getStateCode());
          planParamsMap.put("Zipcode", String.valueOf(selectedAddress.getZipcode()));
          planParamsMap.put("City",selectedAddress.getCity());
          planParamsMap.put("State",selectedAddress.getState());
          planParamsMap.put("StateID",selectedAddress.getStateId());
          planParamsMap.put("ConsumerFavLocID",selectedAddress.getConsumerFavouriteLocationID());
          // The single plan is sent wrapped as a one-element list.
          planParamsMap.put("PlanArray", ListUtilsKt.toArrayList(planDetail));
          purchaseController.forwardToPlanTask(planParamsMap);
        }
        break;
    }
  }
    @Override
    protected void onDestroy() {
        // The null check lets onDestroy finish even if the presenter was never set.
        if (addressPresenter != null) {
            addressPresenter.detachView();
        }
        super.onDestroy();
    }
    @Override
    public void onStatesLoaded(ArrayList<State> states) {
        // A null or empty list is ignored and keeps whatever was loaded before; a usable list also
        // clears any state chosen so far.
        if (states != null && states.size() > 0) {
            this.states = states;
          selectStateByName("");
        }
    }

  @Override
  public void onSavedAddressesLoaded(ArrayList<ConsumerAddress> locations) {
      // The list is stored so initView skips refetching; a null list hides the saved section.
      this.savedAddresses = locations;
      updateSavedAddresses(savedAddresses);
  }

  @Override
  public void showPredictions( List<PlaceSuggestion> landmarks){
        // The field takes the new list even when it is empty, but the dropdown is refreshed only
        // for a non-empty one, so an empty result leaves the previous entries showing.
        this.landmarkSuggestions =landmarks;
        if(!landmarks.isEmpty()) {
          refreshLandmarkSuggestions();
        }
  }


  @Override
  public void onLocationResolved(double lat, double lng, List<? extends Address> matches,
      String pincode) {
    hideProgress();
    // With no geocoder match, an error toast is shown and the current address and form stay
    // untouched.
    if (matches == null || matches.isEmpty()) {
      showToastMessage(activityContext.getString(R.string.could_nt_detect_your_loc), true);
      hideProgress();
      return;
    }
    // A fresh address replaces the edited one, so a typed address line and the chosen type are
    // cleared. The remaining fields come from the first match and the resolved pincode.
    selectedAddress = new ConsumerAddress();
    selectedAddress.setPincode(pincode);
    selectedAddress.setZipcode(pincode);
    selectedAddress.setLng(String.valueOf(lng));
    selectedAddress.setLat(String.valueOf(lat));
    selectedAddress.setLandmark(locationHelper.formatAddressLines(matches.get(0)));

    // With no sub-admin area, the city stays unset and its field shows empty.
    if (!TextUtils.isEmpty(matches.get(0).getSubAdminArea())) selectedAddress.setCity(matches.get(0).getSubAdminArea());

    populateFormFromAddress();
    // The match's admin area is compared with the loaded state names; no match clears the state.
    selectStateByName(matches.get(0).getAdminArea());
        // The saved-address list exists only once a non-empty saved list has arrived, hence the
        // null check before resetting it.
        if (savedAddressAdapter!=null) savedAddressAdapter.reset();
    }

  @Override
  public void saveAddress(ConsumerAddress address) {
    hideProgress();
    // Coordinates always come from the given address and the address line from what was typed.
    // Pincode and city replace the current ones only when present.
    selectedAddress.setLat(address.getLat());
    selectedAddress.setLng(address.getLng());
    selectedAddress.setAddress(etAddressLineOne.getText().toString());
    // An empty result from validatePincode keeps the current pincode.
    String pincode = locationHelper.validatePincode(address.getPincode());
    if (!TextUtils.isEmpty(pincode)) {
      selectedAddress.setPincode(pincode);
      selectedAddress.setZipcode(pincode);
    }
    if (!TextUtils.isEmpty(address.getCity()))
      selectedAddress.setCity(address.getCity());
    populateFormFromAddress();
    selectStateByName(address.getState());
  }

  private void populateFormFromAddress() {
    // Null values show as empty fields.
    etAddressLineOne.setText(selectedAddress.getAddress());
    etLandMarkAddLineTwo.setText(selectedAddress.getLandmark());
    etZipCode.setText(selectedAddress.getPincode());
    etCity.setText(selectedAddress.getCity());
    selectAddressType(selectedAddress.getAddressType());
  }

    @Override
    public void onAddressConfirmed(ConsumerAddress address) {
        // The single plan from the intent is submitted as a one-element list.
        ArrayList<PlanDetail> plans = new ArrayList<>();
        plans.add(planDetail);
        if (selectedAddress != null)
          selectedAddress.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        if (plans.size() == 0) {
            showToastMessage(getString(R.string.please_select_plan_proceed), true);
            return;
        }
        // Submission happens only with both an address and a state; otherwise this returns
        // silently.
        if (selectedAddress != null && selectedState != null) {
      purchaseController.setZipCode(selectedAddress.getPincode());
      purchaseController.setStateCode(selectedState.getStateCode());
      purchaseController.submitPlansForCountry(plans,planDetail.getCountryID());
        }

    }

    @Override
    public void onPincodeValidated(boolean result) {
        // An invalid zip stops here with a toast; a valid one saves selectedAddress, which
        // btnSaveAddress already filled from the form.
        if (!result) {
            showToastMessage(getString(R.string.pincode_notValid), true);
            return;
        }
        addressPresenter.saveLocation(selectedAddress);
    }
    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
      // The helper is created on first use, which also sets up the location client and request
      // when the session value is 1.
      if (locationHelper == null) initLocationHelper();
      locationHelper.requestPermissionInActivity(locationClient, this);
    }
    @OnClick(R.id.homeButton)
    public void onHomeClick() {
        // Each of the three type handlers leaves exactly one button selected and sets the type
        // string that selectAddressType recognises.
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }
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
    @OnClick(R.id.btnSaveAddress)
    public void btnSaveAddress() {
        // Checks run in form order and stop at the first failure, each with its own toast.
        if (selectedAddress == null) return;

        if (TextUtils.isEmpty(etAddressLineOne.getText().toString())) {
            showToastMessage(getString(R.string.address_empty_warning), true);
            return;
        }
        if (TextUtils.isEmpty(etLandMarkAddLineTwo.getText().toString())) {
            showToastMessage(getString(R.string.landmark_notValid), true);
            return;
        }
        // An empty zip passes this check, and so does any zip when no pattern is configured; only
        // a non-empty zip is matched against the pattern.
        if (!TextUtils.isEmpty(etZipCode.getText().toString()) && !TextUtils.isEmpty(zipCodePattern) && !etZipCode.getText().toString().matches(zipCodePattern)) {
            showToastMessage(getString(R.string.pincode_notValid), true);
            return;
        }
        // Both a missing state and a state id below 1 are rejected.
        if (selectedState == null || (selectedState.getStateID() < 1)) {
            showToastMessage(getString(R.string.state_invalid_warning), true);
            return;
        }
        if (TextUtils.isEmpty(etCity.getText().toString())) {
            showToastMessage(getString(R.string.city_invalid_warning), true);
            return;
        }
        if (addressType == null || TextUtils.isEmpty(addressType)) {
            showToastMessage(getString(R.string.address_type_notValid), true);
            return;
        }
        // The form is copied only after every check has passed, since copying dereferences
        // selectedState; validation is then requested for the plan's country.
        fillAddressFromForm();
        addressPresenter.validateZipcode(etZipCode.getText().toString(), planDetail.getCountryID());
    }



    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        // Shows the text in the loading dialog rather than as a toast.
        showLoadingDialog(message, false);
    }

    public void onLocationReady() {

    }


    @Override
    public void clearLocation() {

    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public void startLocationUpdates() {

    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public AnalyticsManager getAnalytics() {
        // Analytics calls go through preferenceStore.
        return preferenceStore;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {

        activityInjector.injectAddFullAddressDetailsActivity(this);
    }

  @Override
  public ServifyPreferences getAlrelioPref() {
    return sessionComponent;
  }


  @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionDeniedForever() {

    }

    @Override
    public void showProgress() {
        // Progress reuses the loading dialog with empty text, which hideProgress dismisses.
        showLoadingDialog("", false);
    }
    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    private void readIntentExtras() {
        paymentParams = getIntent().getParcelableExtra("requiredPaymentParams");
        planDetail = getIntent().getParcelableExtra("planDetail");
        planGroup = getIntent().getParcelableExtra("planGroup");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");

        productPurchaseCost = getIntent().getStringExtra("ProductPurchaseCost");
        mirrorTestReferenceId = getIntent().getStringExtra("MirrorTestReferenceID");
        diagnosisUuid = getIntent().getStringExtra("DiagnosisUUID");
        dateOfPurchase=getIntent().getStringExtra("DateOfPurchase");
        // Starting with an empty address lets the save button's null guard pass before any address
        // is picked.
        selectedAddress = new ConsumerAddress();
    }
    protected void setupLocationRequest() {
        locationRequest = new LocationRequest();
        // Both intervals are 10000 ms at high accuracy, so updates arrive no more often than every
        // 10 seconds.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on to the purchase presenter.
        purchaseController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }
    private void setupToolbar() {
        // The base toolbar is hidden, and the title is shown through the showMessage overload with
        // colours and a back icon.
        baseToolbar.setVisibility(View.GONE);
        showMessage(getString(R.string.title_add_fullAddress), R.color.toolbar_text , R.color.toolbar, R.drawable.ic_back);
    }

  @OnClick(R.id.etState)
  public void openStateSelection() {
    // With no states loaded, the picker does not open.
    if (states == null || states.isEmpty()) return;

    View bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_select_location, null, false);

    TextView titleText = bottomSheetView.findViewById(R.id.tvLocation);
    NumberPicker numberPicker = bottomSheetView.findViewById(R.id.pickerLocation);
    Button confirmButton = bottomSheetView.findViewById(R.id.btnNext);

    // The shared location sheet is reused, so its zip, auto-detect and description parts are
    // hidden, leaving the title, picker and button.
    bottomSheetView.findViewById(R.id.tvLocationDescription).setVisibility(View.GONE);
    bottomSheetView.findViewById(R.id.tvAutoDetect).setVisibility(View.GONE);
    bottomSheetView.findViewById(R.id.tvChooseLocation).setVisibility(View.GONE);
    bottomSheetView.findViewById(R.id.etZipCode).setVisibility(View.GONE);
    bottomSheetView.findViewById(R.id.underLineCode).setVisibility(View.GONE);

    titleText.setText(R.string.state_mandatory);

    String[] stateNames = new String[states.size()];
    int selectedIndex = 0;

    for (int i = 0; i < states.size(); i++) {
      stateNames[i] = states.get(i).getState();

      // The picker starts on the current state matched by state code, or on index 0 if none
      // matches. The confirm button gets the active background only when a match is found.
      if (selectedState != null &&
          selectedState.getStateCode() == states.get(i).getStateCode()) {
        confirmButton.setBackgroundResource(R.drawable.accent_button_ripple);
        selectedIndex = i;
      }
    }

    // Displayed names are cleared before the range changes and set again afterwards, so the names
    // array and the range agree each time one of them is set.
    numberPicker.setDisplayedValues(null);
    numberPicker.setMinValue(0);
    numberPicker.setMaxValue(states.size() - 1);
    numberPicker.setDisplayedValues(stateNames);
    numberPicker.setValue(selectedIndex);

    // Only the confirm button's background follows the value; its click listener stays in place.
    numberPicker.setOnValueChangedListener((picker, oldValue, newValue) ->
        updateStateButton(confirmButton, picker, oldValue, newValue)
    );

    confirmButton.setOnClickListener(v -> confirmStateSelection(numberPicker, v));

    bottomSheetDialog.setContentView(bottomSheetView);
    bottomSheetDialog.show();
  }

  private void updateStateButton(Button button, NumberPicker picker, int oldValue, int newValue) {

    // A state code of -1 gives the disabled background; any other code gives the active one.
    int stateCode = states.get(newValue).getStateCode();

    if (stateCode == -1) {
      button.setBackgroundResource(R.drawable.disabled_corner_radius);
    } else {
      button.setBackgroundResource(R.drawable.accent_button_ripple);
    }
  }

  private void confirmStateSelection(NumberPicker picker, View v) {
    // The picker value is an index into states, since the range runs from 0 to size - 1.
    selectedState = states.get(picker.getValue());
    etState.setText(selectedState.getState());
    bottomSheetDialog.dismiss();
  }

  // Drops the last typed character when the zip code no longer matches the configured pattern
  private TextWatcher zipCodeWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs only when a pattern is set and the text is not empty.
      if (!TextUtils.isEmpty(zipCodePattern) && !s.toString().isEmpty()) {
        // Editing s inside afterTextChanged fires this watcher again, so trimming repeats until
        // the text matches or is empty. For example, with a digits-only pattern, pasting "12ab"
        // becomes "12a" and then "12".
        if (!s.toString().matches(zipCodePattern)) {
          // A single non-matching character is cleared outright.
          if (s.length() == 1) {
            s.clear();
          } else {
            s.delete(s.length() - 1, s.length());
          }
        }
      }
    }
  };
}
