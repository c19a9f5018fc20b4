/*
 * Lets a screen implement the presenter's view under its own method names: default methods forward
 * two of the view's calls to them.
 */
package listeners;

import java.util.ArrayList;

import views.AddDeviceDetailsView;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The add-device-details screen's own names for what its presenter reports.
 */
public interface ProductListener extends AddDeviceDetailsView {

    void showModelNumberSuggestions(ArrayList<String> modelOptions);

    void onProductReady(ConsumerProduct consumerProduct);

    /**
     * A screen that overrides the view method directly bypasses these forwards.
     */
    @Override
    default void setModelNames(ArrayList<String> modelNames) {
        showModelNumberSuggestions(modelNames);
    }

    @Override
    default void onProductAdded(ConsumerProduct product) {
        onProductReady(product);
    }
}
