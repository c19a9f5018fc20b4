package alrelio.android.consumer.user.loginOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.user.login.LoginActivity;

/** Verify the code: the code the server sent signs the user in; another code is refused. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtpTest {

    /**
     * Each test starts with an empty consumers map and outbox, which the size checks below rely
     * on.
     */
    @Rule public final AppHost host = new AppHost();

    @Test
    public void sentCodeSignsANewUserInAndOpensTheProfile() {
        Intent next = host.signIn("9876543210");

        assertEquals("alrelio.android.consumer.user.profile.general.EditProfileActivity",
                next.getComponent().getClassName());
        // IsNew defaults to false, so the check fails if the extra is missing.
        assertTrue(next.getBooleanExtra("IsNew", false));
        Consumer consumer = next.getParcelableExtra("Consumer");
        assertNotNull(consumer);
        assertEquals(1, host.backend.consumers.size());
        // Exactly one consumer exists at this point, so the first key is the ID the server
        // created.
        int created = host.backend.consumers.keySet().iterator().next();
        assertEquals(created, consumer.getConsumerID());
        assertEquals("9876543210", consumer.getMobileNo());
        // The app keeps the session the server opened, and its next calls carry it.
        String session = host.app.getSharedPreferences("alrelio_pref", 0).getString("AccessToken", null);
        // The stored AccessToken must match the authorization header on the latest consumer/fetch
        // call. A null session only passes if that call also carried no header.
        assertEquals(session, host.backend.last("consumer/fetch").header("authorization"));
    }

    @Test
    public void sentCodeSignsAnExistingUserInAndGoesHome() {
        JsonObject known = new JsonObject();
        // Registering a consumer with the same mobile number ahead of time is what makes the
        // sign-in take the existing-user path.
        known.addProperty("consumerID", 77);
        known.addProperty("name", "Ravi");
        known.addProperty("emailID", "ravi@example.com");
        known.addProperty("mobileNo", "9876543210");
        // Stored under key 77, which matches its consumerID field.
        host.backend.consumers.put(77, known);

        Intent next = host.signIn("9876543210");

        assertEquals("alrelio.android.consumer.home.HomeActivity", next.getComponent().getClassName());
        // Still one consumer, so signing in an existing number did not create a second.
        assertEquals(1, host.backend.consumers.size());
        assertEquals(77, host.app.getSharedPreferences("alrelio_pref", 0).getInt("ConsumerID", 0));
        assertEquals("Ravi", host.app.getSharedPreferences("alrelio_pref", 0).getString("ConsumerName", null));
    }

    /** The OTP screen as log-in opens it for the number (a code sent to it). */
    private Activity otpScreenFor(String number) {
        host.launch();
        // Waits out the start before the login screen opens, as the login tests do.
        host.awaitNextScreen(30_000);
        Activity login = host.show(new Intent(host.app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.etEmailID)).setText(number);
        AppHost.tap(login.findViewById(R.id.cbTnC));
        host.settle(100);
        AppHost.tap(login.findViewById(R.id.btnLogin));
        Intent otpScreen = host.awaitNextScreen(10_000);
        assertNotNull("no OTP screen; backend saw " + host.backend.calls(), otpScreen);
        return host.show(otpScreen);
    }

    @Test
    public void codeIsResentOnlyAfterTheCountdown() {
        Activity otp = otpScreenFor("9876543210");
        // Tapped straight after the screen opens, while the countdown is still running.
        AppHost.tap(otp.findViewById(R.id.btnSendSMS));
        host.settle(200);
        // Still only the first code, so the tap during the countdown sent nothing.
        assertEquals("resent during the countdown", 1, host.backend.outbox().size());

        // Robolectric's main looper clock moves only when told, so this runs everything posted
        // within the next 31 seconds, including the countdown's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(otp.findViewById(R.id.btnSendSMS).isShown());
        AppHost.tap(otp.findViewById(R.id.btnSendSMS));
        // Leaves time for the resend call and its toast.
        host.settle(1_000);

        assertEquals(host.backend.outbox().toString(), 2, host.backend.outbox().size());
        // The second entry is the resent code, addressed to the same number.
        assertTrue(host.backend.outbox().get(1).contains("[sms] to +91 9876543210 : "));
        assertEquals(otp.getString(R.string.wait_for_sms), AppHost.latestToast());
    }

    @Test
    public void wrongCodeIsRefusedAndNobodySignsIn() {
        Activity otp = otpScreenFor("9876543210");

        // Keeps the six digits after " : " in the first message. If the pattern does not match,
        // the whole message is left unchanged.
        String sent = host.backend.outbox().get(0).replaceAll(".* : (\\d{6}) .*", "$1");
        // Guarantees a code that differs from the sent one. For example, if the server sent
        // 123456, the wrong code becomes 654321.
        String wrong = sent.equals("123456") ? "654321" : "123456";
        // One digit goes into each of the six fields in order. No button is tapped afterwards, so
        // filling the fields is what sends the code, as the recorded call checked below shows.
        int[] fields = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4, R.id.etOTP5, R.id.etOTP6};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) otp.findViewById(fields[i])).setText(String.valueOf(wrong.charAt(i)));
        }

        // Three seconds without a next screen means the wrong code did not lead anywhere.
        assertNull("a wrong code went on", host.awaitNextScreen(3_000));
        // The request carried the six digits exactly as typed.
        assertEquals(wrong, host.backend.last("consumer/verifyOTPAndCreateConsumer").string("OTP"));
        assertEquals("Incorrect OTP, please try again", AppHost.latestToast());
        // No consumer was created for the refused code.
        assertTrue(host.backend.consumers.isEmpty());
    }
}
