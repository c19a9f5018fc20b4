/*
 * Binds a list of TimeSlot chips to a RecyclerView and tracks one selected position in
 * selectedIndex. A tap moves the selection, redraws the old and new rows, then tells the listener.
 * calculateSpan is static and separate from binding: it sizes each chip in pixels for the grid.
 */
package adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.TimeSlot;

/**
 * The time slots of the selected date, each a chip with its display time. The grid's span count is
 * the row width in pixels, so each slot's span is the width its label needs (calculateSpan). A
 * single slot is selected from the start; otherwise none is until the user taps one. Inactive
 * slots can be picked (the screen then keeps its schedule button hidden) and are shown faded.
 */
public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotViewHolder> {

    /**
     * A tap on a slot, which is then the selected one.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Both are used only by calculateSpan, which converts them to pixels with the current display
     * metrics, so the width follows font scale and density.
     */
    private static final float SLOT_TEXT_SIZE_SP = 14f;
    private static final float SLOT_PADDING_DP = 40f;

    private final Context context;
    private final ArrayList<TimeSlot> slots;
    /**
     * -1 means nothing is selected, and getSelectedSlot then returns null.
     */
    private int selectedIndex = -1;
    private OnItemClickListener onItemClickListener;

    public SlotAdapter(Context context, ArrayList<TimeSlot> slots) {
        this.context = context;
        // A null list becomes an empty one; a non-null list is kept by reference, so changes the
        // caller makes to it show up here.
        this.slots = slots != null ? slots : new ArrayList<>();
        if (this.slots.size() == 1) {
            selectedIndex = 0;
        }
    }

    /**
     * The pixels a slot labelled {@code displayTime} takes: the label's width at the slot text size
     * plus the chip's padding, at most {@code spanWidth} (the whole row).
     */
    public static int calculateSpan(Context context, String displayTime, int spanWidth) {
        // Worked example at density 2 and font scale 1: the text size is 28px and the padding
        // 80px; a label measuring 75.3px gives ceil(155.3) = 156, which is returned as is for a
        // spanWidth of 1080 and cut to 120 for a spanWidth of 120.
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SLOT_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLOT_PADDING_DP,
                context.getResources().getDisplayMetrics());
        // A null label is measured as empty, so its span is just the padding.
        int width = (int) Math.ceil(paint.measureText(displayTime != null ? displayTime : "") + padding);
        // The result is clamped to the range [1, spanWidth]; because max is applied last, a
        // spanWidth of 0 or less still yields 1.
        return Math.max(1, Math.min(width, spanWidth));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TimeSlot getItem(int position) {
        return slots.get(position);
    }

    public TimeSlot getSelectedSlot() {
        // The bounds check covers -1 and also a list that has shrunk below the stored index.
        return selectedIndex >= 0 && selectedIndex < slots.size() ? slots.get(selectedIndex) : null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_slot, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        TimeSlot slot = slots.get(position);
        holder.tvSlot.setText(slot.getDisplayTime());
        holder.itemView.setAlpha(slot.isActive() ? 1.0f : 0.4f);
        holder.itemView.setSelected(position == selectedIndex);
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> onSlotClicked(v, holder.getAdapterPosition()));
    }

    private void onSlotClicked(View view, int position) {
        // NO_POSITION comes back for a row that is being removed or that layout has not caught up
        // with yet; such a tap changes nothing.
        if (position == RecyclerView.NO_POSITION) return;
        int previous = selectedIndex;
        selectedIndex = position;
        // Both rows are redrawn so the old chip drops its selected state; tapping the selected
        // chip again keeps it selected, because there is no toggle.
        if (previous >= 0) notifyItemChanged(previous);
        notifyItemChanged(position);
        // The listener runs after selectedIndex is updated, so getSelectedSlot already returns the
        // tapped slot.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class SlotViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSlot;

        SlotViewHolder(View itemView) {
            super(itemView);
            // The item_time_slot layout must contain tvSlot, or binding fails on a null TextView.
            tvSlot = itemView.findViewById(R.id.tvSlot);
        }
    }
}
