package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import standin.backend.BackendStandIn;

/**
 * Job 1, the start: a fresh install starts through AlrelioApp and the launcher SplashActivity,
 * fetches its appConfig from the backend at the stored core base URL, and its own routing sends it
 * to onboarding or log-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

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

        Intent next = host.awaitNextScreen(30_000);
        assertNotNull("the splash routed nowhere; backend saw " + host.backend.calls(), next);

        BackendStandIn.Call appConfig = host.backend.last("Consumer/appConfig");
        assertNotNull("no GET Consumer/appConfig at the stored base URL", appConfig);
        assertEquals("GET", appConfig.method);
        assertEquals("", appConfig.service);

        String screen = next.getComponent().getClassName();
        assertTrue("landed on " + screen, FRESH_INSTALL_SCREENS.contains(screen));

        Activity landed = host.show(next);
        assertFalse("nothing to read on " + screen, AppHost.visibleTexts(landed).isEmpty());
    }
}
