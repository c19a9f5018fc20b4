/*
 * Covers the country switch started from the login screen. The AppHost rule serves a second
 * country before anything launches. The test then taps whichever country row the login layout
 * shows, picks a row in SelectCountryActivity and reads the result that activity sets. It hands
 * that result back to the login screen through Robolectric's receiveResult. Finally it checks that
 * a new appConfig fetch happened and that the legal configs were requested for the new country
 * code. rowShowing and shows search the view tree for a row by the text it displays, and count
 * tallies the backend's recorded calls by path.
 */
package alrelio.android.consumer.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;

/**
 * Choose the country: from the login screen the user picks another country of the served
 * config; the app switches to it (its config fetched again) and the login screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SelectCountryTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Must run before launch so that the config the start loads already lists a second country
        // to pick.
        host.offerSecondCountry();
    }

    @Test
    public void pickedCountryBecomesTheAppsCountry() {
        host.launch();
        host.awaitNextScreen(30_000);
        Activity login = host.show(new Intent(host.app, LoginActivity.class));
        // The login layout has two country rows, one beside the e-mail field and one beside the
        // number field. Only the visible one is tapped, because isShown is false for the hidden
        // row.
        View picker = login.findViewById(R.id.rlCountryData_email).isShown()
                ? login.findViewById(R.id.rlCountryData_email) : login.findViewById(R.id.rlCountryData);
        AppHost.tap(picker);

        // The country picker is expected to be the next screen, and the result it sets back is
        // read from its intent below.
        Intent pick = host.awaitNextScreen(5_000);
        assertNotNull("the country picker did not open", pick);
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = host.show(pick);
        RecyclerView list = select.findViewById(R.id.rvCountryList);
        // Returns null when no attached row shows the text, and the assertion then prints every
        // visible text on the screen.
        View row = rowShowing(list, "United States");
        assertNotNull("no United States row; screen shows " + AppHost.visibleTexts(select), row);
        AppHost.tap(row);
        host.settle(100);

        // The shadow exposes the result code and intent that the picker set before finishing.
        ShadowActivity picked = shadowOf(select);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        assertEquals("US", picked.getResultIntent().getStringExtra("RegionCode"));

        // Counting before the result is delivered means the later comparison proves a fresh fetch,
        // however many appConfig calls the start already made.
        int configsBefore = count("Consumer/appConfig");
        // Delivers the picker's result to the login screen, with the pick intent standing in as
        // the request. This plays the part of the picker returning to its caller.
        shadowOf(login).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        // Leaves up to 2 seconds for the refetched config and the new legal configs call to
        // complete.
        host.settle(2_000);
        assertTrue("the new country's config was not fetched", count("Consumer/appConfig") > configsBefore);
        assertTrue("login shows " + AppHost.visibleTexts(login), AppHost.visibleTexts(login).contains("United States"));
        // The latest legal configs call must carry the picked region code.
        assertEquals("US", host.backend.last("Consumer/getApplicationLegalConfigs").string("CountryCode"));
    }

    /**
     * Walks every call the backend recorded, in order, and counts exact path matches. A path that
     * was never called gives 0.
     */
    private int count(String path) {
        int n = 0;
        for (standin.backend.BackendStandIn.Call call : host.backend.calls()) {
            if (call.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Looks only at the children the RecyclerView has attached, so a row scrolled out of view is
     * not found and the method returns null. The first matching row wins.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree. It matches by substring, so a text such as "United
     * States of X" also counts. Visibility is not checked here.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
