/*
 * Product list view with separate callbacks for a list, an error and an empty result.
 */
package productlist;

import java.util.ArrayList;

import base.ConsumerBaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;

public interface ProductListView extends ConsumerBaseView {
    void showProducts(ArrayList<ConsumerProduct> products);

    void showError();

    void showEmpty();
}
