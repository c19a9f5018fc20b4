/*
 * Dagger MembersInjector that fills SelectVariantFragment's package-private requestManager and
 * presenter fields. injectMembers takes a value from each provider on every call and passes it to
 * the static setters. Those setters work because they share the fragment's package, and either can
 * also be called alone to set one field.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.upgrade.variant.VariantPresenter;

public final class SelectVariantFragmentInjector implements MembersInjector<SelectVariantFragment> {
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<VariantPresenter> presenterProvider;

    public SelectVariantFragmentInjector(Provider<RequestManager> requestManagerProvider, Provider<VariantPresenter> presenterProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectVariantFragment instance) {
        setRequestManager(instance, requestManagerProvider.get());
        setPresenter(instance, presenterProvider.get());
    }

    public static void setRequestManager(SelectVariantFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void setPresenter(SelectVariantFragment instance, VariantPresenter presenter) {
        instance.presenter = presenter;
    }
}
