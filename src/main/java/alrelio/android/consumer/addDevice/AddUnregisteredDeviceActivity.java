/*
 * Lets the user name a device that is not in the catalogue, and a brand too when none is passed
 * in, then opens the device details screen with the built Brand and Product. The intent factories
 * store the subcategory, service category, listener id, source and mode flags as extras. onCreate
 * reads the full-mode flag to set the keyboard mode, inflates the layout, fills the fields from
 * the extras, and then initView uses brand to choose which inputs and button show. A shared text
 * watcher keeps the submit button in step with the typed text, and either button runs addDevice.
 */
package alrelio.android.consumer.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.di3.ActivityInjector;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;

import mvp.BaseView;

public class AddUnregisteredDeviceActivity extends BaseActivity {

    @BindView(R.id.llBrandName)
    LinearLayout llBrandName;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.etBrandName)
    EditText etBrandName;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnUpdateFull)
    Button btnUpdateFull;

    private ProductSubCategory subCategory;
    private Brand brand;
    /**
     * Falls back to 3, both here and in readIntentExtras, when no listener extra is given.
     */
    private int listenerId = 3;
    private String source;

    /**
     * Starts empty, but readIntentExtras replaces it with the extra's value.
     */
    private String serviceCategory = "";
    // Passed as an intent extra by the intent factories and read when the activity is created.
    private boolean fullMode;

    public static Intent newIntent(Context activityContext, ProductSubCategory subCategory, String serviceCategory, int listenerId,
                                   String source, boolean clearTop, boolean fullDevice) {

        Intent intent = new Intent(activityContext, AddUnregisteredDeviceActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("FullDevice", fullDevice);
        intent.putExtra("listener", listenerId);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", clearTop);
        return intent;
    }

    /**
     * Sets the same extras as newIntent plus the Brand; with a brand, the brand input is hidden
     * and addDevice uses this brand as it is.
     */
    public static Intent newIntentWithBrand(Context activityContext, ProductSubCategory subCategory, Brand brand, String serviceCategory, int listenerId,
                                            String source, boolean clearTop, boolean fullDevice) {

        Intent intent = newIntent(activityContext, subCategory, serviceCategory, listenerId, source, clearTop, fullDevice);
        intent.putExtra("Brand", brand);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        // Null when the activity was started through newIntent, which later makes addDevice build
        // a brand from the typed name.
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listenerId = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read on every change, because the watcher is shared and cannot tell
            // which field changed.
            String brandName = etBrandName.getText().toString();
            String deviceName = etDeviceName.getText().toString();

            // Full mode looks only at the device name and toggles btnUpdateFull's enabled state
            // and look; otherwise btnUpdate shows only when both trimmed names are non-empty, e.g.
            // brand "Acme" with device "  " hides it.
            if (fullMode) {
                if (deviceName.trim().isEmpty()) {
                    btnUpdateFull.setEnabled(false);
                    btnUpdateFull.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.disable_color));
                } else {
                    btnUpdateFull.setEnabled(true);
                    btnUpdateFull.setBackground(androidx.core.content.ContextCompat.getDrawable(activityContext, R.drawable.accent_full_button_cornerless));
                }
            } else {
                if (!brandName.trim().isEmpty() && !deviceName.trim().isEmpty()) {
                    btnUpdate.setVisibility(View.VISIBLE);
                } else {
                    btnUpdate.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void initView() {

        // A preselected brand needs no brand input, so that row is hidden and the full-width
        // button is shown instead of btnUpdate.
        if (brand != null) {
            llBrandName.setVisibility(View.GONE);
            etDeviceName.requestFocus();
            btnUpdate.setVisibility(View.GONE);
            btnUpdateFull.setVisibility(View.VISIBLE);

        } else {
            etBrandName.requestFocus();

            // Posts the keyboard hide 100 ms after the brand field takes focus, rather than doing
            // it at once.
            new Handler().postDelayed(this::hideKeyboard, 100);
        }

        showMessage(brand != null ? getString(R.string.brand_and_product) : getString(R.string.product),
                R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);

        // The watcher is attached after the initial visibility is set, so it only reacts to later
        // typing.
        etBrandName.addTextChangedListener(textWatcher);
        etDeviceName.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.btnUpdate, R.id.btnUpdateFull})
    public void addDevice() {
        hideKeyboard();

        // Without a preselected brand, one is built from the typed name on every click, so edits
        // to the name are picked up.
        if (getIntent().getParcelableExtra("Brand") == null) {
            String brandName = etBrandName.getText().toString().trim();
            if (TextUtils.isEmpty(brandName)) {
                alrelioToast(getString(R.string.brand_name_notValid), Toast.LENGTH_SHORT, true);
                return;
            }
            brand = new Brand();
            brand.setBrandName(brandName);
        }

        // The device name is trimmed and checked even though the watcher gates the buttons, so a
        // blank name still stops here with a toast.
        String deviceName = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            alrelioToast(getString(R.string.product_name_notValid), Toast.LENGTH_SHORT, true);
            return;
        }

        Product product = new Product();
        product.setProductName(deviceName);

        // Passes the literal source "Unregistered" and true to the details screen, along with this
        // screen's subcategory, service category and listener id.
        startActivity(AddDeviceDetailsActivity.createIntent(activityContext,subCategory,brand,
                product, serviceCategory, listenerId, "Unregistered", true));
        // The details screen slides in from the right while this one stays.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after super handles the back press, so this screen slides out
        // to the right.
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full mode starts with the keyboard hidden and resizes the window for it; this is set on
        // the window before the layout is inflated.
        fullMode = getIntent().getBooleanExtra("FullDevice", false);
        if (fullMode) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.activity_add_unsupported_device);

        // readIntentExtras must run before initView, which branches on brand.
        readIntentExtras();
        initView();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectAddUnregisteredDeviceActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }
}
