/*
 * Fills the image request manager and presenter fields of MyDevicesFragment from dagger providers.
 * create wraps the two providers. injectMembers asks each provider once per call and passes the
 * values to the static setters. Those setters write the fragment's package-private fields
 * directly, so the fields must not be made private.
 */
package alrelio.android.consumer.ownership.mydevices;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

public final class MyDevicesFragmentInjector
        implements dagger.MembersInjector<MyDevicesFragment> {
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<MyDevicesPresenter> presenterProvider;

    public MyDevicesFragmentInjector(Provider<RequestManager> requestManagerProvider, Provider<MyDevicesPresenter> presenterProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<MyDevicesFragment> create(Provider<RequestManager> requestManagerProvider, Provider<MyDevicesPresenter> presenterProvider) {
        return new MyDevicesFragmentInjector(requestManagerProvider, presenterProvider);
    }

    /**
     * The request manager is set before the presenter, and the providers are asked again on every
     * call.
     */
    @Override
    public void injectMembers(MyDevicesFragment instance) {
        injectRequestManager(instance, requestManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectRequestManager(MyDevicesFragment instance,
                                            RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectPresenter(MyDevicesFragment instance, MyDevicesPresenter presenter) {
        instance.presenter = presenter;
    }
}
