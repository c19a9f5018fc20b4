package alrelio.android.consumer.service.track.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;

/**
 * Job 59: after taking the value of a device beyond economic repair (BERActivity opens this
 * screen), the documents the server still asks for are listed; submitting without them names
 * what is missing and confirms nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DocumentUploadTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void pendingDocumentsAreListedAndRequired() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product, 14);
        ServiceRuns.stored(host, requestId).addProperty("BERDecision", "BER confirm");
        Activity screen = host.show(DocumentUploadActivity.createIntent(host.app, requestId, 14, product.getBrandID(), false, product));
        host.settle(1500);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("shows " + texts, texts.contains("Purchase invoice"));

        screen.findViewById(R.id.btnSubmitDocument).performClick();
        host.settle(1500);

        assertEquals("Please upload Purchase invoice", AppHost.latestToast());
        assertFalse(host.backend.saw("ConsumerServicerequest/setDocumentStatus"));
    }
}
