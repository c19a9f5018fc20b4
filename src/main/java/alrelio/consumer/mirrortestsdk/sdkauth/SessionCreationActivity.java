/*
 * Validates the launch parameters for a diagnosis, makes sure a session ID exists, then forwards
 * to the screen for the chosen flow. createIntent packs the parameters and flow under the keys
 * onCreate reads back, and onCreate quits with finishAffinity when the unique key is missing.
 * initView either stores a given session value or asks the presenter to start a session.
 * showMirrorResult, the MirrorTestView callback, builds the next intent from the stored sessionID
 * and closes this screen.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import app.resources.LayoutIds;
import app.resources.StringResources;

import androidx.databinding.ViewDataBinding;

import app.di2.AlrelioDataBindingActivity;

import app.mirrortest.MirrorTestPresenter;
import app.mirrortest.MirrorTestView;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.UserFlow;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public class SessionCreationActivity extends AlrelioDataBindingActivity<ViewDataBinding> implements MirrorTestView {
    @Inject
    MirrorTestPresenter presenter;
    @Inject
    ReadDeviceUtils readDeviceUtils;

    VelsaRenParameters detectionParameters;
    UserFlow userFlow;

    /**
     * The extra keys "VelsaRenParameters" and "flow" must stay in step with the reads in onCreate.
     */
    public static Intent createIntent(Context context, VelsaRenParameters detectionParameters, UserFlow userFlow) {
        Intent intent = new Intent(context, SessionCreationActivity.class);
        intent.putExtra("VelsaRenParameters", detectionParameters);
        intent.putExtra("flow", userFlow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);

        // With no intent there are no parameters to read, so the whole task is closed.
        if(getIntent() == null){
            finishAffinity();
            return;
        }

        detectionParameters = getIntent().getParcelableExtra("VelsaRenParameters");
        userFlow = GeneralUtilsKt.getSerializableCompact(getIntent(), "flow", UserFlow.class);

        // A missing or unreadable flow falls back to the single-screen diagnosis.
        if (userFlow == null){
            userFlow = UserFlow.SCREEN_DIAGNOSIS;
        }

        // The unique key is required; the unique value may be empty, in which case initView starts
        // a new session.
        if (detectionParameters == null || detectionParameters.getUniqueIdentifier() == null ||
                TextUtils.isEmpty(detectionParameters.getUniqueIdentifier().getUniqueKey())){
            finishAffinity();
            return;
        }
        initView();
    }

    private Intent createFlowIntent() {
        // Two-device diagnosis goes through Alrelio. Every other flow uses the intro screen, and
        // its boolean selects back-panel mode.
        if(userFlow == UserFlow.TWO_DEVICE_DIAGNOSIS)
            return Alrelio.showTDDScreen(context,detectionParameters);
        else
            return CrackScreenIntroActivity.createIntent(context, detectionParameters, userFlow == UserFlow.BACK_PANEL);

    }

    @Override
    public void initView() {
        // An existing session value is reused; otherwise a new session is requested
        if (!TextUtils.isEmpty(detectionParameters.getUniqueIdentifier().getUniqueValue())){
            // Stored under "sessionID" because showMirrorResult reads the session back from that
            // key, not from the parameters.
            alrelioPref.putString("sessionID",detectionParameters.getUniqueIdentifier().getUniqueValue());
            showMirrorResult();
        } else presenter.startSession();
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent dependencyInjectorComponent) {
        dependencyInjectorComponent.injectDependencies( this);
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(StringResources.loadingMessage),false);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToastMessage(String message, boolean error) {
        alrelioToast(message, 0, error);
    }

    @Override
    public void showMirrorResult() {
        // Rebuilds the identifier from the original key and the stored session; e.g. key K with
        // value "abc" from initView stays (K, "abc"), while an empty value is replaced by whatever
        // the sessionID preference holds.
        detectionParameters.setUniqueIdentifier(new UniqueIdentifier(detectionParameters.getUniqueIdentifier().getUniqueKey(),alrelioPref.getString("sessionID")));
        startActivity(createFlowIntent());
        // Finishing keeps this pass-through screen off the back stack.
        finish();
    }

}
