/*
 * Collects a device or product purchase date, and optionally an invoice value, invoice images and
 * terms consent, before it activates, buys or updates plans. onCreate reads the plan groups,
 * screen tag and optional product from the intent and builds a PlanActivationHandler. initView
 * then lays out the form and either loads a default device or shows the passed product. Date
 * picks, text edits, the terms toggle, eligibility replies and attachment changes all update
 * shared flags that isFormValid reads and updateNextButton turns into button visibility. The Next
 * button routes by screenTag: tags 2 and 15 save the date, tag 1 buys plans, and any other tag
 * activates them.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.product.PlanDocumentsView;
import app.product.ProductDetailsPresenter;
import app.plan.ActivationListener;
import app.plan.PlanActivationHandler;
import app.alveria.ProductDocumentUploader;
import app.request.PageListener;
import app.di3.ActivityInjector;
import app.config.AppConfigHelper;
import app.config.BottomSheetUtils;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.DeviceInfo;
import app.config.EventBus;
import app.config.ListUtilsKt;
import app.config.PermissionHelper;
import app.config.PlanHelper;
import app.config.RequestSubscriber;
import claim.ClaimRaisePresenter;
import prefs.AppPrefs;
import devicefeatures.AppConstants;
import app.config.FeatureFlags;
import logging.Logger;
import textfield.FormattedTextWatcher;
import textfield.SimpleTextWatcher;
import textfield.TextFieldUtils;
import list.holder.ViewItemClickListener;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceAdapter;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;

/**
 * Serves as the view for product details, plan documents, date picking, activation replies and
 * location choice, so presenter callbacks land on the methods below; screenTag picks the branch in
 * most of them.
 */
public class DevicePurchaseDateActivity extends BaseActivity implements PlanDocumentsView, SelectDateFragment.DateCallback, ActivationListener, SelectLocationFragment.LocationSelectionListener {
    /**
     * Replaced in readIntentExtras by the "planGroups" extra, which Bundle returns as null when
     * the key is absent; every PlanHelper flag in initPresenter is derived from this list.
     */
    private ArrayList<PlanGroup> planGroups = new ArrayList<>();
    /**
     * Holds the details that need a purchase date, refreshed by loadPlanDetails; eligibility
     * checks always use element 0, so an empty list means no check is sent.
     */
    private List<PlanDetail> planDetails = new ArrayList<>();

    @Inject
    ProductDetailsPresenter presenter;
    @Inject
    DeviceInfo dataManager;
    /**
     * Not injected: initPresenter builds it, and that runs only when the intent carries extras, so
     * every later call on it relies on that.
     */
    PlanActivationHandler planPresenter;
    /**
     * Created only by initInvoiceUploader, which initView calls only when requiresProductInvoice
     * is set.
     */
    ProductDocumentUploader invoicePresenter;

    private ConsumerProduct product;
    private String purchaseDate;
    /**
     * Flow selector from the intent: 1 buys plans behind a terms row, 2 saves the date and opens
     * the bank account page, 15 saves the date and starts a repair claim, and 11 with a known date
     * activates at once.
     */
    private int screenTag = 0;
    /**
     * Starts true so the form can pass without consent; checkTermsDocument clears it when consent
     * is required, and each checkbox click flips it.
     */
    private boolean termsAccepted = true;
    /**
     * purchaseDateNeeded turns false once a known date is shown, which makes the date row ignore
     * taps; shouldFetchProduct is cleared when the intent brings a product, which skips the
     * default-device load and the date write to AppPrefs.
     */
    private boolean purchaseDateNeeded = true,
            shouldFetchProduct = true;
    /**
     * Currency symbol for the configured country; TextFieldUtils uses it to strip or add the
     * symbol around the raw invoice amount.
     */
    private String currencyCode = "";
    /**
     * Set when any plan group asks for the purchase cost; it shows the invoice field and makes
     * isFormValid demand an amount above the limit.
     */
    private boolean hasInvoiceValue = false;
    /**
     * Gates the form while verification is needed; only an accepted eligibility reply, a skipped
     * check or a known stored date sets it true.
     */
    private boolean purchaseAllowed = false;

    /**
     * Each flag is derived once from the plan groups in initPresenter and read throughout the
     * layout and submit logic.
     */
    private boolean isDateFromProduct = false,
            requiresProductInvoice = false,
            isProductPurchaseFlow = false;

    @Inject
    com.bumptech.glide.RequestManager glideManager;

    @BindView(R.id.rlTermsAndConsCondition)
    RelativeLayout rlTermsAndConsCondition;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvFooter)
    TextView tvFooter;
    @BindView(R.id.cvButton)
    CardView cvButton;
    @BindView(R.id.rvProductInvoice)
    RecyclerView rvProductInvoice;
    @BindView(R.id.llProductInvoice)
    LinearLayout llProductInvoice;
    @BindView(R.id.llDeviceInvoiceValue)
    LinearLayout llDeviceInvoiceValue;
    @BindView(R.id.etDeviceInvoice)
    EditText etDeviceInvoice;
    @BindView(R.id.rlDevicePurchaseDate)
    RelativeLayout rlDevicePurchaseDate;
    @BindView(R.id.tvBroughtFromStore)
    TextView tvBroughtFromStore;
    @BindView(R.id.tvBroughtFromSeller)
    TextView tvBroughtFromSeller;
    @BindView(R.id.tvBroughtFromOtherSeller)
    TextView tvBroughtFromOtherSeller;
    @BindView(R.id.tvBroughtFromStoreContain)
    TextView tvBroughtFromStoreContain;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.llAmazon)
    LinearLayout llAmazon;
    @BindView(R.id.llOtherSeller)
    LinearLayout llOtherSeller;
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.tvProductInvoice)
    TextView tvProductInvoice;
    @BindView(R.id.tvDevicePurchaseDateLabel)
    TextView tvDevicePurchaseDateLabel;
    @BindView(R.id.tvDevicePurchaseDate)
    TextView tvDevicePurchaseDate;
    @BindView(R.id.llWhereToFindContainer)
    LinearLayout llWhereToFindContainer;
    @BindView(R.id.tvWhereToFindTitle)
    TextView tvWhereToFindTitle;

    /**
     * True when any group needs a purchase date, or on screenTag 15; isFormValid then waits for
     * purchaseAllowed.
     */
    private boolean needsVerification = false;
    /**
     * Adapter items: index 0 is always an empty string that acts as the add tile, and the
     * remaining entries are file paths or URLs.
     */
    private ArrayList<String> invoiceFileLabels = new ArrayList<>();
    /**
     * Server-side invoice documents; a non-empty list is required by isFormValid when an invoice
     * is required.
     */
    private ArrayList<AttachFile> attachedFiles = new ArrayList<>();

    /**
     * Opens the document URL as a PDF in the web view, titled with the first plan detail's header;
     * a null document or empty URL does nothing.
     */
    private void openPlanDocument(@Nullable PlanDocument planDocument) {
        if (planDocument == null || TextUtils.isEmpty(planDocument.getDocumentURL())) {
            return;
        }
        Intent intent = WebViewActivity.createIntent(activityContext, planDocument.getDocumentURL(), "",
                PlanHelper.getFirstPlanDetail(planGroups).getPlanHeader(), false, false, false, false, false);
        intent.putExtra("is_pdf", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Pushes the product, date and cost into the handler, then either re-checks eligibility with
     * the cost or proceeds straight to activation.
     */
    private void submitPlanActivation() {
        planPresenter.clearMirrorTestIds();
        planPresenter.setProduct(product);
        planPresenter.setDateOfPurchase(purchaseDate);
        // The cost is 0 when no invoice value is asked for or the raw field is empty; otherwise
        // the raw text, without the currency symbol, is parsed as a double.
        final double purchaseCost = hasInvoiceValue && !TextUtils.isEmpty(TextFieldUtils.getRawText(etDeviceInvoice, currencyCode))
                ? Double.parseDouble(TextFieldUtils.getRawText(etDeviceInvoice, currencyCode))
                : 0;
        planPresenter.setProductCost(purchaseCost);
        // When consent is required and verification is needed, activation goes through a second
        // eligibility check that passes the entered cost.
        if (FeatureFlags.termsConsentRequired && needsVerification) {

            planPresenter.checkEligibility(planDetails.get(0), purchaseDate, false, true, purchaseCost);
        } else planPresenter.proceedActivation();
    }

    /**
     * On screenTag 11 with a stored date outside the product purchase flow, the screen closes and
     * activation proceeds with that date; finish only schedules the close, so the remaining lines
     * still run.
     */
    private void loadPlanDetails() {
        if (screenTag == 11 && product != null && !TextUtils.isEmpty(product.getDateOfPurchase())
                && !isProductPurchaseFlow) {
            finish();
            purchaseDate = product.getDateOfPurchase();
            planPresenter.proceedActivation();
        }
        // Runs in every case, so planDetails is rebuilt even on the early-close path.
        planDetails = PlanHelper.filterDetailsRequiringPurchaseDate(planGroups);
    }

    /**
     * Only hides views and never shows them again, so a view hidden by one flag stays hidden
     * whatever later checks find; it runs after setupInvoiceValue, so texts set there can still be
     * hidden here.
     */
    private void applyVisibilityRules() {
        // Apply FeatureFlags and screenTag-based visibility
        if (FeatureFlags.storeTextHidden) {
            tvBroughtFromStore.setVisibility(View.GONE);
            tvBroughtFromStoreContain.setVisibility(View.GONE);
        }

        if (FeatureFlags.dateDialogEnabled) {
            tvBroughtFromSeller.setVisibility(View.GONE);
            tvBroughtFromOtherSeller.setVisibility(View.GONE);
        }

        // Any of these five flags hides the store and online seller rows; three of them also hide
        // the seller text.
        if (FeatureFlags.storeOptionsHidden || FeatureFlags.sellerOptionsHidden || FeatureFlags.retailOptionsHidden
                || FeatureFlags.onlineSellerHidden || FeatureFlags.storeAndSellerHidden) {
            llStore.setVisibility(View.GONE);
            llAmazon.setVisibility(View.GONE);
            if (FeatureFlags.sellerOptionsHidden || FeatureFlags.onlineSellerHidden || FeatureFlags.storeAndSellerHidden) {
                tvBroughtFromSeller.setVisibility(View.GONE);
            }
        }

        // Tag 2 flows, or users that PlanHelper finds in its list, see none of the store or seller
        // guidance.
        if (screenTag == 2 || PlanHelper.isCurrentUserInList(this)) {
            llAmazon.setVisibility(View.GONE);
            llStore.setVisibility(View.GONE);
            tvBroughtFromSeller.setVisibility(View.GONE);
        }

        if (FeatureFlags.otherSellerHidden) {
            llOtherSeller.setVisibility(View.GONE);
            llAmazon.setVisibility(View.GONE);
            tvBroughtFromStore.setVisibility(View.GONE);
        }

        // With consent required, the "where to find" help is dropped so the terms row takes its
        // place.
        if (FeatureFlags.termsConsentRequired) {
            llWhereToFindContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors isFormValid on the Next button: tag 1 also reveals the terms row, tag 2 relabels the
     * button and shows the footer, and an invalid form hides the button.
     */
    private void updateNextButton() {
        boolean isFormValid = isFormValid();
        if (isFormValid) {
            if (screenTag == 1) {
                rlTermsAndConsCondition.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            } else if (screenTag == 2) {
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.let_open_kotak_811_account));
                tvFooter.setVisibility(View.VISIBLE);
            } else btnNext.setVisibility(View.VISIBLE);
            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
        } else {
            btnNext.setVisibility(View.GONE);
        }

        // Must run after the visibility changes above because it derives the card's visibility
        // from them.
        updateFooterVisibility();
    }

    /**
     * Links the first occurrence of linkedText; the text must appear in the string, since indexOf
     * gives -1 otherwise and setSpan rejects that range.
     */
    private void setClickableSpan(SpannableString spannableString, String linkedText, ClickableSpan clickableSpan) {
        if (clickableSpan != null) {
            int startIndex = spannableString.toString().indexOf(linkedText);
            spannableString.setSpan(clickableSpan, startIndex, startIndex + linkedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Derives the form flags from the plan groups before the handler is built; without a product
     * the handler starts with an empty date and a cost of 0.
     */
    private void initPresenter() {
        // Tag 15 always needs verification, even when no group asks for a purchase date.
        needsVerification = PlanHelper.anyGroupRequiresPurchaseDate(planGroups) || screenTag == 15;
        hasInvoiceValue = PlanHelper.anyGroupRequiresPurchaseCost(planGroups);
        isDateFromProduct = PlanHelper.anyGroupSkipsEligibilityCheck(planGroups);
        requiresProductInvoice = PlanHelper.anyDetailHasDeviceInvoiceField(planGroups);
        isProductPurchaseFlow = PlanHelper.anyGroupHasPurchaseDateCheck(planGroups);
        planPresenter = new PlanActivationHandler(product, this,
                planGroups, product != null ? product.getDateOfPurchase() : "",
                product != null ? product.getProductPurchaseCost() : 0, screenTag, this);
        planPresenter.setBankAccountNumber(flow);
    }

    /**
     * Rebuilt on every attachment refresh with a new adapter over the current labels; the
     * adapter's page listener opens the picker and its click handler opens the viewer.
     */
    private void setupInvoiceList() {
        if (requiresProductInvoice) {
            llProductInvoice.setVisibility(View.VISIBLE);
            if (isProductPurchaseFlow) {
                tvProductInvoice.setText(R.string.product_purchase_bills);
            }
            LinearLayoutManager llm = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
            final UploadInvoiceAdapter uploadInvoiceAdapter = new UploadInvoiceAdapter(glideManager, invoiceFileLabels, createInvoiceListener(), createInvoiceClickHandler());
            rvProductInvoice.setLayoutManager(llm);
            rvProductInvoice.setAdapter(uploadInvoiceAdapter);
            rvProductInvoice.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Leaves 6 pixels after each invoice thumbnail in the horizontal list.
                    outRect.right = 6;
                }
            });

            // The attachment count feeds isFormValid, so the button is re-evaluated after each
            // rebuild.
            updateNextButton();
        } else llProductInvoice.setVisibility(View.GONE);
    }

    /**
     * When a purchase cost is asked for, the invoice field appears and the help texts switch to
     * wording that covers both date and value.
     */
    private void setupInvoiceValue() {
        if (hasInvoiceValue) {
            llDeviceInvoiceValue.setVisibility(View.VISIBLE);
            tvWhereToFindTitle.setText(getString(R.string.where_to_find_this_date_and_invoice_value));
            tvBroughtFromSeller.setText(getString(R.string.bought_from_seller));
            tvBroughtFromOtherSeller.setText(getString(R.string.find_device_purchase_date_and_invoice_value_instructions));
        } else llDeviceInvoiceValue.setVisibility(View.GONE);
    }

    /**
     * Header precedence, for example: the product purchase flow gives the product date header, an
     * invoice value or invoice overrides that with device details, and tag 15 retitles the screen
     * and clears the header.
     */
    private void setupToolbar() {
        String title = activityContext.getString(R.string.activate_plan);
        String headerText = isProductPurchaseFlow ? getString(R.string.product_purchase_date) : getString(R.string.device_purchase_date);
        if (hasInvoiceValue || requiresProductInvoice) {
            headerText = getString(R.string.device_details);
        }

        if (screenTag == 15) {
            title = activityContext.getString(R.string.device_purchase_date);
            headerText = "";
        }
        tvDevicePurchaseDateLabel.setText(!isProductPurchaseFlow ? R.string.device_purchase_date : R.string.product_purchase_date);
        showMessageWithAction(title,
                R.color.toolbar_text, headerText,
                R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * Both pickers receive this activity as callback, so the chosen date arrives in
     * onDateSelected; the flag only chooses dialog or bottom sheet.
     */
    private void showDatePicker() {
        String purpose = getString(R.string
                .select_some, getString(isProductPurchaseFlow ? R.string.product_purchase_date : R.string.device_purchase_date));
        if (FeatureFlags.dateDialogEnabled) {
            SelectDateDialogFragment.newInstanceForActivity(this, purpose).show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstance(this, purpose).show(getSupportFragmentManager(), "selectDate");
        }
    }

    /**
     * The viewer's reply comes back through invoiceResultLauncher to onAttachmentResult, where a
     * delete action removes the file; the shared element named "sharedImage" animates the
     * thumbnail.
     */
    private void openImageViewer(String imagePath, int imageId, View sharedView) {
        Intent i = new Intent(activityContext, ShowImageActivity.class);
        i.putExtra("image", imagePath);
        i.putExtra("docID", imageId);
        i.putExtra("type", 1);
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, "sharedImage");
        invoiceResultLauncher.launch(i, transitionActivityOptions);
    }

    /**
     * A null reply is ignored; a refusal leaves purchaseAllowed as onDateSelected set it, resets
     * the date text when the date is still needed, and shows the server message.
     */
    private void onEligibilityChecked(PurchaseEligibility eligibility) {
        if (eligibility != null) {
            if (eligibility.isPurchasedAllowed()) {
                purchaseAllowed = true;
            } else {
                if (purchaseDateNeeded) {
                    tvDevicePurchaseDate.setText(getString(R.string.DD_MM_YY_WITH_SPACE));
                }
                showError(eligibility.getMessage());
            }
            updateNextButton();
        }
    }

    /**
     * Checks run in order and the first failure wins; for example, with an invoice value asked for
     * and an empty field, it returns false even if terms are accepted.
     */
    private boolean isFormValid() {
        if (!purchaseAllowed && needsVerification) {
            return false;
        }
        if (hasInvoiceValue && !ListUtilsKt.isAmountAboveLimit(TextFieldUtils.getRawText(etDeviceInvoice, currencyCode))) {
            return false;
        }

        if (requiresProductInvoice && attachedFiles.isEmpty()) {
            return false;
        }

        return termsAccepted;
    }

    /**
     * Without a product extra, shouldFetchProduct stays true and initView loads the consumer's
     * default device.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag, String flow) {
        Intent intent = new Intent(context, DevicePurchaseDateActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Creates an intent for DevicePurchaseDateActivity with a ConsumerProduct
     * and plan groups.
     *
     * @param context     The context from which the activity is started.
     * @param product     The ConsumerProduct associated with the purchase.
     * @param planGroups  The list of plan groups to be activated.
     * @param screenTag   An integer identifying the flow or entry point.
     * @param flow        A string representing the activation flow.
     * @return An Intent to start DevicePurchaseDateActivity with the given data.
     */
    public static Intent createIntentWithProduct(Context context, ConsumerProduct product, ArrayList<PlanGroup> planGroups, int screenTag, String flow) {
        Intent intent = new Intent(context, DevicePurchaseDateActivity.class);
        intent.putExtra("planGroups", planGroups);
        // Read back in readIntentExtras; its presence switches off the default-device fetch.
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Builds the plain terms text first; when consent is required and a plan exists, it hides
     * Next, unchecks the box and fetches the plan documents, whose reply rebuilds the text through
     * showPlanDocuments.
     */
    private void checkTermsDocument() {
        showPlanDocuments(null);
        if (FeatureFlags.termsConsentRequired && PlanHelper.getFirstPlanDetail(planGroups) != null) {
            rlTermsAndConsCondition.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
            updateFooterVisibility();
            termsAccepted = false;
            cbTerms.setChecked(false);
            btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
            presenter.fetchPlanDocument(PlanHelper.getFirstPlanDetail(planGroups).getPlanID());
        }
    }

    /**
     * Both launchers are created as field initializers, so they exist before onCreate runs; their
     * callbacks are attached later in registerResultCallbacks.
     */
    private final CommonActivityResult<Intent, ActivityResult> imageResultLauncher = CommonActivityResult
            .registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> invoiceResultLauncher = CommonActivityResult
            .registerActivityForResult(this);

    /**
     * Picked images go to onImageResult for upload, and viewer replies go to onAttachmentResult.
     */
    private void registerResultCallbacks() {
        imageResultLauncher.setOnActivityResult(this::onImageResult);
        invoiceResultLauncher.setOnActivityResult(this::onAttachmentResult);
    }

    /**
     * The currency symbol is resolved before the handler is built, and initPresenter must precede
     * loadPlanDetails because the latter can call the handler.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            screenTag = extras.getInt("screenTag");
            planGroups = extras.getParcelableArrayList("planGroups");
            product = extras.getParcelable("ConsumerProduct");
            currencyCode = CurrencyFormatKt.currencySymbol(activityContext, AppConfigHelper.getCountryId());

            if (product != null) {
                shouldFetchProduct = false;
            }

            initPresenter();
            loadPlanDetails();
        }
    }

    /**
     * Compares both the remote and the local path without regard to case; with several matches the
     * last one wins, and an empty path or no match gives null.
     */
    private AttachFile findAttachment(String path) {
        if (TextUtils.isEmpty(path)) return null;

        AttachFile match = null;
        for (AttachFile f : attachedFiles) {
            if ((!TextUtils.isEmpty(f.getFilePath()) && f.getFilePath().equalsIgnoreCase(path)) ||
                    (!TextUtils.isEmpty(f.getLocalFilePath()) && f.getLocalFilePath().equalsIgnoreCase(path))) {
                match = f;
            }
        }
        return match;
    }

    /**
     * Only a "delete" action with a path changes anything; the list is then rebuilt from
     * attachedFiles.
     */
    private void handleAttachmentAction(String action, String path) {
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete") && !TextUtils.isEmpty(path)) {
            AttachFile attachFile = findAttachment(path);
            if (attachFile != null && attachedFiles != null) {
                attachedFiles.remove(attachFile);
            }
            refreshAttachmentList();
        }
    }

    /**
     * The filter screens each edit, and the watcher re-evaluates the Next button after every
     * change to the amount.
     */
    private void setupInvoiceInput() {
        etDeviceInvoice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etDeviceInvoice.addTextChangedListener(new FormattedTextWatcher(etDeviceInvoice,
                currencyCode, new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }));
    }

    /**
     * The captured image is read from a static field on the picker activity; a successful upload
     * replies "addProductDocumets", which refetches the bill documents.
     */
    private void onImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Bitmap bitmap = ImageUtilityActivity.capturedBitmap;
            if (bitmap != null) {
                invoicePresenter.uploadDeviceInvoice(bitmap, product, sessionComponent);
            } else {
                showToastMessage(getString(R.string.unable_to_get_image), true);
            }
        }
    }

    /**
     * Only OK results with data are handled; the viewer returns the action and the image path as
     * extras.
     */
    private void onAttachmentResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                final String action = data.getStringExtra("action");
                final String removedPath = data.getStringExtra("image");
                handleAttachmentAction(action, removedPath);
            }
        }
    }

    /**
     * The item is a label string; the empty add tile finds no attachment, so tapping it opens no
     * viewer.
     */
    private void onImageClicked(View view, Object item) {
        AttachFile file = findAttachment(item.toString());
        if (file != null) {
            openImageViewer(item.toString(), file.getConsumerProductDocumentID(), view);
        }
    }

    /**
     * Rebuilds the labels with the add tile first, using the remote URL when the file path is an
     * HTTP URL and the local path otherwise, then recreates the list.
     */
    private void refreshAttachmentList() {
        invoiceFileLabels = new ArrayList<>();
        invoiceFileLabels.add(0, "");

        for (AttachFile file : attachedFiles) {
            if (BottomSheetUtils.isHttpUrl(file.getFilePath())) {
                invoiceFileLabels.add(file.getFilePath());
            } else invoiceFileLabels.add(file.getLocalFilePath());
        }

        setupInvoiceList();
    }


    @Override
    public void onDateSelected(Calendar date) {
        // The date is kept in two forms: "dd MMM yyyy" for display and the full ISO-like timestamp
        // sent to the server.
        String viewFormattedDate = DateFormats.formatDate(date, "dd MMM yyyy", activityContext);
        tvDevicePurchaseDate.setText(viewFormattedDate);
        String dateString = DateFormats.formatServerDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext, false);
        purchaseDate = dateString;
        planPresenter.setDateOfPurchase(dateString);
        planPresenter.setProduct(product);
        // If plans skip the eligibility check, or on screenTag 15, the chosen date is accepted
        // right away. Otherwise purchaseAllowed is cleared until checkEligibility replies through
        // onResult.
        if (isDateFromProduct) {
            purchaseAllowed = true;
            updateNextButton();
        } else if (screenTag == 15) {
            purchaseAllowed = true;
            updateNextButton();
        } else {
            purchaseAllowed = false;
            // With no detail needing a date, no check is sent and purchaseAllowed stays false.
            if (!planDetails.isEmpty()) {
                planPresenter.checkEligibility(planDetails.get(0), dateString, false, false, 0);
            }
        }
    }

    /**
     * Handler replies are keyed by endpoint; unknown endpoints and empty names are ignored.
     */
    @Override
    public void onResult(String apiEndPoint, HashMap<String, Object> data) {
        if (TextUtils.isEmpty(apiEndPoint)) return;
        switch (apiEndPoint) {
            case "checkEligibility":
                if (data != null) {
                    PurchaseEligibility eligibility = data.containsKey("purchase_eligibility") ?
                            (PurchaseEligibility) data.get("purchase_eligibility") : null;
                    onEligibilityChecked(eligibility);
                }
                break;
            case "createSoldPlan":
                planPresenter.showPurchaseSuccess();
                break;
        }
    }

    /**
     * Called after updateDateOfPurchase for tags 2 and 15; it copies the saved cost, and outside
     * the product purchase flow the date, onto the held product rather than the argument.
     */
    @Override
    public void showUpdatedProduct(ConsumerProduct product) {
        if (product != null) {
            this.product.setProductPurchaseCost(product.getProductPurchaseCost());
            planPresenter.setProductCost(product.getProductPurchaseCost());
            if(!isProductPurchaseFlow){
                this.product.setDateOfPurchase(product.getDateOfPurchase());
                planPresenter.setDateOfPurchase(product.getDateOfPurchase());
                // The date is stored in AppPrefs only for a fetched default device, so
                // showProductDetails can fall back to it later.
                if (shouldFetchProduct) {
                    AppPrefs.putString("DateOfPurchase", product.getDateOfPurchase());
                    PlanHelper.setPurchaseDate(product.getDateOfPurchase());
                }

            }
            if (screenTag == 2) {
                PlanHelper.openBankAccountPage(product, this, true);
            } else if (screenTag == 15) {
                EventBus.post("deviceUpdatedWithDetails", product);
                new ClaimRaisePresenter(this.product, this, "repair").beginClaim(true);
            }
        }
    }

    /**
     * Flips the flag rather than reading the box; the two start in step because checkTermsDocument
     * unchecks the box and clears the flag together.
     */
    @OnClick(R.id.cbTerms)
    public void changeToggle(View view) {
        preferenceStore.trackClick(view,getScreenName(),flow);
        termsAccepted = !termsAccepted;
        updateNextButton();
    }

    /**
     * Reached from initView for a passed product, or after the default device loads; the handler
     * always gets the product's cost and date first.
     */
    @Override
    public void showProductDetails(final ConsumerProduct product) {
        this.product = product;
        planPresenter.setProduct(product);
        double cost = this.product.getProductPurchaseCost();
        planPresenter.setProductCost(cost);
        planPresenter.setDateOfPurchase(this.product.getDateOfPurchase());

        // When the product already has a date and no invoice input is asked for, only
        // loadPlanDetails runs, which may close the screen on tag 11.
        if (this.product.isDopExists() && !hasInvoiceValue && !requiresProductInvoice) {
            loadPlanDetails();
            return;
        }

        // Outside the product purchase flow, a product without the date marker can still take a
        // stored date, first from the product and then from AppPrefs for a fetched device; any
        // date found is shown and accepted without a check.
        if (!isProductPurchaseFlow) {
            if (!this.product.isDopExists()) {
                purchaseDate = this.product.getDateOfPurchase();
                if (TextUtils.isEmpty(purchaseDate) && shouldFetchProduct) {
                    purchaseDate = AppPrefs.getString("DateOfPurchase", "");
                }

                if (!TextUtils.isEmpty(purchaseDate)) {
                    purchaseDateNeeded = false;
                    purchaseAllowed = true;
                    tvDevicePurchaseDate.setText(DateFormats.reformatDate(purchaseDate, "dd MMM yyyy", activityContext));
                    updateNextButton();
                } else purchaseDateNeeded = true;
            }
        }

        // Show the purchase date field only when verification is needed or in the product purchase flow,
        // and the date is still missing, no invoice value is asked for, or the plan groups don't hide it
        boolean hideDeviceDateField = !((needsVerification || isProductPurchaseFlow) &&
                ((purchaseDateNeeded && !this.product.isDopExists()) || !hasInvoiceValue ||
                !PlanHelper.anyGroupHidesDevicePurchaseDate(planGroups)));

        // For example, with verification needed and no invoice value asked for, !hasInvoiceValue
        // makes the inner test true, so the row is shown.
        rlDevicePurchaseDate.setVisibility(hideDeviceDateField ? View.GONE : View.VISIBLE);
        // A cost above the limit is copied into the invoice field, which is then locked against
        // edits.
        if (ListUtilsKt.isAmountAboveLimit(String.valueOf(cost))) {
            TextFieldUtils.setRawText(etDeviceInvoice, currencyCode, String.valueOf(cost));
            etDeviceInvoice.setEnabled(false);
        }
    }


    /**
     * A null or empty server list leaves the current attachments untouched.
     */
    public void setAttachments(ArrayList<AttachFile> attachments) {
        if (attachments != null && !attachments.isEmpty()) {
            attachedFiles = attachments;
            refreshAttachmentList();
        }
    }

    /**
     * Revalidates before acting, so a stale visible button cannot submit an invalid form.
     */
    @OnClick(R.id.btnNext)
    public void goToPlanActivation(View view) {
        if (!isFormValid()) return;
        preferenceStore.trackClick(view,getScreenName(),flow);
        switch (screenTag) {
            case 2:
            case 15:
                // The saved product comes back through showUpdatedProduct, which continues the tag
                // 2 or tag 15 flow.
                presenter.updateDateOfPurchase(product.getConsumerProductID(), purchaseDate);
                break;
            case 1:
                if (termsAccepted) {
                    // Uses the entered invoice amount when one is asked for, or the product's
                    // stored cost otherwise.
                    if (planGroups != null) {
                        // purchase device plans
                        planPresenter.purchaseDevicePlans(sessionComponent.getConsumerId(), product, purchaseDate, planGroups,
                                hasInvoiceValue ? Double.parseDouble(TextFieldUtils.getRawText(etDeviceInvoice, currencyCode).trim()) : product.getProductPurchaseCost());
                    }
                } else showToastMessage(getString(R.string.agree_to_terms_and_conditions), true);
                break;
            default:
                if (termsAccepted) submitPlanActivation();
                break;
        }
    }


    /**
     * Order matters: texts are set before applyVisibilityRules hides views, and the result
     * callbacks are attached before any picker can launch.
     */
    public void initView() {
        setupToolbar();
        setupInvoiceInput();
        registerResultCallbacks();
        if (shouldFetchProduct) {
            presenter.loadDefaultDevice(sessionComponent.getConsumerId(), this);
        } else showProductDetails(product);

        setupInvoiceValue();
        applyVisibilityRules();
        checkTermsDocument();
        // The uploader must exist before the fetch; the first refresh shows only the add tile
        // until the bill documents arrive through setAttachments.
        if (requiresProductInvoice) {
            initInvoiceUploader();
            refreshAttachmentList();
            invoicePresenter.fetchBillDocuments(product.getConsumerProductID());
        }
    }

    /**
     * Builds the consent sentence, for example the agree text, a space and the terms label, plus
     * the IPID statement and label when such a document has display text; each label becomes a
     * tappable span.
     */
    @Override
    public void showPlanDocuments(ArrayList<PlanDocument> planDocuments) {
        if (tvTerms == null) return;
        String termsString = getString(R.string.i_agree_to_above)
                + " " + getString(R.string.terms_and_conditions);
        ClickableSpan clickableSpanTerms = createTermsLink(null, false);

        PlanDocument ipidDocument = PlanHelper.findPlanDocumentByType(planDocuments, "IPID");
        if (ipidDocument != null && !TextUtils.isEmpty(ipidDocument.getPlanDocumentDisplayText())) {
            // The server's display text is replaced by the local label, and that label is both
            // appended and later searched for the span.
            ipidDocument.setPlanDocumentDisplayText(getString(R.string.ipid_card_document));
            termsString += getString(R.string.ipid_card_statement) + ipidDocument.getPlanDocumentDisplayText();
        }


        SpannableString spannableString = new SpannableString(termsString);
        setClickableSpan(spannableString, activityContext.getString(R.string.terms_and_conditions), clickableSpanTerms);
        if (ipidDocument != null) {
            ClickableSpan clickableDocLink = createTermsLink(ipidDocument, true);
            setClickableSpan(spannableString, ipidDocument.getPlanDocumentDisplayText(), clickableDocLink);
        }

        tvTerms.setText(spannableString);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap flash.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Only OK results reach the handler, which handles payment replies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && planPresenter != null) {
            planPresenter.onPaymentActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_purchase_date);
        readIntentExtras();
        initView();
        // Any screen in the activation flow can post "closeActivationScreens" to close this one.
        EventBus.subscribe("closeActivationScreens", this, this::onCloseScreens);
    }

    @Override
    protected void onDestroy() {
        // Detaches the injected presenter so its replies no longer reach this activity.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectDevicePurchaseDateActivity(this);
    }

    /**
     * Errors are shown through the handler's dialog rather than a toast.
     */
    public void showError(String errorMessage) {
        planPresenter.showErrorDialog(errorMessage);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    /**
     * Opens the terms link of the first plan detail across all groups; without any details it does
     * nothing.
     */
    public void openTermsAndConditionsLink(View view) {
        preferenceStore.trackClick(view,getScreenName(),flow);
        List<PlanDetail> planDetails = PlanHelper.getAllPlanDetails(planGroups);
        if (planDetails.isEmpty()) return;
        startActivity(WebViewActivity
                .createIntent(activityContext,
                        planDetails.get(0).getTermsAndConditionsLink(), "", planDetails.get(0).getPlanHeader(),
                        false, false, false, false, false));
    }

    /**
     * Tapping sets purchaseDate to now as a placeholder before the picker opens; a picked date
     * overwrites it in onDateSelected, and the tap does nothing once a known date is shown.
     */
    @OnClick(R.id.rlDevicePurchaseDate)
    public void setDateOfPurchase(View view) {
        preferenceStore.trackClick(view,getScreenName(),flow);
        if (purchaseDateNeeded) {
            purchaseDate = DateFormats.formatDate(Calendar.getInstance(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext);
            showDatePicker();
        }
    }

    @Override
    public void hideProgress() {
        flLoader.setVisibility(View.GONE);
    }

    /**
     * Bill document replies replace the attachments, and a successful add triggers a refetch so
     * the list matches the server.
     */
    private void initInvoiceUploader() {
        invoicePresenter = new ProductDocumentUploader(this, preferenceStore, new RequestSubscriber.DefaultApiListener() {
            @Override
            public void onSuccess(String apiEndPoint, AlrelioResponse responseModel, HashMap<String, Object> data) {
                switch (apiEndPoint) {
                    case "getBillDocuments":
                        // The response data is cast unchecked to a list of AttachFile.
                        setAttachments((ArrayList<AttachFile>) responseModel.getData());
                        break;
                    case "addProductDocumets":
                        invoicePresenter.fetchBillDocuments(product.getConsumerProductID());
                        break;
                }
            }
        });
    }

    /**
     * The picker opens only through the permission helper's callback.
     */
    private void requestPermissionAndPick() {
        PermissionHelper.requestPermissions(this, AppConstants.IMAGE_PERMISSIONS,
                this::launchImagePicker);
    }

    /**
     * The bottom card is shown while any of the button, the terms row or the footer is visible.
     */
    private void updateFooterVisibility() {
        cvButton.setVisibility(btnNext.getVisibility() == View.VISIBLE || rlTermsAndConsCondition.getVisibility() == View.VISIBLE
                || tvFooter.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Document links open the plan PDF and the terms link opens the web page; both are
     * accent-colored without underline.
     */
    private ClickableSpan createTermsLink(PlanDocument document, boolean isDocument) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (isDocument) {
                    openPlanDocument(document);
                } else openTermsAndConditionsLink(tvTerms);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
            }
        };
    }

    /**
     * Position 0 is the add tile, so only it starts the permission check and the image picker.
     */
    private PageListener createInvoiceListener() {
        return new PageListener() {
            @Override
            public void onPageChanged(int position) {
                Logger.debug("Clicked");
                if (position == 0)
                    requestPermissionAndPick();
            }

            @Override
            public void onPageRemoved(int position) {

            }
        };
    }

    private ViewItemClickListener createInvoiceClickHandler() {
        return (view, obj) -> onImageClicked(view, obj);
    }

    private void onCloseScreens(Object o) {
        finish();
    }

    private void launchImagePicker() {
        imageResultLauncher.launch(ImageUtilityActivity.createIntent(activityContext));
    }

    @Override
    public void showProgress() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean showAtTop) {
        alrelioToast(message, Toast.LENGTH_SHORT, showAtTop);
    }

    @Override
    public void onLocationSelected(State selectedState, String pinCode) {
        planPresenter.onStateSelected(selectedState, pinCode);
    }

    /**
     * Accepts an edit only while the field's current raw text is up to seven digits with at most
     * one decimal digit, is empty, or is a lone dot; for example "1234567.5" passes and "12345678"
     * fails.
     */
    class DecimalInputFilter implements InputFilter {
        Pattern pattern;

        public DecimalInputFilter() {
            pattern = Pattern.compile("[0-9]{0,7}+((\\.[0-9]{0,1})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher =
                    pattern.matcher(TextFieldUtils.getRawText(etDeviceInvoice, currencyCode));

            // Returning "" drops the incoming characters, while null keeps the edit as typed.
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    }

    /**
     * Tag 1 reports whether it is the invoice or the date step, and every other tag uses one
     * shared name.
     */
    @Override
    protected String getScreenName() {
        if (screenTag == 1) {
            return requiresProductInvoice
                    ? "Activate Plan - Add invoice"
                    : "Activate Plan - Add date";
        }
        return "Check Eligibility";
    }

}
