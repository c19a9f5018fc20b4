/*
 * Lets the user confirm the IMEI, brand, model and storage variant of a consumer product before a
 * trade-in. newInstance stores the product in the arguments. onViewCreated reads it and asks the
 * presenter for SKU models, and the presenter answers through showSkuModelData. That method builds
 * one spinner entry per SKU, and each selection refills the brand and model fields through
 * showSkuModel. The confirm button checks the fields and replaces this fragment with
 * TradeInSelectOptionFragment, passing a bundle of the chosen values. skuModelData, variants and
 * selectedIndex share one index space, which the confirm step relies on.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.tradein.TradeInDeviceDetailPresenter;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.tradeIn.models.SKUModel;
import alrelio.android.consumer.diagnosis.tradeIn.models.SKUModelAttributes;
import alrelio.android.consumer.diagnosis.tradeIn.models.SKUModelData;
import alrelio.base.sdk.util.FragmentUtils;

import mvp.BaseView;

public class TradeInDeviceDetailConfirmationFragment extends BaseFragment implements BaseView {
    @BindView(R.id.dataContainer)
    RelativeLayout dataContainer;
    @BindView(R.id.etImei)
    TextView etImei;
    @BindView(R.id.etBrand)
    TextView etBrand;
    @BindView(R.id.etModel)
    TextView etModel;
    @BindView(R.id.etVariant)
    Spinner etVariant;
    @BindView(R.id.cvButton)
    CardView cvButton;
    @BindView(R.id.btnConfirmDetails)
    Button btnConfirmDetails;
    /**
     * Not assigned in this class; inject hands the fragment to the injector. initView calls
     * fetchSkuModels on it.
     */
    TradeInDeviceDetailPresenter presenter;
    private ConsumerProduct product;
    private SKUModelData skuModelData;
    private ArrayAdapter<String> variantAdapter;
    /**
     * Parallel to skuModelData's SKU list: entry i is the storage variant of SKU i.
     */
    private ArrayList<String> variants;
    /**
     * Starts at 0, which matches the spinner's initial selection. confirmDetails uses it to pick
     * the variant and the SKU.
     */
    private int selectedIndex;

    public TradeInDeviceDetailConfirmationFragment() {
    }

    public static TradeInDeviceDetailConfirmationFragment newInstance(ConsumerProduct product) {
        TradeInDeviceDetailConfirmationFragment fragment = new TradeInDeviceDetailConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            product = args.getParcelable("ConsumerProduct");
        }
    }

    /**
     * pos is stored before the range check, so selectedIndex follows the spinner even when nothing
     * below runs.
     */
    private void showSkuModel(int pos) {
        selectedIndex = pos;
        // A negative position, an empty list or a position past the end leaves the fields as they
        // are.
        if (pos < 0 || skuModelData.getSkuModels().size() <= 0 || pos >= skuModelData.getSkuModels().size()) {
            return;
        }
        SKUModel skuModel = skuModelData.getSkuModels().get(pos);
        // An empty brand hides the field without clearing its text, and isInputValid reads that
        // text.
        if (!TextUtils.isEmpty(skuModel.getBrandName())) {
            etBrand.setVisibility(View.VISIBLE);
            etBrand.setText(skuModel.getBrandName());
        } else {
            etBrand.setVisibility(View.GONE);
        }

        // The model comes from the SKU's product name first, then from the product's model number.
        // It is hidden only when both are empty.
        if (!TextUtils.isEmpty(skuModel.getProductName())) {
            etModel.setVisibility(View.VISIBLE);
            etModel.setText(skuModel.getProductName());
        } else if (product != null && !TextUtils.isEmpty(product.getModelNo())) {
            etModel.setVisibility(View.VISIBLE);
            etModel.setText(product.getModelNo());
        } else {
            etModel.setVisibility(View.GONE);
        }

    }

    private boolean isInputValid() {
        // Valid when the IMEI and brand texts are both non-empty, or when the model text and the
        // selected variant are both non-empty. For example, a model with no IMEI and a SKU without
        // a Storage attribute, and so an empty variant, fails both checks.
        if ((!TextUtils.isEmpty(etImei.getText().toString())
                && !TextUtils.isEmpty(etBrand.getText().toString())) || (!TextUtils.isEmpty(etModel.getText().toString())
                && !TextUtils.isEmpty(variants.get(selectedIndex)))) {
            return true;
        }

        return false;
    }

    public void showSkuModelData(SKUModelData modelData) {
        this.skuModelData = modelData;
        // With no SKU data only the confirm button is hidden. The data container keeps the hidden
        // state that initView gave it.
        if (skuModelData == null || skuModelData.getSkuModels() == null || skuModelData.getSkuModels().size() == 0) {
            btnConfirmDetails.setVisibility(View.GONE);
        } else {
            dataContainer.setVisibility(View.VISIBLE);
            // Reads product without a null check, so this branch needs the arguments to have
            // carried a product.
            if (!TextUtils.isEmpty(product.getProductUniqueID())) {
                etImei.setVisibility(View.VISIBLE);
                etImei.setText(product.getProductUniqueID());
            } else {
                etImei.setVisibility(View.GONE);
            }
            // One entry per SKU model: its first "Storage" attribute, compared ignoring case, or an
            // empty entry when it has none, so the index matches the SKU list.
            variants = new ArrayList<>();
            for (SKUModel skuModel : skuModelData.getSkuModels()) {
                String variant = "";
                if (skuModel.getSkuModelAttributes().size() > 0) {
                    for (SKUModelAttributes skuModelAttributes : skuModel.getSkuModelAttributes()) {
                        if (skuModelAttributes.getName().equalsIgnoreCase("Storage")) {
                            variant = skuModelAttributes.getValue();
                            break;
                        }
                    }
                }
                variants.add(variant);
            }
            variantAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, variants);
            etVariant.setAdapter(variantAdapter);
            // The selection starts at the first SKU, which matches selectedIndex's default of 0.
            etVariant.setSelection(0);
            etVariant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {
                    showSkuModel(pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            btnConfirmDetails.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnConfirmDetails)
    public void confirmDetails() {
        if (!isInputValid()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putString("IMEI", etImei.getText().toString());
        bundle.putString("model", etModel.getText().toString());
        bundle.putString("Variant", variants.get(selectedIndex));
        // The brand comes from the selected SKU model, not from the etBrand text, while the model
        // and IMEI come from the text fields.
        bundle.putString("Brand", skuModelData.getSkuModels().get(selectedIndex).getBrandName());
        bundle.putParcelable("sku", skuModelData.getSkuModels().get(selectedIndex));
        FragmentUtils.replaceFragment(this,
                TradeInSelectOptionFragment.newInstance(bundle), true);
    }

    public void initView() {
        setupToolbar(getString(R.string.device_confirmation_header), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        // Hidden until showSkuModelData has data to show.
        this.dataContainer.setVisibility(View.GONE);
        presenter.fetchSkuModels(product);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before initView, because fetchSkuModels receives the product
        // read here.
        readArguments();
        initView();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller decides when the inflated view joins the container.
        return inflater.inflate(R.layout.fragment_trade_in_device_confirmation, container, false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectTradeInDeviceDetailConfirmationFragment(this);
    }
}
