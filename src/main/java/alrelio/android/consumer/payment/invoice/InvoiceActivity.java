/*
 * Shows the payment breakdown for either a service request or a sold plan, and drives the pay,
 * email and approve/reject actions from it. Launch extras are read once in onCreate. initView then
 * either renders the plan's own invoice amount or asks the presenter to load the request invoice,
 * which comes back through showInvoice and onInvoiceLoadFinished. For request invoices, a
 * payment-status check follows each load and each resume, and showPaymentStatus picks which
 * buttons are visible. Paying goes through makePayment, onPayableAmountReceived and startPayment,
 * which either opens a payment link screen or hands a transaction map to the payment initializer;
 * a confirmed payment opens the track-request screen and closes this one.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di3.ActivityInjector;

import app.config.AppHelper;
import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;

import app.injection2.CommonPaymentInitializer;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.analytics.PaymentCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.WordUtils;

import invoice.presenter.InvoicePresenter;
import invoice.presenter.InvoiceView;

import mvp.BaseView;

import com.google.gson.Gson;

/**
 * Acts as both the presenter's view and the payment callback, so results from the presenter and
 * the payment flow land in the overrides below.
 */
public class
InvoiceActivity extends BaseActivity implements InvoiceView, PaymentCallback {
    @BindView(R.id.rlInvoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rvInvoiceBreakdown)
    RecyclerView rcvInvoice;
    @BindView(R.id.tvYouPay)
    TextView tvYouPay;
    @BindView(R.id.tvYouPayAmount)
    TextView tvYouPayAmount;
    @BindView(R.id.tvDisclaimer1)
    TextView tvDisclaimer1;
    @BindView(R.id.tvDisclaimer2)
    TextView tvDisclaimer2;
    @BindView(R.id.llPayEmail)
    LinearLayout llPayEmail;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btnEmail)
    Button btnEmail;
    @BindView(R.id.btnApprove)
    Button btnApprove;
    @BindView(R.id.btnReject)
    Button btnReject;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.llApproveReject)
    LinearLayout llApproveReject;
    @BindView(R.id.llAmountTag)
    LinearLayout llAmountTag;

    /**
     * Set through injectDependencies; it is null-checked in onDestroy and onResume before use.
     */
    @Inject
    InvoicePresenter presenter;

    /**
     * Rebuilt on every setupRecycler call and always backed by invoiceItems.
     */
    private RecyclerAdapter<InvoiceItem> invoiceAdapter;
    private Dialog emailDialog;
    /**
     * Copied from the invoice in showInvoice, together with countryId, and handed to each row view
     * holder for amount formatting.
     */
    private String currencyCode;
    private ConsumerProduct consumerProduct;
    /**
     * Zero means no request: loading, status checks and request emails are all skipped when it is
     * zero.
     */
    private int consumerServiceRequestId = 0;
    /**
     * Last invoice shown; showPaymentStatus reads its consumer amount and startPayment puts it in
     * the transaction map.
     */
    private Invoice invoice;
    /**
     * Created in makePayment; startPayment's non-link branch calls loadConsumerProfile on it.
     */
    private CommonPaymentInitializer paymentInitializer;
    private String liabilityDisclaimer;
    private String repairCostDisclaimer;
    /**
     * When true, an unpaid or zero-amount invoice offers approve/reject instead of pay.
     */
    private boolean showEstimation = false;
    private int serviceTypeId = 0;
    private boolean isPlanInvoice = false;
    /**
     * Last status handed to showPaymentStatus; makePayment fills in the request id, consumer id
     * and update action on this same object, and btnPay is made visible only after it is set.
     */
    private ConsumerPayableAmount payableAmount;
    /**
     * Final list shared with the adapter; showInvoice clears and refills it rather than replacing
     * it.
     */
    private final List<InvoiceItem> invoiceItems = new ArrayList<>();
    private int countryId = 0;
    /**
     * Yes button of the current email dialog; disabled after each accepted address and re-enabled
     * in showEmailStatus.
     */
    private Button emailSendButton;

    private PlanDetail planDetail;
    /**
     * Picks the toolbar icon in initView and the exit animation in finishActivity.
     */
    private boolean isPushed = false;
    /**
     * Set true once a plan invoice loads or the status shows a zero amount or a completed payment.
     */
    private boolean isPaymentComplete = false;
    /**
     * Registered in the field initializer, so it exists before onCreate runs; each launch in
     * startPayment routes its result to handlePaymentResult.
     */
    private final CommonActivityResult<Intent, ActivityResult> paymentResultLauncher = CommonActivityResult
            .registerActivityForResult(this);

    /**
     * Builds the intent for a service-request invoice; the plan and estimation keys are left out,
     * so readExtras reads both flags as false.
     */
    public static Intent createIntentForRequest(Context context, ConsumerProduct consumerProduct,
                                                int consumerServiceRequestId, int serviceTypeId, boolean is_pushed
    ) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushed", is_pushed);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putInt("ConsumerServiceRequestID", consumerServiceRequestId);
        bundle.putInt("ServiceTypeID", serviceTypeId);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * creates intent for estimation activity
     * @param context ; current context
     * @param consumerProduct: consumer product
     * @param consumerServiceRequestId: id
     * @param serviceTypeId: id
     * @param showEstimation: whether to show the estimation
     * @return intent obj
     */

    public static Intent createEstimationIntent(Context context, ConsumerProduct consumerProduct,
                                                int consumerServiceRequestId, int serviceTypeId, boolean showEstimation, boolean is_pushed
                                               ) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putInt("ConsumerServiceRequestID", consumerServiceRequestId);
        bundle.putInt("ServiceTypeID", serviceTypeId);
        bundle.putBoolean("isPushed", is_pushed);
        // With ShowEstimation true, showPaymentStatus shows approve/reject instead of pay for an
        // unpaid invoice.
        bundle.putBoolean("ShowEstimation", showEstimation);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * method to create the plan invoice page
     * @param context : context
     * @param planDetail : plan details
     * @param isPlanInvoice : should show plan invoice
     * @return intent obj
     */
    public static Intent createPlanInvoiceIntent(Context context, PlanDetail planDetail,
                                                 boolean isPlanInvoice, boolean is_pushed
    ) {
        // No request id or service type is put, so readExtras leaves both at zero; with
        // isPlanInvoice true, initView shows planDetail's invoice amount without any network load.
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PlanDetails", planDetail);
        bundle.putBoolean("IsPlanInvoice", isPlanInvoice);
        bundle.putBoolean("isPushed", is_pushed);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * method to read the extras passed to the invoice activity
     */
    private void readExtras() {
        // Without extras every field keeps its declared default, so initView only logs that the
        // request id is not available.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPlanInvoice = bundle.getBoolean("IsPlanInvoice", false);
            planDetail = bundle.getParcelable("PlanDetails");
            Logger.debug("Plan details : " + new Gson().toJson(planDetail));
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            // A missing key reads as 0, which the rest of the screen treats as no request.
            consumerServiceRequestId = bundle.getInt("ConsumerServiceRequestID"); //get the extra
            serviceTypeId = bundle.getInt("ServiceTypeID", 0);
            showEstimation = bundle.getBoolean("ShowEstimation", false);
            isPushed = bundle.getBoolean("isPushed", false);
            Logger.debug("ConsumerServiceID : " + consumerServiceRequestId);
        }
    }

    private void setupRecycler() {
        // Replaces the layout manager and adapter on each call; rows are built through
        // createItemViewHolder, which reads countryId and currencyCode as they are at that moment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvInvoice.setLayoutManager(linearLayoutManager);
        invoiceAdapter = new RecyclerAdapterBuilder<InvoiceItem>(activityContext, InvoiceItem.class,
                VH_InvoiceItem.layoutId, this::createItemViewHolder).setItems(invoiceItems).build();
        rcvInvoice.setAdapter(invoiceAdapter);
    }

    @OnClick(R.id.btnApprove)
    public void approveEstimation(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        // Approve passes 1 and reject passes 0 as the estimation decision for the same request.
        presenter.updateEstimation(consumerServiceRequestId, 1);
    }

    @OnClick(R.id.btnReject)
    public void rejectEstimation(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        presenter.updateEstimation(consumerServiceRequestId, 0);
    }

    private void makePayment() {

        // Reuses the payable amount from the last status check, so this path relies on
        // showPaymentStatus having run, which is also what makes the pay button visible.
        payableAmount.setConsumerServiceRequestID(consumerServiceRequestId);
        payableAmount.setConsumerId(userPreferences.getConsumerId());
        payableAmount.setAction("update");

        //save a reference to the paymentinitializer
        paymentInitializer = new CommonPaymentInitializer(this, 1236, this);
        // The payable-amount request is built by the presenter from the updated object.
        paymentInitializer.requestPayableAmount(presenter.getPaymentStatusRequest(payableAmount));
    }
    private void handlePaymentResult(ActivityResult activityResult) {
        // Only RESULT_OK results are checked; a cancelled link screen changes nothing. The status
        // check in the data then picks the success or failure path.
        if (activityResult.getResultCode() == RESULT_OK) {

            final Intent data = activityResult.getData();

            PaymentUtilsKt.onPaymentStatusCheck(data,
                    () -> onPaymentSuccess(data),
                    () -> onPaymentFailure(data)
            );
        }
    }

    /**
     * show the email dialog
     */
    private void showEmailDialog() {
        // The yes button submits the typed address, the no button dismisses, and any dismissal
        // hides the keyboard through the dismiss listener.
        emailDialog = AppHelper.createDialog(activityContext, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true, true,
                FeatureFlags.dialogOption);

        TextView tvTitle = emailDialog.findViewById(R.id.tvTitle);
        final EditText editText = emailDialog.findViewById(R.id.etInput);
        Button btnNo = emailDialog.findViewById(R.id.btnNo);
        // Kept in a field so showEmailStatus can re-enable it once the email request answers.
        emailSendButton = emailDialog.findViewById(R.id.btnYes);
        tvTitle.setText(R.string.email_invoice);

        String email = userPreferences.getString("ConsumerEmail");
        // The saved consumer email is offered only when it is non-empty; otherwise the field
        // starts blank.
        if (!TextUtils.isEmpty(email)) {
            editText.setText(email);
        }

        editText.requestFocus();
        editText.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen._5dp));
        //onclick listener on the yes button
        emailSendButton.setOnClickListener(view -> onEmailSubmit(editText, view));

        //onclick listener on the no button
        btnNo.setOnClickListener(view -> dismissEmailDialog(view));

        //dismiss listener
        emailDialog.setOnDismissListener(dialogInterface -> onEmailDialogDismissed(dialogInterface));
        emailDialog.show();
        // Focus is requested again after show so the input holds it once the dialog is on screen.
        editText.requestFocus();
    }

    private void onEmailDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();

    }

    private void dismissEmailDialog(View view) {
        emailDialog.dismiss();
    }

    private void onEmailSubmit(EditText editText, View v) {
        // Empty and malformed addresses give the same not-valid toast and leave the dialog open
        // with its button still clickable.
        String email = editText.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            showToastMessage(getString(R.string.email_notValid), true);
            return;
        }
        if (!WordUtils.isEmailValid(email)) {
            showToastMessage(getString(R.string.email_notValid), true);
            return;
        }
        hideKeyboard();
        // Plan invoices are emailed by a one-element list holding the sold plan id; request
        // invoices need a nonzero request id, otherwise no email request is made.
        if (isPlanInvoice && planDetail != null) {
            ArrayList<Integer> soldPlanIds = new ArrayList<>();
            soldPlanIds.add(planDetail.getSoldPlanID());
            presenter.emailPlanInvoice(email, soldPlanIds, true);
        } else {
            if (consumerServiceRequestId != 0)
                presenter.emailInvoice(email, consumerServiceRequestId);
        }
        // From here only showEmailStatus makes the button clickable again.
        emailSendButton.setClickable(false);
    }

    private void onPaymentSuccess(Intent data) {
        // The payment result carries a serializable map under hashmap_extra;
        // onActivityPaymentSuccess reads it the same way for the initializer path.
        final HashMap<String, Object> extra = GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra",
                HashMap.class);
        openTrackRequest(extra);
    }

    private void onPaymentFailure(Intent data) {
        showToastMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    private void onActivityPaymentSuccess(Intent data) {
        final HashMap<String, Object> extra = GeneralUtilsKt.getSerializableCompact(data, "hashmap_extra",
                HashMap.class);
        openTrackRequest(extra);
    }

    private void onActivityPaymentFailure(Intent data) {
        showToastMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    private void openTrackRequest(HashMap<String, Object> extra) {
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        // The request id and product come from the payment result map, not from this activity's
        // own fields.
        int consumerServiceRequestID = (int) PaymentUtilsKt.getExtra(extra, "ConsumerServiceRequestID");
        ConsumerProduct product = (ConsumerProduct) PaymentUtilsKt.getExtra(extra, "ConsumerProduct");
        consumerServiceRequest.setConsumerServiceRequestID(consumerServiceRequestID);
        presenter.trackPaymentSuccess(consumerServiceRequest, product);
        // NEW_TASK with CLEAR_TOP closes activities above an existing tracking screen in the task;
        // finish then removes this invoice screen as well.
        startActivity(TrackRequestActivity.newIntent(activityContext, product, consumerServiceRequest,
                InvoiceActivity.class.getSimpleName(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_CLEAR_TOP, "Track a Request"));
        finish();
    }


    @Override
    public void showEmailStatus(boolean isSuccess, String message) {
        // A failure keeps the dialog open with the send button re-enabled for another try; only
        // success hides the keyboard and dismisses it.
        showToastMessage(message, !isSuccess);
        if (emailDialog!=null) {
            emailSendButton.setClickable(true);
            if (isSuccess) {
                hideKeyboard();
                emailDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.btnPay)
    public void showDisclaimerBottomSheet(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        // service types 11 and 12 show the liability disclaimer before paying
        if (serviceTypeId == 11 || serviceTypeId == 12) {
            // Here makePayment runs only from the dialog's go-ahead action, so dismissing the
            // dialog starts no payment.
            showMessageDialog(liabilityDisclaimer, true, getString(R.string.go_ahead), this::makePayment, true);
        } else {
            makePayment();
        }
    }

    @OnClick(R.id.btnEmail)
    public void onSendEmailClicked(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        runNetworkDependentTask(this::showEmailDialog, null);
    }

    @Override
    public void finishActivity() {
        // Always reports RESULT_OK, including after a back press.
        setResult(RESULT_OK);
        finish();
        // A pushed screen leaves to the right; any other slides down, matching the back or close
        // icon chosen in initView.
        if (!isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    public void showProgress() {
        // Blocks pay, approve and reject while a request runs; hideProgress restores them and also
        // dismisses the loading dialog that showProcessing opens.
        btnPay.setClickable(false);
        btnApprove.setClickable(false);
        btnReject.setClickable(false);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        btnPay.setClickable(true);
        btnApprove.setClickable(true);
        btnReject.setClickable(true);
        llLoading.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    public void initView() {
        // Either brand flag selects the branded liability text with the brand name filled in.
        liabilityDisclaimer = FeatureFlags.brandLiabilityEnabled || FeatureFlags.brandEnabled ?
                String.format(getString(R.string.insurer_liability_disclaimer_brand),
                        AppConfigHelper.getBrandName()) :
                getString(R.string.insurer_liability_disclaimer);

        // With branding on, the brand name plus a slash is inserted, so brand B gives "B/";
        // otherwise an empty string goes into the text.
        repairCostDisclaimer = String.format(getString(R.string.repair_cost_disclaimer),
                (FeatureFlags.brandEnabled ? AppConfigHelper.getBrandName() + "/" : ""));
        // Pushed screens get a back arrow and others a close cross.
        showMessage(getString(R.string.payment_details), R.color.toolbar_text, R.color.toolbar,
                isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Set up before any invoice arrives so showInvoice has a list and adapter to refill.
        setupRecycler();
        // Plan invoices render at once from planDetail and show the email button; request invoices
        // wait for the presenter's load.
        if (isPlanInvoice) {
            if (planDetail != null && planDetail.getInvoiceAmount() != null) {
                Logger.info("plan is not null");
                showInvoice(planDetail.getInvoiceAmount());
                llPayEmail.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.VISIBLE);
            } else
                Logger.debug("Plan invoice not available");
        } else {
            Logger.debug("Showing invoice for consumerServiceRequest payment");
            // A zero id loads nothing and leaves the breakdown empty.
            if (consumerServiceRequestId != 0) {
                // service type 15 is a BER refund
                if (serviceTypeId == 15) {
                    // Type 15 uses the refund load, and showInvoice later builds refund rows for
                    // it.
                    presenter.loadInvoiceForBER(consumerServiceRequestId);
                } else {
                    presenter.loadInvoice(consumerServiceRequestId);
                }

            } else {
                Logger.debug("ConsumerServiceRequestId not available");
            }
        }
    }

    @Override
    public void onInvoiceLoadFinished() {
        // Plan invoices need no status check and count as complete once shown.
        if (isPlanInvoice) {
            isPaymentComplete = true;
        } else {
            // For request invoices each call starts the presenter's payment-status check carrying
            // only the request id; onResume also calls this, so returning to the screen refreshes
            // the buttons.
            if (consumerServiceRequestId != 0) {
                ConsumerPayableAmount consumerPayableAmount = new ConsumerPayableAmount();
                consumerPayableAmount.setConsumerServiceRequestID(consumerServiceRequestId);
                presenter.checkPaymentStatus(consumerPayableAmount);
            } else {
                Logger.debug("ConsumerServiceRequestId not available");
            }

        }
    }

    @Override
    public void onPayableAmountReceived(ConsumerPayableAmount payableAmount, HashMap<String, Object> trxHash) {
        // Received once the payable-amount request from makePayment is answered.
        startPayment(payableAmount, trxHash);
    }

    public void startPayment(ConsumerPayableAmount payableAmount, HashMap<String, Object> trxHash) {
        // A non-empty payment URL opens the link screen and waits for its result in
        // handlePaymentResult; otherwise the map is filled and passed to the initializer created
        // in makePayment.
        if (!TextUtils.isEmpty(payableAmount.getPaymentUrl())) {
            Intent intent = PaymentLinkActivity.createIntent(this, payableAmount,
                    consumerProduct, consumerServiceRequestId);
            paymentResultLauncher.launch(intent, this::handlePaymentResult);
        } else {
            trackPaymentInitiated(payableAmount);
            trxHash.put("ConsumerID", userPreferences.getConsumerId());
            trxHash.put("ConsumerProduct", consumerProduct); //consumer product
            trxHash.put("invoice", invoice);
            trxHash.put("ConsumerServiceRequestID", consumerServiceRequestId);
            trxHash.put("ServiceTypeId", serviceTypeId);
            // consumerProduct is read directly here, so it needs to be set; a product named Phone
            // gives "Service Request - Phone".
            trxHash.put("PaymentDescription", "Service Request - "
                    + consumerProduct.getConsumerProductName());
            trxHash.put("should_call_add_payment_info", false);
            paymentInitializer.loadConsumerProfile(trxHash);
        }
    }

    private void trackPaymentInitiated(ConsumerPayableAmount payableAmount) {
        final Bundle args = new Bundle();
        // Product fields are logged only when a product exists and gateway, order and process ids
        // only when a payable amount exists; request and service-type ids are always sent, as 0
        // when absent.
        if (consumerProduct != null) {
            args.putString("brand", consumerProduct.getBrandName());
            args.putInt("consumer_product_id", consumerProduct.getConsumerProductID());
            args.putString("category", consumerProduct.getProductSubcategoryName());
            args.putString("product", consumerProduct.getConsumerProductName());
        }
        args.putInt(
                "service_type_id", serviceTypeId
        );
        args.putInt("consumer_service_request_id", consumerServiceRequestId);
        if (payableAmount != null) {
            args.putString("payment_gateway", payableAmount.getGateway());
            args.putString("order_id", payableAmount.getOrderID());
            args.putString("payment_process_id", payableAmount.getId());
        }
        Analytics.logEvent(args, "fulfilment_payment_initiated", null);

    }

    @Override
    public void onPaymentFailed(String message, HashMap<String, Object> trxHash) {
        // Only a toast is shown; the buttons stay as the last status left them.
        showToastMessage(message, true);

    }

    @Override
    public void showPaymentStatus(ConsumerPayableAmount payableAmount) {
        // A null status changes nothing. Otherwise the cases are tried in order: zero consumer
        // amount, then a status string of true, then unpaid.
        if (payableAmount != null) {
            this.payableAmount = payableAmount;

            // Checked before the status string, so a zero-amount invoice never shows pay even when
            // the status is not true; an invoice not yet loaded skips this case.
            if (invoice != null && invoice.getConsumerAmount() != null &&
                    invoice.getConsumerAmount().getValue() == 0
            ) {
                Logger.debug("ConsumerAmount value zero");
                isPaymentComplete = true;
                btnPay.setVisibility(View.GONE);
                llApproveReject.setVisibility(View.GONE);
                llPayEmail.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Estimations still need approval even when nothing is owed.
                if (showEstimation)
                    llApproveReject.setVisibility(View.VISIBLE);
            } else if (payableAmount.getStatus().equalsIgnoreCase("true")) {
                Logger.debug("Payment done");
                isPaymentComplete = true;
                btnPay.setVisibility(View.GONE);
                llApproveReject.setVisibility(View.GONE);
                llPayEmail.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.VISIBLE);
            } else {

                isPaymentComplete = false;
                //Show the payment menu.
                btnEmail.setVisibility(View.GONE);
                // Estimations hide the pay row entirely; other invoices show the repair-cost
                // disclaimer together with pay.
                if (showEstimation) {
                    llApproveReject.setVisibility(View.VISIBLE);
                    llPayEmail.setVisibility(View.GONE);
                } else {
                    Logger.debug("service type id : " + serviceTypeId);

                    tvDisclaimer2.setText(repairCostDisclaimer);
                    llApproveReject.setVisibility(View.GONE);
                    tvDisclaimer2.setVisibility(View.VISIBLE);
                    llPayEmail.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void showProcessing(String paymentMessage) {
        showLoadingDialog(paymentMessage, false);
    }

    @Override
    public void showInvoice(Invoice invoice) {
        // Stores the invoice, country and currency first, since the amount text and the rows
        // rebuilt below both format with them.
        this.invoice = invoice;
        countryId = invoice.getCountryID();
        currencyCode = invoice.getCurrencyCode();
        // Type 15 shows the refund amount and refund rows and hides the approve/reject and pay
        // rows.
        if (serviceTypeId == 15) {
            Logger.debug("BER Refund break down");
            //BER refund invoice
            if (invoice.getRefundAmount() != null) {
                tvYouPay.setText(invoice.getRefundAmount().getDisplayName());
                tvYouPayAmount.setText(CurrencyFormatKt.formatCurrency(activityContext, invoice.getCountryID(),
                        currencyCode, invoice.getRefundAmount().getValue()));
            } else {
                //empty refund amount
                llAmountTag.setVisibility(View.GONE);
            }
            invoiceItems.clear();
            invoiceItems.addAll(presenter.buildRefundItems(invoice));
            llApproveReject.setVisibility(View.GONE);
            llPayEmail.setVisibility(View.GONE);
            tvDisclaimer2.setVisibility(View.GONE);
        } else {
            Logger.debug("Payment invoice");
            if (invoice.getConsumerAmount() == null) {
                // A missing consumer amount hides the amount row; the breakdown rows are still
                // filled.
                llAmountTag.setVisibility(View.GONE);
            } else {
                tvYouPay.setText(invoice.getConsumerAmount().getDisplayName());
                tvYouPayAmount.setText(CurrencyFormatKt.formatCurrency(activityContext, invoice.getCountryID(),
                        currencyCode, invoice.getConsumerAmount().getValue()));
                //show custom message for free service
                if (invoice.getConsumerAmount().getValue() == 0) {
                    // The formatted zero is replaced by the free-service text and its label is
                    // cleared.
                    tvYouPayAmount.setText(R.string.free_service);
                    tvYouPay.setText("");
                }
            }
            invoiceItems.clear();
            invoiceItems.addAll(presenter.buildInvoiceItems(invoice));

        }

        rcvInvoice.invalidate();
        // Rebuilding the adapter makes new view holders take the just-set countryId and
        // currencyCode.
        setupRecycler();

    }

    private VH_InvoiceItem createItemViewHolder(View v) {
        // Each holder captures countryId and currencyCode when it is created, not later changes.
        return new VH_InvoiceItem(v, countryId, currencyCode);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishActivity, so it returns RESULT_OK with the matching exit
        // animation.
        finishActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and any other request code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code passed to the payment initializer
                case 1236:
                    // Same success and failure handling as handlePaymentResult uses for the link
                    // screen.
                    PaymentUtilsKt.onPaymentStatusCheck(data,
                            () -> onActivityPaymentSuccess(data),
                            () -> onActivityPaymentFailure(data)
                    );
                    break;
                case 1235:
                    // For 1235 this screen relaunches with its own intent and finishes, so it
                    // reloads from the same extras.
                    startActivity(getIntent());
                    finish();
                    break;
            }
        }

    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectInvoiceActivity(this);
    }


    @Override
    protected BaseView createNetworkComponent() {
        // This activity serves as its own view for network handling.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // The presenter is registered as connection listener before any loading starts.
        setConnectionListener(presenter);
        // readExtras must run before initView, which branches on the plan flag, request id and
        // service type.
        readExtras();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Null-checked before detaching so teardown still works without a presenter.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("onResume called");
        // Rechecks payment status on each resume for request invoices other than type 15; the
        // first resume follows onCreate's load, so a status can arrive before the invoice is
        // shown.
        if (presenter != null && !isPlanInvoice && serviceTypeId != 15) {
            onInvoiceLoadFinished();
        }
    }
}
