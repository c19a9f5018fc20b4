/*
 * Abstract base for the document presenters. Its package-private constructor passes all five
 * collaborators straight to BasePresenter, so any subclass must live in this package.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseDocumentPresenter extends BasePresenter {


    BaseDocumentPresenter(RemoteDataSource serviceBase, ConsumerSchedulerProvider repository, BaseView callback, Context context, AnalyticsManager requestCommunicator) {
        super(serviceBase, repository, callback, context, requestCommunicator);
    }
}
