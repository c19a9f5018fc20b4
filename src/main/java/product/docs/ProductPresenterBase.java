/*
 * Abstract base for presenters in this package that passes all five dependencies straight to
 * BasePresenter; its package-private constructor keeps subclasses in this package.
 */
package product.docs;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class ProductPresenterBase extends BasePresenter {

    ProductPresenterBase(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
    }
}
