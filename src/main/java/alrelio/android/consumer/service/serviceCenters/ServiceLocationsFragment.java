/*
 * Shows service or drop-off centers in a list tab and, unless the map is hidden by a feature flag,
 * a map tab. On view creation it reads the product, address, flowAction, service request and
 * drop-off instructions from its arguments and builds the tabs. When flowAction is 6 it asks the
 * presenter to fetch centers, and the presenter calls showServiceCenters, which rebuilds the tabs.
 * The arguments bundle is the shared state: the child tabs read center lists from it through
 * getServiceCenters and getFilteredCenters, and report clicks back through the
 * ServiceCenterContract methods. Choosing a center may show drop-off instructions first, then
 * writes the center into the request and opens ScheduleActivity with the whole bundle.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;

import app.config.AppHelper;
import app.config.EventBus;

import alrelio.android.consumer.common.instruction.Instruction;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.WordUtils;

import app.servicecenter.ServiceCenterContract;
import app.servicecenter.ServiceCenterListView;
import app.map.BaseFragment;
import app.map.BaseLocationMapFragment;
import app.onboarding.FragmentTabAdapter;
import address.AddressFormPresenter;
import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import mvp.BaseView;
import com.google.gson.Gson;

public class ServiceLocationsFragment extends BaseFragment implements
        ServiceCenterListView, ServiceCenterContract {

    ServiceCenterPresenter presenter;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    private ConsumerProduct product;
    private ConsumerAddress address;
    private int flowAction;
    private Bundle arguments;
    private ConsumerServiceRequest serviceRequest;
    private AddressFormPresenter addressFormatter;
    private DropOffInstructions dropOffInstructions;
    private ServiceCenter selectedCenter;
    FragmentTabAdapter tabAdapter;
    /**
     * Registered as a field initializer, so during construction. Its result callback is attached
     * later in setupActivityResult.
     */
    private final CommonActivityResult<Intent, ActivityResult> instructionsLauncher = CommonActivityResult.registerActivityForResult(this);

    /**
     * Writes "flow" into the caller's bundle and uses that same bundle as the arguments, so the
     * activity's extras and this fragment's arguments are one object.
     */
    public static ServiceLocationsFragment newInstance(Bundle extras, String flow) {
        ServiceLocationsFragment fragment = new ServiceLocationsFragment();
        extras.putString("flow", flow);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The view is built from the lists already in the arguments before any fetch. A fetched list
     * comes back through showServiceCenters, which builds the view again.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            Logger.debug("Data found in intent");
            product = arguments.getParcelable("ConsumerProduct");
            address = arguments.getParcelable("ConsumerAddress");
            flowAction = arguments.getInt("flowAction");
            flow = arguments.getString("flow");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            dropOffInstructions = arguments.getParcelable("DropOffInstructions");
            initView();
            if (flowAction == 6) {
                presenter.fetchServiceCenters(product, address);
            }
        } else {
            Logger.debug("Data not found in intent");
        }
    }


    /**
     * The subtitle is the address type in bold, then " - ", then the formatted address. For
     * example, type "Home" gives "<b>Home</b> - " plus the preview, and fromHtml turns it into
     * plain "Home - ...".
     */
    private void setupToolbar() {
        String finalSubtitle = "";
        String toolbarTitle = "";
        if (flowAction == 6 && address != null) {
            Logger.debug("ConsumerAddress : " + new Gson().toJson(address));
            finalSubtitle = "" + (!TextUtils.isEmpty(address.getAddressType()) ? "<b>" + address.getAddressType() + "</b> - " : "") + addressFormatter.getAddressPreview(address);
            toolbarTitle = getString(R.string.service_centers_near);
        } else if (serviceRequest != null) {
            finalSubtitle = "" + (!TextUtils.isEmpty(serviceRequest.getAddressType()) ? "<b>" + serviceRequest.getAddressType() + "</b> - " : "") + addressFormatter.getRequestAddress(serviceRequest);

            // Service types 2 and 12 get the service-center title and 23 and 17 the drop-off
            // title. Any other type leaves the title empty.
            if (serviceRequest.getServiceTypeID() == 2 || serviceRequest.getServiceTypeID() == 12)
                toolbarTitle = getString(R.string.select_service_center_near);
            else if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17)
                toolbarTitle = getString(R.string.select_drop_off_center_near);
        }
        // An empty subtitle is passed as is, skipping the HTML conversion.
        setToolbarWithSubtitle(toolbarTitle, R.color.toolbar_text, !TextUtils.isEmpty(finalSubtitle) ? WordUtils.fromHtml(finalSubtitle).toString() : finalSubtitle, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * The children get a copy without the two center lists, so the lists are not carried in their
     * arguments. The children ask this fragment for the lists through the contract instead.
     */
    private void setupViewPager(Bundle bundle) {
        Bundle childArgs = new Bundle();
        childArgs.putAll(bundle);
        childArgs.remove("ServiceCenters");
        childArgs.remove("DropOffCenters");
        // The adapter is built only while attached to an activity. Otherwise the pager keeps its
        // earlier adapter, or none.
        if (getActivity() != null) {
            tabAdapter = new FragmentTabAdapter(this);
            tabAdapter.addFragment(ServiceLocationsListFragment.newInstance(childArgs), getString(R.string.list));
            if(!FeatureFlags.mapHidden) tabAdapter.addFragment(ServiceLocationsMapFragment.newInstance(childArgs), getString(R.string.map));
            viewPager.setAdapter(tabAdapter);
        }
    }

    /**
     * Converts each ClaimIntroduction into an Instruction with its image and text, and opens the
     * instructions screen with the given title.
     */
    private void showInstructions() {
        ArrayList<Instruction> instructions = new ArrayList<>();
        for (ClaimIntroduction claimIntroduction : dropOffInstructions.getInstructions()) {
            Instruction uiInsItem = new Instruction(claimIntroduction.getImage(), claimIntroduction.getText());
            instructions.add(uiInsItem);
        }
        instructionsLauncher.launch(InstructionsActivity.newIntentWithTitle(context, instructions, dropOffInstructions.getInstructionTitle()));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void setupActivityResult(){
        // Attached in onViewCreated, after the launcher was registered at construction.
        instructionsLauncher.setOnActivityResult(result -> onInstructionsResult(result));
    }

    private void onInstructionsResult(ActivityResult result) {
        // Any result other than RESULT_OK leaves the user on this screen with the center still
        // stored as selected.
        if (result.getResultCode() == Activity.RESULT_OK) {
            proceedToSchedule();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter may be null if injection did not run, hence the check.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupActivityResult();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        if (tabAdapter != null) {
            tab.setText(tabAdapter.getPageTitle(position));
        }
    }

    /**
     * Can run more than once, from readArguments and from showServiceCenters. Each run builds a
     * new tab adapter and attaches a new TabLayoutMediator. The address formatter is created only
     * on the first run.
     */
    public void initView() {
        hideToolbar();
        if (addressFormatter == null) {
            addressFormatter = new AddressFormPresenter(context, sessionPrefs);
        }
        setupViewPager(arguments);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
        AppHelper.applyTabTypeface(context, tabLayout);
        setupToolbar();
        // Passes the arguments bundle itself, so a verified product replaces the one later sent to
        // ScheduleActivity.
        observeProductVerified(arguments);
    }

    /**
     * Ignores event data that is not a ConsumerProduct. Otherwise it replaces both the field and
     * the bundle entry.
     */
    private void onProductUpdated(Bundle b, Object data) {
        if (data instanceof ConsumerProduct) {
            product = (ConsumerProduct) data;
            b.remove("ConsumerProduct");
            b.putParcelable("ConsumerProduct", product);
        }

    }

    private void observeProductVerified(Bundle bundle) {
        EventBus.subscribe("productVerified", this, (o) -> onProductUpdated(bundle, o));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers, container, false);
    }

    @Override
    protected void injectInto(ActivityInjector activityComponent) {
        activityComponent.injectServiceLocationsFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();

    }

    @Override
    public void removeServiceCenter(ServiceCenter serviceCenter) {
        // Opens maps navigation to the center's coordinates, labelled with its name. The list tab
        // calls this from its direction button.
        BaseLocationMapFragment.setMapsNavigation(context, serviceCenter.getLat(), serviceCenter.getLng(), serviceCenter.getServiceLocationName());
    }

    @Override
    public void showProgress() {
        showLoadingDialog(context.getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isSuccessBackground) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccessBackground);
    }

    @Override
    public void selectServiceCenter(ServiceCenter serviceCenter) {
        // Dials the center's contact number. The list tab calls this from its call button.
        AppHelper.dialPhone(getActivity(), serviceCenter.getContactNo());

    }


    @Override
    public void updateServiceCenter(ServiceCenter serviceCenter, int position) {
        if (serviceRequest != null) {
            selectedCenter = serviceCenter;
            if (dropOffInstructions != null && dropOffInstructions.getInstructions() != null && !dropOffInstructions.getInstructions().isEmpty()) {
                showInstructions();
            } else {
                proceedToSchedule();
            }
        } else {
            Logger.debug("Carry in request null");
        }
    }

    /**
     * Needs both serviceRequest and selectedCenter to be set, which updateServiceCenter ensures
     * before any path reaches here.
     */
    private void proceedToSchedule() {
        ServiceCenter center = selectedCenter;
        // Drop-off requests keep their partner unless the chosen center has a location id
        if (serviceRequest.getServiceTypeID() == 17 || serviceRequest.getServiceTypeID() == 23) {
            // A center with location id 0 leaves the request's existing partner, location and
            // non-partner flag untouched.
            if(center.getPartnerServiceLocationID() != 0){
                serviceRequest.setPartnerServiceLocationID(center.getPartnerServiceLocationID());
                serviceRequest.setIsNonPartner(center.getIsNonPartner());
                serviceRequest.setPartnerID(center.getPartnerID());
            }
            serviceRequest.setDropOffCenter(center);
            // Drop-off centers go under "DropOffCenter" and others under "ServiceCenter", which
            // differs from the "ServiceCenters" list key.
            arguments.putParcelable("DropOffCenter", center);
        } else {
            serviceRequest.setPartnerServiceLocationID(center.getPartnerServiceLocationID());
            serviceRequest.setIsNonPartner(center.getIsNonPartner());
            serviceRequest.setPartnerID(center.getPartnerID());
            arguments.putParcelable("ServiceCenter", center);
        }
        // Replaces the request entry so that the schedule screen receives the updated copy.
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        Intent intent = new Intent(context, ScheduleActivity.class);
        // The intent carries the whole arguments bundle, including any center lists and the flow
        // values.
        intent.putExtras(arguments);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> centerArrayList) {
        // Stores the fetched list under the key that getFilteredCenters reads, then builds the
        // view again so that new tabs pick it up.
        arguments.putParcelableArrayList("ServiceCenters", centerArrayList);
        initView();
    }

    @Override
    public ArrayList<ServiceCenter> getServiceCenters() {
        // Returns the drop-off list, which the list tab prefers whenever it is non-empty.
        return arguments.getParcelableArrayList("DropOffCenters");
    }

    @Override
    public ArrayList<ServiceCenter> getFilteredCenters() {
        // Returns the service-center list, which the list tab uses only when the drop-off list is
        // null or empty.
        return arguments.getParcelableArrayList("ServiceCenters");
    }

}
