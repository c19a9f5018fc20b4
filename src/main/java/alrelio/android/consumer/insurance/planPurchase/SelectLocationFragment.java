/*
 * Shows a bottom sheet where the user picks a location for a plan purchase, either by choosing a
 * state in a NumberPicker or by typing a zip code, depending on the payment params' required
 * parameter. The host must call setPaymentParams, and optionally setLocationType and
 * setHideAutoDetect, before the view is created, because onCreateView runs initView, which reads
 * paymentParams. Dependencies are injected in onCreate through the host activity's component
 * provider. Auto-detection goes through LocationHelper, and the result arriving in
 * onLocationResolved is either matched against the states list or copied into the zip field. A
 * confirmed choice goes to the host activity as a LocationSelectionListener and the sheet
 * dismisses itself; zip codes are checked by the presenter first, which answers through
 * onPincodeValidated.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrelio.kaspersky.welratia.R;

import address.AddressFormPresenter;
import analytics.AnalyticsManager;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.di3.ConsumerComponent;
import app.component.ActivityComponent;
import modules.FirstBootWorkerModule;
import eligibility.EligibilityView;
import injection.ComponentHost.ComponentProvider;
import location.LocationHelper;
import places.PlaceSuggestion;
import logging.Logger;
import mvp.BaseView;
import preferences.ServifyPreferences;
import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.State;
import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.util.WordUtils;

/**
 * Serves as the eligibility view that answers presenter results and as the LocationView that
 * LocationHelper reports detected locations to.
 */
public class SelectLocationFragment extends BottomSheetDialogFragment implements EligibilityView, LocationHelper.LocationView {
    @BindView(R.id.btnNext)
    Button btnNext;
    private Context context;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationHelper locationDetector;
    /**
     * Admin area of the first geocoded address, or empty when none came back; compared against
     * state names in matchDetectedState.
     */
    private String detectedState;
    /**
     * Passed unchanged to validateZipcode; the host sets it through setLocationType.
     */
    private int locationType;
    @BindView(R.id.underLineCode)
    View underLineCode;
    @BindView(R.id.pickerLocation)
    NumberPicker pickerLocation;
    @BindView(R.id.tvChooseLocation)
    TextView tvChooseLocation;
    @BindView(R.id.rlManualLocation)
    RelativeLayout rlManualLocation;
    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;
    @BindView(R.id.tvLocationDescription)
    TextView tvLocationDescription;
    /**
     * Package-private and not assigned in this class; it loads states and validates zip codes, and
     * onDestroy releases it when it is set.
     */
    AddressPresenter locationPresenter;
    /**
     * Picker index i shows states.get(i), so populateStatePicker and onPickerValueChanged both
     * depend on this list keeping its order.
     */
    private ArrayList<State> states;
    private RequiredPaymentParams paymentParams;
    private State selectedState;
    /**
     * True when the required parameter is "StateCode" (picker mode), false for zip mode; it picks
     * the branch in initView and in matchDetectedState.
     */
    private boolean useStateCode = true;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Only set in zip mode. In picker mode the zip field is hidden, so setLocation sees an empty
     * zip and short-circuits before matching against this.
     */
    private String zipRegex;
    private ComponentProvider componentProvider;
    RequestManager requestManager;
    /**
     * Created in onCreateView; it shows the unavailable-state dialog and is returned by
     * getAddressLookup.
     */
    AddressFormPresenter unavailablePresenter;
    ServifyPreferences alrelioPref;
    private boolean hideAutoDetect = false;
    /**
     * Once onSaveInstanceState has run, showSafely no longer shows the sheet.
     */
    private boolean instanceStateSaved = false;
    AnalyticsManager sessionProvider;
    /**
     * Postal code from the latest location resolution; starts empty so matchDetectedState can read
     * its length before any detection.
     */
    private String postalCode = "";
    private int stateCode = -1;
    /**
     * Trimmed zip from the latest Next tap, or the postal code filled in by detection; handed to
     * the listener once the zip is confirmed.
     */
    private String enteredZipCode = "";
    // Enables the next button only while the zip code has one of the allowed lengths
    private TextWatcher zipTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Example: with allowed lengths [5, 9], 5 or 9 characters get the active background
            // and 6 gets the disabled one. Only the background changes, so setLocation still runs
            // its own checks on tap.
            if (SelectLocationFragment.this.paymentParams.getAllowedLength().contains(s.length())) {
                SelectLocationFragment.this.btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            } else {
                SelectLocationFragment.this.btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
        // Permission requests need the fragment attached to its activity, so taps after detaching
        // are ignored.
        if (isAdded()) {
            this.locationDetector.requestPermissionInFragment(this.fusedLocationClient, this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs once the dialog is shown, when the sheet's container view exists and
        // can be looked up.
        dialog.setOnShowListener(dialogInterface -> expandOnShow(dialogInterface));
        return dialog;
    }

    // Opens the bottom sheet fully expanded
    private static void expandOnShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Expanded, so the sheet opens fully rather than peeking.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_select_location, container, false);
        ButterKnife.bind(this, rootView);
        // Needs context and alrelioPref, which onCreate supplies, so it must run after onCreate.
        this.unavailablePresenter = new AddressFormPresenter(this.context, this.alrelioPref);
        // Runs before initView so the picker shows a single prompt until populateStatePicker
        // replaces it with the states.
        showPlaceholderPicker();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Null when the host activity offered no component provider.
        if (this.locationPresenter != null) {
            this.locationPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // instanceof is false for a null activity, so no separate null check is needed.
        if (getActivity() instanceof ComponentProvider) {
            this.componentProvider = (ComponentProvider) getActivity();
        }
        // Without a component provider nothing is injected, and locationPresenter and alrelioPref
        // stay null.
        if (this.componentProvider != null) {
            initDependencies(this.componentProvider.getBaseActivityComponent());
        }
    }

    private void initDependencies(ActivityComponent baseActivityComponent) {
        // The module receives this fragment as a BaseView through getLocationCallback.
        injectFragment(ConsumerComponent.builder().dependencies(baseActivityComponent).module(new FirstBootWorkerModule(getLocationCallback())).build());
    }

    private void injectFragment(ActivityInjector injector) {
        injector.injectSelectLocationFragment(this);
    }

    @Override
    public void onPermissionDeniedForever() {
        // Persisted so that onViewCreated keeps the auto-detect row hidden on later openings too.
        AppPrefs.put("shouldShowAutoLocation", Boolean.FALSE);
        this.tvAutoDetect.setVisibility(View.GONE);
        this.tvChooseLocation.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to true, so the row is shown until a permanent denial has been recorded.
        if (!AppPrefs.get("shouldShowAutoLocation", Boolean.TRUE).booleanValue()) {
            this.tvAutoDetect.setVisibility(View.GONE);
            this.tvChooseLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        this.instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
        // On API 26+ the manager itself reports a saved state, where committing a show would
        // throw; older versions rely only on this fragment's own flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fragmentManager.isStateSaved()) {
            return;
        }
        if (!this.instanceStateSaved) {
            show(fragmentManager, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A callback exists only after startLocationUpdates has run once, so the first start
        // requests nothing and later starts resume updates.
        if (this.locationCallback != null) {
            startLocationUpdates();
        }
    }

    @Override
    public void onStop() {
        if (this.fusedLocationClient != null && this.locationCallback != null) {
            // Updates stop while the sheet is not visible; the callback is kept so onStart can
            // resume them.
            this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
        }
        super.onStop();
    }

    protected void createLocationRequest() {
        this.locationRequest = new LocationRequest();
        // Updates every 10 seconds, with the fastest interval equal so they are never faster.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(10000L);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onPincodeValidated(boolean valid) {
        // A valid zip colors the underline green, hands state and zip to the host and closes the
        // sheet; an invalid one shows a toast, shakes and clears the field, and styles Next as
        // disabled.
        if (valid) {
            setUnderlineColor(R.color.alrelioGreen);
            if (getActivity() != null && getActivity() instanceof LocationSelectionListener) {
                ((LocationSelectionListener) getActivity()).onLocationSelected(this.selectedState, this.enteredZipCode);
            }
            dismiss();
            return;
        }
        showToastMessage(getString(R.string.pincode_notValid), true);
        shakeZipCodeField();
        this.btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
    }

    public void onLocationError() {
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, List<? extends Address> list, String postalCode) {
        this.postalCode = postalCode;
        // A null or empty address list leaves detectedState empty, which matches no non-empty
        // state name in matchDetectedState.
        if (list == null || list.size() <= 0) {
            this.detectedState = "";
        } else {
            this.detectedState = list.get(0).getAdminArea();
        }
        matchDetectedState();
    }

    @Override
    public void showPredictions(List<PlaceSuggestion> list) {
    }

    @Override
    public void clearLocation() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onStatesLoaded(ArrayList<State> listItems) {
        // A null or empty list asks the presenter to load states instead of filling the picker,
        // which also keeps populateStatePicker from running with zero entries.
        if (listItems == null || listItems.size() <= 0) {
            this.locationPresenter.loadStates();
            return;
        }
        this.states = listItems;
        populateStatePicker();
    }

    @Override
    public void showProgress() {
        // BaseActivity hosts show their own loading dialog; other hosts get an AlrelioDialog built
        // from context and requestManager.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(getString(R.string.processing), false);
        } else {
            AlrelioDialog.with(this.context, this.requestManager).setProcessDialog(getString(R.string.processing)).show();
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        } else {
            AlrelioDialog.with(this.context, this.requestManager).dismiss();
        }
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        AppHelper.showToast(this.context, message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void accessTokenExpired() {
    }

    @Override
    public void showMessage(String message) {
        // Shows the message through the same loading dialog used by showProgress.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(message, false);
        } else {
            AlrelioDialog.with(this.context, this.requestManager).setProcessDialog(message).show();
        }
    }

    @OnClick(R.id.btnNext)
    public void setLocation() {
        this.enteredZipCode = this.etZipCode.getText().toString().trim();
        // A state code of -1 counts as no selection. Example: in picker mode with the -1 entry
        // selected and no zip typed, this shows the "select location" toast and goes no further.
        if ((this.selectedState == null || this.selectedState.getStateCode() == -1) && this.enteredZipCode.isEmpty()) {
            showToastMessage(getString(R.string.please_select_location), true);
        } else if (TextUtils.isEmpty(this.enteredZipCode) || this.enteredZipCode.matches(this.zipRegex)) {
            // In special mode, a picked state that is not among the eligible state IDs opens the
            // unavailable dialog instead of being selected; a typed zip skips this check.
            if (BottomSheetUtils.isSpecialMode() && TextUtils.isEmpty(this.enteredZipCode) && this.selectedState != null && !PlanHelper.containsInt(this.paymentParams.getEligibleStateIds(), this.selectedState.getStateID())) {
                this.unavailablePresenter.showAddressDialog(this.selectedState.getState(), this.context.getString(R.string.unavailable_instruction));
            } else if (TextUtils.isEmpty(this.enteredZipCode)) {
                if (getActivity() != null) {
                    ((LocationSelectionListener) getActivity()).onLocationSelected(this.selectedState, this.enteredZipCode);
                }
                dismiss();
            } else {
                // A typed zip in the right format is sent to the presenter, and the outcome
                // returns through onPincodeValidated.
                this.locationPresenter.validateZipcode(this.enteredZipCode, this.locationType);
            }
        } else {
            showToastMessage(getString(R.string.pincode_notValid), true);
        }
    }

    @Override
    public void saveAddress(ConsumerAddress consumerAddress) {
    }

    @Override
    public AddressFormPresenter getAddressLookup() {
        return this.unavailablePresenter;
    }

    public void initView() {
        initLocationServices();
        // Exactly "StateCode" selects picker mode; any other value selects zip mode.
        this.useStateCode = this.paymentParams.getRequiredParameter().equals("StateCode");
        if (this.useStateCode) {
            this.etZipCode.setVisibility(View.GONE);
            this.pickerLocation.setVisibility(View.VISIBLE);
            this.underLineCode.setVisibility(View.GONE);
            this.tvLocationDescription.setText(getString(R.string.gst_guideline_location_disclaimer));
            this.tvChooseLocation.setText(getString(R.string.choose_address_manually));
            if (this.hideAutoDetect) {
                this.tvLocationDescription.setVisibility(View.GONE);
                this.tvAutoDetect.setVisibility(View.GONE);
            }
            // Passing the states through onStatesLoaded means an empty list from the params falls
            // back to a presenter load.
            onStatesLoaded(this.paymentParams.getStates());
        } else {
            this.etZipCode.setVisibility(View.VISIBLE);
            this.pickerLocation.setVisibility(View.GONE);
            this.underLineCode.setVisibility(View.VISIBLE);
            // A configured pincode regex takes priority; otherwise the numeric pattern is used.
            if (!TextUtils.isEmpty(AppConfigHelper.getPincodeRegex())) {
                this.zipRegex = AppConfigHelper.getPincodeRegex();
            } else {
                this.zipRegex = WordUtils.getRegexForType("Numeric");
            }
            if (this.paymentParams.getAllowedLength() != null) {
                // The last allowed length is used as the input cap, so the list has to end with
                // its largest value; for example, [5, 9] caps typing at 9 characters.
                int maxLength = this.paymentParams.getAllowedLength().get(this.paymentParams.getAllowedLength().size() - 1);
                this.etZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            this.tvLocationDescription.setText(String.format(getString(R.string.need_your_zipcode_to_continue), getString(R.string.pin_code)));
            this.tvChooseLocation.setText(String.format(getString(R.string.enter_manually), getString(R.string.pin_code)));
            // The watcher is added only in zip mode, since the field is hidden in picker mode.
            this.etZipCode.addTextChangedListener(this.zipTextWatcher);
        }
    }

    /**
     * A range of 0 to 0 with one displayed value shows a single prompt entry before any states
     * exist.
     */
    private void showPlaceholderPicker() {
        String[] v = new String[]{getString(R.string.select_location)};
        this.pickerLocation.setVisibility(View.VISIBLE);
        this.pickerLocation.setMinValue(0);
        this.pickerLocation.setMaxValue(0);
        this.pickerLocation.setDisplayedValues(v);
    }

    private void initLocationServices() {
        // Only session type 1 gets a fused client and a location request; other types leave both
        // null, and startLocationUpdates repeats this check before touching the client.
        int sessionType = AppHelper.initSession();
        this.locationDetector = LocationHelper.LocationHelperFactory.create(sessionType, this);
        if (sessionType == 1) {
            this.fusedLocationClient = new FusedLocationProviderClient(getActivity());
            createLocationRequest();
        }
    }

    private void matchDetectedState() {
        // Picker mode: the first state whose name matches the detected area is selected and the
        // picker moves to its index; if none matches, the labels say detection failed.
        if (this.useStateCode) {
            if (this.states != null) {
                for (State state : this.states) {
                    // matches uses the lowercased detected name as a regular expression over the
                    // whole lowercased state name, so "Kerala" selects a state named "kerala" but
                    // not one with extra words.
                    if (state.getState() != null && state.getState() != null && this.detectedState != null && state.getState().toLowerCase().matches(this.detectedState.toLowerCase())) {
                        this.selectedState = state;
                        this.stateCode = state.getStateCode();
                        this.tvAutoDetect.setText(this.detectedState);
                        this.btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
                        this.pickerLocation.setValue(this.states.indexOf(state));
                        return;
                    }
                }
            }
            this.tvAutoDetect.setText(R.string.could_nt_detect_loc);
            this.tvChooseLocation.setText(R.string.choose_address_manually);
        } else if (this.postalCode.length() > this.paymentParams.getAllowedLength().get(this.paymentParams.getAllowedLength().size() - 1)) {
            showToastMessage(getString(R.string.current_zipcode_ineligible, getString(R.string.pin_code)), true);
        } else {
            // setText fires zipTextWatcher, which styles Next by length; a non-empty code is also
            // stored and styled as active directly.
            this.etZipCode.setText(this.postalCode);
            if (!this.postalCode.isEmpty()) {
                this.enteredZipCode = this.etZipCode.getText().toString();
                this.btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            }
        }
    }

    private void onPickerValueChanged(NumberPicker picker, int oldVal, int newVal) {
        this.tvAutoDetect.setText(R.string.auto_detect_location);
        // newVal is always within 0..states.size()-1 because populateStatePicker set that range.
        this.selectedState = this.states.get(newVal);
        // A -1 state code is treated like no selection, here and in setLocation.
        if (this.selectedState == null || this.selectedState.getStateCode() == -1) {
            this.btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
        } else {
            this.btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
        }
        Logger.d("State code: " + this.selectedState.getStateCode());
    }

    private void populateStatePicker() {
        String[] displayedValues = new String[this.states.size()];
        for (int i = 0; i < this.states.size(); i++) {
            displayedValues[i] = this.states.get(i).getState();
        }
        // Clearing the displayed values before changing the range keeps the picker from ever
        // holding a range larger than its displayed array, which the one-item placeholder would
        // otherwise cause.
        this.pickerLocation.setDisplayedValues(null);
        this.pickerLocation.setVisibility(View.VISIBLE);
        this.pickerLocation.setMinValue(0);
        this.pickerLocation.setMaxValue(this.states.size() - 1);
        this.pickerLocation.setDisplayedValues(displayedValues);
        this.pickerLocation.setOnValueChangedListener((picker, oldVal, newVal) -> onPickerValueChanged(picker, oldVal, newVal));
        // The list is non-empty here because onStatesLoaded returns early for empty lists; the
        // first state is preselected so Next works without scrolling.
        if (this.states.size() > 0) {
            this.selectedState = this.states.get(0);
            this.stateCode = this.states.get(0).getStateCode();
            this.btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            Logger.d("State code: " + this.stateCode);
        }
    }

    @Override
    public void startLocationUpdates() {
        // Both fine and coarse permission must be granted; if either is missing, nothing is
        // requested.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

            // Same session-type check as initLocationServices, so fusedLocationClient and
            // locationRequest are non-null inside.
            if (AppHelper.initSession() == 1) {
                // The callback is created once and reused, so onStop removes the same instance
                // that was registered.
                if (this.locationCallback == null) {
                    this.locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationAvailability(LocationAvailability locationAvailability) {
                            super.onLocationAvailability(locationAvailability);
                        }

                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            super.onLocationResult(locationResult);

                        }
                    };
                }
                this.fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, null);

            }
        }
    }

    private void shakeZipCodeField() {
        // The underline turns red when the shake starts; when it ends, the field is cleared and
        // the underline resets to the normal text color 400 ms later.
        Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake_vertical_bit);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SelectLocationFragment.this.setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetUnderlineColor();
                    }

                    private void resetUnderlineColor() {
                        SelectLocationFragment.this.setUnderlineColor(R.color.general_text);
                    }
                }, 400L);
                // Clearing the text fires zipTextWatcher, which gives Next its disabled
                // background.
                SelectLocationFragment.this.etZipCode.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.rlManualLocation.startAnimation(shake);
    }

    private void setUnderlineColor(int colorRes) {
        // Uses the context captured in onCreate.
        this.underLineCode.setBackgroundColor(ContextCompat.getColor(this.context, colorRes));
    }

    @Override
    public AnalyticsManager getAnalytics() {
        return this.sessionProvider;
    }

    /**
     * Hands this fragment to the injection module as its BaseView.
     */
    private BaseView getLocationCallback() {
        return this;
    }

    @Override
    public ServifyPreferences getAlrelioPref() {
        return this.alrelioPref;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Must be called before onCreateView, since initView reads it without a null check.
     */
    public void setPaymentParams(RequiredPaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    /**
     * Only has an effect in picker mode, where it hides the description and auto-detect labels.
     */
    public void setHideAutoDetect(boolean hideAutoDetect) {
        this.hideAutoDetect = hideAutoDetect;
    }

    @Override
    public LocationRequest getLocationRequest() {
        return this.locationRequest;
    }

    /**
     * Host activities implement this to receive the result; the zip is empty when the location
     * came from the picker.
     */
    public interface LocationSelectionListener {
        void onLocationSelected(State state, String zipCode);
    }
}
