/*
 * Drives the claim screen. Each public method fills a HashMap of request parameters, starts a
 * remote call through RequestSubscriber under a string tag, and keeps the returned handle in
 * apiCall. The reply comes back to onSuccess, onFailure or onError, which switch on that same tag
 * to pick the ClaimView callback, so each tag string must match its case label exactly. Every
 * callback first hides progress, and does nothing at all when claimView is null. A mobile update
 * also writes the new number into UserPreferences.
 */
package app.claim;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.RequestSubscriber;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import preferences.UserPreferences;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class ClaimPresenter extends ClaimBasePresenter {
    private final ClaimView claimView;
    private UserPreferences prefs;

    /**
     * The view passed in must implement ClaimView, because it is cast here; any other BaseView
     * throws ClassCastException at construction.
     */
    ClaimPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                   BaseView baseView, Context context, AnalyticsManager configRepo,UserPreferences userPreferences) {
        super(remoteDataSource, schedulerProvider, baseView, context, configRepo);
        this.claimView = (ClaimView) baseView;
        this.prefs=userPreferences;

    }


    /**
     * Shows progress before the call; the matching hideProgress happens in whichever callback
     * receives the fetchDamageTypes tag. fetchPlanSpecificData is always sent as true.
     */
    public void fetchDamageTypes(int consumerId, int soldPlanId, int planCoverage, int consumerProductID) {
        Logger.debug("fetchDamageTypes called");
        claimView.showProgress();
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("ConsumerID", consumerId);
        queryParams.put("SoldPlanID", soldPlanId);
        queryParams.put("fetchPlanSpecificData", true);
        queryParams.put("SoldPlanCoverageID", planCoverage);
        queryParams.put("ConsumerProductID", consumerProductID);
        apiCall.add(RequestSubscriber.subscribe("fetchDamageTypes", remoteDataSource.fetchDamageTypes(queryParams), schedulerProvider, this));
    }

    /**
     * Sent under the tag getBillDocuments, which onSuccess maps to showAttachedBills; the method
     * name and the tag differ, so the tag, not the method name, must stay in step with the switch.
     */
    public void fetchBillDocuments(int consumerProductID) {
        Logger.debug("getBillDocuments called");
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("ConsumerProductID", consumerProductID);
        apiCall.add(RequestSubscriber.subscribe("getBillDocuments", remoteDataSource.getBillDocuments(queryParams), schedulerProvider, this));
    }

    /**
     * A failure here shows the server message. An error shows no toast at all, because onError
     * returns early for this tag.
     */
    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {
        Logger.debug("submitRequestDoc called");
        apiCall.add(RequestSubscriber.subscribeWithListener("submitRequestDocs", remoteDataSource.submitRequestDocs(attachFiles), schedulerProvider, this, apiCall));
    }

    /**
     * The same updatesPrimaryMobile flag picks the body field here and the preference key in
     * handleMobileUpdate: true sends mobileNo and later stores MobileNumber, false sends
     * alternateMobileNo and stores ConsumerAltMobile. The body map is nested under updateObj
     * inside the query parameters.
     */
    public void updateAlternateMobile(int consumerId, String mobileNo) {
        Logger.debug("updateAlternateMobileNumber called");
        claimView.showProcessing(context.getString(R.string.processing));
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("consumerID", consumerId);

        HashMap<String, Object> bodyParams = new HashMap<>();
        String field=prefs.updatesPrimaryMobile()?"mobileNo":"alternateMobileNo";
        bodyParams.put(field, mobileNo);
        queryParams.put("updateObj", bodyParams);
        apiCall.add(RequestSubscriber.subscribeWithListener("updateConsumerProfile", remoteDataSource.updateConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), queryParams), schedulerProvider, this, apiCall));
    }


    /**
     * Casts the response data to the list type each tag returns; a tag with no case only hides
     * progress.
     */
    @Override
    public void onSuccess(String serviceIdentifier, AlrelioResponse response, HashMap<String, Object> parameters) {
        if(claimView!=null) {
            claimView.hideProgress();

            switch (serviceIdentifier) {
                case "fetchDamageTypes":
                    claimView.showDamageTypes((ArrayList<DamageResponse>) response.getData());
                    break;
                case "getBillDocuments":
                    claimView.showAttachedBills((ArrayList<AttachFile>) response.getData());
                    break;
                case "submitRequestDocs":
                    claimView.onSubmitDocsSuccess();
                    break;

                case "updateConsumerProfile":
                    handleMobileUpdate(response);
                    break;
                case "checkRejectClaim":
                    handleClaimRejectCheck(response);
                    break;

            }
        }
    }

    /**
     * A missing payload or a null claimRejected flag counts as an error and shows the generic
     * toast. When the claim is rejected, a null request id is passed on as 0: a reply with id 512
     * gives onClaimRejected(512, msg), and one without an id gives onClaimRejected(0, msg).
     */
    private void handleClaimRejectCheck(AlrelioResponse<CheckClaimReject> response) {
        if(response.getData() != null && response.getData().getClaimRejected() != null) {
            if(response.getData().getClaimRejected()) {
                claimView.onClaimRejected(response.getData().getConsumerServiceRequestId() != null
                        ? response.getData().getConsumerServiceRequestId().intValue() : 0, response.getMsg());
            } else {
                claimView.onClaimNotRejected();
            }
        } else {
            claimView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * A null number in the reply is stored as an empty string rather than skipped, so a reply with
     * data always overwrites the chosen preference.
     */
    private void handleMobileUpdate(AlrelioResponse<Consumer> response) {
        if(response.getData() != null) {
            if(prefs.updatesPrimaryMobile()) {
                prefs.putString("MobileNumber", Optional.orElse(response.getData().getMobileNo(), "").get());
            } else {
                prefs.putString("ConsumerAltMobile", Optional.orElse(response.getData().getAlternateMobileNo(), "").get());
            }
            claimView.onContactUpdated();
        } else {
            claimView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Only three tags react to a failure; failures for fetchDamageTypes and getBillDocuments just
     * hide progress.
     */
    @Override
    public void onFailure(String serviceIdentifier, AlrelioResponse response, HashMap<String, Object> parameters) {
        if(claimView!=null) {
            claimView.hideProgress();

            switch (serviceIdentifier) {

                case "submitRequestDocs":
                    claimView.showToastMessage(response.getMsg(), true);
                    break;
                case "updateConsumerProfile":
                case "checkRejectClaim":
                    claimView.showToastMessage(context.getString(R.string.could_not_raise_request), true);
                    break;

            }
        }
    }


    /**
     * The base class handles the error first; then every tag except submitRequestDocs gets the
     * generic toast.
     */
    @Override
    public void onError(String serviceIdentifier, Throwable t, HashMap<String, Object> parameters) {
        super.onError(serviceIdentifier, t, parameters);
        if(claimView!=null) {
            claimView.hideProgress();

            if (serviceIdentifier.equals("submitRequestDocs"))
                return;
            claimView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }



    /**
     * The incident date is left out when it is null or empty, since TextUtils.isEmpty treats both
     * the same. All other fields are sent as read, with the claim details nested under
     * consumerServiceRequestDetails.
     */
    public void checkClaimRejection(InvoiceForClaimArguments mClaimArguments) {
        claimView.showProcessing(context.getString(R.string.processing));
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> bodyParams = AppHelper.buildClaimDetails(mClaimArguments);
        queryParams.put("ConsumerID", mClaimArguments.getConsumerID());
        queryParams.put("ConsumerProductID", mClaimArguments.getConsumerProductID());
        queryParams.put("ServiceTypeID", mClaimArguments.getServiceTypeID());
        queryParams.put("Description", mClaimArguments.getDescriptionOfDamage());
        if (!TextUtils.isEmpty(mClaimArguments.getIncidentDate()))
            queryParams.put("IncidentDate", mClaimArguments.getIncidentDate());
        queryParams.put("SoldPlanCoverageID", mClaimArguments.getSoldPlanCoverageID());
        queryParams.put("PlanCoverageID", mClaimArguments.getPlanCoverageID());
        queryParams.put("SoldPlanID", mClaimArguments.getSoldPlanID());
        queryParams.put("consumerServiceRequestDetails", bodyParams);
        apiCall.add(RequestSubscriber.subscribeWithListener("checkRejectClaim", remoteDataSource.checkRejectClaim(queryParams), schedulerProvider, this, apiCall));
    }
}
