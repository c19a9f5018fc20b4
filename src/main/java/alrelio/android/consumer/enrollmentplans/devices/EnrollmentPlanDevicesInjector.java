package alrelio.android.consumer.enrollmentplans.devices;

import com.bumptech.glide.j_2;

import ff.b_2;

import enrollment.DeviceEnrollmentPresenter;

import preferences.ServifyPreferences;

/**
 * Sets the fields the fragment uses without creating them; the injector must run before
 * onViewCreated, which calls the presenter.
 */
public final class EnrollmentPlanDevicesInjector implements b_2<EnrollmentPlanDevicesFragment> {

    public static void setImageLoader(EnrollmentPlanDevicesFragment instance, j_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setPresenter(EnrollmentPlanDevicesFragment instance, DeviceEnrollmentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setUserSession(EnrollmentPlanDevicesFragment instance, ServifyPreferences userSession) {
        instance.userSession = userSession;
    }

}
