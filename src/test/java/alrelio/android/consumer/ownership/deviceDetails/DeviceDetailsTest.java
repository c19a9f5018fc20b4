/*
 * Tests the device details screen against the backend's device endpoints. setUp signs a user in
 * and adds one device for that consumer. open turns the stored JSON into a ConsumerProduct, shows
 * the screen as My Devices does, and runs frames so that layout and tab paging finish. The tests
 * act through the screen or its tabs, then check the backend's recorded calls and its stored
 * devices, documents and uploads, which the tests also seed directly. A tab's content shows only
 * after frames has run the looper clock, which is why tab calls it.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeTest;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/**
 * A device's details screen (DeviceDetailsActivity) and its tabs: delete the device,
 * edit its details, its bills, its service and plan history. The signed-in user has a device the
 * server stored; the screen opens as My Devices opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceDetailsTest {

    @Rule public final AppHost host = new AppHost();
    /**
     * The backend's device endpoints; the tests seed and read its devices, documents and uploads
     * directly.
     */
    private DeviceEndpoints devices;
    /**
     * The stored device's JSON; the update test reads TagName from it afterwards, so the backend
     * changes this same object.
     */
    private JsonObject device;

    @Before
    public void setUp() throws Exception {
        host.signIn("9876543210");
        devices = DeviceEndpoints.of(host.backend);
        // The only consumer after sign-in, taken as the first key.
        int consumerId = host.backend.consumers.keySet().iterator().next();
        // The tag Work phone is what the details tab shows in its first field.
        device = devices.addDeviceFor(consumerId, 55, "Work phone");
    }

    private Activity open() {
        // Gson maps the stored JSON to the model that the screen's intent carries, so the screen
        // sees what the server holds.
        ConsumerProduct product = new Gson().fromJson(device, ConsumerProduct.class);
        Activity screen = host.show(DeviceDetailsActivity.createScreenIntent(host.app, product, "My Devices", "My Devices"));
        host.settle(1_000);
        frames();
        return screen;
    }

    /** Lets the main looper's clock run on, so that the frames (layout, page scrolls) due are drawn. */
    private void frames() {
        for (int i = 0; i < 5; i++) {
            // idleFor moves the main looper's clock on 200 ms and runs whatever became due; five
            // rounds run a second of frames, plus settle time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            host.settle(100);
        }
    }

    /** Taps the tab with the given title, as a user does; the title shows whole, on one line. */
    private void tab(Activity screen, int title) {
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tlProductDetails);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Matches on the string resource's text, so a tab is found by its label, not its
            // position.
            if (screen.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                for (int c = 0; c < tabs.getTabAt(i).view.getChildCount(); c++) {
                    if (tabs.getTabAt(i).view.getChildAt(c) instanceof android.widget.TextView) {
                        android.text.Layout label = ((android.widget.TextView) tabs.getTabAt(i).view.getChildAt(c)).getLayout();
                        // A cut title shows as more than one line or as an ellipsis; the layout
                        // exists only once frames have run.
                        assertTrue("tab title cut", label.getLineCount() == 1 && label.getEllipsisCount(0) == 0);
                    }
                }
                AppHost.tap(tabs.getTabAt(i).view);
                frames();
                return;
            }
        }
        // Reached only when no tab has that title.
        throw new AssertionError("no tab " + screen.getString(title) + " in " + AppHost.visibleTexts(screen));
    }

    /**
     * Depth-first search: returns the first EditText under the view, or null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Delete device, confirmed, deletes the device on the server and closes the screen. */
    @Test
    public void deleteConfirmedRemovesTheDeviceOnTheServer() {
        Activity screen = open();
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("device not shown: " + texts, texts.contains("Pixelon"));

        AppHost.tap(screen.findViewById(R.id.tvDeleteDevice));
        host.settle(300);
        // The confirmation is the latest dialog shown, and btnYes confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.btnYes));
        host.settle(1_500);

        BackendStandIn.Call delete = host.backend.last("ConsumerProduct/deleteConsumerProduct");
        assertNotNull("no delete sent", delete);
        assertEquals(device.get("ConsumerProductID").getAsInt(), (int) delete.integer("ConsumerProductID"));
        // The backend removed the device from its stored list, which leaves the list empty.
        assertTrue("still stored: " + devices.devices, devices.devices.isEmpty());
        assertTrue("screen still open", screen.isFinishing());
    }

    /** A delete the server refuses (the device is already gone there) shows the error and keeps the screen. */
    @Test
    public void deleteRefusedByTheServerShowsTheErrorAndStays() {
        Activity screen = open();
        // Clearing the backend's devices after the screen opened makes the delete name a device
        // the server no longer has, so the server refuses it.
        devices.devices.clear();
        AppHost.tap(screen.findViewById(R.id.tvDeleteDevice));
        host.settle(300);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        host.settle(1_500);

        assertNotNull(host.backend.last("ConsumerProduct/deleteConsumerProduct"));
        // The refusal shows the generic error string.
        assertEquals(screen.getString(R.string.something_went_wrong), AppHost.latestToast());
        assertFalse("screen closed after a refused delete", screen.isFinishing());
    }

    /** The details tab saves an edited tag on the server. */
    @Test
    public void editedTagIsSavedOnTheServer() {
        Activity screen = open();
        tab(screen, R.string.device_details_tab);
        ViewGroup fields = screen.findViewById(R.id.llDeviceFields);
        assertNotNull("no device details tab", fields);
        // The tag is the first EditText in the fields list.
        EditText tag = firstEditText(fields);
        assertEquals("Work phone", tag.getText().toString());
        tag.setText("Travel phone");
        AppHost.tap(screen.findViewById(R.id.btnSaveDetails));
        host.settle(1_500);

        BackendStandIn.Call update = host.backend.last("ConsumerProduct/updateConsumerProduct");
        assertNotNull("no update sent; backend saw " + host.backend.calls(), update);
        // Read from the device JSON the backend holds, which the update changed in place.
        assertEquals("Travel phone", device.get("TagName").getAsString());
    }

    /** The bills tab lists the bills the server holds for the device. */
    @Test
    public void billsTabListsTheDevicesBills() {
        JsonObject bill = new JsonObject();
        bill.addProperty("ConsumerProductID", device.get("ConsumerProductID").getAsInt());
        bill.addProperty("ConsumerProductDocumentID", 9001);
        // FilePath points at the backend's doc service, and the document is typed as an invoice.
        bill.addProperty("FilePath", host.backend.baseUrl() + "doc-service/files/bill-1.jpg");
        bill.addProperty("Type", "DeviceInvoice");
        JsonArray bills = new JsonArray();
        bills.add(bill);
        // Bills are stored by consumer product ID before the screen opens, so the tab's request
        // finds them.
        devices.documents.put(device.get("ConsumerProductID").getAsInt(), bills);

        Activity screen = open();
        tab(screen, R.string.bills_tab);
        BackendStandIn.Call retrieve = host.backend.last("ConsumerProductDocument/retrieveAlveRia");
        assertNotNull("bills not asked for; backend saw " + host.backend.calls(), retrieve);
        assertEquals(device.get("ConsumerProductID").getAsInt(), (int) retrieve.integer("ConsumerProductID"));
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rvBills);
        assertNotNull(grid);
        // At least one item is needed; the grid also holds an add tile, as the upload test shows
        // by counting two after one bill.
        assertTrue("bill not listed", grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 1);
    }

    /**
     * A photo taken from the bills tab's add tile is uploaded to the doc service and
     * added to the device's bills on the server, which the tab then lists.
     */
    @Test
    public void billAddedFromTheTabIsStoredOnTheServer() {
        Activity screen = open();
        tab(screen, R.string.bills_tab);
        // Granting the picker permissions first makes the tap open the picker rather than a
        // permission request.
        shadowOf(host.app).grantPermissions(devicefeatures.AppConstants.IMAGE_PICKER_PERMISSIONS);
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rvBills);
        View add = grid.findViewById(R.id.rlAddDoc);
        assertNotNull("no add tile in " + AppHost.visibleTexts(screen), add);
        AppHost.tap(add);
        frames();
        android.content.Intent started = host.awaitNextScreen(2_000);
        assertNotNull("no picker opened", started);
        assertEquals("alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity", started.getComponent().getClassName());

        // The captured bitmap is set on the picker's static field before the result arrives; the
        // result intent itself carries nothing.
        alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity.capturedBitmap =
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new android.content.Intent());
        host.settle(2_000);
        frames();

        // Exactly one upload, keyed by its file path, which must match the stored bill's FilePath.
        assertEquals("nothing uploaded; backend saw " + host.backend.calls(), 1, devices.uploads.size());
        JsonArray stored = devices.documents.get(device.get("ConsumerProductID").getAsInt());
        assertNotNull("no bill stored; backend saw " + host.backend.calls(), stored);
        assertEquals(devices.uploads.keySet().iterator().next(),
                stored.get(0).getAsJsonObject().get("FilePath").getAsString());
        // Two items: the new bill and the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** The services tab shows the device's plan history from the server, its row's texts whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void servicesTabShowsThePlanHistory() {
        // Native graphics give real text measurement, so the width checks below are meaningful.
        JsonObject plan = new JsonObject();
        plan.addProperty("PlanID", 11);
        plan.addProperty("PlanName", "Screen Protect");
        plan.addProperty("PlanDisplayName", "Screen Protect");
        plan.addProperty("CreatedDate", "2026-11-02T10:00:00.000Z");
        plan.addProperty("DateOfPurchase", "2026-11-02T10:00:00.000+0000");
        plan.addProperty("Status", 1);
        JsonArray history = new JsonArray();
        history.add(plan);
        // The plan history is carried on the device JSON itself and added before open.
        device.add("PlanHistory", history);
        // A plan activated for the device since is listed too.
        JsonObject code = new JsonObject();
        code.addProperty("ActivationCode", "SECURE31");
        JsonArray codes = new JsonArray();
        codes.add(code);
        JsonObject activation = new JsonObject();
        activation.add("ConsumerProductID", device.get("ConsumerProductID"));
        activation.add("ActivationCodes", codes);
        // Activates a code for the device through the backend's own endpoint, which the history
        // then lists as Secure.
        HomeTest.post(host, "ConsumerProduct/verifyAndUpdateSoldPlan", activation);

        Activity screen = open();
        assertNotNull(host.backend.last("ConsumerProduct/getPurchaseHistory"));
        List<String> texts = AppHost.visibleTexts(screen);
        // Screen Protect is matched in the joined text, since it may sit inside a longer label.
        assertTrue("plan history not shown: " + texts, texts.toString().contains("Screen Protect") && texts.contains("Secure"));
        assertFalse(screen.findViewById(R.id.tvNoHistory).isShown());
        // The row's name, date and status show whole: each fits the width of its view.
        for (int id : new int[] {R.id.tvServiceHistoryTitle, R.id.tvServiceHistoryDate, R.id.tvServiceHistoryStatus}) {
            android.widget.TextView text = screen.findViewById(R.id.rvServiceHistory).findViewById(id);
            // Measures the whole text with the view's paint; a result wider than the view means
            // the text is cut.
            assertTrue(text.getText() + " cut", text.getPaint().measureText(text.getText().toString()) <= text.getWidth());
        }
    }

    /** The services tab lists each request raised on the device, the cancelled one too. */
    @Test
    public void servicesTabListsEachRequestOfTheDevice() {
        JsonObject request = new JsonObject();
        request.add("ConsumerProductID", device.get("ConsumerProductID"));
        request.addProperty("ServiceTypeID", 2);
        // The first request stays raised; the second is cancelled by the ID its response returned.
        HomeTest.post(host, "ConsumerServicerequest/carryInRequest", request);
        JsonObject cancel = new JsonObject();
        cancel.add("ConsumerServiceRequestID", HomeTest.post(host, "ConsumerServicerequest/carryInRequest", request)
                .getAsJsonObject().get("ConsumerServiceRequestID"));
        HomeTest.post(host, "ConsumerServicerequest/cancelRequest", cancel);

        Activity screen = open();
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("requests not listed: " + texts, texts.contains("Service history") && texts.contains("Request raised")
                && texts.contains("Request cancelled"));
        // The device's actions below the history scroll into the window.
        android.view.View actions = screen.findViewById(R.id.rvServiceActions);
        // Asks the parents to scroll the actions list into view at once, then settles so its rows
        // bind.
        actions.requestRectangleOnScreen(new android.graphics.Rect(0, 0, actions.getWidth(), actions.getHeight()), true);
        host.settle(500);
        assertTrue(AppHost.visibleTexts(screen).contains("Maintenance"));
    }
}
