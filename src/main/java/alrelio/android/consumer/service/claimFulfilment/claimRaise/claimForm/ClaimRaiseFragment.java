/*
 * Collects the damage details for an insurance-style claim on a device and passes them on to raise
 * the request. onViewCreated reads the arguments and, only when the product, its details and the
 * claim form configuration are all present, runs initView. initView shows or hides each input by
 * its requires* flag, wires listeners, and asks the presenter for damage types and existing bills.
 * Each input writes shared fields: incidentDate, incidentTime, damageDescription, voiceFile,
 * locationOfDamage and the selected damage. updateNextButton re-derives the Next button's
 * visibility from those fields after every change. Next runs validateForm, then a disclaimer, then
 * the alternate-number update, the rejection check and either invoice upload or the repair flow,
 * and finally the voice attachment before the response screen opens.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import claim.ClaimRaisePresenter;
import claim.ClaimRequestListener;
import claim.ClaimUtils;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.google.android.gms.location.LocationRequest;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.di3.ActivityInjector;

import location.LocationHelper;
import places.PlaceSuggestion;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DateFormats;

import app.claim.ClaimPresenter;
import app.claim.ClaimView;
import app.map.BaseFragment;
import app.webview.PhoneNumberFormattingWatcher;
import app.config.FeatureFlags;
import address.AddressFormPresenter;
import list.holder.BindableViewHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import mvp.BaseView;
import analytics.AnalyticsManager;
import preferences.ServifyPreferences;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectTimeDialogFragment;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ClaimConfigurations;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.LocationOfDamage;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.common.customViews.LinedEditText;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.DateTimeUtils;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.Optional;

/**
 * Acts as the claim view, the date and time picker callbacks, the claim request listener and the
 * location view, so the pickers, the presenter and the place lookup all report back into this
 * fragment's fields.
 */
public class ClaimRaiseFragment extends BaseFragment implements ClaimView, SelectDateFragment.DateConstraints, SelectTimeFragment.TimeCallback,
        ClaimRequestListener, LocationHelper.LocationView {

    /**
     * Not assigned in this class; injectDependencies hands the fragment to the activity injector,
     * and onDestroy detaches the presenter only when it is non-null.
     */
    ClaimPresenter presenter;

    /**
     * showProgress and hideProgress swap this loader with rlClaimForm, so only one of the two is
     * visible at a time.
     */
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    @BindView(R.id.rlClaimForm)
    RelativeLayout rlClaimForm;

    @BindView(R.id.rlDateOfDamage)
    RelativeLayout rlDateOfDamage;

    @BindView(R.id.llDamageDate)
    LinearLayout llDamageDate;

    @BindView(R.id.rlTimeOfDamage)
    RelativeLayout rlTimeOfDamage;

    @BindView(R.id.llDamageTime)
    LinearLayout llDamageTime;

    @BindView(R.id.rlDamageType)
    RelativeLayout rlDamageType;

    /**
     * Filled in showDamageTypes with a grid whose span count is measured in pixels, so each damage
     * chip takes as much row width as its text needs.
     */
    @BindView(R.id.rvDamages)
    RecyclerView rvDamages;

    @BindView(R.id.rlPlaceOfDamage)
    RelativeLayout rlPlaceOfDamage;

    @BindView(R.id.llRecordVoice)
    LinearLayout llRecordVoice;

    @BindView(R.id.llWriteText)
    LinearLayout llWriteText;

    @BindView(R.id.rlDeviceSwitchingOn)
    RelativeLayout rlDeviceSwitchingOn;

    @BindView(R.id.rlDescriptionOfDamage)
    RelativeLayout rlDescriptionOfDamage;

    @BindView(R.id.rlVoiceDetails)
    RelativeLayout rlVoiceDetails;

    @BindView(R.id.rlDescription)
    RelativeLayout rlDescription;

    @BindView(R.id.rlLocationOfDevice)
    RelativeLayout rlLocationOfDevice;

    @BindView(R.id.llAlternateMobileNumber)
    LinearLayout llAlternateMobileNumber;

    /**
     * Typing here only starts a debounced suggestion search; locationOfDamage gets a landmark only
     * after a suggestion is tapped and saveAddress fills it in, so typed text alone does not
     * satisfy the place check.
     */
    @BindView(R.id.etPlaceOfDamage)
    AutoCompleteTextView etPlaceOfDamage;

    @BindView(R.id.etLocationOfDevice)
    EditText etLocationOfDevice;

    @BindView(R.id.tvDateOfDamage)
    TextView tvDateOfDamage;

    @BindView(R.id.tvAltMobNo)
    TextView tvAltMobNo;

    @BindView(R.id.etAlternateMobileNumber)
    EditText etAlternateMobileNumber;

    /**
     * btnYes and btnNo act as a two-way choice through their selected state; buildInvoiceArguments
     * reads btnYes.isSelected() for the On/Off label, while deviceSwitchedOn mirrors the same
     * choice as a boolean.
     */
    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.tvTimeOfDamage)
    TextView tvTimeOfDamage;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.icRecordVoice)
    ImageView icRecordVoice;

    /**
     * Starts as the form's counter but typeText rebinds it to the counter inside the description
     * dialog; resetFieldBackground and descriptionCheckRunnable then act on whichever view it
     * points to at that moment.
     */
    @BindView(R.id.tvCounter)
    TextView tvCounter;

    @BindView(R.id.icWriteText)
    ImageView icWriteText;

    @BindView(R.id.btnDescriptionEdit)
    TextView btnDescriptionEdit;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.llDeviceDamageDetails)
    LinearLayout llDeviceDamageDetails;

    @BindView(R.id.llDetailsOfDamage)
    LinearLayout llDetailsOfDamage;

    @BindView(R.id.ivTimeOfDamage)
    ImageView ivTimeOfDamage;

    @BindView(R.id.ivDateOfDamage)
    ImageView ivDateOfDamage;

    @BindView(R.id.btnVoicePlay)
    TextView btnVoicePlay;

    @BindView(R.id.etDetailsOfDamage)
    EditText etDetailsOfDamage;

    @BindView(R.id.tvDetailsOfDamage)
    TextView tvDetailsOfDamage;

    @BindView(R.id.tvRecordVoice)
    TextView tvRecordVoice;

    @BindView(R.id.voiceFileName)
    TextView voiceFileName;

    @BindView(R.id.tvWriteText)
    TextView tvWriteText;

    /**
     * Starts true and is cleared either by fetchInvoiceRequirement, when no invoice is needed, or
     * by showAttachedBills, when a bill already exists; proceedWithInvoice reads it to choose the
     * upload screen or the repair flow.
     */
    private boolean invoiceUploadPending = true;

    private ConsumerProduct consumerProduct;

    private ProductDetails productDetails;

    /**
     * Starts true, so initView preselects Yes and a required switch-on answer is met unless the
     * user taps No.
     */
    private boolean deviceSwitchedOn = true;

    private RecyclerAdapter<DamageResponse> damageSelector;

    /**
     * -1 means no damage type has been chosen; onDamageSelected sets it only on a selection, never
     * on a deselection, so validateForm also checks getSelectedDamage itself.
     */
    private int selectedDamageIndex = -1;

    private PhoneNumberFormattingWatcher alternateNumberWatcher;

    private Dialog descriptionDialog;

    /**
     * Holds a timestamp built as year-month-day, 'T', time, milliseconds and the zone offset from
     * DateTimeUtils; onTimeSelected rewrites it with the chosen time once a date is already set.
     */
    private String incidentDate;

    /**
     * Always in HH:mm:ss form with zero seconds, as built in onTimeSelected, or "00:00:00" when
     * validateForm supplies the default.
     */
    private String incidentTime;

    private String devicePlace;

    /**
     * Trimmed text from the inline description field or from the dialog's Save button; an empty
     * string means there is no description.
     */
    private String damageDescription;

    private String alternateMobileNumber;

    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    private String serviceCategory;

    /**
     * Set from the "IssueVoice" extra returned by the voice recorder; once a request exists it
     * gets the request id and is uploaded as an attachment.
     */
    private AttachFile voiceFile;

    /**
     * Every requires* flag is read through Optional.orElse(..., false), so a null flag counts as
     * not required; the flags decide visibility, validation and which values buildInvoiceArguments
     * sends.
     */
    private ClaimConfigurations claimConfigurations;

    private boolean decisionMatrixEnabled;

    private ConsumerServiceRequest serviceRequest;

    private ConsumerClaimRequest claimRequest;

    private SoldPlanCoverageDetails soldPlanCoverage;

    /**
     * Read from sessionPrefs in initView; when true the field is labelled and prefilled as the
     * primary mobile, and the check that the number differs from the session number is skipped.
     */
    private boolean isPrimaryMobileAvailable;

    private List<PlaceSuggestion> placeSuggestions = new ArrayList<>();

    /**
     * Location
     */

    protected LocationHelper placePresenter;

    private LocationRequest locationRequest;

    private FusedLocationProviderClient locationClient;

    private LocationOfDamage locationOfDamage;

    private ArrayAdapter<PlaceSuggestion> placeAdapter;

    /**
     * The last query actually sent, stored lowercase, so isSearchTextValid can skip a repeat of
     * the same text.
     */
    private java.lang.String lastPlaceSearchText;

    /**
     * Replaced on every debounce; debouncePlaceSearch removes the previous instance from the
     * handler before posting the new one.
     */
    private Runnable placeSearchRunnable;

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed; the result handler is attached later in onViewCreated.
     */
    private final CommonActivityResult<Intent, ActivityResult> voiceRecordLauncher = CommonActivityResult.registerActivityForResult(this);

    /**
     * Delay after the last description keystroke before a too-short description is flagged.
     */
    long descriptionCheckDelayMs = 3000;

    /**
     * Bound to the main looper, so the debounced place search and the delayed description check
     * both run on the UI thread and can touch views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by scheduleDescriptionCheck and removed by resetFieldBackground on every keystroke,
     * so it fires only after 3000 ms without typing. In voice mode it reads the dialog's input,
     * otherwise the inline field. For example, typing "Dropped it" (10 characters) and pausing
     * turns the counter maroon and gives the field the error background.
     */
    private final Runnable descriptionCheckRunnable = new Runnable() {
        @Override
        public void run() {
            final String currentText = Optional.orElse(claimConfigurations.getRequiresDamageDescriptionVoice(), false).get() ? descriptionInput.getText().toString() : etDetailsOfDamage.getText().toString();
            if (currentText.trim().length() < 30) {
                tvCounter.setVisibility(View.VISIBLE);
                tvCounter.setTextColor(ContextCompat.getColor(context, R.color.errorMaroon));
                if (Optional.orElse(claimConfigurations.getRequiresDamageDescriptionVoice(), false).get())
                    descriptionInput.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));
                else
                    etDetailsOfDamage.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));
            }
        }
    };

    /**
     * Attached to the device-location and description fields so that any edit re-evaluates whether
     * Next may be shown.
     */
    private final TextWatcher formValidationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached only in text mode (see setupListeners); it keeps damageDescription in sync with the
     * inline field and cancels then reschedules the delayed length check.
     */
    private final TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            damageDescription = s.toString().trim();
            showDescriptionHint();
            updateNextButton();
            // Cancels any pending length check and clears the error look; afterTextChanged below
            // posts a fresh check for the new text.
            resetFieldBackground(etDetailsOfDamage);
        }

        @Override
        public void afterTextChanged(Editable s) {

            //clear paragraphs
            for (int i = s.length() - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n') {
                    s.delete(i, i + 1);
                    return;
                }
            }

            String currentText = s.toString().trim();
            scheduleDescriptionCheck(currentText);

        }
    };

    /**
     * Fires on both focus gain and loss, but markFieldInvalid and showFieldError act only when the
     * field no longer has focus, so errors appear when the user leaves a field.
     */
    private final View.OnFocusChangeListener fieldFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Skips the checks once the host activity is gone or finishing, since they would toast
            // and restyle views of a closing screen.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (v.getId()) {

                case R.id.etAlternateMobileNumber:
                    final String currentMobileNumber = etAlternateMobileNumber.getText().toString().trim();
                    // The expected length is the hint's length when a hint is set (initView sets a
                    // sample number as the hint), otherwise the configured mobile length. For
                    // example, an 8-character entry against a 12-character hint is flagged, while
                    // an empty field is never flagged because the number is optional.
                    if (currentMobileNumber.length() != 0 && currentMobileNumber.length() != (TextUtils.isEmpty(etAlternateMobileNumber.getHint()) ? AppConfigHelper.getMobileLength() : etAlternateMobileNumber.getHint().length())) {
                        markFieldInvalid(etAlternateMobileNumber);
                        showFieldError(etAlternateMobileNumber);
                    }
                    break;

                case R.id.etDetailsOfDamage:
                    if (etDetailsOfDamage.getText().toString().trim().length() < 30) {
                        markFieldInvalid(etDetailsOfDamage);
                        showFieldError(etDetailsOfDamage);
                    }
                    break;

                case R.id.etPlaceOfDamage:
                    // Place and device location both need at least 3 characters after trimming,
                    // matching the thresholds in validateForm and updateNextButton.
                    if (etPlaceOfDamage.getText().toString().trim().length() < 3) {
                        markFieldInvalid(etPlaceOfDamage);
                        showFieldError(etPlaceOfDamage);
                    }
                    break;

                case R.id.etLocationOfDevice:
                    if (etLocationOfDevice.getText().toString().trim().length() < 3) {
                        markFieldInvalid(etLocationOfDevice);
                        showFieldError(etLocationOfDevice);
                    }
                    break;
            }
        }
    };

    /**
     * Lowercases the query before comparing it with lastPlaceSearchText and only debounces queries
     * that pass isSearchTextValid.
     */
    private final TextWatcher placeSearchWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String searchText = etPlaceOfDamage.getText().toString().toLowerCase();
            Logger.debug("searchText etPlaceOfDamage: " + searchText);
            if (isSearchTextValid(searchText, lastPlaceSearchText)) {
                debouncePlaceSearch(searchText);
            }
        }

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Reads the keys written by newInstance. It stops before initView when the product, its
     * details or the claim form is missing, which leaves the form without listeners or visibility
     * rules.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            consumerProduct = bundle.getParcelable("ConsumerProduct");
            productDetails = bundle.getParcelable("SelectedProductDetails");
            serviceCategory = bundle.getString("ServiceCategory");
            decisionMatrixEnabled = bundle.getBoolean("isDecisionMatrixEnabled", false);
            soldPlanCoverage = bundle.getParcelable("soldPlanCoverageDetails");

            if (consumerProduct == null || productDetails == null) {
                Logger.debug("consumerProduct or productDetails not available");
                return;
            }
            claimConfigurations = productDetails.getSelectedSoldPlanCoverage().getClaimForm();
            if (claimConfigurations == null) {
                Logger.debug("claim form not available");
                return;
            }
            initView();
        } else {
            Logger.debug("data not received");
        }
    }

    /**
     * No-op callback handed to PhoneNumberFormattingWatcher, which needs a consumer for edited
     * text that this screen does not use.
     */
    private static void ignoreEditable(Editable editable) {
    }

    /**
     * descriptionWatcher calls this before resetFieldBackground, so on a keystroke the counter
     * shown here is hidden again in the same pass.
     */
    private void showDescriptionHint() {
        tvDetailsOfDamage.setText(String.format("%s", context.getString(R.string.please_tell_us_how_device_was_damaged)));

        tvCounter.setText(context.getString(R.string.minimum_30_character));
        tvCounter.setVisibility(View.VISIBLE);
    }

    /**
     * AppHelper.initSession picks which LocationHelper implementation the factory builds; only
     * type 1 also gets a fused location client and a location request.
     */
    private void initLocationClient() {
        final int placeType = AppHelper.initSession();
        placePresenter = LocationHelper.LocationHelperFactory.create(placeType, this);
        if (placeType == 1) {
            locationClient = new FusedLocationProviderClient(context);
            createLocationRequest();
        }
    }

    private void setupPlaceAdapter() {
        locationOfDamage = new LocationOfDamage();
        // The adapter is built over the list that exists now. fetchPlaces and showPredictions later
        // replace placeSuggestions with new lists, so refreshPlaceAdapter copies the items in
        // instead of relying on the shared reference.
        placeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, placeSuggestions);
        etPlaceOfDamage.setAdapter(placeAdapter);
        etPlaceOfDamage.setOnItemClickListener(this::onPlaceItemClick);
    }

    /**
     * Uses the shared bottomSheetDialog from the base fragment; nothing is submitted until its
     * Next button calls onDisclaimerNextClick.
     */
    private void showDisclaimerSheet() {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView tvDescription = view.findViewById(R.id.tvBottomSheetDescription);
        Button btnNext = view.findViewById(R.id.btnDone);
        btnNext.setText(R.string.next);
        tvTitle.setText(R.string.disclaimer);
        tvDescription.setText(getString(R.string.claim_disclaimer));
        btnNext.setOnClickListener(this::onDisclaimerNextClick);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Toasts only for a field that has lost focus, with one message shared by both location fields
     * and separate ones for the mobile number and the description.
     */
    private void showFieldError(EditText editText) {
        if (!editText.hasFocus()) {
            switch (editText.getId()) {

                case R.id.etLocationOfDevice:
                case R.id.etPlaceOfDamage:
                    showToastMessage(getString(R.string.please_provide_min_3_char), true);
                    break;

                case R.id.etAlternateMobileNumber:
                    showToastMessage(getString(R.string.please_provide_correct_mob_num), true);
                    break;

                case R.id.etDetailsOfDamage:
                    showToastMessage(getString(R.string.please_provide_enough_description), true);
                    break;
            }
        }
    }

    /**
     * Stores the new request id on the product first, because the voice attachment and the later
     * screens are tied to it. With no voice recording the flow goes straight to
     * onSubmitDocsSuccess.
     */
    private void onServiceRequestCreated(int serviceRequestId) {
        consumerProduct.setConsumerServiceRequestID(serviceRequestId);
        populateInvoiceArguments();
        if (voiceFile != null) {
            voiceFile.setConsumerServiceRequestId(serviceRequestId);
            final ArrayList<AttachFile> attachFiles = new ArrayList<>();
            attachFiles.add(voiceFile);
            presenter.submitRequestDocs(attachFiles);
        } else {
            onSubmitDocsSuccess();
        }
    }

    /**
     * A focused field keeps the normal selector background, so the error look appears only after
     * the user moves on.
     */
    private void markFieldInvalid(EditText editText) {
        if (!editText.hasFocus()) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));
        } else {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_edit_text_selector));
        }
    }

    /**
     * Strips the phone code and separators before sending. A field still holding only the
     * prefilled phone code becomes empty, so no update is sent and the flow continues directly
     * with onContactUpdated.
     */
    private void submitAlternateNumber() {
        alternateMobileNumber = PhoneNumberUtils.stripSeparators(etAlternateMobileNumber.getText().toString().trim().replace(String.format("%s", AppConfigHelper.getPhoneCode()), ""));
        if (!TextUtils.isEmpty(alternateMobileNumber)) {
            presenter.updateAlternateMobile(sessionPrefs.getConsumerId(), alternateMobileNumber);
        } else {
            onContactUpdated();
        }
    }

    /**
     * Copies the current placeSuggestions into the adapter and re-runs the filter with the typed
     * text, so the dropdown shows the new results at once.
     */
    private void refreshPlaceAdapter() {
        if (placeAdapter != null) {
            placeAdapter.clear();
            placeAdapter.addAll(placeSuggestions);
            placeAdapter.notifyDataSetChanged();
            placeAdapter.getFilter().filter(etPlaceOfDamage.getText().toString(), etPlaceOfDamage);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast, so the
     * user is told about only one problem at a time; it also refreshes devicePlace and
     * alternateMobileNumber from their fields.
     */
    private boolean validateForm() {
        devicePlace = etLocationOfDevice.getText().toString().trim();
        alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(incidentDate) && Optional.orElse(claimConfigurations.getRequiresDateOfDamage(), false).get()) {
            showToastMessage(getString(R.string.please_provide_date_of_damage), true);
            return false;
        }
        if (TextUtils.isEmpty(incidentTime) && Optional.orElse(claimConfigurations.getRequiresTimeOfDamage(), false).get()) {
            showToastMessage(getString(R.string.please_provice_time_of_damage), true);
            return false;
        }

        // The landmark comes only from saveAddress after a suggestion is picked, so typed text
        // without a selection fails this check.
        if ((TextUtils.isEmpty(locationOfDamage.getLandmark()) || locationOfDamage.getLandmark().length() < 3)
                && Optional.orElse(claimConfigurations.getRequiresPlaceOfDamage(), false).get()) {
            showToastMessage(getString(R.string.please_provide_place_of_damage), true);
            etPlaceOfDamage.requestFocus();
            return false;
        }
        if (!isDescriptionValid()) {
            showToastMessage(getString(R.string.please_provide_enough_description), true);
            etDetailsOfDamage.requestFocus();
            return false;
        }

        if ((TextUtils.isEmpty(devicePlace) || devicePlace.length() < 3)
                && Optional.orElse(claimConfigurations.getRequiresPlaceOfDevice(), false).get()) {
            showToastMessage(getString(R.string.please_provide_device_position_at_time_of_damage), true);
            etLocationOfDevice.requestFocus();
            return false;
        }

        // The index alone is not enough because a deselection leaves it unchanged; the selected
        // item must also exist and have display text.
        if (Optional.orElse(claimConfigurations.getRequiresTypeOfDamage(), false).get() && (selectedDamageIndex == -1 || getSelectedDamage() == null || TextUtils.isEmpty(getSelectedDamage().getDisplayText()))) {
            showToastMessage(getString(R.string.please_choose_damage_type), true);
            return false;
        }

        if (!btnYes.isSelected() && !btnNo.isSelected() && Optional.orElse(claimConfigurations.getRequiresDeviceSwitchingOnStatus(), false).get()) {
            showToastMessage(getString(R.string.please_tell_device_switching_on), true);
            return false;
        }

        // When either date or time is required, missing parts are defaulted and written back to
        // the fields: time to midnight, date to today. For example, with only the date required, a
        // picked date becomes that day at 00:00:00, which is then compared with the current moment
        // and rejected if later.
        if (Optional.orElse(claimConfigurations.getRequiresDateOfDamage(), false).get() || Optional.orElse(claimConfigurations.getRequiresTimeOfDamage(), false).get()) {

            incidentTime = TextUtils.isEmpty(incidentTime) ? "00:00:00" : incidentTime;
            incidentDate = TextUtils.isEmpty(incidentDate) ? DateFormats.getCurrentDate(context) : incidentDate;
            String inDate = DateFormats.combineDateAndTime(incidentDate, incidentTime, context, false);
            String currentDate = DateFormats.getCurrentDateTime(context);

            Logger.debug("inDate : " + inDate + " current date : " + currentDate);

            if (DateFormats.parseDate(inDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context).after(DateFormats.parseDate(currentDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context))) {
                showToastMessage(getString(R.string.cant_choose_future_date_time), true);
                return false;
            }
        }

        // Runs last and with toasts enabled, so an invalid optional number blocks submission only
        // after every required field has passed.
        return isValidAlternateNumber(alternateMobileNumber, true);
    }

    private void populateInvoiceArguments() {
        InvoiceForClaimArguments invoiceArguments = new InvoiceForClaimArguments();
        invoiceArguments.setIncidentDate(incidentDate);
        invoiceArguments.setPlaceOfDamage(locationOfDamage.getLandmark());
        invoiceArguments.setPlaceOfDevice(devicePlace);
        invoiceArguments.setDescriptionOfDamage(damageDescription);
        invoiceArguments.setDeviceSwitchOn(deviceSwitchedOn ? "On" : "Off");
        final DamageResponse selectedDamage = damageSelector != null ? getSelectedDamage() : null;
        if (selectedDamage != null) {
            invoiceArguments.setDamage(selectedDamage.getDisplayText());
        }
    }

    /**
     * invoiceUploadPending must be settled by fetchInvoiceRequirement or showAttachedBills before
     * this runs, otherwise it keeps its initial true and the upload screen opens.
     */
    private void proceedWithInvoice(InvoiceForClaimArguments invoiceArguments) {
        if (invoiceUploadPending) {
            openUploadInvoice(invoiceArguments);
        } else {
            openRepairFlow(invoiceArguments, decisionMatrixEnabled);
        }
    }

    /**
     * Replaces placeSuggestions with a new empty list before searching; results arrive
     * asynchronously through showPredictions. An empty term neither searches nor creates the
     * location helper.
     */
    private void fetchPlaces(CharSequence term) {
        placeSuggestions = new ArrayList<>();
        if (!TextUtils.isEmpty(term)) {
            if (placePresenter == null) {
                initLocationClient();
            }
            placePresenter.searchPlaces(term);
        }
    }

    /**
     * Starts from ClaimUtils' base arguments and overlays only the values whose requires* flag is
     * set, so fields hidden by configuration are never sent.
     */
    private InvoiceForClaimArguments buildInvoiceArguments() {
        InvoiceForClaimArguments args = ClaimUtils.buildInvoiceArguments(sessionPrefs, productDetails, consumerProduct, false, soldPlanCoverage);
        if (claimConfigurations == null) return args;
        if (Optional.orElse(claimConfigurations.getRequiresDateOfDamage(), false).get()) {
            // With a date but no time required, the full timestamp is reduced to its
            // year-month-day part; when both are required, the combined timestamp is sent as is.
            if (!Optional.orElse(claimConfigurations.getRequiresTimeOfDamage(), false).get())
                args.setIncidentDate(DateFormats.convertDateFormat(incidentDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd", context, false));
            else args.setIncidentDate(incidentDate);
        }
        if (Optional.orElse(claimConfigurations.getRequiresTypeOfDamage(), false).get()) {
            final DamageResponse selectedDamage = getSelectedDamage();
            if (selectedDamage != null) {
                args.setDamageId(selectedDamage.getId());
                args.setDamage(selectedDamage.getDisplayText());
            }
        }

        if (Optional.orElse(claimConfigurations.getRequiresPlaceOfDamage(), false).get()) {
            args.setPlaceOfDamage(locationOfDamage.getLandmark());
            args.setLocationOfDamage(locationOfDamage);
        }
        if (Optional.orElse(claimConfigurations.getRequiresDamageDescriptionText(), false).get()) {
            args.setDescriptionOfDamage(damageDescription);
        }
        if (Optional.orElse(claimConfigurations.getRequiresPlaceOfDevice(), false).get()) {
            args.setPlaceOfDevice(devicePlace);
        }
        // Sends the choice both as a boolean and as an "On"/"Off" label taken from btnYes's
        // selected state.
        if (Optional.orElse(claimConfigurations.getRequiresDeviceSwitchingOnStatus(), false).get()) {
            args.setDeviceOn(deviceSwitchedOn);
            args.setDeviceSwitchOn(btnYes.isSelected() ? "On" : "Off");
        }

        // The voice recording is attached whenever one exists, whatever the flags say.
        if (voiceFile != null) args.setDescriptionVoice(voiceFile);

        args.setDecisionMatrixEnabled(decisionMatrixEnabled);

        return args;
    }

    /**
     * An empty number passes because the field is optional. Otherwise the number, with the phone
     * code and separators removed, must be valid for the configured country; when the field is
     * labelled as alternate, it must also differ from the session's mobile number, compared
     * ignoring case.
     */
    private boolean isValidAlternateNumber(String mobileNumber, boolean showToast) {

        mobileNumber = PhoneNumberUtils.stripSeparators(mobileNumber.replace(String.format("%s", AppConfigHelper.getPhoneCode()), ""));
        String currentPhoneNumber = sessionPrefs.getMobileNumber();

        if (!mobileNumber.isEmpty()) {
            if (!AppHelper.isValidPhone(phoneNumberUtil, mobileNumber, AppConfigHelper.getCountryCode())) {
                if (showToast) {
                    showToastMessage(getString(R.string.alternate_no_not_valid), true);
                }
                return false;
            } else if (!isPrimaryMobileAvailable && mobileNumber.equalsIgnoreCase(currentPhoneNumber)) {
                showToastMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                return false;
            }
        }

        return true;
    }

    /**
     * The adapter is built with single selection, so the first selected item is the only one; null
     * means nothing is selected.
     */
    private DamageResponse getSelectedDamage() {
        final List<DamageResponse> selected = damageSelector.getSelected();
        if (selected == null || selected.isEmpty()) return null;

        return selected.get(0);
    }

    /**
     * In voice mode a recording or a text of at least 30 characters is enough; in text mode only
     * the text counts; with neither flag set it always passes. For example, a 29-character
     * description fails in text mode but passes in voice mode when a recording exists.
     */
    private boolean isDescriptionValid() {
        boolean isCharacterValid = (!TextUtils.isEmpty(damageDescription) && damageDescription.length() >= 30);

        if (Optional.orElse(claimConfigurations.getRequiresDamageDescriptionVoice(), false).get()) {

            return voiceFile != null || isCharacterValid;

        } else if (Optional.orElse(claimConfigurations.getRequiresDamageDescriptionText(), false).get()) {

            return isCharacterValid;
        }

        return true;
    }

    /**
     * Requires at least 3 trimmed characters and a change from the last search, ignoring case, so
     * retyping the same query does not search again.
     */
    private boolean isSearchTextValid(String searchText, String lastPlaceSearchText) {
        return !TextUtils.isEmpty(searchText)
                && searchText.trim().length() >= 3
                && !searchText.trim().equalsIgnoreCase(lastPlaceSearchText);
    }

    /**
     * Used by the delete confirmations; each clears one source and refreshes the voice and
     * description views.
     */
    private void clearDescription() {
        damageDescription = "";
        updateVoiceAndDescriptionViews();
    }

    private void clearVoice() {
        voiceFile = null;
        updateVoiceAndDescriptionViews();
    }

    /**
     * A result without data leaves the previous recording in place.
     */
    private void onVoiceRecorded(ActivityResult result) {
        Intent intent = result.getData();
        if (intent != null) {
            voiceFile = intent.getParcelableExtra("IssueVoice");
            updateNextButton();
        }
    }

    /**
     * Selection binder for the damage grid; the chosen state is shown only through the tvDamage
     * view's selected state.
     */
    private static void setDamageItemSelected(BindableViewHolder holder, boolean isSelected) {
        VH_Damage damageHolder = (VH_Damage) holder;
        damageHolder.tvDamage.setSelected(isSelected);
    }

    /**
     * Called by the adapter on selection changes; a deselection keeps the old index but still
     * refreshes Next.
     */
    private void onDamageSelected(int position, Object damage, boolean isSelected) {
        if (isSelected) {
            selectedDamageIndex = position;
        }
        updateNextButton();
    }

    /**
     * Only PlaceSuggestion items start a lookup; any other item in the dropdown is ignored.
     */
    private void onPlaceItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Object tappedItem = adapterView.getItemAtPosition(position);

        if (tappedItem instanceof PlaceSuggestion) {
            PlaceSuggestion selectedPlaceSuggestion = (PlaceSuggestion) tappedItem;
            selectPlace(selectedPlaceSuggestion);
        }
    }

    /**
     * Shows the loader until saveAddress fills in the place details and hides it again.
     */
    private void selectPlace(PlaceSuggestion selectedPlaceSuggestion) {
        showProgress();
        // Recreates the target object if it is missing, so saveAddress always has somewhere to
        // write the looked-up details.
        if (locationOfDamage == null) {
            locationOfDamage = new LocationOfDamage();
        }
        placePresenter.selectPlace(selectedPlaceSuggestion);
    }

    /**
     * Opens tracking for the request id that onClaimRejected stored on the product.
     */
    private void onTrackRequestClick(View view) {
        bottomSheetDialog.dismiss();
        startActivity(TrackRequestActivity.newIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), "ServiceFragment", 0, screenTag));
    }

    /**
     * The submission chain starts here: the alternate number is saved first, then the rejection
     * check follows from onContactUpdated.
     */
    private void onDisclaimerNextClick(View view) {
        bottomSheetDialog.dismiss();
        submitAlternateNumber();
    }

    /**
     * An empty entry is accepted and clears the description; 1 to 29 characters are rejected with
     * a toast and the dialog stays open. For example, "Screen broke" (12 characters) is refused,
     * while 30 or more characters are saved.
     */
    private void onSaveDescriptionClick(View view) {
        String description = descriptionInput.getText().toString().trim();
        if (!TextUtils.isEmpty(description) && description.length() < 30) {
            showToastMessage(getString(R.string.please_provide_enough_description), true);
        } else {
            damageDescription = description;
            descriptionDialog.dismiss();
        }
    }

    private void onDescriptionCancelClick(View view) {
        descriptionDialog.dismiss();
    }

    /**
     * Runs for Save, Cancel and any other dismissal, so Next is always recomputed from the stored
     * description.
     */
    private void onDescriptionDialogDismissed(DialogInterface dialog) {
        hideKeyboard();
        updateNextButton();
    }

    /**
     * Only builds the runnable; debouncePlaceSearch decides when it runs.
     */
    private void schedulePlaceSearch(String searchText) {
        placeSearchRunnable = () -> onPlaceSearchRun(searchText);
    }

    /**
     * Records the query before fetching, so a repeat of the same text during the lookup is skipped
     * by isSearchTextValid.
     */
    private void onPlaceSearchRun(String searchText) {
        lastPlaceSearchText = searchText;
        updateNextButton();
        fetchPlaces(searchText);
    }

    /**
     * Called from onViewCreated; the launcher itself was registered when the fragment was
     * constructed.
     */
    private void registerVoiceResultListener() {
        voiceRecordLauncher.setOnActivityResult(this::onVoiceRecorded);
    }

    /**
     * The keys here must match those read in loadArguments.
     */
    public static ClaimRaiseFragment newInstance(ConsumerProduct consumerProduct, ProductDetails productDetails, String serviceCategory, boolean decisionMatrixEnabled, SoldPlanCoverageDetails soldPlanCoverage) {
        ClaimRaiseFragment fragment = new ClaimRaiseFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ConsumerProduct", consumerProduct);
        arguments.putParcelable("SelectedProductDetails", productDetails);
        arguments.putString("ServiceCategory", serviceCategory);
        arguments.putBoolean("isDecisionMatrixEnabled", decisionMatrixEnabled);
        arguments.putParcelable("soldPlanCoverageDetails", soldPlanCoverage);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Refreshes the selected look of every input and then shows Next only when each required value
     * is present. It mirrors validateForm but shows no toasts and does not check for a future
     * date. locationOfDamage must already exist, which setupPlaceAdapter ensures before initView
     * first calls this.
     */
    private void updateNextButton() {
        setDateSelected(!TextUtils.isEmpty(incidentDate));
        setTimeSelected(!TextUtils.isEmpty(incidentTime));
        setWriteTextSelected(!TextUtils.isEmpty(damageDescription));
        updateVoiceAndDescriptionViews();
        setVoiceSelected(voiceFile != null);
        devicePlace = etLocationOfDevice.getText().toString().trim();
        alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();
        // Each clause passes either when its value is present or when its flag is off; for
        // example, with the place flag off, an empty landmark does not hide Next.
        final boolean shouldShowButton = claimConfigurations != null
                && (!TextUtils.isEmpty(incidentDate) || !Optional.orElse(claimConfigurations.getRequiresDateOfDamage(), false).get())
                        && (!TextUtils.isEmpty(incidentTime) || !Optional.orElse(claimConfigurations.getRequiresTimeOfDamage(), false).get())
                        && (!TextUtils.isEmpty(locationOfDamage.getLandmark()) && locationOfDamage.getLandmark().length() >= 3 || !Optional.orElse(claimConfigurations.getRequiresPlaceOfDamage(), false).get())
                        && (!TextUtils.isEmpty(devicePlace) && devicePlace.length() >= 3 || !Optional.orElse(claimConfigurations.getRequiresPlaceOfDevice(), false).get())
                        && (selectedDamageIndex != -1 || !Optional.orElse(claimConfigurations.getRequiresTypeOfDamage(), false).get())
                        && isValidAlternateNumber(alternateMobileNumber, false)
                        && isDescriptionValid()
                        && (btnYes.isSelected() || btnNo.isSelected() || !Optional.orElse(claimConfigurations.getRequiresDeviceSwitchingOnStatus(), false).get());

        if (shouldShowButton) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    // Helper method to reset background
    private void resetFieldBackground(EditText editText) {
        tvCounter.setVisibility(View.GONE);
        editText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_edit_text_selector));
        // Stops a pending delayed length check so an old check cannot mark text the user is still
        // editing.
        handler.removeCallbacks(descriptionCheckRunnable);
    }

    private void setDateSelected(boolean isSelected) {
        llDamageDate.setSelected(isSelected);
        tvDateOfDamage.setSelected(isSelected);
        ivDateOfDamage.setSelected(isSelected);
    }

    /**
     * The voice row and the description row are each shown only while their value exists; the
     * description text is written even when empty.
     */
    private void updateVoiceAndDescriptionViews() {
        rlVoiceDetails.setVisibility(voiceFile != null ? View.VISIBLE : View.GONE);
        btnVoicePlay.setVisibility(voiceFile != null ? View.VISIBLE : View.GONE);
        voiceFileName.setVisibility(voiceFile != null ? View.VISIBLE : View.GONE);
        voiceFileName.setText(voiceFile != null ? voiceFile.getFileName() : "");
        setVoiceSelected(voiceFile != null);
        rlDescription.setVisibility(!TextUtils.isEmpty(damageDescription) ? View.VISIBLE : View.GONE);
        btnDescriptionEdit.setVisibility(!TextUtils.isEmpty(damageDescription) ? View.VISIBLE : View.GONE);
        tvDescription.setVisibility(!TextUtils.isEmpty(damageDescription) ? View.VISIBLE : View.GONE);
        tvDescription.setText(damageDescription);
        setWriteTextSelected(!TextUtils.isEmpty(damageDescription));
    }

    private void setTimeSelected(boolean isSelected) {
        llDamageTime.setSelected(isSelected);
        tvTimeOfDamage.setSelected(isSelected);
        ivTimeOfDamage.setSelected(isSelected);
    }

    private void setWriteTextSelected(boolean isSelected) {
        llWriteText.setSelected(isSelected);
        tvWriteText.setSelected(isSelected);
        icWriteText.setSelected(isSelected);
    }

    private void setVoiceSelected(boolean isSelected) {
        llRecordVoice.setSelected(isSelected);
        tvRecordVoice.setSelected(isSelected);
        icRecordVoice.setSelected(isSelected);

    }

    /**
     * Empty text is never scheduled, so clearing the field does not produce a delayed error.
     */
    private void scheduleDescriptionCheck(String currentText) {
        // Flag a too short description once the delay has passed
        if (!TextUtils.isEmpty(currentText) && currentText.length() < 30) {
            handler.postDelayed(descriptionCheckRunnable, descriptionCheckDelayMs);
        }
    }

    private String getMinimumCharacterMessage() {
        return context.getString(R.string.minimum_30_character);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_claim_raise, container, false);
    }

    /**
     * The toolbar is set before loadArguments because loadArguments may build the whole form; the
     * voice result handler is attached after.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(getString(R.string.damage_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        loadArguments();
        registerVoiceResultListener();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityComponent) {
        activityComponent.injectClaimRaiseFragment(this);
    }

    /**
     * For example, typing "abc", "abcd" and "abcde" less than 300 ms apart sends a single search
     * for "abcde".
     */
    public void debouncePlaceSearch(String searchText) {
        // Cancel any previous plan to run the search
        handler.removeCallbacks(placeSearchRunnable);
        // Define a new search plan with the search text
        schedulePlaceSearch(searchText);
        // Schedule the search to run after 300ms
        handler.postDelayed(placeSearchRunnable, 300);
    }

    /**
     * An empty result keeps the previous suggestions in the adapter. When the typed text no longer
     * equals the stored landmark, the earlier selection is cleared, so editing a picked place to
     * something else fails the place check until a new suggestion is tapped.
     */
    @Override
    public void showPredictions(List<PlaceSuggestion> predictions) {
        placeSuggestions = predictions;
        if (!predictions.isEmpty()) {
            if (!locationOfDamage.getLandmark().equalsIgnoreCase(etPlaceOfDamage.getText().toString())) {
                locationOfDamage.clear();
            }
            refreshPlaceAdapter();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionDeniedForever() {

    }

    @Override
    public void showProcessing(String message) {
        showLoadingDialog(message, false);
    }

    @Override
    public void showMessage(String message) {
        showProcessing(message);
    }

    /**
     * Reached after the alternate-number step, or directly from submitAlternateNumber when no
     * number was entered; the presenter then checks whether the claim would be rejected.
     */
    @Override
    public void onContactUpdated() {
        presenter.checkClaimRejection(buildInvoiceArguments());
    }

    /**
     * The rejection check passed, so the arguments are rebuilt from the current fields and the
     * invoice or repair path is chosen.
     */
    @Override
    public void onClaimNotRejected() {
        proceedWithInvoice(buildInvoiceArguments());
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public ServifyPreferences getAlrelioPref() {
        return null;
    }

    @Override
    public AnalyticsManager getAnalytics() {

        return analytics;
    }

    /**
     * One-time form setup. The order matters: visibility by flag, phone prefill, description mode,
     * listeners, the place adapter (which creates locationOfDamage), the remote fetches, the
     * default switch-on answer, restoring date and time labels, and finally the Next state.
     */
    public void initView() {

        isPrimaryMobileAvailable = sessionPrefs.updatesPrimaryMobile();

        rlDateOfDamage.setVisibility(Optional.orElse(claimConfigurations.getRequiresDateOfDamage(), false).get() ? View.VISIBLE : View.GONE);
        rlTimeOfDamage.setVisibility(Optional.orElse(claimConfigurations.getRequiresTimeOfDamage(), false).get() ? View.VISIBLE : View.GONE);
        rlDamageType.setVisibility(Optional.orElse(claimConfigurations.getRequiresTypeOfDamage(), false).get() ? View.VISIBLE : View.GONE);
        rlPlaceOfDamage.setVisibility(Optional.orElse(claimConfigurations.getRequiresPlaceOfDamage(), false).get() ? View.VISIBLE : View.GONE);
        rlLocationOfDevice.setVisibility(Optional.orElse(claimConfigurations.getRequiresPlaceOfDevice(), false).get() ? View.VISIBLE : View.GONE);
        rlDeviceSwitchingOn.setVisibility(Optional.orElse(claimConfigurations.getRequiresDeviceSwitchingOnStatus(), false).get() ? View.VISIBLE : View.GONE);
        llAlternateMobileNumber.setVisibility(Optional.orElse(claimConfigurations.getRequiresAlternateNumber(), false).get() ? View.VISIBLE : View.GONE);
        // Created before setupListeners attaches it to the mobile field, so that listener
        // registration never receives a null watcher.
        alternateNumberWatcher = new PhoneNumberFormattingWatcher(AppConfigHelper.getCountryCode(), phoneNumberUtil, ClaimRaiseFragment::ignoreEditable, true);

        tvAltMobNo.setText(getString(isPrimaryMobileAvailable ? R.string.mobile_number_optional : R.string.alternate_mobile_number_optional));
        // The prefill comes from the primary mobile or the stored alternate, depending on which
        // role the field has.
        String phoneNumber = isPrimaryMobileAvailable ? sessionPrefs.getString("MobileNumber") : sessionPrefs.getString("ConsumerAltMobile");
        if (!TextUtils.isEmpty(phoneNumber)) {
            etAlternateMobileNumber.setText(AppHelper.formatPhoneNumber(phoneNumberUtil, phoneNumber, AppConfigHelper.getPhoneCode()));
        } else {
            // With no stored number only the phone code is prefilled; submitAlternateNumber later
            // strips it to empty and skips the update.
            etAlternateMobileNumber.setText(AppConfigHelper.getPhoneCode());
        }

        AppHelper.setPhoneHint(etAlternateMobileNumber, phoneNumberUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());

        // In voice mode the record-or-write choice is shown and the inline field is hidden; in
        // text mode the inline field is used, and its section is visible only when the text flag
        // is set.
        if (Optional.orElse(claimConfigurations.getRequiresDamageDescriptionVoice(), false).get()) {
            llDetailsOfDamage.setVisibility(View.VISIBLE);
            etDetailsOfDamage.setVisibility(View.GONE);
            llDeviceDamageDetails.setVisibility(View.VISIBLE);
        } else {
            rlDescriptionOfDamage.setVisibility(Optional.orElse(claimConfigurations.getRequiresDamageDescriptionText(), false).get() ? View.VISIBLE : View.GONE);
            etDetailsOfDamage.setVisibility(View.VISIBLE);
            showDescriptionHint();
            llDeviceDamageDetails.setVisibility(View.GONE);
        }

        setupListeners();
        setupPlaceAdapter();

        fetchClaimConfigs();
        fetchInvoiceRequirement();

        // Applies the current answer through the click handlers so both buttons' selected state
        // matches deviceSwitchedOn.
        if (deviceSwitchedOn) {
            deviceSwitchingOn();
        } else {
            deviceNotSwitchingOn();
        }
        // Restores the labels when onViewCreated runs again on an instance whose date and time
        // fields are already set.
        if (!TextUtils.isEmpty(incidentDate)) {
            String dateString = DateFormats.formatDate(incidentDate, "dd MMM, yyyy", context);
            tvDateOfDamage.setText(dateString);
        }
        if (!TextUtils.isEmpty(incidentTime)) {
            tvTimeOfDamage.setText(DateFormats.formatTime(incidentTime, context));
        }
        updateNextButton();
    }

    public void fetchClaimConfigs() {
        // Falls back to coverage id 0 when no coverage is selected or it has no id.
        final int coverageId = productDetails.getSelectedSoldPlanCoverage() != null ? Optional.orElse(productDetails.getSelectedSoldPlanCoverage().getSoldPlanCoverageID(), 0).get() : 0;
        // Damage types are requested only when the form needs them; the reply comes back through
        // showDamageTypes.
        if (claimConfigurations != null && Optional.orElse(claimConfigurations.getRequiresTypeOfDamage(), false).get()) {
            presenter.fetchDamageTypes(sessionPrefs.getConsumerId(), productDetails != null ? productDetails.getSoldPlanID() : 0, coverageId, consumerProduct.getConsumerProductID());
        }
    }

    /**
     * No upload is needed when the product does not require an invoice for activation or the plan
     * does not require one for claims. Otherwise the presenter fetches existing bills and
     * showAttachedBills clears the pending flag if any exist.
     */
    public void fetchInvoiceRequirement() {
        if (productDetails != null && (!consumerProduct.isInvoiceRequiredForActivation() || !productDetails.isRequiresInvoiceForClaim())) {
            invoiceUploadPending = false;
            return;
        }
        presenter.fetchBillDocuments(consumerProduct.getConsumerProductID());
    }

    /**
     * etDetailsOfDamage gets formValidationWatcher in both modes, but the watcher that stores the
     * description only in text mode.
     */
    private void setupListeners() {
        etPlaceOfDamage.addTextChangedListener(placeSearchWatcher);
        etPlaceOfDamage.setOnFocusChangeListener(fieldFocusListener);
        // Limits the place text to letters, digits, spaces and the listed punctuation.
        etPlaceOfDamage.setFilters(new InputFilter[]{AppHelper.regexFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")});
        etLocationOfDevice.addTextChangedListener(formValidationWatcher);
        etLocationOfDevice.setOnFocusChangeListener(fieldFocusListener);
        etAlternateMobileNumber.addTextChangedListener(alternateNumberWatcher);
        etAlternateMobileNumber.setOnFocusChangeListener(fieldFocusListener);
        etDetailsOfDamage.addTextChangedListener(formValidationWatcher);
        etDetailsOfDamage.setOnFocusChangeListener(fieldFocusListener);
        if (!Optional.orElse(claimConfigurations.getRequiresDamageDescriptionVoice(), false).get()) {
            etDetailsOfDamage.addTextChangedListener(descriptionWatcher);
            tvCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Both picker styles receive this fragment as their constraint source, so getMinDate and
     * getMaxDate bound the selectable dates.
     */
    @OnClick(R.id.rlDateOfDamage)
    public void showDatePickerBottomSheet() {
        if (getActivity() == null) {
            return;
        }
        if (FeatureFlags.useDialogs) {
            SelectDateDialogFragment.newInstance(this, getString(R.string.selecte_date_of_damage))
                    .show(getActivity().getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstanceWithConstraints(this, getString(R.string.selecte_date_of_damage))
                    .show(getActivity().getSupportFragmentManager(), "selectDate");
        }
    }

    @OnClick(R.id.rlTimeOfDamage)
    public void showTimePicketBottomSheet() {
        if (getActivity() == null) {
            return;
        }
        if (FeatureFlags.useDialogs) {
            SelectTimeDialogFragment.newInstance(this, getString(R.string.select_time_of_damage))
                    .show(getActivity().getSupportFragmentManager(), "selectTime");
        } else {
            SelectTimeFragment.newInstance(this, getString(R.string.select_time_of_damage))
                    .show(getActivity().getSupportFragmentManager(), "selectTime");
        }
    }

    /**
     * Builds the timestamp by hand with zero padding and a midnight time. For example, the fifth
     * day of Calendar month index 2 gives "-03-05T00:00:00.000" after the year, plus the offset.
     * When a time is already chosen it is used instead, and a result later than now is rejected
     * without changing the fields.
     */
    @Override
    public void onDateSelected(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int dayint = date.get(Calendar.DATE);
        // Calendar.MONTH counts from zero, hence the +1.
        int monthint = 1 + date.get(Calendar.MONTH);
        String monthOfYear = monthint <= 9 ? "0" + monthint : "" + monthint;
        String dayOfYear = dayint <= 9 ? "0" + dayint : "" + dayint;
        String dateTime = year + "-" + monthOfYear + "-" + dayOfYear + "T00:00:00.000" + DateTimeUtils.getOffset();
        if (!TextUtils.isEmpty(incidentTime)) {
            dateTime = year + "-" + monthOfYear + "-" + dayOfYear + "T" + incidentTime + ".000" + DateTimeUtils.getOffset();
            String currentDate = DateFormats.getCurrentDateTime(context);

            if (DateFormats.parseDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context).after(DateFormats.parseDate(currentDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context))) {
                showToastMessage(getString(R.string.cant_choose_future_date_time), true);
                return;
            }
        }

        final String formattedDate = DateFormats.formatDate(dateTime, "dd MMM, yyyy", context);
        tvDateOfDamage.setText(formattedDate);
        // Stored only after the future check, so a rejected pick leaves the previous date and
        // label in place.
        this.incidentDate = dateTime;
        updateNextButton();
    }

    /**
     * Pads the hour and minute to two digits; for example hour 9 and minute 5 give "09:05:00".
     * With a date already set, the combined timestamp must not be later than now.
     */
    @Override
    public void onTimeSelected(Calendar time) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);

        String formattedHour = String.valueOf(hour);
        String formattedMinute = String.valueOf(minute);
        if (hour < 10) {
            formattedHour = "0" + hour;
        }
        if (minute < 10) {
            formattedMinute = "0" + minute;
        }

        if (this.incidentDate != null && !this.incidentDate.isEmpty()) {
            String inDate = DateFormats.combineDateAndTime(this.incidentDate, formattedHour + ":" + formattedMinute + ":00", context, false);
            String currentDate = DateFormats.getCurrentDateTime(context);

            if (DateFormats.parseDate(inDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context).after(DateFormats.parseDate(currentDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context))) {
                showToastMessage(getString(R.string.cant_choose_future_date_time), true);
                return;
            }
            // The date field now carries the chosen time, so later readers see a single combined
            // moment.
            this.incidentDate = inDate;
        }

        Logger.debug("Incident Date " + this.incidentDate);

        this.incidentTime = formattedHour + ":" + formattedMinute + ":00";
        tvTimeOfDamage.setText(DateFormats.formatTime(this.incidentTime, context));

        updateNextButton();
    }

    /**
     * The earliest date is the purchase date; when no purchase date is known, 0 (the epoch) leaves
     * the picker effectively unbounded below.
     */
    @Override
    public long getMinDate() {
        return TextUtils.isEmpty(consumerProduct.getDateOfPurchase())
                ? 0
                : DateFormats.toCalendar(consumerProduct.getDateOfPurchase(), context).getTimeInMillis();
    }

    /**
     * Picking a date after today is blocked here; a future time on today is caught in
     * onDateSelected and onTimeSelected.
     */
    @Override
    public long getMaxDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public Calendar getInitialDate() {
        return Calendar.getInstance();
    }

    /**
     * A missing request or id 0 counts as failure, and nothing further is done.
     */
    @Override
    public void onRequestRaised(ConsumerServiceRequest serviceRequest, ProductDetails productDetails) {
        if (serviceRequest == null || serviceRequest.getConsumerServiceRequestID() == 0) {
            showToastMessage(getString(R.string.could_not_raise_request), true);
            return;
        }
        this.serviceRequest = serviceRequest;
        onServiceRequestCreated(serviceRequest.getConsumerServiceRequestID());
    }

    /**
     * Stores the claim so that onSubmitDocsSuccess opens the claim response rather than the
     * service-request one.
     */
    @Override
    public void onClaimRaised(ConsumerClaimRequest claimRequest, ProductDetails productDetails) {
        if (claimRequest.getConsumerServiceRequestID() == 0) {
            showToastMessage(getString(R.string.could_not_raise_request), true);
            return;
        }
        this.claimRequest = claimRequest;
        onServiceRequestCreated(claimRequest.getConsumerServiceRequestID());
    }

    /**
     * Hands routing to ClaimRaisePresenter with this fragment as the ClaimRequestListener, so a
     * created request comes back through onRequestRaised or onClaimRaised.
     */
    public void openRepairFlow(InvoiceForClaimArguments arguments, boolean decisionMatrixEnabled) {
        ClaimRaisePresenter claimRaisePresenter = new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), "repair");
        claimRaisePresenter.routeWithSkipApproval(productDetails, arguments, this);
    }

    /**
     * Replaces this fragment with the upload screen, passing the collected arguments on; the
     * keyboard is hidden first so it does not stay over the new screen.
     */
    private void openUploadInvoice(InvoiceForClaimArguments invoiceForClaimArguments) {
        final UploadInvoiceFragment fragment = UploadInvoiceFragment.newClaimInstance(11, consumerProduct, invoiceForClaimArguments, productDetails, true);
        hideKeyboard();
        FragmentUtils.replaceFragment(this, fragment, true);
    }

    // Listeners

    @Override
    public void onLocationResolved(double userLat, double userLong, List<? extends Address> address, String error) {

    }


    /**
     * Confirmation before clearing; the text size depends on whether dialogs or bottom sheets are
     * in use.
     */
    @OnClick(R.id.btnDescriptionEdit)
    public void deleteMessage() {
        BottomSheetUtils.showConfirmationSheet((BaseActivity) activity, "", "", getString(R.string.delete_description),
                getString(R.string.yes), getString(R.string.no),
                true, () -> clearDescription(), null, null, false, FeatureFlags.useDialogs ? 18.0F : 24.0F);
    }

    @OnClick(R.id.btnVoicePlay)
    public void deleteVoice() {
        BottomSheetUtils.showConfirmationSheet((BaseActivity) activity, "", "", getString(R.string.delete_play_voice),
                getString(R.string.yes), getString(R.string.no),
                true, () -> clearVoice(), null, null, false, FeatureFlags.useDialogs ? 18.0F : 24.0F);
    }

    /**
     * Next is visible only when updateNextButton allows it, yet the full validation runs again
     * here, including the future date-time check that updateNextButton leaves out.
     */
    @OnClick(R.id.btnNext)
    public void attemptToRaiseRequest() {
        if (validateForm()) {
            hideKeyboard();
            showDisclaimerSheet();
        }
    }

    /**
     * Ignored once the fragment is detached. The grid's span count equals the available width in
     * pixels and each item spans its measured text width, capped at that width, so chips wrap like
     * a flow layout. For example, with 1000 px available, items of 400, 400 and 300 px give a row
     * of two followed by a row of one.
     */
    @Override
    public void showDamageTypes(ArrayList<DamageResponse> damageResponses) {
        if (!isAdded()) return;
        if (damageResponses != null && damageResponses.size() > 0) {
            int parentWidth = ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._16dp) * 2;
            for (int i = 0; i < damageResponses.size(); i++) {
                String displayText = damageResponses.get(i).getDisplayText();
                damageResponses.get(i).setSpan(IssuesAdapter.measureItemWidth(context, displayText, parentWidth));
            }
            damageSelector = new RecyclerAdapterBuilder<>(context, DamageResponse.class, R.layout.item_damage_type, VH_Damage::new)
                    .setItems(damageResponses)
                    .setSelectable(true)
                    .setSelectionMode(RecyclerAdapter.SELECT_ON_CLICK)
                    .setSingleSelection(true)
                    .setSelectionBinder(ClaimRaiseFragment::setDamageItemSelected)
                    .setSelectionListener(this::onDamageSelected)
                    .build();
            if (selectedDamageIndex != -1) {

                // The new adapter is given an empty selection list when an index was chosen
                // earlier.
                damageSelector.setSelected(new ArrayList<>());
            }
            // A single damage type is selected automatically; with several, the section is made
            // visible for the user to choose.
            if (damageResponses.size() == 1) {
                selectedDamageIndex = 0;
                final ArrayList<DamageResponse> selected = new ArrayList<>();
                selected.add(damageResponses.get(0));
                damageSelector.setSelected(selected);
            } else {
                rlDamageType.setVisibility(View.VISIBLE);
            }

            GridLayoutManager layoutManager = new GridLayoutManager(context, parentWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return Math.min(damageResponses.get(position).getSpan(), parentWidth);
                }
            });
            rvDamages.setLayoutManager(layoutManager);
            rvDamages.setAdapter(damageSelector);
        } else {
            // No types were returned, so the section is hidden and the index reset.
            selectedDamageIndex = -1;
            rlDamageType.setVisibility(View.GONE);
        }


    }

    /**
     * Cannot be dismissed by back or an outside touch; its only button opens request tracking.
     */
    public void showSuccessSheet(String message) {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView tvDescription = view.findViewById(R.id.tvBottomSheetDescription);
        Button btnNext = view.findViewById(R.id.btnDone);
        btnNext.setText(getString(R.string.okay));
        tvTitle.setText(message);
        tvDescription.setVisibility(View.GONE);
        btnNext.setOnClickListener(this::onTrackRequestClick);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Any existing bill means the invoice step can be skipped.
     */
    @Override
    public void showAttachedBills(ArrayList<AttachFile> attachedDocuments) {
        if (attachedDocuments.size() > 0) {
            invoiceUploadPending = false;
        }
    }

    @Override
    public void showProgress() {
        rlLoader.setVisibility(View.VISIBLE);
        rlClaimForm.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
        rlLoader.setVisibility(View.GONE);
        rlClaimForm.setVisibility(View.VISIBLE);
    }

    /**
     * Yes and No are kept mutually exclusive, and each tap re-evaluates Next.
     */
    @OnClick(R.id.btnYes)
    public void deviceSwitchingOn() {
        deviceSwitchedOn = true;
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        updateNextButton();
    }

    @OnClick(R.id.btnNo)
    public void deviceNotSwitchingOn() {
        deviceSwitchedOn = false;
        btnNo.setSelected(true);
        btnYes.setSelected(false);
        updateNextButton();
    }

    /**
     * Builds a fresh dialog on every tap and rebinds descriptionInput and tvCounter to its views.
     * Save starts disabled and is enabled by the watcher below once the text qualifies.
     */
    @OnClick(R.id.llWriteText)
    public void typeText() {
        hideKeyboard();
        descriptionDialog = AppHelper.createDialog(context, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_damage_description, true, true, FeatureFlags.useDialogs);
        TextView tvDialogTitle = descriptionDialog.findViewById(R.id.tvTitle);
        tvCounter = descriptionDialog.findViewById(R.id.tvCounter);
        tvDialogTitle.setVisibility(View.VISIBLE);
        tvDialogTitle.setText(getString(R.string.mention_how_device_damaged));

        TextView textView = descriptionDialog.findViewById(R.id.tvDescription);
        descriptionInput = descriptionDialog.findViewById(R.id.etInput);
        Button btnNo = descriptionDialog.findViewById(R.id.btnNo);
        Button btnYes = descriptionDialog.findViewById(R.id.btnYes);

        btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);

        textView.setVisibility(View.VISIBLE);
        textView.setText(context.getString(R.string.write_text_device_damage));

        tvCounter.setVisibility(View.VISIBLE);
        tvCounter.setText(getMinimumCharacterMessage());

        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Check if description length is less than 30
                if ((TextUtils.isEmpty(damageDescription) && TextUtils.isEmpty(s.toString().trim()))
                        || (!TextUtils.isEmpty(s.toString().trim())
                        && descriptionInput.getText().toString().trim().length() < 30)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                    btnYes.setEnabled(true);
                }
                tvCounter.setText(getMinimumCharacterMessage());
                resetFieldBackground(descriptionInput);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //clear paragraphs
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (s.charAt(i) == '\n') {
                        s.delete(i, i + 1);
                        return;
                    }
                }
                String currentText = s.toString().trim();
                scheduleDescriptionCheck(currentText);
            }
        });
        descriptionInput.setHint(R.string.please_tell_us_how_device_was_damaged);
        // setText runs the watcher above, so the Save button's look matches the prefilled
        // description.
        descriptionInput.setText(damageDescription);
        descriptionInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        btnNo.setText(R.string.cancel);
        btnYes.setText(R.string.save);

        // Applied after the watcher has run, so the final enabled state depends only on whether a
        // description was already stored.
        btnYes.setEnabled(!TextUtils.isEmpty(damageDescription));

        btnYes.setOnClickListener(this::onSaveDescriptionClick);
        btnNo.setOnClickListener(this::onDescriptionCancelClick);
        descriptionDialog.setOnDismissListener(this::onDescriptionDialogDismissed);

        descriptionDialog.show();

        showKeyboard(descriptionInput);
    }

    /**
     * Assigned only in typeText; descriptionCheckRunnable reads it in voice mode.
     */
    LinedEditText descriptionInput;

    @OnClick(R.id.llRecordVoice)
    public void recordVoice() {
        // The current recording is passed to the recorder, and its result arrives through
        // onVoiceRecorded.
        voiceRecordLauncher.launch(SpeakIssueActivity.createIntent(context, 0, voiceFile, false, true, false, consumerProduct.getBrandID()));
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    /**
     * Requests high-accuracy fixes every 10 seconds, with the fastest rate equal to the normal
     * interval.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void startLocationUpdates() {

    }

    /**
     * A non-zero id from the rejection check is stored so tracking opens the right request; the
     * message is shown as the sheet title.
     */
    @Override
    public void onClaimRejected(int requestId, String message) {
        if (requestId != 0) {
            consumerProduct.setConsumerServiceRequestID(requestId);
        }
        showSuccessSheet(message);
    }

    /**
     * Completes selectPlace: hides its loader and fills the target from the looked-up address.
     * Double.parseDouble throws for a null or non-numeric latitude or longitude, and the region
     * code is stored as the country.
     */
    @Override
    public void saveAddress(ConsumerAddress consumerAddress) {

        hideProgress();
        Logger.debug("onAddressRetrievedById: " + consumerAddress.getLandmark());
        locationOfDamage.setLng(Double.parseDouble(consumerAddress.getLng()));
        locationOfDamage.setLat(Double.parseDouble(consumerAddress.getLat()));
        locationOfDamage.setLandmark(consumerAddress.getLandmark());
        locationOfDamage.setCountry(consumerAddress.getRegionCode());
        updateNextButton();
    }

    @Override
    public AddressFormPresenter getAddressLookup() {
        return null;
    }

    @Override
    public void clearLocation() {

    }

    /**
     * Prefers the claim response when onClaimRaised has run, otherwise uses the service request
     * from onRequestRaised, then closes the host activity with a slide-up animation.
     */
    @Override
    public void onSubmitDocsSuccess() {

        if (claimRequest != null) {
            startActivity(RaiseRequestResponseActivity.newClaimIntent(context, consumerProduct, claimRequest, serviceCategory, productDetails, 6, "Raise a Request"));
        } else {
            startActivity(RaiseRequestResponseActivity.newServiceRequestIntentWithDetails(context, consumerProduct, serviceRequest, serviceCategory, productDetails, 5, "Raise a Request"));
        }

        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }

    public void onSearchCleared() {

    }
}
