/*
 * Lists a user's devices for one enrollment plan in one of two modes, chosen by the "Source"
 * argument. When the source equals fetch_added_device (in any case), the screen shows the devices
 * already added to the plan and reloads them on swipe. It also offers a sheet to add a new device
 * or to pick one from the user's own list, and on back it reports the device count through
 * EventBus. In any other mode it requests eligible devices page by page, appending each page and
 * asking for the next until totalPages is reached, and tapping a device asks the presenter to add
 * it to the plan. The presenter calls back into the EnrollmentView methods here, while the adapter
 * and the search box both work on the shared devices list.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.EventBus;
import app.config.ListUtilsKt;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.onboarding.TaggedValue;

import adapters.AdapterBuilder;
import adapters.ListAdapter;
import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import enrollment.DeviceEnrollmentPresenter;
import enrollment.EnrollmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import preferences.ServifyPreferences;

import list.holder.BindableViewHolder;
import mvp.BaseView;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.enrollmentplans.holder.VH_Devices;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.holders.VH_FixedProducts;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FragmentUtils;

public class EnrollmentPlanDevicesFragment extends BaseFragment implements AdapterBuilder.AdapterListener, EnrollmentView, SwipeRefreshLayout.OnRefreshListener {

    RequestManager imageLoader;

    @BindView(R.id.rvMyDevices)
    RecyclerView rvMyDevices;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etSearchView)
    EditText etSearchView;

    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;

    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.llDevices)
    LinearLayout llDevices;

    @BindView(R.id.tvMyDevicesTitle)
    TextView tvMyDevicesTitle;

    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;

    @BindView(R.id.llSearchModel)
    LinearLayout llSearchModel;

    @BindView(R.id.btnAddDevice)
    TextView btnAddDevice;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.emptyStateContainer)
    RelativeLayout emptyStateContainer;

    @BindView(R.id.ivEmptyState)
    ImageView ivEmptyState;

    @BindView(R.id.srlGetMyDevices)
    VerticalSwipeRefresh srlGetMyDevices;

    @BindView(R.id.btnAddNewDeviceFromCategory)
    TextView btnAddNewDeviceFromCategory;

    /**
     * Full list of rows that is shown and searched; each entry wraps a ConsumerProduct under the
     * item_devices layout id. Each added-devices load replaces it, while each eligible page is
     * appended to it.
     */
    ArrayList<TaggedValue> devices;

    private ListAdapter<TaggedValue> adapter;
    // The plans sheet; AppHelper makes a bottom sheet or, with centered dialogs, a plain dialog.
    private Dialog bottomSheetDialog;
    /**
     * True while a swipe refresh runs. It stops showProgress and showLoadingMessage from opening a
     * dialog, so only the refresh spinner shows, and showOfflineMessage clears it.
     */
    private boolean loading;
    /**
     * Page of eligible devices to request next; it starts at 1 and showEligibleDevices advances
     * it.
     */
    private int pageNumber;
    private EnrollmentPlanDetail planDetail;
    private String source;

    DeviceEnrollmentPresenter presenter;

    /**
     * Set when the eligible list ends up empty, so onResume pops this screen once the user returns
     * to it.
     */
    private boolean popOnResume;

    ServifyPreferences userSession;

    {
        // initView sets this back to 1 again in eligible mode.
        pageNumber = 1;
    }

    /**
     * Builds the two-option add sheet. The header inserts the plan name, or nothing when the name
     * is empty, and a tap on a row goes to onAddOptionSelected.
     */
    private void showAddDeviceSheet() {
        final View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_select_plans, null, false);
        ((TextView) view.findViewById(R.id.tvHeader))
                .setText(String.format(context.getString(R.string.add_device_small), (TextUtils.isEmpty(planDetail.getPlanName())) ? "" : planDetail.getPlanName()));
        // Only the option rows are used, so the layout's button container is hidden.
        view.findViewById(R.id.button_container).setVisibility(View.GONE);
        final ArrayList<TaggedValue> data = new ArrayList<>();
        data.add(new TaggedValue(R.layout.fixed_item, new FixedProducts(getString(R.string.add_new_device), 0, R.drawable.ic_add)));
        data.add(new TaggedValue(R.layout.fixed_item, new FixedProducts(getString(R.string.add_from_my_device), 0, R.drawable.ic_add_my_device)));
        RecyclerAdapter fixedProductsAdapter = new RecyclerAdapterBuilder<>(context, TaggedValue.class, R.layout.fixed_item,
                VH_FixedProducts::new)
                .items(data)
                .clickable(true)
                .onItemClick(this::onAddOptionSelected)
                .build();

        LinearLayout layoutPlans = view.findViewById(R.id.rlPlans);
        layoutPlans.setPadding(0, (int) getResources().getDimension(R.dimen._20dp), 0, 0);
        RecyclerView rvBottomSheet = view.findViewById(R.id.rvBottomSheet);
        rvBottomSheet.setLayoutManager(new LinearLayoutManager(context));
        rvBottomSheet.setAdapter(fixedProductsAdapter);
        rvBottomSheet.setNestedScrollingEnabled(true);
        rvBottomSheet.setPadding(0, 0, 0, 0);
        // Kept in a field so that onAddOptionSelected can dismiss it.
        bottomSheetDialog = AppHelper.createSimpleDialog(context, 0);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * readArguments reads the three values back under the same keys; source decides the mode (see
     * isFetchAddedDeviceMode).
     */
    public static EnrollmentPlanDevicesFragment newInstance(EnrollmentPlanDetail planDetail, String source, String flow) {
        EnrollmentPlanDevicesFragment fragment = new EnrollmentPlanDevicesFragment();
        Bundle args = new Bundle();
        args.putParcelable("enrollment_plan_detail", planDetail);
        args.putString("Source", source);
        args.putString("flow", flow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before initView, since the mode and every presenter request depend on planDetail
     * and source. Without arguments, source stays null, so the eligible mode is used.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            planDetail = arguments.getParcelable("enrollment_plan_detail");
            source = arguments.getString("Source");
            flow = arguments.getString("flow");
        }
    }

    /**
     * Hides the host activity's toolbar and styles this fragment's own instead; the cast requires
     * the host to be a BaseActivity.
     */
    private void setupToolbar() {
        ((BaseActivity) getActivity()).baseToolbar.setVisibility(View.GONE);
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.toolbar), getActivity());
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTitle.setText(getString(R.string.device_protected_header));
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        rlSearchArea.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        ivBack.setImageResource(R.drawable.ic_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Closes the sheet before acting on the chosen option.
     */
    private void onAddOptionSelected(int index, Object o) {
        bottomSheetDialog.dismiss();
        TaggedValue product = (TaggedValue) o;
        FixedProducts fixedProduct = (FixedProducts) product.getValue();
        handleFixedProductSelected(fixedProduct);
    }

    /**
     * Only rows of the item_devices type act on a tap; rows of any other type are ignored.
     */
    private void onDeviceItemSelected(int index, Object o) {
        TaggedValue taggedValue = (TaggedValue) o;
        switch (taggedValue.getIndex()) {
            case R.layout.item_devices:
                ConsumerProduct product = (ConsumerProduct) taggedValue.getValue();
                addDeviceToPlan(product);
                break;
        }
    }

    /**
     * The two options are told apart by comparing the tag with the add_from_my_device string,
     * ignoring case. A null option or any other tag starts the add-new-device flow.
     */
    private void handleFixedProductSelected(FixedProducts fixedProduct) {
        if (fixedProduct != null && fixedProduct.getDeviceTag().equalsIgnoreCase(getString(R.string.add_from_my_device))) {
            openMyDevicesList();
        } else {
            openAddDeviceFlow();
        }
    }

    /**
     * Opens a second instance of this fragment in fragment_container for the same plan. Its source
     * is not fetch_added_device, so that instance runs in eligible mode.
     */
    private void openMyDevicesList() {
        EnrollmentPlanDevicesFragment fragment = EnrollmentPlanDevicesFragment.newInstance(planDetail, "eligible_devices_from_my_list", flow);
        FragmentUtils.replaceFragment(getParentFragmentManager(), R.id.fragment_container, fragment, true);
    }

    private void openAddDeviceFlow() {
        Intent bottomTabBarIntent = SelectSubCategoryActivity.createIntentWithEnrollmentPlan(context, "", 27, source, false, flow, planDetail);
        context.startActivity(bottomTabBarIntent);
        // Slides the new screen up while the current one stays in place.
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Replaces the whole list rather than appending to it, so a swipe refresh does not duplicate
     * rows. The title gets the count; for three devices it is the header text followed by (3). A
     * null or empty result shows the empty state instead.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void showAddedDevices(ArrayList<ConsumerProduct> devices) {
        if (devices != null && devices.size() != 0) {
            Collections.sort(devices, new ProductComparator());
            this.devices = new ArrayList<>();
            ArrayList<TaggedValue> devicesToShow = new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_devices, devices));
            this.devices.addAll(devicesToShow);
            tvTitle.setText(String.format("%s(%d)", getString(R.string.device_protected_header), devices.size()));
            showFilteredDevices(this.devices);
        } else {
            showEmptyState();
        }
    }

    /**
     * Acts only in added-devices mode. It records the current row count on the plan (0 when the
     * list is null), posts the plan under enrollment_device_refresh, then closes the activity.
     */
    public void finishEnrollment() {
        if (isFetchAddedDeviceMode()) {
            planDetail.setNoOfDevicesCovered((devices != null) ? devices.size() : 0);
            EventBus.post("enrollment_device_refresh", planDetail);
            finish();
        }
    }

    /**
     * Appends one page of eligible devices and, while totalPages exceeds pageNumber, requests the
     * next page through setDevicesAvailable(true), so the pages load in a chain. Example: with
     * totalPages 3 and pageNumber 1, it advances to 2 and then to 3; the third reply sees 3 > 3 as
     * false and stops.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void showEligibleDevices(ArrayList<ConsumerProduct> eligibleDevice, int totalPages) {
        if (eligibleDevice == null || eligibleDevice.size() == 0) {
            if (devices == null || devices.size() == 0) {
                // Stops early only on the last page with nothing collected so far; an empty page
                // with more pages after it still advances.
                if (totalPages <= pageNumber) {
                    btnAddDevice.setVisibility(View.GONE);
                    showEmptyState();
                    return;
                }
            }
        }
        if (eligibleDevice != null) {
            eligibleDevice.sort(new ProductComparator());
        }
        ArrayList<TaggedValue> eligibleDeviceValue = new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_devices, eligibleDevice));
        if (devices == null) {
            devices = new ArrayList<>();
        }

        devices.addAll(eligibleDeviceValue);
        // More pages remain: advance and request the next one
        if (totalPages > pageNumber) {
            pageNumber++;
            setDevicesAvailable(true);
        } else {
            setDevicesAvailable(false);
        }
        tvTitle.setText(String.format("%s(%d)", getString(R.string.my_devices_toolbar), devices.size()));
        showFilteredDevices(devices);
    }

    public void addDeviceToPlan(ConsumerProduct product) {
        // Only the eligible mode with a non-null product asks the presenter to add it. In
        // added-devices mode, or with a null product, the device details screen opens instead.
        if (!isFetchAddedDeviceMode() && product != null) {
            presenter.addDeviceToEnrollment(
                    userSession.getUserId(),
                    product,
                    planDetail);
        } else {
            openDeviceDetails(product, true);
        }
    }

    /**
     * Row types are the layout ids themselves. getView must accept the same set of ids, and any
     * other id throws.
     */
    @Override
    public BindableViewHolder createViewHolder(View v, int type) {
        switch (type) {
            case R.layout.item_devices:
                return new VH_Devices(v, imageLoader);
            case R.layout.fixed_item:
                return new VH_FixedProducts(v);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    /**
     * Does nothing when the fragment is not visible. The flag picks the transition: slide in from
     * the right, or no animation.
     */
    public void openDeviceDetails(ConsumerProduct product, boolean isBlockedInventoy) {
        if (this.isVisible()) {
            startActivity(DeviceDetailsActivity.createListenerIntent(context, product, false, flow, 26, planDetail));
            if (isBlockedInventoy) {
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Pull to refresh reloads only in added-devices mode. loading is set first, so the presenter's
     * progress calls end the refresh spinner instead of opening a dialog.
     */
    @Override
    public void onRefresh() {
        if (isFetchAddedDeviceMode()) {
            loading = true;
            loadAddedDevices();
            btnAddDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingMessage(String message) {
        if (!loading) {
            showLoadingDialog(message, false);
        }
    }

    /**
     * Added-devices mode shows the image with the error text. Eligible mode hides the image, moves
     * the text 120dp down, and shows a button that starts the add-new-device flow.
     */
    @Override
    public void showEmptyState() {
        emptyStateContainer.setVisibility(View.VISIBLE);
        tvEmptyState.setVisibility(View.VISIBLE);
        if (isFetchAddedDeviceMode()) {
            ivEmptyState.setVisibility(View.VISIBLE);
            tvEmptyState.setText(getString(R.string.empty_device_error));
        } else {
            ivEmptyState.setVisibility(View.GONE);
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) tvEmptyState.getLayoutParams();
            marginLayoutParams.topMargin = ActivityUtilsKt.dpToPx(120.0F, context);

            tvEmptyState.setLayoutParams(marginLayoutParams);
            tvEmptyState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvEmptyState.setText(getString(R.string.empty_message_for_added_devices));
            btnAddNewDeviceFromCategory.setVisibility(View.VISIBLE);
            btnAddNewDeviceFromCategory.setOnClickListener(this::onAddFromCategoryClicked);
        }
    }

    /**
     * The fragment is passed as the AdapterListener, so rows come from getView and
     * createViewHolder, and taps go to onDeviceItemSelected.
     */
    public void setupDeviceList() {
        adapter = new AdapterBuilder<TaggedValue>(context, this)
                .clickable(true)
                .onItemClick(this::onDeviceItemSelected)
                .build();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvMyDevices.setLayoutManager(manager);
        rvMyDevices.setAdapter(adapter);
        rvMyDevices.setHasFixedSize(false);
        rvMyDevices.setItemViewCacheSize(20);
        rvMyDevices.setDrawingCacheEnabled(true);

    }

    /**
     * In added-devices mode it ends a running swipe refresh and clears loading, so later progress
     * calls show dialogs again. In eligible mode it does nothing.
     */
    @Override
    public void showOfflineMessage() {
        if (isFetchAddedDeviceMode()) {
            if (srlGetMyDevices.isRefreshing()) {
                srlGetMyDevices.setRefreshing(false);
            }
            loading = false;
        }
    }

    @Override
    public View getView(ViewGroup parent, int type) {
        switch (type) {
            case R.layout.item_devices:
                return getLayoutInflater().inflate(R.layout.item_devices, parent, false);
            case R.layout.fixed_item:
                return getLayoutInflater().inflate(R.layout.fixed_item, parent, false);
            default:
                throw TypeNotSupportedException.create("Type not supported");

        }
    }

    /**
     * A normal request closes the dialog. During a refresh no dialog was shown, so it ends the
     * refresh through showOfflineMessage instead.
     */
    @Override
    public void hideProgress() {
        if (!loading) {
            dismissLoadingDialog();
        } else {
            showOfflineMessage();
        }
    }

    /**
     * Starts with an empty list each time the view is created. Added-devices mode loads once,
     * while eligible mode restarts paging at page 1.
     */
    public void initView() {
        setupToolbar();
        devices = new ArrayList<>();
        setupDeviceList();
        srlGetMyDevices.setOnRefreshListener(this);
        loading = false;
        srlGetMyDevices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetMyDevices.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        if (isFetchAddedDeviceMode()) {
            loadAddedDevices();
            btnAddDevice.setVisibility(View.VISIBLE);
        } else {
            pageNumber = 1;
            loadDevices();
        }
    }

    @Override
    public void showProductDetails(ConsumerProduct product) {
        startActivity(RaiseRequestResponseActivity.newIntentWithEnrollmentPlan(context, product, 27, flow, planDetail));
        // Closes this screen after starting the request screen for the product.
        finish();
    }

    /**
     * The search watcher also passes the full list here when the search box is empty.
     */
    @Override
    public void showFilteredDevices(ArrayList<TaggedValue> devices) {
        adapter.publishResults(devices);
        adapter.notifyDataSetChanged();
    }

    /**
     * In added-devices mode it opens the add sheet through runNetworkDependentTask. In eligible
     * mode it requests the page at the current pageNumber again.
     */
    @OnClick(R.id.btnAddDevice)
    public void onAddDeviceClicked(View v) {
        if (isFetchAddedDeviceMode()) {
            runNetworkDependentTask(this::showAddDeviceSheet, null);
        } else {
            loadDevices();
        }
    }

    /**
     * finishEnrollment runs first and acts only in added-devices mode. Eligible mode pops one
     * fragment if the back stack has any, or else finishes the activity. It always returns true,
     * so the back press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        finishEnrollment();
        if (!isFetchAddedDeviceMode()) {
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing eligible was found earlier: leave this screen when returning to it
        if ((devices == null || devices.size() == 0) && popOnResume && !isFetchAddedDeviceMode()) {
            // Cleared before popping, so the screen is popped only once.
            popOnResume = false;
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * readArguments must come before initView, which picks the mode and starts loading. The search
     * watcher is attached last, after the list has been set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        isReady = true;
        initView();
        bindSearchWatcher();
    }

    /**
     * true requests the page at pageNumber. false acts only when nothing was collected: it hides
     * the add button, shows the empty state and sets popOnResume.
     */
    @Override
    public void setDevicesAvailable(boolean isDevicesAvailable) {
        if (isDevicesAvailable) {
            loadDevices();
        } else if ((devices == null || devices.size() == 0) && !isDevicesAvailable) {
            btnAddDevice.setVisibility(View.GONE);
            showEmptyState();
            popOnResume = true;
        }
    }

    @Override
    public void showProgress() {
        if (!loading) {
            showLoadingDialog(getString(R.string.processing), false);
        }
    }

    private void loadDevices() {
        presenter.loadEligibleDevices(planDetail, userSession.getUserId(), pageNumber);
    }

    private void loadAddedDevices() {
        presenter.fetchAddedDevices(planDetail, userSession.getUserId());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAddFromCategoryClicked(View view) {
        openAddDeviceFlow();
    }

    private void bindSearchWatcher() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Any non-empty text hands the query and the full list to the presenter. Clearing the
            // box shows the full list again without making a request.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    presenter.filterDevices(etSearchView.getText().toString(), devices);
                } else {
                    showFilteredDevices(devices);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Null products sort first. Others sort by enrollment product name, then by tag name, with
     * null values last in each. Example: of two products named Phone, the one tagged Home comes
     * before the one with a null tag.
     */
    class ProductComparator implements Comparator<ConsumerProduct> {
        @Override
        public int compare(ConsumerProduct product1, ConsumerProduct product2) {
            if (product1 == null && product2 == null) {
                return 0;
            } else if (product1 == null) {
                return -1;
            } else if (product2 == null) {
                return 1;
            } else {
                return Comparator.comparing(ConsumerProduct::getEnrollmentProductName, Comparator.nullsLast(Comparator.naturalOrder()))
                        .thenComparing(ConsumerProduct::getTagName, Comparator.nullsLast(Comparator.naturalOrder()))
                        .compare(product1, product2);
            }
        }
    }

    /**
     * Matches fetch_added_device ignoring case; a null or empty source means eligible mode.
     */
    private boolean isFetchAddedDeviceMode() {
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("fetch_added_device");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enrollment_plan_devices, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectEnrollmentPlanDevicesFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void showToastMessage(String message, boolean isLong) {
        alrelioToast(message, Toast.LENGTH_SHORT, isLong);
    }
}
