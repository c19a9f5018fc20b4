package alrelio.android.consumer.warrantyregistration.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import standin.backend.BackendStandIn;

/**
 * First-boot warranty registration: the name and number typed are sent with the device's
 * data, a thank-you sheet follows, and its continue goes on to the splash.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WarrantyRegistrationTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void submittedRegistrationReachesServerThenSplash() {
        Activity form = host.show(new Intent(host.app, WarrantyRegistrationActivity.class));
        ((TextView) form.findViewById(R.id.etFancyName)).setText("Asha Rao");
        ((TextView) form.findViewById(R.id.etMobileNumber)).setText("9876501234");
        AppHost.tap(form.findViewById(R.id.btnNext));
        host.settle(1_000);

        // Takes the last call on that path; null means the form sent nothing, and the message then
        // lists what the backend did get.
        BackendStandIn.Call boot = host.backend.last("ConsumerProduct/captureBootData");
        assertNotNull("nothing sent; backend saw " + host.backend.calls(), boot);
        assertEquals("Asha Rao", boot.string("Name"));
        assertEquals("9876501234", boot.string("MobileNo"));
        // Only the presence of Model is checked, because its value comes from the device and not
        // from the form.
        assertTrue(boot.json().has("Model"));
        // Also checks the backend's parsed record, so the name was read on the server side and not
        // only put in the request.
        assertEquals("Asha Rao", host.backend.bootData.get(0).get("Name").getAsString());
        // Read with a default of false, so the assertion fails if the flag was never written.
        assertTrue(host.app.getSharedPreferences("alrelio_pref", 0).getBoolean("WarrantyRegisteredOnServer", false));

        // The most recent dialog is taken as the thank-you sheet; it must exist and be showing.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue("no thank-you sheet", thanks != null && thanks.isShowing());
        assertEquals(form.getString(R.string.thank_you_registration),
                ((TextView) thanks.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        AppHost.tap(thanks.findViewById(R.id.btnDone));

        Intent next = host.awaitNextScreen(5_000);
        assertNotNull("continue went nowhere", next);
        assertEquals("alrelio.android.consumer.splash.SplashActivity", next.getComponent().getClassName());
    }

    @Test
    public void refusedRegistrationIsRecordedAsNotOnServerAndStillGoesOn() {
        // Every captureBootData call now gets a failure reply, so the app takes its refusal path.
        host.backend.on("ConsumerProduct/captureBootData", call -> BackendStandIn.Reply.fail("Device already registered"));
        Activity form = host.show(new Intent(host.app, WarrantyRegistrationActivity.class));
        ((TextView) form.findViewById(R.id.etFancyName)).setText("Asha Rao");
        ((TextView) form.findViewById(R.id.etMobileNumber)).setText("9876501234");
        AppHost.tap(form.findViewById(R.id.btnNext));
        host.settle(1_000);

        assertNotNull(host.backend.last("ConsumerProduct/captureBootData"));
        // The default is true here, the opposite of the success test, so only a stored false
        // passes.
        assertFalse(host.app.getSharedPreferences("alrelio_pref", 0).getBoolean("WarrantyRegisteredOnServer", true));
        // A dialog is still shown after a refusal, and its done button leads on as before.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));
        Intent next = host.awaitNextScreen(5_000);
        assertNotNull("continue went nowhere", next);
        assertEquals("alrelio.android.consumer.splash.SplashActivity", next.getComponent().getClassName());
    }
}
