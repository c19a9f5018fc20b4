/*
 * Assembles an activity-level component from a BaseActivityModule and an AlrelioAppComponent. The
 * Builder rejects null at each setter and refuses to build if either input is missing; build then
 * passes both to BaseActivityComponentImpl, whose constructor stores them and wires its providers.
 * The activity, the dialog and ReadDeviceUtils are produced once per component and reused.
 * App-wide values such as Glide, the remote service and preferences are fetched from the app
 * component on every call.
 */
package app.di2;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import velsaren.service.VelsaRenService;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import alrelio.base.sdk.base.activity.BaseActivityModule;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityContextFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_GetDialogFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_GetReadDeviceUtilsFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_LoadingDialogFactory;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;

/**
 * Generated-style entry point that assembles a BaseActivityComponent from a BaseActivityModule and
 * the app-wide AlrelioAppComponent.
 */
public final class DaggerBaseActivityComponent {
  /**
   * Returns a new, empty Builder; both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseActivityModule module;

    private AlrelioAppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws a NullPointerException here, at once, rather than later at build.
     */
    public Builder setModule(BaseActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AlrelioAppComponent alrelioAppComponent) {
      this.appComponent = Preconditions.checkNotNull(alrelioAppComponent);
      return this;
    }

    /**
     * If either input was never set, this throws IllegalStateException naming its class, so a
     * Builder given only the module fails here rather than on first use.
     */
    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(module, BaseActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AlrelioAppComponent.class);
      return new BaseActivityComponentImpl(module, appComponent);
    }
  }

  private static final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final AlrelioAppComponent appComponent;

    private final BaseActivityComponentImpl selfComponent = this;

    /**
     * Wrapped in DoubleCheck, so the first get() calls the module and every later get() returns
     * that same AppCompatActivity for this component's lifetime.
     */
    private Provider<AppCompatActivity> activityProvider;

    /**
     * Not cached: each get() asks the app component again.
     */
    private Provider<AlrelioPref> alrelioPrefProvider;

    private Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    private Provider<Dialog> dialogProvider;

    private final BaseActivityModule module;

    private void initialize(BaseActivityModule moduleParam,
        AlrelioAppComponent appComponentParam) {
      // Reads the field module rather than moduleParam, so the constructor must assign this.module
      // before calling initialize; reversing those steps would hand the factory a null module.
      this.activityProvider = DoubleCheck.provider(BaseActivityModule_ActivityFactory.create(module));
      this.alrelioPrefProvider = new AlrelioPrefProvider(appComponentParam);
      // ReadDeviceUtils depends on AlrelioPref, and AlrelioPref is looked up from the app
      // component through alrelioPrefProvider.
      this.readDeviceUtilsProvider = DoubleCheck.provider(BaseActivityModule_GetReadDeviceUtilsFactory.create(module, alrelioPrefProvider));
      // Cached like activityProvider, so dialog() returns one Dialog per component.
      this.dialogProvider = DoubleCheck.provider(BaseActivityModule_GetDialogFactory.create(module));
    }

    private BaseActivityComponentImpl(BaseActivityModule module,
        AlrelioAppComponent appComponent) {
      this.appComponent = appComponent;
      this.module = module;
      // Must run after both fields are set, because initialize reads the module field.
      this.initialize(module, appComponent);
    }

    @Override
    public Context activityContext() {
      // Calls the module factory directly on every call, with no caching.
      return BaseActivityModule_ActivityContextFactory.activityContext(module);
    }

    @Override
    public Dialog dialog() {
      return dialogProvider.get();
    }

    @Override
    public AppCompatActivity getActivity() {
      return activityProvider.get();
    }

    @Override
    public Context getContext() {
      // App-wide values are read from appComponent on each call. Each result passes through
      // Preconditions.checkNotNullFromComponent before being returned.
      return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(this.appComponent.getGlide());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return readDeviceUtilsProvider.get();
    }

    @Override
    public VelsaRenService getRemoteDataSource() {
      return Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteDataSource());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(this.appComponent.getSchedulerProvider());
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(this.appComponent.getAlrelioPref());
    }

    @Override
    public Dialog loadindDialog() {
      // The activity comes from the cached activityProvider, but the loading dialog is requested
      // from the module on every call, so this component does not reuse it.
      return BaseActivityModule_LoadingDialogFactory.loadingDialog(module, activityProvider.get());
    }

    /**
     * Reads AlrelioPref from the app component each time get() is called, rather than once at
     * construction.
     */
    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final AlrelioAppComponent component;

      AlrelioPrefProvider(AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public AlrelioPref get() {
        // Throws NullPointerException if the app component returns null.
        return Preconditions.checkNotNullFromComponent(this.component.getAlrelioPref());
      }
    }
  }
}
