/*
 * Collects courier details for a service request (courier partner, waybill number and a
 * reimbursable amount) and any required documents, then submits them through the presenter.
 * onCreate reads the product and request id from the launching intent. When both are valid, it
 * asks the presenter for the vendor list, the pending documents and the maximum courier amount,
 * and the replies arrive through the CourierDetailsView callbacks below. Each text edit, vendor
 * choice and document reload calls updateSaveButtonVisibility, which shows Save only when four
 * conditions hold. Tapping a document opens a preview, starts an image pick followed by an upload,
 * or downloads the file; pick and preview results come back through the two launchers wired in
 * registerActivityResults.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import app.di3.ActivityInjector;
import app.request.DocumentUploader;

import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.document.DocumentUploadAdapter;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.Optional;

import courier.CourierDetailsView;

/**
 * The activity is also its own network view (createNetworkComponent returns this), so presenter
 * callbacks, loaders and toasts all land on the methods below.
 */
public class CourierDetailActivity extends BaseActivity implements CourierDetailsView, BaseView.BaseBillsViewListener {

    /**
     * Assigned by CourierDetailActivityMembersInjector; it must be set before initView, which
     * calls it straight away.
     */
    CourierDetailsPresenter courierDetailPresenter;
    /**
     * Glide request manager handed to DocumentUploadAdapter for loading the document images.
     */
    RequestManager requestManager;
    @BindView(R.id.tvCourierPartner)
    TextView tvCourierPartner;
    @BindView(R.id.etWaybillNumber)
    EditText etWaybillNumber;
    @BindView(R.id.etCourierAmount)
    EditText etCourierAmount;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.svMain)
    ScrollView svMain;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Starts as the id from the intent; onPendingDocumentSelected overwrites it with the tapped
     * document's request id, and later uploads and the save call use that value.
     */
    private int consumerServiceRequestId;
    private int consumerProductId;
    /**
     * Null until a vendor is chosen; Save stays hidden while it is null, so onClickedSave can call
     * getVendorID on it.
     */
    private Vendor selectedVendor;
    private ArrayList<DocumentResponse> documentResponses;
    private DocumentUploadAdapter documentAdapter;
    private RecyclerAdapter<Vendor> vendorAdapter;
    /**
     * Cap for the entered amount: 500 until the server reports a non-zero charge, and reset to 500
     * when the reply has none.
     */
    private int maxCourierAmount;
    /**
     * Used only to format the cap message; stays 0 unless a reply with a non-zero charge arrives.
     */
    private int countryId = 0;
    /**
     * Together with pendingDocumentId, records the document last tapped (previewed or pending
     * row); both are sent with the next upload.
     */
    private int documentId;
    private int pendingDocumentId;
    private String currencyCode;
    private ConsumerProduct consumerProduct;
    private String referenceId;
    /**
     * Both launchers are created while the activity is constructed; the handlers for their results
     * are attached in registerActivityResults from onCreate.
     */
    private final CommonActivityResult<Intent, ActivityResult> imagePickLauncher =
            CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> showImageLauncher =
            CommonActivityResult.registerActivityForResult(this);
    /**
     * Empty for a listed vendor. For the vendor named "other" it holds the trimmed text typed in
     * the dialog, which is shown in place of the vendor name and sent on save.
     */
    private Dialog courierDialog;
    private String customCourierName;

    /**
     * The extra keys must match the ones read in setupToolbarAndData. A request id of 0 or less
     * makes the screen close with an error toast.
     */
    public static Intent getStartIntent(Context context, ConsumerProduct consumerProduct, int consumerServiceRequestID) {
        Intent courierDetailActivityIntent = new Intent(context, CourierDetailActivity.class);
        courierDetailActivityIntent.putExtra("ConsumerProduct", consumerProduct);
        courierDetailActivityIntent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
        return courierDetailActivityIntent;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectCourierDetailActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_detail);
        setupToolbarAndData();
        registerActivityResults();
    }

    private void setupToolbarAndData() {
        // setup toolbar
        injectToolbar(getString(R.string.courier_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        // get started data
        Intent intent = getIntent();
        // With a null intent nothing is initialised and no request is sent.
        if (intent != null) {
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);
            // All three checks must pass. For example, a product whose ConsumerProductID is 0
            // closes the screen with an error toast before any request goes out.
            if (consumerProduct != null && consumerServiceRequestId > 0 && consumerProduct.getConsumerProductID() > 0) {
                initView();
            } else {
                showToastMessage(getString(R.string.something_went_wrong), true);
                finish();
            }
        }
    }

    public void initView() {
        //set default values
        maxCourierAmount = 500;
        tvDescription.setVisibility(View.GONE);
        consumerProductId = consumerProduct.getConsumerProductID();
        //check character validation in waybill number field
        etWaybillNumber.setFilters(new InputFilter[]{AppHelper.CHARACTER_FILTER});
        // api call
        courierDetailPresenter.requestVendorList();
        loadDocuments();
        courierDetailPresenter.requestMaximumCourierAmount(consumerProduct.getConsumerProductID());
    }

    private void requestStoragePermissionThenPick() {
        // launchImagePicker is passed as the callback that PermissionHelper runs for the storage
        // permission request.
        PermissionHelper.requestPermissions(this, AppConstants.STORAGE_PERMISSIONS, CourierDetailActivity.this::launchImagePicker);
    }

    private void loadDocuments() {
        courierDetailPresenter.requestPendingDocuments(consumerServiceRequestId);
    }

    /**
     * Both the waybill field and the amount field feed this one handler after each edit.
     */
    @OnTextChanged(value = {R.id.etWaybillNumber, R.id.etCourierAmount}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void textChanged(Editable s) {
        //enable save button when data has been filled in all text boxes
        updateSaveButtonVisibility();
    }

    @Override
    public void onCourierDetailsUpdated() {
        // Reports success to the launching screen, then closes with the slide-out animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    public void showLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        rlLoader.setVisibility(View.GONE);
        svMain.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void onVendorListReceived(ArrayList<Vendor> vendorCouriers) {
        // Builds the adapter but does not show it. onClickedCourierPartner attaches it to the
        // bottom sheet; a tap before this reply arrives gets a "not available" toast instead.
        vendorAdapter = new RecyclerAdapterBuilder<>(activityContext, Vendor.class, R.layout.item_logistics_partner, VH_LogisticsPartner::new)
                .setItems(vendorCouriers)
                .setClickable(true)
                .setOnItemClickListener((position, data) -> {
                    Vendor vendor = data;
                    // A vendor whose name equals "other", ignoring case, opens the custom-name
                    // dialog instead of being selected. A null name is treated as empty, so that
                    // vendor is selected normally.
                    if (Optional.orElse(vendor.getVendorName(), "").get().equalsIgnoreCase("other")) {
                        bottomSheet.dismiss();
                        showCustomCourierDialog(vendor);
                    } else {
                        // Clears any earlier custom name, so the listed vendor's own name is shown
                        // and no custom name is sent on save.
                        customCourierName = "";
                        showSelectedVendor(vendor);
                        bottomSheet.dismiss();
                    }
                })
                .build();
    }

    private void showSelectedVendor(Vendor vendor) {
        selectedVendor = vendor;
        // Label priority is the custom name if set, then the display name, then the vendor name,
        // then empty. For example, a vendor with a null display name and vendor name "Fast" shows
        // "Fast".
        tvCourierPartner.setText(TextUtils.isEmpty(customCourierName) ? Optional.orElse(vendor.getDisplayName(), Optional.orElse(vendor.getVendorName(), "").get()).get() : customCourierName);
        //enable save button when data has been filled in all text boxes
        updateSaveButtonVisibility();
    }

    /**
     * The "other" vendor becomes selected only when Done is pressed; Cancel leaves the previous
     * selection and custom name as they were.
     */
    private void showCustomCourierDialog(Vendor vendor) {
        courierDialog = AppHelper.createDialog(activityContext, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action, true, true, FeatureFlags.newDesign);
        TextView tvTitle = courierDialog.findViewById(R.id.tvTitle);
        EditText etInput = courierDialog.findViewById(R.id.etInput);
        Button btnDone = courierDialog.findViewById(R.id.btnYes);
        Button btnCancel = courierDialog.findViewById(R.id.btnNo);
        btnDone.setText(getString(R.string.done));
        btnCancel.setText(getString(R.string.cancel));
        tvTitle.setText(getString(R.string.courier_partner));
        // Done starts disabled and grey until the watcher below sees at least one character.
        btnDone.setEnabled(false);
        btnDone.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
        btnDone.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        etInput.setHint(getString(R.string.hint_type_here));
        etInput.requestFocus();
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only emptiness is checked. Input of only spaces enables Done, trims to an empty
                // name, and the vendor's own name is then shown.
                if (charSequence.length() == 0) {
                    btnDone.setEnabled(false);
                    btnDone.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
                    btnDone.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                } else {
                    btnDone.setEnabled(true);
                    btnDone.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.accent_button_ripple));
                    btnDone.setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnDone.setOnClickListener(v -> {
            // The name must be stored before showSelectedVendor, which reads it to choose the
            // label.
            customCourierName = etInput.getText().toString().trim();
            showSelectedVendor(vendor);
            courierDialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            courierDialog.dismiss();
        });

        // Hides the keyboard whichever way the dialog closes.
        courierDialog.setOnDismissListener((DialogInterface dialog) -> hideKeyboard());


        courierDialog.show();
        etInput.requestFocus();
    }

    @Override
    public void onMaximumCourierAmountReceived(MaximumCourierAmountResponse response) {
        // set maximum allowed amount
        if (response != null && response.getCharge() != 0) {
            maxCourierAmount = response.getCharge();
            countryId = response.getCountryID();
            currencyCode = response.getCurrencyCode();
        } else {
            maxCourierAmount = 500;
        }
    }

    @Override
    public void onDocumentsReceived(ArrayList<DocumentResponse> documentResponses) {
        // Each reply replaces the list and builds a fresh adapter; this is how a reload after a
        // deletion refreshes the rows.
        this.documentResponses = documentResponses;
        documentAdapter = new DocumentUploadAdapter(activityContext, requestManager, documentResponses, true);
        setDocumentItemListener();
        // Vertical scrolling is off so the list does not scroll on its own inside the main
        // ScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDocuments.setLayoutManager(layoutManager);
        rvDocuments.setAdapter(documentAdapter);
        if (!FeatureFlags.newDesign) {
            rvDocuments.addItemDecoration(new DividerItemDecoration(activityContext, DividerItemDecoration.VERTICAL));
        }
        // Re-checks Save because document completion may have changed.
        updateSaveButtonVisibility();
    }

    /**
     * Called on upload success with the new document's id and URL. It links that document to the
     * request using the ids stored by the last document tap.
     */
    public void onDocumentUploaded(String docId, String imageUrl) {
        Logger.info("Came to here : " + docId);
        courierDetailPresenter.uploadDocument(sessionComponent.getConsumerId(), consumerServiceRequestId, referenceId, docId, imageUrl, pendingDocumentId, documentId);
    }

    // validation for rembursable amount
    private boolean validateCourierAmount() {
        // Any non-empty amount counts as valid; only an amount over the cap is changed. With a cap
        // of 500, typing 750 shows the reimbursement note and replaces the text with 500. That
        // setText fires textChanged again, which re-runs this check with 500, finds it within the
        // cap, and returns true.
        if (!TextUtils.isEmpty(etCourierAmount.getText())) {
            int amount = Integer.parseInt(etCourierAmount.getText().toString());
            int maxAmount = maxCourierAmount;
            if (amount > maxAmount) {
                String formattedChargeAmount = CurrencyFormatKt.formatCurrency(activityContext, countryId, currencyCode, maxAmount);
                tvDescription.setText(String.format(getString(R.string.the_max_reimbursement_will_be), formattedChargeAmount));
                tvDescription.setVisibility(View.VISIBLE);
                etCourierAmount.setText(String.valueOf(maxCourierAmount));
            }
            return true;
        } else {
            // An empty amount hides the note and keeps Save hidden.
            tvDescription.setVisibility(View.GONE);
            return false;
        }
    }

    // validation for compulsory documents
    private boolean areAllDocumentsUploaded() {
        // A null or empty list counts as complete. Otherwise each entry must be non-pending and
        // hold at least one attached document; an entry with IsPendingDocument 1 hides Save even
        // when files are attached.
        if (documentResponses != null && !documentResponses.isEmpty()) {
            for (DocumentResponse documentResponse : documentResponses) {
                if (documentResponse.getIsPendingDocument() == 1 || Optional.orElse(documentResponse.getConsumerServicerequestDocuments(), new ArrayList()).get().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void updateSaveButtonVisibility() {
        // The amount check comes first, so it runs on every call and corrects an over-cap amount
        // even when another condition fails.
        if (validateCourierAmount() &&
                selectedVendor != null &&
                !TextUtils.isEmpty(etWaybillNumber.getText()) &&
                areAllDocumentsUploaded()) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvCourierPartner)
    public void onClickedCourierPartner() {
        // The adapter exists only after the vendor reply; an empty vendor list also shows the "not
        // available" toast.
        if (vendorAdapter != null && vendorAdapter.getItemCount() > 0) {
            hideKeyboard();
            View sheetView = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_logistics_partner, null, false);
            RecyclerView rvLogistics = sheetView.findViewById(R.id.rvLogisticsPartners);
            TextView tvLogisticsTitle = sheetView.findViewById(R.id.tvLogisticsTitle);
            tvLogisticsTitle.setText(getString(R.string.select_courier_partner));
            rvLogistics.setVisibility(View.VISIBLE);
            rvLogistics.setLayoutManager(new LinearLayoutManager(activityContext));
            rvLogistics.setAdapter(vendorAdapter);
            // The vendor click handler set in onVendorListReceived dismisses this same
            // bottomSheet.
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            showToastMessage(getString(R.string.data_not_available), false);
        }
    }

    //save button click
    @OnClick(R.id.btnSave)
    public void onClickedSave() {
        // Reachable only while Save is visible, which needs a selected vendor and a non-empty
        // amount.
        courierDetailPresenter.updateCourierDetails(consumerServiceRequestId, etWaybillNumber.getText().toString().trim(), selectedVendor.getVendorID(), customCourierName, Integer.parseInt(etCourierAmount.getText().toString().trim()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown.
        if (courierDetailPresenter != null) {
            courierDetailPresenter.destroy();
        }
        super.onDestroy();
    }

    private void setDocumentItemListener() {
        // The clicked view's id decides both the action and the type of data. The image carries a
        // ConsumerServiceRequestDocument; the row and the download link carry a DocumentResponse.
        documentAdapter.setListener((viewId, data, position) -> {
            Logger.debug("Position " + position);
            int id = viewId.getId();
            if (id == R.id.ivDoc) {
                openDocumentPreview((ConsumerServiceRequestDocument) data, position, viewId);
            } else if (id == R.id.rlDocument) {
                onPendingDocumentSelected((DocumentResponse) data);
            } else if (id == R.id.tvDownload) {
                downloadDocument((DocumentResponse) data);
            }
        });
    }




    private void openDocumentPreview(ConsumerServiceRequestDocument consumerServiceRequestDocument, int position, View sharedView) {
        // Remembers the previewed document's id, which a later upload sends as documentId.
        documentId = consumerServiceRequestDocument.getDocumentID();
        Intent showImageIntent = new Intent(activityContext, ShowImageActivity.class);
        showImageIntent.putExtra("image", consumerServiceRequestDocument.getFilePath());
        showImageIntent.putExtra("type", 2);
        showImageIntent.putExtra("docID", consumerServiceRequestDocument.getConsumerServiceRequestDocumentID());
        showImageIntent.putExtra("documentType", getDocumentType(consumerServiceRequestDocument));
        // Rank is 1-based: position 0 is sent as 1.
        showImageIntent.putExtra("documentRank", position + 1);
        // The tapped image is the shared element named "sharedImage" in the transition to the
        // preview.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) activityContext, sharedView, "sharedImage");
        showImageLauncher.launch(showImageIntent, options);
    }

    private String getDocumentType(ConsumerServiceRequestDocument consumerDocument) {
        // Scans every response. If several contain the same request-document id the last match
        // wins, and no match returns an empty string.
        String docType = "";
        for (DocumentResponse documentResponse : documentResponses) {
            if (documentResponse.getConsumerServicerequestDocuments() == null) continue;
            for (ConsumerServiceRequestDocument serviceRequestDocument : documentResponse.getConsumerServicerequestDocuments()) {
                if (serviceRequestDocument.getConsumerServiceRequestDocumentID() == consumerDocument.getConsumerServiceRequestDocumentID()) {
                    docType = documentResponse.getDocument().getDocumentType();
                }
            }
        }
        return docType;
    }

    private void onShowImageResult(ActivityResult result) {
        // Data with action "delete" reloads the documents. A result with no data shows an error
        // toast and re-checks Save.
        if (result.getData() != null) {
            String action = result.getData().getStringExtra("action");
            Logger.info("Action : " + action);
            if (!TextUtils.isEmpty(action) && action.equals("delete")) {
                loadDocuments();
            }
        } else {
            showToastMessage(getString(R.string.unable_to_get_image), true);
            updateSaveButtonVisibility();
        }
    }

    private void onPendingDocumentSelected(DocumentResponse documentResponse) {
        // Kept for the upload that follows the image pick; the document's request id replaces the
        // one from the intent.
        documentId = documentResponse.getDocumentID();
        pendingDocumentId = documentResponse.getPendingDocID();
        consumerServiceRequestId = documentResponse.getConsumerServiceRequestID();
        requestStoragePermissionThenPick();
    }

    private void launchImagePicker() {
        imagePickLauncher.launch(ImageUtilityActivity.createIntent(activityContext

        ));
    }

    private void onImagePickResult(ActivityResult result) {
        // Uploads only when the picker returned OK and left a bitmap in
        // ImageUtilityActivity.capturedBitmap, a static field of that activity.
        if (result.getResultCode() == RESULT_OK && ImageUtilityActivity.capturedBitmap != null) {
            new DocumentUploader(this, new RequestSubscriber.DefaultApiListener() {
                @Override
                public void onSuccess(String apiFunction, AlrelioResponse response, HashMap<String, Object> params) {
                    // Only the "uploadDocsGeneric" reply is handled; it passes the new document's
                    // id and URL to onDocumentUploaded.
                    switch (apiFunction) {
                        case "uploadDocsGeneric":
                            DocumentUpload uploadData = (DocumentUpload) response.getData();
                            onDocumentUploaded(uploadData.getDocuuid(), uploadData.getUploadURL());
                            break;
                    }
                }
            }).uploadBitmap(ImageUtilityActivity.capturedBitmap,
                    sessionComponent,
                    "ConsumerServiceRequestID",
                    consumerServiceRequestId, "ConsumerServiceRequestDocument",
                    "CourierInvoice");
        }
    }

    private void registerActivityResults() {
        // Attaches the result handlers for the two launchers declared as fields.
        showImageLauncher.setOnActivityResult(this::onShowImageResult);
        imagePickLauncher.setOnActivityResult(this::onImagePickResult);
    }

    private void downloadDocument(DocumentResponse documentResponse) {
        if (documentResponse.getDocument() != null) {
            String downloadUrl = documentResponse.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(downloadUrl)) {
                // The file name is the URL's last segment including its leading slash;
                // ".../docs/invoice.pdf" gives "/invoice.pdf".
                AppHelper.downloadWithPermissionLegacy(this, downloadUrl, documentResponse.getDocument().getDocumentUrl().substring(documentResponse.getDocument().getDocumentUrl().lastIndexOf("/")));
            }
        }
    }
}
