/*
 * Exercises the full-address form opened for a plan purchase. An empty save is refused locally
 * with a toast, and a typed address whose pin code the backend rejects is refused with the
 * server's message. A corrected pin code saves the address and opens the common payment screen.
 * The state is chosen from a dialog's number picker rather than typed. A user is signed in and the
 * current product saved before the screen is shown, and every tap is followed by a settle so that
 * replies and UI updates land before the assertions.
 */
package alrelio.android.consumer.insurance.planPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.insurance.PlanScreens;
import alrelio.android.consumer.insurance.models.PlanGroup;
import app.config.PlanUtils;

/**
 * The purchase address form checks what is typed, the server checks the pin
 * code, and a saved address takes the purchase on to the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlanAddressTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        PlanScreens.noDeviceChosen();
    }

    /**
     * Sets the field's text directly, without key events; the id must name an EditText, or the
     * cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addressIsCheckedThenSavedAndThePlanGoesToPayment() throws Exception {
        host.signIn("9876543210");
        ArrayList<PlanGroup> offered = PlanScreens.offeredGroups(host);
        PlanGroup protect = PlanScreens.group(offered, 1);
        String bought = PlanScreens.daysAgo(60);
        PlanUtils.saveCurrentProduct(PlanScreens.device(bought));
        // What PlanPurchasePresenter opens when the plan's purchase config asks for the address.
        Activity screen = host.show(AddFullAddressDetailsActivity.createIntent(host.app, null, protect,
                protect.getPlanObject().get(0), PlanScreens.device(bought), "0", null, null, bought));
        host.settle(1_000);

        // With every field empty, saving stops at the first check, the address line, and its toast
        // is the one asserted.
        AppHost.tap(screen.findViewById(R.id.btnSaveAddress));
        host.settle(100);
        assertEquals("Please enter your address.", AppHost.latestToast());

        type(screen, R.id.etAddressLineOne, "12 MG Road");
        type(screen, R.id.etLandMarkAddLineTwo, "Near the metro");
        type(screen, R.id.etCity, "Bengaluru");
        type(screen, R.id.etZipCode, "056000");
        // Tapping the state field opens a dialog with a NumberPicker of state names, which is then
        // read as the latest dialog.
        AppHost.tap(screen.findViewById(R.id.etState));
        host.settle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no state sheet: " + AppHost.visibleTexts(screen), sheet);
        NumberPicker states = sheet.findViewById(R.id.pickerLocation);
        // NumberPicker values are positions, so the state is chosen by its index among the
        // displayed values.
        states.setValue(java.util.Arrays.asList(states.getDisplayedValues()).indexOf("Karnataka"));
        AppHost.tap(sheet.findViewById(R.id.btnNext));
        host.settle(100);
        // Taps the home button, the last field set before saving.
        AppHost.tap(screen.findViewById(R.id.homeButton));
        host.settle(100);
        AppHost.tap(screen.findViewById(R.id.btnSaveAddress));
        host.settle(1_500);
        // The backend rejects this pin code, and the toast starts with the app's pin code message;
        // the failure text lists every call the backend saw.
        assertTrue("backend saw " + host.backend.calls() + "; toast " + AppHost.latestToast(),
                String.valueOf(AppHost.latestToast()).startsWith("Please enter a valid pin code"));
        // Confirms that the refusal came from the server's validateZipcode call, carrying the
        // typed value with its leading zero kept.
        assertEquals("056000", host.backend.last("Billing/validateZipcode").string("Zipcode"));

        type(screen, R.id.etZipCode, "560001");
        AppHost.tap(screen.findViewById(R.id.btnSaveAddress));
        // With a valid pin code the address saves and the payment screen opens; awaitNextScreen
        // waits up to ten seconds and may give null, which the next assertion reports instead of
        // throwing.
        Intent payment = host.awaitNextScreen(10_000);
        assertEquals("toast " + AppHost.latestToast() + "; backend saw " + host.backend.calls(),
                "alrelio.android.consumer.payment.common.CommonPaymentActivity", payment == null ? null : payment.getComponent().getClassName());
        HashMap<?, ?> extras = (HashMap<?, ?>) payment.getSerializableExtra("hashmap_extra");
        // PaymentAmount is in hundredths of a rupee: 117882 is the 1,178.82 total, the 999 plan
        // plus 179.82 tax, as PlanPurchaseTest's review also shows.
        assertEquals("117882", String.valueOf(extras.get("PaymentAmount")));
        assertEquals("Karnataka", String.valueOf(extras.get("State")));
    }
}
