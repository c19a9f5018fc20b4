package alrelio.android.consumer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import app.config.AppConfigHelper;
import standin.backend.BackendStandIn;

/**
 * When the device locale changes, LocaleChangedReceiver (declared for LOCALE_CHANGED) fetches
 * the app's configuration again, which the app then uses, and asks for the consumer's banners.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocaleChangedTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void localeChangeRefreshesTheConfigAndAsksForBanners() {
        host.launch();
        host.awaitNextScreen(30_000);
        assertEquals("support@alrelio.test", AppConfigHelper.getSupportEmailAddress());
        // Counted after start-up, so the later assertion measures only the fetch that the
        // broadcast causes.
        int configCalls = count("Consumer/appConfig");

        // Changed before the broadcast so the refetched config differs, and the new address proves
        // the config was applied and not just requested.
        host.backend.appConfig.addProperty("supportEmail", "hilfe@alrelio.test");
        host.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        long end = System.currentTimeMillis() + 10_000;
        // The refetch and the banner call finish asynchronously, so this polls in 100 ms settles
        // for up to 10 s; on timeout the loop just ends and the assertions below report it.
        while ((!"hilfe@alrelio.test".equals(AppConfigHelper.getSupportEmailAddress())
                || !host.backend.saw("Consumer/getPostBanners")) && System.currentTimeMillis() < end) {
            host.settle(100);
        }

        // Exactly one more call, so a repeated or duplicate fetch also fails here.
        assertEquals(configCalls + 1, count("Consumer/appConfig"));
        assertEquals("hilfe@alrelio.test", AppConfigHelper.getSupportEmailAddress());
        BackendStandIn.Call banners = host.backend.last("Consumer/getPostBanners");
        assertNotNull("no banners asked for; backend saw " + host.backend.calls(), banners);
        assertEquals(Integer.valueOf(0), banners.integer("ConsumerID"));
    }

    /**
     * Counts the recorded backend calls whose path matches exactly; returns 0 when none match.
     */
    private int count(String path) {
        int n = 0;
        for (BackendStandIn.Call call : host.backend.calls()) {
            if (call.path.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
