/*
 * Abstract presenter base that keeps no state of its own; subclasses reach BasePresenter only
 * through its package-private constructor.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseWarrantyRegistrationPresenter extends BasePresenter {

  /** BaseWarrantyRegistrationPresenter Constructor */
  BaseWarrantyRegistrationPresenter(
      RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider baseSchedulerProvider,
      BaseView baseView,
      Context context) {
    // All four collaborators are handed on to BasePresenter unchanged.
    super(remoteDataSource, baseSchedulerProvider, baseView, context);
  }
}
