/*
 * Presenter for the request-tracking screen. Request methods build a parameter map, usually show a
 * progress or swipe-refresh indicator, and hand the remote call to RequestSubscriber under a
 * service name, adding the subscription to compositeDisposable. Results come back through
 * onSuccess, onFailure and onError, which switch on that name to hide indicators and pass data to
 * the ServiceTrackingView. A track-details success is reshaped by handleTrackDetails into
 * index-aligned group and log lists for the timeline. A generateToken success chains a fresh
 * track-details request.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppHelper;
import app.config.RequestSubscriber;
import app.service.ServiceTrackingView;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

public class TrackRequestPresenter extends BaseTrackRequestPresenter {

    /**
     * The view is cast once in the constructor, and every callback uses this typed reference
     * instead of the base class's view.
     */
    private final ServiceTrackingView view;

    TrackRequestPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                          BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
        // The injected BaseView must implement ServiceTrackingView, or construction throws
        // ClassCastException.
        this.view = (ServiceTrackingView) view;
    }

    /**
     * Returns the first log, in server order, whose display info is not hidden; its status counts
     * as the current status. Returns null when the response is null, when every log is hidden, or
     * when the log list is null, since a null list is scanned as empty.
     */
    private TrackLogs findFirstVisibleLog(TrackRequestResponse trackRequestResponse) {
        if (trackRequestResponse != null) {
            for (TrackLogs log : Optional.orElse(trackRequestResponse.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden()) {
                    return log;
                }
            }
        }

        return null;
    }

    /**
     * Scans the logs in the same way but keeps only visible logs whose group id equals this
     * group's. The first match wins, so when a group has several visible logs, only the earliest
     * listed one reaches the timeline.
     */
    private TrackLogs findLogForGroup(TrackRequestResponse trackRequestResponse, GroupDetail groupDetail) {

        if (trackRequestResponse != null) {
            for (TrackLogs log : Optional.orElse(trackRequestResponse.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden() && log.getDisplayInfo().getGroupId() == groupDetail.getGroupId()) {
                    return log;
                }
            }
        }
        return null;
    }

    /**
     * Used for both the success and the failure of checkVicinity. isSuccess is passed through so
     * the view can tell them apart. A response with null data only gets the generic error toast.
     */
    private void handleEligibilityResponse(AlrelioResponse response) {

        view.hideProgress();
        if (response.getData() != null)
            view.showEligibility((CheckEligibility) response.getData(), response.isSuccess());
        else view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * Example: groups G0 to G3, where G2 is optional, and the first visible log has status
     * "Picked", as has G1's log. G0's log is "Booked", so G0 gets state 1. G1 matches, so it gets
     * state 2 and positionToHighlight becomes 1. G2 is dropped. G3 gets state 3 and a placeholder
     * log. The logs sent to the view are [G0 log, G1 log, G3 placeholder].
     */
    private void handleTrackDetails(TrackRequestResponse trackRequestResponse) {
        if (trackRequestResponse == null)
            return;

        view.showTrackResponse(trackRequestResponse);
        view.showNoInternet();

        // Kept groups go to the first list. Their logs go to the second list before the match and
        // to the third list after it. Since the third list is appended last, the group and log
        // lists stay index-aligned.
        ArrayList<GroupDetail> validGroupDataToReturn = new ArrayList<>();
        ArrayList<TrackLogs> validLogsDataToReturn = new ArrayList<>();
        ArrayList<TrackLogs> nullCreatedDateTrackingData = new ArrayList<>();

        // Flips once, at the matching group; every later group takes the else-if branch.
        boolean isStatusFound = false;
        TrackLogs firstVisibleLog = findFirstVisibleLog(trackRequestResponse);
        // A null group list counts as empty and skips the loop, so getGroupDetail() is only
        // indexed when it is non-null.
        int groupSize = Optional.orElse(trackRequestResponse.getGroupDetail(), new ArrayList<GroupDetail>()).get().size();
        // Stays 0 when no group matches the current status.
        int positionToHighlight = 0;

        for (int i = 0; i < groupSize; i++) {

            // Before the match, a group with no visible log of its own passes neither branch and
            // is left out of both lists.
            if (!isStatusFound && firstVisibleLog != null) {
                TrackLogs correspondingLog = findLogForGroup(trackRequestResponse, trackRequestResponse.getGroupDetail().get(i));
                if (correspondingLog != null) {
                    // Statuses are compared ignoring case.
                    if (correspondingLog.getStatus().equalsIgnoreCase(firstVisibleLog.getStatus())) {
                        // A null rating becomes 0. Only the matched log carries a rating.
                        int rating = Optional.orElse(trackRequestResponse.getRating(), 0).get();

                        trackRequestResponse.getGroupDetail().get(i).setState(2);
                        validGroupDataToReturn.add(trackRequestResponse.getGroupDetail().get(i));

                        correspondingLog.setState(2);
                        correspondingLog.setRating(rating);
                        validLogsDataToReturn.add(correspondingLog);
                        isStatusFound = true;
                        positionToHighlight = validGroupDataToReturn.size() - 1;
                    } else {
                        // Groups before the current one get state 1.
                        trackRequestResponse.getGroupDetail().get(i).setState(1);
                        validGroupDataToReturn.add(trackRequestResponse.getGroupDetail().get(i));

                        correspondingLog.setState(1);
                        validLogsDataToReturn.add(correspondingLog);
                        if (correspondingLog.getDisplayInfo() != null &&
                                correspondingLog.getDisplayInfo().isShowAmountBreakdown()) {
                            view.setRefreshing(true);
                        }
                    }
                }
            } else if (!trackRequestResponse.getGroupDetail().get(i).isOptionalGroup()) {

                trackRequestResponse.getGroupDetail().get(i).setState(3);
                validGroupDataToReturn.add(trackRequestResponse.getGroupDetail().get(i));

                // The placeholder log shows the group name as its text and the group's estimated
                // time as its status, and it has no created date.
                TrackLogs log = new TrackLogs();
                DisplayInfo displayInfo = new DisplayInfo();
                displayInfo.setDisplayText(trackRequestResponse.getGroupDetail().get(i).getGroupName());
                displayInfo.setStatus(trackRequestResponse.getGroupDetail().get(i).getEstimatedTime());
                log.setDisplayInfo(displayInfo);
                log.setCreatedDate(null);
                log.setState(3);
                nullCreatedDateTrackingData.add(log);
            }
        }

        validLogsDataToReturn.addAll(nullCreatedDateTrackingData);

        // All three view calls get the same aligned list and the same highlight index.
        view.showLogsPage(validLogsDataToReturn, positionToHighlight);
        view.showGroupDetails(validGroupDataToReturn);
        view.showTrackLogs(trackRequestResponse, validLogsDataToReturn, positionToHighlight);
        view.hideSwipeRefresh();

        // A null service type becomes 0, which matches none of the listed ids.
        int serviceTypeId = Optional.orElse(trackRequestResponse.getServiceTypeID(),0).get();
        // the listed service type IDs only show the address when the request is reschedulable
        if (firstVisibleLog != null && firstVisibleLog.getDisplayInfo() != null &&
                (firstVisibleLog.getDisplayInfo().isShowSchedulePickup() ||
                        firstVisibleLog.getDisplayInfo().isShowDropOffCenterDetail() ||
                        ((serviceTypeId == 23 || serviceTypeId == 44
                                || serviceTypeId == 49 || serviceTypeId == 17
                                || serviceTypeId == 1 || serviceTypeId == 11) && Optional.orElse(trackRequestResponse.isReschedulable(),false).get())
                )) {
            // The address is built from the response's location fields, and the zipcode fills both
            // zipcode and pincode.
            ConsumerAddress address = new ConsumerAddress();
            address.setLat(trackRequestResponse.getLat());
            address.setLng(trackRequestResponse.getLng());
            address.setZipcode(trackRequestResponse.getZipcode());
            address.setPincode(trackRequestResponse.getZipcode());
            address.setState(trackRequestResponse.getState());
            address.setCity(trackRequestResponse.getCity());

            view.showAddress(address);
        } else if (view.hasPendingRequest()) {
            getPickupDropLogistics(view.getTrackStatus());
        }
    }

    /**
     * The request id and completeService=true are sent. The result comes back under
     * "takeBERAction", and a failure shows the generic toast.
     */
    public void completeBer(int requestId) {
        Logger.log("completeBERRequest called");
        view.showSwipeRefresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        map.put("completeService", true);
        compositeDisposable.add(RequestSubscriber.subscribe("takeBERAction", remoteDataSource.takeBERAction(map), schedulerProvider, this));
    }

    /**
     * The parameter map is also passed as extras, so the onSuccess handler can read
     * ConsumerServiceRequestID back from it and reload the track details.
     */
    void generateToken(int requestId, int consumerID, int partnerServiceLocationID) {
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        map.put("ConsumerID", consumerID);
        map.put("PartnerServiceLocationID", partnerServiceLocationID);

        compositeDisposable.add(RequestSubscriber.subscribeRequest("generateToken", remoteDataSource.generateToken(map), schedulerProvider, this, map));
    }

    /**
     * The request parameters and the extras are separate maps. Only the extras carry isBookRepair,
     * which onSuccess forwards to showProductStatus.
     */
    public void getProductDetails(int consumerProductID, boolean isBookRepair) {
        view.showSwipeRefresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", consumerProductID);

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("isBookRepair", isBookRepair);

        compositeDisposable.add(RequestSubscriber.subscribeRequest("getConsumerProductDetails", remoteDataSource.getConsumerProductDetails(map), schedulerProvider, this, extras));
    }
    /**
     * The response goes through the same success path as getConsumerProductDetails, but no map is
     * passed. On success that path reads isBookRepair from the map, which is absent here, so it
     * counts as false.
     */
    public void getProductFromRequestId(int requestId) {
        view.showSwipeRefresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        compositeDisposable.add(RequestSubscriber.subscribe("getConsumerProductFromCSRID", remoteDataSource.getConsumerProductFromCSRID(map), schedulerProvider, this));
    }

    /**
     * No indicator is shown before this call, although its success handler calls hideProgress.
     */
    void getPickupDropLogistics(int requestId) {
        Logger.log("getPickupDropLogisticsDetails called");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("getPickupDropLogisticsDetails", remoteDataSource.getPickupDropLogisticsDetails(map), schedulerProvider, this, compositeDisposable));
    }

    /**
     * AppHelper fills the serviceability parameters, and then the request id is added. A success
     * hides both the progress and the swipe-refresh indicators.
     */
    public void getServiceModesWithLocation(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String mobileNo, int requestId) {
        Logger.log("getServiceModesWithLocation called");
        view.showSwipeRefresh();
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putServiceableParams(consumerProduct, consumerAddress, mobileNo, map);
        map.put("ConsumerServiceRequestID", requestId);

        compositeDisposable.add(RequestSubscriber.subscribeWithListener("getServiceModesWithLocation", remoteDataSource.getServiceModesWithLocation(map), schedulerProvider, this, compositeDisposable));
    }


    /**
     * A success is passed to handleTrackDetails, which hides the swipe refresh after the lists are
     * shown.
     */
    public void getTrackRequestDetails(int requestID) {
        view.showSwipeRefresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestID);
        compositeDisposable.add(RequestSubscriber.subscribe("getTrackRequestDetails", remoteDataSource.getTrackRequestDetails(map), schedulerProvider, this));
    }

    /**
     * On failure the server's own message is shown as a toast instead of the generic one.
     */
    void sendLogisticsDocs(int ciServiceRequestID, String emailId) {
        Logger.log("sendEmail called");
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", ciServiceRequestID);
        map.put("EmailID", emailId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("sendLogisticsDocs", remoteDataSource.sendLogisticsDocs(map), schedulerProvider, this, compositeDisposable));
    }

    /**
     * BasePresenter's handling runs first. Service names not listed below get only that handling.
     * serviceName must be non-null, because a switch on a null String throws.
     */
    @Override
    public void onError(String serviceName, Throwable error, HashMap<String, Object> map) {
        super.onError(serviceName, error, map);
        if (view != null) {
            switch (serviceName) {
                case "checkVicinity":
                case "generateToken":
                    view.hideProgress();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "takeBERAction":
                case "getServiceModesWithLocation":
                case "getTrackRequestDetails":
                case "getConsumerProductFromCSRID":
                case "getConsumerProductDetails":
                    view.hideSwipeRefresh();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "rateService":
                    view.hideProgress();
                    break;
            }
        }
    }

    /**
     * Unlike onError, this does not call the superclass. Service names not listed are ignored.
     */
    @Override
    public void onFailure(String serviceName, AlrelioResponse alrelioResponse, HashMap<String, Object> map) {
        if (view != null) {
            switch (serviceName) {
                case "checkVicinity":
                    handleEligibilityResponse(alrelioResponse);
                    break;
                case "takeBERAction":
                    view.hideSwipeRefresh();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "getConsumerProductDetails":
                case "getTrackRequestDetails":
                case "getConsumerProductFromCSRID":
                case "getServiceModesWithLocation":
                    view.hideSwipeRefresh();
                    break;
                case "generateToken":
                    view.hideProgress();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "sendLogisticsDocs":
                    view.hideProgress();
                    view.showToastMessage(alrelioResponse.getMsg(), true);
                    break;
                case "rateService":
                    view.hideProgress();
                    break;
            }
        }
    }

    /**
     * Every branch first checks that view is non-null; it is null only if the presenter was built
     * with a null view.
     */
    @Override
    public void onSuccess(String serviceName, AlrelioResponse alrelioResponse, HashMap<String, Object> map) {
        if (view != null) {
            switch (serviceName) {
                case "checkVicinity":
                    handleEligibilityResponse(alrelioResponse);
                    break;
                case "getConsumerProductDetails":
                case "getConsumerProductFromCSRID":
                    view.hideSwipeRefresh();
                    // The isBookRepair flag is read only when a map came back with the response; a
                    // null map counts as false.
                    view.showProductStatus((ConsumerProduct) alrelioResponse.getData(), map != null && (Boolean) map.get("isBookRepair"));
                    break;
                case "getTrackRequestDetails":
                    handleTrackDetails((TrackRequestResponse) alrelioResponse.getData());
                    break;
                case "getServiceModesWithLocation":
                    view.hideProgress();
                    view.hideSwipeRefresh();
                    view.showServiceModes((ServiceModesResponse) alrelioResponse.getData());
                    break;
                case "getPickupDropLogisticsDetails":
                    view.hideProgress();
                    view.showPickupDetails((PickupDropLogisticsDetails) alrelioResponse.getData());
                    break;
                case "generateToken":
                    view.hideProgress();
                    // The server message is shown only when it is non-empty.
                    if (!TextUtils.isEmpty(alrelioResponse.getMsg()))
                        view.showToastMessage(alrelioResponse.getMsg(), false);
                    // The id is unboxed from the map that generateToken passed in, and it starts a
                    // new track-details request, which shows the swipe refresh again.
                    getTrackRequestDetails((int) map.get("ConsumerServiceRequestID"));
                    break;
                case "sendLogisticsDocs":
                    view.hideProgress();
                    view.showEmpty();
                    break;
                case "takeBERAction":
                    view.hideSwipeRefresh();
                    view.showRetry();
                    break;
                case "rateService":
                    view.hideProgress();
                    view.showAddressPrompt();
                    break;
            }
        }
    }


}
