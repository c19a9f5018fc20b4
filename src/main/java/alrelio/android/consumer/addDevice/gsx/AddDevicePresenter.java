/*
 * Drives the add-device and serial/IMEI screens. Each entry point builds a HashMap request,
 * usually shows progress, and hands the remote call to RequestSubscriber under a command id, with
 * this presenter as the listener. Results come back through onSuccess, onFailure and onError,
 * which switch on that same command id, hide progress through finishLoading and pass the response
 * to a handler for that command. A successful add or update starts a follow-up details request,
 * and the full product reaches the view only when that second call succeeds. Help content is
 * picked from app-config sections by brand or category, with a built-in tip for product id 12 when
 * no sections are configured.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import adddevice.AddDeviceView;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.RequestSubscriber;

import app.api.RemoteDataSource;
import analytics.AnalyticsManager;
import preferences.UserPreferences;
import content.ContentSection;
import errors.ErrorInfo;
import mvp.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;

import alrelio.android.consumer.addDevice.gsx.models.Content;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDevicePresenter extends BaseAddDevicePresenter {

    /**
     * The constructor's BaseView cast to AddDeviceView, so handlers can call screen-specific
     * methods directly.
     */
    private final AddDeviceView         view;
    /**
     * Supplies the consumer id that sendUpdateProductRequest puts in every update request.
     */
    private final UserPreferences consumerInfo;
    AddDevicePresenter(RemoteDataSource remoteDataSource,
        SchedulerProvider schedulerProvider,
        BaseView view,
        Context context,
        AnalyticsManager analyticsManager,
        UserPreferences consumerInfo) {
        super(remoteDataSource, schedulerProvider, view, context,analyticsManager);
        // A BaseView that is not an AddDeviceView throws ClassCastException here, at construction,
        // rather than at the first callback.
        this.view = (AddDeviceView) view;
        this.consumerInfo = consumerInfo;
    }
    /**
     * The progress shown here is hidden by finishLoading when the "addDevices" result arrives in
     * one of the listener methods.
     */
    private void sendAddDevicesRequest(HashMap<String, Object> requestData) {
        view.showProgress();
        subscriptions.add(RequestSubscriber.subscribe("addDevices",
            remoteDataSource.addDevices(requestData), requestListener, this));
    }
    /**
     * Handles a failed "verifyAndCreateProduct". If the response carries a product, its flags
     * choose the output: showMessage gives a dialog with the server message and the product's
     * header or the oops string; otherwise a status message goes to showErrorInfo; otherwise a
     * generic dialog appears. With no product, the dialog shows the server message, or
     * something_went_wrong when that message is empty.
     */
    private void handleVerifyResponse(AlrelioResponse<ConsumerProduct> response) {
        if (view == null) { return; }
        ConsumerProduct consumerProduct = response.getData();
        if (consumerProduct != null) {
            ErrorInfo errorInfo = new ErrorInfo(consumerProduct.getHeaderText(),
                consumerProduct.getStatusMessage(), consumerProduct.isShowContact(),
                consumerProduct.isShowMessage());
            // Runs before any of the three branches, so the view resets its state whichever error
            // display follows.
            view.onRequestFailed();
            if (errorInfo.isShowMessage()) {
                view.showErrorDialog(response.getMsg(), errorInfo.getHeaderText() != null
                    ? errorInfo.getHeaderText()
                    : context.getString(R.string.oops), errorInfo.isShowContact());
            } else {
                if (errorInfo.getStatusMessage() != null) {
                    view.showErrorInfo(errorInfo);
                } else {
                    view.showErrorDialog(TextUtils.isEmpty(response.getMsg())
                        ? context.getString(R.string.something_went_wrong)
                        : response.getMsg(), context.getString(R.string.oops), false);

                }
            }
        } else {
            view.showErrorDialog(TextUtils.isEmpty(response.getMsg())
                ? context.getString(R.string.something_went_wrong)
                : response.getMsg(), context.getString(R.string.oops), false);
        }
    }
    /**
     * A null product or a null view ends here without telling the view anything.
     */
    private void handleDetailsResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() == null || view == null) { return; }
        response.isSuccess();
        view.onProductReceived(response.getData());
    }
    /**
     * Tells the view only whether the document list is empty; for example, an empty list gives
     * onAlveRiaLoaded(true). Null data or an offline response leaves the view unchanged.
     */
    private void handleAlveRiaResponse(AlrelioResponse<ArrayList<ConsumerProductDoc>> response) {
        if (response.getData() == null || response.isOffline()) {
            return;
        }
        view.onAlveRiaLoaded(response.getData().isEmpty());
    }
    /**
     * Chains a details request for the returned id.
     */
    private void handleProductUpdatedResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() == null || view == null) { return; }
        requestProductDetails(response.getData().getConsumerProductID());
    }
    /**
     * Runs for every result, so progress is always hidden. withError adds onRequestFailed and a
     * generic toast; callers that show their own error pass false so the user gets no second
     * message.
     */
    private void finishLoading(boolean withError) {
        if (view != null) {
            view.hideProgress();
            if (withError) {
                view.onRequestFailed();
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
    /**
     * Nests the caller's body under "updateObj", next to the product id and the stored consumer
     * id. The result comes back as "updateConsumerProduct" and leads to a details refresh.
     */
    private void sendUpdateProductRequest(int productId, HashMap<String, Object> body) {
        view.showProgress();
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("ConsumerProductID", productId);
        requestData.put("ConsumerID", consumerInfo.getConsumerId());
        requestData.put("updateObj",body);
        subscriptions.add(RequestSubscriber.subscribe("updateConsumerProduct", remoteDataSource
            .updateConsumerProduct(requestData), requestListener, this));
    }
    /**
     * deviceType is sent as ProductID; the result comes back as "addDevices".
     */
    void addDeviceByIds(int consumerId,int productSubCategoryId, int brandId,int deviceType, boolean isWarranty){
        view.showProgress();
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("BrandID", brandId);
        reqData.put("ProductSubCategoryID", productSubCategoryId);
        reqData.put("ProductID", deviceType);
        reqData.put("ConsumerID", consumerId);
        sendAddDevicesRequest(reqData);
    }

    /**
     * Logs "product_added" only for a non-null product, with its subcategory, brand and name. The
     * "method" field is always the literal "User Added", whatever the method argument holds.
     */
    public void trackProductAdded(androidx.appcompat.app.AppCompatActivity activity, ConsumerProduct product,
                                  int ownershipProductsCount, String method) {
        if(product != null){
            Bundle bundle = new Bundle();
            bundle.putString("category",product.getProductSubcategoryName());
            bundle.putString("brand",product.getBrandName());
            bundle.putString("product",product.getConsumerProductName());
            bundle.putString("method","User Added");
            analyticsManager.logEvent("product_added", bundle);
        }
    }
    /**
     * Scans every config section, keeping the last index whose brand ids contain brandId and the
     * last whose category ids contain productId. A brand match wins over a category match, and
     * with neither the view gets null. Example: section 0 lists brand 5 and section 1 lists
     * category 3; brandId 5 and productId 3 give brandIndex 0 and categoryIndex 1, so section 0's
     * contents are shown.
     */
    public void showHelpContent(int productId, int categoryId, int brandId){
         int brandIndex = -1;
         int categoryIndex= -1;
        ArrayList<ContentSection> contentSections = AppConfigHelper.getSerialImeiHelpContent();
        if (contentSections != null && contentSections.size() > 0) {
            for (int i = 0; i < contentSections.size(); i++) {
                ContentSection section = contentSections.get(i);
                if (section.getBrandIds() != null
                        && section.getBrandIds().contains(brandId)) {
                    brandIndex = i;
                }
                if (section.getCategoryIds() != null
                        && section.getCategoryIds().contains(productId)) {
                    categoryIndex = i;
                }
            }
        }else {
            // With no configured sections, only productId 12 gets content: a single section
            // holding the imei_help string.
            if(productId == 12)
            {
                if(contentSections ==null) contentSections = new ArrayList<>();
                contentSections.clear();
                ContentSection section = new ContentSection();
                Content content = new Content();
                content.setDescription(context.getString(R.string.imei_help));
                ArrayList<Content> tipsList = new ArrayList<>();
                tipsList.add(content);
                section.setContents(tipsList);
                contentSections.add(section);
                // show the fallback section added above
                brandIndex = 0;
            }
        }

        // Both indices stay -1 when no section matches, so a null contentSections is never
        // dereferenced here.
        if (brandIndex != -1 && contentSections.get(brandIndex) != null) {
            view.setHelpContent(contentSections.get(brandIndex).getContents());
        } else if (categoryIndex != -1 && contentSections.get(categoryIndex) != null) {
            view.setHelpContent(contentSections.get(categoryIndex).getContents());
        } else {
            view.setHelpContent(null);
        }
    }
     /**
      * Shows no progress itself; after an add or update, finishLoading has already hidden it
      * before this call.
      */
     void requestProductDetails(int productId) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("ConsumerProductID", productId);
        subscriptions.add(RequestSubscriber.subscribe("getConsumerProductDetails",
            remoteDataSource.getConsumerProductDetails(requestData), requestListener, this));
    }
    /**
     * Sends the registered id if it is non-zero, otherwise the unregistered id. With neither,
     * progress is hidden and no request goes out. The product travels with the request in params.
     */
    public void fetchAlveRia(ConsumerProduct product) {
        if (product == null)
            return;
        view.showProgress();
        HashMap<String, Object> reqData = new HashMap<>();
        if (product.getConsumerProductID() != 0)
            reqData.put("ConsumerProductID", product.getConsumerProductID());
        else if (product.getConsumerUnregisteredProductID() != 0)
            reqData.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
        else {
            view.hideProgress();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProduct", product);
        RequestSubscriber.subscribeRequest("getAlveRia", remoteDataSource.getAlveRia(reqData),
            requestListener, this, params);
    }

    /**
     * Any thrown error ends loading with the generic toast, after the base class has handled it.
     */
    @Override
    public void onError(String cmdId, Throwable t, HashMap<String, Object> requestData) {
        super.onError(cmdId, t, requestData);
        finishLoading(true);
    }
    /**
     * finishLoading(false) runs first for the two known commands so their own error display isn't
     * joined by the generic toast. Other commands get only that toast.
     */
    @Override
    public void onFailure(String cmdId, AlrelioResponse response, HashMap<String, Object> requestData) {
        switch (cmdId) {
            case "verifyAndCreateProduct":
                finishLoading(false);
                handleVerifyResponse(response);
                break;
            case "addDevices":
                finishLoading(false);
                view.onRequestFailed();
                // Unlike the other dialogs, this title is a literal string rather than the oops
                // resource.
                view.showErrorDialog(TextUtils.isEmpty(response.getMsg())
                    ? context.getString(R.string.something_went_wrong)
                    : response.getMsg(), "Oops", false);
                break;
            default:
                finishLoading(true);
                break;
        }
    }
    /**
     * Verify success reuses the details handler because both return a ConsumerProduct for the
     * view. Commands not listed here are ignored and leave progress on screen.
     */
    @Override
    public void onSuccess(String cmdId, AlrelioResponse response, HashMap<String, Object> requestData) {
        switch (cmdId) {
            case "getConsumerProductDetails":
            case "verifyAndCreateProduct":
                finishLoading(false);
                handleDetailsResponse(response);
                break;
            case "addDevices":
            case "updateConsumerProduct":
            case "setProductDetailsForUnregisteredDevice":
                finishLoading(false);
                handleProductUpdatedResponse(response);
                break;
            case "getAlveRia":
                finishLoading(false);
                handleAlveRiaResponse(response);
                break;
        }
    }

    /**
     * productID 12 stores the key as ProductUniqueID; any other value stores it as
     * DownloadedDeviceUniqueKey. The body is merged afterwards, so a body entry with the same name
     * replaces the key. Example: productID 12 and key "X" give {ProductUniqueID: "X"} plus the
     * body.
     */
    void updateDeviceKey(int productId, String key, int productID, HashMap<String, Object> body) {
        view.showProgress();
        HashMap<String, Object> requestData = new HashMap<>();
        if(productID == 12){
            requestData.put("ProductUniqueID", key);
        }else {
            requestData.put("DownloadedDeviceUniqueKey", key);
        }
        requestData.putAll(body);
        sendUpdateProductRequest(productId, requestData);
    }

    /**
     * The answer comes entirely from AppHelper.isProductRequestMatch, given the data source.
     */
    boolean isValidProduct(ConsumerProduct product, String imei){
        return AppHelper.isProductRequestMatch(remoteDataSource,product,imei);
    }

    /**
     * Always returns false, whatever the method.
     */
    boolean shouldSkipVerification(String method) {
        return false;
    }

    /**
     * Shows no progress itself; the result arrives as "verifyAndCreateProduct".
     */
    void sendVerifyAndCreateProduct(HashMap<String, Object> params) {
        subscriptions.add(RequestSubscriber.subscribe("verifyAndCreateProduct", remoteDataSource
            .verifyAndCreateProduct(params), requestListener, this));
    }

    // The serial/IMEI screen calls the steps above under these names.

    void addProduct(int consumerId, int productSubCategoryId, int brandId, int productId, boolean isWarranty) {
        addDeviceByIds(consumerId, productSubCategoryId, brandId, productId, isWarranty);
    }

    /**
     * Looks up the product's invoice documents; the screen then asks for an invoice when there is
     * none.
     */
    void checkInvoice(ConsumerProduct product) {
        fetchAlveRia(product);
    }

    /**
     * Passes null as the product and checks only the id.
     */
    boolean isUniqueIdTaken(String uniqueId) {
        return isValidProduct(null, uniqueId);
    }

    boolean isUniqueIdTakenByOther(ConsumerProduct product, String uniqueId) {
        return isValidProduct(product, uniqueId);
    }

    /**
     * The help content is matched by the product's subcategory and brand.
     */
    void loadSerialHelp(int productSubCategoryId, int brandId, int productId) {
        // The subcategory id becomes showHelpContent's productId, so it is the value matched
        // against section category ids.
        showHelpContent(productSubCategoryId, productId, brandId);
    }

    /**
     * The context is passed on only when it is an AppCompatActivity, otherwise null. The event
     * logged is still "product_added".
     */
    void trackProductUpdated(android.content.Context context, ConsumerProduct product, int ownershipProductsCount, String method) {
        trackProductAdded(context instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) context : null,
                product, ownershipProductsCount, method);
    }

    void updateUniqueId(int consumerProductId, String uniqueId, int productSubCategoryId, HashMap<String, Object> body) {
        // productSubCategoryId becomes updateDeviceKey's productID, which picks the key name: 12
        // gives ProductUniqueID.
        updateDeviceKey(consumerProductId, uniqueId, productSubCategoryId, body);
    }

    void validateUniqueId(HashMap<String, Object> params) {
        sendVerifyAndCreateProduct(params);
    }
}
