/*
 * Shows the outcome screen after a plan activation or a device diagnosis, filling a Protect,
 * Secure or Buyback confirmation block for each plan found in the launch extras. Each onResume
 * re-reads the extras and redraws everything through showActivatedPlans, which also logs diagnosis
 * analytics through trackDiagnosisEvent. From there the buttons either move on, retry or accept a
 * failed diagnosis, or confirm a request for review. Moving on is handled by dismissActivity and
 * onBackPressed: they update the claim or fetch the default product through the presenter. The
 * PlanCancellationView callbacks (showProgress, hideProgress, showProductCancelled,
 * showPlanCancellation) change the screen or leave it.
 */
package alrelio.android.consumer.insurance.planActivation;

import app.res.AppState2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.product.PlanCancellationView;
import app.plan.ActivationListener;
import app.plan.PlanActivationHandler;

import app.config.BottomSheetUtils;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.EventBus;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import claim.ClaimRaisePresenter;
import app.config.FeatureFlags;
import logging.Logger;
import resources.DrawableUtils;
import io.reactivex.rxjava3.core.Flowable;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanCancellationResponse;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.WordUtils;

public class PlanActivatedActivity extends BaseActivity implements PlanCancellationView, ActivationListener {

    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvProtectValidTill)
    TextView tvProtectValidTill;
    @BindView(R.id.tvSecureValidTill)
    TextView tvSecureValidTill;
    @BindView(R.id.tvProtectActivation)
    TextView tvProtectActivation;
    @BindView(R.id.tvSecureActivation)
    TextView tvSecureActivation;
    @BindView(R.id.tvBuyBackValidTill)
    TextView tvBuyBackValidTill;
    @BindView(R.id.tvBuyBackActivation)
    TextView tvBuyBackActivation;
    @BindView(R.id.ivProtect)
    ImageView ivProtect;
    @BindView(R.id.ivSecure)
    ImageView ivSecure;
    @BindViews({R.id.ivDone1, R.id.ivDone2, R.id.ivDone3})
    List<ImageView> ivDoneList;
    @BindView(R.id.llProtectConfirmation)
    LinearLayout llProtectConfirmation;
    @BindView(R.id.llSecureConfirmation)
    LinearLayout llSecureConfirmation;
    @BindView(R.id.llBuyBackConfirmation)
    LinearLayout llBuyBackConfirmation;
    @BindView(R.id.tvProtectHeader)
    TextView tvProtectHeader;
    @BindView(R.id.tvSecureHeader)
    TextView tvSecureHeader;
    @BindView(R.id.tvBuyBackHeader)
    TextView tvBuyBackHeader;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.btnAcceptOrRetry)
    Button btnAcceptOrRetry;
    @BindView(R.id.btnSendForReview)
    Button btnSendForReview;

    /**
     * Set only when more than one plan was activated, and later passed to DeviceDetailsActivity in
     * showProductCancelled.
     */
    private boolean hasMultiplePlans = false;
    private boolean issuePlan = false;
    /**
     * True on a repeat diagnosis failure; it decides between the retry and accept-results paths
     * both here and in retryDiagnosis.
     */
    private boolean soldPlanUnderReview = false;
    /**
     * When set on a repeat failure, the screen shows an images-sent-for-review message instead of
     * the accept and review buttons.
     */
    private boolean tddManualOverride = false;

    /**
     * Used by dismissActivity, onBackPressed and retryDiagnosis, and detached in onDestroy only
     * when it is not null.
     */
    PlanCancellationPresenter presenter;
    /**
     * These start empty, but getParcelableArrayList returns null for a key that is absent, and
     * that null is what selects the fallback branch in showActivatedPlans.
     */
    private ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    private ArrayList<SoldPlan> activationFailedPlans = new ArrayList<>();
    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    private ArrayList<PlanGroup> planGroups = new ArrayList<>();
    private ConsumerProduct consumerProduct;
    /**
     * The value 11 marks the raise-claim completion case in dismissActivity and onBackPressed; any
     * other value takes the default-product path.
     */
    private int listenerType = 0;
    /**
     * Holds the type of the first activated plan that has one; later plans do not overwrite it.
     */
    private String planType;
    private String lastDateOfActivation;
    /**
     * Only read by trackDiagnosisEvent to choose the name of the success event.
     */
    private int diagnosisAttempts = 0;
    private String deviceFormFactor;

    /**
     * The extra keys written here must match the ones read in showActivatedPlans. No
     * activatedPlans or activationFailedPlans extras are written, so a screen opened with this
     * intent reads both lists as null and takes the planDetails fallback branch.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroupList, ArrayList<PlanDetail> planDetails,
                                      ConsumerProduct consumerProduct, Integer listenerType, Boolean soldPlanUnderReview, Boolean issuePlan, String lastDateOfActivation,
                                      int diagnosisAttempt, String deviceFormFactor, boolean tddManualOverride) {
        Intent intent = new Intent(context, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("PlanDetails", planDetails);
        intent.putParcelableArrayListExtra("planGroups", planGroupList);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("listener", listenerType);
        intent.putExtra("SoldPlanUnderReview", soldPlanUnderReview);
        intent.putExtra("IssuePlan", issuePlan);
        intent.putExtra("LastDateOfActivation", lastDateOfActivation);
        intent.putExtra("diagnosisAttempts", diagnosisAttempt);
        intent.putExtra("TDDDeviceFormFactor", deviceFormFactor);
        intent.putExtra("TDDManualOverride", tddManualOverride);
        return intent;
    }

    /**
     * Rebuilds the whole screen from the extras and runs on every onResume, so the close event and
     * the analytics events fire again each time the screen returns to the foreground.
     */
    private void showActivatedPlans() {

        EventBus.post("closeActivationScreens", true);

        // With no extras the method only shows a toast; both lists keep their empty initial
        // values, so the loops do nothing and the fallback branch is skipped, leaving every block
        // hidden.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activatedPlans = bundle.getParcelableArrayList("activatedPlans");
            activationFailedPlans = bundle.getParcelableArrayList("activationFailedPlans");
            planDetails = bundle.getParcelableArrayList("PlanDetails");
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            listenerType = bundle.getInt("listener");
            issuePlan = bundle.getBoolean("IssuePlan");
            planGroups = bundle.getParcelableArrayList("planGroups");
            soldPlanUnderReview = bundle.getBoolean("SoldPlanUnderReview");
            lastDateOfActivation = bundle.getString("LastDateOfActivation");
            diagnosisAttempts = bundle.getInt("diagnosisAttempts");
            deviceFormFactor = bundle.getString("TDDDeviceFormFactor");
            // Defaults to false when the extra is absent.
            tddManualOverride = bundle.getBoolean("TDDManualOverride", false);


        } else {
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }

        /* Show activated plans */
        if (activatedPlans != null) {
            // Two or more activated plans mark the screen as multi-plan for the later navigation.
            if (activatedPlans.size() > 1) {
                hasMultiplePlans = true;
            }
            for (SoldPlan activatedPlan : activatedPlans) {
                // A plan without a type logs and returns from the whole method, so any later
                // activated plans and the failed-plans section are never drawn.
                if (activatedPlan.getPlan() != null && activatedPlan.getPlan().getPlanType() != null) {
                    String planHeader = activatedPlan.getPlan().getPlanMeta().getPlanHeader();
                    String planName = activatedPlan.getPlan().getPlanName();
                    // The validity date is formatted as a two-digit day, a short month name and a
                    // four-digit year.
                    String date = DateFormats.formatDate(activatedPlan.getValidityDate(), "dd MMM yyyy", activityContext);
                    if (planType == null) planType = activatedPlan.getPlan().getPlanType();

                    switch (activatedPlan.getPlan().getPlanType()) {
                        case "Protect":
                            llProtectConfirmation.setVisibility(View.VISIBLE);
                            ivProtect.setImageDrawable(DrawableUtils.getDrawable(activityContext, R.drawable.thumbs_up));

                            // The diagnosis check runs twice in this case: the first picks the
                            // activation label and header, the second picks what the validity line
                            // says.
                            if (PlanHelper.isDiagnosisPlan(planGroups)) {
                                // An empty argument makes trackDiagnosisEvent log a success event
                                // named by diagnosisAttempts.
                                trackDiagnosisEvent("");
                                tvProtectActivation.setText(getString(R.string.diagnosis_succesful));
                                tvProtectHeader.setText(WordUtils.fromHtml(String.format(getString(R.string.plan_is_now_active), planName)));
                            } else {
                                tvProtectActivation.setText(getString(R.string.activation_confirmed));
                                if (!TextUtils.isEmpty(planHeader)) {
                                    tvProtectHeader.setText(planHeader);
                                }
                            }

                            tvProtectHeader.setVisibility(View.VISIBLE);

                            if (PlanHelper.isDiagnosisPlan(planGroups)) {
                                tvProtectValidTill.setVisibility(View.VISIBLE);
                                tvProtectValidTill.setText(String.format(getString(R.string.plan_confirmation_email), AppState2.getString("ConsumerEmail")));
                            } else if (TextUtils.isEmpty(planName)) {
                                tvProtectValidTill.setVisibility(View.GONE);
                            } else {
                                tvProtectValidTill.setVisibility(View.VISIBLE);
                                // FeatureFlags.usePlanName picks whether the plan name or the plan
                                // header fills the validity text; the same switch is used in the
                                // Secure and Buyback cases.
                                tvProtectValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                                        FeatureFlags.usePlanName ? planName : planHeader, date));
                            }

                            // When the change status is 3, showPlanConfirmation overwrites the
                            // header, icon and validity line set just above and hides every done
                            // tick.
                            if (activatedPlan.getChangeStatus() == 3) {
                                showPlanConfirmation(tvProtectHeader, ivProtect, tvProtectActivation, tvProtectValidTill, planHeader, activatedPlan.getCountryID(), activatedPlan.getPlanAmount());
                            }
                            break;
                        case "Secure":
                            llSecureConfirmation.setVisibility(View.VISIBLE);
                            tvSecureActivation.setText(getString(R.string.activation_confirmed));
                            tvSecureValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                                    FeatureFlags.usePlanName ? planName : planHeader, date));

                            // The Secure header is made visible only when a header exists and the
                            // plan-name flag is on; otherwise the fallback text is set and the
                            // visibility is left as it was.
                            if (!TextUtils.isEmpty(planHeader) && FeatureFlags.usePlanName) {
                                tvSecureHeader.setText(planHeader);
                                tvSecureHeader.setVisibility(View.VISIBLE);
                            } else {
                                tvSecureHeader.setText(getString(R.string.extended_warranty));
                            }

                            if (activatedPlan.getChangeStatus() == 3) {
                                showPlanConfirmation(tvSecureHeader, ivSecure, tvSecureActivation, tvSecureValidTill, planHeader, activatedPlan.getCountryID(), activatedPlan.getPlanAmount());
                            }

                            break;
                        // Unlike Protect and Secure, Buyback has no change-status check, so it
                        // always keeps the plain validity text.
                        case "Buyback":
                            llBuyBackConfirmation.setVisibility(View.VISIBLE);
                            tvBuyBackActivation.setText(getString(R.string.activation_confirmed));
                            tvBuyBackValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                                    (FeatureFlags.usePlanName ? planName : planHeader), date));

                            if (!TextUtils.isEmpty(planHeader) && FeatureFlags.usePlanName) {
                                tvBuyBackHeader.setText(planHeader);
                                tvBuyBackHeader.setVisibility(View.VISIBLE);
                            } else {
                                tvBuyBackHeader.setText(getString(R.string.extended_warranty));
                            }
                            break;
                    }
                } else {
                    Logger.log("Plan type null");
                    return;
                }
            }
        }

        /* Show failed plans */
        if (activationFailedPlans != null) {

            // This runs after the activated-plans loop, so a plan type that appears in both lists
            // ends up showing the failure text in its block.
            for (SoldPlan activationFailedPlan : activationFailedPlans) {

                switch (activationFailedPlan.getPlan().getPlanType()) {
                    case "Protect":
                        llProtectConfirmation.setVisibility(View.VISIBLE);
                        tvProtectActivation.setText(getString(R.string.activation_failed));
                        tvProtectValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                                activationFailedPlan.getPlan().getPlanMeta().getPlanHeader()));
                        break;
                    case "Secure":
                        llSecureConfirmation.setVisibility(View.VISIBLE);
                        tvSecureActivation.setText(getString(R.string.activation_failed));
                        tvSecureValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                                activationFailedPlan.getPlan().getPlanMeta().getPlanHeader()));
                        break;
                    case "Buyback":
                        llBuyBackConfirmation.setVisibility(View.VISIBLE);
                        tvBuyBackActivation.setText(getString(R.string.activation_failed));
                        tvBuyBackValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                                activationFailedPlan.getPlan().getPlanMeta().getPlanHeader()));
                        break;
                }
            }
        }
        // Reached when neither list extra is present, for example when the screen was opened
        // through createIntent; only the first plan detail is used.
        if (activatedPlans == null && activationFailedPlans == null) {
            if (planDetails != null && planDetails.size() > 0) {

                // There are three outcomes: a diagnosis plan that was not issued is a failure, an
                // issued plan is a diagnosis success, and anything else is a plain activation.
                if (PlanHelper.isDiagnosisPlan(planGroups) && !issuePlan) {
                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    ivProtect.setImageDrawable(DrawableUtils.getDrawable(activityContext, R.drawable.failed_cross));
                    tvProtectActivation.setText(getString(R.string.diagnosis_failed));
                    //Handle when diagnosis failed first time.
                    if (!soldPlanUnderReview) {
                        trackDiagnosisEvent("diagnosis_failed_first_time");
                        setupToolbar();
                        tvProtectHeader.setText(getString(R.string.diagnosis_failed_retry_again));
                        tvProtectValidTill.setText(WordUtils.fromHtml(String.format(getString(R.string.in_case_failed_to_perform_diagnosis),
                                planDetails.get(0).getPlanName(), lastDateOfActivation)));
                        btnAcceptOrRetry.setVisibility(View.VISIBLE);
                        btnAcceptOrRetry.setText(getString(R.string.retry_diagnosis));
                        btnSendForReview.setVisibility(View.GONE);
                        tvNext.setVisibility(View.GONE);
                    } else {
                        // handle response in case of diagnosis failed second times
                        if (tddManualOverride) {
                            btnAcceptOrRetry.setVisibility(View.GONE);
                            btnSendForReview.setVisibility(View.GONE);
                            ivProtect.setImageDrawable(DrawableUtils.getDrawable(activityContext, R.drawable.thumbs_up));
                            tvProtectActivation.setText(getString(R.string.diagnosis_review));
                            tvProtectHeader.setText(getString(R.string.images_sent_for_review));
                            tvProtectValidTill.setText(getString(R.string.forwarded_images_for_review_manual_override));
                            return;
                        }
                        trackDiagnosisEvent("diagnosis_failed_second_time");
                        tvProtectHeader.setText(getString(R.string.false_positive_diagnosis_text));
                        tvProtectValidTill.setText(R.string.we_are_here_to_help_diagnostics_error);
                        btnAcceptOrRetry.setVisibility(View.VISIBLE);
                        btnAcceptOrRetry.setText(getString(R.string.accept_results));
                        btnSendForReview.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.GONE);
                    }
                } else if (issuePlan) {
                    trackDiagnosisEvent("");
                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    ivProtect.setImageDrawable(DrawableUtils.getDrawable(activityContext, R.drawable.thumbs_up));
                    tvProtectActivation.setText(getString(R.string.diagnosis_succesful));
                    tvProtectHeader.setText(WordUtils.fromHtml(String.format(getString(R.string.plan_is_now_active), planDetails.get(0).getPlanName())));
                    tvProtectHeader.setVisibility(View.VISIBLE);
                    tvProtectValidTill.setVisibility(View.VISIBLE);
                    tvProtectValidTill.setText(String.format(getString(R.string.plan_confirmation_email), AppState2.getString("ConsumerEmail")));
                } else {
                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    tvProtectActivation.setText(getString(R.string.activation_confirmed));
                    String planHeader = planDetails.get(0).getPlanHeader();
                    // If the first plan detail has an empty header, its plan name is shown
                    // instead.
                    planHeader = TextUtils.isEmpty(planHeader) ? planDetails.get(0).getPlanName() : planHeader;
                    tvProtectValidTill.setText(String.format(getString(R.string.plan_activated), planHeader));
                }
            }
        }

    }

    /**
     * activationView is not used; the activation label keeps what the caller already set.
     */
    private void showPlanConfirmation(TextView headerView, ImageView iconView, TextView activationView, TextView validTillView, String planHeader, int countryId, double planAmount) {
        // Flowable.fromIterable with no scheduler runs forEach on the calling thread, so all three
        // ticks are hidden before the texts below are set.
        Flowable.fromIterable(ivDoneList).forEach(view -> hideView(view));
        headerView.setText(String.format(getString(R.string.diagnosis_plan_activated_message), planHeader));
        iconView.setImageResource(R.drawable.thumbs_up);
        // Clearing the tint lets the thumbs-up drawable show its own colours instead of any tint
        // set in the layout.
        ImageViewCompat.setImageTintList(iconView, null);
        String amount = CurrencyFormatKt.formatCurrency(activityContext, countryId, "", planAmount);
        // The plan amount is formatted for the plan's country before it is put into the price line
        // that replaces the validity text.
        validTillView.setText(String.format(getString(R.string.plan_price), amount));
    }

    /**
     * An empty argument logs a success event: 0 attempts gives the second-attempt name and any
     * other count gives the first-attempt name. A non-empty argument is used as the event name
     * unchanged. consumerProduct must not be null because it is dereferenced here.
     */
    private void trackDiagnosisEvent(String diagnosisFailed) {
        Bundle analyticsBundle = new Bundle();
        String analyticsEventName = "";
        if (TextUtils.isEmpty(diagnosisFailed)) {
            if (diagnosisAttempts == 0) {
                analyticsEventName = "diagnosis_successful_second_attempt";
            } else {
                analyticsEventName = "diagnosis_successful_first_attempt";
            }
        } else {
            analyticsEventName = diagnosisFailed;
        }
        if (consumerProduct.getModelNo() != null) {
            analyticsBundle.putString("patient_device_model", consumerProduct.getModelNo());
        }

        if (consumerProduct.getProduct() != null && !TextUtils.isEmpty(consumerProduct.getProduct().getProductName())) {
            analyticsBundle.putString("patient_device_product_name", consumerProduct.getProduct().getProductName());
        }

        // The form factor is added even when it is null, unlike the model and product-name keys,
        // which are added only when they have values.
        analyticsBundle.putString("device_form_factor", deviceFormFactor);
        Analytics.logEvent(analyticsEventName, analyticsBundle);

    }

    /**
     * Opens device details for the returned product with NEW_TASK and CLEAR_TOP, then finishes
     * this screen so back does not return to it.
     */
    @Override
    public void showProductCancelled(ConsumerProduct consumerProduct) {
        Intent intent = DeviceDetailsActivity.createPlanIntent(activityContext, consumerProduct, "PlanActivated",
                planType, hasMultiplePlans, flow);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    /**
     * In the raise-claim case the first plan detail updates the claim's product, and nothing
     * happens if there are no plan details. Otherwise the presenter fetches the default product,
     * or the app goes home when no default product is set.
     */
    @OnClick(R.id.tvNext)
    public void dismissActivity(View view) {
        Analytics.logClick(view, getScreenName(), flow);
        //on raise claim complete activation case
        if (listenerType == 11) {
            if (planDetails != null && planDetails.size() > 0) {
                new ClaimRaisePresenter(consumerProduct, this, "repair").updateProductDetails(new ProductDetails(planDetails.get(0)), consumerProduct);
            }
        } else {
            // Get default product
            ConsumerProduct defaultProduct = AlrelioApp.getDefaultProduct();
            if (defaultProduct != null) {
                presenter.fetchProductDetails(defaultProduct.getConsumerProductID());
            } else {
                // If default product is not set then go to home
                goToHome();
            }
        }
    }

    /**
     * This is the counterpart of showProgress: it brings the next link back unless compact mode
     * keeps it hidden.
     */
    @Override
    public void hideProgress() {
        dismissLoadingDialog();
        if (!FeatureFlags.compactMode) {
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from onCreate before the first onResume; the accept-or-retry button starts hidden and
     * only the diagnosis-failure branches show it.
     */
    public void initView() {
        btnAcceptOrRetry.setVisibility(View.GONE);

        // Compact mode drops the divider and the toolbar setup and moves the Protect block to the
        // top.
        if (FeatureFlags.compactMode) {
            divider.setVisibility(View.GONE);
            llProtectConfirmation.setGravity(Gravity.TOP);
        } else {
            setupToolbar();
        }
    }

    /**
     * Mirrors dismissActivity, except that the raise-claim case simply goes back instead of
     * updating the claim.
     */
    @Override
    public void onBackPressed() {
        //on raise claim complete activation case
        if (listenerType == 11) {
            super.onBackPressed();
        } else {
            // Get default product
            ConsumerProduct defaultProduct = AlrelioApp.getDefaultProduct();
            if (defaultProduct != null) {
                presenter.fetchProductDetails(defaultProduct.getConsumerProductID());
            } else {
                // If default product is not set then go to home
                goToHome();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activated);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Redrawing in onResume keeps the screen in step with the intent each time it comes back to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showActivatedPlans();
    }

    /**
     * A null response shows a system-error sheet whose action calls retryDiagnosis again; any
     * other response shows the cancellation sheet with the consumer's email and a button that goes
     * home.
     */
    @Override
    public void showPlanCancellation(AlrelioResponse<PlanCancellationResponse> response) {
        if (response == null) {
            BottomSheetUtils.showBottomSheet(this,
                    getString(R.string.request_failed),
                    "", getString(R.string.unable_to_process_request_due_to_system_error),
                    getString(R.string.try_again), "",
                    false, this::retryDiagnosis, null, null, true);
        } else {
            BottomSheetUtils.showBottomSheet(this, getString(R.string.your_plan_has_been_cancelled),
                    "", String.format(getString(R.string.unfortunately_your_device_didnt_pass_diagnosis),
                            AppState2.getString("ConsumerEmail")),
                    getString(R.string.okay), "",
                    false, this::goToHome, null, null, true);
        }
    }

    @Override
    public void showToastMessage(String message, boolean showFormError) {
        alrelioToast(message, Toast.LENGTH_SHORT, showFormError);
    }

    /**
     * Compact mode gets an empty title. initView calls this only outside compact mode, but the
     * first-failure branch calls it in both modes.
     */
    private void setupToolbar() {
        String title = FeatureFlags.compactMode ? "" : getString(R.string.activation);
        showMessage(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
    }

    /**
     * Static so it can serve as the per-item action in showPlanConfirmation.
     */
    private static void hideView(ImageView o) {
        o.setVisibility(View.GONE);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectPlanActivatedActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    /**
     * On a repeat failure this button means accept results and hands the plan details to the
     * presenter. On a first failure it runs activation again through a new PlanActivationHandler,
     * with an empty string when the purchase date is null, and this screen acts as its listener.
     */
    @OnClick(R.id.btnAcceptOrRetry)
    public void retryDiagnosis() {
        if (soldPlanUnderReview) {
            trackDiagnosisEvent("diagnosis_fail_second_acceptresult_click");
            presenter.takeDiagnosisFailureActions(planDetails);
        } else {
            trackDiagnosisEvent("diagnosis_fail_first_retry_button_click");
            PlanActivationHandler handler = new PlanActivationHandler(consumerProduct, (BaseActivity) activityContext, planGroups,
                    consumerProduct.getDateOfPurchase() != null ? consumerProduct.getDateOfPurchase() : "",
                    consumerProduct.getProductPurchaseCost(), listenerType, this);
            handler.proceedActivation();

        }

    }

    /**
     * Logs one event, or two when the manual override is set, then shows a sheet whose button goes
     * home.
     */
    @OnClick(R.id.btnSendForReview)
    public void sendForReview() {
        if (tddManualOverride) {
            trackDiagnosisEvent(" diagnosis_fail_second_sendreview_click");
        }
        trackDiagnosisEvent("images_sent_for_review_popup");
        BottomSheetUtils.showBottomSheet(this, getString(R.string.images_sent_for_review), "",
                getString(R.string.forwarded_images_for_review), getString(R.string.back_to_home), "",
                false, this::goToHome, null, null, true);
    }

    /**
     * Results from the activation handler started in retryDiagnosis get no handling in this
     * screen.
     */
    @Override
    public void onResult(String eventName, HashMap<String, Object> data) {

    }

    @Override
    protected String getScreenName() {
        return "Confirmation";
    }

    /**
     * Starts the home screen without finishing this one.
     */
    public void goToHome() {
        startActivity(HomeActivity.createIntent(activityContext));
    }

    /**
     * Hides the next link while the loading dialog is up so it cannot be tapped during a request;
     * hideProgress shows it again.
     */
    @Override
    public void showProgress() {
        showLoadingDialog("", false);
        tvNext.setVisibility(View.GONE);
    }
}
