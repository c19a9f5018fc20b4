/*
 * Presenter behind the list of the consumer's devices. loadProducts asks the data source for the
 * consumer's products, and the success callback builds the list on the io scheduler before
 * publishing it on the ui scheduler. When building, the product matching this phone is put at the
 * head of the list, the mode filters are applied, and a fixed item may be placed at the very top.
 * The view receives the list and the device count is stored in preferences. When this phone is not
 * in the response, the presenter may register it through addDefaultDevice, and a successful
 * registration triggers a reload. setFilters supplies listMode, supportedMode and filterType,
 * which loading, building and publishing all read, so it has to run before loadProducts. Request
 * results come back through onSuccess, onFailure and onError, which are told apart by their tag
 * string.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.DeviceInfo;
import app.config.ListUtilsKt;
import app.config.PlanHelper;
import app.config.RequestSubscriber;
import app.onboarding.TaggedValue;
import app.product2.ProductView;

import analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.rxjava3.core.Flowable;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public class MyDevicesPresenter extends BaseMyDevicesPresenter {
    private final ProductView view;
    private final DeviceInfo deviceInfo;
    private final ServifyPreferences userPrefs;
    /**
     * Both identifiers are read once at construction, and matchesDevice compares every product
     * against them.
     */
    private final String productUniqueId;
    private final String downloadedDeviceKey;
    /**
     * A value of 0 gives the unfiltered list, with its own fixed-item and auto-add rules. Any
     * other value turns on filterType in passesFilter. The value is also sent as "IsServiceable"
     * in the products request.
     */
    private int listMode;
    /**
     * An empty string keeps every product, and any other value must appear in the product's
     * sub-category supported modes.
     */
    private String supportedMode;
    /**
     * Guarantees that the special-mode auto-add in publishList is requested at most once per
     * presenter instance.
     */
    private boolean addDefaultRequested = false;
    /**
     * Cleared the first time publishList opens a product directly, so later reloads show the list
     * instead.
     */
    private boolean initialLoad = true;
    /** The product the list opens straight into on its first load, when one is chosen. */
    private ConsumerProduct selectedProduct;
    /**
     * Sentinel that toOptional substitutes for a null list value. isConsumerProduct then rejects
     * it by identity, so the null entry never reaches the search.
     */
    private final ConsumerProduct placeholderProduct = new ConsumerProduct();

    /**
     * Read only when listMode is not 0. The value 4 restricts to common brands, 11 keeps
     * everything, 2 affects the fixed item, and any other value requires a serviceable plan.
     */
    private int filterType;

    MyDevicesPresenter(RemoteDataSource appDataSource, SchedulerProvider sessionProvider,
                       BaseView view, Context context, AnalyticsManager navigator,
                       DeviceInfo deviceInfo, ServifyPreferences userPrefs) {
        super(appDataSource, sessionProvider, view, context, navigator);
        // The view passed in must be a ProductView, otherwise construction fails with
        // ClassCastException.
        this.view = (ProductView) view;
        this.deviceInfo = deviceInfo;
        // These defaults mean an unfiltered list with no sub-category restriction until setFilters
        // runs.
        this.listMode = 0;
        this.supportedMode = "";
        this.userPrefs = userPrefs;
        this.productUniqueId = deviceInfo.getProductUniqueId();
        this.downloadedDeviceKey = deviceInfo.getDownloadedDeviceUniqueKey();
    }

    private boolean notMatchingDevice(ConsumerProduct it) {
        return !matchesDevice(it);
    }

    /**
     * Either device list may be null. If both are null, nothing is added and false is returned.
     * Runs on the io thread via buildProducts and fills skeletonList in place.
     */
    private boolean buildProductList(ArrayList<TaggedValue> skeletonList, ConsumerProductsResponse myProducts) {
        Flowable<ConsumerProduct> allDeviceProducts = (myProducts.getSupportedDevices() == null)
                ? null : Flowable.fromIterable(myProducts.getSupportedDevices());

        if (myProducts.getUnSupportedDevices() != null) {
            ArrayList<ConsumerProduct> unsupportedProducts = myProducts.getUnSupportedDevices();

            if (allDeviceProducts == null) {
                allDeviceProducts = Flowable.fromIterable(unsupportedProducts);
            } else {
                allDeviceProducts = allDeviceProducts.mergeWith(Flowable.fromIterable(unsupportedProducts));
            }
        }

        ArrayList<Integer> commonBrandIdList = AppConfigHelper.getBrandIdsForProducts();
        boolean myDeviceHandled = false;

        if (allDeviceProducts != null) {
            // Flowable.fromIterable is cold, so addFirstMatch and the forEach below each iterate
            // the merged source separately with the same sub-category filter.
            Flowable<ConsumerProduct> otherProducts =
                    allDeviceProducts.filter(this::matchesSubCategory);

            // The first product matching this phone goes to index 0, ahead of everything appended
            // afterwards.
            myDeviceHandled = addFirstMatch(skeletonList, commonBrandIdList, otherProducts);

            // Every matching product is excluded here, so only the first match appears in the
            // list, and only once.
            otherProducts.filter(this::notMatchingDevice).forEach(productPlaceHolder ->
                    addProduct(skeletonList, commonBrandIdList, productPlaceHolder));
        }
        // The result is true whenever a match was found, even if passesFilter kept it out of the
        // list.
        return myDeviceHandled;
    }

    private void addProduct(ArrayList<TaggedValue> productsList, ArrayList<Integer> commonBrandIdsList,
                            ConsumerProduct productPlaceHolder) {
        addIfVisible(productPlaceHolder, productsList, commonBrandIdsList);
    }

    /**
     * Example: listMode 0 passes everything. With listMode 1, filterType 4 passes only brand IDs
     * from the common list, filterType 11 passes all, and filterType 3 passes only products with a
     * serviceable plan.
     */
    private boolean passesFilter(ConsumerProduct consumerProduct, ArrayList<Integer> commonBrandIdsList) {
        if (listMode == 0) return true;
        if (filterType == 4) return commonBrandIdsList.contains(consumerProduct.getBrandID());
        return filterType == 11 || AppHelper.hasServiceablePlan(consumerProduct);
    }

    private void addIfVisible(ConsumerProduct productPlaceHolder, ArrayList<TaggedValue> productsList,
                              ArrayList<Integer> commonBrandIdsList) {
        if (passesFilter(productPlaceHolder, commonBrandIdsList)) {
            productsList.add(ListUtilsKt.createTaggedValue(R.layout.item_consumer_product, productPlaceHolder));
        }
    }

    @SuppressLint("CheckResult")
    private void handleProductsResponse(AlrelioResponse<ConsumerProductsResponse> response) {
        // The list is filled on the io thread and read in publishList only after observeOn hands
        // the result to the ui thread.
        ArrayList<TaggedValue> skeletonList = new ArrayList<>();
        if (response == null) {
            // A null response counts as a failure and shows the error toast.
            resetLoading(true);
        } else {
            // Both branches only write a log line, and the list is built from the response either
            // way.
            if (!response.isOffline() && response.isSuccess() && listMode == 0) {
                ArrayList<ConsumerProduct> totalMyProducts = new ArrayList<>();
                if (response.getData().getSupportedDevices() != null)
                    totalMyProducts.addAll(response.getData().getSupportedDevices());
                if (response.getData().getUnSupportedDevices() != null)
                    totalMyProducts.addAll(response.getData().getUnSupportedDevices());
                Logger.log("Saved consumer products");
            } else {
                Logger.log("Displaying locally saved devices");
            }
            Flowable.fromCallable(() -> buildProducts(skeletonList, response))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(myDeviceHandled -> publishList(skeletonList, myDeviceHandled));
        }
    }

    /**
     * With an empty productUniqueId, only the downloaded-device key is compared. Otherwise the
     * product ID or the alternate key must equal productUniqueId. All comparisons ignore case, so
     * "AB" matches "ab", and null fields never match.
     */
    private boolean matchesDevice(ConsumerProduct it) {
        return TextUtils.isEmpty(productUniqueId) ?
                (it.getDownloadedDeviceUniqueKey() != null &&
                        it.getDownloadedDeviceUniqueKey().equalsIgnoreCase(downloadedDeviceKey)) :
                ((it.getProductUniqueID() != null && it.getProductUniqueID().equalsIgnoreCase(productUniqueId)) ||
                        (it.getAlternateUniqueKey() != null && it.getAlternateUniqueKey().equalsIgnoreCase(productUniqueId)));
    }

    private boolean addFirstMatch(ArrayList<TaggedValue> productsList, ArrayList<Integer> commonBrandIdsList,
                                  Flowable<ConsumerProduct> scheduleProd) {
        try {
            // blockingFirst throws NoSuchElementException when no product matches, and the catch
            // turns that into false.
            ConsumerProduct firstProduct = scheduleProd.filter(this::matchesDevice).blockingFirst();
            // The match is saved as the current product even if the filter below keeps it out of
            // the displayed list.
            PlanHelper.saveCurrentProduct(firstProduct);
            AppHelper.saveDeviceIds(firstProduct, userPrefs);

            if (passesFilter(firstProduct, commonBrandIdsList)) {
                productsList.add(0, ListUtilsKt.createTaggedValue(R.layout.item_consumer_product, firstProduct));
            }
            return true;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    private boolean shouldShowFixedItem() {
        if (listMode == 0) {
            // Negated conjunction: the result is true when at least one of these twelve flags is
            // set.
            return !(!FeatureFlags.a && !FeatureFlags.f && !FeatureFlags.g && !FeatureFlags.h && !FeatureFlags.i &&
                    !FeatureFlags.n && !FeatureFlags.o && !FeatureFlags.p && !FeatureFlags.q && !FeatureFlags.r &&
                    !FeatureFlags.v && !FeatureFlags.E);
        } else {
            // In filtered modes the fixed item depends on sixteen flags, adding b, j, w and c to
            // the unfiltered set. At least one of them must be set.
            return !(!FeatureFlags.a && !FeatureFlags.b && !FeatureFlags.f && !FeatureFlags.g && !FeatureFlags.h &&
                    !FeatureFlags.i && !FeatureFlags.j && !FeatureFlags.n && !FeatureFlags.o && !FeatureFlags.p &&
                    !FeatureFlags.q && !FeatureFlags.r && !FeatureFlags.w &&
                    !FeatureFlags.c &&
                    !FeatureFlags.v && !FeatureFlags.E);
        }
    }

    private void publishList(ArrayList<TaggedValue> productsList, Boolean myDeviceHandled) {
        if (listMode == 0) {
            if (shouldShowFixedItem()) {
                // The fixed item is inserted before any direct opening or count below, so it is
                // the head of the list from here on.
                productsList.add(0, ListUtilsKt.createTaggedValue(
                        R.layout.fixed_item,
                        new FixedProducts()));
            }
            if (myDeviceHandled) {
                // On the first load with a selected product, the first list entry is opened
                // directly. The method returns without showing the list or storing the count.
                if (FeatureFlags.d && initialLoad && selectedProduct != null) {
                    initialLoad = false;
                    view.showProduct((ConsumerProduct) productsList.get(0).getValue(), false);
                    return;
                }
            } else {
                // With no special mode, this phone is registered on every load that misses it, as
                // long as a default product exists. Otherwise registration is tried once, and only
                // while flag E is unset.
                if (isNoSpecialMode()) {
                    if (AlrelioApp.getDefaultProduct() != null) {
                        addDefaultDevice(productsList.isEmpty());
                    }
                } else {
                    if (!addDefaultRequested && canAutoAdd()) {
                        if (AlrelioApp.getDefaultProduct() != null) {
                            addDefaultRequested = true;
                            addDefaultDevice(productsList.isEmpty());
                        }
                    }
                }
            }
        } else {
            // In filtered modes, filterType 2 shows the fixed item only when normal repair options
            // are shown.
            if (shouldShowFixedItem() && (!(this.filterType == 2) || AppConfigHelper.isNormalRepairOptionsShown())) {
                productsList.add(0, ListUtilsKt.createTaggedValue(
                        R.layout.fixed_item, new FixedProducts()));
            }
        }
        if (view != null) {
            // The count is stored before the list is handed to the view.
            updateDeviceCount(productsList);
            view.showServiceList(productsList);
            updateView(productsList);
        }
    }

    private boolean canAutoAdd() {
        return !(FeatureFlags.E);
    }

    void updateView(List<TaggedValue> productFilteredList) {
        // The empty state is requested only for an empty list, and only when listMode is 1 or one
        // of flags l, m, p, q, v is set.
        view.showFilteredList(productFilteredList,
                (listMode == 1 || FeatureFlags.l || FeatureFlags.m || FeatureFlags.p || FeatureFlags.q || FeatureFlags.v) &&
                        productFilteredList.isEmpty());
    }

    private void updateDeviceCount(ArrayList<TaggedValue> productsList) {
        // When flag b is set, the stored count is left untouched.
        if (!FeatureFlags.b) {
            int deviceCount = 0;

            if (productsList != null && !productsList.isEmpty()) {
                // The fixed item is not a device. Example: [fixed, p1, p2] stores 2, [p1, p2]
                // stores 2, and a null or empty list stores 0.
                deviceCount = productsList.get(0).getIndex() == R.layout.fixed_item ?
                        productsList.size() - 1 : productsList.size();
            }

            userPrefs.putInt("MyDeviceCount", deviceCount);
        }
    }

    private boolean isNoSpecialMode() {
        // True only when none of these sixteen flags is set.
        return !(FeatureFlags.l || FeatureFlags.m || FeatureFlags.p || FeatureFlags.q || FeatureFlags.v || FeatureFlags.b
                || FeatureFlags.u
                || FeatureFlags.C || FeatureFlags.D || FeatureFlags.E || FeatureFlags.F || FeatureFlags.G || FeatureFlags.H
                || FeatureFlags.I || FeatureFlags.J
                || FeatureFlags.a);
    }

    private boolean matchesSubCategory(ConsumerProduct prod) {
        return TextUtils.isEmpty(supportedMode) ||
                (prod.getProductSubCategory() != null && prod.getProductSubCategory().getSupportedModes() != null &&
                        prod.getProductSubCategory().getSupportedModes().contains("" + supportedMode));
    }

    /**
     * A missing brand, sub-category or product is replaced by an empty string, so those fields are
     * never passed as null.
     */
    private static boolean matchesSearch(String searchTerm, ConsumerProduct consumerProduct) {
        return AppHelper.anyContains(searchTerm, consumerProduct.getTagName(),
                consumerProduct.getConsumerProductName(),
                consumerProduct.getBrand() != null ? consumerProduct.getBrand().getBrandName() : "",
                consumerProduct.getProductSubCategory() != null
                        ? consumerProduct.getProductSubCategory().getProductSubCategory() : "",
                consumerProduct.getProduct() != null ? consumerProduct.getProduct().getProductName() : "");
    }

    /**
     * A null or empty input does nothing and leaves the view unchanged. Non-product rows such as
     * the fixed item are dropped, and surviving products are rewrapped with the product layout.
     */
    public void filterProducts(String searchTerm, List<TaggedValue> productList) {
        if (productList != null && !productList.isEmpty()) {
            List<TaggedValue> filteredList = new ArrayList<>();
            Flowable<TaggedValue> productFilterApi =
                    Flowable.fromIterable(productList)
                            .map(this::toOptional)
                            .filter(this::isConsumerProduct)
                            .map(MyDevicesPresenter::unwrapProduct)
                            .filter(consumerProduct -> matchesSearch(searchTerm, consumerProduct))
                            .map(MyDevicesPresenter::toListItem);

            // Both blockingGet calls run the pipeline on the calling thread, and the pipeline is
            // evaluated once for isEmpty and again for toList. When nothing matches, the view
            // receives the empty list.
            if (!productFilterApi.isEmpty().blockingGet()) {
                filteredList = productFilterApi.toList().blockingGet();
            }

            if (view != null) {
                updateView(filteredList);
            }
        }
    }

    /**
     * The new values take effect at the next loadProducts or publish, not on the list already
     * shown.
     */
    void setFilters(int listMode, String mode, int filterType) {
        this.listMode = listMode;
        this.supportedMode = mode;
        this.filterType = filterType;
    }

    private void addDefaultDevice(boolean isListEmpty) {
        // Without READ_PHONE_STATE granted, the method does nothing at all, including no progress
        // indicator.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            if (isListEmpty && view != null) view.showProgress();
            HashMap<String, Object> p = new HashMap<>();
            p.put("ConsumerID", userPrefs.getConsumerId());
            p.put("ProductName", deviceInfo.getProductName());
            p.put("Brand", deviceInfo.getBrand());
            p.put("Manufacturer", deviceInfo.getManufacturer());
            p.put("Device", deviceInfo.getDevice());
            p.put("DownloadedDeviceUniqueKey", deviceInfo.getDownloadedDeviceUniqueKey());
            p.put("ProductUniqueID", deviceInfo.getProductUniqueId());
            p.put("StorageCapacity", deviceInfo.getStorageCapacity());
            p.put("AlternateUniqueKey", deviceInfo.getAlternateUniqueKey());
            p.put("IsActive", true);
            String pushToken = userPrefs.getString("pushToken");
            // DeviceToken is sent only when a non-empty push token is stored.
            if (pushToken != null && !pushToken.isEmpty())
                p.put("DeviceToken", pushToken);
            // DeviceID is added only on API levels above Android P.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                p.put("DeviceID", DeviceInfo.getDeviceId(context));
            p.put("IsUnderWarranty", false);
            if (AppHelper.hasDeviceId(p)) {
                HashMap<String, Object> extras = new HashMap<>();
                // showProgress travels with the request so onAddDefaultDeviceResponse can pass the
                // same empty-list flag to the reload.
                extras.put("showProgress", isListEmpty);
                disposables.add(RequestSubscriber.subscribeRequest("addDefaultDevice",
                        dataSource.addDefaultDevice(p),
                        schedulerProvider, this, extras));
            } else {
                // The progress shown above is hidden again when hasDeviceId rejects the payload
                // and no request is made.
                if (isListEmpty && view != null) view.hideProgress();
            }
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        super.onError(tag, e, extras);
        // Any tag that errors ends with progress hidden, the view refreshed and the error toast
        // shown.
        resetLoading(true);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse r,
                          HashMap<String, Object> extras) {
        // A failed registration only hides progress, and a failed product load shows the toast
        // only when listMode is 1. Other tags are ignored.
        switch (tag) {
            case "addDefaultDevice": {
                view.hideProgress();
                break;
            }
            case "getConsumerProducts": {
                resetLoading(this.listMode == 1);
                break;
            }
        }
    }

    private void onAddDefaultDeviceResponse(AlrelioResponse<ConsumerProduct> r,
                                            HashMap<String, Object> extras) {
        // On success the new device becomes the current product, and the list is force-reloaded
        // with allowDummy false.
        if (r.getData() != null) {
            PlanHelper.saveCurrentProduct(r.getData());
            AppHelper.saveDeviceIds(r.getData(), userPrefs);
            view.hideProgress();
            loadProducts(true, false, (boolean) extras.get("showProgress"));
        } else {
            if (view != null) view.showToastMessage(
                    context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse r,
                          HashMap<String, Object> extras) {
        // Runs for every tag, so progress is hidden and the view refreshed before the result is
        // handled.
        resetLoading(false);
        switch (tag) {
            case "getConsumerProducts": {
                // A product response without data is not rebuilt, and the view only gets the
                // refresh above.
                if (r.getData() != null) {
                    handleProductsResponse(r);
                }
                break;
            }
            case "addDefaultDevice": {
                onAddDefaultDeviceResponse(r, extras);
                break;
            }
        }
    }

    private void resetLoading(boolean showError) {
        if (view != null) {
            view.hideProgress();
            view.refresh();
            if (showError)
                view.showToastMessage(
                        context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Progress is shown only when the app is online, the view exists, the list is empty, and
     * either allowDummy is false or listMode is not 0. Offline, no request is sent and the view is
     * only refreshed. The parameter map also serves as the callback extras.
     */
    public void loadProducts(boolean forceLoad, boolean allowDummy, boolean isListEmpty) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("ConsumerID", userPrefs.getConsumerId());
        p.put("sortByOrder", forceLoad);
        p.put("IsServiceable", this.listMode);
        if ((!allowDummy || listMode != 0) && view != null && isListEmpty &&
                AppState.isAppOnline())
            view.showProgress();
        if (AppState.isAppOnline()) {
            RequestSubscriber.subscribeRequest("getConsumerProducts",
                    dataSource.getConsumerProducts(p),
                    schedulerProvider, this, p);
        } else {
            if (view != null) view.refresh();
        }
    }

    private Boolean buildProducts(ArrayList<TaggedValue> productsList,
                                  AlrelioResponse<ConsumerProductsResponse> response) {
        // Called through fromCallable, so the list is built on the io scheduler. The Boolean
        // result becomes publishList's myDeviceHandled.
        return buildProductList(productsList, response.getData());
    }

    void onReady() {
        // nothing to do here
    }

    private Optional toOptional(TaggedValue value) {
        // A null value becomes placeholderProduct, so the search pipeline never carries null.
        return Optional.orElse(value.getValue(), placeholderProduct);
    }

    private boolean isConsumerProduct(Optional value) {
        return value.get() instanceof ConsumerProduct &&
                value.get() != placeholderProduct;
    }

    private static ConsumerProduct unwrapProduct(Optional value) {
        return (ConsumerProduct) value.get();
    }

    private static TaggedValue toListItem(ConsumerProduct product) {
        return ListUtilsKt.createTaggedValue(R.layout.item_consumer_product, product);
    }

    /**
     * A device was deleted elsewhere: the list is loaded again.
     */
    void onDeviceDeleted() {
        // Passing false for the empty-list flag keeps the progress indicator hidden during this
        // reload.
        loadProducts(true, false, false);
    }
}
