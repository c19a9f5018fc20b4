/*
 * Runs the plan purchase flow for one consumer product from a host activity. startNextVerification
 * works through invoice upload, mirror test and diagnosis, then fetches payment parameters.
 * continueFlow then gets an address or location and submits the selected plans for a payable
 * amount. Server calls go through RequestSubscriber with this object as listener, and replies come
 * back in onSuccess, onFailure or onError keyed by request name. Most replies either re-enter the
 * flow or go to the ActivationListener through onResult. State such as stateCode, zipCode,
 * requiredPaymentParams and the test identifiers fills in step by step, and later steps read what
 * earlier replies stored.
 */
package app.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import analytics.AnalyticsManager;
import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BaseView;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DateFormats;
import app.config.DiagnosisParamsFactory;
import app.config.PlanHelper;
import app.config.RequestSubscriber;
import app.injection2.CommonPaymentInitializer;
import alrelio.consumer.api.ApiResponseListener;
import app.analytics.PaymentCallback;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConfig;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.models.PlanPurchasePriceModel;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanConsumerAddressActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.common.constants.ResponseCodeKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;

/**
 * Acts as the listener for server requests, for the external test and diagnosis SDK callbacks
 * (onComplete) and for the payment initializer's callbacks.
 */
public class PlanPurchasePresenter implements ApiResponseListener, OnCompletionCallback, PaymentCallback {

    // container for activity context
    private final BaseActivity activity;
    /**
     * Receives results under these names: "getRequiredPaymentParams", "custom_group_request",
     * "get_plan_purchase_config", "getPlanPurchaseDetails" and "getPayableAmountForPlan".
     */
    private final ActivationListener callback;
    /**
     * Stays null until startPlanRequest runs, and until then forwardToPlanTask does nothing.
     */
    private CommonPaymentInitializer planPurchaseTask;
    /**
     * Sent as-is as DateOfPurchase and passed to each purchase screen; it stays empty unless
     * setPurchaseDate is called.
     */
    private String purchaseDate = "";
    private ConsumerProduct consumerProduct;
    private PlanGroup planGroup;
    /**
     * Keyed by an Integer; when this is null, continueFlow submits nothing.
     */
    private HashMap<Integer, PlanDetail> selectedPlans;
    private PlanDetail planDetail;
    private RequiredPaymentParams requiredPaymentParams;
    private ArrayList<PlanPurchaseConsumerAddressParams> consumerAddressParams;
    private String productPurchaseCost;
    private String diagnosisUuid;
    private String mirrorTestReferenceId;
    /**
     * Only passed through to the invoice upload screen.
     */
    private boolean purchaseStarted = false;
    /**
     * Worked out once from the constructor's planDetail argument.
     */
    private boolean invoiceRequired;
    /**
     * -1 means no state has been picked; submitPlans sends StateCode only when this is above zero.
     */
    private int stateCode = -1;
    /**
     * Empty means no zip code; while this is empty and stateCode is -1, continueFlow opens the
     * location picker.
     */
    private String zipCode = "";
    /**
     * Set only by a successful result for request code 1001, which lets startNextVerification move
     * past the invoice step.
     */
    boolean invoiceUploaded = false;

    public PlanPurchasePresenter(ConsumerProduct consumerProduct, BaseActivity activity, ActivationListener callback,
                                 PlanGroup planGroup, PlanDetail planDetail) {

        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.planGroup = planGroup;
        this.planDetail = planDetail;
        this.callback = callback;
        invoiceRequired = PlanHelper.hasDeviceInvoicePurchaseField(planDetail);
    }

    /**
     * Checks activity for null so the loading dialog calls can't throw.
     */
    private void showLoading(String message, boolean cancelable) {
        if (activity != null) {
            activity.showLoadingDialog(message, cancelable);
        }
    }

    private void hideLoading() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    /**
     * Hands the collected purchase state to the full-address screen; the animation override must
     * come right after startActivity to take effect.
     */
    private void openFullAddressActivity() {
        activity.startActivity(AddFullAddressDetailsActivity
                .createIntent(activity, requiredPaymentParams, planGroup, planDetail, consumerProduct, productPurchaseCost,
                        mirrorTestReferenceId, diagnosisUuid, purchaseDate));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Used only in special mode and needs consumerAddressParams, which the
     * getRequiredPaymentParamsList reply fills.
     */
    private void openPlanAddressActivity() {
       activity.startActivity(PlanConsumerAddressActivity.newIntent(activity, consumerAddressParams,

                planGroup, planDetail, consumerProduct, productPurchaseCost, mirrorTestReferenceId, diagnosisUuid, purchaseDate));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Builds a new initializer on each call and replaces the old one; the request code goes with
     * it so the payment result can be matched in onActivityResult.
     */
    public void startPlanRequest(HashMap<String, Object> data, int requestCode) {
        planPurchaseTask = new CommonPaymentInitializer(activity, requestCode, this);
        planPurchaseTask
                .requestPayableAmount(activity.getBaseActivityComponent().getRemoteDataSource().getPayableAmount(data));
    }

    /**
     * Adds its entries to the caller's map when one is given. With stateCode at -1 or 0, StateCode
     * is left out, while Zipcode is always sent, even when empty.
     */
    public void submitPlans(ArrayList<PlanDetail> planDetails, int countryId, HashMap<String, Object> extras) {
        if (extras == null)
            extras = new HashMap<>();
        extras.put("ConsumerID", activity.sessionComponent.getConsumerId());
        extras.put("PlanArray", planDetails);
        extras.put("action", "update");
        extras.put("Zipcode", zipCode);
        extras.put("CountryID", countryId);
        if (stateCode > 0)
            extras.put("StateCode", stateCode);

        showLoading(activity.getString(R.string.processing), false);

        // 1234 must match the payment branch in onActivityResult.
        startPlanRequest(extras, 1234);
    }

    public void fetchPurchaseConfig(int countryId, int planId, int productSubCategoryId) {
        if (activity == null)
            return;
        showLoading(activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", countryId);
        params.put("LanguageID", countryId);
        params.put("PlanID", planId);
        params.put("ProductSubCategoryID", productSubCategoryId);

        // The reply arrives in onSuccess as "get_plan_purchase_config"; on error or failure only
        // the loading dialog is hidden.
        RequestSubscriber.subscribeRequest("get_plan_purchase_config", activity.getBaseActivityComponent()
                .getRemoteDataSource().getPlanPurchaseConfig(params), activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Prices a single plan: PlanArray holds exactly one PlanID/PlanPriceID pair, and the address
     * fields are merged into a new map.
     */
    public void fetchPurchaseDetails(PlanDetail planDetails, ConsumerAddress consumerAddress,
                                     ArrayList<PlanPurchaseConsumerAddressParams> consumerAddressParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", planDetails.getCountryID());
        params.put("Zipcode", consumerAddress.getZipcode());
        params.put("CurrencyID", planDetails.getCurrencyID());
        params.put("app", activity.getString(R.string.rest_client_app_name));
        params.put("TaxationType", planDetails.getPlanConfig().getTaxationType());
        params.put("Address", AppHelper.fillAddressParams(consumerAddressParams, consumerAddress, new HashMap<>()));

        HashMap<String, Object> planIdPlanPrice = new HashMap<>();
        planIdPlanPrice.put("PlanID", planDetails.getPlanID());
        planIdPlanPrice.put("PlanPriceID", planDetails.getPlanPriceID());
        ArrayList<HashMap<String, Object>> plansToPurchase = new ArrayList<>();
        plansToPurchase.add(planIdPlanPrice);
        params.put("PlanArray", plansToPurchase);

        showLoading(activity.getString(R.string.processing), false);
        // Both the success and failure replies reach the listener as "getPlanPurchaseDetails",
        // with is_plan_purchase_detail_failed telling them apart.
        RequestSubscriber.subscribeRequest("getPlanPurchaseDetails", activity.getBaseActivityComponent()
                .getRemoteDataSource()
                .getPlanPurchaseDetails(params), activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Its reply stores requiredPaymentParams and then continues the flow, unless the group is
     * custom.
     */
    public void fetchRequiredPaymentParams() {
        showLoading(activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", planDetail.getCountryID());

        // The mirror test reference is sent only once a test has produced one.
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }

        RequestSubscriber.subscribeRequest("getRequiredPaymentParams", activity.getBaseActivityComponent()
                .getRemoteDataSource()
                .getRequiredPaymentParams(params), activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Used in special mode when the plan needs a consumer address; its reply fills
     * consumerAddressParams.
     */
    public void fetchRequiredPaymentParamsList() {
        showLoading(activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", planDetail.getCountryID());

        RequestSubscriber.subscribeRequest("getRequiredPaymentParamsList", activity.getBaseActivityComponent()
                .getRemoteDataSource()
                .getRequiredPaymentParamsList(params), activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Returns the zip code when one is set. Otherwise it looks up the state name for stateCode in
     * requiredPaymentParams, so zipCode "" with stateCode 5 gives the name stored for code 5. With
     * neither set, it returns an empty string.
     */
    public String resolveZipCode()
    {
        if(!TextUtils.isEmpty(zipCode))
            return zipCode;

        // This local shadows the field, so the lookup result is never saved.
        String zipCode="";
       if(stateCode!=-1)
           zipCode=PlanHelper.getStateNameByCode(requiredPaymentParams, stateCode);
        return zipCode;
    }

    /**
     * Chooses the next step in a fixed order: address list, full address, location picker, then
     * plan submission. It returns early if the activity is closing.
     */
    public void continueFlow() {
        if (activity.isFinishing()) {
            return;
        }

      // This check must come before the next one, because both branches need the same address
      // field and only special mode picks the list screen.
      if (BottomSheetUtils.isSpecialMode() && PlanHelper.hasConsumerAddressPurchaseField(planDetail)) {
            openPlanAddressActivity();
        } else if (PlanHelper.hasConsumerAddressPurchaseField(planDetail)) {
                openFullAddressActivity();
        } else if (stateCode == -1 && TextUtils.isEmpty(zipCode)) {
            // Setting the plan's country ID as the location type lets the picker choose between
            // states and zip codes.
            SelectLocationFragment sf = new SelectLocationFragment();
            sf.setPaymentParams(requiredPaymentParams);
            sf.setLocationType(planDetail.getCountryID());
            sf.showSafely(activity.getSupportFragmentManager(), "select location");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // Custom groups submit nothing here, but the listener below is still told, with an
            // empty map.
            if (!isCustomGroup()) {
                if (selectedPlans != null) {
                    // An empty selection shows a toast and submits nothing, yet onResult still
                    // fires below with empty params.
                    if (selectedPlans.size() == 0) {
                        showToast(activity.getString(R.string.please_select_plan_proceed), true);
                    } else {
                        ArrayList<PlanDetail> planDetails = new ArrayList<>(selectedPlans.values());
                        // Stores the live values view of the map, not the copied list.
                        params.put("selected_plans", selectedPlans.values());
                        submitPlansForCountry(planDetails, planDetail.getCountryID());
                    }
                }
            }
            callback.onResult("getRequiredPaymentParams", params);
        }
    }

    public void submitPlansForCountry(ArrayList<PlanDetail> planDetails, int countryId) {
        submitPlans(planDetails, countryId, null);
    }

    /**
     * requestType 3 comes from the mirror test assistant and 7 from diagnosis; other types are
     * ignored. On success both identifiers are stored and startNextVerification runs again, and
     * since the identifier it checks is now set, that step is skipped.
     */
    @Override
    public void onComplete(int resultCode, final String result, final String resultObj, HashMap<String, Object> params, Bundle bundle, int requestType) {
        if (requestType == 3) {
            // For the mirror test, success needs a non-empty resultObj, which becomes the mirror
            // test reference.
            if (resultCode == ResponseCodeKt.SUCCESS_CODE && !TextUtils.isEmpty(resultObj)) {
                diagnosisUuid = result;
                mirrorTestReferenceId = resultObj;
                startNextVerification();
            } else {
                AppHelper.showMessageBottomSheet(activity.bottomSheet, activity, activity.getString(R.string.functional_test_failed), false, activity.getString(R.string.okay), null, true);
            }
        } else if (requestType == 7) {
            // For diagnosis, params must also exist and not be marked skipped, and result must be
            // non-empty before it is stored as the diagnosis UUID.
            if (resultCode == ResponseCodeKt.SUCCESS_CODE && params != null && !ResponseCodeKt.isResultSkipped(params) && !TextUtils.isEmpty(result)) {
                diagnosisUuid = result;
                mirrorTestReferenceId = resultObj;
                startNextVerification();
            } else {
                AppHelper.showMessageBottomSheet(activity.bottomSheet, activity, activity.getString(R.string.functional_test_failed), false, activity.getString(R.string.okay), null, true);
            }
        }
    }

    /**
     * The loading dialog is hidden first for every request, including ones that have no case
     * below.
     */
    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> params) {
        hideLoading();
        switch (requestName) {
            case "getRequiredPaymentParams":
            case "getRequiredPaymentParamsList":
            case "checkEligibility":
                showToast(activity.getString(R.string.something_went_wrong), true);
                break;
            // Sends a failure flag instead of a toast so the listener can update its own price
            // screen.
            case "getPlanPurchaseDetails":
                HashMap<String, Object> map = new HashMap<>();
                map.put("is_plan_purchase_detail_failed", true);
                callback.onResult("getPlanPurchaseDetails", map);
                break;
            default:
                break;

        }
    }

    /**
     * Same as onError except for checkEligibility, which gets no toast here.
     */
    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoading();
        switch (requestName) {
            case "getRequiredPaymentParams":
            case "getRequiredPaymentParamsList":
                showToast(activity.getString(R.string.something_went_wrong), true);
                break;
            case "getPlanPurchaseDetails":
                HashMap<String, Object> map = new HashMap<>();
                map.put("is_plan_purchase_detail_failed", true);
                callback.onResult("getPlanPurchaseDetails", map);
                break;
        }
    }

    @Override
    public void onSessionExpired() {
        // Forwards only when the activity is still alive and implements BaseView.
        if (activity != null && !activity.isFinishing() && activity instanceof BaseView) {
            ((BaseView) activity).accessTokenExpired();
        }
    }

    /**
     * Each case casts response.getData() to the model that its request returns; the cast fails if
     * the server returns another type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoading();
        switch (requestName) {
            case "getRequiredPaymentParams":
                requiredPaymentParams = (RequiredPaymentParams) response.getData();

                // Custom groups hand control to the listener with the request params and skip
                // continueFlow.
                if (isCustomGroup()) {
                    callback.onResult("custom_group_request", params);
                } else {
                    continueFlow();
                }
                break;
            case "get_plan_purchase_config":
                PlanPurchaseConfig config = (PlanPurchaseConfig) response.getData();
                // The request was sent with null extras, so a new map is created to carry the
                // config.
                if (params == null)
                    params = new HashMap<>();
                params.put("plan_purchase_config", config);
                callback.onResult("get_plan_purchase_config", params);
                break;
            case "getRequiredPaymentParamsList":
                consumerAddressParams = (ArrayList<PlanPurchaseConsumerAddressParams>) response.getData();
                continueFlow();
                break;

            case "getPlanPurchaseDetails":
                HashMap<String, Object> map = new HashMap<>();
                map.put("plan_price_details", (PlanPurchasePriceModel) response.getData());
                map.put("is_plan_purchase_detail_failed", false);
                callback.onResult("getPlanPurchaseDetails", map);
                break;
        }
    }

    /**
     * Builds the payable-amount params and sends them to the listener. Country, currency and plan
     * name come from the group's first plan when one exists, else from planDetail, which gives no
     * plan name. For example, countryId 0 or currencyId 0 is left out.
     */
    public void fillPayableAmountParams(ConsumerPayableAmount paramsIn, HashMap<String, Object> params) {
        String currencyCode = "";
        int currencyId = 0;
        int countryId = 0;
        String planName="";
        if (planGroup != null && planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {
            countryId = planGroup.getPlanObject().get(0).getCountryID();
            if (planGroup.getPlanObject().get(0).getCurrencyID() != null) {
                currencyId = planGroup.getPlanObject().get(0).getCurrencyID();
            }
            currencyCode = planGroup.getPlanObject().get(0).getCurrencyCode();
            // The plan header is used as the name when present, otherwise the plan name.
            if (planGroup.getPlanObject().get(0).getPlanHeader() != null)
                planName = planGroup.getPlanObject().get(0).getPlanHeader();
            else planName = planGroup.getPlanObject().get(0).getPlanName();
        } else if (planDetail != null) {
            countryId = planDetail.getCountryID();
            if (planDetail.getCurrencyID() != null) {
                currencyId = planDetail.getCurrencyID();
            }
            currencyCode = planDetail.getCurrencyCode();
        }


        if (countryId != 0) {
            params.put("CountryID", countryId);
        }

        if (currencyId != 0) {
            params.put("CurrencyID", currencyId);
        }

        // The currency code is sent only when it is exactly three characters long.
        if (!TextUtils.isEmpty(currencyCode) && currencyCode != null && currencyCode.length() == 3) {
            params.put("CurrencyCode", currencyCode);
        }

        params.put("ConsumerID", consumerProduct.getConsumerID());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("planName", planName);
        params.put("DateOfPurchase", purchaseDate);
        // The activation date is the device's current time, formatted with milliseconds and a zone
        // offset.
        params.put("DateOfActivation", DateFormats.format(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ",activity));
        params.put("ConsumerProduct", consumerProduct);

        params.put("Status", 1);

        params.put("planGroup", planGroup);
        params.put("StateCode", stateCode);
        params.put("Zipcode", zipCode);

        // Fills "currency" only when the caller has not already set a non-empty value.
        if (TextUtils.isEmpty((String) params.get("currency"))) {
            params.put("currency", currencyCode);
        }

        params.put("ProductPurchaseCost", productPurchaseCost);
        if (!TextUtils.isEmpty(mirrorTestReferenceId))
            params.put("MirrorTestReferenceId", mirrorTestReferenceId);

        if (!TextUtils.isEmpty(diagnosisUuid)) {
            params.put("diagnosisUUID", diagnosisUuid);
        }

        callback.onResult("getPayableAmountForPlan", params);
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled invoice upload.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 1001 is the invoice upload started in startNextVerification; marking it done lets
            // the chain go on to the next check.
            if (requestCode == 1001) {
                // invoice uploaded
                invoiceUploaded = true;
                startNextVerification();

            } else if (requestCode == 1234) {
                // Lets the shared payment utility decide from the intent which of the two handlers
                // runs.
                PaymentUtilsKt.onPaymentStatusCheck(data,
                        () -> handlePaymentSuccess(data),
                        () -> handlePaymentFailure(data)
                );

            }

        }
    }

    /**
     * Does nothing without params or an event name. Sources 3 and 7 match the test and diagnosis
     * request types, so their events are tagged with the plan purchase origin.
     */
    @Override
    public void sendAnalyticsEvent(String event, HashMap<String, Object> params, int source) {
        if (params != null && !TextUtils.isEmpty(event)) {
            if (source == 3 || source == 7) {
                params.put("origin", "Plan Purchase");
            }

            AnalyticsManager.addProductParams(params, consumerProduct);
            activity.preferenceStore.logEvent(params, event);
        }
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
        activity.accessTokenExpired();
    }

    /**
     * Runs the first check still outstanding: invoice, mirror test, diagnosis, then the
     * payment-parameter fetch. Each step's result callback calls this again, so each call moves
     * the chain forward one step.
     */
    public void startNextVerification() {
        if (invoiceRequired && !invoiceUploaded) {
            // This local list holds only the current plan and shadows the selectedPlans field.
            ArrayList<PlanDetail> selectedPlans = new ArrayList<>();
            selectedPlans.add(planDetail);
            activity.startActivityForResult(UploadInvoiceActivity.
                    newIntentWithPlanDetails(16, activity, consumerProduct,
                            selectedPlans, purchaseDate, purchaseStarted), 1001);
        } else if (PlanHelper.isMirrorTestPlan(planDetail) && TextUtils.isEmpty(mirrorTestReferenceId)) {
            startTestAssistant();
        }else if (PlanHelper.isOtherDiagnosticCombination(planDetail) && TextUtils.isEmpty(diagnosisUuid)) {
            startDiagnosisAssistance();
        } else  if(BottomSheetUtils.isSpecialMode() && PlanHelper.hasConsumerAddressPurchaseField(planDetail)) {
            fetchRequiredPaymentParamsList();
        }
        else {
            fetchRequiredPaymentParams();
        }
    }

    /**
     * Starts a required diagnosis for the plan's tests; the result comes back in onComplete with
     * request type 7.
     */
    private void startDiagnosisAssistance() {
        DiagnosisFeatureParameter diagnoseFeatureParameter = DiagnosisParamsFactory.
                createDiagnosisParams(activity.sessionComponent, PlanHelper.getDiagnosticTests(planDetail),
                        true, false, activity, 0);
        diagnoseFeatureParameter.setDiagnosisSource(0);
        diagnoseFeatureParameter.setMandatory(true);
        AlrelioApp.getDiagnosisAlrelio(activity.getApplicationContext())
                .startDiagnosisAssistance(activity, 1, diagnoseFeatureParameter, null, this, 7);
    }

    /**
     * The result comes back in onComplete with request type 3; the flag set here asks the SDK to
     * push its result on to diagnosis.
     */
    private void startTestAssistant() {
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParams(
                activity.sessionComponent, activity);
        params.setShouldPushToDiagnosis(true);

        AlrelioApp.getMirrorTestAlrelio(activity.getApplicationContext())
                .startAlrelioTestAssistant(activity, params, this, 3);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * A null or empty message shows nothing, so a payment failure without a reason stays silent.
     */
    public void showToast(String message, boolean isFailure) {
        if (!TextUtils.isEmpty(message)) {
            activity.alrelioToast(message, 0, isFailure);
        }
    }

    /**
     * Calling equalsIgnoreCase on the literal makes a null group type count as not custom.
     */
    private boolean isCustomGroup() {
        return "Custom".equalsIgnoreCase(planGroup.getGroupPlanType());
    }

    private void handlePaymentSuccess(Intent data) {
        // Reads the purchase map that the payment screen put under "hashmap_extra" and navigates
        // from it.
        PlanHelper.navigateAfterPurchase(GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra", HashMap.class), activity);
    }

    private void handlePaymentFailure(Intent data) {
        showToast(data.getStringExtra("payment_failure_reason"), true);

    }

    /**
     * The fetched amount is not used; only the params are completed and sent to the listener.
     */
    @Override
    public void onPayableAmountFetched(ConsumerPayableAmount amount, HashMap<String, Object> paramsIn) {
        this.fillPayableAmountParams(amount, paramsIn);
    }

    /**
     * Shows the given string as a failure toast.
     */
    @Override
    public void onPaymentError(String amount, HashMap<String, Object> params) {
        this.showToast(amount, true);
    }

    /**
     * Runs when any subscription ends, so the loading dialog is hidden whatever the outcome.
     */
    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable subscriber) {
        hideLoading();
    }

    public void setSelectedPlans(HashMap<Integer, PlanDetail> selectedPlans) {
        this.selectedPlans = selectedPlans;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setPurchaseStarted(boolean purchaseStarted) {
        this.purchaseStarted = purchaseStarted;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setDiagnosisUuid(String diagnosisUuid) {
        this.diagnosisUuid = diagnosisUuid;
    }

    public void setProductPurchaseCost(String productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    public void setMirrorTestReferenceId(String mirrorTestReferenceId) {
        this.mirrorTestReferenceId = mirrorTestReferenceId;
    }

    public void setPlanDetail(PlanDetail planDetail) {
        this.planDetail = planDetail;
    }


    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Logs the reviewed-plan event from planDetail and consumerProduct, which must both be set.
     */
    public void trackPlanReviewed(HashMap<String, String> map, String stateOrZip) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_name", planDetail.getPlanDisplayName());
        bundle.putString("plan_type", planDetail.getPlanType());
        bundle.putString("plan_validity", planDetail.getPlanValidity());
        bundle.putString("brand", consumerProduct.getBrandName());
        bundle.putInt("consumer_product_id", consumerProduct.getConsumerProductID());
        bundle.putString("state_or_zip", stateOrZip);
        activity.preferenceStore.logBundleEvent(bundle, "plan_sales_purchase_reviewed", map);
    }

    /**
     * Stores the picked location, then calls continueFlow again, which now goes past the picker.
     */
    public void onLocationSelected(int code, String zipcode) {
        stateCode = code;
        zipCode = zipcode;
        continueFlow();
    }

    /**
     * Does nothing until startPlanRequest has created the initializer.
     */
    public void forwardToPlanTask(HashMap<String, Object> payableParams) {
        if (planPurchaseTask != null)
            planPurchaseTask.loadConsumerProfile(payableParams);
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getStateCode() {
        return stateCode;
    }
}
