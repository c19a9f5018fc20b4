/*
 * Screen that lets a user pick issues for a product and shows an estimated service charge for
 * them, with a selection cap of four handed to the issues adapter. It reads the product from the
 * launching intent, asks the presenter for the issue list and lays it out in a grid sized in
 * pixels. It requests the price card only once an issue is selected and no prices are held yet.
 * The selected issue levels pick the lowest and highest of three price tiers, or the charge shows
 * as free when the device is marked under warranty. Going back logs the estimate through the
 * presenter.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.config.BottomSheetUtils;
import app.config.CurrencyFormatKt;
import app.di3.ActivityInjector;
import app.estimator.EstimatorView;
import app.onboarding.TaggedValue;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceCard;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class ServiceEstimatorActivity extends BaseActivity implements EstimatorView {

    /**
     * Extra keys written by createIntent; the product and push flag are read back under the same
     * keys by loadProductFromIntent.
     */
    private static final String INTENT_PRODUCT = "ConsumerProduct";
    private static final String INTENT_PUSH = "isPushed";
    private static final String INTENT_FLOW = "flow";

    private static final int MAX_SELECTABLE_ISSUES = 4;
    /**
     * One-based tier bounds into priceValues. computeIssueLevels resets them to 3 and 1 before
     * each scan so that any selected level narrows them.
     */
    private int minIssueLevel = 3;
    private int maxIssueLevel = 1;
    /**
     * Tier prices in the order level 1, 2, 3. The list stays null until showPrice runs, and
     * refreshEstimate uses that null to decide whether a price-card request is still needed.
     */
    private ArrayList<Double> priceValues;

    private ConsumerProduct product;
    private int subCategoryId;
    private int brandId;
    private long productId;

    /**
     * Last estimate text shown, passed to trackEstimateRequest on back; it stays empty if no
     * estimate was drawn.
     */
    private String priceText = "";
    private boolean underWarranty = false;
    /**
     * Filled by showItems, where tag index 1 marks a header and index 2 an issue. The adapter
     * listener reads this list directly.
     */
    private ArrayList<TaggedValue> issueItems = new ArrayList<>();
    private IssuesAdapter issuesAdapter;
    private boolean isPushed = false;
    /**
     * Formatting inputs copied from the price card in showPrice.
     */
    private int countryId = 0;
    private String currencyCode;

    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.tvSelectIssues)
    TextView tvSelectIssues;
    @BindView(R.id.llPriceEstimate)
    LinearLayout llPriceEstimate;
    @BindView(R.id.tvPriceEstimate)
    TextView tvPriceEstimate;
    @BindView(R.id.spinner_under_warranty)
    TextView tvSpinnerWarranty;
    @BindView(R.id.ivDropDown)
    ImageView ivDropDown;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Inject
    ServiceEstimatorPresenter presenter;

    /**
     * Returns the activity itself as the view for the base class.
     */
    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectServiceEstimatorActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_estimator);

        loadProductFromIntent();
    }

    @Override
    protected void onDestroy() {
        // The presenter field is set only once injection has run, so it is checked before destroy
        // is called.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * The product extra is required, because loadProductFromIntent finishes the screen when it is
     * missing.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, boolean isPushed, String flow) {
        Intent intent = new Intent(context, ServiceEstimatorActivity.class);
        intent.putExtra(INTENT_PRODUCT, product);
        intent.putExtra(INTENT_PUSH, isPushed);
        intent.putExtra(INTENT_FLOW, flow);
        return intent;
    }

    private void loadProductFromIntent() {

        Intent intent = getIntent();
        this.product = intent.getParcelableExtra(INTENT_PRODUCT);
        this.isPushed = intent.getBooleanExtra(INTENT_PUSH, false);

        // Without a product there are no ids for the requests, so the screen closes instead of
        // building its view.
        if (product != null) {
            this.subCategoryId = product.getProductSubCategoryID();
            this.brandId = product.getBrandID();
            this.productId = product.getProductID();
            this.underWarranty = product.IsUnderWarranty();
            initView();
        } else {
            Logger.debug("Data not received");
            // error, finish activity
            this.finish();
        }
    }

    /**
     * Hides the shared toolbar, starts the issue request and sets the warranty label from the
     * product's initial flag. The back icon is an arrow when the screen was pushed and a cross
     * otherwise, which matches the exit animation chosen in onBackPressed.
     */
    public void initView() {

        baseToolbar.setVisibility(View.GONE);

        requestIssues();

        updateWarrantyLabel();

        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_cross));
        }
    }

    private void requestIssues() {
        presenter.fetchIssues(subCategoryId, brandId, productId);
    }

    private void requestPriceCard() {
        presenter.fetchPriceCard(subCategoryId, brandId);
    }

    /**
     * Builds the adapter around a listener that exposes issueItems and the selection cap. It must
     * run after issueItems holds the new list and before the span lookup asks the adapter for
     * items.
     */
    private void createIssuesAdapter() {

        IssuesAdapter.SelectionListener listener = new IssuesAdapter.SelectionListener() {

            @Override
            public void setItemSelected(int position, boolean isSelected) {
            }

            @Override
            public boolean isItemDisabled(Issue item) {
                return false;
            }

            @Override
            public Context getContext() {
                return activityContext;
            }

            @Override
            public int getMaxSelectable() {
                return MAX_SELECTABLE_ISSUES;
            }

            @Override
            public void onItemToggled(int position) {

                // After each toggle the header text shows the selected count and the estimate is
                // refreshed. For example, two selected issues give the issue_selected text
                // formatted with 2.
                List<Issue> selectedIssues = IssuesAdapter.selectedIssues(issueItems);

                if (selectedIssues.size() == 0) {
                    tvSelectIssues.setText(R.string.select_issue);
                } else if (selectedIssues.size() <= MAX_SELECTABLE_ISSUES) {
                    tvSelectIssues.setText(String.format(getString(R.string.issue_selected), selectedIssues.size()));
                }

                refreshEstimate();
            }

            @Override
            public void onSelectionLimitReached() {
                showToastMessage(getString(R.string.cant_select_more_than_4_issue), true);
            }

            @Override
            public TaggedValue getItem(int index) {
                return issueItems.get(index);
            }

            @Override
            public int getItemCount() {
                return issueItems.size();
            }

            @Override
            public List<TaggedValue> getItems() {
                return issueItems;
            }
        };

        issuesAdapter = new IssuesAdapter(listener);
    }


    /**
     * The warranty label and its arrow both open a yes/no sheet: yes calls setUnderWarranty and no
     * calls clearUnderWarranty.
     */
    @OnClick({R.id.spinner_under_warranty, R.id.ivDropDown})
    public void showWarrantySheet() {

        String title = getString(R.string.is_your_deivce_in_warranty);

        BottomSheetUtils.showBottomSheet(this, title, "", "", getString(R.string.yes), getString(R.string.no),
                true, this::setUnderWarranty, this::clearUnderWarranty,
                null, false);
    }


    /**
     * Each warranty choice updates the label and re-runs refreshEstimate, so a visible estimate
     * switches between free and the price range.
     */
    private void setUnderWarranty() {
        this.underWarranty = true;
        updateWarrantyLabel();
        refreshEstimate();
    }

    private void clearUnderWarranty() {
        this.underWarranty = false;
        updateWarrantyLabel();
        refreshEstimate();
    }

    private void updateWarrantyLabel() {
        if (underWarranty) {
            tvSpinnerWarranty.setText(R.string.device_in_warranty);
        } else {
            tvSpinnerWarranty.setText(R.string.device_not_in_warranty);
        }
    }

    /**
     * With any issue selected, this either requests the price card (the reply reaches
     * showEmptyState through the presenter) or redraws from the prices already held. With none
     * selected, the card fades out.
     */
    private void refreshEstimate() {

        if (IssuesAdapter.hasSelectedIssues(issueItems)) {
            if (priceValues == null) {
                requestPriceCard();
            } else {
                showEmptyState();
            }
        } else {
            fadeOutPriceEstimate();
        }
    }

    private void hidePriceEstimate() {
        llPriceEstimate.setVisibility(View.GONE);
    }

    /**
     * Resets alpha to 1 and fades to 0 over 500 ms. Only at the end is the card marked GONE, so it
     * stops taking layout space.
     */
    private void fadeOutPriceEstimate() {
        llPriceEstimate.setAlpha(1f);
        llPriceEstimate.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction(this::hidePriceEstimate)
                .start();
    }

    /**
     * Shows one amount when the lowest and highest tier prices match, and "min-max" otherwise. For
     * example, issues of levels 1 and 3 give the level 1 price, a dash, then the level 3 price,
     * each formatted with the card's country and currency.
     */
    private void showPriceRange() {

        double min = getMinLevelPrice();
        double max = getMaxLevelPrice();

        if (min == max) {
            priceText = CurrencyFormatKt.formatCurrency(activityContext, countryId, currencyCode, min);
        } else {
            priceText = String.format("%s-%s", CurrencyFormatKt.formatCurrency(activityContext, countryId, currencyCode, min), CurrencyFormatKt.formatCurrency(activityContext, countryId, currencyCode, max));
        }

        tvPriceEstimate.setText(priceText);

        tvDisclaimer.setText(R.string.estimated_service_charge);
    }

    /**
     * Under warranty the charge shows as free, and priceText records "free" for tracking.
     */
    private void showFreePrice() {

        priceText = "free";

        tvPriceEstimate.setText(R.string.free);

        tvDisclaimer.setText(R.string.subject_to_warranty_registration);
    }

    @OnClick(R.id.ivBack)
    public void finishActivity() {
        onBackPressed();
    }

    /**
     * Tracking runs after super.onBackPressed and sends the warranty flag, the issues selected at
     * exit and the last priceText. The transition then matches how the screen was opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        presenter.trackEstimateRequest(product, underWarranty, IssuesAdapter.selectedIssues(issueItems), priceText);

        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }


    @Override
    public void showToastMessage(String message, boolean showAsError) {
        alrelioToast(message, Toast.LENGTH_SHORT, showAsError);
    }

    /**
     * Stores each issue's width, measured against max_width, on the Issue itself so that the span
     * lookup can read it later; headers are skipped.
     */
    private void setIssueSpans(int max_width) {

        for (int i = 0; i < issueItems.size(); i++) {

            // items of type 2 are issues, the rest are headers
            if (issueItems.get(i).getIndex() == 2) {

                String issueName = ((Issue) issueItems.get(i).getValue()).getDisplayText();
                int span = IssuesAdapter.measureItemWidth(activityContext, issueName, max_width);
                ((Issue) issueItems.get(i).getValue()).setSpan(span);
            }
        }
    }

    /**
     * The grid gets one span per pixel of available width, so an issue's span is its measured
     * width and several short issues can share a row. Headers fill the whole row, and an issue's
     * span is capped at the row width.
     */
    private GridLayoutManager createLayoutManager(int maxSpan) {

        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, maxSpan);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                TaggedValue item = issuesAdapter.getItem(position);

                // headers take the whole row
                if (item.getIndex() == 1) {
                    return maxSpan;
                }

                Issue issue = (Issue) item.getValue();
                return Math.min(issue.getSpan(), maxSpan);
            }
        });
        return layoutManager;
    }

    @Override
    public void showEmptyState() {
        // Recomputes the tier bounds from the current selection, fills in free or range text and
        // shows the card. It fades in only when exactly one issue is selected, so the fade plays
        // when the first issue is picked while later changes only update the text.
        Logger.info("Display card");

        computeIssueLevels();

        if (underWarranty) {
            showFreePrice();
        } else {
            showPriceRange();
        }

        llPriceEstimate.setVisibility(View.VISIBLE);

        if (IssuesAdapter.selectedIssues(issueItems).size() == 1) {
            llPriceEstimate.setAlpha(0f);
            llPriceEstimate.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start();
        }
    }

    @Override
    public void showItems(ArrayList<TaggedValue> items) {

        // A null or empty list is ignored, which leaves any earlier list and adapter in place.
        if (items != null && items.size() > 0) {
            this.issueItems = items;

            // Usable row width in pixels is the screen width less twice the _32dp dimension. For
            // example, 1080 px less 2 × 84 px gives 912, which also becomes the grid's span count.
            int max_width = ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._32dp) * 2;

            // Spans must be stored on the issues before the layout manager starts asking for span
            // sizes.
            setIssueSpans(max_width);

            createIssuesAdapter();

            rvIssues.setLayoutManager(createLayoutManager(max_width));
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    /**
     * Only stores the tier prices and currency data; the presenter calls showEmptyState right
     * after this to draw them.
     */
    @Override
    public void showPrice(PriceModel priceModel) {
        PriceCard priceCard = priceModel.getPriceCard();

        priceValues = new ArrayList<>();
        priceValues.add(priceCard.getLevel1());
        priceValues.add(priceCard.getLevel2());
        priceValues.add(priceCard.getLevel3());

        countryId = priceCard.getCountryID();
        currencyCode = priceCard.getCurrencyCode();
    }

    /**
     * Reads the price for the one-based minIssueLevel and falls back to 0 when that tier lies past
     * the list. With three tiers stored, this fallback happens only for a level above 3.
     */
    private double getMinLevelPrice() {
        if (priceValues.size() > minIssueLevel - 1) {
            return priceValues.get(minIssueLevel - 1);
        } else {
            return 0;
        }
    }

    /**
     * Same lookup as getMinLevelPrice, using maxIssueLevel.
     */
    private double getMaxLevelPrice() {
        if (priceValues.size() > maxIssueLevel - 1) {
            return priceValues.get(maxIssueLevel - 1);
        } else {
            return 0;
        }
    }

    /**
     * Scans the selected issues for their lowest and highest level. Levels 2 and 3 give min 2 and
     * max 3, and with no selection the defaults 3 and 1 stay.
     */
    private void computeIssueLevels() {

        minIssueLevel = 3;
        maxIssueLevel = 1;

        List<Issue> issues = IssuesAdapter.selectedIssues(issueItems);

        for (Issue issue : issues) {
            int level = issue.getIssueLevel();
            if (level < minIssueLevel) minIssueLevel = level;
            if (level > maxIssueLevel) maxIssueLevel = level;
        }
    }
}
