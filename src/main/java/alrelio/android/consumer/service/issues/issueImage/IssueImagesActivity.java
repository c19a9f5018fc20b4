/*
 * Lets the user view, add and remove the images attached to a consumer service request, shown as a
 * grid of tiles. The caller passes the request id, the brand id, the existing attachments and two
 * mode flags as intent extras. attachFiles holds the current attachments; imagePaths is rebuilt
 * from it after each change and handed to a fresh IssueImagesAdapter. Tapping the add tile asks
 * for permissions and then opens the image picker, and a picked image is uploaded and appended.
 * Tapping an image opens a viewer that can report a delete, and back returns the final attachFiles
 * list to the caller.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.BottomSheetUtils;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;
import app.di3.ActivityInjector;
import app.network.request.AlrelioRequest;
import app.network.request.AlrelioResponseListener;
import app.request.DocumentUploader;
import app.request.PageListener;

import mvp.BaseView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class IssueImagesActivity extends BaseActivity implements AlrelioResponseListener, PageListener {
    @BindView(R.id.rvIssueImages)
    RecyclerView rvIssueImages;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    RequestManager requestManager;
    AlrelioRequest requestBuilder;
    private IssueImagesAdapter adapter;
    /**
     * Current attachments and the list returned on exit; initView replaces it with an empty list
     * when the intent carried none.
     */
    private ArrayList<AttachFile> attachFiles;
    /**
     * Stamped onto each newly uploaded attachment, as is brandId; both are -1 when the intent
     * lacks the extra.
     */
    private int consumerServiceRequestId;
    private boolean isReadOnly;
    private boolean isPushed;
    private int brandId;
    /**
     * Display paths derived from attachFiles, with an empty-string add tile at index 0 in editable
     * mode. The adapter holds this same list, so positions the adapter reports index straight into
     * it.
     */
    private ArrayList<String> imagePaths;
    /**
     * Both launchers are created along with the activity. Their callbacks are attached in
     * registerActivityResults, which onCreate runs before anything can launch them.
     */
    private final CommonActivityResult<Intent, ActivityResult> imagePickLauncher =
        CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> imageViewLauncher =
        CommonActivityResult.registerActivityForResult(this);
    private static String toolbarTitle = "Upload Images";

    private void registerActivityResults() {
        imagePickLauncher.setOnActivityResult(this::onImagePicked);
        imageViewLauncher.setOnActivityResult(this::onImageViewResult);
    }

    /**
     * The extra keys here must match those read in readIntentExtras; the attachments travel as a
     * parcelable list.
     */
    public static Intent createIntent(Context mContext, int ConsumerServiceRequestId, ArrayList<AttachFile> attachFiles, boolean isReadOnly, boolean isPushed, int brandId) {
        Intent mIntent = new Intent(mContext, IssueImagesActivity.class);
        mIntent.putExtra("ConsumerServiceRequestID", ConsumerServiceRequestId);
        mIntent.putParcelableArrayListExtra("IssueImages", attachFiles);
        mIntent.putExtra("IsReadOnly", isReadOnly);
        mIntent.putExtra("isPushed", isPushed);
        mIntent.putExtra("BrandID", brandId);
        return mIntent;
    }

    /**
     * Called after a successful upload. The file is appended to attachFiles but inserted at index
     * 1 of the shared path list, so the newest image shows right after the add tile until the list
     * is rebuilt.
     */
    public void addUploadedFile (AttachFile attachFile) {
        attachFiles.add(attachFile);
        adapter.addImagePath(attachFile.getLocalFilePath());
        hideProgress();
    }

    public void initView() {
        setupToolbar();
        tvInstruction.setVisibility(FeatureFlags.hideInstructions ? View.GONE : View.VISIBLE);
        // A missing IssueImages extra yields null, and the loop in refreshImagePaths needs a list.
        if (attachFiles == null) attachFiles = new ArrayList<>();
        refreshImagePaths();
    }

    private void setupToolbar() {
        showMessage(getString(isReadOnly ? R.string.issue_images : R.string.upload_images), R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
    }

    @Override
    public void onPageChanged(int pos) {
        // Position 0 is the add tile only in editable mode, so read-only taps never reach the
        // picker. Permissions are requested first, and the picker opens from their callback.
        if (pos == 0 && !isReadOnly) checkPermissionAndPick();
    }

    @Override
    public void onPageRemoved(int pos) {
        // Position 0 is the add tile and cannot be removed. Any other position is mapped through
        // imagePaths to its path and then to the matching attachment, and the grid is rebuilt from
        // what remains.
        if (pos != 0) {
            AttachFile attachFile = findAttachFile(imagePaths.get(pos));
            if (attachFile != null) {
                attachFiles.remove(attachFile);
            }
            refreshImagePaths();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_images);
        // Extras must be read before initView, which depends on isReadOnly, isPushed and
        // attachFiles.
        readIntentExtras();
        registerActivityResults();
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        attachFiles = intent.getParcelableArrayListExtra("IssueImages");
        isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
        // isPushed defaults to true, so without the extra the toolbar shows the back arrow and the
        // exit slides to the right.
        isPushed = intent.getBooleanExtra("isPushed", true);
        brandId = intent.getIntExtra("BrandID", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being static, the title outlives this instance, so a read-only visit leaves it at "View
        // Images" for later instances too.
        toolbarTitle = isReadOnly ? "View Images" : toolbarTitle;
    }

    private void launchImagePicker(){
        imagePickLauncher.launch(ImageUtilityActivity.createIntent(activityContext));
    }

    private void checkPermissionAndPick() {
        PermissionHelper.requestPermissions(this, AppConstants.IMAGE_PICK_PERMISSIONS ,this::launchImagePicker);
    }

    private void onImagePicked(ActivityResult result) {
        // A result other than RESULT_OK, or no bitmap left in ImageUtilityActivity.capturedBitmap,
        // uploads nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if(ImageUtilityActivity.capturedBitmap != null) {
                new DocumentUploader((BaseActivity) activityContext, new RequestSubscriber.DefaultApiListener() {
                @Override
                public void onSuccess(String endPoint, AlrelioResponse response, HashMap<String, Object> extraData) {
                    // Only the uploadDocsGeneric endpoint produces an attachment. The remote URL
                    // becomes the file path, the document uuid becomes the file name, and the
                    // session's image path becomes the local path used for display.
                    if (endPoint.equals("uploadDocsGeneric")) {
                        DocumentUpload document = (DocumentUpload) response.getData();
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFilePath(document.getUploadURL());
                        attachFile.setFileName(document.getDocuuid());
                        attachFile.setType("image");
                        attachFile.setConsumerServiceRequestId(consumerServiceRequestId);
                        attachFile.setBrandID(brandId);
                        attachFile.setLocalFilePath(sessionComponent.getImagePath());
                        addUploadedFile(attachFile);
                    }
                }
            }).uploadBitmap(ImageUtilityActivity.capturedBitmap, sessionComponent,  "ConsumerID", sessionComponent.getConsumerId(), "ConsumerServiceRequestDocument", "Issue");
            }
        }
    }

    private void onImageViewResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String action = data.getStringExtra("action");
                String imagePath = data.getStringExtra("image");
                handleImageAction(action, imagePath);
            }
        }
    }

    private void handleImageAction(String action, String imagePath) {
        // Only a delete action, compared case-insensitively and with a non-empty path, changes
        // anything; every other case is only logged.
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(imagePath)) {
                AttachFile attachFile = findAttachFile(imagePath);
                // The path may be a remote URL or a local path, since findAttachFile matches
                // either. A path that matches nothing still rebuilds the grid.
                if (attachFile != null) attachFiles.remove(attachFile);
                refreshImagePaths();
            } else {
                Logger.log("Image path not found from showImageActivity");
            }
        } else {
            Logger.log("Action not found from showImageActivity");
        }
    }

    /**
     * Compares path case-insensitively against each attachment's remote and local paths. The last
     * match wins, and the method returns null when nothing matches or the list is empty.
     */
    private AttachFile findAttachFile(String path) {
        AttachFile attachFileFound = null;
        for (AttachFile attachFile : attachFiles) {
            if ((!TextUtils.isEmpty(attachFile.getFilePath()) && attachFile.getFilePath().equalsIgnoreCase(path)) ||
                    ((!TextUtils.isEmpty(attachFile.getLocalFilePath()) && attachFile.getLocalFilePath().equalsIgnoreCase(path)))
            ) {
                attachFileFound = attachFile;
            }
        }
        return attachFileFound;
    }

    private void onDocumentClick(View view, Object object) {
        if (object == null) return;
        String imagePath = object.toString();
        // Only taps on the rlDoc tile open the viewer; the object is the tile's path string from
        // the adapter.
        if (view.getId() == R.id.rlDoc) {
            openImageViewer(imagePath, view);
        }
    }

    private void refreshImagePaths() {
        imagePaths = new ArrayList<>();
        // Example: in editable mode, one remote file and one local file give ["", url, localPath],
        // which is three tiles with the add tile first.
        if (!isReadOnly) imagePaths.add(0, "");
        for (AttachFile file: attachFiles) {
            // Remote attachments display from their URL; all others fall back to the local path.
            if (BottomSheetUtils.isHttpUrl(file.getFilePath())) {
                imagePaths.add(file.getFilePath());
            } else {
                imagePaths.add(file.getLocalFilePath());
            }
        }
        // Every refresh builds a new adapter and layout manager rather than updating the old
        // adapter.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        if (imagePaths != null) {
            adapter = new IssueImagesAdapter(requestManager,
                    imagePaths,
                    this,
                    (view, object) -> onDocumentClick(view, object), isReadOnly);
            // The span count is the usable width in pixels; each item spans a third of it (a quarter on tablets).
            final int screenWidth = ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._42dp);
            // Example: a usable width of 954 px gives 954 spans. Each tile spans 954 / 3 = 318, so
            // three fit per row; on a tablet each spans 238, so four fit per row.
            final GridLayoutManager layoutManager = new GridLayoutManager(activityContext, screenWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    return screenWidth / (ActivityUtilsKt.isOnTablet(activityContext) ? 4 : 3);
                }
            });
            rvIssueImages.setLayoutManager(layoutManager);
            rvIssueImages.setAdapter(adapter);
        }
    }

    private void openImageViewer(String imagePath, View transitionView) {
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("image", imagePath);
        // The viewer gets the path with IsLocale set and the read-only flag. The tapped tile
        // animates into it under the shared-element name sharedImage.
        intent.putExtra("IsLocale", true);
        intent.putExtra("IsReadOnly", isReadOnly);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitionView, "sharedImage");
        imageViewLauncher.launch(intent, options);
    }

    private void exitActivity() {
        Intent intent = new Intent();
        // Returns the whole current list under IssueImages, with result code 52 rather than
        // RESULT_OK.
        intent.putExtra("IssueImages", attachFiles);
        setResult(52, intent);
        finish();
        // The transition is set after finish so that the closing animation matches how the screen
        // was opened: slide right when pushed, slide down otherwise.
        if(isPushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {injector.injectIssueImagesActivity(this);}

    @Override
    protected BaseView createNetworkComponent() {
        // The activity serves as its own view for network callbacks, which is why it implements
        // showProgress, hideProgress and showToastMessage.
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through exitActivity, so the caller receives the list even when nothing
        // changed.
        exitActivity();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
