package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import app.api.RemoteDataSource;

import dagger.internal.Factory;
import mvp.BaseView2;
import preferences.ServifyPreferences;
import app.di.module.SchedulerProvider2;

/**
 * Creates WarrantyRegistrationPresenter with all five dependencies passed straight to the
 * package-private constructor.
 */
public final class WarrantyRegistrationPresenter_Factory
    implements Factory<WarrantyRegistrationPresenter> {
  public static WarrantyRegistrationPresenter newInstance(RemoteDataSource remoteDataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
      ServifyPreferences alrelioPref) {
    return new WarrantyRegistrationPresenter(remoteDataSource,schedulerProvider,view,context,alrelioPref);
  }
}
