/*
 * Shows the pickup instructions for a service request as a checkable list and controls when the
 * save button is enabled before moving on to request confirmation. Arguments read in onCreateView
 * supply the request, the instructions and the product. onViewCreated then filters the
 * instructions by the request's service type, builds the list and sets the button state. The terms
 * feature flag decides what enables the button: the terms checkbox when it is on, every
 * instruction being checked when it is off. Saving either goes straight to ConfirmRequestFragment
 * or first shows a disclaimer sheet whose agree button continues.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import app.di3.ActivityInjector;
import app.map.BaseFragment;
import mvp.BaseView;

import java.util.ArrayList;

import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.adapter.PickupInstructionAdapter;
import alrelio.base.sdk.util.FragmentUtils;

public class PickupInstructionsFragment extends BaseFragment {

    @BindView(R.id.cbTnC)
    CheckBox cbTnC;

    @BindView(R.id.rvPickupInstructions) RecyclerView rvPickupInstructions;
    @BindView(R.id.btnSavePickupInstructions) Button btnSavePickupInstructions;

    /**
     * Filtered list shared with the adapter, which keeps this same ArrayList and flips the checked
     * flag on its elements.
     */
    private ArrayList<PickupInstruction> instructions;
    private PickupInstructionAdapter adapter;
    private PickupInstructions pickupInstructions;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Set only when the filtered list is non-empty and stays null otherwise, so saving then skips
     * the disclaimer sheet.
     */
    private String disclaimer;

    private ConsumerProduct product;

    private Bundle args;

    @BindView(R.id.llTnC) LinearLayout llTnC;
    @BindView(R.id.cvButton) CardView cvButton;
    /**
     * Assigned by PickupInstructionsFragmentInjector and passed to the adapter for loading
     * instruction icons.
     */
    RequestManager requestManager;

    /**
     * Runs from onCreateView, so the parcelables are in place before onViewCreated calls initView;
     * with no arguments all three fields stay null.
     */
    private void readArguments() {
        args = getArguments();

        if (args != null) {
            serviceRequest = args.getParcelable("ConsumerServiceRequest");
            pickupInstructions = args.getParcelable("PickUpInstructions");
            product = args.getParcelable("ConsumerProduct");
        }
    }

    private void onInstructionClicked(View view, Object object) {
        PickupInstruction instruction = (PickupInstruction) object;
        // A row click arrives after the adapter has already toggled that instruction's checked
        // flag, so the button state is recomputed here.
        if (view.getId() == R.id.rlInstruction) {
            updateSaveButtonState();
        } else if (view.getId() == R.id.tvInstructionLink) {
            // Opens the instruction's link in WebViewActivity under the title "Learn More".
            context.startActivity(WebViewActivity.createIntent(context, instruction.getLink(), "", "Learn More", true, true, false, false, false));
            PickupInstructionsFragment.this.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Agree button of the disclaimer sheet: closes the sheet, then continues to confirmation.
     */
    private void onDoneClicked(View view) {
        bottomSheetDialog.dismiss();
        next();
    }

    public static PickupInstructionsFragment newInstance(Bundle args) {
        PickupInstructionsFragment fragment = new PickupInstructionsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * With terms acceptance on, the button follows the terms checkbox; with it off, the button is
     * enabled only when every instruction is checked, e.g. three rows with one unchecked gives
     * false. Does nothing while the adapter is null, which stays so when the filtered list is
     * empty.
     */
    private void updateSaveButtonState() {
        if (adapter != null) {
            if(FeatureFlags.termsAcceptanceEnabled)
                btnSavePickupInstructions.setEnabled(cbTnC.isChecked());
            else
                btnSavePickupInstructions.setEnabled(adapter.isAllChecked());
        }
    }

    private void setupRecyclerView() {
        try {
            adapter = new PickupInstructionAdapter(context, instructions, this::onInstructionClicked, requestManager);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvPickupInstructions.setLayoutManager(linearLayoutManager);
            rvPickupInstructions.setAdapter(adapter);
            rvPickupInstructions.setHasFixedSize(true);
            // With terms acceptance off, all rows start checked, so isAllChecked is true and the
            // button starts enabled until a row is unchecked.
            if(!FeatureFlags.termsAcceptanceEnabled)
                adapter.setAllChecked(true);

        } catch (Exception e) {
            // Any exception while building the list is caught; only one whose message mentions
            // "webview" is logged.
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                Logger.d("webview  not found: " + e.getLocalizedMessage());
            }
        }
    }

    private void showDisclaimerSheet() {
        // Without an attached activity no sheet is shown and the flow does not advance.
        if (getActivity() == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = view.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = view.findViewById(R.id.btnDone);

        btnDone.setText(R.string.i_agree);
        tvBottomSheetTitle.setText(R.string.disclaimer);
        tvBottomSheetDescription.setText(disclaimer);

        btnDone.setOnClickListener(this::onDoneClicked);

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void initView() {
        if (pickupInstructions != null) {

            instructions = pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID());
            if(!FeatureFlags.termsAcceptanceEnabled)
                llTnC.setVisibility(View.GONE);
            else
                llTnC.setVisibility(View.VISIBLE);

            if (!instructions.isEmpty()) {
                this.disclaimer = pickupInstructions.getPickupInstructionsDisclaimer();
                setupRecyclerView();
                updateSaveButtonState();
            } else {
                // With nothing to confirm, saving is allowed at once; the adapter is never
                // created, so later updateSaveButtonState calls leave this state alone.
                btnSavePickupInstructions.setEnabled(true);
            }
        }
    }


    @OnClick(R.id.btnSavePickupInstructions)
    public void buttonSaveClicked() {
        // TextUtils.isEmpty covers both null and empty, so a missing disclaimer goes straight to
        // confirmation.
        if (TextUtils.isEmpty(disclaimer)) {
            next();
        } else {
            showDisclaimerSheet();
        }
    }

    @OnClick(R.id.cbTnC)
    void onAcceptanceClicked(View view) {
        // The tap is tracked for analytics, then the button follows the checkbox's new state.
        analyticsHelper.trackClick(view, getScreenName(), analyticsTracker);
        updateSaveButtonState();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        readArguments();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the button each time the screen resumes, e.g. after returning from the link's
        // WebViewActivity.
        updateSaveButtonState();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(getString(R.string.instructions), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        initView();
    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_instructions, container, false);
    }

    @Override protected String getScreenName() {
        return "Pickup Instructions";
    }

    @Override protected BaseView getPresenter() {
        return null;
    }

    @Override protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectPickupInstructionsFragment(this);
    }

    /**
     * Replaces this screen with ConfirmRequestFragment, built from the same bundle this fragment
     * received.
     */
    private void next() {
        FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(args), true);
    }

}
