/*
 * View contract for a plan details screen. A presenter pushes a plan detail with a currency int, a
 * loaded product, and four sold-plan callbacks. Each of those callbacks receives the same wrapped
 * list shape together with the plan detail and product ID.
 */
package app.product;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public interface PlanDetailsView extends BaseView {

    void showSoldPlanDetail(PlanDetail planDetail, int currency);

    /**
     * The sold plan list is wrapped twice: the outer response carries the list, and each element
     * carries its own response wrapper around a SoldPlan.
     */
    void showCancellableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> soldPlans,
                                  PlanDetail planDetail, int productID);

    void showRefundableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> soldPlans,
                                  PlanDetail planDetail, int productID);

    void showUpgradableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> soldPlans,
                                 PlanDetail planDetail, int productID);

    void showReplaceableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> soldPlans,
                                 PlanDetail planDetail, int productID);

    void showProduct(ConsumerProduct product);
}
