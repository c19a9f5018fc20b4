/*
 * Drives the plan-activation screen: it reads plan groups and product data from the launching
 * Intent, lists one activatable plan per group, and submits scanned activation codes through the
 * presenter. In onCreate, initView reads the extras, then runs loadGroupIds, computeFlags,
 * setupAdapter, showInstructions and registerResultListener in that order; computeFlags must come
 * before setupAdapter because the adapter is built with hasDateBasedPlan. Tapping a row opens the
 * QR scanner, and the scanned code is written back into that row. Submitting a row stores the code
 * in slot 0 of activationCodes and calls the presenter. The presenter's show*SoldPlans callbacks
 * then mark the row, collect successful sold plans, and open the activated screen once every row
 * has succeeded. Replaceable results may start a purchase through PlanActivationHandler or show a
 * bottom sheet offering a purchase or a call to the call center.
 */
package alrelio.android.consumer.insurance.planActivation;

import app.res.AppState2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import javax.inject.Inject;

import prefs.AppPrefs;

import app.product.PlanDetailsView;
import app.plan.ActivationListener;
import app.plan.PlanActivationHandler;
import app.di3.ActivityInjector;
import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.EventBus;
import app.config.PlanHelper;
import app.config.FeatureFlags;
import logging.Logger;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.WordUtils;

public class PlanActivationActivity extends BaseActivity implements PlanDetailsView, PlanDetailCallback, ActivationListener {

    /**
     * Keyed by plan ID, so a later submission for the same plan replaces the earlier detail.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanDetail> planDetailsById = new HashMap<>();
    /**
     * Successful sold plans in arrival order, handed to PlanActivatedActivity in
     * goToPlansActivated.
     */
    private final ArrayList<SoldPlan> activatedSoldPlans = new ArrayList<>();
    /**
     * Keyed by adapter position, so its size is the number of distinct rows that have succeeded at
     * least once.
     */
    private final SparseBooleanArray activatedRows = new SparseBooleanArray();
    /**
     * onPlanSelectedWithDate only ever writes slot 0, so this holds at most one code: the one
     * currently being submitted.
     */
    private final ArrayList<ActivationCode> activationCodes = new ArrayList<>();
    private final int defaultListener = -1;
    private final String flowName = "";
    /**
     * Refilled by loadGroupIds, and sent only with the voucher-style request in activatePlan.
     */
    private final ArrayList<Integer> groupIds = new ArrayList<>();
    /**
     * Its result callback is attached later by registerResultListener, once initView has built the
     * list.
     */
    private final CommonActivityResult<Intent, ActivityResult> qrScanLauncher = CommonActivityResult.registerActivityForResult(this);
    @Inject
    PlanActivationPresenter presenter;
    @BindView(R.id.rvActivationPlans)
    RecyclerView rvActivationPlans;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.llInstructions)
    LinearLayout llInstructions;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @Inject
    com.bumptech.glide.RequestManager requestManager;
    /**
     * Filtered in place by setupAdapter, so after start-up it holds only activatable groups, one
     * per group number.
     */
    private ArrayList<PlanGroup> planGroups;
    private String dateOfPurchase;
    /**
     * Recreated empty by the refundable and replaceable handlers; its first entry feeds
     * showEligibleDialog, onSheetAction and handlePurchase.
     */
    private ArrayList<SoldPlan> pendingSoldPlans;
    private ConsumerProduct consumerProduct;
    private PlanActivationAdapter adapter;
    private boolean hasSkippedDop;
    private double purchaseCost;
    private int listenerId;
    private PlanActivationHandler purchaseHandler;
    /**
     * Stays true when no product was passed in; otherwise initView sets it from whether the
     * product is the current one.
     */
    private boolean isProductValid = true;
    private boolean hasDateBasedPlan = false;
    private boolean hasGroupedPlan = false;
    private boolean hasCoveragePlan = false;
    private boolean hasRecoveryPlan = false;
    private String mirrorTestReferenceId;
    /**
     * Defaults to 1, the same default initView uses when the extra is missing.
     */
    private int mirrorTestResult = 1;
    private int screenTestResult = 0;
    private String diagnosisUniqueId;
    private String iban;

    /**
     * Does nothing unless a purchase date is known or the helper says this plan needs no
     * purchase-date check, so a row can be submitted without any request or visible change. The
     * row is marked with status 1 through a post, so the adapter update runs on a later pass of
     * the UI queue. hasDateBasedPlan, which computeFlags sets from requiresVoucherValidation,
     * picks the request: the voucher call also sends groupIds, and both calls otherwise send the
     * same data.
     */
    private void activatePlan(PlanDetail planDetail, int position) {

        if (dateOfPurchase != null || !PlanHelper.requiresPurchaseDateCheck(planDetail)) {

            rvActivationPlans.post(() -> setDetailValidating(planDetail, position));

            if (hasDateBasedPlan) {
                presenter.activateVoucherPlans(
                        AppState2.getConsumerId(),
                        consumerProduct.getConsumerProductID(),
                        dateOfPurchase,
                        activationCodes,
                        planDetail,
                        position,
                        purchaseCost,
                        groupIds,
                        hasCoveragePlan,
                        mirrorTestResult,
                        hasRecoveryPlan,
                        mirrorTestReferenceId,
                        diagnosisUniqueId,
                        iban
                );
            } else {
                presenter.activatePlans(
                        AppState2.getConsumerId(),
                        consumerProduct.getConsumerProductID(),
                        dateOfPurchase,
                        activationCodes,
                        planDetail,
                        position,
                        purchaseCost,
                        hasCoveragePlan,
                        mirrorTestResult,
                        hasRecoveryPlan,
                        mirrorTestReferenceId,
                        diagnosisUniqueId,
                        iban
                );
            }
        }
    }

    /**
     * A call-center number of 0 is treated as absent, and no dial happens. The long is passed to
     * the dialer in decimal form.
     */
    @SuppressLint("MissingPermission")
    private void callCallCenter() {
        Config config = (Config) AppPrefs.get("appConfig");
        if (config != null && config.getCallCenterNumber() != 0) {
            AppHelper.dialPhone(PlanActivationActivity.this, Long.toString(config.getCallCenterNumber()));
        }
    }

    /**
     * Adds the cost, reference IDs and IBAN extras on top of createIntent. Neither builder sets
     * "mirrorTestResult" or "screenTestResult", so initView falls back to 1 and 0 unless the
     * caller adds those extras.
     */
    public static Intent createFullIntent(Context context, ConsumerProduct product, ArrayList<PlanGroup> planGroups, String dateOfPurchase, double productPurchaseCost, boolean hasSkippedDop, int listener, String flow, String mirrorTestReferenceId, String diagnosisUniqueId, String activationIban) {
        Intent intent = createIntent(context, product, planGroups, dateOfPurchase, hasSkippedDop, listener, flow);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        intent.putExtra("DiagnosisUniqueID", diagnosisUniqueId);
        intent.putExtra("IBAN", activationIban);

        return intent;
    }

    /**
     * These keys must match the ones initView reads back. The plan groups go in as a parcelable
     * list.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, ArrayList<PlanGroup> planGroups, String dateOfPurchase, boolean hasSkippedDop, int listener, String flow) {
        Intent intent = new Intent(context, PlanActivationActivity.class);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("HasSkippedDOP", hasSkippedDop);
        intent.putExtra("listener", listener);
        intent.putExtra("flow", flow);

        return intent;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectPlanActivationActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return PlanActivationActivity.this;
    }

    /**
     * Passes the row position into the scanner intent so that applyActivationCode can update the
     * same row when the result returns.
     */
    @Override
    public void onPlanSelected(PlanDetail itemAt, int position) {
        qrScanLauncher.launch(CaptureQRcodeActivity.createPlanDetailIntent(this, itemAt, position, PlanHelper.getLayoutFlagValue(hasDateBasedPlan), "Activate a Plan"));
    }

    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    @Override
    protected String getScreenName() {
        return "Activate Plan - Add Code";
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void requestProductLoad() {
        presenter.loadConsumerProduct();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    /**
     * The handler is built on the first purchase, from the field values at that moment, and is
     * reused afterwards. onActivityResult forwards payment results to it only once it exists.
     */
    private void handlePurchase(SoldPlan plan) {

        if (purchaseHandler == null)
            purchaseHandler = new PlanActivationHandler(consumerProduct, this, planGroups, dateOfPurchase, purchaseCost, listenerId, this);

        purchaseHandler.requestRequiredPaymentParams(plan);

    }

    /**
     * Status 1 is set just before a request is sent; the result callbacks later replace it with 2
     * on success or 3 on failure.
     */
    private void setDetailValidating(PlanDetail planDetail, int position) {
        planDetail.setValidationStatus(1);
        adapter.updateItem(planDetail, position);
    }

    /**
     * Uses the detail returned by the scanner, not the adapter's own copy. It sets the scanned
     * code and resets the status to 0, so a row that failed earlier can be resubmitted. A missing
     * position extra falls back to row 0.
     */
    private void applyActivationCode(Intent data) {
        PlanDetail planDetail = data.getParcelableExtra("planDetail");
        planDetail.setPlanActivationCode(data.getStringExtra("QrCodeID"));
        planDetail.setValidationStatus(0);
        int position = data.getIntExtra("planDetailPosition", 0);
        adapter.updateItem(planDetail, position);
    }

    /**
     * Cancelled scans, missing data and empty codes are ignored. Applying the code is posted to
     * the list so the row update runs after the activity has resumed.
     */
    private void onQrScanResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("QrCodeID"))) {
            rvActivationPlans.post(() -> applyActivationCode(data));
        }
    }

    /**
     * Results that arrive before any purchase has started are passed only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (purchaseHandler != null) {
            purchaseHandler.onPaymentActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    /**
     * Status 1 starts a purchase for the first pending sold plan, and status -1 dials the call
     * center. Any other value only closes the sheet.
     */
    private void onSheetAction(int changeStatus, View view) {
        bottomSheet.dismiss();
        if (changeStatus == 1) {
            handlePurchase(pendingSoldPlans.get(0));
        } else if (changeStatus == -1) {
            callCallCenter();
        }
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Only the first two flags are reset; hasCoveragePlan and hasRecoveryPlan are only ever set to
     * true here. The loop stops early once all four flags are true, because later plans can no
     * longer change the result.
     */
    private void computeFlags() {

        hasDateBasedPlan = false;
        hasGroupedPlan = false;

        if (planGroups != null) {

            List<PlanDetail> planDetails = PlanHelper.getAllPlanDetails(planGroups);

            for (PlanDetail planDetail : planDetails) {

                if (PlanHelper.requiresVoucherValidation(planDetail)) {
                    hasDateBasedPlan = true;
                }

                if (PlanHelper.hasDeviceInvoiceActivationField(planDetail)) {
                    hasGroupedPlan = true;
                }

                if (PlanHelper.isMirrorTestPlan(planDetail)) {
                    hasCoveragePlan = true;
                }

                if (PlanHelper.hasPlanPurchaseDateCheck(planDetail)) {
                    hasRecoveryPlan = true;
                }

                // Stop once every flag has been set
                if (hasDateBasedPlan && hasGroupedPlan && hasCoveragePlan && hasRecoveryPlan) {
                    break;
                }
            }
        }
    }

    private void showInstructions() {

        String instructions = "";

        if (planGroups != null && !planGroups.isEmpty()) {
            instructions = PlanHelper.getActivationCodeInstructions(planGroups);
        }

        if (!TextUtils.isEmpty(instructions)) {

            if (instructions.contains("@PlanPrice")) {

                if (planGroups != null && planGroups.size() > 0 && planGroups.get(0).getPlanObject() != null && planGroups.get(0).getPlanObject().size() > 0) {

                    PlanDetail planDetail = planGroups.get(0).getPlanObject().get(0);
                    double amount = PlanHelper.getFirstPositivePlanPrice(planGroups);

                    String currencyText = CurrencyFormatKt.formatCurrency(activityContext, planDetail.getCountryID(), planDetail.getCurrencyCode(), amount);
                    instructions = instructions.replace("@PlanPrice", currencyText);

                }
            }

            tvInstructions.setText(WordUtils.fromHtml(instructions));
        }
    }

    /**
     * Keeps the first activatable group for each group number. For example, groups A(group 1),
     * B(group 1) and C(group 2, not activatable) reduce to just A. Activation codes are cleared so
     * rows start empty, and multipleTypes is true only when more than one group is left after
     * filtering.
     */
    private void setupAdapter() {

        // Keep only the groups that can be activated, one entry per group
        if (planGroups != null) {
            Iterator<PlanGroup> iterator = planGroups.iterator();
            SparseBooleanArray plansMapper = new SparseBooleanArray(planGroups.size());
            while (iterator.hasNext()) {
                PlanGroup planGroup = iterator.next();
                if (planGroup.canBeActivated() && plansMapper.indexOfKey(planGroup.getGroup()) < 0) {
                    plansMapper.put(planGroup.getGroup(), true);
                } else {
                    iterator.remove();
                }
            }
        }

        List<PlanDetail> planDetails = PlanHelper.getFirstPlanDetails(planGroups);

        PlanHelper.clearActivationCodes(planDetails);

        // Counted after filtering, so duplicates and groups that cannot be activated do not count
        // toward it.
        boolean multipleTypes = planGroups != null && planGroups.size() > 1;

        adapter = new PlanActivationAdapter(planDetails, dateOfPurchase, requestManager, hasSkippedDop, multipleTypes, hasDateBasedPlan);
        rvActivationPlans.setAdapter(adapter);
        rvActivationPlans.setLayoutManager(new LinearLayoutManager(this));

        adapter.setListener(this);
    }

    /**
     * Cleared first, so calling this again never leaves IDs behind from an earlier list.
     */
    private void loadGroupIds() {
        groupIds.clear();

        if (planGroups != null) {
            groupIds.addAll(PlanHelper.getPlanIds(planGroups));
        }
    }

    /**
     * The code is stored with the group IDs that match this plan's type, replacing any earlier
     * code, so each request carries only the latest code.
     */
    @Override
    public void onPlanSelectedWithDate(PlanDetail planDetail, String planCodeValue, int position) {

        planDetailsById.put(planDetail.getPlanID(), planDetail);

        if (activationCodes.size() == 0) {
            activationCodes.add(new ActivationCode(planCodeValue, PlanHelper.getGroupIdsByPlanType(planDetail.getPlanType(), planGroups)));
        } else {
            activationCodes.set(0, new ActivationCode(planCodeValue, PlanHelper.getGroupIdsByPlanType(planDetail.getPlanType(), planGroups)));
        }

        activatePlan(planDetail, position);
    }

    /**
     * Marks the row as failed (status 3) and logs the failure with a generic message, not a server
     * one.
     */
    @Override
    public void showSoldPlanDetail(PlanDetail planDetailSold, int position) {
        planDetailSold.setValidationStatus(3);
        adapter.updateItem(planDetailSold, position);

        presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, getString(R.string.something_went_wrong));
    }

    /**
     * Handles each entry in the response in turn. The analytics event is logged as "correct" for
     * every entry, even one that fails. A success marks the row with status 2 and stores the
     * sold-plan ID, or 0 if no data came back. A failure marks the row with status 3 and shows
     * that entry's own server message.
     */
    @Override
    public void showCancellableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetailSold, int position) {
        for (AlrelioResponse<SoldPlan> planResponse : response.getData()) {

            Logger.info("response : " + planResponse.isSuccess());

            Bundle bundle = new Bundle();
            bundle.putLong("product_id", consumerProduct.getProductID());
            bundle.putString("brand", consumerProduct.getBrandName());
            bundle.putString("activation_code", "correct");
            Analytics.logEvent(bundle, "activation_code_entered");

            if (planResponse.isSuccess()) {

                SoldPlan soldPlan = planResponse.getData();

                presenter.logPlanActivated(consumerProduct, planDetailSold, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);

                activatedSoldPlans.add(soldPlan);
                btnNext.setVisibility(View.VISIBLE);

                planDetailSold.setValidationStatus(2);
                planDetailSold.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                adapter.updateItem(planDetailSold, position);

                // The purchase date is stored only for the current product, and only when no plan
                // needs the purchase-date check.
                if (isProductValid && !hasRecoveryPlan) {
                    PlanHelper.setPurchaseDate(dateOfPurchase);
                }

                // Moves on automatically once every row has been activated. Rows are counted once
                // each, however many successes a single submission returns.
                activatedRows.put(position, true);
                if (activatedRows.size() == adapter.getItemCount()) {
                    goToPlansActivated(btnNext);
                }

            } else {

                presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, planResponse.getMsg());

                planDetailSold.setValidationStatus(3);
                adapter.updateItem(planDetailSold, position);

                AppHelper.showServerMessage(planResponse, this);
            }
        }
    }


    /**
     * The row is always marked as failed. If any entry is non-null, the first one's message is
     * shown and logged, and the method returns at once; only when there is no such entry is the
     * top-level message shown in the error sheet. pendingSoldPlans is left empty on this path.
     */
    @Override
    public void showRefundableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetailSold, int position) {

        planDetailSold.setValidationStatus(3);
        adapter.updateItem(planDetailSold, position);

        Bundle bundle = new Bundle();
        bundle.putLong("product_id", consumerProduct.getProductID());
        bundle.putString("brand", consumerProduct.getBrandName());
        bundle.putString("activation_code", "incorrect");
        Analytics.logEvent(bundle, "activation_code_entered");

        ArrayList<AlrelioResponse<SoldPlan>> refundablePlans = response.getData();
        pendingSoldPlans = new ArrayList<>();

        if (refundablePlans != null) {

            for (AlrelioResponse<SoldPlan> refundablePlanResponse : refundablePlans) {

                if (refundablePlanResponse != null) {
                    AppHelper.showServerMessage(refundablePlanResponse, this);
                    presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, refundablePlanResponse.getMsg());
                    return;
                }
            }
        }

        showErrorDialog(response.getMsg());
        presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, response.getMsg());

    }

    /**
     * Works like showCancellableSoldPlans but also copies each sold plan's change status onto the
     * row. On failure it shows the top-level response message, not the entry's own message.
     */
    @Override
    public void showUpgradableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetailSold, int position) {

        for (AlrelioResponse<SoldPlan> refundablePlanResponse : response.getData()) {

            Logger.info("response : " + refundablePlanResponse.isSuccess());

            if (refundablePlanResponse.isSuccess()) {

                SoldPlan soldPlan = refundablePlanResponse.getData();

                presenter.logPlanActivated(consumerProduct, planDetailSold, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);

                activatedSoldPlans.add(soldPlan);
                btnNext.setVisibility(View.VISIBLE);

                planDetailSold.setValidationStatus(2);
                planDetailSold.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                planDetailSold.setChangeStatus(soldPlan != null ? soldPlan.getChangeStatus() : 0);
                adapter.updateItem(planDetailSold, position);

                activatedRows.put(position, true);
                if (activatedRows.size() == adapter.getItemCount()) {
                    goToPlansActivated(btnNext);
                }

            } else {

                presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, refundablePlanResponse.getMsg());

                planDetailSold.setValidationStatus(3);
                adapter.updateItem(planDetailSold, position);

                showErrorDialog(response.getMsg());

            }

        }
    }

    /**
     * The row is marked as failed first, then the method looks for the first failed entry that
     * carries a sold plan. Change status 2 starts a purchase straight away for the plan from
     * getPlanDetail(2). Otherwise the first eligible plan with status 1 or -1 is linked to the
     * sold plan and offered in a sheet. For example, eligible plans with statuses 0 and -1 pick
     * the second one, and its button dials the call center. If nothing matches, the error sheet
     * shows the top-level message.
     */
    @Override
    public void showReplaceableSoldPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetailSold, int position) {

        planDetailSold.setValidationStatus(3);
        adapter.updateItem(planDetailSold, position);

        ArrayList<AlrelioResponse<SoldPlan>> refundablePlans = response.getData();
        pendingSoldPlans = new ArrayList<>();

        if (refundablePlans != null) {

            for (AlrelioResponse<SoldPlan> refundablePlanResponse : refundablePlans) {

                if (!refundablePlanResponse.isSuccess() && refundablePlanResponse.getData() != null) {

                    SoldPlan errorSoldPlan = refundablePlanResponse.getData();

                    ArrayList<PlanDetail> eligiblePlans = new ArrayList<>();

                    if (errorSoldPlan != null) {

                        if (errorSoldPlan.getChangeStatus() == 2) {
                            eligiblePlans.add(errorSoldPlan.getPlanDetail(2));
                            errorSoldPlan.setEligiblePlans(eligiblePlans);
                            pendingSoldPlans.add(errorSoldPlan);
                            handlePurchase(pendingSoldPlans.get(0));
                            return;
                        } else if (errorSoldPlan.getEligiblePlans() != null) {

                            for (PlanDetail planDetail : errorSoldPlan.getEligiblePlans()) {

                                if (planDetail.getChangeStatus() == 1 || planDetail.getChangeStatus() == -1) {
                                    planDetail.setPlanReferenceID(errorSoldPlan.getSoldPlanID());
                                    eligiblePlans.add(planDetail);
                                    errorSoldPlan.setEligiblePlans(eligiblePlans);
                                    pendingSoldPlans.add(errorSoldPlan);

                                    showEligibleDialog();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        showErrorDialog(response.getMsg());

        presenter.logPlanActivationFailed(consumerProduct, planDetailSold, dateOfPurchase, response.getMsg());

    }

    /**
     * Both known payment result types are accepted and ignored; an empty type returns at once.
     */
    @Override
    public void onResult(String typePayment, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(typePayment)) {
            return;
        }

        switch (typePayment) {
            case "getRequiredPaymentParams":
                break;
            case "getPayableAmountForPlan":
                break;
        }
    }

    private void showEligibleDialog() {

        int changeStatus = pendingSoldPlans.get(0).getEligiblePlans().get(0).getChangeStatus();
        String deviceName = consumerProduct.getProductName();
        if (TextUtils.isEmpty(deviceName) && consumerProduct.getProduct() != null) {
            deviceName = consumerProduct.getProduct().getProductName();
        }
        String title = pendingSoldPlans.get(0).getEligiblePlans().get(0).getTitle();
        String message = pendingSoldPlans.get(0).getEligiblePlans().get(0).getDescriptionText();
        String buttonText = pendingSoldPlans.get(0).getEligiblePlans().get(0).getButtonText();

        View contentView = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvBottomSheetTitle = contentView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = contentView.findViewById(R.id.tvBottomSheetDescription);
        Button actionButton = contentView.findViewById(R.id.btnDone);

        actionButton.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.okay) : buttonText);
        tvBottomSheetTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.oops) : title);
        tvBottomSheetDescription.setText(TextUtils.isEmpty(message) ? "" : message.replace("@device", TextUtils.isEmpty(deviceName) ? "device" : deviceName));

        actionButton.setOnClickListener((view) -> onSheetAction(changeStatus, view));

        bottomSheet.setContentView(contentView);
        bottomSheet.show();
    }

    /**
     * The feature flag decides whether the message goes into the description view with the title
     * hidden, or into the title view with the description hidden.
     */
    private void showErrorDialog(String message) {

        View contentView = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvBottomSheetDescription = contentView.findViewById(FeatureFlags.isEnabled ? R.id.tvBottomSheetDescription : R.id.tvBottomSheetTitle);
        tvBottomSheetDescription.setText(message);
        contentView.findViewById(FeatureFlags.isEnabled ? R.id.tvBottomSheetTitle : R.id.tvBottomSheetDescription).setVisibility(View.GONE);

        Button actionButton = contentView.findViewById(R.id.btnDone);
        actionButton.setText(getString(R.string.okay));

        actionButton.setOnClickListener((view) -> dismissDialog(view));

        bottomSheet.setContentView(contentView);
        bottomSheet.show();
    }

    /**
     * Runs from btnNext and also automatically once every row has succeeded. It passes the
     * successful sold plans and a copy of the adapter's rows, then finishes, so pressing back does
     * not return to this screen.
     */
    @OnClick(R.id.btnNext)
    public void goToPlansActivated(View view) {
        Analytics.logScreenNavigation(view, getScreenName(), flow);

        Intent intent = new Intent(activityContext, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", activatedSoldPlans);
        intent.putExtra("listener", listenerId);
        intent.putExtra("PlanDetails", new ArrayList<>(adapter.getItems()));
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }

    /**
     * Missing extras keep the field defaults. When the plan groups or the product are missing, a
     * toast is shown and setup stops before the list, instructions and scanner callback are
     * created. That also covers the case where a product load was just requested.
     */
    public void initView() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            dateOfPurchase = extras.getString("DateOfPurchase");
            planGroups = extras.getParcelableArrayList("planGroups");
            purchaseCost = extras.getDouble("ProductPurchaseCost", 0);
            hasSkippedDop = extras.getBoolean("HasSkippedDOP");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            mirrorTestResult = extras.getInt("mirrorTestResult", 1);
            screenTestResult = extras.getInt("screenTestResult");
            mirrorTestReferenceId = extras.getString("MirrorTestReferenceID");
            diagnosisUniqueId = extras.getString("DiagnosisUniqueID");
            // With no product this stays true, so the load request just below runs.
            isProductValid = consumerProduct == null || AppHelper.isCurrentProduct(consumerProduct.getConsumerProductID());
            listenerId = extras.getInt("listener");
            iban = extras.getString("IBAN");
        }

        if (isProductValid && consumerProduct == null) {
            requestProductLoad();
        }

        if (planGroups == null) {
            showToastMessage(getString(R.string.sorry_something_went_wrong), true);
            Logger.error("items not available");
            return;
        } else if (consumerProduct == null) {
            showToastMessage(getString(R.string.sorry_something_went_wrong), true);
            Logger.error("defaultDevice not available");
            return;
        }

        loadGroupIds();
        computeFlags();

        setupAdapter();
        showInstructions();

        registerResultListener();

        String helpText = getString(R.string.activation_code);

        showMessageWithAction(activityContext.getString(R.string.activate_plan), R.color.toolbar_text, helpText, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * The layout must be set before initView, because initView writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activation);
        initView();

        // Lets other screens close this one by publishing "closeActivationScreens".
        EventBus.subscribe("closeActivationScreens", this, this::onCloseScreensEvent);
    }

    /**
     * The presenter is detached before the activity is torn down; the null check covers an
     * injection that never ran.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }

        super.onDestroy();
    }

    private void registerResultListener() {
        qrScanLauncher.setOnActivityResult(this::onQrScanResult);
    }

    /**
     * Runs when the "closeActivationScreens" event subscribed in onCreate is received.
     */
    private void onCloseScreensEvent(Object args) {
        PlanActivationActivity.this.finish();
    }

    private void dismissDialog(View view) {
        bottomSheet.dismiss();
    }
}
