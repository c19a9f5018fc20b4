/*
 * Exercises plan selection for a claim against the backend. Each test sells a claim plan through
 * ServiceEndpoints, turns the JSON into a ProductDetails with Gson, and opens the selection screen
 * with that one plan through choosePlan(). The eligibility answer then decides whether a coverage
 * screen or the server's reason sheet follows. Later screens are not launched by themselves: the
 * test takes each started intent from awaitNextScreen() and shows it itself. That is why intents
 * are inspected for their extras before, or instead of, being shown.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import standin.backend.ServiceEndpoints;

/**
 * A claim is started on a plan the consumer holds: the server's eligibility answer lists
 * the plan's coverages, the consumer picks one, and the claim form (after its instructions) comes
 * next; a plan the server does not know for the consumer gets the server's reason instead.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClaimPlanSelectionTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Shows the selection screen with one plan and taps the plan's row only when the screen has
     * not asked for eligibility by itself. The backend's call log is the signal: if
     * Claim/checkClaimEligibility was already seen after 1000 ms, the screen went ahead alone.
     * When the list also offers repair, the claim row reads "Claim under" plus the plan name, so
     * that label is tapped; otherwise the bare plan name is.
     */
    private Activity choosePlan(ConsumerProduct product, ProductDetails plan) {
        ArrayList<ProductDetails> plans = new ArrayList<>();
        plans.add(plan);
        Activity screen = host.show(ClaimPlanSelectionActivity.createIntent(host.app, product, plans, "Claim", false));
        host.settle(1000);
        if (!host.backend.saw("Claim/checkClaimEligibility")) {
            // The list also offers normal repair: the consumer taps the plan.
            RecyclerView list = screen.findViewById(R.id.rvSelectPlan);
            ServiceRuns.tapRow(host, list, list.getChildCount() > 0 && ServiceRuns.texts(screen).contains("Claim under")
                    ? "Claim under " + plan.getPlanName() : plan.getPlanName());
        }
        return screen;
    }

    @Test
    public void coverageChosenLeadsToTheClaimForm() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ProductDetails plan = new Gson().fromJson(ServiceEndpoints.of(host.backend)
                .sellClaimPlan(ServiceRuns.consumerId(host), product.getConsumerProductID()), ProductDetails.class);

        choosePlan(product, plan);
        Intent coverageIntent = host.awaitNextScreen(5000);
        assertNotNull("no coverage screen", coverageIntent);
        assertEquals(CoverageSelectionActivity.class.getName(), coverageIntent.getComponent().getClassName());
        ArrayList<SoldPlanCoverageDetails> coverages = coverageIntent.getParcelableArrayListExtra("soldPlanCoverageDetails");
        // The sold plan has two coverages, and both are passed to the coverage screen in the
        // intent.
        assertEquals(2, coverages.size());

        Activity coverageScreen = host.show(coverageIntent);
        // The trailing asterisk is part of the row's displayed text; the chosen coverage's name is
        // checked later without it.
        ServiceRuns.tapRow(host, coverageScreen.findViewById(R.id.rvSelectPlan), "Accidental damage*");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no coverage sheet; screen shows " + ServiceRuns.texts(coverageScreen), sheet);
        assertEquals("Claim for accidental damage", ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        AppHost.tap(sheet.findViewById(R.id.btnDone));

        Intent instructions = host.awaitNextScreen(5000);
        assertNotNull("no next screen after the coverage", instructions);
        assertEquals(InstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        // The instructions screen is never shown; the claim form it would open next travels in its
        // nextIntent extra and is checked from there.
        Intent claimForm = instructions.getParcelableExtra("nextIntent");
        assertEquals(ClaimRaiseActivity.class.getName(), claimForm.getComponent().getClassName());
        SoldPlanCoverageDetails chosen = claimForm.getParcelableExtra("soldPlanCoverageDetails");
        assertEquals("Accidental damage", chosen.getPlanCoverageDisplayName());
    }

    @Test
    public void planNotHeldShowsTheServersReason() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ProductDetails plan = new Gson().fromJson(ServiceEndpoints.of(host.backend)
                .sellClaimPlan(ServiceRuns.consumerId(host), product.getConsumerProductID()), ProductDetails.class);
        // Adding 500 moves the id away from the plan just sold, so the eligibility check is asked
        // about an id sellClaimPlan did not give this consumer.
        plan.setSoldPlanID(plan.getSoldPlanID() + 500);

        Activity screen = choosePlan(product, plan);
        // The extra settle lets the eligibility answer arrive and the sheet appear.
        host.settle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no sheet; screen shows " + ServiceRuns.texts(screen), sheet);
        assertEquals("This plan does not cover your device",
                ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        // A short wait that returns null shows that no next screen was started after the refusal.
        assertTrue(host.awaitNextScreen(300) == null);
    }

    @Test
    public void planWithoutInstructionsGoesStraightToTheClaimForm() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        com.google.gson.JsonObject sold = ServiceEndpoints.of(host.backend)
                .sellClaimPlan(ServiceRuns.consumerId(host), product.getConsumerProductID());
        // Without claimIntro the plan has no instructions, so the claim form starts directly after
        // the coverage.
        sold.remove("claimIntro");
        ProductDetails plan = new Gson().fromJson(sold, ProductDetails.class);

        choosePlan(product, plan);
        Activity coverageScreen = host.show(host.awaitNextScreen(5000));
        ServiceRuns.tapRow(host, coverageScreen.findViewById(R.id.rvSelectPlan), "Accidental damage*");
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));

        Intent claimForm = host.awaitNextScreen(5000);
        assertNotNull("no claim form after the coverage", claimForm);
        assertEquals(ClaimRaiseActivity.class.getName(), claimForm.getComponent().getClassName());
    }
}
