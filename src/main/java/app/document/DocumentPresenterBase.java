package app.document;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.SchedulerProvider2;

import analytics.AnalyticsManager;

import mvp.BaseView;

/**
 * The constructor is package-private, so subclasses must live in this package.
 */
public abstract class DocumentPresenterBase extends mvp.BasePresenter {

  DocumentPresenterBase(RemoteDataSource api,
      SchedulerProvider2 scheduler,
      BaseView baseView, Context context, AnalyticsManager analyticsManager) {
    super(api, scheduler, baseView, context, analyticsManager);
  }
}
