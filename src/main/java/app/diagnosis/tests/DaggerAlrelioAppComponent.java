/*
 * Builds the networking object graph for the diagnosis SDK on top of a parent component that the
 * builder requires. The parent supplies the context, preferences, Glide, schedulers, logging
 * interceptor, certificate pinner, Gson converter and RxJava3 adapter. initialize chains these
 * into a headers interceptor, an OkHttpClient, a DiagnosisClient, an ApiServiceDiagnosis and
 * finally the DiagnosisServiceWrapper that getAlrelioRepository returns. Each link of that chain
 * is wrapped in DoubleCheck, so one component instance hands out one of each. Values taken
 * straight from the parent are fetched again on every call. Instances come only from builder(),
 * then alrelioAppComponent(...), then build().
 */
package app.diagnosis.tests;

import android.content.Context;

import app.diagnosis.ApiClientFactory;
import app.diagnosis.ApiServiceDiagnosis;
import app.diagnosis.DiagnosisClient;
import app.diagnosis.DiagnosisServiceWrapper;
import app.diagnosis.HeadersInterceptor;
import app.diagnosis.HeadersInterceptorFactory;
import app.diagnosis.HttpClientConfigFactory;
import app.diagnosis.NetworkConfigFactory;
import app.diagnosis.NetworkModule;
import app.diagnosis.OkHttpClientFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import injection.ServifyMembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;


import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.AlrelioAppComponent;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;

public final class DaggerAlrelioAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private alrelio.base.sdk.android.AlrelioAppComponent component;
    /**
     * Throws IllegalStateException if alrelioAppComponent was never called. A missing
     * NetworkModule is instead filled with a new default one, and Builder has no setter for it, so
     * every build uses a fresh NetworkModule.
     */
    public AlrelioAppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(component, alrelio.base.sdk.android.AlrelioAppComponent.class);
      return new AlrelioAppComponentImpl(networkModule, component);
    }
    private Builder() {
    }
    public Builder alrelioAppComponent(alrelio.base.sdk.android.AlrelioAppComponent component) {
      // A null argument fails here with NullPointerException, so the check in build only catches
      // the case where this setter was never called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Keeps the parent and the provider chain. The constructor runs initialize exactly once, so
   * every provider field is set before any getter can run.
   */
  private static final class AlrelioAppComponentImpl implements AlrelioAppComponent {
    private final alrelio.base.sdk.android.AlrelioAppComponent component;
    private final AlrelioAppComponentImpl self = this;
    private Provider<CertificatePinner> certificatePinnerProvider;
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    private Provider<AlrelioPref> alrelioPrefProvider;
    private Provider<Context> contextProvider;
    /**
     * Field names do not follow their types: this one supplies the HeadersInterceptor,
     * retrofitProvider the OkHttpClient, presenterProvider the DiagnosisClient and
     * interactorProvider the ApiServiceDiagnosis.
     */
    private Provider<HeadersInterceptor> repositoryProvider;
    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider;
    private Provider<DiagnosisClient> presenterProvider;
    private Provider<ApiServiceDiagnosis> interactorProvider;
    private Provider<DiagnosisServiceWrapper> alrelioRepositoryProvider;
    private Provider<OkHttpClient> retrofitProvider;
    private AlrelioAppComponentImpl(NetworkModule networkModuleParam,
        final alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;

      initialize(networkModuleParam, component);

    }
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam,
        final alrelio.base.sdk.android.AlrelioAppComponent component) {
      // The four parent-backed providers are assigned first because the factories below receive
      // their current values; building a factory before its input field is set would hand it null.
      this.certificatePinnerProvider = new CertificatePinnerProvider(component);
      this.httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(component);
      this.alrelioPrefProvider = new AlrelioPrefProvider(component);
      this.contextProvider = new ContextProvider(component);
      this.repositoryProvider = DoubleCheck.provider(HeadersInterceptorFactory.create(contextProvider, alrelioPrefProvider));
      // Must follow repositoryProvider, because the headers interceptor provider is one of its
      // five inputs; the client is cached once per component.
      this.retrofitProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, contextProvider, repositoryProvider, httpLoggingInterceptorProvider, certificatePinnerProvider));
      this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(component);
      this.callAdapterFactoryProvider = new CallAdapterFactoryProvider(component);
      // Depends on the cached OkHttpClient plus the converter and adapter providers, so the two
      // assignments just above must come first.
      this.presenterProvider = DoubleCheck.provider(
          NetworkConfigFactory.create(retrofitProvider, gsonConverterFactoryProvider, callAdapterFactoryProvider));
      // The last two links each take the previous cached value and the same NetworkModule, ending
      // at the DiagnosisServiceWrapper.
      this.interactorProvider = DoubleCheck.provider(HttpClientConfigFactory.create(networkModuleParam, presenterProvider));
      this.alrelioRepositoryProvider = DoubleCheck.provider(ApiClientFactory.create(networkModuleParam, interactorProvider));
    }

    @Override
    public Context getContext() {
      // Pass-through getters ask the parent on every call and throw NullPointerException if it
      // returns null; nothing is cached on this path.
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(component.getAlrelioPref());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(component.getGlide());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(component.getSchedulerProvider());
    }

    @Override
    public DiagnosisServiceWrapper getAlrelioRepository() {
      // Returns the same wrapper on every call for this component: the first call creates it, and
      // later calls return the cached instance.
      return alrelioRepositoryProvider.get();
    }

    private Alrelio injectAlrelio(Alrelio instance) {
      // Sets only the AlrelioPref member, reading it fresh from the parent each time; a null value
      // throws before the member is set.
      ServifyMembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNullFromComponent(component.getAlrelioPref()));
      return instance;
    }

    @Override
    public void injectDependencies(Alrelio alrelio) {
      injectAlrelio(alrelio);
    }

    /**
     * Each nested provider adapts one parent accessor to Provider so the factories can take it as
     * input; get() reads the parent on every call and rejects null.
     */
    private static final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      HttpLoggingInterceptorProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public HttpLoggingInterceptor get() {
        return Preconditions.checkNotNullFromComponent(component.httpLoggingInterceptor());
      }
    }

    private static final class CertificatePinnerProvider implements Provider<CertificatePinner> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      CertificatePinnerProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public CertificatePinner get() {
        return Preconditions.checkNotNullFromComponent(component.certificatePinner());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      ContextProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.getContext());
      }
    }

    private static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      AlrelioPrefProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public AlrelioPref get() {
        return Preconditions.checkNotNullFromComponent(component.getAlrelioPref());
      }
    }

    private static final class CallAdapterFactoryProvider implements Provider<RxJava3CallAdapterFactory> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      CallAdapterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public RxJava3CallAdapterFactory get() {
        return Preconditions.checkNotNullFromComponent(component.rxJava3CallAdapterFactory());
      }
    }

    private static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
      private final alrelio.base.sdk.android.AlrelioAppComponent component;

      GsonConverterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
        this.component = component;
      }

      @Override
      public GsonConverterFactory get() {
        return Preconditions.checkNotNullFromComponent(component.gsonConverterFactory());
      }
    }
  }
}
