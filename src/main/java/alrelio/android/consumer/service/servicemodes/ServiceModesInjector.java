/*
 * Sets the presenter on a ServiceModesActivity for Dagger. injectMembers takes a value from the
 * provider on each call. The static injectPresenter does the field assignment itself, so it can
 * also be called directly with a given presenter.
 */
package alrelio.android.consumer.service.servicemodes;

import dagger.MembersInjector;
import javax.inject.Provider;

import servicemode.presenter.ServiceModePresenter;

public final class ServiceModesInjector implements MembersInjector<ServiceModesActivity> {

    private final Provider<ServiceModePresenter> presenterProvider;

    public ServiceModesInjector(Provider<ServiceModePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ServiceModesActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(final ServiceModesActivity instance,
            final ServiceModePresenter presenter) {
        instance.presenter = presenter;
    }
}
