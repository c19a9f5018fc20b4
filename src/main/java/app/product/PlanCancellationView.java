/*
 * View contract a presenter calls either to report a cancelled consumer product or to hand over
 * the wrapped cancellation response for display.
 */
package app.product;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanCancellationResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public interface PlanCancellationView extends BaseView {

    void showProductCancelled(ConsumerProduct product);

    void showPlanCancellation(AlrelioResponse<PlanCancellationResponse> response);
}
