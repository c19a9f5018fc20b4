/*
 * Adapts a list of service centers to RecyclerView rows and gives every row holder the same
 * item-click presenter, hideActions flag and direction/call listener. The list is kept by
 * reference, and its size is read on each getItemCount call. Changes made to it therefore show
 * once the adapter is notified.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

import list.holder.ItemClickListener;

public class ServiceCenterAdapter extends RecyclerView.Adapter<ServiceCenterVH> {

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    private final ArrayList<ServiceCenter> serviceCenters;
    private final boolean hideActions;
    private ItemClickListener presenter;

    private ServiceCenterClickListener listener;

    public ServiceCenterAdapter(ArrayList<ServiceCenter> serviceCenterArrayList,
                                boolean hideActions, ItemClickListener presenter,
                                ServiceCenterClickListener clickListener) {
        this.serviceCenters = serviceCenterArrayList;
        this.hideActions = hideActions;
        this.presenter = presenter;
        this.listener = clickListener;
    }

    @Override
    public ServiceCenterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_center, null);
        return new ServiceCenterVH(view, presenter, hideActions, listener);
    }

    @Override
    public void onBindViewHolder(ServiceCenterVH holder, int position) {
        // The list size and the position are passed so the holder can hide the divider on the last
        // row.
        holder.bind(serviceCenters.get(position), serviceCenters.size(), position);
    }

    @Override
    public int getItemCount() {
        return serviceCenters.size();
    }

    /**
     * Receives taps on a row's direction and call actions, together with the center that row was
     * last bound to.
     */
    public interface ServiceCenterClickListener {
        void onDirectionClicked(ServiceCenter serviceCenter);

        void onCallClicked(ServiceCenter serviceCenter);

    }

}
