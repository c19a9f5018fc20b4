/*
 * Loads purchasable plans. fetchPlans sends a plan request tagged "fethEligiblePlans", and
 * onSuccess passes the response to handlePlanGroups. handlePlanGroups filters the groups through
 * PlanHelper against the view's current group, flattens their plans and shows both lists. Progress
 * is shown before the request and hidden on success, on a failure for that tag, and on any error.
 */
package eligibility;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import base.ConsumerBaseView;

import app.config.DeviceInfo;
import app.config.PlanHelper;
import app.config.RequestSubscriber;

import io.reactivex.rxjava3.core.Flowable;

import scheduler.AppSchedulerProvider;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanPresenter extends BaseEligibilityPresenter {

    private final PlanGroupView view;

    PlanPresenter(RemoteDataSource apiService,
                  AppSchedulerProvider schedulerProvider,
                  ConsumerBaseView view,
                  Context context,
                  AnalyticsManager sessionManager) {
        super(apiService, schedulerProvider, view, context, sessionManager);
        // The view must implement PlanGroupView, or this cast throws ClassCastException.
        this.view = (PlanGroupView) view;
    }

    @Override
    public void onError(String apiName, Throwable error, HashMap<String, Object> params) {
        super.onError(apiName, error, params);
        view.hideProgress();
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse failure, HashMap<String, Object> params) {
        // No error message is shown on failure; only progress is hidden.
        if ("fethEligiblePlans".equals(apiName)) {
            view.hideProgress();
        }
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        if ("fethEligiblePlans".equals(apiName)) {
            handlePlanGroups(response);
        }
    }

    /**
     * Null data still clears progress and calls showPlans with two empty lists.
     */
    private void handlePlanGroups(AlrelioResponse<ArrayList<PlanGroup>> response) {
        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        ArrayList<PlanGroup> planGroups = new ArrayList<>();

        if (response.getData() != null) {
            PlanGroup group = view.getPlanGroup();
            // Keeps only the groups PlanHelper returns for the response data and the group the
            // view currently holds.
            planGroups.addAll(PlanHelper.getOtherPurchasableGroups(response.getData(), group));
            // Flatten the plans of every group into one list
            planDetails.addAll((Collection) Flowable.fromIterable(planGroups)
                    .map(planGroup -> planGroup.getPlanObject())
                    .flatMapIterable(list -> list)
                    .toList()
                    .blockingGet());
        }

            // The plan list is complete by this point, because blockingGet waits; e.g. groups
            // holding p1, p2 and p3 give [p1, p2, p3] in group order.
            view.hideProgress();
            view.showPlans(planDetails, planGroups);
    }

    /**
     * Unlike EligibilityPresenter.fetchEligiblePlans, every value is sent as given: there is no
     * fallback, an empty date is not omitted, and no purchase cost is sent.
     */
    public void fetchPlans(int consumerId,
                             int consumerProductId,
                             String dateOfPurchase,
                             long sku,
                             DeviceInfo deviceInfo,
                           int countryId
                             ) {
        view.showProgress();

        // Capacity is read once, so StorageCapacity and ExtraFilter.Value carry the same string.
        String storageCapacity = deviceInfo.getStorageCapacity();
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerID", consumerId);
        request.put("ConsumerProductID", consumerProductId);
        request.put("DateOfPurchase", dateOfPurchase);
        request.put("CountryID", countryId);
        request.put("StorageCapacity", storageCapacity);
        request.put("RAM", deviceInfo.getRam());
        request.put("SKU", sku);
        HashMap<String, String> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", storageCapacity);
        request.put("ExtraFilter", extraFilter);

        // The tag must match the one onSuccess and onFailure compare against.
        disposables.add(RequestSubscriber.subscribeWithListener("fethEligiblePlans", apiService.fetchEligiblePlans(request),
                schedulerProvider, this, disposables));
    }
}
