/*
 * Opens the track-details screen in three ways and checks cancelling and rescheduling. The first
 * two tests build the ConsumerServiceRequest by parsing the stored record with Gson, so the screen
 * gets the same fields the backend holds. Both then cancel through the dialog found as the latest
 * dialog, and the second passes null for the product. The third writes a scheduled time onto the
 * record and reaches the details through the tracking screen's pop-up menu instead of a built
 * intent, then expects the reschedule button to open ScheduleActivity.
 */
package alrelio.android.consumer.service.track.trackDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

/**
 * The request's details come from the server, and the consumer cancels it with a reason
 * (TrackRequestActivity's openTrackDetails() builds this intent). A cancel needs a reason. A
 * request waiting for its slot offers its reschedule.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrackDetailsTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void requestIsCancelledWithItsReason() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        // Parsing the backend's own record keeps the request in the intent identical to the stored
        // one, so the later status read refers to the same request.
        ConsumerServiceRequest request = new com.google.gson.Gson().fromJson(ServiceRuns.stored(host, requestId), ConsumerServiceRequest.class);
        Activity screen = host.show(TrackDetailsActivity.createIntent(host.app, product, request, true, false, true, null));
        host.settle(1500);
        // The reference is "SR" followed by the request id: request 57 would show SR57.
        assertEquals("SR" + requestId, ((TextView) screen.findViewById(R.id.tvReferenceID)).getText().toString());

        AppHost.tap(screen.findViewById(R.id.btnCancel));
        host.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no cancel dialog", dialog);
        EditText reason = dialog.findViewById(R.id.etInput);
        // Typing and then clearing moves the field through a non-empty value back to empty, so the
        // check below sees Confirm turned off again rather than only its initial state.
        reason.setText("x");
        reason.setText("");
        // With an empty reason, Confirm must stay disabled.
        assertFalse("Confirm without a reason", dialog.findViewById(R.id.btnYes).isEnabled());
        reason.setText("Repaired it at a local shop");
        assertTrue(dialog.findViewById(R.id.btnYes).isEnabled());
        AppHost.tap(dialog.findViewById(R.id.btnYes));
        host.settle(1500);

        JsonObject stored = ServiceRuns.stored(host, requestId);
        assertEquals("Request cancelled", stored.get("Status").getAsString());
        assertEquals("Repaired it at a local shop", stored.get("CancelRemarks").getAsString());
        // The toast is compared with the app's own string resource, so a change of wording in
        // resources still matches.
        assertEquals(host.app.getString(R.string.service_cancelled_successfully), AppHost.latestToast());
    }

    /** Opened with the request alone (no product extra), the request is still cancelled with its reason. */
    @Test
    public void aRequestOpenedWithoutItsProductIsCancelled() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        ConsumerServiceRequest request = new com.google.gson.Gson().fromJson(ServiceRuns.stored(host, requestId), ConsumerServiceRequest.class);
        // The product argument is null, so the cancel must not depend on the product extra.
        Activity screen = host.show(TrackDetailsActivity.createIntent(host.app, null, request, true, false, true, null));
        host.settle(1500);

        AppHost.tap(screen.findViewById(R.id.btnCancel));
        host.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("Repaired it at a local shop");
        AppHost.tap(dialog.findViewById(R.id.btnYes));
        host.settle(1500);

        assertEquals("Request cancelled", ServiceRuns.stored(host, requestId).get("Status").getAsString());
    }

    /** A request waiting for its slot is reschedulable: its details, opened from tracking it, offer the reschedule. */
    @Test
    public void aScheduledRequestOffersItsReschedule() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        // A scheduled time written onto the stored record is what marks the request as waiting for
        // its slot when the tracking screen loads it.
        ServiceRuns.stored(host, requestId).addProperty("ScheduledDateTime", "2030-01-02T10:00:00.000+0000");
        // Tracking is opened by request id, so the details intent under test is the one the
        // tracking screen builds itself, not one built by the test.
        Activity track = host.show(TrackRequestActivity.newIntentByRequestId(host.app, requestId,
                product.getConsumerProductID(), "HomeFragment", 0, "Track a Request"));
        host.settle(2000);
        AppHost.tap(track.findViewById(R.id.ivPopUpMenu));
        // The pop-up menu is shown as a dialog, and its request-details entry starts the details
        // screen.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRequestDetails));
        Intent details = host.awaitNextScreen(2000);
        assertNotNull("no details opened; backend saw " + host.backend.calls(), details);

        Activity screen = host.show(details);
        host.settle(1500);
        // If the check fails, its message is the screen's list of texts.
        assertEquals(ServiceRuns.texts(screen), View.VISIBLE, screen.findViewById(R.id.btnReschedule).getVisibility());
        AppHost.tap(screen.findViewById(R.id.btnReschedule));
        Intent schedule = host.awaitNextScreen(2000);
        assertNotNull("no reschedule offered; screen shows " + ServiceRuns.texts(screen), schedule);
        assertEquals(ScheduleActivity.class.getName(), schedule.getComponent().getClassName());
    }
}
