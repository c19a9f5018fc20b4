/*
 * Fetches carry-in service locations for a customer address and shows them in a
 * ServiceCenterListView, nearest first. fetchServiceCenters builds the request parameters and
 * subscribes to one of two remote calls under a request name, depending on whether a product is
 * given. RequestSubscriber reports back through onSuccess, onFailure or onError with that same
 * name, and the name selects how the result is unwrapped. Successful results reach the view
 * through showServiceCenters. A missing address or a failed request hands the view null instead of
 * a list. Progress is shown at the start of each fetch and hidden on every callback path.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.AppHelper;
import app.config.RequestSubscriber;
import app.servicecenter.ServiceCenterListView;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import preferences.ServifyPreferences;

import app.di.module.ConsumerSchedulerProvider;

public class ServiceCenterPresenter extends ServiceLocationsBasePresenter {
    private final ServifyPreferences sessionStore;
    private final ServiceCenterListView view;

    public ServiceCenterPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, ServifyPreferences sessionStore) {
        super(remoteDataSource,schedulerProvider,baseView,context);
        // The view must be a ServiceCenterListView, or this cast throws ClassCastException during
        // construction.
        this.view=(ServiceCenterListView)baseView;
        this.sessionStore = sessionStore;
    }

    /**
     * Display the fetched service centers list
     * @param serviceCenters The fetched service center (if any)
     */
    private void showServiceCenters(ArrayList<ServiceCenter> serviceCenters){
        // Sorting is in place and ascending by distance, so centers at 3.2, 0.5 and 1.0 reach the
        // view as 0.5, 1.0, 3.2. Null and empty lists are passed through unsorted.
        if(serviceCenters!=null && !serviceCenters.isEmpty()){
            Collections.sort(serviceCenters,
                    (lhs, rhs) -> compareByDistance(lhs, rhs));
        }
        view.showServiceCenters(serviceCenters);
    }

    /**
     * Fetch a list of service centers from the api
     * @param product The product for which the service centers are to be fetched
     * @param address The customer address for which the service centers are to be fetched
     */
    void fetchServiceCenters(ConsumerProduct product, ConsumerAddress address){
        // Progress is shown before the address check, so both paths must hide it: the null-address
        // branch here does so directly, and the request callbacks do so otherwise.
        view.showProgress();
        if(address!=null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            AppHelper.putServiceableParams(product, address, "", hashMap);
            // The fixed flags are put after the serviceable parameters from AppHelper, so for any
            // shared key these values win.
            hashMap.put("Authorised", 1);
            hashMap.put("IsExclusive", 0);
            hashMap.put("Page", 1);
            hashMap.put("OrderBy", 0);
            if (product != null) {
                // The request name passed here must match a case in onSuccess and onFailure.
                // Otherwise the response only hides the progress and never reaches the list.
                compositeDisposable.add(
                        RequestSubscriber.subscribeWithListener(
                                "getServiceLocationsForCarryIn",
                                remoteDataSource.getServiceLocationsForCarryIn(hashMap),schedulerProvider,
                                this,compositeDisposable));
            } else {
                // Only the request without a product carries the app name from resources as
                // OnboardedFrom.
                hashMap.put("OnboardedFrom", context.getString(R.string.rest_client_app_name));
                compositeDisposable.add(RequestSubscriber.subscribeWithListener(
                        "getServiceLocationsForCarryInWithoutProduct",
                        remoteDataSource.getServiceLocationsForCarryInWithoutProduct(hashMap),schedulerProvider,
                        this,compositeDisposable));
            }
        }else{
            // Without an address no request is made, and the view gets an error toast and a null
            // list.
            view.hideProgress();
            view.showToastMessage(context.getString(R.string.something_went_wrong),true);
            view.showServiceCenters(null);
        }
    }

    /**
     * Double.compare gives a total order, so centers at equal distance keep their relative order
     * under the stable Collections.sort.
     */
    private static int compareByDistance(ServiceCenter lhs, ServiceCenter rhs) {
        return Double.compare(lhs.getDistance(), rhs.getDistance());
    }

    /**
     * Unwraps the list from the retail response. A null response and a null list both reach
     * showServiceCenters as null.
     */
    private void handleRetailResponse(ServiceRetailLocationResponse serviceRetailLocationResponse) {
        ArrayList<ServiceCenter> serviceCenters=null;
        if(serviceRetailLocationResponse!=null) {
            if (serviceRetailLocationResponse.getServiceCenter()!= null) {
                serviceCenters = serviceRetailLocationResponse.getServiceCenter();
            }
        }
        showServiceCenters(serviceCenters);
    }

    @Override
    public void onError(String reqName, Throwable t, HashMap<String, Object> extras) {
        // Unlike onFailure, an error only hides progress and shows a toast, and the list already
        // on the view is left as it was.
        super.onError(reqName, t, extras);
        if(view!=null){
            view.hideProgress();
            view.showToastMessage(context.getString(R.string.something_went_wrong),true);
        }
    }

    @Override
    public void onFailure(String reqName, AlrelioResponse alrelioResponse, HashMap<String, Object> extras) {
        if(view!=null){
            view.hideProgress();
            // Both request names clear the list with null, and any other name only hides progress.
            switch (reqName){
                case "getServiceLocationsForCarryIn":
                    view.showServiceCenters(null);
                    break;
                case "getServiceLocationsForCarryInWithoutProduct":
                    view.showServiceCenters(null);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String reqName, AlrelioResponse alrelioResponse, HashMap<String, Object> extras) {
        if(view!=null) {
            view.hideProgress();
            // The carry-in call returns the list itself as data, while the call without a product
            // wraps it in ServiceRetailLocationResponse, so each name needs its own unwrapping.
            switch (reqName) {
                case "getServiceLocationsForCarryIn":
                    showServiceCenters((ArrayList<ServiceCenter>) alrelioResponse.getData());
                    break;
                case "getServiceLocationsForCarryInWithoutProduct":
                    handleRetailResponse((ServiceRetailLocationResponse) alrelioResponse.getData());
                    break;
            }
        }
    }
}
