/*
 * Runs the review step of buying a plan for a consumer product. It reads the product, plan,
 * address, purchase data and payment parameters from the launching intent and hands them to a
 * PlanPurchasePresenter. It then asks the presenter for price details for the chosen address. The
 * presenter answers through onResult. A "getPlanPurchaseDetails" result stores the price model, or
 * opens a tax-address dialog on failure, and redraws the screen. A "getPayableAmountForPlan"
 * result is enriched and forwarded back to the presenter. Editing the address goes through
 * EditPlaceActivity under request code 1001, and the returned address triggers a redraw and a
 * fresh price request.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.di3.ActivityInjector;
import app.plan.ActivationListener;
import app.plan.PlanPurchasePresenter;

import address.AddressFormPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.models.PlanPurchasePriceModel;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.base.sdk.util.GeneralUtilsKt;

public class PlanReviewActivity extends BaseActivity implements ActivationListener {
    /**
     * Holds exactly the one planDetail. setupPlanData rebuilds it on each call, so repeated calls
     * do not grow it. It is sent both with payable-amount data and to submitPlans.
     */
    ArrayList<PlanDetail> arrPlanDetail;
    @BindView(R.id.btnPlanPurchaseEdit)
    Button btnPlanPurchaseEdit;
    @BindView(R.id.cvButton)
    CardView cvButton;
    private ConsumerAddress consumerAddress;
    private ConsumerProduct consumerProduct;
    private String dateOfPurchase;
    private String diagnosisUuid;
    private String mirrorTestReferenceId;
    private PlanDetail planDetail;
    private PlanGroup planGroup;
    private PlanPurchasePresenter presenter;
    private String productPurchaseCost;
    /**
     * Stays null until a successful "getPlanPurchaseDetails" result. While it is null,
     * refreshViews hides cvButton.
     */
    PlanPurchasePriceModel purchasePriceModel;
    @BindView(R.id.ivPlusIcon)
    ImageView ivPlusIcon;
    /**
     * Passed on to the edit screen, the price request, the forwarded payment data and
     * AppHelper.fillAddressParams.
     */
    ArrayList<PlanPurchaseConsumerAddressParams> requiredPaymentParamsList;
    @BindView(R.id.tvPlaceAddress)
    TextView tvPlaceAddress;
    @BindView(R.id.tvPlaceTypeText)
    TextView tvPlaceTag;
    @BindView(R.id.tvSubTotalValue)
    TextView tvSubTotalValue;
    @BindView(R.id.tvTaxValue)
    TextView tvTaxValue;
    /**
     * An AddressFormPresenter, created in initView only when still null. It builds the address
     * preview text and shows the tax-address dialog.
     */
    AddressFormPresenter tvTaxView;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;

    /**
     * putExtras copies every extra of deepLinkData, so the keys read in loadIntentExtras, and the
     * "deeplinkData" extra used for tracking in onResult, must already be in it.
     */
    public static Intent newIntent(Context context, Intent deepLinkData) {
        Intent intent = new Intent(context, PlanReviewActivity.class);
        intent.putExtras(deepLinkData);
        return intent;
    }

    /**
     * Any key absent from the intent leaves its field null. In particular, a null consumerAddress
     * disables both refreshViews and the price request.
     */
    private void loadIntentExtras() {
        if (getIntent() != null) {
            this.requiredPaymentParamsList = getIntent().getParcelableArrayListExtra("requiredPaymentParamsLIST");
            this.planDetail = getIntent().getParcelableExtra("planDetail");
            this.planGroup = getIntent().getParcelableExtra("planGroup");
            this.consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
            this.productPurchaseCost = getIntent().getStringExtra("ProductPurchaseCost");
            this.mirrorTestReferenceId = getIntent().getStringExtra("MirrorTestReferenceID");
            this.diagnosisUuid = getIntent().getStringExtra("DiagnosisUUID");
            this.dateOfPurchase = getIntent().getStringExtra("DateOfPurchase");
            this.consumerAddress = getIntent().getParcelableExtra("ConsumerAddress");
        }
    }

    /**
     * The view argument is not used. The edited address comes back through onActivityResult under
     * request code 1001, and the sheet slides up from the bottom while this screen stays.
     */
    private void openEditAddress(View v) {
        Intent intent = new Intent(this.activityContext, EditPlaceActivity.class);
        intent.putExtra("ConsumerAddress", this.consumerAddress);
        intent.putExtra("flow", "EditAddress");
        intent.putExtra("IsPlanPurchaseFlow", true);
        intent.putParcelableArrayListExtra("requiredPaymentParamsLIST", this.requiredPaymentParamsList);
        startActivityForResult(intent, 1001);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Does nothing while consumerAddress is null. Otherwise it draws the address block first and
     * then the price block.
     */
    private void refreshViews() {
        ConsumerAddress consumerAddress = this.consumerAddress;
        if (consumerAddress != null) {
            String tag = consumerAddress.getAddressType();
            // With the flag off and address type "Home", the icon is first made visible, then
            // hidden at the tag check, and "Home" is shown. With an empty type, the icon stays
            // visible and the tag text is left unchanged.
            this.ivPlusIcon.setVisibility(FeatureFlags.enabled ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(tag)) {
                TextViewCompat.setTextAppearance(this.tvPlaceTag, R.style.ProfilePlaceTitle);
                this.tvPlaceTag.setText(tag);
                this.ivPlusIcon.setVisibility(View.GONE);
            }
            String address = this.tvTaxView.getAddressPreview(this.consumerAddress);
            // Only ever sets the address view visible. An empty preview leaves whatever visibility
            // it already had, which then decides the edit button below.
            if (!TextUtils.isEmpty(address)) {
                this.tvPlaceAddress.setVisibility(View.VISIBLE);
                this.tvPlaceAddress.setText(address);
            }
            this.btnPlanPurchaseEdit.setText(FeatureFlags.enabled ? "" : this.activityContext.getString(R.string.edit));
            // The edit button is hidden when the address is marked uneditable or no preview has
            // made the address view visible.
            this.btnPlanPurchaseEdit.setVisibility((this.consumerAddress.isUneditable() || this.tvPlaceAddress.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);
            if (FeatureFlags.enabled) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.btnPlanPurchaseEdit.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                this.btnPlanPurchaseEdit.setLayoutParams(layoutParams);
            }
            // setOnClickListener replaces the previous listener, so repeated refreshes do not
            // stack click handlers.
            this.btnPlanPurchaseEdit.setOnClickListener(view -> openEditAddress(view));
            PlanPurchasePriceModel priceModel = this.purchasePriceModel;
            if (priceModel != null) {
                // Each amount is written only when non-null. A null amount leaves the field's
                // earlier text in place.
                if (priceModel.getBaseAmount() != null) {
                    this.tvSubTotalValue.setText(CurrencyFormatKt.formatCurrency(this.activityContext, this.purchasePriceModel.getCurrencyIDNullSafe(), this.purchasePriceModel.getCurrencyCode(), this.purchasePriceModel.getBaseAmount()));
                }
                if (this.purchasePriceModel.getTotalTaxAmount() != null) {
                    this.tvTaxValue.setText(CurrencyFormatKt.formatCurrency(this.activityContext, this.purchasePriceModel.getCurrencyIDNullSafe(), this.purchasePriceModel.getCurrencyCode(), this.purchasePriceModel.getTotalTaxAmount()));
                }
                if (this.purchasePriceModel.getAmount() != null) {
                    this.tvTotalValue.setText(CurrencyFormatKt.formatCurrency(this.activityContext, this.purchasePriceModel.getCurrencyIDNullSafe(), this.purchasePriceModel.getCurrencyCode(), this.purchasePriceModel.getAmount()));
                }
                this.cvButton.setVisibility(View.VISIBLE);
                // Returning here skips the hide below, so cvButton is shown exactly when a price
                // model exists.
                return;
            }
            this.cvButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(String flag, HashMap<String, Object> data) {
        // A null or empty flag is ignored, as is any flag other than the two handled here.
        if (!TextUtils.isEmpty(flag)) {
            flag.hashCode();
            if (flag.equals("getPayableAmountForPlan")) {
                // Tracking runs before the null check on data, so it happens even without data.
                // The zip code it resolves was set from the address pincode in setupPlanData.
                this.presenter.trackPlanReviewed(GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class), this.presenter.resolveZipCode());
                if (data != null) {
                    // For product name "Phone" and planName "Gold", this gives "Plan Purchase -
                    // Phone, Gold". consumerProduct must be non-null here.
                    data.put("PaymentDescription", "Plan Purchase - " + this.consumerProduct.getConsumerProductName() + ", " + data.get("planName"));
                    data.put("PlanArray", this.arrPlanDetail);
                    data.put("consumer_address_on_plan", this.consumerAddress);
                    data.put("required_payment_param_list", this.requiredPaymentParamsList);
                    this.presenter.forwardToPlanTask(data);
                }
            } else if (flag.equals("getPlanPurchaseDetails")) {
                // This branch needs data to be non-null and to hold a Boolean under this key,
                // because unboxing a missing value throws.
                if ((Boolean) data.get("is_plan_purchase_detail_failed")) {
                    // On failure the previous price model, possibly null, is kept. The refresh
                    // then hides cvButton if no price has ever arrived.
                    this.tvTaxView.showAddressDialog("", this.activityContext.getString(R.string.tax_address));
                } else {
                    this.purchasePriceModel = (PlanPurchasePriceModel) data.get("plan_price_details");
                }
                refreshViews();
            }
        }
    }

    /**
     * The zip code is set before the fetch so that later tracking resolves it. The price answer
     * arrives in onResult as "getPlanPurchaseDetails", and no request is made while the address is
     * unknown.
     */
    public void setupPlanData() {
        this.arrPlanDetail = new ArrayList<>();
        this.arrPlanDetail.add(this.planDetail);
        if (this.consumerAddress != null) {
            this.presenter.setZipCode(this.consumerAddress.getPincode());
            this.presenter.fetchPurchaseDetails(this.planDetail, this.consumerAddress, this.requiredPaymentParamsList);
        }
    }

    /**
     * Must run after loadIntentExtras, since the presenter and its setters take those fields,
     * which may be null. The activity is passed in two argument positions.
     */
    public void initView() {
        showMessage(this.activityContext.getString(R.string.review_detail_header), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        this.presenter = new PlanPurchasePresenter(this.consumerProduct, this, this, this.planGroup, this.planDetail);
        this.presenter.setPurchaseDate(this.dateOfPurchase);
        this.presenter.setProductPurchaseCost(this.productPurchaseCost);
        this.presenter.setMirrorTestReferenceId(this.mirrorTestReferenceId);
        this.presenter.setDiagnosisUuid(this.diagnosisUuid);
        if (this.tvTaxView == null) {
            this.tvTaxView = new AddressFormPresenter(this.activityContext, this.appState);
        }
    }

    /**
     * TaxationType is added only for a present plan with a non-empty type. submitPlans still reads
     * the country ID from planDetail and sends arrPlanDetail, so both must have been set by the
     * earlier steps.
     */
    @OnClick(R.id.btnNext)
    public void makePayment() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Address", AppHelper.fillAddressParams(this.requiredPaymentParamsList, this.consumerAddress, new HashMap<>()));
        PlanDetail selectedPlan = this.planDetail;
        if (!(selectedPlan == null || TextUtils.isEmpty(selectedPlan.getTaxationType()))) {
            hashMap.put("TaxationType", this.planDetail.getTaxationType());
        }
        this.presenter.submitPlans(this.arrPlanDetail, this.planDetail.getCountryID(), hashMap);
    }

    /**
     * A cancelled edit with no data keeps the old address. Other request codes reach the presenter
     * only with RESULT_OK, after the loading dialog is dismissed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when editing the address
        if (requestCode != 1001) {
            // Of the non-address requests, only RESULT_OK results are handled.
            if (resultCode == RESULT_OK) {
                dismissLoadingDialog();
                this.presenter.onActivityResult(requestCode, resultCode, data);
            }
        } else if (data != null) {
            // If the extra is missing, the address becomes null, so the refresh and price request
            // below both do nothing.
            this.consumerAddress = data.getParcelableExtra("ConsumerAddress");
            refreshViews();
            setupPlanData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_review);
        // The order matters: extras fill the fields, initView builds the presenter from them, and
        // setupPlanData then uses that presenter.
        loadIntentExtras();
        initView();
        setupPlanData();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityComponent) {
        activityComponent.injectPlanReviewActivity(this);
    }

    /**
     * This screen supplies no BaseView network component.
     */
    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
