/*
 * Maps home list item models to integer view types, one method per model class, and builds a
 * BindableViewHolder for a view and type. ViewTypeProvider items call back into it.
 */
package app.home;

import android.view.View;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

import list.holder.BindableViewHolder;

public interface ViewTypeResolver {

    int typeOfHomeDevice(HomeDevices homeDevices);

    int typeOfSoldPlan(SoldPlanUnderReview soldPlan);

    int typeOfFixedProduct(FixedProducts fixedProduct);

    BindableViewHolder createViewHolder(View view, int viewType);

    int typeOfProduct(ConsumerProduct item);
}
