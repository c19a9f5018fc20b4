/*
 * Shows the replacement options offered for a tracked service request and acts on the one the user
 * taps. newInstance packs the track response and option list into arguments, and onViewCreated
 * reads them back and builds the list, or hides it when no list was passed. Tapping the option
 * whose brand name matches the get_reimbursed_instead string sends the user to
 * SelectPayoutModeFragment with a reimbursement flag. Tapping any other option opens a confirm
 * sheet, whose confirm button stores that option through ReplacementPresenter.
 */
package alrelio.android.consumer.service.replacement;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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

import replacement.ReplacementPresenter;

import app.di3.ActivityInjector;

import app.config.AppHelper;

import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.base.sdk.util.FragmentUtils;

import app.bottomsheet.InfoBottomSheet;

import mvp.BaseView;

import app.map.BaseFragment;

public class ChooseReplacementOptionFragment extends BaseFragment implements BaseView {
    @BindView(R.id.rvChooseReplacementOption)
    RecyclerView rvChooseReplacementOption;

    /**
     * Used by the confirm sheet's right button to store the chosen option.
     */
    ReplacementPresenter replacementPresenter;
    private RecyclerAdapter replacementAdapter;
    /**
     * Null when the arguments carried no list; initView then hides the list views.
     */
    private ArrayList<ReplacementOptionResponse> replacementOptions;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    /**
     * Supplies the service request id and plan coverage id sent with a confirmed option, and is
     * passed on as is in the reimbursement path.
     */
    private TrackRequestResponse trackResponse;
    // The confirm sheet; AppHelper makes a bottom sheet or, with centered dialogs, a plain dialog.
    private Dialog bottomSheet;

    public static ChooseReplacementOptionFragment newInstance(TrackRequestResponse trackRequestResponse, ArrayList<ReplacementOptionResponse> arrayList) {
        ChooseReplacementOptionFragment chooseReplacementOptionFragment = new ChooseReplacementOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Track_Response", trackRequestResponse);
        bundle.putParcelableArrayList("Replacement_option", arrayList);
        chooseReplacementOptionFragment.setArguments(bundle);
        return chooseReplacementOptionFragment;
    }

    private void loadArguments() {
        // Without arguments both fields stay null, which initView treats as having no options.
        if (getArguments() != null) {
            this.trackResponse = (TrackRequestResponse) getArguments().getParcelable("Track_Response");
            this.replacementOptions = getArguments().getParcelableArrayList("Replacement_option");
        }
    }

    private void setupToolbar() {
        setToolbar(this.context.getString(R.string.header_choose_replacement_option), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    private void onReplacementOptionSelected(int i, Object obj) {
        final ReplacementOptionResponse replacementOptionResponse = (ReplacementOptionResponse) obj;
        // Three checks decide the path: option values present, brand name non-empty, and brand
        // name equal to the get_reimbursed_instead string ignoring case. Failing any one shows the
        // confirm sheet, while passing all three starts the reimbursement flow. For example, an
        // option with null option values always gets the confirm sheet.
        if (replacementOptionResponse.getOptionValues() == null || TextUtils.isEmpty(replacementOptionResponse.getOptionValues().getBrandName()) || !replacementOptionResponse.getOptionValues().getBrandName().equalsIgnoreCase(this.context.getString(R.string.get_reimbursed_instead))) {
            showConfirmDialog(replacementOptionResponse);
            return;
        }
        // A fresh Bundle holds only the track response and the flag;
        // SelectPayoutModeFragment.newInstance adds the flow, and that screen reads the flag to
        // use a fixed service type id.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Track_Response", this.trackResponse);
        bundle.putBoolean("reimbursement_option_selected", true);
        FragmentUtils.replaceFragment(this, SelectPayoutModeFragment.newInstance(bundle, "choose reimbursment option"), true);
    }

    private void hideReplacementList() {
        this.rvChooseReplacementOption.setVisibility(View.GONE);
        this.tvEmptyMessage.setVisibility(View.GONE);
    }

    private void showConfirmDialog(final ReplacementOptionResponse replacementOptionResponse) {
        final BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        // Reads the product name only when getOptionValues is non-null; entries with no
        // option values show an empty name.
        bottomSheetInfo.setTitle(String.format(this.context.getString(R.string.replacement_option_choosen_header), new Object[]{replacementOptionResponse.getOptionValues() != null ? replacementOptionResponse.getOptionValues().getProductName() : ""}));
        // The header takes the product name through String.format; the description and button
        // labels come straight from string resources.
        bottomSheetInfo.setDescription(this.context.getString(R.string.confirm_message));
        bottomSheetInfo.setPositiveLabel(this.context.getString(R.string.confirm));
        bottomSheetInfo.setNegativeLabel(this.context.getString(R.string.cancel));
        // Stored in bottomSheet before it is shown, so both click callbacks can reach and dismiss
        // it.
        this.bottomSheet = AppHelper.createConfiguredBottomSheet(this.context, null, bottomSheetInfo, false, false, new InfoBottomSheet.ClickListener() {
            @Override
            public void onClickLeft(Object obj) {
                // Cancel only dismisses the sheet; nothing is stored.
                ChooseReplacementOptionFragment.this.bottomSheet.dismiss();
            }

            @Override
            public void onClickRight(Object obj) {
                // The sheet is dismissed before storing. When the track response has no consumer
                // product, nothing is stored and the sheet just closes.
                ChooseReplacementOptionFragment.this.bottomSheet.dismiss();
                if (ChooseReplacementOptionFragment.this.trackResponse.getConsumerProduct() != null) {
                    ChooseReplacementOptionFragment.this.replacementPresenter.storeReplacementOption(ChooseReplacementOptionFragment.this.trackResponse.getConsumerProduct().getConsumerServiceRequestID(), replacementOptionResponse, ChooseReplacementOptionFragment.this.trackResponse.getPlanCoverageID());
                }
            }
        });
        this.bottomSheet.show();
        // Applied after show; once the sheet is not cancelable, back presses and outside taps do
        // not close it, so only the two buttons end it.
        this.bottomSheet.setCancelable(false);
    }

    public void cancelAndFinish() {
        setActivityResult(Activity.RESULT_OK, null);
        finish();
    }

    public void showReplacementOptions(ArrayList<ReplacementOptionResponse> arrayList) {
        // A non-null, non-empty list gets a new adapter and a visible list; an empty list changes
        // nothing and leaves the views as they were.
        if (arrayList != null && arrayList.size() > 0) {
            // Row taps reach onReplacementOptionSelected with the tapped item as the Object
            // argument.
            this.replacementAdapter = new RecyclerAdapterBuilder<>(this.context, ReplacementOptionResponse.class, R.layout.item_choose_replacement_option, VH_Choose_Replacement_Option::new).setItems(arrayList).setItemClickEnabled(true).setOnItemClickListener((i, o) -> onReplacementOptionSelected(i, o)).build();
            this.rvChooseReplacementOption.setLayoutManager(new LinearLayoutManager(this.context));
            this.rvChooseReplacementOption.setHasFixedSize(true);
            this.rvChooseReplacementOption.setVisibility(View.VISIBLE);
            this.rvChooseReplacementOption.setAdapter(this.replacementAdapter);
        }
    }

    public void initView() {
        setupToolbar();
        ArrayList<ReplacementOptionResponse> arrayList = this.replacementOptions;
        // Only a missing list hides the views; an empty one still goes to showReplacementOptions.
        if (arrayList != null) {
            showReplacementOptions(arrayList);
        } else {
            hideReplacementList();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments must be loaded before initView, which reads replacementOptions.
        loadArguments();
        initView();
    }

    @Override
    public View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_choose_replacement_option, viewGroup, false);
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.injectChooseReplacementOptionFragment(this);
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
