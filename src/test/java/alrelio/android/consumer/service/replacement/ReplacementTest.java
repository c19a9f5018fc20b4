/*
 * Drives the replacement screen through both of its outcomes against the backend held by the
 * AppHost rule. offeredReplacements signs a consumer in with an earlier request and writes two
 * offered devices onto that stored request. It then builds the matching track answer and opens
 * ReplacementActivity on it. Each test taps a row and reads back what the backend now holds for
 * the same request. The requestId field joins the two halves, so every test must call
 * offeredReplacements before it reads the stored request.
 */
package alrelio.android.consumer.service.replacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.data.models.ReplacementOptionValue;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;

/**
 * A replacement is offered on a request: the consumer picks one of the devices offered,
 * confirms it, and the choice is stored on the request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReplacementTest {

    /**
     * JUnit builds a new test instance for each test method, and so a new AppHost, for every test
     * here.
     */
    @Rule public final AppHost host = new AppHost();

    /**
     * Builds one offered option with a fixed brand. Option is the code the screen stores as the
     * choice, as the first test checks with R2. OptionLabel and ProductName both carry the product
     * text, which is the text tapRow later looks for.
     */
    private static JsonObject option(String option, String product, String storage) {
        JsonObject values = new JsonObject();
        values.addProperty("BrandName", "Pixelon");
        values.addProperty("ProductName", product);
        values.addProperty("Storage", storage);
        JsonObject o = new JsonObject();
        o.addProperty("Option", option);
        o.addProperty("OptionLabel", product);
        o.add("OptionValues", values);
        return o;
    }

    /**
     * Set by offeredReplacements and meaningful only after it has run.
     */
    private int requestId;

    /** ReplacementActivity as TrackRequestActivity opens it for a request with two devices offered. */
    private Activity offeredReplacements() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        requestId = ServiceRuns.requestRaisedEarlier(host, product, 14);
        JsonArray offered = new JsonArray();
        offered.add(option("R1", "Pixelon 8", "128 GB"));
        offered.add(option("R2", "Pixelon 8 Pro", "256 GB"));
        // The offered options and the coverage id go onto the stored request, so the backend's
        // copy lists the same two devices as the track answer built below.
        JsonObject request = ServiceRuns.stored(host, requestId);
        request.add("replacementOption", offered);
        request.addProperty("PlanCoverageID", 610);

        // The track answer as TrackRequestActivity holds it, with the reimbursement entry it adds.
        JsonObject track = new JsonObject();
        // The product goes through Gson into a JsonObject so the request id can be added to it
        // before the whole answer is parsed into TrackRequestResponse.
        JsonObject trackedProduct = new Gson().toJsonTree(product).getAsJsonObject();
        trackedProduct.addProperty("ConsumerServiceRequestID", requestId);
        track.add("ConsumerProduct", trackedProduct);
        track.addProperty("PlanCoverageID", 610);
        track.add("replacementOption", offered);
        TrackRequestResponse response = new Gson().fromJson(track, TrackRequestResponse.class);
        // The list parsed from the answer gets the reimbursement entry appended and is also passed
        // on its own, so the rows are R1, R2 and then the reimbursement.
        ArrayList<ReplacementOptionResponse> options = response.getReplacementOption();
        ReplacementOptionResponse reimbursement = new ReplacementOptionResponse();
        ReplacementOptionValue value = new ReplacementOptionValue();
        // Only the brand name is set, to the string resource the reimbursement test taps by text;
        // this entry has no Option code.
        value.setBrandName(host.app.getString(R.string.get_reimbursed_instead));
        reimbursement.setOptionValues(value);
        options.add(reimbursement);

        Activity screen = host.show(ReplacementActivity.createIntent(host.app, response, options));
        // Settling for 1000 ms lets the rows lay out before a test taps them.
        host.settle(1000);
        return screen;
    }

    @Test
    public void chosenReplacementIsStoredOnTheRequest() {
        Activity screen = offeredReplacements();
        // Tapping by the product text picks R2, the second offered option.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvChooseReplacementOption), "Pixelon 8 Pro");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirm sheet; screen shows " + ServiceRuns.texts(screen), confirm);
        // btnRight confirms in the sheet. The stored request must then hold R2's code and the
        // replacement status, and the screen must finish with RESULT_OK.
        AppHost.tap(confirm.findViewById(R.id.btnRight));
        host.settle(1500);

        assertEquals("R2", ServiceRuns.stored(host, requestId).get("SelectedReplacementOption").getAsString());
        assertEquals("Pending for replacement", ServiceRuns.stored(host, requestId).get("Status").getAsString());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The reimbursement: a payout mode from the server's list, then the payee; no name is refused. */
    @Test
    public void reimbursementIsRequestedWithThePayoutChosen() {
        Activity screen = offeredReplacements();
        // The reimbursement row is found by the same resource text that offeredReplacements set on
        // it.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvChooseReplacementOption),
                host.app.getString(R.string.get_reimbursed_instead));
        host.settle(1500);
        // The row shown as "Bank transfer" must be stored as the mode code BANK, as the assertion
        // further down expects.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvSelectPayoutMode), "Bank transfer");

        ((EditText) screen.findViewById(R.id.etEmailID)).setText("asha@example.com");
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        host.settle(500);
        assertEquals(host.app.getString(R.string.name_notValid), AppHost.latestToast());

        ((EditText) screen.findViewById(R.id.etName)).setText("Asha Rao");
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        host.settle(2000);

        JsonObject payout = ServiceRuns.stored(host, requestId).getAsJsonObject("Payout");
        assertNotNull("nothing stored; toast " + AppHost.latestToast(), payout);
        assertEquals("BANK", payout.get("CONSUMER_PAYOUT_MODE").getAsString());
        assertEquals("Asha Rao", payout.get("CONSUMER_LEGAL_NAME").getAsString());
        assertEquals("Pending for reimbursement", ServiceRuns.stored(host, requestId).get("Status").getAsString());
        assertTrue(screen.isFinishing());
    }
}
