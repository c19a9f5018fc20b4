/*
 * Abstract base for the SSO presenter; its constructor forwards service, scheduler provider, view
 * and context to BasePresenter's four-argument form, with no analytics manager.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Abstract base for the login presenter; its package-private constructor forwards the remote
 * service, scheduler provider, view, context and analytics manager unchanged to BasePresenter.
 */
public abstract class SsoPresenterBase extends BasePresenter {
  SsoPresenterBase(RemoteDataSource service, ConsumerSchedulerProvider scheduleProvider, BaseView view,
      Context context) {
    super(service, scheduleProvider, view, context);
  }
}
