/*
 * Builds the app's dependency graph: Builder collects modules, AlrelioComponentImpl wraps each
 * module factory in a caching provider, and the component's getters hand out those cached values.
 * The network and image-loader modules default to fresh instances, while the application-context
 * module must be supplied before build. Providers are wired once in initialize, so any provider
 * that depends on context must be created after the context field is set. Injecting an Alrelio
 * sets only its preferences, from the same cached provider that getAlrelioPref returns.
 */
package app.di6;

import android.content.Context;

import app.di.ApplicationContextModule;
import app.di.AppConfigFactory;
import app.di.ContextFactory;
import app.di.ConverterFactoryFactory;
import app.di.ExecutorFactory;
import app.di.GsonFactory;
import app.di.ImageLoaderModule;
import app.di.LoggingInterceptorFactory;
import app.di.LogLevelFactory;
import app.di.RequestManagerFactory;
import app.di.SdkModule;

import app.prefs.di.AlrelioPrefProvider;

import com.bumptech.glide.RequestManager;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.base.sdk.android.AlrelioAppComponent;
import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.activity.Alrelio_MembersInjector;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.base.schedulers.SchedulerProvider_Factory;
import alrelio.base.sdk.data.AlrelioPref;

public final class DaggerAppComponent {
    /**
     * Each call returns a new, empty Builder; appModule must be set on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Provider field below holds a DoubleCheck wrapper, so the first get() creates the value
     * and every later get(), from any thread, returns that same instance.
     */
    private static final class AlrelioComponentImpl implements AlrelioAppComponent {
        private final AlrelioComponentImpl self = this;

        private Provider<RequestManager> glide;

        private Provider<Context> context;

        private Provider<RxJava3CallAdapterFactory> rxJava3CallAdapterFactoryProvider;

        private Provider<SchedulerProvider> schedulerProviderProvider;

        private Provider<HttpLoggingInterceptor.Level> logLevelProvider;

        private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

        private Provider<Gson> gsonProvider;

        private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

        private Provider<AlrelioPref> alrelioPrefProvider;

        private Provider<CertificatePinner> certificatePinnerProvider;

        /**
         * The module parameters are used only during initialize; no module reference is kept as a
         * field.
         */
        private AlrelioComponentImpl(ApplicationContextModule appModuleParam, SdkModule NetworkModuleParam, ImageLoaderModule alrelioModuleParam) {


            initialize(appModuleParam, NetworkModuleParam, alrelioModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule appModuleParam, final SdkModule NetworkModuleParam, final ImageLoaderModule alrelioModuleParam) {
            // The context provider is assigned inside this expression, so it exists before the
            // certificate pinner and preferences providers below read this.context; moving those
            // lines above this one would pass them a null provider.
            this.glide = DoubleCheck.provider(RequestManagerFactory.create(alrelioModuleParam, this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam))));
            this.gsonConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryFactory.create(NetworkModuleParam));
            this.rxJava3CallAdapterFactoryProvider = DoubleCheck.provider(ExecutorFactory.create(NetworkModuleParam));
            this.logLevelProvider = DoubleCheck.provider(LogLevelFactory.create(NetworkModuleParam));
            this.certificatePinnerProvider = DoubleCheck.provider(AppConfigFactory.create(NetworkModuleParam, context));
            // The interceptor factory is given the same cached level provider that logLevel()
            // reads.
            this.httpLoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(NetworkModuleParam, this.logLevelProvider));
            this.gsonProvider = DoubleCheck.provider(GsonFactory.create(NetworkModuleParam));
            // SchedulerProvider needs no module, so its factory takes no arguments.
            this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider_Factory.create());
            this.alrelioPrefProvider = DoubleCheck.provider(AlrelioPrefProvider.create(this.context));
        }

        @Override
        public void injectDependencies(Alrelio alrelio) {
            injectAlrelio(alrelio);
        }

        @Override
        public Context getContext() {
            return this.context.get();
        }

        @Override
        public RequestManager getGlide() {
            return glide.get();
        }

        @Override
        public Gson gson() {
            return gsonProvider.get();
        }

        @Override
        public HttpLoggingInterceptor httpLoggingInterceptor() {
            return this.httpLoggingInterceptorProvider.get();
        }

        @Override
        public HttpLoggingInterceptor.Level logLevel() {
            return this.logLevelProvider.get();
        }

        @Override
        public SchedulerProvider getSchedulerProvider() {
            return this.schedulerProviderProvider.get();
        }

        @Override
        public GsonConverterFactory gsonConverterFactory() {
            return this.gsonConverterFactoryProvider.get();
        }

        @Override
        public RxJava3CallAdapterFactory rxJava3CallAdapterFactory() {
            return this.rxJava3CallAdapterFactoryProvider.get();
        }

        @Override
        public AlrelioPref getAlrelioPref() {
            return this.alrelioPrefProvider.get();
        }

        @Override
        public CertificatePinner certificatePinner() {
            return this.certificatePinnerProvider.get();
        }

        /**
         * Only the prefs field is injected into Alrelio; other values are reached through the
         * getters above.
         */
        private Alrelio injectAlrelio(Alrelio instance) {
            // Fetching through the cached provider means every injected Alrelio receives the same
            // AlrelioPref instance.
            Alrelio_MembersInjector.injectSetAlrelioPref(instance, this.alrelioPrefProvider.get());
            return instance;
        }
    }

    /**
     * Only appModule can be set; the network and image-loader modules always fall back to defaults
     * in build.
     */
    public static final class Builder {
        private ApplicationContextModule appModule;

        private SdkModule networkModule;

        private ImageLoaderModule alrelioModule;

        private Builder() {
        }

        public Builder appModule(ApplicationContextModule appModule) {
            // A null module is rejected here rather than at build time.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AlrelioAppComponent build() {
            // If appModule was never set, this throws before any provider is created.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            if (this.networkModule == null) {
                this.networkModule = new SdkModule();
            }
            if (this.alrelioModule == null) {
                this.alrelioModule = new ImageLoaderModule();
            }
            return new AlrelioComponentImpl(appModule, networkModule, alrelioModule);
        }
    }
}
