/*
 * Follows a pickup past the slot and issue steps into the pickup-instructions step and on to
 * raising it. The instructions reach ScheduleActivity as a parsed PickupInstructions extra passed
 * in through AddressTest.pickupAt. The steps then run in the flow's order: address, slot and
 * issue, instructions, disclaimer sheet, confirm. tick finds an instruction row by its title,
 * swiping the list with touch events while the row is off screen, and taps its tick area. The test
 * checks that the save button is enabled only while every instruction is ticked.
 */
package alrelio.android.consumer.service.schedule.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.ScheduleTest;
import alrelio.android.consumer.service.schedule.address.AddressTest;
import standin.backend.ServiceEndpoints;

/**
 * The pickup instructions the service-modes answer carries (its configInstructions) are
 * shown after the issue step of a pickup; all must stay ticked, and the disclaimer is agreed to
 * before the confirm step; the pickup is then raised.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PickupInstructionsTest {

    /** configInstructions as the service-modes answer carries them. */
    private static final String CONFIG_INSTRUCTIONS = "{\"Instructions\":[{\"Title\":\"Back up your data\","
            + "\"Description\":\"Your device may be reset during the repair\"},{\"Title\":\"Remove the SIM card\","
            + "\"Description\":\"Keep your SIM and memory card with you\"}],"
            + "\"PickupInstructionsDisclaimer\":\"Alrelio is not responsible for data lost during the repair\"}";

    @Rule public final AppHost host = new AppHost();

    /**
     * Taps the tick area of the instruction row showing the title, first swiping the list up
     * (a finger dragged over half its height) until that row is on the screen.
     */
    private void tick(RecyclerView list, String title) {
        // There are at most ten passes. Each pass first scans the rows the list has laid out,
        // which are the ones on screen, and swipes once if the title is not among them.
        for (int swipes = 0; swipes < 10; swipes++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View row = list.getChildAt(i);
                // contentEquals compares the title with the row's CharSequence directly, so styled
                // text still matches.
                if (title.contentEquals(((TextView) row.findViewById(R.id.tvInstructionTitle)).getText())) {
                    // The tap goes to rlInstruction, the row's tick area, and 200 ms lets the tick
                    // and the save button update.
                    AppHost.tap(row.findViewById(R.id.rlInstruction));
                    host.settle(200);
                    return;
                }
            }
            // Swipe points are window coordinates: x is the middle of the list, and the finger
            // moves from three quarters to one quarter of its height. For a list at y 100 with
            // height 800, from is 700 and to is 300.
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            float from = at[1] + list.getHeight() * 0.75f;
            float to = at[1] + list.getHeight() * 0.25f;
            long t = android.os.SystemClock.uptimeMillis();
            // The events go to the root view, so they travel down to the list as a real touch
            // would.
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            // Ten MOVE events 30 ms apart each cover a tenth of the way, 40 px per step in the
            // example above. UP then lands on the end point at t+330, so the list sees a drag
            // rather than a tap.
            for (int step = 1; step <= 10; step++) {
                list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE,
                        x, from + (to - from) * step / 10, 0));
            }
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, to, 0));
            host.settle(200);
        }
        // If the title is never found after ten swipes, the test fails instead of tapping another
        // row.
        throw new AssertionError("no instruction " + title);
    }

    @Test
    public void instructionsAreAcceptedThenTheDisclaimerBeforeConfirming() {
        Bundle more = new Bundle();
        // The instructions travel as the PickUpInstructions extra, merged in through pickupAt's
        // more bundle.
        more.putParcelable("PickUpInstructions", new Gson().fromJson(CONFIG_INSTRUCTIONS, PickupInstructions.class));
        Activity screen = AddressTest.pickupAt(host, "560001", more);
        // The helpers must run in this order, because slots show only after the address is saved
        // and the instructions come only after the issue step.
        AddressTest.saveAndConfirm(host, screen);
        ScheduleTest.slotAndIssue(host, screen);

        RecyclerView list = screen.findViewById(R.id.rvPickupInstructions);
        assertNotNull("no instructions step; screen shows " + ServiceRuns.texts(screen), list);
        // The first instruction shows; tick swipes the list on to the next, as the user reads on.
        String shown = ServiceRuns.texts(screen);
        assertTrue("shows " + shown, shown.contains("Back up your data"));
        TextView save = screen.findViewById(R.id.btnSavePickupInstructions);
        // Every instruction starts ticked, so saving is allowed before any tap.
        assertTrue(save.isEnabled());

        // Unticking one instruction holds the request back; ticking it again lets it go on.
        tick(list, "Remove the SIM card");
        assertFalse(save.isEnabled());
        tick(list, "Remove the SIM card");
        assertTrue(save.isEnabled());

        AppHost.tap(save);
        host.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Saving shows the disclaimer in a bottom sheet, and btnDone agrees to it and leads on to
        // the confirm step.
        assertEquals("Alrelio is not responsible for data lost during the repair",
                ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        AppHost.tap(sheet.findViewById(R.id.btnDone));
        host.settle(1500);
        assertNotNull("no confirm step; screen shows " + ServiceRuns.texts(screen), screen.findViewById(R.id.btnConfirmRequest));

        // The pickup is raised on the server.
        AppHost.tap(screen.findViewById(R.id.btnConfirmRequest));
        Intent next = host.awaitNextScreen(5000);
        assertNotNull("nothing raised; backend saw " + host.backend.calls(), next);
        assertEquals(RaiseRequestResponseActivity.class.getName(), next.getComponent().getClassName());
        // This backend holds only the pickup just raised. It must carry type 1 and the street line
        // set in pickupAt.
        JsonObject raised = ServiceEndpoints.of(host.backend).requests.values().iterator().next();
        assertEquals(1, raised.get("ServiceTypeID").getAsInt());
        assertEquals("12 MG Road", raised.get("Address").getAsString());
    }
}
