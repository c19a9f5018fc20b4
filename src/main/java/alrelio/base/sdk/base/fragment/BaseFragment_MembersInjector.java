/*
 * Dagger members injector that fills BaseFragment's @Inject fields from six providers.
 * injectMembers calls get on each provider and assigns the result through a static per-field
 * setter, in a fixed order: context, appContext, activity, loadingDialog, alrelioPref, glide.
 * create is a static factory that builds an instance with its type parameters inferred at the call
 * site.
 */
package alrelio.base.sdk.base.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * The type parameters only mirror BaseFragment's so one injector type matches any
 * parameterization; no field depends on them.
 */
public final class BaseFragment_MembersInjector<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> implements MembersInjector<BaseFragment<B, D, C>> {

    /**
     * Fields are declared in a different order from the constructor parameters; only the
     * assignments in the constructor tie each argument to its field.
     */
    private final Provider<Dialog> loadingDialogProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<AlrelioPref> alrelioPrefProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<RequestManager> glideProvider;

    /**
     * Callers must pass providers in this parameter order. This matters most for the two Context
     * providers: swapping them still compiles but puts the application context where the activity
     * context belongs.
     */
    public BaseFragment_MembersInjector(Provider<Context> contextProvider,
                                        Provider<Context> appContextProvider,
                                        Provider<AppCompatActivity> activityProvider,
                                        Provider<Dialog> loadingDialogProvider,
                                        Provider<AlrelioPref> alrelioPrefProvider,
                                        Provider<RequestManager> glide
    ) {
        this.loadingDialogProvider = loadingDialogProvider;
        this.appContextProvider = appContextProvider;
        this.alrelioPrefProvider = alrelioPrefProvider;
        this.contextProvider = contextProvider;
        this.activityProvider = activityProvider;
        this.glideProvider = glide;
    }

    /**
     * Forwards its arguments to the constructor in the same order, so the ordering rule of the
     * constructor applies here too.
     */
    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> MembersInjector<BaseFragment<B, D, C>> create(
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<AppCompatActivity> activityProvider,
            Provider<Dialog> loadingDialogProvider,
            Provider<AlrelioPref> alrelioPrefProvider,
            Provider<RequestManager> glideProvider
    ) {
        return new BaseFragment_MembersInjector<B, D, C>(
                contextProvider,
                appContextProvider,
                activityProvider,
                loadingDialogProvider,
                alrelioPrefProvider,
                glideProvider
        );
    }

    /**
     * The qualifier on each setter mirrors the one on the field it writes, keeping the two
     * Context-typed fields distinct.
     */
    @BaseSdkLoadingDialog
    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectLoadingDialog(
            BaseFragment<B, D, C> instance, Dialog loadingDialog) {
        // Direct field writes compile because this class shares BaseFragment's package, where
        // protected and public fields are both accessible.
        instance.loadingDialog = loadingDialog;
    }

    @BaseSdkApplicationContext
    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAppContext(
            BaseFragment<B, D, C> instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAlrelioPref(
            BaseFragment<B, D, C> instance, AlrelioPref alrelioPref) {
        instance.alrelioPref = alrelioPref;
    }

    @BaseSdkBaseActivityContext
    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectContext(
            BaseFragment<B, D, C> instance, Context context) {
        instance.context = context;
    }

    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectActivity(
            BaseFragment<B, D, C> instance, AppCompatActivity activity) {
        instance.activity = activity;
    }

    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectGlide(
            BaseFragment<B, D, C> instance, com.bumptech.glide.RequestManager glide) {
        instance.glide = glide;
    }

    /**
     * Each provider's get is called once per injectMembers call; whether that yields a new object
     * depends on how the provider's binding is scoped.
     */
    @Override
    public void injectMembers(BaseFragment<B, D, C> instance) {
        // context must be set before anything in the fragment uses it, and injection happens
        // during onCreateView through the subclass's callDependencyInjector.
        injectContext(instance, contextProvider.get());
        injectAppContext(instance, appContextProvider.get());
        injectActivity(instance, activityProvider.get());
        injectLoadingDialog(instance, loadingDialogProvider.get());
        injectAlrelioPref(instance, alrelioPrefProvider.get());
        injectGlide(instance, glideProvider.get());
    }
}
