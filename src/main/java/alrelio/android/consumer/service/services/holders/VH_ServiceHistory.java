/*
 * Renders one service-history row for a ConsumerProduct. bind stores the product in a field, sets
 * the title and status text, then calls bindDate, bindIcon and applyStatusColors, and all of these
 * read that stored product. The helpers can only run after bind has assigned product, because each
 * one dereferences it directly. Status and schedule text come from the product's consumer service
 * request.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.DateFormats;
import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.data.models.ConsumerProduct;

public class VH_ServiceHistory extends BindableViewHolder<TaggedValue> {
    private final Context context;
    private final RequestManager glideManager;
    /**
     * Set on each matching bind and read by every private helper; null until the first such bind.
     */
    private ConsumerProduct product;

    @BindView(R.id.rlServiceHistory)
    RelativeLayout rlServiceHistory;

    @BindView(R.id.ivServiceHistoryIcon)
    ImageView ivServiceHistoryIcon;

    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;

    @BindView(R.id.tvServiceHistoryDate)
    TextView tvServiceHistoryDate;

    @BindView(R.id.tvServiceHistoryStatus)
    TextView tvServiceHistoryStatus;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    public VH_ServiceHistory(View v, RequestManager manager) {
        super(v);
        context = v.getContext();
        glideManager = manager;
    }

    /**
     * Returns an empty string unless the service request has both a scheduled start and end time.
     * When both exist, the scheduled date formatted as day, short month and two-digit year is
     * joined with both formatted times, giving text shaped like "<date> | <start> - <end>".
     */
    private String getScheduleText() {
        String scheduledDate = "";
        if (product.getConsumerServiceRequest() != null) {
            String startTime = product.getConsumerServiceRequest().getScheduledFromTime();
            String endTime = product.getConsumerServiceRequest().getScheduledToTime();

            if (startTime != null && endTime != null) {
                String displayDate = DateFormats.formatDate(product.getConsumerServiceRequest().getScheduledDateTime(), "dd MMM, yy", context);
                startTime = DateFormats.formatTime(startTime, context);
                endTime = DateFormats.formatTime(endTime, context);

                scheduledDate = displayDate + " | " + startTime + " - " + endTime;
            }
        }

        return scheduledDate;
    }

    /**
     * Takes the alternate display text if it is non-empty, otherwise the display text; with no
     * service request at all the result stays empty.
     */
    private String getStatusText() {
        String displayText = "";

        if ((product.getConsumerServiceRequest() != null) && (product.getConsumerServiceRequest().getDisplayInfo() != null)) {
            if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())) {
                displayText = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
            } else if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
                displayText = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
            }
        }

        // The raw request status is used when display info is missing or both of its texts are
        // empty.
        if (TextUtils.isEmpty(displayText) && product.getConsumerServiceRequest() != null) {
            displayText = product.getConsumerServiceRequest().getStatus();
        }

        return displayText;
    }

    private void bindDate() {

        String scheduleText = getScheduleText();
        // An empty schedule string covers a missing request and a missing start or end time, and
        // is what hides the date.
        if (!TextUtils.isEmpty(scheduleText)) {
            tvServiceHistoryDate.setText(getScheduleText());
            tvServiceHistoryDate.setVisibility(View.VISIBLE);
        } else {
            // Hidden here; a later bind with a schedule shows the date view again.
            tvServiceHistoryDate.setVisibility(View.GONE);
        }
    }

    private void bindIcon() {
        String iconUrl = product.getConsumerProductImageUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            glideManager.load(iconUrl).into(ivServiceHistoryIcon);
        } else {
            // With no image URL the loading animation drawable fills the icon, with no crop
            // applied.
            glideManager.load(R.drawable.loading_animation).into(ivServiceHistoryIcon);
        }
    }

    private void applyStatusColors() {
        // Under-repair requests get the in-repair status color and the clickable title color, and
        // the forward arrow is made visible only when FeatureFlags.isLimitedMode is false. Every
        // other case uses the general text color for the status and hides the arrow.
        if (product.getConsumerServiceRequest() != null && product.getConsumerServiceRequest().IsUnderRepair()) {
            tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.in_repair));
            tvServiceHistoryTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable));

            if (!FeatureFlags.isLimitedMode) {
                ivForward.setVisibility(View.VISIBLE);
            }
        } else {
            tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivForward.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(TaggedValue taggedValue, int position) {
        if (taggedValue.getValue() instanceof ConsumerProduct) {
            // The field must be assigned first because the helpers called below read it instead of
            // taking a parameter.
            product = (ConsumerProduct) taggedValue.getValue();

            tvServiceHistoryTitle.setText(product.getConsumerProductName());
            tvServiceHistoryStatus.setText(getStatusText());

            bindDate();
            bindIcon();
            applyStatusColors();
        }
    }

}
