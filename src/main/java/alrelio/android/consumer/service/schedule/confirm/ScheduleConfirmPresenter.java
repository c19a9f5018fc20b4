/*
 * Builds request parameter maps for the schedule-confirmation screen, sends them through the
 * inherited repository, and routes the answers back to a ScheduleConfirmView. Most calls subscribe
 * through RequestSubscriber.subscribeWithListener with a string tag and this presenter as
 * listener. onSuccess, onFailure and onError branch on that tag, so a tag renamed in a call must
 * also be renamed in the switch. The two update methods instead pass the repository result
 * straight to view.onCreatePaymentRequest. The repository, scheduler provider, context and
 * composite disposable come from ConfirmRequestBase, and preferences is written only from
 * saveConsumerProfile.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Flowable;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.RequestSubscriber;

import schedule.ScheduleConfirmView;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import mvp.BaseView;

import analytics.AnalyticsManager;

import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DecisionMatrix;
import alrelio.android.consumer.data.models.SoldPlanCoverage;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

public class ScheduleConfirmPresenter extends ConfirmRequestBase {

    private final ScheduleConfirmView view;
    /**
     * Read only by saveConsumerProfile, which stores the returned consumer's email, name and
     * alternate mobile.
     */
    private ServifyPreferences preferences;

    ScheduleConfirmPresenter(RemoteDataSource repository, ConsumerSchedulerProvider dataSource, BaseView baseView, Context context, AnalyticsManager settings, ServifyPreferences preferences) {
        super(repository, dataSource, baseView, context, settings);
        // The same BaseView handed to the base class is kept as a ScheduleConfirmView for
        // screen-specific callbacks; a view that does not implement it throws ClassCastException
        // here.
        this.view = (ScheduleConfirmView) baseView;
        this.preferences = preferences;
    }

    /**
     * Sends an update action carrying the chosen variant and plan. Each of csr, variant and
     * soldPlan is optional and adds its own keys only when non-null, while action and
     * IsClaimRequest are always sent. The result is not subscribed with this presenter as
     * listener, so it never reaches onSuccess here.
     */
    void updateRequestVariant(VariantDetails variant, SoldPlan soldPlan, ConsumerServiceRequest csr, boolean isUnderClaim) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "update");
        if(csr != null) {
            params.put("ConsumerID", csr.getConsumerID());
            params.put("PartnerServiceLocationID", csr.getPartnerServiceLocationID());
            params.put("ConsumerProductID", csr.getConsumerProductID());
            params.put("ServiceTypeID", csr.getServiceTypeID());
        }
        if(variant != null) {
            params.put("productVariantID", variant.getProductVariantId());
            params.put("shopifyProductID", variant.getMasterProductId());
        }
        if (soldPlan != null)
            params.put("PlanID", Optional.orElse(soldPlan.getPlanID(), soldPlan.getPlan() != null ? soldPlan.getPlan().getPlanID() : 0, value -> value == 0).get());
        params.put("IsClaimRequest", isUnderClaim);
        view.onCreatePaymentRequest(repository.updateServiceRequest(params));
    }

    /**
     * Same update action as updateRequestVariant, assembled from the claim arguments instead;
     * CountryID is always added from AppConfigHelper.
     */
    void updateServiceRequest(ConsumerServiceRequest serviceRequest, InvoiceForClaimArguments forClaimArguments,
                              ClaimApprovedArguments claimApprovedArguments) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "update");
        if (serviceRequest != null) {
            params.put("ConsumerID", serviceRequest.getConsumerID());
            params.put("PartnerServiceLocationID", serviceRequest.getPartnerServiceLocationID());
            params.put("PartnerID", serviceRequest.getPartnerID());
            params.put("ConsumerProductID", serviceRequest.getConsumerProductID());
            params.put("ServiceTypeID", serviceRequest.getServiceTypeID());
            // A request whose ID is still 0 leaves the key out entirely rather than sending 0.
            if (serviceRequest.getConsumerServiceRequestID() > 0)
                params.put("ConsumerServiceRequestID", serviceRequest.getConsumerServiceRequestID());
        }
        // Each claim field falls back to 0 through Optional.orElse.
        if (forClaimArguments != null) {
            params.put("PlanID", Optional.orElse(forClaimArguments.getPlanID(), 0).get());
            params.put("SoldPlanID", Optional.orElse(forClaimArguments.getSoldPlanID(), 0).get());
            params.put("DamageTypeID", Optional.orElse(forClaimArguments.getDamageId(), 0).get());
            params.put("SoldPlanCoverageID", Optional.orElse(forClaimArguments.getSoldPlanCoverageID(), 0).get());
            params.put("PlanCoverageID", Optional.orElse(forClaimArguments.getPlanCoverageID(), 0).get());
        }
        // Runs after the invoice block so its positive IDs overwrite those keys, while a zero ID
        // keeps the earlier value. For example, SoldPlanID 12 from forClaimArguments and 30 here
        // sends 30, but 0 here keeps 12.
        if (claimApprovedArguments != null) {
            if (claimApprovedArguments.getSoldPlanID() > 0)
                params.put("SoldPlanID", claimApprovedArguments.getSoldPlanID());
            if (claimApprovedArguments.getSoldPlanCoverageID() > 0)
                params.put("SoldPlanCoverageID", claimApprovedArguments.getSoldPlanCoverageID());
            if (claimApprovedArguments.getPlanCoverageID() > 0)
                params.put("PlanCoverageID", claimApprovedArguments.getPlanCoverageID());
        }
        params.put("CountryID", AppConfigHelper.getCountryId());
        view.onCreatePaymentRequest(repository.updateServiceRequest(params));
    }

    /**
     * With forClaimArguments the enabled flag is already known and reaches the view without a
     * network call. Otherwise, with claimApprovedArguments, it is fetched and applied in onSuccess
     * under getValueOfDecisionMatrix. With neither argument nothing happens and no progress is
     * shown.
     */
    void fetchDecisionMatrix(ConsumerServiceRequest serviceRequest, InvoiceForClaimArguments forClaimArguments, ClaimApprovedArguments claimApprovedArguments, ConsumerProduct currentConsumerProduct) {
        if (forClaimArguments != null) {
            view.setProcessing(forClaimArguments.isDecisionMatrixEnabled());
        } else if (claimApprovedArguments != null) {
            view.showProgress();
            HashMap<String, Object> params = new HashMap<>();
            // serviceRequest and currentConsumerProduct are dereferenced without checks, so both
            // must be non-null on this branch.
            params.put("ConsumerServiceRequestID", serviceRequest.getConsumerServiceRequestID());
            params.put("ProductSubCategoryID", currentConsumerProduct.getProductSubCategoryID());
            params.put("BrandID", currentConsumerProduct.getBrandID());
            params.put("PlanCoverageID", claimApprovedArguments.getPlanCoverageID());
            params.put("SoldPlanID", claimApprovedArguments.getSoldPlanID());
            compositeDisposable.add(RequestSubscriber.subscribeWithListener("getValueOfDecisionMatrix", repository.getValueOfDecisionMatrix(params),
                    schedulerProvider, this, compositeDisposable));
        }
    }

    /**
     * Either argument may be null, and its key is then left out; when both are null an empty map
     * is sent. The answer arrives in onSuccess as getAdvanceDetail.
     */
    void fetchAdvanceDetail(ConsumerServiceRequest serviceRequest, ClaimApprovedArguments claimApprovedArguments) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        if (claimApprovedArguments != null) {
            params.put("SoldPlanCoverageID", claimApprovedArguments.getSoldPlanCoverageID());
        }
        if (serviceRequest != null)
            params.put("ConsumerServiceRequestID", serviceRequest.getConsumerServiceRequestID());
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("getAdvanceDetail", repository.getAdvanceDetail(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Each raise method shows the same loading text and differs only in the repository call and
     * tag. All their successes share one onSuccess branch that expects a ConsumerServiceRequest
     * payload.
     */
    public void raiseNormalRequest(final ConsumerServiceRequest request) {

        Logger.log("raiseNormalRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raiseNormalRequest", repository.raiseNormalRequest(request),
                schedulerProvider, this, compositeDisposable));
    }

    public void raiseCarryInRequest(final ConsumerServiceRequest request) {

        Logger.log("raiseCarryInRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raiseCarryInRequest", repository.raiseCarryInRequest(request),
                schedulerProvider, this, compositeDisposable));
    }

    public void raisePickupDropRequest(final ConsumerServiceRequest request) {

        Logger.log("raisePickupDropRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raisePickupDropRequest", repository.raisePickupDropRequest(request),
                schedulerProvider, this, compositeDisposable));
    }

    public void raiseUnderClaimRequest(final ConsumerServiceRequest request) {

        Logger.log("raiseUnderClaimRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raiseUnderClaimRequest", repository.raiseUnderClaimRequest(request),
                schedulerProvider, this, compositeDisposable));
    }

    public void raiseOnSiteRequest(final ConsumerServiceRequest request) {

        Logger.log("raiseOnSiteRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raiseOnSiteRequest", repository.raiseOnSiteRequest(request),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Starts from the map built by AppHelper.buildClaimMap and adds the payment identifiers. The
     * tag raisRqeusteUnderClaim must stay spelled exactly as the matching case in onSuccess.
     */
    void raiseUnderClaimWithPayment(ConsumerServiceRequest csr, InvoiceForClaimArguments invoiceForClaimArguments, String paymentId, String paymentProcessId) {
        view.showLoading(context.getString(R.string.raising_request));
        HashMap<String, Object> params = AppHelper.buildClaimMap(csr, invoiceForClaimArguments);
        params.put("PaymentID", paymentId);
        params.put("PaymentProcessID", paymentProcessId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("raisRqeusteUnderClaim", repository.raiseRequestUnderClaim(params), schedulerProvider, this, compositeDisposable));
    }

    /**
     * Flattens the request, optional payment, vendor and the loosely typed otherDetails map into
     * one routing call; request must be non-null. otherDetails may carry isClaimRequest as a
     * Boolean, SoldPlan as a SoldPlan and Variant as a VariantDetails, and the casts throw if
     * other types are stored under those keys.
     */
    void routeServiceRequest(ConsumerServiceRequest request, HashMap<String, Object> otherDetails,
                             String paymentId, ConsumerPayableAmount payableAmount, Vendor vendor, String paymentProcessId) {

        view.showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Lat", request.getLat());
        params.put("Lng", request.getLng());
        params.put("ConsumerID", request.getConsumerID());
        params.put("ConsumerProductID", request.getConsumerProductID());
        params.put("ServiceTypeID", request.getServiceTypeID());
        params.put("Description", "");
        params.put("ProductSubCategoryID", request.getProductSubCategoryID());
        params.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
        params.put("ScheduledDateTime", request.getScheduledDateTime());
        params.put("PartnerID", request.getPartnerID());
        params.put("BrandID", request.getBrandID());
        params.put("Landmark", request.getLandmark());
        params.put("State", "");
        params.put("Zipcode", request.getZipcode());
        params.put("AddressType", request.getAddressType());
        params.put("ScheduledToTime", request.getScheduledToTime());
        params.put("ScheduledFromTime", request.getScheduledFromTime());
        params.put("Issues", new ArrayList());
        params.put("PaymentID", paymentId);
        params.put("Address", request.getAddress());
        params.put("DeliveryMode", request.getDeliveryMode());
        params.put("PhoneCode", AppConfigHelper.getPhoneCode());

        params.put("sourcedevice", "android");

        if (vendor != null)
            params.put("VendorName", vendor.getVendorName());

        if (payableAmount != null) {
            params.put("PaymentProcessID", payableAmount.getPaymentId());
            params.put("Amount", payableAmount.getAmount());
        }
        params.put("PaymentProcessID", paymentProcessId);
        boolean isClaimRequest = false;
        // A claim is assumed when either isClaimRequest or SoldPlan is present, and an explicit
        // isClaimRequest value then takes precedence. For example, {SoldPlan} gives true,
        // {isClaimRequest: false, SoldPlan} gives false, and a null otherDetails gives false.
        if (otherDetails != null) {
            isClaimRequest = otherDetails.get("isClaimRequest") != null || otherDetails.get("SoldPlan") != null;
            isClaimRequest = Optional.orElse(otherDetails.get("isClaimRequest") != null ? (boolean) otherDetails.get("isClaimRequest") : null,
                    isClaimRequest).get();
        }
        params.put("IsClaimRequest", isClaimRequest);
        if (otherDetails != null) {
            SoldPlan soldPlan = ((SoldPlan) otherDetails.get("SoldPlan"));
            if (soldPlan != null) {
                params.put("SoldPlanID", soldPlan.getSoldPlanID());
                params.put("PlanID", soldPlan.getPlanID());
                // getPlan() is dereferenced without a check, so a SoldPlan passed here must carry
                // its Plan.
                params.put("PlanCode", soldPlan.getPlan().getPlanCode());

                // coverages whose status is 1
                Flowable<SoldPlanCoverage> activeCoverages = Flowable.fromIterable(Optional.orElse(soldPlan.getSoldPlanCoverage(), new ArrayList<SoldPlanCoverage>()).get())
                        .filter(soldPlanCoverage -> soldPlanCoverage.getStatus() == 1);
                // The Flowable is cold and built from an in-memory list, so isEmpty and
                // blockingFirst each run the filter again synchronously. Checking emptiness first
                // stops blockingFirst from throwing when no coverage qualifies, and a null
                // coverage list counts as empty.
                boolean isNonActive = activeCoverages.isEmpty().blockingGet();
                SoldPlanCoverage spc = null;
                if (!isNonActive) {
                    spc = activeCoverages.blockingFirst();
                }
                // Without a qualifying coverage no coverage keys are sent. CoverageTypeID prefers
                // the nested CoverageType's ID, falls back to the PlanCoverage's own field, and is
                // null without a PlanCoverage; CoverageType falls back to an empty string.
                if (spc != null) {
                    params.put("SoldPlanCoverageID", spc.getSoldPlanCoverageID());
                    params.put("CoverageTypeID", spc.getPlanCoverage() != null ? (spc.getPlanCoverage().getCoverageType() != null ? spc.getPlanCoverage().getCoverageType().getCoverageTypeID() : spc.getPlanCoverage().getCoverageTypeID()) : null);
                    params.put("CoverageType", spc.getPlanCoverage() != null && spc.getPlanCoverage().getCoverageType() != null ? spc.getPlanCoverage().getCoverageType().getCoverageType() : "");
                }
            }
            // Variant keys do not depend on SoldPlan, and soldPlan is still in scope here, so a
            // variant flow also sends the plan keys when a SoldPlan is present.
            VariantDetails varDetails = ((VariantDetails) otherDetails.get("Variant"));
            if (varDetails != null) {
                params.put("SKU", varDetails.getSku());
                params.put("shopifyProductID", varDetails.getMasterProductId());
                params.put("productVariantID", varDetails.getProductVariantId());
                if (soldPlan != null) {
                    params.put("PlanID", soldPlan.getPlanID());
                    params.put("PlanCode", soldPlan.getPlan().getPlanCode());
                }
            }
        }
        params.put("State", "");

        compositeDisposable.add(RequestSubscriber.subscribeWithListener("routeServiceRequest", repository.routeServiceRequest(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * The whole request is nested under ConsumerServiceRequest beside its IDs. onSuccess matches
     * the tag SelfCourierRequest, not the method name.
     */
    void raiseSelfCourierRequest(ConsumerServiceRequest request, String paymentId, String paymentProcessId) {
        Logger.log("raiseSelfCourierRequest called");
        view.showLoading(context.getString(R.string.raising_request));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", request.getConsumerID());
        params.put("ConsumerProductID", request.getConsumerProductID());
        params.put("ServiceTypeID", request.getServiceTypeID());
        params.put("ConsumerServiceRequest", request);
        params.put("PaymentID", paymentId);
        params.put("PaymentProcessID", paymentProcessId);

        compositeDisposable.add(RequestSubscriber.subscribeWithListener("SelfCourierRequest", repository.raiseSelfCourierRequest(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * params is nested under updateObj and sent to the consumer service URL. Success is tagged
     * updateConsumerProfile and ends in saveConsumerProfile.
     */
    public void updateConsumerEmail(int consumerID, HashMap<String, Object> params) {

        Logger.log("updateConsumerEmail called");
        view.showProgress();
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("consumerID", consumerID);
        reqParams.put("updateObj", params);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("updateConsumerProfile",
                repository.updateConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), reqParams),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Shows no progress and has no case in onSuccess, so a successful upload changes nothing on
     * screen. onError and onFailure also skip their toast for this tag, which keeps document
     * upload silent.
     */
    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {

        Logger.log("submitRequestDoc called");
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("submitRequestDocs",
                repository.submitRequestDocs(attachFiles), schedulerProvider, this, compositeDisposable));
    }

    /**
     * Hands the error to ConfirmRequestBase first, then hides progress and shows a generic message
     * for every tag except submitRequestDocs.
     */
    @Override
    public void onError(String procedureName, Throwable throwable, HashMap<String, Object> params) {

        super.onError(procedureName, throwable, params);
        if (view != null) {
            view.hideProgress();
            if (!procedureName.equals("submitRequestDocs"))
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Unlike onError, this does not call the base implementation; it shows the server's own
     * message, again except for submitRequestDocs.
     */
    @Override
    public void onFailure(String procedureName, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

        if (view != null) {
            view.hideProgress();
            if (!procedureName.equals("submitRequestDocs"))
                view.showToastMessage(alrelioResponse.getMsg(), true);
        }
    }

    /**
     * Branches on the tag given at subscription; a tag with no case, such as submitRequestDocs, is
     * ignored.
     */
    @Override
    public void onSuccess(String procedureName, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

        if (view == null)
            return;

        switch (procedureName) {
            case "SelfCourierRequest":
            case "raiseNormalRequest":
            case "raiseCarryInRequest":
            case "raisePickupDropRequest":
            case "raiseUnderClaimRequest":
            case "raiseOnSiteRequest":
            case "routeServiceRequest":
            case "raisRqeusteUnderClaim":

                // A null payload means the raise was not accepted. The server message is shown
                // instead of continuing. shareRequestAsync runs before onRequestCreated.
                if (alrelioResponse.getData() != null) {
                    ConsumerServiceRequest csrData = (ConsumerServiceRequest)
                            alrelioResponse.getData();
                    view.hideProgress();
                    view.shareRequestAsync(csrData);
                    view.onRequestCreated(csrData);
                } else {
                    view.hideProgress();
                    view.showToastMessage(alrelioResponse.getMsg(), true);
                }
                break;
            case "getAdvanceDetail":
                view.hideProgress();
                // Only this branch guards against a null response; the other branches dereference
                // alrelioResponse directly.
                if (alrelioResponse == null)
                    return;
                if (alrelioResponse.getData() != null) {
                    view.onAdvanceDetailLoaded((AdvanceDetailResponse) alrelioResponse.getData());
                } else {
                    view.showToastMessage(alrelioResponse.getMsg(), true);
                }
                break;
            case "updateConsumerProfile":
                view.hideProgress();
                saveConsumerProfile(alrelioResponse);
                break;
            case "getValueOfDecisionMatrix":
                view.hideProgress();
                // The payload is cast and read without a null check, so a success without data
                // throws here.
                view.setProcessing(((DecisionMatrix) alrelioResponse.getData()).getIsDecisionMatrixEnabled());
                break;
        }
    }

    /**
     * A null email, name or alternate mobile is stored as an empty string, so the earlier cached
     * value is always replaced, and then the view receives the consumer. A missing payload shows
     * the generic error instead and leaves preferences untouched.
     */
    private void saveConsumerProfile(AlrelioResponse<Consumer> response) {
        if (response.getData() != null) {
            preferences.putString("ConsumerEmail", Optional.orElse(response.getData().getEmailID(), "").get());
            preferences.putString("ConsumerName", Optional.orElse(response.getData().getName(), "").get());
            preferences.putString("ConsumerAltMobile", Optional.orElse(response.getData().getAlternateMobileNo(), "").get());
            view.onConsumerUpdated(response.getData());
        } else {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }

    }
}
