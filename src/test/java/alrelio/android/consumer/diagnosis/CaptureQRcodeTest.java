/*
 * Scans a store QR code for a trade-in on Robolectric. setUp signs in, opens trade-in 41 with its
 * code on the payment backend, and grants camera and phone-state permissions. qrPicture renders a
 * code into a bitmap with ZXing, which CameraScene places in front of the camera. The scanner is
 * opened for a TradeInRequest that matches the default product. Once its surface is reported
 * created, the scanner decodes the picture and sends the code to validateQRCode. On success the
 * trade-in moves to DIAGNOSIS_INITIATED and the next screen opens. A typed unknown code shows the
 * server's message and leaves the trade-in INITIATED.
 */
package alrelio.android.consumer.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import standin.CameraScene;
import standin.backend.PaymentEndpoints;

/**
 * The store's QR code, held in front of the camera, is decoded and validated
 * on the trade-in server, which marks the trade-in's diagnosis started; the diagnosis then opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CaptureQRcodeTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Signed in, so the app has its country (and the trade-in server's address) from the appConfig.
        host.signInAndSkipScreens("9876543210");
        // Trade-in 41 expects the code that the first test places in front of the camera; any
        // other code is unknown to the server.
        PaymentEndpoints.openTradeIn(host.backend, 41, "352066060926230", 12000, 300, "STOREQR0041");
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // The camera scene and the default product are both set through static methods, so they
        // are cleared to keep later tests from seeing them.
        CameraScene.setScene(null);
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
    }

    static Bitmap qrPicture(String text) throws Exception {
        // ZXing encodes the text into a 320-by-320 matrix, and the loops copy it pixel for pixel:
        // black where a bit is set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private Activity openScanner() {
        // The user's device, as the home screen holds it (the trade-in's diagnosis is of this device).
        alrelio.android.consumer.data.models.ConsumerProduct device = new alrelio.android.consumer.data.models.ConsumerProduct();
        device.setConsumerProductID(3001);
        // The default product and the request carry the same unique id, and it matches the one
        // trade-in 41 was opened with.
        device.setProductUniqueID("352066060926230");
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(device);
        TradeInRequest request = new TradeInRequest();
        request.setTradeInRequestID(41);
        request.setProductUniqueID("352066060926230");
        // The class check confirms that the shown activity is the scanner itself.
        Activity scanner = host.show(CaptureQRcodeActivity.createTradeInIntent(host.app, request));
        assertEquals(CaptureQRcodeActivity.class, scanner.getClass());
        return scanner;
    }

    /** The camera's surface comes up, as the window system reports it. */
    private static void surfaceCreated(Activity scanner) {
        SurfaceView surface = scanner.findViewById(R.id.cameraView);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates the surface on its own, so each registered callback is called
        // by hand; unlike the video test, no surfaceChanged follows.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void theStoresQrCodeIsScannedValidatedAndStartsTheTradeInDiagnosis() throws Exception {
        CameraScene.setScene(qrPicture("STOREQR0041"));
        Activity scanner = openScanner();

        surfaceCreated(scanner);
        // Decoding, validation and the status update all happen after the surface comes up, so up
        // to 20 seconds are allowed for the next screen.
        Intent diagnosis = host.awaitNextScreen(20_000);

        assertNotNull("no diagnosis started; backend saw " + host.backend.calls(), diagnosis);
        // The code the server received is the decoded text of the picture, so the scan itself
        // supplied it.
        assertEquals("STOREQR0041", host.backend.last("TradeIn/Consumer/validateQRCode").json().get("QrCode").getAsString());
        JsonObject tradeIn = PaymentEndpoints.state(host.backend).tradeIns.get(41);
        assertEquals("DIAGNOSIS_INITIATED", tradeIn.get("Status").getAsString());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aCodeTheServerDoesNotKnowShowsItsMessageAndStartsNothing() {
        Activity scanner = openScanner();
        EditText code = scanner.findViewById(R.id.etQrCode);
        // No scene is set in this test, so the code is typed into the entry field and sent with
        // IME_ACTION_DONE instead of being scanned.
        code.setText("WRONGCODE1");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle(2500);

        assertTrue(host.backend.saw("TradeIn/Consumer/validateQRCode"));
        // The message comes from the server's reply to the unknown code and is shown in the app's
        // toast.
        assertEquals("Invalid QR code, please scan the code shown at the store", toastText(scanner));
        assertNull(host.awaitNextScreen(300));
        // No updateTradeInDetails call and an unchanged INITIATED status show that the failed
        // validation stops the flow before the trade-in is touched.
        assertFalse(host.backend.saw("TradeIn/Consumer/updateTradeInDetails"));
        assertEquals("INITIATED", PaymentEndpoints.state(host.backend).tradeIns.get(41).get("Status").getAsString());
    }

    /**
     * Reads the latest toast's text from the custom tvToastText layout when the toast has a view,
     * and falls back to Robolectric's plain toast text otherwise. It returns null when no toast
     * was shown or when the view lacks that TextView.
     */
    static String toastText(Activity activity) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.widget.TextView text = toast.getView().findViewById(R.id.tvToastText);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
