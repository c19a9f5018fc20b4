package alrelio.android.consumer.enrollmentplans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.insurance.PlanScreens;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import app.config.PlanUtils;

/** "My plans" lists the plans the server holds for the consumer, and the devices a plan covers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EnrollmentPlanTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runs before every test, ahead of the current product that activateSecure saves through
        // PlanUtils.saveCurrentProduct.
        PlanScreens.noDeviceChosen();
    }

    /** The user activates "Secure" with a code the server issued, on the device in hand. */
    private void activateSecure(String code) {
        // The device bought 40 days ago becomes the current product before the scan screen opens,
        // so the activation applies to it.
        PlanUtils.saveCurrentProduct(PlanScreens.device(PlanScreens.daysAgo(40)));
        Activity scan = host.show(ScanActivationCodeActivity.createIntent(host.app, "Activate a Plan"));
        ((EditText) scan.findViewById(R.id.etActivationCode)).setText(code);
        AppHost.tap(scan.findViewById(R.id.btnActivate));
        // awaitNextScreen waits up to 10 s and returns null when nothing opened; the error then
        // reports the latest toast and the backend calls so the cause is visible.
        Intent codeScreen = host.awaitNextScreen(10_000);
        if (codeScreen == null) {
            throw new AssertionError("the code opened nothing: " + AppHost.latestToast()
                    + "; backend saw " + host.backend.calls());
        }
        // The code is typed again on the second screen; no button is tapped here, and the
        // following wait lets that screen move on by itself.
        Activity activation = host.show(codeScreen);
        ((EditText) activation.findViewById(R.id.etPlanActivationCode)).setText(code);
        // The returned intent is not used; the wait only lets the activation finish before the
        // caller opens "My plans".
        host.awaitNextScreen(10_000);
    }

    @Test
    public void myPlansListsAPlanActivatedWithACode() {
        activateSecure("SECURE32");

        Activity plans = host.show(new Intent(host.app, EnrollmentPlanActivity.class));
        host.settle(1_500);
        // The plans come from getPurchasedPlans, and the test expects that request to carry
        // ConsumerID 0.
        assertEquals("backend saw " + host.backend.calls(), 0,
                (int) host.backend.last("ConsumerProduct/getPurchasedPlans").integer("ConsumerID"));
        List<String> texts = AppHost.visibleTexts(plans);
        assertTrue(texts.toString(), texts.contains("Secure"));

        // Tapped, the plan opens its details.
        PlanScreens.tapText(plans, "Secure");
        // Tapping the plan's title must start its details within 5 s; show then launches that
        // intent so the details can be read.
        Activity details = host.show(host.awaitNextScreen(5_000));
        host.settle(1_000);
        assertTrue(AppHost.visibleTexts(details).toString(), AppHost.visibleTexts(details).contains("Secure"));
    }

    /** A question of the plan, tapped once, shows its answer. */
    @Test
    public void aTappedQuestionOfThePlanShowsItsAnswer() {
        activateSecure("SECURE32");
        standin.backend.BackendStandIn.Handler purchased = host.backend.handler("ConsumerProduct/getPurchasedPlans");
        host.backend.on("ConsumerProduct/getPurchasedPlans", call -> {
            standin.backend.BackendStandIn.Reply reply = purchased.handle(call);
            com.google.gson.JsonObject faq = new com.google.gson.JsonObject();
            faq.addProperty("title", "Is a cracked screen covered?");
            faq.addProperty("body", "Yes, one screen repair a year.");
            com.google.gson.JsonArray faqs = new com.google.gson.JsonArray();
            faqs.add(faq);
            ((com.google.gson.JsonObject) reply.body.get("data")).getAsJsonArray("PlanArray").get(0).getAsJsonObject().add("FaqList", faqs);
            return reply;
        });

        Activity plans = host.show(new Intent(host.app, EnrollmentPlanActivity.class));
        host.settle(1_500);
        PlanScreens.tapText(plans, "Secure");
        Activity details = host.show(host.awaitNextScreen(5_000));
        host.settle(1_000);
        // The answer must be hidden before the tap, so the check after the tap proves that tapping
        // the question revealed it.
        assertTrue(AppHost.visibleTexts(details).toString(), !AppHost.visibleTexts(details).contains("Yes, one screen repair a year."));
        PlanScreens.tapText(details, "Is a cracked screen covered?");
        host.settle(100);
        assertTrue(AppHost.visibleTexts(details).toString(), AppHost.visibleTexts(details).contains("Yes, one screen repair a year."));
    }

    /** The plan's devices screen (My plans -> the plan -> its devices), as the tests of a plan's devices open it. */
    private Activity planDevices() {
        Activity plans = host.show(new Intent(host.app, EnrollmentPlanActivity.class));
        host.settle(1_500);
        PlanScreens.tapText(plans, "Secure");
        Intent details = host.awaitNextScreen(5_000);
        // Fails with the plan list's texts instead of handing a null intent to host.show.
        if (details == null) {
            throw new AssertionError("the plan opened nothing: " + AppHost.visibleTexts(plans));
        }
        Activity plan = host.show(details);
        host.settle(1_000);
        // The card with the number of devices covered opens them.
        AppHost.tap(plan.findViewById(R.id.cvTotalDevices));
        Activity devices = host.show(host.awaitNextScreen(5_000));
        host.settle(1_500);
        return devices;
    }

    /** Another of the user's devices is added to the plan from "add from my devices". */
    @Test
    public void anotherOfMyDevicesIsAddedToThePlan() {
        PlanScreens.storeDevice(host);
        activateSecure("SECURE31");
        // deepCopy keeps the edits off device 3001, so the second device differs from it only in
        // ID 3002 and the name "Nordia 7".
        com.google.gson.JsonObject second = standin.backend.DeviceEndpoints.of(host.backend).devices.get(3001).deepCopy();
        second.addProperty("ConsumerProductID", 3002);
        second.getAsJsonObject("product").addProperty("ProductName", "Nordia 7");
        standin.backend.DeviceEndpoints.of(host.backend).devices.put(3002, second);

        Activity devices = planDevices();
        addFromMyDevices(devices);
        PlanScreens.tapText(devices, "Nordia 7");
        host.settle(1_500);
        // Tapping "Nordia 7" in the sheet must post addDeviceToSubscription; a null last call
        // means no request went out.
        standin.backend.BackendStandIn.Call add = host.backend.last("ConsumerProduct/addDeviceToSubscription");
        if (add == null) {
            throw new AssertionError("nothing added; backend saw " + host.backend.calls());
        }
        // The request has to name the new device 3002 and plan group 7001, and afterwards the app
        // fetches device 3002's details.
        assertEquals(3002, (int) add.integer("ConsumerProductID"));
        assertEquals(7001, (int) add.integer("GroupSoldPlanID"));
        assertEquals(3002, (int) host.backend.last("ConsumerProduct/getConsumerProductDetails").integer("ConsumerProductID"));
    }

    /** "Add device", then "Add from my devices" in its sheet: the user's devices the plan can take. */
    private void addFromMyDevices(Activity devices) {
        // "Add device" opens a dialog; ShadowDialog.getLatestDialog returns the one shown most
        // recently, which is then searched for the option's text.
        AppHost.tap(devices.findViewById(R.id.btnAddDevice));
        host.settle(500);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView option = PlanScreens.findText(sheet.getWindow().getDecorView(), devices.getString(R.string.add_from_my_device));
        if (option == null) {
            throw new AssertionError("no option in " + PlanScreens.lastDialogTexts());
        }
        android.view.View target = option;
        // The label may not be clickable itself, so the loop climbs to its nearest clickable
        // ancestor, for example the row holding it, and stops at the root when the parent is no
        // longer a View.
        while (!target.isClickable() && target.getParent() instanceof android.view.View) {
            target = (android.view.View) target.getParent();
        }
        AppHost.tap(target);
        host.settle(1_500);
        // Choosing the option must request fetchConsumerProductsWithEligiblePlans, the list of the
        // user's devices the plan can take.
        assertTrue("backend saw " + host.backend.calls(), host.backend.last("ConsumerProduct/fetchConsumerProductsWithEligiblePlans") != null);
    }

    /** A plan from "My plans" lists the devices it covers (the one it was activated on). */
    @Test
    public void planDevicesListTheDeviceThePlanCovers() {
        PlanScreens.storeDevice(host);
        activateSecure("SECURE31");
        Activity devices = planDevices();
        List<String> texts = AppHost.visibleTexts(devices);
        // The count in parentheses is 1 because the plan covers only the device it was activated
        // on.
        assertTrue(texts + "; backend saw " + host.backend.calls(), texts.contains("Your device is protected(1)"));
        // The title reads on its toolbar (the app's own pairing: white on the toolbar colour).
        android.view.View bar = devices.findViewById(R.id.rlToolbar);
        // calculateContrast gives the luminance contrast ratio, and 4.5 is the usual minimum for
        // normal text; the cast assumes the toolbar's background is a plain ColorDrawable.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) bar.findViewById(R.id.tvTitle)).getCurrentTextColor(),
                ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor()) >= 4.5);
        assertTrue(texts.toString(), texts.contains("Pixel 8"));
        // The devices list is requested for the same plan group, 7001.
        assertEquals(7001, (int) host.backend.last("ConsumerProduct/getEnrolledDevices").integer("GroupSoldPlanID"));

        // No other device of the user's to add: "Add another device" opens the add-device flow.
        addFromMyDevices(devices);
        // With no other device to add, the sheet offers a new device by category, and the next
        // screen is compared by class name.
        AppHost.tap(devices.findViewById(R.id.btnAddNewDeviceFromCategory));
        Intent add = host.awaitNextScreen(5_000);
        assertEquals("alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity", PlanScreens.screen(add));
    }

    /** The back arrow of "add from my devices" goes back to the devices the plan covers. */
    @Test
    public void backFromMyDevicesReturnsToThePlansDevices() {
        PlanScreens.storeDevice(host);
        activateSecure("SECURE31");
        Activity devices = planDevices();
        addFromMyDevices(devices);
        // ivBack is looked up in the devices activity itself, so after going back the same
        // activity must show the covered device again.
        AppHost.tap(devices.findViewById(R.id.ivBack));
        host.settle(1_500);
        List<String> texts = AppHost.visibleTexts(devices);
        assertTrue(texts.toString(), texts.contains("Your device is protected(1)"));
    }
}
