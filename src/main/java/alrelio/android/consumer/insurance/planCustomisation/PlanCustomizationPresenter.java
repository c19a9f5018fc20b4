/*
 * Loads the plan's questions, builds the answer upload map and logs the review event for the
 * customisation screen. fetchPlanQuestions sends a request tagged "fetchPlanQuestions" through
 * RequestSubscriber with this presenter as listener. The outcome comes back through onSuccess,
 * onFailure or onError, which all branch on that tag. updatePlanAnswers makes no request itself;
 * it assembles a map and hands it to the view's requestPayment.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import views.PlanCustomizationView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.api.RemoteDataSource;

import app.config.AppConfigHelper;
import app.config.RequestSubscriber;

import analytics.AnalyticsManager;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanCustomizationPresenter extends BasePlanCustomizationPresenter {

    private final PlanCustomizationView view;

    PlanCustomizationPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                               BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
        // The cast requires the injected view to implement PlanCustomizationView; any other
        // BaseView fails here with a ClassCastException.
        this.view = (PlanCustomizationView) view;
    }

    void fetchPlanQuestions(ConsumerProduct consumerProduct, String purchaseDate, int planId) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("StorageCapacity", consumerProduct.getStorageCapacity());
        params.put("RAM", consumerProduct.getRAM());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("ProductID", consumerProduct.getProductID());
        // DateOfPurchase is sent only when isDopExists is false.
        if (!consumerProduct.isDopExists())
            params.put("DateOfPurchase", purchaseDate);
        // The plan goes as a one-element list, so questions are requested for this plan only.
        params.put("PlanArray", Collections.singletonList(planId));
        // The country comes from app config here, while updatePlanAnswers uses the country the
        // activity passes from the plan detail.
        params.put("CountryID", AppConfigHelper.getCountryId());
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("fetchPlanQuestions",
                remoteDataSource.fetchPlanQuestions(params), schedulerProvider, this, compositeDisposable));
    }

    void updatePlanAnswers(int planId, List<QuestionAnswer> answers,
                           int consumerId, String zipcode, int stateCode, int countryId, double purchaseAmount) {
        view.showProgress();
        // Example result: PlanArray holds one entry such as {PlanID: 12, Answers: [...]}, next to
        // the consumer, zip, state, country and the score passed in as Amount.
        HashMap answersMap = new HashMap<>();
        answersMap.put("PlanID", planId);
        answersMap.put("Answers", answers);
        HashMap<String, Object> map = new HashMap<>();
        map.put("PlanArray", Collections.singletonList(answersMap));
        map.put("ConsumerID", consumerId);
        map.put("action", "update");
        map.put("Zipcode", zipcode);
        map.put("StateCode", stateCode);
        map.put("CountryID", countryId);
        map.put("Amount", purchaseAmount);
        view.requestPayment(map);
    }

    @Override
    public void onError(String sourceMethod, Throwable e, HashMap<String, Object> extras) {
        super.onError(sourceMethod, e, extras);
        view.hideProgress();
        // A failed question load ends in the error dialog, whose action leaves the screen; errors
        // from any other request only show a toast.
        if ("fetchPlanQuestions".equals(sourceMethod)) {
            view.showError(getErrorMessage(null));
            return;
        }
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onFailure(String sourceMethod, AlrelioResponse failureResponse, HashMap<String, Object> extras) {
        view.hideProgress();
        if ("fetchPlanQuestions".equals(sourceMethod)) {
            view.showError(getErrorMessage(failureResponse));
            return;
        }
        view.showToastMessage(failureResponse.getMsg(), true);
    }

    @Override
    public void onSuccess(String sourceMethod, AlrelioResponse response, HashMap<String, Object> extras) {
        // A success without data is treated as a failure, so an empty question response also ends
        // in the error dialog.
        if (response.getData() == null) {
            onFailure(sourceMethod, response, extras);
            return;
        }
        view.hideProgress();
        // Only the question load needs work on success; other tags just close the progress dialog.
        if ("fetchPlanQuestions".equals(sourceMethod) && response.getData() != null) {
            view.onQuestionsLoaded((PlanQuestionsResponse) response.getData());
        }
    }

    public void trackPlanReviewed(HashMap<String, String> deeplinkData,
                                  PlanDetail planDetail, ConsumerProduct consumerProduct, String stateOrZip) {
        // Nothing is logged when either the product or the plan is missing.
        if (consumerProduct == null || planDetail == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("plan_name", planDetail.getPlanDisplayName());
        bundle.putString("plan_type", planDetail.getPlanType());
        bundle.putString("plan_validity", planDetail.getPlanValidity());
        bundle.putString("brand", consumerProduct.getBrandName());
        bundle.putString("state_or_zip", stateOrZip);
        bundle.putInt("consumer_product_id", consumerProduct.getConsumerProductID());
        analyticsManager.logEvent(bundle, "plan_sales_purchase_reviewed", deeplinkData);
    }
}
