/*
 * Loads the schedule dates a customer can choose from and sends the reschedule, pickup and
 * location-change requests for a service request. Each request method shows progress on the view
 * and subscribes a remote call through RequestSubscriber under a string tag, with this presenter
 * as the listener. The call is added to the shared disposables. When the call completes,
 * onSuccess, onFailure or onError receives that same tag and switches on it to decide what the
 * view shows. The injected view must be a ScheduleView, because the constructor casts it.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.api.RemoteDataSource;
import app.schedule.ScheduleView;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DateFormats;
import app.config.RequestSubscriber;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;
import analytics.AnalyticsManager;

public class TimeSlotPresenter extends TimeSlotBase {


    /**
     * The same object as the view held by the base class, typed as ScheduleView so that
     * showScheduleDates and hideLoader can be called on it. The cast in the constructor throws
     * ClassCastException for any other BaseView.
     */
    private final ScheduleView view;

    TimeSlotPresenter(RemoteDataSource serviceFactory, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(serviceFactory, schedulerProvider, view, context, analyticsManager);
        this.view = (ScheduleView) view;
    }

    /**
     * Puts category, slot and the date and time ranks into a Bundle under fixed keys and logs it
     * as the "schedule_chosen" analytics event.
     */
    void logScheduleChosen(String category, String mode, String slot, int date, int time) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("time_slot", slot);
        bundle.putInt("date_rank", date);
        bundle.putInt("time_rank", time);

        this.analyticsManager.logEvent("schedule_chosen", bundle);
    }

    void changeServiceLocations(RescheduleRequest request) {
        this.view.showProgress();
        // The tag "changeServiceLocations" must match the case labels in onSuccess and onFailure,
        // or the result is only used to hide progress.
        this.disposables.add(RequestSubscriber.subscribeWithListener("changeServiceLocations", this.remoteDataSource.changeServiceLocations(request), this.schedulerProvider, this, this.disposables));
    }


    /**
     * Shows the dates only when the response carries data. With null data the progress has already
     * been hidden, so the screen stays without new dates.
     */
    private void handleSchedules(AlrelioResponse<ArrayList<ScheduleDate>> scheduleResponse) {
        if (scheduleResponse.getData() != null)
            this.view.showScheduleDates(scheduleResponse.getData());
    }

    /**
     * Sends the request id with the device's current date and time, formatted by DateFormats, and
     * routes the result under the tag "getRescheduleSlots".
     */
    public void getRescheduleTimeSlots(int id) {
        Logger.debug("get rescheduled time slots");
        this.view.showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerServiceRequestID", Integer.valueOf(id));
        hashMap.put("CurrentDate", DateFormats.currentDate(this.context));
        hashMap.put("CurrentTime", DateFormats.currentTime(this.context));
        this.disposables.add(RequestSubscriber.subscribeWithListener("getRescheduleSlots", this.remoteDataSource.getRescheduleSlots(hashMap), this.schedulerProvider, this, this.disposables));
    }

    /**
     * Builds the slot query from the request's product, the service type, the current date and
     * time, and the request's coordinates. Partner and address fields are then added depending on
     * serviceId.
     */
    public void getTimeSlots(ConsumerServiceRequest consumerRequest, int serviceId) {
        Logger.debug("getTimeSlots called");
        this.view.showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerProductID", consumerRequest.getConsumerProductID());
        hashMap.put("ProductID", consumerRequest.getProductID());
        hashMap.put("ServiceTypeID", serviceId);
        hashMap.put("CurrentTime", DateFormats.currentTime(this.context));
        hashMap.put("CurrentDate", DateFormats.currentDate(this.context));
        hashMap.put("Lat", consumerRequest.getLat());
        hashMap.put("Lng", consumerRequest.getLng());
        String paramString = "PartnerServiceLocationID";
        // Partner details are only sent for the service types that need them
        if (serviceId != 1 && serviceId != 11 && serviceId != 44 && serviceId != 49) {
            if (serviceId == 2 || serviceId == 12 || serviceId == 25 || serviceId == 23 || serviceId == 17) {
                hashMap.put("PartnerID", consumerRequest.getPartnerID());
                hashMap.put(paramString, consumerRequest.getPartnerServiceLocationID());
            }
        } else {
            hashMap.put("PartnerID", consumerRequest.getPartnerID());
            hashMap.put(paramString, consumerRequest.getPartnerServiceLocationID());
            hashMap.put("DeliveryMode", consumerRequest.getDeliveryMode());
            AppHelper.putRequestAddressParams(consumerRequest, hashMap);
        }
        // The pincode is sent only while BottomSheetUtils reports special mode.
        if (BottomSheetUtils.isSpecialMode())
            hashMap.put("Pincode", consumerRequest.getPinCode());
        this.disposables.add(RequestSubscriber.subscribeWithListener("getTimeSlots", this.remoteDataSource.getTimeSlots(hashMap), this.schedulerProvider, this, this.disposables));
    }


    /**
     * The result is handled under the tag "rescheduleRequest", which also hides the loader on
     * success.
     */
    public void rescheduleRequest(RescheduleRequest request) {
        this.view.showProgress();
        this.disposables.add(RequestSubscriber.subscribeWithListener("rescheduleRequest", this.remoteDataSource.rescheduleRequest(request), this.schedulerProvider, this, this.disposables));
    }

    /**
     * The result is handled under the tag "schedulePickup", which shares its success message
     * handling with the location change.
     */
    public void schedulePickup(RescheduleRequest request) {
        this.view.showProgress();
        this.disposables.add(RequestSubscriber.subscribeWithListener("schedulePickup", this.remoteDataSource.schedulePickup(request), this.schedulerProvider, this, this.disposables));
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        // Whatever the tag, a thrown error hides progress and shows the generic "something went
        // wrong" toast after the base class has handled it.
        super.onError(tag, throwable, params);
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.hideProgress();
            this.view.showToastMessage(this.context.getString(R.string.something_went_wrong), true);
        }
    }


    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> map) {
        BaseView  baseView = view;
        if (baseView != null) {
            baseView.hideProgress();
            switch (apiName) {
                default:
                    break;
                case "rescheduleRequest":
                case "changeServiceLocations":
                case "schedulePickup":
                    view.showMessage(response.getMsg(), false);
                    break;
            }
        }
    }


    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> map) {
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.hideProgress();
            switch (apiName) {
                default:
                    break;
                case "rescheduleRequest":
                    // Only the reschedule call hides the loader in addition to the progress.
                    this.view.hideLoader();
                    response.getData();
                    this.view.showMessage(response.getMsg(), true);
                    break;
                case "getTimeSlots":
                case "getRescheduleSlots":
                    // Both slot fetches return the same date list shape, so they share one
                    // handler. The raw response is passed as the typed one.
                    handleSchedules(response);
                    break;
                case "changeServiceLocations":
                case "schedulePickup":
                    response.getData();
                    this.view.showMessage(response.getMsg(), true);
                    break;
            }
        }

    }


}
