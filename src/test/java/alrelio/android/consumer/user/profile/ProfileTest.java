package alrelio.android.consumer.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.home.HomeTest;

/** About us and the profile hub with its tabs (the documents listed and added), reached from home. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Switching the bottom navigation item loads the profile hub inside the home activity, and the
     * 2-second settle lets its tabs fetch their data.
     */
    private Activity profile(String mobileNo) {
        Activity home = HomeTest.signedInHome(host, mobileNo);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navProfile);
        host.settle(2_000);
        return home;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aboutUsFromHomeShowsTheServersTextAndTheAppVersion() {
        Activity home = HomeTest.signedInHome(host, "9876500012");
        AppHost.tap(home.findViewById(R.id.ivAboutUs));
        // HomeTest.nextScreen waits up to the given time for the next started activity.
        Intent about = HomeTest.nextScreen(host, 5_000);
        assertNotNull(about);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        Activity screen = host.show(about);
        List<String> texts = AppHost.visibleTexts(screen);
        // The server's About text carries bold tags. The screen shows it rendered, so the tags are
        // removed before the text is compared.
        assertTrue(texts.toString(), texts.contains(host.backend.appConfig.get("aboutAlrelio").getAsString()
                .replace("<b>", "").replace("</b>", "")));
        assertTrue(texts.toString(), texts.contains("(v1.0)"));

        // "Call us" and "Write to us" each show the server's picture (plain teal, amber) and open the dialer / mail app.
        host.settle(1_000);
        // Empties Robolectric's list of started activities, so that after each tap
        // getNextStartedActivity returns only what that tap opened.
        while (shadowOf(host.app).getNextStartedActivity() != null) {
            // a screen started before the user tapped an icon (the home's permission request)
        }
        RecyclerView connect = screen.findViewById(R.id.rvConnect);
        // One row for each contact channel the server configures.
        assertEquals(2, connect.getChildCount());
        int[] colours = {0xFF00897B, 0xFFF9A825};
        String[] opened = {Intent.ACTION_DIAL + " tel:18001020304", Intent.ACTION_SENDTO + " mailto:support@alrelio.test"};
        for (int i = 0; i < 2; i++) {
            ImageView icon = connect.getChildAt(i).findViewById(R.id.ivIcon);
            Bitmap picture = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // Reads the centre pixel of each decoded icon. This only works because native graphics
            // mode draws real bitmaps.
            assertEquals(colours[i], picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            AppHost.tap(connect.getChildAt(i));
            // Taken straight after the tap, because the list was emptied before the loop.
            Intent next = shadowOf(host.app).getNextStartedActivity();
            assertNotNull("tapping icon " + i + " opened nothing", next);
            assertEquals(opened[i], next.getAction() + " " + next.getDataString());
        }
    }

    @Test
    public void profileHubShowsItsTabs() {
        Activity home = profile("9876500013");
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The tabs must appear in exactly this order, which the later tests rely on when they pick
        // tabs by index.
        assertEquals(Arrays.asList("General", "Places", "Documents", "Settings", "About"), titles);
    }

    @Test
    public void generalTabEditsTheNameOnTheServer() {
        Activity home = profile("9876500014");
        assertTrue(AppHost.visibleTexts(home).contains("Asha Rao"));

        // Edit makes the name field editable. The 300 ms settle lets that take effect before the
        // text is set.
        AppHost.tap(home.findViewById(R.id.btnEdit));
        host.settle(300);
        ((TextView) home.findViewById(R.id.etNameProfile)).setText("Asha R. Rao");
        AppHost.tap(home.findViewById(R.id.btnUpdate));
        host.settle(2_000);

        // The consumerID from the update request is used to find the stored record and check that
        // it changed on the server.
        int consumerId = host.backend.last("consumer/update").integer("consumerID");
        assertEquals("Asha R. Rao", host.backend.consumers.get(consumerId).get("name").getAsString());
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).contains("Asha R. Rao"));
    }

    @Test
    public void documentsTabListsTheServersDocumentTypes() {
        Activity home = profile("9876500019");
        // Opening the hub already fetched the document list, before any tab was tapped.
        assertNotNull(host.backend.last("Documents/retrieveDocs"));
        List<String> texts = AppHost.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("ID Proof"));
        assertTrue(texts.toString(), texts.contains("Address Proof"));
    }

    @Test
    public void aDocumentPhotoIsUploadedAndAddedOnTheServer() {
        Activity home = profile("9876500021");
        // Granted before the slot is tapped, so the app opens the image picker instead of asking
        // for permission.
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(devicefeatures.AppConstants.IMAGE_PICKER_PERMISSIONS);
        // The user opens the Documents tab (the third) to see the document slots.
        AppHost.tap(((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).view);
        host.settle(300);
        // The first document slot in the Documents tab.
        android.view.View slot = home.findViewById(R.id.rlDoc);
        assertNotNull("no document slot in " + AppHost.visibleTexts(home), slot);
        AppHost.tap(slot);
        host.settle(300);
        Intent picker = HomeTest.nextScreen(host, 2_000);
        assertNotNull("no picker opened", picker);
        assertEquals("alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity", picker.getComponent().getClassName());

        // The picker activity hands over its image through this static field. It must be set
        // before the result below is delivered, because the home reads it when the result arrives.
        alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity.capturedBitmap =
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        // Stands in for the picker returning RESULT_OK with an empty intent, since the image
        // travels through the static field.
        org.robolectric.Shadows.shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent());
        host.settle(3_000);

        standin.backend.BackendStandIn.Call added = host.backend.last("Documents/addDocsForDS");
        assertNotNull("no document added; backend saw " + host.backend.calls(), added);
        // The add request's body is a JSON array, and its first element must point at an uploaded
        // file.
        com.google.gson.JsonObject doc = com.google.gson.JsonParser.parseString(added.text()).getAsJsonArray().get(0).getAsJsonObject();
        assertFalse(doc.get("FilePath").getAsString().isEmpty());
        // The upload call appears among the recorded calls alongside the add, so the photo reached
        // the server as well.
        assertTrue(host.backend.calls().toString(), host.backend.calls().toString().contains("internal/document/upload"));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheSplash() {
        Activity home = profile("9876500020");
        // Index 3 is the Settings tab in the order checked above.
        AppHost.tap(((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).view);
        host.settle(300);
        AppHost.tap(home.findViewById(R.id.rlLogout));
        host.settle(300);
        // The confirmation appears as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no log-out confirmation", sheet);
        AppHost.tap(sheet.findViewById(R.id.btnYes));

        Intent next = HomeTest.nextScreen(host, 10_000);
        assertNotNull("log-out went nowhere; backend saw " + host.backend.calls(), next);
        assertEquals("alrelio.android.consumer.splash.SplashActivity", next.getComponent().getClassName());
        assertNotNull(host.backend.last("Consumer/clearSession"));
        // Reads with an empty default, so a key that was removed and one that was cleared both
        // pass.
        String token = host.app.getSharedPreferences("alrelio_pref", 0).getString("AccessToken", "");
        assertTrue("still signed in with " + token, token == null || token.isEmpty());
        // clearSession went out while the session was still held, so the token was removed only
        // after the server was told.
        assertFalse(host.backend.last("Consumer/clearSession").header("authorization") == null);
    }
}
