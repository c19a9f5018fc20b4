/*
 * Presents the payment gateway choice for a purchase and sends its outcome back to the caller. The
 * incoming "hashmap_extra" map (paymentData) is shared state across the class. It is read in
 * onCreate, passed to the Stripe screen or Razorpay checkout, replaced by the map the Stripe
 * screen returns, and extended with error codes or the payment ID. With several gateways a list is
 * shown and a tap picks one; with exactly one, that gateway opens at once. Success goes through
 * finishSuccessfully and failure through completePayment, and both end in finishWithResult, which
 * returns the status and the map.
 */
package alrelio.android.consumer.payment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.injection2.PaymentStatusPresenter;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.razorpay.PaymentResultListener;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import app.config.AppHelper;
import app.config.PlanHelper;

import app.payment.checkout.PaymentCheckout;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.holder.VH_RefactorPaymentGateway;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import app.di3.ActivityInjector;

public class CommonPaymentActivity extends BaseActivity implements BaseView, PaymentResultListener {
    /**
     * Payment parameters and results, keyed by strings such as "PaymentGatewayList",
     * "ConsumerProduct" and "PlanArray"; the same map is sent back to the caller as the result.
     */
    HashMap<String, Object> paymentData;
    /**
     * Taken from the "deepLinkdetails" entry of paymentData and passed to purchase tracking only
     * on the success path.
     */
    HashMap<String, String> deepLinkDetails;
    /**
     * Gateway names such as "stripe" or "razorpay"; the list size decides between showing the list
     * and opening one gateway directly.
     */
    ArrayList<String> gatewayTypes;
    @Inject
    PaymentStatusPresenter presenter;

    @BindView(R.id.rvPaymentGatewayTypes)
    RecyclerView rvPaymentGatewayTypes;

    /**
     * Created in the field initializer, so registration happens while the activity is constructed,
     * before onCreate; the callback is attached later by setActivityResultListener.
     */
    private final alrelio.base.sdk.common.CommonActivityResult<Intent, ActivityResult> activityResultLauncher
            = CommonActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refactor_common_gateway);
        // Intent data must be read before initView, because initView takes the gateway list from
        // paymentData.
        readIntentData();
        initView();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectCommonPaymentActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // The activity itself is the view that receives network progress calls.
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Always reports Activity.RESULT_OK; the real outcome travels in the "payment_status" extra,
     * for example 1007 from finishSuccessfully or 1001 for bad input, along with the failure
     * reason. Exceptions are logged rather than thrown, so if building the result fails before
     * finish(), the activity stays open.
     */
    private void finishWithResult(int result, HashMap<String, Object> paymentData, String failure_reason) {
        try {
            Intent returnIntent = new Intent();
            returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            returnIntent.putExtra("payment_status", result);
            // The map is attached only when present, but the failure reason is always attached and
            // may be null or empty.
            if (paymentData != null) {
                returnIntent.putExtra("hashmap_extra", paymentData);
            }
            returnIntent.putExtra("payment_failure_reason", failure_reason);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
            Logger.logError(Optional.orElse(e.getLocalizedMessage(), "").get());
        }
    }

    private void readIntentData() {
        if (getIntent() != null) {
            paymentData = GeneralUtilsKt.getSerializableCompact(getIntent(), "hashmap_extra", HashMap.class);
            deepLinkDetails = (HashMap<String, String>) paymentData.get("deepLinkdetails");
        } else {
            finishWithResult(1001, paymentData, getString(R.string.reason_invalid_parameter));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True only when paymentData holds "dont_update_payment_status" set to true; a missing map or
     * a missing key gives false.
     */
    private boolean shouldSkipStatusUpdate() {
        return paymentData != null && paymentData.containsKey("dont_update_payment_status") ?
                (boolean) paymentData.get("dont_update_payment_status") : false;
    }

    private void finishWithFailure(Intent result) {

        // A missing status extra defaults to 1002, and the reason may be null.
        String reason = result.getStringExtra("payment_failure_reason");
        int status = result.getIntExtra("payment_status", 1002);

        completePayment(false, reason, status);
    }

    /**
     * Results other than RESULT_OK, or results without data, are ignored and leave this screen
     * open.
     */
    private void onPaymentActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // The returned map replaces paymentData, so later tracking and the caller's result
                // use what the Stripe screen sent back.
                paymentData = GeneralUtilsKt.getSerializableCompact(intent, "hashmap_extra", HashMap.class);

                // PaymentUtilsKt.onPaymentStatusCheck decides from the intent which of the two
                // callbacks runs.
                PaymentUtilsKt.onPaymentStatusCheck(intent, this::finishSuccessfully, () ->
                        finishWithFailure(intent));
            }
        }
    }

    private void openStripe() {
        Intent intentStripe = new Intent(this, StripeActivity.class);
        intentStripe.putExtra("hashmap_extra", paymentData);
        activityResultLauncher.launch(intentStripe);
    }

    /**
     * Reports status 1002 with the retry message through completePayment, which tracks the failed
     * purchase and finishes; it then logs the code and shows a toast.
     */
    public void handlePaymentFailure(HashMap<String, Object> paymentData) {
        int code = (int) paymentData.get("code");
        String response = (String) paymentData.get("response");
        try {
            completePayment(true, getString(R.string.payment_failed_try_again), 1002);
            Logger.logMessage("Payment failed : " + code);
            showToastMessage(getString(R.string.payment_failed_try_again), false);
            finish();
        } catch (Exception e) {
            Logger.logException("com.merchant", e.getMessage(), e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        // The code and response are stored in paymentData so that handlePaymentFailure or the
        // presenter's status poll can read them.
        paymentData.put("code", code);
        paymentData.put("response", response);

        // Code 0 fails right away; other error codes are rechecked through the presenter
        if (code == 0) {
            handlePaymentFailure(paymentData);
        } else {
            // The loading dialog stays up until hideProgress dismisses it.
            showProgress();
            presenter.pollRazorPayStatus(paymentData);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        handlePaymentSuccess(razorpayPaymentId);
    }

    public void handlePaymentSuccess(String razorpayPaymentId) {
        showToastMessage(getString(R.string.payment_successful), false);
        // paymentData can be null here, so a fresh map is created to carry the "PaymentID" entry.
        if (paymentData == null) paymentData = new HashMap<>();
        paymentData.put("PaymentID", razorpayPaymentId);

        // When status updates are turned off, the purchase completes locally without asking the
        // presenter.
        if (shouldSkipStatusUpdate()) {
            finishSuccessfully();
            return;
        }
        // The presenter is asked for the status using the payment ID, and the purchase date is
        // then copied from paymentData into AppPrefs.
        presenter.requestPaymentStatus(paymentData, razorpayPaymentId);
        AppPrefs.putValue("DateOfPurchase", PaymentUtilsKt.getExtra(paymentData, "DateOfPurchase"));
    }

    public void setupGatewayList() {
        // Each row is one gateway name, and a tap goes through onGatewaySelected to selectGateway,
        // the same as the single-gateway path.
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext, String.class, VH_RefactorPaymentGateway.layout, VH_RefactorPaymentGateway::new)
                .withItems(gatewayTypes)
                .setClickable(true)
                .setOnItemClickListener((position, model) -> onGatewaySelected(position, model))
                .build();

        rvPaymentGatewayTypes.setVisibility(View.VISIBLE);
        rvPaymentGatewayTypes.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        rvPaymentGatewayTypes.setAdapter(adapter);
        rvPaymentGatewayTypes.setHasFixedSize(false);
        rvPaymentGatewayTypes.setItemViewCacheSize(20);
        rvPaymentGatewayTypes.setDrawingCacheEnabled(true);

    }

    public void initView() {
        showMessage(getString(R.string.payment_details),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back_cross);

        // Example: ["stripe", "razorpay"] shows both rows, ["stripe"] opens the Stripe screen
        // straight away, and a null or empty list finishes with status 1001 and the gateway
        // reason.
        gatewayTypes = (ArrayList<String>) PaymentUtilsKt.getExtra(paymentData, "PaymentGatewayList");
        if (gatewayTypes != null && gatewayTypes.size() > 0) {
            if (gatewayTypes.size() > 1) setupGatewayList();
            else selectGateway(gatewayTypes.get(0));
        } else {
            finishWithResult(1001, paymentData, getString(R.string.reason_gateway));
        }

        // The callback only has to be attached before a launched gateway screen reports back, so
        // attaching it here, still inside onCreate, is early enough even after a gateway was
        // opened.
        setActivityResultListener();
    }

    public void selectGateway(String gatewayType) {
        // Names other than "stripe" and "razorpay" fall through and open nothing.
        switch (gatewayType) {
            case "stripe":
                openStripe();
                break;
            case "razorpay":
                openRazorpay();
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    /**
     * Records the purchase as not successful with no deep-link details, then finishes with the
     * given status and reason.
     */
    public void completePayment(boolean isSuccess, String failureReason, int status) {
        ConsumerProduct transactionProduct = (ConsumerProduct) PaymentUtilsKt.getExtra(paymentData, "ConsumerProduct");
        ArrayList transactionPlans = (ArrayList) PaymentUtilsKt.getExtra(paymentData, "PlanArray");
        presenter.trackPlanPurchase(transactionProduct, transactionPlans, failureReason, false, null);
        finishWithResult(status, paymentData, failureReason);
    }

    @Override
    public void showToastMessage(String message, boolean is_error) {
        alrelioToast(message, Toast.LENGTH_SHORT, is_error);
    }

    /**
     * Tracks a successful purchase with the deep-link details, then finishes with status 1007 and
     * an empty reason.
     */
    public void finishSuccessfully() {
        ConsumerProduct purchasedProduct = (ConsumerProduct) PaymentUtilsKt.getExtra(paymentData, "ConsumerProduct");
        ArrayList purchasedPlans = (ArrayList) PaymentUtilsKt.getExtra(paymentData, "PlanArray");
        presenter.trackPlanPurchase(purchasedProduct, purchasedPlans, "", true, deepLinkDetails);
        // The product ID comes from the ConsumerProduct object when present, otherwise from the
        // "ConsumerProductID" entry.
        int productID = purchasedProduct != null ? purchasedProduct.getConsumerProductID()
                : (int) PaymentUtilsKt.getExtra(paymentData, "ConsumerProductID");

        // The stored purchase date and cost are updated only when the bought product is the
        // current one.
        if (AppHelper.isCurrentProduct(productID)) {
            PlanHelper.setPurchaseDate((String) PaymentUtilsKt.getExtra(paymentData, "DateOfPurchase"));
            PlanHelper.setProductPurchaseCost((String) PaymentUtilsKt.getExtra(paymentData, "ProductPurchaseCost"));
        }
        finishWithResult(1007, paymentData, "");
    }

    private void setActivityResultListener() {
        activityResultLauncher.setOnActivityResult(this::onPaymentActivityResult);
    }

    private void onGatewaySelected(int position, Object gatewayType) {
        selectGateway((String) gatewayType);
    }

    /**
     * This activity implements PaymentResultListener, through which the Razorpay checkout reports
     * onPaymentSuccess or onPaymentError.
     */
    private void openRazorpay() {
        new PaymentCheckout(this, paymentData).startPayment();
    }
}
