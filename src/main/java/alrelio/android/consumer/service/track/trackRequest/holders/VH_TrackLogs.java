/*
 * Fills one row of a request's tracking log: its description, its created time, a remark, an
 * optional festive background, and a set of action buttons. Each bind hides every button and then
 * shows only those that the item's state, its DisplayInfo flags, the request type and an optional
 * RequestActionChecker allow. All buttons share one click listener, which reports the tapped view
 * and the most recently bound log to the ViewItemClickListener, so the host tells actions apart by
 * the view it receives. Only the three-argument bind does any work.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppConfigHelper;
import app.config.DateFormats;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;
import list.holder.ViewItemClickListener;

import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.base.sdk.util.WordUtils;

public class VH_TrackLogs extends BindableViewHolder<TrackLogs> {
    private final Context context;
    private final ViewItemClickListener itemListener;
    /**
     * May be null; then the raise-again and schedule-pickup buttons never appear.
     */
    private final RequestActionChecker actionChecker;
    private final RequestManager requestManager;
    /**
     * Checked by isRestrictedType against a fixed set of values to hide some state-2 actions.
     */
    private int requestType;
    @BindView(R.id.tvLogDescription)
    TextView tvLogDescription;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvExtraText)
    TextView tvExtraText;
    @BindView(R.id.rlTrackLogs)
    RelativeLayout rlTrackLogs;
    @BindView(R.id.ivCheckedState)
    ImageView ivCheckedState;
    @BindView(R.id.btnUploadForm)
    Button btnUploadForm;
    @BindView(R.id.btnBookRepair)
    Button btnBookRepair;
    @BindView(R.id.btnBookRepairAgain)
    Button btnBookRepairAgain;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.btnRateSheet)
    Button btnRateSheet;
    @BindView(R.id.btnShowEstimation)
    Button btnShowEstimation;
    @BindView(R.id.btnShowInstructions)
    Button btnShowInstructions;
    @BindView(R.id.btnShowBEROptions)
    Button btnShowBEROptions;
    @BindView(R.id.btnShowAccessoriesOptions)
    Button btnShowAccessoriesOptions;
    @BindView(R.id.btnPaymentBreakdown)
    Button btnPaymentBreakdown;
    @BindView(R.id.btnReachLocation)
    Button btnReachLocation;
    @BindView(R.id.btnSchedulePickup)
    Button btnSchedulePickup;
    @BindView(R.id.btnUpdateCourierDetails)
    Button btnUpdateCourierDetails;
    @BindView(R.id.rbRatings)
    RatingBar rbRatings;
    @BindView(R.id.track_background_container)
    ImageView track_background_container;
    @BindView(R.id.btnShowDropOffDetails)
    Button btnShowDropOffDetails;
    @BindView(R.id.btnDecisionMatrixOutcome)
    Button btnDecisionMatrixOutcome;
    @BindView(R.id.btnChooseReplacementOption)
    Button btnChooseReplacementOption;
    /**
     * The log bound most recently; the click listener reads it at click time, so a recycled row
     * reports its current log, not an earlier one.
     */
    private TrackLogs trackLogs;

    /**
     * The item listener goes to the superclass and is also kept here for the shared button
     * listener.
     */
    public VH_TrackLogs(View itemView, ViewItemClickListener itemListener, RequestActionChecker actionChecker, RequestManager requestManager, int requestType) {
        super(itemView, itemListener);
        context = itemView.getContext();
        this.itemListener = itemListener;
        this.actionChecker = actionChecker;
        this.requestManager = requestManager;
        this.requestType = requestType;
    }

    @Override
    public void bind(TrackLogs item, int position) {
        // Do Nothing
    }

    @Override
    public void bind(TrackLogs item, int totalItems, int partitionIndex) {
        super.bind(item, totalItems, partitionIndex);
        trackLogs = item;
        // DisplayInfo is dereferenced directly here and in the state branches, so each bound item
        // must carry one.
        DisplayInfo displayInfo = item.getDisplayInfo();
        tvLogDescription.setText(displayInfo.getDisplayText());
        // Parses the created date as ISO-style text with milliseconds and a zone offset, and shows
        // it as 12-hour time with AM/PM followed by day, short month and year.
        tvDate.setText(DateFormats.formatDate(this.trackLogs.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "hh:mm a, dd MMM yyyy", context, false));
        // Hides every action first so that a recycled row shows only the buttons the current log
        // allows.
        btnUploadForm.setVisibility(View.GONE);
        btnInvoice.setVisibility(View.GONE);
        btnRateSheet.setVisibility(View.GONE);
        btnShowEstimation.setVisibility(View.GONE);
        btnBookRepair.setVisibility(View.GONE);
        btnShowAccessoriesOptions.setVisibility(View.GONE);
        btnShowInstructions.setVisibility(View.GONE);
        btnShowBEROptions.setVisibility(View.GONE);
        btnPaymentBreakdown.setVisibility(View.GONE);
        btnReachLocation.setVisibility(View.GONE);
        btnSchedulePickup.setVisibility(View.GONE);
        btnUpdateCourierDetails.setVisibility(View.GONE);
        btnShowDropOffDetails.setVisibility(View.GONE);
        btnDecisionMatrixOutcome.setVisibility(View.GONE);
        btnChooseReplacementOption.setVisibility(View.GONE);
        btnBookRepairAgain.setVisibility(View.GONE);
        rbRatings.setVisibility(View.GONE);

        // Every button gets the same listener object, so reassigning it on each bind changes
        // nothing for repeat binds.
        btnUploadForm.setOnClickListener(clickListener);
        btnInvoice.setOnClickListener(clickListener);
        btnRateSheet.setOnClickListener(clickListener);
        btnShowEstimation.setOnClickListener(clickListener);
        btnBookRepair.setOnClickListener(clickListener);
        btnShowAccessoriesOptions.setOnClickListener(clickListener);
        btnShowInstructions.setOnClickListener(clickListener);
        btnShowBEROptions.setOnClickListener(clickListener);
        btnPaymentBreakdown.setOnClickListener(clickListener);
        btnReachLocation.setOnClickListener(clickListener);
        btnSchedulePickup.setOnClickListener(clickListener);
        btnUpdateCourierDetails.setOnClickListener(clickListener);
        btnBookRepairAgain.setOnClickListener(clickListener);
        btnShowDropOffDetails.setOnClickListener(clickListener);
        btnDecisionMatrixOutcome.setOnClickListener(clickListener);
        btnChooseReplacementOption.setOnClickListener(clickListener);

        // The display remark wins when it is non-empty; otherwise the log's raw remarks are used.
        // For example, an empty display remark with remarks "X" shows "X", and when both are empty
        // the extra text is hidden.
        String remarks;
        if (trackLogs.getDisplayInfo() != null && !TextUtils.isEmpty(trackLogs.getDisplayInfo().getDisplayRemark())) {
            remarks = trackLogs.getDisplayInfo().getDisplayRemark();
        } else {
            remarks = trackLogs.getRemarks();
        }

        if (!TextUtils.isEmpty(remarks)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(remarks);
        } else {
            tvExtraText.setVisibility(View.GONE);
        }
        // When the festive background URL is non-empty, the image is loaded into the background
        // view and the listed buttons and the rating bar get the fill drawable; when it is empty,
        // only the background view is hidden.
        String festiveTrackBackgroundImageUrl = AppConfigHelper.getFestiveTrackBackgroundUrl();
        if (!TextUtils.isEmpty(festiveTrackBackgroundImageUrl)) {
            track_background_container.setVisibility(View.VISIBLE);
            requestManager.load(festiveTrackBackgroundImageUrl).into(track_background_container);
            btnUploadForm.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnBookRepair.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnBookRepairAgain.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnInvoice.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnPaymentBreakdown.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnRateSheet.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            rbRatings.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowEstimation.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowInstructions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowBEROptions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowAccessoriesOptions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnReachLocation.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnSchedulePickup.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnUpdateCourierDetails.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowDropOffDetails.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnDecisionMatrixOutcome.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
        } else {
            track_background_container.setVisibility(View.GONE);
        }
        // State 1 shows the date in dark grey and hides the check icon; the payment breakdown
        // appears only when both the active-on-completion and show-breakdown flags are set.
        if (item.getState() == 1) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivCheckedState.setVisibility(View.GONE);
            if (displayInfo.isActiveOnCompletion() && displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }
        } else if (item.getState() == 2) {
            tvDate.setVisibility(View.VISIBLE);
            ivCheckedState.setVisibility(View.VISIBLE);
            ivCheckedState.setPadding(12, 12, 12, 12);
            if (displayInfo.isShowDocument() && !isRestrictedType()) {
                btnUploadForm.setVisibility(View.VISIBLE);
                // The upload button takes the decision-matrix text when it is non-empty, and the
                // upload-documents string otherwise.
                if (!TextUtils.isEmpty(displayInfo.getDecisionMatrixButtonText())) {
                    btnUploadForm.setText(displayInfo.getDecisionMatrixButtonText());
                } else {
                    btnUploadForm.setText(context.getString(R.string.upload_documents));
                }
            }

            // For example, a normal request with normal repair options turned off in config leaves
            // the button hidden, even when raising a request is allowed.
            if (displayInfo.isRaiseRequest() && (!displayInfo.isIsNormalRequest() || AppConfigHelper.isNormalRepairOptionsShown())) {
                btnBookRepair.setVisibility(View.VISIBLE);
            }

            // Raising again needs both the flag and the checker's consent; with no checker the
            // button stays hidden.
            if (displayInfo.isRaiseRequestAgain() && actionChecker != null) {
                if (actionChecker.canRaiseRequestAgain()) btnBookRepairAgain.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowPay()) {
                btnInvoice.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }

            // Both rating checks require show-rating. A rating of 0 shows the rate button; any
            // other value, such as 4, shows the rating bar set to that value instead.
            if (trackLogs.getRating() == 0 && trackLogs.getDisplayInfo().isShowRating()) {
                btnRateSheet.setVisibility(View.VISIBLE);
            }

            if (trackLogs.getRating() != 0 && trackLogs.getDisplayInfo().isShowRating()) {
                rbRatings.setVisibility(View.VISIBLE);
                rbRatings.setRating(trackLogs.getRating());
            }

            if (displayInfo.isShowEstimation()) {
                btnShowEstimation.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowLogisticsInstruction() && !isRestrictedType()) {
                btnShowInstructions.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowBER()) {
                btnShowBEROptions.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowAccessoriesOption()) {
                btnShowAccessoriesOptions.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowReachedCenter()) {
                btnReachLocation.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowSchedulePickup()) {
                if (actionChecker != null)
                    if (actionChecker.canSchedulePickup() && !isRestrictedType())
                        btnSchedulePickup.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isUpdateCourierDetails()) {
                btnUpdateCourierDetails.setVisibility(View.VISIBLE);
            }

            // This check must come after the instructions check above: when drop-off details are
            // shown for a request type that is not restricted, they replace the instructions
            // button even though it was just made visible.
            if (displayInfo.isShowDropOffCenterDetail() && !isRestrictedType()) {
                if (displayInfo.isShowLogisticsInstruction()) {
                    btnShowInstructions.setVisibility(View.GONE);
                }
                btnShowDropOffDetails.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isDecisionMatrixEnable()) {
                btnDecisionMatrixOutcome.setVisibility(View.VISIBLE);
                btnDecisionMatrixOutcome.setText(displayInfo.getDecisionMatrixButtonText());
            }

            if (displayInfo.isChoosReplacementOption()) {
                btnChooseReplacementOption.setVisibility(View.VISIBLE);
                btnChooseReplacementOption.setText(displayInfo.getDisplayText());
            }
            // The check icon's existing layout params are changed in place, which keeps its layout
            // rules and resizes it to 30dp square before Glide loads the festive icon.
            String festiveTrackIconurl = AppConfigHelper.getFestiveTrackIconUrl();
            if (!TextUtils.isEmpty(festiveTrackIconurl)) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ivCheckedState.getLayoutParams();
                param.height = context.getResources().getDimensionPixelOffset(R.dimen._30dp);
                param.width = context.getResources().getDimensionPixelOffset(R.dimen._30dp);
                ivCheckedState.setLayoutParams(param);
                requestManager.load(festiveTrackIconurl).into(ivCheckedState);
            } else {
                ivCheckedState.setImageResource(R.drawable.track_selected_circle);
            }
        } else if (item.getState() == 3) {
            ivCheckedState.setPadding(0, 0, 0, 0);
            tvDate.setVisibility(View.GONE);
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(WordUtils.toSentenceCase(displayInfo.getStatus()));
            ivCheckedState.setVisibility(View.VISIBLE);
            ivCheckedState.setImageResource(0);
        }
    }

    // Request types for which document upload, logistics instructions, pickup and drop-off actions stay hidden.
    private boolean isRestrictedType() {
        return requestType == 17 || requestType == 23 || requestType == 1 || requestType == 11;
    }

    /**
     * Supplied by the host to approve the raise-again and schedule-pickup actions; it is asked on
     * each state-2 bind where the matching flag is set.
     */
    public interface RequestActionChecker {
        boolean canRaiseRequestAgain();

        boolean canSchedulePickup();
    }

    /**
     * Reads itemListener and trackLogs only when a click happens, so it sees the constructor's
     * listener and the latest bound log; with a null listener, clicks are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemListener != null)
                itemListener.onViewItemClick(v, trackLogs);
        }
    };
}
