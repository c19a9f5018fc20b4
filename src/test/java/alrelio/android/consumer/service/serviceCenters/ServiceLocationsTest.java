package alrelio.android.consumer.service.serviceCenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.alrelio.kaspersky.welratia.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;

/**
 * Job 47: the service centres near the consumer's address that serve the device's brand are listed
 * from the server, nearest first (the server sends them in another order).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServiceLocationsTest {

    private static final String ADDRESS = "{\"ConsumerFavouriteLocationID\":71,\"Address\":\"12 MG Road\",\"Landmark\":\"Near park\","
            + "\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"AddressType\":\"Home\",\"PinCode\":\"560001\",\"Zipcode\":560001,"
            + "\"City\":\"Bengaluru\",\"State\":\"Karnataka\"}";

    private AppHost host;

    @Before
    public void startApp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stopBackend() {
        ServiceRuns.stop(host);
    }

    @Test
    public void centresOfTheBrandAreListedNearestFirst() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ConsumerAddress address = new Gson().fromJson(ADDRESS, ConsumerAddress.class);
        Activity screen = host.show(ServiceLocationsActivity.createIntentWithProduct(host.app, product, address, "Find", 6));
        host.settle(2000);

        assertEquals(Integer.valueOf(4), host.backend.last("ConsumerServicerequest/getServiceLocationsForCarryIn").integer("BrandID"));
        RecyclerView centres = screen.findViewById(R.id.rvServiceCenters);
        assertEquals("centres serving the brand", 2, centres.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(screen);
        int near = texts.indexOf("Pixelon Care MG Road");
        int far = texts.indexOf("Pixelon Care Whitefield");
        assertTrue("shows " + texts, near >= 0 && (far < 0 || far > near));
        assertFalse("another brand's centre: " + texts, texts.contains("Lumen Service Indiranagar"));
    }
}
