/*
 * Supplies subcategory lists to the subcategory screen from one of two sources: a backend request
 * for plan-eligible subcategories, or a local filter of the app config by service mode. Both
 * sources end by calling setSubCategories and then showSubCategories on the view, and
 * filterSubCategories later narrows the stored list by name for search. Network results come back
 * through onSuccess, onFailure and onError under the eligible_subcategory_list_for_plan tag; all
 * three hide progress first, and on failure or error the view receives null.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;
import subcategorycontract.SelectSubCategoryView;
import app.config.AppConfigHelper;
import app.config.RequestSubscriber;

import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectSubCategoryPresenter extends BaseSubCategoryPresenter {

    /**
     * The constructor's BaseView cast to the screen contract; construction throws
     * ClassCastException if the view does not implement SelectSubCategoryView.
     */
    private final SelectSubCategoryView view;


    public SelectSubCategoryPresenter(RemoteDataSource dataManager,
                                      ConsumerSchedulerProvider api,
                                      BaseView view,
                                      Context context,
                                      AnalyticsManager binding) {
        super(dataManager,api, view, context, binding);
        this.view = (SelectSubCategoryView) view;
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Progress is hidden for any tag; only the eligible tag updates the list, and a missing
        // response or data becomes null.
        hideProgress();
        ArrayList<ProductSubCategory> subCategoryData;

        switch (requestTag) {
            case "eligible_subcategory_list_for_plan":
                 subCategoryData = response != null && response.getData() != null ?
                        (ArrayList<ProductSubCategory>) response.getData() : null;

                handleSubCategories(subCategoryData);
                break;
        }
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> extras) {
        hideProgress();
        switch (requestTag) {
            case "eligible_subcategory_list_for_plan":
                handleSubCategories(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestTag, Throwable error, HashMap<String, Object> extras) {
        // Progress is hidden before the base error handling runs; the eligible tag then clears the
        // list to null.
        hideProgress();
        super.onError(requestTag, error, extras);
        switch (requestTag) {
            case "eligible_subcategory_list_for_plan":
                handleSubCategories(null);
                break;
        }
    }

    /**
     * The view receives the same list for storage and display, so later searches filter exactly
     * what was loaded; null leads to the activity's empty message.
     */
    private void handleSubCategories(ArrayList<ProductSubCategory> subCategories) {
        if (view != null) {
            hideProgress();
            view.setSubCategories(subCategories);
            view.showSubCategories(subCategories);
        }
    }

    private void hideProgress() {
       view.hideProgress();
    }

    /**
     * Requests backend for eligible subcategories in an enrollment flow
     */
    void loadEligibleSubCategories(int consumerID, int planId) {
    {
        view.showProgress();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", consumerID);
        // The single plan id is wrapped in PlanArray, e.g. plan 7 becomes [7].
        extras.put("PlanArray", new int[]{planId});
        compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener("eligible_subcategory_list_for_plan",
                dataManager.eligibleSubCategoriesBody(extras),
                schedulerProvider,
                this,
                null,
                compositeDisposable));
        }
    }

    /**
     * Reads subcategories from the app config and keeps those whose supported modes contain
     * serviceCategory; an empty or null category keeps all of them. Example: serviceCategory
     * repair keeps entries listing repair and drops entries with null modes. No request is made,
     * so progress is not shown.
     */
    public void filterSubCategoriesByMode(String serviceCategory) {
        ArrayList<ProductSubCategory> subCategories = AppConfigHelper.getProducts();
        ArrayList<ProductSubCategory> filteredSubCategories = new ArrayList<>();
        for (int i = 0; i < subCategories.size(); i++) {
            ArrayList<String> supportedModes = subCategories.get(i).getSupportedModes();
            if(TextUtils.isEmpty(serviceCategory) || (supportedModes != null && supportedModes.contains(serviceCategory))) {
                filteredSubCategories.add(subCategories.get(i));
            }
        }
        view.setSubCategories(filteredSubCategories);
        view.showSubCategories(filteredSubCategories);
    }

    /**
     * Case-insensitive substring match on the subcategory name; entries with a null name never
     * match. Only showSubCategories is called, so the activity's stored full list stays whole for
     * the next keystroke.
     */
    public void filterSubCategories(String keyword, ArrayList<ProductSubCategory> subCategories) {
        if (subCategories != null) {
            ArrayList<ProductSubCategory> filteredSubCategories = new ArrayList<>();
            for (ProductSubCategory subCategory : subCategories) {
                String pscName;
                if (((pscName = subCategory.getProductSubCategory()) != null)
                        && pscName.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredSubCategories.add(subCategory);
                }
            }
            if (view != null) {
                view.showSubCategories(filteredSubCategories);
            }
        }
    }


}
