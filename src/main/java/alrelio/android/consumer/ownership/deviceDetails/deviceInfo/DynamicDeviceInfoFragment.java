/*
 * The flags arrive as fragment arguments and are read in createView. onViewCreated gets the device
 * from the host callback, builds the form with FieldFactory and asks the presenter for model names
 * to fill the ModelNo options. Field changes call onRefresh, which enables saving only for a
 * complete form, and a save sends a valid form's values through the presenter. The saved device
 * comes back in showProduct, which merges in parts of the shown device, informs the host and the
 * EventBus, and rebuilds the form.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import app.config.EventBus;
import app.devicedetails.fields.FieldFactory;
import app.devicedetails.fields.FieldListener;
import app.devicedetails.fields.FormField;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import butterknife.BindView;
import butterknife.OnClick;
import devicedetails.DeviceDetailsListener;
import deviceinfo.DeviceInfoView;
import mvp.BaseView;

/**
 * The device details tab of a device: its details as the form the product describes
 * (ConsumerProduct.getDeviceDetailsFields), editable where the product allows, saved back to the
 * server.
 */
public class DynamicDeviceInfoFragment extends BaseFragment implements DeviceInfoView, FieldListener {

    /**
     * The host that owns the device shown.
     */
    public interface GetConsumerProductCallback {
        /**
         * Called on each onViewCreated; returning null leaves the form empty and hides the save
         * button.
         */
        ConsumerProduct getConsumerProduct();
    }

    @BindView(R.id.llDeviceFields)
    LinearLayout llDeviceFields;
    @BindView(R.id.btnSaveDetails)
    Button btnSaveDetails;

    @Inject
    DeviceInfoPresenter presenter;

    /**
     * A callback set before onViewCreated is used instead of the host activity.
     */
    private GetConsumerProductCallback productCallback;
    private ConsumerProduct consumerProduct;
    /**
     * Null until showFields runs with a device; onRefresh, saveDetails and setModelNames all check
     * for that.
     */
    private FormField deviceForm;
    private boolean editMode;
    private boolean isPopup;
    private boolean isNewlyAdded;
    private boolean isEditable;
    private boolean isReadMode;

    /**
     * The flags go into arguments so they survive the system recreating the fragment.
     */
    public static DynamicDeviceInfoFragment newInstance(boolean editMode, boolean isPopup, boolean isNewlyAdded,
                                                        boolean isEditable, boolean isReadMode) {
        DynamicDeviceInfoFragment fragment = new DynamicDeviceInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("EditMode", editMode);
        args.putBoolean("IsPopup", isPopup);
        args.putBoolean("IsNewlyAdded", isNewlyAdded);
        args.putBoolean("IsEditable", isEditable);
        args.putBoolean("IsReadMode", isReadMode);
        fragment.setArguments(args);
        return fragment;
    }

    public void setProductCallback(GetConsumerProductCallback productCallback) {
        this.productCallback = productCallback;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, every flag stays false.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("EditMode");
            isPopup = getArguments().getBoolean("IsPopup");
            isNewlyAdded = getArguments().getBoolean("IsNewlyAdded");
            isEditable = getArguments().getBoolean("IsEditable");
            isReadMode = getArguments().getBoolean("IsReadMode");
        }
        return inflater.inflate(R.layout.fragment_dynamic_device_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is used as the callback only when none was set and it implements the
        // interface.
        if (productCallback == null && getActivity() instanceof GetConsumerProductCallback) {
            productCallback = (GetConsumerProductCallback) getActivity();
        }
        consumerProduct = productCallback != null ? productCallback.getConsumerProduct() : null;
        showFields();
        // A product id of 0 skips the model-name request, so ModelNo keeps the options the form
        // was built with.
        if (consumerProduct != null && consumerProduct.getProductID() != 0) {
            presenter.fetchModelName(consumerProduct.getProductID());
        }
    }

    private void showFields() {
        // Old field views are removed first, because showFields runs again after each save and
        // would otherwise stack a second form.
        llDeviceFields.removeAllViews();
        if (consumerProduct == null) {
            btnSaveDetails.setVisibility(View.GONE);
            return;
        }
        deviceForm = FieldFactory.createFields((BaseActivity) getActivity(),
                consumerProduct.getDeviceDetailsFields(isReadMode, context), this, isEditable, isPopup, isNewlyAdded, 3);
        // Gives the GSX field an action that opens the serial and IMEI screen.
        deviceForm.setValue("GSX", (view, item) -> openSerialImeiScreen());
        deviceForm.addToLayout(llDeviceFields);
        btnSaveDetails.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // Sets the save button's enabled state for the newly built form.
        onRefresh();
    }

    private void openSerialImeiScreen() {
        startActivity(SerialIMEIActivity.createIntentWithAllowedValues(context, consumerProduct, 8,
                consumerProduct.getAllowedValues()));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectDynamicDeviceInfoFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * A field changed: saving is allowed once the form is complete.
     */
    @Override
    public void onRefresh() {
        if (deviceForm != null) {
            // saveDetails checks isValid separately before sending, so an enabled button still
            // sends nothing for a form that fails that check.
            btnSaveDetails.setEnabled(deviceForm.isComplete());
        }
    }

    @OnClick(R.id.btnSaveDetails)
    public void saveDetails(View view) {
        if (deviceForm == null || !deviceForm.isValid()) {
            return;
        }
        hideKeyboard();
        // The form values are read when the task runs; the reply arrives in showProduct.
        runNetworkDependentTask(() -> presenter.sendProductUpdate(consumerProduct, deviceForm.getValues()), null);
    }

    @Override
    public void setModelNames(ArrayList<String> modelNames) {
        if (deviceForm != null) {
            // Model names that arrive while deviceForm is null are dropped.
            deviceForm.setOptions("ModelNo", modelNames);
        }
    }

    /**
     * The saved device. The update answer lacks the device's nested objects, so they are kept
     * from the device shown; the host and the other screens get the saved device.
     */
    @Override
    public void showProduct(ConsumerProduct product) {
        hideProgress();
        // If either device is missing, nothing changes apart from hiding the progress.
        if (product != null && consumerProduct != null) {
            product.setDeviceState(consumerProduct.getDeviceState());
            product.setProductConfig(consumerProduct.getProductConfig());
            product.setBrand(consumerProduct.getBrand());
            product.setProductSubCategory(consumerProduct.getProductSubCategory());
            product.setProduct(consumerProduct.getProduct());
            product.setProductDetails(consumerProduct.getProductDetails());
            // The merged device replaces the shown one before it is posted, so listeners, the host
            // and the rebuilt form all see the same object.
            consumerProduct = product;
            EventBus.post("deviceUpdatedWithDetails", consumerProduct);
            if (getActivity() instanceof DeviceDetailsListener) {
                ((DeviceDetailsListener) getActivity()).setProduct(consumerProduct);
                ((DeviceDetailsListener) getActivity()).setEditMode(false);
            }
            editMode = false;
            // Rebuilding throws away unsaved edits and shows the saved values.
            showFields();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The null check covers a fragment destroyed before injection set the presenter.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
