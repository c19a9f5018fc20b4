/*
 * Declares an abstract presenter base for the issue screens that adds no behaviour and forwards
 * its five dependencies unchanged to BasePresenter; the package-private constructor limits
 * subclasses to this package.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseIssuesPresenter extends BasePresenter {

    BaseIssuesPresenter(
            RemoteDataSource service,
            ConsumerSchedulerProvider repository,
            BaseView view,
            Context context,
            AnalyticsManager infoRepo
    ) {
        super(service, repository, view, context, infoRepo);
    }
}
