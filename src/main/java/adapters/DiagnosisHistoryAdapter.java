/*
 * Shows the tests of a diagnosis run. setItems copies the non-null entries into the adapter's own
 * list and refreshes all rows. ViewHolder.bind sets each test's name and status icon, then gives
 * its nested RecyclerView a new EventAdapter over that test's readings, or hides the nested list
 * when there are none.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * The tests of one diagnosis run: each row shows a test's name with its status icon, and under it
 * the readings the test recorded (name and value).
 */
public class DiagnosisHistoryAdapter extends RecyclerView.Adapter<DiagnosisHistoryAdapter.ViewHolder> {

    private final Context context;
    private final DiagnosisFeatureParameter featureParameter;
    /**
     * Owned by the adapter and changed only through setItems.
     */
    private final List<HistoryData> items = new ArrayList<>();

    public DiagnosisHistoryAdapter(Context context, DiagnosisFeatureParameter featureParameter) {
        this.context = context;
        this.featureParameter = featureParameter;
    }

    /**
     * Replaces the shown tests; a null list shows none.
     */
    public void setItems(List<HistoryData> historyData) {
        items.clear();
        if (historyData != null) {
            for (HistoryData item : historyData) {
                // Null entries are skipped, so bind never receives null: [a, null, b] shows two
                // rows.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // A full refresh, because the whole list was replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout id comes from LayoutIds; the view ids inside it come from R.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.servItemDiagnosisResult, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;
        private final RecyclerView events;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
            events = itemView.findViewById(R.id.image_list_recycler);
        }

        void bind(HistoryData item) {
            label.setText(item.getName());
            // A null status is treated as 0 before getDrawableFromStatus maps it to a drawable.
            icon.setImageResource(DiagnosisUtilsKt.getDrawableFromStatus(item.getStatus() != null ? item.getStatus() : 0));
            ArrayList<EventInfo> eventData = item.getEventData();
            if (eventData == null || eventData.isEmpty()) {
                events.setVisibility(View.GONE);
                // Holders are reused, so the adapter is cleared as well: a reused row drops the
                // readings of the test it showed before.
                events.setAdapter(null);
            } else {
                events.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind, so the nested list shows
                // exactly this test's readings.
                events.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                events.setAdapter(new EventAdapter(eventData));
            }
        }
    }

    /**
     * The readings of one test, a reading without a value showing its name only.
     */
    private static class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {
        private final List<EventInfo> events;

        EventAdapter(List<EventInfo> events) {
            // Keeps the list it is given; getItemCount reads it directly.
            this.events = events;
        }

        @NonNull
        @Override
        public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.servItemEventInfo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventHolder holder, int position) {
            EventInfo event = events.get(position);
            // A null reading shows an empty name and no value.
            holder.name.setText(event != null ? event.getName() : "");
            String value = event != null ? event.getValue() : null;
            holder.value.setText(value);
            // The value is hidden when null or empty and made visible again otherwise, because
            // holders are reused.
            holder.value.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        static class EventHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView value;

            EventHolder(View itemView) {
                super(itemView);
                // first_text holds the reading's name and second_text its value.
                name = itemView.findViewById(R.id.first_text);
                value = itemView.findViewById(R.id.second_text);
            }
        }
    }
}
