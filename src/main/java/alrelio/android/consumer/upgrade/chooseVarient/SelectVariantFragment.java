/*
 * Lets the user pick a colour and a storage option for an upgrade device, showing the matching
 * images, price and stock, and passes the choice to the next screen. onViewCreated reads the
 * upgrade map from the arguments and asks VariantPresenter for model details. The presenter
 * answers through the VariantView callbacks, chiefly showVariants, which stores the options, picks
 * default choices and builds the image carousel and option rows. Each tap changes selectedColour
 * or selectedStorage and calls refreshDetails, which looks the pair up in variantDetailsMap. The
 * proceed button forwards the found details inside the upgrade map.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.map.BaseFragment;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.ListUtilsKt;

import list.holder.BindableViewHolder;

import app.di3.ActivityInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import io.reactivex.rxjava3.core.Flowable;

import variantdata.VariantGroup;
import variantdata.VariantSummary;

import app.upgrade.variant.VariantPresenter;
import variantselection.VariantView;

import mvp.BaseView;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOptionHolder;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

public class SelectVariantFragment extends BaseFragment implements VariantView {
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rvDeviceImages)
    RecyclerView rvVariantImages;
    @BindView(R.id.tvProductDetail)
    TextView tvProductDetail;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;
    @BindView(R.id.llOptionLists)
    LinearLayout llOptionLists;
    @BindView(R.id.btnProceed)
    Button btnProceed;

    /**
     * Glide request manager set by SelectVariantFragmentInjector and handed to every image holder,
     * so it must be injected before setupImageList runs.
     */
    RequestManager requestManager;

    /**
     * Set by the injector; initView sends the model request through it, and its answers come back
     * through the VariantView methods below.
     */
    VariantPresenter presenter;

    /**
     * Null until setupImageList builds it, which is why updateImages checks it before publishing.
     */
    private RecyclerAdapter<String> imageAdapter;

    /**
     * Map read from the arguments; onClick adds the chosen details to this same map before handing
     * it on.
     */
    private HashMap<String, Object> upgradeData;
    private long upgradeVariantId;

    /**
     * Each colour option maps to the storage options offered for it. Lookups depend on
     * VariantOptionHolder equality, and showVariants replaces the whole map.
     */
    private Map<VariantOptionHolder, List<VariantOptionHolder>> variantOptionsMap = new HashMap<>();
    /**
     * One list instance shared with imageAdapter; it is refilled in place and then republished,
     * never replaced.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Keyed by colour and storage toString values joined with "+", the same key refreshDetails
     * builds.
     */
    private HashMap<String, VariantDetails> variantDetailsMap;
    private VariantOptionHolder selectedColour;
    private VariantOptionHolder selectedStorage;
    /**
     * Adapter of the storage row; it stays null until addStorageOptions builds it, which is how
     * updateStorageOptions tells whether that row exists.
     */
    private RecyclerAdapter optionAdapter;
    /**
     * Row width measured when the storage row was built, reused to re-measure spans after a colour
     * change so they fit the same grid.
     */
    private int storageRemaining;
    private List<VariantGroup> variants;
    private VariantGroup selectedVariant;
    /**
     * Details for the current pair, or null when the pair has none; onClick acts only on a
     * non-null, in-stock value.
     */
    private VariantDetails selectedDetails;
    private VariantSummary viewData;
    private SoldPlan soldPlan;
    private int productId;
    private boolean isClaimRequest;
    private boolean isScreenDamaged = false;

    /**
     * Picks the group whose name equals the summary's variant name, treating a null variants list
     * as empty. blockingFirst() throws NoSuchElementException when nothing matches, so the summary
     * must name one of its groups.
     */
    private void applyVariantData() {
        selectedVariant =
                Flowable.fromIterable(Optional.orElse(variants, new ArrayList<VariantGroup>()).get())
                        .filter(this::filterVariant)
                        .blockingFirst();

        // On the first showVariants call imageAdapter is still null, so the images only land in
        // imageUrls; setupImageList publishes them afterwards.
        this.updateImages(selectedVariant.getImages());
        tvProductDetail.setText(WordUtils.fromHtml(viewData.getDescription()));

        refreshDetails();
    }

    /**
     * Pops back-stack entries down to and including the one named after this class; if no entry
     * has that name, nothing is popped. Returns early while the activity is gone or finishing.
     */
    private void popSelf() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().popBackStack(getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // The colour group named as the summary's variant.
    private boolean filterVariant(VariantGroup variantGroup) {
        return variantGroup.getName() != null && variantGroup.getName().equals(viewData.getVariantName());
    }

    /**
     * Measures the title unconstrained and returns the row width left beside it: screen width
     * minus the title's width minus three 16dp margins. For example, a 1080px screen, a 200px
     * title and 16dp = 48px give 1080 - 200 - 144 = 736, which becomes the grid's span count.
     */
    private int measureRemainingWidth(int screenWidth, View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int left = screenWidth - view.getMeasuredWidth() - context.getResources().getDimensionPixelSize(R.dimen._16dp) * 3;
        Logger.log(" measure : " + left);

        return left;
    }

    /**
     * Unpacks the map given to newInstance. "UpgradeVariantId" and "isClaimRequest" are unboxed
     * without checks, so they must be present as Long and Boolean values or the casts throw;
     * "isScreenDamaged" is optional and otherwise stays false.
     */
    private void readArguments() {
        if (getArguments() != null) {
            upgradeData = (HashMap<String, Object>) getArguments().getSerializable("UpgradeData");

            if (upgradeData != null) {
                upgradeVariantId = (long) upgradeData.get("UpgradeVariantId");
                if (upgradeData.containsKey("isScreenDamaged")) {
                    isScreenDamaged = (boolean) upgradeData.get("isScreenDamaged");
                }

                soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                isClaimRequest = (boolean) upgradeData.get("isClaimRequest");
            }

            // productId falls back to -1 when the app has no default product.
            productId = AlrelioApp.getDefaultProduct() != null ? AlrelioApp.getDefaultProduct().getConsumerProductID() : -1;
        }
    }

    /**
     * Builds the horizontal carousel over the shared imageUrls list, then appends the colour row
     * and the storage row to llOptionLists in that order, so colours appear above storage.
     */
    private void setupImageList() {
        imageAdapter = new RecyclerAdapterBuilder<>(context, String.class,
                R.layout.item_device_image,
                this::createImageHolder)
                .withItems(imageUrls)
                .setSingleChoice(true)
                .setColumns(2)
                .setInteractive(true)
                .setOnItemSelected((position, imageUrl, selected) -> onImageSelected(position, imageUrl, selected))
                .build();

        rvVariantImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // SnapHelper throws IllegalStateException when the RecyclerView already has a fling
        // listener, so the snap helper is attached only if none is set yet.
        if (rvVariantImages.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(rvVariantImages);
        }
        rvVariantImages.setAdapter(imageAdapter);

        imageAdapter.publishItems(imageUrls);

        int screenWidth = ActivityUtilsKt.getScreenWidth();
        addColourOptions(screenWidth);
        addStorageOptions(screenWidth);
    }

    private void onImageSelected(int position, Object imageUrl, boolean selected) {
    }

    /**
     * Stores the map under "UpgradeData", the key readArguments reads back.
     */
    public static SelectVariantFragment newInstance(HashMap<String, Object> upgradeData) {
        Bundle args = new Bundle();

        SelectVariantFragment fragment = new SelectVariantFragment();
        args.putSerializable("UpgradeData", upgradeData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lookup key joins both holders' toString values with "+", so colour "A" and storage "B"
     * look up "A+B". Stock above zero shows both prices and enables proceed. Zero or less disables
     * it with the out-of-stock label. A missing key shows an error toast, which also pops this
     * fragment.
     */
    private void refreshDetails() {
        // getString and the views need an attached fragment, so a detached one skips the whole
        // refresh.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The device name goes on one line, with the colour in brackets on the next.
        String variantName = viewData.getDeviceName() + "\n(" + selectedColour + ")";
        tvDeviceName.setText(variantName);

        String key = selectedColour + "+" + selectedStorage;
        selectedDetails = variantDetailsMap.get(key);

        if (selectedDetails != null) {
            if (selectedDetails.getInStock() > 0) {
                tvOriginalPrice.setText(CurrencyFormatKt.formatCurrency(context, AppConfigHelper.getCountryId(), "", String.valueOf(selectedDetails.getModelMrp())));
                tvDiscountedPrice.setText(CurrencyFormatKt.formatCurrency(context, AppConfigHelper.getCountryId(), "", String.valueOf(selectedDetails.getExclusivePrice())));

                btnProceed.setText(getString(R.string.upgrade_proceed));
                btnProceed.setEnabled(true);
            } else {
                btnProceed.setText(getString(R.string.out_of_stock));
                btnProceed.setEnabled(false);
            }

            this.updateImages(selectedVariant.getImages());
        } else {
            showToastMessage(getString(R.string.variant_unavailable), true);
        }
    }

    /**
     * The colour row is added only for two or more colours; with a single colour only the storage
     * row appears.
     */
    private void addColourOptions(int screenWidth) {
        if (variantOptionsMap.keySet().size() > 1) {
            View mainLayout = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);

            TextView tvOptionTitle = mainLayout.findViewById(R.id.tvOptionTitle);
            tvOptionTitle.setText(getString(R.string.variant_title_colour));
            int remaining = measureRemainingWidth(screenWidth, tvOptionTitle);

            RecyclerView optionList = mainLayout.findViewById(R.id.rvOption);
            // fromIterable emits synchronously during subscribe, so every holder has its span set
            // before dispose() returns.
            Flowable.fromIterable(variantOptionsMap.keySet())
                    .subscribe(variantOptionHolder -> variantOptionHolder.setSpan(AppHelper.measureTextWidth(context, variantOptionHolder.getOption(), remaining, R.layout.item_variant_option, R.id.btnStorageCapacity, R.dimen._8dp)))
                    .dispose();

            RecyclerAdapter<VariantOptionHolder> colorAdapter = new RecyclerAdapterBuilder<>(context, VariantOptionHolder.class,
                    VH_VariantOption.layoutId, this::createColourHolder)
                    .withItems(new ArrayList<>(variantOptionsMap.keySet()))
                    .setSingleChoice(true)
                    .setColumns(2)
                    .setInteractive(true)
                    .setOnViewStateChanged((holder, selected) -> setColourSelected(holder, selected))
                    .setOnItemSelected((position, variantOptionItem, selected) -> onColourSelected(position, variantOptionItem, selected))
                    .build();
            // Highlights the current colour when the row first appears.
            colorAdapter.addToSelectedItems(selectedColour);

            // The grid has as many spans as the remaining width, so an option's span is its share
            // of that width.
            GridLayoutManager layoutManager = new GridLayoutManager(context, remaining);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    VariantOptionHolder variantOptionHolder = colorAdapter.get(position);
                    // Caps each span at the span count, since GridLayoutManager rejects an item
                    // wider than the grid.
                    return Math.min(variantOptionHolder.getSpan(), remaining);
                }
            });
            optionList.setLayoutManager(layoutManager);
            optionList.setAdapter(colorAdapter);

            llOptionLists.addView(mainLayout);
        }
    }

    /**
     * The cast holds because createColourHolder builds only VH_VariantOption holders.
     */
    private void setColourSelected(BindableViewHolder holder, boolean selected) {
        VH_VariantOption item = (VH_VariantOption) holder;
        item.setSelectedState(selected);
    }

    private void onColourSelected(int position, Object variantOptionItem, boolean selected) {
        // The selected option's toString must equal a group's id, or its name when the id is
        // absent. Otherwise blockingFirst() finds no match.
        selectedVariant = Flowable.fromIterable(variants).filter(variant -> matchesVariant(variantOptionItem, variant)).blockingFirst();

        // Refilled in place because imageAdapter holds this same list; refreshDetails republishes
        // it.
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        imageUrls.addAll(selectedVariant.getImages());

        // selectedColour must be set before updateStorageOptions reads the new colour's storage
        // list and before refreshDetails builds the key.
        selectedColour = (VariantOptionHolder) variantOptionItem;

        updateStorageOptions();
        refreshDetails();
    }

    private static boolean matchesVariant(Object variantOptionItem, VariantGroup variant) {
        return Optional.orElse(variant.getId(), variant.getName()).get().equals(variantOptionItem.toString());
    }

    /**
     * Keeps the chosen storage if the new colour offers it and otherwise falls back to its first
     * option, so selectedColour must be a key with a non-empty list. With no storage row yet it
     * builds one. Otherwise it re-measures spans against storageRemaining and swaps the items into
     * the existing adapter.
     */
    private void updateStorageOptions() {
        if (!variantOptionsMap.get(selectedColour).contains(selectedStorage)) {
            selectedStorage = variantOptionsMap.get(selectedColour).get(0);
        }

        if (optionAdapter == null) {
            addStorageOptions(ActivityUtilsKt.getScreenWidth());
        } else {
            Flowable.fromIterable(variantOptionsMap.get(selectedColour))
                    .subscribe(variantOptionHolder -> variantOptionHolder.setSpan(AppHelper.measureTextWidth(context, variantOptionHolder.getOption(), storageRemaining, R.layout.item_variant_option, R.id.btnStorageCapacity, R.dimen._8dp))).dispose();
            optionAdapter.updateItems(variantOptionsMap.get(selectedColour));
            optionAdapter.addToSelectedItems(selectedStorage);
        }
    }

    /**
     * Builds no row when the selected colour has no storage options, leaving optionAdapter null so
     * updateStorageOptions can build it later.
     */
    private void addStorageOptions(int screenWidth) {
        if (selectedColour == null || variantOptionsMap.get(selectedColour) == null || variantOptionsMap.get(selectedColour).isEmpty()) {
            return;
        }

        View mainLayout = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);

        TextView tvOptionTitle = mainLayout.findViewById(R.id.tvOptionTitle);
        tvOptionTitle.setText(getString(R.string.variant_title_storage));

        int remaining = measureRemainingWidth(screenWidth, tvOptionTitle);
        storageRemaining = remaining;

        Flowable.fromIterable(variantOptionsMap.get(selectedColour))
                .subscribe(variantOptionHolder -> variantOptionHolder.setSpan(AppHelper.measureTextWidth(context, variantOptionHolder.getOption(), remaining, R.layout.item_variant_option, R.id.btnStorageCapacity, R.dimen._8dp))).dispose();

        RecyclerView optionList = mainLayout.findViewById(R.id.rvOption);
        optionAdapter = new RecyclerAdapterBuilder<>(context, VariantOptionHolder.class,
                VH_VariantOption.layoutId, this::createStorageHolder)
                .withItems(variantOptionsMap.get(selectedColour))
                .setSingleChoice(true)
                .setColumns(2)
                .setInteractive(true)
                .setOnViewStateChanged((holder, selected) -> setStorageSelected(holder, selected))
                .setOnItemSelected((position, variantOptionItem, selected) -> onStorageSelected(position, variantOptionItem, selected))
                .build();

        // Highlights the current storage when the row first appears.
        optionAdapter.addToSelectedItems(selectedStorage);

        GridLayoutManager layoutManager = new GridLayoutManager(context, remaining);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                VariantOptionHolder variantOptionHolder = (VariantOptionHolder) optionAdapter.get(position);
                return Math.min(variantOptionHolder.getSpan(), remaining);
            }
        });
        optionList.setLayoutManager(layoutManager);
        optionList.setAdapter(optionAdapter);

        llOptionLists.addView(mainLayout);
    }

    private void setStorageSelected(BindableViewHolder holder, boolean selected) {
        VH_VariantOption item = (VH_VariantOption) holder;
        item.setSelectedState(selected);
    }

    /**
     * Only the storage half of the lookup key changes; refreshDetails then redoes price, stock and
     * button state.
     */
    private void onStorageSelected(int position, Object variantOptionItem, boolean selected) {
        selectedStorage = (VariantOptionHolder) variantOptionItem;
        refreshDetails();
    }

    /**
     * Refills imageUrls rather than replacing it, because imageAdapter was built over that
     * instance. A null or empty list keeps the current images.
     */
    private void updateImages(List<String> images) {
        if (imageUrls != null) {
            if (images != null && !images.isEmpty()) {
                imageUrls.clear();
                imageUrls.addAll(images);
            }
        }

        if (imageAdapter != null) {
            imageAdapter.publishItems(imageUrls);
        }
    }

    private BindableViewHolder<String> createImageHolder(View view) {
        return new VH_DeviceImage(view, requestManager);
    }

    private VH_VariantOption createColourHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    private VH_VariantOption createStorageHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_variant, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectSelectVariantFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void hideProgress() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Preset choices that showVariants keeps instead of its defaults; the colour must be a key of
     * the map it later receives.
     */
    @Override
    public void setSelectedVariants(VariantOptionHolder colour, VariantOptionHolder capacity) {
        this.selectedColour = colour;
        this.selectedStorage = capacity;
    }

    @Override
    public void showVariants(Map<VariantOptionHolder, List<VariantOptionHolder>> variantOptionHolderListMap, HashMap<String, VariantDetails> variantDetailsHashMap, VariantSummary viewData) {
        this.rlMain.setVisibility(View.VISIBLE);
        this.btnProceed.setVisibility(View.VISIBLE);
        this.viewData = viewData;
        this.variants = viewData.getVariants();
        this.variantOptionsMap = variantOptionHolderListMap;

        // An empty map leaves nothing to choose, so an error is shown and the screen closes.
        if (variantOptionHolderListMap.isEmpty()) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            popSelf();
            return;
        }

        // Without a preset colour, the map's iteration order decides which colour comes first.
        if (selectedColour == null) {
            VariantOptionHolder[] arrayColours = variantOptionHolderListMap.keySet().toArray(new VariantOptionHolder[0]);
            selectedColour = arrayColours[0];
        }

        // Without a preset storage, the chosen colour's first option is used.
        if (selectedStorage == null) {
            selectedStorage = variantOptionsMap.get(selectedColour).get(0);
        }

        this.variantDetailsMap = variantDetailsHashMap;
        applyVariantData();

        // setupImageList inflates views and calls getString, so it runs only while the fragment is
        // attached.
        if (isAdded()) {
            setupImageList();
        }
    }

    /**
     * Sends plan id 0 when there is no sold plan or it has no plan id.
     */
    public void initView() {
        readArguments();
        presenter.requestModelDetails(productId, upgradeVariantId, this.isScreenDamaged, soldPlan != null ? Optional.orElse(soldPlan.getPlanID(), 0).get() : 0, this.soldPlan);
    }

    /**
     * Proceeds only with an in-stock selection. Device "D", colour "C" and storage "S" give the
     * note "D (C - S)". The details go into the upgrade map under "Variant", so upgradeData must
     * have been read from the arguments.
     */
    @OnClick(R.id.btnProceed)
    public void onClick() {
        if (selectedDetails != null && selectedDetails.getInStock() > 0) {
            selectedDetails.setNote(String.format("%s (%s - %s)", viewData.getDeviceName(), selectedColour, selectedStorage));

            upgradeData.put("Variant", selectedDetails);
            startActivity(SearchAreaActivity.createIntentWithUpgradeData(context, AlrelioApp.getDefaultProduct(), "upgrade", 4, false, true, null, true, upgradeData));
        }
    }

    /**
     * Loading starts only once the view exists, since the presenter's callbacks write to the bound
     * view fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Every error toast also closes the screen, which is how refreshDetails and showVariants leave
     * on failure.
     */
    @Override
    public void showToastMessage(String message, boolean isError) {
        super.alrelioToast(message, Toast.LENGTH_SHORT, isError);
        if (isError) {
            popSelf();
        }
    }
}
