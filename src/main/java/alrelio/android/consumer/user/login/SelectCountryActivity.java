/*
 * Lets the user pick a country from a list or detect it from location, then returns it to the
 * caller as an activity result. initView builds a single-selection list adapter and asks the
 * presenter to load countries; typing in the search field asks it to filter them, and results come
 * back through showCountries. Picking a row saves the country in preferences and calls
 * finishWithResult. That method points the API client at the country's base URL, rebuilds the app
 * component and finishes with the region code and country data. A detected address also ends in
 * finishWithResult, with no country data. The map and most location callbacks are left empty.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.alrelio.kaspersky.welratia.R;

import java.util.List;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.ListUtilsKt;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;
import prefs.AppPrefs;
import app.config.FeatureFlags;
import obvenia.CountryListView;
import logging.Logger;
import mvp.BaseView;
import locationbase.BaseLocationActivity;
import app.di3.ActivityInjector;
import list.holder.BindableViewHolder;
import maps.MapWrapper;
import com.google.android.gms.location.LocationServices;
import places.PlaceSuggestion;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.models.CountryData;

public class SelectCountryActivity extends BaseLocationActivity implements CountryListView {
  @BindView(R.id.tvSelectCountryTitle) TextView tvSelectCountryTitle;
  @BindView(R.id.vAutoDetectDivider) View vAutoDetectDivider;
  @BindView(R.id.currentSelectedCountry) TextView tvCurrentSelectedCountry;
  @BindView(R.id.btnAutoDetect) TextView tvAutoDetect;
  @BindView(R.id.llSearchAddress) LinearLayout llSearchAddress;
  @BindView(R.id.btnBack) ImageView ivBack;
  @BindView(R.id.etSearchField) EditText etSearchView;
  @BindView(R.id.rvCountryList) RecyclerView rvCountryList;
  RequestManager requestManager;
  SelectCountryPresenter presenter;
  private RecyclerAdapter<CountryData> countryAdapter;

  /**
   * The current-country line is visible only when the auto-detect flag is set, which is also when
   * initView hides the auto-detect row; otherwise the line is gone.
   */
  private void showCurrentCountry() {
    baseToolbar.setVisibility(View.GONE);
    String selectedCountryName =
        activityContext.getString(R.string.current_selected_country) + " " + AppConfigHelper.getCountryName();
    tvCurrentSelectedCountry.setText(selectedCountryName);
    tvCurrentSelectedCountry.setVisibility(FeatureFlags.hideAutoDetect ? View.VISIBLE : View.GONE);
  }

  /**
   * The cast holds because createViewHolder is the adapter's view holder factory and always
   * returns a VH_Country.
   */
  private static void setCountryChecked(BindableViewHolder holder, boolean checked) {
    VH_Country countryHolder = (VH_Country) holder;
    countryHolder.tvCheckedCountryName.setChecked(checked);
  }

  /**
   * The chosen country is stored under the currentCountry key before the result is delivered.
   */
  private void onCountrySelected(int pos, CountryData countryData, boolean isNew) {
    AppPrefs.save("currentCountry", countryData);
    finishWithResult(countryData.getCountryCode(), countryData);
  }

  /**
   * A null or empty region code ends here with a log line: no result is set and the screen stays
   * open. Otherwise the base URL is set before initAppComponent runs, so apiConfig already holds
   * the new address when the component is rebuilt.
   */
  public void finishWithResult(String regionCode, CountryData countryData) {
    if (!TextUtils.isEmpty(regionCode)) {
      // Without country data the default core API address is used
      String baseUrl = (countryData == null) ? "https://node.backend.example/coreapiv5/v5/"
          : countryData.getCoreBaseUrl();
      apiConfig.setBaseUrl(baseUrl);
      ((AlrelioApp) appContext).initAppComponent();
      Intent data = new Intent();
      data.putExtra("RegionCode", regionCode);
      data.putExtra("CountryData", countryData);
      // The caller receives RESULT_OK with the extras RegionCode and CountryData. CountryData is
      // null when the country came from a detected location.
      setResult(RESULT_OK, data);
      finish();
      overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    } else {
      Logger.log("countryData Null");
    }
  }

  @Override public void showCountries(List<CountryData> countries) {
    // A null or empty list returns without touching the adapter, so the rows already shown stay. A
    // search that matches nothing therefore leaves the previous list on screen.
    if (countries == null || countries.size() == 0) return;
    countryAdapter.publishResults(ListUtilsKt.toItems(countries));
  }

  public void initView() {
    showCurrentCountry();
    if (FeatureFlags.hideAutoDetect) {
      tvAutoDetect.setVisibility(View.GONE);
      tvSelectCountryTitle.setVisibility(View.GONE);
      vAutoDetectDivider.setVisibility(View.GONE);
    }
    SelectCountryActivity activity = this;
    // Single-tap selection: SELECT_ON_CLICK with highlighting. The checked binder ticks the row's
    // country name, and the selection listener finishes the screen with the tapped country.
    countryAdapter =
        new RecyclerAdapterBuilder<>(activityContext, CountryData.class,
            R.layout.item_country_data, activity::createViewHolder).setPaginated(false)
            .setSelectable(true)
            .setHighlightSelection(true)
            .setSelectionMode(RecyclerAdapter.SELECT_ON_CLICK)
            .setCheckedBinder((holder, checked) -> setCountryChecked(holder, checked))
            .setSelectionListener((position, data, checked) -> activity.onCountrySelected(position, data, checked))
            .build();
    rvCountryList.setLayoutManager(new LinearLayoutManager(this));
    rvCountryList.setAdapter(countryAdapter);
    // Loading starts only after the adapter exists and is attached, so showCountries has an
    // adapter to publish into.
    presenter.loadCountries();
    AppHelper.bindFocusAndClick(etSearchView, llSearchAddress);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
  }

  @OnTextChanged(R.id.etSearchView) void textChanged(Editable text) {
    // Reads the field directly instead of the callback's argument and trims it, so "  spa "
    // filters as "spa".
    presenter.filterCountries(etSearchView.getText().toString().trim());
  }

  @Override public void onAddressResolved(double lat, double lng, List<? extends Address> addresses,
      String services) {
    if (addresses != null && !addresses.isEmpty()) {
      // Only the first address's country code is used. With null country data, finishWithResult
      // falls back to its fixed default base URL.
      finishWithResult(addresses.get(0).getCountryCode(), null);
    }
  }

  @Override public void onAddressSelected(ConsumerAddress address) {

  }

  @Override public void onSuggestionsLoaded(List<PlaceSuggestion> items) {

  }

  @Override public void onLocationUnavailable() {

  }

  private VH_Country createViewHolder(View view) {
    return new VH_Country(view, requestManager);
  }

  @Override public void onDataReset() {

  }

  @Override protected void injectDependencies(ActivityInjector activityInjector) {
    activityInjector.injectSelectCountryActivity(this);
  }

  @Override protected BaseView getBaseView() {
    return this;
  }

  @Override protected int getMenuResId() {
    return 0;
  }

  @Override public void showLoading(String msg) {
    showLoadingDialog(msg, false);
  }

  @OnClick(R.id.tvAutoDetect) public void autoDetectLocation() {
    // Asks for location permission through the base helper with a fused location client. The
    // denial callbacks below do nothing, so after a denial the list stays the only way to choose.
    locationHelper.requestPermissionInActivity(LocationServices.getFusedLocationProviderClient(this), this);
  }

  @Override protected void onMapConfigured(MapWrapper googleMap) {

  }

  @Override public void onDetectionFailed() {

  }

  @Override public void onPermissionDenied() {

  }

  @Override public void onPermissionDeniedForever() {

  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Builds the list and starts loading once the base activity reports the view as ready.
   */
  @Override public void onViewReady(Bundle savedInstanceState) {
    initView();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_select_country;
  }

  @Override protected void onBoundsChanged(LatLngBounds.Builder builder) {

  }

  /**
   * No map view or default position is supplied; on this screen location serves only to detect the
   * country.
   */
  @Override protected MapView getMapView() {
    return null;
  }

  @Override protected LatLng getDefaultLatLng() {
    return null;
  }

  @OnClick(R.id.ivBack) public void goBack() {
    onBackPressed();
  }

  @Override public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override public void showProgress() {
    showLoadingDialog(getString(R.string.processing), false);
  }

  @Override public void showToastMessage(String message, boolean errorMsg) {
    alrelioToast(message, Toast.LENGTH_SHORT, errorMsg);
  }

  @Override protected void onLocationChanged(Location location) {

  }

  @Override protected void onMapSetup(MapWrapper googleMap) {

  }
}
