package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import app.api.RemoteDataSource;

import fg.a_2;

import gf.e_2;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Produces a new presenter from four providers, fetching each dependency at the moment get is
 * called.
 */
public final class DownloadPickupDocumentsPresenter_Factory implements e_2<DownloadPickupDocumentsPresenter> {
  private final a_2<RemoteDataSource> serviceProvider;

  private final a_2<SchedulerProvider2> repositoryProvider;

  private final a_2<BaseView2> viewProvider;

  private final a_2<Context> contextProvider;

  public DownloadPickupDocumentsPresenter_Factory(a_2<RemoteDataSource> serviceProvider,
      a_2<SchedulerProvider2> repositoryProvider, a_2<BaseView2> viewProvider,
      a_2<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPickupDocumentsPresenter get() {
    // Each get returns a new presenter and does not cache it.
    return newInstance(serviceProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static DownloadPickupDocumentsPresenter_Factory create(
      a_2<RemoteDataSource> serviceProvider, a_2<SchedulerProvider2> repositoryProvider,
      a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
    return new DownloadPickupDocumentsPresenter_Factory(serviceProvider, repositoryProvider, viewProvider, contextProvider);
  }

  public static DownloadPickupDocumentsPresenter newInstance(RemoteDataSource service,
      SchedulerProvider2 repository, BaseView2 view, Context context) {
    return new DownloadPickupDocumentsPresenter(service, repository, view, context);
  }
}
