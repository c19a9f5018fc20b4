package alrelio.android.consumer.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;

/**
 * Sign-in from a partner app: the access token the partner app left with the app (its
 * "ssoAccessToken" preference) names the partner account; the app signs its consumer in and goes home.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsoTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // This account carries an OpenID, which the second test's account lacks. That difference
        // is what separates the linked and unlinked paths.
        JsonObject partner = new JsonObject();
        partner.addProperty("OpenID", "partner-open-7");
        partner.addProperty("ExternalUserID", "P-7");
        partner.addProperty("mobile", "9830000007");
        host.backend.partnerAccounts.put("partner-token-7", partner);
    }

    private void partnerHandsOver(String token) {
        // commit writes synchronously, so the activity started next reads the token already
        // stored.
        host.app.getSharedPreferences("alrelio_pref", 0).edit().putString("ssoAccessToken", token).commit();
    }

    @Test
    public void partnerTokenSignsItsConsumerInAndGoesHome() {
        partnerHandsOver("partner-token-7");
        // The activity reads the token when it opens, so partnerHandsOver has to come first.
        host.show(new Intent(host.app, SSOAlrelioAuthorizeActivity.class));

        Intent next = host.awaitNextScreen(10_000);
        assertNotNull("went nowhere; backend saw " + host.backend.calls(), next);
        assertEquals("alrelio.android.consumer.home.HomeActivity", next.getComponent().getClassName());
        // The token the app read from its preferences is sent as ExternalAccessToken.
        assertEquals("partner-token-7", host.backend.last("Consumer/getTokenFromCookie").string("ExternalAccessToken"));
        int consumerId = host.backend.partnerAccounts.get("partner-token-7").get("consumerID").getAsInt();
        assertEquals("9830000007", host.backend.consumers.get(consumerId).get("mobileNo").getAsString());
        // Defaults to 0 if no ConsumerID was stored, so a missing sign-in fails the comparison.
        assertEquals(consumerId, host.app.getSharedPreferences("alrelio_pref", 0).getInt("ConsumerID", 0));
    }

    @Test
    public void unlinkedPartnerAccountAsksForTermsThenGoesToLogin() {
        // Has no OpenID, unlike the account in setUp.
        JsonObject unlinked = new JsonObject();
        unlinked.addProperty("ExternalUserID", "P-8");
        unlinked.addProperty("mobile", "9830000008");
        host.backend.partnerAccounts.put("partner-token-8", unlinked);
        partnerHandsOver("partner-token-8");
        Activity screen = host.show(new Intent(host.app, SSOAlrelioAuthorizeActivity.class));
        // Gives the token lookup time to return and fill in the screen before it is inspected.
        host.settle(500);

        assertEquals("9830000008", ((TextView) screen.findViewById(R.id.sso_authorize_email)).getText().toString());
        // Sign-in stays disabled until the terms box is ticked.
        assertFalse(screen.findViewById(R.id.btnSignIn).isEnabled());
        AppHost.tap(screen.findViewById(R.id.cbTnC));
        host.settle(100);
        assertTrue(screen.findViewById(R.id.btnSignIn).isEnabled());
        AppHost.tap(screen.findViewById(R.id.btnSignIn));

        Intent next = host.awaitNextScreen(5_000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The unlinked path goes to login without ever exchanging the token.
        assertNull(host.backend.last("Consumer/getTokenFromCookie"));
    }

    @Test
    public void unknownPartnerTokenShowsTheServersError() {
        partnerHandsOver("expired-token");
        host.show(new Intent(host.app, SSOAlrelioAuthorizeActivity.class));
        host.settle(1_000);

        // The toast shows the server's own error text for an unknown token.
        assertEquals("Invalid or expired partner token", AppHost.latestToast());
        assertNull(host.backend.last("Consumer/getTokenFromCookie"));
        // A short wait is enough here, because any next screen would already have started during
        // the earlier 1-second settle.
        assertNull(host.awaitNextScreen(500));
    }
}
