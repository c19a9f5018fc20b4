package alrelio.android.consumer.user.existingUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import standin.backend.BackendStandIn;

/**
 * Several accounts: an e-mail address two accounts share is verified, the user picks one of
 * them by its number, gets that account's code, and is signed in to it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExistingConsumersTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Every account gets the same e-mail address, so two calls build the case the chooser screen
     * handles. The id is both the map key and the consumerID, and the name follows it: 12 gives
     * Sam 12.
     */
    private void account(int id, String mobileNo) {
        JsonObject c = new JsonObject();
        c.addProperty("consumerID", id);
        c.addProperty("name", "Sam " + id);
        c.addProperty("emailID", "sam@example.com");
        c.addProperty("mobileNo", mobileNo);
        host.backend.consumers.put(id, c);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pickedAccountGetsItsOwnCodeAndSignsIn() {
        // Account 12 is the second of two, so a flow that took the first account would send the
        // code to 9811111111 and fail the checks below.
        account(11, "9811111111");
        account(12, "9822222222");

        Intent chooser = host.signIn("sam@example.com");
        assertEquals(ShowExistingConsumersActivity.class.getName(), chooser.getComponent().getClassName());
        Activity screen = host.show(chooser);

        RecyclerView list = screen.findViewById(R.id.rvExistingConsumers);
        View row = null;
        // Only rows the RecyclerView has laid out are its children. The last row whose
        // phone-or-e-mail text matches is the one kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_existing_consumer_tv_phone_email);
            if ("9822222222".contentEquals(text.getText())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the account's number is not listed; screen shows " + AppHost.visibleTexts(screen), row);
        AppHost.tap(row);
        // The selection made by the tap has to settle before Confirm is checked as enabled.
        host.settle(100);
        assertTrue(screen.findViewById(R.id.btnConfirm).isEnabled());
        AppHost.tap(screen.findViewById(R.id.btnConfirm));

        Intent otpScreen = host.awaitNextScreen(10_000);
        assertNotNull("no OTP screen; backend saw " + host.backend.calls(), otpScreen);
        assertEquals("CR12", host.backend.last("Consumer/requestOTP").string("customerReferenceID"));
        Activity otp = host.show(otpScreen);
        // The newest outbox message holds the code. The regex keeps the six digits between " : "
        // and the next space, so "to +91 9822222222 : 123456 ..." gives 123456.
        String sent = host.backend.outbox().get(host.backend.outbox().size() - 1);
        assertTrue(sent, sent.contains("to +91 9822222222 : "));
        String code = sent.replaceAll(".* : (\\d{6}) .*", "$1");
        // Each field gets one digit. No button is tapped afterwards, so filling the sixth field
        // alone must lead on to the next screen.
        int[] fields = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4, R.id.etOTP5, R.id.etOTP6};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) otp.findViewById(fields[i])).setText(String.valueOf(code.charAt(i)));
        }

        Intent home = host.awaitNextScreen(10_000);
        assertNotNull("no screen after the code; backend saw " + host.backend.calls(), home);
        assertEquals("alrelio.android.consumer.home.HomeActivity", home.getComponent().getClassName());
        BackendStandIn.Call fetch = host.backend.last("consumer/fetch");
        assertEquals(Integer.valueOf(12), fetch.integer("consumerID"));
        // 0 is the default when no ConsumerID is stored, so reading 12 shows that the app kept
        // account 12.
        assertEquals(12, host.app.getSharedPreferences("alrelio_pref", 0).getInt("ConsumerID", 0));
    }

    @Test
    public void noneOfTheListedAccountsMakesANewOne() {
        account(11, "9811111111");
        account(12, "9822222222");
        Activity screen = host.show(host.signIn("sam@example.com"));

        RecyclerView list = screen.findViewById(R.id.rvExistingConsumers);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_existing_consumer_tv_phone_email);
            // The can't-find row has no number of its own, so it is matched by the text of its
            // string resource.
            if (screen.getString(R.string.cant_find_mob_num).contentEquals(text.getText())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("no can't-find row; screen shows " + AppHost.visibleTexts(screen), row);
        AppHost.tap(row);
        host.settle(100);
        AppHost.tap(screen.findViewById(R.id.btnConfirm));

        Intent next = host.awaitNextScreen(10_000);
        assertNotNull("went nowhere; backend saw " + host.backend.calls(), next);
        assertEquals("alrelio.android.consumer.user.profile.general.EditProfileActivity", next.getComponent().getClassName());
        assertEquals("sam@example.com", host.backend.last("consumer/verifyTokenAndCreateConsumer").string("emailID"));
        // The count is the two seeded accounts plus the one that verifyTokenAndCreateConsumer
        // added.
        assertEquals(3, host.backend.consumers.size());
    }
}
