package alrelio.android.consumer.service.serviceEstimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import standin.backend.BackendStandIn;

/**
 * Job 45: the repair cost estimator lists the device's issues from the server; picking one fetches
 * the brand's price card and shows the price of the issue's level, or "free" under warranty.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServiceEstimatorTest {

    @Rule public final AppHost host = new AppHost();

    private Activity estimateFor(boolean underWarranty, String issue) {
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
        Activity screen = estimateFor(false, "Battery drains fast");

        BackendStandIn.Call priceCard = host.backend.last("ProductPricechart/getPriceCard");
        assertEquals(Integer.valueOf(12), priceCard.integer("ProductSubCategoryID"));
        assertEquals(Integer.valueOf(4), priceCard.integer("BrandID"));
        TextView price = screen.findViewById(R.id.tvPriceEstimate);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPriceEstimate).getVisibility());
        assertTrue("price shown: " + price.getText(), price.getText().toString().contains("999"));
        assertEquals(screen.getString(R.string.estimated_service_charge), ((TextView) screen.findViewById(R.id.tvDisclaimer)).getText().toString());
    }

    @Test
    public void deviceUnderWarrantyIsRepairedFree() {
        Activity screen = estimateFor(true, "Screen broken");

        assertEquals(screen.getString(R.string.free), ((TextView) screen.findViewById(R.id.tvPriceEstimate)).getText().toString());
        assertEquals(screen.getString(R.string.subject_to_warranty_registration),
                ((TextView) screen.findViewById(R.id.tvDisclaimer)).getText().toString());
    }
}
