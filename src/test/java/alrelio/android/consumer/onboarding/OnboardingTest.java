/*
 * Tests where the onboarding's last page leads. lastOnboardingPage launches the app, waits for the
 * splash to route to onboarding, shows that screen and pages its ViewPager2 to the end. nextOn
 * then walks the view tree for the next row that is visible. With no second country, next goes
 * straight to log-in. With one offered and a SIM from another country, next opens the country
 * choice first, and the result handed back sets the country, opens log-in and closes the
 * onboarding.
 */
package alrelio.android.consumer.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import prefs.AppPrefs;

/**
 * Onboarding: a fresh install pages through the onboarding to its last page, whose next goes
 * to log-in, or first to the country choice when one is pending.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void lastOnboardingPageLeadsToLogin() {
        Activity screen = lastOnboardingPage();
        AppHost.tap(nextOn(screen));

        Intent login = host.awaitNextScreen(5_000);
        assertNotNull("next went nowhere", login);
        assertEquals("alrelio.android.consumer.user.login.LoginActivity", login.getComponent().getClassName());
    }

    /**
     * With a second country offered and the device's SIM from it, next asks for the country first;
     * the picked one becomes the app's and the onboarding goes on to log-in and closes.
     */
    @Test
    public void nextAsksForTheCountryWhenTheDeviceIsInAnother() {
        host.offerSecondCountry();
        // The SIM country must be set before lastOnboardingPage launches the app.
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");

        Activity screen = lastOnboardingPage();
        AppHost.tap(nextOn(screen));
        Intent pick = host.awaitNextScreen(5_000);
        assertNotNull("next opened no country choice", pick);
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());
        // The onboarding stays open while the choice is pending, so that it can receive the
        // result.
        assertFalse(screen.isFinishing());

        Intent picked = new Intent().putExtra("RegionCode", "US");
        // Delivers the picked region code to the onboarding as an activity result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent login = host.awaitNextScreen(5_000);
        assertNotNull("the picked country led nowhere", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The picked code is stored as the current country.
        assertEquals("US", AppPrefs.get("currentCountryCode"));
    }

    /** The app started fresh, paged through its onboarding to the last page. */
    private Activity lastOnboardingPage() {
        host.launch();
        // The splash may wait on backend calls, hence thirty seconds; null means it routed
        // nowhere.
        Intent onboarding = host.awaitNextScreen(30_000);
        assertNotNull("the splash routed nowhere; backend saw " + host.backend.calls(), onboarding);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity screen = host.show(onboarding);

        ViewPager2 pager = screen.findViewById(R.id.vpOnboarding);
        // Starts at page 1, since the pager opens on page 0, and settles after each jump so the
        // page binds; with a single page the loop doesn't run, and the pager ends on its last
        // page.
        for (int page = 1; page < pager.getAdapter().getItemCount(); page++) {
            pager.setCurrentItem(page, false);
            host.settle(200);
        }
        return screen;
    }

    private static View nextOn(Activity screen) {
        View next = shownNext(screen.getWindow().getDecorView());
        assertNotNull("no next button on the last page; screen shows " + AppHost.visibleTexts(screen), next);
        return next;
    }

    /** The next button a user sees (the pages' three next rows share one click handler). */
    private static View shownNext(View view) {
        int id = view.getId();
        // A row counts only if isShown, so next rows on pages out of view are skipped; any of the
        // three ids matches.
        if ((id == R.id.llNext || id == R.id.llNextAlrelio || id == R.id.llNextKaspersky) && view.isShown()) {
            return view;
        }
        // Depth-first over the children in order, giving the first shown match, or null if there
        // is none.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownNext(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
