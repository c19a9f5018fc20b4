package app.plans;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.EnrollmentPlanDetail;

/**
 * The "my plans" screen as its presenter sees it.
 */
public interface EnrollmentPlansView extends BaseView {

    /**
     * Every subscription plan the consumer bought; null when the request failed.
     */
    void onPlansFetched(ArrayList<EnrollmentPlanDetail> fePlanDetails);

    /**
     * The request ended, however it went.
     */
    void stopRefreshing();
}
