/*
 * Assigns an AddDeviceDetailsPresenterImpl from a Provider to the activity's presenter field. It
 * calls presenterProvider.get() on each injection, so the provider's scoping decides whether
 * activities share one presenter.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddDeviceDetailsActivityMembersInjector implements MembersInjector<AddDeviceDetailsActivity> {
    private final Provider<AddDeviceDetailsPresenterImpl> presenterProvider;

    public AddDeviceDetailsActivityMembersInjector(Provider<AddDeviceDetailsPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddDeviceDetailsActivity> create(Provider<AddDeviceDetailsPresenterImpl> presenterProvider) {
        return new AddDeviceDetailsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddDeviceDetailsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the package-private field directly, which only compiles from within the activity's
     * package.
     */
    public static void injectPresenter(AddDeviceDetailsActivity instance, AddDeviceDetailsPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
