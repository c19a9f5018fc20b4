/*
 * Drives an invoice screen by starting remote requests and turning invoice models into flat
 * line-item lists for display. The requests cover an invoice, an amount payable, payment status,
 * invoice emails and estimate approval. Each request method builds a map or model and hands it to
 * RequestSubscriber with a string tag and the presenter as handler, then adds the returned value
 * to the inherited apiCall. Results come back through onSuccess, onFailure and onError, which
 * switch on that same tag to update the InvoiceView. buildInvoiceItems and buildRefundItems are
 * pure conversions that read no presenter fields.
 */
package invoice.presenter;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsManager;

import io.reactivex.rxjava3.core.Flowable;

import app.api.RemoteDataSource;

import app.config.RequestSubscriber;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import com.google.gson.Gson;

import app.di.module.ConsumerSchedulerProvider;

public class InvoicePresenter extends BaseInvoicePresenter {
    private final InvoiceView view;

    InvoicePresenter(RemoteDataSource apiClient, ConsumerSchedulerProvider schedulerProvider, BaseView callback, Context context, AnalyticsManager analyticsManager) {
        super(apiClient, schedulerProvider, callback, context, analyticsManager);
        // Keeps a typed reference to the callback; a BaseView that is not an InvoiceView fails
        // here at construction rather than later.
        this.view = (InvoiceView) callback;
    }

    /**
     * Requests the status for the given payable amount under the tag
     * getConsumerServiceRequestPaymentStatus. onSuccess hands the returned ConsumerPayableAmount
     * to showPaymentStatus, an error shows only the generic toast, and onFailure has no case for
     * this tag.
     */
    public void checkPaymentStatus(ConsumerPayableAmount payLaterData) {
        Logger.log("checkPaymentStatus called");
        // The indicator is raised before the request is issued so it covers the whole call; every
        // result callback for this tag later calls hideProgress.
        view.showProcessing(context.getString(R.string.processing));
        // The tag string is what the callbacks switch on, so it must stay identical to the case
        // labels in onSuccess, onError and onFailure or the response falls through unhandled.
        apiCall.add(
                        RequestSubscriber.subscribe(
                                "getConsumerServiceRequestPaymentStatus",
                                apiClient.getConsumerServiceRequestPaymentStatus(payLaterData),
                                schedulerProvider,
                                this
                        )
                );
    }

    /**
     * Unlike checkPaymentStatus, this returns the getPaymentStatus stream without subscribing to
     * it, showing no indicator and adding nothing to apiCall. The caller therefore owns the
     * subscription and its error handling, and none of this presenter's callbacks see the result.
     */
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPaymentStatusRequest(ConsumerPayableAmount payLaterData) {
        return apiClient.getPaymentStatus(payLaterData);
    }

    /**
     * Emails one service request's invoice to the given address. Success and failure both end in
     * showEmailStatus, with the email_sent or failed_to_send_email text, while a thrown error
     * shows the generic toast.
     */
    public void emailInvoice(String toEmail, int requestId) {
        view.showProcessing(context.getString(R.string.processing));
        Logger.log("emailInvoice called");
        // The map goes unchanged to apiClient.emailInvoice, so its keys are the field names that
        // call receives.
        HashMap<String, Object> data = new HashMap<>();
        data.put("Email",toEmail);
        data.put("ConsumerServiceRequestID",requestId);
        // The three tags issued through subscribeWithListener (emailInvoice, emailPlanInvoice,
        // updateEstimation) are exactly the ones onFailure handles; the returned value still goes
        // into apiCall like the others.
        apiCall.add(RequestSubscriber.subscribeWithListener(
                "emailInvoice",
                apiClient.emailInvoice(data),
                schedulerProvider,
                this,
                apiCall
                ));
    }
    /**
     * Shares all result handling with emailInvoice, because every callback groups the two tags in
     * one case.
     */
    public void emailPlanInvoice(String toEmail, ArrayList<Integer> selectedSoldPlans, boolean emailByBooking) {
        view.showProcessing(context.getString(R.string.processing));
        Logger.log("emailPlanInvoice called");
        HashMap<String, Object> data = new HashMap<>();
        data.put("Email",toEmail);
        // The selected list is sent whole under one key, even when empty, and emailByBooking
        // travels as the InvoiceCheck flag.
        data.put("SoldPlanArray",selectedSoldPlans);
        data.put("InvoiceCheck",emailByBooking);
        apiCall.add(RequestSubscriber.subscribeWithListener(
                "emailPlanInvoice",
                apiClient.emailPlanInvoice(data),
                schedulerProvider,
                this,
                apiCall
        ));
    }

    /**
     * Flattens an Invoice into display rows in a fixed order. Single-valued charges become one row
     * each, named and valued from the model. Grouped charges expand into one row per key-value
     * pair across all their maps, each tagged with a type string and the group's own sign. Null
     * groups are skipped. Values become text by string concatenation, so a Double 18.0 gives
     * "18.0" and a null map value gives "null". The invoice itself must be non-null.
     */
    public ArrayList<InvoiceItem> buildInvoiceItems(Invoice invoice) {

        ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

        // The service charge is added whenever present, even at zero, with fixed sign 1; the
        // charges checked against 0.0f below are the ones dropped at zero.
        if(null != invoice.getServiceCharge()){
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getServiceCharge().getDisplayName());
            item.setValue(invoice.getServiceCharge().getValue()+"");
            item.setSign(1);
            invoiceItems.add(item);
        }

        // A zero concession is dropped; a non-zero one gets sign 0, the same fixed sign used for
        // loyalty points and other cost, while onsite, premium and pickup-drop charges use 1.
        if(null != invoice.getWarrantyConcession()){
            if(invoice.getWarrantyConcession().getValue() != 0.0f){
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getWarrantyConcession().getDisplayName());
                item.setValue(invoice.getWarrantyConcession().getValue()+"");
                item.setSign(0);
                invoiceItems.add(item);
            }
        }

        if(null != invoice.getOnsiteCharges()) {
            if (invoice.getOnsiteCharges().getValue() != 0.0f) {
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getOnsiteCharges().getDisplayName());
                item.setValue(invoice.getOnsiteCharges().getValue() + "");
                item.setSign(1);
                invoiceItems.add(item);
            }
        }

        if(null != invoice.getPremiumCharge()){
            if(invoice.getPremiumCharge().getValue() != 0.0f){
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getPremiumCharge().getDisplayName());
                item.setValue(invoice.getPremiumCharge().getValue()+"");
                item.setSign(1);
                invoiceItems.add(item);
            }
        }

        if(null != invoice.getPickup_DropCharges()){
            if(invoice.getPickup_DropCharges().getValue() != 0.0f){
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getPickup_DropCharges().getDisplayName());
                item.setValue(invoice.getPickup_DropCharges().getValue()+"");
                item.setSign(1);
                invoiceItems.add(item);
            }
        }

        // Each entry of each map becomes its own row named by its key. For example, values [{A:
        // 9.0, B: 9.0}] yield two Service Tax rows in the map's iteration order. The values list
        // is iterated without a null check, so a present group must carry a list.
        if(null != invoice.getServiceTax()) {
            ArrayList<HashMap<String, Object>> serviceTaxList = invoice.getServiceTax().getValues();
            for(HashMap<String, Object> entry :serviceTaxList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Service Tax");
                    item.setSign(invoice.getServiceTax().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if(null != invoice.getOther()) {
            ArrayList<HashMap<String, Object>> otherList = invoice.getOther().getValues();
            for(HashMap<String, Object> entry :otherList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("other");
                    item.setSign(invoice.getOther().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if(null != invoice.getDiscount()) {
            ArrayList<HashMap<String, Object>> discountList = invoice.getDiscount().getValues();
            for(HashMap<String, Object> entry :discountList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("discount");
                    item.setSign(invoice.getDiscount().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        // The tax total is added whenever present, even at zero, and lands after the discount rows
        // and before the part rows.
        if(null != invoice.getTax()){
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getTax().getDisplayName());
            item.setValue(invoice.getTax().getValue()+"");
            item.setSign(1);
            invoiceItems.add(item);
        }

        if(null != invoice.getPart()) {
            ArrayList<HashMap<String, Object>> partList = invoice.getPart().getValues();
            for(HashMap<String, Object> entry :partList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("part");
                    item.setSign(invoice.getPart().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        // The billed total sits after the part rows, so advances, loyalty points, other cost and
        // claim rows are listed below it; like the tax total, it is kept even at zero.
        if(null != invoice.getTotalBilledAmount()) {
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getTotalBilledAmount().getDisplayName());
            item.setValue(invoice.getTotalBilledAmount().getValue() + "");
            item.setSign(1);
            invoiceItems.add(item);
        }

        if(null != invoice.getAdvance()) {
            ArrayList<HashMap<String, Object>> advanceList = invoice.getAdvance().getValues();
            for(HashMap<String, Object> entry :advanceList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("advance");
                    item.setSign(invoice.getAdvance().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if(null != invoice.getLoyaltyPointsAmount()){
            if(invoice.getLoyaltyPointsAmount().getValue() != 0.0f){
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getLoyaltyPointsAmount().getDisplayName());
                item.setValue(invoice.getLoyaltyPointsAmount().getValue()+"");
                item.setSign(0);
                invoiceItems.add(item);
            }
        }

        if(null != invoice.getOtherCost()){
            if(invoice.getOtherCost().getValue() != 0.0f){
                InvoiceItem item = new InvoiceItem();
                item.setItemName(invoice.getOtherCost().getDisplayName());
                item.setValue(invoice.getOtherCost().getValue()+"");
                item.setSign(0);
                invoiceItems.add(item);
            }
        }

        // Mandatory deductible and admin fee rows both get the type Claim Fee, so the type alone
        // does not tell them apart.
        if(null != invoice.getMandatoryDeductible()) {
            ArrayList<HashMap<String,Object>> mandatoryDeductibleList = invoice.getMandatoryDeductible().getValues();
            for(HashMap<String,Object> entry :mandatoryDeductibleList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Claim Fee");
                    item.setSign(invoice.getMandatoryDeductible().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if(null != invoice.getAdminFees()) {
            ArrayList<HashMap<String,Object>> adminFeesList = invoice.getAdminFees().getValues();
            for(HashMap<String,Object> entry :adminFeesList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Claim Fee");
                    item.setSign(invoice.getAdminFees().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if(null != invoice.getClaimAmount()) {
            ArrayList<HashMap<String,Object>> claimAmountList = invoice.getClaimAmount().getValues();
            for(HashMap<String,Object> entry :claimAmountList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Claim Amount");
                    item.setSign(invoice.getClaimAmount().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        // The consumer amount always comes last when present and is kept even at zero.
        if(null != invoice.getConsumerAmount()){
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getConsumerAmount().getDisplayName());
            item.setValue(invoice.getConsumerAmount().getValue()+"");
            item.setSign(1);
            invoiceItems.add(item);
        }
        return invoiceItems;
    }
    /**
     * Builds refund rows on the same pattern: covered value first with sign 1, then one Refund
     * Deductibles row per key-value pair with that group's sign, then the refund amount with sign
     * 1. Null groups are skipped and zero values are kept, so an invoice with none of the three
     * yields an empty list.
     */
    public ArrayList<InvoiceItem> buildRefundItems(Invoice invoice) {
        ArrayList<InvoiceItem> refundValues =new ArrayList<>();
        if(null != invoice.getCoveredValue()){
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getCoveredValue().getDisplayName());
            item.setValue(invoice.getCoveredValue().getValue()+"");
            item.setSign(1);
            refundValues.add(item);
        }
        if(null != invoice.getDeductibleCharges()) {
            ArrayList<HashMap<String, Object>> refundDecutibleList = invoice.getDeductibleCharges().getValues();
            for(HashMap<String, Object> entry :refundDecutibleList) {
                for(Map.Entry<String,Object> tax:entry.entrySet()) {
                    String key = tax.getKey();
                    Object value = tax.getValue();
                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Refund Deductibles");
                    item.setSign(invoice.getDeductibleCharges().getSign());
                    refundValues.add(item);
                }
            }
        }
        if(null != invoice.getRefundAmount()) {
            InvoiceItem item = new InvoiceItem();
            item.setItemName(invoice.getRefundAmount().getDisplayName());
            item.setValue(invoice.getRefundAmount().getValue() + "");
            item.setSign(1);
            refundValues.add(item);
        }
        return refundValues;
    }

    /**
     * Loads the invoice for a service request. On both success and a thrown error the view's
     * onInvoiceLoadFinished is called, so the view learns that loading ended either way.
     */
    public void loadInvoice(int requestId) {
        Logger.log("loadInvoice called");
        view.showProgress();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerServiceRequestID", requestId);
        apiCall.add(
                RequestSubscriber.subscribe(
                        "getInvoice",
                        apiClient.getInvoice(data),
                        schedulerProvider,
                        this
                )
        );
    }
    /**
     * Sends the same payload as loadInvoice to a different endpoint. The result is also cast to
     * Invoice and passed to showInvoice, but no callback calls onInvoiceLoadFinished for this tag.
     */
    public void loadInvoiceForBER(int requestId) {
        Logger.log("loadInvoiceForBER called");
        view.showProgress();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerServiceRequestID", requestId);
        apiCall.add(
                RequestSubscriber.subscribe(
                        "getAmountPayableToConsumer",
                        apiClient.getAmountPayableToConsumer(data),
                        schedulerProvider,
                        this
                )
        );
    }

    /**
     * Logs a fulfilment_payment_success event when an analytics manager is present. The product
     * fields and the request ID are each added only when their argument is non-null, so with both
     * null an empty bundle is still logged.
     */
    public void trackPaymentSuccess(ConsumerServiceRequest request, ConsumerProduct selectedProduct) {
        Bundle bundle = new Bundle();
        if (null != selectedProduct) {
            bundle.putString("brand", selectedProduct.getBrandName());
            bundle.putInt("consumer_product_id", selectedProduct.getConsumerProductID());
            bundle.putString("category", selectedProduct.getProductSubcategoryName());
            bundle.putString("product", selectedProduct.getConsumerProductName());
        }
        if (null != request) {

            bundle.putInt("consumer_service_request_id", request.getConsumerServiceRequestID());
        }
        if (analyticsManager != null) {
            analyticsManager.logEvent(bundle, "fulfilment_payment_success", null);
        }
    }

    /**
     * Sends an estimate decision, passing isApproved through unchanged as an int. On success the
     * server message is toasted and finishActivity closes the screen; on failure the message is
     * toasted and the screen stays open.
     */
    public void updateEstimation(int requestId, int isApproved) {
        Logger.log("updateEstimation called");
        view.showProgress();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerServiceRequestID", requestId);
        data.put("IsApproved", isApproved);
        apiCall.add(
                RequestSubscriber.subscribeWithListener(
                        "updateEstimation",
                        apiClient.updateEstimation(data),
                        schedulerProvider,
                        this,
                        apiCall
                )
        );
    }

    /**
     * The base handling runs first for every tag. Listed tags then hide progress and show the
     * generic toast, and unlisted tags get only the base handling. Only getInvoice logs the
     * throwable's message, which concatenates as "null" when absent.
     */
    @Override public void onError(String requestTag, Throwable throwable, HashMap<String, Object> metaData){
        super.onError(requestTag, throwable, metaData);

        switch (requestTag){

            case "getInvoice":
                Logger.log("loadInvoice call in error : "+throwable.getMessage());
                showGenericError();
                view.onInvoiceLoadFinished();
                break;
            case "getConsumerServiceRequestPaymentStatus":
                showGenericError();
                break;

            case "emailInvoice":
            case "emailPlanInvoice":
            case "updateEstimation":
            case "getAmountPayableToConsumer":
                showGenericError();
                break;
        }
    }

    /**
     * Used by every handled error tag: it hides progress, then toasts the localized
     * something_went_wrong text with true as the second argument, where success and failure
     * messages pass false.
     */
    private void showGenericError() {
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * Progress is hidden for every tag, known or not, before routing by tag. getInvoice and
     * getAmountPayableToConsumer both cast the data to Invoice, so either endpoint returning other
     * data throws a ClassCastException here.
     */
    @Override public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> metaData){

        view.hideProgress();
        switch (requestTag){

            case "getInvoice":
                // A new Gson instance serializes the full response only for this log line; it does
                // not affect what is shown.
                Logger.log("onNext : "+new Gson().toJson(response));
                view.showInvoice((Invoice)response.getData());
                view.onInvoiceLoadFinished();
                break;
            case "getConsumerServiceRequestPaymentStatus":
                view.showPaymentStatus((ConsumerPayableAmount)response.getData());
                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                // The view receives the response's own success flag rather than a fixed true,
                // together with the email_sent text.
                view.showEmailStatus(response.isSuccess(),context.getString(R.string.email_sent));
                break;
            case "updateEstimation":
                view.showToastMessage(response.getMsg(), false);
                view.finishActivity();
                break;
            case "getAmountPayableToConsumer":
                Logger.log("onNext : "+new Gson().toJson(response));
                view.showInvoice((Invoice)response.getData());
                break;
        }

    }
    /**
     * Handles responses reported as failures. Progress is hidden for every tag. The email tags
     * report through showEmailStatus with the failed_to_send_email text, and updateEstimation
     * toasts the server message without closing the screen. Other tags, getInvoice included, get
     * nothing further.
     */
    @Override public void onFailure(String requestTag, AlrelioResponse errorResponse, HashMap<String, Object> metaData){
        view.hideProgress();
        switch (requestTag){
            case "emailInvoice":
            case "emailPlanInvoice":
                view.showEmailStatus(errorResponse.isSuccess(),context.getString(R.string.failed_to_send_email));
                break;
            case "updateEstimation":
                view.showToastMessage(errorResponse.getMsg(), false);
                break;
        }

    }
}
