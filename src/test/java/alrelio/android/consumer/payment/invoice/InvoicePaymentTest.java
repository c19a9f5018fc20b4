/*
 * Drives a service request's invoice screen through showing its charges, approving an estimate,
 * e-mailing a paid invoice, and paying through Razorpay, Stripe or a payment link. Each test
 * raises an invoice on the backend with `PaymentEndpoints.raiseInvoice`, opens `InvoiceActivity`
 * and taps its buttons. It then shows each screen the app starts and hands that screen's result
 * back by hand with `receiveResult`, because Robolectric does not pass results between activities
 * itself. The checks read the payment, request and mail records in `server` and the toasts shown.
 * Gateway success is set through static hooks before paying and cleared in `tearDown`.
 */
package alrelio.android.consumer.payment.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import standin.backend.PaymentEndpoints;

/**
 * A service request's invoice, shown from the server's charges, its
 * estimate approved, the invoice e-mailed, and paid through the Razorpay gateway, which leaves
 * it unpaid unless the test itself makes the checkout succeed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InvoicePaymentTest {

    /**
     * The request id the invoice is raised for; it is also the key into `server.requests` and
     * appears in the expected mail text.
     */
    static final int REQUEST = 7001;

    @Rule public final AppHost host = new AppHost();
    private PaymentEndpoints.State server;

    @Before
    public void setUp() throws Exception {
        // `server` is the live state the endpoints write to, so payments, approvals and mails made
        // during a test can be read from it afterwards.
        server = PaymentEndpoints.state(host.backend);
        host.signIn("9876543210");
    }

    @After
    public void tearDown() {
        // The next-result hooks are static, so clearing them stops a success set by one test from
        // making another test's checkout succeed.
        Checkout.setNextPaymentSuccess(null);
        com.stripe.android.Stripe.setNextPaymentResult(null);
    }

    static ConsumerProduct product() {
        ConsumerProduct product = new ConsumerProduct();
        product.setConsumerProductID(3001);
        product.setProductName("Pixel 7");
        return product;
    }

    /**
     * Raises the invoice for `REQUEST` with amounts 1500 and 270 (together 1,770) through
     * `gateway`; with `estimation` true it opens the estimate view, which offers Approve instead
     * of Pay.
     */
    private Activity openInvoice(String gateway, boolean estimation) {
        PaymentEndpoints.raiseInvoice(host.backend, REQUEST, 1500, 270, gateway);
        Intent intent = estimation
                ? InvoiceActivity.createEstimationIntent(host.app, product(), REQUEST, 1, true, false)
                : InvoiceActivity.createIntentForRequest(host.app, product(), REQUEST, 1, false);
        Activity invoice = host.show(intent);
        host.settle(2500);
        return invoice;
    }

    /** Pay on the invoice: the gateway screen the app opens for its result, run to its end. */
    private Activity payThroughGateway(Activity invoice) {
        // The app may call the backend before it opens the gateway, so up to 20 s are allowed for
        // the next screen.
        AppHost.tap(invoice.findViewById(R.id.btnPay));
        Intent gatewayScreen = host.awaitNextScreen(20_000);
        assertNotNull("Pay opened nothing; backend saw " + host.backend.calls(), gatewayScreen);
        // The invoice must have started the gateway for a result with request code 1236, or the
        // result handed back below would not reach its handler.
        ShadowActivity.IntentForResult forResult = shadowOf(invoice).getNextStartedActivityForResult();
        assertEquals(1236, forResult.requestCode);
        Activity gateway = host.show(gatewayScreen);
        host.settle(2500);
        // The gateway screen is expected to finish on its own once settled; its result code and
        // intent are then passed back to the invoice by hand.
        assertTrue("the gateway screen did not end", gateway.isFinishing());
        shadowOf(invoice).receiveResult(gatewayScreen, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        host.settle(500);
        return gateway;
    }

    /**
     * Reads the latest toast's text whether the toast is custom or plain: a custom view is read
     * from its tvToastText, and null comes back when there is no toast or that view lacks the text
     * field.
     */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tvToastText);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Asserts that exactly one payment record exists, so a test that paid twice or never started a
     * payment fails here, and returns that record.
     */
    private JsonObject onlyPayment() {
        assertEquals(1, server.payments.size());
        return server.payments.values().iterator().next();
    }

    @Test
    public void invoiceShowsTheChargesAndAnUnpaidCheckoutLeavesItDue() {
        Activity invoice = openInvoice("razorpay", false);
        assertTrue(AppHost.visibleTexts(invoice).contains("Amount payable"));
        assertTrue(AppHost.visibleTexts(invoice).contains("The final repair cost will be confirmed by the service center."));
        // 1,770 is the sum of the 1500 and 270 given to `raiseInvoice`, shown with a thousands
        // separator.
        assertTrue(((TextView) invoice.findViewById(R.id.tvYouPayAmount)).getText().toString().contains("1,770"));
        assertTrue(invoice.findViewById(R.id.btnPay).isShown());
        assertFalse("a plain invoice offers Approve", invoice.findViewById(R.id.btnApprove).isShown());

        Activity gateway = payThroughGateway(invoice);

        Intent result = shadowOf(gateway).getResultIntent();
        // Without a success set on Checkout, the gateway finishes with payment_status 1002; the
        // invoice must stay open, and its payment record must have no GatewayPaymentID.
        assertEquals(1002, result.getIntExtra("payment_status", 0));
        assertEquals(invoice.getString(R.string.payment_failed_try_again), lastToast());
        assertFalse(invoice.isFinishing());
        assertFalse("an unpaid checkout was recorded", onlyPayment().has("GatewayPaymentID"));
        assertFalse(host.backend.saw("OnlinePayment/postPaymentAction"));
    }

    @Test
    public void aCheckoutTheTestMakesSucceedIsRecordedAndOpensTracking() {
        Activity invoice = openInvoice("razorpay", false);
        // Set after the invoice opens but before Pay is tapped, so only this checkout succeeds,
        // with the given payment id.
        Checkout.setNextPaymentSuccess("pay_rzp_4711");

        payThroughGateway(invoice);

        JsonObject payment = onlyPayment();
        assertEquals("pay_rzp_4711", payment.get("GatewayPaymentID").getAsString());
        // The request id is compared as a string, because the posted JSON may hold it as either a
        // number or a string.
        assertEquals(String.valueOf(REQUEST), host.backend.last("OnlinePayment/postPaymentAction").json()
                .get("ConsumerServiceRequestID").getAsString());
        Intent track = host.awaitNextScreen(5_000);
        assertNotNull(track);
        assertEquals("alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity",
                track.getComponent().getClassName());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void approvingTheEstimateIsStoredAndClosesTheScreen() {
        Activity invoice = openInvoice("razorpay", true);
        // In the estimate view only Approve is shown, so no payment can start from it.
        assertFalse(invoice.findViewById(R.id.btnPay).isShown());
        assertTrue(invoice.findViewById(R.id.btnApprove).isShown());

        AppHost.tap(invoice.findViewById(R.id.btnApprove));
        host.settle(2500);

        assertTrue(server.requests.get(REQUEST).get("EstimationApproved").getAsBoolean());
        assertEquals("Estimate approved", ShadowToast.getTextOfLatestToast());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void aPaidInvoiceIsEmailedOnlyToAValidAddress() {
        PaymentEndpoints.raiseInvoice(host.backend, REQUEST, 1500, 270, "razorpay");
        // A Paid value equal to the full 1,770 makes the invoice open as paid, which hides Pay and
        // shows Email.
        server.requests.get(REQUEST).addProperty("Paid", 1770f);
        Activity invoice = host.show(InvoiceActivity.createIntentForRequest(host.app, product(), REQUEST, 1, false));
        host.settle(2500);
        assertFalse(invoice.findViewById(R.id.btnPay).isShown());
        assertTrue(invoice.findViewById(R.id.btnEmail).isShown());

        AppHost.tap(invoice.findViewById(R.id.btnEmail));
        host.settle(300);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no e-mail dialog", dialog);
        TextView address = dialog.findViewById(R.id.etInput);
        // An address with no dot after the "@" must be refused with email_notValid, while the
        // dialog stays open and no mail is recorded; the same dialog and field are then reused for
        // the valid address.
        address.setText("someone@example");
        AppHost.tap(dialog.findViewById(R.id.btnYes));
        host.settle(300);
        assertEquals(invoice.getString(R.string.email_notValid), lastToast());
        assertTrue(server.mails.isEmpty());

        address.setText("someone@example.com");
        AppHost.tap(dialog.findViewById(R.id.btnYes));
        host.settle(2500);
        // The backend records each mail as "address : invoice of request <id>", so exactly one
        // entry shows that only the valid address was sent.
        assertEquals(java.util.Collections.singletonList("someone@example.com : invoice of request " + REQUEST), server.mails);
        assertEquals(invoice.getString(R.string.email_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** Pay on the invoice through the Stripe gateway: CommonPaymentActivity opens StripeActivity. */
    private Activity[] openStripe(Activity invoice) {
        // For Stripe, Pay first opens CommonPaymentActivity, which must itself start
        // StripeActivity; both screens are shown and returned, the common one at index 0 and the
        // Stripe one at index 1.
        AppHost.tap(invoice.findViewById(R.id.btnPay));
        Intent commonScreen = host.awaitNextScreen(20_000);
        assertNotNull("Pay opened nothing; backend saw " + host.backend.calls(), commonScreen);
        Activity common = host.show(commonScreen);
        Intent stripeScreen = host.awaitNextScreen(5_000);
        assertNotNull(stripeScreen);
        assertEquals("alrelio.android.consumer.payment.stripe.StripeActivity", stripeScreen.getComponent().getClassName());
        Activity stripe = host.show(stripeScreen);
        return new Activity[] {common, stripe, null};
    }

    /** Types a card into the card widget and pays; the Stripe page runs and reports back. */
    private void payByCard(Activity stripe, String number) {
        // The card widget's first three children are taken as number, expiry and CVC, in that
        // order.
        android.view.ViewGroup card = stripe.findViewById(R.id.cwCardDetails);
        ((TextView) card.getChildAt(0)).setText(number);
        ((TextView) card.getChildAt(1)).setText("12/" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100 + 2));
        ((TextView) card.getChildAt(2)).setText("123");
        assertEquals(View.VISIBLE, stripe.findViewById(R.id.btnMakeStripePayment).getVisibility());
        AppHost.tap(stripe.findViewById(R.id.btnMakeStripePayment));
        Intent page = host.awaitNextScreen(5_000);
        // When the card is refused before any page opens, no next screen comes and nothing more is
        // done, which is how the invalid-card case ends.
        if (page == null) {
            return;
        }
        Activity auth = host.show(page);
        // The authentication page's result is handed back to the Stripe screen by hand, then
        // settled so the screen can act on it.
        shadowOf(stripe).receiveResult(page, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        host.settle(2500);
    }

    @Test
    public void anUnpaidCardPaymentAndAnInvalidCardShowTheirErrorsAndRecordNothing() {
        Activity invoice = openInvoice("stripe", false);
        Activity stripe = openStripe(invoice)[1];
        assertTrue(((TextView) stripe.findViewById(R.id.tvAmount)).getText().toString().contains("1,770"));

        // This number differs from the one below only in its last digit; the test expects the
        // widget's card_seems_invalid message for it, and `payByCard` returns without a page.
        payByCard(stripe, "4242 4242 4242 4241");
        assertEquals(stripe.getString(R.string.card_seems_invalid), lastToast());

        payByCard(stripe, "4242 4242 4242 4242");
        // A valid card with no success set fails with payment_failed_try_again; the Stripe screen
        // stays open and no charge reaches the backend.
        assertEquals(stripe.getString(R.string.payment_failed_try_again), lastToast());
        assertFalse(stripe.isFinishing());
        assertFalse(host.backend.saw("StripePayment/charge"));
        assertFalse(onlyPayment().has("GatewayPaymentID"));
    }

    @Test
    public void aCardPaymentTheTestMakesSucceedIsChargedOnTheServer() {
        Activity invoice = openInvoice("stripe", false);
        Activity[] screens = openStripe(invoice);
        com.stripe.android.Stripe.setNextPaymentResult(com.stripe.android.model.StripeIntent.Status.Succeeded);

        payByCard(screens[1], "4242 4242 4242 4242");

        JsonObject payment = onlyPayment();
        // The gateway payment id recorded on success is "pi_" followed by the payment record's own
        // id.
        assertEquals("pi_" + payment.get("id").getAsString(), payment.get("GatewayPaymentID").getAsString());
        assertTrue(screens[1].isFinishing());
        Intent result = shadowOf(screens[1]).getResultIntent();
        assertEquals(1007, result.getIntExtra("payment_status", 0));
        // Passes Stripe's result on to the common screen: the queued started intent is used when
        // there is one, otherwise a new intent for StripeActivity; the common screen must then
        // finish with the same status 1007.
        shadowOf(screens[0]).receiveResult(shadowOf(screens[0]).peekNextStartedActivity() != null
                ? shadowOf(screens[0]).getNextStartedActivity() : new Intent(host.app, alrelio.android.consumer.payment.stripe.StripeActivity.class),
                Activity.RESULT_OK, result);
        host.settle(500);
        assertTrue(screens[0].isFinishing());
        assertEquals(1007, shadowOf(screens[0]).getResultIntent().getIntExtra("payment_status", 0));
    }

    /** The payment page's WebView reaching a URL, as its client is told of it. */
    private static boolean navigate(android.webkit.WebView web, String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    @Test
    public void aPaymentLinkIsVerifiedOnTheServerWhenItsPageRedirects() {
        Activity invoice = openInvoice("link", false);
        AppHost.tap(invoice.findViewById(R.id.btnPay));
        Intent linkScreen = host.awaitNextScreen(20_000);
        assertNotNull("Pay opened nothing; backend saw " + host.backend.calls(), linkScreen);
        assertEquals("alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity", linkScreen.getComponent().getClassName());
        JsonObject payment = onlyPayment();

        Activity unpaid = host.show(linkScreen);
        android.webkit.WebView web = unpaid.findViewById(R.id.wvPayment);
        // The page must load the paymentUrl that the backend stored on the payment record.
        assertEquals(payment.get("paymentUrl").getAsString(), shadowOf(web).getLastLoadedUrl());
        // The redirect comes before the backend has marked the link paid, so the screen must show
        // payment_failed, finish with paymentSuccessful false, and record no gateway id.
        navigate(web, payment.get("redirect_url").getAsString() + "?payment_id=none");
        host.settle(2500);
        assertEquals(unpaid.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(unpaid.isFinishing());
        assertFalse(shadowOf(unpaid).getResultIntent().getBooleanExtra("paymentSuccessful", true));
        assertFalse(payment.has("GatewayPaymentID"));

        // Marks the link paid on the backend, then shows the same intent again as a new screen, so
        // the second redirect finds the payment done.
        PaymentEndpoints.payLink(host.backend, payment.get("id").getAsString());
        Activity paid = host.show(linkScreen);
        navigate(paid.findViewById(R.id.wvPayment), payment.get("redirect_url").getAsString() + "?payment_id=paid");
        Intent track = host.awaitNextScreen(5_000);
        assertNotNull(track);
        assertEquals("alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity", track.getComponent().getClassName());
        assertTrue(track.getBooleanExtra("paymentSuccessful", false));
        // Verification writes the status onto the same payment record, held as the string "true".
        assertEquals("true", payment.get("status").getAsString());
    }
}
