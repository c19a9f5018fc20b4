/*
 * Fills BaseActivity's six injected fields. The constructor stores one provider per field,
 * injectMembers asks each provider in turn, and one static inject method per field does the
 * assignment. The qualifier on each static method matches the one on its field; it tells apart the
 * two Context fields (activity and application) and the two Dialog fields (loading and bottom
 * sheet). Providers are read at injection time, so a non-caching dialog provider gives each
 * injected activity its own dialogs.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Sets BaseActivity's injected fields from providers; each provider is read once per
 * injectMembers call.
 */
public final class BaseActivity_MembersInjector<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
        implements MembersInjector<BaseActivity<B, D, C>> {

    /**
     * Must be the loading-dialog provider. Swapping it with dialogProvider still compiles, because
     * both are Provider<Dialog>.
     */
    private final Provider<Dialog> loadingDialogProvider;

    /**
     * The activity's own context, as opposed to appContextProvider; both have the same Java type,
     * so only argument order keeps them apart.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<AlrelioPref> alrelioPrefProvider;

    private final Provider<RequestManager> glideProvider;

    /**
     * Arguments are positional and two pairs share a type, so their order must match create's
     * order and the fields'.
     */
    public BaseActivity_MembersInjector(Provider<Dialog> loadingDialogProvider,
                                        Provider<Context> contextProvider,
                                        Provider<Context> appContextProvider,
                                        Provider<Dialog> dialogProvider,
                                        Provider<AlrelioPref> alrelioPrefProvider,
                                        Provider<RequestManager> glideProvider) {
        this.loadingDialogProvider = loadingDialogProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.dialogProvider = dialogProvider;
        this.alrelioPrefProvider = alrelioPrefProvider;
        this.glideProvider = glideProvider;
    }

    public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> MembersInjector<BaseActivity<B, D, C>> create(
            Provider<Dialog> loadingDialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<Dialog> dialogProvider,
            Provider<AlrelioPref> alrelioPrefProvider,
            Provider<RequestManager> glideProvider) {
        return new BaseActivity_MembersInjector<B, D, C>(loadingDialogProvider, contextProvider, appContextProvider,
                dialogProvider, alrelioPrefProvider, glideProvider);
    }

    /**
     * Runs the providers in field order; a provider that throws leaves every field after it unset.
     */
    @Override
    public void injectMembers(BaseActivity<B, D, C> instance) {
        injectLoadingDialog(instance, loadingDialogProvider.get());
        injectContext(instance, contextProvider.get());
        injectAppContext(instance, appContextProvider.get());
        injectDialog(instance, dialogProvider.get());
        injectAlrelioPref(instance, alrelioPrefProvider.get());
        injectGlide(instance, glideProvider.get());
    }

    /**
     * Writes the field directly, which works only because BaseActivity's field is visible to this
     * package.
     */
    @BaseSdkLoadingDialog
    public static void injectLoadingDialog(BaseActivity<?, ?, ?> instance, Dialog loadingDialog) {
        instance.loadingDialog = loadingDialog;
    }

    @BaseSdkBaseActivityContext
    public static void injectContext(BaseActivity<?, ?, ?> instance, Context context) {
        instance.context = context;
    }

    @BaseSdkApplicationContext
    public static void injectAppContext(BaseActivity<?, ?, ?> instance, Context appContext) {
        instance.appContext = appContext;
    }

    @BaseSdkBottomSheetDialog
    public static void injectDialog(BaseActivity<?, ?, ?> instance, Dialog dialog) {
        instance.dialog = dialog;
    }

    public static void injectAlrelioPref(BaseActivity<?, ?, ?> instance, AlrelioPref alrelioPref) {
        instance.alrelioPref = alrelioPref;
    }

    /**
     * The RequestManager is stored as given; whose lifecycle it follows depends on the provider
     * that made it.
     */
    public static void injectGlide(BaseActivity<?, ?, ?> instance, RequestManager glide) {
        instance.glide = glide;
    }
}
