/*
 * Launches the app cold and checks where the splash sends it. host.launch starts the launcher
 * activity, and awaitNextScreen waits for the splash's own routing. The backend's recorded calls
 * show whether appConfig was fetched. The second test first deletes the Play services package, so
 * the splash stops at its check: there is no routing and no appConfig call, and the dialog's
 * positive button must open a market link for that package.
 */
package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import alrelio.android.consumer.AppHost;
import standin.backend.BackendStandIn;

/**
 * The start: a fresh install starts through AlrelioApp and the launcher SplashActivity,
 * fetches its appConfig from the backend at the stored core base URL, and its own routing sends it
 * to onboarding or log-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /**
     * Landing on any of these three counts as a fresh install; the splash's own routing picks
     * among them.
     */
    private static final List<String> FRESH_INSTALL_SCREENS = Arrays.asList(
            "alrelio.android.consumer.onboarding.OnboardingActivity",
            "alrelio.android.consumer.onboarding.PagerOnboardingActivity",
            "alrelio.android.consumer.user.login.LoginActivity");

    @Rule public final AppHost host = new AppHost();

    @Test
    public void freshInstallFetchesAppConfigAndLandsOnOnboardingOrLogin() {
        Activity launcher = host.launch();
        assertEquals("alrelio.android.consumer.splash.SplashActivity", launcher.getClass().getName());
        assertEquals("alrelio.android.consumer.android.AlrelioApp", host.app.getClass().getName());

        // This wait is far longer than the others in the tests, since the splash fetches its
        // config before it routes.
        Intent next = host.awaitNextScreen(30_000);
        assertNotNull("the splash routed nowhere; backend saw " + host.backend.calls(), next);

        BackendStandIn.Call appConfig = host.backend.last("Consumer/appConfig");
        assertNotNull("no GET Consumer/appConfig at the stored base URL", appConfig);
        assertEquals("GET", appConfig.method);
        // The service is expected to be empty, which marks the call as made at the stored core
        // base URL, as the failure message says.
        assertEquals("", appConfig.service);

        String screen = next.getComponent().getClassName();
        assertTrue("landed on " + screen, FRESH_INSTALL_SCREENS.contains(screen));

        Activity landed = host.show(next);
        // The landed screen must show at least one text, so an empty or blank screen fails.
        assertFalse("nothing to read on " + screen, AppHost.visibleTexts(landed).isEmpty());
    }

    /**
     * Without Play services on the device the splash goes no further than its check: it shows the
     * dialog that resolves the error, whose button opens Play services' page in the store.
     */
    @Test
    public void withoutPlayServicesTheSplashOffersToInstallThem() {
        // With the package deleted, the splash's Play services check fails, and no appConfig call
        // must follow.
        shadowOf(host.app.getPackageManager()).deletePackage(AppHost.PLAY_SERVICES);
        host.launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog for the missing Play services", dialog);
        assertTrue(dialog.isShowing());
        // Null after two seconds shows that the splash started no screen.
        assertNull("the splash went on without Play services", host.awaitNextScreen(2_000));
        assertNull(host.backend.last("Consumer/appConfig"));

        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = host.awaitNextScreen(1_000);
        assertNotNull("the dialog's button opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // The package name travels in the URI's id query parameter.
        assertEquals(AppHost.PLAY_SERVICES, store.getData().getQueryParameter("id"));
    }
}
