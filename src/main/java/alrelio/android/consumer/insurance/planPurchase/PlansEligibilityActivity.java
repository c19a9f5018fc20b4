/*
 * Runs the screen that confirms a device's purchase date and invoice value before a protection
 * plan is bought, and decides whether the chosen plan is eligible. The intent supplies the plan
 * group, plan, product and flags; initView creates the PlanPurchasePresenter and asks
 * planPurchasePresenter for the default device. onConsumerProductLoaded fills in the date and cost
 * and may start an eligibility request, and onPlanGroupsLoaded matches the returned plans against
 * the chosen one. The Next button then opens plan customization or fetches a purchase config,
 * which onResult hands on to presenter. purchaseCalendar, consumerProduct, planDetail,
 * selectedPlans, planEligible and dateRequired are shared by all of these steps.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;
import app.plan.ActivationListener;
import app.plan.PlanPurchasePresenter;

import prefs.AppPrefs;
import app.config.FeatureFlags;
import logging.Logger;
import textfield.FormattedTextWatcher;
import textfield.SimpleTextWatcher;
import textfield.TextFieldUtils;

import eligibility.EligibilityPresenter;
import eligibility.EligibilityView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import mvp.BaseView;

import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.DeviceInfo;
import app.config.ListUtilsKt;
import app.config.PlanUtils;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConfig;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.WordUtils;

/**
 * Presenters report back through the EligibilityView methods, date pickers call onDateSelected,
 * and location choices are passed on to presenter.
 */
public class PlansEligibilityActivity extends BaseActivity implements EligibilityView, SelectDateFragment.DateCallback, SelectLocationFragment.LocationSelectionListener, ActivationListener {
    @BindView(R.id.fl_loader)
    FrameLayout flLoader;
    @BindView(R.id.layout_no_internet)
    LinearLayout llEligibilityText;
    @BindView(R.id.tv_subtitle)
    TextView tvEligibilityText;
    @BindView(R.id.layout_pre_selected_plan)
    LinearLayout llPreSelectedPlanGroup;
    @BindView(R.id.iv_plan_image)
    ImageView ivSelectedPlan;
    @BindView(R.id.tv_plan_name)
    TextView tvSelectedPlanName;
    @BindView(R.id.tv_plan_description)
    TextView tvSelectedPlanDescription;
    @BindView(R.id.tv_plan_price)
    TextView tvSelectedPlanPrice;
    @BindView(R.id.tv_plan_duration)
    TextView tvSelectedPlanDuration;
    @BindView(R.id.iv_chevron)
    ImageView ivChevron;
    @BindView(R.id.av_plans_loader)
    CircularProgressIndicator avPlansLoader;
    @BindView(R.id.rl_device_spot_next)
    Button btnNext;
    @BindView(R.id.rl_no_internet_content)
    RelativeLayout rlUserMsg;
    @BindView(R.id.tv_no_internet)
    TextView tvUserMessage;
    @BindView(R.id.rl_device_spot_warranty_text)
    RelativeLayout rlDevicePurchaseDate;
    @BindView(R.id.tv_warranty_end_date)
    TextView tvDevicePurchaseDate;
    @BindView(R.id.tv_plan_disclaimer)
    TextView tvPlanDisclaimer;
    @BindView(R.id.ll_device_invoice_value)
    LinearLayout llDeviceInvoiceValue;
    @BindView(R.id.et_device_invoice_value)
    EditText etDeviceInvoice;
    @Inject
    RequestManager requestManager;
    /**
     * Handed to fetchDefaultDevice in initView; it is not used anywhere else here.
     */
    @Inject
    DeviceInfo eligibilityPresenter;

    /**
     * Loads the default device and plan groups and checks eligibility, with this activity as the
     * callback; it is detached in onDestroy.
     */
    @Inject
    EligibilityPresenter planPurchasePresenter;
    /**
     * Keyed by plan id, so adding the same id again replaces the entry. The prices of its values
     * set the Next button text, and the values are sent on as PlanArray.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanDetail> selectedPlans = new HashMap<>();
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Taken from the first plan of the intent's plan group; stays 0 when the group has no plans.
     * It is passed to fetchEligiblePlans.
     */
    int countryId = 0;
    private ConsumerProduct consumerProduct;
    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private boolean customizablePlan = false;
    /**
     * Starts true and is cleared in onConsumerProductLoaded once a date is known; clicks on the
     * date row open the picker only while it is true.
     */
    private boolean dateRequired = true;
    /**
     * Null until a date is picked, parsed from saved data or reset by a tap on the date row;
     * hasPurchaseDate treats any non-null value as a date being present.
     */
    private Calendar purchaseCalendar;
    /**
     * Created only in the branch of initView that stays on this screen, before the default device
     * is requested.
     */
    private PlanPurchasePresenter presenter;
    private boolean planEligible = false;
    /**
     * Set to the currency symbol in setupInvoiceInput and passed as the default to every
     * getTextOrDefault read of the invoice field.
     */
    private String defaultInvoiceValue = "";

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectPlansEligibilityActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void onEligibilityResult(boolean isEligible) {
        planPurchasePresenter.trackEligibilityResult(GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class), consumerProduct, planDetail, isEligible);
    }

    @Override
    protected String getScreenName() {
        return "Detail Confirmation";
    }

    @Override
    public void hideProgress() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showProgress() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccess);
    }

    @Override
    public void onLocationSelected(State state, String pinCode) {
        // A null state is sent as the code -1 together with the pin code.
        presenter.onLocationSelected(state != null ? state.getStateCode() : -1, pinCode);
    }

    class DecimalInputFilter implements InputFilter {
        // Up to seven digits with at most one decimal place
        Pattern mPattern;

        public DecimalInputFilter() {
            // The empty alternative in the pattern lets an empty field match.
            mPattern = Pattern.compile("[0-9]{0,7}+((\\.[0-9]{0,1})?)||(\\.)?");
        }

        /**
         * The match runs on the field's current text, read through getTextOrDefault, and not on
         * the incoming source. Returning an empty string drops the insertion, and returning null
         * keeps the edit as typed.
         */
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(TextFieldUtils.getTextOrDefault(etDeviceInvoice, defaultInvoiceValue));
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    }

    /**
     * The extra keys must match those read in readIntentExtras: "planGroup", "PlanDetails" and
     * "ConsumerProduct".
     */
    public static Intent newIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, String flowSource) {
        Intent intent = new Intent(context, PlansEligibilityActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("PlanDetails", planDetail);
        intent.putExtra("flow", flowSource);
        return intent;
    }

    /**
     * Builds on the base intent and adds the flag that sends the flow to
     * PlanCustomizationActivity.
     */
    public static Intent newIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, boolean customizablePlan, String flowSource) {
        Intent intent = newIntent(context, planGroup, planDetail, consumerProduct, flowSource);
        intent.putExtra("IsCustomizablePlan", customizablePlan);
        return intent;
    }

    /**
     * Adds deeplinkData, which is read again for tracking and for the customization intent.
     */
    public static Intent newIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, boolean customizablePlan, String flowSource, HashMap<String, String> deeplinkData) {
        Intent intent = newIntent(context, planGroup, planDetail, consumerProduct, customizablePlan, flowSource);
        intent.putExtra("deeplinkData", deeplinkData);
        return intent;
    }

    /**
     * The date is sent in the same timestamp pattern used by getPurchaseDateString, and this
     * activity is the callback for the result.
     */
    private void checkEligibility(Calendar cal, double invoiceCost) {
        planPurchasePresenter.fetchEligiblePlans(appState.getConsumerId(), consumerProduct.getConsumerProductID(), DateFormats.formatCalendar(cal, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext, false), consumerProduct.getStorageCapacity(), consumerProduct.getRAM(), consumerProduct.getFinishedGoodID(), countryId, this, invoiceCost);
    }

    /**
     * Returns an empty string when hasPurchaseDate is false; otherwise it formats
     * purchaseCalendar, not the product's stored date.
     */
    private String getPurchaseDateString() {
        if (hasPurchaseDate()) {
            return DateFormats.formatCalendar(purchaseCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext, false);
        }
        return "";
    }

    /**
     * True when the product already reports a date of purchase, or when a calendar has been picked
     * or parsed.
     */
    private boolean hasPurchaseDate() {
        return (consumerProduct != null && consumerProduct.hasDopExists()) || purchaseCalendar != null;
    }

    /**
     * Called in initView before any validation runs, because isInvoiceCostValid reads
     * defaultInvoiceValue.
     */
    private void setupInvoiceInput() {
        etDeviceInvoice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        defaultInvoiceValue = CurrencyFormatKt.currencySymbol(activityContext, AppConfigHelper.getCountryId());
        FormattedTextWatcher watcher = new FormattedTextWatcher(etDeviceInvoice, defaultInvoiceValue, new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Invoked before text changes occur
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Invoked while text changes occur
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each finished edit re-checks whether Next can be shown.
                updateNextButtonVisibility();
            }
        });
        etDeviceInvoice.addTextChangedListener(watcher);
    }

    /**
     * A stored positive cost is enough only when the plan needs no cost check. For example, a cost
     * of 500 with no check returns true at once. With the check required, the typed text must pass
     * isAmountAboveLimit, even if a cost is stored.
     */
    private boolean isInvoiceCostValid() {
        if (consumerProduct != null && consumerProduct.getProductPurchaseCost() > 0 && !PlanUtils.requiresPurchaseCostCheck(planDetail)) {
            return true;
        }
        return ListUtilsKt.isAmountAboveLimit(TextFieldUtils.getTextOrDefault(etDeviceInvoice, defaultInvoiceValue));
    }

    /**
     * Each condition applies only when the plan asks for it. A plan that needs only a date and has
     * none gives false; a plan that needs neither gives true.
     */
    private boolean isEligibilityInputValid() {
        Logger.d("dop valid :: " + hasPurchaseDate() + " :: ppc :: " + isInvoiceCostValid());
        return (!PlanUtils.requiresPurchaseDateCheck(planDetail) || hasPurchaseDate()) &&
                (!PlanUtils.requiresPurchaseCostCheck(planDetail) || isInvoiceCostValid());
    }

    /**
     * Missing extras leave planGroup and planDetail null, and initView then closes the screen.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            planGroup = extras.getParcelable("planGroup");
            if (planGroup != null && planGroup.getPlanObject() != null && !planGroup.getPlanObject().isEmpty())
                countryId = planGroup.getPlanObject().get(0).getCountryID();
            planDetail = extras.getParcelable("PlanDetails");

            consumerProduct = extras.getParcelable("ConsumerProduct");
            customizablePlan = extras.getBoolean("IsCustomizablePlan", false);

        }
    }

    /**
     * Adds or removes planDetail, not the plan behind the toggled button, and then refreshes the
     * Next text.
     */
    private void onPlanSelectionChanged(CompoundButton planSelectionCheck, boolean selected) {
        if (selected) {
            selectedPlans.put(planDetail.getPlanID(), planDetail);
            updateNextButtonText();
        } else {
            selectedPlans.remove(planDetail.getPlanID());
            updateNextButtonText();
        }
    }

    /**
     * The typed cost is stored on the product before branching, so both the customization route
     * and the purchase-config route see it.
     */
    private void proceedToPurchase() {
        Analytics.trackClick(btnNext, getScreenName(), flow);
        if (PlanUtils.requiresPurchaseCostCheck(planDetail) && !TextUtils.isEmpty(TextFieldUtils.getTextOrDefault(etDeviceInvoice, defaultInvoiceValue))) {
            consumerProduct.setProductPurchaseCost(Double.parseDouble(TextFieldUtils.getTextOrDefault(etDeviceInvoice, defaultInvoiceValue)));
        }
        if (customizablePlan) {
            // A product that already has a date of purchase keeps it; otherwise the picked date
            // string, or an empty one, is copied in.
            if (consumerProduct != null && !consumerProduct.hasDopExists()) {
                consumerProduct.setDateOfPurchase(getPurchaseDateString());
            }
            startActivity(PlanCustomizationActivity.createIntent(activityContext, planGroup, planDetail, consumerProduct, "Buy a Plan", GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class)));
        } else {
            // The response comes back to onResult as "get_plan_purchase_config".
            presenter.fetchPurchaseConfig(planDetail.getCountryID(), planDetail.getPlanID(), consumerProduct.getProductSubCategoryID());
        }
    }

    private void updateNextButtonVisibility() {
        // Next is hidden whenever there is no plan, even if the inputs are valid.
        if (planDetail != null && isEligibilityInputValid()) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSelectedPlan(PlanGroup planGroup) {
        PlanDetail tempPlanDetail = planDetail;
        if (tempPlanDetail == null && planGroup != null) {
            tempPlanDetail = planGroup.getPlanObject().get(0);
        }
        if (tempPlanDetail == null) return;
        tvSelectedPlanName.setText(tempPlanDetail.getPlanHeader());
        tvSelectedPlanDescription.setText(WordUtils.fromHtml(tempPlanDetail.getPlanDescription()));
        if (tempPlanDetail.getPlanPrice() != 0) {
            tvSelectedPlanPrice.setText(CurrencyFormatKt.formatCurrency(activityContext, tempPlanDetail.getCountryID(), tempPlanDetail.getCurrencyCode(), tempPlanDetail.getPlanPrice()));
        }
        tvSelectedPlanDuration.setText(tempPlanDetail.getPlanValidity());
        requestManager.load(tempPlanDetail.getPlanImage()).into(ivSelectedPlan);
        String disclaimer = PlanUtils.getInsurerDisclaimer(tempPlanDetail);
        if (!TextUtils.isEmpty(disclaimer)) {
            tvPlanDisclaimer.setVisibility(View.VISIBLE);
            tvPlanDisclaimer.setText(disclaimer);
        }
    }

    /**
     * Keeps a listener that routes check changes to onPlanSelectionChanged.
     */
    private void setupPlanSelectionListener() {
        checkedChangeListener = (CompoundButton, selected) ->
                onPlanSelectionChanged(CompoundButton, selected);
    }

    /**
     * The feature flag picks one of two date fragments. Both get this activity and the tag
     * "selectDate".
     */
    private void showDatePicker() {
        if (FeatureFlags.useDateDialog) {
            SelectDateDialogFragment.newInstanceForActivity(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
        }
    }

    /**
     * Sums the prices of the selected plans. For example, plans priced 299 and 0 give 299, so the
     * button shows the protect text; a total of 0 shows the check-eligibility text.
     */
    private void updateNextButtonText() {
        int totalPlansPrice = 0;
        int countryId = 0;
        for (Iterator it = selectedPlans.values().iterator(); it.hasNext(); ) {
            PlanDetail planDetailWithPurchaseOption = (PlanDetail) it.next();
            Logger.d("" + totalPlansPrice);
            totalPlansPrice += planDetailWithPurchaseOption.getPlanPrice();
            if (countryId == 0 && planDetailWithPurchaseOption.getCountryID() != 0) {
                countryId = planDetailWithPurchaseOption.getCountryID();
            }
        }
        if (totalPlansPrice > 0) {
            // With the flag set and a priced plan selected, the invoice field is disabled and taps
            // on the date row stop working.
            if (FeatureFlags.disableInvoiceEdit) {
                etDeviceInvoice.setEnabled(false);
                rlDevicePurchaseDate.setOnClickListener(null);
            }
            btnNext.setText(getString(R.string.protect_this_device_button_text));
            return;
        }
        btnNext.setText(getString(R.string.check_eligibility));
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        purchaseCalendar = calendar;
        String date = DateFormats.formatDisplayDate(calendar, "dd MMM yyyy", activityContext);
        tvDevicePurchaseDate.setText(date);
        rlUserMsg.setVisibility(View.GONE);
        if (customizablePlan) {
            updateNextButtonVisibility();
        } else {
            submitEligibility();
        }
    }

    @Override
    public void onPlanGroupsLoaded(ArrayList<PlanGroup> planGroups) {
        int indexOfPreSelectedPlans = -1;
        // An empty response means the plan is not eligible, so it is shown dimmed to 0.6 with the
        // not-eligible text.
        if (planGroups.size() == 0) {
            planEligible = false;
            showSelectedPlan(planGroup);
            llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            llPreSelectedPlanGroup.setAlpha(0.6f);
            tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), consumerProduct.getModelNo()));
            llEligibilityText.setVisibility(View.VISIBLE);
            onEligibilityResult(false);
        } else {
            for (int index = 0; index < planGroups.size(); index++) {
                if (planGroup.getGroup() == planGroups.get(index).getGroup()) {
                    for (PlanDetail pd : planGroups.get(index).getPlanObject()) {
                        if (pd.getPlanID().equals(planDetail.getPlanID())) {
                            indexOfPreSelectedPlans = index;
                            // Replaces the intent's plan with the returned copy, so later steps
                            // use the server's data.
                            planDetail = pd;
                        }
                    }
                }
            }
            showSelectedPlan(planGroup);
            llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            llEligibilityText.setVisibility(View.VISIBLE);
            if (indexOfPreSelectedPlans > -1) {
                // The matched group is removed from the list that was passed in.
                planGroups.remove(indexOfPreSelectedPlans);
                tvEligibilityText.setText(String.format(getString(R.string.model_eligible), consumerProduct.getModelNo()));
                llPreSelectedPlanGroup.setAlpha(1.0f);
                planEligible = true;
                onEligibilityResult(planEligible);
            } else {
                tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), consumerProduct.getModelNo()));
                llPreSelectedPlanGroup.setAlpha(0.6f);
                planEligible = false;
                onEligibilityResult(planEligible);
            }
        }
        // Afterwards the selection holds the matched plan or nothing at all.
        selectedPlans.clear();
        if (planDetail != null && indexOfPreSelectedPlans > -1) {
            Logger.d("Adding plan");
            selectedPlans.put(planDetail.getPlanID(), planDetail);
        }
        // Next can show only for an eligible plan, and only if the inputs are also valid.
        if (planEligible) {
            updateNextButtonVisibility();
        } else {
            btnNext.setVisibility(View.GONE);
        }
        updateNextButtonText();
    }

    @Override
    public void onResult(String requestName, HashMap<String, Object> objectHashMap) {
        if (TextUtils.isEmpty(requestName)) {
            return;
        }
        if (requestName.equals("getPayableAmountForPlan")) {
            presenter.trackPlanReviewed(GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class), presenter.resolveZipCode());
            if (objectHashMap != null) {
                // For a product named "Phone X" and planName "Care", this gives "Plan Purchase -
                // Phone X, Care".
                objectHashMap.put("PaymentDescription", "Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + objectHashMap.get("planName"));
                objectHashMap.put("PlanArray", new ArrayList(selectedPlans.values()));
                presenter.forwardToPlanTask(objectHashMap);
            }
        } else if (requestName.equals("get_plan_purchase_config") && objectHashMap != null && objectHashMap.get("plan_purchase_config") != null && (objectHashMap.get("plan_purchase_config") instanceof PlanPurchaseConfig)) {
            PlanPurchaseConfig planPurchaseConfig = (PlanPurchaseConfig) objectHashMap.get("plan_purchase_config");
            // The config is attached to the plan before the selection and the plan are handed to
            // presenter, and verification starts last.
            planDetail.getPlanConfig().setPlanPurchaseConfig(planPurchaseConfig);
            presenter.setSelectedPlans(selectedPlans);
            presenter.setPlanDetail(planDetail);
            presenter.startNextVerification();
        }
    }

    @Override
    public void onConsumerProductLoaded(ConsumerProduct product) {
        consumerProduct = product;
        presenter.setConsumerProduct(product);
        if (product == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            finish();
            return;
        }
        boolean warrantyVerificationRequired;
        String savedDate = product.getDateOfPurchase();

        // The product's own date comes first. Without one, the saved "DateOfPurchase" preference
        // is used; any date found here clears dateRequired.
        if (!product.hasDopExists() && (savedDate == null || savedDate.isEmpty())) {
            savedDate = AppPrefs.getString("DateOfPurchase", "");
        } else {
            dateRequired = false;
        }
        // When the plan needs a date or a cost, a missing date keeps the picker required.
        // Otherwise the date is parsed, stored on the product in the request pattern, shown in
        // display format, and a non-customizable plan with valid inputs is checked at once.
        if (PlanUtils.requiresPurchaseDateCheck(planDetail) || PlanUtils.requiresPurchaseCostCheck(planDetail)) {
            if (!product.hasDopExists() && savedDate.equals("")) {
                dateRequired = true;
            } else {
                purchaseCalendar = DateFormats.parseDate(savedDate, activityContext);
                String date = getPurchaseDateString();
                consumerProduct.setDateOfPurchase(date);
                dateRequired = false;
                rlUserMsg.setVisibility(View.GONE);
                date = DateFormats.reformatDate(date, "dd MMM yyyy", activityContext);
                tvDevicePurchaseDate.setText(date);
                tvDevicePurchaseDate.setVisibility(View.VISIBLE);
                if (!customizablePlan && isEligibilityInputValid()) {
                    checkEligibility(purchaseCalendar, product.getProductPurchaseCost() > 0 ? product.getProductPurchaseCost() : 0);
                }
            }
        } else {
            // A plan that needs neither check goes straight to the eligibility request, sending
            // the product's positive cost or 0.
            dateRequired = false;
            checkEligibility(purchaseCalendar, product.getProductPurchaseCost() > 0 ? product.getProductPurchaseCost() : 0);
        }
        warrantyVerificationRequired = PlanUtils.requiresPurchaseDateCheck(planDetail);
        // The date row shows only when the product has no date, the plan needs a date check, and
        // either a date is still required, there is no plan, or the plan does not hide the row. It
        // then fades in over 1000 ms.
        rlDevicePurchaseDate.setVisibility(!product.isDopExists() && (dateRequired || planDetail == null || !planDetail.isHideDevicePurchaseDate()) && warrantyVerificationRequired ? View.VISIBLE : View.GONE);
        rlDevicePurchaseDate.setAlpha(0.0f);
        rlDevicePurchaseDate.animate().alpha(1.0f).setDuration(1000).start();
        if (PlanUtils.requiresPurchaseCostCheck(planDetail)) {
            llDeviceInvoiceValue.setVisibility(View.VISIBLE);
            // A stored positive cost fills the field and locks it; with no cost, the field stays
            // editable and empty.
            etDeviceInvoice.setEnabled(!(product.getProductPurchaseCost() > 0));
            if (product.getProductPurchaseCost() > 0) {
                TextFieldUtils.setTextOrDefault(etDeviceInvoice, defaultInvoiceValue, String.valueOf(product.getProductPurchaseCost()));
            }
        } else {
            llDeviceInvoiceValue.setVisibility(View.GONE);
        }
        // The date may be an empty string here, and the cost is passed as text.
        presenter.setPurchaseDate(savedDate);
        presenter.setProductPurchaseCost(String.valueOf(product.getProductPurchaseCost()));
        presenter.setPurchaseStarted(dateRequired);
    }

    @Override
    public void onEligibilityChecked(PurchaseEligibility eligibility) {
        // A null result counts as not allowed and shows an empty message.
        if (eligibility == null || !eligibility.isPurchasedAllowed()) {
            onEligibilityResult(false);
            showMessageDialog(eligibility != null ? eligibility.getMessage() : "",
                    true, getString(R.string.okay), null,
                    true);

        } else {
            // The purchase step runs before the result is tracked.
            proceedToPurchase();
            onEligibilityResult(true);
        }
    }

    public void initView() {
        // Extras are read first because every later step depends on them, and the invoice input is
        // set up before any validation.
        readIntentExtras();
        setupInvoiceInput();
        if (planGroup != null && planDetail != null) {
            showMessage(getString(R.string.plan_eligibility), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
            setupPlanSelectionListener();
            ivChevron.setVisibility(View.GONE);
            String dateFormat = (String) AppPrefs.getValue("hawk_date_format");
            tvDevicePurchaseDate.setText(activityContext.getString(R.string.select_date));
            // A customizable plan whose inputs are already valid skips this screen: the
            // customization screen opens with no transition and this one finishes.
            if (customizablePlan && isEligibilityInputValid()) {
                startActivity(PlanCustomizationActivity.createIntent(activityContext, planGroup, planDetail, consumerProduct, "Buy a Plan",
                        GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class)));
                overridePendingTransition(R.anim.stay, R.anim.stay);
                finish();
            } else {
                // The prompt is hidden when a cost check applies, because the invoice field takes
                // its place.
                if (customizablePlan || (PlanUtils.requiresPurchaseDateCheck(planDetail) && purchaseCalendar == null)) {
                    rlUserMsg.setVisibility(PlanUtils.requiresPurchaseCostCheck(planDetail) ? View.GONE : View.VISIBLE);
                    tvUserMessage.setAlpha(0.0f);
                    tvUserMessage.animate().alpha(1.0f).setDuration(1000).start();
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(isEligibilityInputValid() ? View.VISIBLE : View.GONE);
                    rlUserMsg.setVisibility(View.GONE);
                }
                // presenter must exist before the default device is requested, because the
                // resulting callbacks use it.
                presenter = new PlanPurchasePresenter(consumerProduct, this, this, planGroup, planDetail);
                planPurchasePresenter.fetchDefaultDevice(appState.getConsumerId(), eligibilityPresenter);
                return;
            }
            return;
        }
        // Reached only when the plan group or plan extra is missing.
        showToastMessage(getString(R.string.something_went_wrong), true);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed to presenter, after the loading dialog is dismissed.
        if (resultCode == RESULT_OK) {
            dismissLoadingDialog();
            presenter.onActivityResult(requestCode, resultCode, data);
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
        setContentView(R.layout.activity_plans_eligibility);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (this.planPurchasePresenter != null) {
            this.planPurchasePresenter.detach();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_device_spot_next})
    public void onNext(View view) {
        if (customizablePlan) {
            planPurchasePresenter.checkEligibility(planDetail != null ? planDetail.getPlanID() : 0, getPurchaseDateString(),
                    consumerProduct != null ? consumerProduct.getProductPurchaseCost() : 0);
        } else if (!PlanUtils.requiresPurchaseCostCheck(planDetail) || planEligible) {
            proceedToPurchase();
        } else {
            submitEligibility();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customizablePlan) {
            btnNext.setVisibility(isEligibilityInputValid() ? View.VISIBLE : View.GONE);
            btnNext.setText(getString(R.string.protect_this_device_button_text));
        } else if (selectedPlans.size() == 0) {
            btnNext.setText(getString(R.string.check_eligibility));
        }
    }

    @OnClick({R.id.rl_device_spot_warranty_text})
    public void setDateOfPurchase(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        if (dateRequired) {
            purchaseCalendar = Calendar.getInstance();
            showDatePicker();
        }
    }

    @OnTextChanged(value = R.id.et_device_invoice_value, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedInSearch(Editable editable) {
        updateNextButtonVisibility();
    }

    /**
     * Does nothing while inputs are invalid. Otherwise it stores the date on the product and on
     * presenter, reads the cost from the field only when the plan needs a cost check (otherwise
     * 0), and then sends the request.
     */
    private void submitEligibility() {
        if (isEligibilityInputValid()) {
            String purchaseDate = DateFormats.formatCalendar(purchaseCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext, false);
            double purchaseCost = 0;
            consumerProduct.setDateOfPurchase(getPurchaseDateString());
            presenter.setPurchaseDate(purchaseDate);
            if (PlanUtils.requiresPurchaseCostCheck(planDetail)) {
                purchaseCost = Double.parseDouble(TextFieldUtils.getTextOrDefault(etDeviceInvoice, defaultInvoiceValue));
                consumerProduct.setProductPurchaseCost(purchaseCost);
                presenter.setProductPurchaseCost(String.valueOf(purchaseCost));
            }
            checkEligibility(purchaseCalendar, purchaseCost);
        }
    }
}
