/*
 * The presenter calls the show methods, and by default each forwards one to one to an on...Loaded
 * callback. A screen therefore implements only those callbacks plus clickedBack and showAppStatus.
 * The lists are passed on as the same objects.
 */
package devicedetails;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

/**
 * The device details screen as its presenter sees it: the product, the plans it can buy, the
 * enrollment plans it is eligible for and the ones purchased, and the end of a delete.
 */
public interface DeviceDetailsView extends BaseView {

    void onProductLoaded(ConsumerProduct product);

    /**
     * A screen that overrides showEligiblePlans instead bypasses this callback.
     */
    void onPlanGroupsLoaded(ArrayList<PlanGroup> data);

    void onPendingEnrollmentsLoaded(ArrayList<EnrollmentPlanDetail> data);

    void onEnrollmentPlansLoaded(ArrayList<EnrollmentPlanDetail> data);

    void clickedBack();

    /**
     * Tells the user when the screen is showing data while the app is offline.
     */
    void showAppStatus();

    // The presenter reports to the screen under these names.

    default void showProductDetails(ConsumerProduct product) {
        onProductLoaded(product);
    }

    default void showEligiblePlans(ArrayList<PlanGroup> plans) {
        onPlanGroupsLoaded(plans);
    }

    /**
     * Eligible plans for the device go to onPendingEnrollmentsLoaded, while purchased plans go to
     * onEnrollmentPlansLoaded.
     */
    default void showEligiblePlanForDevice(ArrayList<EnrollmentPlanDetail> plans) {
        onPendingEnrollmentsLoaded(plans);
    }

    default void showPurchasedEnrollmentPlan(ArrayList<EnrollmentPlanDetail> plans) {
        onEnrollmentPlansLoaded(plans);
    }
}
