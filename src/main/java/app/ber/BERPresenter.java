/*
 * Drives the BER screen: each public method shows progress on the view, builds a parameter map and
 * registers an API call on the inherited subscriber under a request name, and the overridden
 * callbacks send the outcome back to the same view. The request name given to RequestSubscriber is
 * the key that onSuccess switches on, so the strings in the calls and in the case labels must stay
 * identical. Error and failure both hide progress and show a generic toast; only onError also runs
 * the base class handling.
 */
package app.ber;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

import logging.Logger;

import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public class BERPresenter extends BerPresenterBase {

  /**
   * Same object as the BaseView passed to the base constructor, typed as BERView so the
   * BER-specific callbacks can be called on it.
   */
  private final BERView view;

  BERPresenter(RemoteDataSource api,
      ConsumerSchedulerProvider scheduler,
      BaseView baseView, Context context, AnalyticsManager analyticsManager) {
    super(api, scheduler, baseView, context, analyticsManager);
    // The view must implement BERView; any other BaseView fails here with ClassCastException.
    this.view = (BERView) baseView;
  }

  public void getBerOptions(int serviceRequestId, int activityState, String serialNumber) {
    Logger.log("gerBEROptions called");
    view.showProgress();

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", serviceRequestId);
    // Status carries the serial number; null is sent as an empty string rather than left out of
    // the map.
    params.put("Status", serialNumber == null ? "" : serialNumber);

    // State 14 asks for the BER options, state 15 for the accessories options
    if (activityState == 14) {
      params.put("Action", "ShowBER");
    } else if (activityState == 15) {
      params.put("Action", "ShowAccessoriesOption");
    }

    // For any activityState other than 14 or 15 the map reaches the API with no Action key at all.
    subscriber.add(RequestSubscriber.subscribeWithListener("getBEROptions",
            api.getBerOptions(params), schedulerProvider, this, subscriber));
  }

  public void takeAccessoriesAction(int consumerServiceRequestId, String action) {
    Logger.log("takeAccessoriesAction called");
    view.showProgress();

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", consumerServiceRequestId);
    // Accessories actions send their value under AccessoriesStatus, whereas takeBerAction sends it
    // under Status.
    params.put("AccessoriesStatus", action);

    subscriber.add(RequestSubscriber.subscribeWithListener("takeAccessoriesAction",
            api.takeAccessoriesAction(params), schedulerProvider, this, subscriber));
  }

  /**
   * @param consumerServiceRequestId Service request id
   * @param action                   Action to perform
   */
  public void takeBerAction(int consumerServiceRequestId, String action) {
    Logger.log("takeBERAction called");
    view.showProgress();

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", consumerServiceRequestId);
    params.put("Status", action);

    subscriber.add(RequestSubscriber.subscribeWithListener("takeBERAction",
            api.takeBerAction(params), schedulerProvider, this, subscriber));
  }

  @Override
  public void onError(String name, Throwable e, HashMap<String, Object> requestBody) {
    super.onError(name, e, requestBody);
    if (view != null) {
      view.hideProgress();
      view.showToastMessage(context.getString(R.string.something_went_wrong),
              true);
    }
  }

  /**
   * Unlike onError, the base class handler is not called here; only the view is updated.
   */
  @Override
  public void onFailure(String name, AlrelioResponse response, HashMap<String, Object> requestBody) {
    if (view != null) {
      view.hideProgress();
      view.showToastMessage(context.getString(R.string.something_went_wrong),
              true);
    }
  }

  @Override
  public void onSuccess(String name, AlrelioResponse response, HashMap<String, Object> requestBody) {
    if (view != null) {
      switch (name) {
        case "getBEROptions": {
          // The cast checks only that the data is an ArrayList; element types are not checked
          // until a BEROption is read from the list.
          ArrayList<BEROption> berOptions = (ArrayList<BEROption>) response.getData();
          view.showBerOptions(berOptions);
          break;
        }
        case "takeAccessoriesAction":
        case "takeBERAction":
          view.onActionTaken();
          break;
      }
      // Runs after every case, including names the switch does not match, so progress is hidden on
      // every success.
      view.hideProgress();
    }
  }
}
