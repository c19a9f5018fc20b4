/*
 * Abstract presenter base whose package-private constructor passes the data source, scheduler,
 * view, context and analytics manager unchanged to BasePresenter, so only subclasses in this
 * package can call it.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class ConfirmRequestBase extends BasePresenter {

    ConfirmRequestBase(RemoteDataSource dataSource,
                       ConsumerSchedulerProvider scheduler,
                       BaseView view,
                       Context context,
                       AnalyticsManager analyticsManager) {
        super(dataSource, scheduler, view, context, analyticsManager);
    }
}
