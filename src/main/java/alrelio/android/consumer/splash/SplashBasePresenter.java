package alrelio.android.consumer.splash;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.SchedulerProvider2;

/**
 * Abstract base that only forwards its four collaborators to BasePresenter; the constructor is
 * package-private.
 */
public abstract class SplashBasePresenter extends BasePresenter {

  SplashBasePresenter(RemoteDataSource app, SchedulerProvider2 session, BaseView view,
      Context context) {
    super(app, session, view, context);
  }
}
