/*
 * Shows a trade-in diagnosis report made of a device header and a list of diagnosis results. The
 * header holds the category, brand/model/variant, IMEI, creation time and diagnosis id, and each
 * section sits under a tappable header that collapses or expands it. onViewCreated reads the
 * fragment arguments into fields, sets up the toolbar, fills the header and then builds the result
 * list from the same result map. Both header click handlers read their section's current
 * visibility and flip it through setSectionExpanded, which also rotates the arrow icon. Arguments
 * must be set through newInstance before the view is created, because populateHeader reads
 * diagnosisResult without a null check.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.DiagnosisParamsFactory;
import app.di3.ActivityInjector;
import app.map.BaseFragment;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData;

import mvp.BaseView;

import adapters.DiagnosisHistoryAdapter;

public class TradeInDiagnosisReportFragment  extends BaseFragment {

  /**
   * Filled only by readArguments; each one stays null when its key is missing from the arguments.
   */
  private String imei, brand, model, variant, diagnosisUuid;
  /**
   * Feeds both the header's "CreatedDate" text and the rows of historyItems.
   */
  private HashMap<String, Object> diagnosisResult;
  private ArrayList<HistoryData> historyItems;
  private DiagnosisHistoryAdapter adapter;

  @BindView(R.id.detailContainer)
  LinearLayout detailContainer;
  @BindView(R.id.ivDropdown)
  ImageView ivDropdown;
  @BindView(R.id.ivDiagnosisDropdown)
  ImageView ivDiagnosisDropdown;
  @BindView(R.id.detailsHeaderContainer)
  RelativeLayout detailsHeaderContainer;
  @BindView(R.id.rvDiagnosisResults)
  RecyclerView rvDiagnosisResults;
  @BindView(R.id.tvDeviceCategory)
  TextView tvDeviceCategory;
  @BindView(R.id.tvdevice)
  TextView tvdevice;
  @BindView(R.id.tvImei)
  TextView tvImei;
  @BindView(R.id.tvTimerStamp)
  TextView tvTimerStamp;
  @BindView(R.id.tvDiagnosisID)
  TextView tvDiagnosisID;
  @BindView(R.id.diagnoisHeaderContainer)
  RelativeLayout diagnoisHeaderContainer;

  private LinearLayoutManager layoutManager;

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_diagnosis_report,container,false);
  }

  @Override
  protected BaseView getFragmentBaseView() {
    // No base view is supplied, so any base-view behaviour in BaseFragment gets null here.
    return null;
  }

  @Override
  protected void injectFragment(ActivityInjector injector) {
    injector.injectTradeInDiagnosisReportFragment(this);
  }

  /**
   * The bundle is read later by readArguments under the keys "IMEI", "Brand", "model", "Variant",
   * "diagnosis_uuid" and "diagnosis_result". Case matters, for example "model" is lower-case.
   */
  public static TradeInDiagnosisReportFragment newInstance(Bundle bundle){

    TradeInDiagnosisReportFragment tradeInDiagnosisReportFragment = new TradeInDiagnosisReportFragment();
    tradeInDiagnosisReportFragment.setArguments(bundle);
    return tradeInDiagnosisReportFragment;

  }

  private void readArguments(){
    if(getArguments()!=null){

      Bundle bundle = getArguments();

      imei = bundle.getString("IMEI");
      brand = bundle.getString("Brand");
      model = bundle.getString("model");
      variant = bundle.getString("Variant");
      diagnosisUuid = bundle.getString("diagnosis_uuid");

      // The serialized value must be a HashMap, otherwise this cast throws a ClassCastException;
      // its key and value types are not checked here.
      diagnosisResult = (HashMap<String, Object>) bundle.getSerializable("diagnosis_result");
    }
  }

  private void setupResultList() {
    // DiagnosisParamsFactory turns the raw result map into the rows the adapter shows.
    historyItems = DiagnosisParamsFactory.buildHistoryList(diagnosisResult);

    adapter = new DiagnosisHistoryAdapter(this.context,null);
    // Vertical scrolling is switched off, so the result list never scrolls on its own inside the
    // report layout.
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };

    rvDiagnosisResults.setLayoutManager(layoutManager);
    adapter.setItems(historyItems);
    rvDiagnosisResults.setAdapter(adapter);

    // The result section starts shown with its arrow at -90 degrees, so the first header tap hides
    // it.
    rvDiagnosisResults.setVisibility(View.VISIBLE);
    ivDiagnosisDropdown.setImageResource(R.drawable.serv_ic_forward);
    setSectionExpanded(rvDiagnosisResults, ivDiagnosisDropdown, false);
    diagnoisHeaderContainer.setOnClickListener(view ->toggleDiagnosisSection(view));

  }

  private void populateHeader(){
    tvDeviceCategory.setVisibility(View.VISIBLE);
    tvDeviceCategory.setText(context.getString(R.string.smartphone));

    tvdevice.setVisibility(View.VISIBLE);
    // Missing parts become empty strings and the commas stay: brand "A", no model and variant "B"
    // give "A, , B".
    tvdevice.setText(String.format("%s, %s, %s",
        TextUtils.isEmpty(brand) ? "" : brand,
        TextUtils.isEmpty(model) ? "" : model,
        TextUtils.isEmpty(variant) ? "" : variant));

    tvImei.setVisibility(View.VISIBLE);
    tvImei.setText(imei);

    tvTimerStamp.setVisibility(View.VISIBLE);
    // This throws if diagnosisResult is null, and the "CreatedDate" value must be a CharSequence
    // or null for the cast to pass.
    tvTimerStamp.setText((CharSequence) diagnosisResult.get("CreatedDate"));


    tvDiagnosisID.setVisibility(View.VISIBLE);
    tvDiagnosisID.setText(diagnosisUuid);

    ivDropdown.setImageResource(R.drawable.serv_ic_forward);
    detailsHeaderContainer.setOnClickListener(view ->toggleDetailsSection(view));
    detailContainer.setVisibility(View.GONE);

    // Passing false makes the details visible with the arrow at -90 degrees, so this section opens
    // expanded.
    setSectionExpanded(detailContainer, ivDropdown, false);
    // The result list is built last and, like the header, needs a non-null diagnosisResult.
    setupResultList();


  }
  // Passing true hides the section and turns the arrow; false shows it.
  private void setSectionExpanded(View view, ImageView imageView, boolean expand) {
    if (expand) {
      view.setVisibility(View.GONE);
      imageView.setRotation(90F);
    } else {
      view.setVisibility(View.VISIBLE);
      imageView.setRotation(-90F);
    }
  }
  private void initView(){
    setupToolbar(getString(R.string.diagnosis_report), R.color.toolbar_text,
        R.color.toolbar, R.drawable.ic_back);
    populateHeader();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // readArguments must run before initView, because populateHeader and setupResultList read the
    // fields it sets.
    readArguments();
    initView();
  }

  private  void toggleDiagnosisSection(View view){

    // A visible section counts as expanded, and passing that to setSectionExpanded hides it; a
    // hidden section is shown again, so each tap flips the state.
    boolean isExpanded = rvDiagnosisResults.getVisibility() == View.VISIBLE;

    setSectionExpanded(rvDiagnosisResults, ivDiagnosisDropdown, isExpanded);
  }

  private  void toggleDetailsSection(View view){

    // The same flip applies to the device details section and its arrow ivDropdown.
    boolean isExpanded = detailContainer.getVisibility() == View.VISIBLE;

    setSectionExpanded(detailContainer, ivDropdown, isExpanded);
  }
}
