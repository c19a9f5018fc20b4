/*
 * Maps each home list model to a layout resource id and builds the view holder for that id, so the
 * layout id itself serves as the list's view type. The list asks one of the typeOf methods for a
 * model's type, then passes that type and the inflated view to createViewHolder. Every holder
 * built here shares the one RequestManager. The click listener is read only when a holder is
 * created, so setClickListener has to run before holders are built; until then it is null.
 */
package alrelio.android.consumer.home;

import android.view.View;

import app.home.ViewTypeResolver;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.Locale;

import list.holder.BindableViewHolder;
import list.holder.ItemClickListener;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.home.holders.VH_HomeProducts;
import alrelio.android.consumer.home.holders.VH_PlanReview;
import alrelio.android.consumer.home.holders.VH_TrackRepair;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public class HomeItemViewFactory implements ViewTypeResolver {

    /**
     * Passed to every holder, so all home images load through this one Glide request manager.
     */
    private final RequestManager requestManager;
    /**
     * Not final: it is copied into each holder at construction, so a later setClickListener does
     * not reach holders that already exist.
     */
    private ItemClickListener clickListener;

    HomeItemViewFactory(RequestManager requestManager) {
        super();
        this.requestManager = requestManager;
    }

    @Override
    public BindableViewHolder createViewHolder(final View view, int layoutType) {
        // The track, plan review and home product layouts get holders here; the fixed item type
        // returned below reaches the throw, as its one holder (VH_FixedProducts) binds a
        // TaggedValue.
        if (layoutType == R.layout.item_track_home) {
            return new VH_TrackRepair(view, clickListener, requestManager);
        } else if (layoutType == R.layout.item_plan_review_status) {
            return new VH_PlanReview(view, clickListener, requestManager);
        } else if (layoutType == R.layout.item_home_product) {
            // Built without the click listener, unlike the track and plan review holders.
            return new VH_HomeProducts(view, requestManager);
        }
        // The message carries the numeric layout id, and Locale.ENGLISH keeps its digits the same
        // on every device locale.
        throw TypeNotSupportedException
                .create(String.format(Locale.ENGLISH, "LayoutType: %d", layoutType));
    }

    @Override
    public int typeOfFixedProduct(FixedProducts fixedProducts) {
        return R.layout.fixed_item;
    }

    @Override
    public int typeOfSoldPlan(SoldPlanUnderReview soldPlanUnderReview) {
        return R.layout.item_plan_review_status;
    }

    @Override
    public int typeOfHomeDevice(HomeDevices homeDevices) {
        return R.layout.item_home_product;
    }

    @Override
    public int typeOfProduct(ConsumerProduct product) {
        return R.layout.item_track_home;
    }

    void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
