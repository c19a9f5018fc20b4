/*
 * Implements a dependency-injection component that layers the SDK's network bindings over a base
 * alrelio.base.sdk component. The Builder requires that base component and creates an SdkModule
 * when none is set. initialize then wires the providers: context and prefs feed the auth
 * interceptor, the interceptor plus logging and pinning feed the OkHttpClient, and the client plus
 * Gson and RxJava3 factories feed the ApiClient, remote service and VelsaRenService. The other
 * getters and the Alrelio member injection read straight from the base component.
 */
package app.di2;

import android.content.Context;

import injection.ServifyMembersInjector;

import app.network.AuthHeaderInterceptor;
import app.network.InterceptorFactory;
import app.network.VelsaRenRemoteService;
import app.network.ApiClient;
import app.network.ServiceFactory;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.bumptech.glide.RequestManager;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's network graph on top of the base SDK component.
 */
public final class SdkComponent {
    /**
     * Callers must call setComponent on the returned builder before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each instance owns its own provider graph, so the DoubleCheck singletons are per component
     * instance, not process-wide.
     */
    private static final class SdkComponentImpl implements AlrelioAppComponent {
        private Provider<Context> contextProvider;
        private Provider<AlrelioPref> alrelioPrefProvider;
        private Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
        private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        private Provider<CertificatePinner> certificatePinnerProvider;
        /**
         * Memoized, so every consumer in this component shares one OkHttpClient.
         */
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
        private Provider<RxJava3CallAdapterFactory> rxJava3CallAdapterFactoryProvider;
        private Provider<ApiClient> retrofitServiceProvider;
        private Provider<VelsaRenRemoteService> velsaRenRemoteServiceProvider;
        /**
         * Last link of the chain; it is memoized and is what getRemoteDataSource returns.
         */
        private Provider<VelsaRenService> remoteDataSourceProvider;
        private final SdkComponentImpl sdkComponentImpl = this;
        /**
         * Base component behind every forwarding getter; it is set once in the constructor.
         */
        private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

        /**
         * Order matters because each create() call captures the current field values. A line moved
         * above the providers it takes would capture null providers.
         */
        private void initialize(SdkModule sdkModule, alrelio.base.sdk.android.AlrelioAppComponent component) {
            // These forwarders are unscoped, so each get() asks the base component again.
            contextProvider = new ContextProvider(component);
            alrelioPrefProvider = new AlrelioPrefProvider(component);
            // Wrapped by DoubleCheck.provider, so the interceptor is built once on first use and then reused
            // for every request client.
            authHeaderInterceptorProvider = DoubleCheck.provider(InterceptorFactory.create(contextProvider, alrelioPrefProvider));
            httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(component);
            certificatePinnerProvider = new CertificatePinnerProvider(component);
            // The client factory receives the memoized interceptor provider plus the unscoped
            // logging and pinner forwarders. Because the client itself is memoized, those
            // forwarders are used only when it is first built.
            okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(sdkModule, contextProvider, authHeaderInterceptorProvider, httpLoggingInterceptorProvider, certificatePinnerProvider));
            gsonConverterFactoryProvider = new GsonConverterFactoryProvider(component);
            rxJava3CallAdapterFactoryProvider = new RxJava3CallAdapterFactoryProvider(component);
            // Builds the ApiClient from the single shared client and the converter and
            // call-adapter factories taken from the base component.
            retrofitServiceProvider = DoubleCheck.provider(ServiceFactory.create(okHttpClientProvider, gsonConverterFactoryProvider, rxJava3CallAdapterFactoryProvider));
            velsaRenRemoteServiceProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(sdkModule, retrofitServiceProvider));
            remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(sdkModule, velsaRenRemoteServiceProvider));
        }

        /**
         * The base component is stored before initialize runs, although initialize takes it as a
         * parameter rather than reading the field.
         */
        private SdkComponentImpl(SdkModule sdkModule, alrelio.base.sdk.android.AlrelioAppComponent baseComponent) {
            alrelioAppComponent = baseComponent;
            initialize(sdkModule, baseComponent);
        }

        /**
         * Reads the prefs from the base component at call time and sets them on the given Alrelio.
         * A null result throws before anything is set.
         */
        private Alrelio injectAlrelio(Alrelio alrelio) {
            ServifyMembersInjector.injectAlrelioPref(alrelio, Preconditions.checkNotNullFromComponent(alrelioAppComponent.getAlrelioPref()));
            return alrelio;
        }

        @Override
        public Context getContext() {
            // checkNotNullFromComponent throws if the base component returns null; the other
            // forwarding getters use the same guard.
            return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getContext());
        }

        @Override
        public RequestManager getGlide() {
            return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getGlide());
        }

        @Override
        public VelsaRenService getRemoteDataSource() {
            // The first call builds the whole chain from interceptor to wrapper; later calls
            // return that same instance.
            return remoteDataSourceProvider.get();
        }

        @Override
        public SchedulerProvider getSchedulerProvider() {
            return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getSchedulerProvider());
        }

        @Override
        public AlrelioPref getAlrelioPref() {
            return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getAlrelioPref());
        }

        @Override
        public void injectDependencies(Alrelio alrelio) {
            // Delegates to injectAlrelio and discards the returned instance.
            injectAlrelio(alrelio);
        }

        /**
         * Each nested provider forwards one binding from the base component and passes the result
         * through Preconditions.checkNotNullFromComponent on every get().
         */
        private static final class RxJava3CallAdapterFactoryProvider implements Provider<RxJava3CallAdapterFactory> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            RxJava3CallAdapterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public RxJava3CallAdapterFactory get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.rxJava3CallAdapterFactory());
            }
        }

        private static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            GsonConverterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public GsonConverterFactory get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.gsonConverterFactory());
            }
        }

        private static final class CertificatePinnerProvider implements Provider<CertificatePinner> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            CertificatePinnerProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public CertificatePinner get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.certificatePinner());
            }
        }

        private static final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            HttpLoggingInterceptorProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public HttpLoggingInterceptor get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.httpLoggingInterceptor());
            }
        }

        private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            AlrelioPrefProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public AlrelioPref get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getAlrelioPref());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            ContextProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(alrelioAppComponent.getContext());
            }
        }
    }

    /**
     * Each build() call creates a new component with its own singletons. Later builds reuse the
     * SdkModule that the first build created.
     */
    public static final class Builder {
        /**
         * Stays null until build(), which replaces null with a new SdkModule.
         */
        private SdkModule sdkModule;
        private alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

        public AlrelioAppComponent build() {
            if (sdkModule == null) {
                sdkModule = new SdkModule();
            }
            // checkBuilderRequirement throws IllegalStateException naming the base component class
            // when setComponent was never called.
            Preconditions.checkBuilderRequirement(alrelioAppComponent, alrelio.base.sdk.android.AlrelioAppComponent.class);
            return new SdkComponentImpl(sdkModule, alrelioAppComponent);
        }

        /**
         * Private, so instances come only from SdkComponent.builder().
         */
        private Builder() {}

        public Builder setComponent(alrelio.base.sdk.android.AlrelioAppComponent component) {
            // The argument goes through Preconditions.checkNotNull before it is stored.
            alrelioAppComponent = Preconditions.checkNotNull(component);
            // Returns the builder for chaining; a second call replaces the stored component.
            return this;
        }
    }
}
