/*
 * Shows the chosen device's brand, model, variant and IMEI from the argument Bundle, and starts a
 * full diagnosis on tap. The tap goes through runNetworkDependentTask, and launchDiagnosis then
 * hands the diagnosis SDK the complete test list and a callback. On success the callback copies
 * the device Bundle and adds the diagnosis id and the result map. It then replaces this screen
 * with TradeInQRCodeFragment, which reads those keys. Analytics events and token expiry from the
 * SDK are passed on to the base fragment's analyticsManager and accessTokenExpired.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;
import app.config.DiagnosisParamsFactory;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import butterknife.BindView;
import butterknife.OnClick;
import mvp.BaseView;

/**
 * The device the user confirmed for trade-in, and the way on: the device is diagnosed here, and
 * its diagnosis becomes the code the store reads (TradeInQRCodeFragment).
 */
public class TradeInSelectOptionFragment extends BaseFragment {

    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.tvVariant)
    TextView tvVariant;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.btnDiagnose)
    Button btnDiagnose;

    private Bundle deviceDetails;

    public static TradeInSelectOptionFragment newInstance(Bundle bundle) {
        TradeInSelectOptionFragment fragment = new TradeInSelectOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_in_select_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-Bundle fallback keeps both the text setters and the later Bundle copy from
        // working on null.
        deviceDetails = getArguments() != null ? getArguments() : new Bundle();
        setupToolbar(getString(R.string.trade_in_toolbar_title), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        tvBrand.setText(deviceDetails.getString("Brand"));
        tvModel.setText(deviceDetails.getString("model"));
        tvVariant.setText(deviceDetails.getString("Variant"));
        tvImei.setText(deviceDetails.getString("IMEI"));
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectTradeInSelectOptionFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @OnClick(R.id.btnDiagnose)
    public void startDiagnosis(View view) {
        // The button reaches launchDiagnosis only through the base class's
        // runNetworkDependentTask, with null as the second argument.
        runNetworkDependentTask(this::launchDiagnosis, null);
    }

    private void launchDiagnosis() {
        // The list is a new ArrayList, so changes made to it do not reach the list that
        // getFullDiagnosisList returned.
        List<String> diagnosisList = new ArrayList<>(DiagnosisUtilsKt.getFullDiagnosisList());
        AlrelioApp.getDiagnosisAlrelio(appContext).startDiagnosisAssistance(getActivity(), 1,
                DiagnosisParamsFactory.create(alrelioPref, diagnosisList, true, true, activityContext, 0), null,
                new OnCompletionCallback() {
                    @Override
                    public void onComplete(int code, String message, String accessToken, HashMap<String, Object> diagnosisData,
                                           Bundle data, int diagnosisOrigin) {
                        // A finished diagnosis (200) carries its id in the message.
                        if (code == 200 && isAdded()) {
                            // This runs only while the fragment is still attached, so a result
                            // that arrives after the user has left is dropped. Copying the Bundle
                            // keeps this fragment's own arguments free of the diagnosis keys.
                            Bundle bundle = new Bundle(deviceDetails);
                            bundle.putString("diagnosis_uuid", message);
                            // HashMap is Serializable, so the result map can go in with
                            // putSerializable. TradeInQRCodeFragment checks this key before it
                            // opens the report.
                            bundle.putSerializable("diagnosis_result", diagnosisData);
                            FragmentUtils.replaceFragment(TradeInSelectOptionFragment.this,
                                    TradeInQRCodeFragment.newInstance(bundle), true);
                        }
                    }

                    @Override
                    public void sendAnalyticsEvent(String trackerName, HashMap<String, Object> diagnosisMap, int diagnosisOrigin) {
                        // An event with no tracker name or no data map is skipped rather than
                        // logged.
                        if (diagnosisMap != null && trackerName != null) {
                            analyticsManager.logEvent(diagnosisMap, trackerName);
                        }
                    }

                    @Override
                    public void onAccessTokenExpired(int diagnosisOrigin) {
                        // Token expiry during diagnosis is handed to the base fragment's
                        // accessTokenExpired.
                        accessTokenExpired();
                    }
                }, 5);
    }
}
