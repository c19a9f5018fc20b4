package alrelio.android.consumer.ownership.mydevices;

import com.bumptech.glide.RequestManager;

/**
 * Assigns the injected fields directly, which is why requestManager and presenter are
 * package-private in the fragment.
 */
public final class MyDevicesFragmentInjector
        implements ff.b_2<MyDevicesFragment> {

    public static void injectRequestManager(MyDevicesFragment instance,
                                            RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectPresenter(MyDevicesFragment instance, MyDevicesPresenter presenter) {
        instance.presenter = presenter;
    }
}
