/*
 * Screen that lists product subcategories for the add-device flow, with a search box, and opens
 * the model-selection screen for the one tapped. Launch options travel as intent extras built by
 * the createIntent helpers and are read back in readIntentExtras during onCreate, before the
 * presenter is asked for data. In the enrollment flow the presenter requests eligible
 * subcategories from the backend; otherwise it filters the app config by service category. Either
 * way the presenter calls setSubCategories and then showSubCategories, so each search keystroke
 * filters the stored full list.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ActivityInjector;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import subcategorycontract.SelectSubCategoryView;

import alrelio.android.consumer.addDevice.holders.VH_SubCategory;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;

import mvp.BaseView;

import com.google.gson.Gson;

import app.config.AppHelper;

public class SelectSubCategoryActivity extends BaseActivity implements SelectSubCategoryView {

    @BindView(R.id.rvSubCategories)
    RecyclerView rvSubCategories;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearchModel)
    LinearLayout llSearchAddress;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    /**
     * Package-visible so the members injector can assign imageLoader and presenter directly.
     */
    RequestManager imageLoader;
    SelectSubCategoryPresenter presenter;

    private EnrollmentPlanDetail enrollmentPlanDetail;

    /**
     * isPushed picks the back icon and exit animation; listener and enrollmentPlanDetail together
     * decide the enrollment flow.
     */
    private boolean isPushed = false;
    private int tokenId;
    private int listener = 3;
    private String source;
    private String serviceCategory = "";
    private String token = "";
    /**
     * Full list last handed over by the presenter; search always filters this list, never the
     * subset currently shown.
     */
    private ArrayList<ProductSubCategory> subCategories = new ArrayList<>();

    /**
     * Extra keys must match those read in readIntentExtras; the flow extra is not read there, and
     * openSelectModel uses the inherited flow field.
     */
    public static Intent createIntent(Context activityContext, String serviceCategory,
                                      int listener, String source, boolean isPushed, String flow) {
        Intent i = new Intent(activityContext, SelectSubCategoryActivity.class);
        i.putExtra("ServiceCategory", serviceCategory);
        i.putExtra("listener", listener);
        i.putExtra("Source", source);
        i.putExtra("flow", flow);
        i.putExtra("isPushed", isPushed);
        return i;
    }


    /**
     * Adds token and tokenID on top of the base extras.
     */
    public static Intent createIntentWithToken(Context activityContext, String serviceCategory,
                                               int listener, String source, boolean isPushed, String token, int tokenId, String flow) {
        Intent i = createIntent(activityContext, serviceCategory, listener, source, isPushed, flow);
        i.putExtra("token", token);
        i.putExtra("tokenID", tokenId);
        return i;
    }

    /**
     * The plan is stored as a Parcelable extra; enrollment mode also needs listener 27, since
     * isEnrollmentFlow checks both.
     */
    public static Intent createIntentWithEnrollmentPlan(Context activityContext, String serviceCategory,
                                                         int listener, String source, boolean isPushed, String flow,
                                                         EnrollmentPlanDetail selectedEnrollmentPlanDetail) {

        Intent i = createIntent(activityContext, serviceCategory, listener, source, isPushed, flow);
        i.putExtra("enrollment_plan_detail", selectedEnrollmentPlanDetail);
        return i;

    }

    /**
     * Missing extras fall back to false, 3 and 0, or null for the strings and the plan; a null
     * serviceCategory makes filterSubCategoriesByMode keep every subcategory.
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        this.isPushed = i.getBooleanExtra("isPushed", false);
        this.listener = i.getIntExtra("listener", 3);
        this.source = i.getStringExtra("Source");
        this.serviceCategory = i.getStringExtra("ServiceCategory");
        this.token = i.getStringExtra("token");
        this.tokenId = i.getIntExtra("tokenID", 0);
        this.enrollmentPlanDetail = i.getParcelableExtra("enrollment_plan_detail");
    }

    /**
     * Casts the tapped adapter item; a null item is ignored.
     */
    private void onSubCategorySelected(int position, Object item) {
        ProductSubCategory selectedSubCategory = (ProductSubCategory) item;
        if (selectedSubCategory != null) {
            openSelectModel(selectedSubCategory);
        }
    }

    /**
     * The next screen is opened with isPushed true in both branches; only the enrollment branch
     * forwards the plan.
     */
    private void openSelectModel(ProductSubCategory selectedSubCategory) {
        Intent openSelectModel;
        if (isEnrollmentFlow()) {
            openSelectModel = SelectModelActivity.createIntentWithPlan(activityContext, selectedSubCategory,
                    serviceCategory, listener, source, true, this.flow, enrollmentPlanDetail);
        } else {
            openSelectModel = SelectModelActivity.createIntent(activityContext, selectedSubCategory,
                    serviceCategory, listener, source, true, this.flow);
        }

        startActivity(openSelectModel);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void showEmptyMessage() {
        rvSubCategories.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        // Fills the empty_message format with the categories label.
        tvEmptyMessage.setText(String.format(activityContext.getString(R.string.empty_message),
                getString(R.string.categories)));
    }


    private VH_SubCategory createViewHolder(View view) {
        return new VH_SubCategory(view, imageLoader);
    }



    @Override
    public void showSubCategories(ArrayList<ProductSubCategory> subCategories) {
        Logger.debug("Subcategories : " + new Gson().toJson(subCategories));
        // The empty state follows the full list, not the list that is shown
        if (this.subCategories != null && this.subCategories.size() > 0) {
            // Sorts the passed list in place by name; on the presenter's path that is the same
            // list stored in subCategories, so the stored list is reordered too.
            Collections.sort(subCategories, Comparator.comparing(ProductSubCategory::getProductSubCategory));
            // A new adapter is built on every call, including each search keystroke.
            RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext, ProductSubCategory.class,
                    R.layout.item_subcategory, (view) -> createViewHolder(view))
                    .setItems(subCategories)
                    .setHasFixedSize(true)
                    .setOnItemClickListener((position, item) -> onSubCategorySelected(position, item))
                    .build();
            LinearLayoutManager manager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false);
            rvSubCategories.setLayoutManager(manager);
            rvSubCategories.setAdapter(adapter);
            rvSubCategories.setItemAnimator(new DefaultItemAnimator());
            rvSubCategories.setVisibility(View.VISIBLE);
            tvEmptyMessage.setVisibility(View.GONE);
        } else {
            showEmptyMessage();
        }
    }


    @Override
    public void hideProgress() {
        // Undoes showProgress: the list comes back and the loading row is hidden.
        rvSubCategories.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    /**
     * readIntentExtras must run first, because the back icon and the flow check read its fields.
     * In enrollment mode the consumer id comes from userPrefs and the plan id from the intent's
     * plan.
     */
    public void initView() {
        readIntentExtras();
        setupSearch();
        ivBack.setImageResource(isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
        if (isEnrollmentFlow()) {
            presenter.loadEligibleSubCategories(userPrefs.getConsumerId(), enrollmentPlanDetail.getPlanID());
        } else {
            presenter.filterSubCategoriesByMode(serviceCategory);
        }
        AppHelper.bindFocusAndClick(etSearchView, llSearchAddress);
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The exit animation matches how the screen was opened: slide right when pushed, slide
        // down otherwise.
        super.onBackPressed();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_sub_category);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectSelectSubCategoryActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void showToastMessage(String message, boolean showLoader) {
        super.alrelioToast(message, Toast.LENGTH_SHORT, showLoader);
    }

    @Override
    public void showProgress() {
        rvSubCategories.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubCategories(ArrayList<ProductSubCategory> subCategories) {
        this.subCategories = subCategories;
    }


    /**
     * Every text change filters the stored full list with the whole current text, not just the
     * changed part.
     */
    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.filterSubCategories(etSearchView.getText().toString(), subCategories);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Listener 27 marks the enrollment flow
    private boolean isEnrollmentFlow() {
        return enrollmentPlanDetail != null && listener == 27;
    }
}
