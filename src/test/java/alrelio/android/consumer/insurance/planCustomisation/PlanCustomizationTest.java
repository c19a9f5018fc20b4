/*
 * Checks that the plan customisation screen asks the server's question, keeps Update disabled
 * until an answer is picked, shows the price that answer sets, and after Update shows the chosen
 * cover for review. The screen is opened directly with the intent PlanCustomizationActivity
 * builds. Each tap is followed by host.settle, so that backend replies and UI updates land before
 * the next assertion. The last check reads the country ID sent with the payment-parameters
 * request.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.insurance.PlanScreens;
import alrelio.android.consumer.insurance.models.PlanGroup;

/**
 * A custom plan is built from the server's questions; the chosen answer sets the
 * price and the review shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlanCustomizationTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runs before each test through PlanScreens.noDeviceChosen, so that every test begins from
        // the same chosen-device state.
        PlanScreens.noDeviceChosen();
    }

    @Test
    public void answeringTheQuestionPricesThePlanAndShowsItForReview() throws Exception {
        PlanGroup custom = PlanScreens.group(PlanScreens.offeredGroups(host), 2);
        // The device's purchase date, 60 days before today, is passed to the screen inside the
        // device it is given.
        String bought = PlanScreens.daysAgo(60);
        Activity screen = host.show(PlanCustomizationActivity.createIntent(host.app, custom, custom.getPlanObject().get(0),
                PlanScreens.device(bought), "Buy a Plan", null));
        // Lets the screen load its questions from the backend; the assertion's message prints
        // every visible text if the question is missing.
        host.settle(1_000);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("1. What should the plan cover?"));
        // Update stays disabled while no answer is chosen.
        assertFalse(screen.findViewById(R.id.btnUpdate).isEnabled());

        PlanScreens.tapText(screen, "Screen and liquid damage");
        host.settle(300);
        // Choosing the answer prices the plan, shown with the rupee sign and two decimals.
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("₹899.00"));
        assertTrue(screen.findViewById(R.id.btnUpdate).isEnabled());

        // Update moves on to the review; the longer settle covers the backend calls it makes,
        // including the payment-parameters request checked last.
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        host.settle(1_500);
        texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Cover") && texts.contains("Screen and liquid damage"));
        assertEquals(105, (int) host.backend.last("Billing/getRequiredPaymentParams").integer("CountryID"));
    }
}
