/*
 * Shows a bottom sheet that lets the user take a photo or pick an image from the gallery, then
 * hands the scaled image back to the caller. A click passes through runNetworkDependentTask, then
 * a permission request, and then launches the camera or gallery through result launchers
 * registered in onCreate. The camera writes to a temp file whose path is kept in cameraUri. The
 * result handler decodes that file, or the gallery Uri, scales it to width 720 and stores it in
 * the static capturedBitmap before finishing with RESULT_OK. The image travels back through that
 * static field; the result carries no Intent data.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import app.request.RequestCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import devicefeatures.AppConstants;
import app.di3.ActivityInjector;
import logging.Logger;
import mvp.BaseView;
import app.config.AppHelper;
import app.config.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.base.activity.BaseActivity;

public class ImageUtilityActivity extends BaseActivity implements BaseView {

    private final int requestCamera = 1;
    private final int requestGallery = 2;
    RequestCallback glide;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;
    ActivityResultLauncher<Intent> cameraLauncher;
    ActivityResultLauncher<Intent> galleryLauncher;
    private String cameraUri;
    /**
     * Static, so it outlives this activity. onCreate resets it to null, and a successful pick sets
     * it just before finishing.
     */
    public static Bitmap capturedBitmap;

    /**
     * CLEAR_TOP: if an instance is already in the task, the activities above it are cleared
     * instead of a second instance being stacked.
     */
    public static Intent createIntent(Context context) {

        Intent intent = new Intent(context, ImageUtilityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Create a temporary image file
     *
     * @return the created file
     */
    private File createImageFile() throws IOException {
        // Cleared first so that if file creation throws, the path stays empty. handleCameraImage
        // then reports an error instead of reading an older file.
        cameraUri = "";
        // The timestamp is precise to the second. createTempFile adds its own random part, so two
        // captures in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external DCIM/Camera folder. FileProvider.getUriForFile below accepts the
        // file only if its configuration covers this path.
        File storageDir = new File(activityContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Remembered so the captured image can be read back afterwards
        cameraUri = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * dispatch camera intent - take a photo
     */
    private void dispatchCameraIntent() {

        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle image capture, the method returns silently and the user sees no
            // message.
            if (takePictureIntent.resolveActivity(activityContext.getPackageManager()) == null) {
                return;
            }
            // The file is created before the camera starts, so its path is known when the result
            // comes back.
            File photoFile = createImageFile();

            // Tell the camera app where to write the full-sized image
            Uri photoUri = FileProvider.getUriForFile(activityContext,
                    "com.alrelio.kaspersky.welratia.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            cameraLauncher.launch(takePictureIntent);
        } catch (Exception e){
            Logger.error("camera couldn't be dispatched");
        }

    }

    /**
     * dispatch gallery intent - select image form Gallery
     */
    private void dispatchGalleryIntent() {
        Intent intent = new Intent();
        //from gallery
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        galleryLauncher.launch(Intent.createChooser(intent, "Select File"));
    }

    /**
     * Called from onCreate because registerForActivityResult has to happen before the activity is
     * started.
     */
    private void registerActivityResultLaunchers() {
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCameraResult);
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onGalleryResult);
    }

    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only RESULT_OK proceeds; a cancel leaves the sheet open. The image is read from the
            // EXTRA_OUTPUT file rather than from the result Intent.
            runNetworkDependentTask(() -> handleCameraResult(result), null);
        }
    }


    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            runNetworkDependentTask(() -> handleGalleryResult(data), null);
        }
    }

    /**
     * Handle the result for image from camera
     */
    private void handleCameraImage(Intent data) {

        // The data parameter is not read; the image comes from the file recorded in cameraUri.
        Logger.debug("path" + cameraUri);
        if (TextUtils.isEmpty(cameraUri)) {
            showToastMessage("Unable to get an image", true);
            return;
        }
        // Parsing "file:/x/JPEG_a.jpeg" gives a file Uri whose getPath() is "/x/JPEG_a.jpeg", the
        // absolute path of the temp file.
        Uri uri = Uri.parse(cameraUri);
        if (uri != null) {
            File file = new File(uri.getPath());
            try {
                // decodeStream returns null when the file holds no decodable image, for example
                // when the temp file is still empty; that case falls to the error toast.
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                if (bitmap != null) {
                    bitmap = AppHelper.scaleBitmapToWidth(bitmap, 720);
                    Logger.debug("Came to Camera");
                    finishWithBitmap(bitmap);
                } else
                    showToastMessage("Unable to get an image", true);
            } catch (FileNotFoundException e) {
                showToastMessage("Unable to get an image", true);
            }
        }
    }

    /**
     * Handle the result for image from gallery
     */
    private void handleGalleryImage(Intent data) {
        if (data != null) {
            try {
                // Loads the image behind the content Uri. An IOException is logged at debug level
                // only, with no toast.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activityContext.getContentResolver(), data.getData());
                if (bitmap != null) {
                    bitmap = AppHelper.scaleBitmapToWidth(bitmap, 720);
                    finishWithBitmap(bitmap);
                } else {
                    showToastMessage(getString(R.string.unable_to_get_image), true);
                }
            } catch (IOException e) {
                Logger.debug(e.getLocalizedMessage());
            }
        } else
            showToastMessage(getString(R.string.unable_to_get_image), true);
    }

    /**
     * Publishes the image through the static field, then sets RESULT_OK without a result Intent.
     */
    private void finishWithBitmap(Bitmap bitmap) {
        capturedBitmap = bitmap;
        setResult(Activity.RESULT_OK);
        finishActivity();
    }

    @OnClick(R.id.rlCameraClick)
    public void clickedCamera(View v) {
        // The click is tracked first; the camera flow then goes through runNetworkDependentTask,
        // with null as the second argument.
        preferenceStore.trackClick(v, getScreenName(),flow);
        runNetworkDependentTask(this::onCameraClick, null);
    }

    @OnClick(R.id.rlGallery)
    public void clickedGallery(View v) {
        preferenceStore.trackClick(v, getScreenName(),flow);
        runNetworkDependentTask(this::onGalleryClick, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishActivity afterwards applies the fade transition when the activity closes.
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        setContentView(R.layout.activity_image_utility);

        offlineActive = true;
        setConnectionListener(glide);
        baseToolbar.setVisibility(View.GONE);
        // Cleared on every creation, so a bitmap left over from an earlier pick cannot be taken
        // for this one's result.
        capturedBitmap = null;
        Animation slideUp = AnimationUtils.loadAnimation(activityContext, R.anim.slide_up_bottom);
        bottom_sheet.setAnimation(slideUp);
        bottom_sheet.startAnimation(slideUp);

        // Registered here, during onCreate, as the Activity Result API requires registration
        // before the activity starts.
        registerActivityResultLaunchers();
    }

    private void onCameraClick(){
        // The camera and gallery paths request the same AppConstants.mediaPermissions set, and
        // each passes its dispatch method as the callback.
        PermissionHelper.requestPermissions(ImageUtilityActivity.this, AppConstants.mediaPermissions, () -> dispatchCameraIntent());
    }

    private void onGalleryClick() {
        PermissionHelper.requestPermissions(ImageUtilityActivity.this, AppConstants.mediaPermissions, () -> dispatchGalleryIntent());
    }

    private void handleCameraResult(ActivityResult result) {
        handleCameraImage(result.getData());
    }

    private void handleGalleryResult(Intent data) {
        handleGalleryImage(data);
    }

    /**
     * Empty bodies meet the BaseView contract; this screen shows no progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showToastMessage(String msg, boolean error) {
        alrelioToast(msg, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectImageUtilityActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // The activity serves as its own BaseView for the network component.
        return this;
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    /**
     * On clicking the close button kill activity
     */
    @OnClick(R.id.tvClose)
    public void closeActivity() {
        finishActivity();
    }

    /**
     * On clicking non-modal screen space clicked kill activity
     */
    @OnClick({R.id.svEmptyScreen, R.id.main_content})
    public void emptyScreenClicked() {
        finishActivity();
    }


    private void finishActivity() {
        // overridePendingTransition is called right after finish() so that the fade animations
        // apply to the closing transition.
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
