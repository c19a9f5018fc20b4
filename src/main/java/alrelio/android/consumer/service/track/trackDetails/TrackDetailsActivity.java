/*
 * Shows one consumer service request: the product, the reported issues and damage, the address and
 * schedule, courier details, and the documents attached to it. The request, product and drop-off
 * centre arrive as intent extras, and onCreate reads them before initView asks the presenter for
 * details by request id. The presenter answers through the RequestView callbacks:
 * showRequestDetails fills every section from the returned RequestDetails, and showCancelSuccess
 * and showLogisticsSent close the cancel and email flows. Cancel, reschedule, invoice and issue
 * viewers are opened from click handlers. Those handlers read requestDetails, serviceRequestId and
 * consumerProduct, which the load sequence fills in.
 */
package alrelio.android.consumer.service.track.trackDetails;

import com.google.gson.internal.LinkedTreeMap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;
import app.request2.RequestPresenter;
import app.request2.RequestView;
import address.AddressFormPresenter;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.FeatureFlags;
import logging.Logger;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesAdapter;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.track.DamageDetails;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

/**
 * Bound views are filled only after the presenter delivers details. The progress callbacks hide
 * the whole details block and action row while a call runs, so only the loader shows during a
 * load.
 */
public class TrackDetailsActivity extends BaseActivity implements RequestView {

    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tvDeliveryAddressType)
    TextView tvDeliveryAddressType;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.rvRequestDocuments)
    RecyclerView rvRequestDocuments;
    @BindView(R.id.tvLogisticsDocuments)
    TextView tvLogisticsDocuments;
    @BindView(R.id.llRequestDetails)
    LinearLayout llRequestDetails;
    @BindView(R.id.llConsumerAddress)
    LinearLayout llConsumerAddress;
    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.llRequestDocuments)
    LinearLayout llRequestDocuments;
    @BindView(R.id.llLogisticsDocuments)
    LinearLayout llLogisticsDocuments;
    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.vDivider6)
    View vDivider6;
    @BindView(R.id.vDivider7)
    View vDivider7;
    @BindView(R.id.vDivider8)
    View vDivider8;
    @BindView(R.id.tvReferenceID)
    TextView tvReferenceID;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnReschedule)
    Button btnReschedule;
    @BindView(R.id.tvScheduleDate)
    TextView tvScheduleDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvRequestIssues)
    TextView tvRequestIssues;
    @BindView(R.id.tvConsumerAddress)
    TextView tvConsumerAddress;
    @BindView(R.id.tvPlaceTitle)
    TextView tvPlaceTitle;
    @BindView(R.id.llWaybillNumber)
    LinearLayout llWaybillNumber;
    @BindView(R.id.llCreatedDate)
    LinearLayout llCreatedDate;
    @BindView(R.id.llCourierAmount)
    LinearLayout llCourierAmount;
    @BindView(R.id.llCourierPartner)
    LinearLayout llCourierPartner;
    @BindView(R.id.tvWaybillNumber)
    TextView tvWaybillNumber;
    @BindView(R.id.tvCourierAmount)
    TextView tvCourierAmount;
    @BindView(R.id.tvCourierPartner)
    TextView tvCourierPartner;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.llScheduleDate)
    LinearLayout llScheduleDate;
    @BindView(R.id.loader)
    CircularProgressIndicator loader;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvCustomIssueTitle)
    TextView tvCustomIssueTitle;
    @BindView(R.id.llCustomIssues)
    LinearLayout llCustomIssues;
    @BindView(R.id.rlWriteIssue)
    RelativeLayout rlWriteIssue;
    @BindView(R.id.rlIssueImage)
    RelativeLayout rlIssueImage;
    @BindView(R.id.rlIssueVoice)
    RelativeLayout rlIssueVoice;
    @BindView(R.id.llRequestIssues)
    LinearLayout llRequestIssues;
    @BindView(R.id.llTypeOfDamage)
    LinearLayout llTypeOfDamage;
    @BindView(R.id.llPlaceOfDamage)
    LinearLayout llPlaceOfDamage;
    @BindView(R.id.tvPlaceOfDamage)
    TextView tvPlaceOfDamage;
    @BindView(R.id.llDateOfDamage)
    LinearLayout llDateOfDamage;
    @BindView(R.id.tvDateOfDamage)
    TextView tvDateOfDamage;
    @BindView(R.id.tvDateOfDamageTitle)
    TextView tvDateOfDamageTitle;
    @BindView(R.id.tvTypeOfDamage)
    TextView tvTypeOfDamage;
    @BindView(R.id.tvIssuesTitle)
    TextView tvIssuesTitle;

    /**
     * The presenter drives the network calls and calls back into this activity. The Glide
     * RequestManager loads the product image and is passed to the document adapter.
     * addressFormatter turns address objects into display text, and initView creates one here if
     * it is still null.
     */
    RequestPresenter presenter;
    RequestManager imageLoader;
    AddressFormPresenter addressFormatter;

    /**
     * Stays null until showRequestDetails gets a non-null result. downloadDocuments and the bind
     * methods read it without a null check, so they depend on a load having finished.
     */
    private RequestDetails requestDetails;
    /**
     * A value of 0 means the intent carried no service request. Loading, cancelling and emailing
     * documents all check for 0 and show a generic error toast instead of calling the presenter.
     */
    private int serviceRequestId = 0;
    private int serviceTypeId;
    private boolean canCancel;
    private boolean canReschedule;
    /**
     * Chooses between the back-arrow toolbar icon with a slide-right exit and the cross icon with
     * a slide-down exit. It defaults to true when the extra is absent.
     */
    private boolean isPushed;

    /**
     * bindDocuments splits the request's files into these two lists. Files with a non-zero pending
     * document id go to requestDocuments, shown in the grid. Files with id 0 go to
     * issueAttachments, which feed the image and voice issue viewers.
     */
    private final ArrayList<AttachFile> requestDocuments = new ArrayList<>();
    private final ArrayList<AttachFile> issueAttachments = new ArrayList<>();
    /**
     * Kept as a field so that showLogisticsSent can close the email dialog once the presenter
     * reports that the documents were sent.
     */
    private Dialog bottomSheetDialog5;
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest serviceRequest;
    private ServiceCenter dropOffCenter;
    /**
     * Used by openReschedule to start ScheduleActivity. Its result handler is attached in
     * registerRescheduleResult during initView.
     */
    private final CommonActivityResult<Intent, ActivityResult> rescheduleLauncher = CommonActivityResult.registerActivityForResult(this);

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectTrackDetailsActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void showToastMessage(String message, boolean showAsToast) {
        alrelioToast(message, Toast.LENGTH_SHORT, showAsToast);
    }

    /**
     * Click callback handed to the document grid adapter. Only clicks on a view with id rlDoc open
     * the full-screen viewer, read-only. The object's string form, or an empty string when it is
     * null, becomes the image extra, and the tapped view is the shared element named sharedImage.
     */
    private void openDocumentImage(View view, Object o) {
        if (view.getId() == R.id.rlDoc) {
            Intent intent = new Intent(activityContext, ShowImageActivity.class);
            intent.putExtra("image", o != null ? o.toString() : "");
            intent.putExtra("IsReadOnly", true);
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, view, "sharedImage");
            ContextCompat.startActivity(activityContext, intent,
                    options.toBundle());
        }
    }

    /**
     * Sends only a trimmed, non-empty address that passes the email check, and only when a request
     * id is known. The dialog stays open here and is dismissed later by showLogisticsSent. Invalid
     * input gets the invalid-email toast, and a missing id gets the generic error toast.
     */
    private void submitEmail(EditText etInput, View view) {
        String input = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input) && WordUtils.isEmailValid(input)) {
            if (serviceRequestId != 0) {
                hideKeyboard();
                presenter.sendLogisticsDocs(serviceRequestId, input);
            } else {
                showToastMessage(getString(R.string.something_went_wrong), true);
            }

        } else {
            showToastMessage(getString(R.string.email_notValid), true);
        }
    }

    /**
     * Starts one download per logistics document, but only when a reference id is present. With no
     * documents or an empty reference id it does nothing and shows no message.
     */
    @OnClick
    public void downloadDocuments() {
        if (requestDetails.getLogisticsDocs() != null && requestDetails.getLogisticsDocs().size() > 0) {
            if (!TextUtils.isEmpty(requestDetails.getReferenceID())) {
                for (PickupDocuments document : requestDetails.getLogisticsDocs()) {
                    // The file name joins the document's label and the reference id. For example,
                    // label "Label" with reference "AB12" gives "Label-AB12.pdf".
                    String name = document.getImageText() + "-" + requestDetails.getReferenceID() + ".pdf";
                    AppHelper.downloadWithPermissionLegacy(this,
                            document.getImageUrl(),
                            name);
                }
            }
        }

    }

    /**
     * For each attachment, a value that the HTTP-URL check accepts is used as the remote path. Any
     * other attachment falls back to its local path. The result has one entry per attachment, in
     * the same order.
     */
    private ArrayList<String> toFilePaths(ArrayList<AttachFile> attachFiles) {
        ArrayList<String> filePaths = new ArrayList<>();
        for (AttachFile attachFile : attachFiles) {
            if (BottomSheetUtils.isHttpUrl(attachFile.getFilePath())) {
                filePaths.add(attachFile.getFilePath());
            } else {
                filePaths.add(attachFile.getLocalFilePath());
            }
        }
        return filePaths;
    }

    /**
     * Opens the written description in read-only form. When there is no description, or no details
     * have loaded yet, it shows the not-provided toast instead.
     */
    private void openWriteIssue() {
        if (requestDetails != null && !TextUtils.isEmpty(requestDetails.getDescription())) {
            activityContext.startActivity(WriteIssueActivity.createIntent(activityContext, requestDetails.getDescription(), true, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    private void openInvoice() {
        if (consumerProduct != null) {
            startActivity(InvoiceActivity.createIntentForRequest(activityContext, consumerProduct, serviceRequestId, serviceTypeId, true));

            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Passes only attachments typed "image" (case-insensitive) to the viewer. When there are no
     * attachments, or none is an image, it shows the not-provided toast.
     */
    private void openIssueImages() {
        if (requestDetails != null && issueAttachments.size() > 0) {
            ArrayList<AttachFile> imageFiles = new ArrayList<>();
            for (AttachFile file :
                    issueAttachments) {
                if (file.getType().equalsIgnoreCase("image")) {
                    imageFiles.add(file);
                }
            }
            if (imageFiles.size() > 0) {
                // `consumerProduct` comes only from the intent extra; without it the brand is 0.
                activityContext.startActivity(IssueImagesActivity.createIntent(activityContext, serviceRequestId, imageFiles, true, false, consumerProduct != null ? consumerProduct.getBrandID() : 0));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                showToastMessage(getString(R.string.not_provided), true);
            }
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    private void openSpeakIssue() {
        if (requestDetails != null && issueAttachments.size() > 0) {
            // the last audio attachment is played
            AttachFile soundFile = null;
            for (AttachFile file :
                    issueAttachments) {
                if (file.getType().equalsIgnoreCase("audio")) {
                    soundFile = file;
                }
            }
            if (soundFile != null) {
                activityContext.startActivity(SpeakIssueActivity.createIntent(activityContext, serviceRequestId, soundFile, true, false, false, consumerProduct != null ? consumerProduct.getBrandID() : 0));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                showToastMessage(getString(R.string.not_provided), true);
            }
        } else {
            showToastMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * The invoice button follows the details' invoice flag. Both branches for service type 15 end
     * with the same visibility, so that type makes no visible difference.
     */
    private void updateInvoiceVisibility(boolean showInvoice) {
        if (showInvoice) {
            if (serviceTypeId == 15) {
                Logger.log("empty if case");
            }
            btnInvoice.setVisibility(View.VISIBLE);
        } else {
            btnInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects the isCancelable extra. It is applied once in initView and never changes after
     * that.
     */
    private void updateCancelVisibility() {
        if (canCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects the isReschedulable extra. It is applied once in initView, the same as the cancel
     * button.
     */
    private void updateRescheduleVisibility() {
        if (canReschedule) {
            btnReschedule.setVisibility(View.VISIBLE);
        } else {
            btnReschedule.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the cancel dialog around a reason field. Confirm starts disabled and is enabled only
     * while the field holds text. Under the UseRoboto flag both buttons start hidden and the
     * dialog can be dismissed by touching outside. Otherwise confirm is styled as disabled and
     * outside touches are ignored.
     */
    private void showCancelDialog() {
        Dialog dialog = AppHelper.createDialog(activityContext, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true,
                FeatureFlags.UseRoboto, FeatureFlags.UseRoboto);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnNo.setText(getString(R.string.cancel));
        btnYes.setText(getString(R.string.confirm));
        if (FeatureFlags.UseRoboto) {
            btnNo.setVisibility(View.GONE);
            btnYes.setVisibility(View.GONE);
        } else {
            btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
            btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        }
        btnYes.setEnabled(false);

        tvTitle.setText(R.string.cancel_request);
        etInput.setHint(getString(R.string.enter_reason));
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        btnYes.setOnClickListener(v -> submitCancelRequest(etInput, dialog, v));
        btnNo.setOnClickListener(v -> onCancelDialogClick(dialog, v));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same disabled or accent styling is applied on each change, but only when
                // UseRoboto is off. In both modes confirm is hidden while the field is empty and
                // shown once it has text. Under UseRoboto this is the only way confirm appears,
                // and the No button never reappears.
                if (TextUtils.isEmpty(s)) {
                    btnYes.setEnabled(false);
                    if (!FeatureFlags.UseRoboto) {
                        btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
                        btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                    }
                    btnYes.setVisibility(View.GONE);
                } else {
                    btnYes.setEnabled(true);
                    if (!FeatureFlags.UseRoboto) {
                        btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.accent_button_ripple));
                        btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccentText));
                    }
                    btnYes.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.setCanceledOnTouchOutside(FeatureFlags.UseRoboto);
        dialog.show();
        etInput.requestFocus();
    }

    /**
     * Rejects a reason that is blank after trimming, and does nothing without a request id. On
     * success the presenter's showCancelSuccess callback later moves the user to the home screen.
     */
    private void submitCancelRequest(EditText etInput, Dialog dialog, View view) {
        String input = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            if (serviceRequestId != 0) {
                hideKeyboard();
                // `consumerProduct` from the intent is optional; without it the product id is 0.
                // The dialog closes only after the request has been sent.
                presenter.cancelRepair(serviceRequestId, input, consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
                dialog.dismiss();
            } else {
                showToastMessage(getString(R.string.something_went_wrong), true);
            }
        } else {
            showToastMessage(getString(R.string.please_enter_your_message), true);
        }
    }

    private void onCancelDialogClick(Dialog dialog, View view) {
        hideKeyboard();
        dialog.dismiss();
    }

    /**
     * Copies whatever tvReferenceID currently shows. When an integration id exists, that is the
     * integration id rather than the reference id.
     */
    private void copyReferenceId(View v) {
        AppHelper.copyToClipboard(activityContext, "ReferenceID", tvReferenceID.getText().toString());
    }

    /**
     * A single handler routes the bound buttons and issue tiles by view id. Ids not listed here
     * are ignored.
     */
    @OnClick
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                showCancelDialog();
                break;
            case R.id.btnReschedule:
                openReschedule();
                break;
            case R.id.rlWriteIssue:
                openWriteIssue();
                break;
            case R.id.rlIssueImage:
                openIssueImages();
                break;
            case R.id.rlIssueVoice:
                openSpeakIssue();
                break;
            case R.id.btnInvoice:
                openInvoice();
                break;
        }
    }

    /**
     * Does nothing without a consumer product. The schedule screen always gets isReschedulable and
     * isPushed set to true, whatever this screen received. Its result comes back through
     * rescheduleLauncher.
     */
    private void openReschedule() {
        if (consumerProduct != null) {
            Intent intent = new Intent(activityContext, ScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ConsumerProduct", consumerProduct);
            // The service request and drop-off centre are put in unchecked, so they may be null if
            // the incoming intent lacked them.
            bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
            bundle.putParcelable("DropOffCenter", dropOffCenter);
            bundle.putBoolean("isReschedulable", true);
            bundle.putBoolean("isPushed", true);
            intent.putExtras(bundle);
            rescheduleLauncher.launch(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * When there are no request documents, the grid and its divider are hidden. Otherwise a grid
     * adapter is built over the documents' paths, and tapping an item opens it through
     * openDocumentImage.
     */
    private void setupRequestDocuments() {
        if (requestDocuments.size() > 0) {
            vDivider8.setVisibility(View.VISIBLE);
            llRequestDocuments.setVisibility(View.VISIBLE);
            IssueImagesAdapter imagesAdapter = new IssueImagesAdapter(imageLoader,
                    toFilePaths(requestDocuments), null,
                    this::openDocumentImage,
                    true);
            int screenWidth = ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._52dp);

            // spans are pixels: the span count is the usable width and each item takes a fixed pixel width
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, screenWidth);
            // The span count is the usable width in pixels, and each item claims the pixel size of
            // the _140dp dimension. Items per row is therefore the width divided by that size,
            // rounded down. For example, 924 spans with 420-pixel items fit two per row, since a
            // third would need 1260.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getResources().getDimensionPixelSize(R.dimen._140dp);
                }
            });
            rvRequestDocuments.setLayoutManager(gridLayoutManager);
            rvRequestDocuments.setAdapter(imagesAdapter);
            rvRequestDocuments.setHasFixedSize(true);
        } else {
            vDivider8.setVisibility(View.GONE);
            llRequestDocuments.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel clicks are blocked while a call is running, so a second cancel can't start before the
     * current one finishes.
     */
    @Override
    public void showProgress() {
        btnCancel.setClickable(false);
        loader.setVisibility(View.VISIBLE);
        llRequestDetails.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        btnCancel.setClickable(true);
        loader.setVisibility(View.GONE);
        llRequestDetails.setVisibility(View.VISIBLE);
        llActions.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the intent that readIntentExtras expects. The extra keys here and there must stay
     * identical, including "isCancelable" and "isReschedulable".
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct,
                                      ConsumerServiceRequest serviceRequest, boolean canCancel, boolean canReschedule,
                                      boolean isPushed, ServiceCenter dropOffCenter) {
        Intent intent = new Intent(context, TrackDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ConsumerServiceRequest", serviceRequest);
        intent.putExtra("DropOffCenter", dropOffCenter);
        intent.putExtra("isCancelable", canCancel);
        intent.putExtra("isReschedulable", canReschedule);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Without a service request extra, serviceRequestId stays 0 and serviceTypeId stays at its
     * default. The id check in loadRequestDetails then shows an error instead of loading.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
            dropOffCenter = intent.getParcelableExtra("DropOffCenter");
            if (serviceRequest != null) {
                serviceRequestId = serviceRequest.getConsumerServiceRequestID();
                serviceTypeId = serviceRequest.getServiceTypeID();
            }
            canCancel = intent.getBooleanExtra("isCancelable", false);
            canReschedule = intent.getBooleanExtra("isReschedulable", false);
            isPushed = intent.getBooleanExtra("isPushed", true);
        }
    }

    /**
     * Starts the only details load. The presenter answers through showRequestDetails, with
     * showProgress and hideProgress around the call.
     */
    private void loadRequestDetails() {
        if (serviceRequestId != 0) {
            presenter.loadRequestDetails(serviceRequestId);
        } else {
            showToastMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * The toolbar icon matches the back animation: an arrow for pushed screens, a cross for
     * screens shown from the bottom.
     */
    private void setupToolbar() {
        if (isPushed) {
            showMessage(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        } else {
            showMessage(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
    }

    /**
     * Must run after readIntentExtras, because the toolbar, button visibility and the load all
     * read the fields set from the intent.
     */
    public void initView() {
        setupToolbar();
        if (addressFormatter == null) {
            addressFormatter = new AddressFormPresenter(activityContext, sessionComponent);
        }
        updateCancelVisibility();
        updateRescheduleVisibility();
        loadRequestDetails();
        registerRescheduleResult();
    }

    private void registerRescheduleResult() {
        rescheduleLauncher.setOnActivityResult((result) -> TrackDetailsActivity.this.onRescheduleResult(result));
    }

    /**
     * A successful reschedule passes RESULT_OK back to whoever opened this screen and closes it,
     * so the caller can refresh. Any other result only logs.
     */
    private void onRescheduleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Logger.log("Something went wrong while rescheduling");
        }
    }

    /**
     * The exit animation matches how the screen was presented: it slides right when pushed and
     * slides down otherwise.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, isPushed ? R.anim.exit_to_right : R.anim.slide_down_bottom);
    }

    /**
     * The layout must be set before the extras are read and the view is initialised, since
     * initView touches the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_details);
        readIntentExtras();
        initView();
    }

    /**
     * Detaching before super.onDestroy keeps the presenter from calling back into a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * The bind steps run only for a non-null result, and each reads the requestDetails field set
     * first. bindDocuments must run after the others, because its bindIssues step reads the
     * attachment lists it fills.
     */
    @Override
    public void showRequestDetails(RequestDetails requestDetails) {
        if (requestDetails != null) {
            this.requestDetails = requestDetails;
            updateInvoiceVisibility(requestDetails.isInvoice());
            bindProductInfo();
            bindDamageDetails();
            bindRequestInfo();
            bindLogisticsDetails();
            bindDocuments();
        }
        // Runs even when the result is null, so for a supported brand the schedule row is hidden
        // whether or not details loaded.
        hideScheduleForBrand();
    }

    /**
     * The whole courier block is left untouched when there are no logistics entries. Otherwise
     * each row is shown only when its value was found with the expected type.
     */
    private void bindLogisticsDetails() {
        if (requestDetails != null && !Optional.orElse(requestDetails.getLogisticsDetails(), new ArrayList<HashMap<String, Object>>()).get().isEmpty()) {
            String courierPartner = "";
            String wayBillNumber = "";
            String courierAmount = "";
            // Only the first logistics entry is read, and any later ones are ignored.
            HashMap<String, Object> logisticDetails = requestDetails.getLogisticsDetails().get(0);
            if (logisticDetails.containsKey("vendor")) {
                if (logisticDetails.get("vendor") instanceof String) {
                    courierPartner = (String) logisticDetails.get("vendor");
                }
            }

            if (logisticDetails.containsKey("WayBillNumber")) {
                if (logisticDetails.get("WayBillNumber") instanceof String) {
                    wayBillNumber = (String) logisticDetails.get("WayBillNumber");
                }
            }

            if (logisticDetails.containsKey("LogisticsCharges")) {
                // Gson represents an untyped nested JSON object as a LinkedTreeMap and JSON
                // numbers as Double. That is why the charge is checked with instanceof Double
                // instead of a parse.
                if (logisticDetails.get("LogisticsCharges") instanceof LinkedTreeMap) {
                    LinkedTreeMap logisticCharge = (LinkedTreeMap) logisticDetails.get("LogisticsCharges");
                    if (logisticCharge.containsKey("Charge") && logisticCharge.get("Charge") instanceof Double) {
                        if (logisticCharge.containsKey("CurrencyCode") && logisticCharge.get("CurrencyCode") instanceof String) {
                            // An amount is formatted only when the charge is a Double and the
                            // currency code is exactly three characters. A missing or malformed
                            // part leaves the amount empty, which hides the amount row.
                            if (((String) (logisticCharge.get("CurrencyCode"))).length() == 3) {
                                Double charge = (Double) logisticCharge.get("Charge");
                                String currencyCode = (String) logisticCharge.get("CurrencyCode");
                                courierAmount = CurrencyFormatKt.formatCurrency(activityContext, 0, currencyCode, charge);
                            }
                        }
                    }
                }
            }

            llCourierPartner.setVisibility(TextUtils.isEmpty(courierPartner) ? View.GONE : View.VISIBLE);
            llCourierAmount.setVisibility(TextUtils.isEmpty(courierAmount) ? View.GONE : View.VISIBLE);
            llWaybillNumber.setVisibility(TextUtils.isEmpty(wayBillNumber) ? View.GONE : View.VISIBLE);

            tvCourierAmount.setText(courierAmount);
            tvCourierPartner.setText(courierPartner);
            tvWaybillNumber.setText(wayBillNumber);
        }
    }

    /**
     * Only the first damage entry is shown. Each of its three rows is hidden on its own when its
     * value, or the formatted date, comes out empty.
     */
    private void bindDamageDetails() {
        if (Optional.orElse(requestDetails.getDamage(), new ArrayList<DamageDetails>()).get().isEmpty()) {
            llTypeOfDamage.setVisibility(View.GONE);
            llPlaceOfDamage.setVisibility(View.GONE);
            llDateOfDamage.setVisibility(View.GONE);
        } else {
            String typeofDamage = requestDetails.getDamage().get(0).getDamageType();
            tvTypeOfDamage.setText(typeofDamage);
            llTypeOfDamage.setVisibility(TextUtils.isEmpty(typeofDamage) ? View.GONE : View.VISIBLE);
            String placeOfDamage = requestDetails.getDamage().get(0).getPlaceOfDamage();
            tvPlaceOfDamage.setText(placeOfDamage);
            llPlaceOfDamage.setVisibility(TextUtils.isEmpty(placeOfDamage) ? View.GONE : View.VISIBLE);
            // The loss time is parsed as an ISO-style timestamp with milliseconds and zone. It is
            // shown as day, short month and year, followed by a 12-hour time.
            String dateOfDamage = DateFormats.formatDate(requestDetails.getDamage().get(0).getLossDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy | hh:mm a", activityContext);
            tvDateOfDamage.setText(dateOfDamage);
            llDateOfDamage.setVisibility(TextUtils.isEmpty(dateOfDamage) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Files with an empty type are dropped. The rest are split by pending document id before the
     * issue and document sections are built from the two lists.
     */
    private void bindDocuments() {
        if (requestDetails.getDocuments() != null && requestDetails.getDocuments().size() > 0) {
            for (AttachFile file : requestDetails.getDocuments()) {
                if (!TextUtils.isEmpty(file.getType())) {
                    // A pending document id of 0 marks a file as an issue attachment, such as an
                    // image or audio clip. Any other id marks it as a request document.
                    if (file.getPendingDocID() == 0) {
                        issueAttachments.add(file);
                    } else {
                        requestDocuments.add(file);
                    }
                }
            }
        }
        bindIssues();
        setupRequestDocuments();
    }

    /**
     * Collects every text source into one bulleted list: issue display texts, then the
     * description, then the loss description. Image and audio attachments decide whether the media
     * tiles appear.
     */
    private void bindIssues() {
        StringBuilder stringBuilder = new StringBuilder();
        if (requestDetails.getIssues() != null && requestDetails.getIssues().size() > 0) {
            for (Issue issue : requestDetails.getIssues()) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    // Each entry becomes a bullet line. For example, issues "Screen cracked" and
                    // "No sound" give "• Screen cracked\n• No sound\n".
                    stringBuilder.append("•").append(" ").append(issue.getDisplayText()).append("\n");
                }
            }
        }
        if (!TextUtils.isEmpty(requestDetails.getDescription())) {
            stringBuilder.append("•").append(" ").append(requestDetails.getDescription()).append("\n");
        }
        if (!Optional.orElse(requestDetails.getDamage(), new ArrayList<DamageDetails>()).get().isEmpty()) {
            // The loss description is added only when it differs from the request description,
            // ignoring case, so the same text is not listed twice.
            if (!TextUtils.isEmpty(requestDetails.getDamage().get(0).getDescriptionOfLoss()) && !requestDetails.getDamage().get(0).getDescriptionOfLoss().equalsIgnoreCase(requestDetails.getDescription())) {
                stringBuilder.append("•").append(" ").append(requestDetails.getDamage().get(0).getDescriptionOfLoss()).append("\n");
            }
        }

        boolean hasImage = false;
        boolean hasVoice = false;
        if (issueAttachments.size() > 0) {
            for (AttachFile file :
                    issueAttachments) {
                if (file.getType().equalsIgnoreCase("image")) {
                    hasImage = true;
                } else if (file.getType().equalsIgnoreCase("audio")) {
                    hasVoice = true;
                }
            }
        }

        // The custom-issue block shows when at least one image or audio attachment exists.
        // Attachments of other types do not count.
        if (!hasImage && !hasVoice) {
            tvCustomIssueTitle.setVisibility(View.GONE);
            llCustomIssues.setVisibility(View.GONE);
        } else {
            tvCustomIssueTitle.setVisibility(View.VISIBLE);
            llCustomIssues.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(stringBuilder.toString())) {
            tvIssuesTitle.setVisibility(View.GONE);
            tvRequestIssues.setVisibility(View.GONE);
        } else {
            tvIssuesTitle.setVisibility(View.VISIBLE);
            tvRequestIssues.setVisibility(View.VISIBLE);
            tvRequestIssues.setText(stringBuilder.toString());
        }

        // The whole issues section and its divider are hidden only when there is no text, no image
        // and no audio.
        if (!hasImage && !hasVoice && TextUtils.isEmpty(stringBuilder.toString())) {
            vDivider6.setVisibility(View.GONE);
            llRequestIssues.setVisibility(View.GONE);
        } else {
            vDivider6.setVisibility(View.VISIBLE);
            llRequestIssues.setVisibility(View.VISIBLE);
        }

        // The three issue tiles share the width left after the _55dp inset, split three ways. For
        // example, 1080 pixels minus 165 gives 915, so each tile is 305 pixels wide, with a
        // 2-pixel margin on every side.
        int itemWidth = (ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._55dp)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(layoutParams);
        rlIssueImage.setLayoutParams(layoutParams);
        rlIssueVoice.setLayoutParams(layoutParams);

        // The image and voice tiles are only ever switched on here, never hidden again. Their
        // hidden state comes from the layout.
        if (hasImage) {
            rlIssueImage.setVisibility(View.VISIBLE);
        }
        if (hasVoice) {
            rlIssueVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The status text is set, but its row is always hidden. The consumer address row hides when
     * the formatted address is empty, and the delivery block appears only when delivery details
     * exist.
     */
    private void bindRequestInfo() {
        llStatus.setVisibility(View.GONE);
        tvStatus.setText(requestDetails.getStatus());

        String address = addressFormatter.getDetailsAddress(requestDetails);
        tvConsumerAddress.setText(address);
        llConsumerAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

        if (requestDetails.getDeliveryAddressDetails() != null) {
            ConsumerAddress deliveryAddress = requestDetails.getDeliveryAddressDetails();
            tvDeliveryAddressType.setText(deliveryAddress.getAddressType());
            tvDeliveryAddressType.setVisibility(TextUtils.isEmpty(deliveryAddress.getAddressType()) ? View.GONE : View.VISIBLE);
            tvDeliveryAddress.setText(addressFormatter.getAddressPreview(deliveryAddress));
            llDeliveryAddress.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAddress.setVisibility(View.GONE);
        }


        // Without a scheduled date the row is hidden. With a date but without both slot times,
        // only the date is shown.
        if (TextUtils.isEmpty(requestDetails.getScheduledDateTime())) {
            llScheduleDate.setVisibility(View.GONE);
        } else {
            llScheduleDate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(requestDetails.getScheduledFromTime()) && !TextUtils.isEmpty(requestDetails.getScheduledToTime())) {
                String fromTime = DateFormats.formatTime(requestDetails.getScheduledFromTime(), "HH:mm:ss", "h:mm a", activityContext, false);
                String toTime = DateFormats.formatTime(requestDetails.getScheduledToTime(), "HH:mm:ss", "h:mm a", activityContext, false);
                String date = DateFormats.formatDate(requestDetails.getScheduledDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", activityContext);
                // Service type 25 shows only the date. Any other type shows "date | from - to",
                // for example "05 Mar 2021 | 9:00 AM - 1:00 PM" style text built from the 24-hour
                // slot times.
                String slot = serviceTypeId == 25 ? date : String.format("%s | %s - %s", date, fromTime, toTime);
                tvScheduleDate.setText(slot);
            } else {
                tvScheduleDate.setText(DateFormats.formatDate(requestDetails.getScheduledDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", activityContext));
            }

        }

        // The created timestamp uses the same input pattern as the other dates. The row hides when
        // formatting yields an empty string.
        String createdDate = DateFormats.formatDate(requestDetails.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy | hh:mm a", activityContext);
        tvCreatedDate.setText(createdDate);
        llCreatedDate.setVisibility(TextUtils.isEmpty(createdDate) ? View.GONE : View.VISIBLE);


    }

    /**
     * The product name is read from the loaded details. The image comes from the consumerProduct
     * extra and is hidden when that extra, or its image URL, is missing.
     */
    private void bindProductInfo() {
        tvDeviceName.setText(requestDetails.getProduct().getProductName());
        tvReferenceID.setText(requestDetails.getReferenceID());
        // A non-null integration id replaces the reference id, even if it is empty. The copy
        // action then copies the integration id.
        if (requestDetails.getIntegrationID() != null) {
            tvReferenceID.setText(requestDetails.getIntegrationID());
        }
        tvCopy.setVisibility(View.VISIBLE);
        tvCopy.setOnClickListener(this::copyReferenceId);

        if (consumerProduct != null) {
            String url = consumerProduct.getConsumerProductImageUrl();
            if (!TextUtils.isEmpty(url)) {
                imageLoader.load(url).fitCenter().centerCrop().into(ivDeviceImage);
            } else {
                ivDeviceImage.setVisibility(View.GONE);
            }
        } else {
            ivDeviceImage.setVisibility(View.GONE);
        }
    }

    /**
     * For brands the config helper reports as supported, the schedule row is forced hidden. This
     * overrides the visibility that bindRequestInfo set.
     */
    private void hideScheduleForBrand() {
        if (consumerProduct != null && AppConfigHelper.isBrandSupported(consumerProduct.getBrandID())) {
            llScheduleDate.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the email-documents dialog. Send calls submitEmail, Cancel dismisses the dialog, and
     * every dismissal hides the keyboard.
     */
    @OnClick
    public void showDescriptionBS() {
        bottomSheetDialog5 = AppHelper.createDialog(activityContext, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true,
                true, FeatureFlags.UseRoboto);
        TextView tvTitle = bottomSheetDialog5.findViewById(R.id.tvTitle);
        EditText etInput = bottomSheetDialog5.findViewById(R.id.etInput);
        Button btnYes = bottomSheetDialog5.findViewById(R.id.btnYes);
        Button btnNo = bottomSheetDialog5.findViewById(R.id.btnNo);
        btnYes.setText(getString(R.string.send));
        btnNo.setText(getString(R.string.cancel));
        tvTitle.setText(getString(R.string.email_documents));
        // The consumer's stored email, when the session has one, is prefilled so the user can send
        // without typing.
        if (!TextUtils.isEmpty(sessionComponent.getString("ConsumerEmail"))) {
            etInput.setText(sessionComponent.getString("ConsumerEmail"));
        }
        etInput.setHint(getString(R.string.hint_type_here));
        etInput.requestFocus();
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled with the accent style whenever the field is non-empty. Full
                // email validation waits until submitEmail.
                if (s.length() == 0) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnYes.setOnClickListener(v -> submitEmail(etInput, v));
        btnNo.setOnClickListener(v -> onEmailCancelClick(v));

        // The keyboard is hidden on every way the dialog can close: Cancel, back, or the dismissal
        // in showLogisticsSent.
        bottomSheetDialog5.setOnDismissListener(dialog -> onEmailDialogDismissed(dialog));
        bottomSheetDialog5.show();
        etInput.requestFocus();
    }

    private void onEmailCancelClick(View v) {
        bottomSheetDialog5.dismiss();
    }

    private void onEmailDialogDismissed(DialogInterface dialog) {
        hideKeyboard();
    }


    /**
     * After a successful cancel the home screen is started with FLAG_ACTIVITY_CLEAR_TOP. If a home
     * instance already sits in the task, the activities above it, this one included, are cleared.
     */
    @Override
    public void showCancelSuccess() {
        Intent intent = new Intent(activityContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Closes the email dialog only if it exists and is still showing, so a late callback after the
     * user closed it does nothing.
     */
    @Override
    public void showLogisticsSent() {
        if (bottomSheetDialog5 != null && bottomSheetDialog5.isShowing()) {
            bottomSheetDialog5.dismiss();
        }
    }
}
