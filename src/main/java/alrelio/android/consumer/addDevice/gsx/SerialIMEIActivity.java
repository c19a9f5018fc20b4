/*
 * Hosts the serial/IMEI entry screen for a product. The static builders pack product data, a
 * listener key and optional extras into an Intent. onCreate reads these back and places one
 * SerialIMEIFragment in rlContainer. The product arrives either as a ConsumerProduct or as
 * separate Product, SubCategory and Brand extras; that choice, together with the listener key,
 * picks which fragment factory method is used. The activity finishes when a closeActivationScreens
 * event arrives on EventBus, and its back animation depends on isPushed.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import activities.BaseActivity2;

import androidx.core.content.ContextCompat;

import mvp.BaseView;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;

import app.config.EventBus;

public class SerialIMEIActivity extends BaseActivity2 {

    /**
     * ConsumerProduct path builder. screenTag reaches the fragment only when key is 14, through
     * newInstanceForProduct.
     */
    public static Intent createIntentWithScreenTag(Context context, ConsumerProduct consumerProduct, int key, int screenTag) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", key);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * The extra keys set here must match the ones read in readIntentExtras, otherwise the values
     * arrive as null or 0.
     */
    public static Intent createIntentWithAllowedValues(Context context, ConsumerProduct consumerProduct, int key, ArrayList<AllowedValue> allowedValueArrayList) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", key);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("AllowedValues", allowedValueArrayList);
        return intent;
    }

    /**
     * Because this intent carries a ConsumerProduct, the Source extra reaches the fragment only
     * when key is 18.
     */
    public static Intent createIntentWithSource(Context context, ConsumerProduct consumerProduct, int key, ArrayList<AllowedValue> allowedValueArrayList, String source) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", key);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("AllowedValues", allowedValueArrayList);
        intent.putExtra("Source", source);
        return intent;
    }

    /**
     * Builds on createIntentWithAllowedValues. ServiceCategory and isPushed are used only when key
     * is neither 14 nor 18, through newInstanceForPushedFlow.
     */
    public static Intent createPushedIntent(Context context, ConsumerProduct consumerProduct, int key, ArrayList<AllowedValue> allowedValueArrayList, String serviceCategory, boolean isPushed) {
        Intent intent = createIntentWithAllowedValues(context, consumerProduct, key, allowedValueArrayList);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Builder for the path without a ConsumerProduct. Product, sub-category and brand travel as
     * separate extras and are read back only when no ConsumerProduct extra is present.
     */
    public static Intent createIntentWithProduct(Context context, ProductSubCategory productSubCategory, Product product, Brand brand, int key, ArrayList<AllowedValue> allowedValueArrayList) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", key);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("Product", product);
        intent.putExtra("Brand", brand);
        intent.putExtra("AllowedValues", allowedValueArrayList);
        return intent;
    }

    /**
     * Adds ServiceCategory, Source, token and tokenID to the product-extras intent. Source and
     * ServiceCategory are dropped when key is 3, because newInstanceForSubCategory takes neither
     * of them.
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory productSubCategory, Product product, Brand brand, int key,
                                               ArrayList<AllowedValue> allowedValueArrayList, String serviceCategory, String source, String token, int tokenId) {
        Intent intent = SerialIMEIActivity.createIntentWithProduct(context, productSubCategory, product, brand, key, allowedValueArrayList);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("Source", source);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);
        return intent;
    }

    private ArrayList<AllowedValue> allowedValues;
    private int tokenId;
    private Product product;
    private ProductSubCategory subCategory;
    private Brand brand;
    private String token;
    /**
     * The empty default does not survive readIntentExtras, which overwrites it with
     * getStringExtra; that returns null when no ServiceCategory extra was sent.
     */
    private String serviceCategory = "";
    private String source;
    private ConsumerProduct consumerProduct;
    private int listenerId;
    private int screenTag;

    /**
     * Missing int extras default to 0 and missing objects to null. isPushed defaults to true, so
     * among these builders only createPushedIntent can set it to false.
     */
    private void readIntentExtras() {
        Intent args = getIntent();
        consumerProduct = args.getParcelableExtra("ConsumerProduct");
        listenerId = args.getIntExtra("listener", 0);
        source = args.getStringExtra("Source");
        isPushed = args.getBooleanExtra("isPushed", true);
        token = args.getStringExtra("token");
        tokenId = args.getIntExtra("tokenID", 0);
        allowedValues = args.getParcelableArrayListExtra("AllowedValues");
        // A ConsumerProduct takes priority: its product, sub-category and brand are used, and any
        // separate Product, SubCategory or Brand extras are ignored.
        if (consumerProduct != null) {
            product = consumerProduct.getProduct();
            subCategory = consumerProduct.getProductSubCategory();
            brand = consumerProduct.getBrand();
        } else {
            product = args.getParcelableExtra("Product");
            subCategory = args.getParcelableExtra("SubCategory");
            brand = args.getParcelableExtra("Brand");
        }
        serviceCategory = getIntent().getStringExtra("ServiceCategory");
        screenTag = getIntent().getIntExtra("screenTag", 0);
    }

    /**
     * Picks the fragment factory from whether a ConsumerProduct arrived and from listenerId. For
     * example, a ConsumerProduct with key 18 uses newInstanceWithAllowedValues with source, while
     * no ConsumerProduct with key 3 uses newInstanceForSubCategory, which receives no
     * serviceCategory or source.
     */
    private void showInitialFragment() {
        if (consumerProduct != null) {
            if (listenerId == 14) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), SerialIMEIFragment.newInstanceForProduct(listenerId, consumerProduct, screenTag),
                        false);
            } else if (listenerId == 18) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), SerialIMEIFragment.newInstanceWithAllowedValues(listenerId, consumerProduct, allowedValues, source),
                        false);
            } else {
                // Any other key with a ConsumerProduct, including the default 0, uses the
                // pushed-flow factory with token, tokenId, serviceCategory and isPushed.
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), SerialIMEIFragment.newInstanceForPushedFlow(listenerId, consumerProduct, allowedValues, token, tokenId, serviceCategory, isPushed),
                        false);
            }
        } else if (listenerId != 3) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), SerialIMEIFragment.newInstanceForServiceCategory(listenerId, subCategory, product, brand, isPushed, token, tokenId, allowedValues, serviceCategory, source),
                    false);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), SerialIMEIFragment.newInstanceForSubCategory(listenerId, subCategory, product, brand, isPushed, token, tokenId, allowedValues),
                    false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed. Pushed screens leave toward the right; others slide down.
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_no);
        // The shared toolbar is hidden because the fragment brings its own toolbar views, such as
        // rlToolbar and ivBackToolbar.
        baseToolbar.setVisibility(View.GONE);
        ActivityUtilsKt.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar), this);

        // Extras must be read first, since showInitialFragment branches on consumerProduct and
        // listenerId.
        readIntentExtras();
        showInitialFragment();
        // Any closeActivationScreens event finishes this activity; onActivationClosed ignores the
        // event payload.
        EventBus.register("closeActivationScreens", this, this::onActivationClosed);
    }

    private void onActivationClosed(Object o) {
        finish();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        // Hands this activity to the injector, which fills its injected members before they are
        // used.
        activityInjector.injectSerialIMEIActivity(this);
    }

    @Override
    protected BaseView getBaseView() {
        // Returns null, so this activity provides no BaseView of its own.
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        // rlContainer in activity_serial_no is the container where showInitialFragment places the
        // fragment.
        return R.id.rlContainer;
    }
}
