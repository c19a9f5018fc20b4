/*
 * onViewCreated builds an inline adapter over the history list, then initView gives the injected
 * presenter a server fetch and a local load to run through runNetworkDependentTask. The presenter
 * answers through showDiagnosisHistory, which refills the list and toggles the empty message, and
 * through the progress and toast methods. A history row's primary or secondary action opens
 * DiagnosisResultActivity with that entry's groups and codes. The history list is the adapter's
 * only data and is refilled in place.
 */
package app.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import app.diagnosis.tests.DaggerDependencyInjectorComponent;
import app.resources.LayoutIds;
import databinding.DiagnosisHistoryBinding;
import diagnosis.features.DiagnosisHistoryPresenter;
import diagnosis.presenter.DiagnosisHistoryView;
import diagnosis.ui2.DiagnosisHistoryViewHolder;

/**
 * The device's past diagnoses (diagnosis type 0), newest from the server or, offline, the ones kept
 * on the device; a run opens its result.
 */
public class CameraXFragment extends BaseFragment<BaseActivityComponentDiag, DependencyInjectorComponent, ViewDataBinding>
        implements DiagnosisHistoryView, DiagnosisHistoryViewHolder.HistoryActionListener {

    /**
     * Assigned by the Dagger injection in callDependencyInjector; it must not be private, because
     * members injection writes it directly.
     */
    public DiagnosisHistoryPresenter presenter;

    private DiagnosisFeatureParameter featureParameter;
    /**
     * Final and read by the adapter by position, so it is emptied and refilled in place rather
     * than replaced.
     */
    private final List<DiagnosisData> history = new ArrayList<>();
    private RecyclerView.Adapter<DiagnosisHistoryViewHolder<DiagnosisHistoryBinding>> historyAdapter;
    private TextView tvEmptyHistory;

    public static CameraXFragment newInstance(ArrayList<String> diagnosisFeatures, int diagnosisType,
                                              DiagnosisFeatureParameter featureParameter) {
        CameraXFragment fragment = new CameraXFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("diagnosis_feature_list", diagnosisFeatures);
        args.putInt("diagnosis_type", diagnosisType);
        args.putParcelable("diagnosis_feature_parameter", featureParameter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.servFragmentCamerax;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the parameter is null, and initView then starts no load.
        featureParameter = getArguments() != null ? getArguments().getParcelable("diagnosis_feature_parameter") : null;
        tvEmptyHistory = view.findViewById(R.id.tvEmptyHistory);
        RecyclerView rvDiagnosisHistory = view.findViewById(R.id.rvDiagnosisHistory);
        rvDiagnosisHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new RecyclerView.Adapter<DiagnosisHistoryViewHolder<DiagnosisHistoryBinding>>() {
            @NonNull
            @Override
            public DiagnosisHistoryViewHolder<DiagnosisHistoryBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflates the holder's own layout without attaching it, because RecyclerView adds
                // the row view itself.
                DiagnosisHistoryBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        DiagnosisHistoryViewHolder.layoutId, parent, false);
                // The holder gets the diagnosis config from the feature parameter (null when there
                // is none) and this fragment as its action listener.
                return new DiagnosisHistoryViewHolder<>(itemBinding, context,
                        featureParameter != null ? featureParameter.getDiagnosisConfig() : null, featureParameter,
                        CameraXFragment.this);
            }

            @Override
            public void onBindViewHolder(@NonNull DiagnosisHistoryViewHolder<DiagnosisHistoryBinding> holder, int position) {
                // Indexes into history, so getItemCount has to stay in step with the same list.
                holder.bind(history.get(position), position);
            }

            @Override
            public int getItemCount() {
                return history.size();
            }
        };
        rvDiagnosisHistory.setAdapter(historyAdapter);
        // Called only after the adapter exists, because the presenter's answer goes straight to
        // historyAdapter and tvEmptyHistory.
        initView();
    }

    @Override
    public void initView() {
        if (featureParameter != null) {
            // Both paths go to runNetworkDependentTask: the server fetch for this consumer and
            // product, and the local history load.
            runNetworkDependentTask(() -> presenter.fetchDiagnosisData(featureParameter.getConsumerId(),
                    featureParameter.getProductUniqueId(), featureParameter), () -> presenter.loadLocalHistory());
        }
    }

    @Override
    public void showDiagnosisHistory(List<DiagnosisData> diagnosisHistory, boolean hasData, String message) {
        // Cleared first, so a null result leaves an empty list instead of the previous entries.
        history.clear();
        if (diagnosisHistory != null) {
            history.addAll(diagnosisHistory);
        }
        // A whole-list notify, because the content is replaced wholesale.
        historyAdapter.notifyDataSetChanged();
        // The presenter's hasData flag, not the list size, decides whether the empty message
        // shows; a null or empty message shows as blank text.
        tvEmptyHistory.setVisibility(hasData ? View.GONE : View.VISIBLE);
        tvEmptyHistory.setText(TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public void onPrimaryAction(ArrayList<DiagnosisGroup> existingGroups, ArrayList<String> irisCodes, String actionSource,
                                boolean isDoneWithin24Hrs, boolean diagnosisSuccess) {
        // The primary and secondary actions differ only in which groups they pass on: the existing
        // ones, or the ones to diagnose again.
        openResult(existingGroups, irisCodes, actionSource, isDoneWithin24Hrs, diagnosisSuccess);
    }

    @Override
    public void onSecondaryAction(ArrayList<DiagnosisGroup> groupsToDiagnose, ArrayList<String> irisCodes, String actionSource,
                                  boolean isDoneWithin24Hrs, boolean diagnosisSuccess) {
        openResult(groupsToDiagnose, irisCodes, actionSource, isDoneWithin24Hrs, diagnosisSuccess);
    }

    private void openResult(ArrayList<DiagnosisGroup> groups, ArrayList<String> irisCodes, String actionSource,
                            boolean isDoneWithin24Hrs, boolean diagnosisSuccess) {
        // Passes !diagnosisSuccess, so that flag is true for a failed run.
        startActivity(DiagnosisResultActivity.buildHistoryIntent(context, groups, irisCodes, actionSource,
                isDoneWithin24Hrs, !diagnosisSuccess, featureParameter));
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, 0, isError);
    }

    @Override
    protected DependencyInjectorComponent initialiseDependencyInjector(BaseActivityComponentDiag component,
                                                                       BaseViewModule baseViewModule) {
        return DaggerDependencyInjectorComponent.builder().activityComponent(component).baseViewModule(baseViewModule)
                .build();
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent component) {
        component.injectDependencies(this);
    }

    @Override
    protected BaseView getBaseView() {
        // This fragment is its own BaseView.
        return this;
    }
}
