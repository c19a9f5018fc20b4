/*
 * Drives the model-selection screen of the add-device flow: it loads brands and products, filters
 * them by search text, and registers the chosen product with the backend. Each request goes out
 * through RequestSubscriber under a string tag, and the inherited callbacks onSuccess, onFailure
 * and onError switch on that tag to push results to the SelectModelView and toggle its progress
 * state. Adding a device is chained: an addDevices response whose extras carry an enrollment plan
 * triggers add_device_in_enrollment, and on success both paths end in a getConsumerProductDetails
 * request whose result reaches the view through onProductConfirmed. Every subscription is added to
 * the shared compositeDisposable.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alrelio.kaspersky.welratia.R;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.FeatureFlags;
import contract.SelectModelView;
import mvp.BaseView;
import prefs.AppPrefs;
import app.di.module.ConsumerSchedulerProvider;
import app.config.RequestSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectModelPresenter extends BaseSelectModelPresenter{
    /**
     * The constructor's BaseView cast to the screen contract; construction throws
     * ClassCastException if the injected view does not implement SelectModelView.
     */
    private final SelectModelView view;


    SelectModelPresenter(RemoteDataSource dataManager, ConsumerSchedulerProvider api, BaseView view, Context context,
                         AnalyticsManager binding) {
        super(dataManager, api, view, context, binding);
        this.view = (SelectModelView)view;
    }

    /**
     * Tags must match those passed to RequestSubscriber in this class; unknown tags fall to the
     * default branch and are ignored.
     */
    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (requestTag) {
            case "addDevices":
                handleAddDeviceResponse((AlrelioResponse<ConsumerProduct>) response, extras);
                break;
            case "getConsumerProductDetails":
                hideProgressAndShowError(false);
                handleProductDetails((AlrelioResponse<ConsumerProduct>) response);
                break;
            case "getProductList":
                hideProgressAndShowError(false);
                handleVerificationResponse((AlrelioResponse<ProductVerificationWrapper>) response);
                break;
            case "eligible_brand_list_for_plan":
                // When the response or its data is missing, null is handed to the view as is
                // rather than an empty list.
                handleBrandList(response != null && response.getData() != null ? (ArrayList<Brand>) response.getData() : null);
                break;
            case "eligible_product_list_for_plan":
                handleProductList(response != null && response.getData() != null ? (ArrayList<Product>) response.getData() : null);
                break;
            case "add_device_in_enrollment":
                if (response != null && response.getData() != null) {
                    // The enrollment response carries the new consumer product, whose id is used
                    // to fetch full details, so both add paths finish with onProductConfirmed.
                    fetchConsumerProduct(((ConsumerProduct) response.getData()).getConsumerProductID());
                } else {
                    hideProgressAndShowError(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An id of 0 or less counts as a failed add and shows the generic error. The enrollment step
     * is taken only when addDevicesWithFlow put the plan into extras; addDevices passes no extras
     * map, so it goes straight to the details fetch.
     */
    private void handleAddDeviceResponse(AlrelioResponse<ConsumerProduct> response, HashMap<String, Object> extras) {
        if (response.getData() != null && response.getData().getConsumerProductID() > 0) {
            if (extras != null && extras.containsKey("enrollment_plan_detail")) {
                // ConsumerID is read back from the extras because the addDevices response supplies
                // only the new ConsumerProductID; the Integer cast matches the int boxed in
                // addDevicesWithFlow.
                addDeviceInEnrollment((Integer) extras.get("ConsumerID"),
                        response.getData().getConsumerProductID(),
                        (EnrollmentPlanDetail) extras.get("enrollment_plan_detail"));
            } else {
                fetchConsumerProduct(response.getData().getConsumerProductID());
            }
        } else {
            hideProgressAndShowError(true);
        }
    }

    private void handleProductDetails(AlrelioResponse<ConsumerProduct> response) {
        if(response.isSuccess()){
            response.getData();
        }
        // The data is handed to onProductConfirmed regardless of the isSuccess result.
        view.onProductConfirmed(response.getData());
    }

    /**
     * Nothing reaches the view when the data is null, so the lists stay as they were. Otherwise
     * the warranty details go first, then a fresh list, empty when the server sent none, is given
     * to both setProducts and onProductsLoaded.
     */
    private void handleVerificationResponse(AlrelioResponse<ProductVerificationWrapper> response){
        if(response.getData() != null){
            ProductVerificationWrapper responseData = response.getData();
            view.onWarrantyChecked(responseData.getWarrantyCheckDetails(), responseData.isDisableAddDeviceByIMEI());
            ArrayList<Product> productList = new ArrayList<>();
            if( responseData.getProductList() != null && responseData.getProductList().size() > 0){
                productList.addAll(responseData.getProductList());
            }
            view.setProducts(productList);
            view.onProductsLoaded(productList);
        }
    }

    /**
     * Passes the same list to setBrands and onBrandsLoaded; the filter methods take a list back as
     * an argument, so the presenter keeps none itself.
     */
    private void handleBrandList(ArrayList<Brand> brands) {
        if (view != null) {
            hideProgressAndShowError(false);
            view.setBrands(brands);
            view.onBrandsLoaded(brands);
        }
    }


    private void handleProductList(ArrayList<Product> products) {
        if (view != null) {
            hideProgressAndShowError(false);
            view.setProducts(products);
            view.onProductsLoaded(products);
        }
    }


    /**
     * Progress is hidden in every case; the generic toast appears only when showError is true.
     */
    private void hideProgressAndShowError(boolean showError) {
        view.hideProgress();
        if (showError) {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Shared request body for both add-device calls: isImeiEntered is sent as IsUnderWarranty,
     * isImeiValid as IsActive, and ConsumerServiceRequestID is always 0.
     */
    private HashMap<String, Object> buildDeviceParams(int consumerId, int subCatId, int brandId,
                                                      int productId, boolean isImeiEntered, boolean isImeiValid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("BrandID", brandId);
        params.put("ProductSubCategoryID", subCatId);
        params.put("ProductID", productId);
        params.put("ConsumerServiceRequestID", 0);
        params.put("IsUnderWarranty", isImeiEntered);
        params.put("IsActive", isImeiValid);
        return params;
    }
    /**
     * Plain add with no extras, so a successful response leads directly to the details fetch.
     */
    void addDevices(int consumerId, int subCatId, int brandId, int productId,boolean isImeiEntered, boolean isImeiValid) {
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = buildDeviceParams(consumerId, subCatId, brandId,
                productId, isImeiEntered, isImeiValid);
        compositeDisposable.add(RequestSubscriber.subscribe("addDevices",
                dataManager.addDevicesBody(params), schedulerProvider, this));
    }

    /**
     * Same request as addDevices, but the extras travel with it and come back in onSuccess, where
     * the stored plan and ConsumerID drive addDeviceInEnrollment.
     */
    void addDevicesWithFlow(int consumerId, int subCatId, int brandId, int productId,
                                   boolean isImeiEntered, boolean isImeiValid, int flowAction,
                                   EnrollmentPlanDetail selectedEnrollmentPlanDetail) {
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = buildDeviceParams(consumerId, subCatId, brandId,
                productId, isImeiEntered, isImeiValid);
        HashMap<String, Object> extras = new HashMap<>();

        extras.put("flowAction", flowAction);
        extras.put("enrollment_plan_detail", selectedEnrollmentPlanDetail);
        extras.put("ConsumerID", consumerId);

        compositeDisposable.add(RequestSubscriber.subscribeRequest("addDevices",
                dataManager.addDevicesBody(params), schedulerProvider, this, extras));
    }

    /**
     * Requires a non-null plan, since both plan ids are read from it. Failures on this tag reach
     * onFailure, which shows the server message or the generic one.
     */
    void addDeviceInEnrollment(int consumerID,
                               int consumerProductId, EnrollmentPlanDetail selectedEnrollmentPlanDetail) {
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProductId);
        params.put("GroupSoldPlanID", selectedEnrollmentPlanDetail.getGroupSoldPlanID());
        params.put("PlanID", selectedEnrollmentPlanDetail.getPlanID());

        compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener(
                "add_device_in_enrollment",
                dataManager.enrollmentBody(params),
                schedulerProvider,
                this,
                null,
                compositeDisposable));
    }

    /**
     * Last step of both add paths; its success branch hides progress and passes the product to
     * onProductConfirmed.
     */
    private void fetchConsumerProduct(int consumerProductId) {
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(RequestSubscriber.subscribe("getConsumerProductDetails",
                dataManager.consumerProductDetailsBody(params),
                schedulerProvider,
                this));
    }
    /**
     * Logs a product_added event with the category, brand and product names taken from goProduct;
     * the method field is always sent as User Added.
     */
    public void trackProductAdded(AppCompatActivity activity, ConsumerProduct goProduct, int status, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("category", goProduct.getProductSubcategoryName());
        bundle.putString("brand", goProduct.getBrandName());
        bundle.putString("product", goProduct.getConsumerProductName());
        bundle.putString("method", "User Added");
        analyticsManager.logEvent("product_added", bundle);
    }

    /**
     * Resolves brands without a network call. A subcategory with its own non-empty brand list
     * wins; otherwise a build flag may pin one fixed brand, and failing that the brands of the
     * config entry with the same subcategory id are used. Example: subcategory id 5 with no brands
     * and no flag set takes the brands of config entry 5; if several entries match, the last one
     * wins, and if none match the list stays empty.
     */
    public void loadBrands(ProductSubCategory subCategory) {
        ArrayList<Brand> brands = new ArrayList<>();

        if (subCategory.getBrand() != null && subCategory.getBrand().size() != 0) {
            brands = subCategory.getBrand();
        } else {
            // The flags are checked in order, so the first one set decides the single brand.
            if (FeatureFlags.isAlderphoneBuild) {
                brands.add(new Brand(28, "Alderphone", "")); 
            } else if (FeatureFlags.isBirchtelBuild) {
                brands.add(new Brand(98, "Birchtel", ""));
            } else if (FeatureFlags.isCedarfoneBuild) {
                brands.add(new Brand(30, "Cedarfone", ""));
            } else {
                // Falls back to the brands of the matching subcategory in the app config
                Config config = (Config) AppPrefs.get("appConfig");
                for (ProductSubCategory subCategoryItem : config.getProducts()) {
                    if (subCategoryItem.getProductSubCategoryId() == subCategory.getProductSubCategoryId()) {
                        brands = subCategoryItem.getBrand();
                    }
                }
            }
        }
        // The list is pushed and progress hidden even when no brand was found.
        view.setBrands(brands);
        view.onBrandsLoaded(brands);
        view.hideProgress();
    }

    /**
     * Requests backend for eligible brands in an enrollment flow
     */
    public void loadEligibleBrands(int subCategoryId, int consumerId, int planId) {
        view.showProgress();
        // PlanArray wraps the single plan id, e.g. plan 12 becomes [12]. AdditionalFilter is Brand
        // here and Product in loadEligibleProducts, which also adds BrandID.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", consumerId);
        extras.put("PlanArray", new int[]{planId});
        extras.put("ProductSubCategoryID", subCategoryId);
        extras.put("AdditionalFilter", "Brand");
        compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener("eligible_brand_list_for_plan",
                dataManager.eligibleBrandsBody(extras),
                schedulerProvider,
                this,
                null,
                compositeDisposable));
    }

    /**
     * Requests backend for eligible products for a brand in an enrollment flow
     */
    public void loadEligibleProducts(int subCategoryId, int brandId, int consumerId, int planId){
        view.showProgress();
        // Success, failure and error for this tag all route to handleProductList, which gives the
        // view null when nothing came back.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", consumerId);
        extras.put("PlanArray", new int[]{planId});
        extras.put("ProductSubCategoryID", subCategoryId);
        extras.put("BrandID", brandId);
        extras.put("AdditionalFilter", "Product");
        compositeDisposable.add(RequestSubscriber.subscribeRequestWithListener("eligible_product_list_for_plan",
                dataManager.eligibleProductsBody(extras),
                schedulerProvider,
                this,
                null,
                compositeDisposable));
    }


    /**
     * Non-enrollment path; the getProductList response also carries warranty details, which
     * handleVerificationResponse passes to the view before the products.
     */
    public void loadProductList(int brandId, int mSelectedSubCategoryId) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", mSelectedSubCategoryId);
        params.put("BrandID", brandId);
        compositeDisposable.add(RequestSubscriber.subscribe("getProductList",
                dataManager.productListBody(params),
                schedulerProvider,
                this));
    }

    /**
     * The generic error toast is shown for every tag; the eligible-list tags then also clear the
     * view's list to null, which hides progress a second time.
     */
    @Override
    public void onError(String requestTag, Throwable error, HashMap<String, Object> extras) {
        super.onError(requestTag, error, extras);
        hideProgressAndShowError(true);
        switch (requestTag) {
            case "eligible_brand_list_for_plan":
                handleBrandList(null);
                break;

            case "eligible_product_list_for_plan":
                handleProductList(null);
                break;
        }
    }

    /**
     * Unlike onError, the eligible-list tags end without a toast and pass null to the view. The
     * enrollment tag prefers the server's message and falls back to the generic string when it is
     * empty; any other tag gets the generic toast.
     */
    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (requestTag) {
            case "eligible_brand_list_for_plan":
                hideProgressAndShowError(false);
                handleBrandList(null);
                break;

            case "eligible_product_list_for_plan":
                hideProgressAndShowError(false);
                handleProductList(null);
                break;

            case "add_device_in_enrollment":
                hideProgressAndShowError(false);
                // With a null response the progress is hidden and no message is shown.
                if (response != null) {
                    view.showToastMessage(TextUtils.isEmpty(response.getMsg()) ?
                            context.getString(R.string.something_went_wrong) : response.getMsg(), true);
                }
                break;
            default:
                hideProgressAndShowError(true);
                break;
        }
    }

    /**
     * Case-insensitive substring match on the brand name over the list passed in; brands with a
     * null name never match. Example: keyword al keeps Alpha and Royal, and an empty keyword keeps
     * every named brand. Only onBrandsLoaded is called, not setBrands.
     */
    public void filterBrands(String keyword, ArrayList<Brand> brans) {
        if (brans != null) {
            ArrayList<Brand> filteredBrands = new ArrayList<>();
            for (int i = 0; i < brans.size(); i++) {
                Brand brand = brans.get(i);
                String field;
                if (((field = brand.getBrandName()) != null)
                        && field.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredBrands.add(brans.get(i));
                }
            }
            if (view != null) {
                view.onBrandsLoaded(filteredBrands);
            }
        }
    }

    /**
     * Same matching as filterBrands, applied to product names and reported through
     * onProductsLoaded only.
     */
    public void filterProducts(String keyword, ArrayList<Product> products) {
        if (products != null) {
            ArrayList<Product> filteredProducts = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                String field;
                if (((field = product.getProductName()) != null)
                        && field.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredProducts.add(products.get(i));
                }
            }
            if (view != null) {
                view.onProductsLoaded(filteredProducts);
            }
        }
    }
}
