package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.SchedulerProvider2;

/**
 * Shared base for document presenters; it adds nothing yet and only forwards the five
 * collaborators to BasePresenter in the same order.
 */
public abstract class BaseDocumentPresenter extends BasePresenter {


    BaseDocumentPresenter(RemoteDataSource serviceBase, SchedulerProvider2 repository, BaseView callback, Context context, AnalyticsManager requestCommunicator) {
        super(serviceBase, repository, callback, context, requestCommunicator);
    }
}
