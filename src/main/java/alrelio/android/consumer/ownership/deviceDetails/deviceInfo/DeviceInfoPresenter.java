/*
 * Presenter for the device info screen. It builds request maps for model-name lookups and product
 * updates, then hands them to RequestSubscriber with itself as the callback, and routes results
 * back by request name in onSuccess, onFailure and onError. The update path runs
 * updateProductDetails, then updateTagAndWarranty, then sendProductUpdate, and each step adds keys
 * to one shared map before it is wrapped and sent. The view passed to the base class is also cast
 * here to DeviceInfoView. Progress shown by the update steps is hidden in all three callbacks. The
 * trailing methods are aliases that forward to the steps above.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.AppHelper;
import app.config.RequestSubscriber;

import app.api.RemoteDataSource;
import deviceinfo.DeviceInfoView;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceInfoPresenter extends BaseDeviceInfoPresenter {

    private final DeviceInfoView view;

    DeviceInfoPresenter(RemoteDataSource remoteDataSource,
                        ConsumerSchedulerProvider schedulerProvider,
                        BaseView view,
                        Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast happens once, at construction, so a view that is not a DeviceInfoView fails
        // here with ClassCastException rather than later.
        this.view = (DeviceInfoView) view;

    }

    /**
     * Collects each entry's ModelName into a list of strings. Concatenating with "" turns a
     * missing key into the text "null" instead of throwing. A null data payload leaves the view
     * untouched.
     */
    private void onModelNamesLoaded(AlrelioResponse<ArrayList<HashMap<String, Object>>> response) {
        if (response.getData() != null) {
            ArrayList<String> brandNames = new ArrayList<>();
            for (HashMap<String, Object> res : response.getData()) {
                brandNames.add(res.get("ModelName") + "");
            }
            if (view != null) {
                view.setModelNames(brandNames);
            }
        }
    }

    /**
     * The response's data goes to the view without any null check on the payload.
     */
    private void onProductUpdated(AlrelioResponse<ConsumerProduct> response) {
        if (view != null) {
            view.showProduct(response.getData());
        }
    }

    /**
     * Success, failure and error all call this. Only onFailure passes true, which adds the generic
     * error toast.
     */
    private void hideProgressAndShowError(boolean showError) {
        if (view != null) {
            view.hideProgress();
            if (showError) {
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }

    /**
     * The result comes back through onSuccess under the name getModelName, which must stay
     * identical to the case label there.
     */
    public void fetchModelName(long productId) {
        Logger.debug("get acme data call");
        HashMap<String, Object> input = new HashMap<>();
        input.put("ProductID", productId);
        RequestSubscriber.subscribe("getModelName",
                remoteDataSource.getModelName(input),
                schedulerProvider, this);
    }
    void updateProductDetails(ConsumerProduct product,
                              String productUniqueIdVal,
                              String uniqueKey,
                              String modelNo,
                              String downloadedDeviceUniqueKey,
                              String tagName,
                              boolean isUnderWarrantyUpdated,
                              boolean isUnderWarranty,
                              String warrantyTill){

        view.showProgress();

        // Identifier fields go in first. updateTagAndWarranty then adds tag and warranty keys to
        // this same map before the request is sent.
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("ProductUniqueID", productUniqueIdVal);
        updateObj.put("AlternateUniqueKey", uniqueKey);
        updateObj.put("DownloadedDeviceUniqueKey", downloadedDeviceUniqueKey);
        updateObj.put("ModelNo", modelNo);
        updateTagAndWarranty(product, tagName, isUnderWarrantyUpdated, isUnderWarranty, warrantyTill, updateObj);
    }


    void updateTagAndWarranty(ConsumerProduct product,
                              String tagName,
                              boolean isUnderWarrantyUpdated,
                              boolean isUnderWarranty,
                              String warrantyTill,
                              HashMap<String, Object> updateObj){
        view.showProgress();
        // A null map is replaced with an empty one, so the request then carries only the tag and
        // warranty keys.
        if (updateObj == null) {
            updateObj = new HashMap<>();
        }
        // Warranty keys are written only when flagged as changed, but TagName is always written,
        // even when null. For example, with isUnderWarrantyUpdated false and tagName "Kitchen",
        // the map gains only TagName=Kitchen.
        if (isUnderWarrantyUpdated) {
            updateObj.put("IsUnderWarranty", isUnderWarranty);
            updateObj.put("WarrantyTill", warrantyTill);
        }
        updateObj.put("TagName", tagName);

        sendProductUpdate(product,updateObj);
    }

    /**
     * The fields are nested under "updateObj" next to the id key. The check reads and sends
     * getConsumerProductID. When both ids are 0, nothing is sent and progress stays visible.
     */
    void sendProductUpdate(ConsumerProduct product, HashMap<String, Object> updateObj) {
        view.showProgress();

        HashMap<String, Object> update = new HashMap<>();
        update.put("updateObj", updateObj);
        // Registered products are updated by their consumer product id, unregistered ones by their own id
        if (product.getConsumerProductID() != 0) {
            update.put("ConsumerProductID", product.getConsumerProductID());
            // Both branches call the same remote updateProduct; only the id key and the request
            // name differ. For example, with ConsumerProductID 0 and ConsumerUnregisteredProductID
            // 42, the map holds updateObj plus ConsumerUnregisteredProductID=42 and is sent as
            // updateUnregisteredConsumerProduct. Both names end in onProductUpdated.
            disposables.add(RequestSubscriber.subscribe("updateConsumerProduct",
                    remoteDataSource.updateProduct(update),
                    schedulerProvider, this));
        } else if (product.getConsumerUnregisteredProductID() != 0) {
            update.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            disposables.add(RequestSubscriber.subscribe("updateUnregisteredConsumerProduct",
                    remoteDataSource.updateProduct(update),
                    schedulerProvider, this));
        }
    }

    /**
     * Runs the base handler first, then hides progress with no toast of its own.
     */
    @Override
    public void onError(String request, Throwable e, HashMap<String, Object> parties) {
        super.onError(request, e, parties);
        hideProgressAndShowError(false);
    }

    /**
     * Progress is hidden before dispatch for every request name. A name not listed falls through
     * the switch with no further effect. The raw AlrelioResponse is handed to the typed handlers
     * without any check.
     */
    @Override
    public void onSuccess(String which, AlrelioResponse response, HashMap<String, Object> store) {
        hideProgressAndShowError(false);
        switch (which) {
            case "getModelName":
                onModelNamesLoaded(response);
                break;
            case "updateConsumerProduct":
                onProductUpdated(response);
                break;
            case "updateUnregisteredConsumerProduct":
                onProductUpdated(response);
                break;
        }

    }

    /**
     * The match decision is made entirely by AppHelper.isProductRequestMatch, using this
     * presenter's remote data source.
     */
    boolean canUpdateProduct(ConsumerProduct product, String deviceName) {
        return AppHelper.isProductRequestMatch(remoteDataSource, product, deviceName);
    }

    /**
     * A server-reported failure hides progress and also shows the something_went_wrong toast.
     */
    @Override
    public void onFailure(String which, AlrelioResponse response, HashMap<String, Object> store) {
        hideProgressAndShowError(true);
    }

    // The device info tab calls the steps above under these names.

    public void fetchModelNumbers(long productId) {
        fetchModelName(productId);
    }

    /**
     * Returns canUpdateProduct's result unchanged, with the identifier passed as the device name.
     */
    boolean isIdentifierInUse(ConsumerProduct product, String identifier) {
        return canUpdateProduct(product, identifier);
    }

    void updateDeviceDetails(ConsumerProduct product, String productUniqueIdVal, String uniqueKey, String modelNo,
                             String downloadedDeviceUniqueKey, String tagName, boolean isUnderWarrantyUpdated,
                             boolean isUnderWarranty, String warrantyTill) {
        updateProductDetails(product, productUniqueIdVal, uniqueKey, modelNo, downloadedDeviceUniqueKey, tagName,
                isUnderWarrantyUpdated, isUnderWarranty, warrantyTill);
    }

    /**
     * The caller's map, which may be null, is forwarded as is; updateTagAndWarranty creates one
     * when it is null.
     */
    void updateDeviceTag(ConsumerProduct product, String tagName, boolean isUnderWarrantyUpdated, boolean isUnderWarranty,
                         String warrantyTill, HashMap<String, Object> updateObj) {
        updateTagAndWarranty(product, tagName, isUnderWarrantyUpdated, isUnderWarranty, warrantyTill, updateObj);
    }
}
