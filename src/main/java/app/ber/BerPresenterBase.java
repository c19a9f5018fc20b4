/*
 * Abstract layer between BERPresenter and mvp.BasePresenter that declares nothing of its own and
 * forwards all five constructor arguments unchanged to the base.
 */
package app.ber;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

import mvp.BaseView;

public abstract class BerPresenterBase extends mvp.BasePresenter {

  BerPresenterBase(RemoteDataSource api,
      ConsumerSchedulerProvider scheduler,
      BaseView baseView, Context context, AnalyticsManager analyticsManager) {
    super(api, scheduler, baseView, context, analyticsManager);
  }
}
