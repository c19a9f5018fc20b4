/*
 * The list tab of the centers screen. onAttach takes the parent fragment as its
 * ServiceCenterContract, and onViewCreated fills the list from the parent and builds the
 * RecyclerView, or shows the empty text. A row click goes to the parent's updateServiceCenter
 * unless flowAction is 6. The call and direction buttons go to the parent's selectServiceCenter
 * and removeServiceCenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;

import app.di3.ActivityInjector;

import app.config.EventBus;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.serviceCenters.adapter.ServiceCenterAdapter;

import app.servicecenter.ServiceCenterContract;
import app.map.BaseFragment;
import mvp.BaseView;

public class ServiceLocationsListFragment extends BaseFragment {

    private final String title;
    @BindView(R.id.rvServiceCenters)
    RecyclerView rvServiceCenters;
    @BindView(R.id.tvNoServiceCenters)
    TextView tvNoServiceCenters;
    private ServiceCenterContract listener;

    private int flowAction;
    private ArrayList<ServiceCenter> serviceCenters;
    private Bundle arguments;

    /**
     * The list is created here so that readArguments can clear and refill it on every view
     * creation.
     */
    public ServiceLocationsListFragment() {
        title = "Service Centers List";
        serviceCenters = new ArrayList<>();
    }

    public static ServiceLocationsListFragment newInstance(Bundle bundle) {
        ServiceLocationsListFragment fragment = new ServiceLocationsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            Logger.debug("Data found in arguments");
            // Cleared first so that a recreated view does not append the same centers twice.
            serviceCenters.clear();
            if (listener != null) {
                // The drop-off list wins when non-empty. For example, an empty drop-off list and 3
                // service centers gives 3 rows.
                if (listener.getServiceCenters() != null && !listener.getServiceCenters().isEmpty())
                    serviceCenters.addAll(listener.getServiceCenters());
                else if (listener.getFilteredCenters() != null && !listener.getFilteredCenters().isEmpty())
                    serviceCenters.addAll(listener.getFilteredCenters());
            }
            // A missing "flowAction" reads as 0, which allows row selection.
            flowAction = arguments.getInt("flowAction");
        } else {
            Logger.debug("Data not found in arguments");
        }
    }

    /**
     * Updates this tab's own argument copy, which the parent built separately from its own bundle.
     */
    private void onProductUpdated(Object data) {
        if (data instanceof ConsumerProduct) {
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", ((ConsumerProduct) data));
        }
    }

    private void onCenterClicked(ServiceCenter serviceCenter, int position) {
        // In flow 6 the list is for browsing only, so a row click is just logged.
        if (flowAction == 6) {
            Logger.debug("Service center clicked");
        } else if (listener != null) {
            listener.updateServiceCenter(serviceCenter, position);
        }
    }

    private void initView() {
        setServiceCenters(serviceCenters);
        observeProductVerified();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a parent that does not implement the contract, the listener stays null, the list
        // stays empty and clicks go nowhere.
        if (getParentFragment() instanceof ServiceCenterContract) listener = ((ServiceCenterContract) getParentFragment());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initView();
    }

    public void setServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // A null or empty list hides the RecyclerView and shows the no-centers text.
        if (serviceCenters != null && serviceCenters.size() > 0) {
            rvServiceCenters.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);
            // The second argument tells the adapter whether flowAction is other than 6. Row clicks
            // go to onItemClicked, and the button clicks to the parent.
            ServiceCenterAdapter serviceCenterAdapter = new ServiceCenterAdapter(
                    serviceCenters, flowAction != 6, (view, serviceCenter, position) -> onItemClicked(view, serviceCenter, position), new ServiceCenterAdapter.ServiceCenterClickListener() {
                @Override
                public void onCallClicked(ServiceCenter serviceCenter) {
                    if (listener != null) listener.selectServiceCenter(serviceCenter);
                }

                @Override
                public void onDirectionClicked(ServiceCenter serviceCenter) {
                    if (listener != null) listener.removeServiceCenter(serviceCenter);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvServiceCenters.setHasFixedSize(false);
            rvServiceCenters.setLayoutManager(layoutManager);
            rvServiceCenters.setAdapter(serviceCenterAdapter);
            rvServiceCenters.setItemAnimator(new DefaultItemAnimator());
        } else {
            tvNoServiceCenters.setVisibility(View.VISIBLE);
            rvServiceCenters.setVisibility(View.GONE);
            Logger.debug("serviceLocations not found");
        }
    }

    /**
     * The adapter reports the item as an Object, so it is cast to ServiceCenter here.
     */
    private void onItemClicked(View view, Object item, int position) {
        onCenterClicked((ServiceCenter) item, position);
    }

    private void observeProductVerified() {
        EventBus.subscribe("productVerified", this, (data) -> onProductUpdated(data));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers_list, container, false);
    }

    @Override
    protected void injectInto(ActivityInjector activityComponent) {
        activityComponent.injectServiceLocationsListFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

}
