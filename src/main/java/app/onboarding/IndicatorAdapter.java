/*
 * Shows a row of circle page indicators, with the circle at selectedPosition drawn as selected and
 * every other circle drawn as unselected. onboardingMode does two jobs. Any non-zero value
 * switches to the onboarding drawables, and the same value is used as the right margin of each
 * item's container. Callers move the highlight through setSelectedPosition, which redraws the
 * whole row.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {
    private final int itemCount;
    private int selectedPosition;
    /**
     * Zero means the standard look with the inflated layout's own margins. A non-zero value is a
     * margin in pixels. For example, 16 gives 16 px of spacing to the right of each circle plus
     * the onboarding drawables.
     */
    private int onboardingMode = 0;

    public IndicatorAdapter(int itemCount, int selectedPosition) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
    }

    public IndicatorAdapter(int itemCount, int selectedPosition, int onboardingMode) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
        this.onboardingMode = onboardingMode;
    }

    @NonNull
    @Override
    public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_indicator, parent, false);
        return new IndicatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
        // The new layout params replace any params from the inflated layout. They are only set in
        // onboarding mode, and mode never changes after construction, so recycled holders stay
        // consistent.
        if (onboardingMode != 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, onboardingMode, 0);
            holder.container.setLayoutParams(lp);
        }
        if (position == selectedPosition) {
            holder.indicator.setImageResource(onboardingMode != 0 ? R.drawable.selected_circle_onboarding : R.drawable.selected_circle_indicator);
        } else {
            holder.indicator.setImageResource(onboardingMode != 0 ? R.drawable.unselect_circle_onboarding : R.drawable.unselected_circle_indicator);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Binding compares positions only against the current selectedPosition. The full refresh is
     * what redraws the circle that was selected before, so it turns back to unselected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        final ImageView indicator;
        final FrameLayout container;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.ivIndicator);
            container = itemView.findViewById(R.id.flContainer);
        }
    }

}
