/*
 * Lets the user attach purchase invoice images to a product and then continue one of three flows
 * chosen by an integer mode read from the arguments: plan activation (16), claim or repair raising
 * (11) or warranty status confirmation (10). readArguments picks the mode and prepares its view.
 * In modes 11 and 16 the presenter loads the product's bill documents into attachFiles, and
 * refreshAttachmentList turns them into a path list for a horizontal RecyclerView whose first tile
 * is an upload placeholder. Tapping that tile asks for storage permission, opens the image picker,
 * uploads the captured bitmap and hands the result to the presenter, after which the list is
 * reloaded. The Next button then branches on the same mode: it creates sold plans, raises a
 * request and uploads its files, or updates the warranty flag before opening the area search.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;
import claim.ClaimRaisePresenter;
import claim.ClaimRequestListener;
import app.config.AppConfigHelper;
import app.config.EventBus;
import app.config.PermissionHelper;
import app.config.PlanHelper;
import app.config.RequestSubscriber;
import app.config.BottomSheetUtils;
import devicefeatures.AppConstants;
import app.di3.ActivityInjector;
import list.holder.ViewItemClickListener;
import com.google.gson.Gson;
import logging.Logger;
import mvp.BaseView;
import app.plan.ActivationListener;
import app.plan.PlanActivationHandler;
import app.alveria.ProductAttachmentView;
import app.request.DocumentUploader;
import app.request.PageListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;

/**
 * Implements three callback interfaces: ProductAttachmentView receives presenter results,
 * ActivationListener receives plan activation results in onResult, and ClaimRequestListener
 * receives the raised request in onRequestRaised or onClaimRaised.
 */
public class UploadInvoiceFragment  extends BaseFragment implements ProductAttachmentView, ActivationListener, ClaimRequestListener {

    /**
     * Injected in injectDependencies. It loads bill documents, adds uploaded documents, updates
     * the warranty flag and submits request documents.
     */
    @Inject
    UploadInvoicePresenter presenter;

    /**
     * Passed to UploadInvoiceAdapter on every rebuild so the tiles can load their images.
     */
    @Inject
    com.bumptech.glide.RequestManager glideRequestManager;

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectUploadInvoiceFragment(this);
    }

    /**
     * Errors reuse the loading dialog rather than a separate view; showProgress also goes through
     * here with the processing text.
     */
    @Override
    public void showError(String error) {
        showLoadingDialog(error, false);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @BindView(R.id.rvProductInvoice)
    RecyclerView rvProductInvoice;

    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    @BindView(R.id.rlUploadInvoice)
    RelativeLayout rlUploadInvoice;

    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvInvoiceHelp)
    TextView tvInvoiceHelp;
    @BindView(R.id.tvInvoiceHelpTitle)
    TextView tvInvoiceHelpTitle;

    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvAddInvoiceTitle)
    TextView tvAddInvoiceTitle;

    /**
     * Mode code from the arguments, defaulting to 11. Only 10, 11 and 16 are handled in
     * readArguments and next(); any other value sets up no view and makes Next do nothing.
     */
    private int listener;
    /**
     * Chooses the back icon: ic_back when true, ic_back_cross otherwise.
     */
    private boolean pushed;

    /**
     * Starts as an empty list so the size checks in next() and updateNextButtonVisibility work
     * before any load. showAttachments replaces it as a whole, and handleImageAction removes
     * entries from it.
     */
    private ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Rebuilt on every refresh. Index 0 is always the empty placeholder for the upload tile, so
     * the entry at index i (i ≥ 1) comes from attachFiles at i - 1.
     */
    private ArrayList<String> attachmentPaths;

    /**
     * Set to true only in showAttachments. updateViews asks the presenter for documents only while
     * this is false.
     */
    private boolean filesLoaded = false;
    private boolean hasPlans = false; // To check if we need activation or not

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    private ProductDetails productDetails;
    private String serviceCategory;

    //For Claim
    private InvoiceForClaimArguments invoiceArguments;

    //For plan activation
    private ArrayList<PlanGroup> planGroups;
    private ArrayList<PlanDetail> planDetails;
    private String dateOfPurchase;
    /**
     * Passed unchanged to PlanActivationHandler in mode 16.
     */
    private int productPurchaseCost;
    /**
     * Read from the "screenTag" key, which neither newInstance nor newClaimInstance writes, so it
     * is nonzero only when a caller builds the bundle for newInstanceFromBundle.
     */
    private int screenTag;


    /**
     * Created as field initializers, so both launchers are registered while the fragment is being
     * constructed. Their result handlers are attached later in registerActivityResults.
     */
    private final CommonActivityResult<Intent, ActivityResult> showImageLauncher =
            CommonActivityResult.registerActivityForResult(this);

    private final CommonActivityResult<Intent, ActivityResult> imagePickerLauncher =
            CommonActivityResult.registerActivityForResult(this);

    /**
     * Writes no claim arguments. If mode 11 is passed here, readArguments finds
     * InvoiceClaimArguments null, shows the error toast and never builds the claim view.
     */
    public static UploadInvoiceFragment newInstance(int listener, ConsumerProduct consumerProduct, String serviceCategory, boolean isPushedNotification) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle b = new Bundle();
        b.putInt("listener", listener);
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putString("ServiceCategory", serviceCategory);
        b.putBoolean("isPushed", isPushedNotification);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Writes the two extra keys that mode 11 reads. ServiceCategory is not written, so
     * serviceCategory becomes "" through the default in readArguments.
     */
    public static UploadInvoiceFragment newClaimInstance(int listener,
                                                         ConsumerProduct consumerProduct,
                                                         InvoiceForClaimArguments invoiceArguments,
                                                         ProductDetails productDetails,
                                                         boolean isPushedNotification) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle b = new Bundle();
        b.putInt("listener", listener);
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putParcelable("InvoiceClaimArguments", invoiceArguments);
        b.putParcelable("SelectedProductDetails", productDetails);
        b.putBoolean("isPushed", isPushedNotification);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The only factory that can carry the mode 16 keys (planGroups, PlanDetails, DateOfPurchase,
     * ProductPurchaseCost) and screenTag, because the caller supplies the whole bundle.
     */
    public static UploadInvoiceFragment newInstanceFromBundle(Bundle args) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_invoice, container, false);
    }

    /**
     * readArguments must run first, because setupToolbar branches on the listener it parses. Its
     * setup methods also write to the bound views, so binding has to be finished in
     * super.onViewCreated. Because setupToolbar runs after the mode setup, its toolbar call is the
     * last one made.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupToolbar();
        registerActivityResults();
    }

    public void initView() {
        refreshAttachmentList();
    }

    @Override
    public void showProgress() {
        showError(getString(R.string.processing));
    }

    /**
     * Dismisses the dialog and swaps the loader panel for the upload content.
     */
    @Override
    public void hideProgress() {
        dismissLoadingDialog();
        rlLoader.setVisibility(View.GONE);
        rlUploadInvoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isFloating) {
        alrelioToast(message, Toast.LENGTH_SHORT, isFloating);
    }

    /**
     * Missing arguments leave every field at its initial value. A bundle without "listener" falls
     * back to 11 and is treated as a claim.
     */
    private void readArguments() {
        Bundle args = getArguments();

        if (args != null) {
            listener = args.getInt("listener", 11);
            pushed = args.getBoolean("isPushed", false);
            screenTag = args.getInt("screenTag", 0);

            consumerProduct = args.getParcelable("ConsumerProduct");
            serviceCategory = args.getString("ServiceCategory", "");

            switch (listener) {
                case 16: //Responsible for Plan Activation
                    planGroups = args.getParcelableArrayList("planGroups");
                    planDetails = args.getParcelableArrayList("PlanDetails");
                    dateOfPurchase = args.getString("DateOfPurchase");
                    productPurchaseCost = args.getInt("ProductPurchaseCost");
                    // Decides in next() whether Next creates sold plans or only returns RESULT_OK
                    // to the caller.
                    hasPlans = PlanHelper.anyGroupAllowsPlanCreation(planGroups);
                    setupPlanInstructions();
                    break;
                case 11: //Responsible for Claim Raise
                    productDetails = args.getParcelable("SelectedProductDetails");
                    invoiceArguments = args.getParcelable("InvoiceClaimArguments");

                    // A null value shows a toast and skips setupClaimView, so no invoices are
                    // loaded and the list is never built in this case.
                    if (invoiceArguments != null) {
                        setupClaimView();
                    } else {
                        showToastMessage(getString(R.string.something_went_wrong), true);
                    }
                    break;
                case 10: //Responsible for Warranty Status
                    setupWarrantyView();
                    break;
            }
        }
    }

    /**
     * Choosing No shows Next even with no attachments and drops the mandatory star from the title,
     * so invoices are optional for this answer.
     */
    @OnClick(R.id.tvNo)
    public void setWarrantyStatusNo() {
        tvYes.setSelected(false);
        tvNo.setSelected(true);

        btnNext.setVisibility(View.VISIBLE);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills));
    }

    /**
     * Choosing Yes adds the mandatory star and shows Next only when at least one attachment
     * exists.
     */
    @OnClick(R.id.tvYes)
    public void setWarrantyStatusYes() {
        tvYes.setSelected(true);
        tvNo.setSelected(false);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills) + context.getString(R.string.mendatory_star));
        updateNextButtonVisibility();
    }

    /**
     * In plan activation mode the caller receives RESULT_CANCELED on back. Other modes leave the
     * activity result unchanged.
     */
    @Override
    public boolean onBackPressed() {
        if (listener == 16) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        return super.onBackPressed();
    }

    // Loading invoices of the product
    private void loadInvoices() {
        // A null product loads nothing, and filesLoaded stays false.
        if (consumerProduct != null) {
            presenter.loadBillDocuments(consumerProduct.getConsumerProductID());
        }

    }

    /**
     * Hides the warranty chips and asks for documents only once. It then draws the list right
     * away, which at first holds only the placeholder tile until showAttachments arrives.
     */
    private void updateViews() {
        rlWarrantyStatus.setVisibility(View.GONE);
        if (!filesLoaded) {
            loadInvoices();
        }
        initView();
    }

    /**
     * Marks the documents as loaded so later updateViews calls do not fetch them again, then
     * redraws the list.
     */
    @Override
    public void showAttachments(ArrayList<AttachFile> attachFiles) {
        filesLoaded = true;
        this.attachFiles = attachFiles;
        refreshAttachmentList();
    }

    /**
     * The presenter's answer to added documents: the added bill is tracked and the documents are
     * loaded again. filesLoaded remains false until showAttachments runs.
     */
    @Override
    public void showEmptyAttachments() {
        presenter.trackBillAdded(consumerProduct);
        loadInvoices();
    }

    /**
     * Each mode reads attachFiles, invoiceArguments or the Yes chip and starts its own follow-up.
     * The result comes back asynchronously through onResult, onRequestRaised/onClaimRaised or
     * showProduct.
     */
    @OnClick(R.id.btnNext)
    public void next() {
        switch (listener) {
            case 16:
                // With no attachments, Next does nothing in this mode.
                if (attachFiles.size() > 0) {
                    if (hasPlans) {
                        // Only groups that allow plan creation are passed to createSoldPlan. The
                        // handler reports back to onResult through this listener.
                        new PlanActivationHandler(consumerProduct, (BaseActivity) getActivity(), planGroups, dateOfPurchase, productPurchaseCost, screenTag, this)
                                .createSoldPlan(consumerProduct,
                                        PlanHelper.filterPlans(planGroups, PlanDetail::isAllowPlanCreation),
                                        dateOfPurchase);
                    } else {
                        finishWithResult();
                    }

                }
                break;
            case 11:
                // The claim flow needs at least one invoice. The raised request comes back through
                // onRequestRaised or onClaimRaised.
                if (attachFiles.size() > 0) {
                    startRepairFlow(invoiceArguments);
                }
                break;
            case 10:
                // The Yes chip's selection state is the user's answer. If it equals the stored
                // status, the search area opens directly. Otherwise only the warranty update is
                // sent, and the search area is opened later by showProduct.
                boolean isUnderWarranty = tvYes.isSelected();

                // Example: the stored status is true and Yes is selected, so the search area opens
                // now. The stored status is true and No is selected, so only updateWarrantyStatus
                // runs.
                if (consumerProduct.IsUnderWarranty() == isUnderWarranty) {
                    openSearchArea();
                } else {
                    presenter.updateWarrantyStatus(consumerProduct.getConsumerProductID(), isUnderWarranty);
                }
                break;
        }
    }


    /**
     * Shows the product's invoice instructions when there are any and hides the help texts
     * otherwise, then loads and draws the invoices.
     */
    private void setupClaimView() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).tvToolbarTitle.setText(R.string.device_purchase_bills);
        }
        if (productDetails != null && !TextUtils.isEmpty(productDetails.getInvoiceInstructions())) {
            tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setText(productDetails.getInvoiceInstructions());
        } else {
            tvInvoiceHelpTitle.setVisibility(View.GONE);
            tvInvoiceHelp.setVisibility(View.GONE);
        }
        updateViews();
    }

    /**
     * The disclaimer header and description come from AppConfigHelper and fall back to string
     * resources when empty. It calls initView instead of updateViews, so no bill documents are
     * requested in this mode. The chips then start from the product's stored warranty status.
     */
    private void setupWarrantyView() {
        setToolbar(getString(R.string.warranty_status), R.color.toolbar_text, R.color.toolbar, pushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        String title = TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerHeader()) ? getString(R.string.why_warranty_status) : AppConfigHelper.getWarrantyDisclaimerHeader();
        String content = TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerDescription()) ? getString(R.string.why_warranty_stauts_answer) : AppConfigHelper.getWarrantyDisclaimerDescription();

        tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
        tvInvoiceHelp.setVisibility(View.VISIBLE);
        tvInvoiceHelpTitle.setText(title);
        tvInvoiceHelp.setText(content);

        if (consumerProduct != null) {
            rlWarrantyStatus.setVisibility(View.VISIBLE);
            initView();
            if (consumerProduct.IsUnderWarranty()) {
                setWarrantyStatusYes();
            } else {
                setWarrantyStatusNo();
            }
        }
    }

    /**
     * Mode 10 uses the warranty title, mode 16 uses the upload header, and every other mode keeps
     * the purchase bills title.
     */
    private void setupToolbar() {
        String title = getString(R.string.device_purchase_bills);
        if (listener == 10) {
            title = getString(R.string.warranty_status);
        } else if (listener == 16) {
            title = getString(R.string.upload_invoice_header);
        }

        setToolbarWithSubtitle(title, R.color.toolbar_text, "", R.color.toolbar_text, R.color.toolbar, pushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
    }

    /**
     * Group instructions take priority over per-plan instructions. updateViews runs even when the
     * product is null, and in that case loadInvoices fetches nothing.
     */
    private void setupPlanInstructions() {
        Logger.debug("Plan Groups : " + new Gson().toJson(planGroups));
        Logger.debug("Plan Details : " + new Gson().toJson(planDetails));
        if (consumerProduct != null) {
            String message = "";
            if (planGroups != null && !planGroups.isEmpty()) {
                message = PlanHelper.getGroupInvoiceInstructions(planGroups);
            } else if (planDetails != null && !planDetails.isEmpty()) {
                message = PlanHelper.getInvoiceInstructions(planDetails);
            }

            if (!TextUtils.isEmpty(message)) {
                tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setText(message);
            } else {
                tvInvoiceHelpTitle.setVisibility(View.GONE);
                tvInvoiceHelp.setVisibility(View.GONE);
            }
        }
        updateViews();
    }


    // Raise Request Sequence
    private void startRepairFlow(InvoiceForClaimArguments invoiceArguments) {
        new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), "repair")
                .routeWithSkipApproval(productDetails, invoiceArguments, this);
    }

    @Override
    public void onRequestRaised(ConsumerServiceRequest request, ProductDetails productDetails) {
        // A null request or an ID of 0 counts as failure and stops with a toast. No files are
        // uploaded in that case.
        if (request == null || request.getConsumerServiceRequestID() == 0) {
            showToastMessage(getString(R.string.could_not_raise_request), true);
            return;
        }
        // A non-null serviceRequest later makes openRaiseRequestResponse choose the service
        // request intent instead of the claim intent.
        this.serviceRequest = request;
        uploadClaimFiles(request.getConsumerServiceRequestID());
    }

    @Override
    public void onClaimRaised(ConsumerClaimRequest request, ProductDetails productDetails) {
        if (request == null || request.getConsumerServiceRequestID() == 0) {
            showToastMessage(getString(R.string.could_not_raise_request), true);
            return;
        }
        // The claim result is kept separately. openRaiseRequestResponse uses it only when
        // serviceRequest is null.
        this.claimRequest = request;
        uploadClaimFiles(request.getConsumerServiceRequestID());
    }

    // Plan Activation Sequence
    @Override
    public void onResult(String tag, HashMap<String, Object> data) {
        // Only the "createSoldPlan" tag with non-null data is handled. A missing "SoldPlan" or
        // "planDetail" key passes null to openPurchaseSuccess.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if ("createSoldPlan".equals(tag) && data != null) {
            openPurchaseSuccess(data.containsKey("SoldPlan") ? (SoldPlan) data.get("SoldPlan") : null,
                    data.containsKey("planDetail") ? (PlanDetail) data.get("planDetail") : null);
        }
    }

    // Device Updation Sequence
    @Override
    public void showProduct(ConsumerProduct consumerProduct) {

        // Called after updateWarrantyStatus. A null product is ignored, and so is any product when
        // none is held yet.
        if (consumerProduct == null) {
            return;
        }

        // Device state, config, brand, subcategory, product and details are copied from the held
        // product onto the incoming one before it replaces the held one, so those values carry
        // over into the event and the search screen.
        if (this.consumerProduct != null) {
            consumerProduct.setDeviceState(this.consumerProduct.getDeviceState());
            consumerProduct.setProductConfig(this.consumerProduct.getProductConfig());
            consumerProduct.setBrand(this.consumerProduct.getBrand());
            consumerProduct.setProductSubCategory(this.consumerProduct.getProductSubCategory());
            consumerProduct.setProduct(this.consumerProduct.getProduct());
            consumerProduct.setProductDetails(this.consumerProduct.getProductDetails());

            this.consumerProduct = consumerProduct;
            EventBus.publish("deviceUpdatedWithConsumerProductID", consumerProduct);
            openSearchArea();
        }

    }

    /**
     * Stores the purchase date and sets the "createdPlanActivation" preference before opening the
     * success screen. The country comes from the plan when one is given and from AppConfigHelper
     * otherwise.
     */
    public void openPurchaseSuccess(SoldPlan soldPlan, PlanDetail planDetail) {
        PlanHelper.setPurchaseDate(dateOfPurchase);
        preferences.putBoolean("createdPlanActivation", true);
        startActivity(PurchaseSuccessfulActivity.newPlanIntent(context, null, planDetail, null, null, (planDetail != null ? planDetail.getCountryID() : AppConfigHelper.getCountryId())));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Attaches the handlers to the launchers created as fields: previews report to
     * onShowImageResult and the picker reports to onImagePickResult.
     */
    private void registerActivityResults() {
        showImageLauncher
                .setOnActivityResult(this::onShowImageResult);

        imagePickerLauncher
                .setOnActivityResult(this::onImagePickResult);
    }

    /**
     * The picked image is read from the static ImageUtilityActivity.capturedBitmap, not from the
     * result intent. A null bitmap after RESULT_OK shows a toast, and any other result code is
     * ignored.
     */
    private void onImagePickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (ImageUtilityActivity.capturedBitmap != null) {
                new DocumentUploader((BaseActivity) getActivity(), new RequestSubscriber.DefaultApiListener() {
                    @Override
                    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
                        // Only the "uploadDocsGeneric" response is handled. Other API names fall
                        // through without adding a document.
                        switch (apiName) {
                            case "uploadDocsGeneric":
                                Logger.debug("Test upload: " + response.isSuccess());
                                DocumentUpload documentUpload = (DocumentUpload) response.getData();
                                Logger.logJson(new Gson().toJson(documentUpload));

                                // Builds a one-item list whose file path is the returned upload
                                // URL and whose name is the returned document UUID. The product
                                // IDs become 0 when no product is held.
                                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                                AttachFile attachFile = new AttachFile();

                                attachFile.setType("image");
                                attachFile.setSyncStatus(false);
                                attachFile.setId(2);
                                attachFile.setFilePath(documentUpload.getUploadURL());
                                attachFile.setFileName(documentUpload.getDocuuid());
                                attachFile.setBrandID(consumerProduct != null ? consumerProduct.getBrandId() : 0);
                                attachFile.setConsumerProductID(consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
                                attachFile.setProductOfflineID(consumerProduct != null ? consumerProduct.getProductOfflineID() : 0);

                                attachFiles.add(attachFile);
                                // The list is not updated here. The new document appears only
                                // after the presenter answers and the documents are loaded again.
                                presenter.addProductDocuments(attachFiles);
                                break;
                        }
                    }
                }).uploadBitmap(ImageUtilityActivity.capturedBitmap,
                        preferences,
                        "ConsumerProductID",
                        consumerProduct != null ? consumerProduct.getConsumerProductID() : 0,
                        "ConsumerProductDocument", "DeviceInvoice");
            } else {
                showToastMessage(getString(R.string.unable_to_get_image), true);
            }
        }
    }

    /**
     * The preview screen returns an "action" and an "image" extra. A missing intent is only
     * logged.
     */
    private void onShowImageResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String action = data.getStringExtra("action");
                String imagePath = data.getStringExtra("image");
                handleImageAction(action, imagePath);
            } else {
                Logger.debug("Data not found from showImageActivity");
            }
        }
    }

    private void handleImageAction(String action, String imagePath) {
        // Only "delete" is acted on, in any letter case. Every other action, or a missing one, is
        // only logged.
        if (TextUtils.isEmpty(action) || !action.equalsIgnoreCase("delete")) {
            Logger.debug("Action not found from showImageActivity");
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                // The entry is removed only from the in-memory list, and no presenter call is
                // made. refreshAttachmentList then rebuilds the tiles from what remains.
                AttachFile attachFile = findAttachFile(imagePath);
                if (attachFile != null && attachFiles != null) {
                    attachFiles.remove(attachFile);
                }
                refreshAttachmentList();
            } else {
                Logger.debug("Image path not found from showImageActivity");
            }
        }
    }

    /**
     * Matches the remote path or the local path, ignoring case. The loop does not stop at the
     * first hit, so with duplicates the last match wins. An empty path, such as the placeholder
     * tile's "", returns null.
     */
    private AttachFile findAttachFile(String imagePath) {
        AttachFile attachFile = null;

        if (!TextUtils.isEmpty(imagePath)) {
            for (AttachFile af : attachFiles) {
                if ((!TextUtils.isEmpty(af.getFilePath()) && af.getFilePath().equalsIgnoreCase(imagePath))
                        || (!TextUtils.isEmpty(af.getLocalFilePath()) && af.getLocalFilePath().equalsIgnoreCase(imagePath))) {
                    attachFile = af;
                }
            }
        }
        return attachFile;
    }

    private void refreshAttachmentList() {
        attachmentPaths = new ArrayList<>();

        // Adding this empty string here because, -
        // When this fragment opens, on first tile, we have to show "Upload Invoices" popup,
        // so instead checking whether list is empty or not or list.size == 0, just added an dummy member.
        // Now we can use same adapter for optional btnUpload tile as well as attachment list tiles.
        attachmentPaths.add(0, "");

        // An HTTP URL in the file path is shown as is. Otherwise the local path is used, so remote
        // and on-device images can share one list.
        for (AttachFile f : attachFiles) {
            if (BottomSheetUtils.isHttpUrl(f.getFilePath()))
                attachmentPaths.add(f.getFilePath());
            else
                attachmentPaths.add(f.getLocalFilePath());
        }

        setupRecyclerView();
    }

    /**
     * Also called from setWarrantyStatusYes, so the Yes answer keeps Next hidden until an
     * attachment exists.
     */
    private void updateNextButtonVisibility() {
        if (attachFiles != null && attachFiles.size() > 0) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Passes invoiceArguments along, which is null outside claim mode.
     */
    private void openSearchArea() {
        startActivity(SearchAreaActivity.createIntentWithProduct(context, consumerProduct, serviceCategory, 4, false, true, invoiceArguments, null, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Each call builds a new layout manager and adapter from the current attachmentPaths, so a
     * refresh redraws the whole list instead of notifying changes.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        UploadInvoiceAdapter adapter = new UploadInvoiceAdapter(glideRequestManager,
                attachmentPaths,
                createAdapterCallbacks(),
                createItemClickHandler());
        rvProductInvoice.setLayoutManager(layoutManager);
        rvProductInvoice.setAdapter(adapter);
        rvProductInvoice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rect offsets are in pixels, so each tile gets 6 px of space on its right.
                outRect.right = 6;
            }
        });

        // Runs after every rebuild, so Next tracks the current attachment count. In warranty mode
        // this also applies after No was chosen.
        updateNextButtonVisibility();
    }

    /**
     * Only mode 16 returns RESULT_OK and closes. In other modes this does nothing.
     */
    public void finishWithResult() {
        if (listener == 16) {
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        }
    }

    //Raise Invoice Uploads
    private void uploadClaimFiles(int requestID) {
        // Callers already return on an ID of 0, so this guard only matters for other callers. The
        // ID is written onto the product before the files are collected.
        if (requestID != 0) {

            consumerProduct.setConsumerServiceRequestID(requestID);

            ArrayList<AttachFile> files = new ArrayList<>();

            // The voice description takes priority. Example: with a voice note and three issue
            // images, only the voice note gets the request ID and is submitted.
            if (invoiceArguments != null && invoiceArguments.getDescriptionVoice() != null) {
                invoiceArguments.getDescriptionVoice().setConsumerServiceRequestId(requestID);
                files.add(invoiceArguments.getDescriptionVoice());
            } else if (invoiceArguments != null && invoiceArguments.getIssueImagesAndVoice() != null && invoiceArguments.getIssueImagesAndVoice().size() > 0) {
                ArrayList<AttachFile> arrIssueImagesAndVoice = invoiceArguments.getIssueImagesAndVoice();

                for (AttachFile f : arrIssueImagesAndVoice) {
                    f.setConsumerServiceRequestId(requestID);
                }
                files.addAll(invoiceArguments.getIssueImagesAndVoice());
            }

            // With nothing to submit, the response screen opens at once. Otherwise it opens when
            // the presenter calls showLoading.
            if (files.size() > 0) {
                presenter.submitRequestDocuments(files);
            } else {
                openRaiseRequestResponse();
            }

        }
    }

    /**
     * The presenter's answer to the submitted request documents: the request is raised, so its
     * response screen opens.
     */
    @Override
    public void showLoading() {
        openRaiseRequestResponse();
    }

    public void openRaiseRequestResponse() {
        // Does nothing when the fragment is no longer attached, for example if the callback
        // arrives after it was removed. When it is attached, it opens the matching response screen
        // and closes this one.
        if (isAdded()) {
            if (serviceRequest != null) {
                startActivity(RaiseRequestResponseActivity.newServiceRequestIntentWithDetails(context, consumerProduct, serviceRequest, serviceCategory, productDetails, 6, "Raise a Request"));
            } else {
                startActivity(RaiseRequestResponseActivity.newClaimIntent(context, consumerProduct, claimRequest, serviceCategory, productDetails, 6, "Raise a Request"));
            }
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            finish();
        }
    }

    private PageListener createAdapterCallbacks() {
        return new PageListener() {
            @Override
            public void onPageChanged(int position) {
                // Only position 0, the placeholder tile, starts the picker. Taps on other
                // positions are logged and nothing more.
                if(isAdded()) {

                    Logger.debug("Clicked");

                    // The first tile opens the image picker
                    if (position == 0) {
                        requestStoragePermissionAndPick();
                    }
                }
            }

            @Override
            public void onPageRemoved(int position) {

            }
        };
    }

    private ViewItemClickListener createItemClickHandler() {
        return (v, item) -> onAttachmentClick(v, item);
    }

    /**
     * The item's string form is used as the path. For the placeholder "" no file is found, so
     * nothing opens.
     */
    private void onAttachmentClick(View v, Object item) {
        AttachFile attachFile = findAttachFile(item.toString());
        if (attachFile != null) {
            openImagePreview(item.toString(), attachFile.getConsumerProductDocumentID(), v);
        }
    }

    /**
     * The extras "image", "docID" and "type" go to ShowImageActivity, with the tapped tile as the
     * "sharedImage" shared element. A delete chosen there comes back through onShowImageResult.
     */
    private void openImagePreview(String imagePath, int attachmentId, View sharedView) {
        if (getActivity() != null) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image", imagePath);
            intent.putExtra("docID", attachmentId);
            intent.putExtra("type", 1);

            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), sharedView, "sharedImage");

            showImageLauncher.launch(intent, options);
        }
    }

    private void launchImagePicker() {
        imagePickerLauncher.launch(ImageUtilityActivity.createIntent(context));
    }

    /**
     * The picker opens only through the callback given to PermissionHelper, so the image pick
     * depends on how the permission request turns out.
     */
    private void requestStoragePermissionAndPick() {
        PermissionHelper.requestPermissionsWithFragment(
                activity,
                this,
                AppConstants.STORAGE_PERMISSIONS,
                this::launchImagePicker
        );
    }
}
