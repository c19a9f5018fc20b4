/*
 * Dagger injector that fills FAQActivity's package-private requestManager and presenter fields
 * from their providers. injectMembers takes a value from each provider on every call, the Glide
 * manager first, then the presenter.
 */
package alrelio.android.consumer.faqs;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FAQActivity_MembersInjector implements MembersInjector<FAQActivity> {
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<FAQPresenter> presenterProvider;

    public FAQActivity_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<FAQPresenter> presenterProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FAQActivity instance) {
        injectRequestManager(instance, requestManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static setters let other code in this package write the fields without an injector instance.
     */
    public static void injectRequestManager(FAQActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectPresenter(FAQActivity instance, FAQPresenter presenter) {
        instance.presenter = presenter;
    }

}
