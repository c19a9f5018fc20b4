/*
 * Abstract base for invoice presenters that adds nothing beyond BasePresenter: it passes its five
 * collaborators straight to the superclass, and its package-private constructor limits subclasses
 * to this package.
 */
package invoice.presenter;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseInvoicePresenter extends BasePresenter {
    BaseInvoicePresenter(RemoteDataSource apiClient, ConsumerSchedulerProvider schedulerProvider, BaseView callback, Context context, AnalyticsManager analyticsManager) {
        super(apiClient, schedulerProvider, callback, context, analyticsManager);
    }
}
