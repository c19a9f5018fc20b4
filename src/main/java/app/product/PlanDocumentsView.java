package app.product;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDocument;

import mvp.BaseView2;

/**
 * View for showing a product's details and its plan documents.
 */
public interface PlanDocumentsView extends BaseView2 {

    void showUpdatedProduct(ConsumerProduct product);

    void showProductDetails(ConsumerProduct product);

    void showPlanDocuments(ArrayList<PlanDocument> documents);

}
