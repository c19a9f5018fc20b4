/*
 * View contract for a home screen. A presenter fills it with plan groups, plan details, products,
 * sold plans, plans under review, trade-in and upgrade details, consumer data, titles and
 * messages, and drives its loading, refresh and no-pending-request states.
 */
package app.home;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

import mvp.BaseView;

public interface HomeView extends BaseView {

    void showLoading();

    void showMessage(String message);

    /**
     * Plan groups arrive here with a type string, while showPlanList takes the groups alone.
     */
    void showPlanGroups(ArrayList<PlanGroup> planGroups, String type);

    void showPlanDetail(PlanGroup group, PlanDetail planDetail);

    void showNoPlans();

    /**
     * The only method here that returns a value, so a caller can ask the view whether its content
     * is loaded.
     */
    boolean isDataLoaded();

    void showTradeInDetail(TradeInDetailResponse tradeInDetailResponse);

    void showPlanList(ArrayList<PlanGroup> planGroups);

    void showTitle(String title);

    void showConsumer(Consumer consumer);

    void showToast(String message);

    void onNoPendingRequests();

    void showDialog(String msg, boolean isError);

    void showRecommendedPlans(ArrayList<PlanGroup> recommendedPlans);

    /**
     * Delivers banners, plan groups and an integer count together in one call.
     */
    void showHomeContent(ArrayList<Banner> banners, ArrayList<PlanGroup> planGroups, int count);

    void setRefreshing(boolean isRefreshing);

    void showPlansUnderReview(ArrayList<SoldPlanUnderReview> plansUnderReview);

    void showProducts(ArrayList<ConsumerProduct> consumerProducts);

    void showUpgradeDetails(UpgradeDetails data);

    void showProduct(ConsumerProduct consumerProduct);

    void showSoldPlans(ArrayList<SoldPlan> soldPlans);
}
