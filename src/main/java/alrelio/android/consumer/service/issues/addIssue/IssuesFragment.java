/*
 * Shows a grid of selectable issues for a product and collects an optional written description,
 * one voice recording and a set of images, then sends them down one of three paths. With
 * isSetResult set, the chosen issues are saved into the service request and the flow moves to
 * request-state, pickup-instruction or confirm screens. With listenerId 11, they are copied into
 * the claim arguments and the claim is routed or an invoice upload opens. Otherwise issues and
 * files are uploaded to the existing request. attachFiles holds the voice and image entries
 * together, and the issuesDone and docsDone flags gate the final screen.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfigHelper;
import app.config.BottomSheetUtils;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.onboarding.TaggedValue;


import butterknife.BindView;
import butterknife.OnClick;

import claim.ClaimRaisePresenter;
import claim.ClaimRequestListener;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import mvp.BaseView;
import views.IssuesView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.Optional;

/**
 * Fragment to show add issue screen, used when submitting simple repair and claim repair.
 */
public class IssuesFragment extends BaseFragment implements IssuesView, ClaimRequestListener {

  @BindView(R.id.tvHeader)
  TextView tvHeader;
  @BindView(R.id.btnAddIssues)
  Button btnAddIssues;
  @BindView(R.id.ivWriteIssueDone)
  ImageView ivWriteIssueDone;
  @BindView(R.id.rvIssues)
  RecyclerView rvIssues;
  @BindView(R.id.rlIssues)
  RelativeLayout rlIssues;
  @BindView(R.id.rlLoader)
  RelativeLayout rlLoader;
  /**
   * Hidden by updateBrandViews when the product's brand is supported, which also changes the
   * header text.
   */
  @BindView(R.id.llCustomIssues)
  LinearLayout llCustomIssues;
  @BindView(R.id.ivIssueVoiceDone)
  ImageView ivIssueVoiceDone;
  @BindView(R.id.ivIssueImageDone)
  ImageView ivIssueImageDone;
  /**
   * Fragment arguments
   */
  private Bundle arguments;
  /**
   * Read from the fragment arguments; when it is null, initView never runs and only an error toast
   * is shown.
   */
  private ConsumerProduct consumerProduct;
  private ConsumerServiceRequest consumerServiceRequest;
  /**
   * When true, addIssues continues into the scheduling screens instead of submitting anything
   * itself.
   */
  private boolean isSetResult;
  /**
   * Read from the "PickUpInstructions" key, which the multi-argument newInstance does not put, so
   * it is only set when the caller's Bundle holds it.
   */
  private PickupInstructions pickupInstructions;
  private ProductDetails productDetails;
  private InvoiceForClaimArguments invoiceArguments;
  private String description;
  /**
   * Starts empty so initView fetches issues on first use; onIssuesLoaded replaces it with the
   * presenter's list, which the adapter callbacks then read directly.
   */
  private ArrayList<TaggedValue> issues = new ArrayList<>();
  @Inject
  IssuesPresenter presenter;
  /**
   * The single recording last returned by the voice screen; updateVoiceIssue mirrors it into
   * attachFiles.
   */
  private AttachFile voiceFile;
  private ArrayList<AttachFile> imageFiles;
  private IssuesAdapter adapter;
  /**
   * Position of the "other" issue, whose selected state is tied to whether a description exists;
   * -1 means no such position is tracked.
   */
  private int selectedIssueIndex = -1;
  /**
   * Voice and image entries together, each replaced by type through removeAudioFiles and
   * removeImageFiles, so repeated onResume calls do not duplicate them.
   */
  private ArrayList<AttachFile> attachFiles = new ArrayList<>();
  /**
   * docsDone and issuesDone are set by two separate completion callbacks that may arrive in either
   * order; next() proceeds only once both are true.
   */
  private boolean docsDone = false;
  private boolean issuesDone = false;
  /**
   * Value 11 selects the claim flow in addIssues, next, speakIssue and uploadIssueImage; any other
   * value uses the existing service request.
   */
  private int listenerId;
  private ConsumerClaimRequest claimRequest;
  private boolean hasVoiceIssue = false;
  private int imageCount = 0;
  /**
   * Starts true and is cleared either by checkRequirements or when onBillDocuments reports
   * existing bills; addIssues reads it to choose between the invoice upload screen and direct
   * routing.
   */
  private boolean needsInvoiceUpload = true;

  /**
   * Each launcher is created with the fragment; its result handler is attached later in
   * registerActivityResults.
   */
  private final CommonActivityResult<Intent, ActivityResult> descriptionLauncher =
      CommonActivityResult.registerActivityForResult(this);

  private final CommonActivityResult<Intent, ActivityResult> voiceLauncher =
      CommonActivityResult.registerActivityForResult(this);
  private final CommonActivityResult<Intent, ActivityResult> imageLauncher =
      CommonActivityResult.registerActivityForResult(this);

  /**
   * Creates the fragment with the given arguments
   *
   * @param arguments Arguments for the fragment
   * @return A new instance of {@link IssuesFragment}
   */
  public static IssuesFragment newInstance(Bundle arguments) {
    // The Bundle is used as-is, so it must carry the keys readArguments looks up.
    IssuesFragment fragment = new IssuesFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public static IssuesFragment newInstance(ConsumerProduct consumerProduct,
      ConsumerServiceRequest consumerServiceRequest, ProductDetails productDetails,
      InvoiceForClaimArguments invoiceArguments, boolean isSetResult,
      String flow, int listener) {
    IssuesFragment fragment = new IssuesFragment();

    // These keys match the ones readArguments reads, apart from "flow", which is stored but not
    // read back in this class.
    Bundle arguments = new Bundle();
    arguments.putParcelable("ConsumerProduct", consumerProduct);
    arguments.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
    arguments.putParcelable("SelectedProductDetails", productDetails);
    arguments.putParcelable("InvoiceClaimArguments", invoiceArguments);
    arguments.putBoolean("IsSetResult", isSetResult);
    arguments.putString("flow", flow);
    arguments.putInt("listener", listener);

    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  protected void injectComponent(ActivityInjector activityInjector) {
    // Fills the injected presenter; the presenter calls are made only after this has run.
    activityInjector.injectIssuesFragment(this);
  }

  @Override
  protected BaseView getBaseView() {
    return this;
  }

  @Override
  public void showLoading(String message) {
    showLoadingDialog(message, false);
  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_issues, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar(getString(R.string.add_issues), R.color.toolbar_text, R.color.toolbar,
        R.drawable.ic_back);

    // readArguments calls initView and updateBrandViews, which use bound views, so it runs once
    // the view exists.
    readArguments();
    registerActivityResults();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-renders the cached issue list and re-derives the description, voice and image indicators,
    // so results returned while another screen was open are shown. An empty list only hides the
    // loader.
    onIssuesLoaded(issues);
    refreshDescriptionState();
    updateVoiceIssue();
    updateImageIssues();
  }

  @Override
  public void showProgress() {
    // The loader and the issue area are swapped, so only one is visible at a time.
    rlLoader.setVisibility(View.VISIBLE);
    rlIssues.setVisibility(View.GONE);
  }

  @Override
  public void hideProgress() {
    rlLoader.setVisibility(View.GONE);
    rlIssues.setVisibility(View.VISIBLE);
    dismissLoadingDialog();
  }

  @Override
  public void showToastMessage(String message, boolean success) {
    alrelioToast(message, Toast.LENGTH_SHORT, success);
  }

  public void initView() {

    // Issues are fetched only while none are cached; when the fragment's view is rebuilt from the
    // back stack, the kept list is reused.
    if (issues.isEmpty()) {
      loadIssues();
    }

    if (attachFiles == null) {
      attachFiles = new ArrayList<>();
    }

    // In the claim flow more steps follow, so the button reads "next".
    if (listenerId == 11) {
      btnAddIssues.setText(getString(R.string.next));
    }
    // Decides needsInvoiceUpload before the user can press the button.
    checkRequirements();
  }

  @Override
  public void onDestroy() {
    // The presenter may not be set if injection did not run, so it is detached only when present.
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  @Override
  public void onIssuesLoaded(ArrayList<TaggedValue> issues) {

    // The presenter reply can arrive after the fragment is detached, when getResources() would
    // throw, so it is dropped then.
    if (!isAdded()) {
      return;
    }
    hideProgress();
    // The list is stored before the empty check, so even an empty result replaces the cache.
    this.issues = issues;
    if (issues == null || issues.size() <= 0) {
      return;
    }
    // The usable row width in pixels: screen width minus 16dp of padding on each side. It becomes
    // the grid's span count, so one span equals one pixel; for example, 1080px minus 2×48px gives
    // 984 spans.
    int width = ActivityUtilsKt.getScreenWidth() - (getResources().getDimensionPixelSize(
        R.dimen._16dp) * 2);

    // Measure the span of every issue item before laying out the grid
    for (int i = 0; i < this.issues.size(); i++) {

      // Items tagged with index 2 get a span equal to their measured text width, so chips sit side
      // by side until a row fills.
      if (this.issues.get(i).getIndex() == 2) {
        String text = ((Issue) this.issues.get(i).getValue())
            .getDisplayText();
        (((Issue) this.issues.get(
            i).getValue())).setSpan(
            IssuesAdapter.measureItemWidth(
                context,
                text, width));
      }
    }

    // The listener reads IssuesFragment.this.issues on every call instead of a copy, so the
    // adapter always sees the current list.
    adapter = new IssuesAdapter(new IssuesAdapter.SelectionListener() {
      @Override
      public Context getContext() {
        return context;
      }

      @Override
      public TaggedValue getItem(int position) {
        return IssuesFragment.this.issues.get(position);
      }

      @Override
      public int getItemCount() {
        return IssuesFragment.this.issues.size();
      }

      @Override
      public List<TaggedValue> getItems() {
        return IssuesFragment.this.issues;
      }

      @Override
      public void onItemToggled(int position) {
        updateAddButton();

        Issue item = (Issue) IssuesFragment.this.issues.get(
            position).getValue();

        // Selecting an issue named "other", "other issue" or "others" (any case) records its
        // position and, if no description exists yet, opens the writer. If the user comes back
        // without text, refreshDescriptionState deselects it again, so "other" stays selected only
        // with a description.
        if (item.isSelected() && ("other".equalsIgnoreCase(item.getIssue()) || "other issue".equalsIgnoreCase(item.getIssue()) || "others".equalsIgnoreCase(
            item.getIssue()))) {
          selectedIssueIndex = position;
          if (TextUtils.isEmpty(description)) {
            writeIssue();
          }
        }
      }

      @Override
      public void setItemSelected(int position, boolean selected) {
        // The guard skips positions beyond the current item count, such as a stale
        // selectedIssueIndex.
        if (position < adapter.getItemCount()) {
          ((Issue) IssuesFragment.this.issues.get(
              position).getValue()).setSelected(selected);
          adapter.notifyItemChanged(position);
        }
      }

      @Override
      public void onSelectionLimitReached() {
        // Shown when the adapter hits the cap returned by getMaxSelectable.
        showToastMessage(getString(R.string.cant_select_more_than_4_issue), true);
      }

      @Override
      public boolean isItemDisabled(Issue item) {
        return false;
      }

      @Override
      public int getMaxSelectable() {
        return 4;
      }

    });

    // Recomputed for the freshly loaded list, so updateDescriptionState targets the right row.
    selectedIssueIndex = BottomSheetUtils.indexOfOtherIssue(this.issues);

    // Seeds the adapter's count with issues already selected, for example when the cached list is
    // redrawn on resume, so the four-issue cap counts them; when selectedIssues returns null, the
    // count is 0.
    adapter.setSelectedCount(
        IssuesAdapter.selectedIssues(this.issues) != null ? IssuesAdapter.selectedIssues(
            this.issues)
            .size() : 0);

    // Rows with index 1 span the full width. Chips use their measured span, capped at width
    // because GridLayoutManager rejects a span larger than its span count. A chip measured at 1200
    // on a 984-span grid gets 984.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, width);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (adapter.getItem(position).getIndex() == 1) {
          return width;
        } else {
          return Math.min((
              ((Issue) adapter.getItem(position)
                  .getValue()).getSpan()),
              width);
        }
      }
    });
    rvIssues.setLayoutManager(gridLayoutManager);
    rvIssues.setAdapter(adapter);

  }

  @OnClick(R.id.speakIssue)
  public void speakIssue() {

    // The claim flow has no request yet, so 0 is sent; otherwise consumerServiceRequest must be
    // present for its ID.
    int id =
        listenerId == 11 ? 0 : consumerServiceRequest.getConsumerServiceRequestID();

    // The current recording is passed along; the returned recording arrives in onVoiceResult.
    voiceLauncher.launch(
        SpeakIssueActivity.createIntent(
            context,
            id,
            voiceFile,
            false,
            false, false, consumerProduct.getBrandID()));

    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  @OnClick(R.id.writeIssue)
  public void writeIssue() {
    // The current description is passed in; the edited text comes back through
    // onDescriptionResult.
    descriptionLauncher.launch(WriteIssueActivity.createIntent(context,
        description,
        false,
        false));
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  @OnClick(R.id.btnAddIssues)
  public void addIssues() {
    // In the scheduling path at least one issue is required. If the product allows choosing a
    // request state and has valid ones, the states are fetched and shown in a bottom sheet;
    // otherwise the flow goes straight to the next screen.
    if (isSetResult) {
      if (!IssuesAdapter.hasSelectedIssues(
          issues)) {
        showToastMessage(getString(R.string.please_select_at_least_one_issue), true);
        return;
      }
      if (consumerProduct.isRequestStateSelectionAllowed()
          && consumerProduct.isAllowedRequestStatesValid()) {
        presenter.getRequestStates(consumerProduct.getConsumerProductID());
      } else {
        goToNextScreen();
      }
    } else {
      // The claim path copies issues, description and files into invoiceArguments only when
      // present, so values already stored there are otherwise kept. The local presenter shadows
      // the injected one and reports back through the ClaimRequestListener callbacks.
      if (listenerId == 11) {

        ClaimRaisePresenter presenter =
            new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(),
                "repair");

        if (IssuesAdapter.hasSelectedIssues(
            issues)) {
          invoiceArguments.setIssues(
              new ArrayList<>(
                  IssuesAdapter.selectedIssues(
                      issues)));
        }
        if (!TextUtils.isEmpty(description)) {
          invoiceArguments.setDescriptionOfDamage(description);
        }

        if (attachFiles.size() > 0) {
          invoiceArguments.setIssueImagesAndVoice(attachFiles);
        }

        if (needsInvoiceUpload) {
          openUploadInvoice();
        } else {
          presenter.routeWithSkipApproval(productDetails,
              invoiceArguments, this);
        }
      } else {
        // For an existing request, issues and files upload independently. When there is nothing to
        // send, the matching callback is called with success right away. For example, with no
        // issues and two images, issuesDone becomes true at once and next() waits for the document
        // upload.
        saveIssueDetails();
        if (IssuesAdapter.hasSelectedIssues(
            issues)) {
          presenter.addMoreIssues(consumerServiceRequest.getConsumerServiceRequestID(),
              description, new ArrayList<>(
                  IssuesAdapter.selectedIssues(issues)));
        } else {
          onIssuesAdded(true, "");
        }

        if (attachFiles.size()
            > 0) {
          presenter.submitRequestDocs(attachFiles);
        } else {
          onDocumentsSubmitted(true, "");
        }
      }
    }
  }

  private void readArguments() {

    // Kept as a field because saveIssueDetails and goToNextScreen write into this same Bundle and
    // hand it to the next fragment.
    arguments = getArguments();
    if (arguments != null) {
      Logger.info("Data received");
      consumerProduct = arguments.getParcelable("ConsumerProduct");
      consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
      isSetResult = arguments.getBoolean("IsSetResult", false);
      pickupInstructions = arguments.getParcelable("PickUpInstructions");
      productDetails = arguments.getParcelable("SelectedProductDetails");
      invoiceArguments = arguments.getParcelable("InvoiceClaimArguments");
      // Defaults to 0, the non-claim flow, when absent.
      listenerId = arguments.getInt("listener", 0);
    }

    if (consumerProduct != null) {
      initView();
      updateBrandViews();
    } else {
      Logger.debug("consumerProduct not received");
      showToastMessage(getString(R.string.something_went_wrong), true);
    }
  }

  private void registerActivityResults() {

    descriptionLauncher.setOnActivityResult(result -> onDescriptionResult(result));

    voiceLauncher.setOnActivityResult(result -> onVoiceResult(result));

    imageLauncher.setOnActivityResult(result -> onImageResult(result));
  }

  private void updateBrandViews() {
    if (consumerProduct != null && AppConfigHelper.isBrandSupported(
        consumerProduct.getBrandID())) {
      llCustomIssues.setVisibility(View.GONE);
      tvHeader.setText(getString(R.string.select_from_below));
    }
  }

  private void onDescriptionResult(ActivityResult activityResult) {

    // A result without data keeps the earlier description, but the indicator and the "other"
    // selection are still refreshed.
    if (activityResult.getData() != null) {
      description =
          activityResult.getData().getStringExtra("IssueDescription");
    }
    refreshDescriptionState();
  }

  private void onVoiceResult(ActivityResult activityResult) {

    // The instanceof check also rejects a missing extra, so a result without a recording leaves
    // voiceFile unchanged.
    if (activityResult.getData() != null && (activityResult.getData().getParcelableExtra("IssueVoice") instanceof AttachFile)) {
      voiceFile = (AttachFile) activityResult.getData()
          .getParcelableExtra("IssueVoice");
    }
    updateVoiceIssue();
  }

  private void onImageResult(ActivityResult activityResult) {

    // The images are replaced only when the list extra is present; an empty list replaces them and
    // clears the indicator.
    if (activityResult.getData() != null
        && activityResult.getData()
        .<AttachFile>getParcelableArrayListExtra("IssueImages") != null) {
      imageFiles = activityResult.getData()
          .getParcelableArrayListExtra("IssueImages");
    }
    updateImageIssues();
  }

  /**
   * Shows the tick for a description and keeps the tracked "other" issue selected only while a
   * description exists.
   */
  public void updateDescriptionState(boolean hasDescription) {
    ivWriteIssueDone.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
    if (adapter != null && selectedIssueIndex != -1) {
      adapter.setItemSelected(selectedIssueIndex, hasDescription);
    }
    updateAddButton();
  }

  private void updateVoiceIssue() {
    // Existing audio entries are removed before adding, so attachFiles holds at most one recording
    // however often this runs.
    if (voiceFile != null) {
      hasVoiceIssue = true;
      removeAudioFiles();
      attachFiles.add(voiceFile);

      setVoiceIssueDone(true);
    } else {
      hasVoiceIssue = false;
      removeAudioFiles();

      setVoiceIssueDone(false);
    }
  }

  private void updateAddButton() {
    // Shown only when at least one issue is selected; a recording or images alone do not show it.
    btnAddIssues.setVisibility(IssuesAdapter.hasSelectedIssues(issues) ? View.VISIBLE
        : View.GONE);
  }

  private void refreshDescriptionState() {
    updateDescriptionState(!TextUtils.isEmpty(description));
  }

  private void loadIssues() {
    // The list is keyed by sub-category, brand and product; the reply comes back through
    // onIssuesLoaded.
    presenter.getIssues(consumerProduct.getProductSubCategoryID(), consumerProduct.getBrandID(),
        consumerProduct.getProductID());
  }

  /**
   * Stores the chosen state on the request, closes the sheet and continues to the next screen.
   */
  private void onRequestStateClicked(View view, Object item) {
    RequestState requestState = (RequestState) item;
    consumerServiceRequest.setRequestStateID(requestState.getRequestStateID());
    bottomSheetDialog.dismiss();
    goToNextScreen();
  }

  @Override
  public void onRequestStatesLoaded(RequestStateResponse requestStateResponse) {
    // Ignores a reply that arrives after the fragment has left its activity, since a view is
    // inflated from context.
    if (getActivity() == null || !isAdded()) {
      return;
    }
    View dialogView =
        LayoutInflater.from(context)
            .inflate(R.layout.bottomsheet_with_list, null, false);

    TextView title = dialogView.findViewById(R.id.tvBottomSheetTitle);

    ListView listView = dialogView.findViewById(R.id.bottomSheetList);

    RecyclerView rvList = dialogView.findViewById(R.id.rvList);

    Button btnNext = dialogView.findViewById(R.id.btnNext);
    // The shared bottom-sheet layout is reused: the list view and button are hidden and the
    // recycler is shown.
    listView.setVisibility(View.GONE);
    btnNext.setVisibility(View.GONE);

    rvList.setVisibility(View.VISIBLE);

    title.setText(
        Optional.orElse(requestStateResponse.getHeader(), "").get());

    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);

    RequestStateAdapter stateAdapter = new RequestStateAdapter(
        Optional.orElse(
            requestStateResponse.getRequestStates(), new ArrayList<RequestState>()).get(), context,
        this::onRequestStateClicked);

    rvList.setLayoutManager(layoutManager);
    rvList.setAdapter(stateAdapter);

    // With no states to choose from, the sheet is skipped and the flow continues directly.
    if (Optional.orElse(requestStateResponse.getRequestStates(), new ArrayList<>()).get()
        .isEmpty()) {
      goToNextScreen();
    } else {
      bottomSheetDialog.setContentView(dialogView);
      bottomSheetDialog.show();
    }
  }

  private void updateImageIssues() {
    if (imageFiles != null && imageFiles.size() > 0) {
      Logger.debug("issue images found");
      // Records the count, then swaps the image entries in attachFiles for the current set.
      imageCount = imageFiles.size();

      removeImageFiles();
      attachFiles.addAll(imageFiles);

      setImageIssueDone(true);
    } else {
      imageCount = 0;
      Logger.debug("issue images removed");

      removeImageFiles();
      setImageIssueDone(false);
    }
  }

  private void removeImageFiles() {

    // Matches are gathered first and removed in one removeAll call, because removing from
    // attachFiles while iterating it would throw ConcurrentModificationException. Each entry's
    // type must be non-null.
    ArrayList<AttachFile> files = new ArrayList<>();
    if (attachFiles != null) {
      //choosing files to be removed
      for (AttachFile attachFile : attachFiles) {
        if (attachFile.getType().equalsIgnoreCase("image")) {
          files.add(attachFile);
        }
      }
      attachFiles.removeAll(files);
    } else {
      attachFiles = new ArrayList<>();
    }
  }

  private void removeAudioFiles() {

    ArrayList<AttachFile> files = new ArrayList<>();
    if (attachFiles != null) {
      //choosing files to be removed
      for (AttachFile attachFile : attachFiles) {
        if (attachFile.getType().equalsIgnoreCase("audio")) {
          files.add(attachFile);
        }
      }
      attachFiles.removeAll(files);
    } else {
      attachFiles = new ArrayList<>();
    }
  }

  private void goToNextScreen() {

    saveIssueDetails();

    // "IssueFiles" is replaced or removed on every pass, so a list from an earlier visit is not
    // forwarded after the files change.
    if (attachFiles.size() > 0) {
      arguments.remove("IssueFiles");
      arguments.putParcelableArrayList("IssueFiles", attachFiles);
    } else {
      arguments.remove("IssueFiles");
    }

    //check for pickup Instructions
    if (pickupInstructions != null && !pickupInstructions.getValidInstructions(
        consumerServiceRequest.getServiceTypeID())
        .isEmpty()) {
      // Go To Pickup Instruction Screen
      FragmentUtils.replaceFragment(this,
          PickupInstructionsFragment.newInstance(arguments),
          true);
    } else {
      //Go to Confirm Screen
      FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments),
          true);
    }
  }

  /**
   * Writes the description and selected issues (null when none are selected) into the request and
   * puts it back into the shared Bundle.
   */
  private void saveIssueDetails() {
    if (consumerServiceRequest != null) {

      consumerServiceRequest.setDescription(description);
      if (IssuesAdapter.hasSelectedIssues(
          issues)) {
        consumerServiceRequest.setIssues(
            new ArrayList<>(
                IssuesAdapter.selectedIssues(
                    issues)));
      } else {
        consumerServiceRequest.setIssues(null);
      }

      arguments.remove("ConsumerServiceRequest");
      arguments.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
    }
  }

  private void openRaiseRequest(ProductDetails productDetails) {
    Intent raiseIntent;
    // claimRequest is set only by onClaimRaised, which chooses the claim intent; a request from
    // onRequestRaised uses the service-request intent.
    if (claimRequest != null) {
      raiseIntent =
          RaiseRequestResponseActivity.newClaimIntent(context,
              consumerProduct,
              claimRequest,
              "repair", productDetails, 6,
              flow);
    } else {
      raiseIntent =
          RaiseRequestResponseActivity.newServiceRequestIntentWithDetails(context,
              consumerProduct,
              consumerServiceRequest,
              "repair", productDetails, 6,
              flow);
    }

    startActivity(raiseIntent);

    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    finish();
  }

  private void openTrackRequest() {
    // Passes the NEW_TASK and CLEAR_TASK flags along and then finishes this screen.
    Intent trackIntent =
        TrackRequestActivity.newIntent(context, consumerProduct, consumerServiceRequest,
            "RequestSubmittedScreen",
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flow);

    startActivity(trackIntent);

    finish();
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  private void openUploadInvoice() {
    // Uses the same claim listener id 11, and passes invoiceArguments, which addIssues has just
    // filled.
    UploadInvoiceFragment fragment =
        UploadInvoiceFragment.newClaimInstance(11, consumerProduct,
            invoiceArguments, productDetails, true);

    hideKeyboard();

    FragmentUtils.replaceFragment(IssuesFragment.this, fragment, true);
  }

  @Override
  public void onRequestRaised(ConsumerServiceRequest consumerServiceRequest,
      ProductDetails productDetails) {
    // A missing request or an ID of 0 counts as a failure, and nothing further runs.
    if (consumerServiceRequest == null || consumerServiceRequest.getConsumerServiceRequestID()
        == 0) {
      showToastMessage(getString(R.string.could_not_raise_request), true);
      return;
    }

    this.consumerServiceRequest = consumerServiceRequest;
    onRequestCreated(consumerServiceRequest.getConsumerServiceRequestID());
  }

  @Override
  public void onDocumentsSubmitted(boolean success, String message) {
    // A failure shows the message and leaves docsDone false, so next() cannot proceed.
    docsDone = success;
    if (docsDone) {
      next();
    } else {
      showToastMessage(message, true);
    }
  }

  private void next() {
    // Called by both completion callbacks; only the second one to succeed opens the final screen.
    if (issuesDone && docsDone) {
      if (listenerId == 11) {
        openRaiseRequest(productDetails);
      } else {
        openTrackRequest();
      }
    }
  }

  @Override
  public void onIssuesAdded(boolean success, String message) {
    issuesDone = success;
    if (issuesDone) {
      next();
    } else {
      showToastMessage(message, true);
    }
  }

  @Override
  public void onClaimRaised(ConsumerClaimRequest consumerServiceRequest,
      ProductDetails productDetails) {
    if (consumerServiceRequest == null || consumerServiceRequest.getConsumerServiceRequestID()
        == 0) {
      showToastMessage(getString(R.string.could_not_raise_request), true);
      return;
    }

    this.claimRequest = consumerServiceRequest;
    onRequestCreated(consumerServiceRequest.getConsumerServiceRequestID());
  }

  private void onRequestCreated(int consumerServiceRequestID) {
    // The issues went out with the created request, so that step is marked done here. Files were
    // attached with ID 0 in the claim flow, so each one is stamped with the new ID before upload.
    consumerProduct.setConsumerServiceRequestID(consumerServiceRequestID);

    onIssuesAdded(true, "");

    if (attachFiles.size() > 0) {
      for (AttachFile attachFile : attachFiles) {
        attachFile.setConsumerServiceRequestId(consumerServiceRequestID);
      }

      presenter.submitRequestDocs(attachFiles);
    } else {
      onDocumentsSubmitted(true, "");
    }
  }

  public void setVoiceIssueDone(boolean flag) {
    if (flag) {
      ivIssueVoiceDone.setVisibility(View.VISIBLE);
    } else {
      ivIssueVoiceDone.setVisibility(View.GONE);
    }
    updateAddButton();
  }

  @OnClick(R.id.uploadImage)
  public void uploadIssueImage() {
    // Same id rule as speakIssue: 0 in the claim flow, otherwise the existing request's ID.
    int id =
        listenerId == 11 ? 0 : consumerServiceRequest.getConsumerServiceRequestID();

    imageLauncher.launch(
        IssueImagesActivity.createIntent(context,
            id,
            imageFiles,
            false,
            true, consumerProduct.getBrandID()));

    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  public void setImageIssueDone(boolean flag) {
    if (flag) {
      ivIssueImageDone.setVisibility(View.VISIBLE);
    } else {
      ivIssueImageDone.setVisibility(View.GONE);
    }
    updateAddButton();
  }

  @Override
  public void onBillDocuments(ArrayList<AttachFile> invoiceFiles) {
    // Any returned bill means an invoice is already on file; an empty list leaves
    // needsInvoiceUpload as it was.
    if (invoiceFiles.size() > 0) {
      needsInvoiceUpload = false;
    }
  }

  public void checkRequirements() {
    // Existing bills are fetched when productDetails is missing or when both the product and the
    // claim require an invoice. For example, with productDetails present and no activation invoice
    // required, the upload is skipped and the claim is routed directly.
    if (productDetails == null || (consumerProduct.isInvoiceRequiredForActivation()
        && productDetails.isRequiresInvoiceForClaim())) {
      presenter.getBillDocuments(consumerProduct.getConsumerProductID());
    } else {
      needsInvoiceUpload = false;
    }
  }
}
