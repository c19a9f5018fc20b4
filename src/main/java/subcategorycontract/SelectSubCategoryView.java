/*
 * Two calls let a presenter hand the category picker a stored list and a list to display
 * separately, so one can be replaced without the other.
 */
package subcategorycontract;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ProductSubCategory;

/**
 * The device-category picker as its presenter sees it: all categories, and the ones to show.
 */
public interface SelectSubCategoryView extends BaseView {

    void setSubCategories(ArrayList<ProductSubCategory> subCategories);

    void showSubCategories(ArrayList<ProductSubCategory> subCategories);
}
