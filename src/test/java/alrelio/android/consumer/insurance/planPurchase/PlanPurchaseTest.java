package alrelio.android.consumer.insurance.planPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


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
import alrelio.android.consumer.insurance.PlanScreens;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import app.config.ListUtilsKt;
import app.config.PlanHelper;
import app.config.PlanUtils;

/**
 * Buying a plan: choosing it, its details, the eligibility check and the purchase
 * success, each started with the intent its caller builds, against the backend stand-in's plans
 * (groups 1 and 5: Screen Protect 999 and Screen Protect Plus 1499 INR, for devices bought in the
 * last 365 days).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlanPurchaseTest {

    @Rule public final AppHost host = new AppHost();
    private ArrayList<PlanGroup> offered;

    @Before
    public void setUp() throws Exception {
        offered = PlanScreens.freshStart(host);
    }

    /** The home's plan banner opens the plans of that type; one opens its details. */
    @Test
    public void choosingAPlanOfTheBannersTypeOpensItsDetails() {
        PlanTypeWrapper protect = PlanHelper.buildWrapperForPlanType(offered, "Protect");
        Activity plans = host.show(SelectPlanActivity.newIntentForGroups(host.app, ListUtilsKt.toArrayList(protect), "Banner", false));
        List<String> texts = AppHost.visibleTexts(plans);
        assertTrue(texts.toString(), texts.contains("₹999.00") && texts.contains("₹1,499.00"));
        PlanScreens.tapText(plans, "₹1,499.00");
        Intent details = host.awaitNextScreen(5_000);
        assertEquals(PlanDetailsActivity.class.getName(), PlanScreens.screen(details));
        assertEquals(12, (int) ((PlanDetail) details.getParcelableExtra("PlanDetails")).getPlanID());
        assertEquals(5, ((PlanGroup) details.getParcelableExtra("planGroup")).getGroup());
    }

    /** The details show the plan and price; with the terms agreed, Next checks eligibility. */
    @Test
    public void planDetailsWithTermsAgreedGoOnToTheEligibilityCheck() {
        // The start (SplashActivity) stores the terms the consent names; the user signs in.
        host.signIn("9876543210");
        PlanUtils.saveCurrentProduct(PlanScreens.device(null));
        PlanGroup protect = PlanScreens.group(offered, 1);
        Activity details = host.show(PlanDetailsActivity.newPlanIntent(host.app, protect, protect.getPlanObject().get(0), "Banner", false));
        List<String> texts = AppHost.visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("Screen Protect") && texts.contains("₹999.00"));
        View next = details.findViewById(R.id.btnNext);
        assertTrue(!next.isEnabled());

        AppHost.tap(details.findViewById(R.id.cbTerms));
        host.settle(100);
        assertTrue(next.isEnabled());
        AppHost.tap(next);
        Intent eligibility = host.awaitNextScreen(10_000);
        assertEquals("toast " + AppHost.latestToast() + "; backend saw " + host.backend.calls(), PlansEligibilityActivity.class.getName(), PlanScreens.screen(eligibility));
        assertEquals(11, (int) ((PlanDetail) eligibility.getParcelableExtra("PlanDetails")).getPlanID());
        assertTrue(host.backend.last("Consumer/logConsumerConsents").text().contains("\"AttributeValue\":\"11\""));
    }

    private PlansEligibilityActivity eligibilityScreen() {
        PlanUtils.saveCurrentProduct(PlanScreens.device(null));
        PlanGroup protect = PlanScreens.group(offered, 1);
        PlansEligibilityActivity screen = (PlansEligibilityActivity) host.show(PlansEligibilityActivity.newIntent(host.app, protect,
                protect.getPlanObject().get(0), PlanScreens.device(null), false, "Banner", null));
        AppHost.tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        return screen;
    }

    /** A purchase date in the plan's year makes the model eligible; Next asks for the address. */
    @Test
    public void recentPurchaseDateIsEligibleAndGoesOnToTheAddress() {
        PlansEligibilityActivity screen = eligibilityScreen();
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(60));
        host.settle(1_500);
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("Model GKWS6 is eligible for this plan."));
        assertNotNull(host.backend.last("ConsumerProduct/fetchEligiblePlans"));

        View next = screen.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        AppHost.tap(next);
        Intent address = host.awaitNextScreen(10_000);
        assertEquals("backend saw " + host.backend.calls(), AddFullAddressDetailsActivity.class.getName(), PlanScreens.screen(address));
    }

    /** The eligibility check: a device bought too long ago is not eligible, and there is no Next. */
    @Test
    public void oldPurchaseDateIsNotEligible() {
        PlansEligibilityActivity screen = eligibilityScreen();
        PlanScreens.pickDate(host, screen, PlanScreens.daysAgo(500));
        host.settle(1_500);
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("Model GKWS6 is not eligible for this plan."));
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
    }

    /**
     * The review prices the plan for the chosen address (plus tax) and Pay opens the
     * payment screen with the plan and the total shown, its payment info kept, no error shown;
     * that screen runs the gateway's checkout and returns its outcome: unpaid, then paid, which
     * sells the plan and opens the purchase success.
     */
    @Test
    public void reviewPricesThePlanForTheAddressThenOpensThePayment() {
        host.signIn("9876543210");
        PlanGroup protect = PlanScreens.group(offered, 1);
        String bought = PlanScreens.daysAgo(60);
        // What the address list hands on (ProfileFragmentPlaces.openPlanReview): its own intent,
        // built by PlanPurchasePresenter, with the address chosen.
        Intent addresses = PlanConsumerAddressActivity.newIntent(host.app, new ArrayList<>(), protect,
                protect.getPlanObject().get(0), PlanScreens.device(bought), "0", null, null, bought);
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("ConsumerFavouriteLocationID", 1);
        address.addProperty("Address", "12 MG Road");
        address.addProperty("Landmark", "Near the metro");
        address.addProperty("City", "Bengaluru");
        address.addProperty("State", "Karnataka");
        address.addProperty("Zipcode", "560001");
        address.addProperty("PinCode", "560001");
        address.addProperty("AddressType", "Home");
        addresses.putExtra("ConsumerAddress", new com.google.gson.Gson().fromJson(address,
                alrelio.android.consumer.data.models.ConsumerAddress.class));
        Activity review = host.show(PlanReviewActivity.newIntent(host.app, addresses));
        host.settle(1_500);
        List<String> texts = AppHost.visibleTexts(review);
        assertTrue(texts.toString(), texts.contains("₹179.82") && texts.contains("₹1,178.82"));

        AppHost.tap(review.findViewById(R.id.btnNext));
        Intent payment = host.awaitNextScreen(10_000);
        assertEquals("backend saw " + host.backend.calls(), "alrelio.android.consumer.payment.common.CommonPaymentActivity", PlanScreens.screen(payment));
        java.util.HashMap<?, ?> extras = (java.util.HashMap<?, ?>) payment.getSerializableExtra("hashmap_extra");
        assertEquals("117882", String.valueOf(extras.get("PaymentAmount")));
        assertEquals(11, (int) host.backend.last("OnlinePayment/getPayableAmount").json()
                .getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsInt());
        // Pay posts the payment info (addPaymentInfo); the stand-in keeps it for the signed-in user.
        host.settle(1_500);
        assertEquals(null, AppHost.latestToast());
        List<com.google.gson.JsonObject> kept = standin.backend.PaymentEndpoints.state(host.backend).paymentInfo
                .get(host.backend.consumers.keySet().iterator().next());
        assertEquals("117882", kept.get(0).get("amount").getAsString());
        assertEquals(11, kept.get(0).getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsInt());
        // The payment screen opens the gateway the server names (Razorpay); its stand-in's checkout ends unpaid.
        Activity pay = host.show(payment);
        assertEquals(1002, org.robolectric.Shadows.shadowOf(pay).getResultIntent().getIntExtra("payment_status", 0));
        org.robolectric.Shadows.shadowOf(review).receiveResult(payment, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(pay).getResultIntent());

        // Paid on the second Pay, the server sells the plan and the app shows the purchase success.
        AppHost.tap(review.findViewById(R.id.btnNext));
        payment = host.awaitNextScreen(10_000);
        com.razorpay.Checkout.setNextPaymentSuccess("pay_rzp_1");
        pay = host.show(payment);
        org.robolectric.Shadows.shadowOf(review).receiveResult(payment, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(pay).getResultIntent());
        Intent done = host.awaitNextScreen(10_000);
        assertEquals("toast " + AppHost.latestToast() + "; backend saw " + host.backend.calls(), PurchaseSuccessfulActivity.class.getName(), PlanScreens.screen(done));
        com.google.gson.JsonObject paid = standin.backend.PaymentEndpoints.state(host.backend).payments
                .get(host.backend.last("OnlinePayment/postPaymentAction").string("PaymentProcessID"));
        assertEquals("pay_rzp_1", paid.get("GatewayPaymentID").getAsString());
        assertEquals((int) ((PlanDetail) done.getParcelableExtra("PlanDetails")).getSoldPlanID(),
                paid.getAsJsonArray("SoldPlans").get(0).getAsJsonObject().get("SoldPlanID").getAsInt());
    }

    /** The success screen names the plan bought and offers the device's other plans (group 5's). */
    @Test
    public void purchaseSuccessNamesThePlanAndOffersMore() {
        PlanGroup protect = PlanScreens.group(offered, 1);
        String bought = PlanScreens.daysAgo(60);
        Activity done = host.show(PurchaseSuccessfulActivity.newPlanIntent(host.app, protect, protect.getPlanObject().get(0),
                PlanScreens.device(bought), bought, 105));
        host.settle(1_500);
        assertEquals(3001, (int) host.backend.last("ConsumerProduct/fetchEligiblePlans").integer("ConsumerProductID"));
        List<String> texts = AppHost.visibleTexts(done);
        assertTrue(texts.toString(), texts.contains("You have successfully purchased Screen Protect."));
        assertTrue(texts.toString(), texts.contains("₹1,499.00"));
        PlanScreens.tapText(done, "₹1,499.00");
        Intent details = host.awaitNextScreen(5_000);
        assertEquals(PlanDetailsActivity.class.getName(), PlanScreens.screen(details));
    }

    /** A plan the server sends with an alternate name and description shows that description in the plan list. */
    @Test
    public void planListShowsAPlansAlternateDescription() throws Exception {
        standin.backend.BackendStandIn.Handler catalogue = host.backend.handler("ConsumerProduct/fetchEligiblePlans");
        host.backend.on("ConsumerProduct/fetchEligiblePlans", call -> {
            standin.backend.BackendStandIn.Reply reply = catalogue.handle(call);
            for (com.google.gson.JsonElement group : (com.google.gson.JsonArray) reply.body.get("data")) {
                com.google.gson.JsonObject plan = group.getAsJsonObject().getAsJsonArray("PlanObject").get(0).getAsJsonObject();
                if (plan.get("PlanID").getAsInt() == 11) {
                    plan.addProperty("AlternatePlanDisplayName", "Screen Care");
                    plan.addProperty("AlternatePlanDescription", "Two screen repairs a year");
                }
            }
            return reply;
        });
        PlanTypeWrapper protect = PlanHelper.buildWrapperForPlanType(PlanScreens.offeredGroups(host), "Protect");
        Activity plans = host.show(SelectPlanActivity.newIntentForGroups(host.app, ListUtilsKt.toArrayList(protect), "Banner", false));
        List<String> texts = AppHost.visibleTexts(plans);
        assertTrue(texts.toString(), texts.contains("Two screen repairs a year"));
    }
}
