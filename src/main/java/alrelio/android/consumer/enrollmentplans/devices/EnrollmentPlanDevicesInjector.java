/*
 * Fills the fragment's injected fields from three providers. injectMembers takes one value from
 * each provider per call and assigns it directly, and each static setter does the same for a
 * single field. The fragment uses presenter and userSession from initView onward, so injection
 * must happen before its view is created.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import enrollment.DeviceEnrollmentPresenter;

import preferences.ServifyPreferences;

public final class EnrollmentPlanDevicesInjector implements MembersInjector<EnrollmentPlanDevicesFragment> {

    /**
     * The providers are asked for values on each injectMembers call, not when this object is
     * constructed.
     */
    private final Provider<RequestManager> imageLoaderProvider;
    private final Provider<DeviceEnrollmentPresenter> presenterProvider;
    private final Provider<ServifyPreferences> userSessionProvider;

    public EnrollmentPlanDevicesInjector(Provider<RequestManager> imageLoaderProvider, Provider<DeviceEnrollmentPresenter> presenterProvider, Provider<ServifyPreferences> userSessionProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.presenterProvider = presenterProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public void injectMembers(EnrollmentPlanDevicesFragment instance) {
        setImageLoader(instance, imageLoaderProvider.get());
        setPresenter(instance, presenterProvider.get());
        setUserSession(instance, userSessionProvider.get());
    }

    public static void setImageLoader(EnrollmentPlanDevicesFragment instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setPresenter(EnrollmentPlanDevicesFragment instance, DeviceEnrollmentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setUserSession(EnrollmentPlanDevicesFragment instance, ServifyPreferences userSession) {
        instance.userSession = userSession;
    }

}
