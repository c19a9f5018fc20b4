/*
 * Robolectric tests for the plan activation screens. Each test launches its screen directly
 * through that screen's intent builder via host.show, then drives it with taps and typed text. The
 * host rule supplies the app, the HTTP backend the screens call, and helpers that wait for the
 * next started activity or toast. setUp resets the chosen device and loads the offered plan
 * groups, which every test narrows with PlanScreens.only or group. Assertions read either the next
 * Intent's target and extras or the last request body the backend recorded for an endpoint, so
 * each test checks what a screen sent, not only what it showed.
 */
package alrelio.android.consumer.insurance.planActivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.insurance.PlanScreens;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import app.config.PlanUtils;
import devicefeatures.AppConstants;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/**
 * Activating a plan: the intro, the purchase date, the IBAN, the activation code, the
 * activated screen and the review, each started with the intent its caller builds, against the
 * backend stand-in's plans (group 3 "Secure" needs a code the server issued, group 4 "Bank
 * Protect" the consumer's IBAN, group 6 "Invoice Protect" a picture of the device's invoice; all are
 * for devices bought in the last 365 days).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlanActivationTest {

    @Rule public final AppHost host = new AppHost();
    /**
     * Refilled for every test, since JUnit creates a new instance per test method.
     */
    private ArrayList<PlanGroup> offered;

    @Before
    public void setUp() throws Exception {
        offered = PlanScreens.freshStart(host);
    }

    /** The intro lists the plan's activation steps; Next asks for the purchase date. */
    @Test
    public void introListsTheStepsThenAsksForThePurchaseDate() {
        // The last argument, 2, comes back as the next intent's screenTag extra, so the intro
        // passes it through unchanged.
        Activity intro = host.show(ActivationIntroActivity.newIntent(host.app, PlanScreens.only(offered, 3), 2));
        List<String> texts = AppHost.visibleTexts(intro);
        assertTrue(texts.toString(), texts.contains("Activate Secure in 2 steps"));
        assertTrue(texts.toString(), texts.contains("Type the code from your plan card"));

        AppHost.tap(intro.findViewById(R.id.btnNext));
        // The intent is only inspected, not launched; its extras show what the purchase-date
        // screen would receive.
        Intent next = host.awaitNextScreen(5_000);
        assertEquals(DevicePurchaseDateActivity.class.getName(), PlanScreens.screen(next));
        ArrayList<PlanGroup> groups = next.getParcelableArrayListExtra("planGroups");
        assertEquals(3, groups.get(0).getGroup());
        assertEquals(2, next.getIntExtra("screenTag", -1));
    }

    /** A purchase date the plan accepts lets the user go on to the IBAN the plan needs. */
    @Test
    public void purchaseDateCheckedByTheServerThenTheIbanIsAskedFor() {
        // device(null) carries no purchase date, so the date has to come from the picker.
        DevicePurchaseDateActivity screen = (DevicePurchaseDateActivity) host.show(DevicePurchaseDateActivity.createIntentWithProduct(
                host.app, PlanScreens.device(null), PlanScreens.only(offered, 4), 0, "Activate a Plan"));
        // This tap opens the sheet that pickDate looks up by its tag; without it, pickDate fails.
        AppHost.tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(40));
        // Gives the eligibility request time to reach the backend before its last recorded call is
        // read.
        host.settle(1_500);
        BackendStandIn.Call check = host.backend.last("ConsumerProduct/checkPurchaseEligibility");
        assertNotNull("no eligibility check; backend saw " + host.backend.calls(), check);
        // Only the most recent call to that endpoint is inspected; an earlier call with another
        // PlanID would not affect this check.
        assertEquals(41, (int) check.integer("PlanID"));

        View next = screen.findViewById(R.id.btnNext);
        assertEquals(AppHost.visibleTexts(screen).toString(), View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        Intent iban = host.awaitNextScreen(5_000);
        assertEquals(IBanNumberActivity.class.getName(), PlanScreens.screen(iban));
        // startsWith accepts anything after the picked day, such as a time part.
        assertTrue(iban.getStringExtra("DateOfPurchase").startsWith(PlanScreens.daysAgo(40)));
    }

    /**
     * The purchase date on a plan that asks for the invoice: the picture the user takes is uploaded and added
     * to the device's documents on the server, and then Next shows.
     */
    @Test
    public void invoicePictureIsAddedToTheDeviceThenNextShows() {
        // Signing in creates a consumer in the backend; the device is then added for the first
        // consumer key, which is this user while that map holds only one.
        host.signInAndSkipScreens("9876500038");
        DeviceEndpoints devices = DeviceEndpoints.of(host.backend);
        JsonObject device = devices.addDeviceFor(host.backend.consumers.keySet().iterator().next(), 55, "My phone");
        ConsumerProduct product = new Gson().fromJson(device, ConsumerProduct.class);
        DevicePurchaseDateActivity screen = (DevicePurchaseDateActivity) host.show(DevicePurchaseDateActivity.createIntentWithProduct(
                host.app, product, PlanScreens.only(offered, 6), 0, "Activate a Plan"));
        AppHost.tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(40));
        host.settle(1_500);
        View next = screen.findViewById(R.id.btnNext);
        // A valid date alone still leaves Next hidden on this plan, because no invoice picture has
        // been added yet.
        assertEquals(View.GONE, next.getVisibility());

        // The image permissions are granted up front so that tapping add-document goes straight to
        // the picker.
        shadowOf(host.app).grantPermissions(AppConstants.IMAGE_PERMISSIONS);
        RecyclerView invoices = screen.findViewById(R.id.rvProductInvoice);
        AppHost.tap(invoices.findViewById(R.id.rlAddDoc));
        Intent picker = host.awaitNextScreen(2_000);
        assertEquals(ImageUtilityActivity.class.getName(), PlanScreens.screen(picker));
        // Set before receiveResult so that the bitmap is already in place when the screen handles
        // the result.
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The upload and the document record both go through the backend, hence the longer wait.
        host.settle(2_000);

        JsonArray stored = devices.documents.get(product.getConsumerProductID());
        assertNotNull("no invoice added; backend saw " + host.backend.calls(), stored);
        // The document's FilePath must equal the key of the first upload, which ties the document
        // to the uploaded file; this assumes a single upload in the test.
        assertEquals(devices.uploads.keySet().iterator().next(), stored.get(0).getAsJsonObject().get("FilePath").getAsString());
        assertEquals(AppHost.visibleTexts(screen).toString(), View.VISIBLE, next.getVisibility());
    }

    /**
     * The state sheet: buying a plan from the home's purchase-date screen asks for the state the
     * payment is made from, then prices the plan for it. The payment itself needs the signed-in
     * consumer's profile (the app's own sign-in), so the run ends at that request here.
     */
    @Test
    public void buyingAPlanAsksForTheStateThenPricesIt() {
        // createIntent takes no product, so this test saves the device as the current product
        // beforehand.
        PlanUtils.saveCurrentProduct(PlanScreens.device(null));
        DevicePurchaseDateActivity screen = (DevicePurchaseDateActivity) host.show(DevicePurchaseDateActivity.createIntent(
                host.app, PlanScreens.only(offered, 1), 1, "Activate a Plan"));
        AppHost.tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(40));
        host.settle(1_500);
        View next = screen.findViewById(R.id.btnNext);
        assertEquals(AppHost.visibleTexts(screen).toString(), View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        host.settle(1_500);

        // This sheet's tag contains a space, unlike the date sheet's "selectDate".
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("select location");
        assertNotNull("no state sheet; backend saw " + host.backend.calls(), sheet);
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // Confirms the sheet without choosing a state, so the StateCode checked below is whatever
        // the sheet starts with.
        AppHost.tap(sheetView.findViewById(R.id.btnNext));
        host.settle(2_000);
        BackendStandIn.Call payable = host.backend.last("OnlinePayment/getPayableAmount");
        assertNotNull("not priced; backend saw " + host.backend.calls(), payable);
        assertEquals(29, (int) payable.integer("StateCode"));
        // PlanArray is read as a JSON array, and only its first entry is checked.
        assertEquals(11, payable.json().getAsJsonArray("PlanArray").get(0).getAsInt());
    }

    /** The purchase date's check: a device bought too long ago gets the server's reason, and no Next. */
    @Test
    public void tooOldAPurchaseDateShowsWhyAndNoNext() {
        DevicePurchaseDateActivity screen = (DevicePurchaseDateActivity) host.show(DevicePurchaseDateActivity.createIntentWithProduct(
                host.app, PlanScreens.device(null), PlanScreens.only(offered, 4), 0, "Activate a Plan"));
        AppHost.tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        // 800 days back lies outside the 365-day window that all of these plans share.
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(800));
        host.settle(1_500);
        // The reason appears in a dialog, not on the screen, so the latest dialog's texts are
        // read.
        List<String> dialog = PlanScreens.lastDialogTexts();
        assertTrue(dialog.toString(), dialog.contains("This plan is only for devices bought in the last 365 days"));
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
    }

    /** An IBAN that is not one shows its message; a valid one activates the plan with it. */
    @Test
    public void ibanIsCheckedThenTheBankPlanIsActivatedWithIt() {
        String bought = PlanScreens.daysAgo(40);
        // The device's DateOfPurchase and the separately passed date are the same value, bought.
        Activity screen = host.show(IBanNumberActivity.newIntent(host.app, PlanScreens.device(bought),
                PlanScreens.only(offered, 4), bought, 0, 2, "Activate a Plan", null, null));
        EditText iban = screen.findViewById(R.id.etIBanNumber);
        View next = screen.findViewById(R.id.btnNext);

        // Sixteen digits with no country letters; the check runs as the text changes, so the toast
        // appears after a short settle with nothing tapped.
        iban.setText("1234567890123456");
        host.settle(200);
        assertEquals("Please enter a valid IBAN.", AppHost.latestToast());
        assertEquals(View.GONE, next.getVisibility());

        // Typed in lower case, yet the request below must carry it upper-cased, so the screen
        // converts it before sending.
        iban.setText("de89370400440532013000");
        host.settle(200);
        assertEquals(View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        Intent activated = host.awaitNextScreen(10_000);
        assertEquals("backend saw " + host.backend.calls(), PlanActivatedActivity.class.getName(), PlanScreens.screen(activated));
        BackendStandIn.Call call = host.backend.last("ConsumerProduct/verifyAndUpdateSoldPlan");
        assertEquals("DE89370400440532013000", call.string("IBAN"));
        // 3001 is the ConsumerProductID that device() builds.
        assertEquals(3001, (int) call.integer("ConsumerProductID"));
    }

    /** A 15-character IBAN, as Norway's are: Next shows and the plan is activated with it. */
    @Test
    public void shortestIbanActivatesTheBankPlan() {
        String bought = PlanScreens.daysAgo(40);
        Activity screen = host.show(IBanNumberActivity.newIntent(host.app, PlanScreens.device(bought),
                PlanScreens.only(offered, 4), bought, 0, 2, "Activate a Plan", null, null));
        ((EditText) screen.findViewById(R.id.etIBanNumber)).setText("NO9386011117947");
        // Settling lets the text-change check run before Next's visibility is read.
        host.settle(200);
        View next = screen.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        Intent activated = host.awaitNextScreen(10_000);
        assertEquals("backend saw " + host.backend.calls(), PlanActivatedActivity.class.getName(), PlanScreens.screen(activated));
        assertEquals("NO9386011117947", host.backend.last("ConsumerProduct/verifyAndUpdateSoldPlan").string("IBAN"));
    }

    /** A code the server issued unlocks its plan, and typing it on the plan activates it. */
    @Test
    public void activationCodeUnlocksThePlanAndActivatesIt() {
        PlanUtils.saveCurrentProduct(PlanScreens.device(PlanScreens.daysAgo(40)));
        // The scan screen takes only a title, so it depends on the current product saved on the
        // line above.
        Activity scan = host.show(ScanActivationCodeActivity.createIntent(host.app, "Activate a Plan"));
        AppHost.tap(scan.findViewById(R.id.ivScanCode));
        // The QR capture this starts is never answered; the code is typed into the field instead.
        assertEquals(CaptureQRcodeActivity.class.getName(), PlanScreens.screen(host.awaitNextScreen(5_000)));
        ((EditText) scan.findViewById(R.id.etActivationCode)).setText("secure31");
        AppHost.tap(scan.findViewById(R.id.btnActivate));
        Intent codeScreen = host.awaitNextScreen(10_000);
        // The toast is added to the failure message because a refused code shows one instead of
        // opening the next screen.
        assertEquals("backend saw " + host.backend.calls() + "; toast " + AppHost.latestToast(), PlanActivationActivity.class.getName(), PlanScreens.screen(codeScreen));

        // The intent is launched this time so that the activation screen itself receives the typed
        // code.
        Activity activation = host.show(codeScreen);
        ((EditText) activation.findViewById(R.id.etPlanActivationCode)).setText("SECURE31");
        // No button is tapped: setting the code's text is enough for the screen to submit it.
        Intent activated = host.awaitNextScreen(10_000);
        assertEquals("backend saw " + host.backend.calls(), PlanActivatedActivity.class.getName(), PlanScreens.screen(activated));
        // The request carries the code as the first element of an ActivationCodes array, in the
        // case it was typed on this screen.
        assertEquals("SECURE31", host.backend.last("ConsumerProduct/verifyAndUpdateSoldPlan")
                .json().getAsJsonArray("ActivationCodes").get(0).getAsJsonObject().get("ActivationCode").getAsString());
        String shown = AppHost.visibleTexts(host.show(activated)).toString();
        assertTrue(shown, shown.contains("Secure is active and valid till"));
    }

    /** The activation code's check: a code the server never issued is refused with its message. */
    @Test
    public void unknownActivationCodeIsRefused() {
        PlanUtils.saveCurrentProduct(PlanScreens.device(PlanScreens.daysAgo(40)));
        Activity scan = host.show(ScanActivationCodeActivity.createIntent(host.app, "Activate a Plan"));
        AppHost.tap(scan.findViewById(R.id.btnActivate));
        assertEquals("Enter activation code", AppHost.latestToast());
        // Lets the empty-field toast pass before the second tap, so latestToast below reflects the
        // server's reply.
        host.settle(300);

        ((EditText) scan.findViewById(R.id.etActivationCode)).setText("NOTACODE");
        AppHost.tap(scan.findViewById(R.id.btnActivate));
        host.settle(2_000);
        assertEquals("backend saw " + host.backend.calls(), "This activation code is not valid", AppHost.latestToast());
    }

    /** The activated screen names the plan; Next goes home when no device is chosen. */
    @Test
    public void activatedScreenNamesThePlanAndGoesHome() {
        ArrayList<PlanGroup> groups = PlanScreens.only(offered, 4);
        // The group's plan details are copied into a new list for the intent builder.
        ArrayList<PlanDetail> details = new ArrayList<>(groups.get(0).getPlanObject());
        Activity done = host.show(PlanActivatedActivity.createIntent(host.app, groups, details,
                PlanScreens.device(PlanScreens.daysAgo(40)), 2, false, false, null, 0, null, false));
        List<String> texts = AppHost.visibleTexts(done);
        assertTrue(texts.toString(), texts.contains("Your Bank Protect has been activated."));
        // isShown also needs every ancestor to be visible, so this passes whenever the button is
        // hidden in any way.
        assertFalse(done.findViewById(R.id.btnSendForReview).isShown());
        // Next is found by its string-resource text, not by an ID; tapText taps that text's
        // clickable ancestor.
        PlanScreens.tapText(done, done.getString(R.string.next));
        Intent next = host.awaitNextScreen(5_000);
        // Compared by class name as a string, so the home activity does not have to be imported.
        assertEquals("alrelio.android.consumer.home.HomeActivity", PlanScreens.screen(next));
    }

    /** The review shows the plan and the device; confirming goes on to the IBAN it needs. */
    @Test
    public void reviewShowsPlanAndDeviceThenConfirmAsksForTheIban() {
        // group returns a single PlanGroup rather than a list, since this builder takes one group.
        Activity review = host.show(PlanActivationReviewActivity.createIntent(host.app, PlanScreens.group(offered, 4),
                PlanScreens.device(PlanScreens.daysAgo(40)), 2));
        List<String> texts = AppHost.visibleTexts(review);
        assertTrue(texts.toString(), texts.contains("Bank Protect"));
        // This is the ProductUniqueID that device() sets, so the review has to show the device's
        // own identifier.
        assertTrue(texts.toString(), texts.contains("356938035643809"));
        AppHost.tap(review.findViewById(R.id.btnConfirmRequest));
        Intent next = host.awaitNextScreen(5_000);
        assertEquals(IBanNumberActivity.class.getName(), PlanScreens.screen(next));
        // The device is passed on as a Parcelable extra under "ConsumerProduct" and keeps the ID
        // that device() set.
        assertEquals(3001, ((alrelio.android.consumer.data.models.ConsumerProduct) next.getParcelableExtra("ConsumerProduct")).getConsumerProductID());
    }
}
