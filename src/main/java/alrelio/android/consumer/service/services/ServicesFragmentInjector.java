/*
 * Fills ServicesFragment's requestManager and presenter fields from Dagger providers.
 * injectMembers takes one instance from each provider per call and passes it to the static
 * setters, which can also be called on their own. The setters write the package-visible fields
 * directly, so this class must stay in the fragment's package.
 */
package alrelio.android.consumer.service.services;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import servicesmvp.ServicesPresenter;

public final class ServicesFragmentInjector implements MembersInjector<ServicesFragment> {

    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<ServicesPresenter> presenterProvider;

    public ServicesFragmentInjector(Provider<RequestManager> requestManagerProvider, Provider<ServicesPresenter> presenterProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The request manager is set before the presenter; each provider is asked for one instance per
     * call.
     */
    @Override
    public void injectMembers(ServicesFragment instance) {
        injectRequestManager(instance, requestManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectRequestManager(ServicesFragment fragment, RequestManager requestManager) {
        fragment.requestManager = requestManager;
    }

    public static void injectPresenter(ServicesFragment fragment, ServicesPresenter presenter) {
        fragment.presenter = presenter;
    }

}
