/*
 * Declares only what the picker screen must offer; with no default methods, every implementer
 * provides all seven plus BaseView's. Brands and products each have two entry points, a set method
 * and an on...Loaded method, each taking its own list.
 */
package contract;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;

/**
 * The brand and model picker as its presenter sees it: the brands and models to list (all of them
 * and the filtered ones), the added device and its warranty check.
 */
public interface SelectModelView extends BaseView {

    void showLoading(String message);

    void setBrands(ArrayList<Brand> brands);

    void onBrandsLoaded(ArrayList<Brand> brands);

    void setProducts(ArrayList<Product> allProducts);

    void onProductsLoaded(ArrayList<Product> products);

    void onProductConfirmed(ConsumerProduct consumerProduct);

    void onWarrantyChecked(WarrantyCheckDetails warrantyCheckDetails, boolean isSkipDeviceDetails);
}
