/*
 * Drives the courier-details screen for a request raised earlier: the courier is picked from a
 * sheet, then an amount and a tracking number are entered and saved. The partner sheet is found as
 * the latest dialog. The amount cap and the note are checked before the tracking number is typed,
 * because Save only appears once that number is present. After Save the test reads the stored
 * request back by its id and expects the screen to finish with RESULT_OK.
 */
package alrelio.android.consumer.service.track.courierDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The consumer who sends the device by their own courier picks the courier from the
 * server's vendor list, types the tracking number and the amount paid (at most the server's
 * maximum), and the details are stored on the request. Without a tracking number there is no Save.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CourierDetailTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void courierDetailsAreSavedOnTheRequest() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // This id ties the screen to the record read back later with ServiceRuns.stored.
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        Activity screen = host.show(CourierDetailActivity.getStartIntent(host.app, product, requestId));
        host.settle(1500);

        AppHost.tap(screen.findViewById(R.id.tvCourierPartner));
        host.settle(300);
        // The sheet is not among the activity's own views, so it is fetched as the most recent
        // dialog; null means the tap opened none.
        Dialog partners = ShadowDialog.getLatestDialog();
        assertNotNull("no courier partner sheet; screen shows " + ServiceRuns.texts(screen), partners);
        ServiceRuns.tapRow(host, partners.findViewById(R.id.rvLogisticsPartners), "DTDC");
        // The chosen courier's name must appear in the same field whose tap opened the sheet.
        assertEquals("DTDC", ((TextView) screen.findViewById(R.id.tvCourierPartner)).getText().toString());

        EditText amount = screen.findViewById(R.id.etCourierAmount);
        amount.setText("450");
        View save = screen.findViewById(R.id.btnSave);
        // Only the amount is filled at this point, so Save must be GONE, which is the
        // no-tracking-number rule.
        assertEquals("Save without a tracking number", View.GONE, save.getVisibility());
        // More than the server allows: capped, and the consumer is told the maximum.
        assertEquals("300", amount.getText().toString());
        TextView note = screen.findViewById(R.id.tvDescription);
        // The user scrolls the form to the note.
        note.requestRectangleOnScreen(new android.graphics.Rect(0, 0, note.getWidth(), note.getHeight()), true);
        host.settle(100);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the note lies outside the window", note.getGlobalVisibleRect(shown) && shown.height() == note.getHeight());
        assertTrue(note.getText().toString().contains("300"));

        ((EditText) screen.findViewById(R.id.etWaybillNumber)).setText("DT4471002");
        // Typing the tracking number alone must make Save visible, with the capped amount kept.
        assertEquals(View.VISIBLE, save.getVisibility());
        AppHost.tap(save);
        host.settle(1500);

        JsonObject request = ServiceRuns.stored(host, requestId);
        assertEquals("DT4471002", request.get("WayBillNumber").getAsString());
        // VendorID 12 belongs to the chosen row of the server's list, and the stored amount is the
        // capped 300, not the 450 typed.
        assertEquals(12, request.get("VendorID").getAsInt());
        assertEquals(300, request.get("CourierAmount").getAsInt());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
