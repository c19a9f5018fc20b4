/*
 * Lists one plan's sold coverages and passes the tapped coverage, together with that plan's
 * ProductDetails, to ClaimRaisePresenter.handleCoverageDetails. onCreate sets the toolbar, then
 * readIntentExtras takes the coverages and product details and builds the presenter from the
 * consumer product and service category. initView then fills the list. When no coverage list
 * arrives, it shows an error toast and leaves the list without an adapter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import butterknife.BindView;

import claim.ClaimRaisePresenter;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectCoverage;

import app.di3.ActivityInjector;

import mvp.BaseView;

public class CoverageSelectionActivity extends BaseActivity implements BaseView {
  @BindView(R.id.rvSelectPlan)
  RecyclerView rvList;
  /**
   * Null when the extra is missing, which setupCoverageList reports as an error.
   */
  private ArrayList<SoldPlanCoverageDetails> coverages;
  private ProductDetails productDetails;
  private ClaimRaisePresenter presenter;
  @Inject
  RequestManager requestManager;

  /**
   * These keys must match readIntentExtras. The consumer product and service category go straight
   * into the presenter rather than into fields.
   */
  public static Intent createIntent(Context context, ConsumerProduct consumerProduct, String serviceCategory, ArrayList<SoldPlanCoverageDetails> soldPlanCoverageDetails
      , ProductDetails productDetails) {
    Intent intent = new Intent(context, CoverageSelectionActivity.class);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("ServiceCategory", serviceCategory);
    intent.putParcelableArrayListExtra("soldPlanCoverageDetails", soldPlanCoverageDetails);
    intent.putExtra("ProductDetail", productDetails);
    return intent;
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      this.coverages = intent.getParcelableArrayListExtra("soldPlanCoverageDetails");
      this.productDetails = intent.getParcelableExtra("ProductDetail");
      // The presenter is created here, so it exists before any coverage row can be tapped.
      this.presenter = new ClaimRaisePresenter((ConsumerProduct) intent.getParcelableExtra("ConsumerProduct"), (BaseActivity) activityContext, intent.getStringExtra("ServiceCategory"));
    }
  }

  /**
   * Rows reuse the product-detail layout but are bound by VH_SelectCoverage for each
   * SoldPlanCoverageDetails.
   */
  private void setupCoverageList() {
    if (coverages == null) {
      showToastMessage(getString(R.string.something_went_wrong), true);
      return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
    rvList.setLayoutManager(layoutManager);
    RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(activityContext, SoldPlanCoverageDetails.class,
        R.layout.item_product_detail, this::createCoverageViewHolder)
        .setItems(coverages)
        .setClickable(true)
        .setOnItemClickListener(this::onCoverageClicked).build();
    rvList.setAdapter(adapter);
    rvList.setHasFixedSize(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coverage_selection);
    showMessage(activityContext.getString(R.string.select_a_coverage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    readIntentExtras();
    initView();
  }

  /**
   * Every coverage row gets the same plan image, or an empty string when there are no product
   * details.
   */
  private VH_SelectCoverage createCoverageViewHolder(View view) {
    return new VH_SelectCoverage(view, requestManager, productDetails != null ? productDetails.getPlanImage() : "");
  }

  private void onCoverageClicked(int position, Object o) {
    selectCoverage((SoldPlanCoverageDetails) o, productDetails);
  }

  /**
   * The plan's product details go with every coverage, so the presenter knows which plan the
   * coverage belongs to.
   */
  private void selectCoverage(SoldPlanCoverageDetails coverage, ProductDetails productDetails) {
    presenter.handleCoverageDetails(coverage, productDetails);
  }

  @Override
  protected void injectDependencies(ActivityInjector injector) {
    injector.injectCoverageSelectionActivity(this);
  }

  @Override
  protected BaseView createNetworkComponent() {
    return this;
  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  public void initView() {
    setupCoverageList();
  }

  @Override
  public void showProgress() {
    // The loading dialog here shows no message text.
    showLoadingDialog("", false);
  }

  @Override
  public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_SHORT, isError);
  }
}
