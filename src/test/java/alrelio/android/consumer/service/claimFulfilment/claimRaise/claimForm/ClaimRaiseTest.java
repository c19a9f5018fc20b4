/*
 * Raises a claim through the claim form against the backend. claimForm() sells a claim plan to the
 * signed-in consumer, rebuilds the plan and its first coverage from the backend's JSON with Gson,
 * and opens the form. pick() opens the dialog fragment behind a date or time row by its tag, sets
 * the time picker when the dialog has one, and presses its Next. Tests call claimForm() first and
 * pick the date before the time, then either submit or check the refusal.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import standin.backend.ServiceEndpoints;

/**
 * The claim form of a coverage: the server's damage types are offered; the date, time and
 * damage picked are raised as a claim on the server; a time later than now is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClaimRaiseTest {

    @Rule public final AppHost host = new AppHost();

    /** The claim form as ClaimRaisePresenter opens it for the plan's first coverage. */
    private FragmentActivity claimForm() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        ServiceEndpoints service = ServiceEndpoints.of(host.backend);
        JsonObject sold = service.sellClaimPlan(ServiceRuns.consumerId(host), product.getConsumerProductID());
        Gson gson = new Gson();
        ProductDetails plan = gson.fromJson(sold, ProductDetails.class);
        // The coverage is read from the backend's stored plan rather than from the sale answer. It
        // is also set on the plan, since the intent is given both the plan and the coverage.
        SoldPlanCoverageDetails coverage = gson.fromJson(service.claimPlans.get(plan.getSoldPlanID())
                .getAsJsonArray("coverages").get(0), SoldPlanCoverageDetails.class);
        plan.setSelectedSoldPlanCoverage(coverage);
        FragmentActivity screen = (FragmentActivity) host.show(
                ClaimRaiseActivity.createIntent(host.app, product, plan, "Claim", true, false, coverage));
        // 1500 ms lets the server's damage types load before any row is tapped.
        host.settle(1500);
        return screen;
    }

    /**
     * Opens the picker behind a row and confirms it. The dialog is looked up by its fragment tag,
     * so a wrong tag fails the assert here rather than causing a null view later. Only the time
     * picker has a tpDamageTime view, so hour and minute apply only there; for a date they are
     * ignored and whatever the picker shows is kept.
     */
    private void pick(FragmentActivity screen, int row, String tag, int hour, int minute) {
        AppHost.tap(screen.findViewById(row));
        host.settle(300);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag + " picker", picker);
        View view = picker.requireView();
        TimePicker time = view.findViewById(R.id.tpDamageTime);
        if (time != null) {
            time.setHour(hour);
            time.setMinute(minute);
        }
        AppHost.tap(view.findViewById(R.id.btnNext));
        host.settle(300);
    }

    @Test
    public void claimIsRaisedOnTheServer() {
        FragmentActivity screen = claimForm();
        // Both date and time stay at the picker's date and 00:00, which is never later than now,
        // so Next appears.
        pick(screen, R.id.rlDateOfDamage, "selectDate", 0, 0);
        pick(screen, R.id.rlTimeOfDamage, "selectTime", 0, 0);
        // This damage row is the one the backend stores as damageId 2, which is checked at the
        // end.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvDamages), "Back panel broken");

        View next = screen.findViewById(R.id.btnNext);
        assertEquals("Next hidden; screen shows " + ServiceRuns.texts(screen), View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        host.settle(300);
        // Next opens a confirm dialog, and its Done sends the claim.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));

        Intent result = host.awaitNextScreen(5000);
        assertNotNull("no next screen; toast " + AppHost.latestToast(), result);
        assertEquals(RaiseRequestResponseActivity.class.getName(), result.getComponent().getClassName());
        // The claim is found among all backend requests by its RequestType, so the test does not
        // depend on the request's key.
        JsonObject claim = ServiceEndpoints.of(host.backend).requests.values().stream()
                .filter(r -> "Claim".equals(r.get("RequestType").getAsString())).findFirst().orElse(null);
        assertNotNull("no claim on the server", claim);
        assertEquals("Claim initiated", claim.get("Status").getAsString());
        assertEquals(2, claim.getAsJsonObject("consumerServiceRequestDetails").get("damageId").getAsInt());
    }

    @Test
    public void timeLaterThanNowIsRefused() {
        FragmentActivity screen = claimForm();
        pick(screen, R.id.rlDateOfDamage, "selectDate", 0, 0);
        // 23:59 on the picked date is later than now at any time except the day's last minute, so
        // the form refuses it.
        pick(screen, R.id.rlTimeOfDamage, "selectTime", 23, 59);

        assertEquals(screen.getString(R.string.cant_choose_future_date_time), AppHost.latestToast());
        // The refusal both shows the toast and keeps Next hidden, so the claim cannot be sent.
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
    }
}
