/*
 * Shows the documents a service request needs for pickup or drop-off, lets the user download each
 * one or have them emailed, and can move on to the response screen. onViewCreated reads the
 * arguments bundle, and when it holds a ConsumerServiceRequest, initView fills the description,
 * sets the button's visibility and asks the presenter for logistics details. Those details come
 * back through showPickupDropDetails, which fills the list and the drop-off section. The presenter
 * brackets each request with showProgress and hideProgress, which swap the loader and documents
 * panels, and a successful email send ends in close().
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppHelper;
import app.di3.ActivityInjector;
import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import logistics.PickupDropView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.WordUtils;

import mvp.BaseView;

public class DownloadPickupDocumentsFragment extends BaseFragment implements PickupDropView {
    @BindView(R.id.tvDocumentsDescription)
    TextView tvDocumentsDescription;
    @BindView(R.id.rvPickupDocument)
    RecyclerView rvPickupDocument;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlDocuments)
    RelativeLayout rlDocuments;
    @BindView(R.id.tvDropOffDescription)
    TextView tvDropOffDescription;
    @BindView(R.id.llDropOffLocation)
    LinearLayout llDropOffLocation;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.btnGotDocuments)
    Button btnGotDocuments;
    /**
     * Set by the members injector, not here; readArguments calls initView, which calls
     * requestPickupDetails and uses this field, so injection has to happen before onViewCreated.
     */
    DownloadPickupDocumentsPresenter presenter;

    private ConsumerServiceRequest consumerServiceRequest;
    private Vendor vendor;
    private Bundle arguments;
    /**
     * dropOffLocationUrl stays null until showPickupDropDetails runs; referenceId comes from the
     * "ReferenceID" argument, or from the request when that argument is empty, and goes into
     * downloaded file names.
     */
    private String dropOffLocationUrl, referenceId;
    /**
     * Read from the "listener" argument, which defaults to 7 when absent; updateButtonVisibility
     * hides the continue button only for 7.
     */
    private int listenerType;
    private boolean showDropOffDetails;
    /**
     * Cached across view recreations of the same fragment instance, so when onViewCreated runs
     * again requestPickupDetails reuses it instead of fetching again.
     */
    private PickupDropLogisticsDetails logisticsDetails;
    /**
     * Held so that showProgress and close can dismiss the email dialog after sendEmail starts.
     */
    private Dialog dialog;

    /**
     * The same bundle is later handed unchanged to RaiseRequestResponseFragment in next().
     */
    public static DownloadPickupDocumentsFragment newInstance(Bundle bundle) {
        DownloadPickupDocumentsFragment fragment = new DownloadPickupDocumentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_documents, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host is a RaiseRequestResponseActivity; any other host makes this cast throw
        // ClassCastException.
        if (getActivity() != null) {
            ((RaiseRequestResponseActivity) getActivity()).baseToolbar.setVisibility(View.VISIBLE);
        }
        // Must run before setToolbar, because showDropOffDetails, read here, chooses between the
        // two titles.
        readArguments();
        setToolbar(getString(showDropOffDetails ? R.string.drop_off_details : R.string.documents), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    @Override
    public void showProgress() {
        // Dismisses the email dialog while a request runs so it doesn't sit over the loader; for
        // sendEmail this is what closes the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        rlLoader.setVisibility(View.VISIBLE);
        rlDocuments.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        rlLoader.setVisibility(View.GONE);
        rlDocuments.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Runs only from readArguments after the request was found non-null, which the next three
     * calls rely on.
     */
    public void initView() {
        setDescription();
        updateButtonVisibility();
        requestPickupDetails();
    }

    private void showDropOffSection() {
        // The drop-off row, divider and instruction are only shown when a URL came back; nothing
        // here hides them again.
        if (!TextUtils.isEmpty(dropOffLocationUrl)) {
            vDivider.setVisibility(View.VISIBLE);
            llDropOffLocation.setVisibility(View.VISIBLE);
            tvDropOffDescription.setVisibility(View.VISIBLE);
            tvDropOffDescription.setText(R.string.drop_off_instruction);
        }
    }

    private void readArguments() {
        arguments = getArguments();

        if (arguments != null) {
            Logger.info("Data received in arguments");
            consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
            vendor = arguments.getParcelable("Vendor");
            referenceId = arguments.getString("ReferenceID", "");
            listenerType = arguments.getInt("listener", 7);
            showDropOffDetails = arguments.getBoolean("showDropOffDetails", false);

            // Without a request nothing is initialised or fetched, and the screen keeps only its
            // toolbar and layout defaults.
            if (consumerServiceRequest != null) {
                referenceId = TextUtils.isEmpty(referenceId) ? consumerServiceRequest.getReferenceID() : referenceId;
                initView();
            } else {
                Logger.debug("ConsumerProduct or ConsumerServiceRequest null");
            }
        } else {
            Logger.debug("Data not received in arguments");
        }
    }

    private void setDescription() {
        if (vendor != null) {
            // Prefers the display name, then the vendor name, then "", so a vendor with neither
            // still gets the vendor text with an empty name.
            String vendorName = !TextUtils.isEmpty(vendor.getDisplayName()) ? vendor.getDisplayName() : !TextUtils.isEmpty(vendor.getVendorName()) ? vendor.getVendorName() : "";
            tvDocumentsDescription.setText(String.format(getString(R.string.vendor_pickup_documents_disclaimer), vendorName));
        } else tvDocumentsDescription.setText(R.string.pickup_documents_disclaimer);

        // Service type IDs 23 and 17 override whichever text was set above.
        if (consumerServiceRequest.getServiceTypeID() == 23 || consumerServiceRequest.getServiceTypeID() == 17)
            tvDocumentsDescription.setText(R.string.drop_off_documents_disclaimer);
    }

    private void requestPickupDetails() {
        // Only the first call goes to the network; later calls replay the cached details
        // synchronously.
        if (logisticsDetails == null) {
            presenter.fetchPickupDropDetails(consumerServiceRequest.getConsumerServiceRequestID());
        } else {
            showPickupDropDetails(logisticsDetails);
        }
    }

    @Override
    public void showPickupDropDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails) {
        logisticsDetails = pickupDropLogisticsDetails;
        dropOffLocationUrl = logisticsDetails.getDropOffLocationsURL();

        // With no documents the RecyclerView gets no adapter and stays empty, but the drop-off
        // section below is still handled.
        if (logisticsDetails != null && logisticsDetails.getLogisticsDocs() != null && !logisticsDetails.getLogisticsDocs().isEmpty()) {
            // The adapter hands back the clicked PickupDocuments as an Object, which
            // onDocumentClicked casts back.
            PickupDocumentsAdapter pickupDocumentsAdapter = new PickupDocumentsAdapter(logisticsDetails.getLogisticsDocs(), (view, data) -> onDocumentClicked(view, data));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rvPickupDocument.setLayoutManager(linearLayoutManager);
            rvPickupDocument.setAdapter(pickupDocumentsAdapter);
            rvPickupDocument.setHasFixedSize(true);
        }

        showDropOffSection();
    }

    private void onDocumentClicked(View view, Object data) {
        // Serialises the clicked document to JSON with Gson only for the debug log.
        Logger.debug("Clicked document : " + new com.google.gson.Gson().toJson(data));
        downloadDocument((PickupDocuments) data);
    }

    private void downloadDocument(PickupDocuments documents) {
        if (referenceId != null && getActivity() != null) {
            // The name joins the document's image text and the reference ID, e.g. "Invoice" and
            // "R1" give "Invoice-R1.pdf".
            String fileName = documents.getImageText() + "-" + referenceId + ".pdf";
            // Passes the host activity and this fragment along with the URL and file name, so the
            // helper can handle the permission request before downloading.
            AppHelper.downloadWithPermission((BaseActivity) getActivity(), this, documents.getImageUrl(), fileName);
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectDownloadPickupDocumentsFragment(this);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the fragment is torn down.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @OnClick(R.id.llEmailDocs)
    public void showSendEmailBS() {
        // Expects the helper's dialog layout to contain btnYes and etInput; a missing view makes
        // the listener setup below fail with a NullPointerException.
        dialog = AppHelper.showEmailDocumentsDialog((BaseActivity) getActivity(), sessionPrefs);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        EditText etEmail = dialog.findViewById(R.id.etInput);

        // The dialog stays open after the tap; it is only dismissed by showProgress or close once
        // sending starts or finishes.
        btnYes.setOnClickListener(view -> onSendEmailClicked(etEmail, view));
        dialog.show();
        etEmail.requestFocus();
    }

    private void onSendEmailClicked(EditText etEmail, View view) {
        String email = etEmail.getText().toString().trim();

        // An empty or malformed address shows an error toast and leaves the dialog open for
        // correction.
        if (TextUtils.isEmpty(email) || !WordUtils.isEmailValid(email)) {
            showToastMessage(getString(R.string.email_notValid), true);
        } else {
            hideKeyboard();
            // The presenter calls showProgress, which dismisses the dialog, and on success calls
            // close().
            presenter.sendEmail(consumerServiceRequest.getConsumerServiceRequestID(), email);
        }
    }

    @Override
    public void close() {
        // The dialog is usually already dismissed by showProgress; the check avoids dismissing it
        // twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Shows the emailed confirmation, passing the service type so the helper can vary it.
        AppHelper.showDocumentMailedDialog(context, bottomSheet, consumerServiceRequest.getServiceTypeID());
    }

    @OnClick(R.id.btnGotDocuments)
    public void next() {
        // Passes the original arguments bundle on, so the next screen gets the same request,
        // vendor and flags.
        FragmentUtils.replaceFragment(this, RaiseRequestResponseFragment.newInstance(arguments), true);
    }

    @OnClick(R.id.llDropOffLocation)
    public void viewDropOffLocations() {
        // Reachable only once showDropOffSection has revealed the row, which requires a non-empty
        // URL.
        startActivity(WebViewActivity.createIntent(context, dropOffLocationUrl, "", "", false, false, false, false, false));
    }

    private void updateButtonVisibility() {
        // For example, a "listener" of 7 or a missing argument gives GONE, and any other value
        // shows the button.
        btnGotDocuments.setVisibility(listenerType == 7 ? View.GONE : View.VISIBLE);
    }
}
