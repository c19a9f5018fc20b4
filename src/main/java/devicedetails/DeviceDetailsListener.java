/*
 * Tabs call setEditMode and setProduct. onProductChanged only forwards to setProduct, so an
 * implementer supplies just the two abstract methods.
 */
package devicedetails;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * What a device-details tab tells its screen: whether a field is being edited, and the product
 * after an edit is saved.
 */
public interface DeviceDetailsListener {

    void setEditMode(boolean editMode);

    void setProduct(ConsumerProduct product);

    // The device info tab reports a saved product under this name.
    default void onProductChanged(ConsumerProduct product) {
        setProduct(product);
    }
}
