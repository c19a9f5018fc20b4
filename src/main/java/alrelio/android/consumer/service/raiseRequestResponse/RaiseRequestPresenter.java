/*
 * Sends three enrollment-related requests for a consumer product and hands their results to the
 * screen's RaiseRequestView. Each request first shows the view's progress indicator, then builds a
 * parameter map from the product and plan, and adds its subscription to the shared
 * compositeDisposable. Replies come back through onSuccess, onFailure or onError, chosen by the
 * request tag, and each of these hides the progress indicator. A successful device add leads
 * straight into a product-details fetch, so an addDeviceToEnrollment call ends with the view's
 * onProductLoaded.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;

import views.RaiseRequestView;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import preferences.ServifyPreferences;

/**
 * Presenter for {@link RaiseRequestResponseFragment} that wraps calls to the data layer.
 */
public class RaiseRequestPresenter extends RaiseRequestBasePresenter {
  private final RaiseRequestView view;
  private final ServifyPreferences enrollmentHelper;

  public RaiseRequestPresenter(RemoteDataSource remoteDataSource,
                               ConsumerSchedulerProvider schedulers, BaseView view, Context context, ServifyPreferences enrollmentHelper) {
    super(remoteDataSource, schedulers, view, context);
    this.enrollmentHelper = enrollmentHelper;
    // The cast throws ClassCastException unless the passed view implements RaiseRequestView; the
    // typed copy lets the success callback reach onPlansLoaded and onProductLoaded.
    this.view = (RaiseRequestView) view;
  }


  /**
   * Called only from onSuccess after a device add. The "getConsumerProductDetails" tag routes the
   * reply back to the matching onSuccess case.
   */
  private void fetchConsumerProductDetails(ConsumerProduct product) {
    view.showProgress();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerProductID", product.getConsumerProductID());
    compositeDisposable.add(RequestSubscriber.subscribe("getConsumerProductDetails", remoteDataSource.getConsumerProductDetails(params), listener, this));
  }

  /**
   * Sends the consumer id, the product id and the chosen plan's group sold plan id and plan id; on
   * success the returned data is treated as a ConsumerProduct and fetched again in full.
   */
  void addDeviceToEnrollment(int consumerID, ConsumerProduct product, EnrollmentPlanDetail detail) {
    view.showProgress();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerID);
    params.put("ConsumerProductID", product.getConsumerProductID());
    params.put("GroupSoldPlanID", detail.getGroupSoldPlanID());
    params.put("PlanID", detail.getPlanID());
    compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener("add_device_in_enrollment", remoteDataSource.addDeviceInEnrollment(params), listener, this, null, compositeDisposable));
  }

  /**
   * Sends the product's brand, subcategory, product and consumer product ids plus its model
   * number; on success the data goes to the view as a list of plans.
   */
  void checkEnrollmentEligibility(int id, ConsumerProduct product) {

    view.showProgress();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", id);
    params.put("BrandID", product.getBrandID());
    params.put("ProductSubCategoryID", product.getProductSubCategoryID());
    params.put("ProductID", product.getProductID());
    params.put("ConsumerProductID", product.getConsumerProductID());
    params.put("ModelNo", product.getModelNo());
    compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener("enrollment_plan_eligible_for_device", remoteDataSource.getEligibleEnrollmentPlans(params), listener, this, null, compositeDisposable));
  }


  @Override
  public void onError(String tag, Throwable err, HashMap<String, Object> parameters) {
    view.hideProgress();
    super.onError(tag, err, parameters);
    // Every listed tag falls through to break, so the only error handling is the base presenter's
    // onError called just above.
    switch (tag) {
      case "enrollment_plan_eligible_for_device":
      case "add_device_in_enrollment":
      case "getConsumerProductDetails":
        break;
    }
  }

  @Override
  public void onSuccess(String tag, AlrelioResponse res, HashMap<String, Object> parameters) {

    view.hideProgress();

    // A reply with a null body or null data produces no view callback, although the progress
    // indicator has already been hidden.
    switch (tag) {
      case "add_device_in_enrollment":
        if (res != null && res.getData() != null) {
          fetchConsumerProductDetails((ConsumerProduct) res.getData());
        }
        break;
      case "getConsumerProductDetails":
        if (res != null && res.getData() != null) {
          view.onProductLoaded((ConsumerProduct) res.getData());
        }
        break;
      case "enrollment_plan_eligible_for_device":
        if (res != null && res.getData() != null) {
          // The list cast is unchecked, so a payload of another type only fails later, when the
          // view reads the elements.
          view.onPlansLoaded((ArrayList<EnrollmentPlanDetail>) res.getData());
        }
        break;
    }
  }

  @Override
  public void onFailure(String tag, AlrelioResponse res, HashMap<String, Object> parameters) {
    view.hideProgress();
    // For all three tags a failure response only hides the progress indicator; nothing is shown to
    // the user.
    switch (tag) {
      case "add_device_in_enrollment":
      case "getConsumerProductDetails":
      case "enrollment_plan_eligible_for_device":
        break;
    }
  }
}
