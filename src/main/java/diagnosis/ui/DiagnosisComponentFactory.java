/*
 * Builds an activity-level dependency component. Builder collects a BaseActivityModule and an
 * AlrelioAppComponent, and build returns a BaseActivityComponentImpl wired from both. At
 * construction the impl sets up module factories, and it caches the activity, device utils and
 * dialog behind DoubleCheck, so each is created at most once per component. App-wide values are
 * fetched from the parent component on each call and checked for null. Loading dialogs and the
 * activity context are asked of the module afresh on each request.
 */
package diagnosis.ui;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnosis.DiagnosisServiceWrapper;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import alrelio.base.sdk.base.activity.BaseActivityModule;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityContextFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_GetDialogFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_GetReadDeviceUtilsFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_LoadingDialogFactory;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.AlrelioAppComponent;
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag;

public final class DiagnosisComponentFactory {
  public static Builder newBuilder() {
    return new Builder();
  }

  private static final class BaseActivityComponentImpl implements BaseActivityComponentDiag {
    private final AlrelioAppComponent appComponent;

    private final BaseActivityModule activityModule;

    private final BaseActivityComponentImpl baseActivityComponentImpl = this;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    private Provider<AlrelioPref> alrelioPrefProvider;

    private Provider<Dialog> dialogProvider;

    private BaseActivityComponentImpl(BaseActivityModule activityModuleParam, AlrelioAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.activityModule = activityModuleParam;
      initialize(activityModuleParam, appComponentParam);

    }

    private void initialize(final BaseActivityModule activityModuleParam,
        final AlrelioAppComponent appComponentParam) {
      // DoubleCheck memoizes, so the first get creates the activity and every later get returns
      // that same instance.
      this.activityProvider = DoubleCheck.provider(BaseActivityModule_ActivityFactory.create(activityModuleParam));
      // Not wrapped in DoubleCheck, so each get asks the app component again.
      this.alrelioPrefProvider = new AlrelioPrefProvider(appComponentParam);
      // Must run after alrelioPrefProvider is assigned, because the device-utils factory receives
      // that provider; in the reverse order it would receive null.
      this.readDeviceUtilsProvider = DoubleCheck.provider(BaseActivityModule_GetReadDeviceUtilsFactory.create(activityModuleParam, alrelioPrefProvider));
      this.dialogProvider = DoubleCheck.provider(BaseActivityModule_GetDialogFactory.create(activityModuleParam));
    }

    @Override
    public Dialog dialog() {
      return dialogProvider.get();
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      // Fails with an exception if the parent component returns null, instead of passing null on
      // to callers.
      return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
    }

    @Override
    public AppCompatActivity getActivity() {
      return activityProvider.get();
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGlide());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
    }

    @Override
    public Dialog loadindDialog() {
      // Not cached: each call asks the module again for a loading dialog, passing the memoized
      // activity.
      return BaseActivityModule_LoadingDialogFactory.loadingDialog(activityModule, activityProvider.get());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return readDeviceUtilsProvider.get();
    }

    @Override
    public Context getActivityContext() {
      // Asked of the module on every call rather than held in a provider.
      return BaseActivityModule_ActivityContextFactory.activityContext(activityModule);
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public DiagnosisServiceWrapper getAlrelioRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioRepository());
    }

    /**
     * Adapts the app component's preference getter to a Provider, so it can be handed to the
     * device-utils factory; each get queries the parent again.
     */
    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final AlrelioAppComponent appComponent;

      AlrelioPrefProvider(AlrelioAppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AlrelioPref get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
      }
    }
  }

  public static final class Builder {
    /**
     * Both fields stay null until their setters run, which is what build checks.
     */
    private AlrelioAppComponent appComponent;

    private BaseActivityModule activityModule;

    private Builder() {
    }

    /**
     * Both setters must have been called first; each value is passed with its class to Preconditions.checkBuilderRequirement
     * before the component is created.
     */
    public BaseActivityComponentDiag build() {
      // Fails here, naming the missing class, if activityModule was never set.
      Preconditions.checkBuilderRequirement(activityModule, BaseActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AlrelioAppComponent.class);
      return new BaseActivityComponentImpl(activityModule, appComponent);
    }

    public Builder activityModule(BaseActivityModule activityModule) {
      // Rejects null at the setter, so a null argument fails at this call rather than later in
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AlrelioAppComponent appComponent) {
      // Same null check as activityModule, and it returns the builder so the calls can be chained
      // in any order.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
