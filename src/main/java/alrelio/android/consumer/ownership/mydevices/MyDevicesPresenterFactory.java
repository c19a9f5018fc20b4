/*
 * Dagger factory that builds MyDevicesPresenter from seven providers. get() pulls a fresh value
 * from each provider on every call and passes them through newInstance to the package-private
 * presenter constructor. The providers are stored in the same order the presenter constructor
 * expects, and sessionProvider supplies the SchedulerProvider.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;
import app.config.DeviceInfo;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public final class MyDevicesPresenterFactory implements Factory<MyDevicesPresenter> {
    private final Provider<RemoteDataSource> appProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> navigatorProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<ServifyPreferences> prefsProvider;

    public MyDevicesPresenterFactory(Provider<RemoteDataSource> appProvider, Provider<SchedulerProvider> sessionProvider,
                                     Provider<BaseView> viewProvider, Provider<Context> contextProvider,
                                     Provider<AnalyticsManager> navigatorProvider, Provider<DeviceInfo> deviceInfoProvider,
                                     Provider<ServifyPreferences> prefsProvider) {
        this.appProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Static equivalent of the constructor. The arguments keep the same order as the fields they
     * fill.
     */
    public static MyDevicesPresenterFactory create(Provider<RemoteDataSource> appProvider,
                                                   Provider<SchedulerProvider> sessionProvider,
                                                   Provider<BaseView> viewProvider, Provider<Context> contextProvider,
                                                   Provider<AnalyticsManager> navigatorProvider,
                                                   Provider<DeviceInfo> deviceInfoProvider,
                                                   Provider<ServifyPreferences> prefsProvider) {
        return new MyDevicesPresenterFactory(appProvider, sessionProvider, viewProvider, contextProvider,
                navigatorProvider, deviceInfoProvider,
                prefsProvider);
    }

    /**
     * Builds a presenter directly from values, without providers. The argument order follows the
     * presenter constructor exactly.
     */
    public static MyDevicesPresenter newInstance(RemoteDataSource appDataSource,
                                                 SchedulerProvider schedulerProvider, BaseView view,
                                                 Context context, AnalyticsManager navigator,
                                                 DeviceInfo deviceInfo, ServifyPreferences prefs) {
        return new MyDevicesPresenter(appDataSource, schedulerProvider, view, context,
                navigator, deviceInfo, prefs);
    }

    @Override
    public MyDevicesPresenter get() {
        // Each call asks every provider again, so whether instances are shared depends on how
        // those providers are scoped.
        return newInstance(appProvider.get(), sessionProvider.get(), viewProvider.get(),
                contextProvider.get(), navigatorProvider.get(), deviceInfoProvider.get(), prefsProvider.get());
    }
}
