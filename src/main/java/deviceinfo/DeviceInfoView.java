/*
 * Both methods are one-way calls from the presenter to the screen, and the list given to
 * setModelNames is passed on as is.
 */
package deviceinfo;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The device info tab as its presenter sees it: model-name suggestions for the brand, and the
 * product as the server returns it after an update.
 */
public interface DeviceInfoView extends BaseView {

    void setModelNames(ArrayList<String> modelNames);

    void showProduct(ConsumerProduct product);
}
