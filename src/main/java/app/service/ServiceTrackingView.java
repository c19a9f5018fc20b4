/*
 * View contract for tracking a service request. The presenter pushes track responses, logs, group
 * details, pickup logistics, service modes, eligibility, addresses and product status, and toggles
 * refresh, empty, retry and no-internet states.
 */
package app.service;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;

import mvp.BaseView;

public interface ServiceTrackingView extends BaseView {

    void showAddressPrompt();

    void showTrackResponse(TrackRequestResponse trackRequestResponse);

    void showProductStatus(ConsumerProduct product, boolean isActive);

    /**
     * One of two query methods a caller reads back from the view; the other is getTrackStatus.
     */
    boolean hasPendingRequest();

    void showEmpty();

    /**
     * Logs are shown together with an integer tab index.
     */
    void showLogsPage(List<TrackLogs> logs, int tab);

    void hideSwipeRefresh();

    void setRefreshing(boolean refreshing);

    void showGroupDetails(List<GroupDetail> groupDetails);

    void showNoInternet();

    int getTrackStatus();

    /**
     * Passes the full response, the log list and the position of the entry to animate.
     */
    void showTrackLogs(TrackRequestResponse response, ArrayList<TrackLogs> list, int positionToAnimate);

    void showPickupDetails(PickupDropLogisticsDetails logisticsDetails);

    void showServiceModes(ServiceModesResponse serviceModesResponse);

    void showRetry();

    void showSwipeRefresh();

    void showEligibility(CheckEligibility checkEligibility, boolean isDeal);

    void showAddress(ConsumerAddress consumerAddress);

}
