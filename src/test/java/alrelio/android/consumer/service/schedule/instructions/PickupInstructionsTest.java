package alrelio.android.consumer.service.schedule.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
 * Job 54: the pickup instructions the service-modes answer carries (its configInstructions) are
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

    /** Taps the tick area of the instruction row showing the title. */
    private void tick(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tvInstructionTitle)).getText())) {
                AppHost.tap(row.findViewById(R.id.rlInstruction));
                host.settle(200);
                return;
            }
        }
        throw new AssertionError("no instruction " + title);
    }

    @Test
    public void instructionsAreAcceptedThenTheDisclaimerBeforeConfirming() {
        Bundle more = new Bundle();
        more.putParcelable("PickUpInstructions", new Gson().fromJson(CONFIG_INSTRUCTIONS, PickupInstructions.class));
        Activity screen = AddressTest.pickupAt(host, "560001", more);
        AddressTest.saveAndConfirm(host, screen);
        ScheduleTest.slotAndIssue(host, screen);

        RecyclerView list = screen.findViewById(R.id.rvPickupInstructions);
        assertNotNull("no instructions step; screen shows " + ServiceRuns.texts(screen), list);
        String shown = ServiceRuns.texts(screen);
        assertTrue("shows " + shown, shown.contains("Back up your data") && shown.contains("Remove the SIM card"));
        TextView save = screen.findViewById(R.id.btnSavePickupInstructions);
        assertTrue(save.isEnabled());

        // Unticking one instruction holds the request back; ticking it again lets it go on.
        tick(list, "Remove the SIM card");
        assertFalse(save.isEnabled());
        tick(list, "Remove the SIM card");
        assertTrue(save.isEnabled());

        save.performClick();
        host.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Alrelio is not responsible for data lost during the repair",
                ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        sheet.findViewById(R.id.btnDone).performClick();
        host.settle(1500);
        assertNotNull("no confirm step; screen shows " + ServiceRuns.texts(screen), screen.findViewById(R.id.btnConfirmRequest));

        // The pickup is raised on the server.
        AppHost.tap(screen.findViewById(R.id.btnConfirmRequest));
        Intent next = host.awaitNextScreen(5000);
        assertNotNull("nothing raised; backend saw " + host.backend.calls(), next);
        assertEquals(RaiseRequestResponseActivity.class.getName(), next.getComponent().getClassName());
        JsonObject raised = ServiceEndpoints.of(host.backend).requests.values().iterator().next();
        assertEquals(1, raised.get("ServiceTypeID").getAsInt());
        assertEquals("12 MG Road", raised.get("Address").getAsString());
    }
}
