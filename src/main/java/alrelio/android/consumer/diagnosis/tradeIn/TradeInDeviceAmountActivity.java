/*
 * Shows the trade-in value for the device and an optional countdown until that value expires.
 * There are two entry paths. createIntent passes a detail response that is shown at once.
 * createIntentForRequest with the update flag set asks the presenter to re-run the diagnosis, and
 * the presenter answers through showTradeInAmount or showMessage. When the countdown ends, a
 * non-cancelable bottom sheet of type 1002 appears, and its positive click leads home. The later
 * button, the back key and that sheet all clear the task and open HomeActivity. The trade-now
 * button clears the task and opens the handover screen.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.DeviceInfo;
import app.config.TradeInDialogsKt;

import app.bottomsheet.DiagnosisBottomSheet;

import app.di3.ActivityInjector;

import app.tradein.TradeInPresenter;
import app.tradein.TradeInView;

import app.config.FeatureFlags;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInAmountObject;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

public class TradeInDeviceAmountActivity extends BaseActivity implements TradeInView, DiagnosisBottomSheet.ClickListener {
    @BindView(R.id.tvTradeInAmount)
    TextView tvTradeInAmount;
    @BindView(R.id.tvAmountDescription)
    TextView tvAmountDescription;
    @BindView(R.id.tvTradeInExpiryRemaining)
    TextView tvTradeInExpiryRemaining;
    @BindView(R.id.ll_expiry)
    LinearLayout llExpiry;
    @BindView(R.id.inspection_container)
    RelativeLayout inspectionContainer;
    @BindView(R.id.btnMayBeLater)
    Button btnMayBeLater;
    @BindView(R.id.btnTradeInNow)
    Button btnTradeInNow;
    @BindView(R.id.ll_amount)
    LinearLayout llAmountContainer;
    /**
     * Not assigned in this class. injectDependencies hands the activity to the injector, and
     * initView uses the presenter only when needsToUpdateRequest is true.
     */
    TradeInPresenter presenter;
    private TradeInRequest tradeInRequest;
    /**
     * Kept so that onDestroy can cancel it. Without the cancel, ticks and the expiry sheet could
     * still reach this activity's views after it is destroyed.
     */
    private CountDownTimer expiryTimer;
    /**
     * Holds the sheet currently shown. onClickRight clears it after any non-null click.
     */
    private Dialog bottomSheetDialog3;
    /**
     * False whenever the extra is missing, which includes every intent built by createIntent.
     */
    private boolean needsToUpdateRequest;
    private TradeInDetailResponse tradeInDetailResponse;

    /**
     * The entry path for a detail response that is already known. The update flag is absent, so
     * initView shows the amount straight from this response.
     */
    public static Intent createIntent(Context activity, TradeInDetailResponse tradeInDetailResponse) {
        Intent intent = new Intent(activity, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInDetailResponse", tradeInDetailResponse);
        return intent;
    }

    /**
     * The entry path for a request. When needsToUpdateTradeInAPI is true, the amount comes from
     * the presenter's update call rather than from the intent.
     */
    public static Intent createIntentForRequest(Context activity, TradeInRequest tradeInRequest, boolean needsToUpdateTradeInAPI) {
        Intent intent = new Intent(activity, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInRequest", tradeInRequest);
        intent.putExtra("needs_to_update_trade_in_request", needsToUpdateTradeInAPI);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each parcelable extra is null when the intent did not carry it. Only one of the two
            // factories fills each one.
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
            tradeInDetailResponse = intent.getParcelableExtra("TradeInDetailResponse");
            needsToUpdateRequest = intent.getBooleanExtra("needs_to_update_trade_in_request", false);
        }
    }

    private void startExpiryCountdown(long milliSeconds) {
        // The interval is 1000 ms, so the text refreshes once per second until the given duration
        // runs out.
        expiryTimer = new CountDownTimer(milliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Despite its name, totalSeconds still holds milliseconds. For 125500 ms, minutes
                // is 125500 / 60000 = 2 and seconds is 5500 / 1000 = 5, giving 2, the m string, a
                // space, 5 and the s string. For 45000 ms the minutes are 0, so only 45 and the s
                // string are shown.
                int totalSeconds = (int) millisUntilFinished;
                int minutes = (totalSeconds / 60000);
                int seconds = (totalSeconds % 60000) / 1000;
                String minStr = minutes == 0 ? seconds + getString(R.string.s) : minutes + getString(R.string.m) + " " + seconds + getString(R.string.s);
                tvTradeInExpiryRemaining.setText(String.format(" %s", minStr));
            }

            @Override
            public void onFinish() {
                // The remaining-time text is hidden, and the expired version of the sheet is
                // shown. Its type 1002 makes the OK click go home.
                tvTradeInExpiryRemaining.setVisibility(View.GONE);
                showExpiryDialog(true);
            }
        }.start();
        tvTradeInExpiryRemaining.setVisibility(View.VISIBLE);
    }

    private void goToHandover() {
        Intent intent = new Intent(activityContext, TradeInHandoverDeviceActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every earlier activity, so back from the
        // handover screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    private void showBottomSheet(BottomSheetInfo bottomSheetInfo) {
        // Passing this as the listener routes the sheet's buttons to onClickLeft and onClickRight.
        // The sheet is then made non-cancelable, so it can only be left through its button.
        bottomSheetDialog3 = AppHelper.createBottomSheet(this, null, bottomSheetInfo, false, this);
        bottomSheetDialog3.show();
        bottomSheetDialog3.setCancelable(false);
    }

    private void showExpiryDialog(boolean isExpired) {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        // Both variants use type 1002, the value onClickRight checks before sending the user home.
        bottomSheetInfo.setType(1002);
        if (isExpired) {
            bottomSheetInfo.setTitle(getString(R.string.validity_expired));
            bottomSheetInfo.setDescription(getString(R.string.trade_in_value_expired_msg));
        } else {
            bottomSheetInfo.setTitle(getString(R.string.oops_exclamation));
            bottomSheetInfo.setDescription(getString(R.string.your_device_needs_to_be_diagnosed_again_to_calculate_the_trade_in_value));
        }
        bottomSheetInfo.setPositiveLabel(getString(R.string.ok));
        showBottomSheet(bottomSheetInfo);
    }

    @Override
    public void showTradeInAmount(TradeInAmountObject tradeInAmountObject, TradeInDetailResponse tradeInDetailResponse) {
        // Stored before showAmount runs, because showAmount reads the response from this field
        // rather than from a parameter.
        this.tradeInDetailResponse = tradeInDetailResponse;
        showAmount(tradeInAmountObject);
    }

    public void goToHome() {
        Intent intent = new Intent(activityContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    public void showAmount(TradeInAmountObject tradeInAmountObject) {
        // The containers are shown and progress is hidden even when there is no detail response;
        // the amount and expiry are filled in only when a response with a request is held.
        llAmountContainer.setVisibility(View.VISIBLE);
        inspectionContainer.setVisibility(View.VISIBLE);
        hideProgress();
        if (tradeInDetailResponse != null && tradeInDetailResponse.getTradeInRequest() != null) {
            // A null amount object gives -1, which fails the >= 0 test, so the request's stored
            // amount is used instead. Any non-negative value from the presenter's object is used
            // as it stands.
            double tradeInAmount = tradeInAmountObject != null ? Optional.orElse(tradeInAmountObject.getMinAmount(), 0.0).get() : -1.0;
            double amount = tradeInAmount >= 0 ? tradeInAmount : tradeInDetailResponse.getTradeInRequest().getTradeInAmount();
            // When the response has no currency, an empty currency code is passed to the
            // formatter.
            tvTradeInAmount.setText(CurrencyFormatKt.formatCurrency(activityContext, AppConfigHelper.getCountryId(), (tradeInDetailResponse.getCurrency() != null ? tradeInDetailResponse.getCurrency().getCurrencyCode() : ""), amount));
            tvAmountDescription.setText(getString(R.string.trade_in_anount_description, DeviceInfo.getInstance(this).getDeviceName()));
            // The expiry is in seconds. For example, 300 becomes 300000 ms through the 1000L
            // factor, and that long multiply cannot overflow an int. The first tick then shows
            // about 5 minutes.
            final int expiryTime = Optional.orElse(tradeInDetailResponse.getTradeInRequest().getExpiryTime(), 0).get();
            // A zero or negative expiry hides the expiry row and starts no timer.
            if (expiryTime > 0) {
                llExpiry.setVisibility(View.VISIBLE);
                startExpiryCountdown(expiryTime * 1000L);
            } else {
                llExpiry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String message, boolean asToast) {
        // Hides the amount and inspection areas so that no amount stays on screen next to the
        // error.
        llAmountContainer.setVisibility(View.GONE);
        inspectionContainer.setVisibility(View.GONE);
        if (asToast) {
            showToastMessage(message, true);
        } else {
            TradeInDialogsKt.showErrorDialog(this, message);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradein_amout);
        baseToolbar.setVisibility(View.GONE);
        initView();
    }

    public void initView() {
        initToolbar(getString(R.string.trade_in_toolbar_title), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        readIntentExtras();
        // On tablets the two buttons wrap their content instead of using the layout's width. Their
        // layout params are changed in place.
        if (FeatureFlags.isTablet) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnMayBeLater.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams = (LinearLayout.LayoutParams) btnTradeInNow.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (needsToUpdateRequest) {
            presenter.updateDiagnosis(tradeInRequest, DeviceInfo.getInstance(this), appState.getConsumerId());
        } else {
            // Null means the amount object is absent, so the amount comes from the detail response
            // read from the intent.
            showAmount(null);
        }
    }

    @OnClick(R.id.btnMayBeLater)
    public void onMayBeLater() {
        goToHome();
    }

    @OnClick(R.id.btnTradeInNow)
    public void OnTradeInNow() {
        goToHandover();
    }

    /**
     * Nothing happens here; the sheets built in this class set only a positive label.
     */
    @Override
    public void onClickLeft(Object o) {
    }

    /**
     * The payload is the sheet type, and it must be an Integer or the cast throws. A null payload
     * returns early and leaves the sheet reference as it is.
     */
    @Override
    public void onClickRight(Object o) {
        if (o == null) {
            return;
        }
        if ((Integer) o == 1002) {
            goToHome();
        }
        bottomSheetDialog3 = null;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    /**
     * Back always goes home with the task cleared, never to the previous screen.
     */
    @Override
    public void onBackPressed() {
        goToHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
    }

    @Override
    public void showToastMessage(String message, boolean error) {
        alrelioToast(message, Toast.LENGTH_SHORT, error);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectTradeInDeviceAmountActivity(this);
    }

    /**
     * The activity itself serves as the view handed to the base class for network work.
     */
    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }
}
