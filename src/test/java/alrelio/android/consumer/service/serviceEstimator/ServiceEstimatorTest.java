/*
 * Opens the repair cost estimator for a device signed in with or without warranty, picks an issue,
 * and checks the price-card request and the estimate shown. estimateFor settles after opening and
 * again after the tap, so both the issue list and the price card have loaded before any check. The
 * first test goes on to a second issue, scrolls the estimate line into view, answers the warranty
 * sheet and leaves. The second test only checks the free wording.
 */
package alrelio.android.consumer.service.serviceEstimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import standin.backend.BackendStandIn;

/**
 * The repair cost estimator lists the device's issues from the server; picking one fetches
 * the brand's price card and shows the price of the issue's level, or "free" under warranty.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServiceEstimatorTest {

    @Rule public final AppHost host = new AppHost();

    private Activity estimateFor(boolean underWarranty, String issue) {
        // The warranty flag given to signedInWithDevice decides whether a price or the free
        // wording is shown.
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, underWarranty);
        Activity screen = host.show(ServiceEstimatorActivity.createIntent(host.app, product, true, "Home"));
        host.settle(1500);
        RecyclerView issues = screen.findViewById(R.id.rvIssues);
        ServiceRuns.tapRow(host, issues, issue);
        host.settle(1500);
        return screen;
    }

    @Test
    public void pickedIssueShowsThePriceOfItsLevel() {
        Activity screen = estimateFor(false, "Screen broken");

        // The price-card request must carry sub-category 12 and brand 4.
        BackendStandIn.Call priceCard = host.backend.last("ProductPricechart/getPriceCard");
        assertEquals(Integer.valueOf(12), priceCard.integer("ProductSubCategoryID"));
        assertEquals(Integer.valueOf(4), priceCard.integer("BrandID"));
        TextView price = screen.findViewById(R.id.tvPriceEstimate);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPriceEstimate).getVisibility());
        // With one issue picked, a single price containing 999 is shown.
        assertTrue("price shown: " + price.getText(), price.getText().toString().contains("999"));
        assertEquals(screen.getString(R.string.estimated_service_charge), ((TextView) screen.findViewById(R.id.tvDisclaimer)).getText().toString());

        // A second issue, of a higher level, widens the estimate to a range that reads low to high.
        ServiceRuns.tapRow(host, screen.findViewById(R.id.rvIssues), "Touch not working");
        // Two issues give a range split on the hyphen. Every character except digits and dots is
        // dropped before parsing, so a text such as "999 - 1,499" compares 999 with 1499.
        String[] range = price.getText().toString().split("-");
        assertEquals("price shown: " + price.getText(), 2, range.length);
        assertTrue("price shown: " + price.getText(), Double.parseDouble(range[0].replaceAll("[^0-9.]", ""))
                < Double.parseDouble(range[1].replaceAll("[^0-9.]", "")));
        // The estimate line is in the window; the user taps the warranty choice and answers the sheet, then goes back.
        View line = screen.findViewById(R.id.tvDisclaimer);
        // With immediate set to true, parents scroll the whole line into view, and idling the main
        // looper runs what that posts, so the visible rect below is current.
        line.requestRectangleOnScreen(new Rect(0, 0, line.getWidth(), line.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // getGlobalVisibleRect must return true with a height equal to the view's, which means the
        // line is not clipped.
        assertTrue("estimate line at " + shown, line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight());
        AppHost.tap(screen.findViewById(R.id.spinner_under_warranty));
        // The warranty choice opens a dialog, and btnYes must set the choice text to
        // device_in_warranty.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertEquals(screen.getString(R.string.device_in_warranty), ((TextView) screen.findViewById(R.id.spinner_under_warranty)).getText().toString());
        AppHost.tap(screen.findViewById(R.id.ivBack));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deviceUnderWarrantyIsRepairedFree() {
        Activity screen = estimateFor(true, "Screen broken");

        // Under warranty the price reads free and the disclaimer becomes the registration note
        // instead of the estimated charge.
        assertEquals(screen.getString(R.string.free), ((TextView) screen.findViewById(R.id.tvPriceEstimate)).getText().toString());
        assertEquals(screen.getString(R.string.subject_to_warranty_registration),
                ((TextView) screen.findViewById(R.id.tvDisclaimer)).getText().toString());
    }
}
