/*
 * Collects a device's IMEI or serial number, checks it on the device, and then either asks the
 * presenter to validate it with the server or to write it onto an existing product. When the
 * presenter reports success, the fragment routes to the next screen according to the listener id.
 * onViewCreated sets things up in a fixed order: readArguments fills the shared fields,
 * resolveUniqueIdLabel picks the label, and initView installs input filters, the text watcher and
 * help content. Input reaches submitImei either from the watcher's auto-submit or from the save
 * button. Presenter callbacks (onDeviceUpdated, onErrorCode, onUniqueIdRejected) then drive the
 * UI. The arguments Bundle is shared with later fragments and is changed before being handed on.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import claim.ClaimRaisePresenter;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import errors.ErrorInfo;

import app.config.FeatureFlags;

import app.map.BaseFragment;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DeviceInfo;
import app.config.DiagnosisParamsFactory;
import app.config.EventBus;
import app.config.PlanHelper;

import app.di3.ActivityInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import logging.Logger;

import mvp.BaseView;

import resources.DrawableUtils;

import alrelio.android.consumer.addDevice.gsx.models.Content;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.Optional;

import prefs.AppPrefs;

import analytics.AnalyticsManager;

import adddevice.AddDeviceView;

/**
 * Acts as the AddDeviceView that the presenter reports back to. It also passes itself as the
 * OnCompletionCallback when starting diagnosis assistance, whose onComplete does nothing here.
 */
public class SerialIMEIFragment extends BaseFragment implements AddDeviceView, OnCompletionCallback {
    @BindView(R.id.btnSaveIMEI)
    Button btnSaveIMEI;
    @BindView(R.id.etSerialNo)
    EditText etSerialNo;
    @BindView(R.id.ivBackToolbar)
    ImageView ivBackToolbar;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.loader)
    CircularProgressIndicator loader;
    @BindView(R.id.rlSerialNo)
    RelativeLayout rlSerialNo;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.rvSerialHelp)
    RecyclerView rvSerialHelp;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvSerialNo)
    TextView tvSerialNo;
    @BindView(R.id.tvSerialNoWarning)
    TextView tvSerialNoWarning;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.underLineCode)
    View underLineCode;
    /**
     * Not assigned anywhere in this class. Every validation, update and help-content call goes
     * through it, and onDestroy null-checks it before detaching the view.
     */
    AddDevicePresenter presenter;
    com.bumptech.glide.RequestManager imageLoader;
    /**
     * Set only by applyInputFilters when allowedValues is non-empty. It stays false otherwise. In
     * submitImei a false value makes the Luhn check run, but with empty allowedValues submitImei
     * is only reached through the direct-diagnosis branch, which returns before that check.
     */
    boolean isAlphanumericSerial;
    /**
     * Stays -1 when no brand is known. It is sent as BrandID, and a value of 4 switches the length
     * rules passed to BottomSheetUtils in the watcher and the save click.
     */
    private int brandId = -1;
    private String brandName;
    /**
     * Holds the same Bundle returned by getArguments rather than a copy, so the changes made in
     * onDeviceUpdated case 9 and navigateToNextStep are seen by the fragments it is passed to.
     */
    private Bundle arguments;
    /**
     * When non-empty, these values decide the input filters, the auto-submit in the text watcher
     * and which entries the save button accepts. When null or empty, the ConsumerProduct IMEI and
     * serial checks are used instead.
     */
    private List<AllowedValue> allowedValues;
    private ConsumerProduct consumerProduct;
    private Product product;
    private String uniqueIdType;
    /**
     * Read from the "listener" argument and 0 when absent. It selects whether the skip link shows,
     * whether a device id is sent, and which route onDeviceUpdated takes after a successful
     * update.
     */
    private int listenerId;
    private int screenTag;
    private int flowAction;

    private String source;
    private String token;
    private int tokenId;
    /**
     * Defaults to true when the argument is missing. true shows a back arrow and false a cross,
     * both in the inline toolbar and in the listener 9 activity toolbar.
     */
    private boolean isPushed = true;
    private String serviceCategory;
    private PickupInstructions pickupInstructions;
    private String subCategoryName;

    /**
     * Stays -1 when neither a ConsumerProduct nor a Product was passed. In that case canSkipSerial
     * returns true, which hides the skip link.
     */
    private int productId = -1;
    private int subCategoryId = -1;
    private ConsumerServiceRequest serviceRequest;
    /**
     * true when a ConsumerProduct was passed and false otherwise. For listeners 3 and 8 it chooses
     * the device details screen over the raise-request screen.
     */
    private boolean openDetailsScreen = true;
    /**
     * Builds the validation request body. For example, with a ConsumerProduct whose
     * ConsumerProductID is 55 and ProductID is 7, both ids are sent along with the entered id,
     * BrandID, consumer and contact fields. With only a Product, just ProductID is added. The
     * device id fields from buildDeviceInfo are merged last and are empty when no device id is
     * required.
     */
    private HashMap<String, Object> buildRequestParams(String imeiSerial) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imeiOrSerial", imeiSerial);
        params.put("ConsumerID", alrelioPref.getConsumerId());
        AppConfigHelper.putContactInfo(params, alrelioPref);
        params.put("BrandID", brandId);
        if (consumerProduct != null) {
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            params.put("ProductID", consumerProduct.getProductID());
        } else if (product != null) {
            params.put("ProductID", product.getProductID());
        }
        params.putAll(buildDeviceInfo());
        return params;
    }

    /**
     * Gate for every server submission. The direct-diagnosis flag short-circuits to diagnosis.
     * Otherwise a numeric id must pass the Luhn check and, unless a device id is sent, must not
     * already be registered locally. Only then is the field locked, the spinner shown and
     * validateUniqueId called.
     */
    private void submitImei(String trim) {
        hideKeyboard();
        if (FeatureFlags.directDiagnosis) {
            // Stores the id under "IMEI" in preferences and then leaves this screen for diagnosis.
            // No server validation happens on this path.
            alrelioPref.putString("IMEI", trim);
            AlrelioApp.getInstance(appContext).startDiagnosisAssistance(requireActivity(), 0, DiagnosisParamsFactory.create(alrelioPref, null, false, true, context, 1), null, this , 1);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            finish();
            return;
        } else if (!isAlphanumericSerial && !BottomSheetUtils.isValidLuhn(trim)) {
            showErrorSheet(String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei)),
                    getString(R.string.oops));
            return;
        }
        // When a device id is sent, the local duplicate lookup is skipped and the server request
        // carries DeviceID instead. Without a ConsumerProduct, any existing owner of the id counts
        // as a duplicate. With one, only other products count.
        if (!requiresDeviceId()) {
            boolean deviceExists = consumerProduct == null ? presenter.isUniqueIdTaken(trim) :
                    presenter.isUniqueIdTakenByOther(consumerProduct, trim);
            if (deviceExists) {
                showErrorSheet(String.format(getString(R.string.device_already_exists), uniqueIdType), getString(R.string.oops));
                return;
            }
        }
        // Locks editing while the request is in flight. onUniqueIdRejected makes the field
        // editable again, while a success leaves it locked because the screen moves on.
        etSerialNo.setFocusable(false);
        ivLoading.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = buildRequestParams(trim);
        presenter.validateUniqueId(params);
    }

    /**
     * Adds the listener id to the caller's Bundle itself, so the caller's copy changes too. All
     * other keys are read as they are in readArguments.
     */
    public static SerialIMEIFragment newInstanceFromBundle(int listener, Bundle args) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        args.putInt("listener", listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * screenTag is read back only when the listener id is 14. For any other listener it is stored
     * but ignored.
     */
    public static SerialIMEIFragment newInstanceForProduct(int listener, ConsumerProduct product, int screenTag) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", product);
        args.putInt("screenTag", screenTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The service category is stored under the "Source" key. readArguments therefore places it in
     * source, and serviceCategory falls back to the empty string.
     */
    public static SerialIMEIFragment newInstanceWithAllowedValues(int listener, ConsumerProduct product, ArrayList<AllowedValue> allowedValues, String serviceCategory) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", product);
        args.putString("Source", serviceCategory);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries a ConsumerProduct, so readArguments takes its ConsumerProduct branch: brand,
     * subcategory and product come from that object, and openDetailsScreen becomes true.
     */
    public static SerialIMEIFragment newInstanceForPushedFlow(int listener, ConsumerProduct consumerProduct,
                                                              ArrayList<AllowedValue> allowedValues, String token,
                                                              int tokenID, String serviceCategory, boolean isPushed) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putBoolean("isPushed", isPushed);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("token", token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putString("ServiceCategory", serviceCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No ConsumerProduct is passed, so readArguments builds brand, subcategory and product ids
     * from these separate parcelables and sets openDetailsScreen to false.
     */
    public static SerialIMEIFragment newInstanceForSubCategory(int listener, ProductSubCategory subCategory,
                                                               Product product, Brand brand, boolean isPushed,
                                                               String token, int tokenID,
                                                               ArrayList<AllowedValue> allowedValues) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("SubCategory", subCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceForSubCategory, but it also fills both "Source" and "ServiceCategory",
     * which feed the analytics origin and the search-area and invoice screens.
     */
    public static SerialIMEIFragment newInstanceForServiceCategory(int listener, ProductSubCategory subCategory,
                                                                   Product product, Brand brand, boolean isPushed,
                                                                   String token, int tokenID,
                                                                   ArrayList<AllowedValue> allowedValues, String serviceCategory,
                                                                   String source) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putString("Source", source);
        args.putParcelable("SubCategory", subCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serial_no, container, false);
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.injectSerialIMEIFragment(this);
    }

    /**
     * The fragment acts as its own BaseView.
     */
    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void onAccessTokenExpired(int nativeRequestId) {
        accessTokenExpired();
    }

    @Override
    public void onComplete(int responseCode, String response, String methodName, HashMap<String, Object> jsonObject, Bundle extras, int requestId) {

    }

    /**
     * Returns DeviceID and DeviceOS only when a device id is required and the platform is newer
     * than Android P (API 28), so from API 29 onward. Otherwise it returns an empty map, and
     * callers that merge or send it add nothing.
     */
    private HashMap<String, Object> buildDeviceInfo() {
        HashMap<String, Object> params = new HashMap<>();
        if (requiresDeviceId() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceInfo.getInstance(activity).getDeviceId());
            params.put("DeviceOS", Build.VERSION.SDK_INT);
        }
        return params;
    }

    /**
     * Loads all state from the arguments before any view setup. A missing int or boolean key
     * yields 0 or false, except isPushed, which defaults to true. With null arguments it only
     * shows a toast, leaving every field at its default.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            listenerId = arguments.getInt("listener");
            if (listenerId == 14) {
                screenTag = arguments.getInt("screenTag");
            }
            flowAction = arguments.getInt("flowAction");
            source = arguments.getString("Source");
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            token = arguments.getString("token");
            tokenId = arguments.getInt("tokenID");
            isPushed = arguments.getBoolean("isPushed", true);
            allowedValues = arguments.getParcelableArrayList("AllowedValues");

            // A ConsumerProduct takes priority over the separate Product, SubCategory and Brand
            // arguments, and every id is taken from it.
            if (consumerProduct != null) {
                this.product = consumerProduct.getProduct();
                productId = (int) consumerProduct.getProductID();
                subCategoryId = consumerProduct.getProductSubCategoryID();
                brandId = consumerProduct.getBrandID();
                // Explicitly passed allowed values win. The product's own list is used only when
                // none were passed or the list was empty.
                if (allowedValues == null || allowedValues.isEmpty()) {
                    allowedValues = consumerProduct.getAllowedValues();
                }
                openDetailsScreen = true;

                serviceCategory = arguments.getString("ServiceCategory", "");
            } else {
                product = arguments.getParcelable("Product");
                if (product != null) {
                    productId = product.getProductID();
                }

                ProductSubCategory productSubCategory = arguments.getParcelable("SubCategory");
                subCategoryName = productSubCategory == null ? "" : productSubCategory.getProductSubCategory();
                // -1 is used when no SubCategory was passed, matching the field default. Other
                // code such as the subcategory 12 checks compares against this id.
                subCategoryId = productSubCategory == null ? -1 : Optional.orElse(productSubCategory.getProductSubCategoryId(), -1).get();

                Brand brand = arguments.getParcelable("Brand");
                brandName = brand == null ? "" : brand.getBrandName();
                brandId = brand == null ? -1 : Optional.orElse(brand.getBrandID(), -1).get();

                serviceCategory = arguments.getString("ServiceCategory", "");
                openDetailsScreen = false;
            }
        } else {
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * True for a fixed set of listener ids, or when an existing ConsumerProduct has a valid
     * ConsumerProductID. When true, the local duplicate check is skipped, device id fields are
     * sent, and the skip link is hidden.
     */
    private boolean requiresDeviceId() {
        return listenerId == 17
                || listenerId == 19
                || listenerId == 18
                || listenerId == 20
                || listenerId == 21
                || listenerId == 23
                || listenerId == 24
                || (consumerProduct != null && AppHelper.isValidId(consumerProduct.getConsumerProductID()));
    }

    /**
     * A true result hides the skip link, because initView shows tvSkip only when this returns
     * false. For example, listener 6 with productId 42, no mandatory unique id and no device id
     * requirement leaves every condition false, so the link shows.
     */
    private boolean canSkipSerial() {
        return listenerId == 14
                || listenerId == 2
                || listenerId == 11
                || listenerId == 29
                || listenerId == 8
                || listenerId == 9
                || listenerId == 18
                || listenerId == 19
                || listenerId == 20
                || listenerId == 21
                || productId == -1
                || isUniqueIdRequired()
                || requiresDeviceId();
    }

    private boolean isUniqueIdRequired() {
        if (consumerProduct != null) {
            return consumerProduct.isUniqueIDRequiredForRepair();
        }
        // && binds tighter than ||. So this is true when there is no product, or when the product
        // has a config that marks the unique id as mandatory, and false when the config is
        // missing.
        return product == null || product.getProductConfig() != null && product.getProductConfig().IsUniqueIdMandatory();
    }

    /**
     * Dials only when a cached Config exists and its number is non-zero. Otherwise the contact
     * action does nothing.
     */
    private void callCallCenter() {
        Config config = (Config) AppPrefs.get("appConfig");
        if (config != null && config.getCallCenterNumber() != 0) {
            String carePhone = Long.toString(config.getCallCenterNumber());
            AppHelper.dialPhone(getActivity(), carePhone);
        }
    }

    private void restoreKeyboardAfterDismiss(DialogInterface dialog) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    private void restoreKeyboardAfterSheet(DialogInterface dialog) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    /**
     * Finishes the hosting activity right after starting the raise-request screen, so back does
     * not return here.
     */
    private void openRaiseRequest(ConsumerProduct product) {
        startActivity(RaiseRequestResponseActivity.newIntent(context, product, 3, "Raise a Request"));
        finish();
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The trail value passed to the search screen is 4 by default and 6 when the listener id is 6.
     */
    private void openSearchArea() {
        int serviceRequestTrail = 4;
        if (listenerId == 6) {
            serviceRequestTrail = 6;
        }
        startActivity(SearchAreaActivity.newIntent(context, consumerProduct, serviceCategory, serviceRequestTrail, false    , true,    null ,  null , true));
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openUploadInvoice() {
        startActivity(UploadInvoiceActivity.newIntentWithServiceCategory(context, consumerProduct, serviceCategory, 10, false));
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * The warning shows only when the feature flag is on, the serial_number string is non-empty,
     * and the current label equals it ignoring case. Any other label hides it.
     */
    private void updateSerialWarning(String uniqueIdType) {
        if (!FeatureFlags.showSerialWarning || TextUtils.isEmpty(context.getString(R.string.serial_number))
                || !uniqueIdType.equalsIgnoreCase(context.getString(R.string.serial_number))) {
            tvSerialNoWarning.setVisibility(View.GONE);
        } else {
            tvSerialNoWarning.setVisibility(View.VISIBLE);
            tvSerialNoWarning.setText(context.getString(R.string.serial_number_warning));
        }
    }

    /**
     * Must run after readArguments, because it reads allowedValues and subCategoryId, and before
     * initView, which uses the label. Without SIM support the serial label is always used.
     */
    private void resolveUniqueIdLabel() {
        if (!ActivityUtilsKt.isSimSupport(context)) {
            uniqueIdType = context.getString(R.string.unique_id_serial);
        } else {
            uniqueIdType = WarrantyCheckDetails.getValidUniqueIdString(allowedValues, subCategoryId, context);
        }
    }

    /**
     * The watcher is attached before the field is prefilled, so a stored unique id passes through
     * the same checks and can even auto-submit as soon as the screen opens.
     */
    private void bindSerialTextWatcher() {
        etSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With allowed values, a digits-only entry of an allowed length is submitted
                // immediately and the button hidden. Any other valid value reveals the button for
                // a manual save. Anything else keeps it hidden.
                if (allowedValues != null && !allowedValues.isEmpty()) {
                    // A complete numeric id is submitted right away
                    if (TextUtils.isDigitsOnly(s)
                            && BottomSheetUtils.isAllowedLength(allowedValues, s.toString().trim(),
                            brandId == 4)) {
                        submitImei(s.toString().trim());
                        btnSaveIMEI.setVisibility(View.GONE);
                    } else if (BottomSheetUtils.anyValidValue(allowedValues, s.toString().trim(),
                            brandId == 4)) {
                        btnSaveIMEI.setVisibility(View.VISIBLE);
                    } else {
                        btnSaveIMEI.setVisibility(View.GONE);
                    }
                } else {
                    // Without a ConsumerProduct, a temporary one wrapping the Product is built
                    // only to reach its validation methods. It is not stored in the field.
                    ConsumerProduct consumerProduct = SerialIMEIFragment.this.consumerProduct;
                    if (consumerProduct == null) {
                        consumerProduct = new ConsumerProduct();
                        consumerProduct.setProduct(product);
                    }

                    // For subcategory 12, input past the maximum IMEI length shows an error. So
                    // does an invalid value at exactly the maximum. A shorter invalid value just
                    // keeps the button hidden so typing can continue.
                    if (subCategoryId == 12) {
                        if (consumerProduct.isExceedValidIMEILength(s.toString().length())) {
                            showErrorSheet(String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei)), getString(R.string.oops));
                            return;
                        }

                        if (!consumerProduct.isValidIMEI(s.toString(), true)) {
                            if (consumerProduct.isEqualToMaxValidIMEILength(s.toString().length())) {
                                showErrorSheet(String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei)), getString(R.string.oops));
                            }
                            btnSaveIMEI.setVisibility(View.GONE);
                        }
                        else{
                            btnSaveIMEI.setVisibility(View.VISIBLE);
                        }
                    } else
                        btnSaveIMEI.setVisibility(consumerProduct.isValidSerial(s.toString()) ? View.VISIBLE : View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills an id already stored on the product. This runs after the filters are applied in
        // initView, so they also apply to the prefilled text.
        if (consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            etSerialNo.setText(consumerProduct.getProductUniqueID());
        }
    }

    /**
     * Must run before the watcher is bound. With allowed values, the maximum length comes from
     * them, and either letters-and-digits or a numeric keyboard is enforced. Otherwise the limit
     * is 30, except for subcategory 12, which is numeric and capped at the product's maximum IMEI
     * length, or 16 when there is no product at all.
     */
    private void applyInputFilters() {
        if (allowedValues != null && !allowedValues.isEmpty()) {
            int maxLength = BottomSheetUtils.maxLength(allowedValues);
            isAlphanumericSerial = BottomSheetUtils.hasAlphanumericFilter(allowedValues);
            if (isAlphanumericSerial) {
                etSerialNo.setFilters(new InputFilter[]{AppHelper.letterOrDigitFilter, new InputFilter.LengthFilter(maxLength) {
                }});
            } else {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                }});
            }
        } else {
            int maxLength = 30;
            if (subCategoryId == 12) {
                ConsumerProduct consumerProduct = SerialIMEIFragment.this.consumerProduct;
                maxLength = consumerProduct == null ?
                        (product == null ? 16 : new ConsumerProduct(product).getMaxValidIMEILength())
                        : consumerProduct.getMaxValidIMEILength();
            }
            if (subCategoryId == 12) {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            } else {
                etSerialNo.setFilters(new InputFilter[]{AppHelper.letterOrDigitFilter, new InputFilter.LengthFilter(maxLength) {
                }});
            }
        }
    }

    /**
     * Shakes the field and turns its underline red when the animation starts. The normal colour is
     * restored 400 ms after the animation ends, on the thread running the animation callbacks.
     */
    private void shakeSerialField() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler h = new Handler();
                h.postDelayed(this::resetUnderlineColor, 400);
            }

            private void resetUnderlineColor() {
                setUnderlineColor(R.color.general_text);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlSerialNo.startAnimation(shakeAnimation);
    }

    /**
     * Requires serviceRequest to be non-null, which case 9 checks before calling. Service types 11
     * and 23 go to confirmation when there are no valid pickup instructions, or to the pickup
     * instructions screen otherwise. Every other type goes to issues with IsSetResult set. All of
     * them receive the same arguments Bundle.
     */
    private void navigateToNextStep() {
        Logger.debug("Pickup Instructions : " + new Gson().toJson(pickupInstructions));
        if (serviceRequest.getServiceTypeID() == 11 ||
                serviceRequest.getServiceTypeID() == 23) {
            if (pickupInstructions == null
                    || pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty()) {
                FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
            } else {
                FragmentUtils.replaceFragment(this, PickupInstructionsFragment.newInstance(arguments), true);
            }
        } else {
            arguments.putBoolean("IsSetResult", true);
            FragmentUtils.replaceFragment(this, IssuesFragment.newInstance(arguments), true);

        }
    }

    /**
     * Does nothing once detached from the activity. It reuses the inherited bottomSheetDialog, and
     * closing the sheet brings the keyboard back only if this fragment is still visible.
     */
    private void showErrorSheet(String message, String header) {
        if (getActivity() == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) view.findViewById(R.id.tvBottomSheetTitle)).setText(header);
        ((TextView) view.findViewById(R.id.tvBottomSheetDescription)).setText(message.replaceAll("@UNIQUE_ID_TYPE", uniqueIdType));
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(this::dismissErrorSheet);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(this::restoreKeyboardAfterSheet);
    }

    /**
     * Stores the updated product first, so later steps such as openSearchArea and the invoice
     * choice use it. It then routes by listener id. A listener id not listed here does nothing
     * further.
     */
    @Override
    public void onDeviceUpdated(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;

        switch (listenerId){
            case 2:
                presenter.trackProductUpdated(activityContext, consumerProduct, listenerId, source);
                if (consumerProduct.isInvoiceRequired()) {
                    presenter.checkInvoice(consumerProduct);
                } else {
                    // When no invoice is needed, the claim starts straight away. Otherwise
                    // checkInvoice leads to onInvoiceChoice.
                    new ClaimRaisePresenter(consumerProduct, ((BaseActivity) getActivity()), serviceCategory).beginClaim(false);
                }

                break;
            case 11:
                new ClaimRaisePresenter(consumerProduct, ((BaseActivity) getActivity()), "repair").beginClaim(true);
                break;
            case 9:
                if (serviceRequest != null) {
                    EventBus.post("productVerified", consumerProduct);
                    serviceRequest.setProductUniqueID(consumerProduct.getProductUniqueID());
                    // Replaces the stored request with the one carrying the new unique id, so the
                    // next fragment built from arguments sees it.
                    arguments.remove("ConsumerServiceRequest");
                    arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
                    navigateToNextStep();
                }
                break;

            case 14:
            case 29:
                EventBus.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                String flow = "repair";
                ClaimRaisePresenter claimRaisePresenter = new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), flow);
                // finish runs as the claim presenter's pending runnable, so this screen closes
                // only when the claim flow calls it. beginClaim receives true only for listener
                // 14.
                claimRaisePresenter.setPendingRunnable(this::finish);
                claimRaisePresenter.beginClaim(listenerId == 14);
                break;
            case 22:
                EventBus.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                new ClaimRaisePresenter(consumerProduct, ((BaseActivity) getActivity()), "repair").beginClaim(false);
                break;
            case 13:
                EventBus.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                if (consumerProduct.isInvoiceRequired()) {
                    presenter.checkInvoice(consumerProduct);
                } else {
                    openSearchArea();
                }
                break;
            case 4:
                presenter.trackProductUpdated(activityContext, consumerProduct, listenerId, source);
                openSearchArea();
                break;
            case 18:
                EventBus.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                PlanHelper.refreshProduct(consumerProduct);
                AppHelper.saveDeviceIds(consumerProduct, alrelioPref);
                // Listener 18 saves the device ids and then hands off to diagnosis, the same way
                // the direct-diagnosis path does in submitImei.
                AlrelioApp.getInstance(appContext).startDiagnosisAssistance(requireActivity(), 0, DiagnosisParamsFactory.create(alrelioPref, null, false, true, context, 1), null, this , 1);
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                finish();
                break;
            case 17:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
                EventBus.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                PlanHelper.refreshProduct(consumerProduct);
                AppHelper.saveDeviceIds(consumerProduct, alrelioPref);
                // Returns RESULT_OK with the listener id to the calling activity, so it can tell
                // which flow completed.
                Intent resultData = new Intent();
                resultData.putExtra("listener", listenerId);
                setActivityResult(Activity.RESULT_OK, resultData);
                finish();
                break;
            case 3:
            case 8:
                Bundle bundle = arguments;
                // Takes the product exactly as it was passed in, before this update. updateProduct
                // receives both the old and the updated product.
                ConsumerProduct consumerProduct1 = bundle != null && bundle.containsKey("ConsumerProduct") ?
                        (ConsumerProduct) arguments.getParcelable("ConsumerProduct") : null;
                PlanHelper.updateProduct(consumerProduct, alrelioPref, consumerProduct1);

                if (openDetailsScreen) {
                    startActivity(DeviceDetailsActivity.createIntent(context, consumerProduct, false, referrer));
                    finish();
                } else {
                    presenter.trackProductUpdated(activityContext, consumerProduct, listenerId, source);
                    openRaiseRequest(consumerProduct);
                }
                break;
        }
    }

    /**
     * Clears both the inline spinner shown by submitImei and the blocking dialog shown by
     * showProgress.
     */
    @Override
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    /**
     * A call-centre-eligible error gets a two-button sheet whose second action dials support. Any
     * other error uses the single-button sheet.
     */
    @Override
    public void showValidationError(String errorMessage, String title, boolean callCenterEligible) {
        if (callCenterEligible && getActivity() != null) {
            BottomSheetUtils.showBottomSheet((BaseActivity) getActivity(), title, "", errorMessage,
                    getString(R.string.okay), getString(R.string.contact_us),
                    true, null, this::callCallCenter, null, false);
            // Set after the sheet is built, because showBottomSheet may replace bottomSheetDialog.
            bottomSheetDialog.setOnDismissListener(this::restoreKeyboardAfterDismiss);
        } else {
            showErrorSheet(errorMessage, title);
        }
    }

    /**
     * Order matters: filters go on before the watcher, and the watcher before the prefill. The
     * save button starts visible only when there are no allowed values, because those flows reveal
     * it or auto-submit on valid input. Listener 9 hides the inline toolbar and uses the activity
     * toolbar instead.
     */
    public void initView() {
        tvToolbarTitle.setText(uniqueIdType);
        tvSerialNo.setText(String.format(getString(R.string.enter_unique_id), uniqueIdType) + getString(R.string.mendatory_star));
        updateSerialWarning(uniqueIdType);
        btnSaveIMEI.setVisibility(allowedValues == null || allowedValues.isEmpty() ? View.VISIBLE : View.GONE);
        ivBackToolbar.setImageDrawable(DrawableUtils.getDrawable(context, isPushed ?
                R.drawable.ic_back : R.drawable.ic_back_cross));
        applyInputFilters();
        bindSerialTextWatcher();
        tvSkip.setVisibility(canSkipSerial() ? View.GONE : View.VISIBLE);
        if (listenerId == 9) {
            rlToolbar.setVisibility(View.GONE);
            setupToolbar(uniqueIdType, R.color.toolbar_text, R.color.toolbar, isPushed ?
                    R.drawable.ic_back : R.drawable.ic_back_cross);
        }
        presenter.loadSerialHelp(subCategoryId, brandId, productId);
    }

    /**
     * Maps the server's error code to a sheet or a toast. A null or empty code falls through to
     * the default "could not validate" sheet. Format, limit and device-mismatch codes show sheets,
     * while credential, device id and server failures show toasts.
     */
    @Override
    public void onErrorCode(ErrorInfo errorInfo) {
        String errorTitle = getString(R.string.oops);
        String message;
        switch (TextUtils.isEmpty(errorInfo.getErrorCode()) ? "" : errorInfo.getErrorCode()) {
            case "INVALID_IMEI_NO":
            case "INVALID_SERIAL_NO":
            case "INVALID_SERIAL_NO_FORMAT":
                showErrorSheet(String.format(getString(R.string.invalid_gsx_imei), uniqueIdType), errorTitle);
                break;
            case "INVALID_SSX_CREDS":
                message = getString(R.string.failed_to_authenticate_gsx);
                showToastMessage(message, true);
                break;
            case "DEVICE_ID_MISSING":
                message = getString(R.string.device_id_missing);
                showToastMessage(message, true);
                break;
            case "RATE_LIMIT_EXCEEDED":
            case "ATTEMPTS_EXHAUSTED":
                message = String.format(getString(R.string.exhausted_gsx_try_limit), uniqueIdType);
                showErrorSheet(message, errorTitle);
                break;
            case "DIFFERENT_DEVICE":
                errorTitle = getString(R.string.mismatch_model);
                message = String.format(getString(R.string.device_not_match), uniqueIdType);
                showErrorSheet(message, errorTitle);
                break;
            case "GSX_SERVER_ERROR":
                message = String.format(getString(R.string.failed_to_validate_uniqueID), uniqueIdType);
                showToastMessage(message, true);
                break;
            case "INVALID_DEVICEID_SERIALNO":
                message = String.format(getString(R.string.could_not_identify_uniqueID), uniqueIdType);
                showToastMessage(message, true);
                break;
            case "INVALID_REQUEST_URI":
                message = "Invalid Request";
                showToastMessage(message, true);
                break;
            default:
                message = String.format(getString(R.string.could_not_validate_uniqueID), uniqueIdType);
                showErrorSheet(message, errorTitle);
                break;
        }
    }

    /**
     * Undoes the lock set in submitImei. Making the field focusable in touch mode also makes it
     * focusable again.
     */
    @Override
    public void onUniqueIdRejected() {
        shakeSerialField();
        ivLoading.setVisibility(View.GONE);
        etSerialNo.setFocusableInTouchMode(true);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    /**
     * For listener 9, a product whose unique id is already valid and not editable pops this
     * fragment off the back stack. consumerProduct is dereferenced without a null check on that
     * path.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listenerId == 9 &&
                consumerProduct.hasValidUniqueID()
                        && !consumerProduct.getVerificationStateMeta().IsUniqueIdEditable()
                        && getParentFragmentManager() != null) {
            getParentFragmentManager().popBackStack();
        }
        showKeyboard(etSerialNo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        resolveUniqueIdLabel();
        initView();
    }

    /**
     * Ignores calls with no params or no action. A sourceFlag of 1 tags the event with the source
     * argument as its origin.
     */
    @Override
    public void sendAnalyticsEvent(String action, HashMap<String, Object> requestParams, int sourceFlag) {
        if (requestParams != null && !TextUtils.isEmpty(action)) {
            if (sourceFlag == 1)
                requestParams.put("origin", source);
            AnalyticsManager.addProductProperties(requestParams, consumerProduct);
            analytics.logEvent(requestParams, action);
        }
    }

    private void dismissErrorSheet(View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Listener 17 treats this button as back. Otherwise it asks the presenter to add a product,
     * with the last flag false for listeners 2 and 4.
     */
    @OnClick(R.id.btnAdd)
    public void addProduct() {
        if (listenerId == 17) {
            clickedBack();
        } else {
            presenter.addProduct(alrelioPref.getConsumerId(), subCategoryId, brandId, productId,
                    listenerId != 2
                            && listenerId != 4);
        }
    }

    @OnClick(R.id.ivBackToolbar)
    public void clickedBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * With allowed values, only an entry they accept is submitted. With the direct-diagnosis flag,
     * any entry is submitted. With a ConsumerProduct, the id is checked locally and then written
     * with updateUniqueId instead of validateUniqueId. With none of these, the click does nothing.
     */
    @OnClick(R.id.btnSaveIMEI)
    public void clickedSaveIMEI() {
        String uniqueId = etSerialNo.getText().toString().trim();
        if (allowedValues != null && !allowedValues.isEmpty()) {
            if (BottomSheetUtils.anyValidValue(allowedValues, uniqueId,
                    brandId == 4)) {
                submitImei(uniqueId);
            }
        } else if (FeatureFlags.directDiagnosis) {
            submitImei(uniqueId);
        } else if (consumerProduct != null) {
            if (consumerProduct.getProductSubCategoryID() == 12) {
                if (!consumerProduct.isValidIMEI(uniqueId, true)) {
                    showErrorSheet(getString(R.string.invalid_imei_error), getString(R.string.oops));
                    return;
                }
            } else if (!consumerProduct.isValidSerial(uniqueId)) {
                showErrorSheet(getString(R.string.invalid_serial_error), getString(R.string.oops));
                return;
            }

            // The duplicate check is skipped when a device id is required. Device id fields are
            // still sent with the update.
            if (!requiresDeviceId() && presenter.isUniqueIdTakenByOther(consumerProduct, uniqueId)) {
                showErrorSheet(String.format(getString(R.string.device_already_exists), uniqueId),
                        getString(R.string.oops));
                return;
            }

            presenter.updateUniqueId(consumerProduct.getConsumerProductID(),
                    uniqueId, consumerProduct.getProductSubCategoryID(), buildDeviceInfo());
        }
    }

    /**
     * Called with the result of loadSerialHelp. A null list hides the help list. Otherwise a new
     * adapter and layout manager are attached each time.
     */
    @Override
    public void setSerialHelpContent(ArrayList<Content> contents) {
        if (contents != null) {
            rvSerialHelp.setVisibility(View.VISIBLE);
            SerialContentAdapter serialContentAdapter = new SerialContentAdapter(contents, imageLoader);
            rvSerialHelp.setLayoutManager(new LinearLayoutManager(context));
            rvSerialHelp.setAdapter(serialContentAdapter);
        } else {
            rvSerialHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the user's invoice choice after checkInvoice. Either way, the current
     * consumerProduct and serviceCategory are passed on.
     */
    @Override
    public void onInvoiceChoice(boolean uploadInvoice) {
        if (uploadInvoice) {
            openUploadInvoice();
        } else {
            openSearchArea();
        }
    }

    @Override
    public void showToastMessage(String errorMessage, boolean isDialog) {
        alrelioToast(errorMessage, Toast.LENGTH_SHORT, isDialog);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    /**
     * Takes a colour resource id rather than a colour value, and resolves it against the context.
     */
    private void setUnderlineColor(int color) {
        underLineCode.setBackgroundColor(ContextCompat.getColor(context, color));
    }
}
