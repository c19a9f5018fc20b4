/*
 * Shows the consumer's profile documents and uploads a new document image when an empty slot is
 * tapped. When the view is created, the documents are requested from UserDocsPresenter;
 * showUserDocs takes the answer, falls back to bundled defaults when it is empty, and installs a
 * DocumentsAdapter. A tap on an empty slot runs a network check, a permission request and the
 * image picker, then uploads the captured bitmap and passes the returned id and URL to addUserDoc.
 * An "updatedDocument" event marks the list stale for the next resume, and "appOnline" can trigger
 * a reload.
 */
package alrelio.android.consumer.user.profile.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.reflect.TypeToken;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.AppConfigHelper;
import app.config.EventBus;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;

import app.map.BaseFragment;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import app.request.DocumentUploader;

import app.di3.ActivityInjector;

import user.docs.UserDocsPresenter;
import user.docs.UserDocsView;

import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.user.profile.documents.models.Document;
import alrelio.android.consumer.user.profile.documents.models.UserDocument;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.JsonUtilsKt;

public class ProfileFragmentDocuments extends BaseFragment
        implements UserDocsView, View.OnClickListener, BaseView.BaseBillsViewListener {

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    @BindView(R.id.loader)
    CircularProgressIndicator loader;

    /**
     * Assigned through ProfileFragmentDocuments_MembersInjector.injectPresenter; it is used from
     * onViewCreated on, with a null check only in onDestroy.
     */
    UserDocsPresenter presenter;

    /**
     * Assigned through injectGlide and passed to each DocumentsAdapter, which passes it on to
     * every inner UserDocumentAdapter.
     */
    RequestManager glide;

    private DocumentsAdapter adapter;
    /**
     * The tile tapped last; the upload path reads its document id after the picker returns, so it
     * must still refer to that tile then.
     */
    private UserDocument selectedDocument;
    /**
     * Set by the "updatedDocument" event and cleared when showUserDocs installs a list; onResume
     * reloads only while it is true.
     */
    private boolean needsRefresh = false;

    /**
     * Shared by launchImagePicker and the result callback attached in registerImageResultCallback,
     * so the picked image comes back through handleImageResult.
     */
    private final CommonActivityResult<Intent, ActivityResult> activityResultLauncher =
            CommonActivityResult.registerActivityForResult(this);

    /* ---------------- Lifecycle ---------------- */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The presenter is registered before initView, which immediately starts the first load
        // through it.
        registerPresenter(presenter);
        initView();
        registerImageResultCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, because onPause removes it; an online event that arrives
        // while paused causes no reload.
        EventBus.subscribe("appOnline", this, this::onAppOnlineRefresh);

        if (needsRefresh) {
            // Catches up on document changes made while the fragment was away.
            presenter.loadUserDocs(sessionPrefs.getConsumerId(), true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unsubscribe("appOnline", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also drops the "updatedDocument" registration made in initView, which onPause leaves in
        // place.
        EventBus.unregisterAll(this);

        if (presenter != null) {
            presenter.detachView();
        }
    }

    /* ---------------- View inflation ---------------- */

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_documents, container, false);
    }

    /* ---------------- Injection ---------------- */

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectProfileFragmentDocuments(this);
    }

    /* ---------------- Upload response listener ---------------- */

    public void onDocumentUploaded(String docuuid, String uploadUrl) {
        // Links the uploaded file to the document slot last tapped; selectedDocument must be
        // non-null here or this throws NullPointerException.
        presenter.addUserDoc(sessionPrefs.getConsumerId(), docuuid, uploadUrl,
                selectedDocument.getDocumentId());
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    /* ---------------- UserDocsView ---------------- */

    @Override
    public void showUserDocs(ArrayList<Document> userDocuments) {
        // A null or empty answer is replaced by the bundled defaults for the current country.
        if (userDocuments == null || userDocuments.isEmpty()) {
            userDocuments = loadDefaultDocuments();
        }

        if (userDocuments != null) {
            needsRefresh = false;
            // A new adapter replaces the old one on each call, so a reload rebuilds every row.
            adapter = new DocumentsAdapter(context, userDocuments, glide, true);

            final LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

            rvDocuments.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            rvDocuments.setLayoutManager(linearLayoutManager);
            rvDocuments.setAdapter(adapter);

            // Divider lines are added unless the hideDividers feature flag is set.
            if (!FeatureFlags.hideDividers) {
                rvDocuments.addItemDecoration(
                        new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                );
            }

            // The listener must reach the new adapter before its rows bind, because
            // DocumentsAdapter copies it into each inner adapter during binding.
            bindDocumentClicks();
        }
    }

    @Override
    public void showLoading() {
        // Shows the inline loader; showProgress uses a dialog instead.
        loader.show();
    }

    /* ---------------- BaseView ---------------- */

    @Override
    public void showProgress() {
        // The dialog is shown only while the fragment is attached and its activity is not
        // finishing.
        if (getActivity() != null
                && !getActivity().isFinishing()
                && isAdded()) {
            showLoadingDialog(getString(R.string.processing), false);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
        // Hides both the dialog and the inline loader, so one call ends either kind of progress.
        loader.hide();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        // Messages that arrive while the fragment is detached or not visible are dropped.
        if (isAdded() && isVisible()) {
            alrelioToast(message, Toast.LENGTH_SHORT, isError);
        }
    }

    /* ---------------- View.OnClickListener ---------------- */

    @Override
    public void onClick(View v) {
        // no-op
    }

    /* ---------------- Other ---------------- */

    public void initView() {
        // Runs on every view creation, so each new view starts with a fresh load.
        presenter.loadUserDocs(sessionPrefs.getConsumerId(), false, false);
        // The handler only sets needsRefresh; the reload itself waits for onResume.
        EventBus.register("updatedDocument", this, this::markNeedsRefresh);
    }

    private void registerImageResultCallback() {
        activityResultLauncher.setOnActivityResult(this::handleImageResult);
    }

    private void handleImageResult(ActivityResult result) {
        // Any result other than RESULT_OK, such as a cancelled pick, is only logged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The image is read from the static ImageUtilityActivity.capturedBitmap rather than
            // from the result intent; when it is null the user sees an error toast.
            if (ImageUtilityActivity.capturedBitmap != null) {
                DocumentUploader documentUploader = new DocumentUploader(
                        (BaseActivity) getActivity(),
                        new RequestSubscriber.DefaultApiListener() {
                            @Override
                            public void onSuccess(
                                    String tag,
                                    AlrelioResponse baseResponse,
                                    HashMap<String, Object> map
                            ) {
                                // Only the "uploadDocsGeneric" tag is handled; any other tag is
                                // ignored.
                                switch (tag) {
                                    case "uploadDocsGeneric": {
                                        // The response data is cast to DocumentUpload, and its
                                        // uuid and URL go to onDocumentUploaded to be linked with
                                        // selectedDocument.
                                        final DocumentUpload documentUpload =
                                                (DocumentUpload) baseResponse.getData();
                                        onDocumentUploaded(
                                                documentUpload.getDocuuid(),
                                                documentUpload.getUploadURL()
                                        );
                                        break;
                                    }
                                }
                            }
                        }
                );

                final Bitmap bitmap = ImageUtilityActivity.capturedBitmap;
                final int userId = sessionPrefs.getConsumerId();

                context
                        .getString(R.string.pan_card)
                        .equalsIgnoreCase(selectedDocument.getDescription());

                // Uploads the bitmap under the signed-in consumer's id; the result arrives in the
                // listener built above.
                documentUploader.uploadBitmap(
                        bitmap,
                        sessionPrefs,
                        "ConsumerID",
                        userId,
                        "ConsumerDocument",
                        "IDProof"
                );
            } else {
                showToastMessage(getString(R.string.unable_to_get_image), true);
            }
        } else {
            Logger.error("Unable to get an image");
        }
    }

    private void markNeedsRefresh(Object notUsed) {
        needsRefresh = true;
    }

    private void onAppOnlineRefresh(Object notUsed) {
        // Reloads only when AppState decides that the previous state calls for a refresh.
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())) {
            Logger.info("App online. Refreshing consumer documents");
            presenter.loadUserDocs(sessionPrefs.getConsumerId(), false, false);
        }
    }

    private void bindDocumentClicks() {
        adapter.setListener((view, model) -> {
            // Stored before dispatch, so both the upload path and the preview use the tapped tile.
            selectedDocument = (UserDocument) model;
            switch (view.getId()) {
                // A tap on an empty slot goes through the network check first, then the permission
                // request, and only then the picker.
                case R.id.rlDoc:
                    runNetworkDependentTask(this::checkPermissionAndPick, null);
                    break;
                case R.id.ivDoc:
                    openImagePreview(selectedDocument);
                    break;
            }
        });
    }

    private void checkPermissionAndPick() {
        // launchImagePicker is passed as the callback to run after the image picker permissions
        // are requested.
        PermissionHelper.requestPermissionsWithFragment(
                activity,
                this,
                AppConstants.IMAGE_PICKER_PERMISSIONS,
                this::launchImagePicker
        );
    }

    private void launchImagePicker() {
        activityResultLauncher.launch(
                ImageUtilityActivity.createIntent(context)
        );
    }

    /**
     * Builds the fallback groups from a bundled JSON resource and fills in localised text; the
     * result is never null.
     */
    private ArrayList<Document> loadDefaultDocuments() {
        ArrayList<Document> defaultDocuments = new ArrayList<>();

        String yourDocumentsString = context.getString(R.string.other_documents);
        List<Document> defaultDocumentsLocal;

        // Country code "IN" selects the India file and the other_documents heading text; any other
        // code selects the US file and my_documents.
        if (AppConfigHelper.getCountryCode().equalsIgnoreCase("IN")) {
            defaultDocumentsLocal = (List<Document>) JsonUtilsKt.getJsonFromRawResource(context,
                    R.raw.default_profile_documents_india, new TypeToken<List<Document>>() {
                    }.getType());
        } else {
            yourDocumentsString = context.getString(R.string.my_documents);
            defaultDocumentsLocal = (List<Document>) JsonUtilsKt.getJsonFromRawResource(context,
                    R.raw.default_profile_documents_us, new TypeToken<List<Document>>() {
                    }.getType());
        }

        // A missing or empty resource leaves the list empty.
        if (defaultDocumentsLocal != null && !defaultDocumentsLocal.isEmpty()) {
            for (Document document : defaultDocumentsLocal) {
                // Placeholders are swapped for localised strings; for example a type of
                // "@PAN_CARD" becomes the pan_card string, and a null or empty type becomes "".
                String description = TextUtils.isEmpty(document.getDocumentType()) ? "" :
                        document.getDocumentType().replace("@PAN_CARD", context.getString(R.string.pan_card))
                                .replace("@OTHER_DOCUMENTS", yourDocumentsString);
                // The same applies to help text: "@HINT_PASSPORT_DRIVING" is replaced, and a null
                // or empty value becomes "".
                String helpText = TextUtils.isEmpty(document.getHelpText()) ? "" :
                        document.getHelpText().replace("@HINT_PASSPORT_DRIVING",
                                context.getString(R.string.eg_passport_driving_license));
                document.setDocumentType(description);
                document.setHelpText(helpText);
                defaultDocuments.add(document);
            }
        }

        return defaultDocuments;
    }

    private void openImagePreview(UserDocument document) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // ShowImageActivity receives the file path, type 0 and the user document id as extras.
        intent.putExtra("image", document.getFilePath());
        intent.putExtra("type", 0);
        intent.putExtra("docID", document.getUserDocumentId());
        startActivity(intent);
    }
}
