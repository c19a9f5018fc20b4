/*
 * Declares the callbacks the add-device presenter uses to update the serial/IMEI screen. An
 * implementer supplies the six abstract methods, and the default methods under the presenter's
 * names forward to them one-to-one.
 */
package adddevice;

import java.util.ArrayList;

import errors.ErrorInfo;
import mvp.BaseView;

import alrelio.android.consumer.addDevice.gsx.models.Content;
import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The serial/IMEI entry screen as its presenter sees it: the verified or updated product, the
 * reasons a number is rejected, the help content for the selected brand or product, and whether
 * an invoice still has to be uploaded.
 */
public interface AddDeviceView extends BaseView {

    void onDeviceUpdated(ConsumerProduct consumerProduct);

    void showValidationError(String errorMessage, String title, boolean callCenterEligible);

    void onErrorCode(ErrorInfo errorInfo);

    void onUniqueIdRejected();

    void setSerialHelpContent(ArrayList<Content> contents);

    void onInvoiceChoice(boolean uploadInvoice);

    // The presenter reports to the screen under these names.

    default void onProductReceived(ConsumerProduct consumerProduct) {
        onDeviceUpdated(consumerProduct);
    }

    default void showErrorDialog(String errorMessage, String title, boolean callCenterEligible) {
        showValidationError(errorMessage, title, callCenterEligible);
    }

    default void showErrorInfo(ErrorInfo errorInfo) {
        onErrorCode(errorInfo);
    }

    /**
     * It takes no arguments and forwards to onUniqueIdRejected, so a failed request is shown the
     * same way as a rejected number.
     */
    default void onRequestFailed() {
        onUniqueIdRejected();
    }

    default void setHelpContent(ArrayList<Content> contents) {
        setSerialHelpContent(contents);
    }

    /**
     * isEmpty: the product has no invoice document yet, so one is to be uploaded.
     */
    default void onAlveRiaLoaded(boolean isEmpty) {
        // The flag passes through unchanged: true reaches onInvoiceChoice as uploadInvoice = true.
        onInvoiceChoice(isEmpty);
    }
}
