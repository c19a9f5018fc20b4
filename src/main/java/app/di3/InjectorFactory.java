/*
 * Assembles a WorkerInjector from a FirstBootWorkerModule and an AppComponent, both of which must
 * be given to the Builder before build. The resulting component reads the context, preferences,
 * remote data source and scheduler from the AppComponent on each injection. Through their static
 * injector helpers it writes these into the first-boot worker, the messaging service and the
 * notification worker, and the first-boot worker also gets an ActivationSubmitter built anew on
 * every injection.
 */
package app.di3;

import dagger.internal.Preconditions;

import app.di4.AppComponent;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingServiceMembersInjector;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.localNotification.LocalNotificationWorkerMembersInjector;
import alrelio.android.consumer.warrantyregistration.boot.ActivationSubmitter;
import alrelio.android.consumer.warrantyregistration.boot.ActivationSubmitterFactory;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorkerInjector;

import bootmodule.FirstBootWorkerModuleProvider;
import modules.FirstBootWorkerModule;

// Builds the injector for the background workers and the messaging service
public final class InjectorFactory {
  /**
   * Private, so builder() is the only way in.
   */
  private InjectorFactory() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class ComponentImpl implements WorkerInjector {
    private final ComponentImpl self = this;

    private final AppComponent appComponent;

    private final FirstBootWorkerModule module;

    /**
     * Both values are final and held for the component's whole life.
     */
    private ComponentImpl(FirstBootWorkerModule module, AppComponent appComponent) {


      this.appComponent = appComponent;
      this.module = module;



    }

    /**
     * Creates a new ActivationSubmitter on each call from four AppComponent values plus the
     * module's provided value. checkNotNullFromComponent throws NullPointerException if any getter
     * returns null.
     */
    private ActivationSubmitter createBootDependencies() {
      return ActivationSubmitterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()), FirstBootWorkerModuleProvider.provide(module), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    @Override
    public void injectFirstBootWorker(FirstBootWorker firstBootWorker) {
      // The helper returns the instance, but this interface method is void, so the result is
      // dropped.
      injectFirstBootWorker2(firstBootWorker);
    }

    @Override
    public void injectMyFirebaseMessagingService(
        MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService2(myFirebaseMessagingService);
    }

    @Override
    public void injectLocalNotificationWorker(LocalNotificationWorker localNotificationWorker) {
      injectLocalNotificationWorker2(localNotificationWorker);
    }

    /**
     * Fields are set in the order context, preferences, submitter; a null from the AppComponent
     * stops injection partway, leaving the earlier fields already set.
     */
    private FirstBootWorker injectFirstBootWorker2(FirstBootWorker instance) {
      FirstBootWorkerInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      FirstBootWorkerInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref()));
      FirstBootWorkerInjector.injectActivationSubmitter(instance, createBootDependencies());
      return instance;
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService2(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingServiceMembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref()));
      return instance;
    }

    private LocalNotificationWorker injectLocalNotificationWorker2(LocalNotificationWorker instance) {
      LocalNotificationWorkerMembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      return instance;
    }
  }




  public static final class Builder {
    private FirstBootWorkerModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(FirstBootWorkerModule module) {
      // checkNotNull throws on a null argument right here, so build never sees a null passed
      // explicitly.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WorkerInjector build() {
      // Throws IllegalStateException when either setter was never called.
      Preconditions.checkBuilderRequirement(module, FirstBootWorkerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
