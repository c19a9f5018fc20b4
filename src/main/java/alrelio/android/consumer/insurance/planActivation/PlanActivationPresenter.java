/*
 * Sends plan activation and voucher activation requests and routes their outcomes to the plan
 * details view. activatePlans and activateVoucherPlans each build a parameter map, store the
 * chosen plan and index in fields, and subscribe to the API call under a name tag. The base class
 * then calls onSuccess, onFailure or onError, which switch on that tag and pass the stored plan
 * and index back to the view. Both requests share those two fields, so a second call started
 * before the first returns changes what the first call's callback reports. The two log methods
 * send analytics events built from the same product and plan values.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.product.PlanDetailsView;

import analytics.AnalyticsManager;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

class PlanActivationPresenter extends AbstractPlanActivationPresenter {
    private final PlanDetailsView view;
    /**
     * Plan and list index from the latest activation call, which each callback for the two
     * activation requests passes back to the view.
     */
    private PlanDetail planDetail;
    private int selectedIndex;

    PlanActivationPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                            BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
        // Throws ClassCastException during construction if the injected view is not a
        // PlanDetailsView.
        this.view = (PlanDetailsView) view;
    }

    /**
     * Map form of the shared analytics fields, used for map-based events. Its keys match
     * buildAnalyticsBundle, so both event styles carry the same five values.
     */
    private HashMap<String, Object> buildAnalyticsParams(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("plan_name", planDetail.getPlanDisplayName());
        params.put("category", consumerProduct.getProductSubcategoryName());
        params.put("brand", consumerProduct.getBrandName());
        params.put("product", consumerProduct.getConsumerProductName());
        params.put("date_of_purchase", dateOfPurchase);
        return params;
    }

    /**
     * Bundle form of the same five fields, for events the analytics manager takes as a Bundle. A
     * null date is stored as a null string entry.
     */
    private Bundle buildAnalyticsBundle(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_name", planDetail.getPlanDisplayName());
        bundle.putString("category", consumerProduct.getProductSubcategoryName());
        bundle.putString("brand", consumerProduct.getBrandName());
        bundle.putString("product", consumerProduct.getConsumerProductName());
        bundle.putString("date_of_purchase", dateOfPurchase);
        return bundle;
    }

    /**
     * Sends activation codes for one consumer product. Optional keys are added only when they hold
     * a value, so the server sees them as absent rather than empty. planDetail and selectedIndex
     * are not sent; they are kept only for the callbacks.
     */
    public void activatePlans(int consumerID, int consumerProductID, String dateOfPurchase,
                              ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int selectedIndex,
                              double productPurchaseCost, boolean hasMirrorTestResult, int mirrorTestResult,
                              boolean isVoucher, String transactionReferenceId, String diagnosisUUID, String iban) {
        Logger.log("activatePlans called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProductID);
        params.put("Status", 1);
        // The date goes under exactly one key: isVoucher true gives DateOfPurchaseOfVoucher, and
        // false gives DateOfPurchase.
        params.put(isVoucher ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("ActivationCodes", activationCodes);
        // A cost of exactly 0.0 counts as not provided and the key is left out. Any other value,
        // including a negative one, is sent.
        if (productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        // The test result and its reference ID are sent together. When the flag is false, neither
        // key is sent, even if mirrorTestResult is non-zero.
        if (hasMirrorTestResult) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", transactionReferenceId);
        }
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out. The
        // same applies to IBAN below.
        if (!TextUtils.isEmpty(diagnosisUUID)) {
            params.put("DiagnosisUUID", diagnosisUUID);
        }
        if (!TextUtils.isEmpty(iban)) {
            params.put("IBAN", iban);
        }
        // These are set before subscribing, so they already hold this call's values when any
        // callback for the request reads them.
        this.planDetail = planDetail;
        this.selectedIndex = selectedIndex;
        // The first argument is the tag the callbacks switch on. It must match the case labels in
        // onSuccess, onFailure and onError exactly, or the result falls into the default branch.
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("verifyAndActivatePlans", apiService.verifyAndActivatePlans(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Builds the same request as activatePlans, except that the codes go under VoucherCodes and
     * each code is first given the plan array.
     */
    void activateVoucherPlans(int consumerID, int consumerProductID, String dateOfPurchase,
                              ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int selectedIndex,
                              double productPurchaseCost, ArrayList<Integer> planArray, boolean hasMirrorTestResult,
                              int mirrorTestResult, boolean isVoucher, String transactionReferenceId, String diagnosisUUID,
                              String iban) {
        // A null list skips the loop and is still sent as a null VoucherCodes value. Each code is
        // changed in place, so the caller's objects keep the plan array afterwards.
        if (activationCodes != null) {
            for (ActivationCode code : activationCodes) {
                code.setPlanArray(planArray);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProductID);
        params.put("Status", 1);
        params.put(isVoucher ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("VoucherCodes", activationCodes);
        if (productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        if (hasMirrorTestResult) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", transactionReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUUID)) {
            params.put("DiagnosisUUID", diagnosisUUID);
        }

        if (!TextUtils.isEmpty(iban)) {
            params.put("IBAN", iban);
        }
        this.planDetail = planDetail;
        this.selectedIndex = selectedIndex;
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("verifyAndActivateVoucherPlans", apiService.verifyAndActivateVoucherPlans(params),
                schedulerProvider, this, compositeDisposable));
    }


    /**
     * Logs a successful activation, adding the sold plan ID to the shared bundle. It returns
     * without logging anything when either the plan or the product is null.
     */
    public void logPlanActivated(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase, int soldPlanID) {
        if (planDetail == null || consumerProduct == null) {
            return;
        }
        Bundle bundle = buildAnalyticsBundle(consumerProduct, planDetail, dateOfPurchase);
        bundle.putInt("sold_plan_id", soldPlanID);
        analyticsManager.logBundleEvent(bundle, "plan_sales_plan_activated", null);
    }

    /**
     * Failure counterpart of logPlanActivated: it uses the map form, adds the failure reason and
     * applies the same null guard.
     */
    public void logPlanActivationFailed(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase, String reason) {
        if (planDetail == null || consumerProduct == null) {
            return;
        }
        HashMap<String, Object> params = buildAnalyticsParams(consumerProduct, planDetail, dateOfPurchase);
        params.put("reason", reason);
        analyticsManager.logMapEvent(params, "plan_sales_plan_activated_failed");
    }

    /**
     * Base error handling runs first. Progress is then hidden for every request name, not only the
     * two activation tags.
     */
    @Override
    public void onError(String requestMethodName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(requestMethodName, throwable, params);
        view.hideProgress();
        switch (requestMethodName) {
            case "verifyAndActivatePlans":
            case "verifyAndActivateVoucherPlans":
                Logger.log(throwable.getLocalizedMessage());
                Logger.log(throwable.getMessage());
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                // After the error toast, the view is sent back to the stored plan and index so it
                // can show the sold plan detail again.
                view.showSoldPlanDetail(this.planDetail, this.selectedIndex);
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String requestMethodName, AlrelioResponse serverError, HashMap<String, Object> params) {
        // Server failure responses go to the view with the stored plan: plain activation to the
        // replaceable display, voucher activation to the refundable display. Any other tag is
        // ignored.
        switch (requestMethodName) {
            case "verifyAndActivatePlans":
                view.showReplaceableSoldPlans(serverError, this.planDetail, this.selectedIndex);
                break;
            case "verifyAndActivateVoucherPlans":
                view.showRefundableSoldPlans(serverError, this.planDetail, this.selectedIndex);
                break;
            default:
                //do nothing
                break;
        }
    }

    @Override
    public void onSuccess(String requestMethodName, AlrelioResponse response, HashMap<String, Object> params) {
        // Successful responses follow the same split: plain activation goes to the upgradable
        // display and voucher activation to the cancellable display.
        switch (requestMethodName) {
            case "verifyAndActivatePlans":
                view.showUpgradableSoldPlans(response, this.planDetail, this.selectedIndex);
                break;
            case "verifyAndActivateVoucherPlans":
                view.showCancellableSoldPlans(response, this.planDetail, this.selectedIndex);
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Shows the app-wide default product without a network call. Whatever it holds, null included,
     * is passed to the view unchanged.
     */
    public void loadConsumerProduct() {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
        view.showProduct(consumerProduct);
    }
}
