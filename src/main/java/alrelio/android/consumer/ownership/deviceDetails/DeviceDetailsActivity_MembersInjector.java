package alrelio.android.consumer.ownership.deviceDetails;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the injected members on the activity; the activity must exist before these are called.
 */
public final class DeviceDetailsActivity_MembersInjector
        implements MembersInjector<DeviceDetailsActivity>
{
    /**
     * Glide request manager used by the activity to load images.
     */
    public static void injectRequestManager(DeviceDetailsActivity instance,
            RequestManager requestManager)
    {
        instance.imageLoader = requestManager;
    }

    public static void injectPresenter(DeviceDetailsActivity instance,
            DeviceDetailsPresenter presenter)
    {
        instance.presenter = presenter;
    }
}
