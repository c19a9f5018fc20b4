/*
 * Drives the service-modes screen for a signed-in device with a single address and checks where
 * each mode leads. The screen intent is built directly. The test waits for the server's modes,
 * then taps the Pickup row and then the Carry in row on the same screen. Each tap is read back as
 * the next screen's intent through host.awaitNextScreen, and the ConsumerServiceRequest parcelled
 * into that intent carries the chosen service type.
 */
package alrelio.android.consumer.service.servicemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;

/**
 * The service modes available at the consumer's address come from the server; pickup,
 * offered where a centre serving the device is in the address's pin code area, leads on to the
 * schedule with that centre; carry-in leads on to the service centres that serve the device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServiceModesTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void carryInLeadsToTheCentresServingTheDevice() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ConsumerAddress address = ServiceRuns.address();
        ArrayList<ConsumerAddress> addresses = new ArrayList<>();
        addresses.add(address);
        // The current address and the one-element address list come from the same ServiceRuns
        // address; the other arguments stay fixed for this run.
        Activity screen = host.show(ServiceModesActivity.newIntent(host.app, product, address, addresses, "repair", true, null, null, null));
        // The modes come from the server, so the texts are read only after this wait.
        host.settle(1500);
        List<String> texts = AppHost.visibleTexts(screen);
        // Both halves must hold: carry-in is listed and the pickup-unavailable note is absent,
        // which is how this address shows pickup as offered.
        assertTrue("shows " + texts, texts.contains("Carry in") && !texts.contains("Pickup is not available at this pincode"));

        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvServiceModes), "Pickup");
        // A null after two seconds means the tap started no screen, and the message then lists
        // what the screen showed instead.
        Intent pickup = host.awaitNextScreen(2000);
        assertNotNull("pickup went nowhere; screen shows " + ServiceRuns.texts(screen), pickup);
        assertEquals(ScheduleActivity.class.getName(), pickup.getComponent().getClassName());
        ConsumerServiceRequest collected = pickup.getParcelableExtra("ConsumerServiceRequest");
        // Pickup is recorded as service type 1 and carries the centre the schedule will use,
        // location 41 in the server's answer.
        assertEquals(1, collected.getServiceTypeID());
        assertEquals(41, collected.getPartnerServiceLocationID());
        // The pickup intent has already been taken, so a second await on the same screen reads the
        // carry-in tap's result.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvServiceModes), "Carry in");
        Intent next = host.awaitNextScreen(2000);

        assertNotNull("carry-in went nowhere; screen shows " + ServiceRuns.texts(screen), next);
        assertEquals(ServiceLocationsActivity.class.getName(), next.getComponent().getClassName());
        ConsumerServiceRequest request = next.getParcelableExtra("ConsumerServiceRequest");
        // Carry-in is recorded as service type 2, and the centres travel in the intent itself as a
        // list of two.
        assertEquals(2, request.getServiceTypeID());
        ArrayList<ServiceCenter> centres = next.getParcelableArrayListExtra("ServiceCenters");
        assertEquals(2, centres.size());
        // The centres screen lists them in the answer's order: the nearest first.
        List<String> listed = AppHost.visibleTexts(host.show(next));
        // indexOf gives -1 for a name not shown, and the far centre may lie off-screen, so its
        // order is checked only when present: near 0 with far 3 passes, near 2 with far 1 fails.
        int near = listed.indexOf("Pixelon Care MG Road");
        int far = listed.indexOf("Pixelon Care Whitefield");
        assertTrue("shows " + listed, near >= 0 && (far < 0 || far > near));
    }
}
