/*
 * Presenter-to-screen contract for adding a device: the suggestions fill the model field, and
 * onProductAdded hands over the created ConsumerProduct.
 */
package views;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The add-device-details screen as its presenter sees it: model-name suggestions for the chosen
 * brand, and the device once it is added.
 */
public interface AddDeviceDetailsView extends BaseView {

    void setModelNames(ArrayList<String> modelNames);

    void onProductAdded(ConsumerProduct product);
}
