/*
 * Lets the user choose the plan or product detail a claim is raised against, then hands that
 * choice to a ClaimRaisePresenter. onCreate reads the launch extras, and initView sets the toolbar
 * and creates the presenter before taking one of two paths. When isOnlyClaim is set, it asks the
 * injected ClaimPlansPresenter for plan groups; these come back through showPlans and are listed
 * as PlanDetail rows. Otherwise it lists the ProductDetails it was passed, optionally adding a
 * locally built normal-repair entry. The activity is also the adapter listener that inflates and
 * binds those product-detail rows.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterBuilder;
import adapters.ListAdapter;
import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.ListUtilsKt;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.insurance.ClaimPlansPresenter;
import app.insurance.PlansView;
import app.onboarding.TaggedValue;

import butterknife.BindView;

import claim.ClaimRaisePresenter;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import java.util.ArrayList;

import javax.inject.Inject;

import list.holder.BindableViewHolder;

import logging.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_ClaimPlan;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectProductDetail;

import mvp.BaseView;

public class ClaimPlanSelectionActivity extends BaseActivity implements PlansView, AdapterBuilder.AdapterListener {
  /**
   * The same list widget serves either the plan list or the product-detail list, depending on the
   * path initView takes.
   */
  @BindView(R.id.rvSelectPlan)
  RecyclerView rvList;
  @Inject
  ClaimPlansPresenter planNavigator;
  /**
   * Comes from the launch extras; showPlans and handlePlanSelected dereference it, so it must be
   * present before plans arrive.
   */
  private ConsumerProduct consumerProduct;
  /**
   * Chooses between fetching plans and listing the passed product details; it is false when the
   * extra is absent.
   */
  private boolean isOnlyClaim;
  private ListAdapter<TaggedValue> planAdapter;
  /**
   * Built in initView rather than injected, so it stays null until initView has run; every
   * selection handler relies on it.
   */
  private ClaimRaisePresenter presenter;
  @Inject
  RequestManager requestManager;
  /**
   * May arrive null; setupProductDetailList replaces null with an empty list and can append a
   * repair entry to it.
   */
  private ArrayList<ProductDetails> allProductDetails;
  private String serviceCategory;

  /**
   * Acts only when PlanHelper reports repair available. Status 1 passes the plan's coverages, plus
   * a ProductDetails built from the plan, to selectCoverage. A pending or inactive status opens
   * purchase-date entry with the plan's group when the product's unique ID is valid, and shows a
   * short error toast otherwise. Any other status does nothing.
   */
  private void handlePlanSelected(PlanDetail planDetail, ArrayList<PlanGroup> planGroups) {
    if (PlanHelper.isRepairAvailable(planDetail)) {
      if (PlanHelper.getStatusOrDefault(planDetail) == 1) {
        // Copying into a fresh list means a plan with no coverages sends an empty list rather than
        // null.
        ArrayList<SoldPlanCoverageDetails> soldPlanCoverages = new ArrayList<>();
        if (planDetail.getSoldPlanCoverages() != null) {
          soldPlanCoverages.addAll(planDetail.getSoldPlanCoverages());
        }
        presenter.selectCoverage(soldPlanCoverages, new ProductDetails(planDetail));
      } else if (PlanHelper.isStatusPendingOrInactive(planDetail)) {
        if (this.consumerProduct.hasValidUniqueID()) {
          // findGroupContaining picks, from all groups given to showPlans, the group that holds
          // the tapped plan.
          activityContext.startActivity(DevicePurchaseDateActivity.createIntentWithProduct(activityContext, this.consumerProduct,
              ListUtilsKt.toArrayList(PlanHelper.findGroupContaining(planDetail, planGroups)),
              11, "Raise a Request"));

          // Slides the next screen in from the right while this one stays; onBackPressed plays the
          // reverse.
          overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        } else {
          alrelioToast(activityContext.getString(R.string.invalid_unique_id), Toast.LENGTH_SHORT, true);
        }
      }
    }
  }

  /**
   * These extra keys must match readIntentExtras exactly. The product-details list is only shown
   * when isOnlyClaim is false, because the other path fetches plans.
   */
  public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ArrayList<ProductDetails> productDetails, String serviceCategory, boolean isOnlyClaim) {
    Intent intent = new Intent(context, ClaimPlanSelectionActivity.class);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("AllProductDetailsList", productDetails);
    intent.putExtra("ServiceCategory", serviceCategory);
    intent.putExtra("isOnlyClaim", isOnlyClaim);
    return intent;
  }

  /**
   * Runs before initView in onCreate so the fields are set when the presenter is built; missing
   * extras leave the fields null.
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      this.consumerProduct = intent.getParcelableExtra("ConsumerProduct");
      this.allProductDetails = intent.getParcelableArrayListExtra("AllProductDetailsList");
      this.serviceCategory = intent.getStringExtra("ServiceCategory");
      this.isOnlyClaim = intent.getBooleanExtra("isOnlyClaim", false);
    }
  }

  /**
   * The tag index is the row's layout id, so only product-detail rows react and header rows ignore
   * taps.
   */
  private void onProductDetailClicked(int position, Object item) {
    TaggedValue taggedValue = (TaggedValue) item;
    if (taggedValue.getIndex() == R.layout.item_product_detail) {
      selectProductDetail((ProductDetails) taggedValue.getValue());
    }
  }

  /**
   * Called for taps and also directly from setupProductDetailList when a single entry is
   * auto-selected.
   */
  private void selectProductDetail(ProductDetails productDetails) {
    // Plan id 0 marks the normal repair entry
    if (productDetails.getPlanID() == 0) {
      presenter.startWhenNetworkReady();
    } else {
      presenter.updateProductDetails(productDetails, consumerProduct);
    }
  }

  /**
   * Builds a new entry on each call, using the same string for header and name, and a local
   * drawable instead of a remote plan image.
   */
  private ProductDetails createRepairPlanDetail() {
    ProductDetails productDetails1 = new ProductDetails();
    productDetails1.setPlanHeader(activityContext.getString(R.string.normal_repair));
    productDetails1.setPlanName(activityContext.getString(R.string.normal_repair));
    productDetails1.setPlanDescription(activityContext.getString(R.string.normal_repair_description));
    productDetails1.setPlanID(0);
    productDetails1.setLocalImage(R.drawable.ic_request_repair);

    return productDetails1;
  }

  /**
   * Flattens all groups into PlanDetail rows. The click lambda keeps the full group list so
   * handlePlanSelected can find the tapped plan's group.
   */
  private void showPlanDetailList(ArrayList<PlanGroup> plans) {
    Logger.log("Received plans " + plans.size());
    RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext,
        PlanDetail.class, R.layout.item_claim_plan, VH_ClaimPlan::new)
        .setItems(PlanHelper.getAllPlanDetails(plans))
        .setClickable(true)
        .setOnItemClickListener((position, o) -> onPlanClicked(plans, position, o)).build();

    rvList.setLayoutManager(new LinearLayoutManager(activityContext));
    rvList.setAdapter(adapter);
    rvList.setHasFixedSize(true);
  }

  /**
   * With the repair option shown, auto-select never runs, even for one entry; two passed details
   * then give three rows. With it hidden, one entry, and the flag off, that entry is selected at
   * once, yet the list is still built and shown.
   */
  private void setupProductDetailList() {
    if (allProductDetails == null) {
      allProductDetails = new ArrayList<>();
    }

    ArrayList<TaggedValue> taggedValues = new ArrayList<>();
    if (allProductDetails.size() > 0) {
      // Tags each detail with the product-detail layout id, which getView and createViewHolder
      // switch on.
      taggedValues.addAll(ListUtilsKt.toActionItems(R.layout.item_product_detail, new ArrayList<>(allProductDetails)));
    }
    if (AppConfigHelper.isNormalRepairOptionsShown()) {
      taggedValues.add(new TaggedValue(R.layout.item_product_detail, createRepairPlanDetail()));
      // Keeps the backing list's size in step with the rows, which now include the repair entry.
      allProductDetails.add(createRepairPlanDetail());
    } else if (allProductDetails.size() == 1 && !FeatureFlags.disableSingleProductAutoSelect) {
      selectProductDetail(allProductDetails.get(0));
    }

    rvList.setVisibility(View.VISIBLE);
    // Passing this as listener makes the adapter call getView and createViewHolder for each view
    // type.
    planAdapter = new AdapterBuilder<>(activityContext, this)
        .setClickable(true)
        .setOnItemClickListener(this::onProductDetailClicked)
        .build();

    rvList.setLayoutManager(new LinearLayoutManager(activityContext));
    rvList.setAdapter(planAdapter);
    rvList.setHasFixedSize(false);
    rvList.setItemViewCacheSize(20);
    rvList.setDrawingCacheEnabled(true);

    // Rows are published last, after the adapter and layout manager are attached.
    planAdapter.publishResults(taggedValues);
  }

  @Override
  protected void injectDependencies(ActivityInjector injector) {
    injector.injectClaimPlanSelectionActivity(this);
  }

  @Override
  protected BaseView createNetworkComponent() {
    return this;
  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override
  public void showProgress() {
    showLoadingDialog(activityContext.getString(R.string.processing), false);
  }

  @Override
  public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_SHORT, isError);
  }

  /**
   * Must run after readIntentExtras, since the presenter and the chosen path both read the extra
   * fields.
   */
  public void initView() {
    showMessage(activityContext.getString(R.string.repair_mode_toolbar_title),
        R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    presenter = new ClaimRaisePresenter(consumerProduct, (BaseActivity) activityContext, serviceCategory);
    if (isOnlyClaim) {
      planNavigator.fetchPlans(consumerProduct);
    } else {
      setupProductDetailList();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_claim_plan_selection);
    readIntentExtras();
    initView();
  }

  /**
   * Only header and product-detail types are handled; any other tag throws, so a new row type
   * needs a case here and in getView.
   */
  @Override
  public BindableViewHolder createViewHolder(View view, int viewType) {
    switch (viewType) {
      case R.layout.item_header_layout:
        return new VH_Header(view, false);
      case R.layout.item_product_detail:
        return new VH_SelectProductDetail(view, requestManager, true);
      default:
        throw TypeNotSupportedException.create("Type not supported");
    }
  }

  /**
   * Inflates without attaching to the parent, since the list attaches each row itself.
   */
  @Override
  public View getView(ViewGroup parent, int viewType) {
    switch (viewType) {
      case R.layout.item_header_layout:
        return getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);
      case R.layout.item_product_detail:
        return getLayoutInflater().inflate(R.layout.item_product_detail, parent, false);
      default:
        throw TypeNotSupportedException.create("Type not supported");
    }
  }

  /**
   * The cast holds because showPlanDetailList builds the adapter for PlanDetail items only.
   */
  private void onPlanClicked(ArrayList plans, int pos, Object o) {
    handlePlanSelected((PlanDetail) o, plans);
  }

  /**
   * Receives plans from ClaimPlansPresenter. Null or empty shows a bottom sheet whose okay button
   * finishes the activity. A product that disallows repair shows support contact instead of the
   * list.
   */
  @Override
  public void showPlans(ArrayList<PlanGroup> planGroups) {
    if (planGroups == null || planGroups.isEmpty()) {
      AppHelper.showMessageBottomSheet(bottomSheet, this.activityContext, activityContext.getString(R.string.no_plans_for_claim), false
          , activityContext.getString(R.string.okay), this::finish, true);
    } else if (!consumerProduct.isRepairAllowed()) {
      AppHelper.showSupportContact((BaseActivity) activityContext);
    } else {
      showPlanDetailList(planGroups);
    }
  }
}
