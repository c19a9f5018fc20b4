/*
 * Opens the document-upload screen for a request whose stored record carries the decision "BER
 * confirm", then checks which pending documents the submit button requires.
 * documentsOfARaisedRequest sets requestId as a side effect, so each test calls it before reading
 * the stored record. The first test submits with nothing attached and expects only a toast naming
 * the missing document. The second grants the image permissions, answers the picker with a
 * solid-coloured bitmap, checks the thumbnail, and expects the record to hold one document marked
 * complete.
 */
package alrelio.android.consumer.service.track.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import devicefeatures.AppConstants;

/**
 * After taking the value of a device beyond economic repair (BERActivity opens this
 * screen), the documents the server still asks for are listed; submitting without them names
 * what is missing and confirms nothing, submitting a photo of each completes them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DocumentUploadTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Set by documentsOfARaisedRequest and zero until that helper runs.
     */
    private int requestId;

    /** The documents screen of a request raised earlier, whose BER decision asks for documents. */
    private Activity documentsOfARaisedRequest() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // 14 is passed both when raising the request and when building the screen's intent, so the
        // screen and the stored record agree.
        requestId = ServiceRuns.requestRaisedEarlier(host, product, 14);
        // The decision is written onto the record before the screen opens, so the screen's first
        // fetch already sees it.
        ServiceRuns.stored(host, requestId).addProperty("BERDecision", "BER confirm");
        Activity screen = host.show(DocumentUploadActivity.createIntent(host.app, requestId, 14, product.getBrandID(), false, product));
        host.settle(1500);
        return screen;
    }

    @Test
    public void pendingDocumentsAreListedAndRequired() {
        Activity screen = documentsOfARaisedRequest();
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("shows " + texts, texts.contains("Purchase invoice"));

        AppHost.tap(screen.findViewById(R.id.btnSubmitDocument));
        host.settle(1500);

        assertEquals("Please upload Purchase invoice", AppHost.latestToast());
        // The toast must name the missing document, and the backend must not have seen the status
        // call, so nothing was confirmed.
        assertFalse(host.backend.saw("ConsumerServicerequest/setDocumentStatus"));
    }

    /** A photo of the invoice is uploaded and shown from the doc service; submitting it completes the documents. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUploadedInvoiceIsShownThenSubmitted() {
        Activity screen = documentsOfARaisedRequest();
        // The image picker's permissions are granted before the tap, so the tap is expected to
        // open the picker without a prompt.
        shadowOf(host.app).grantPermissions(AppConstants.IMAGE_PICKER_PERMISSIONS);
        RecyclerView list = screen.findViewById(R.id.rvDocuments);
        // The first row of the documents list is used throughout, both for this tap and for the
        // thumbnail read later.
        AppHost.tap(list.getChildAt(0).findViewById(R.id.rlDocument));
        Intent picker = host.awaitNextScreen(2_000);
        assertNotNull("no picker opened", picker);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour lets one pixel prove the image: whatever scaling the thumbnail applies,
        // its centre keeps this colour.
        photo.eraseColor(Color.rgb(200, 30, 30));
        // The picker is never really run. Its result is produced by setting the static captured
        // bitmap and then delivering RESULT_OK with an empty intent.
        ImageUtilityActivity.capturedBitmap = photo;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        host.settle(3_000);

        ImageView thumb = list.getChildAt(0).findViewById(R.id.ivDoc);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // The pixel is read at the shown bitmap's own half width and height, so any resizing does
        // not matter. NATIVE graphics mode is what gives real pixel values here.
        assertEquals(Color.rgb(200, 30, 30), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        AppHost.tap(screen.findViewById(R.id.btnSubmitDocument));
        host.settle(2_000);

        JsonObject stored = ServiceRuns.stored(host, requestId);
        // On failure the message lists every backend call, which shows how far the upload got.
        assertEquals("backend saw " + host.backend.calls(), 1, stored.getAsJsonArray("Documents").size());
        assertTrue(stored.get("DocumentsComplete").getAsBoolean());
        assertTrue(screen.isFinishing());
    }
}
