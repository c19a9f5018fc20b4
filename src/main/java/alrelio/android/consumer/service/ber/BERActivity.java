/*
 * Shows a slide-up panel of options for one service request and sends the chosen option to the
 * presenter. onCreate reads the intent extras, and if both ids are non-zero it asks the presenter
 * for options, which come back through showBerOptions to fill a single-selection list. Tapping an
 * option that allows action hides the panel and opens a confirm dialog. Proceeding submits the
 * option's next action, and the presenter's onActionTaken callback uses the stored nextAction to
 * open document upload, open the invoice, or just close. The slide animations are loaded in
 * onCreate before any of these steps can run.
 */
package alrelio.android.consumer.service.ber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.AppHelper;

import app.di3.ActivityInjector;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;

import mvp.BaseView;

import app.ber.BERView;
import app.ber.BERPresenter;

public class BERActivity extends BaseActivity implements BERView {

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    /**
     * Loaded once in onCreate and shared by showContainer, showConfirmDialog and showBerOptions;
     * all three pass them straight to the panel.
     */
    private Animation slideUpAnimation, slideDownAnimation;

    @BindView(R.id.rvBEROptions)
    RecyclerView rvBEROptions;

    /**
     * Package-private so BERActivityMembersInjector, in the same package, can assign it; it stays
     * null until that happens.
     */
    BERPresenter presenter;

    /**
     * Stays null until showBerOptions receives a non-empty list; the submit methods read the
     * current selection from it.
     */
    private RecyclerAdapter<BEROption> optionsAdapter;

    /**
     * Holds the confirm dialog so that showContainer can dismiss it when the panel returns or the
     * screen exits.
     */
    private Dialog dialog;

    /**
     * Set from every tapped element, whatever its selection state, and used for the dialog's title
     * and description.
     */
    private BEROption selectedOption;

    private int serviceRequestId, serviceTypeId;
    /**
     * currentStatus is only forwarded to the presenter; nextAction is written by the submit
     * methods and read later by onActionTaken.
     */
    private String currentStatus, nextAction;
    private ConsumerProduct consumerProduct;

    /**
     * The extra keys must match the ones readIntentExtras uses, or every read falls back to 0 or
     * null.
     */
    public static Intent createIntent(Context context, int serviceRequestId, int serviceTypeId, String status, ConsumerProduct consumerProduct) {
        Intent intent = new Intent(context, BERActivity.class);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("CurrentStatus", status);
        intent.putExtra("ConsumerProduct", consumerProduct);
        return intent;
    }

    @Override
    protected void injectDependencies(ActivityInjector daggerInjector) {
        daggerInjector.injectBERActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Always dismisses an open dialog first; with show false it does nothing else, which is how
     * exitActivity uses it.
     */
    private void showContainer(boolean show) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (show) {
            rlContainer.setVisibility(View.VISIBLE);
            rlContainer.setAnimation(slideUpAnimation);
            rlContainer.startAnimation(slideUpAnimation);
        }
    }

    private void readIntentExtras() {
        serviceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        currentStatus = getIntent().getStringExtra("CurrentStatus");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        // A missing id reads as the default 0; the screen then shows only an error toast, and the
        // presenter is never asked for options.
        if (serviceRequestId == 0 || serviceTypeId == 0) {
            showToastMessage(getString(R.string.something_went_wrong), true);
        } else {
            initView();
        }
    }

    private void openDocumentUpload() {
        // Without a product the brand id passed on is 0; this screen then closes, so the upload
        // screen replaces it.
        startActivity(DocumentUploadActivity.createIntent(activityContext, serviceRequestId, serviceTypeId, (consumerProduct != null ? consumerProduct.getBrandId() : 0), false, consumerProduct));
        exitActivity();
    }

    private void openInvoice() {
        // Without a product no invoice is opened, and the screen simply closes.
        if (consumerProduct != null) {
            startActivity(InvoiceActivity.createIntentForRequest(activityContext, consumerProduct, serviceRequestId, serviceTypeId, true));
        }
        exitActivity();
    }

    private void setupToolbar() {
        showMessage(getString(R.string.ber_options), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
    }

    private void onOptionSelected(int position, Object element, boolean isSelected) {
        selectedOption = (BEROption) element;
        // The dialog opens only when the option allows action and the adapter's selection list is
        // non-null; the list is not checked for being empty.
        if (selectedOption.isAllowAction() && optionsAdapter.getSelected() != null) {
            showConfirmDialog();
        }
    }

    /**
     * No brings the panel back. Yes routes on service type: 14 calls submitConfirmAction, 15 calls
     * submitRepairAction, and any other type sends no request.
     */
    private void onDialogButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                showContainer(true);
                break;
            case R.id.btnYes: {
                if (serviceTypeId == 14) {
                    submitConfirmAction();
                } else if (serviceTypeId == 15) {
                    submitRepairAction();
                }
                break;
            }
        }
    }

    private void showConfirmDialog() {
        // The panel slides away before the dialog appears, and showContainer slides it back on
        // cancel or back.
        rlContainer.setVisibility(View.GONE);
        rlContainer.setAnimation(slideDownAnimation);
        rlContainer.startAnimation(slideDownAnimation);
        dialog = AppHelper.createDialog(activityContext, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false, false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setVisibility(View.VISIBLE);
        // With no option selected, the dialog shows a generic prompt and hides the description.
        if (selectedOption != null) {
            tvTitle.setText(selectedOption.getSectionHeading());
            tvDescription.setText(selectedOption.getSectionDescription());
        } else {
            tvTitle.setText(R.string.are_you_sure);
            tvDescription.setVisibility(View.GONE);
        }
        View etInput = dialog.findViewById(R.id.etInput);
        // The shared dialog layout has a text input that this flow does not need.
        etInput.setVisibility(View.GONE);
        // One listener serves both buttons, and onDialogButtonClick tells them apart by view id.
        View.OnClickListener onClickListener = this::onDialogButtonClick;
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(R.string.proceed);
        btnYes.setOnClickListener(onClickListener);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setText(R.string.cancel);
        btnNo.setOnClickListener(onClickListener);
        // Returns true for every key, so the dialog handles none itself; only back has an effect
        // here, which is to restore the panel.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showContainer(true);
            }
            return true;
        });
        dialog.show();
    }

    private void submitRepairAction() {
        List<BEROption> selectedOptions = optionsAdapter.getSelected();
        // The adapter uses single selection, so at most one option is selected, and the first
        // entry is that option.
        BEROption option = selectedOptions != null && !selectedOptions.isEmpty() ? selectedOptions.get(0) : null;
        if (option != null && option.isAllowAction()) {
            // Stored in a field because onActionTaken runs later, on the presenter's callback,
            // and routes on this value.
            nextAction = option.getNextAction();
            // An empty action or a zero request id gives an error toast instead of a request.
            if (TextUtils.isEmpty(nextAction) || serviceRequestId == 0) {
                showToastMessage(getString(R.string.something_went_wrong), true);
            } else {
                presenter.takeAccessoriesAction(serviceRequestId, nextAction);
            }
        }
    }

    /**
     * Uses the same checks as submitRepairAction but calls takeBerAction on the presenter.
     */
    private void submitConfirmAction() {
        List<BEROption> selectedOptions = optionsAdapter.getSelected();
        BEROption option = selectedOptions != null && !selectedOptions.isEmpty() ? selectedOptions.get(0) : null;
        if (option != null && option.isAllowAction()) {
            nextAction = option.getNextAction();
            if (TextUtils.isEmpty(nextAction) || serviceRequestId == 0) {
                showToastMessage(getString(R.string.something_went_wrong), true);
            } else {
                presenter.takeBerAction(serviceRequestId, nextAction);
            }
        }
    }

    @Override
    public void onActionTaken() {
        Logger.log("nextAction : " + nextAction);
        switch (nextAction) {
            case "BER confirm": {
                openDocumentUpload();
                break;
            }
            case "BER repair": {
                openInvoice();
                break;
            }
            case "BER cancel": {
                exitActivity();
                break;
            }
            default:
                exitActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_ber);
        // These are loaded before readIntentExtras so that the panel animations exist before the
        // options arrive.
        slideUpAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.slide_up_bottom);
        slideDownAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.slide_down_bottom);
        // The root view activity_ber closes the screen when clicked, so the panel needs its own
        // click handler.
        rlContainer.setOnClickListener(BERActivity::onContainerClick);
        readIntentExtras();
    }

    @OnClick(R.id.activity_ber)
    public void exitActivity() {
        showContainer(false);
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    public void initView() {
        setupToolbar();
        loadOptions();
    }

    @Override
    protected void onDestroy() {
        // Checked because injection may not have happened before the screen is destroyed.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showBerOptions(ArrayList<BEROption> berOptions) {

        // For a null or empty list the adapter stays unset, yet the panel is still shown, empty.
        if (berOptions != null && berOptions.size() > 0) {
            // The options are single-selection and toggleable, so tapping a selected option
            // deselects it, and each row is drawn by VH_BEROption.
            optionsAdapter = new RecyclerAdapterBuilder<>(activityContext, BEROption.class, R.layout.item_ber_option, VH_BEROption::new)
                    .setItems(berOptions)
                    .setSelectable(true)
                    .setSingleSelection(true)
                    .setToggleable(true)
                    .setSelectionMode(RecyclerAdapter.SELECT_ON_CLICK)
                    .setOnItemSelectedListener(this::onOptionSelected)
                    .build();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
            rvBEROptions.setLayoutManager(layoutManager);
            rvBEROptions.setAdapter(optionsAdapter);
            rvBEROptions.setHasFixedSize(true);
        }

        rlContainer.setVisibility(View.VISIBLE);
        rlContainer.setAnimation(slideUpAnimation);
        rlContainer.startAnimation(slideUpAnimation);

    }

    private void loadOptions() {
        // The presenter answers through showBerOptions.
        presenter.getBerOptions(serviceRequestId, serviceTypeId, currentStatus);
    }

    // Consumes clicks on the container so they do not reach the background
    private static void onContainerClick(View view) {
    }
}
