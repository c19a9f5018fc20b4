/*
 * Opens InstructionsActivity through both of its factory methods with a two-step list and checks
 * what OK does in each case. Opened with a title, OK finishes the overlay with RESULT_OK. Opened
 * with a next intent, OK starts that intent and finishes. An empty list makes the overlay finish
 * as soon as it is shown.
 */
package alrelio.android.consumer.common.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.faqs.FAQActivity;

/**
 * The instructions overlay, opened as the service screens open it (with a title, returning
 * a result) and as the claim flow opens it (with the next screen to go to).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InstructionsTest {

    @Rule public final AppHost host = new AppHost();

    private static ArrayList<Instruction> dropOff() {
        ArrayList<Instruction> steps = new ArrayList<>();
        // Each step's visible text is its second argument, which the first test's visible-text
        // check relies on.
        steps.add(new Instruction("", "Back up your data"));
        steps.add(new Instruction("", "Remove the SIM card"));
        return steps;
    }

    @Test
    public void okWithATitleReturnsToTheCaller() {
        Activity overlay = host.show(InstructionsActivity.newIntentWithTitle(host.app, dropOff(), "Before you drop off"));
        List<String> shown = AppHost.visibleTexts(overlay);
        // containsAll ignores order and any other texts, so the title and both steps only have to
        // be visible somewhere on the overlay.
        assertTrue(shown.toString(), shown.containsAll(List.of("Before you drop off", "Back up your data", "Remove the SIM card")));

        AppHost.tap(overlay.findViewById(R.id.btnOk));
        host.settle(100);
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
    }

    @Test
    public void okGoesOnToTheNextScreen() {
        // Any intent would do as the next screen; an FAQ screen is used so its class name can be
        // checked once it has started.
        Intent next = FAQActivity.createIntent(host.app, "FAQTopic", null, null, true, "Claim");
        Activity overlay = host.show(InstructionsActivity.newIntentWithNext(host.app, dropOff(), next));

        // The next intent travels as the "nextIntent" parcelable extra.
        assertNotNull(overlay.getIntent().getParcelableExtra("nextIntent"));
        AppHost.tap(overlay.findViewById(R.id.btnOk));
        Intent started = host.awaitNextScreen(2_000);
        assertNotNull("nothing started; finishing=" + overlay.isFinishing() + " result=" + shadowOf(overlay).getResultCode(), started);
        assertEquals(FAQActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void withNoInstructionsTheOverlayCloses() {
        Activity overlay = host.show(InstructionsActivity.newIntentWithTitle(host.app, new ArrayList<>(), "Before you drop off"));
        // No tap is needed here: showing the overlay with an empty list is enough to finish it.
        assertTrue(overlay.isFinishing());
    }
}
