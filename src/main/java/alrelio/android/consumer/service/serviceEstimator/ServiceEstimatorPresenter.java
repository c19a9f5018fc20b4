/*
 * Presenter for the estimator screen that loads the issue list and the price card from the remote
 * source and hands the results to the screen. Each request shows progress, is tagged "getIssues"
 * or "getPriceCard" and is kept in subscriptions. onSuccess routes by tag and then hides progress,
 * while onFailure only hides progress. Issues are grouped off the UI thread before reaching
 * showItems, and a price card goes to showPrice followed by showEmptyState. The injected view must
 * also implement EstimatorView, since the constructor casts it.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Flowable;

import app.api.RemoteDataSource;
import app.config.ListUtilsKt;
import app.config.RequestSubscriber;
import app.estimator.EstimatorView;
import app.onboarding.TaggedValue;
import analytics.AnalyticsManager;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceEstimatorPresenter extends BaseEstimatorPresenter {

    private final EstimatorView view;

    @Inject
    ServiceEstimatorPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view,
                              Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);

        // Typed copy of the view for the estimator callbacks; a view that is not an EstimatorView
        // throws here.
        this.view = (EstimatorView) view;
    }

    private void handlePriceCard(AlrelioResponse<PriceModel> response) {

        // A response without data shows a generic error toast and leaves the screen's prices
        // unset, so a later issue toggle requests them again.
        if (response.getData() != null) {
            view.showPrice(response.getData());
            view.showEmptyState();
        } else {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void handleIssues(ArrayList<Issue> issues) {

        ArrayList<TaggedValue> issueCards = new ArrayList<>();

        // Grouping runs on the io scheduler and the result is delivered on the ui scheduler.
        // Because of this, onSuccess hides progress before the list arrives. A null list sends an
        // empty one, which the screen ignores.
        if (issues != null) {
            Flowable.fromCallable(() -> toIssueCards(issues))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(view::showItems);
        } else {
            this.view.showItems(issueCards);
        }
    }

    void trackEstimateRequest(ConsumerProduct product, boolean underWarranty, List<Issue> issues, String priceText) {

        // The event is logged only when both the product and its nested product are present.
        // issues must be non-null because its size is read.
        if (product != null && product.getProduct() != null) {

            Bundle bundle = new Bundle();
            bundle.putString("category", product.getProductSubcategoryName());
            bundle.putString("brand", product.getBrandName());
            bundle.putString("product", product.getConsumerProductName());
            bundle.putString("warranty", underWarranty ? "yes" : "no");
            bundle.putInt("issue_count", issues.size());

            analyticsManager.logEvent("service_estimate_requested", bundle);
        }
    }

    /**
     * Sends the subcategory, brand and product ids; the reply returns to onSuccess or onFailure
     * under the "getIssues" tag.
     */
    public void fetchIssues(int subCategoryId, int brandId, long productId) {

        Logger.debug("getIssues called");
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", subCategoryId);
        params.put("BrandID", brandId);
        params.put("ProductID", productId);

        subscriptions.add(RequestSubscriber.subscribeWithListener(
                "getIssues",
                remoteDataSource.getIssues(params),
                schedulerProvider,
                this,
                subscriptions));
    }

    /**
     * The price card is keyed only by subcategory and brand, not by product.
     */
    public void fetchPriceCard(int subCategoryId, int brandId) {
        Logger.debug("getPriceCard called");
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", subCategoryId);
        params.put("BrandID", brandId);

        subscriptions.add(RequestSubscriber.subscribeWithListener(
                "getPriceCard",
                remoteDataSource.getPriceCard(params),
                schedulerProvider,
                this,
                subscriptions));
    }

    @Override
    public void onFailure(String tag, AlrelioResponse serverResponse, HashMap<String, Object> msg) {

        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse serverResponse, HashMap<String, Object> msg) {

        if (view != null) {
            // Tags must match the strings given in fetchIssues and fetchPriceCard; any other tag
            // only hides progress.
            switch (tag) {
                case "getIssues":
                    Logger.info("getIssues call successful");
                    handleIssues((ArrayList<Issue>) serverResponse.getData());
                    break;
                case "getPriceCard":
                    Logger.info("getPriceCard call successful");
                    handlePriceCard(serverResponse);
                    break;
                default:
                    break;
            }

            view.hideProgress();
        }
    }

    /**
     * Delegates to groupIssuesByCategory; its result is the list of tagged items that showItems
     * receives.
     */
    private static ArrayList toIssueCards(ArrayList entityList) {

        return ListUtilsKt.groupIssuesByCategory(entityList);
    }
}
