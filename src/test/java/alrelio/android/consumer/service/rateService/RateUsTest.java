/*
 * Tests the rating sheet against the backend. setUp signs in, raises a request and shows the rate
 * screen, which opens the sheet at once; each test then works only on that sheet. tapFirstStar()
 * sends a down and an up touch at the bar's left edge, which the bar turns into a one-star rating.
 * The tests then either submit with a reason and read the stored request, or check that no Submit
 * appears.
 */
package alrelio.android.consumer.service.rateService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Before;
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

/**
 * The consumer rates a finished service in the rating sheet; the rating and the reason are
 * stored on the request. A low rating needs a reason.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RateUsTest {

    @Rule public final AppHost host = new AppHost();
    /**
     * Shared by the tests: the request the rating is stored on, and the sheet opened in setUp.
     */
    private int requestId;
    private Dialog sheet;

    @Before
    public void setUp() throws Exception {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        requestId = ServiceRuns.requestRaisedEarlier(host, product);
        host.show(RateUsActivity.createIntent(host.app, requestId, product.getBrandID(), "Mobile Phone", "Pixelon",
                "Pixelon 7", "2026-12-01T10:00:00.000+0000", 2, false, true));
        // The sheet is the latest dialog; all views are read from it, not from the activity.
        sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no rating sheet", sheet);
    }

    /** Taps the first star of the sheet's rating bar. */
    private void tapFirstStar() {
        RatingBar stars = sheet.findViewById(R.id.rbRatings);
        long t = SystemClock.uptimeMillis();
        // x 0 is the bar's left edge, so the touch lands on the first star; y 1 keeps it inside
        // the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 1f, 0));
        // The up event 50 ms after the down completes the tap, so the bar commits the rating.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0f, 1f, 0));
        host.settle(200);
    }

    @Test
    public void ratingWithReasonIsStoredOnTheRequest() {
        tapFirstStar();
        ((EditText) sheet.findViewById(R.id.etFeedback)).setText("The pickup came two days late");
        AppHost.tap(sheet.findViewById(R.id.btnSubmit));
        host.settle(1500);

        JsonObject request = ServiceRuns.stored(host, requestId);
        assertTrue("not rated: " + request, request.has("Rating"));
        // One tap at the left edge stores a rating of exactly 1.
        assertEquals(1f, request.get("Rating").getAsFloat(), 0f);
        assertEquals("The pickup came two days late", request.get("Feedback").getAsString());
        assertEquals(host.app.getString(R.string.thank_you_for_rating), AppHost.latestToast());
    }

    /** Without a reason (blanks are none) the sheet offers no Submit to tap, so nothing is sent. */
    @Test
    public void lowRatingWithoutReasonIsNotSent() {
        tapFirstStar();
        assertFalse("Submit offered without a reason", sheet.findViewById(R.id.btnSubmit).isShown());
        ((EditText) sheet.findViewById(R.id.etFeedback)).setText("   ");
        host.settle(500);

        assertFalse("Submit offered for a blank reason", sheet.findViewById(R.id.btnSubmit).isShown());
        // The backend's call log shows the rate endpoint was never called.
        assertFalse(host.backend.saw("ConsumerServicerequestFeedback/rateServiceRequest"));
    }
}
