package alrelio.android.consumer.user.profile.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;

/** A new user completes the profile after the log-in; the server keeps name and e-mail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditProfileTest {

    @Rule public final AppHost host = new AppHost();

    /** Signs a new number in: the app opens this screen with the consumer the server created. */
    private Activity editProfileOfNewUser(String mobileNo) {
        // A number unknown to the backend creates a consumer, and the app then opens this screen
        // for it.
        Intent next = host.signIn(mobileNo);
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        return host.show(next);
    }

    private static void fill(Activity screen, String name, String email) {
        ((TextView) screen.findViewById(R.id.etNameProfile)).setText(name);
        ((TextView) screen.findViewById(R.id.etEmailProfile)).setText(email);
        // Update both validates the fields and sends them, so nothing needs tapping after fill.
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
    }

    @Test
    public void newUserSavesNameAndEmailOnTheServerAndGoesHome() {
        Activity screen = editProfileOfNewUser("9876500015");
        fill(screen, "Asha Rao", "asha.rao@example.com");

        Intent home = host.awaitNextScreen(15_000);
        assertNotNull("nothing opened after saving; backend saw " + host.backend.calls(), home);
        assertEquals("alrelio.android.consumer.home.HomeActivity", home.getComponent().getClassName());
        // The update request names the consumer, and the server's record for that ID is checked
        // next.
        int consumerId = host.backend.last("consumer/update").integer("consumerID");
        JsonObject stored = host.backend.consumers.get(consumerId);
        assertEquals("Asha Rao", stored.get("name").getAsString());
        assertEquals("asha.rao@example.com", stored.get("emailID").getAsString());
        // The mobile number from sign-in is kept along with the new name and e-mail.
        assertEquals("9876500015", stored.get("mobileNo").getAsString());
    }

    @Test
    public void invalidEmailShowsItsErrorAndNothingIsSent() {
        Activity screen = editProfileOfNewUser("9876500016");
        fill(screen, "Asha Rao", "asha.rao@example");
        host.settle(300);

        assertEquals(screen.getString(R.string.email_notValid), AppHost.latestToast());
        // The address fails the app's check, so no update is ever sent.
        assertFalse(host.backend.saw("consumer/update"));
        // The user stays on this screen.
        assertTrue(host.awaitNextScreen(500) == null);
    }
}
