/*
 * Runs a step-by-step questionnaire that customises an insurance plan for a consumer product, then
 * hands the answers to payment. onCreate reads the plan, product and group from the intent, and
 * the presenter fetches the questions. onQuestionsLoaded then builds the shared question helper
 * and shows step 1. stepPresenters and lastStep are set only through the onQuestionsGrouped and
 * onHighestPriority callbacks. currentStep moves forward through goToNextStep and back through
 * onBackPressed, with showStep rendering one step at a time. Once currentStep passes lastStep, a
 * PlanPurchasePresenter is created; onResult then drives the answer upload, amount display and
 * payment request, whose result comes back through onActivityResult.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import views.PlanCustomizationView;

import app.plan.ActivationListener;
import app.plan.PlanPurchasePresenter;

import app.dravolia.DravoLiaFactory;
import app.dravolia.DravoLiaListener;
import app.dravolia.PositionListener;
import app.dravolia.QuestionDependencies;

import app.config.CurrencyFormatKt;
import app.config.PlanHelper;

import app.di3.ActivityInjector;

import io.reactivex.rxjava3.core.Flowable;

import mvp.BaseView;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;

public class PlanCustomizationActivity extends BaseActivity implements PositionListener, DravoLiaListener,
        PlanCustomizationView, SelectLocationFragment.LocationSelectionListener, ActivationListener {

    /**
     * Package-private so the members injector can assign it directly. initView calls
     * fetchPlanQuestions on it, so injection has to be done before onCreate reaches initView.
     */
    PlanCustomizationPresenter presenter;

    private PlanDetail planDetail;
    private String currencyCode;
    private ConsumerProduct consumerProduct;
    /**
     * Stays null until goToNextStep first moves past lastStep. onResult, requestPayment and
     * onLocationSelected use it directly, while onUpdateClicked uses it only on the review step.
     */
    private PlanPurchasePresenter paymentHelper;
    private PlanGroup planGroup;
    @BindView(R.id.ll_decor)
    LinearLayout llDecorView;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    /**
     * Per-step question presenters keyed by step number, replaced whole by onQuestionsGrouped.
     * showStep looks up currentStep, and onPositionChanged looks up both currentStep and
     * currentStep + 1.
     */
    private HashMap<Integer, QuestionDependencies> stepPresenters;
    private PlanQuestionsResponse questionsResponse;
    /**
     * Built in setupQuestions from the loaded response. It renders each step into llDecorView and
     * holds the answers, dependencies and score that are read when answers are uploaded and after
     * payment succeeds.
     */
    private QuestionDependencies questionFormHelper;
    /**
     * Starts at -1 and becomes 1 once questions load, so steps are numbered from 1 and
     * onBackPressed closes the screen from step 1.
     */
    private int currentStep = -1;
    /**
     * Set by onHighestPriority. Steps up to this value are customisation steps, and any step above
     * it is the review step: the toolbar title, button label and the update button's action all
     * switch on this comparison.
     */
    private int lastStep = -1;


    /**
     * Packs the extras that loadIntentExtras and onResult read back, so the keys must match
     * exactly, including the capitalised "ConsumerProduct" and the lower-case "deeplinkData".
     */
    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct
            , String flow, HashMap<String, String> deepLinkData) {
        Intent intent = new Intent(context, PlanCustomizationActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("flow", flow);
        intent.putExtra("deeplinkData", deepLinkData);
        return intent;
    }


    private void goToNextStep() {
        currentStep = currentStep + 1;
        // Copied before showStep runs, because an empty step makes showStep call back into
        // goToNextStep and raise currentStep again.
        int step = currentStep;
        showStep(currentStep, true);
        // This runs after showStep, and showStep can recurse into goToNextStep for an empty step,
        // so only the call that itself moved past lastStep sets up the payment helper.
        if (step > lastStep) {
            paymentHelper = new PlanPurchasePresenter(consumerProduct, this, this, planGroup, planDetail);
            paymentHelper.setProductPurchaseCost(String.valueOf(consumerProduct.getProductPurchaseCost()));
            // The purchase date is passed only when isDopExists is false, the same check
            // fetchPlanQuestions applies to DateOfPurchase.
            if (!consumerProduct.isDopExists())
                paymentHelper.setPurchaseDate(consumerProduct.getDateOfPurchase());
            paymentHelper.fetchRequiredPaymentParams();
        }
    }

    /**
     * Must run before initView, which dereferences planDetail and consumerProduct. A missing extra
     * leaves the field null.
     */
    private void loadIntentExtras() {
        planDetail = getIntent().getParcelableExtra("planDetail");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        planGroup = getIntent().getParcelableExtra("planGroup");
    }

    /**
     * Dispatches helper callbacks by source method name. An empty name, or one not listed here,
     * does nothing.
     */
    @Override
    public void onResult(String sourceMethod, HashMap<String, Object> extras) {
        if (TextUtils.isEmpty(sourceMethod)) return;
        switch (sourceMethod) {
            case "getPayableAmountForPlan":
                // Logged before the null check on extras, so the review event is sent even when no
                // extras arrive.
                presenter.trackPlanReviewed(GeneralUtilsKt.getSerializableCompact(getIntent(),
                        "deeplinkData", HashMap.class), planDetail, consumerProduct, paymentHelper.resolveZipCode());
                if (extras == null) return;
                // Enriches the payment extras with a description, the zip and state from the
                // payment helper, and the plan's country and currency before they are forwarded.
                extras.put("PaymentDescription", "Service Request - " + consumerProduct.getConsumerProductName());
                extras.put("StateCode", paymentHelper.getStateCode());
                extras.put("Zipcode", paymentHelper.getZipCode());
                extras.put("CountryID", planDetail.getCountryID());
                extras.put("CurrencyID", planDetail.getCurrencyID());
                extras.put("CurrencyCode", planDetail.getCurrencyCode());
                // A currency already in extras is kept. The plan's code fills in only when that
                // entry is absent or empty, since isEmpty treats null as empty.
                if (TextUtils.isEmpty((String) extras.get("currency")))
                    extras.put("currency", planDetail.getCurrencyCode());
                // Each answer group becomes one wrapper tagged with this plan's ID. fromIterable
                // has no scheduler here, so blockingGet finishes the stream synchronously on the
                // calling thread.
                List answers = (List) Flowable.fromIterable(questionFormHelper.getAnswerGroups(questionFormHelper.getDependencies()))
                        .map(this::wrapAnswersForPayment)
                        .toList()
                        .blockingGet();
                extras.put("CustomPlanAnswer", answers);
                extras.put("deepLinkdetails", GeneralUtilsKt.getSerializableCompact(getIntent(), "deeplinkData", HashMap.class));
                extras.put("PlanArray", GeneralUtilsKt.singleElementAsArrayList(planDetail));
                double amount = 0;
                try {
                    // A PaymentAmount that fails to parse is logged and leaves amount at 0. The
                    // zero check below then stops the flow with a toast instead of forwarding to
                    // the plan task.
                    String _amount = Optional.orElse((String) extras.get("PaymentAmount"), "0").get();
                    amount = Double.parseDouble(_amount);
                } catch (NumberFormatException ex) {
                    Logger.e(ex, ex.getMessage());
                }
                if (amount == 0) {
                    showToastMessage(getString(R.string.something_went_wrong), true);
                    return;
                }

                // for this country the amount arrives in minor units
                long multiple = 1;
                // Example: PaymentAmount "49900" with country 105 displays 499, while the same
                // value for any other country displays 49900.
                if (planDetail.getCountryID() == 105) {
                    multiple = 100;
                }
                updateAmount(amount / multiple);
                // Reached only after a non-zero amount has been parsed and shown.
                paymentHelper.forwardToPlanTask(extras);
                break;
            case "getRequiredPaymentParams":
                // Sends the flattened answers, location and country, with the helper's score
                // passed as the amount. The presenter turns this into a requestPayment call rather
                // than a network request.
                presenter.updatePlanAnswers(planDetail.getPlanID(),
                        GeneralUtilsKt.convertCollectionOfListsToSingularLists(questionFormHelper.getAnswerMap().values()),
                        sessionComponent.getConsumerId(), paymentHelper.getZipCode(), paymentHelper.getStateCode()
                        , planDetail.getCountryID(), questionFormHelper.getScore());
                break;
            case "custom_group_request":
                // Enabled only when on the review step, that is, beyond lastStep.
                btnUpdate.setEnabled(currentStep > lastStep);
                break;
        }
    }

    @Override
    public void onQuestionsLoaded(PlanQuestionsResponse response) {
        // Order matters here: setupQuestions builds the helper that showStep renders with, so it
        // must run before step 1 is shown.
        questionsResponse = response;
        setupQuestions();
        currentStep = 1;
        showStep(currentStep, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorative_pattern);
        showMessage(getString(R.string.customise_your_coverage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // loadIntentExtras must precede initView, because initView reads planDetail and
        // consumerProduct.
        loadIntentExtras();
        initView();
    }

    public void initView() {
        // The button stays disabled until a rendered step reports a valid answer. The question
        // load is asynchronous and ends in onQuestionsLoaded or in the error dialog.
        btnUpdate.setEnabled(false);
        currencyCode = planDetail.getCurrencyCode();
        presenter.fetchPlanQuestions(consumerProduct, consumerProduct.getDateOfPurchase(), planDetail.getPlanID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1238 is handled; requestPayment uses that code when
        // it starts payment. Other results are ignored, and PaymentUtilsKt then picks success or
        // failure from the returned data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1238:
                    PaymentUtilsKt.onPaymentStatusCheck(data, () -> handlePaymentSuccess(data)
                            , () -> showPaymentFailure(data));
                    break;
            }
        }
    }

    private void showPaymentFailure(Intent data) {
        showToastMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    /**
     * Every wrapper carries this planDetail's ID, so every answer group passes the match and is
     * attached to the plan before PlanHelper navigates using the result's hashmap_extra map.
     */
    private void handlePaymentSuccess(Intent data) {
        List<ParcelableWrapperForQAList> answers = (List) Flowable.fromIterable(questionFormHelper.getAnswerGroups(questionFormHelper.getDependencies()))
                .map(this::wrapAnswersForPlan)
                .toList()
                .blockingGet();
        Flowable.fromIterable(GeneralUtilsKt.singleElementAsArrayList(planDetail))
                .forEach(planDetail -> attachAnswersToPlan(answers, planDetail));

        PlanHelper.navigateAfterPurchase(GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra",
                HashMap.class), this);
    }

    /**
     * Used as the action of the error dialog, so a failed question load returns the user to the
     * home tab.
     */
    private void goToHome() {
        startActivity(HomeActivity.createIntentForFragment(activityContext, R.id.navHome));
        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    private static boolean matchesPlan(PlanDetail p1, ParcelableWrapperForQAList q1) {
        return q1.getPlanID() == p1.getPlanID();
    }

    private static void attachAnswersToPlan(List<ParcelableWrapperForQAList> answers, PlanDetail planDetail) {
        planDetail.setCustomPlanAnswers((List) Flowable.fromIterable(answers)
                .filter(answer -> matchesPlan(planDetail, answer))
                .map(ParcelableWrapperForQAList::getQuestionAnswer)
                .toList()
                .blockingGet());
    }

    /**
     * Same as wrapAnswersForPlan: both tag a raw answer list with the current plan's ID.
     */
    private ParcelableWrapperForQAList wrapAnswersForPayment(List answers) {
        ParcelableWrapperForQAList q = new ParcelableWrapperForQAList(answers,
                this.planDetail.getPlanID());
        return q;
    }

    private ParcelableWrapperForQAList wrapAnswersForPlan(List answers) {
        ParcelableWrapperForQAList q = new ParcelableWrapperForQAList(answers,
                planDetail.getPlanID());
        return q;
    }


    /**
     * Returning null means onUpdateClicked's click tracking gets no screen name.
     */
    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Goes back one step while above step 1, and leaves the screen at step 1. showStep calls
        // this again when the earlier step renders empty, so moving back skips empty steps and can
        // close the screen.
        if (currentStep > 1) {
            currentStep = currentStep - 1;
            showStep(currentStep, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Refreshes the amount and answers after a change inside the current step; the step is
     * re-rendered only when hasDependency reports a change.
     */
    @Override
    public void onPositionChanged(int position) {
        // Relies on onQuestionsGrouped having filled stepPresenters before any answer changes.
        QuestionDependencies currentStepPresenter = stepPresenters.get(currentStep);
        // The displayed amount is refreshed from this step's weight on every change, even when the
        // step is not re-rendered.
        updateAmount(currentStepPresenter.getWeight(currentStep));
        boolean positionChanged = questionFormHelper.hasDependency(currentStepPresenter.getDependencies(), currentStep);
        questionFormHelper.getCount();
        if (positionChanged) {
            currentStepPresenter.renderQuestions(llDecorView, currentStep, currentStep > lastStep);
        }
        // Next is enabled only when this step's answer is valid and either its question is hidden
        // or the following step is enabled, so stepPresenters needs an entry for currentStep + 1.
        btnUpdate.setEnabled(currentStepPresenter.isAnswerValid(currentStep, currentStepPresenter.isQuestionRequired(currentStep))
                && (currentStepPresenter.isQuestionHidden(currentStep) || stepPresenters.get(currentStep + 1).isEnabled(currentStep + 1)));
    }

    @OnClick(R.id.btnUpdate)
    void onUpdateClicked(View view) {
        preferenceStore.trackClick(view, getScreenName(), flow);
        // On the review step the payment helper continues its flow. Before review the
        // questionnaire advances, and moving past lastStep is what creates that helper.
        if (currentStep > lastStep) {
            paymentHelper.continueFlow();
        } else goToNextStep();
    }

    private void updateAmount(double amount) {
        // Zero or negative amounts hide the label. Positive amounts are shown rounded to a whole
        // number, so 499.6 displays as 500 in the plan's currency.
        tvAmount.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        if (amount > 0){
            tvAmount.setText(CurrencyFormatKt.formatCurrency(activityContext,
                    planDetail.getCountryID(), currencyCode, Math.round(amount)));
        }
    }

    private void setupQuestions() {
        questionFormHelper = DravoLiaFactory.buildQuestionFields(this, this,
                questionsResponse.getQuestionsArrayList(), this);
        questionFormHelper.setDependencies(questionsResponse.getDependenciesArrayList());
        questionFormHelper.getCount();
        // setSelectedIndex receives a pixel width here, the screen width less the left and right
        // list margins, rather than a position.
        questionFormHelper.setSelectedIndex(ActivityUtilsKt.getScreenWidth()
                - getResources().getDimensionPixelSize(R.dimen.margin_right_rv)
                - getResources().getDimensionPixelSize(R.dimen.margin_left_rv));
    }

    /**
     * Shows the questions of the given step; a step without any question is skipped in the current direction.
     */
    private void showStep(int step, boolean isForward) {
        // Example with lastStep 3: steps 1 and 2 show Next, step 3 shows Proceed, and step 4 shows
        // the review title with Confirm and pay.
        tvToolbarTitle.setText(step <= lastStep ? R.string.customise_your_coverage
                : R.string.review_your_purchase);
        btnUpdate.setText(step < lastStep ? R.string.next : (step > lastStep ? R.string.confirm_and_pay : R.string.proceed));
        updateAmount(questionFormHelper.getWeight(step));
        // Dependencies are re-evaluated only on customisation steps. This uses currentStep rather
        // than step; every caller passes currentStep, so the two match.
        if (step <= lastStep)
            questionFormHelper.hasDependency(stepPresenters.get(currentStep).getDependencies(), currentStep);
        questionFormHelper.getCount();
        questionFormHelper.renderQuestions(llDecorView, step, step > lastStep);
        btnUpdate.setEnabled(questionFormHelper.isAnswerValid(step, questionFormHelper.isQuestionRequired(step)));
        // An empty container means the step had no questions to show. A forward skip can run into
        // the review step, and a backward skip that reaches step 1 closes the screen.
        if (llDecorView.getChildCount() <= 0) {
            if (isForward) goToNextStep();
            else onBackPressed();
        }
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void onQuestionsGrouped(HashMap<Integer, QuestionDependencies> map) {
        stepPresenters = map;
    }

    @Override
    public void requestPayment(HashMap<String, Object> extras) {
        // The presenter's updatePlanAnswers calls this with the upload map. Request code 1238 must
        // match the code checked in onActivityResult.
        paymentHelper.startPlanRequest(extras, 1238);
    }

    @Override
    public void onHighestPriority(int highestPriorityIndex) {
        lastStep = highestPriorityIndex;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectPlanCustomizationActivity(this);
    }

    @Override
    public void showError(String error) {
        // The OK action is goToHome, so a failure to load questions leaves this screen.
        showMessageDialog(error, true, getString(R.string.ok), this::goToHome, false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void onLocationSelected(State state, String zipCode) {
        // A missing state is sent as state code -1 together with the zip code.
        paymentHelper.onLocationSelected(state != null ? state.getStateCode() : -1, zipCode);
    }
}
