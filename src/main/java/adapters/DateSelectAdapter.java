/*
 * Binds each date to a cell, using the date's own strings where present and otherwise formatting
 * its Date value in the device locale. The selection is a position into the caller's list, which
 * the adapter keeps as given, not as a copy. A tap moves the selection, redraws the old and new
 * cells, and then tells the listener.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

/**
 * The dates a request can be scheduled on, one cell each (day, date, month). Exactly one date is
 * selected: at first the first date that has an active slot (the first date when none has), then
 * the one the user taps. Dates without an active slot are shown disabled and cannot be picked.
 */
public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.DateViewHolder> {

    /**
     * A tap that changed the selected date.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final ArrayList<ScheduleDate> dates;
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;

    public DateSelectAdapter(Context context, ArrayList<ScheduleDate> dates) {
        this.context = context;
        // A null list becomes empty: no cells are shown and getSelectedDate returns null.
        this.dates = dates != null ? dates : new ArrayList<>();
        this.selectedPosition = 0;
        // For example, [inactive, active, active] gives position 1; with no selectable date, the
        // position stays 0.
        for (int i = 0; i < this.dates.size(); i++) {
            if (isSelectable(this.dates.get(i))) {
                this.selectedPosition = i;
                break;
            }
        }
    }

    private static boolean isSelectable(ScheduleDate date) {
        // A date counts as selectable if it is active itself, or if it has a slot list and
        // isAtleastOnSlotActive holds; the null check runs first.
        return date.isActive() || (date.getSlots() != null && date.isAtleastOnSlotActive());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ScheduleDate getSelectedDate() {
        // Null only when the list is empty.
        return dates.isEmpty() ? null : dates.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        ScheduleDate date = dates.get(position);
        // The day text is the day string, then getDay, then the short weekday from the date
        // ("EEE", for example "Mon" in an English locale).
        String day = !TextUtils.isEmpty(date.getDayString()) ? date.getDayString() : date.getDay();
        if (TextUtils.isEmpty(day) && date.getDate() != null) {
            day = new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getDate());
        }
        String month = date.getMonth();
        if (TextUtils.isEmpty(month) && date.getDate() != null) {
            month = new SimpleDateFormat("MMM", Locale.getDefault()).format(date.getDate());
        }
        holder.tvDay.setText(day);
        // Day of month in two digits ("dd"): the 5th shows as "05". A missing date shows empty
        // text.
        holder.tvDate.setText(date.getDate() != null
                ? new SimpleDateFormat("dd", Locale.getDefault()).format(date.getDate()) : "");
        holder.tvMonth.setText(month);

        boolean selectable = isSelectable(date);
        holder.itemView.setEnabled(selectable);
        // Unselectable dates are dimmed to 40 percent opacity. onDateClicked checks selectability
        // again.
        holder.itemView.setAlpha(selectable ? 1.0f : 0.4f);
        holder.itemView.setSelected(position == selectedPosition);
        // The position is read at click time, not at bind time, so a row that moved since binding
        // reports where it is now.
        holder.itemView.setOnClickListener(v -> onDateClicked(v, holder.getAdapterPosition()));
    }

    private void onDateClicked(View view, int position) {
        // NO_POSITION means the row is gone or not yet laid out. Such taps, and taps on
        // unselectable dates, change nothing and reach no listener.
        if (position == RecyclerView.NO_POSITION || !isSelectable(dates.get(position))) return;
        int previous = selectedPosition;
        selectedPosition = position;
        // Both cells are rebound so the selected state moves. Tapping the selected date again
        // redraws it twice and still tells the listener.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDay;
        final TextView tvDate;
        final TextView tvMonth;

        DateViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMonth = itemView.findViewById(R.id.tvMonth);
        }
    }
}
