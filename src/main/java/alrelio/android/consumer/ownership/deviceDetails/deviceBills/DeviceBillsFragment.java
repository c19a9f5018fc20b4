/*
 * Shows a consumer product's bill documents in a grid that does not scroll on its own, and lets
 * the user add a bill image. When the view is created, the product is read from the fragment
 * arguments, or from the hosting DeviceDetailsActivity if there are none, and the image-result
 * callback is attached. Each resume asks the injected presenter to load the documents, which come
 * back through showAlveRia. Tapping the add tile leads to the image picker, and the captured
 * bitmap is uploaded; tapping any other tile opens that document in a full-screen image viewer.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import devicefeatures.AppConstants;
import app.map.BaseFragment;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;
import app.di3.ActivityInjector;
import mvp.BaseView;
import product.docs.AlveRiaPresenter;
import product.docs.AlveRiaView;
import app.request.DocumentUploader;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class DeviceBillsFragment extends BaseFragment implements AlveRiaView,BaseView.BaseBillsViewListener {
    @BindView(R.id.tvBillInfo)
    TextView tvBillInfo;
    @BindView(R.id.rvBills)
    RecyclerView rvBills;

    @Inject
    AlveRiaPresenter presenter;
    @Inject
    RequestManager glideManager;

    private ConsumerProduct product;
    /**
     * Created as a field initializer, so registration happens when the fragment is constructed;
     * the handler is attached later by setupActivityResult, called from onViewCreated.
     */
    private final CommonActivityResult<Intent, ActivityResult> activityResultLauncher =
            CommonActivityResult.registerActivityForResult(this);


    /**
     * The ActivityResult itself is never inspected: the image is taken from the static
     * ImageUtilityActivity.capturedBitmap, and if that is null an error toast is shown instead of
     * uploading.
     */
    private void handleImageResult(ActivityResult activityResult) {
        if (ImageUtilityActivity.capturedBitmap != null) {

            DocumentUploader documentUploader = new DocumentUploader((BaseActivity) getActivity(),new RequestSubscriber.DefaultApiListener(){

                @Override
                public void onSuccess(String reference, AlrelioResponse response, HashMap<String, Object> params) {
                    // Only the "uploadDocsGeneric" reference is acted on; any other reference is
                    // ignored. The response data is cast to DocumentUpload, and the returned
                    // upload URL, not the bitmap, is what gets attached to the product.
                    switch (reference) {
                        case "uploadDocsGeneric":
                            DocumentUpload docsRes = (DocumentUpload) response.getData();
                            presenter.addProductDoc(docsRes.getUploadURL(),product);
                            break;

                    }
                }
            });
            // The upload is keyed by the product's ConsumerProductID and tagged with the document
            // type "DeviceInvoice".
            documentUploader.uploadBitmap(ImageUtilityActivity.capturedBitmap,
                    basePresenter,"ConsumerProductID", product.getConsumerProductID(),
                    "ConsumerProductDocument", "DeviceInvoice");
        } else {
            showToastMessage(getString(R.string.unable_to_get_image), true);
        }
    }

    private void onBillItemClicked(View view,Object object) {
        // The cast runs before the view check, so the object passed for the add tile must also be
        // a ConsumerProductDoc or null, or a ClassCastException is thrown.
        ConsumerProductDoc productDoc = (ConsumerProductDoc) object;
        if (view.getId() == R.id.rlAddDoc) {
            // The permission request, and through it the picker, runs only via
            // runNetworkDependentTask.
            runNetworkDependentTask(() -> checkStoragePermission(), null);
        } else {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image",productDoc.getFilePath());
            intent.putExtra("type",1);
            intent.putExtra("docID",productDoc.getConsumerProductDocumentID());
            // Products that do not allow bill additions open the viewer read-only.
            if(!product.isAllowBillAddition())
                intent.putExtra("IsReadOnly",true);
            // With no attached activity the tap is silently dropped.
            if (getActivity() != null) {
                // The tapped tile is the shared element, under the transition name "sharedImage".
                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(),
                        view,
                        "sharedImage");

                ContextCompat.startActivity(getActivity(), intent, transitionActivityOptions.toBundle());
            }
        }
    }

    public static DeviceBillsFragment newInstance() {
        return new DeviceBillsFragment();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectDeviceBillsFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void showAlveRia(ArrayList<ConsumerProductDoc> docs) {
        // Results can arrive after the fragment is detached, and getString would then throw
        // IllegalStateException, so the update is dropped.
        if (!isAdded()) {
            return;
        }
        tvBillInfo.setVisibility(View.VISIBLE);
        if (docs != null) {
            // When additions are allowed the info text is left unchanged here; otherwise it
            // reports either no bills or that the bills are stored.
            if(!product.isAllowBillAddition()) {
                if (docs.size() == 0) {
                    tvBillInfo.setText(getString(R.string.no_bills_found));
                } else {
                    tvBillInfo.setText(R.string.your_bills_are_safe_with_us);
                }
            }
            rvBills.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every load, which happens on every
            // resume.
            DeviceBillsAdapter adapter = new DeviceBillsAdapter(context, docs, this::onBillItemClicked,product.isAllowBillAddition(),glideManager);

            // Uses four columns on tablets and three otherwise.
            GridLayoutManager layoutManager = new GridLayoutManager(context, ActivityUtilsKt.isOnTablet(context.getApplicationContext()) ? 4 : 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvBills.setLayoutManager(layoutManager);
            rvBills.setAdapter(adapter);
        }

    }

    public void initView() {
        Bundle bundle = getArguments();
        // Arguments take priority. Without them, the host is cast to DeviceDetailsActivity; with
        // neither, product stays null.
        if(bundle!=null)
            product = bundle.getParcelable("ConsumerProduct");
        else if(getActivity()!=null)
        {
            product = ((DeviceDetailsActivity)getActivity()).getConsumerProduct();
        }

    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the picker or the image
        // viewer.
        presenter.loadAlveRia(product);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Must run here because onResume, which follows onViewCreated, passes product to the
        // presenter.
        initView();
        setupActivityResult();
    }

    @NonNull
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_bills,container,false);
    }

    @Override
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public void uploadBill(String base64,String docID) {
        presenter.addProductDoc(base64,product);
    }

    @Override
    public void showProgress() {
        // The loading dialog is shown only while the fragment is visible, but hideProgress
        // dismisses it unconditionally.
        if (isVisible())
            showLoadingDialog(getString(R.string.processing), false    );
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message,Toast.LENGTH_SHORT,isErrorMessage);
    }


    private void setupActivityResult() {

        activityResultLauncher.setOnActivityResult(this::handleImageResult);
    }

    private void launchImagePicker() {
        activityResultLauncher.launch(ImageUtilityActivity.createIntent(context));
    }

    private void checkStoragePermission() {
        // launchImagePicker is passed as the action to run for the image-picker permission set.
        PermissionHelper.requestPermissionsWithFragment(serialPresenter, DeviceBillsFragment.this, AppConstants.IMAGE_PICKER_PERMISSIONS, this::launchImagePicker);
    }

}
