/*
 * Injects a Glide RequestManager and a DeviceDetailsPresenter into a DeviceDetailsActivity by
 * writing directly to its fields. Dagger calls injectMembers, which takes one value from each
 * provider and hands it to the static inject methods; those statics can also be called on their
 * own. Fields are written in a fixed order, request manager first, then presenter.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceDetailsActivity_MembersInjector
        implements MembersInjector<DeviceDetailsActivity>
{
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<DeviceDetailsPresenter> presenterProvider;

    public DeviceDetailsActivity_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<DeviceDetailsPresenter> presenterProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeviceDetailsActivity> create(Provider<RequestManager> requestManagerProvider, Provider<DeviceDetailsPresenter> presenterProvider) {
        return new DeviceDetailsActivity_MembersInjector(requestManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(DeviceDetailsActivity instance) {
        injectRequestManager(instance, requestManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectRequestManager(DeviceDetailsActivity instance,
            RequestManager requestManager)
    {
        // The Glide request manager lands in the activity field named imageLoader.
        instance.imageLoader = requestManager;
    }

    public static void injectPresenter(DeviceDetailsActivity instance,
            DeviceDetailsPresenter presenter)
    {
        instance.presenter = presenter;
    }
}
