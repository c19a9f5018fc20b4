/*
 * Shows each pickup instruction as a row with a title, an optional HTML description, an optional
 * link, and either a checkbox or an icon, and keeps each instruction's checked flag in step with
 * taps. A click on the row or a single tap on the description flips that instruction's flag and
 * its checkbox, then reports the row view to the listener; a link click reports the link view
 * instead. The list is the caller's own ArrayList, so the flags set here are what the fragment
 * reads through isAllChecked. Which widget shows depends on the terms-acceptance flag and on
 * whether the instruction has an image.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import app.config.AppHelper;

import list.holder.BindableViewHolder;
import list.holder.ViewItemClickListener;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;

public class PickupInstructionAdapter extends RecyclerView.Adapter<PickupInstructionAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in; positions index straight into it.
     */
    private final ArrayList<PickupInstruction> instructions;
    private final ViewItemClickListener listener;
    private final Context context;
    /**
     * One detector shared by all rows; through TapGestureListener it reports single taps.
     */
    private final GestureDetector gestureDetector;
    private final RequestManager glideManager;

    public PickupInstructionAdapter(Context context, ArrayList<PickupInstruction> instructions, ViewItemClickListener itemClickListener, RequestManager glideManager) {
        this.instructions = instructions;
        this.listener = itemClickListener;
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
        this.glideManager = glideManager;
    }

    /**
     * Flips the state passed in, e.g. true sets both checkbox and model to false. It then reports
     * rlInstruction, so the fragment, which checks for that id, recomputes its save button.
     */
    private void setInstructionChecked(boolean isChecked, int position, ViewHolder holder) {
        if (isChecked) {
            holder.cbInstruction.setChecked(false);
            instructions.get(position).setChecked(false);
        } else {
            holder.cbInstruction.setChecked(true);
            instructions.get(position).setChecked(true);
        }

        if (listener != null) {
            listener.onViewItemClick(holder.rlInstruction, instructions.get(position));
        }
    }

    private void dispatchItemClick(int position, View view) {
        if (listener != null) {
            listener.onViewItemClick(view, instructions.get(position));
        }
    }

    private void handleTouch(MotionEvent event, boolean isChecked, int position, ViewHolder holder) {
        // The detector returns true on a single tap-up, so that tap toggles the row, while
        // scrolling the description does not.
        if (gestureDetector.onTouchEvent(event)) {
            setInstructionChecked(isChecked, position, holder);
        }
    }

    /**
     * Sets every instruction to the same state and redraws all rows so their checkboxes match.
     */
    public void setAllChecked(boolean isChecked) {
        for (PickupInstruction i : instructions) {
            i.setChecked(isChecked);
        }

        notifyDataSetChanged();
    }

    /**
     * Counts checked items against the list size, e.g. 2 of 3 checked gives false; an empty list
     * gives 0 == 0, so true.
     */
    public boolean isAllChecked() {
        int checked = 0;
        for (PickupInstruction i : instructions) {
            if (i.isChecked()) {
                checked++;
            }
        }

        return checked == instructions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(instructions.get(position), getItemCount(), position);
        // Each handler captures the position at bind time and uses it to index the list when it
        // fires.
        holder.rlInstruction.setOnClickListener(view -> onRowClicked(holder, position, view));

        holder.wvInstructionDescription.setOnTouchListener((view, event) -> onDescriptionTouched(holder, position, view, event));

        holder.tvInstructionLink.setOnClickListener(view -> onLinkClicked(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_instruction, null);
        return new ViewHolder(view, listener);
    }

    private void onRowClicked(ViewHolder holder, int position, View view) {
        setInstructionChecked(holder.cbInstruction.isChecked(), position, holder);
    }

    private boolean onDescriptionTouched(ViewHolder holder, int position, View view, MotionEvent event) {
        handleTouch(event, holder.cbInstruction.isChecked(), position, holder);

        // Returning false leaves the event unconsumed, so the WebView still receives it after a
        // tap has toggled the row.
        return false;
    }

    private void onLinkClicked(int position, View view) {
        dispatchItemClick(position, view);
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    // Reports single taps so a tap on the description toggles the instruction.
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    class ViewHolder extends BindableViewHolder<PickupInstruction> {

        @BindView(R.id.tvInstructionTitle) TextView tvInstructionTitle;
        @BindView(R.id.wvInstructionDescription) WebView wvInstructionDescription;
        @BindView(R.id.iv_pickup_icon) ImageView iv_pickup_icon;
        @BindView(R.id.tvInstructionLink) TextView tvInstructionLink;
        @BindView(R.id.rlInstruction) RelativeLayout rlInstruction;
        @BindView(R.id.cbInstruction) CheckBox cbInstruction;
        @BindView(R.id.vDivider) View vDivider;

        ViewHolder(View itemView, ViewItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
        }

        @Override
        public void bind(PickupInstruction instruction, int numberOfItems, int position) {
            super.bind(instruction, numberOfItems, position);

            tvInstructionTitle.setText(instruction.getTitle());

            // With terms acceptance on and an image present, the icon replaces the checkbox and
            // loads through Glide, showing the loading animation until it arrives.
            if(FeatureFlags.termsAcceptanceEnabled && !TextUtils.isEmpty(instruction.getImage())){
                cbInstruction.setVisibility(View.GONE);
                glideManager.load(instruction.getImage()).placeholder(R.drawable.loading_animation).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The failure is logged; returning false lets Glide go on with its default
                        // failure handling.
                        AlrelioApp.logException(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Pads the loaded icon by 5 px on each side; returning false still lets
                        // Glide put the drawable into the view.
                        iv_pickup_icon.setPadding(5, 5, 5, 5);
                        return false;
                    }
                }).into(iv_pickup_icon);
                iv_pickup_icon.setVisibility(View.VISIBLE);
            }
            else
                if(FeatureFlags.termsAcceptanceEnabled && TextUtils.isEmpty(instruction.getImage())){
                // Flag on with no image: the row shows neither checkbox nor icon.
                cbInstruction.setVisibility(View.GONE);
                iv_pickup_icon.setVisibility(View.GONE);
            }
                else{
                    // Flag off: the checkbox shows and the icon is hidden, so a recycled row drops
                    // any earlier icon.
                    cbInstruction.setVisibility(View.VISIBLE);
                    iv_pickup_icon.setVisibility(View.GONE);
                }
            if (!TextUtils.isEmpty(instruction.getDescription())) {
                loadDescription(instruction.getDescription());
                wvInstructionDescription.setVisibility(View.VISIBLE);
            } else {
                // A description-less row hides the WebView; a row with a description shows it
                // again, so a recycled holder does not keep a previous bind's state.
                wvInstructionDescription.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(instruction.getLink())) {
                tvInstructionLink.setVisibility(View.GONE);
            } else {
                tvInstructionLink.setVisibility(View.VISIBLE);
            }

            // Restores the checkbox from the model on every bind, so a recycled holder shows this
            // row's state.
            cbInstruction.setChecked(instructions.get(position).isChecked());

            // The last row has no divider, e.g. with 4 items only position 3 hides it.
            if (position == numberOfItems - 1) {
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }

        private void loadDescription(String html) {
            // The description is wrapped by AppHelper.buildHtml and loaded as UTF-8 HTML.
            wvInstructionDescription.loadData(AppHelper.buildHtml(context, html), "text/html", "UTF-8");
        }

        // Binding is done by the overload that also receives the item count.
        @Override
        public void bind(PickupInstruction instruction, int position) {}
    }
}
