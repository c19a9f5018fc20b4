/*
 * Lists the documents for one service request and lets the user attach images or a video to them.
 * The list is sorted with pending entries first and shown in a non-scrolling RecyclerView.
 * onCreate reads the intent extras and picks the layout mode, then initView asks DocumentPresenter
 * for the pending documents. The answer arrives in showPendingDocuments, which filters the list,
 * confirms the upload when nothing is pending, or otherwise builds the adapter. Tapping a row asks
 * for storage permission and opens the image picker. The picked bitmap is uploaded, and
 * addUploadedDocument attaches a flagged record to currentDocument; onSubmitDocs later sends every
 * flagged record. In video mode a row tap records a video instead, and handleVideoResult uploads
 * it straight away.
 */
package alrelio.android.consumer.service.track.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;

import app.request.DocumentUploader;
import app.request.PageListener;

import app.di3.ActivityInjector;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import video.VideoRecorder;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;

import mvp.BaseView;

import app.document.DocumentPresenter;
import app.document.DocumentView;

/**
 * Responsible for initiating the document upload process and pending documents for specific service
 */
public class DocumentUploadActivity extends BaseActivity implements DocumentView,
        PageListener, BaseView.BaseBillsViewListener {
    private int brandId;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.svDocuments)
    ScrollView svDocuments;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.btnSubmitDocument)
    Button btnSubmitDocument;
    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;
    @BindView(R.id.tvDocInfo)
    TextView tvDocInfo;
    /**
     * Shown by showMessage and hidden by hideProgress.
     */
    @BindView(R.id.loader)
    CircularProgressIndicator loader;
    @Inject
    RequestManager requestManager;
    @Inject
    DocumentPresenter presenter;
    private String selectedType;
    /**
     * requestId starts from the intent but is overwritten by selectDocument with the tapped row's
     * own request id. Later image uploads and submissions use that value.
     */
    private int requestId, serviceTypeId, pendingDocId, documentId;
    /**
     * Configured document ids for service type 15, replaced in onCreate by
     * AppConfigHelper.getBerDocuments. May become null there.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private DocumentUploadAdapter adapter;
    private ConsumerProduct product;

    /**
     * Row that receives the next image or video. Set by selectDocument or startVideoRecording, and
     * read by addUploadedDocument and buildVideoParams.
     */
    private DocumentResponse currentDocument;
    private boolean isVideo = false;
    /**
     * True only for service type 15 with at least one configured id. It selects the compact layout
     * and skips setting AppTheme.
     */
    private boolean hasPendingList;
    /**
     * The list being displayed. Set by filterDocuments, and possibly the same object as the
     * presenter's list, since it is sorted in place.
     */
    private ArrayList<DocumentResponse> documents;

    /**
     * Both launchers are created while the activity is constructed; their callbacks are attached
     * later, in registerResultCallbacks.
     */
    private final CommonActivityResult<Intent, ActivityResult> imageResultLauncher =
            CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> videoResultLauncher =
            CommonActivityResult.registerActivityForResult(this);

    /**
     * Records which row and ids the next picked image belongs to, then goes through the permission
     * prompt to the image picker.
     */
    private void selectDocument(DocumentResponse documentResponse) {
        currentDocument = documentResponse;
        documentId = currentDocument.getDocumentID();
        pendingDocId = currentDocument.getPendingDocID();
        requestId = documentResponse.getConsumerServiceRequestID();
        requestStoragePermission();
    }

    private void startVideoRecording() {
        // Video always goes against the first entry of documents. When isVideo is set,
        // showPendingDocuments has already narrowed that list to the pending ones, so it must not be
        // empty here.
        currentDocument = documents.get(0);
        // The recorder result comes back in handleVideoResult through videoResultLauncher.
        new VideoRecorder(product, videoResultLauncher).start((BaseActivity) activityContext);
    }

    /**
     * Only service type 15 animates the container, and only the first time; if it is already
     * visible, nothing is replayed.
     */
    private void showContainerAnimated() {
        if (serviceTypeId == 15 && rlContainer.getVisibility() != View.VISIBLE) {
            rlContainer.setVisibility(View.VISIBLE);
            Animation slide_up_bottom = AnimationUtils.loadAnimation(activityContext, R.anim.slide_up_bottom);
            rlContainer.setAnimation(slide_up_bottom);
            rlContainer.startAnimation(slide_up_bottom);
        }
    }

    /**
     * The extra keys must match the ones readIntentExtras reads back. The product travels as a
     * Parcelable.
     */
    public static Intent createIntent(Context context,
                                      int requestId, int serviceTypeId, int brandId, boolean isVideo, ConsumerProduct product) {
        Intent intent = new Intent(context, DocumentUploadActivity.class);
        intent.putExtra("ConsumerServiceRequestID", requestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("BrandID", brandId);
        intent.putExtra("video", isVideo);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    /**
     * Starts from the attachment map for the recorded file and overlays the request and document
     * ids. The ids come from currentDocument, which startVideoRecording sets.
     */
    private HashMap<String, Object> buildVideoParams(AttachFile videoFile) {
        HashMap<String, Object> documentMap = AppHelper.buildAttachmentMap(videoFile);
        documentMap.put("ConsumerID", sessionComponent.getConsumerId());
        documentMap.put("ConsumerServiceRequestID", requestId);
        documentMap.put("DocumentID", currentDocument.getDocumentID());
        documentMap.put("PendingDocID", currentDocument.getPendingDocID());
        documentMap.put("Type", "video");
        return documentMap;
    }

    /**
     * The name passed on keeps the slash: a URL ending in "/files/a.pdf" gives "/a.pdf". A missing
     * document or an empty URL does nothing.
     */
    private void downloadDocument(DocumentResponse documentResponse) {
        if (documentResponse.getDocument() != null) {
            String url = documentResponse.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(url)) {
                AppHelper.downloadWithPermissionLegacy(this, url, url.substring(url.lastIndexOf("/")));
            }
        }
    }


    /**
     * Called at the end of onCreate, so results can only be delivered after the view is set up.
     */
    private void registerResultCallbacks() {
        imageResultLauncher.setOnActivityResult(this::handleImageResult);
        videoResultLauncher.setOnActivityResult(this::handleVideoResult);
    }

    /**
     * Scans every row's request documents for a matching record id and returns that row's document
     * type. The last match wins, and the result is "" when nothing matches. Rows whose record list
     * is null are skipped.
     */
    private String getDocumentType(ConsumerServiceRequestDocument document) {
        String docType = "";
        for (DocumentResponse documentResponse : documents) {
            if (documentResponse.getConsumerServicerequestDocuments() == null) continue;
            for (ConsumerServiceRequestDocument csrDocument : documentResponse.getConsumerServicerequestDocuments()) {
                if (csrDocument.getConsumerServiceRequestDocumentID() == document.getConsumerServiceRequestDocumentID()) {
                    docType = documentResponse.getDocument().getDocumentType();
                }
            }
        }
        return docType;
    }

    /**
     * Missing extras fall back to 0 or false, and the product to null.
     */
    private void readIntentExtras() {
        requestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        brandId = getIntent().getIntExtra("BrandID", 0);
        isVideo = getIntent().getBooleanExtra("video", false);
        product = getIntent().getParcelableExtra("ConsumerProduct");
    }

    /**
     * The picked image is read from the static ImageUtilityActivity.capturedBitmap, not from the
     * result intent. A non-OK result does nothing. Once uploadDocsGeneric succeeds, the returned
     * uuid becomes the file name and the upload URL becomes the file path of the local record.
     */
    private void handleImageResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (ImageUtilityActivity.capturedBitmap != null) {
                DocumentUploader uploader = new DocumentUploader(this, new RequestSubscriber.DefaultApiListener() {

                    @Override
                    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
                        switch (apiName) {
                            case "uploadDocsGeneric":
                                DocumentUpload uploadUrls = (DocumentUpload) response.getData();
                                addUploadedDocument(uploadUrls.getDocuuid(), uploadUrls.getUploadURL());
                                break;
                        }
                    }
                });
                uploader.uploadBitmap(ImageUtilityActivity.capturedBitmap, sessionComponent, "ConsumerServiceRequestID", requestId,
                        "ConsumerServiceRequestDocument", "CSRDocument");
            } else {
                showToastMessage(getString(R.string.unable_to_get_image), true);
            }
        }
    }

    /**
     * Any outcome that yields no attached video reloads the list with isSubmitDoc true. That
     * reload toasts the still-pending names, or confirms the upload when none are left.
     */
    private void handleVideoResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null
                && data.getParcelableExtra("video") != null) {
            AttachFile attachFile = data.getParcelableExtra("video");
            if (attachFile != null) {
                ArrayList<HashMap<String, Object>> docsList = new ArrayList<>();
                docsList.add(buildVideoParams(attachFile));
                presenter.uploadDocuments(docsList, requestId);
            } else {
                presenter.getPendingDocuments(requestId, true);
            }
        } else {
            presenter.getPendingDocuments(requestId, true);
        }
    }

    /**
     * The item's type depends on the tapped view: ivDoc carries a ConsumerServiceRequestDocument,
     * while rlDocument and tvDownload carry a DocumentResponse.
     */
    private void handleItemClick(View v, Object item, int pos) {
        int id = v.getId();
        if (id == R.id.ivDoc) {
            openImagePreview((ConsumerServiceRequestDocument) item, pos, v);
        } else if (id == R.id.rlDocument) {
            // In video mode, tapping a row records a video for the first listed document instead
            // of picking an image for that row.
            if (isVideo) {
                startVideoRecording();
            } else {
                selectDocument((DocumentResponse) item);
            }
        } else if (id == R.id.tvDownload) {
            downloadDocument((DocumentResponse) item);
        }
    }

    // Pending documents first, then by descending pending document id
    private static int comparePending(DocumentResponse d1, DocumentResponse d2) {
        Integer pending1 = d1.getPendingDocID();
        Integer pending2 = d2.getPendingDocID();
        Integer hasPending1 = d1.getIsPendingDocument();
        Integer hasPending2 = d2.getIsPendingDocument();
        // Example: flags 1 and 0 give 0.compareTo(1) = -1, so the pending row comes first. Two
        // pending rows with ids 5 and 9 give 9.compareTo(5) = 1, so 9 sorts ahead of 5.
        if (hasPending2.compareTo(hasPending1) == 0) {
            return pending2.compareTo(pending1);
        }
        return hasPending2.compareTo(hasPending1);
    }

    /**
     * Full-screen mode, used when hasPendingList is false. The toolbar, divider and info text
     * show, and the scroll view fills the space above cvButton.
     */
    private void showUploadLayout() {
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        showMessage(getString(R.string.upload_document), R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        svDocuments.setLayoutParams(layoutParams);

        tvDocInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Compact mode for service type 15 with configured ids. The scroll view wraps its content, and
     * rlContainer stays hidden until showContainerAnimated reveals it.
     */
    private void hideUploadLayout() {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        baseToolbar.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        rlContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        svDocuments.setLayoutParams(layoutParams);

        tvDocInfo.setVisibility(View.GONE);
    }

    /**
     * Opens a read-only preview of one attached record. documentRank is 1-based, so pos 0 is sent
     * as 1.
     */
    private void openImagePreview(ConsumerServiceRequestDocument document, int pos, View view) {
        documentId = document.getDocumentID();

        Intent intent = new Intent(activityContext, ShowImageActivity.class);
        intent.putExtra("image", document.getFilePath());
        intent.putExtra("type", 2);
        intent.putExtra("docID", document.getConsumerServiceRequestDocumentID());
        intent.putExtra("documentType", getDocumentType(document));
        intent.putExtra("documentRank", pos + 1);
        intent.putExtra("IsReadOnly", true);

        // shared element transition for the tapped image
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((BaseActivity) activityContext, view, "sharedImage");
        ContextCompat.startActivity(activityContext, intent, options.toBundle());
    }

    // Service type 15 shows only the configured document ids, when there are any
    private void filterDocuments(
            ArrayList<DocumentResponse> allDocs) {
        // Outside the filtered case, documents is the caller's list itself, not a copy, so the
        // later sort reorders it in place.
        if (serviceTypeId != 15) {
            documents = allDocs;
        } else {
            if (selectedIds != null && selectedIds.size() > 0) {
                ArrayList<DocumentResponse> docs = new ArrayList<>();
                for (DocumentResponse response : allDocs) {
                    if (selectedIds.contains(response.getDocumentID())) {
                        docs.add(response);
                    }
                }
                documents = docs;
            } else {
                documents = allDocs;
            }
        }
    }

    private void updateSubmitButton() {
        if (documents != null && documents.size() > 0 && !isVideo) {
            btnSubmitDocument.setVisibility(View.VISIBLE);
        } else {
            btnSubmitDocument.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the whole screen from a new server list. isSubmitDoc is true when the call follows
     * a submit, a video result or an empty submission.
     */
    @Override
    public void showPendingDocuments(ArrayList<DocumentResponse> allDocs, boolean isSubmitDoc) {
        filterDocuments(allDocs);
        ArrayList<DocumentResponse> pendingDocuments = new ArrayList<>();
        StringBuilder docNames = new StringBuilder("Please upload");
        int size = 0;
        // Pending entries are counted over the unfiltered list, so a pending document outside the
        // configured ids still blocks confirmation.
        for (DocumentResponse response : allDocs) {
            if (response.getIsPendingDocument() == 1) {
                pendingDocuments.add(response);
                size++;
                docNames.append(" ").append(response.getDocument().getDocumentType()).append(",");
            }
        }

        // With nothing pending, the upload is confirmed and the list is not rebuilt.
        if (size == 0) {
            presenter.confirmUpload(sessionComponent.getConsumerId(), requestId);
            return;
        }
        if (isSubmitDoc) {
            // Drops the trailing comma: "Please upload A, B," becomes "Please upload A, B".
            showToastMessage(docNames.substring(0, docNames.lastIndexOf(",")), true);
        }
        if (isVideo) {
            // In video mode, documents is narrowed to the pending entries before recording, so the
            // video goes to the first pending one.
            filterDocuments(pendingDocuments);
            startVideoRecording();
        }

        adapter = new DocumentUploadAdapter(activityContext, requestManager, sortDocuments(documents));
        bindAdapterClicks();
        // Vertical scrolling is switched off so that the enclosing ScrollView scrolls the whole
        // page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDocuments.setLayoutManager(linearLayoutManager);
        rvDocuments.setAdapter(adapter);

        // A divider is added only when the feature flag is off.
        if (!FeatureFlags.ITEM_DECORATION_ENABLED)
            rvDocuments.addItemDecoration(new DividerItemDecoration(activityContext, DividerItemDecoration.VERTICAL));

        // The submit button shows only for a non-empty list outside video mode.
        updateSubmitButton();
        showContainerAnimated();
    }

    /**
     * Only records the upload locally. The record is flagged isImageFilePathUpdatePending so that
     * onSubmitDocs sends it later. A null currentDocument makes this a no-op.
     */
    public void addUploadedDocument(String imageName, String imagePath) {
        if (currentDocument == null) return;
        ConsumerServiceRequestDocument consumerServiceRequestDocument = new ConsumerServiceRequestDocument();
        consumerServiceRequestDocument.setConsumerServiceRequestID(currentDocument.getConsumerServiceRequestID());
        consumerServiceRequestDocument.setDocumentID(currentDocument.getDocumentID());
        consumerServiceRequestDocument.setPendingDocID(currentDocument.getPendingDocID());
        consumerServiceRequestDocument.setFilePath(imagePath);
        consumerServiceRequestDocument.setFileName(imageName);
        consumerServiceRequestDocument.setImageFilePathUpdatePending(true);

        ArrayList<ConsumerServiceRequestDocument> requestDocuments = currentDocument.getConsumerServicerequestDocuments();
        // Appends in place to the row's record list, which therefore must not be null. The adapter
        // then redraws from the same objects.
        requestDocuments.add(consumerServiceRequestDocument);
        currentDocument.setConsumerServicerequestDocuments(requestDocuments);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.activity_documents)
    public void dismissActivity() {
        // Tapping the root closes the screen only in the service type 15 overlay mode.
        if (serviceTypeId == 15) {
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        // Always reports RESULT_OK, including on back press.
        setResult(Activity.RESULT_OK);
        finish();
        // Calling overridePendingTransition right after finish sets the exit animation: a fade for
        // type 15, a slide-down otherwise.
        if (serviceTypeId == 15) {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void hideProgress() {
        // Hides both the dialog started by showProgress and the inline loader started by
        // showMessage.
        dismissLoadingDialog();
        loader.hide();
    }

    public void initView() {
        if (hasPendingList) {
            hideUploadLayout();
        } else {
            showUploadLayout();
        }
        // The first load passes isSubmitDoc false, so no pending-names toast is shown.
        presenter.getPendingDocuments(requestId, false);
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @Override
    public void onPageRemoved(int position) {
    }

    @Override
    public void onPageChanged(int position) {
        // Tags the next pick as "Other" and then goes through the same permission-then-picker path
        // as a row tap.
        selectedType = "Other";
        requestStoragePermission();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity so the caller still receives RESULT_OK.
        finishActivity();
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras and hasPendingList must be known before super.onCreate, because setTheme only
        // takes effect before the content view is created.
        readIntentExtras();
        selectedIds = AppConfigHelper.getBerDocuments();
        hasPendingList = serviceTypeId == 15 && selectedIds != null && selectedIds.size() > 0;
        if (!hasPendingList) {
            // When hasPendingList is true, the activity keeps its default theme instead of
            // AppTheme.
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        initView();
        registerResultCallbacks();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmitDocument)
    public void onSubmitDocs() {
        ArrayList<HashMap<String, Object>> mPendingDocList = new ArrayList<>();

        // adapter is created in showPendingDocuments. The submit button is only shown after that,
        // once documents are loaded and isVideo is false.
        ArrayList<DocumentResponse> filteredList = adapter.getDocuments();

        // Only records still flagged as pending an update are collected, across every row the
        // adapter holds.
        if (filteredList == null) return;

        for (DocumentResponse doc : filteredList) {
            for (ConsumerServiceRequestDocument csrDoc : doc.getConsumerServicerequestDocuments()) {
                if (csrDoc.isImageFilePathUpdatePending()) {
                    HashMap<String, Object> documentMap = new HashMap<>();
                    documentMap.put("ConsumerID", sessionComponent.getConsumerId());
                    documentMap.put("ConsumerServiceRequestID", requestId);
                    documentMap.put("DocumentID", csrDoc.getDocumentID());
                    documentMap.put("FilePath", csrDoc.getFilePath());
                    documentMap.put("FileName", csrDoc.getFileName());
                    // FileUrl is filled from the file name, as the code stands.
                    documentMap.put("FileUrl", csrDoc.getFileName());
                    documentMap.put("IsIdentificationDocument", 0);
                    documentMap.put("ConsumerServiceRequestDocumentID", 0);
                    documentMap.put("PendingDocID", csrDoc.getPendingDocID());
                    documentMap.put("Type", "image");

                    mPendingDocList.add(documentMap);
                }
            }
        }

        // With nothing flagged, the list is reloaded with isSubmitDoc true. That toasts the
        // still-pending names, or confirms the upload when none remain.
        if (mPendingDocList.size() > 0) {
            presenter.uploadDocuments(mPendingDocList, requestId);
        } else {
            presenter.getPendingDocuments(requestId, true);
        }
    }


    @Override
    public void showMessage(String message) {
        loader.show();
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    private void launchImagePicker() {
        // The picker's result arrives in handleImageResult.
        imageResultLauncher.launch(ImageUtilityActivity.createIntent(activityContext));
    }

    private void bindAdapterClicks() {
        adapter.setListener((v, item, pos) -> handleItemClick(v, item, pos));
    }





    /**
     * Sorts the given list in place with comparePending and returns the same object.
     */
    private ArrayList<DocumentResponse> sortDocuments(ArrayList<DocumentResponse> docs) {
        Collections.sort(docs, (d1, d2) -> comparePending(d1, d2));
        return docs;
    }

    private void requestStoragePermission() {
        // The picker opens only from the callback given to PermissionHelper.
        PermissionHelper.requestPermissions(this, AppConstants.STORAGE_PERMISSIONS, () -> launchImagePicker());
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectDocumentUploadActivity(this);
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
