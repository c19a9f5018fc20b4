/*
 * The screen creates the handler and calls onDeviceCheckResult, which either asks for device
 * details or enters proceedActivation. That method starts one missing step at a time: the IBAN
 * screen, the mirror test, or the diagnosis. The test results come back through onComplete, which
 * stores the ids and calls proceedActivation again, until a sold plan is created or the plans are
 * activated. Every server request carries a name that onSuccess switches on. Payment runs
 * purchaseDevicePlans, then requestRequiredPaymentParams, then continuePayment, with the location
 * picker and onStateSelected in between when needed, and ends in onPayableAmountFetched. Both
 * flows share the ids, the product and the plan groups held in the fields.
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
import java.util.List;

import analytics.AnalyticsManager;
import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BaseView;
import app.config.AppHelper;
import app.config.DateFormats;
import app.config.DiagnosisParamsFactory;
import app.config.PlanHelper;
import app.config.PlanUtils;
import app.config.RequestSubscriber;
import app.injection2.CommonPaymentInitializer;
import alrelio.consumer.api.ApiResponseListener;
import app.analytics.PaymentCallback;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.common.constants.ResponseCodeKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;

/**
 * Runs a plan activation for the screens that start one: the bank account (IBAN), mirror test and
 * diagnosis steps the plans ask for, then the sold plan creation or the activation itself, and
 * the payment when a plan has to be paid for. Each finished step is reported to the
 * {@link ActivationListener} under the name of the request that ended it.
 */
public class PlanActivationHandler implements ApiResponseListener, OnCompletionCallback, PaymentCallback {

    /**
     * Handed to CommonPaymentInitializer; onPaymentActivityResult acts only on results carrying
     * this code.
     */
    private static final int REQUEST_PAYMENT = 1234;

    private final BaseActivity activity;
    private final ActivationListener listener;
    /**
     * Serves as the request code of the IBAN screen and is passed on to the IBAN and
     * activation-success screens.
     */
    private final int listenerId;
    private ConsumerProduct consumerProduct;
    /**
     * Always a private copy, never null: the constructor and purchaseDevicePlans both turn null
     * into an empty list.
     */
    private ArrayList<PlanGroup> planGroups;
    private String dateOfPurchase;
    private double productPurchaseCost;
    /**
     * The flow name the screen was opened with; handed on to the IBAN screen.
     */
    private String flow;
    /**
     * Sent as "IBAN" by activatePlans; once it is non-empty, proceedActivation no longer opens the
     * IBAN screen.
     */
    private String accountNumber;
    private String mirrorTestReferenceId;
    private String diagnosisUuid;
    private RequiredPaymentParams requiredPaymentParams;
    /**
     * Set by requestRequiredPaymentParams; when non-null, its SoldPlanID goes into the
     * payable-amount request and the SoldPlan itself into the payment extras.
     */
    private SoldPlan soldPlanToPay;
    /**
     * -1 means no state has been chosen yet.
     */
    private int stateCode = -1;
    /**
     * Together with stateCode -1, an empty zipCode means no location has been picked, which
     * continuePayment checks before showing the picker.
     */
    private String zipCode = "";
    /**
     * Kept so that fillPayableAmountParams hands the extras to the same task that requested the
     * amount.
     */
    private CommonPaymentInitializer paymentTask;

    public PlanActivationHandler(ConsumerProduct consumerProduct, BaseActivity activity, List<PlanGroup> planGroups,
                                 String dateOfPurchase, double productPurchaseCost, int listenerId,
                                 ActivationListener listener) {
        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.planGroups = planGroups == null ? new ArrayList<>() : new ArrayList<>(planGroups);
        // A null date becomes an empty string, so the requests send "" rather than null.
        this.dateOfPurchase = dateOfPurchase == null ? "" : dateOfPurchase;
        this.productPurchaseCost = productPurchaseCost;
        this.listenerId = listenerId;
        this.listener = listener;
    }

    public void setProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase == null ? "" : dateOfPurchase;
    }

    public void setProductCost(double productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    /**
     * Stores the flow field, which proceedActivation passes on to IBanNumberActivity; the account
     * number itself is set with setAccountNumber.
     */
    public void setBankAccountNumber(String flow) {
        this.flow = flow;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setMirrorTestId(String mirrorTestReferenceId) {
        this.mirrorTestReferenceId = mirrorTestReferenceId;
    }

    public void setDiagnosisUuid(String diagnosisUuid) {
        this.diagnosisUuid = diagnosisUuid;
    }

    /**
     * Forgets the results of an earlier mirror test or diagnosis, so the next activation runs them
     * again.
     */
    public void clearMirrorTestIds() {
        // Both are cleared together, as a mirror-test result in onComplete sets both.
        mirrorTestReferenceId = null;
        diagnosisUuid = null;
    }

    private void notifyListener(String tag, HashMap<String, Object> data) {
        // Without a listener, the steps still run but nothing is reported.
        if (listener != null) {
            listener.onResult(tag, data);
        }
    }

    private void showLoading() {
        // No dialog is shown on an activity that is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.showLoadingDialog(activity.getString(R.string.processing), false);
        }
    }

    private void hideLoading() {
        // Dismisses without the finishing check, so a dialog shown earlier is not left open.
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    public void showErrorDialog(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppHelper.showMessageBottomSheet(activity.bottomSheet, activity,
                TextUtils.isEmpty(message) ? activity.getString(R.string.something_went_wrong) : message,
                false, activity.getString(R.string.okay), null, true);
    }

    private void showToast(String message, boolean isError) {
        // A null or empty message shows no toast, e.g. a payment failure that carries no reason.
        if (activity != null && !TextUtils.isEmpty(message)) {
            activity.alrelioToast(message, 0, isError);
        }
    }

    // Activation

    /**
     * Called once the screen knows whether the device is ready. Without a product (or one the
     * server has no id for) the screen is asked for the device's details first; otherwise a new
     * plan is created at once when asked for, and the activation steps run in any other case.
     */
    public void onDeviceCheckResult(boolean shouldAddPlan) {
        // An id of 0 counts as unknown: the listener gets the plan groups under
        // "ask_device_additional_detail" and no further step runs.
        if (consumerProduct == null || consumerProduct.getConsumerProductID() == 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("planGroups", planGroups);
            notifyListener("ask_device_additional_detail", data);
            return;
        }
        // shouldAddPlan alone does not create a plan; without a creatable plan the flow goes to
        // proceedActivation instead.
        if (shouldAddPlan && PlanUtils.hasCreatablePlan(planGroups)) {
            // filterPlans keeps only the plans that allow creation, and createSoldPlan then uses
            // the first of them.
            createSoldPlan(consumerProduct, PlanHelper.filterPlans(planGroups, PlanDetail::isAllowPlanCreation), dateOfPurchase);
        } else {
            proceedActivation();
        }
    }

    /**
     * Runs the next step the plans still need, in a fixed order: the bank account, the mirror
     * test, other diagnostics, and then the activation. Each step comes back here once its result
     * is stored, so a step is skipped only when its value is already set.
     */
    public void proceedActivation() {
        // Every step opens a screen or sends a request through the activity, so nothing runs once
        // it is gone or closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (PlanUtils.isIbanRequiredForGroups(planGroups) && TextUtils.isEmpty(accountNumber)) {
            // The IBAN screen receives the ids gathered so far, and listenerId is its request
            // code.
            activity.startActivityForResult(IBanNumberActivity.newIntent(activity, consumerProduct, planGroups,
                    dateOfPurchase, productPurchaseCost, listenerId, flow, mirrorTestReferenceId, diagnosisUuid),
                    listenerId);
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        } else if (PlanUtils.isOnlyMirrorTestRequiredForGroups(planGroups) && TextUtils.isEmpty(mirrorTestReferenceId)) {
            startMirrorTest();
        } else if (PlanUtils.isDiagnosticsRequiredForGroups(planGroups)
                && !PlanUtils.isOnlyMirrorTestRequiredForGroups(planGroups) && TextUtils.isEmpty(diagnosisUuid)) {
            startDiagnosis();
        } else if (PlanUtils.hasCreatablePlan(planGroups)) {
            createSoldPlan(consumerProduct, PlanHelper.filterPlans(planGroups, PlanDetail::isAllowPlanCreation), dateOfPurchase);
        } else {
            activatePlans();
        }
    }

    /**
     * Sends the activation codes of every plan with the values gathered by the earlier steps.
     * Zero cost and empty ids are left out.
     */
    private void activatePlans() {
        // activity is used here without a null check; the only caller, proceedActivation, has
        // already returned when it is null or finishing.
        if (consumerProduct == null) {
            showToast(activity.getString(R.string.something_went_wrong), true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", activity.sessionComponent.getConsumerId());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("Status", 1);
        params.put("DateOfPurchase", dateOfPurchase);
        params.put("ActivationCodes", new ArrayList<>(PlanUtils.getActivationCodesOfGroups(planGroups)));
        if (productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            // MirrorTestResult 1 is sent only together with a reference id.
            params.put("MirrorTestResult", 1);
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            params.put("DiagnosisUUID", diagnosisUuid);
        }
        if (!TextUtils.isEmpty(accountNumber)) {
            params.put("IBAN", accountNumber);
        }
        showLoading();
        // The request name does two jobs: it tags the request, and onSuccess switches on it, so it
        // must match the case label there.
        RequestSubscriber.subscribeRequest("verifyAndActivatePlans", activity.getBaseActivityComponent()
                .getRemoteDataSource().verifyAndActivatePlans(params),
                activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Creates a sold plan for the first plan of the list; the result is reported as
     * "createSoldPlan" with the plan and the sold plan.
     */
    public void createSoldPlan(ConsumerProduct consumerProduct, List<PlanDetail> planDetails, String dateOfPurchase) {
        // A null product or an empty plan list ends in the generic toast, and no request is sent.
        if (consumerProduct == null || planDetails == null || planDetails.isEmpty()) {
            showToast(activity.getString(R.string.something_went_wrong), true);
            return;
        }
        PlanDetail planDetail = planDetails.get(0);
        // The extras travel with the request and come back as params in onSuccess, where the sold
        // plan is added to them before they are reported.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("planDetail", planDetail);
        extras.put("ConsumerProduct", consumerProduct);

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", activity.sessionComponent.getConsumerId());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("PlanID", planDetail.getPlanID());
        params.put("FirstName", activity.sessionComponent.getString("ConsumerName"));
        params.put("EmailID", activity.sessionComponent.getString("ConsumerEmail"));
        params.put("MobileNo", activity.sessionComponent.getMobileNumber());
        // DateOfPurchase is today's date; the device's own purchase date goes under
        // DeviceDateOfPurchase.
        params.put("DateOfPurchase", DateFormats.getCurrentDate(activity));
        params.put("DeviceDateOfPurchase", dateOfPurchase);
        params.put("Status", 1);
        params.put("Source", activity.getString(R.string.rest_client_app_name));

        showLoading();
        RequestSubscriber.subscribeRequest("createSoldPlan", activity.getBaseActivityComponent()
                .getRemoteDataSource().createSoldPlan(params),
                activity.getBaseActivityComponent().getSchedulerProvider(), this, extras);
    }

    /**
     * Asks the server whether the plan can be bought for the device with this purchase date and
     * cost. The answer is reported as "checkEligibility" under "purchase_eligibility"; with
     * proceedIfAllowed an allowed answer also continues the activation.
     */
    public void checkEligibility(PlanDetail planDetail, String dateOfPurchase, boolean isVoucher,
                                 boolean proceedIfAllowed, double productPurchaseCost) {
        if (planDetail == null) {
            return;
        }
        // Stored so that a later activation or payment uses the same date.
        setDateOfPurchase(dateOfPurchase);
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlanID", planDetail.getPlanID());
        // The flag chooses the key: with isVoucher true only DateOfPurchaseOfVoucher is sent.
        params.put(isVoucher ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("getStatusMessage", true);
        if (consumerProduct != null) {
            params.put("ProductUniqueID", consumerProduct.getProductUniqueID());
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        }
        params.put("ConsumerID", activity.sessionComponent.getConsumerId());
        // The cost is sent only when it is positive, whereas activatePlans sends any cost other
        // than zero.
        if (productPurchaseCost > 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        HashMap<String, Object> extras = new HashMap<>();
        // Read back in onSuccess to decide whether an allowed answer continues the activation.
        extras.put("proceed", proceedIfAllowed);
        showLoading();
        RequestSubscriber.subscribeRequest("checkEligibility", activity.getBaseActivityComponent()
                .getRemoteDataSource().checkEligibility(params),
                activity.getBaseActivityComponent().getSchedulerProvider(), this, extras);
    }

    /**
     * Opens the screen that confirms the activated plans.
     */
    public void showPurchaseSuccess() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ArrayList<PlanDetail> planDetails = new ArrayList<>(PlanUtils.getAllPlanDetails(planGroups));
        activity.startActivity(PlanActivatedActivity.createIntent(activity, planGroups, planDetails, consumerProduct,
                listenerId, false, false, null, 0, null, false));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        // The calling activity is finished, so any later proceedActivation on this handler returns
        // at once.
        activity.finish();
    }

    // Purchase

    /**
     * Starts paying for the plans of the groups: the payment parameters of the country first,
     * then the location when it is needed, then the payable amount.
     */
    public void purchaseDevicePlans(int consumerId, ConsumerProduct consumerProduct, String dateOfPurchase,
                                    List<PlanGroup> planGroups, double productPurchaseCost) {
        // This replaces the product, groups, date and cost, but keeps the IBAN, the test ids and
        // any location already picked.
        this.consumerProduct = consumerProduct;
        this.planGroups = planGroups == null ? new ArrayList<>() : new ArrayList<>(planGroups);
        setDateOfPurchase(dateOfPurchase);
        this.productPurchaseCost = productPurchaseCost;
        this.soldPlanToPay = null;
        requestRequiredPaymentParams(null);
    }

    /**
     * Fetches the payment parameters of the plans' country. A sold plan given here is the one
     * being paid for.
     */
    public void requestRequiredPaymentParams(SoldPlan soldPlan) {
        // null when new plans are being bought rather than an existing sold plan.
        this.soldPlanToPay = soldPlan;
        // The country comes from the first plan; with no plan, CountryID is left out.
        PlanDetail planDetail = PlanHelper.getFirstPlanDetail(planGroups);
        HashMap<String, Object> params = new HashMap<>();
        if (planDetail != null) {
            params.put("CountryID", planDetail.getCountryID());
        }
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        showLoading();
        // The reply is handled in onSuccess under "getRequiredPaymentParams", which stores it and
        // calls continuePayment.
        RequestSubscriber.subscribeRequest("getRequiredPaymentParams", activity.getBaseActivityComponent()
                .getRemoteDataSource().getRequiredPaymentParams(params),
                activity.getBaseActivityComponent().getSchedulerProvider(), this, null);
    }

    /**
     * Picks the location when the payment needs one and none is chosen yet; otherwise asks for
     * the payable amount.
     */
    private void continuePayment() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PlanDetail planDetail = PlanHelper.getFirstPlanDetail(planGroups);
        // The picker shows only when no state and no zip are chosen and the server listed states.
        // onStateSelected(null, null) gives stateCode -1 and zipCode "", so the picker opens
        // again.
        if (stateCode == -1 && TextUtils.isEmpty(zipCode) && requiredPaymentParams != null
                && requiredPaymentParams.getStates() != null && !requiredPaymentParams.getStates().isEmpty()) {
            SelectLocationFragment sf = new SelectLocationFragment();
            sf.setPaymentParams(requiredPaymentParams);
            if (planDetail != null) {
                sf.setLocationType(planDetail.getCountryID());
            }
            // The payment resumes only when onStateSelected is called.
            sf.showSafely(activity.getSupportFragmentManager(), "select location");
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerID", activity.sessionComponent.getConsumerId());
        if (consumerProduct != null) {
            data.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        }
        ArrayList<Integer> planIds = new ArrayList<>(PlanHelper.getPlanIds(planGroups));
        data.put("PlanArray", planIds);
        if (soldPlanToPay != null) {
            data.put("SoldPlanID", soldPlanToPay.getSoldPlanID());
        }
        if (planDetail != null) {
            data.put("CountryID", planDetail.getCountryID());
        }
        // StateCode is sent only when it is positive, while Zipcode is always sent, even as "".
        if (stateCode > 0) {
            data.put("StateCode", stateCode);
        }
        data.put("Zipcode", zipCode);
        // The listener sees the payable-amount request data before the request is sent, under the
        // "getRequiredPaymentParams" tag.
        notifyListener("getRequiredPaymentParams", data);
        showLoading();
        // A new task every time, replacing the earlier one; this handler is passed as its
        // callback, so the answer comes back through the PaymentCallback methods below.
        paymentTask = new CommonPaymentInitializer(activity, REQUEST_PAYMENT, this);
        paymentTask.requestPayableAmount(activity.getBaseActivityComponent().getRemoteDataSource().getPayableAmount(data));
    }

    /**
     * The location chosen for the payment; the payment goes on from there.
     */
    public void onStateSelected(State state, String zipCode) {
        // A null state resets the code to -1 and a null zip to "".
        this.stateCode = state != null ? state.getStateCode() : -1;
        this.zipCode = zipCode == null ? "" : zipCode;
        continuePayment();
    }

    /**
     * Fills the payment extras the payment screen needs, reports them as
     * "getPayableAmountForPlan", and hands them to the payment task, which opens the payment
     * screen for the signed-in consumer.
     */
    private void fillPayableAmountParams(HashMap<String, Object> params) {
        PlanDetail planDetail = PlanHelper.getFirstPlanDetail(planGroups);
        if (planDetail != null) {
            params.put("CountryID", planDetail.getCountryID());
            // CurrencyID is added only when it is present and not 0.
            if (planDetail.getCurrencyID() != null && planDetail.getCurrencyID() != 0) {
                params.put("CurrencyID", planDetail.getCurrencyID());
            }
            String currencyCode = planDetail.getCurrencyCode();
            // Only three-letter codes go in as CurrencyCode: "EUR" is sent, "" is not.
            if (currencyCode != null && currencyCode.length() == 3) {
                params.put("CurrencyCode", currencyCode);
            }
            // "currency" is filled from the plan only when params has no non-empty value, so a
            // value already present is kept.
            if (TextUtils.isEmpty((String) params.get("currency"))) {
                params.put("currency", currencyCode);
            }
            // The plan header is preferred; the plan name is used only when the header is null.
            params.put("planName", planDetail.getPlanHeader() != null ? planDetail.getPlanHeader() : planDetail.getPlanName());
            params.put("PlanArray", new ArrayList<>(PlanUtils.getAllPlanDetails(planGroups)));
        }
        if (consumerProduct != null) {
            // Here ConsumerID comes from the product, whereas continuePayment takes it from the
            // session.
            params.put("ConsumerID", consumerProduct.getConsumerID());
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            params.put("ConsumerProduct", consumerProduct);
        }
        params.put("DateOfPurchase", dateOfPurchase);
        // The activation time is the moment of this call, with milliseconds and the zone offset.
        params.put("DateOfActivation", DateFormats.format(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activity));
        params.put("Status", 1);
        if (!planGroups.isEmpty()) {
            params.put("planGroup", planGroups.get(0));
        }
        if (soldPlanToPay != null) {
            params.put("SoldPlan", soldPlanToPay);
        }
        // Sent even when it is -1, unlike in continuePayment.
        params.put("StateCode", stateCode);
        params.put("Zipcode", zipCode);
        params.put("ProductPurchaseCost", productPurchaseCost);
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            params.put("MirrorTestReferenceId", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            params.put("diagnosisUUID", diagnosisUuid);
        }
        notifyListener("getPayableAmountForPlan", params);
        // paymentTask is set by continuePayment before the amount is requested; if it is null, the
        // listener has still been told but no payment screen opens.
        if (paymentTask != null) {
            paymentTask.loadConsumerProfile(params);
        }
    }

    /**
     * Results of the payment (and of the IBAN screen, which finishes the activation itself) come
     * back here; only the payment result is acted on.
     */
    public void onPaymentActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results without data and other request codes such as the IBAN
        // screen's listenerId are all ignored.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != REQUEST_PAYMENT) {
            return;
        }
        // On success, navigation uses the map under "hashmap_extra"; on failure the reason is
        // shown as a toast, and nothing appears when there is no reason.
        PaymentUtilsKt.onPaymentStatusCheck(data,
                () -> PlanHelper.navigateAfterPurchase(GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra", HashMap.class), activity),
                () -> showToast(data.getStringExtra("payment_failure_reason"), true));
    }

    // Tests run before the activation

    private void startMirrorTest() {
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParams(activity.sessionComponent, activity);
        // Request type 3 given below is the value onComplete checks for this test.
        params.setShouldPushToDiagnosis(true);
        AlrelioApp.getMirrorTestAlrelio(activity.getApplicationContext())
                .startAlrelioTestAssistant(activity, params, this, 3);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void startDiagnosis() {
        // Only the tests the groups require are asked for, and request type 7 ties the result to
        // onComplete.
        DiagnosisFeatureParameter parameter = DiagnosisParamsFactory.createDiagnosisParams(activity.sessionComponent,
                PlanUtils.getRequiredDiagnosticTestsOfGroups(planGroups), true, false, activity, 0);
        parameter.setDiagnosisSource(0);
        parameter.setMandatory(true);
        AlrelioApp.getDiagnosisAlrelio(activity.getApplicationContext())
                .startDiagnosisAssistance(activity, 1, parameter, null, this, 7);
    }

    @Override
    public void onComplete(int resultCode, String result, String resultObj, HashMap<String, Object> params, Bundle bundle, int requestType) {
        // requestType 3 is the mirror test (resultObj is its reference id), 7 the diagnosis
        // (result is its uuid).
        if (requestType == 3 && resultCode == ResponseCodeKt.SUCCESS_CODE && !TextUtils.isEmpty(resultObj)) {
            // result is stored as the diagnosis uuid even when it is empty; only resultObj must be
            // non-empty for the mirror test to count.
            diagnosisUuid = result;
            mirrorTestReferenceId = resultObj;
            proceedActivation();
        } else if (requestType == 7 && resultCode == ResponseCodeKt.SUCCESS_CODE && params != null && !ResponseCodeKt.isResultSkipped(params)
                && !TextUtils.isEmpty(result)) {
            // A skipped diagnosis or null params falls through to the error dialog below.
            diagnosisUuid = result;
            mirrorTestReferenceId = resultObj;
            proceedActivation();
        } else if (requestType == 3 || requestType == 7) {
            // Other request types are ignored; a failed or skipped test stops the flow until the
            // screen starts it again.
            showErrorDialog(activity.getString(R.string.functional_test_failed));
        }
    }

    @Override
    public void sendAnalyticsEvent(String event, HashMap<String, Object> params, int source) {
        // A null params map or an empty event drops the event; otherwise the caller's map is
        // changed in place before logging.
        if (params != null && !TextUtils.isEmpty(event)) {
            params.put("origin", "Plan Activation");
            AnalyticsManager.addProductParams(params, consumerProduct);
            activity.preferenceStore.logEvent(params, event);
        }
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
        activity.accessTokenExpired();
    }

    // Payment callbacks

    @Override
    public void onPayableAmountFetched(ConsumerPayableAmount amount, HashMap<String, Object> params) {
        // The loading dialog is closed before the extras are built and the payment screen is
        // opened.
        hideLoading();
        fillPayableAmountParams(params);
    }

    @Override
    public void onPaymentError(String reason, HashMap<String, Object> params) {
        hideLoading();
        showToast(reason, true);
    }

    // Request callbacks

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoading();
        // Each case label must equal the name passed to RequestSubscriber.subscribeRequest for
        // that request.
        switch (requestName) {
            case "createSoldPlan": {
                // params here are the extras of createSoldPlan, so the listener receives
                // planDetail, ConsumerProduct and SoldPlan in one map.
                HashMap<String, Object> data = params == null ? new HashMap<>() : params;
                CreatePlan createPlan = (CreatePlan) response.getData();
                if (createPlan != null && createPlan.getSoldPlan() != null) {
                    data.put("SoldPlan", createPlan.getSoldPlan());
                }
                notifyListener("createSoldPlan", data);
                break;
            }
            case "checkEligibility": {
                PurchaseEligibility eligibility = (PurchaseEligibility) response.getData();
                HashMap<String, Object> data = new HashMap<>();
                data.put("purchase_eligibility", eligibility);
                notifyListener("checkEligibility", data);
                // Boolean.TRUE.equals treats a missing "proceed" as false, so checkEligibility
                // calls without it only report.
                if (params != null && Boolean.TRUE.equals(params.get("proceed"))) {
                    // A denied or empty answer shows the server's status message, or the generic
                    // text when there is none.
                    if (eligibility != null && eligibility.isPurchasedAllowed()) {
                        proceedActivation();
                    } else {
                        showErrorDialog(eligibility != null ? eligibility.getStatusMessage() : null);
                    }
                }
                break;
            }
            case "verifyAndActivatePlans": {
                HashMap<String, Object> data = new HashMap<>();
                data.put("activatedPlans", response.getData());
                notifyListener("verifyAndActivatePlans", data);
                // showPurchaseSuccess finishes the activity, which ends this flow.
                showPurchaseSuccess();
                break;
            }
            case "getRequiredPaymentParams":
                // Stored before continuePayment reads it; null data makes continuePayment skip the
                // picker and ask for the amount directly.
                requiredPaymentParams = (RequiredPaymentParams) response.getData();
                continuePayment();
                break;
            // Any other request name is ignored apart from hiding the dialog.
            default:
                break;
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoading();
        // A null response or message falls back to the generic text inside showErrorDialog.
        showErrorDialog(response != null ? response.getMsg() : null);
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> params) {
        hideLoading();
        // The throwable is not shown; the user sees only the generic message.
        showToast(activity.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onSessionExpired() {
        // The session-expiry call is made only when the activity also implements mvp.BaseView.
        if (activity != null && !activity.isFinishing() && activity instanceof BaseView) {
            ((BaseView) activity).accessTokenExpired();
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable subscriber) {
        // Hides the loading dialog once the request's subscription is finished.
        hideLoading();
    }
}
