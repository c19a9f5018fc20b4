package alrelio.android.consumer.service.serviceEstimator;

public final class ServiceEstimatorActivity_MembersInjector implements ff.b_2<ServiceEstimatorActivity> {
  public static void injectPresenter(ServiceEstimatorActivity instance,
      ServiceEstimatorPresenter presenter) {
    // Field injection; the presenter is set before onCreate uses it.
    instance.presenter = presenter;
  }
}
