/*
 * Shows a review screen for a service request before it is submitted. onViewCreated reads the
 * fragment arguments into fields: the product, the request, the vendor, the centres, the claim
 * arguments, the upgrade data and the issue files. initView then fills the device, profile,
 * address, schedule, issue and reimbursement sections and asks ScheduleConfirmPresenter for
 * advance-fee details, variant updates or the decision matrix. The confirm button may first save
 * edited profile fields, then either starts a payment or submits directly, and presenter callbacks
 * such as onPayableAmountLoaded, onRequestCreated and onConsumerUpdated carry the flow on from
 * there. Which submit call runs depends on the service type ID, whether the request already has an
 * ID, and the claim arguments.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestListener;

import io.reactivex.rxjava3.core.Flowable;

import schedule.ScheduleConfirmView;

import app.analytics.PaymentCallback;

import app.config.ListUtilsKt;
import app.config.AppHelper;
import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;
import alrelio.android.consumer.upgrade.tallaRel.model.TallaRel;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.common.OnActivityResultListener;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

import address.AddressFormPresenter;

import app.di3.ActivityInjector;

import app.injection2.CommonPaymentInitializer;

import app.localnotification.LocalNotificationUtils;

import app.map.BaseFragment;

import app.webview.PhoneNumberFormattingWatcher;

import mvp.BaseView;

/**
 * Acts as the presenter's view through ScheduleConfirmView and receives payment errors through
 * PaymentCallback. It registers itself as an OnActivityResultListener on a BaseActivity host when
 * an advance fee applies or the request is a warranty request, so payment results come back to
 * onActivityResult.
 */
public class ConfirmRequestFragment extends BaseFragment implements ScheduleConfirmView, OnActivityResultListener, PaymentCallback {

    private final boolean isInitialFlagFixed = false;
    /**
     * Set only through setProcessing. When true, service types 46 and 63 go to
     * raiseUnderClaimRequest instead of raiseUnderClaimWithPayment, and addPaymentInfo leaves
     * their API name empty, so "should_call_add_payment_info" ends up false.
     */
    private boolean isClaimRequestFlag;

    @BindView(R.id.btnEditDeliveryAddress)
    Button btnEditDeliveryAddress;
    @BindView(R.id.btnEditProfile)
    Button btnEditProfile;
    @BindView(R.id.btnConfirmRequest)
    Button btnConfirmRequest;
    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.tvDeviceDescription)
    TextView tvDeviceDescription;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvImeiOrSerialHeader)
    TextView tvImeiOrSerialHeader;
    @BindView(R.id.tvImeiOrSerial)
    TextView tvImeiOrSerial;
    @BindView(R.id.llDevicePrimaryDetails)
    LinearLayout llDevicePrimaryDetails;

    @BindView(R.id.llRequestAddress)
    LinearLayout llRequestAddress;
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.tvServiceAddressType)
    TextView tvServiceAddressType;
    @BindView(R.id.tvServiceLocationPartner)
    TextView tvServiceLocationPartner;

    @BindView(R.id.tvServiceTime)
    TextView tvServiceTime;
    @BindView(R.id.tvServiceTimeTitle)
    TextView tvServiceTimeTitle;
    @BindView(R.id.tvServiceMode)
    TextView tvServiceMode;
    @BindView(R.id.tvServiceModeRemark)
    TextView tvServiceModeRemark;
    @BindView(R.id.llRequestIssues)

    LinearLayout llRequestIssues;
    @BindView(R.id.rlWriteIssue)
    RelativeLayout rlWriteIssue;
    @BindView(R.id.rlIssueImage)
    RelativeLayout rlIssueImage;

    @BindView(R.id.rlIssueVoice)
    RelativeLayout rlIssueVoice;
    @BindView(R.id.rlVideoIssue)
    RelativeLayout rlVideoIssue;
    /**
     * These flags are set to true by checkIssueAttachments and checkDocuments.
     * setCustomIssueViews, setIssueIconLayout and setRequestIssuesVisibility then read them to
     * decide which attachment icons and sections appear. Nothing in this class sets them back to
     * false.
     */
    private boolean hasImageIssues = false;
    private boolean hasVoiceIssue = false;
    private boolean hasVideoIssue = false;
    private boolean hasWrittenIssue = false;
    /**
     * Incremented once for each attachment whose type is "image" in checkIssueAttachments.
     */
    private int imageIssueCount = 0;
    @BindView(R.id.tvRequestIssues)
    TextView tvRequestIssues;
    @BindView(R.id.tvIssuesTitle)
    TextView tvIssuesTitle;
    @BindView(R.id.llCustomIssues)
    LinearLayout llCustomIssues;
    @BindView(R.id.tvCustomIssueTitle)
    TextView tvCustomIssueTitle;
    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.llRequestDate)
    LinearLayout llRequestDate;
    @BindView(R.id.llRequestType)
    LinearLayout llRequestType;
    @BindView(R.id.tvRequestTypeHeader)
    TextView tvRequestTypeHeader;
    @BindView(R.id.tvRequestType)
    TextView tvRequestType;
    @BindView(R.id.tvDeliveryAddressType)
    TextView tvDeliveryAddressType;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;

    @BindView(R.id.etNameProfile)
    EditText etName;
    @BindView(R.id.etEmailProfile)
    AutoCompleteTextView etEmail;
    @BindView(R.id.llMobileNo)
    LinearLayout llMobileNo;
    @BindView(R.id.etMobileNumberProfile)
    EditText etMobileNo;
    @BindView(R.id.etAlternateNUmberProfile)
    EditText etAltNo;

    @BindView(R.id.tvProfileName)
    TextView tvProfileName;
    @BindView(R.id.tvProfileEmail)
    TextView tvProfileEmail;
    @BindView(R.id.tvProfileMobNoText)
    TextView tvProfileMobNoText;
    @BindView(R.id.tvProfileMobNo)
    TextView tvProfileMobNo;
    @BindView(R.id.tvProfileAltNoText)
    TextView tvProfileAltNoText;
    @BindView(R.id.tvProfileAltNo)
    TextView tvProfileAltNo;

    @BindView(R.id.llUpgradeData)
    LinearLayout llUpgradeData;
    @BindView(R.id.llTallaRel)
    LinearLayout llTallaRel;
    @BindView(R.id.tvTallaRel)
    TextView tvTallaRel;
    @BindView(R.id.tvTallaRelDescription)
    TextView tvTallaRelDescription;
    @BindView(R.id.llUpgradeDevice)
    LinearLayout llUpgradeDevice;
    @BindView(R.id.tvUpgradedDeviceName)
    TextView tvUpgradedDeviceName;

    @BindView(R.id.llAmountPayable)
    LinearLayout llAmountPayable;
    @BindView(R.id.llAdminFee)
    LinearLayout llAdminFee;
    @BindView(R.id.tvAdminFee)
    TextView tvAdminFee;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.divider_4)
    View divider_4;

    @BindView(R.id.llPayoutMode)
    LinearLayout llPayoutMode;
    @BindView(R.id.tvPayoutMode)
    TextView tvPayoutMode;
    @BindView(R.id.llReimbursementAmount)
    LinearLayout llReimbursementAmount;
    @BindView(R.id.tvReimbursementAmount)
    TextView tvReimbursementAmount;
    @BindView(R.id.llChequeContainer)
    LinearLayout llChequeContainer;
    @BindView(R.id.tvChequeName)
    TextView tvChequeName;
    @BindView(R.id.llEmailIDContainer)
    LinearLayout llEmailIDContainer;
    @BindView(R.id.tvEmailIDName)
    TextView tvEmailIDName;

    /**
     * Holds the email input dialog so that submitNewEmail can dismiss it once a valid address has
     * been sent.
     */
    private Dialog dialog;
    /**
     * Either claim argument object may be null. isAdvanceFeeApplicable, buildAnalyticsBundle and
     * the submit paths all check each one before use.
     */
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ClaimApprovedArguments claimApprovedArguments;

    /**
     * readArguments replaces this empty list with the "IssueFiles" argument, which can be null, so
     * every reader checks it for null before looping.
     */
    private ArrayList<AttachFile> issueFiles = new ArrayList<>();

    /**
     * Kept after readArguments because putUpgradeAttributes, setReimbursementViews and
     * changeDeliveryAddress read values from it later.
     */
    private Bundle arguments;

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    /**
     * Comes from the "ServiceModeType" argument. setServiceModeViews calls replace on it without a
     * null check, so the argument is required whenever a request is shown. It may be overwritten
     * with vendor pickup text, and its final value is passed on to RaiseRequestResponseActivity.
     */
    private String serviceModeType;
    private Vendor vendor;
    private ServiceCenter serviceCenter;
    private ServiceCenter dropOffCenter;

    /**
     * Package-private and not assigned in this class, so it is set from outside. onDestroy
     * detaches it, and nearly every network step goes through it.
     */
    ScheduleConfirmPresenter requestPresenter;

    /**
     * A serializable map read by the keys "TallaRel", "Variant", "SoldPlan" and "isClaimRequest".
     * For warranty requests it is used without a null check in setUpgradeViews, initView and
     * submitConfirmedRequest.
     */
    private HashMap<String, Object> upgradeData;

    /**
     * Set from outside this class. setConsumerProductViews uses it to load the product image.
     */
    RequestManager glideRequestManager;

    /**
     * Flipped by toggleEditMode. It chooses between the editable fields and the read-only text
     * views, attaches or detaches the text watchers, and decides whether submit collects profile
     * changes first.
     */
    private boolean isEditMode;

    /**
     * Read from sessionPrefs in initView. In email login the email is fixed and the mobile number
     * becomes editable. Otherwise the mobile number is fixed and the email and alternate number
     * are editable.
     */
    private boolean isEmailLoginMode;

    /**
     * Read from the "IsLogisticsPromt" argument with a default of false. Together with a vendor
     * and service type 1 or 11, it switches the mode text to the vendor pickup wording.
     */
    private boolean isLogisticsPrompt;

    /**
     * Holds the configured phone code as text. It is prefilled into empty phone fields and
     * stripped again before validation. For example, with a code of "+44" an untouched field holds
     * "+44", and after replace(emptyPlaceholder, "") it counts as empty.
     */
    private String emptyPlaceholder = String.format("%s",
        AppConfigHelper.getPhoneCode());

    /**
     * Created only in onCreatePaymentRequest. The non-link branch of startPayment dereferences it,
     * so onCreatePaymentRequest must have run before that branch is reached.
     */
    private CommonPaymentInitializer paymentHandler;

    /**
     * Stored by onPayableAmountLoaded. Its ID is used as the payment process ID in submitRequest,
     * addPaymentInfo and the analytics events.
     */
    private ConsumerPayableAmount payableAmount;
    /**
     * Acts as a hand-off flag. onActivityResult sets it after a payment result for request code
     * 1239. submitConfirmedRequest then re-sends the request update instead of paying again.
     * onPayableAmountLoaded clears it and starts the payment with the returned amount.
     */
    private boolean isPaymentPending;

    /**
     * The shared libphonenumber instance, used for phone hints, formatting, validation and the
     * formatting watcher.
     */
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    /**
     * Initiate Payment Link Activity
     */
    private final CommonActivityResult<Intent, ActivityResult> paymentLinkLauncher = CommonActivityResult.registerActivityForResult(this);


    /**
     * Set from the advance-detail response. When true, submitConfirmedRequest skips the
     * advance-fee payment branch.
     */
    boolean isAmountAlreadyPaid = false;

    /**
     * Picks the analytics event name. A request with no ID yet, a service type other than 11, 23
     * or 17, and no invoice claim arguments is logged as "fulfilment_request_raised". Everything
     * else is logged as "fulfilment_claim_raised". For example, type 1 with ID 0 is a request, and
     * type 11 with ID 0 is a claim.
     */
    private void trackPaymentEvent(String paymentID, String paymentProcessId) {
        Bundle bundle = buildAnalyticsBundle();

        bundle.putString("payment_id", paymentID);
        bundle.putString("payment_process_id", paymentProcessId);
        if (consumerServiceRequest.getConsumerServiceRequestID() == 0
            && consumerServiceRequest.getServiceTypeID() != 11
            && consumerServiceRequest.getServiceTypeID() != 23
            && consumerServiceRequest.getServiceTypeID() != 17
            && invoiceClaimArguments == null
        ) {
            analytics.track(bundle, "fulfilment_request_raised", null);
        } else {
            analytics.track(bundle, "fulfilment_claim_raised", null);
        }

    }

    /**
     * With a null amount the event is still sent, but without the gateway, order and process ID
     * keys.
     */
    private void trackPaymentInitiated(ConsumerPayableAmount amount) {
        Bundle bundle = buildAnalyticsBundle();
        if (amount != null) {
            bundle.putString("payment_gateway", amount.getGateway());
            bundle.putString("order_id", amount.getOrderID());
            bundle.putString("payment_process_id", amount.getId());
        }
        analytics.track(bundle, "fulfilment_payment_initiated", null);
    }


    private void trackPaymentSuccess(String paymentID, String paymentProcessId) {
        Bundle bundle = buildAnalyticsBundle();

        bundle.putString("payment_id", paymentID);
        bundle.putString("payment_process_id", paymentProcessId);

        analytics.track(bundle, "fulfilment_payment_success", null);

    }


    /**
     * A request ID of 0 means nothing has been created on the server yet, so a pickup/drop request
     * is raised. An existing ID is sent through raiseNormalRequest instead.
     */
    private void submitNewRequest() {
        if (consumerServiceRequest.getConsumerServiceRequestID() == 0) {
            requestPresenter.raisePickupDropRequest(consumerServiceRequest);
        } else {
            requestPresenter.raiseNormalRequest(consumerServiceRequest);
        }
    }

    /**
     * Invoice claim arguments that need no approval lead to a claim raised together with the
     * payment IDs. Otherwise an existing request is raised under claim. With approval required and
     * a request ID of 0, neither call is made.
     */
    private void submitClaimRequest(String paymentID, String paymentProcessId) {
        if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired()) {
            requestPresenter.raiseUnderClaimWithPayment(consumerServiceRequest, invoiceClaimArguments,
                paymentID, paymentProcessId);
        } else if (consumerServiceRequest.getConsumerServiceRequestID() != 0) {
            requestPresenter.raiseUnderClaimRequest(consumerServiceRequest);
        }
    }

    /**
     * Replaces the request's attributes with four name/value maps built from the arguments and
     * buyoutAmount. A missing argument gives a null value. String concatenation turns a buyout of
     * 1500 into "1500.0". Both addPaymentInfo and submitRequest call this for type 63, so the
     * attributes are in place on either path.
     */
    private void putUpgradeAttributes() {
        ArrayList<HashMap<String, String>> attributeList = new ArrayList<>();
        attributeList.add(createAttribute("CONSUMER_PAYOUT_MODE", arguments.getString("payout_mode")));
        attributeList.add(createAttribute("CONSUMER_LEGAL_NAME", arguments.getString("cheque_name")));
        attributeList.add(createAttribute("CONSUMER_LEGAL_EMAIL_ID", arguments.getString("EmailID")));
        attributeList.add(createAttribute("BUYOUT_AMOUNT", buyoutAmount + ""));
        consumerServiceRequest.setAttributes(attributeList);
    }

    /**
     * Read with getDouble("buyout_amount"), which gives 0.0 when the key is missing.
     * setReimbursementViews hides the amount row when it is 0.
     */
    private double buyoutAmount;

    /**
     * Fills both the read-only text views and the edit fields from the session values, so toggling
     * edit mode only swaps visibility. Empty values show the "plus add" text and become clickable
     * to enter edit mode. The login-mode block after the value checks overrides the visibility set
     * first, which keeps the login identifier read-only.
     */
    private void bindProfileViews() {
        String profileName = sessionPrefs.getString("ConsumerName");
        String profileEmail = sessionPrefs.getString("ConsumerEmail");
        String profileNo = sessionPrefs.getString("MobileNumber");
        String profileAltNo = sessionPrefs.getString("ConsumerAltMobile");

        // Sets a country-specific example number as the hint on both phone inputs before their
        // text is filled.
        AppHelper.setPhoneHint(etAltNo, phoneNumberUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());
        AppHelper.setPhoneHint(etMobileNo, phoneNumberUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());

        if (isEditMode) {
            etName.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            etMobileNo.setVisibility(View.VISIBLE);
            etAltNo.setVisibility(View.VISIBLE);

            tvProfileName.setVisibility(View.GONE);
            tvProfileEmail.setVisibility(View.GONE);
            tvProfileAltNo.setVisibility(View.GONE);
            tvProfileMobNo.setVisibility(View.GONE);

        } else {

            etName.setVisibility(View.GONE);
            etEmail.setVisibility(View.GONE);
            etMobileNo.setVisibility(View.GONE);
            etAltNo.setVisibility(View.GONE);

            tvProfileName.setVisibility(View.VISIBLE);
            tvProfileEmail.setVisibility(View.VISIBLE);
            tvProfileAltNo.setVisibility(View.VISIBLE);
            tvProfileMobNo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(profileName)) {
            tvProfileName.setText(profileName);
            etName.setText(profileName);
            tvProfileName.setClickable(false);
        } else {
            tvProfileName.setText(R.string.plus_add);
            tvProfileName.setClickable(true);
            tvProfileName.setOnClickListener(view -> onProfileNameClick(view));
        }

        if (!TextUtils.isEmpty(profileNo)) {
            // The stored number is formatted before display, and the same formatted text goes into
            // the edit field that the phone watcher later reformats.
            profileNo = AppHelper.formatPhoneNumber(phoneNumberUtil, profileNo, emptyPlaceholder);
            tvProfileMobNo.setText(profileNo);
            etMobileNo.setText(profileNo);
            tvProfileMobNo.setClickable(false);
        } else {
            tvProfileMobNo.setText(R.string.plus_add);
            tvProfileMobNo.setClickable(true);
            // An empty mobile field gets the phone code prefix so the user types after it.
            // isProfileDataValid strips the prefix again.
            etMobileNo.setText(emptyPlaceholder);
            tvProfileMobNo.setOnClickListener(view -> onProfileMobileClick(view));
        }

        if (!TextUtils.isEmpty(profileEmail)) {
            tvProfileEmail.setText(profileEmail);
            etEmail.setText(profileEmail);
            tvProfileEmail.setClickable(false);
        } else {
            tvProfileEmail.setText(R.string.plus_add);
            tvProfileEmail.setClickable(true);
            tvProfileEmail.setOnClickListener(view -> onProfileEmailClick(view));
        }

        // Runs after the edit-mode visibility above, so it overrides it: the field that identifies
        // the login stays as a read-only text view even in edit mode.
        if (isEmailLoginMode) {
            etEmail.setVisibility(View.GONE);
            etEmail.setClickable(false);
            tvProfileEmail.setVisibility(View.VISIBLE);
            tvProfileEmail.setClickable(false);
        } else {
            etMobileNo.setVisibility(View.GONE);
            etMobileNo.setClickable(false);
            tvProfileMobNo.setVisibility(View.VISIBLE);
            tvProfileMobNo.setClickable(false);
        }
        // The alternate number exists only in mobile login. In email login its label, field, text
        // and divider are hidden, and the mobile label is changed to its optional wording.
        if (!isEmailLoginMode) {
            if (!TextUtils.isEmpty(profileAltNo)) {
                profileAltNo = AppHelper.formatPhoneNumber(phoneNumberUtil, profileAltNo, emptyPlaceholder);

                tvProfileAltNo.setText(profileAltNo);
                etAltNo.setText(profileAltNo);
                tvProfileAltNo.setClickable(false);
            } else {
                tvProfileAltNo.setText(R.string.plus_add);
                tvProfileAltNo.setClickable(true);
                etAltNo.setText(emptyPlaceholder);
                tvProfileAltNo.setOnClickListener(view -> onProfileAltNoClick(view));
            }
        } else {
            //if in email mode
            tvProfileAltNoText.setVisibility(View.GONE);
            etAltNo.setVisibility(View.GONE);
            tvProfileAltNo.setVisibility(View.GONE);
            divider_4.setVisibility(View.GONE);
            tvProfileMobNoText.setText(context.getString(R.string.mobile_number_optional));
        }

    }

    private PhoneNumberFormattingWatcher phoneTextWatcher;

    private TextWatcher profileTextWatcher;

    /**
     * Creates each watcher once and then adds or removes the same instances. toggleEditMode
     * alternates the flag, so each add is followed by a remove on the next toggle. Two calls in a
     * row with true would register the watchers twice.
     */
    private void setTextWatchers(boolean isEditMode) {
        // the same watcher instances are kept so that they can be removed again
        if (profileTextWatcher == null) {
            profileTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke in the name or email field revalidates the whole form without
                    // a toast and enables or disables the confirm button.
                    validateProfileInput();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        if (phoneTextWatcher == null) {
            // The phone watcher formats the number for the configured country and, through
            // onPhoneTextChanged, runs the same validation as the profile watcher.
            phoneTextWatcher = new PhoneNumberFormattingWatcher(AppConfigHelper.getCountryCode(), phoneNumberUtil, editable -> onPhoneTextChanged(editable), true);
        }
        if (isEditMode) {
            etName.addTextChangedListener(profileTextWatcher);
            etEmail.addTextChangedListener(profileTextWatcher);
            etAltNo.addTextChangedListener(phoneTextWatcher);
            etMobileNo.addTextChangedListener(phoneTextWatcher);
        } else {
            etName.removeTextChangedListener(profileTextWatcher);
            etEmail.removeTextChangedListener(profileTextWatcher);
            etAltNo.removeTextChangedListener(phoneTextWatcher);
            etMobileNo.removeTextChangedListener(phoneTextWatcher);
        }
    }


    /**
     * A missing product only logs. The device name, description and image are then left as the
     * layout defines them.
     */
    private void setConsumerProductViews() {
        Logger.debug("setConsumerProduct called");

        if (consumerProduct != null) {
            tvDeviceName.setText(consumerProduct.getConsumerProductName());

            if (consumerProduct.getProductSubCategory() != null) {
                tvDeviceDescription.setText(consumerProduct.getProductSubCategory().getProductSubCategory());
            } else {
                tvDeviceDescription.setVisibility(View.GONE);
            }

            String imageUrl = consumerProduct.getConsumerProductImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // CENTER_INSIDE keeps the loading placeholder unscaled. onResourceReady switches
                // to FIT_CENTER for the real image. Both listener methods return false, so Glide
                // still sets the placeholder, error or result on the view itself.
                ivDeviceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                glideRequestManager.load(imageUrl)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            ivDeviceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }
                    }).into(ivDeviceImage);
            }
        } else {
            Logger.debug("ConsumerProduct not received");
        }
    }

    private AddressFormPresenter addressFormatter;

    /**
     * The delivery section is made visible only here, and only when the request carries a delivery
     * address.
     */
    private void setDeliveryAddressViews() {
        if (consumerServiceRequest.getDeliveryAddress() != null) {
            ConsumerAddress deliveryAddress = consumerServiceRequest.getDeliveryAddress();
            tvDeliveryAddressType.setText(deliveryAddress.getAddressType());
            tvDeliveryAddress.setText(addressFormatter.getAddressPreview(deliveryAddress));
            llDeliveryAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts from the repair label and replaces it for the listed service type IDs. For example,
     * 63 shows the reimbursement label, while 1 or any unlisted ID keeps repair.
     */
    private void setRequestTypeViews() {
        String type = getString(R.string.request_repair);
        switch (consumerServiceRequest.getServiceTypeID()) {
            case 46:
                type = getString(R.string.request_replacement);
                break;
            case 63:
                type = getString(R.string.request_reimbursement);
                break;
            case 6:
                type = getString(R.string.request_demo);
                break;
            case 5:
                type = getString(R.string.request_installation);
                break;
            case 7:
                type = getString(R.string.request_regular_service);
                break;
            default:
                break;
        }
        llRequestType.setVisibility(View.VISIBLE);
        tvRequestType.setText(type);
    }


    /**
     * Fills the address from the request first, then overrides it by service type. For example,
     * type 2 with a service centre shows the centre's name, address and firm, and type 2 without
     * one hides the whole address section. Types 46 and 63 hide the section, and unlisted types
     * keep the request address under the generic title.
     */
    private void setServiceAddressViews() {
        String address = addressFormatter.getRequestAddress(consumerServiceRequest);
        tvServiceAddressType.setText(consumerServiceRequest.getAddressType());
        tvServiceAddress.setText(address);

        if (consumerServiceRequest.getServiceTypeID() == 11
            || consumerServiceRequest.getServiceTypeID() == 1
            || consumerServiceRequest.getServiceTypeID() == 44
            || consumerServiceRequest.getServiceTypeID() == 49) {
            tvAddressTitle.setText(R.string.pickup_address);
        } else if (consumerServiceRequest.getServiceTypeID() == 12
            || consumerServiceRequest.getServiceTypeID() == 2) {
            if (serviceCenter != null) {
                tvAddressTitle.setText(R.string.service_center_address);
                tvServiceAddressType.setText(serviceCenter.getServiceLocationName());
                tvServiceAddress.setText(serviceCenter.getAddress());
                tvServiceLocationPartner.setText(serviceCenter.getNameOfFirm());
                tvServiceLocationPartner.setVisibility(View.VISIBLE);
            } else {
                llRequestAddress.setVisibility(View.GONE);
            }
        } else if (consumerServiceRequest.getServiceTypeID() == 23
            || consumerServiceRequest.getServiceTypeID() == 17) {
            if (dropOffCenter != null) {
                tvAddressTitle.setText(R.string.drop_off__center_address);
                tvServiceAddressType.setText(dropOffCenter.getServiceLocationName());
                tvServiceAddress.setText(dropOffCenter.getAddress());
                tvServiceLocationPartner.setText(dropOffCenter.getNameOfFirm());

                // For drop-off centres the firm row appears only when the firm name is non-empty.
                // The service-centre branch above shows it unconditionally.
                tvServiceLocationPartner.setVisibility(TextUtils.isEmpty(dropOffCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
            } else {
                llRequestAddress.setVisibility(View.GONE);
            }
        } else if (consumerServiceRequest.getServiceTypeID() == 46
            || consumerServiceRequest.getServiceTypeID() == 63) {
            llRequestAddress.setVisibility(View.GONE);
        } else {
            tvAddressTitle.setText(getString(R.string.address));
        }

    }

    /**
     * Times are formatted only when a from-time exists, and a leading zero is dropped, so "09:30"
     * becomes "9:30". If the date, from-time or to-time ends up empty, the whole row is hidden.
     */
    private void setServiceDateViews() {
        Logger.debug("setServiceDate called");
        String time = "";
        String fromTime = "";
        String toTime = "";
        if (consumerServiceRequest.getScheduledFromTime() != null) {
            fromTime = DateFormats.formatTime(consumerServiceRequest.getScheduledFromTime(), context);
            toTime = DateFormats.formatTime(consumerServiceRequest.getScheduledToTime(), context);
            if (fromTime.startsWith("0")) {
                fromTime = fromTime.substring(1);
            }
            if (toTime.startsWith("0")) {
                toTime = toTime.substring(1);
            }
            // Parses the ISO-style timestamp and formats it as the short weekday, two-digit day,
            // short month and two-digit year.
            time = DateFormats.formatDate(consumerServiceRequest.getScheduledDateTime(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "E, dd MMM yy", context);
        }

        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(fromTime) || TextUtils.isEmpty(toTime)) {
            llRequestDate.setVisibility(View.GONE);
        } else {
            // Service type 25 shows only the date. All other types append " | from - to".
            if (consumerServiceRequest.getServiceTypeID() != 25) {
                time += " | " + fromTime + " - " + toTime;
            }

            tvServiceTime.setText(time);
        }
        if (consumerServiceRequest.getServiceTypeID() == 11
            || consumerServiceRequest.getServiceTypeID() == 1) {
            tvServiceTimeTitle.setText(R.string.pickup_date);
        } else {
            tvServiceTimeTitle.setText(R.string.schedule_date);
        }
    }

    /**
     * Newlines in the mode text are turned into spaces so it fits on one line.
     */
    private void setServiceModeViews() {
        Logger.debug("setServiceMode called");
        serviceModeType = serviceModeType.replace("\n", " ");
        tvServiceMode.setText(serviceModeType);

        if ((consumerServiceRequest.getServiceTypeID() == 1
            || consumerServiceRequest.getServiceTypeID() == 11) && isLogisticsPrompt
            && vendor != null) {
            // Falls back to the vendor name when the display name is empty. The remark is wrapped
            // in parentheses and shown on its own line, so "Express" appears as "(Express)".
            String vendorName = !TextUtils.isEmpty(vendor.getDisplayName()) ? vendor.getDisplayName() : vendor.getVendorName();
            String remark = "(" + vendor.getVendorRemark() + ")";
            serviceModeType = String.format(getString(R.string.alrelio_assisted_pickup_by), AppConfigHelper.getAppName(context), vendorName);
            tvServiceMode.setText(serviceModeType);
            tvServiceModeRemark.setVisibility(View.VISIBLE);
            tvServiceModeRemark.setText(remark);
        }
    }

    /**
     * The identifier row is hidden when there is no product or the product has no unique ID.
     */
    private void setImeiOrSerialViews() {
        if (consumerProduct == null || TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            llDevicePrimaryDetails.setVisibility(View.GONE);
            return;
        }

        // sub-category 12 is identified by IMEI, all others by serial number
        if (consumerProduct.getProductSubCategoryID() != 12) {
            tvImeiOrSerialHeader.setText(getString(R.string.serial_number));
        } else {
            tvImeiOrSerialHeader.setText(getString(R.string.imei));
        }
        tvImeiOrSerial.setText(consumerProduct.getProductUniqueID());

    }

    /**
     * Requires upgradeData to be non-null. Each block shows only when its key holds a non-null
     * value, and the cast expects TallaRel and VariantDetails objects.
     */
    private void setUpgradeViews() {
        llUpgradeData.setVisibility(View.VISIBLE);
        if (upgradeData.containsKey("TallaRel") && upgradeData.get("TallaRel") != null) {
            llTallaRel.setVisibility(View.VISIBLE);
            TallaRel condition = (TallaRel) upgradeData.get("TallaRel");
            tvTallaRel.setText(condition.getOption());
            tvTallaRelDescription.setText(condition.getDescription());
        }
        if (upgradeData.containsKey("Variant") && upgradeData.get("Variant") != null) {
            llUpgradeDevice.setVisibility(View.VISIBLE);
            VariantDetails variantDetails = (VariantDetails) upgradeData.get("Variant");
            tvUpgradedDeviceName.setText(variantDetails.getNote());
        }
    }

    /**
     * Splits the screen width, minus a fixed margin, evenly over four icon slots. For example, a
     * 1080 px screen with a 150 px margin gives 232 px per slot. The write-issue icon is always
     * hidden here, and the other three follow the attachment flags.
     */
    private void setIssueIconLayout() {
        int itemCount = 4;

        int margin = getResources().getDimensionPixelSize(R.dimen._55dp);

        int size = (ActivityUtilsKt.getScreenWidth() - margin) / itemCount;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(params);
        rlIssueImage.setLayoutParams(params);
        rlIssueVoice.setLayoutParams(params);
        rlVideoIssue.setLayoutParams(params);

        rlWriteIssue.setVisibility(View.GONE);
        rlIssueImage.setVisibility(hasImageIssues ? View.VISIBLE : View.GONE);
        rlIssueVoice.setVisibility(hasVoiceIssue ? View.VISIBLE : View.GONE);
        rlVideoIssue.setVisibility(hasVideoIssue ? View.VISIBLE : View.GONE);

    }

    /**
     * Rebuilt on each setIssueViews call, so bullets from an earlier pass never carry over.
     */
    private StringBuilder requestIssuesText;

    /**
     * Order matters: the bullet text and the attachment flags must exist before
     * setCustomIssueViews and setRequestIssuesVisibility read them.
     */
    private void setIssueViews() {

        requestIssuesText = new StringBuilder();

        appendIssues();
        appendDescription();
        checkIssueAttachments();
        checkDocuments();
        setCustomIssueViews();
        setRequestIssuesVisibility();


    }

    /**
     * Hides all four rows first, then shows each one, for service type 63 only, when its argument
     * or the buyout amount is present.
     */
    private void setReimbursementViews() {
        llPayoutMode.setVisibility(View.GONE);
        llReimbursementAmount.setVisibility(View.GONE);
        llEmailIDContainer.setVisibility(View.GONE);
        llChequeContainer.setVisibility(View.GONE);

        if (consumerServiceRequest.getServiceTypeID() == 63) {
            if (!TextUtils.isEmpty(arguments.getString("payout_display_text"))) {
                llPayoutMode.setVisibility(View.VISIBLE);
                tvPayoutMode.setText(arguments.getString("payout_display_text"));
            }

            // The amount is formatted with the currency helper. A buyout of 0, including a missing
            // argument, hides the row.
            if (buyoutAmount != 0) {
                llReimbursementAmount.setVisibility(View.VISIBLE);
                String amountText = CurrencyFormatKt.formatCurrency(context, 0,
                    "", buyoutAmount);
                tvReimbursementAmount.setText(amountText);
            }

            if (!TextUtils.isEmpty(arguments.getString("cheque_name"))) {
                llChequeContainer.setVisibility(View.VISIBLE);
                tvChequeName.setText(arguments.getString("cheque_name"));
            }

            if (!TextUtils.isEmpty(arguments.getString("EmailID"))) {
                llEmailIDContainer.setVisibility(View.VISIBLE);
                tvEmailIDName.setText(arguments.getString("EmailID"));
            }
        }
    }


    /**
     * Asks for an email when the vendor requires documents. Go stays disabled until some text is
     * entered. The No button is hidden, so the dialog closes only on a valid address or by
     * dismissal, and dismissal hides any progress dialog.
     */
    private void showEmailInputDialog() {

        dialog = AppHelper.createDialog(context, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action, true, true, FeatureFlags.hideButtonLabels);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);

        disableButton(btnYes);

        addEmailWatcher(etInput, btnYes);

        etInput.setHint(R.string.hint_type_here);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        tvDescription.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.GONE);
        btnYes.setText(R.string.go);

        tvTitle.setText(getString(R.string.email_id));
        tvDescription.setText(R.string.email_required_to_send_courier_slip);

        btnYes.setOnClickListener(v -> onEmailDialogConfirm(etInput, v));

        dialog.setOnDismissListener(dialog -> onEmailDialogDismiss(dialog));

        dialog.show();

        etInput.requestFocus();
    }


    /**
     * Adds the free-text description as one more "• " bullet after the selected issues.
     */
    private void appendDescription() {
        if (!TextUtils.isEmpty(consumerServiceRequest.getDescription())) {
            requestIssuesText.append("\u2022").append(" ").append(consumerServiceRequest.getDescription()).append("\n");
        }
    }

    /**
     * Stamps the new request ID into every attached file before submitting them. In the claim flow
     * the description voice note is sent as a separate one-item list.
     */
    private void attachFilesToRequest(int requestId) {
        //set the consumerServiceRequestId also
        if (this.issueFiles != null) {
            for (AttachFile file : this.issueFiles) {
                file.setConsumerServiceRequestId(requestId);
            }
            requestPresenter.submitRequestDocs(this.issueFiles);
        }

        if (invoiceClaimArguments != null && invoiceClaimArguments.getDescriptionVoice() != null) {
            //in case of claim flow
            ArrayList<AttachFile> attachedVoice = new ArrayList<>();
            AttachFile attachFile = invoiceClaimArguments.getDescriptionVoice();
            attachFile.setConsumerServiceRequestId(requestId);
            attachedVoice.add(attachFile);
            requestPresenter.submitRequestDocs(attachedVoice);
        }

    }

    /**
     * Each issue with non-empty display text becomes one "• text" line. Blank display texts are
     * skipped.
     */
    private void appendIssues() {
        ArrayList<Issue> issues = consumerServiceRequest.getIssues();
        if (issues != null && issues.size() > 0) {
            for (Issue issue : issues) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    requestIssuesText.append("\u2022").append(" ").append(issue.getDisplayText()).append("\n");
                }
            }
        }
    }

    /**
     * Payment is needed when an unpaid advance fee applies, or when a warranty request has a
     * loaded payable amount. Otherwise the request is submitted at once with null payment IDs.
     * With a pending payment the request or variant is updated again. Without one, payment starts
     * with the stored amount.
     */
    private void submitConfirmedRequest() {

        if ((isAdvanceFeeApplicable() && !isAmountAlreadyPaid) ||
            (ListUtilsKt.isWarrantyRequest(consumerServiceRequest) && payableAmount != null)
        ) {
            if (isPaymentPending) {
                if (ListUtilsKt.isWarrantyRequest(consumerServiceRequest)) {
                    SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                    // The stored isClaimRequest value wins when present; when it is absent the
                    // claim state falls back to whether a SoldPlan is present. The stored value is
                    // read boxed, so a missing key reaches the fallback.
                    boolean isClaim = (boolean) Optional.orElse((Boolean) upgradeData.get("isClaimRequest"), (soldPlan != null)).get();

                    // The presenter is called again here instead of paying directly. If it answers
                    // through onPayableAmountLoaded while isPaymentPending is still true, the
                    // payment starts there with the fresh amount.
                    requestPresenter.updateRequestVariant((VariantDetails) upgradeData.get("Variant"),
                        soldPlan,
                        consumerServiceRequest, isClaim);

                } else requestPresenter.updateServiceRequest(consumerServiceRequest,
                    invoiceClaimArguments, claimApprovedArguments);
            } else {
                startPayment(payableAmount);

            }
        } else {
            submitRequest(null, null);
        }
    }

    /**
     * Type matching ignores case, so "Image" and "IMAGE" both count. A claim voice note also turns
     * on the voice icon even when no audio file is attached.
     */
    private void checkIssueAttachments() {
        if (this.issueFiles != null && this.issueFiles.size() > 0) {
            for (AttachFile file : this.issueFiles) {
                if (file.getType().equalsIgnoreCase("image")) {
                    hasImageIssues = true;

                    imageIssueCount++;
                } else if (file.getType().equalsIgnoreCase("audio")) {
                    hasVoiceIssue = true;
                }
            }
        }

        if (invoiceClaimArguments != null
            && invoiceClaimArguments.getDescriptionVoice() != null) {
            hasVoiceIssue = true;
        }
    }

    /**
     * Each failed check overwrites reason, so the toast shows the last failure. An alternate
     * number equal to the mobile number returns at once with its own toast, even when showToast is
     * false.
     */
    private boolean isProfileDataValid(String name, String email, String altNo, String mobileNo,
                                       boolean showToast) {
        boolean result = true;
        String reason = "";
        // Stripping the placeholder makes an untouched alternate field count as empty.
        altNo = altNo.replace(emptyPlaceholder, "");

        if (name.isEmpty()) {
            result = false;
            reason = getString(R.string.name_notValid);
        }

        if (!isEmailLoginMode) {

            // When email is required, it must be present and match the email pattern, and the
            // alternate number is checked. When either flag makes email optional, only a non-empty
            // email is pattern-checked and the alternate number is not validated.
            if (!FeatureFlags.isEmailOptional && !FeatureFlags.allowEmptyEmail) {

                if (TextUtils.isEmpty(email)) {
                    result = false;
                    reason = getString(R.string.email_empty_disclaimer);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    result = false;
                    reason = getString(R.string.email_notValid);
                }

                // Removes the phone code, then separators such as spaces and dashes, before
                // validating against the configured country.
                altNo = altNo.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");

                altNo = PhoneNumberUtils.stripSeparators(altNo);
                if (!TextUtils.isEmpty(altNo)) {
                    if (!AppHelper.isValidPhone(phoneNumberUtil, altNo, AppConfigHelper.getCountryCode())) {
                        result = false;
                        reason = getString(R.string.alternate_no_not_valid);
                    }

                    // Compares the stripped alternate number with the mobile number as passed in,
                    // which in mobile login is the session value.
                    if (altNo.equalsIgnoreCase(mobileNo)) {
                        showToastMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                        return false;
                    }
                }
            } else {
                if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    result = false;
                    reason = getString(R.string.email_notValid);
                } //no empty check as email can be empty for this flag
            }


        } else {
            // In email login the mobile number is optional. It is validated only when something is
            // left after the phone code and separators are removed.
            mobileNo = mobileNo.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
            mobileNo = PhoneNumberUtils.stripSeparators(mobileNo);

            if (!TextUtils.isEmpty(mobileNo)) {
                if (!AppHelper.isValidPhone(phoneNumberUtil, mobileNo, AppConfigHelper.getCountryCode())) {
                    result = false;
                    reason = getString(R.string.mobile_notValid);
                }
            }
        }

        if (!result && showToast) {
            showToastMessage(reason, true);
        }
        Logger.debug("isProfileDataValid : " + result);
        return result;
    }

    /**
     * Any document on the request turns on the video icon. gotoIssueVideo plays the first
     * document's local file.
     */
    private void checkDocuments() {
        if (consumerServiceRequest.getDocs() != null && consumerServiceRequest.getDocs().size() > 0) {
            hasVideoIssue = true;
        }
    }

    /**
     * The field that identifies the login is taken from the session, not the hidden edit field, so
     * validation sees the stored value.
     */
    private void validateProfileInput() {
        String profileName = etName.getText().toString().trim();
        String profileEmail;
        String profilePhone;
        if (isEmailLoginMode) {
            profileEmail = sessionPrefs.getString("ConsumerEmail");
        } else {
            profileEmail = etEmail.getText().toString().trim();
        }
        if (isEmailLoginMode) {
            profilePhone = etMobileNo.getText().toString().trim();
        } else {
            profilePhone = sessionPrefs.getString("MobileNumber");
        }
        String profileAltNo = etAltNo.getText().toString().trim();


        if (isProfileDataValid(profileName, profileEmail, profileAltNo, profilePhone, false)) {
            enableButton(btnConfirmRequest);
        } else {
            disableButton(btnConfirmRequest);
        }

    }

    /**
     * A vendor that needs documents and a session without an email opens the email dialog instead
     * of submitting. Only service types 1 and 11 reach this method: 1 raises a new or normal
     * request, and 11 raises a claim.
     */
    private void submitByServiceType(String paymentId, String paymentProcessId) {
        if (vendor != null && vendor.getIsDocRequired() == 1
            && TextUtils.isEmpty(sessionPrefs.getString("ConsumerEmail"))) {
            showEmailInputDialog();
        } else {
            if (consumerServiceRequest.getServiceTypeID() == 1) {
                submitNewRequest();
            } else if (consumerServiceRequest.getServiceTypeID() == 11) {
                submitClaimRequest(paymentId, paymentProcessId);
            }
        }
    }

    /**
     * Product keys are added only when a product exists. When both claim argument objects are
     * present, the claim-approved values are written last and replace the invoice values under the
     * same keys.
     */
    private Bundle buildAnalyticsBundle() {
        Bundle bundle = new Bundle();

        if (consumerProduct != null) {
            bundle.putString("brand", consumerProduct.getBrandName());
            bundle.putInt("consumer_product_id", consumerProduct.getConsumerProductID());
            bundle.putString("category", consumerProduct.getProductSubcategoryName());
            bundle.putString("product", consumerProduct.getConsumerProductName());
        }
        bundle.putInt("service_type_id", consumerServiceRequest.getServiceTypeID());

        bundle.putInt("consumer_service_request_id", consumerServiceRequest.getConsumerServiceRequestID());

        bundle.putInt("partner_service_location_id", consumerServiceRequest.getPartnerServiceLocationID());

        if (invoiceClaimArguments != null) {
            bundle.putInt("sold_plan_id", invoiceClaimArguments.getSoldPlanID());
            bundle.putInt("sold_plan_coverage_id", invoiceClaimArguments.getSoldPlanCoverageID());
            bundle.putBoolean("advance_fee_applicable", invoiceClaimArguments.isAdvanceAdminFeeApplicable());

        }

        if (claimApprovedArguments != null) {
            bundle.putInt("sold_plan_id", claimApprovedArguments.getSoldPlanID());
            bundle.putInt("sold_plan_coverage_id", claimApprovedArguments.getSoldPlanCoverageID());
            bundle.putBoolean("advance_fee_applicable", claimApprovedArguments.isAdvanceAdminFeeApplicable());

        }

        return bundle;
    }

    private void setCustomIssueViews() {
        if (hasImageIssues || hasVoiceIssue || hasVideoIssue) {
            tvCustomIssueTitle.setVisibility(View.VISIBLE);
            llCustomIssues.setVisibility(View.VISIBLE);
            setIssueIconLayout();
        } else {
            tvCustomIssueTitle.setVisibility(View.GONE);
            llCustomIssues.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled buttons get the grey filled background and white text as well as being disabled.
     */
    private void disableButton(Button button) {
        button.setBackground(ContextCompat.getDrawable(context,
            R.drawable.border_rectangle_fill_disabled));
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setEnabled(false);
    }

    private void enableButton(Button button) {
        button.setEnabled(true);
        button.setBackground(ContextCompat.getDrawable(context,
            R.drawable.accent_button_ripple));
        button.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
    }

    /**
     * Builds the AttrName/AttrValue map used by putUpgradeAttributes.
     */
    private HashMap<String, String> createAttribute(String key, String value) {
        HashMap<String, String> attribute = new HashMap<>();
        attribute.put("AttrName", key);
        attribute.put("AttrValue", value);
        return attribute;
    }

    /**
     * With no arguments nothing is initialised and initView is not called, so the screen stays as
     * the layout defines it.
     */
    private void readArguments() {
        arguments = getArguments();

        if (arguments != null) {
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
            serviceModeType = arguments.getString("ServiceModeType");
            vendor = arguments.getParcelable("Vendor");
            isLogisticsPrompt = arguments.getBoolean("IsLogisticsPromt", false);

            serviceCenter = arguments.getParcelable("ServiceCenter");
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            invoiceClaimArguments = arguments.getParcelable("InvoiceClaimArguments");
            claimApprovedArguments = arguments.getParcelable("ClaimApprovedArguments");
            buyoutAmount = arguments.getDouble("buyout_amount");
            boolean changeDeliveryAddressAllowed = arguments.getBoolean("isChangeDeliveryAddressAllowed");

            // getParcelableArrayList returns null when the key is missing, which is the case the
            // claim fallback below handles.
            issueFiles = arguments.getParcelableArrayList("IssueFiles");
            if (invoiceClaimArguments != null) {
                // Claim images and voice are used only when no "IssueFiles" argument was given.
                if (issueFiles == null
                    && invoiceClaimArguments.getIssueImagesAndVoice() != null
                    && invoiceClaimArguments.getIssueImagesAndVoice().size() > 0) {
                    //set issue files , in claim flow
                    issueFiles = invoiceClaimArguments.getIssueImagesAndVoice();
                }
                // The damage description and issues from the claim are copied onto the request
                // before initView, so the issue section shows them.
                if (consumerServiceRequest != null
                    && !TextUtils.isEmpty(invoiceClaimArguments.getDescriptionOfDamage())) {
                    consumerServiceRequest.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
                }

                if (consumerServiceRequest != null
                    && invoiceClaimArguments.getIssues() != null
                    && invoiceClaimArguments.getIssues().size() > 0) {
                    consumerServiceRequest.setIssues(invoiceClaimArguments.getIssues());
                }
            }
            btnEditDeliveryAddress.setVisibility(changeDeliveryAddressAllowed ? View.VISIBLE : View.GONE);
            // An unchecked cast. It is null when "UpgradeData" is absent.
            upgradeData = (HashMap<String, Object>) arguments.getSerializable("UpgradeData");

            // Runs last, after every field it reads has been set.
            initView();

        } else {
            Logger.debug("Data not received in arguments");
        }
    }

    /**
     * To collect any profile changes made (if present).
     *
     * @return HashMap containing all the data to be updated, or null when the input is invalid.
     */

    private HashMap<String, Object> collectProfileChanges() {
        // Only fields that differ from the session values are added. Comparison ignores case, so a
        // name that differs only in letter case is not sent. An empty map lets submit go straight
        // to confirmation.
        HashMap<String, Object> data = new HashMap<>();

        String initialProfileName = sessionPrefs.getString("ConsumerName");
        String initialProfileEmailId = sessionPrefs.getString("ConsumerEmail");
        String initialProfileMobileNo = sessionPrefs.getString("MobileNumber");
        String initialProfileAltMobNo = sessionPrefs.getString("ConsumerAltMobile");


        String updatedProfileName = etName.getText().toString().trim();
        String updatedProfileEmailId;
        String updatedProfileMobileNo;

        if (isEmailLoginMode) {
            updatedProfileEmailId = initialProfileEmailId;
        } else {
            updatedProfileEmailId = etEmail.getText().toString().trim();
        }
        if (isEmailLoginMode) {
            updatedProfileMobileNo = etMobileNo.getText().toString().trim();
        } else {
            updatedProfileMobileNo = initialProfileMobileNo;
        }
        String updatedProfileAltMobileNo = etAltNo.getText().toString().trim();

        // The untouched placeholder is removed first, so an empty alternate field is validated as
        // empty.
        updatedProfileAltMobileNo = updatedProfileAltMobileNo.replace(emptyPlaceholder, "");


        // On invalid input the validation toast is shown and null is returned, which makes submit
        // stop without doing anything else.
        if (isProfileDataValid(updatedProfileName, updatedProfileEmailId, updatedProfileAltMobileNo, updatedProfileMobileNo, true)) {
            if (!updatedProfileName.equalsIgnoreCase(initialProfileName)) {
                data.put("name", updatedProfileName);
            }

            if (!isEmailLoginMode && !updatedProfileEmailId.equalsIgnoreCase(initialProfileEmailId)) {
                data.put("emailID", updatedProfileEmailId);
            }

            // The phone code and separators are removed before comparing with the stored number,
            // so formatting alone does not count as a change.
            updatedProfileMobileNo = updatedProfileMobileNo.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
            updatedProfileMobileNo = PhoneNumberUtils.stripSeparators(updatedProfileMobileNo);

            if (isEmailLoginMode && !updatedProfileMobileNo.equalsIgnoreCase(initialProfileMobileNo)) {
                data.put("mobileNo", updatedProfileMobileNo);
            }

            if (!isEmailLoginMode) {
                updatedProfileAltMobileNo = updatedProfileAltMobileNo.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
                updatedProfileAltMobileNo = PhoneNumberUtils.stripSeparators(updatedProfileAltMobileNo);
                if (!updatedProfileAltMobileNo.equalsIgnoreCase(initialProfileAltMobNo)) {
                    data.put("alternateMobileNo", updatedProfileAltMobileNo);
                }
            }
        } else {
            return null;
        }

        return data;
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so going back from the response
     * screen does not return here.
     */
    private void gotoRaiseRequestResponse(ConsumerServiceRequest request) {
        Logger.debug("gotoRaiseRequestResponse called");
        Intent intent = RaiseRequestResponseActivity.newServiceRequestIntentWithFlags(context, consumerProduct, request,
                serviceModeType, 5, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                screenName);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Sends only the email to the consumer update call and closes the dialog. An invalid address
     * keeps the dialog open and shows the "not valid" toast.
     */
    private void submitNewEmail(String email) {

        if (!TextUtils.isEmpty(email) && WordUtils.isEmailValid(email)) {
            hideKeyboard();
            HashMap<String, Object> data = new HashMap<>();
            data.put("emailID", email);
            requestPresenter.updateConsumerEmail(sessionPrefs.getConsumerId(), data);
            dialog.dismiss();
        } else {
            showToastMessage(getString(R.string.email_notValid), true);
        }

    }

    /**
     * True when either claim argument object exists and reports an advance admin fee. For example,
     * a null invoice argument with a claim-approved argument that has the fee gives true, and both
     * null gives false.
     */
    private boolean isAdvanceFeeApplicable() {
        return !((invoiceClaimArguments == null || !invoiceClaimArguments.isAdvanceAdminFeeApplicable()) &&
            (claimApprovedArguments == null || !claimApprovedArguments.isAdvanceAdminFeeApplicable()));

    }

    /**
     * The section is hidden only when there is no bullet text and no attachment of any kind.
     * Otherwise the title and text follow whether bullet text exists, and the icons are handled
     * separately.
     */
    private void setRequestIssuesVisibility() {
        if (TextUtils.isEmpty(requestIssuesText.toString()) && !hasImageIssues && !hasVoiceIssue && !hasVideoIssue) {
            llRequestIssues.setVisibility(View.GONE);
        } else {
            tvRequestIssues.setText(requestIssuesText.toString());
            tvRequestIssues.setVisibility(TextUtils.isEmpty(requestIssuesText.toString()) ? View.GONE : View.VISIBLE);
            tvIssuesTitle.setVisibility(!TextUtils.isEmpty(requestIssuesText.toString()) ? View.VISIBLE : View.GONE);
            llRequestIssues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Submits with the gateway payment ID and the payable amount's ID, or "" when no amount is
     * stored, then logs the success event.
     */
    private void onPaymentSuccess(HashMap metaData) {
        String paymentId = (String) PaymentUtilsKt.getExtra(metaData, "PaymentID");

        submitRequest(paymentId, payableAmount == null ? "" : payableAmount.getId());

        trackPaymentSuccess((String) PaymentUtilsKt.getExtra(metaData, "PaymentID"),
            payableAmount != null ? payableAmount.getId() : "");

    }

    /**
     * Stores the bundle as fragment arguments, which readArguments later reads.
     */
    public static ConfirmRequestFragment newInstance(Bundle bundle) {
        ConfirmRequestFragment fragment = new ConfirmRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the server-side request creation details to paymentData only when an advance fee
     * applies and an amount is loaded. For example, type 17 always gets the "repair" transaction
     * and createRequest. Type 11 with approval required leaves apiName empty, so
     * "should_call_add_payment_info" is false.
     */
    public void addPaymentInfo(HashMap<String, Object> paymentData) {
        HashMap<String, Object> data = new HashMap<>();
        if (isAdvanceFeeApplicable() && payableAmount != null) {
            data.put("PaymentProcessID", payableAmount.getId());
            consumerServiceRequest.setPaymentProcessID(payableAmount.getId());
            String apiName = "";
            String transactionType = "";
            switch (consumerServiceRequest.getServiceTypeID()) {
                case 11:
                case 12:
                case 23:
                    transactionType = "claim";
                    if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired()) {
                        apiName = "ConsumerServicerequest/createRequest";
                    }
                    break;

                case 46:
                    if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired() && !isClaimRequestFlag) {
                        apiName = "ConsumerServicerequest/createRequest";
                    }
                    transactionType = "claim";
                    break;

                case 63:
                    // Type 63 writes its payout attributes before the claim map is built from the
                    // request.
                    putUpgradeAttributes();
                    if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired() && !isClaimRequestFlag) {
                        apiName = "ConsumerServicerequest/createRequest";
                    }
                    transactionType = "claim";
                    break;

                case 17:

                    transactionType = "repair";
                    apiName = "ConsumerServicerequest/createRequest";
                    break;
                default:

            }

            if (!TextUtils.isEmpty(apiName)) {
                if (apiName.equalsIgnoreCase("ConsumerServicerequest/createRequest")) {
                    // The claim map is built from the request after setPaymentProcessID, so it
                    // already carries the process ID that is also put on the map.
                    HashMap<String, Object> dataMap = AppHelper.buildClaimMap(consumerServiceRequest, invoiceClaimArguments);
                    dataMap.put("PaymentProcessID", payableAmount.getId());
                    paymentData.put("should_call_add_payment_info", true);

                    paymentData.put("TransactionType", transactionType);
                    paymentData.put("APIToBeCalled", apiName);
                    paymentData.put("CSRFlowParams", dataMap);
                    paymentData.put("IS_CSR_FLOW", true);
                } else {
                    paymentData.put("should_call_add_payment_info", false);
                }
            } else {
                paymentData.put("should_call_add_payment_info", false);
            }
        } else {
            paymentData.put("should_call_add_payment_info", false);
        }
    }

    /**
     * A null request is ignored. Otherwise the new ID is copied to the product, a missing service
     * type is filled from the local request, the files are attached and the response screen opens.
     */
    @Override
    public void onRequestCreated(ConsumerServiceRequest consumerServiceRequest) {
        if (consumerServiceRequest != null) {
            this.consumerProduct.setConsumerServiceRequestID(consumerServiceRequest.getConsumerServiceRequestID());
            if (consumerServiceRequest.getServiceTypeID() == 0) {
                consumerServiceRequest.setServiceTypeID(this.consumerServiceRequest.getServiceTypeID());
            }
            attachFilesToRequest(consumerServiceRequest.getConsumerServiceRequestID());

            gotoRaiseRequestResponse(consumerServiceRequest);
        }
    }

    /**
     * Always asks for the decision matrix. A request that is not yet paid is updated so a payable
     * amount can follow. An already paid one hides the fee row and shows plain confirm text.
     */
    @Override
    public void onAdvanceDetailLoaded(AdvanceDetailResponse response) {
        requestPresenter.fetchDecisionMatrix(consumerServiceRequest, invoiceClaimArguments,
            claimApprovedArguments, consumerProduct);

        isAmountAlreadyPaid = response.isAmountAlreadyPaid();

        if (!isAmountAlreadyPaid) {
            requestPresenter.updateServiceRequest(consumerServiceRequest, invoiceClaimArguments, claimApprovedArguments);
        } else {
            llAdminFee.setVisibility(View.GONE);
            btnConfirmRequest.setText(R.string.confirm_request);
        }
    }

    /**
     * With a payment pending, the new amount is stored and paid at once.
     */
    @Override
    public void onPayableAmountLoaded(ConsumerPayableAmount amount, HashMap<String, Object> data) {
        dismissLoadingDialog();
        if (isPaymentPending) {
            payableAmount = amount;
            isPaymentPending = false;
            startPayment(amount);
        } else {
            // This local variable shadows the field. An unparsable amount is logged and treated as
            // 0. For example, "249.00" shows the confirm-and-pay label, while "0", null or "abc"
            // show plain confirm.
            double payableAmount = 0;
            try {
                payableAmount = amount != null ?
                    Double.parseDouble(Optional.orElse(amount.getAmount(), "0").get()) : 0;
            } catch (NumberFormatException e) {
                Logger.error(e, e.getMessage());
            }

            if (payableAmount != 0) {
                this.payableAmount = amount;
                // The fee row is preferred when an advance fee applies. Otherwise the amount row
                // shows only when upgrade data exists.
                if (isAdvanceFeeApplicable()) {
                    llAdminFee.setVisibility(View.VISIBLE);
                    String paymentDescription = PaymentUtilsKt.getPaymentDescription(context, payableAmount,
                        amount.getGateway(), AppConfigHelper.getCountryId(), amount.getCurrencyCode());
                    tvAdminFee.setText(paymentDescription);
                } else if (upgradeData != null) {
                    llAmountPayable.setVisibility(View.VISIBLE);
                    String paymentDescription = PaymentUtilsKt.getPaymentDescription(context, payableAmount, amount.getGateway(), AppConfigHelper.getCountryId(), amount.getCurrencyCode());
                    tvAmount.setText(paymentDescription);
                }
            }

            btnConfirmRequest.setText(payableAmount == 0 ? R.string.confirm_request : R.string.confirm_n_pay);
        }
    }

    /**
     * Always logs the payment event and clears the urgent flag. The payment IDs go onto the
     * request only when an advance fee applies, and the presenter call is then chosen by service
     * type ID.
     */
    public void submitRequest(String paymentID, String paymentProcessId) {
        trackPaymentEvent(paymentID, paymentProcessId);
        consumerServiceRequest.setIsUrgent(false);

        if (isAdvanceFeeApplicable()) {
            consumerServiceRequest.setPaymentID(paymentID);
            consumerServiceRequest.setPaymentProcessID(paymentProcessId);
        }

        switch (consumerServiceRequest.getServiceTypeID()) {
            case 1:
            case 11:
                submitByServiceType(paymentID, paymentProcessId);
                break;

            case 2:
                // A request with no ID yet is raised as a new carry-in request. Otherwise the
                // existing one is raised normally.
                if (this.consumerServiceRequest.getConsumerServiceRequestID() == 0) {
                    requestPresenter.raiseCarryInRequest(consumerServiceRequest);
                } else {
                    requestPresenter.raiseNormalRequest(consumerServiceRequest);
                }
                break;

            case 3:
            case 5:
            case 6:
            case 7:
                requestPresenter.raiseOnSiteRequest(consumerServiceRequest);
                break;

            case 12:
            case 23:
                // With invoice claim arguments, only those that need no approval lead to a call.
                // With no invoice arguments, only an existing request is raised under claim.
                if (invoiceClaimArguments != null) {
                    if (!invoiceClaimArguments.isClaimApprovalRequired()) {
                        requestPresenter.raiseUnderClaimWithPayment(consumerServiceRequest, invoiceClaimArguments,
                            paymentID, paymentProcessId);
                    }
                } else if (consumerServiceRequest.getConsumerServiceRequestID() != 0) {
                    requestPresenter.raiseUnderClaimRequest(consumerServiceRequest);
                }
                break;

            case 17:
                requestPresenter.raiseUnderClaimWithPayment(consumerServiceRequest, invoiceClaimArguments,
                    paymentID, paymentProcessId);
                break;

            case 25:
                requestPresenter.raiseSelfCourierRequest(consumerServiceRequest, paymentID, paymentProcessId);
                break;

            case 44:
            case 49:
                // Routing receives the upgrade data, the payable amount and the vendor alongside
                // the payment IDs.
                requestPresenter.routeServiceRequest(consumerServiceRequest, upgradeData, paymentID, payableAmount, vendor, paymentProcessId);
                break;

            case 46:
            case 63:
                if (consumerServiceRequest.getServiceTypeID() == 63) {
                    putUpgradeAttributes();
                }
                // A claim that needs no approval, with the flag from setProcessing clear, is
                // raised with the payment. Every other case is raised under claim without payment
                // details.
                if (invoiceClaimArguments != null
                    && !invoiceClaimArguments.isClaimApprovalRequired() && !isClaimRequestFlag) {
                    requestPresenter.raiseUnderClaimWithPayment(consumerServiceRequest, invoiceClaimArguments,
                        paymentID, paymentProcessId);
                } else {
                    requestPresenter.raiseUnderClaimRequest(consumerServiceRequest);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the image viewer with only the "image" attachments. With none, it shows the "not
     * provided" toast.
     */
    @OnClick(R.id.rlIssueImage)
    public void gotoIssueImages() {
        ArrayList<AttachFile> images = null;
        if (this.issueFiles != null && this.issueFiles.size() > 0) {
            images = new ArrayList<>();
            for (AttachFile file : this.issueFiles) {
                if (file.getType().equalsIgnoreCase("image")) {
                    images.add(file);
                }
            }
        }
        if (images != null && images.size() > 0) {
            context.startActivity(IssueImagesActivity.createIntent(context,
                consumerServiceRequest.getConsumerServiceRequestID(),
                images, true, false, consumerProduct.getBrandID()));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * Plays only the first document, using its "local_file_path" entry. With no documents, nothing
     * happens.
     */
    @OnClick(R.id.rlVideoIssue)
    public void gotoIssueVideo() {
        ArrayList<HashMap<String, Object>> updatedFiles = consumerServiceRequest.getDocs();
        if (updatedFiles != null && updatedFiles.size() > 0) {
            startActivity(ShowVideoActivity.createIntent(context,
                (String) updatedFiles.get(0).get("local_file_path")));
        }
    }

    /**
     * The loop keeps overwriting file, so the last audio attachment wins. The claim voice note is
     * used only when there is no audio attachment.
     */
    @OnClick(R.id.rlIssueVoice)
    public void gotoIssueVoice() {
        AttachFile file = null;

        if (this.issueFiles != null && this.issueFiles.size() > 0) {
            for (AttachFile attFile : this.issueFiles) {
                if (attFile.getType().equalsIgnoreCase("audio")) {
                    file = attFile;
                }
            }
        }

        if (file == null) {
            if (invoiceClaimArguments != null
                && invoiceClaimArguments.getDescriptionVoice() != null) {
                file = invoiceClaimArguments.getDescriptionVoice();
            }
        }

        if (file != null) {
            context.startActivity(SpeakIssueActivity.createIntent(context,
                consumerServiceRequest.getConsumerServiceRequestID(),
                file, true, false, false, consumerProduct.getBrandID()));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * Shows the written description in read-only form, or the "not provided" toast when it is
     * empty.
     */
    @OnClick(R.id.rlWriteIssue)
    public void gotoWriteIssues() {
        if (!TextUtils.isEmpty(consumerServiceRequest.getDescription())) {
            context.startActivity(WriteIssueActivity.createIntent(context,
                consumerServiceRequest.getDescription(), true, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * The product and profile sections are filled even without a request. The request sections,
     * fees and API calls need one.
     */
    public void initView() {

        setupToolbar(getString(R.string.review_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        isEmailLoginMode = sessionPrefs.isEmailLogin();

        if (addressFormatter == null) {
            addressFormatter = new AddressFormPresenter(context, sessionPrefs);
        }


        setConsumerProductViews();
        bindProfileViews();
        setImeiOrSerialViews();

        if (consumerServiceRequest != null) {
            setServiceDateViews();
            setServiceAddressViews();
            setDeliveryAddressViews();
            setRequestTypeViews();
            setServiceModeViews();
            setIssueViews();
            setReimbursementViews();


            boolean shouldCallApi = true;

            // When an advance fee applies, an existing request fetches its advance details first,
            // and onAdvanceDetailLoaded then asks for the decision matrix, so it is not asked for
            // again below. A new request is updated straight away.
            if (isAdvanceFeeApplicable()) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setActivityResultListener(this);
                }

                if (consumerServiceRequest != null && consumerServiceRequest.getConsumerServiceRequestID() != 0) {
                    requestPresenter.fetchAdvanceDetail(consumerServiceRequest, claimApprovedArguments);
                    shouldCallApi = false;
                } else {
                    requestPresenter.updateServiceRequest(consumerServiceRequest, invoiceClaimArguments, claimApprovedArguments);
                }

            }

            // Warranty requests also show the upgrade section and ask for the variant update. The
            // claim flag comes from "isClaimRequest", or otherwise from whether a SoldPlan exists.
            if (ListUtilsKt.isWarrantyRequest(consumerServiceRequest)) {
                setUpgradeViews();

                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setActivityResultListener(this);
                }
                SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                boolean isClaim = (boolean) Optional.orElse((Boolean) upgradeData.get("isClaimRequest"), (soldPlan != null)).get();

                requestPresenter.updateRequestVariant((VariantDetails) upgradeData.get("Variant"),
                    soldPlan,
                    consumerServiceRequest, isClaim);
            }

            if (shouldCallApi) {
                requestPresenter.fetchDecisionMatrix(consumerServiceRequest, invoiceClaimArguments,
                    claimApprovedArguments, consumerProduct);
            }

        }

    }

    /**
     * Only successful results with data are handled. For request code 1239 the payment status is
     * processed once, and isPaymentPending then blocks a second handling until
     * onPayableAmountLoaded clears it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode != 1239) {
                dismissLoadingDialog();
            } else if (!isPaymentPending) {
                dismissLoadingDialog();
                //handle payment status
                HashMap<String, Object> metaData = GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra", HashMap.class);

                PaymentUtilsKt.onPaymentStatusCheck(data,
                    () -> onPaymentSuccess(metaData),
                    () -> showPaymentFailure(data));
                isPaymentPending = true;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Detaches the presenter before the base class tears down, so later callbacks no longer reach
     * this view.
     */
    @Override
    public void onDestroy() {
        if (requestPresenter != null) {
            requestPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Arguments are read only after the base view setup, because readArguments and initView write
     * into the bound views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    /**
     * In edit mode invalid input stops here. Changed fields are saved first, and
     * submitConfirmedRequest runs from onConsumerUpdated when the presenter reports the update.
     * Unchanged input is confirmed directly.
     */
    @OnClick(R.id.btnConfirmRequest)
    public void submit() {
        if (isEditMode) {
            HashMap<String, Object> profileData = collectProfileChanges();
            if (profileData == null) {
                return;
            }
            if (!profileData.isEmpty()) {
                requestPresenter.updateConsumerEmail(sessionPrefs.getConsumerId(), profileData);
            } else {
                submitConfirmedRequest();
            }
        } else {
            submitConfirmedRequest();
        }
    }

    /**
     * Flips the mode, updates the button label (blank when labels are hidden), rebinds the profile
     * views and adds or removes the watchers to match.
     */
    @OnClick(R.id.btnEditProfile)
    public void toggleEditMode() {
        isEditMode = !isEditMode;
        btnEditProfile.setSelected(isEditMode);
        btnEditProfile.setText(FeatureFlags.hideButtonLabels ? "" : context.getString(isEditMode
            ? R.string.cancel : R.string.edit));
        bindProfileViews();
        setTextWatchers(isEditMode);
    }

    /**
     * A null amount does nothing. An amount with a payment URL opens the payment link screen.
     * Otherwise a payment map is built, extended by addPaymentInfo, and handed to the payment
     * initializer.
     */
    public void startPayment(ConsumerPayableAmount amount) {
        if (amount == null) {
            return;
        }

        if (!TextUtils.isEmpty(amount.getPaymentUrl())) {
            Intent intent = PaymentLinkActivity.createIntent(context, amount, consumerProduct, 0);
            paymentLinkLauncher.launch(intent);
        } else {
            trackPaymentInitiated(amount);

            HashMap<String, Object> paymentData = PaymentUtilsKt.createPaymentMap(amount);
            paymentData.put("ConsumerID", consumerServiceRequest.getConsumerID());
            paymentData.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            // The request ID is added only once the server has created the request, meaning an ID
            // greater than 0.
            if (consumerServiceRequest.getConsumerServiceRequestID() > 0) {
                paymentData.put("ConsumerServiceRequestID", consumerServiceRequest.getConsumerServiceRequestID());
            }
            paymentData.put("ConsumerProduct", consumerProduct);
            paymentData.put("ServiceTypeId", consumerServiceRequest.getServiceTypeID());
            paymentData.put("PaymentDescription", "Service Request - " + consumerProduct.getConsumerProductName());
            paymentData.put("CountryID", AppConfigHelper.getCountryId());
            paymentData.put("currency", amount.getCurrency());
            if (!TextUtils.isEmpty(amount.getOrderID())) {
                paymentData.put("OrderID", amount.getOrderID());
            }

            paymentData.put("dont_update_payment_status", true);

            addPaymentInfo(paymentData);
            paymentHandler.loadConsumerProfile(paymentData);
        }
    }

    /**
     * Creates the payment initializer with request code 1239, the code onActivityResult checks,
     * and passes it the payable amount request.
     */
    @Override
    public void onCreatePaymentRequest(Flowable<AlrelioResponse<ConsumerPayableAmount>> request) {
        paymentHandler = new CommonPaymentInitializer((BaseActivity) getActivity(), 1239, this);
        paymentHandler.requestPayableAmount(request);
    }


    /**
     * Enables the button as soon as there is any text. The actual email check happens in
     * submitNewEmail.
     */
    private void addEmailWatcher(final TextView et, final Button btnYes) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    disableButton(btnYes);
                } else {
                    enableButton(btnYes);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the failure reason that the payment screen put in the result intent.
     */
    private void showPaymentFailure(Intent data) {
        showToastMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    /**
     * The four profile-field click handlers all just enter edit mode.
     */
    private void onProfileNameClick(View view) {
        toggleEditMode();
    }

    private void onProfileMobileClick(View view) {
        toggleEditMode();
    }

    private void onProfileEmailClick(View view) {
        toggleEditMode();
    }

    private void onProfileAltNoClick(View view) {
        toggleEditMode();
    }

    /**
     * Phone edits go through the same validation as name and email edits.
     */
    private void onPhoneTextChanged(Editable editable) {
        validateProfileInput();
    }

    /**
     * Schedules a local notification for the request when one is given.
     */
    private void shareRequest(ConsumerServiceRequest consumerServiceRequest) {
        if (consumerServiceRequest != null) {
            LocalNotificationUtils.scheduleLocalNotification(appContext, consumerServiceRequest);
        }
    }

    /**
     * Trims the dialog input before validating and sending it.
     */
    private void onEmailDialogConfirm(EditText etInput, View v) {
        submitNewEmail(etInput.getText().toString().trim());
    }

    /**
     * Closing the email dialog in any way dismisses the loading dialog.
     */
    private void onEmailDialogDismiss(DialogInterface dialog) {
        hideProgress();
    }

    /**
     * The presenter uses this to set the claim flag that steers types 46 and 63 in submitRequest
     * and addPaymentInfo.
     */
    @Override
    public void setProcessing(boolean b) {
        isClaimRequestFlag = b;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_service_request, container, false);
    }

    /**
     * Once the consumer is updated, either after profile edits or after the email dialog, the
     * confirmation flow runs again with the new session data.
     */
    @Override
    public void onConsumerUpdated(Consumer consumer) {
        submitConfirmedRequest();
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectConfirmRequestFragment(this);
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    @Override
    public void onPaymentError(String errorMessage, HashMap<String, Object> paymentMetaData) {
        showToastMessage(errorMessage, true);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @OnClick(R.id.btnEditDeliveryAddress)
    public void changeDeliveryAddress() {
        FragmentUtils.replaceFragment(this, AddressFragment.
            newInstance(arguments, true, true), true, "Change Delivery Address");

    }

    @Override
    public void hideProgress() {

        dismissLoadingDialog();
    }

    /**
     * Runs on the AsyncTask executor, off the main thread.
     */
    @Override
    public void shareRequestAsync(ConsumerServiceRequest consumerServiceRequest) {
        AsyncTask.execute(() -> shareRequest(consumerServiceRequest));
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    /**
     * Passes a short length together with the isLong flag to the shared toast helper.
     */
    @Override
    public void showToastMessage(String message, boolean isLong) {
        alrelioToast(message, Toast.LENGTH_SHORT, isLong);
    }
}
