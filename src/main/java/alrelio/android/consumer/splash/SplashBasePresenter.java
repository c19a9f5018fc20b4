/*
 * Abstract base for the splash presenter that adds nothing of its own and passes all four
 * constructor arguments straight to BasePresenter.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

public abstract class SplashBasePresenter extends BasePresenter {

  SplashBasePresenter(RemoteDataSource app, ConsumerSchedulerProvider session, BaseView view,
      Context context) {
    super(app, session, view, context);
  }
}
