/*
 * Screen contract for a product page: presenters push a product, its service list, a filtered list
 * with a no-result flag, and refresh requests.
 */
package app.product2;

import app.onboarding.TaggedValue;

import java.util.List;

import alrelio.android.consumer.data.models.ConsumerProduct;

import mvp.BaseView;

public interface ProductView extends BaseView {
    void showProduct(ConsumerProduct consumerProduct, boolean isFromSearch);
    void showServiceList(List<TaggedValue> taggedValues);
    void showFilteredList(List<TaggedValue> taggedValues, boolean noResultFound);
    void refresh();
}
