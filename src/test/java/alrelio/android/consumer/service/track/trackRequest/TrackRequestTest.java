/*
 * Opens the tracking screen by request id and checks what it sends to the backend and what it
 * shows. The recorded trackRequest call is checked for the id, and the visible texts for the stage
 * and the SR reference. A tap on refresh must then record a new trackRequest call.
 */
package alrelio.android.consumer.service.track.trackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import standin.backend.BackendStandIn;

/**
 * A request raised earlier is tracked: the screen asks the server for its status and shows
 * the request's reference and its current stage; Refresh asks again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrackRequestTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void raisedRequestShowsItsStatusFromTheServer() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);

        Activity screen = host.show(TrackRequestActivity.newIntentByRequestId(host.app, requestId,
                product.getConsumerProductID(), "HomeFragment", 0, "Track a Request"));
        host.settle(2000);

        // The call's body must carry the same id the screen was opened with. The expected value is
        // boxed so both sides compare as Integer objects.
        assertEquals(Integer.valueOf(requestId), host.backend.last("ConsumerServicerequest/trackRequest").integer("ConsumerServiceRequestID"));
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("shows " + texts, texts.contains("Request raised"));
        // The reference may sit inside a longer text, so the whole list's string form is searched.
        assertTrue("shows " + texts, texts.toString().contains("SR" + requestId));

        // Refresh asks the server again.
        BackendStandIn.Call first = host.backend.last("ConsumerServicerequest/trackRequest");
        AppHost.tap(screen.findViewById(R.id.ivRefresh));
        host.settle(1000);
        // assertNotSame compares identity, so the last call must be a new record even if its
        // content equals the first.
        assertNotSame(first, host.backend.last("ConsumerServicerequest/trackRequest"));
    }
}
