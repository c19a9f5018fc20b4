/*
 * Lists the payout modes available for a service type and passes the chosen mode on to
 * PayoutInputDetailsFragment. onViewCreated reads the arguments Bundle, works out a service type
 * id from it and asks the presenter to load modes for that id. showPayoutModes builds the list
 * from the modes it is given. Tapping a row adds the mode and its display text to the same Bundle
 * and opens the details screen with it, so the keys from earlier screens travel forward.
 */
package alrelio.android.consumer.service.reimbursement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.injection.SelectPayoutModePresenter;

import app.di3.ActivityInjector;

import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.base.sdk.util.FragmentUtils;

import mvp.BaseView;

import app.map.BaseFragment;

public class SelectPayoutModeFragment extends BaseFragment implements BaseView {
    /**
     * Shared with the next screen: onPayoutModeSelected writes into it and passes it to
     * PayoutInputDetailsFragment.newInstance.
     */
    private Bundle arguments;
    @BindView(R.id.rvSelectPayoutMode)
    RecyclerView rvSelectPayoutMode;
    private ConsumerServiceRequest serviceRequest;

    SelectPayoutModePresenter payoutModePresenter;
    private RecyclerAdapter<PayoutModes> payoutModeAdapter;
    /**
     * Stays 0 when the reimbursement flag is unset and no ConsumerServiceRequest was passed; that
     * 0 is still sent to loadPaymentStatus.
     */
    private int serviceTypeId = 0;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    private void loadArguments() {
        // getArguments must return a Bundle here, which newInstance provides; a null would fail on
        // the next line.
        Bundle arguments2 = getArguments();
        this.arguments = arguments2;
        this.serviceRequest = (ConsumerServiceRequest) arguments2.getParcelable("ConsumerServiceRequest");
        this.flow = this.arguments.getString("flow");
        // Example: coming from ChooseReplacementOptionFragment, the Bundle holds
        // reimbursement_option_selected = true and a Track_Response but no ConsumerServiceRequest,
        // so serviceRequest is null and the id is fixed at 63. In other flows the id comes from
        // the request's getServiceTypeID, or stays 0 when the request is missing.
        if (this.arguments.getBoolean("reimbursement_option_selected", false)) {
            this.serviceTypeId = 63;
        } else {
            ConsumerServiceRequest consumerServiceRequest = this.serviceRequest;
            if (consumerServiceRequest != null) {
                this.serviceTypeId = consumerServiceRequest.getServiceTypeID();
            }
        }
        initView();
    }

    private void setupToolbar() {
        setToolbar(this.context.getString(R.string.header_payment_mode), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    private void onPayoutModeSelected(int i, Object obj) {
        // The cast holds because the adapter is built for PayoutModes items.
        PayoutModes payoutModes = (PayoutModes) obj;
        this.arguments.putString("payout_mode", payoutModes.getPaymentMode());
        this.arguments.putString("payout_display_text", payoutModes.getDisplayText());
        // newInstance writes flow into the Bundle again, using the value read in loadArguments.
        FragmentUtils.replaceFragment(this, PayoutInputDetailsFragment.newInstance(this.arguments, this.flow), true);
    }

    public static SelectPayoutModeFragment newInstance(Bundle bundle, String flow) {
        SelectPayoutModeFragment selectPayoutModeFragment = new SelectPayoutModeFragment();
        bundle.putString("flow", flow);
        selectPayoutModeFragment.setArguments(bundle);
        return selectPayoutModeFragment;
    }

    private void hidePayoutList() {
        this.rvSelectPayoutMode.setVisibility(View.GONE);
        this.tvEmptyMessage.setVisibility(View.GONE);
    }

    public void showPayoutModes(ArrayList<PayoutModes> arrayList) {
        // Null or empty input hides both views and leaves any earlier adapter in place; otherwise
        // a new adapter replaces the old one.
        if (arrayList == null || arrayList.size() <= 0) {
            hidePayoutList();
            return;
        }
        this.payoutModeAdapter = new RecyclerAdapterBuilder<>(this.context, PayoutModes.class, R.layout.item_payout_mode, VH_PayoutMode::new).setItems(arrayList).setItemClickEnabled(true).setOnItemClickListener((i, o) -> onPayoutModeSelected(i, o)).build();
        this.rvSelectPayoutMode.setLayoutManager(new LinearLayoutManager(this.context));
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip a relayout.
        this.rvSelectPayoutMode.setHasFixedSize(true);
        this.rvSelectPayoutMode.setVisibility(View.VISIBLE);
        this.rvSelectPayoutMode.setAdapter(this.payoutModeAdapter);
    }

    public void initView() {
        setupToolbar();
        // Modes are requested by serviceTypeId, so loadArguments must set that id before this
        // runs.
        this.payoutModePresenter.loadPaymentStatus(this.serviceTypeId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadArguments();
    }

    @Override
    public View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_select_payout_mode, viewGroup, false);
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.injectSelectPayoutModeFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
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
    public void showToastMessage(String str, boolean z) {
        alrelioToast(str, Toast.LENGTH_SHORT, z);
    }
}
