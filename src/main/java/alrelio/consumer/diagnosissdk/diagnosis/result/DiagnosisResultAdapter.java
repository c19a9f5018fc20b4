/*
 * Lists diagnosis groups, each row showing the group name above a nested list of that group's
 * history entries. onBindViewHolder sets the title and gives a copy of the group's history data to
 * the DiagnosisHistoryAdapter owned by the row's view holder. The feature parameter passed to the
 * constructor reaches those nested adapters through a static field that view holders read when
 * they are created.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBinding;

import app.resources.LayoutIds;

import adapters.DiagnosisHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;

public class DiagnosisResultAdapter extends RecyclerView.Adapter<DiagnosisResultAdapter.ViewHolder> {
    private final List<DiagnosisGroup> groups;
    /**
     * Static and shared by every instance, so each new adapter replaces the value that view
     * holders created from then on will use.
     */
    private static DiagnosisFeatureParameter featureParameter;
    public static final int layoutId = LayoutIds.diagnosisGroupItem;
    DiagnosisResultAdapter(List<DiagnosisGroup> groups, DiagnosisFeatureParameter parameter) {
        // The list is kept by reference, not copied, so changes the caller makes to it show up
        // here.
        this.groups = groups;
        featureParameter = parameter;
    }
    @Override
    public void onBindViewHolder(final DiagnosisResultAdapter.ViewHolder holder, int position) {
        DiagnosisGroup diagnosisGroup = groups.get(position);
        holder.binding.titleText.setText(diagnosisGroup.getGroupName());
        holder.binding.recyclerView.setVisibility(View.VISIBLE);
        // The nested adapter is reused across rebinds and gets its own copy of the group's
        // entries.
        holder.historyAdapter.setItems(new ArrayList<>(diagnosisGroup.getHistoryData()));
        holder.binding.recyclerView.setAdapter(holder.historyAdapter);
        holder.binding.recyclerView.setLayoutManager(holder.layoutManager);

    }

    @Override
    public DiagnosisResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new DiagnosisResultAdapter.ViewHolder(binding);

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerListBinding binding;
        final DiagnosisHistoryAdapter historyAdapter;

        final RecyclerView.LayoutManager layoutManager;
        /**
         * Each holder creates one nested adapter and one layout manager, and reuses them for every
         * group bound to it.
         */
        public ViewHolder(final RecyclerListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            historyAdapter = new DiagnosisHistoryAdapter(itemView.getContext(), featureParameter);
            // The nested list refuses vertical scrolling, so it does not scroll on its own inside
            // the outer list.
            layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }

    }
}
