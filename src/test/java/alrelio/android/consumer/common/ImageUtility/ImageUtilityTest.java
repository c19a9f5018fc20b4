/*
 * Drives the image picker and the document image viewer through Robolectric, with an AppHost rule
 * that supplies the app, a fake backend and helpers to show screens, tap views and run queued
 * work. The picker tests feed each route a 1440-by-960 picture. The gallery route uses a content
 * address registered with the shadow content resolver, and the camera route writes the picture
 * where the capture intent's output address points. Both then expect the activity to finish with
 * RESULT_OK and a 720-wide bitmap in ImageUtilityActivity.capturedBitmap. The viewer tests put a
 * document on the backend, open ShowImageActivity with the extras a profile screen uses, and check
 * the delete call and the result's action extra.
 */
package alrelio.android.consumer.common.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import devicefeatures.AppConstants;
import standin.backend.BackgroundEndpoints;

/**
 * Capturing or picking an image (ImageUtilityActivity hands the picture back to its caller) and viewing one
 * (ShowImageActivity shows a document image and deletes it on the server).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImageUtilityTest {

    /**
     * A fresh host per test: each test builds its activities through it and reads the backend's
     * calls from it.
     */
    @Rule public final AppHost host = new AppHost();

    /** Opens the picker and taps Gallery; returns the chooser the picker started. */
    private ShadowActivity.IntentForResult openGallery(Activity picker) {
        // Media permissions are granted before the tap, so the Gallery row goes straight to the
        // chooser instead of stopping at a permission request.
        shadowOf(host.app).grantPermissions(AppConstants.mediaPermissions);
        AppHost.tap(picker.findViewById(R.id.rlGallery));
        // settle lets the click's posted work run before the started activity is read from the
        // shadow.
        host.settle(200);
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("Gallery opened nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The actual pick request travels inside the chooser as EXTRA_INTENT; the chooser itself
        // carries no MIME type, so the type is checked on the inner intent.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return chooser;
    }

    @Test
    public void aPictureChosenInTheGalleryIsHandedBack() {
        Activity picker = host.show(ImageUtilityActivity.createIntent(host.app));
        ShadowActivity.IntentForResult chooser = openGallery(picker);

        // The gallery app answers with one of its pictures.
        Bitmap photo = Bitmap.createBitmap(1440, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // PNG at quality 100 is lossless, so the registered bytes decode back to the same
        // 1440-by-960 blue picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Registering the stream under the content address lets the activity open it through the
        // content resolver, as it would a real gallery entry.
        shadowOf(host.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The answer is delivered against the chooser intent, the request the picker actually
        // started, with the picked address as the result data.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        host.settle(200);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNotNull(ImageUtilityActivity.capturedBitmap);
        // The source is 1440 wide and the expected width is 720, so the picker hands back the
        // picture at half the source width.
        assertEquals(720, ImageUtilityActivity.capturedBitmap.getWidth());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsHandedBack() throws Exception {
        // Providers are started first, since the camera route relies on the app's FileProvider to
        // build the output address checked below.
        host.startProviders();
        // A camera app is installed.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        // The shadow package manager resolves no activity for ACTION_IMAGE_CAPTURE unless one is
        // added, so this entry makes a camera app resolvable.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity picker = host.show(ImageUtilityActivity.createIntent(host.app));
        shadowOf(host.app).grantPermissions(AppConstants.mediaPermissions);
        AppHost.tap(picker.findViewById(R.id.rlCameraClick));
        host.settle(200);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("Camera opened nothing", capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // The camera app writes its photo to the file the granted address names (the FileProvider's
        // "external_files" root, the app's external files), then answers.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.alrelio.kaspersky.welratia.provider", output.getAuthority());
        assertTrue(output.getPath(), output.getPath().startsWith("/external_files/"));
        // The provider's "external_files" root maps to getExternalFilesDir(null), so stripping
        // that prefix from the address path gives the file's name relative to that directory.
        File file = new File(host.app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        // The picker must have created the file before starting the camera; the test then
        // overwrites it with a JPEG as the camera app would.
        assertTrue("no file made for the photo: " + file, file.exists());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap photo = Bitmap.createBitmap(1440, 960, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers with null data, as camera apps do when EXTRA_OUTPUT is given, so the
        // picker has to read the photo from the file rather than from the result intent.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        host.settle(200);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(720, ImageUtilityActivity.capturedBitmap.getWidth());
    }

    @Test
    public void aGalleryAnswerWithoutAPictureShowsItsError() {
        Activity picker = host.show(ImageUtilityActivity.createIntent(host.app));
        ShadowActivity.IntentForResult chooser = openGallery(picker);
        // RESULT_OK with null data gives the picker no address to read.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        host.settle(200);

        // The picker stays open and stores no bitmap; the only feedback is the app's custom toast
        // layout, so its text is read from tvToastText.
        assertFalse(picker.isFinishing());
        assertNull(ImageUtilityActivity.capturedBitmap);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals(host.app.getString(R.string.unable_to_get_image), toast.getText().toString());
    }

    @Test
    public void deletingAProfileDocumentRemovesItOnTheServer() {
        // Signing in sets the consumer id that is read from the app component's preferences on the
        // next line.
        host.signIn("9876543210");
        int consumerId = ((AlrelioApp) host.app).getAppComponent().getAlrelioPref().getConsumerId();
        JsonObject document = new JsonObject();
        document.addProperty("UserDocumentID", 77);
        document.addProperty("ConsumerID", consumerId);
        document.addProperty("FilePath", host.backend.baseUrl() + "docs/77.jpg");
        // Seeding the backend's document map under id 77 lets the final assertion see the delete
        // remove it.
        BackgroundEndpoints.of(host.backend).userDocuments.put(77, document);

        // As ProfileFragmentDocuments.openImagePreview builds it.
        Intent preview = new Intent(host.app, ShowImageActivity.class);
        preview.putExtra("image", document.get("FilePath").getAsString());
        // Type 0 with no IsReadOnly extra is the case where the delete button btnYes is visible.
        preview.putExtra("type", 0);
        preview.putExtra("docID", 77);
        Activity image = host.show(preview);
        assertEquals(View.VISIBLE, image.findViewById(R.id.btnYes).getVisibility());

        AppHost.tap(image.findViewById(R.id.btnYes));
        // The delete goes through the backend asynchronously, so the test settles in 100 ms steps
        // until the screen finishes, gives up after ten seconds, and then fails with the calls the
        // backend saw.
        long end = System.currentTimeMillis() + 10_000;
        while (!image.isFinishing() && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        assertTrue("not deleted; backend saw " + host.backend.calls(), image.isFinishing());
        assertEquals(Integer.valueOf(77), host.backend.last("Documents/deleteDocs").integer("UserDocumentID"));
        assertFalse(BackgroundEndpoints.of(host.backend).userDocuments.containsKey(77));
        // The result intent's action extra tells the caller the document was deleted; the
        // read-only case below returns "close" instead.
        assertEquals("delete", shadowOf(image).getResultIntent().getStringExtra("action"));
    }

    @Test
    public void aReadOnlyDocumentOffersNoDelete() {
        Intent preview = new Intent(host.app, ShowImageActivity.class);
        preview.putExtra("image", host.backend.baseUrl() + "docs/5.jpg");
        preview.putExtra("type", 2);
        preview.putExtra("docID", 5);
        // IsReadOnly hides btnYes and leaves only btnNo, which closes the screen with RESULT_OK
        // and action "close".
        preview.putExtra("IsReadOnly", true);
        Activity image = host.show(preview);
        assertEquals(View.GONE, image.findViewById(R.id.btnYes).getVisibility());

        AppHost.tap(image.findViewById(R.id.btnNo));
        host.settle(300);
        assertEquals(Activity.RESULT_OK, shadowOf(image).getResultCode());
        assertEquals("close", shadowOf(image).getResultIntent().getStringExtra("action"));
    }
}
