/*
 * Tests the address step that a pickup opens on, before any slot is offered. pickupAt builds a
 * pickup request at a fixed address with the given zip and opens it through ScheduleTest.schedule.
 * saveAndConfirm taps through the return-address choice, the save and the confirm sheet. Both are
 * public and static so PickupInstructionsTest can run them with its own host, and the private
 * overloads bind them to this class's host. Each test then reads the addLocation call the backend
 * received and checks whether the slot step followed.
 */
package alrelio.android.consumer.service.schedule.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.schedule.ScheduleTest;
import standin.backend.BackendStandIn;

/**
 * A pickup request opens ScheduleActivity on the service address (as ServiceModesActivity
 * starts it); the confirmed address is saved on the server and the slot step follows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressTest {

    @Rule public final AppHost host = new AppHost();

    private Activity pickupAt(String zip) {
        return pickupAt(host, zip, new Bundle());
    }

    private void saveAndConfirm(Activity screen) {
        saveAndConfirm(host, screen);
    }

    /**
     * ScheduleActivity for a pickup at a new (unsaved) address, with the extras ServiceModesActivity
     * puts (more of them in {@code more}).
     */
    public static Activity pickupAt(AppHost host, String zip, Bundle more) {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        JsonObject r = new JsonObject();
        // Type 1 is the value the raised pickup later carries, as PickupInstructionsTest checks.
        r.addProperty("ServiceTypeID", 1);
        r.addProperty("AddressType", "Home");
        r.addProperty("Address", "12 MG Road");
        r.addProperty("Landmark", "Near the park");
        r.addProperty("City", "Bengaluru");
        r.addProperty("State", "Karnataka");
        r.addProperty("StateID", 1);
        // The zip is kept both as the PinCode string and as the int Zipcode, so it must be all
        // digits; otherwise Integer.parseInt throws NumberFormatException before the screen opens.
        r.addProperty("PinCode", zip);
        r.addProperty("Zipcode", Integer.parseInt(zip));
        r.addProperty("Lat", 12.97);
        r.addProperty("Lng", 77.59);
        Bundle extras = new Bundle();
        // These flags are merged into schedule's extras through putAll, and the caller's more is
        // added after them, so a key there wins.
        extras.putBoolean("un_editable", false);
        extras.putBoolean("isChangeDeliveryAddressAllowed", true);
        extras.putAll(more);
        return ScheduleTest.schedule(host, product, "Pickup", r, extras);
    }

    /** Same address for the return; save; confirm in the sheet. */
    public static void saveAndConfirm(AppHost host, Activity screen) {
        // The save button marks the address step; asserting it first makes a screen that opened on
        // another step fail with its texts.
        assertNotNull("no address step; screen shows " + ServiceRuns.texts(screen), screen.findViewById(R.id.btnSaveAddress));
        AppHost.tap(screen.findViewById(R.id.llDeliveryAddress));
        AppHost.tap(screen.findViewById(R.id.homeButton));
        host.settle(200);
        AppHost.tap(screen.findViewById(R.id.btnSaveAddress));
        host.settle(500);
        // The confirm sheet is the latest dialog. btnYes sends the address, and 2000 ms lets both
        // the save answer and the slot load arrive.
        assertNotNull("no confirm sheet; screen shows " + ServiceRuns.texts(screen), ShadowDialog.getLatestDialog());
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        host.settle(2000);
    }

    @Test
    public void theConfirmedAddressIsSavedAndTheSlotsFollow() {
        Activity screen = pickupAt("560001");
        saveAndConfirm(screen);

        // The addLocation call must carry the request's address, its type and the signed-in
        // consumer's id.
        BackendStandIn.Call saved = host.backend.last("ConsumerFavouritelocation/addLocation");
        assertNotNull("address not saved; backend saw " + host.backend.calls(), saved);
        assertEquals("12 MG Road", saved.string("Address"));
        assertEquals("Home", saved.string("AddressType"));
        assertEquals(Integer.valueOf(ServiceRuns.consumerId(host)), saved.integer("ConsumerID"));
        // A successful save leads on to slots: the slot list must be on screen and getSlot must
        // have been called.
        assertNotNull("no slot step; screen shows " + ServiceRuns.texts(screen), screen.findViewById(R.id.rvSlotSelect));
        assertNotNull(host.backend.last("ConsumerServicerequest/getSlot"));
    }

    @Test
    public void anAddressTheServerRefusesShowsItsMessage() {
        // The backend refuses this zip. Its message must appear as a toast word for word, and no
        // slot list must appear.
        Activity screen = pickupAt("110001");
        saveAndConfirm(screen);

        assertNotNull("address not sent; backend saw " + host.backend.calls(), host.backend.last("ConsumerFavouritelocation/addLocation"));
        assertEquals("The pin code 110001 is not in Karnataka", AppHost.latestToast());
        assertNull(screen.findViewById(R.id.rvSlotSelect));
    }
}
