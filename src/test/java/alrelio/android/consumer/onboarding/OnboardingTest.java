package alrelio.android.consumer.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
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

/** Job 2, onboarding: a fresh install pages through the onboarding to its last page, whose next goes to log-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void lastOnboardingPageLeadsToLogin() {
        host.launch();
        Intent onboarding = host.awaitNextScreen(30_000);
        assertNotNull("the splash routed nowhere; backend saw " + host.backend.calls(), onboarding);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity screen = host.show(onboarding);

        ViewPager2 pager = screen.findViewById(R.id.vpOnboarding);
        for (int page = 1; page < pager.getAdapter().getItemCount(); page++) {
            pager.setCurrentItem(page, false);
            host.settle(200);
        }
        View next = shownNext(screen.getWindow().getDecorView());
        assertNotNull("no next button on the last page; screen shows " + AppHost.visibleTexts(screen), next);
        next.performClick();

        Intent login = host.awaitNextScreen(5_000);
        assertNotNull("next went nowhere", login);
        assertEquals("alrelio.android.consumer.user.login.LoginActivity", login.getComponent().getClassName());
    }

    /** The next button a user sees (the pages' three next rows share one click handler). */
    private static View shownNext(View view) {
        int id = view.getId();
        if ((id == R.id.llNext || id == R.id.llNextAlrelio || id == R.id.llNextKaspersky) && view.isShown()) {
            return view;
        }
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
