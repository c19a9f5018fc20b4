/*
 * Abstract base for upgrade presenters that forwards the remote source, scheduler, view, context
 * and analytics to BasePresenter; its package-private constructor limits subclasses to this
 * package.
 */
package upgrade;

import android.content.Context;

import app.api.RemoteDataSource;
import app.data.LocalDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public abstract class BaseUpgradePresenter extends BasePresenter {
    BaseUpgradePresenter(RemoteDataSource remoteDataSource,
                         LocalDataSource localDataSource,
                         SchedulerProvider scheduler,
                         BaseView view,
                         Context context,
                         AnalyticsManager analyticsManager) {
        super(remoteDataSource, scheduler, view, context, analyticsManager);
    }
}
