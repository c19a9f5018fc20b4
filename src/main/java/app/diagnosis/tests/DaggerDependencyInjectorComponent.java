/*
 * Wires a screen-level graph for the diagnosis activities and fragments from a BaseViewModule and
 * a BaseActivityComponentDiag, both required by the builder. The parent component supplies the
 * dialogs, contexts, preferences, Glide, device utilities, schedulers and the
 * DiagnosisServiceWrapper, while BaseViewModule supplies the BaseView. Five presenters are built
 * from the same five inputs and cached with DoubleCheck, so within one component every screen
 * asking for a given presenter gets the same instance. Each injectDependencies overload forwards
 * to a private method that sets the base activity or fragment members. For the screens that need
 * them, it then sets a presenter and device utilities.
 */
package app.diagnosis.tests;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.CameraCaptureFragment;
import app.camera.CameraXFragment;
import camera.CameraXFragmentMembersInjector;
import app.camera.DiagnosisFeatureFragment;

import app.diagnosis.DiagnosisServiceWrapper;

import app.diagnosis2.PerformancePresenter;
import performance.PerformancePresenterFactory;

import diagnosis.features.CaptchaPresenter;
import features.CaptchaPresenterFactory;
import diagnosis.features.DiagnosisConfigPresenter;
import features.DiagnosisConfigPresenterFactory;
import diagnosis.features.DiagnosisHistoryPresenter;
import features.DiagnosisHistoryPresenterFactory;
import diagnosis.features.DiagnosisPresenter;
import features.DiagnosisPresenterFactory;

import injector.BatteryHealthActivityMembersInjector;
import injector.DiagnosisStartActivityMembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.base.activity.BaseActivity_MembersInjector;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewModuleFactory;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment_MembersInjector;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag;
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraTestActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivityMembersInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.SessionCreationActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.SessionCreationActivityMembersInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen;
import alrelio.consumer.diagnosissdk.diagnosis.custom.MultiTouchCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;

public final class DaggerDependencyInjectorComponent {
  /**
   * The only way to get a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseViewModule baseViewModule;
    private BaseActivityComponentDiag activityComponent;
    /**
     * Both inputs are mandatory. build throws IllegalStateException naming the missing type if
     * either setter was skipped, and each setter already rejects null with NullPointerException.
     */
    public DependencyInjectorComponent build() {
      Preconditions.checkBuilderRequirement(baseViewModule, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, BaseActivityComponentDiag.class);
      return new DependencyInjectorComponentImpl(baseViewModule, activityComponent);
    }
    private Builder() {
    }
    public Builder baseViewModule(BaseViewModule baseViewModule) {
      this.baseViewModule = Preconditions.checkNotNull(baseViewModule);
      return this;
    }
    public Builder activityComponent(BaseActivityComponentDiag activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Stores both inputs and creates every provider inside the constructor, so no getter or injector
   * can run against an unset provider field.
   */
  private static final class DependencyInjectorComponentImpl implements DependencyInjectorComponent {
    private final DependencyInjectorComponentImpl component = this;
    private final BaseViewModule module;
    private final BaseActivityComponentDiag activityComponent;
    /**
     * Only the presenter providers below are cached. These input providers delegate on every
     * get(), to the parent or to the module.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<DiagnosisServiceWrapper> repositoryProvider;
    private Provider<BaseView> baseViewProvider;
    private Provider<Context> contextProvider;
    private Provider<AlrelioPref> alrelioPrefProvider;
    /**
     * Each cached presenter serves one screen: first goes to DiagnosisStartActivity, second to
     * CameraXFragment, third to DiagnosisActivity, fourth to SessionCreationActivity and fifth to
     * BatteryHealthActivity.
     */
    private Provider<DiagnosisConfigPresenter> firstPresenterProvider;
    private Provider<DiagnosisHistoryPresenter> secondPresenterProvider;
    private Provider<DiagnosisPresenter> thirdPresenterProvider;
    private Provider<CaptchaPresenter> fourthPresenterProvider;
    private Provider<PerformancePresenter> fifthPresenterProvider;
    private DependencyInjectorComponentImpl(BaseViewModule baseViewModuleParam,
        BaseActivityComponentDiag activityComponentParam) {
      this.module = baseViewModuleParam;
      this.activityComponent = activityComponentParam;

      initialize(baseViewModuleParam, activityComponentParam);

    }
    @SuppressWarnings("unchecked")
    private void initialize(final BaseViewModule baseViewModuleParam,
        final BaseActivityComponentDiag activityComponentParam) {
      // All five input providers are assigned before any presenter factory receives them; moving a
      // presenter line above this block would pass null into its factory.
      this.schedulerProvider = new SchedulerProviderFactory(activityComponentParam);
      this.repositoryProvider = new AlrelioRepositoryProvider(activityComponentParam);
      // The view comes from the module's factory rather than from the parent, and it is not
      // wrapped in DoubleCheck here.
      this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(baseViewModuleParam);
      this.alrelioPrefProvider = new AlrelioPrefProvider(activityComponentParam);
      this.contextProvider = new ContextProvider(activityComponentParam);
      // All five presenters take the same argument order: repository, schedulers, view,
      // preferences and context. DoubleCheck creates each presenter on its first get() and returns
      // that instance for the rest of this component's life.
      this.firstPresenterProvider = DoubleCheck.provider(DiagnosisConfigPresenterFactory.create(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.secondPresenterProvider = DoubleCheck.provider(DiagnosisHistoryPresenterFactory.create(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.thirdPresenterProvider = DoubleCheck.provider(DiagnosisPresenterFactory.create(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.fourthPresenterProvider = DoubleCheck.provider(CaptchaPresenterFactory.create(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.fifthPresenterProvider = DoubleCheck.provider(PerformancePresenterFactory.create(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    }

    @Override
    public BaseViewModule baseViewModule() {
      // Both module accessors call the module's static factory methods directly instead of going
      // through baseViewProvider, so each call reads the module afresh.
      return BaseViewModule_GetBaseViewModuleFactory.getBaseViewModule(module);
    }

    @Override
    public BaseView baseView() {
      return BaseViewModule_GetBaseViewFactory.getBaseView(module);
    }

    @Override
    public Dialog loadindDialog() {
      // Each pass-through getter asks the parent on every call and throws NullPointerException if
      // the parent returns null; no value is stored in this component.
      return Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog());
    }

    @Override
    public Dialog dialog() {
      return Preconditions.checkNotNullFromComponent(activityComponent.dialog());
    }

    @Override
    public AppCompatActivity getActivity() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getActivity());
    }

    @Override
    public Context getActivityContext() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getContext());
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getGlide());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getReadDeviceUtils());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(activityComponent.getSchedulerProvider());
    }

    /**
     * Sets the six base activity members first, then the cached PerformancePresenter and the
     * device utilities. A null from any parent accessor throws at that step, and members set
     * before it stay set.
     */
    private BatteryHealthActivity injectBatteryHealthActivity(
        BatteryHealthActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      BatteryHealthActivityMembersInjector.injectPresenter(instance, fifthPresenterProvider.get());
      BatteryHealthActivityMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(activityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * Base members only: this activity receives no presenter or device utilities.
     */
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * Same six base activity members as the other presenter-less activities.
     */
    private CameraTestActivity injectCameraTestActivity(CameraTestActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * Fragments go through the base fragment injector, which sets the host activity instead of a
     * separate dialog; every value still comes from the parent.
     */
    private CameraCaptureFragment injectFragment(CameraCaptureFragment instance) {
      BaseFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseFragment_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseFragment_MembersInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivity()));
      BaseFragment_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseFragment_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseFragment_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * Same six base activity members as CameraActivity, with no presenter.
     */
    private DiagnoseBlankScreen injectDiagnoseBlankScreen(
        DiagnoseBlankScreen instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * After the base members it adds the cached DiagnosisPresenter, the same instance any other
     * DiagnosisActivity injected by this component receives.
     */
    private DiagnosisActivity injectDiagnosisActivity(DiagnosisActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      DiagnosisActivityMembersInjector.injectDiagnosisField(instance, thirdPresenterProvider.get());
      return instance;
    }

    /**
     * Same fragment members as CameraCaptureFragment, with no presenter.
     */
    private DiagnosisFeatureFragment injectTabFragment(DiagnosisFeatureFragment instance) {
      BaseFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseFragment_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseFragment_MembersInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivity()));
      BaseFragment_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseFragment_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseFragment_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * Only the base activity members are set for the result screen.
     */
    private DiagnosisResultActivity injectDiagnosisResultActivity(
        DiagnosisResultActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * After the base members it adds the cached DiagnosisConfigPresenter and the parent's device
     * utilities.
     */
    private DiagnosisStartActivity injectDiagnosisStartActivity(
        DiagnosisStartActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      DiagnosisStartActivityMembersInjector.injectPresenter(instance, firstPresenterProvider.get());
      DiagnosisStartActivityMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(activityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * The only fragment here that gets a presenter, the cached DiagnosisHistoryPresenter, which is
     * set after the six base fragment members.
     */
    private CameraXFragment injectServiceFragment(CameraXFragment instance) {
      BaseFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseFragment_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseFragment_MembersInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivity()));
      BaseFragment_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseFragment_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseFragment_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      CameraXFragmentMembersInjector.injectPresenter(instance, secondPresenterProvider.get());
      return instance;
    }

    /**
     * Same six base activity members, with no presenter.
     */
    private MultiTouchCheckActivity injectMultiTouchCheckActivity(
        MultiTouchCheckActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * After the base members it adds the cached CaptchaPresenter and the parent's device
     * utilities.
     */
    private SessionCreationActivity injectSessionCreationActivity(
        SessionCreationActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      SessionCreationActivityMembersInjector.injectPresenter(instance, fourthPresenterProvider.get());
      SessionCreationActivityMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(activityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * Same six base activity members, with no presenter.
     */
    private TouchScreenCheckActivity injectTouchScreenCheckActivity(
        TouchScreenCheckActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getActivityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(activityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(activityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(activityComponent.getGlide()));
      return instance;
    }

    /**
     * Java picks the overload from the argument's static type. Each overload forwards to its
     * private injector and drops the returned instance, since the object passed in is the one
     * being filled.
     */
    @Override
    public void injectDependencies(CameraXFragment cameraXFragment) {
      injectServiceFragment(cameraXFragment);
    }

    @Override
    public void injectDependencies(DiagnosisFeatureFragment diagnosisFeatureFragment) {
      injectTabFragment(diagnosisFeatureFragment);
    }

    @Override
    public void injectDependencies(TouchScreenCheckActivity touchScreenCheckActivity) {
      injectTouchScreenCheckActivity(touchScreenCheckActivity);
    }

    @Override
    public void injectDependencies(CameraActivity cameraActivity) {
      injectCameraActivity(cameraActivity);
    }

    @Override
    public void injectDependencies(CameraTestActivity cameraTestActivity) {
      injectCameraTestActivity(cameraTestActivity);
    }

    @Override
    public void injectDependencies(DiagnosisActivity diagnosisActivity) {
      injectDiagnosisActivity(diagnosisActivity);
    }

    @Override
    public void injectDependencies(DiagnosisResultActivity diagnosisResultActivity) {
      injectDiagnosisResultActivity(diagnosisResultActivity);
    }

    @Override
    public void injectDependencies(final DiagnosisStartActivity diagnosisStartActivity) {
      injectDiagnosisStartActivity(diagnosisStartActivity);
    }

    @Override
    public void injectDependencies(SessionCreationActivity sessionCreationActivity) {
      injectSessionCreationActivity(sessionCreationActivity);
    }

    @Override
    public void injectDependencies(CameraCaptureFragment cameraCaptureFragment) {
      injectFragment(cameraCaptureFragment);
    }

    @Override
    public void injectDependencies(BatteryHealthActivity batteryHealthActivity2) {
      injectBatteryHealthActivity(batteryHealthActivity2);
    }

    @Override
    public void injectDependencies(MultiTouchCheckActivity activity) {
      injectMultiTouchCheckActivity(activity);
    }

    @Override
    public void injectDependencies(DiagnoseBlankScreen activity) {
      injectDiagnoseBlankScreen(activity);
    }

    /**
     * Adapts the parent's scheduler accessor to Provider. Like the three providers after it, get()
     * asks the parent every time and throws on null, so caching happens only in the presenters
     * built from them.
     */
    private static final class SchedulerProviderFactory implements Provider<SchedulerProvider> {
      private final BaseActivityComponentDiag activityComponent;

      SchedulerProviderFactory(BaseActivityComponentDiag activityComponent) {
        this.activityComponent = activityComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(activityComponent.getSchedulerProvider());
      }
    }

    /**
     * Feeds the parent's DiagnosisServiceWrapper to the presenters; whether they share one wrapper
     * depends on the parent, since this provider keeps no copy.
     */
    private static final class AlrelioRepositoryProvider implements Provider<DiagnosisServiceWrapper> {
      private final BaseActivityComponentDiag activityComponent;

      AlrelioRepositoryProvider(BaseActivityComponentDiag activityComponent) {
        this.activityComponent = activityComponent;
      }

      @Override
      public DiagnosisServiceWrapper get() {
        return Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioRepository());
      }
    }

    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final BaseActivityComponentDiag activityComponent;

      AlrelioPrefProvider(BaseActivityComponentDiag activityComponent) {
        this.activityComponent = activityComponent;
      }

      @Override
      public AlrelioPref get() {
        return Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final BaseActivityComponentDiag activityComponent;

      ContextProvider(BaseActivityComponentDiag activityComponent) {
        this.activityComponent = activityComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(activityComponent.getContext());
      }
    }
  }
}
