/*
 * Drives the beyond-economic-repair screen in Robolectric. ServiceRuns sets up a signed-in
 * consumer and an earlier request, and the screen is shown for that request. The test taps an
 * option row, then taps Yes in the confirm dialog, and finally reads the request back from the
 * backend. The settle calls after showing and after confirming let the screen's server calls
 * finish before anything is checked.
 */
package alrelio.android.consumer.service.ber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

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

/**
 * A device found beyond economic repair: the server's options are listed, the consumer
 * picks one and confirms it, and the choice is stored on the request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BERTest {

    /**
     * The rule gives each test its own app, backend and screen helpers.
     */
    @Rule public final AppHost host = new AppHost();

    @Test
    public void chosenOptionIsStoredOnTheRequest() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // The same 14 goes to the request and to the screen's intent, so both sides agree on it.
        int requestId = ServiceRuns.requestRaisedEarlier(host, product, 14);
        Activity screen = host.show(BERActivity.createIntent(host.app, requestId, 14, "BER identified", product));
        host.settle(1500);

        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvBEROptions), "Return the device unrepaired");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirm dialog; screen shows " + ServiceRuns.texts(screen), confirm);
        AppHost.tap(confirm.findViewById(R.id.btnYes));
        host.settle(1500);

        // The row's label and the stored value differ: tapping "Return the device unrepaired" must
        // store "BER cancel". The check is therefore made on the server's copy, not on the screen
        // text.
        assertEquals("BER cancel", ServiceRuns.stored(host, requestId).get("BERDecision").getAsString());
        // The screen must also close itself with RESULT_OK so its caller can react.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
