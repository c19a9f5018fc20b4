/*
 * Hand-built Dagger-style component that fills in the home activity and the two home fragments. A
 * Builder collects a HomeModule and an ActivityComponent, and build() returns the private
 * implementation behind the HomeScreenBinder interface. Each bind method first injects the base
 * activity or base fragment members, then the screen's own members. It takes every dependency from
 * the ActivityComponent, and the presenter factories also take the HomeModule. Nothing is cached
 * here, so every bind call makes a new presenter and a new ActionsAdapter.
 */
package alrelio.android.consumer.home;

import app.di5.HomeFactory;
import app.di5.HomeFactoryAlt;
import app.di5.HomeModule;
import app.di5.PresenterFactory;
import app.component.ActivityComponent;
import app.home.HomeScreenBinder;
import app.map.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

import alrelio.android.consumer.base.activity.BaseActivity_MembersInjector;

/**
 * Has no instance state of its own; builder() is the only entry point.
 */
public final class HomeComponent {

    public static HomeComponent.Builder builder() {
        return new HomeComponent.Builder();
    }

    public static final class Builder {
        /**
         * The HomeModule is stored as serviceModule and the ActivityComponent as dataModule.
         */
        private HomeModule serviceModule;
        private ActivityComponent dataModule;

        private Builder() {
        }

        /**
         * Both modules must be set first; checkBuilderRequirement throws an IllegalStateException
         * naming whichever class is missing.
         */
        public HomeScreenBinder build() {
            Preconditions.checkBuilderRequirement(serviceModule, HomeModule.class);
            Preconditions.checkBuilderRequirement(dataModule, ActivityComponent.class);
            return new HomeComponent.HomeComponentImpl(serviceModule, dataModule);
        }

        public Builder setDataModule(ActivityComponent dataModule) {
            // Null is rejected here, when the value is set, rather than at build(); calling the
            // setter again replaces the earlier value.
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder setServiceModule(HomeModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        // The home screens set the two modules under these names.

        public Builder homeModule(HomeModule homeModule) {
            return setServiceModule(homeModule);
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            return setDataModule(activityComponent);
        }
    }

    /**
     * Keeps both modules for its whole life and asks them for dependencies again on every bind,
     * with no scoping or memoizing.
     */
    private static final class HomeComponentImpl implements HomeScreenBinder {
        private final HomeComponent.HomeComponentImpl self = this;
        private final ActivityComponent dataModule;
        private final HomeModule serviceModule;

        private HomeComponentImpl( HomeModule serviceModule,
                                   ActivityComponent dataModule) {

            this.dataModule = dataModule;
            this.serviceModule = serviceModule;
        }

        private ActionsAdapter createActionsAdapter() {
            // Each call makes a separate adapter, but every adapter shares the component's Glide
            // request manager.
            return new ActionsAdapter(Preconditions.checkNotNullFromComponent(dataModule.getGlide()));
        }

        /**
         * HomeFactory takes the analytics manager before the preferences, while the other two
         * factories take them the other way round, so keep the order when editing these calls.
         */
        private alrelio.android.consumer.home.HomePresenter createPresenter() {
            return HomeFactory.provideHome(serviceModule, Preconditions.checkNotNullFromComponent(dataModule.getRemoteDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getLocalDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(dataModule.getContext()), Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()), Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()));
        }
        /**
         * Returns app.home.HomePresenter, a different type from this package's HomePresenter; only
         * the Medion fragment uses it.
         */
        private app.home.HomePresenter createMedionPresenter() {
            return PresenterFactory.providePresenter(serviceModule, Preconditions.checkNotNullFromComponent(dataModule.getRemoteDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getLocalDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(dataModule.getContext()), Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()), Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()));
        }



        @Override
        public void bindActivity(HomeActivity activity) {
            // The injected instance that comes back is dropped, because injection changes the
            // activity in place.
            injectHomeActivity(activity);
        }

        @Override
        public void bindMedionFragment(HomeFragmentMedion fragment) {
            injectHomeFragmentMedion(fragment);
        }

        @Override
        public void bindFragment(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // The seven base activity members go in before the presenter.
            // checkNotNullFromComponent throws a NullPointerException if the ActivityComponent
            // returns null for any of them.
            BaseActivity_MembersInjector.injectProgressDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.loadindDialog()));
            BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getContext()));
            BaseActivity_MembersInjector.injectBottomSheet(instance, Preconditions.checkNotNullFromComponent(dataModule.bottomSheet()));
            BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.dialog()));
            BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()));
            BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()));
            BaseActivity_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getActivityContext()));
            HomeActivityMembersInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private HomeFragmentMedion injectHomeFragmentMedion(HomeFragmentMedion instance) {
            // The eight base fragment members are set in the same order as for HomeFragment; the
            // Medion-specific members follow.
            BaseFragment_MembersInjector.setAppContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getActivityContext()));
            BaseFragment_MembersInjector.setContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getContext()));
            BaseFragment_MembersInjector.setAppCompatDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.getActivity()));
            BaseFragment_MembersInjector.setDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.loadindDialog()));
            BaseFragment_MembersInjector.setBottomSheet(instance, Preconditions.checkNotNullFromComponent(dataModule.bottomSheet()));
            BaseFragment_MembersInjector.setLoadingDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.dialog()));
            BaseFragment_MembersInjector.setAlrelioPref(instance, Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()));
            BaseFragment_MembersInjector.setPrefsHelper(instance, Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()));
            // Then the presenter, Glide, a fresh adapter and device info; the separate members
            // injector sets the same four fields in a different order.
            HomeFragmentMedionMembersInjector.injectMedionPresenter(instance, createMedionPresenter());
            HomeFragmentMedionMembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(dataModule.getGlide()));
            HomeFragmentMedionMembersInjector.injectAdapter(instance, createActionsAdapter());
            HomeFragmentMedionMembersInjector.injectReadDeviceUtils(instance, Preconditions.checkNotNullFromComponent(dataModule.getReadDeviceUtils()));
            return instance;
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragment_MembersInjector.setAppContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getActivityContext()));
            BaseFragment_MembersInjector.setContext(instance, Preconditions.checkNotNullFromComponent(dataModule.getContext()));
            BaseFragment_MembersInjector.setAppCompatDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.getActivity()));
            BaseFragment_MembersInjector.setDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.loadindDialog()));
            BaseFragment_MembersInjector.setBottomSheet(instance, Preconditions.checkNotNullFromComponent(dataModule.bottomSheet()));
            BaseFragment_MembersInjector.setLoadingDialog(instance, Preconditions.checkNotNullFromComponent(dataModule.dialog()));
            BaseFragment_MembersInjector.setAlrelioPref(instance, Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()));
            BaseFragment_MembersInjector.setPrefsHelper(instance, Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()));
            // HomeFragment gets this package's HomePresenter, made by HomeFactoryAlt, and has no
            // device-info field.
            HomeFragmentMembersInjector.injectPresenter(instance, createFragmentPresenter());
            HomeFragmentMembersInjector.injectGlide(instance, Preconditions.checkNotNullFromComponent(dataModule.getGlide()));
            HomeFragmentMembersInjector.injectAdapter(instance, createActionsAdapter());
            return instance;
        }

        private HomePresenter createFragmentPresenter() {
            // Same arguments and order as createMedionPresenter, but a different factory and
            // return type.
            return HomeFactoryAlt.provideHomeAlt(serviceModule, Preconditions.checkNotNullFromComponent(dataModule.getRemoteDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getLocalDataSource()), Preconditions.checkNotNullFromComponent(dataModule.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(dataModule.getContext()), Preconditions.checkNotNullFromComponent(dataModule.getAlrelioPref()), Preconditions.checkNotNullFromComponent(dataModule.analyticsManager()));
        }

    }
}
