/*
 * A code can be typed into etActivationCode and submitted with the button, or scanned on the QR
 * capture screen, whose result fills the field and is submitted the same way. submitCode trims the
 * text, refuses an empty code, and passes the code and the injected DeviceInfo to the
 * ActivationSubmitter inside a network-dependent task. The answer comes back through showPlans,
 * since this activity is the ActivityView. An empty answer shows a toast; otherwise the default
 * product and the plans open PlanActivationActivity and this screen closes.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alrelio.kaspersky.welratia.R;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import app.config.DeviceInfo;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.product.ActivationSubmitter;
import app.product.ActivityView;
import butterknife.BindView;
import butterknife.OnClick;
import mvp.BaseView;

/**
 * Activates a plan from a code: the user types the activation code or scans it, the code is
 * checked against the plans the device can have, and the plans it unlocks open in plan
 * activation.
 */
public class ScanActivationCodeActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.etActivationCode)
    EditText etActivationCode;
    @BindView(R.id.btnActivate)
    Button btnActivate;

    @Inject
    RequestManager glideManager;
    @Inject
    DeviceInfo activationRequest;
    @Inject
    ActivationSubmitter activationSubmitter;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires; onCodeScanned receives the scanner's result.
     */
    private final ActivityResultLauncher<Intent> qrScanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCodeScanned);

    public static Intent createIntent(Context context, String flow) {
        Intent intent = new Intent(context, ScanActivationCodeActivity.class);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_activation_code);
        showMessage(getString(R.string.activate_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectScanActivationCodeActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // Returns this activity as the BaseView the base class works with.
        return this;
    }

    @OnClick(R.id.btnActivate)
    public void submitCode(View view) {
        // Because of the trim, a code of only spaces counts as empty and gets a toast before any
        // request is made.
        String code = etActivationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToastMessage(getString(R.string.enter_activation_code), true);
            return;
        }
        hideKeyboard();
        // The eligible plans do not come back as a return value; they arrive later in showPlans.
        runNetworkDependentTask(() -> activationSubmitter.fetchEligiblePlans(activationRequest, code), null);
    }

    @OnClick(R.id.ivScanCode)
    public void scanCode(View view) {
        // Only the QrCodeID extra of an OK result is read back, in onCodeScanned.
        qrScanLauncher.launch(CaptureQRcodeActivity.createPlanDetailIntent(this, null, 0,
                PlanHelper.getLayoutFlagValue(false), "Activate a Plan"));
    }

    private void onCodeScanned(ActivityResult result) {
        // A cancelled scan, a result with no data or an empty QrCodeID changes nothing. A good
        // code goes through submitCode exactly as a typed one would, including the trim and the
        // empty check.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String code = result.getData().getStringExtra("QrCodeID");
            if (!TextUtils.isEmpty(code)) {
                etActivationCode.setText(code);
                submitCode(btnActivate);
            }
        }
    }

    /**
     * The plans the code unlocks go on to plan activation; no plans means the code was refused, and
     * the server's message says why.
     */
    @Override
    public void showPlans(ArrayList<PlanGroup> plans, String msg) {
        if (plans == null || plans.isEmpty()) {
            // With no plans the server's message is shown; if that is empty, the generic
            // activation_failed_check_code text is used instead.
            showToastMessage(TextUtils.isEmpty(msg) ? getString(R.string.activation_failed_check_code) : msg, true);
            return;
        }
        ConsumerProduct product = AlrelioApp.getDefaultProduct();
        // With no default product, a null purchase date is passed on instead of failing.
        startActivity(PlanActivationActivity.createIntent(this, product, plans,
                product != null ? product.getDateOfPurchase() : null, false, 0, flow));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        // finish() removes this screen, so going back from plan activation does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed so that it applies to this screen
        // closing.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }
}
