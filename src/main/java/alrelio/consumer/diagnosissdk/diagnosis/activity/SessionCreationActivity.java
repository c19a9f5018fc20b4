/*
 * Driven by CaptchaPresenter through the FinishableView callbacks. onCreate reads the request code
 * and feature parameters, and initView asks the presenter to start. The presenter later calls
 * onSessionSaved or finishActivity. Progress and messages go to the base activity's loading dialog
 * and toast helper.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import javax.inject.Inject;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import app.resources.LayoutIds;
import app.resources.StringResources;
import diagnosis.features.CaptchaPresenter;
import diagnosis.presenter.FinishableView;
import diagnosis.ui.BaseDiagnosisActivity;

/**
 * Entry screen of a diagnosis started without a session: it asks the server for a session for
 * this device, then hands the diagnosis on to DiagnosisStartActivity under that session. A failed
 * session closes it.
 */
public class SessionCreationActivity extends BaseDiagnosisActivity<ViewDataBinding> implements FinishableView {
    /**
     * Set by SessionCreationActivityMembersInjector through direct field writes, so these fields
     * must stay non-private.
     */
    @Inject
    CaptchaPresenter presenter;
    @Inject
    ReadDeviceUtils deviceUtils;

    /**
     * Passed through unchanged to DiagnosisStartActivity.
     */
    private int requestCode;
    private DiagnosisFeatureParameter featureParameter;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, int requestCode, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, SessionCreationActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);

        // 0 when the activity was started without the extra.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        // Without parameters there is nothing to diagnose, so the screen closes.
        if (featureParameter == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void initView() {
        // Runs only after onCreate has checked that featureParameter is not null.
        presenter.startCaptcha();
    }

    /**
     * The session is stored: the diagnosis goes on with the session as the caller's identifier
     * value.
     */
    @Override
    public void onSessionSaved() {
        // Reads the session id from preferences under "sessionID". When it is missing or empty the
        // method returns, and the screen stays open.
        String sessionId = alrelioPref.getString("sessionID");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // Keeps the existing unique key and swaps its value for the session id: key K with value V
        // becomes K with the session id. getUniqueIdentifier() must be non-null here.
        featureParameter.setUniqueIdentifier(
                new UniqueIdentifier(featureParameter.getUniqueIdentifier().getUniqueKey(), sessionId));
        // The request code and the updated parameters travel on to the next screen.
        startActivity(DiagnosisStartActivity.createIntent(this, requestCode, featureParameter));
        // Closed after the handoff, so back does not return to session setup.
        finish();
    }

    @Override
    public void finishActivity() {
        // runOnUiThread lets this be called from any thread; on the UI thread it finishes at once.
        runOnUiThread(this::finish);
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent injectorComponent) {
        injectorComponent.injectDependencies(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.sessionCreationLayout;
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(StringResources.loadingMessage), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, 0, isError);
    }
}
