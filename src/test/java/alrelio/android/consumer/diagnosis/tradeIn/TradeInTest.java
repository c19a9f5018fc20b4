package alrelio.android.consumer.diagnosis.tradeIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import standin.BarcodeDecoding;
import standin.backend.PaymentEndpoints;

/**
 * The device confirmed for trade-in against the server's catalogue, its
 * diagnosed value with the quote's countdown (and the sheet of an expired quote), the handover,
 * and the code the store scans with the diagnosis report behind it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TradeInTest {

    /**
     * Used both as the product's unique id and in the seeded trade-in, so the screen text and the
     * server's record agree.
     */
    private static final String IMEI = "352066060926230";
    private static final String HOME = "alrelio.android.consumer.home.HomeActivity";

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Signed in, so the app has its country (and the trade-in server's address) from the appConfig.
        host.signInAndSkipScreens("9876543210");
    }

    @After
    public void tearDown() {
        // The default product is static state on the application class; resetting it after every
        // test keeps one test's device out of the next.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
    }

    /**
     * Every product has id 3001 and the same IMEI; only the model number varies, and that decides
     * whether the catalogue knows the device.
     */
    private static ConsumerProduct product(String modelNo) {
        ConsumerProduct product = new ConsumerProduct();
        product.setConsumerProductID(3001);
        product.setProductUniqueID(IMEI);
        product.setModelNo(modelNo);
        return product;
    }

    /** Clicks the view showing the given text in a window (a button of a sheet, for example). */
    private static boolean clickText(View view, String text) {
        // Depth-first and first match wins. `contentEquals` compares the text as a `CharSequence`,
        // so styled text still matches, and `isShown` skips hidden views that carry the same text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String toast() {
        // Custom toasts are read from their `tvToastText` view (null if that view is absent);
        // plain toasts fall back to the shadow's recorded text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tvToastText);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theDeviceIsConfirmedAgainstTheCatalogueAndGoesOnToItsDiagnosis() {
        // The catalogue entry has two variants, which is why the spinner below must hold exactly 2
        // items.
        PaymentEndpoints.addTradeInModel(host.backend, "GX7", "Google", "Pixel 7", "128 GB", "256 GB");
        // The user's device, as the home screen holds it and hands to the trade-in.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(product("GX7"));
        Activity retail = host.show(TradeInHomeRetailActivity.createIntentForProduct(host.app, product("GX7")));
        // 2500 ms lets the catalogue request answer and the form fill in.
        host.settle(2500);

        Spinner variant = retail.findViewById(R.id.etVariant);
        assertEquals(2, variant.getAdapter().getCount());
        // Index 1 is the second variant, "256 GB", which the summary after confirmation must show.
        variant.setSelection(1);
        host.settle(200);
        assertEquals("Pixel 7", ((TextView) retail.findViewById(R.id.etModel)).getText().toString());
        AppHost.tap(retail.findViewById(R.id.btnConfirmDetails));
        host.settle(500);

        List<String> texts = AppHost.visibleTexts(retail);
        // After confirmation the summary shows the chosen variant, the brand and the IMEI.
        assertTrue(texts.toString(), texts.contains("256 GB") && texts.contains("Google") && texts.contains(IMEI));
        AppHost.tap(retail.findViewById(R.id.btnDiagnose));
        // Null here means nothing was started within 5 s.
        Intent diagnosis = host.awaitNextScreen(5_000);
        assertNotNull("the diagnosis did not start", diagnosis);
    }

    @Test
    public void aDeviceTheCatalogueLacksShowsTheServersMessageAndNoConfirmButton() {
        // "OLD1" was never added to the catalogue, so the lookup fails and the confirm button
        // stays hidden.
        Activity retail = host.show(TradeInHomeRetailActivity.createIntentForProduct(host.app, product("OLD1")));
        host.settle(2500);

        assertEquals("This device is not eligible for trade-in", toast());
        assertEquals(View.GONE, retail.findViewById(R.id.btnConfirmDetails).getVisibility());
    }

    private Activity diagnosedValue(int expirySeconds) {
        // Seeds trade-in 41 for this IMEI with a quote of 12000, the given expiry in seconds and a
        // store code; the request below refers to the same id 41.
        PaymentEndpoints.openTradeIn(host.backend, 41, IMEI, 12000, expirySeconds, "STOREQR0041");
        TradeInRequest request = new TradeInRequest();
        request.setTradeInRequestID(41);
        request.setDiagnosisUUID("diag-41");
        request.setDiagnosisId("0");
        Activity amount = host.show(TradeInDeviceAmountActivity.createIntentForRequest(host.app, request, true));
        host.settle(2500);
        return amount;
    }

    @Test
    public void theDiagnosedValueIsShownWithItsCountdownAndTheTradeInIsHandedOver() {
        Activity amount = diagnosedValue(300);

        // Opening the value screen must have flagged the diagnosis as done in the server's record
        // of trade-in 41.
        assertTrue(PaymentEndpoints.state(host.backend).tradeIns.get(41).get("IsDiagnosisDone").getAsBoolean());
        // The amount 12000 is shown with grouping, as "12,000".
        assertTrue(((TextView) amount.findViewById(R.id.tvTradeInAmount)).getText().toString().contains("12,000"));
        assertEquals(View.VISIBLE, amount.findViewById(R.id.ll_expiry).getVisibility());
        String remaining = ((TextView) amount.findViewById(R.id.tvTradeInExpiryRemaining)).getText().toString();
        // With a 300-second quote and about 2.5 s already spent settling, the countdown reads 4 or
        // 5 minutes depending on how it rounds; both are accepted, followed by the `m` unit
        // string.
        assertTrue(remaining, remaining.trim().startsWith("4" + amount.getString(R.string.m)) || remaining.trim().startsWith("5" + amount.getString(R.string.m)));

        AppHost.tap(amount.findViewById(R.id.btnTradeInNow));
        Intent handover = host.awaitNextScreen(2_000);
        assertEquals(TradeInHandoverDeviceActivity.class.getName(), handover.getComponent().getClassName());
        Activity done = host.show(handover);
        // The button is found by its text anywhere in the handover window, and the click must
        // succeed.
        assertTrue(clickText(done.getWindow().getDecorView(), done.getString(R.string.back_to_home)));
        assertEquals(HOME, host.awaitNextScreen(2_000).getComponent().getClassName());
    }

    @Test
    public void anExpiredQuoteShowsItsSheetWhichLeadsHome() {
        // A 3-second expiry, so that the 4-second idle below goes past it.
        Activity amount = diagnosedValue(3);

        // Advancing the main looper's clock runs the countdown ticks until the quote expires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(View.GONE, amount.findViewById(R.id.tvTradeInExpiryRemaining).getVisibility());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View window = sheet.getWindow().getDecorView();
        // The sheet's OK button is accepted with its text either as written or in capitals.
        assertTrue(clickText(window, amount.getString(R.string.ok)) || clickText(window, amount.getString(R.string.ok).toUpperCase()));
        assertEquals(HOME, host.awaitNextScreen(2_000).getComponent().getClassName());
    }

    @Test
    public void theStoreCodeCarriesTheDiagnosisAndOpensItsReport() {
        // One Battery test with status 1 plus a created date form the serialized diagnosis result
        // passed to the screen.
        HashMap<String, Object> battery = new HashMap<>();
        battery.put("event", "Battery");
        battery.put("Status", 1);
        HashMap<String, Object> result = new HashMap<>();
        result.put("Battery", battery);
        result.put("CreatedDate", "14 Dec 2026");
        Bundle extras = new Bundle();
        extras.putString("diagnosis_uuid", "diag-41");
        extras.putString("IMEI", IMEI);
        extras.putString("Brand", "Google");
        extras.putString("model", "Pixel 7");
        extras.putString("Variant", "256 GB");
        extras.putSerializable("diagnosis_result", result);
        Activity retail = host.show(TradeInHomeRetailActivity.createIntentWithExtras(host.app, extras, 100));

        ImageView code = retail.findViewById(R.id.imgQRCode);
        Bitmap picture = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The QR image is decoded at 256 and must carry the diagnosis uuid the store will scan.
        assertEquals("diag-41", BarcodeDecoding.decode(picture, 256).get(0).text);

        AppHost.tap(retail.findViewById(R.id.btnViewReport));
        host.settle(500);
        List<String> texts = AppHost.visibleTexts(retail);
        // The report header joins brand, model and variant with ", ".
        assertTrue(texts.toString(), texts.contains("Google, Pixel 7, 256 GB") && texts.contains("14 Dec 2026"));
        androidx.recyclerview.widget.RecyclerView results = retail.findViewById(R.id.rvDiagnosisResults);
        // The result map has two keys but only the Battery entry becomes a row, so CreatedDate is
        // not listed as a test.
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
