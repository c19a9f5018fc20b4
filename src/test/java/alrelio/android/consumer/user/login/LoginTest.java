package alrelio.android.consumer.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import standin.backend.BackendStandIn;

/** Log in: the number typed on LoginActivity gets a code sent and the OTP screen next. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    @Rule public final AppHost host = new AppHost();

    /** The login screen after the start (appConfig and legal configs loaded), number typed, terms accepted. */
    private Activity loginWith(String number) {
        host.launch();
        // Waiting on the screen that follows the start lets the start's calls finish before the
        // login screen is shown. The returned intent is not needed here.
        host.awaitNextScreen(30_000);
        Activity login = host.show(new Intent(host.app, LoginActivity.class));
        assertNotNull("no legal configs asked", host.backend.last("Consumer/getApplicationLegalConfigs"));
        // The config leaves the login type open: one field takes an e-mail address or a number.
        ((TextView) login.findViewById(R.id.etEmailID)).setText(number);
        // Continue depends on both a valid number and the ticked terms box, so every test ticks
        // the box before checking the button.
        AppHost.tap(login.findViewById(R.id.cbTnC));
        // Lets the handlers posted by the tap run before the button's state is read.
        host.settle(100);
        return login;
    }

    @Test
    public void mobileNumberGetsCodeAndOtpScreen() {
        Activity login = loginWith("9876543210");
        // The text_otp_global string must not be on screen yet, because no code has been requested
        // at this point.
        assertFalse("a code is said to be sent before any was", AppHost.visibleTexts(login).contains(login.getString(R.string.text_otp_global)));
        assertTrue("Continue stays off; screen shows " + AppHost.visibleTexts(login),
                login.findViewById(R.id.btnLogin).isEnabled());
        AppHost.tap(login.findViewById(R.id.btnLogin));

        // Returns null if no screen is started within the 10 seconds. The message then lists every
        // call the backend saw, to show where the flow stopped.
        Intent next = host.awaitNextScreen(10_000);
        assertNotNull("no next screen; backend saw " + host.backend.calls(), next);
        assertEquals("alrelio.android.consumer.user.loginOTP.OTPActivity", next.getComponent().getClassName());
        BackendStandIn.Call otp = host.backend.last("Consumer/requestOTP");
        assertEquals(BackendStandIn.CONSUMER_SERVICE, otp.service);
        assertEquals("9876543210", otp.string("mobileNo"));
        assertEquals("+91", otp.string("phoneCode"));
        // The first outbox entry is the message for the one code requested. It holds the country
        // code and the number the app sent, followed by " : " and the code.
        assertTrue(host.backend.outbox().toString(), host.backend.outbox().get(0).contains("to +91 9876543210 : "));
    }

    @Test
    public void refusedCodeRequestShowsTheServersMessageAndStays() {
        host.backend.on("Consumer/requestOTP", call -> BackendStandIn.Reply.fail("Too many attempts, try again later"));
        Activity login = loginWith("9876543210");
        AppHost.tap(login.findViewById(R.id.btnLogin));

        // No next screen within 2 seconds means the app stayed on the login screen after the
        // refusal.
        assertNull(host.awaitNextScreen(2_000));
        assertEquals("Too many attempts, try again later", AppHost.latestToast());
    }

    @Test
    public void tooShortNumberKeepsContinueOffAndSendsNothing() {
        Activity login = loginWith("98765");
        // A 5-digit number is too short, so Continue stays disabled even with the terms accepted.
        assertFalse("Continue is on for a 5-digit number", login.findViewById(R.id.btnLogin).isEnabled());
        ((TextView) login.findViewById(R.id.etEmailID)).setText("9876543210");
        assertTrue("Continue stays off for a valid number", login.findViewById(R.id.btnLogin).isEnabled());
        // Only typing happened in this test, with no tap, so the backend must have no requestOTP
        // call on record.
        assertNull(host.backend.last("Consumer/requestOTP"));
    }
}
