/*
 * Builds the activity-scoped component. A Builder collects an ActivityModule and an AppComponent,
 * both required, and build() creates the implementation that wires the providers. Activity-level
 * objects (the activity, device info, bottom sheet, dialog and analytics manager) come from
 * providers that DoubleCheck caches per component. App-wide objects are fetched from the
 * AppComponent on every call and checked for null. The activity context and the loading dialog
 * bypass the cached providers.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.component.ActivityComponent;
import activityscope.ActivityModule_CreateLoadingDialogFactory;
import activityscope.ActivityModule_ProvideActivityFactory;
import activityscope.ActivityModule_ProvideReadDeviceUtilsFactory;
import analytics.AnalyticsManager;
import analytics.AnalyticsManagerFactory;
import app.di4.AppComponent;
import app.data.AlrelioLocalDataSource;
import preferences.ServifyPreferences;
import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;
import app.config.DeviceInfo;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent {

  /**
   * Use: builder().setModule(...).setAppComponent(...).build(). Both setters must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module fails here, at the setter, rather than later inside build().
     */
    public Builder setModule(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws if setModule or setAppComponent was never called.
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(module, appComponent);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponent appComponent;

    private final ActivityModule module;

    private final ActivityComponentImpl self = this;

    /**
     * These providers are assigned in initialize(), after the constructor has stored the module
     * and the app component.
     */
    private Provider<AppCompatActivity> activityProvider;

    private Provider<DeviceInfo> readDeviceUtilsProvider;

    private Provider<BottomSheetDialog> bottomSheetProvider;

    private Provider<Dialog> dialogProvider;

    private Provider<ServifyPreferences> alrelioPrefProvider;

    private Provider<AnalyticsManager> navigatorProvider;

    private ActivityComponentImpl(ActivityModule module, AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
      initialize(module, appComponent);

    }

    /**
     * Order matters: navigatorProvider is built from activityProvider and alrelioPrefProvider, so
     * both must be assigned first.
     */
    private void initialize(final ActivityModule module, final AppComponent appComponent) {
      // DoubleCheck makes the first get() create the value; every later call on this component
      // returns that same instance.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(module));
      this.readDeviceUtilsProvider = DoubleCheck.provider(ActivityModule_ProvideReadDeviceUtilsFactory.create(module));
      // The provider is cached, so each getBottomSheet() call on one component returns the same
      // BottomSheetDialog, even though the module builds a new one per call.
      this.bottomSheetProvider = DoubleCheck.provider(BottomSheetFactory.create(module));
      this.dialogProvider = DoubleCheck.provider(DialogFactory.create(module));
      // Not wrapped in DoubleCheck, so each get() queries the AppComponent again.
      this.alrelioPrefProvider = new AlrelioPrefProvider(appComponent);
      // The analytics manager factory receives the two providers, not their values, and its result
      // is cached for this component.
      this.navigatorProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(activityProvider, alrelioPrefProvider));
    }

    @Override
    public AlrelioLocalDataSource getApplication() {
      // Returns the AppComponent's device data store; checkNotNullFromComponent throws if the app
      // component yields null.
      return Preconditions.checkNotNullFromComponent(appComponent.getDeviceDataStore());
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
      return bottomSheetProvider.get();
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
    public Context getActivityContext() {
      // Not cached: every call reads the module's activity again through ActivityContextFactory.
      return ActivityContextFactory.provideContext(module);
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGlide());
    }

    @Override
    public DeviceInfo getReadDeviceUtils() {
      return readDeviceUtilsProvider.get();
    }

    @Override
    public RemoteDataSource getRemoteDataSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteDataSource());
    }

    @Override
    public ConsumerSchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
    }

    @Override
    public ServifyPreferences getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
    }

    @Override
    public Dialog loadindDialog() {
      // The activity comes from the cached provider, but the loading-dialog factory is called
      // directly on every call instead of through a cached provider.
      return ActivityModule_CreateLoadingDialogFactory.create(module, activityProvider.get());
    }

    @Override
    public AnalyticsManager getNavigator() {
      return navigatorProvider.get();
    }

    /**
     * Adapts the AppComponent's preferences getter to a Provider so the analytics manager factory
     * can take it as a dependency. Each get() queries the AppComponent anew.
     */
    private static final class AlrelioPrefProvider implements Provider<ServifyPreferences> {
      private final AppComponent appComponent;

      AlrelioPrefProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ServifyPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
      }
    }
  }
}
