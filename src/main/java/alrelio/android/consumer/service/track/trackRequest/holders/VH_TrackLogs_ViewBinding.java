/*
 * Butter Knife view binding for the track log row holder. The constructor finds each required view
 * in the row layout by id, checks its type, and assigns it to the holder's package-visible fields,
 * so these views exist before any bind runs. unbind drops the holder reference and sets every view
 * field to null, which releases the row's views; the holder's bind methods dereference those
 * fields, so the holder must not be bound again after unbind. A second unbind finds no target and
 * throws instead of silently doing nothing.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_TrackLogs_ViewBinding implements Unbinder {
    private VH_TrackLogs target;

    /**
     * Runs once per holder against the inflated row; the holder's constructor does not assign
     * these view fields itself.
     */
    public VH_TrackLogs_ViewBinding(VH_TrackLogs target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; a missing view or a
        // wrong type throws, and the message names the field in quotes.
        target.tvLogDescription = Utils.findRequiredViewAsType(source, R.id.tvLogDescription, "field 'tvLogDescription'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
        target.rlTrackLogs = Utils.findRequiredViewAsType(source, R.id.rlTrackLogs, "field 'rlTrackLogs'", RelativeLayout.class);
        target.ivCheckedState = Utils.findRequiredViewAsType(source, R.id.ivCheckedState, "field 'ivCheckedState'", ImageView.class);
        target.btnUploadForm = Utils.findRequiredViewAsType(source, R.id.btnUploadForm, "field 'btnUploadForm'", Button.class);
        target.btnBookRepair = Utils.findRequiredViewAsType(source, R.id.btnBookRepair, "field 'btnBookRepair'", Button.class);
        target.btnBookRepairAgain = Utils.findRequiredViewAsType(source, R.id.btnBookRepairAgain, "field 'btnBookRepairAgain'", Button.class);
        target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
        target.btnRateSheet = Utils.findRequiredViewAsType(source, R.id.btnRateSheet, "field 'btnRateSheet'", Button.class);
        target.btnShowEstimation = Utils.findRequiredViewAsType(source, R.id.btnShowEstimation, "field 'btnShowEstimation'", Button.class);
        target.btnShowInstructions = Utils.findRequiredViewAsType(source, R.id.btnShowInstructions, "field 'btnShowInstructions'", Button.class);
        target.btnShowBEROptions = Utils.findRequiredViewAsType(source, R.id.btnShowBEROptions, "field 'btnShowBEROptions'", Button.class);
        target.btnShowAccessoriesOptions = Utils.findRequiredViewAsType(source, R.id.btnShowAccessoriesOptions, "field 'btnShowAccessoriesOptions'", Button.class);
        target.btnPaymentBreakdown = Utils.findRequiredViewAsType(source, R.id.btnPaymentBreakdown, "field 'btnPaymentBreakdown'", Button.class);
        target.btnReachLocation = Utils.findRequiredViewAsType(source, R.id.btnReachLocation, "field 'btnReachLocation'", Button.class);
        target.btnSchedulePickup = Utils.findRequiredViewAsType(source, R.id.btnSchedulePickup, "field 'btnSchedulePickup'", Button.class);
        target.btnUpdateCourierDetails = Utils.findRequiredViewAsType(source, R.id.btnUpdateCourierDetails, "field 'btnUpdateCourierDetails'", Button.class);
        target.rbRatings = Utils.findRequiredViewAsType(source, R.id.rbRatings, "field 'rbRatings'", RatingBar.class);
        // The background container is looked up as an ImageView because the holder loads the
        // festive background image into it with Glide.
        target.track_background_container = Utils.findRequiredViewAsType(source, R.id.track_background_container, "field 'track_background_container'", ImageView.class);
        target.btnShowDropOffDetails = Utils.findRequiredViewAsType(source, R.id.btnShowDropOffDetails, "field 'btnShowDropOffDetails'", Button.class);
        target.btnDecisionMatrixOutcome = Utils.findRequiredViewAsType(source, R.id.btnDecisionMatrixOutcome, "field 'btnDecisionMatrixOutcome'", Button.class);
        target.btnChooseReplacementOption = Utils.findRequiredViewAsType(source, R.id.btnChooseReplacementOption, "field 'btnChooseReplacementOption'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the view fields can
        // still be nulled after the binding stops referring to the holder.
        VH_TrackLogs target = this.target;
        // Catches a repeated unbind: the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder has no views, and any later bind or click on it would fail when it
        // reaches a button or text field.
        target.tvLogDescription = null;
        target.tvDate = null;
        target.tvExtraText = null;
        target.rlTrackLogs = null;
        target.ivCheckedState = null;
        target.btnUploadForm = null;
        target.btnBookRepair = null;
        target.btnBookRepairAgain = null;
        target.btnInvoice = null;
        target.btnRateSheet = null;
        target.btnShowEstimation = null;
        target.btnShowInstructions = null;
        target.btnShowBEROptions = null;
        target.btnShowAccessoriesOptions = null;
        target.btnPaymentBreakdown = null;
        target.btnReachLocation = null;
        target.btnSchedulePickup = null;
        target.btnUpdateCourierDetails = null;
        target.rbRatings = null;
        target.track_background_container = null;
        target.btnShowDropOffDetails = null;
        target.btnDecisionMatrixOutcome = null;
        target.btnChooseReplacementOption = null;
    }
}
