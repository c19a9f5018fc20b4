/*
 * Collects a proof-of-damage video and uploads it. showInstructions selects one of two modes.
 * Instruction mode lists numbered pickup instructions with a continue button. Upload mode plays
 * the attached video with upload and record-again buttons. Continue and record-again open a bottom
 * sheet that offers recording through RecordVideoActivity or picking an mp4 from the gallery. The
 * returned file becomes attachedFile and the screen switches to upload mode. presenter.uploadFile
 * sends the file, and onUploadSuccess returns it to the caller. Back from upload mode returns to
 * instruction mode.
 */
package alrelio.android.consumer.common.videoUtility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import upload.UploadCallback;
import upload.UploadPresenter;

import app.config.BottomSheetUtils;
import app.config.FileUtils;
import app.config.PermissionHelper;
import devicefeatures.AppConstants;
import app.di3.ActivityInjector;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.GeneralUtilsKt;

public class VideoVerificationActivity extends BaseActivity implements UploadCallback {

    /**
     * Created as field initializers, so both launchers exist before onCreate runs.
     */
    private final CommonActivityResult<Intent, ActivityResult> pickVideoLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> recordVideoLauncher = CommonActivityResult.registerActivityForResult(this);

    /**
     * Receives attachedFile in onNext; the outcome comes back through the UploadCallback methods.
     */
    UploadPresenter presenter;

    @BindView(R.id.llVideoView)
    LinearLayout llVideoView;
    @BindView(R.id.rvPickupInstructions)
    RecyclerView rvPickupInstructions;
    @BindView(R.id.tvInstructionTitle)
    TextView tvInstructionTitle;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.vwExample)
    VideoView vwExample;

    /**
     * Required: without this extra the activity finishes.
     */
    private PickupInstructions pickupInstructions;
    /**
     * True for instruction mode, false for upload mode. It defaults to true when the extra is
     * absent.
     */
    private boolean showInstructions;
    /**
     * The video shown and uploaded in upload mode. It comes from the "video" extra or from a
     * recording or gallery pick.
     */
    private AttachFile attachedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_verification);
        readIntentExtras();
        initView();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectVideoVerificationActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        pickupInstructions = intent.getParcelableExtra("videoinstruction");
        showInstructions = intent.getBooleanExtra("is_show_instruction", true);
        attachedFile = intent.getParcelableExtra("video");
        // Without an instructions object the activity finishes at once.
        if (pickupInstructions != null) {
            initView();
        } else {
            finish();
        }
    }

    public void initView() {
        showMessage(getString(R.string.upload_proof_of_damage), R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back);

        if (showInstructions) {
            llVideoView.setVisibility(View.GONE);
            vwExample.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
            btnYes.setText(R.string.continue_button);

            tvInstructionTitle.setVisibility(View.VISIBLE);
            tvInstructionTitle.setText(R.string.notes);

            // With a missing or empty instruction list, the source sheet opens straight away
            // instead of showing notes.
            if (pickupInstructions != null && pickupInstructions.getInstructions() != null &&
                    !pickupInstructions.getInstructions().isEmpty()) {
                StringBuilder instructionsBuilder = new StringBuilder();
                int counter = 1;
                for (PickupInstruction instruction : pickupInstructions.getInstructions()) {
                    // Two instructions "A" and "B" give "1.  A\n2.  B\n".
                    instructionsBuilder.append(counter++).append(".  ")
                            .append(instruction.getDescription()).append("\n");
                }
                tvInstruction.setText(instructionsBuilder.toString());
            } else {
                showUploadDialog();
            }
        } else {
            // Upload mode needs a file; without one the activity finishes.
            if (attachedFile == null) {
                finish();
            } else {
                llVideoView.setVisibility(View.VISIBLE);
                vwExample.setVisibility(View.VISIBLE);
                btnNo.setVisibility(View.VISIBLE);

                tvInstructionTitle.setVisibility(View.GONE);
                btnYes.setText(R.string.upload_video);
                showExampleVideo(attachedFile.getLocalFilePath());
                tvInstruction.setText(getString(R.string.proof_of_damage_upload_disclaimer));
            }
        }
    }

    @OnClick(R.id.btnYes)
    public void onNext() {
        // In instruction mode the button opens the source sheet; in upload mode it uploads
        // attachedFile.
        if (showInstructions) {
            showUploadDialog();
        } else {
            presenter.uploadFile(attachedFile);
        }
    }

    @OnClick(R.id.btnNo)
    public void onRecordAgain() {
        showUploadDialog();
    }

    private void showUploadDialog() {
        @SuppressLint("InflateParams")
        View sheetView = LayoutInflater.from(activityContext).inflate(R.layout.activity_image_utility, null, false);
        // Reuses the image-picker sheet layout with its event name hidden.
        sheetView.findViewById(R.id.tvUploadEventName).setVisibility(View.GONE);
        // Taps on the empty area, the main content or the close label only dismiss the sheet.
        sheetView.findViewById(R.id.svEmptyScreen).setOnClickListener(this::onEmptyAreaClick);
        sheetView.findViewById(R.id.main_content).setOnClickListener(this::onContentClick);
        sheetView.findViewById(R.id.tvClose).setOnClickListener(this::onCloseClick);
        sheetView.findViewById(R.id.rlCameraClick).setOnClickListener(this::onCameraClick);
        sheetView.findViewById(R.id.rlGallery).setOnClickListener(this::onGalleryClick);

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    private void onEmptyAreaClick(View view) {
        bottomSheetDialog.dismiss();
    }

    private void onContentClick(View view) {
        bottomSheetDialog.dismiss();
    }

    private void onCloseClick(View view) {
        bottomSheetDialog.dismiss();
    }

    private void onCameraClick(View view) {
        // The camera screen opens only from the permission callback, after the record permissions
        // are granted.
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, AppConstants.VIDEO_RECORD_PERMISSIONS, () -> {
            launchCamera();
        });
    }

    private void launchCamera() {
        //        Now RecordVideoActivity will be launched to record the Video!
        Intent intent = new Intent(this, RecordVideoActivity.class);
        // The result arrives in onRecordResult. The slide-up entry pairs with
        // RecordVideoActivity's slide-down exit.
        recordVideoLauncher.launch(intent, this::onRecordResult);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void onGalleryClick(View view) {
        PermissionHelper.requestPermissions(this, AppConstants.GALLERY_PERMISSIONS, () -> {
            launchGalleryPicker();
        });

    }

    private void launchGalleryPicker() {
        Intent intent = new Intent();
        // Only mp4 content is offered; the chosen item comes back as a content Uri in getData.
        intent.setType("video/mp4");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        pickVideoLauncher.launch(Intent.createChooser(intent, "Select File"), this::onPickResult);
    }

    private void onPickResult(ActivityResult result) {
        // Cancelled or failed picks are ignored.
        if (result.getResultCode() == RESULT_OK) {
            handlePickedResult(result.getData());
        }
    }

    private void onRecordResult(ActivityResult result) {
        // Cancelled recordings are ignored.
        if (result.getResultCode() == RESULT_OK) {
            handlePickedResult(result.getData());
        }
    }

    private void handlePickedResult(Intent intent) {
        if (intent != null) {
            File file = null;
            // A recording returns a File under "video". A gallery pick has no such extra, so its
            // content Uri is size-checked and copied into a local file.
            File tempFile = GeneralUtilsKt.getSerializableCompact(intent, "video", File.class);
            if (tempFile != null) {
                file = tempFile;
            } else if (intent.getData() != null) {
                try {
                    // Uses the same 41,943,040-byte ceiling as the recorder.
                    if (isFileSizeAllowed(intent.getData())) {
                        file = copyUriToFile(intent.getData());
                    } else {
                        showToastMessage(getString(R.string.max_allowed_file_size_reached), true);
                    }
                } catch (IOException e) {
                    showToastMessage(getString(R.string.unable_to_get_video), true);
                }
            }
            // The sheet closes only once a file is obtained. After a size or copy failure the
            // toast shows and the sheet stays open.
            if (file != null) {
                bottomSheetDialog.dismiss();
                AttachFile attachFile =
                        buildAttachFile(file, FileUtils.getMimeType(Uri.fromFile(file), activityContext));
                attachedFile = attachFile;
                // From instruction mode this switches to upload mode, which plays the file; in
                // upload mode the player just loads the new file.
                if (showInstructions) {
                    switchToUploadMode();
                } else {
                    showExampleVideo(attachFile.getLocalFilePath());
                }
            }
        }
    }

    private boolean isFileSizeAllowed(Uri fileUri) {
        // Reads the SIZE column of the provider's first row. A 50 MiB video (52,428,800 bytes)
        // exceeds 41,943,040 and is rejected.
        Cursor returnCursor = getContentResolver().query(fileUri, null, null, null, null);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        return returnCursor.getLong(sizeIndex) <= 40L * 1024 * 1024;
    }

    private void switchToUploadMode() {
        // Cleared before initView so that it takes the upload branch.
        showInstructions = false;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showExampleVideo(String attachedFileUrl) {
        Uri videoUri;
        // URLs are parsed directly, and local paths must exist or nothing is played.
        if (BottomSheetUtils.isHttpUrl(attachedFileUrl)) {
            videoUri = Uri.parse(attachedFileUrl);
        } else {
            File file = new File(attachedFileUrl);
            if (file.exists()) {
                videoUri = Uri.fromFile(file);
            } else {
                return;
            }
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vwExample);
        vwExample.setMediaController(mediaController);
        vwExample.setClickable(false);
        vwExample.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });
        vwExample.setVideoURI(videoUri);
        // Playback starts once the player is prepared.
        vwExample.setOnPreparedListener(mp -> vwExample.start());
    }

    private File copyUriToFile(Uri uri) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String fName = sdf.format(new Date());
        // The name is 14 timestamp digits plus a 0 or 1 and always ends in ".mp4", whatever the
        // picked content is.
        fName = fName + Math.round(Math.random()) + ".mp4";
        String path = FileUtils.getFilePath(activityContext, fName, "Alrelio");
        File videoFile = new File(path);
        Logger.log("File path : " + videoFile.getAbsolutePath());
        Logger.log("File exists : " + videoFile.exists());
        // The file exists before the copy, so a failed copy can delete it.
        videoFile.createNewFile();
        // Copy failures remove the created file and are passed on to the caller
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(videoFile)) {
            copyStream(in, out);
            out.close();
        } catch (IOException e) {
            videoFile.delete();
            throw e;
        }
        return videoFile;
    }

    private static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        // Copies in 1 KiB chunks until read returns -1. Only the bytes read are written, so a
        // final partial chunk of 300 bytes writes 300.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static AttachFile buildAttachFile(File file, String type) {
        AttachFile attachFile = new AttachFile();
        // The random UUID prefix gives each attachment its own remote path, so two files with the
        // same name get different paths.
        String uniqueFileName = UUID.randomUUID().toString();
        attachFile.setId(4);
        attachFile.setFilePath(uniqueFileName + "/" + file.getName());
        attachFile.setLocalFilePath(file.getAbsolutePath());
        attachFile.setFileName(file.getName());
        attachFile.setType(type);
        return attachFile;
    }

    @Override
    public void onUploadSuccess(AttachFile attachFile, String programName) {
        showToastMessage(getString(R.string.video_uploaded_succesfully), false);
        dismissLoadingDialog();
        this.finishWithResult();
    }

    @Override
    public boolean isFileAllowed(AttachFile file) {
        return false;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Uses the same "video" key under which this screen reads an AttachFile from its own
        // launch intent.
        intent.putExtra("video", attachedFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from instruction mode. From upload mode it returns to the
        // instructions and keeps attachedFile.
        if (showInstructions) {
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            showInstructions = true;
            initView();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean needError) {
        alrelioToast(message, Toast.LENGTH_SHORT, needError);
    }

    /**
     * Builds the launch intent with the instructions and starting mode. The "video" extra is left
     * for callers that open in upload mode.
     */
    public static Intent createIntent(Context context, PickupInstructions pickupInstructions, boolean showInstructions) {
        Intent intent = new Intent(context, VideoVerificationActivity.class);
        intent.putExtra("videoinstruction", pickupInstructions);
        intent.putExtra("is_show_instruction", showInstructions);
        return intent;
    }
}
