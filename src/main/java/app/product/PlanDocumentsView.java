/*
 * View contract driven by ProductDetailsPresenter. It receives a refreshed product, the default
 * product's details, and a plan document list that is null after a failed request.
 */
package app.product;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDocument;

import mvp.BaseView;

public interface PlanDocumentsView extends BaseView {

    void showUpdatedProduct(ConsumerProduct product);

    void showProductDetails(ConsumerProduct product);

    void showPlanDocuments(ArrayList<PlanDocument> documents);

}
