/*
 * Shows a bottom-sheet star rating for one service request and submits it through RateService,
 * while serving as that presenter's ProductListView. onCreate reads the request details from
 * intent extras, then initView builds the sheet; the IsReturnResult flag picks its layout and
 * height and decides whether it can be dismissed or is held expanded. Lifting a finger on the
 * rating bar sets a 1–5 rating and rebuilds the feedback options configured for that rating.
 * Submit gathers the selected options and typed text, validates them and calls RateService; its
 * callbacks then close the screen or, through showProducts, start a new one for the first product
 * that still needs a rating.
 */
package alrelio.android.consumer.service.rateService;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.DateFormats;
import app.config.ListUtilsKt;
import app.di3.ActivityInjector;
import app.onboarding.TaggedValue;
import productlist.ProductListView;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.WordUtils;

public class RateUsActivity extends BaseActivity implements ProductListView {

    /**
     * Filled by RateUsActivityInjector when injectDependencies runs.
     */
    RateService rateService;

    BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    BottomSheetDialog bottomSheetDialog4;
    View sheetView;
    private GridLayoutManager layoutManager;

    TextView deviceNameView, titleView, descriptionView;
    EditText feedbackInput;
    RatingBar ratingBar;
    RecyclerView feedbackOptions;
    TextView disclaimerView;
    Button submitButton;
    CardView buttonCard;
    RelativeLayout ratingContent;
    LinearLayout ratingContainer;

    /**
     * Read from intent extras; they stay 0 when there are no extras.
     */
    private int consumerServiceRequestId, serviceTypeId, brandId;
    /**
     * readExtras replaces these with Bundle.getString, which returns null for a missing key, so
     * they can end up null.
     */
    private String productName = "";
    private String brandName = "";
    private String subcategoryName = "";
    private String requestCreatedDate = "";
    /**
     * 0 means no star chosen yet; otherwise 1–5, used as a 1-based index into serviceFeedbacks.
     */
    private int rating = 0;
    /**
     * Width in pixels that option chips may use: screen width minus two 24dp margins. It is also
     * the grid span count, so one span equals one pixel.
     */
    private int issueWidth = 0;
    private String feedbackText = "";
    private ArrayList<ServiceFeedback> serviceFeedbacks = new ArrayList<>();
    private final ArrayList<String> selectedOptions = new ArrayList<>();
    private final ArrayList<Issue> issues = new ArrayList<>();
    private IssuesAdapter issuesAdapter;

    /**
     * Pixel height needed for all option rows, computed by initIssueWidths and set as the list's
     * minimum height.
     */
    int minimumHeight;

    /**
     * isReturnResult chooses the smaller sheet that can be cancelled or dragged away; when false
     * the sheet is forced open.
     */
    private boolean isReturnResult, isWarrantyApplicable;
    boolean sheetDismissed;

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectRateUsActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    /**
     * RateService calls this after a successful submit; it logs the rating event, then closes the
     * screen through showError.
     */
    @Override
    public void showEmpty() {
        rateService.logRatingEvent(subcategoryName,
                brandName,
                productName,
                consumerServiceRequestId,
                serviceTypeId,
                isWarrantyApplicable,
                rating
        );

        showError();
    }

    /**
     * Errors and the empty case both close the screen with RESULT_OK.
     */
    @Override
    public void showError() {
        finishActivity();
    }

    /**
     * Scans in list order and starts rating the first product AppHelper.shouldShowRating accepts;
     * the return skips showError because startRating already finishes this screen. A null or empty
     * list, or no match, closes the screen.
     */
    @Override
    public void showProducts(ArrayList<ConsumerProduct> productArrayList) {
        if(productArrayList!= null && productArrayList.size()>0){
            for(ConsumerProduct consumerProduct:productArrayList){
                if(AppHelper.shouldShowRating(consumerProduct)){
                    startRating(consumerProduct);
                    return;
                }
            }
        }
        showError();
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT,isError);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing),false);
    }

    /**
     * The result is RESULT_OK on every path; the transition override after finish gives the
     * fade-out exit.
     */
    private void finishActivity(){
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.fadeout);
    }

    /**
     * Without extras every field keeps its default and serviceFeedbacks stays empty, so no options
     * appear for any rating.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consumerServiceRequestId = bundle.getInt("ConsumerServiceRequestID");
            brandId = bundle.getInt("BrandID");
            productName = bundle.getString("ProductName");
            brandName = bundle.getString("BrandName");
            subcategoryName = bundle.getString("SubcategoryName");
            requestCreatedDate = bundle.getString("RequestCreatedDate");
            serviceTypeId = bundle.getInt("ServiceTypeID");
            isReturnResult = bundle.getBoolean("IsReturnResult", false);
            isWarrantyApplicable = bundle.getBoolean("IsWarrantyApplicable", false);
            //update dynamic rating
            serviceFeedbacks = AppConfigHelper.getServiceFeedbacks(serviceTypeId);
            Logger.debug("isReturnResult : "+isReturnResult);
        }
    }

    private void initAdapter() {
        Logger.debug("initAdapter called");
        // The item list is built once from the current issues, so issues must already be filled
        // before the adapter is made; initOptions does that by calling initIssues before
        // initRecyclerView.
        List<TaggedValue> actionItems = ListUtilsKt.toActionItems(2, issues);
        issuesAdapter = new IssuesAdapter(new IssuesAdapter.SelectionListener() {
            @Override
            public int getMaxSelectable() {
                return issues.size();
            }

            @Override
            public void onItemToggled(int position) {
                // Selecting or clearing a chip can make a low rating submittable, so the button is
                // re-checked.
                updateSubmitVisibility();
            }

            @Override
            public boolean isItemDisabled(Issue item) {
                return false;
            }

            @Override
            public void setItemSelected(int position, boolean selected) {

            }

            @Override
            public void onSelectionLimitReached() {

            }

            @Override
            public int getItemCount(){
                return issues.size();
            }

            @Override
            public TaggedValue getItem(int index){
                return actionItems.get(index);
            }

            @Override
            public List<TaggedValue> getItems(){
                return actionItems;
            }

            @Override
            public Context getContext(){
                return activityContext;
            }
        });
    }

    private void initBottomSheet() {
            //init bottom sheet
            bottomSheetDialog4 = new BottomSheetDialog(this);
            // Returnable requests use the plain rating layout; the others use the forced layout.
            sheetView = LayoutInflater.from(activityContext).inflate(isReturnResult ? R.layout.bottomsheet_rating : R.layout.bottomsheet_force_rating, null);
            // Content height as a share of the screen, e.g. a 2000 px screen gives 600 px when
            // returnable and 800 px when forced.
            int sheetHeight = (int) ((isReturnResult ? 0.3 : 0.4) * ActivityUtilsKt.getScreenHeight());
            // get child views of sheetView
            ratingContent = sheetView.findViewById(R.id.rlRatingContent);
            ratingContainer = sheetView.findViewById(R.id.llRatingContainer);

            if(!isReturnResult){
                deviceNameView = sheetView.findViewById(R.id.tvDeviceName);

                // The product-and-date line appears only when a creation date was passed; the date
                // is reformatted to "dd MMM, yyyy".
                if(!TextUtils.isEmpty(requestCreatedDate)) {
                    deviceNameView.setText(String.format(getString(R.string.force_rating_product_name_and_date),productName, DateFormats.convertDateFormat(requestCreatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy", activityContext)));
                    deviceNameView.setVisibility(View.VISIBLE);
                }
            }

            titleView = sheetView.findViewById(R.id.tvTitle);
            ratingBar = sheetView.findViewById(R.id.rbRatings);
            descriptionView = sheetView.findViewById(R.id.tvDescription);
            feedbackOptions = sheetView.findViewById(R.id.rvFeedbackOptions);
            feedbackInput = sheetView.findViewById(R.id.etFeedback);
            disclaimerView = sheetView.findViewById(R.id.tvRatingDisclaimer);
            submitButton = sheetView.findViewById(R.id.btnSubmit);
            submitButton.setOnClickListener(this::onSubmitClicked);
            buttonCard = sheetView.findViewById(R.id.cvButton);
            // Needs the views found above; rating is still 0 here, so no options are added yet and
            // only the empty list and button state are set.
            initOptions();
            bottomSheetDialog4.setOnDismissListener(dialog -> onSheetDismissed(dialog));
            bottomSheetDialog4.setContentView(sheetView);

            initBottomSheetCallback();

            // The sheet's parent exists only after setContentView, so the behavior can be looked
            // up only at this point.
            bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

            bottomSheetDialog4.show();

            //for setting height of rating container
            RelativeLayout.LayoutParams mRel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight);
            // The fixed height is set after show; expandSheet later replaces it with full-size
            // parameters once options appear.
            ratingContent.setLayoutParams(mRel);

            // Only a returnable sheet can be cancelled by back or an outside touch.
            bottomSheetDialog4.setCancelable(isReturnResult);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            if (!isReturnResult) {
                ratingContent.setNestedScrollingEnabled(true);
            }
    }

    private void initBottomSheetCallback() {
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A forced sheet that starts being dragged is snapped straight back to expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !isReturnResult) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.verbose("slideOffset " + slideOffset);

                // A returnable sheet dragged to collapsed or below (offset 0 or less) closes the
                // screen.
                if (isReturnResult && slideOffset <= 0) {
                    finishActivity();
                }

                // slideOffset never exceeds 1, so any slide of a forced sheet resets it to
                // expanded.
                if (!isReturnResult && slideOffset <= 1) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
    }

    /**
     * Lays chips into rows greedily: each chip's width, capped at issueWidth, becomes its span;
     * when the running row width passes issueWidth a new row starts with that chip and the height
     * grows by one item. With issueWidth 1000 and chips 400, 500, 300: 400, then 900, then 1200 >
     * 1000, so two rows and the new row holds 300.
     */
    private void initIssueWidths() {
        Logger.debug("initIssueWidths called");
        // One sample string sets the height of every row, so all chips are taken to be the same
        // height.
        int itemHeight = IssuesAdapter.measureItemHeight(activityContext, activityContext.getString(R.string.home_app_name), issueWidth);
        Logger.debug("Item Height : " + itemHeight);

        int tempRowWidth = 0;
        minimumHeight = itemHeight;
        for (Issue item : issues) {
            int tempItemWidth = IssuesAdapter.measureItemWidth(activityContext, item.getDisplayText(), issueWidth);

            if (tempItemWidth > issueWidth) {
                tempItemWidth = issueWidth;
            }

            item.setSpan(tempItemWidth);
            tempRowWidth += tempItemWidth;

            if (tempRowWidth > issueWidth) {
                minimumHeight = minimumHeight + itemHeight;
                tempRowWidth = tempItemWidth;
            }
        }

        Logger.debug("minimumHeight : " + minimumHeight);
    }

    private void initIssues() {
        Logger.debug("initIssues called");
        // Options appear only when a star is chosen and the config has a non-null entry for it;
        // otherwise the previous headers are left as they were.
        if (rating > 0 && serviceFeedbacks.size() >= rating && serviceFeedbacks.get(rating - 1) != null) {
            ServiceFeedback serviceFeedback = serviceFeedbacks.get(rating - 1);
            Logger.debug("ServiceFeedback : " + new Gson().toJson(serviceFeedback));

            for (String option : serviceFeedback.getOptions()) {
                issues.add(new Issue(option));
            }

            titleView.setText(serviceFeedback.getTextHeader());
            descriptionView.setText(serviceFeedback.getOptionsHeader());

            titleView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            feedbackInput.setVisibility(View.VISIBLE);

            // Once options exist, the content grows to fill the space above the button.
            expandSheet();

            updateDisclaimer();
        } else {
            Logger.debug("No service rating selected");
        }
    }

    private void initLayoutManager() {
        Logger.debug("initLayoutManager called");
        // The span count equals issueWidth in pixels, so each item spans its measured width and a
        // row wraps when the widths add up past it.
        layoutManager = new GridLayoutManager(activityContext, issueWidth);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return issues.get(position).getSpan();
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    private void initOptions() {
        Logger.debug("initOptions called");
        // Each rating change starts over: old options, selections and typed feedback are dropped
        // before the new options are added.
        issues.clear();
        selectedOptions.clear();
        feedbackText = "";
        // Clearing the text triggers the text watcher, once it is attached, which re-checks the
        // submit button.
        feedbackInput.setText(null);

        initIssues();

        initRecyclerView();

        updateRatingBar();
        updateSubmitVisibility();
    }

    private void updateSubmitVisibility() {
        // Ratings of 3 or below, including 0, need a reason first: a selected option or non-blank
        // text; 4 and 5 always show the button.
        if (rating <= 3) {
            boolean enabled = feedbackInput.getText().toString().trim().length() > 0;
            if(issuesAdapter != null && !issuesAdapter.noneSelected()){
                enabled = true;
            }

            buttonCard.setVisibility(enabled ? View.VISIBLE : View.GONE);
        } else {
            buttonCard.setVisibility(View.VISIBLE);
        }
    }

    private void updateRatingBar() {
        Logger.debug("Rating : " + rating);
        ratingBar.setRating(rating);
    }

    /**
     * Widths must be measured first because they fill the spans that the layout manager's lookup
     * reads.
     */
    private void initRecyclerView() {
        Logger.debug("initRecyclerView called");
        initIssueWidths();

        initAdapter();

        initLayoutManager();
        Logger.debug("init adapter and layout manager completed");


        feedbackOptions.setLayoutManager(layoutManager);
        feedbackOptions.setAdapter(issuesAdapter);
        feedbackOptions.setVisibility(issues.size() > 0 ? View.VISIBLE : View.GONE);
        feedbackOptions.setHasFixedSize(false);
        feedbackOptions.setMinimumHeight(minimumHeight);
    }

    /**
     * Any dismissal, including cancelling a returnable sheet, closes the screen.
     */
    private void onSheetDismissed(DialogInterface dialog) {
        hideKeyboard();
        finishActivity();
    }

    /**
     * Returns true for every event, so the RatingBar's own touch handling never runs; the rating
     * changes only when the finger lifts.
     */
    private boolean onRatingTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rating = calculateRating(event.getX(), ratingBar.getWidth());
            ratingBar.setRating(rating);
            initOptions();
            v.setPressed(false);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
        }

        return true;
    }

    /**
     * Opens a new forced-mode rating screen for this product and closes the current one.
     */
    private void startRating(ConsumerProduct product) {
        activityContext.startActivity(createIntent(activityContext,
                product.getConsumerServiceRequestID(),
                product.getBrandID(),
                product.getProductSubcategoryName(),
                product.getBrandName(),
                product.getProduct().getProductName(),
                product.getConsumerServiceRequest().getCreatedDate(),
                product.getConsumerServiceRequest().getServiceTypeID(),
                product.getConsumerServiceRequest().IsWarrantyApplicable(),
                false));
        finish();
    }

    private void setRatingBarTouchListener() {
        Logger.debug("setRatingbarTouchListener called");
        ratingBar.setOnTouchListener((v, event) -> onRatingTouch(v, event));
    }

    private void setTextChangeListener() {
        Logger.debug("setTextChangeListener called");
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Maps the touch point to a star: width 500 and x 230 give 230 / 500 * 5 = 2.3, cast to 2,
     * plus 1 = 3; x at 500 gives 6, capped to 5. Only the upper end is capped.
     */
    private int calculateRating(float x, float width) {
        int result = (int) (x / width * 5) + 1;
        result = result >= 5 ? 5 : result;
        return result;
    }

    public void expandSheet() {
        RelativeLayout.LayoutParams mRel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRel.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        ratingContent.setLayoutParams(mRel);

        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lParam.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._40dp));
        ratingContainer.setLayoutParams(lParam);

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Must follow readExtras, since isReturnResult picks the layout; issueWidth is set before
     * initBottomSheet because initOptions measures chips against it.
     */
    public void initView() {
        sheetDismissed = false;
        baseToolbar.setVisibility(View.GONE);
        issueWidth = ActivityUtilsKt.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._24dp) * 2;
        initBottomSheet();
        setTextChangeListener();
        setRatingBarTouchListener();
    }

    /**
     * super is never called, so back never closes the screen here; an offline user on a forced
     * sheet is told to turn on the internet.
     */
    @Override
    public void onBackPressed() {
        if (!isNetworkOnline() && !isReturnResult) {
           showToastMessage(getString(R.string.please_turn_on_internet_to_submit_rating),true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        readExtras();
        initView();
        Logger.debug("on create completed");
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter so callbacks arriving after destroy don't reach
        // this screen.
        if (rateService != null) {
            rateService.detachView();
        }
        super.onDestroy();
    }

    /**
     * The brand's disclaimer text is shown as HTML, or hidden when the config returns none.
     */
    public void updateDisclaimer() {
        String ratingDisclaimer = AppConfigHelper.getRatingDisclaimer(brandId);
        if (TextUtils.isEmpty(ratingDisclaimer)) {
            disclaimerView.setVisibility(View.GONE);
        } else {
            disclaimerView.setText(WordUtils.fromHtml(ratingDisclaimer));
            disclaimerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the option list from issues to read which chips are selected and joins their texts
     * with commas, e.g. "Late" and "Rude" become "Late,Rude".
     */
    void submitRating() {
        selectedOptions.clear();
        ArrayList<TaggedValue> copy = new ArrayList<>(ListUtilsKt.toActionItems(2, issues));
        List<Issue> choices = IssuesAdapter.selectedIssues(copy);
        for (Issue issue : choices) {
            selectedOptions.add(issue.getIssue());
        }
        String feedBackChecks = TextUtils.join(",", selectedOptions);

        Logger.debug("feedBackChecks : " + new Gson().toJson(selectedOptions));

        feedbackText = feedbackInput.getText().toString().trim();
        if (!validateSubmission(feedBackChecks)) {
            return;
        }

        // The int rating is widened to the float the request expects.
        rateService.submitRating(rating, consumerServiceRequestId, feedbackText, feedBackChecks);
    }

    /**
     * Checks in order, showing a toast for the first failure: network available, a star chosen,
     * and for ratings of 3 or below at least one option or some text.
     */
    private boolean validateSubmission(String feedBackChecks) {
        boolean result = true;
        if (!isNetworkOnline()) {
            showToastMessage(this.getString(R.string.please_turn_on_internet_to_submit_rating),true);
            result = false;
        } else if (rating < 1) {
            showToastMessage(this.getString(R.string.please_select_minimum_one_rating),true);
            result = false;
        } else if (TextUtils.isEmpty(feedBackChecks)
                && feedbackText.isEmpty()
                && rating <= 3) {
            showToastMessage(this.getString(R.string.please_enter_a_valid_reason),true);
            result = false;
        }
        return result;
    }

    private void onSubmitClicked(View v) {
        submitRating();
    }

    /**
     * These extra keys must match the ones readExtras reads; showProducts passes false for the
     * return flag.
     */
    public static Intent createIntent(Context context, int conServiceReqID, int brandId, String subcategoryName, String brandName, String productName, String createdDate, int serviceTypeId, boolean isWarrantyApplicable, boolean isReturnResult) {
        Intent intent = new Intent(context, RateUsActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("ConsumerServiceRequestID", conServiceReqID);
        extras.putInt("BrandID", brandId);
        extras.putString("ProductName", productName);
        extras.putString("BrandName", brandName);
        extras.putString("SubcategoryName", subcategoryName);
        extras.putString("RequestCreatedDate", createdDate);
        extras.putInt("ServiceTypeID", serviceTypeId);
        extras.putBoolean("IsReturnResult", isReturnResult);
        extras.putBoolean("IsWarrantyApplicable", isWarrantyApplicable);
        intent.putExtras(extras);
        return intent;
    }
}
