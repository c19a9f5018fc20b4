/*
 * Shows a list of RequestState items as rows with a title and a description, one row per list
 * entry. Rows are inflated from item_plan_selection, and a tap on a row's container passes the
 * tapped view and that row's RequestState to the listener given at construction. The adapter keeps
 * a reference to the caller's list rather than a copy, so changes to that list appear only after
 * the caller notifies the adapter.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.base.sdk.util.Optional;

/**
 * Adapter for displaying a list of selectable request states (plan options).
 */
public class RequestStateAdapter extends RecyclerView.Adapter<RequestStateAdapter.SelectPlanVH> {

    private final Context context;
    private final ArrayList<RequestState> states;
    private final ViewItemClickListener listener;

    public RequestStateAdapter(ArrayList<RequestState> states, Context context, ViewItemClickListener listener) {
        this.context = context;
        this.states = states;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectPlanVH holder, int position) {
        final RequestState state = states.get(position);

        holder.tvPlanName.setText(Optional.orElse(state.getTitle(), "").get());
        holder.tvPlanDescription.setText(Optional.orElse(state.getDescription(), "").get());

        final RequestStateAdapter adapter = this;
        // The listener is set again on every bind, which replaces the one left from the row's
        // previous position. It captures this position's RequestState object rather than the
        // index.
        holder.rlPlanContainer.setOnClickListener(view -> adapter.onPlanClicked(state, view));
    }

    @Override
    public SelectPlanVH onCreateViewHolder(ViewGroup parent, int i) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself, while passing
        // parent still gives the row the correct layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_plan_selection, parent, false);
        return new SelectPlanVH(v);
    }

    private void onPlanClicked(RequestState state, View view) {
        listener.onViewItemClick(view, state);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    /**
     * ViewHolder for plan selection item.
     */
    class SelectPlanVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlanName)
        TextView tvPlanName;
        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;
        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;

        /**
         * ButterKnife.bind fills the three annotated fields through the generated SelectPlanVH
         * binding, so they are ready before onBindViewHolder uses them.
         */
        public SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
