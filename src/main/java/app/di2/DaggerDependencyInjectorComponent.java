/*
 * Builds the per-screen injector that fills fields on the SDK activities and on QuadaRexFragment,
 * taking the view from a BaseViewModule and every shared value from a BaseActivityComponent. The
 * Builder checks both inputs, then DependencyInjectorComponentImpl wires providers in initialize:
 * four forward to the activity component on each get(), one reads the view from the module, and
 * five cached presenter providers are built from those. Each public injectDependencies overload
 * delegates to a private inject method that first sets the base-class fields and then the screen's
 * own presenter and helpers. The remaining getters re-expose the activity component's values, each
 * null-checked.
 */
package app.di2;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import app.camerax.VelsaRenCameraXMembersInjector;

import app.backpanel.BackPanelDiagnosisMembersInjector;
import app.backpanel.BackPanelDiagnosisPresenter;
import app.backpanel.BackPanelDiagnosisPresenterFactory;
import app.velsaren.CrackScreenIntroMembersInjector;
import app.velsaren.ui.VelsaRenPresenter;
import app.velsaren.ui.PresenterFactory;
import app.mirrortest.MirrorTestPresenter;
import app.mirrortest.SessionCreationPresenterFactory;
import velsaren.service.VelsaRenService;

import quadarex.QuadaRexDetectionMembersInjector;
import quadarex.QuadaRexDetectionPresenter;
import quadarex.QuadaRexDetectionPresenterFactory;
import quadarex.QuadaRexIntroMembersInjector;
import quadarex.QuadaRexIntroPresenter;
import quadarex.QuadaRexIntroPresenterFactory;
import quadarex.QuadaRexResultMembersInjector;
import quadarex.ViewImageMembersInjector;
import quadarex.ui.VelsaRenFragmentMembersInjector;
import quadarex.ui.QuadaRexFragment;

import alrelio.base.sdk.base.activity.BaseActivity_MembersInjector;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewModuleFactory;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment_MembersInjector;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationMembersInjector;

/**
 * Builds the view-level injector that fills fields on the SDK activities and on QuadaRexFragment.
 * Every shared value is taken from a BaseActivityComponent.
 */
public final class DaggerDependencyInjectorComponent {
  /**
   * Returns a new, empty Builder; both setters must be called, in any order, before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two inputs until build; build does not clear them, so calling it again yields an
   * independent component with its own presenter caches.
   */
  public static final class Builder {
    private BaseViewModule baseViewModule;

    private BaseActivityComponent baseActivityComponent;

    private Builder() {
    }

    /**
     * A null argument throws at once, so at build time an input can only be missing, never null.
     */
    public Builder setBaseActivityComponent(BaseActivityComponent baseActivityComponent) {
      this.baseActivityComponent = Preconditions.checkNotNull(baseActivityComponent);
      return this;
    }

    public Builder setBaseViewModule(BaseViewModule baseViewModule) {
      this.baseViewModule = Preconditions.checkNotNull(baseViewModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever input was never set, checking the view module
     * first.
     */
    public DependencyInjectorComponent build() {
      Preconditions.checkBuilderRequirement(baseViewModule, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(baseActivityComponent, BaseActivityComponent.class);
      return new DependencyInjectorComponentImpl(baseViewModule, baseActivityComponent);
    }
  }

  private static final class DependencyInjectorComponentImpl implements DependencyInjectorComponent {
    /**
     * Kept so crackScreenIntroPresenter, baseView and baseViewModule can call the module factories
     * directly, outside the provider graph.
     */
    private final BaseViewModule baseViewModule;

    /**
     * Source of every shared value; the getters below and most injected fields read it anew on
     * each call instead of holding their own copies.
     */
    private final BaseActivityComponent baseActivityComponent;

    private final DependencyInjectorComponentImpl selfComponent = this;

    /**
     * Forwarding providers such as this one hold no value; each get() calls through to the
     * activity component.
     */
    private Provider<VelsaRenService> remoteDataSourceProvider;

    private Provider<SchedulerProvider> schedulerProviderProvider;

    private Provider<BaseView> baseViewProvider;

    private Provider<AlrelioPref> alrelioPrefProvider;

    private Provider<Context> contextProvider;

    /**
     * This and the four presenter providers after it are DoubleCheck-wrapped, so each presenter
     * type is built on the first injection that needs it and then shared by every later injection
     * through this component.
     */
    private Provider<VelsaRenPresenter> velsaRenPresenterProvider;

    private Provider<MirrorTestPresenter> sessionPresenterProvider;

    private Provider<BackPanelDiagnosisPresenter> backPanelPresenterProvider;

    private Provider<QuadaRexIntroPresenter> quadaRexIntroPresenterProvider;

    private Provider<QuadaRexDetectionPresenter> quadaRexDetectionPresenterProvider;

    private void initialize(BaseViewModule baseViewModuleParam,
        BaseActivityComponent baseActivityComponentParam) {
      // The forwarding providers must be created before the presenter factories below, which take
      // them as arguments; moving those factory calls earlier would pass them null providers.
      this.remoteDataSourceProvider = new RemoteDataSourceProvider(baseActivityComponentParam);
      this.schedulerProviderProvider = new SchedulerProviderFactory(baseActivityComponentParam);
      // baseViewProvider comes straight from the module factory. Unlike the presenter providers
      // below it, it is not wrapped by DoubleCheck.provider.
      this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(baseViewModuleParam);
      this.alrelioPrefProvider = new AlrelioPrefProvider(baseActivityComponentParam);
      this.contextProvider = new ContextProvider(baseActivityComponentParam);
      // All five presenter factories take the same five providers in the same order: remote
      // service, schedulers, view, preferences, context.
      this.velsaRenPresenterProvider = DoubleCheck.provider(PresenterFactory.create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.sessionPresenterProvider = DoubleCheck.provider(SessionCreationPresenterFactory.create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.backPanelPresenterProvider = DoubleCheck.provider(BackPanelDiagnosisPresenterFactory.create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      this.quadaRexIntroPresenterProvider = DoubleCheck.provider(QuadaRexIntroPresenterFactory.create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
      // Intro and detection presenters are separate cached objects, so QuadaRexIntroActivity and
      // QuadaRexDetectionActivity never share a presenter, even within one component.
      this.quadaRexDetectionPresenterProvider = DoubleCheck.provider(QuadaRexDetectionPresenterFactory.create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    }

    /**
     * Each activity injector sets the six BaseActivity fields in the same order (loading dialog,
     * activity context, app context, dialog, preferences, Glide) and then its own fields; each
     * value passes checkNotNullFromComponent, so a null stops injection with a
     * NullPointerException partway, leaving the earlier fields already set.
     */
    private BackPanelDiagnosisActivity injectBackPanelDiagnosisActivity(
        BackPanelDiagnosisActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      // activityContext() supplies the module's activity context, while the next line's app
      // context comes from getContext(), which reads the app component; the two feed different
      // fields and are not interchangeable.
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      // The presenter comes from the cached provider, so two BackPanelDiagnosisActivity instances
      // injected by the same component receive the same presenter object.
      BackPanelDiagnosisMembersInjector.injectPresenter(instance, backPanelPresenterProvider.get());
      return instance;
    }

    private VelsaRenCameraXActivity injectVelsaRenCameraXActivity(
        VelsaRenCameraXActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      // Uses the cached app.velsaren.ui.VelsaRenPresenter, a different type from the one
      // crackScreenIntroPresenter builds.
      VelsaRenCameraXMembersInjector.injectPresenter(instance, velsaRenPresenterProvider.get());
      // Glide is requested a second time for the request-manager field; whether it matches the
      // instance passed to injectGlide depends on what the app component returns.
      VelsaRenCameraXMembersInjector.injectRequestManager(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      // When the activity component is DaggerBaseActivityComponent's implementation,
      // ReadDeviceUtils is cached there, so every screen injected through it shares one instance.
      VelsaRenCameraXMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    private CrackScreenIntroActivity injectCrackScreenIntroActivity(
        CrackScreenIntroActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      // Unlike the other screens, this presenter is built fresh by crackScreenIntroPresenter on
      // every injection, not taken from a cached provider.
      CrackScreenIntroMembersInjector.injectPresenter(instance, crackScreenIntroPresenter());
      CrackScreenIntroMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * Fragment injection uses the BaseFragment injector, which also receives the hosting
     * AppCompatActivity; no dialog() and no presenter are injected, only Glide again and
     * ReadDeviceUtils beyond the base fields.
     */
    private QuadaRexFragment injectVelsaRenFragment(QuadaRexFragment instance) {
      // Fragment fields follow their own order: both contexts first, then the activity, loading
      // dialog, preferences and Glide.
      BaseFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseFragment_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseFragment_MembersInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getActivity()));
      BaseFragment_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseFragment_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseFragment_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      VelsaRenFragmentMembersInjector.injectGlideRequestManager(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      VelsaRenFragmentMembersInjector.injectReadDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    private SessionCreationActivity injectSessionCreationActivity(SessionCreationActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      // The session screen's presenter is the MirrorTestPresenter from
      // SessionCreationPresenterFactory, cached like the others.
      SessionCreationMembersInjector.injectPresenter(instance, sessionPresenterProvider.get());
      SessionCreationMembersInjector.injectReadDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    private QuadaRexDetectionActivity injectQuadaRexDetectionActivity(
        QuadaRexDetectionActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      QuadaRexDetectionMembersInjector.injectPresenter(instance, quadaRexDetectionPresenterProvider.get());
      QuadaRexDetectionMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    private QuadaRexIntroActivity injectQuadaRexIntroActivity(QuadaRexIntroActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      QuadaRexIntroMembersInjector.injectPresenter(instance, quadaRexIntroPresenterProvider.get());
      QuadaRexIntroMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * The result screen receives no presenter, only the base fields and ReadDeviceUtils.
     */
    private QuadaRexResultActivity injectQuadaRexResultActivity(QuadaRexResultActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      QuadaRexResultMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * ViewImageActivity also gets no presenter; Glide is passed again as its image loader.
     */
    private ViewImageActivity injectViewImageActivity(ViewImageActivity instance) {
      BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog()));
      BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext()));
      BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
      BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog()));
      BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()));
      BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      ViewImageMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide()));
      ViewImageMembersInjector.injectDeviceUtils(instance, Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils()));
      return instance;
    }

    /**
     * The overload is chosen from the argument's declared type at compile time; each one only
     * forwards to the matching private injector and ignores the instance it returns.
     */
    @Override
    public void injectDependencies(CrackScreenIntroActivity target) {
      injectCrackScreenIntroActivity(target);
    }

    /**
     * Assigns both fields before initialize runs; initialize itself uses only its parameters, but
     * the inject methods and getters rely on these fields later.
     */
    private DependencyInjectorComponentImpl(BaseViewModule baseViewModule,
        BaseActivityComponent baseActivityComponent) {
      this.baseViewModule = baseViewModule;
      this.baseActivityComponent = baseActivityComponent;
      this.initialize(baseViewModule, baseActivityComponent);
    }

    @Override
    public void injectDependencies(VelsaRenCameraXActivity target) {
      injectVelsaRenCameraXActivity(target);
    }

    @Override
    public void injectDependencies(SessionCreationActivity target) {
      injectSessionCreationActivity(target);
    }

    @Override
    public void injectDependencies(BackPanelDiagnosisActivity target) {
      injectBackPanelDiagnosisActivity(target);
    }

    @Override
    public void injectDependencies(QuadaRexIntroActivity target) {
      injectQuadaRexIntroActivity(target);
    }

    @Override
    public void injectDependencies(QuadaRexDetectionActivity target) {
      injectQuadaRexDetectionActivity(target);
    }

    @Override
    public void injectDependencies(QuadaRexFragment target) {
      injectVelsaRenFragment(target);
    }

    @Override
    public void injectDependencies(ViewImageActivity target) {
      injectViewImageActivity(target);
    }

    @Override
    public void injectDependencies(QuadaRexResultActivity target) {
      injectQuadaRexResultActivity(target);
    }

    /**
     * Builds a new app.velsaren.VelsaRenPresenter on every call, reading each dependency directly
     * from the activity component and the view from the module factory; nothing is cached, so each
     * CrackScreenIntroActivity injection gets its own presenter.
     */
    private app.velsaren.VelsaRenPresenter crackScreenIntroPresenter() {
      return new app.velsaren.VelsaRenPresenter(Preconditions.checkNotNullFromComponent(baseActivityComponent.getRemoteDataSource()), Preconditions.checkNotNullFromComponent(baseActivityComponent.getSchedulerProvider()), BaseViewModule_GetBaseViewFactory.getBaseView(baseViewModule), Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref()), Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext()));
    }

    @Override
    public BaseView baseView() {
      // Read straight from the module factory on each call, the same source that backs
      // baseViewProvider.
      return BaseViewModule_GetBaseViewFactory.getBaseView(baseViewModule);
    }

    @Override
    public BaseViewModule baseViewModule() {
      return BaseViewModule_GetBaseViewModuleFactory.getBaseViewModule(baseViewModule);
    }

    @Override
    public Dialog dialog() {
      // These getters add a second null check on top of the activity component's own; a null value
      // throws NullPointerException here rather than reaching the caller.
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.dialog());
    }

    @Override
    public AppCompatActivity getActivity() {
      // With DaggerBaseActivityComponent's implementation behind it, the activity is held in a
      // DoubleCheck provider, so repeated calls return the same object.
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getActivity());
    }

    @Override
    public Context getActivityContext() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.activityContext());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getContext());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getGlide());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getReadDeviceUtils());
    }

    @Override
    public VelsaRenService getRemoteDataSource() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getRemoteDataSource());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getSchedulerProvider());
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.getAlrelioPref());
    }

    @Override
    public Dialog loadindDialog() {
      // With DaggerBaseActivityComponent's implementation behind it, each call asks the module for
      // a loading dialog anew rather than returning a cached one.
      return Preconditions.checkNotNullFromComponent(baseActivityComponent.loadindDialog());
    }

    /**
     * Nothing is cached: each get() returns whatever the activity component's getContext() gives
     * at that moment, the value also injected as the app context, not activityContext().
     */
    private static final class ContextProvider implements Provider<Context> {
      private final BaseActivityComponent component;

      ContextProvider(BaseActivityComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(this.component.getContext());
      }
    }

    /**
     * The presenter factories receive this object rather than a value, so they see whatever the
     * activity component returns at the moment they call get().
     */
    private static final class RemoteDataSourceProvider implements Provider<VelsaRenService> {
      private final BaseActivityComponent component;

      RemoteDataSourceProvider(BaseActivityComponent component) {
        this.component = component;
      }

      @Override
      public VelsaRenService get() {
        return Preconditions.checkNotNullFromComponent(this.component.getRemoteDataSource());
      }
    }

    /**
     * Forwards getSchedulerProvider() on each get(), with no caching.
     */
    private static final class SchedulerProviderFactory implements Provider<SchedulerProvider> {
      private final BaseActivityComponent component;

      SchedulerProviderFactory(BaseActivityComponent component) {
        this.component = component;
      }

      @Override
      public SchedulerProvider get() {
        // Throws NullPointerException if the activity component returns null.
        return Preconditions.checkNotNullFromComponent(this.component.getSchedulerProvider());
      }
    }

    /**
     * Forwards AlrelioPref from the activity component. This is a separate class from the one in
     * DaggerBaseActivityComponent, which reads from the app component instead.
     */
    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final BaseActivityComponent component;

      AlrelioPrefProvider(BaseActivityComponent component) {
        this.component = component;
      }

      @Override
      public AlrelioPref get() {
        // Throws NullPointerException if the activity component returns null.
        return Preconditions.checkNotNullFromComponent(this.component.getAlrelioPref());
      }
    }
  }
}
