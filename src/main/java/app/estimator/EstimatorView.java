/*
 * Contract an estimator screen implements so a presenter can push an item list, a price, or an
 * empty state.
 */
package app.estimator;

import java.util.ArrayList;

import mvp.BaseView;
import app.onboarding.TaggedValue;

import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;

public interface EstimatorView extends BaseView {
    void showItems(ArrayList<TaggedValue> generics);
    void showPrice(PriceModel priceModel);
    void showEmptyState();
}
