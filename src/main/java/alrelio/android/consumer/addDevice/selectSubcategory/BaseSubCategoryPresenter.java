/*
 * Shared base for subcategory presenters that forwards its five constructor arguments unchanged to
 * BasePresenter and adds no state or behaviour; its package-private constructor limits subclasses
 * to this package.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseSubCategoryPresenter extends BasePresenter {

    BaseSubCategoryPresenter(RemoteDataSource dataManager, ConsumerSchedulerProvider api,
                             BaseView view, Context context, AnalyticsManager binding) {
        super(dataManager, api, view, context, binding);
    }
}
