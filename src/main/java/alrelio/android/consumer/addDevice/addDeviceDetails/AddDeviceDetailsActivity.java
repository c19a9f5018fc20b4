/*
 * Lets the user enter details for a device (a tag, two IMEI numbers, a serial, a model number and
 * a warranty end date) and submits them through the injected presenter. onCreate inflates the
 * layout and calls readExtras. readExtras reads the product, subcategory and brand from the intent
 * and, only when all three are present, runs initView. initView builds a local ConsumerProduct,
 * configures the fields and asks the presenter to load the product. Text watchers and the warranty
 * toggles call updateButtonsState to swap between Update and Skip. Both buttons run updateDetails,
 * and when a ConsumerProduct arrives through onProductReady, the listener value decides which
 * claim flow or screen follows.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import claim.ClaimRaisePresenter;
import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import listeners.ProductListener;
import app.config.AppHelper;
import app.config.DateFormats;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

import mvp.BaseView;

public class AddDeviceDetailsActivity extends BaseActivity implements ProductListener, SelectDateFragment.DateCallback {

    private final String title = "Edit Device";

    /**
     * Product, subcategory and brand come from the intent extras. All three must be non-null for
     * initView to run, and they are copied onto every ConsumerProduct this screen holds.
     */
    private Product product;
    private ProductSubCategory productSubCategory;
    /**
     * Built in initConsumerProduct and replaced in onProductReady. It stays null when an extra was
     * missing, which makes updateButtonsState and updateDetails return at once.
     */
    private ConsumerProduct consumerProduct;
    private Brand brand;

    /**
     * Null until a date is picked, and reset to null on every warranty toggle. While it is null,
     * updateDetails sends the default date from DateFormats instead of warrantyDate.
     */
    private Calendar warrantyTillDate;

    /**
     * Submission-format text of warrantyTillDate. An empty string means no date has been picked,
     * and updateButtonsState reads it that way.
     */
    private String warrantyDate = "";
    private String serviceCategory = "";
    /**
     * Flow code from the intent, 0 when absent. Values 11 and 2 turn on the unique ID rules and
     * start a claim in onProductReady; 4 and 3 open other screens.
     */
    private int listener;
    /**
     * Defaults to an empty string when the key is missing, so the equals calls in updateDetails
     * get a non-null value whenever extras existed.
     */
    private String source;
    private String token;
    private int tokenId;


    @BindView(R.id.etProductTag)
    EditText etProductTag;

    @BindView(R.id.etProductSerial)
    EditText etProductSerial;

    @BindView(R.id.etProuctUniqueId)
    EditText etProductUniqueId;

    @BindView(R.id.etProductAlternateKey)
    EditText etProductAlternateKey;

    @BindView(R.id.etModelNumber)
    AutoCompleteTextView etModelNumber;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.llIMEI1)
    LinearLayout llIMEI1;

    @BindView(R.id.llIMEI2)
    LinearLayout llIMEI2;

    @BindView(R.id.llWarrantySelector)
    LinearLayout llWarrantySelector;

    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;

    @BindView(R.id.tvWarrantyTillDate)
    TextView tvWarrantyTillDate;

    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.tvModelNumberHeader)
    TextView tvModelNumberHeader;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Only afterTextChanged acts. After each edit of any of the five fields it is attached to, it
     * re-decides between Update and Skip.
     */
    public class ValidationTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonsState();
        }
    }

    /**
     * Shows exactly one of btnUpdate and tvSkip. Any non-blank text field, a selected Yes (even
     * before a date is picked) or a picked date counts as input. Example: listener 4, all fields
     * blank, No selected and a product not needing a unique ID gives Skip; typing one character in
     * the tag field switches to Update.
     */
    private void updateButtonsState() {
        if (consumerProduct == null) {
            return;
        }
        boolean isDataAvailable = !TextUtils.isEmpty(etProductTag.getText().toString().trim()) || !TextUtils.isEmpty(etProductUniqueId.getText().toString().trim())
                || !TextUtils.isEmpty(etProductSerial.getText().toString().trim()) || !TextUtils.isEmpty(etProductAlternateKey.getText().toString().trim())
                || !TextUtils.isEmpty(etModelNumber.getText().toString().trim());
        boolean isWarrantyAvailable = btnYes.isSelected() || !warrantyDate.isEmpty();

        // With no details or warranty entered, show skip unless a unique ID is required or the listener is 11 or 2
        if (!isDataAvailable && !isWarrantyAvailable && !consumerProduct.isUniqueIDRequiredForRepair() &&
                listener != 11 && listener != 2) {
            btnUpdate.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the arguments under the keys that readExtras reads back. Renaming a key on only one
     * side makes that value arrive as null or its default.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isPushed) {
        Intent intent = new Intent(context, AddDeviceDetailsActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("Brand", brand);
        intent.putExtra("ProductDetail", product);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("ServiceCategory", serviceCategory);
        return intent;
    }

    /**
     * Builds the same intent and adds the token and its id. Without these extras, readExtras falls
     * back to an empty token and id 0.
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isPushed, String token, int tokenId) {
        Intent intent = createIntent(context, productSubCategory, brand, product, serviceCategory, listener, source, isPushed);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);
        return intent;
    }

    /**
     * Every value is read before the check. A missing bundle therefore leaves product null and
     * takes the error branch: a toast plus a log of the three values, with initView skipped.
     * serviceCategory has no default here and may be null.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            product = extras.getParcelable("ProductDetail");
            productSubCategory = extras.getParcelable("SubCategory");
            brand = extras.getParcelable("Brand");
            serviceCategory = extras.getString("ServiceCategory");
            listener = extras.getInt("listener", 0);
            source = extras.getString("Source", "");
            token = extras.getString("token", "");
            tokenId = extras.getInt("tokenID");
        }

        if (product == null || productSubCategory == null || brand == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            Logger.log("Product " + product);
            Logger.log("SubProduct " + productSubCategory);
            Logger.log("Brand " + brand);
        } else {
            initView();
        }
    }

    /**
     * No load is requested when the product id is 0.
     */
    private void loadProductDetails() {
        if (product.getProductID() != 0) {
            presenter.loadProduct(product.getProductID());
        }
    }

    @Inject
    AddDeviceDetailsPresenterImpl presenter;

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectAddDeviceDetailsActivity(this);
    }

    /**
     * Reuses an existing instance if there is one, and copies the intent's product, brand and
     * subcategory onto it. It must run before updateFieldVisibility and setupInputFields, which
     * read it.
     */
    private void initConsumerProduct() {
        if (consumerProduct == null)
            consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(productSubCategory);
    }

    /**
     * Each setFilters call replaces the field's whole filter list, so all the filters a field
     * needs go into one array. The two IMEI fields take their length cap from the product. The
     * model and tag fields are capped at 50 characters, with a letter, digit and dash filter for
     * the model and a regexFilter on the pattern for the tag.
     */
    private void setupInputFields() {
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});

        etProductTag.setHint("eg. My " + productSubCategory.getProductSubCategory());

        etProductTag.addTextChangedListener(new ValidationTextWatcher());
        etModelNumber.addTextChangedListener(new ValidationTextWatcher());
        etProductAlternateKey.addTextChangedListener(new ValidationTextWatcher());
        etProductSerial.addTextChangedListener(new ValidationTextWatcher());
        etProductUniqueId.addTextChangedListener(new ValidationTextWatcher());

        etModelNumber.setFilters(new InputFilter[]{AppHelper.letterDigitDashFilter, new InputFilter.LengthFilter(50) {
        }});

        etProductTag.setFilters(new InputFilter[]{AppHelper.regexFilter("[^<>]*$"), new InputFilter.LengthFilter(50) {
        }});
    }

    /**
     * Hides every optional row and the base toolbar first. It then shows the IMEI rows only for
     * subcategory id 12, and the model number only when the product asks for it, so repeated calls
     * give the same result.
     */
    private void updateFieldVisibility() {

        llIMEI1.setVisibility(View.GONE);
        llIMEI2.setVisibility(View.GONE);
        tvModelNumberHeader.setVisibility(View.GONE);
        etModelNumber.setVisibility(View.GONE);
        baseToolbar.setVisibility(View.GONE);

        if (productSubCategory.getProductSubCategoryId() == 12) {
            llIMEI1.setVisibility(View.VISIBLE);
            llIMEI2.setVisibility(View.VISIBLE);
        }

        if (consumerProduct.isShowModelNumber()) {
            tvModelNumberHeader.setVisibility(View.VISIBLE);
            etModelNumber.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivBack)
    public void goBack() {
        hideKeyboard();
        onBackPressed();
    }

    @OnClick(R.id.btnNo)
    public void setWarrantyNo(View view) {
        Analytics.logClick(view, getScreenName(), flow);
        setWarrantyStatus(false);
    }

    @OnClick(R.id.btnYes)
    public void setWarrantyYes(View view) {
        Analytics.logClick(view, getScreenName(), flow);
        setWarrantyStatus(true);
    }

    /**
     * Opens SelectDateDialogFragment or SelectDateFragment depending on
     * FeatureFlags.useDateDialog. Both receive this as the DateCallback, so the pick lands in
     * onDateSelected.
     */
    @OnClick(R.id.rlWarrantyStatus)
    public void showSelectDateSheet(View view) {
        Analytics.logClick(view, getScreenName(), flow);

        hideKeyboard();
        if (FeatureFlags.useDateDialog) {
            SelectDateDialogFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true)
                    .show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true)
                    .show(getSupportFragmentManager(), "selectDate");
        }
    }

    /**
     * Keeps Yes and No mutually exclusive and shows the date row only for Yes. Every call, even
     * for the choice already selected, clears any picked date and restores the placeholder, so
     * tapping Yes a second time discards a chosen date.
     */
    private void setWarrantyStatus(boolean isWarrantyAvailable) {
        btnYes.setSelected(isWarrantyAvailable);
        btnNo.setSelected(!isWarrantyAvailable);
        rlWarrantyStatus.setVisibility((isWarrantyAvailable) ? View.VISIBLE : View.GONE);

        warrantyTillDate = null;
        warrantyDate = "";
        if (isWarrantyAvailable) {
            tvWarrantyTillDate.setText(R.string.DD_MM_YY);
        }
        updateButtonsState();
    }

    @Override
    public void onDateSelected(Calendar date) {
        Calendar currentDate = Calendar.getInstance();
        warrantyTillDate = date;
        String warrantyTillDateFormatted = DateFormats.formatDate(warrantyTillDate, "dd MMM yyyy", activityContext);
        tvWarrantyTillDate.setText(warrantyTillDateFormatted);
        warrantyDate = DateFormats.formatDate(warrantyTillDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext);
    }

    @Override
    public void showModelNumberSuggestions(ArrayList<String> modelOptions) {
        ArrayAdapter adapter = new ArrayAdapter(activityContext, android.R.layout.simple_list_item_1, modelOptions);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.performClick();
        etModelNumber.setOnTouchListener(this::showModelDropDown);
    }

    /**
     * Returning false leaves the touch unconsumed, so the field still takes focus and places the
     * cursor as usual.
     */
    private boolean showModelDropDown(View v, MotionEvent event) {
        etModelNumber.showDropDown();
        return false;
    }

    @OnClick({R.id.btnUpdate, R.id.tvSkip})
    public void updateDetails(View view) {
        if (consumerProduct == null) {
            return;
        }
        Analytics.logClick(view, getScreenName(), flow);

        String imei_1 = etProductUniqueId.getText().toString().trim();
        String imei_2 = etProductAlternateKey.getText().toString().trim();
        String serialNo = etProductSerial.getText().toString().trim();


        // Two identical non-blank IMEIs are rejected before either is validated on its own.
        if (!TextUtils.isEmpty(imei_1) && !TextUtils.isEmpty(imei_2)) {
            if (imei_1.equals(imei_2)) {
                showToastMessage(getString(R.string.both_imei_same_error), true);
                etProductUniqueId.requestFocus();
                return;
            }
        }

        if (!consumerProduct.isValidIMEI(imei_1, isUniqueIdRequired())) {
            showToastMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (!consumerProduct.isValidIMEI(imei_2, isUniqueIdRequired())) {
            showToastMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (!TextUtils.isEmpty(serialNo)) {
            boolean isValidSerialNo = consumerProduct.isValidSerial(serialNo);
            if (!isValidSerialNo) {
                showToastMessage(getString(R.string.serial_notValid), true);
                etProductSerial.requestFocus();
                return;
            }
        } else {
            // An empty serial fails only when the unique ID is required and the subcategory id is
            // not 12. Example: listener 11 with a product that needs a unique ID passes with
            // subcategory 12, but fails with any other subcategory id.
            if (isUniqueIdRequired() && productSubCategory.getProductSubCategoryId() != 12) {
                showToastMessage(getString(R.string.serial_notValid), true);
                etProductSerial.requestFocus();
                return;
            }
        }

        // These three duplicate checks run only while AppHelper.isValidId rejects the consumer
        // product id. Once the product has a valid id, the entered values are not compared with
        // existing devices.
        if (!AppHelper.isValidId(consumerProduct.getConsumerProductID()) && presenter.isDeviceAlreadyAdded(product, imei_1)) {
            showToastMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (!AppHelper.isValidId(consumerProduct.getConsumerProductID()) && presenter.isDeviceAlreadyAdded(product, imei_2)) {
            showToastMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (!AppHelper.isValidId(consumerProduct.getConsumerProductID()) && presenter.isDeviceAlreadyAdded(product, serialNo)) {
            showToastMessage(String.format(getString(R.string.device_already_exists), getString(R.string.serial_number)), true);
            etProductSerial.requestFocus();
            return;
        }
        hideKeyboard();

        // isHomeFlow matches the three sources case-sensitively, while the last argument to
        // updateDeviceDetails is false only for "Unregistered" in any letter case.
        boolean isHomeFlow = source.equals("HomeActivity") || source.equals("Banner") || source.equals("Unregistered");
        presenter.updateDeviceDetails(
                appState.getUserId(),
                consumerProduct,
                etProductTag.getText().toString().trim(),
                etProductUniqueId.getText().toString().trim(),
                etProductAlternateKey.getText().toString().trim(),
                etModelNumber.getText().toString().trim(),
                etProductSerial.getText().toString().trim(),
                btnYes.isSelected(),
                warrantyTillDate == null ? DateFormats.getDefaultDate(activityContext) : warrantyDate,
                isHomeFlow,
                !source.equalsIgnoreCase("Unregistered")
        );
    }

    /**
     * True only for listener 11 or 2 when the product needs a unique ID for repair. For listener 4
     * it is false whatever the product says, and that value is what isValidIMEI and the serial
     * rule receive.
     */
    private boolean isUniqueIdRequired() {
        return (listener == 11 ||
                listener == 2) && consumerProduct.isUniqueIDRequiredForRepair();
    }

    @Override
    public void onProductReady(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        this.consumerProduct.setProductSubCategory(productSubCategory);
        this.consumerProduct.setProduct(product);
        this.consumerProduct.setBrand(brand);

        presenter.logProductAdded(
                listener,
                source,
                this,
                this.consumerProduct
        );

        switch (listener) {
            case 11:// User requested a repair
                new ClaimRaisePresenter(
                        this.consumerProduct,
                        this,
                        "repair").beginClaim(true);
                break;

            case 2:
                new ClaimRaisePresenter(
                        this.consumerProduct,
                        this,
                        serviceCategory).beginClaim(false);
                break;
            case 4:
                openNextScreen();
                break;
            case 3:
                openDeviceDetails();
                break;
            default:// Could not decide next step
                Logger.log("Could not decide next step");
                break;
        }
    }

    /**
     * finish removes this screen, so pressing Back from device details does not return here.
     */
    public void openDeviceDetails() {
        startActivity(DeviceDetailsActivity.createIntent(
                activityContext,
                this.consumerProduct,
                false,
                flow));
        finish();
    }

    /**
     * When called from onProductReady the listener is 4, so that path never takes the invoice
     * branch and passes 6 to SearchAreaActivity.
     */
    public void openNextScreen() {
        // Open invoice upload if it is required, else go to the search area screen
        if (this.consumerProduct != null &&
                this.consumerProduct.isInvoiceRequired() &&
                listener != 4) {
            startActivity(UploadInvoiceActivity.newIntentWithServiceCategory(
                    activityContext,
                    this.consumerProduct,
                    serviceCategory,
                    10,
                    true));
        } else {
            startActivity(
                    SearchAreaActivity.createIntent(
                            activityContext,
                            this.consumerProduct,
                            serviceCategory,
                            listener == 4 ? 6 : 4,
                            false,
                            true,
                            null, null, true));
        }
        // Slide-in from the right for the started screen; onBackPressed uses the matching
        // slide-out.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Order matters here. The product must exist before fields read its limits and flags.
     * setWarrantyNo runs after the watchers are attached, so the first Update or Skip decision is
     * made with No selected, before the product load is requested.
     */
    public void initView() {
        initConsumerProduct();
        updateFieldVisibility();
        setupInputFields();
        setWarrantyNo(btnNo);
        loadProductDetails();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before readExtras, because readExtras may call initView, which reads
        // and changes views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device_extra_details);
        readExtras();
    }

    @Override
    protected String getScreenName() {
        return "Enter Device Details";
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where presenter was never assigned.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isShortToast) {
        alrelioToast(message, Toast.LENGTH_SHORT, isShortToast);
    }
}
