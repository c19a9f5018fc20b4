/*
 * Draws one row of a vertical progress track for a group: the group name, a circle icon, and line
 * segments above and below it that join neighbouring rows. The three-argument bind first resets
 * what a recycled view may have kept (line visibility and text style), then chooses colours and
 * icons from the item's state. A remote festive icon URL from config, when non-empty, replaces the
 * state-2 circle drawable with an image loaded through Glide and enlarges the divider to fit it.
 * The group name is read from the field set by the two-argument bind, so that overload must have
 * run for the current item before the three-argument one.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.FeatureFlags;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.service.models.track.GroupDetail;

public class VH_TrackGroups extends BindableViewHolder<GroupDetail> {
    private final Context context;
    @BindView(R.id.tvTrackGroup)
    TextView tvTrackGroup;
    @BindView(R.id.vUpper)
    View vUpper;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @BindView(R.id.vLower)
    View vLower;
    @BindView(R.id.rlDivider)
    RelativeLayout rlDivider;

    /**
     * Set only by the two-argument bind; the three-argument bind reads its name for the row text.
     */
    private GroupDetail groupDetail;
    /**
     * Glide request manager from the caller, used only to load the festive icon into the circle.
     */
    private RequestManager requestManager;
    /**
     * Typeface and colours the text view had on its first bind; state 2 changes both, and later
     * binds restore them from here.
     */
    private Typeface defaultTypeface;
    private ColorStateList defaultTextColors;

    public VH_TrackGroups(View itemView, RequestManager requestManager) {
        super(itemView);
        context = itemView.getContext();
        this.requestManager = requestManager;
    }

    @Override
    public void bind(GroupDetail item, int position) {
        this.groupDetail = item;
    }

    @Override
    public void bind(GroupDetail item, int totalItems, int partitionIndex) {
        super.bind(item, totalItems, partitionIndex);
        // The first row hides the line above the circle and the last row hides the line below.
        // Both lines are made visible first so a recycled view does not keep a hidden line.
        vUpper.setVisibility(View.VISIBLE);
        vLower.setVisibility(View.VISIBLE);
        // With a single row (totalItems 1, partitionIndex 0) the first branch wins, so only the
        // upper line is hidden and the lower one stays.
        if (partitionIndex == 0) {
            vUpper.setVisibility(View.INVISIBLE);
        } else if (partitionIndex == totalItems - 1) {
            vLower.setVisibility(View.INVISIBLE);
        } else {
            vUpper.setVisibility(View.VISIBLE);
        }
        tvTrackGroup.setText(groupDetail.getGroupName());
        ivCircle.setVisibility(View.VISIBLE);
        String festiveTrackIconurl = AppConfigHelper.getFestiveTrackIconUrl();
        // Without a festive icon the divider gets a fixed 12dp width and the normal group height,
        // replacing any larger size that loadCircleImage set on a recycled view.
        if (TextUtils.isEmpty(festiveTrackIconurl)) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen._12dp), context.getResources().getDimensionPixelOffset(R.dimen.trak_log_group_height));
            rlDivider.setLayoutParams(param);
        }


        // Captured only once, before any state styling is applied, so the cached values are the
        // layout's own style.
        if (defaultTextColors == null) {
            defaultTextColors = tvTrackGroup.getTextColors();
            defaultTypeface = tvTrackGroup.getTypeface();
        }
        tvTrackGroup.setTypeface(defaultTypeface);
        tvTrackGroup.setTextColor(defaultTextColors);

        boolean hasExtendedFeatures = FeatureFlags.hasExtendedFeatures();

        // States 1 and 2 colour the lines the same way: primary colour when extended features are
        // on, the highlight accent otherwise.
        if (item.getState() == 1) {
            if (hasExtendedFeatures) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.colorPrimary);
            } else {
                int accentColor = R.color.box_highlight_accent;
                vUpper.setBackgroundResource(accentColor);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(accentColor);
            }
        } else if (item.getState() == 2) {
            int val = !hasExtendedFeatures ? R.color.box_highlight_accent : R.color.colorPrimary;
            vUpper.setBackgroundResource(val);
            loadCircleImage(festiveTrackIconurl);
            vLower.setBackgroundResource(R.color.divider_gray);
            // If the typeface lookup throws, the error is logged and the text keeps the default
            // typeface set above, but it still gets the primary colour below.
            Typeface boldTypeface = null;
            try {
                boldTypeface = AppHelper.getTypeface(context, 93);
                tvTrackGroup.setTypeface(boldTypeface);

            } catch (Resources.NotFoundException | NullPointerException e) {
                Logger.error("Resources Not Found Exception");
            }
            tvTrackGroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else if (item.getState() == 3) {
            vUpper.setBackgroundResource(R.color.divider_gray);
            ivCircle.setImageResource(R.drawable.track_unselected_circle);
            vLower.setBackgroundResource(R.color.divider_gray);
        }
    }

    /**
     * The festive icon keeps the divider's current width, is 30dp tall and sits below the upper
     * line; the divider grows 20dp taller than the normal group height to hold it.
     */
    private void loadCircleImage(String festiveTrackIconurl) {
        if (!TextUtils.isEmpty(festiveTrackIconurl)) {
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(rlDivider.getLayoutParams().width, context.getResources().getDimensionPixelOffset(R.dimen._30dp));
            param1.addRule(RelativeLayout.BELOW, R.id.vUpper);
            ivCircle.setLayoutParams(param1);
            RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(rlDivider.getLayoutParams().width, context.getResources().getDimensionPixelOffset(R.dimen.trak_log_group_height) + context.getResources().getDimensionPixelOffset(R.dimen._20dp));
            rlDivider.setLayoutParams(param2);
            // Glide loads the image asynchronously into the circle view.
            requestManager.load(festiveTrackIconurl).into(ivCircle);
        } else {
            ivCircle.setImageResource(R.drawable.track_selected_circle);
        }
    }
}
