/*
 * Drives the warranty question of the upload-invoice screen against the backend. Each test signs
 * in with a device through ServiceRuns, opens the screen for a repair, waits for it to load and
 * taps one of the two answers. The out-of-warranty test follows Next to the address search and
 * reads the device back from the backend. The under-warranty test checks that Next stays hidden.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import standin.backend.DeviceEndpoints;

/**
 * The device's warranty status and bills before a repair: answering that the device is
 * out of warranty stores that on the server and goes on to the address; answering that it is under
 * warranty asks for a bill first (no Next without one).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UploadInvoiceTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void outOfWarrantyAnswerIsStoredAndTheAddressComesNext() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, true);
        Activity screen = host.show(UploadInvoiceActivity.newIntentWithServiceCategory(host.app, product, "Repair", 10, false));
        host.settle(1000);

        // tvNo answers the warranty question with no, and Next is expected at once because no bill
        // is needed.
        AppHost.tap(screen.findViewById(R.id.tvNo));
        host.settle(300);
        View next = screen.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        AppHost.tap(next);

        Intent address = host.awaitNextScreen(5000);
        assertNotNull("no next screen; toast " + AppHost.latestToast(), address);
        assertEquals(SearchAreaActivity.class.getName(), address.getComponent().getClassName());
        // The answer is stored on the device record, keyed by the consumer product id, not on a
        // request.
        assertFalse(DeviceEndpoints.of(host.backend).devices.get(product.getConsumerProductID())
                .get("IsUnderWarranty").getAsBoolean());
    }

    @Test
    public void underWarrantyAnswerNeedsABill() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        Activity screen = host.show(UploadInvoiceActivity.newIntentWithServiceCategory(host.app, product, "Repair", 10, false));
        host.settle(1000);

        AppHost.tap(screen.findViewById(R.id.tvYes));
        host.settle(300);

        // Next stays gone until a bill is attached, and none is attached in this test.
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
        // A null from a short wait means no screen followed the yes answer.
        assertEquals(null, host.awaitNextScreen(300));
    }
}
