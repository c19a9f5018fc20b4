/*
 * The presenter reports to its screen in two separate calls, one with the loaded product and one
 * with the list of enrollment plans.
 */
package views;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import mvp.BaseView;

/**
 * The request-raised screen as RaiseRequestPresenter sees it: the product the request was raised
 * for, and the enrollment plans it can still be added to.
 */
public interface RaiseRequestView extends BaseView {

    void onProductLoaded(ConsumerProduct p);

    void onPlansLoaded(ArrayList<EnrollmentPlanDetail> detailArrayList);
}
