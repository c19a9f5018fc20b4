package alrelio.android.consumer.addDevice.addDeviceDetails;

import ff.b_2;

/**
 * Sets the injected presenter directly on the activity's package-visible field.
 */
public final class AddDeviceDetailsActivityMembersInjector implements b_2<AddDeviceDetailsActivity> {

    public static void injectPresenter(AddDeviceDetailsActivity instance, AddDeviceDetailsPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
