package diagnosis.ui;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnosis.DiagnosisServiceWrapper;

import com.bumptech.glide.j_2;

import javax.inject.Provider;

import gf.d_2;
import gf.h_2;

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

/**
 * Entry point for the diagnosis activity component: call newBuilder(), set both the module and the
 * app component, then call build().
 */
public final class DiagnosisComponentFactory {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Provider fields are assigned once in initialize() and then read by every accessor, so
   * accessors must not run before the constructor finishes.
   */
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
      this.activityProvider = d_2.b(BaseActivityModule_ActivityFactory.create(activityModuleParam));
      // Must be assigned before the next line reads it, or the read-device factory would receive
      // null.
      this.alrelioPrefProvider = new AlrelioPrefProvider(appComponentParam);
      this.readDeviceUtilsProvider = d_2.b(BaseActivityModule_GetReadDeviceUtilsFactory.create(activityModuleParam, alrelioPrefProvider));
      this.dialogProvider = d_2.b(BaseActivityModule_GetDialogFactory.create(activityModuleParam));
    }

    @Override
    public Dialog dialog() {
      return dialogProvider.get();
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      // Read from the app component on every call; this component keeps no copy of the
      // preferences.
      return h_2.d(appComponent.getAlrelioPref());
    }

    @Override
    public AppCompatActivity getActivity() {
      return activityProvider.get();
    }

    @Override
    public j_2 getGlide() {
      return h_2.d(appComponent.getGlide());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return h_2.d(appComponent.getSchedulerProvider());
    }

    @Override
    public Dialog loadindDialog() {
      // Not held in a provider field: each call goes to the module factory again, passing the
      // activity from activityProvider.
      return BaseActivityModule_LoadingDialogFactory.loadingDialog(activityModule, activityProvider.get());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return readDeviceUtilsProvider.get();
    }

    @Override
    public Context getActivityContext() {
      // Also goes to the module on every call rather than through a stored provider.
      return BaseActivityModule_ActivityContextFactory.activityContext(activityModule);
    }

    @Override
    public Context getContext() {
      return h_2.d(appComponent.getContext());
    }

    @Override
    public DiagnosisServiceWrapper getAlrelioRepository() {
      return h_2.d(appComponent.getAlrelioRepository());
    }

    /**
     * Adapts the app component's preference getter into a Provider so the read-device factory can
     * depend on it; each get() asks the app component again.
     */
    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final AlrelioAppComponent appComponent;

      AlrelioPrefProvider(AlrelioAppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AlrelioPref get() {
        return h_2.d(appComponent.getAlrelioPref());
      }
    }
  }

  public static final class Builder {
    private AlrelioAppComponent appComponent;

    private BaseActivityModule activityModule;

    private Builder() {
    }

    /**
     * Both setters must have been called first; each value is passed with its class to h_2.a
     * before the component is created.
     */
    public BaseActivityComponentDiag build() {
      h_2.a(activityModule, BaseActivityModule.class);
      h_2.a(appComponent, AlrelioAppComponent.class);
      return new BaseActivityComponentImpl(activityModule, appComponent);
    }

    public Builder activityModule(BaseActivityModule activityModule) {
      // Setters return this for chaining; calling one again replaces the earlier value.
      this.activityModule = h_2.b(activityModule);
      return this;
    }

    public Builder appComponent(AlrelioAppComponent appComponent) {
      this.appComponent = h_2.b(appComponent);
      return this;
    }
  }
}
