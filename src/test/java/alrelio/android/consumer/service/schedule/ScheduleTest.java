/*
 * Exercises ScheduleActivity and the issue screens end to end against the backend in the AppHost
 * rule. schedule opens the activity as the service modes do, and slotAndIssue walks the slot and
 * issue steps. Both are public and static so the address and pickup-instruction tests can reuse
 * them with their own host. The tests then confirm, catch the next screen the activity asks for
 * through awaitNextScreen, and check what the backend recorded. The steps must run in the order
 * shown, because each tap works only after the step before it has settled and put its views on
 * screen.
 */
package alrelio.android.consumer.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import standin.backend.ServiceEndpoints;

/**
 * A carry-in repair is scheduled as ServiceLocationsFragment hands it to
 * ScheduleActivity: a slot from the server is picked, then the issue, the request is confirmed
 * and raised on the server, and the raised-request screen opens; a raised request gets more
 * issues, and a slot it waits for is moved.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScheduleTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * ScheduleActivity for the device in a mode, as the service modes start it: the request (the
     * consumer's and the device's ids, with the fields in {@code request}) and their extras (more of
     * them in {@code more}).
     */
    public static Activity schedule(AppHost host, ConsumerProduct product, String mode, JsonObject request, Bundle more) {
        // The ids are written into the caller's JsonObject, so the caller's object changes. Any
        // field it set under another name is kept, and these five names are overwritten.
        request.addProperty("ConsumerID", ServiceRuns.consumerId(host));
        request.addProperty("ConsumerProductID", product.getConsumerProductID());
        request.addProperty("ProductID", product.getProductID());
        request.addProperty("BrandID", product.getBrandID());
        request.addProperty("ProductSubCategoryID", product.getProductSubCategoryID());
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        // Gson parses the JSON into ConsumerServiceRequest, so only fields that class maps reach
        // the activity.
        extras.putParcelable("ConsumerServiceRequest", new Gson().fromJson(request, ConsumerServiceRequest.class));
        extras.putString("ServiceModeType", mode);
        extras.putString("ServiceCategory", "repair");
        extras.putBoolean("isPushed", true);
        // more is merged last, so any key it shares with the fixed extras above replaces that
        // extra; AddressTest uses this to add its address flags.
        extras.putAll(more);
        Activity screen = host.show(new Intent(host.app, ScheduleActivity.class).putExtras(extras));
        // Settling for 1500 ms lets the first step load before the caller taps.
        host.settle(1500);
        return screen;
    }

    /**
     * The slot step (the first day the server offers is preselected; the morning slot is tapped),
     * then the issue step.
     */
    public static void slotAndIssue(AppHost host, Activity screen) {
        // The slot text must match a row exactly as the list shows it. This morning slot reaches
        // the backend as ScheduledFromTime 10:00:00, which the carry-in test checks.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvSlotSelect), "10:00 AM - 01:00 PM");
        View schedule = screen.findViewById(R.id.btnSchedule);
        // Asserting visibility first makes a missing slot fail here, with the screen's texts,
        // rather than at a later step.
        assertEquals("schedule button; screen shows " + ServiceRuns.texts(screen), View.VISIBLE, schedule.getVisibility());
        AppHost.tap(schedule);
        host.settle(1500);

        RecyclerView issues = screen.findViewById(R.id.rvIssues);
        assertNotNull("no issues step; screen shows " + ServiceRuns.texts(screen), issues);
        ServiceRuns.tapRow(host, issues, "Battery drains fast");
        // The issue in the user's own words: the step's row for it opens the writing screen.
        AppHost.tap(screen.findViewById(R.id.rlWriteIssue));
        // The write-issue screen is only caught as an intent and never shown. The issues step
        // therefore stays on screen, and btnAddIssues below can still be tapped.
        Intent write = host.awaitNextScreen(2_000);
        assertEquals(WriteIssueActivity.class.getName(), write.getComponent().getClassName());
        AppHost.tap(screen.findViewById(R.id.btnAddIssues));
        host.settle(1500);
    }

    @Test
    public void carryInRequestIsScheduledAndRaised() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // The service type and partner fields are given as the caller would put them; only the
        // type id is checked again in the raised request.
        JsonObject r = new JsonObject();
        r.addProperty("ServiceTypeID", 2);
        r.addProperty("PartnerServiceLocationID", 41);
        r.addProperty("PartnerID", 8);
        Activity screen = schedule(host, product, "Carry in", r, new Bundle());
        slotAndIssue(host, screen);

        // Confirm.
        View confirm = screen.findViewById(R.id.btnConfirmRequest);
        assertNotNull("no confirm step; screen shows " + ServiceRuns.texts(screen), confirm);
        AppHost.tap(confirm);
        // awaitNextScreen waits up to 5000 ms for the activity to start another screen. A null
        // here means nothing was raised, and the message then lists the backend calls.
        Intent next = host.awaitNextScreen(5000);

        assertNotNull("nothing raised; backend saw " + host.backend.calls(), next);
        assertEquals(RaiseRequestResponseActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one request must exist on the backend, so the single value read next is the one
        // this test raised.
        assertEquals(1, ServiceEndpoints.of(host.backend).requests.size());
        JsonObject raised = ServiceEndpoints.of(host.backend).requests.values().iterator().next();
        assertEquals(2, raised.get("ServiceTypeID").getAsInt());
        assertEquals(product.getConsumerProductID(), raised.get("ConsumerProductID").getAsInt());
        assertTrue("issues: " + raised.get("Issues"), raised.get("Issues").toString().contains("Battery drains fast"));
        assertEquals("10:00:00", raised.get("ScheduledFromTime").getAsString());
        // The raised-request screen is shown from the caught intent to check that it displays the
        // ReferenceID the backend gave the request.
        Activity raisedScreen = host.show(next);
        host.settle(1000);
        String shown = ServiceRuns.texts(raisedScreen);
        assertTrue("shows " + shown, shown.contains(raised.get("ReferenceID").getAsString()));
        assertTrue("shows " + shown, shown.contains(raisedScreen.getString(R.string.request_raised)));
        // ivCross closes that screen, which must then be finishing.
        AppHost.tap(raisedScreen.findViewById(R.id.ivCross));
        host.settle(300);
        assertTrue(raisedScreen.isFinishing());
    }

    /** More issues for a raised request (RaiseRequestResponseFragment's openIssues): the issue picked is added to it, then it is tracked. */
    @Test
    public void issuesAreAddedToARaisedRequest() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        // The stored JSON is parsed into the model that IssuesActivity takes for a request that
        // already exists.
        ConsumerServiceRequest request = new Gson().fromJson(ServiceRuns.stored(host, requestId), ConsumerServiceRequest.class);
        Activity screen = host.show(IssuesActivity.newIntentWithServiceRequest(host.app, product, request, true));
        host.settle(1500);
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvIssues), "Not charging");
        AppHost.tap(screen.findViewById(R.id.btnAddIssues));
        // Adding issues to a raised request leads to TrackRequestActivity rather than a new
        // raised-request screen, and the stored Issues must then contain the one picked.
        Intent next = host.awaitNextScreen(5000);

        assertNotNull("nothing added; backend saw " + host.backend.calls(), next);
        assertEquals(TrackRequestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ServiceRuns.stored(host, requestId).get("Issues").toString().contains("Not charging"));
    }

    /**
     * The reschedule, as TrackDetailsActivity's openReschedule starts it: a request waiting for
     * its slot is moved to another slot, with the reason given.
     */
    @Test
    public void aScheduledRequestIsMovedToAnotherSlot() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        // The scheduled time is added to the stored request before it is parsed into the extra, so
        // the parcelled request already holds a slot; added later, the parcel would not have it.
        ServiceRuns.stored(host, requestId).addProperty("ScheduledDateTime", "2030-01-02T10:00:00.000+0000");
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putParcelable("ConsumerServiceRequest", new Gson().fromJson(ServiceRuns.stored(host, requestId), ConsumerServiceRequest.class));
        // Unlike schedule, this start passes no mode or category extras, only the reschedule flag
        // with the product and request.
        extras.putBoolean("isReschedulable", true);
        extras.putBoolean("isPushed", true);
        Activity screen = host.show(new Intent(host.app, ScheduleActivity.class).putExtras(extras));
        host.settle(1500);
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvSlotSelect), "02:00 PM - 06:00 PM");
        AppHost.tap(screen.findViewById(R.id.btnSchedule));
        host.settle(300);
        // Tapping schedule opens a dialog for the reason, and its text must come back as
        // RescheduleRemarks.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etInput)).setText("Away that morning");
        AppHost.tap(reason.findViewById(R.id.btnYes));
        host.settle(1500);

        JsonObject stored = ServiceRuns.stored(host, requestId);
        // The afternoon row "02:00 PM - 06:00 PM" must be stored as ScheduledFromTime 14:00:00,
        // the 24-hour form of its start time.
        assertEquals("backend saw " + host.backend.calls(), "Request rescheduled", stored.get("Status").getAsString());
        assertEquals("14:00:00", stored.get("ScheduledFromTime").getAsString());
        assertEquals("Away that morning", stored.get("RescheduleRemarks").getAsString());
    }
}
