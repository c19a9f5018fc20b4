/*
 * Abstract presenter layer for the invoice-upload screen that adds nothing of its own: its
 * package-private constructor passes the data source, schedulers, view, context and analytics
 * manager unchanged to BasePresenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class UploadInvoiceBasePresenter extends BasePresenter {

    UploadInvoiceBasePresenter(RemoteDataSource session, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
                               AnalyticsManager configService) {
        super(session, schedulerProvider, view, context, configService);
    }
}
