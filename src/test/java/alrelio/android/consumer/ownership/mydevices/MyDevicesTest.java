/*
 * Checks the device picker and the home screen's default device against the backend that `host`
 * holds. Each test seeds or reads that backend's data, opens a screen through `AppHost`, and lets
 * the main looper run. It then reads back the last backend call of a given name to check what the
 * app sent and what it shows or hands on. `frames` and `rowHas` let the picker's RecyclerView lay
 * out its rows and find the one that shows a given text.
 */
package alrelio.android.consumer.ownership.mydevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/** The device picker (MyDevicesActivity / MyDevicesFragment): the user's devices from the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDevicesTest {

    /**
     * As a JUnit rule, a fresh host is built for each test; it gives the app, the backend whose
     * calls the tests read back, and the helpers that show screens and wait on them.
     */
    @Rule public final AppHost host = new AppHost();

    /**
     * The picker of "Locate Service Center" lists the devices the server holds for the signed-in
     * user; the one tapped is handed to the service-centre search.
     */
    @Test
    public void pickerListsTheServersDevicesAndHandsOnTheOneChosen() {
        host.signIn("9876543210");
        // Takes the first consumer the backend holds, which assumes sign-in left only one; with
        // more, the key set's order decides which one is used.
        int consumerId = host.backend.consumers.keySet().iterator().next();
        DeviceEndpoints devices = DeviceEndpoints.of(host.backend);
        // The phone's JSON is kept so its ConsumerProductID can be compared with the device the
        // picker hands on; the laptop is added only to check that the list shows more than one
        // row.
        JsonObject phone = devices.addDeviceFor(consumerId, 55, "Work phone");
        devices.addDeviceFor(consumerId, 90, "Study laptop");

        Activity picker = host.show(MyDevicesActivity.createIntent(host.app, "", 4, "Action", "Locate Service Center"));
        // Settling first lets the getDevices request be made and answered; `frames` then lets the
        // RecyclerView lay out its rows, which `getChildCount` below relies on.
        host.settle(1_500);
        frames();
        BackendStandIn.Call list = host.backend.last("ConsumerProduct/getDevices");
        assertNotNull("devices not asked for", list);
        // The request must carry the signed-in consumer's id, not just any id, or the listed
        // devices could belong to someone else.
        assertEquals(Integer.valueOf(consumerId), list.integer("ConsumerID"));
        List<String> texts = AppHost.visibleTexts(picker);
        assertTrue("devices not listed: " + texts, texts.contains("Work phone") && texts.contains("Study laptop"));

        RecyclerView rows = picker.findViewById(R.id.rvMyDevices);
        View row = null;
        // Only rows the RecyclerView has laid out are searched, and there is no break, so if more
        // than one row shows "Work phone" the last one is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.visibleTexts(picker).size() > 0 && rowHas(rows.getChildAt(i), "Work phone")) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull("no row for the phone", row);
        AppHost.tap(row);
        Intent next = host.awaitNextScreen(5_000);
        assertNotNull("nothing opened", next);
        // The next screen must carry the chosen device as a Parcelable under "ConsumerProduct";
        // its id is compared, not its name.
        ConsumerProduct chosen = next.getParcelableExtra("ConsumerProduct");
        assertNotNull("no device handed on: " + next.getExtras(), chosen);
        assertEquals(phone.get("ConsumerProductID").getAsInt(), chosen.getConsumerProductID());
    }

    /**
     * Set a default device: with the phone-state permission granted, the home screen adds
     * the device in hand as the user's default device on the server, and keeps it as the current one.
     */
    @Test
    public void homeAddsTheDeviceInHandAsTheDefaultDevice() {
        // Clears the app-wide default device first, so that a value left from elsewhere cannot
        // pass the non-null check below.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
        // Both the permission and a known ANDROID_ID are set before the home screen opens, so the
        // DeviceID the app sends can be compared with a fixed value.
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        android.provider.Settings.Secure.putString(host.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        alrelio.android.consumer.home.HomeTest.signedInHome(host, "9876500021");
        host.settle(1_500);

        BackendStandIn.Call add = host.backend.last("Consumer/addDefaultDevice");
        assertNotNull("no default device added; backend saw " + host.backend.calls(), add);
        assertEquals("a1b2c3d4e5f60718", add.string("DeviceID"));
        // The consumer's id is read from the last consumer/update call, whose key is spelled
        // "consumerID", unlike the "ConsumerID" of addDefaultDevice.
        int consumerId = host.backend.last("consumer/update").integer("consumerID");
        assertEquals(Integer.valueOf(consumerId), add.integer("ConsumerID"));
        ConsumerProduct current = alrelio.android.consumer.android.AlrelioApp.getDefaultProduct();
        assertNotNull("the app keeps no default device", current);

        JsonObject stored = DeviceEndpoints.of(host.backend).devices.get(current.getConsumerProductID());
        assertNotNull("the server holds no such device", stored);
        assertEquals(consumerId, stored.get("ConsumerID").getAsInt());
        // When the add request carried no ProductName, the stored device is expected to be named
        // "This device"; otherwise it must keep the name that was sent.
        assertEquals(add.string("ProductName") == null ? "This device" : add.string("ProductName"), stored.get("ProductName").getAsString());
    }

    /** Lets the main looper's clock run on, so that the frames (layout, animations) due are drawn. */
    private void frames() {
        // Five rounds of 200 ms of looper time, each followed by `host.settle(100)`, about a
        // second in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            host.settle(100);
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose trimmed text equals `text` exactly;
     * a ViewGroup matches if any descendant does, and any other view never matches.
     */
    private static boolean rowHas(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.equals(((android.widget.TextView) view).getText().toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (rowHas(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
