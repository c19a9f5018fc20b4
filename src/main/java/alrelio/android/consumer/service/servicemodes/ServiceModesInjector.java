package alrelio.android.consumer.service.servicemodes;

import injection.Injector;

import servicemode.presenter.ServiceModePresenter;

/**
 * Injects the presenter into ServiceModesActivity.
 */
public final class ServiceModesInjector implements Injector<ServiceModesActivity> {

    /**
     * Assigns the field directly, so presenter must not be private in the activity.
     */
    public static void injectPresenter(final ServiceModesActivity instance,
            final ServiceModePresenter presenter) {
        instance.presenter = presenter;
    }
}
