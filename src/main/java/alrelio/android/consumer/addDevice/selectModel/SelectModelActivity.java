/*
 * Screen where the user picks a brand and then a product within a product subcategory, then routes
 * the chosen device to the next step. Intent extras supply the subcategory, an optional brand, a
 * listener type and an optional enrollment plan. With no brand the screen lists brands, and
 * tapping one opens another copy of this screen carrying that brand so it lists products. initView
 * asks the presenter to load data, and results arrive through setBrands/setProducts and
 * onBrandsLoaded/onProductsLoaded, which build a name-sorted RecyclerView list. A product tap is
 * routed by listenerType, and a confirmed add leads to the raise-request screen.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import contract.SelectModelView;

import app.di3.ActivityInjector;

import app.onboarding.TaggedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mvp.BaseView;

import adapters.AdapterBuilder;
import adapters.ListAdapter;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.holders.VH_Brand;
import alrelio.android.consumer.addDevice.holders.VH_FixedAction;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

import app.config.AppHelper;
import app.config.ListUtilsKt;

import list.holder.BindableViewHolder;

public class SelectModelActivity extends BaseActivity implements SelectModelView, AdapterBuilder.AdapterListener {
    /**
     * Static, so every instance of this screen shares one list. setProducts replaces it, the
     * search box filters it, and onProductsLoaded shows the empty message when it is null or
     * empty.
     */
    public static ArrayList<Product> allProducts = new ArrayList<>();
    SelectModelPresenter presenter;
    RequestManager requestManager;

    private ListAdapter<TaggedValue> adapter;

    @BindView(R.id.etSearchView) EditText etSearchView;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.llAddDevice) LinearLayout llAddDevice;
    @BindView(R.id.llLoading) LinearLayout llLoading;

    @BindView(R.id.llSearchModel) LinearLayout llSearchAddress;
    @BindView(R.id.rvModels) RecyclerView rvModels;
    @BindView(R.id.tvAddDeviceBySerialOrIMEI) TextView tvAddDeviceBySerialOrIMEI;
    @BindView(R.id.tvEmptyMessage) TextView tvEmptyMessage;
    @BindView(R.id.tvTitleAddDevice) TextView tvTitleAddDevice;
    private String source;
    /**
     * Selects the step in dispatchNextStep and which actions are offered. 3 is both this default
     * and the default read from the intent, so a missing extra behaves like the add-device path.
     */
    private int listenerType = 3;
    private ProductSubCategory subCategory;
    private String serviceCategory = "";

    /**
     * True when the screen was opened without a brand. It sets the title, empty-message wording,
     * screen name, search target and not-found row text; onProductsLoaded sets it back to false.
     */
    private boolean selectingBrand = false;

    private Brand brand;
    private Product product;
    private String token;
    private int tokenId;
    private WarrantyCheckDetails warrantyCheckDetails;
    private EnrollmentPlanDetail enrollmentPlanDetail;
    private boolean isPushed = false;

    /**
     * List the brand search filters. readIntentExtras seeds it from the subcategory, and setBrands
     * replaces it.
     */
    private ArrayList<Brand> brands = new ArrayList<>();

    /**
     * Appends a last row that opens unregistered-device entry, but only when listenerType is 3 and
     * the fixed-action flag is on; listenerType 27, for example, gets no such row. Its text names
     * a brand or a product depending on selectingBrand.
     */
    private void addNotFoundRow(ArrayList<TaggedValue> data) {
        if (listenerType == 3 && FeatureFlags.fixedActionEnabled) {
            data.add(new TaggedValue(R.layout.item_fixed_action, getString(selectingBrand ? R.string.can_not_find_brand : R.string.can_not_find_product)));
        }
    }

    /**
     * Base factory that the other factories build on. Every key except flow is read back in
     * readIntentExtras under the same name, so renaming one means changing both places.
     */
    public static Intent createIntent(Context context, ProductSubCategory subCategory, String serviceCategory, int listener,
                                      String source, boolean isPushed, String flow) {
        Intent intent = new Intent(context, SelectModelActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Sends the add-device request for the chosen subcategory, brand and product. Plan flow uses
     * the variant that also takes listenerType and the enrollment plan. Both brand and product are
     * dereferenced, so both must already be set.
     */
    private void addDevice() {
        if (isPlanFlow()) {
            presenter.addDevicesWithFlow(appState.getUserId(), subCategory.getProductSubCategoryId(),
                    brand.getBrandID(), product.getProductID(), false, true,
                    listenerType, enrollmentPlanDetail);
        } else {
            presenter.addDevices(appState.getUserId(), subCategory.getProductSubCategoryId(),
                    brand.getBrandID(), product.getProductID(), false, true);
        }
    }


    /**
     * Same extras as createIntent plus the enrollment plan, which readIntentExtras reads and
     * isPlanFlow checks.
     */
    public static Intent createIntentWithPlan(Context context, ProductSubCategory subCategory, String serviceCategory,
                                              int listener, String source, boolean isPushed, String flow,
                                              EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, subCategory, serviceCategory, listener, source, isPushed, flow);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    /**
     * Same extras as createIntent plus the brand, which makes the new screen list products instead
     * of brands.
     */
    public static Intent createIntentWithBrand(Context context, ProductSubCategory subCategory, Brand brand,
                                               String serviceCategory, int listener, String source,
                                               boolean isPushed, String flow) {
        Intent intent = createIntent(context, subCategory, serviceCategory, listener, source, isPushed, flow);
        intent.putExtra("Brand", brand);
        return intent;
    }

    /**
     * Builds on createIntentWithBrand, so the token intent also carries the brand. tokenID is read
     * back with a default of 0.
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory subCategory, Brand brand,
                                               String serviceCategory, int listener, String source,
                                               boolean isPushed, String token, int tokenID, String flow) {
        Intent intent = createIntentWithBrand(context, subCategory, brand, serviceCategory, listener, source, isPushed, flow);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenID);
        return intent;
    }

    /**
     * Calls createIntent directly and adds both the brand and the plan, matching
     * createIntentWithBrand's extras plus the plan.
     */
    public static Intent createIntentWithBrandAndPlan(Context context, ProductSubCategory subCategory, Brand brand,
                                                      String serviceCategory, int listener, String source,
                                                      boolean isPushed, String flow,
                                                      EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, subCategory, serviceCategory, listener, source, isPushed, flow);
        intent.putExtra("Brand", brand);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    /**
     * Collects the allowed identifier values for the serial/IMEI screen. With no product it takes
     * the brand-wide values from warrantyCheckDetails; otherwise it takes that product's entry. It
     * returns a list in every case, empty when the details or the entry are missing.
     */
    private ArrayList<AllowedValue> getAllowedValues2() {
        ArrayList<AllowedValue> allowedValues = new ArrayList<>();
        if (product == null) {
            if (warrantyCheckDetails != null && warrantyCheckDetails.getAllowedValues() != null) {
                allowedValues.addAll(warrantyCheckDetails.getAllowedValues());
            }
        } else {
            if (warrantyCheckDetails != null && warrantyCheckDetails.getWarrantyCheckDetailsForProduct(product.getProductID()) != null) {
                allowedValues.addAll(warrantyCheckDetails.getWarrantyCheckDetailsForProduct(product.getProductID()).getAllowedValues());
            }
        }
        return allowedValues;
    }

    /**
     * Loads state from the intent and starts the screen. Without a subcategory it only shows an
     * error toast and never calls initView, so nothing loads. Without a brand it enters brand
     * selection and seeds brands from the subcategory when that list is non-null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listenerType = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        token = intent.getStringExtra("token");
        tokenId = intent.getIntExtra("tokenID", 0);
        isPushed = intent.getBooleanExtra("isPushed", false);
        enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");
        if (subCategory == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
        } else {
            if (brand == null) {
                selectingBrand = true;
                if (subCategory.getBrand() != null) {
                    brands = subCategory.getBrand();
                }
            }
            initView();
        }
    }

    /**
     * Routes a chosen product by listenerType: 1 goes to the service estimator, 2 or 11 to device
     * details, 4 to area search, and 3 or 27 to adding the device. Any other value does nothing.
     */
    private void dispatchNextStep() {
        switch (listenerType) {
            case 1:
                openServiceEstimator();
                break;
            case 2:
            case 11:
                openDeviceDetails();
                break;
            case 4:
                openSearchArea();
                break;
            case 3:
            case 27:
                addDevice();
                break;
        }
    }

    /**
     * Wraps the chosen product, brand and subcategory, marked not under warranty, and opens area
     * search with fixed arguments. product and brand must be non-null.
     */
    private void openSearchArea() {
        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setProductID(product.getProductID());
        consumerProduct.setBrand(brand);
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);
        startActivity(SearchAreaActivity.createIntent(activityContext, consumerProduct, serviceCategory,
                6, false,
                false, null, null, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Builds the same kind of wrapper as openSearchArea, without the product ID, and opens the
     * service estimator with the current flow.
     */
    private void openServiceEstimator() {
        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);
        startActivity(ServiceEstimatorActivity.createIntent(activityContext, consumerProduct, true, flow));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Hides the shared toolbar in favour of this layout's own title. Without the new-toolbar flag,
     * the back icon is an arrow when the screen was pushed and a tinted cross otherwise.
     */
    private void setupToolbar() {
        baseToolbar.setVisibility(View.GONE);
        tvTitleAddDevice.setText(getString(selectingBrand ? R.string.select_brand : R.string.select_product));
        if (!FeatureFlags.newToolbarEnabled) {
            ivBack.setImageResource(isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
            if (!isPushed) {
                ivBack.setColorFilter(androidx.core.content.ContextCompat.getColor(activityContext, R.color.toolbar_cross));
            }
        }
    }

    /**
     * Item indices are row layout IDs, so the row's layout decides the action. A brand row opens
     * this screen again with that brand, a model row stores the product and dispatches it, and the
     * fixed row opens unregistered-device entry.
     */
    private void onItemClicked(int position, Object obj) {
        TaggedValue taggedValue = (TaggedValue) obj;
        switch (taggedValue.getIndex()) {
            case R.layout.item_brand_row:
                brand = (Brand) taggedValue.getValue();
                if (brand != null) {
                    if (isPlanFlow()) {
                        // isPushed is passed as true, so the next screen shows a back arrow and
                        // slides out to the right. Plan extras travel along only in plan flow.
                        startActivity(createIntentWithBrandAndPlan(activityContext,
                                subCategory,
                                brand,
                                serviceCategory,
                                listenerType,
                                source, true, flow, enrollmentPlanDetail));

                    } else {
                        startActivity(createIntentWithBrand(activityContext,
                                subCategory,
                                brand,
                                serviceCategory,
                                listenerType,
                                source, true, flow));
                    }
                    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
                }
                break;
            case R.layout.item_model_row:
                product = (Product) taggedValue.getValue();
                if (product != null) {
                    dispatchNextStep();
                }
                break;
            case R.layout.item_fixed_action:
                openUnregisteredDevice();
                break;
        }
    }

    /**
     * Before a brand is chosen this opens the plain unregistered-device form; once a brand is
     * known, it passes the brand along.
     */
    private void openUnregisteredDevice() {
        if (selectingBrand) {
            startActivity(AddUnregisteredDeviceActivity.newIntent(activityContext, subCategory,
                    serviceCategory, listenerType, source, true,
                    false));
        } else {
            startActivity(AddUnregisteredDeviceActivity.newIntentWithBrand(activityContext, subCategory,
                    brand, serviceCategory, listenerType, source, true, true));
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Builds the device-details intent first so it can serve as the fallback.
     */
    private void openDeviceDetails() {
        Intent deviceDetailsIntent = AddDeviceDetailsActivity.createIntentWithToken(activityContext,
                subCategory, brand,
                product,
                serviceCategory,
                listenerType,
                source,
                true,
                token,
                tokenId);
        // && binds tighter than ||, so the serial/IMEI screen is chosen when the brand-wide check
        // is valid or when the product's own check is valid. For example, null
        // warrantyCheckDetails with a valid product check still goes to serial/IMEI.
        Intent nextActivityIntent = warrantyCheckDetails != null && warrantyCheckDetails.isValidForEntireBrand() || product.isWarrantyCheckValid()
                ? SerialIMEIActivity.createIntentWithToken(activityContext,
                subCategory,
                product,
                brand,
                listenerType,
                getAllowedValues2(),
                serviceCategory,
                source, token, tokenId)
                : deviceDetailsIntent;
        startActivity(nextActivityIntent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Finishes this screen after starting raise-request, so Back does not return to selection.
     */
    private void openRaiseRequest(ConsumerProduct consumerProduct) {
        startActivity(RaiseRequestResponseActivity.newIntentWithEnrollmentPlan(activityContext, consumerProduct, listenerType, flow, enrollmentPlanDetail));
        finish();
    }

    /**
     * Matches the exit to how the screen came in: it slides out to the right when pushed and
     * slides down otherwise.
     */
    private void applyExitTransition() {
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    /**
     * Hides the list and fills the empty-message placeholder with the brands or products string,
     * depending on selectingBrand.
     */
    private void showEmptyMessage() {
        rvModels.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        tvEmptyMessage.setText(String.format(activityContext.getString(R.string.empty_message), getString(selectingBrand ? R.string.brands : R.string.products)));
    }

    /**
     * Rebuilds the adapter on each load. Row clicks reach onItemClicked with the row's TaggedValue
     * as the object.
     */
    private void setupAdapter(ArrayList<TaggedValue> items) {
        adapter = new AdapterBuilder<>(this, this)
                .setItems(items)
                .setFixedSize(true)
                .setItemClickListener((position, obj) -> SelectModelActivity.this.onItemClicked(position, obj))
                .setShowDivider(false)
                .build();
    }

    /**
     * Row layout IDs double as view types, matching getView and onItemClicked. Any other type
     * throws.
     */
    @Override
    public BindableViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case R.layout.item_brand_row:
                return new VH_Brand(view, requestManager);
            case R.layout.item_model_row:
                return new VH_Model(view);
            case R.layout.item_fixed_action:
                return new VH_FixedAction(view);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Clears product so getAllowedValues2 uses brand-wide values and an earlier tap is ignored.
     * The click is always tracked, but only listener types 2, 3, 11 and 27 go on to
     * openDeviceDetails.
     */
    @OnClick(R.id.tvAddDeviceBySerialOrIMEI)
    public void addDeviceBySerialOrIMEl(View view) {
        preferenceStore.trackClick(view, getScreenName(), flow);
        product = null;
        switch (listenerType) {
            case 2:
            case 3:
            case 27:
            case 11:
                break;
            default:
                return;
        }
        openDeviceDetails();
    }

    /**
     * Hides the keyboard first so it does not stay up while the screen closes.
     */
    @OnClick(R.id.ivBack)
    void close() {
        hideKeyboard();
        onBackPressed();
    }

    /**
     * Inflates without attaching to the parent, leaving the RecyclerView to add the row itself.
     */
    @Override
    public View getView(ViewGroup parent, int type) {
        switch (type) {
            case R.layout.item_brand_row:
                return getLayoutInflater().inflate(R.layout.item_brand_row, parent, false);
            case R.layout.item_model_row:
                return getLayoutInflater().inflate(R.layout.item_model_row, parent, false);
            case R.layout.item_fixed_action:
                return getLayoutInflater().inflate(R.layout.item_fixed_action, parent, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Hides both the inline loader from showProgress and the dialog from showLoading, whichever is
     * up.
     */
    @Override
    public void hideProgress() {
        llLoading.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    /**
     * When given null, builds a product from the local subcategory, product and brand, so tracking
     * and raise-request still receive data.
     */
    @Override
    public void onProductConfirmed(ConsumerProduct consumerProduct) {
        if (consumerProduct == null) {
            consumerProduct = new ConsumerProduct();
            consumerProduct.setProductSubCategory(subCategory);
            consumerProduct.setProduct(product);
            consumerProduct.setBrand(brand);
        }
        presenter.trackProductAdded(this, consumerProduct, listenerType, source);
        openRaiseRequest(consumerProduct);
    }

    /**
     * Needs subCategory set and the presenter injected. It loads brands, or products for the
     * chosen brand; plan flow asks instead for plan-eligible ones by plan ID. The add-by-unique-ID
     * row starts hidden until onWarrantyChecked shows it.
     */
    public void initView() {
        setupToolbar();
        setupSearch();
        etSearchView.setHint(getString(R.string.hint_search_here));
        llAddDevice.setVisibility(View.GONE);
        if (isPlanFlow()) {
            if (selectingBrand) {
                presenter.loadEligibleBrands(subCategory.getProductSubCategoryId(),
                        appState.getUserId(),
                        enrollmentPlanDetail.getPlanID());
            } else if (brand != null) {
                presenter.loadEligibleProducts(subCategory.getProductSubCategoryId(),
                        brand.getBrandID(),
                        appState.getUserId(),
                        enrollmentPlanDetail.getPlanID());
            }
        } else {
            if (selectingBrand) {
                presenter.loadBrands(subCategory);
            } else if (brand != null) {
                presenter.loadProductList(brand.getBrandID(), subCategory.getProductSubCategoryId());
            }
        }
        AppHelper.bindFocusAndClick(etSearchView, llSearchAddress);
    }

    /**
     * Always stores the details for later routing. It shows the add-by-unique-ID row only for
     * listener types 2 or 3 with brand-wide validity, and isSkipDeviceDetails keeps it hidden.
     * Type 27 stores the details without showing the row.
     */
    @Override
    public void onWarrantyChecked(WarrantyCheckDetails warrantyCheckDetails, boolean isSkipDeviceDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
        if ((listenerType == 2
                || listenerType == 3)
                && warrantyCheckDetails != null) {
            if (warrantyCheckDetails.isValidForEntireBrand()) {
                String uniqueIdString = WarrantyCheckDetails.getValidUniqueIdString(warrantyCheckDetails.getAllowedValues(),
                        subCategory.getProductSubCategoryId(), activityContext);
                tvAddDeviceBySerialOrIMEI.setText(String.format(getString(R.string.add_device_with_unique_id),
                        uniqueIdString));
                llAddDevice.setVisibility(isSkipDeviceDetails ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The transition is set after super, so it applies to the finish the back press starts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand_model);
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Switches to product mode. The empty check reads the shared allProducts, so setProducts must
     * run first for results to show. The argument is sorted by name in place (names B, A become A,
     * B), wrapped as model rows, and the optional not-found row is added last.
     */
    @Override
    public void onProductsLoaded(ArrayList<Product> products) {
        selectingBrand = false;
        if (allProducts == null || allProducts.size() <= 0) {
            showEmptyMessage();
            return;
        }
        Collections.sort(products, Comparator.comparing(Product::getProductName));
        ArrayList<TaggedValue> items = new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_model_row, products));
        addNotFoundRow(items);
        setupAdapter(items);
        rvModels.setVisibility(View.VISIBLE);
        rvModels.setLayoutManager(new LinearLayoutManager(activityContext));
        rvModels.setAdapter(adapter);
        rvModels.setVisibility(View.VISIBLE);
        tvEmptyMessage.setVisibility(View.GONE);
    }

    /**
     * As with products, emptiness is judged from the brands field, set by setBrands or the
     * subcategory, rather than from the argument. The argument is sorted in place by brand name.
     */
    @Override
    public void onBrandsLoaded(ArrayList<Brand> brands) {
        if (this.brands == null || this.brands.size() <= 0) {
            showEmptyMessage();
            return;
        }
        Collections.sort(brands, Comparator.comparing(Brand::getBrandName));
        ArrayList<TaggedValue> items = new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_brand_row, brands));
        addNotFoundRow(items);
        setupAdapter(items);
        rvModels.setLayoutManager(new LinearLayoutManager(activityContext));
        rvModels.setHasFixedSize(true);
        rvModels.setVisibility(View.VISIBLE);
        rvModels.setAdapter(adapter);
    }

    /**
     * Plan flow needs both an enrollment plan and listenerType 27; for example, a plan with type 3
     * takes the normal path.
     */
    private boolean isPlanFlow() {
        return enrollmentPlanDetail != null && listenerType == 27;
    }

    /**
     * Each text change filters either the brands field or the shared allProducts, using the
     * field's whole current text.
     */
    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // selectingBrand is read at each keystroke, so the search target follows the mode
            // current at that moment.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (selectingBrand) {
                    presenter.filterBrands(etSearchView.getText().toString(), brands);
                } else {
                    presenter.filterProducts(etSearchView.getText().toString(), allProducts);
                }
            }
        });
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectSelectModelActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    /**
     * Ignores the given message and passes an empty string to the dialog.
     */
    @Override
    public void showLoading(String message) {
        showLoadingDialog("", false);
    }

    /**
     * Name used in click tracking; it changes with selectingBrand.
     */
    @Override
    protected String getScreenName() {
        return selectingBrand ? "Select Brand" : "Select Product Type";
    }

    @Override
    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    @Override
    public void showProgress() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Writes the static field, so the new list replaces the one every instance sees.
     */
    @Override
    public void setProducts(ArrayList<Product> allProducts) {
        this.allProducts = allProducts;
    }
}
