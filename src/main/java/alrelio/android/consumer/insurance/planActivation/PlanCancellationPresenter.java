/*
 * Presenter for the plan cancellation screen, running two requests: loading one consumer product's
 * details and triggering diagnosis failure actions for a sold plan. Each request shows progress
 * and subscribes under a name tag, and the base class's callbacks switch on that tag. A product
 * lookup updates the app-wide default product on success and falls back to that default otherwise.
 * The diagnosis request's response, or null on error, reaches the view through
 * onCancellationResult.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;
import app.product.PlanCancellationView;

import app.config.RequestSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanCancellationResponse;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class PlanCancellationPresenter extends AbstractPlanPresenter {
    private final PlanCancellationView view;

    PlanCancellationPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // Throws ClassCastException if the injected view is not a PlanCancellationView.
        this.view = (PlanCancellationView) view;
    }

    /**
     * The single exit for the diagnosis request: it hides progress, then passes the response to
     * the view. That response may be a success, a server error or null.
     */
    private void onCancellationResult(AlrelioResponse<PlanCancellationResponse> response) {
        view.hideProgress();
        view.showPlanCancellation(response);
    }

    /**
     * Requests details for one product. The result is handled in the getConsumerProductDetails
     * cases of the three callbacks.
     */
    public void fetchProductDetails(int productId) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("getConsumerProductDetails", apiService.getConsumerProductDetails(params),
                schedulerProvider, this, compositeDisposable));
    }

    void takeDiagnosisFailureActions(ArrayList<PlanDetail> soldPlans) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // Only the first sold plan's ID is sent. An empty list throws IndexOutOfBoundsException
        // here, after progress is already shown; a null list throws NullPointerException.
        params.put("SoldPlanID", soldPlans.get(0).getSoldPlanID());
        // The app name comes from a string resource read through the presenter's context.
        params.put("app", context.getString(R.string.rest_client_app_name));
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("take_diagnosis_failure_actions", apiService.takeDiagnosisFailureActions(params),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onError(String requestMethodName, Throwable throwable, HashMap<String, Object> params) {
        // Base error handling runs first. Every branch then hides progress, the diagnosis branch
        // through onCancellationResult.
        super.onError(requestMethodName, throwable, params);
        switch (requestMethodName) {
            case "take_diagnosis_failure_actions":
                // A network error reaches the view as a null response, so showPlanCancellation is
                // called with null on this path.
                onCancellationResult(null);
                break;
            // The view gets the cached default product on this path.
            case "getConsumerProductDetails":
                view.hideProgress();
                //falling back to the default product here
                view.showProductCancelled(AlrelioApp.getDefaultProduct());
                break;
            default:
                view.hideProgress();
                break;
        }
    }

    @Override
    public void onFailure(String requestMethodName, AlrelioResponse serverError, HashMap<String, Object> params) {
        switch (requestMethodName) {
            case "take_diagnosis_failure_actions":
                // A server error response for the diagnosis request goes to the view by the same
                // path as a success.
                onCancellationResult(serverError);
                break;
            case "getConsumerProductDetails":
                view.hideProgress();
                //falling back to the default product here
                view.showProductCancelled(AlrelioApp.getDefaultProduct());
                break;
            default:
                view.hideProgress();
                break;
        }
    }

    @Override
    public void onSuccess(String requestMethodName, AlrelioResponse response, HashMap<String, Object> params) {
        switch (requestMethodName) {
            case "take_diagnosis_failure_actions":
                onCancellationResult(response);
                break;
            case "getConsumerProductDetails":
                view.hideProgress();
                ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
                // Only a non-null payload replaces the cached default; otherwise the earlier
                // default is shown again. The cast expects the payload to be a ConsumerProduct.
                if (response.getData() != null) {
                    consumerProduct = (ConsumerProduct) response.getData();
                    // Stored app-wide, so later default-product reads, including the error
                    // fallbacks in this class, see this value.
                    AlrelioApp.setDefaultProduct(consumerProduct);
                }
                view.showProductCancelled(consumerProduct);
                break;
            default:
                view.hideProgress();
                break;
        }
    }

}
