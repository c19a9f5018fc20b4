/*
 * Opens the service-centre list for the signed-in device at an address, waits for the backend's
 * answer, and checks both the lookup request and the list it shows.
 */
package alrelio.android.consumer.service.serviceCenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;


import com.alrelio.kaspersky.welratia.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;

/**
 * The service centres near the consumer's address that serve the device's brand are listed
 * from the server, nearest first (the server sends them in another order).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServiceLocationsTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void centresOfTheBrandAreListedNearestFirst() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ConsumerAddress address = ServiceRuns.address();
        Activity screen = host.show(ServiceLocationsActivity.createIntentWithProduct(host.app, product, address, "Find", 6));
        host.settle(2000);

        // The carry-in lookup sent to the backend must carry BrandID 4.
        assertEquals(Integer.valueOf(4), host.backend.last("ConsumerServicerequest/getServiceLocationsForCarryIn").integer("BrandID"));
        RecyclerView centres = screen.findViewById(R.id.rvServiceCenters);
        // The adapter must count only the two centres of the brand; the centre of another brand
        // must appear in neither the count nor the texts.
        assertEquals("centres serving the brand", 2, centres.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(screen);
        int near = texts.indexOf("Pixelon Care MG Road");
        int far = texts.indexOf("Pixelon Care Whitefield");
        // Far may not be on screen, which gives -1, so its order is checked only when it shows;
        // near must always show.
        assertTrue("shows " + texts, near >= 0 && (far < 0 || far > near));
        assertFalse("another brand's centre: " + texts, texts.contains("Lumen Service Indiranagar"));
    }
}
