package editprofile;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The complete-profile screen as its presenter sees it: where to go once the profile is saved.
 */
public interface ProfileView extends BaseView {

    /**
     * The profile is saved; leave the screen the way its origin asks.
     */
    void onNavigateBack();

    /**
     * The consumer's products with their latest request, loaded after saving a profile that was
     * not loaded before.
     */
    void onProductsLoaded(ArrayList<ConsumerProduct> response);
}
