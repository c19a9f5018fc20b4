/*
 * Tests the issue-photo grid against the backend's doc uploads. The screen is opened for a
 * request, image permissions are granted, and the grid's single tile is tapped. The picker intent
 * the screen starts is then answered by hand through the activity shadow. The bitmap is placed in
 * ImageUtilityActivity.capturedBitmap before the result is delivered, because the result intent
 * itself carries no image.
 */
package alrelio.android.consumer.service.issues.issueImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import devicefeatures.AppConstants;
import standin.backend.DeviceEndpoints;

/**
 * A photo of the issue, handed back by the picker as the gallery/camera would, is uploaded
 * to the doc service and goes back to the caller with the request's id.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IssueImagesTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void aPickedPhotoIsUploadedAndHandedBack() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        Activity screen = host.show(IssueImagesActivity.createIntent(host.app, requestId, new ArrayList<>(), false, true, product.getBrandID()));
        host.settle(500);
        // Permissions are granted before the tap, so the tap goes straight to the picker.
        shadowOf(host.app).grantPermissions(AppConstants.IMAGE_PICK_PERMISSIONS);

        RecyclerView grid = screen.findViewById(R.id.rvIssueImages);
        // With an empty starting list the grid holds one tile, the one tapped below.
        assertEquals(1, grid.getAdapter().getItemCount());
        AppHost.tap(grid.getChildAt(0).findViewById(R.id.rlDoc));
        host.settle(300);
        Intent picker = host.awaitNextScreen(2_000);
        assertNotNull("no picker opened", picker);
        assertEquals(ImageUtilityActivity.class.getName(), picker.getComponent().getClassName());

        // Any bitmap works; 40 by 30 pixels keeps the upload small.
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        host.settle(2_000);

        DeviceEndpoints docs = DeviceEndpoints.of(host.backend);
        assertEquals("nothing uploaded; backend saw " + host.backend.calls(), 1, docs.uploads.size());
        // The grid grows from 1 to 2 tiles once the upload succeeds.
        assertEquals(2, grid.getAdapter().getItemCount());

        screen.onBackPressed();
        host.settle(300);
        // Back finishes with result code 52 and hands back the list; each file's path is the key
        // the backend stored the upload under.
        assertEquals(52, shadowOf(screen).getResultCode());
        ArrayList<AttachFile> handedBack = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("IssueImages");
        assertEquals(1, handedBack.size());
        assertEquals(docs.uploads.keySet().iterator().next(), handedBack.get(0).getFilePath());
        // Each handed-back file carries the request id the screen was opened with.
        assertEquals(requestId, handedBack.get(0).getConsumerServiceRequestId());
    }

    @Test
    public void aCancelledPickUploadsNothing() {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // Request id 7 is only carried along; nothing is uploaded, so no request needs to exist on
        // the backend.
        Activity screen = host.show(IssueImagesActivity.createIntent(host.app, 7, new ArrayList<>(), false, true, product.getBrandID()));
        host.settle(500);
        shadowOf(host.app).grantPermissions(AppConstants.IMAGE_PICK_PERMISSIONS);
        RecyclerView grid = screen.findViewById(R.id.rvIssueImages);
        AppHost.tap(grid.getChildAt(0).findViewById(R.id.rlDoc));
        host.settle(300);
        Intent picker = host.awaitNextScreen(2_000);
        assertNotNull("no picker opened", picker);
        // The cancelled result comes with a null data intent.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
        host.settle(500);

        assertEquals(0, DeviceEndpoints.of(host.backend).uploads.size());
        // Only the original tile remains.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
