package alrelio.android.consumer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/** The signed-in user's home dashboard and the notification inbox. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * The next screen of the app itself: the system's screens the app opens meanwhile (the
     * permission requests, which name no component of the app) are passed by.
     */
    public static Intent nextScreen(AppHost host, long timeoutMillis) {
        // One deadline is shared by all waits. For example, with a 5000 ms timeout, a permission
        // request seen after 1200 ms leaves about 3800 ms for the next wait. `Math.max` keeps each
        // wait at least 1 ms.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent next = host.awaitNextScreen(Math.max(1, end - System.currentTimeMillis()));
            // A timeout (null) is returned as it is. Intents naming a component belong to the app;
            // implicit system intents are skipped.
            if (next == null || next.getComponent() != null) {
                return next;
            }
        }
        // Reached only when the deadline passes while system screens were being skipped.
        return null;
    }

    /** A new user signs in, completes the profile and lands on the home screen. */
    public static Activity signedInHome(AppHost host, String mobileNo) {
        return signedInHome(host, mobileNo, () -> { });
    }

    /** The same, with what the server holds for the user by then (run once they are signed in). */
    public static Activity signedInHome(AppHost host, String mobileNo, Runnable serverHolds) {
        // `serverHolds` runs after sign-in, so the access token exists for `post`, and before the
        // profile is saved, so the home screen loads with that data.
        Activity edit = host.show(host.signIn(mobileNo));
        serverHolds.run();
        ((TextView) edit.findViewById(R.id.etNameProfile)).setText("Asha Rao");
        ((TextView) edit.findViewById(R.id.etEmailProfile)).setText("asha.rao@example.com");
        AppHost.tap(edit.findViewById(R.id.btnUpdate));
        // 15 s covers the profile update and any permission screens skipped on the way home.
        Intent home = nextScreen(host, 15_000);
        assertNotNull("no home after the profile; backend saw " + host.backend.calls(), home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity screen = host.show(home);
        host.settle(2_000);
        return screen;
    }

    /** A carry-in request for the device, raised on the server as the app raises one: its id. */
    private static int raisedEarlier(AppHost host, JsonObject device) {
        JsonObject request = new JsonObject();
        request.add("ConsumerProductID", device.get("ConsumerProductID"));
        request.addProperty("ServiceTypeID", 2);
        // The seeded request's id, taken from the answer's `data` object.
        return post(host, "ConsumerServicerequest/carryInRequest", request).getAsJsonObject().get("ConsumerServiceRequestID").getAsInt();
    }

    /** A call to the server in the signed-in user's session, as the app makes it: the answer's data. */
    public static JsonElement post(AppHost host, String path, JsonObject body) {
        // The token is read from the app's `alrelio_pref` preferences (empty if absent) and sent
        // as the `authorization` header.
        return post(host.backend.baseUrl() + path, body,
                "authorization", host.app.getSharedPreferences("alrelio_pref", 0).getString("AccessToken", ""));
    }

    /** A POST of the body with the given headers (name, value, ...): the answer's data. */
    private static JsonElement post(String url, JsonObject body, String... headers) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // `headers` must hold an even number of strings in name, value order.
            for (int i = 0; i < headers.length; i += 2) {
                c.setRequestProperty(headers[i], headers[i + 1]);
            }
            // The body is written and the stream closed before the response is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The whole answer is parsed and only its `data` member is returned. An error
                // status makes `getInputStream` throw, which surfaces as `UncheckedIOException`.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dashboardShowsTheServersBannersAndTheUnreadCount() {
        // The user has a device with a repair request raised earlier, still open, and a later
        // request on the same device that was cancelled since.
        int[] request = new int[1];
        // The user's device gets two requests: the first stays open, and the second is cancelled
        // as soon as it is raised.
        Activity home = signedInHome(host, ServiceRuns.MOBILE, () -> {
            JsonObject device = DeviceEndpoints.of(host.backend).addDeviceFor(ServiceRuns.consumerId(host), ServiceRuns.MODEL, null);
            request[0] = raisedEarlier(host, device);
            JsonObject cancel = new JsonObject();
            cancel.addProperty("ConsumerServiceRequestID", raisedEarlier(host, device));
            post(host, "ConsumerServicerequest/cancelRequest", cancel);
        });

        BackendStandIn.Call banners = host.backend.last("Consumer/getPostBanners");
        assertNotNull(banners);
        // Banners must be requested for the same consumer id the profile update used.
        assertEquals(host.backend.last("consumer/update").integer("consumerID"), banners.integer("ConsumerID"));
        ViewPager2 pager = home.findViewById(R.id.vpHomeBanner);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The first post's picture is drawn (the server's plain green placeholder).
        Bitmap picture = ((BitmapDrawable) ((ImageView) pager.findViewById(R.id.ivProductImage)).getDrawable()).getBitmap();
        // The centre pixel must be the opaque green of the server's placeholder picture.
        assertEquals(0xFF2E7D32, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // The banners lie in the window as the home opens.
        Rect seen = new Rect();
        assertTrue(pager.getGlobalVisibleRect(seen));
        // A visible height equal to the full height means the banner pager is not clipped.
        assertEquals(pager.getHeight(), seen.height());

        // The welcome and the profile-saved notifications are unread.
        BadgeDrawable badge = ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getBadge(R.id.navInbox);
        assertNotNull(badge);
        // The welcome and profile-saved notifications make 2 unread.
        assertEquals(2, badge.getNumber());

        // Scrolling down reaches the open request, the only one listed; a tap on it opens its tracking.
        RecyclerView requests = home.findViewById(R.id.rvTrackService);
        // The cancelled request is not listed, so exactly one row remains.
        assertEquals(1, requests.getAdapter().getItemCount());
        TextView reference = requests.findViewById(R.id.tvReferenceID);
        // The reference reads "SR" followed by the open request's id.
        assertEquals("Reference ID: SR" + request[0], reference.getText().toString());
        AppHost.tap(requests.findViewById(R.id.rlTrackRepairHolder));
        Intent track = nextScreen(host, 5_000);
        assertNotNull(track);
        assertEquals(TrackRequestActivity.class.getName(), track.getComponent().getClassName());
    }

    @Test
    public void inboxListsTheNotificationsAndMarksThemRead() {
        Activity home = signedInHome(host, "9876500011");
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigation);
        AppHost.tap(nav.findViewById(R.id.navInbox));
        host.settle(1_000);

        List<String> texts = AppHost.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Welcome to Alrelio"));
        assertTrue(texts.toString(), texts.contains("Profile updated"));

        // Once the list has been on screen for a second, what was seen is marked read. The clock
        // also runs past the dashboard's banner tick (3 s), which must not run once its view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        host.settle(1_000);
        BackendStandIn.Call read = host.backend.last("Notification/editNotification");
        assertNotNull("nothing marked read; backend saw " + host.backend.calls(), read);
        JsonArray ids = read.json().getAsJsonArray("Read");
        // Both notifications were on screen, so both ids are marked read.
        assertEquals(2, ids.size());
        // Nothing unread is left: the inbox tab carries no count.
        assertNull(nav.getBadge(R.id.navInbox));
    }

    /**
     * Home -> Diagnose: the past diagnoses that the SDK stored on the server for the user's device
     * (the one in hand, with its IMEI) are listed, newest first, with their type, age and result.
     */
    @Test
    public void diagnoseListsTheDevicesPastDiagnoses() {
        Activity history = diagnoseHistory(() -> {
            // Worked case: the 5-hour-old Full run with status 1 and the 2-hour-old Custom run
            // with status 2 must show as "Full | 5 hours ago" with "Passed" and "Custom | 2 hours
            // ago" with "Failed".
            storeDiagnosis(host, IMEI, "Full Diagnosis", 5, 1);
            storeDiagnosis(host, IMEI, "Custom Diagnosis", 2, 2);
        });
        RecyclerView rows = history.findViewById(R.id.rvDiagnosisHistory);
        assertEquals(2, rows.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(history);
        assertTrue(texts.toString(), texts.containsAll(List.of("Custom | 2 hours ago", "Failed", "Full | 5 hours ago", "Passed")));
    }

    /** The same for a device with no diagnosis stored (only another phone has one): none, and no error. */
    @Test
    public void diagnoseOfADeviceWithNoneSaysSo() {
        // The only stored diagnosis belongs to a different IMEI, so this device has none.
        Activity history = diagnoseHistory(() -> storeDiagnosis(host, "358240051111110", "Full Diagnosis", 1, 1));
        assertTrue(AppHost.visibleTexts(history).contains("No past records"));
        assertNull(AppHost.latestToast());
    }

    /**
     * The IMEI of the device in hand, set on the shadow telephony service below.
     */
    private static final String IMEI = "356938035643809";

    /** A user whose device in hand has an IMEI signs in and taps Diagnose on the home: the SDK's history screen. */
    private Activity diagnoseHistory(Runnable serverHolds) {
        // Cleared so that no product left from an earlier test is the default.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
        // READ_PHONE_STATE is granted before the app is asked to read the IMEI.
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        android.provider.Settings.Secure.putString(host.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "7c41e09b2d5a8f36");
        shadowOf((android.telephony.TelephonyManager) host.app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setImei(0, IMEI);
        Activity home = signedInHome(host, ServiceRuns.MOBILE);
        serverHolds.run();
        RecyclerView actions = home.findViewById(R.id.rvActions);
        android.view.View tile = alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisSdkTest.withText(actions, "Diagnose");
        // Climbs to the tile's row, the direct child of the actions list, so the tap lands on the
        // item view.
        while (tile.getParent() != actions) {
            tile = (android.view.View) tile.getParent();
        }
        AppHost.tap(tile);
        // Diagnose first opens a session screen; showing it leads on to the history screen,
        // allowed 20 s to arrive.
        Intent session = nextScreen(host, 5_000);
        assertNotNull("Diagnose opened nothing", session);
        host.show(session);
        Intent start = nextScreen(host, 20_000);
        assertNotNull("no diagnosis screen; backend saw " + host.backend.calls(), start);
        Activity history = host.show(start);
        host.settle(1_500);
        return history;
    }

    /** A diagnosis of the device made the given hours ago with one test, as the diagnosis SDK posts it. */
    private static void storeDiagnosis(AppHost host, String device, String type, int hoursAgo, int status) {
        JsonObject session = new JsonObject();
        session.addProperty("deviceSignature", "<kasperskyConsumer-app-signature>");
        // The session id comes from the SDK's auth endpoint, called without a session because none
        // exists yet.
        String id = sdkPost(host, null, "auth/getSessionIdForDevice", session).getAsJsonObject().get("sessionID").getAsString();
        JsonObject test = new JsonObject();
        test.addProperty("Status", status);
        JsonObject events = new JsonObject();
        events.add("RAM", test);
        JsonObject diagnosis = new JsonObject();
        // ConsumerID is sent as a string.
        diagnosis.addProperty("ConsumerID", String.valueOf(ServiceRuns.consumerId(host)));
        diagnosis.addProperty("ProductUniqueID", device);
        // `hoursAgo` is multiplied as a long, so 5 hours gives 18,000,000 ms without risk of int
        // overflow; the date carries a numeric zone offset.
        diagnosis.addProperty("CreatedDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ENGLISH)
                .format(new java.util.Date(System.currentTimeMillis() - hoursAgo * 3_600_000L)));
        diagnosis.addProperty("type", type);
        diagnosis.add("StatusEvent", events);
        diagnosis.addProperty("status", status);
        sdkPost(host, id, "analytics/api/Diagnosis/addDeviceDiagnosis", diagnosis);
    }

    /** A call to the SDK's server as the app's client ("app") in a session of it (none: before it has one). */
    private static JsonElement sdkPost(AppHost host, String sessionId, String path, JsonObject body) {
        String url = host.backend.serviceUrl(BackendStandIn.AUTH_MODULE) + path;
        // The `app` header is always sent; `sessionID` is added only when a session id is given.
        return sessionId == null ? post(url, body, "app", "kasperskyConsumer")
                : post(url, body, "app", "kasperskyConsumer", "sessionID", sessionId);
    }
}
