/*
 * Builds the app's dependency graph in the shape of a Dagger component. The builder takes the base
 * SDK's AlrelioAppComponent and an AppContextHolder, creates its own NetworkModule, and constructs
 * AppComponentImpl. Its initialize method wires providers in dependency order: context,
 * preferences, network config, HTTP client, API environment, API service, local data source, then
 * remote data source. Most providers are wrapped in DoubleCheck, so each value is created on the
 * first get and then shared. The four small provider classes instead forward every call to the
 * base component. inject hands the shared preferences instance to AlrelioApp.
 */
package alrelio.android.consumer.android;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import app.preferences.AlrelioPreferences;
import oo.AlrelioPreferencesFactory;

import app.api.RemoteDataSource;

import alrelio.base.sdk.android.AlrelioAppComponent;

import app.di4.AppComponent;

import app.data.AlrelioLocalDataSource;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import app.di5.ApiClientFactory;
import app.di5.AppContextFactory;
import app.di5.AppContextHolder;
import app.di5.DeviceIdFactory;
import app.di5.NetworkModule;
import app.di5.RepositoryFactory;
import app.di5.ServiceClientFactory;
import app.di5.SessionStorageFactory;

import alrelio.consumer.api.ApiClientProvider;
import alrelio.consumer.api.ApiEnvironmentFactory;
import alrelio.consumer.api.ClientConfig;
import alrelio.consumer.api.ConsumerApi;
import alrelio.consumer.api.NetworkConfigFactory;

import app.di.module.ConsumerSchedulerProvider;
import app.di.module.SingletonAppModuleProvider;

// todo: This class is auto generated and needs to be refactored according to code standard
public final class AlrelioAppDi {
    /**
     * Collects the inputs for build; both setters reject null at once through checkNotNull.
     */
    public static final class AlrelioAppComponentBuilder {
        private AlrelioAppComponent appComponent;
        private AppContextHolder appModule;
        /**
         * No setter assigns this, so build always creates a new NetworkModule.
         */
        private NetworkModule networkModule;

        private AlrelioAppComponentBuilder() {
        }

        public AlrelioAppComponentBuilder setAppModule(AppContextHolder appContextHolder) {
            this.appModule = Preconditions.checkNotNull(appContextHolder);
            return this;
        }

        public AlrelioAppComponentBuilder setAppComponent(AlrelioAppComponent alrelioAppComponent) {
            this.appComponent = Preconditions.checkNotNull(alrelioAppComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if a setter was skipped; appModule
         * is checked before the network module default is made.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppContextHolder.class);
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AlrelioAppComponent.class);
            return new AppComponentImpl(this.appModule, this.networkModule, this.appComponent);
        }
    }

    private static final class AppComponentImpl implements AppComponent {
        private final AlrelioAppComponent appComponent;
        private final AppComponentImpl self;
        private Provider<ConsumerApi> apiServiceProvider;
        private Provider<Context> context;
        private Provider<AlrelioLocalDataSource> localDataSourceProvider;
        private Provider<String> baseUrl$app_serviceReleaseProvider;
        private Provider<ApiClientProvider> environmentProvider;
        private Provider<RemoteDataSource> remoteDataSourceProvider;
        private Provider<CertificatePinner> certificatePinnerProvider;
        private Provider<ClientConfig> networkConfigProvider;
        private Provider<OkHttpClient> retrofitProvider;
        private Provider<AlrelioPreferences> alrelioPrefProvider;
        private Provider<ConsumerSchedulerProvider> schedulerProvider;
        private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        private Provider<RxJava3CallAdapterFactory> rxJava3CallAdapterFactoryProvider;
        private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

        /**
         * Not cached: every get asks the base component again, and checkNotNullFromComponent
         * throws if that returns null.
         */
        private static final class CertificatePinnerProvider implements Provider<CertificatePinner> {
            private final AlrelioAppComponent appComponent;

            CertificatePinnerProvider(AlrelioAppComponent alrelioAppComponent) {
                this.appComponent = alrelioAppComponent;
            }

            @Override // javax.inject.Provider
            public CertificatePinner get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.certificatePinner());
            }
        }

        private static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
            private final AlrelioAppComponent appComponent;

            GsonConverterFactoryProvider(AlrelioAppComponent alrelioAppComponent) {
                this.appComponent = alrelioAppComponent;
            }

            @Override // javax.inject.Provider
            public GsonConverterFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.gsonConverterFactory());
            }
        }

        private static final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
            private final AlrelioAppComponent appComponent;

            HttpLoggingInterceptorProvider(AlrelioAppComponent alrelioAppComponent) {
                this.appComponent = alrelioAppComponent;
            }

            @Override // javax.inject.Provider
            public HttpLoggingInterceptor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.httpLoggingInterceptor());
            }
        }

        /**
         * Same forwarding as the providers above, so the call adapter factory is fetched anew on
         * each get.
         */
        private static final class RxJava3CallAdapterFactoryProvider implements Provider<RxJava3CallAdapterFactory> {
            private final AlrelioAppComponent appComponent;

            RxJava3CallAdapterFactoryProvider(AlrelioAppComponent alrelioAppComponent) {
                this.appComponent = alrelioAppComponent;
            }

            @Override // javax.inject.Provider
            public RxJava3CallAdapterFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.rxJava3CallAdapterFactory());
            }
        }

        /**
         * Each provider is assigned before any factory that takes it is created, because factories
         * keep the reference they are given, so reordering these lines would hand them null.
         */
        private void initialize(AppContextHolder appContextHolder, NetworkModule networkModule, AlrelioAppComponent alrelioAppComponent) {
            this.context = DoubleCheck.provider(AppContextFactory.create(appContextHolder));
            // Depends only on the context; this single instance backs getAlrelioPref, inject, the
            // network config and the DeviceIdFactory provider.
            Provider<AlrelioPreferences> provider = DoubleCheck.provider(AlrelioPreferencesFactory.create(this.context));
            this.alrelioPrefProvider = provider;
            this.networkConfigProvider = DoubleCheck.provider(NetworkConfigFactory.create(this.context, provider));
            this.httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(alrelioAppComponent);
            CertificatePinnerProvider certificatePinnerProvider = new CertificatePinnerProvider(alrelioAppComponent);
            this.certificatePinnerProvider = certificatePinnerProvider;
            // Built once from the network config, logging interceptor and pinner; the forwarding
            // providers reach the base component only when this client is first created.
            this.retrofitProvider = DoubleCheck.provider(ServiceClientFactory.create(networkModule, this.context, this.networkConfigProvider, this.httpLoggingInterceptorProvider, certificatePinnerProvider));
            this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(alrelioAppComponent);
            this.rxJava3CallAdapterFactoryProvider = new RxJava3CallAdapterFactoryProvider(alrelioAppComponent);
            // The string from DeviceIdFactory is read using the shared preferences and becomes the
            // string input of the API environment below.
            Provider<String> provider2 = DoubleCheck.provider(DeviceIdFactory.create(networkModule, this.alrelioPrefProvider));
            this.baseUrl$app_serviceReleaseProvider = provider2;
            // Combines the shared OkHttpClient, Gson converter, RxJava3 call adapter and that
            // string into one cached environment, which the API service is built from.
            Provider<ApiClientProvider> provider3 = DoubleCheck.provider(ApiEnvironmentFactory.create(this.retrofitProvider, this.gsonConverterFactoryProvider, this.rxJava3CallAdapterFactoryProvider, provider2));
            this.environmentProvider = provider3;
            this.apiServiceProvider = DoubleCheck.provider(ApiClientFactory.create(networkModule, provider3));
            Provider<ConsumerSchedulerProvider> provider4 = DoubleCheck.provider(SingletonAppModuleProvider.getInstance());
            this.schedulerProvider = provider4;
            Provider<AlrelioLocalDataSource> provider5 = DoubleCheck.provider(SessionStorageFactory.create(networkModule, this.context, provider4));
            this.localDataSourceProvider = provider5;
            // The raw cast lets the local data source provider fit the parameter type
            // RepositoryFactory takes; the remote source is built from both the API service and
            // the local source.
            this.remoteDataSourceProvider = DoubleCheck.provider(RepositoryFactory.create(networkModule, this.apiServiceProvider, (Provider) provider5));
        }

        @Override // app.di4.AppComponent
        public com.bumptech.glide.RequestManager getGlide() {
            // Not cached here; each call goes to the base component and fails if it returns null.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getGlide());
        }

        @Override // app.di4.AppComponent
        public Context getContext() {
            // The context comes from AppContextHolder and is created once per component.
            return this.context.get();
        }

        @Override // app.di4.AppComponent
        public AlrelioLocalDataSource getDeviceDataStore() {
            return this.localDataSourceProvider.get();
        }

        @Override // app.di4.AppComponent
        public RemoteDataSource getRemoteDataSource() {
            return this.remoteDataSourceProvider.get();
        }

        @Override // app.di4.AppComponent
        public ConsumerSchedulerProvider getSchedulerProvider() {
            return this.schedulerProvider.get();
        }

        @Override // app.di4.AppComponent
        public AlrelioPreferences getAlrelioPref() {
            return this.alrelioPrefProvider.get();
        }

        @Override // app.di4.AppComponent
        public void inject(AlrelioApp alrelioApp) {
            injectApp(alrelioApp);
        }

        /**
         * Reads the DoubleCheck-wrapped provider, so the app receives the same preferences
         * instance as the rest of the graph.
         */
        private AlrelioApp injectApp(AlrelioApp alrelioApp) {
            AlrelioAppMembersInjector.injectAlrelioPref(alrelioApp, this.alrelioPrefProvider.get());
            return alrelioApp;
        }

        /**
         * appComponent is set before initialize builds every provider, so the component is fully
         * wired once the constructor returns.
         */
        private AppComponentImpl(AppContextHolder appContextHolder, NetworkModule networkModule, AlrelioAppComponent alrelioAppComponent) {
            this.self = this;
            this.appComponent = alrelioAppComponent;
            initialize(appContextHolder, networkModule, alrelioAppComponent);
        }
    }

    /**
     * Each call gives a new builder, and each build makes a separate graph with its own cached
     * instances.
     */
    public static AlrelioAppComponentBuilder newBuilder() {
        return new AlrelioAppComponentBuilder();
    }
}
